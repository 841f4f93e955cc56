/*
 * Keeps regular files whose name ends in lowercase .txt. Directories and names such as x.TXT are
 * rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the pattern files that AdCallback.saveRecording writes into Documents/drumset. */
public final class RecordFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".txt");
    }
}
