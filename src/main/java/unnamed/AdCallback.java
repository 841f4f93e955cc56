package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * What a full-screen ad tells the screen that asked for it; each screen overrides the steps it
 * acts on. Also saves a drum recording (saveRecording).
 */
public class AdCallback {

    /** The flow may go on to the next screen. */
    public void onNextAction() {
    }

    public void onAdFailedToShow() {
    }

    /**
     * Writes the recorded drum steps to a new file in Documents/drumset, one step a line
     * ("drum altDrum delay"), and answers the message telling where it went.
     */
    public static String saveRecording(List<DrumStep> steps) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "drumset");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, "drums_" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            for (DrumStep step : steps) {
                writer.write(step.drum + " " + step.altDrum + " " + step.time + "\n");
            }
        }
        return "Saved to " + file.getAbsolutePath();
    }
}
