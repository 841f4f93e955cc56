/*
 * While the stage is not recording, checks each touch against every drum's bounds in list order.
 * The first drum that contains the touch hands it to the stage's recordHandler, and the loop then
 * ends, so one touch sounds only once even where drums overlap.
 */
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
        // The hit itself is the stage's ForwardingCallback; it is asked only for a touch on a drum,
        // since for any other touch it would play drum 0.
        for (KTDrum drum : this.activity.drums) {
            // x and y are compared with the bounds as given, so the touch and the bounds must use
            // the same coordinates.
            if (drum.bounds.contains(x, y)) {
                this.activity.recordHandler.onSelected(x, y);
                return;
            }
        }
    }
}
