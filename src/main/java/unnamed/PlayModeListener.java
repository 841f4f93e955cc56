/*
 * Finds the drum whose bounds hold the touch, passes the touch to recordHandler and appends one
 * DrumStep to recorder.events. A touch outside every drum changes nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.drums.KTDrum;

/**
 * The stage's mode while recording: a touch plays the drum under it like StopListener and adds
 * the hit (drum, sound, time) to the recorder's events.
 */
public final class PlayModeListener implements KTStageActivity.OnPairSelectedListener {
    public final KTStageActivity activity;

    public PlayModeListener(KTStageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int x, int y) {
        KTStageActivity stage = this.activity;
        // Scanning from the last drum down makes the highest index win where bounds overlap. A
        // touch inside both drums[1] and drums[2] records drum 2, and the return stops after that
        // one hit.
        for (int i = stage.drums.length - 1; i >= 0; i--) {
            KTDrum drum = stage.drums[i];
            if (drum.bounds.contains(x, y)) {
                stage.recordHandler.onSelected(x, y);
                DrumStep hit = new DrumStep();
                hit.drum = i;
                // altDrum is 0 when the touch height resolves to the drum's soundId, and 1 for any
                // other sound.
                hit.altDrum = drum.resolveSound(y) == drum.soundId ? 0 : 1;
                hit.time = SystemClock.uptimeMillis();
                stage.recorder.events.add(hit);
                return;
            }
        }
    }
}
