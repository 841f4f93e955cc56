/*
 * Runnable that resets the selection look of one group of three loop pads on a LoopPageFragment.
 * It greys each pad's label with color_9FA7A9 and gives each pad its unselected background. Kind 0
 * resets beat texts and loop layouts 1, 3 and 4 with the beat drawable. Any other kind resets
 * texts and layouts 6, 7 and 8 with the bass drawable. Each view is null-checked on its own, so a
 * missing view is skipped without stopping the rest.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

public final class ResetSelectionRunnable implements Runnable {
    public final LoopPageFragment fragment;

    /**
     * Only 0 is special-cased; every other value resets the second group.
     */
    public final int kind;

    public ResetSelectionRunnable(LoopPageFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LoopPageFragment fragment = this.fragment;
                // Views numbered 2 and 5 appear in neither branch, so this runnable never changes
                // them.
                TextView label1 = fragment.getBeatText1();
                if (label1 != null) {
                    TextColorUtil.setTextColor(fragment, R.color.color_9FA7A9, label1);
                }
                TextView label2 = fragment.getBeatText3();
                if (label2 != null) {
                    TextColorUtil.setTextColor(fragment, R.color.color_9FA7A9, label2);
                }
                TextView label3 = fragment.getBeatText4();
                if (label3 != null) {
                    TextColorUtil.setTextColor(fragment, R.color.color_9FA7A9, label3);
                }
                View pad1 = fragment.getLoopLayout1();
                if (pad1 != null) {
                    // Pads in this group go back to ic_beat_not_select.
                    pad1.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                View pad2 = fragment.getLoopLayout3();
                if (pad2 != null) {
                    pad2.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                View pad3 = fragment.getLoopLayout4();
                if (pad3 != null) {
                    pad3.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                return;
            }
            default: {
                LoopPageFragment fragment = this.fragment;
                TextView label1 = fragment.getBeatText6();
                if (label1 != null) {
                    TextColorUtil.setTextColor(fragment, R.color.color_9FA7A9, label1);
                }
                TextView label2 = fragment.getBeatText7();
                if (label2 != null) {
                    TextColorUtil.setTextColor(fragment, R.color.color_9FA7A9, label2);
                }
                TextView label3 = fragment.getBeatText8();
                if (label3 != null) {
                    TextColorUtil.setTextColor(fragment, R.color.color_9FA7A9, label3);
                }
                // Pads 6 to 8 use ic_bass_not_select for their unselected background.
                View pad1 = fragment.getLoopLayout6();
                if (pad1 != null) {
                    pad1.setBackgroundResource(R.drawable.ic_bass_not_select);
                }
                View pad2 = fragment.getLoopLayout7();
                if (pad2 != null) {
                    pad2.setBackgroundResource(R.drawable.ic_bass_not_select);
                }
                View pad3 = fragment.getLoopLayout8();
                if (pad3 != null) {
                    pad3.setBackgroundResource(R.drawable.ic_bass_not_select);
                }
                return;
            }
        }
    }
}
