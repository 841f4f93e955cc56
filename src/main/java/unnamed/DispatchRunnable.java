/*
 * Runs one of several unrelated actions on a stored target, selected by an index fixed at
 * construction. Each case casts the target to the type it expects, so the index and the target
 * type must match. Any index outside 0–6 treats the target as a DeferredAction. Case 4 blocks the
 * running thread in a polling loop, while the others return right away.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the switch case in run; it never changes after construction.
     */
    public final int caseIndex;
    public final Object target;

    public DispatchRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 1:
                ((com.applovin.exoplayer2.ui.f) this.target).b();
                return;
            case 2:
                ServiceConnectionQueue.BindRequest request = (ServiceConnectionQueue.BindRequest) this.target;
                request.getClass();
                // Logs a timeout for the bind request and completes its result with null;
                // trySetResult leaves an already completed result alone.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " Releasing WakeLock.");
                request.resultSource.trySetResult(null);
                return;
            case 3:
                // Resets beats 9, 10 and 12 to the grey text color and the unselected pad
                // background; each view is skipped when absent.
                LoopPageFragment loopPadActivity = (LoopPageFragment) this.target;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                TextView textView = loopPadActivity.getBeatText9();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.color_9FA7A9, textView);
                }
                TextView textView2 = loopPadActivity.getBeatText10();
                if (textView2 != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.color_9FA7A9, textView2);
                }
                TextView textView3 = loopPadActivity.getBeatText12();
                if (textView3 != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.color_9FA7A9, textView3);
                }
                View view = loopPadActivity.getLoopLayout9();
                if (view != null) {
                    view.setBackgroundResource(R.drawable.ic_padd_not_select);
                }
                View view2 = loopPadActivity.getLoopLayout10();
                if (view2 != null) {
                    view2.setBackgroundResource(R.drawable.ic_padd_not_select);
                }
                View view3 = loopPadActivity.getLoopLayout12();
                if (view3 != null) {
                    view3.setBackgroundResource(R.drawable.ic_padd_not_select);
                }
                return;
            case 4:
                KTDJMixerActivity kTDJMixerActivity = (KTDJMixerActivity) this.target;
                Intrinsics.checkNotNullParameter(kTDJMixerActivity, "this$0");
                // Position and duration of the first player are read once; the duration is not
                // read again inside the loop.
                MediaPlayer[] players = KTDJMixerActivity.players;
                MediaPlayer mediaPlayer = players[0];
                Intrinsics.checkNotNull(mediaPlayer);
                int currentPosition = mediaPlayer.getCurrentPosition();
                MediaPlayer mediaPlayer2 = players[0];
                Intrinsics.checkNotNull(mediaPlayer2);
                int duration = mediaPlayer2.getDuration();
                // Polls the first deck once a second until it stops or reaches its end
                while (true) {
                    // The static array is read again on each pass, so clearing slot 0 ends the
                    // loop at the next check.
                    MediaPlayer[] currentPlayers = KTDJMixerActivity.players;
                    if (currentPlayers[0] == null || currentPosition >= duration) {
                        return;
                    }
                    try {
                        // Sleeps a second per pass; with duration 3000 and updates of 1000, 2000
                        // and 3000 ms, the third update ends the loop.
                        Thread.sleep(1000);
                        MediaPlayer mediaPlayer3 = currentPlayers[0];
                        Intrinsics.checkNotNull(mediaPlayer3);
                        currentPosition = mediaPlayer3.getCurrentPosition();
                        ProgressBar progressBar = kTDJMixerActivity.progressA;
                        if (progressBar != null) {
                            progressBar.setProgress(currentPosition);
                        }
                    } catch (Exception ignored) {
                        // Any exception, including an interrupt during sleep, ends polling without
                        // a message.
                        return;
                    }
                }
            case 5:
                // Cases 5 and 6 each hand the target to a static helper that runs its pending
                // work.
                ValueAnimatorHelper.runPending((ValueAnimatorHost) this.target);
                return;
            case 6:
                ContentDelegate.runPending((ContentDelegate) this.target);
                return;
            // Any other index, negative ones included, runs the target as a DeferredAction.
            default:
                ((DeferredAction) this.target).run();
                return;
        }
    }
}
