package unnamed;

import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.drums.KTDrum;

/**
 * The stage's mode while not recording: a touch plays the drum under it (upper or lower sound) and
 * runs its animation. Touches outside every drum do nothing.
 */
public final class StopListener implements KTStageActivity.OnPairSelectedListener {
    public final KTStageActivity activity;
    public final int kind;

    public StopListener(KTStageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelected(int x, int y) {
        KTStageActivity stage = this.activity;
        // Searched from the last drum, so where drums overlap the one drawn on top wins.
        for (int i = stage.drums.length - 1; i >= 0; i--) {
            KTDrum drum = stage.drums[i];
            if (drum.bounds.contains(x, y)) {
                stage.drumSounds.stop(drum.lastTouchedSound);
                drum.lastTouchedSound = stage.drumSounds.play(drum.resolveSound(y));
                drum.startAnimation(stage.drumAnimation);
                return;
            }
        }
    }
}
