package com.quatanix.djay.musicmaker.kt.ui.mixer.model;

/** A song as a member of a MediaStore playlist: the song plus the playlist it is in. */
public class PlaylistSong extends Songs {
    public long playlistId;

    public PlaylistSong(long id, String title, int trackNumber, int year, long duration, String data, int dateModified,
                        long albumId, String albumName, long artistId, String artistName, long playlistId, long idInPlayList) {
        super(id, title, artistName, albumName, albumId, duration, data, trackNumber);
        this.playlistId = playlistId;
    }
}
