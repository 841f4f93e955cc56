package com.quatanix.djay.musicmaker.kt.ui.mixer.model;

import unnamed.ArrayUtils;

/**
 * One song of the device's music (a MediaStore audio row), as the library screens list it and
 * hand it to the mixer.
 */
public class Songs {
    public long id;
    public String title;
    public String artist;
    public String album;
    public long albumId;
    /** Length in milliseconds. */
    public long duration;
    /** The file's path (MediaStore DATA), which the mixer plays. */
    public String data;
    /** The track number; album screens order their songs by it (SongsComparator). */
    public int sortKey;

    public Songs(long id, String title, String artist, String album, long albumId, long duration, String data, int sortKey) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.duration = duration;
        this.data = data;
        this.sortKey = sortKey;
    }

    public String getPath() {
        return data;
    }

    public String getAlbumName() {
        return album;
    }

    /** The album art's content URI, as text. */
    public String getAlbumArt() {
        return ArrayUtils.getAlbumArtUri(albumId).toString();
    }
}
