/*
 * Orders files by last-modified time, newest first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders My Music's recordings newest first, by the time each file was last written. */
public final class FileComparator implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        // The arguments are swapped to get the descending order, and Long.compare avoids overflow
        // from subtracting times; a missing file reads as 0 and so sorts last.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
