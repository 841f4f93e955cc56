/*
 * Queries MediaStore audio rows in a fixed column order and turns them into Songs objects.
 * makeSongCursor always adds the music and non-empty-title conditions, and getSongs reads by
 * column index. The order of COLUMNS and the order of the Songs constructor arguments must
 * therefore match.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs;

import java.util.ArrayList;

/** Reads the device's songs from MediaStore for the library screens. */
public final class SongQuery {
    /**
     * Order matters: getSongs reads index 0 as the id through index 7 as the track.
     */
    private static final String[] COLUMNS = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TRACK
    };

    /**
     * The music rows (is_music, with a title) of the external volume that also match selection
     * (its ? bound to selectionArgs), in sortOrder; null when the query is refused.
     */
    public static Cursor makeSongCursor(Context context, String selection, String sortOrder, String[] selectionArgs) {
        return makeSongCursor(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection, sortOrder, selectionArgs);
    }

    /** The same query over another audio table of the same columns, e.g. a genre's members. */
    public static Cursor makeSongCursor(Context context, Uri uri, String selection, String sortOrder, String[] selectionArgs) {
        String where = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.TITLE + " != ''";
        // The caller's selection is wrapped in parentheses so its OR terms can't escape the fixed
        // conditions; e.g. "A OR B" becomes "... AND (A OR B)".
        if (selection != null) {
            where = where + " AND (" + selection + ")";
        }
        try {
            return context.getContentResolver().query(uri, COLUMNS, where, selectionArgs, sortOrder);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Every row of the cursor as a song, in the cursor's order; the cursor is closed. */
    public static ArrayList<Songs> getSongs(Cursor cursor) {
        ArrayList<Songs> songs = new ArrayList<>();
        // A null cursor, e.g. from a refused query, yields an empty list.
        if (cursor == null) {
            return songs;
        }
        // The cursor starts before the first row, so moveToNext visits every row exactly once.
        while (cursor.moveToNext()) {
            songs.add(new Songs(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getLong(4), cursor.getLong(5), cursor.getString(6), cursor.getInt(7)));
        }
        // The cursor is closed here, so the caller must not use it afterwards.
        cursor.close();
        return songs;
    }
}
