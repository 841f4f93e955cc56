package com.quatanix.djay.musicmaker.kt.ui.mixer.model;

/** A song as a member of a MediaStore playlist: the song plus where it sits in the playlist. */
public class PlaylistSong extends Songs {
    public int year;
    public int dateModified;
    public long artistId;
    public long playlistId;
    /** The member row's own id in the playlist (Playlists.Members._ID). */
    public long idInPlayList;

    public PlaylistSong(long id, String title, int trackNumber, int year, long duration, String data, int dateModified,
                        long albumId, String albumName, long artistId, String artistName, long playlistId, long idInPlayList) {
        super(id, title, artistName, albumName, albumId, duration, data, trackNumber);
        this.year = year;
        this.dateModified = dateModified;
        this.artistId = artistId;
        this.playlistId = playlistId;
        this.idInPlayList = idInPlayList;
    }
}
