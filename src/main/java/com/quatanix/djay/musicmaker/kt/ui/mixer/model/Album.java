package com.quatanix.djay.musicmaker.kt.ui.mixer.model;

import java.util.ArrayList;

/**
 * An album: either one of the device's albums (its songs, for the album screen) or one of the
 * mixer's built-in album packs (id, name, cover, asset folder).
 */
public class Album {
    private int id;
    private String albumName;
    private int res;
    private String assetLink;
    public ArrayList<Songs> songs;

    public Album() {
        this.songs = new ArrayList<>();
    }

    public Album(ArrayList<Songs> songs) {
        this.songs = songs;
    }

    /** The album's first song; its album name is the album's title. */
    public Songs firstSong() {
        return songs.get(0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setAssetLink(String assetLink) {
        this.assetLink = assetLink;
    }

    /** Only the first pack (Basic) comes with the app; the others are in-app purchases. */
    public boolean isFree() {
        return id == 0;
    }
}
