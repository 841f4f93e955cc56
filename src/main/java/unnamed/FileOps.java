/*
 * Replaces one file with another by renames alone, keeping the old file aside so it can be
 * restored.
 */
package unnamed;

import java.io.File;

public final class FileOps {
    /**
     * Puts source in target's place. The old target is kept as backup until the swap is done, and
     * put back if source cannot be moved.
     */
    public static void processFiles(File source, File target, File backup) {
        // If the old target cannot be moved aside, nothing changes and source stays where it is.
        if (target.exists() && !target.renameTo(backup)) {
            return;
        }
        if (source.renameTo(target)) {
            backup.delete();
        } else {
            // Restores the old target from backup when source could not take its place.
            backup.renameTo(target);
        }
    }
}
