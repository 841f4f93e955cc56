/*
 * Loads a saved drum pattern picked from a list and hands it to the stage's player. Each line of
 * the file is parsed into a DrumStep. The resulting list replaces the player's steps, and the play
 * control is toggled to start it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A tap on a saved pattern closes the list, reads the file (one "drum altDrum delay" line per step,
 * as AdCallback.saveRecording writes it) and plays it on the stage.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final KTStageActivity activity;

    public ItemClickListener(KTStageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KTStageActivity stage = this.activity;
        File file = (File) parent.getItemAtPosition(position);
        // The list dialog is closed before any reading, so it closes even when the file cannot be
        // read.
        stage.dismissDialog(2);
        ArrayList<DrumStep> steps = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // For example, "3 5 250" gives drum 3, altDrum 5 and time 250; a line with any
                // other number of fields is skipped.
                String[] parts = line.trim().split(" ");
                if (parts.length == 3) {
                    DrumStep step = new DrumStep();
                    step.drum = Integer.parseInt(parts[0]);
                    step.altDrum = Integer.parseInt(parts[1]);
                    step.time = Long.parseLong(parts[2]);
                    steps.add(step);
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        // A pattern already playing is stopped first; onPlayClicked then starts the loaded one,
        // or says there is nothing to play.
        if (stage.drumPlayer.playing) {
            stage.onPlayClicked(stage.playControl);
        }
        stage.drumPlayer.steps = steps;
        stage.onPlayClicked(stage.playControl);
    }
}
