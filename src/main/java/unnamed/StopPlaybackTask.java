/*
 * Restores a loop pad to its unselected state once its playback should end. Mode 0 serves the beat
 * pad (beat text 3, gifs 1 to 4, the beat player), and any other mode serves the lead pad (beat
 * text 14, gifs 13 to 16, the lead player). Each case sets the unselected background and the grey
 * text colour, hides the gifs, stops and resets its player, and finally enables the layout again.
 * A null layout or text view is skipped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

public final class StopPlaybackTask implements Runnable {
    public final int mode;
    public final LoopPageFragment fragment;
    public final LinearLayout layout;

    public StopPlaybackTask(LoopPageFragment fragment, LinearLayout layout, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The default case covers every mode other than 0.
        switch (mode) {
            case 0:
                LoopPageFragment fragment = this.fragment;
                View container = this.layout;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (container != null) {
                    container.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                TextView textView = fragment.getBeatText3();
                if (textView != null) {
                    TextColorUtil.setTextColor(fragment, R.color.color_9FA7A9, textView);
                }
                fragment.hideGifs1To4();
                try {
                    MediaPlayer beatPlayer = fragment.getBeatPlayer();
                    // A null beat player makes checkNotNull throw, and the catch below swallows
                    // it, so stop and reset are skipped without notice.
                    Intrinsics.checkNotNull(beatPlayer);
                    beatPlayer.stop();
                    MediaPlayer mediaPlayer = fragment.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer);
                    // Stop followed by reset returns the player to its idle state; a player in a
                    // state where stop throws IllegalStateException is left as it is, because the
                    // catch swallows that too.
                    mediaPlayer.reset();
                } catch (Exception unused) {
                }
                if (container != null) {
                    // The pad is enabled only after its player has been handled, so a new tap
                    // can't reach a player that is still playing.
                    container.setEnabled(true);
                    return;
                }
                return;
            default:
                LoopPageFragment fragment2 = this.fragment;
                View container2 = this.layout;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                if (container2 != null) {
                    container2.setBackgroundResource(R.drawable.ic_lead_not_select);
                }
                TextView textView2 = fragment2.getBeatText14();
                if (textView2 != null) {
                    TextColorUtil.setTextColor(fragment2, R.color.color_9FA7A9, textView2);
                }
                fragment2.hideGifs13To16();
                try {
                    MediaPlayer leadPlayer = fragment2.getLeadPlayer();
                    // Unlike mode 0, a missing lead player is skipped by null checks and no
                    // exception is raised.
                    if (leadPlayer != null) {
                        leadPlayer.stop();
                    }
                    MediaPlayer mediaPlayer2 = fragment2.getLeadPlayer();
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.reset();
                    }
                } catch (Exception unused2) {
                }
                if (container2 != null) {
                    container2.setEnabled(true);
                    return;
                }
                return;
        }
    }
}
