package unnamed;

import android.content.ContentUris;
import android.net.Uri;

import java.util.Locale;

/** Small helpers of the library screens: album art URIs and song lengths. */
public final class ArrayUtils {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    /** The content URI of an album's art, as MediaStore serves it. */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART, albumId);
    }

    public static Uri parseUri(String text) {
        return Uri.parse(text);
    }

    /** A length in milliseconds as m:ss, e.g. 185000 gives "3:05". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
