/*
 * getReportDir finds or creates the report folder, and writeCrash stores one report in it as UTF-8
 * bytes.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Where error reports are written: the "instrument" folder of the app's cache. */
public final class CrashDirectories {

    /** Android points java.io.tmpdir at the app's cache folder when the app starts. */
    public static File getReportDir() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "instrument");
        // Returns null when the path is not a folder and mkdirs fails, for example when a plain
        // file named instrument is already there.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** Writes one report file; nothing is written when there is no report folder. */
    public static void writeCrash(String fileName, String content) throws IOException {
        File dir = getReportDir();
        // Null content also writes nothing. An existing file with the same name is overwritten.
        if (dir == null || content == null) {
            return;
        }
        // try-with-resources closes the stream even when write throws, and the IOException still
        // reaches the caller.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
