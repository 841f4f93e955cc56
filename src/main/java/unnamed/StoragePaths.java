/*
 * Holds the path of the public Music directory, read once when the class is first used.
 */
package unnamed;

import android.os.Environment;

/** The public Music folder, which the loop page makes sure exists; its recordings go to Music/<app_name>. */
public final class StoragePaths {
    public static String recordingDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath();
}
