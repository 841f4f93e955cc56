/*
 * Handles clicks for two loop pads of a LoopPageFragment. Type 0 drives pad 1 using the beat state
 * and beat player, and any other type drives pad 7 using the bass state and bass player. Each tap
 * sets the shared active flag and installs a fresh Handler for the pad. It disables the pad and
 * posts a start task, or a LoopStopRunnable when the player is already playing, to run 300 ms
 * later. It then updates that pad group's gifs and label and posts a follow-up task on a separate
 * Handler.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

public final class ControlClickListener implements View.OnClickListener {
    public final LoopPageFragment owner;
    /**
     * 0 selects pad 1; every other value selects pad 7.
     */
    public final int type;

    public ControlClickListener(LoopPageFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoopPageFragment loopPadActivity = this.owner;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                GlobalFlags.active = true;
                LinearLayout loop1Layout = loopPadActivity.getLoopLayout1();
                loopPadActivity.setHandler1(new Handler());
                // Any beat state but 1 plays loop 1 through PlaybackRunnable. In state 1, an idle
                // or missing beat player gets PadSoundStarter, and a playing one gets
                // LoopStopRunnable.
                if (loopPadActivity.getBeatState() != 1) {
                    if (loop1Layout != null) {
                        // The pad is disabled on every path before its task is posted, so it does
                        // not respond to clicks during the 300 ms wait.
                        loop1Layout.setEnabled(false);
                    }
                    PlaybackRunnable playbackRunnable = new PlaybackRunnable(loopPadActivity, loop1Layout, "MyLoopMusic/r_loop1.mp3", 0);
                    Handler handler = loopPadActivity.getHandler1();
                    if (handler != null) {
                        handler.postDelayed(playbackRunnable, 300L);
                    }
                } else {
                    MediaPlayer mediaPlayer = loopPadActivity.getBeatPlayer();
                    // A null player counts as not playing, so it takes the start path rather than
                    // the stop path.
                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                        if (loop1Layout != null) {
                            loop1Layout.setEnabled(false);
                        }
                        PadSoundStarter padSoundStarter = new PadSoundStarter(loopPadActivity, loop1Layout, "MyLoopMusic/r_loop1.mp3", 0);
                        Handler handler2 = loopPadActivity.getHandler1();
                        if (handler2 != null) {
                            handler2.postDelayed(padSoundStarter, 300L);
                        }
                    } else {
                        if (loop1Layout != null) {
                            loop1Layout.setEnabled(false);
                        }
                        LoopStopRunnable stopPlaybackRunnable = new LoopStopRunnable(loopPadActivity, loop1Layout);
                        Handler handler3 = loopPadActivity.getHandler1();
                        if (handler3 != null) {
                            handler3.postDelayed(stopPlaybackRunnable, 300L);
                        }
                    }
                }
                // Gifs 1 to 4 are hidden, then pad 1's label turns white and only its gif is shown
                // again.
                loopPadActivity.hideGifs1To4();
                TextView textView = loopPadActivity.getBeatText1();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.white, textView);
                }
                ImageView imageView = loopPadActivity.getGifImage1();
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // Pad 1's follow-up is a MixedTaskRunnable of kind 3, while pad 7 uses
                // ResetPadRunnable. Both run on a new Handler 300 ms after the click.
                new Handler().postDelayed(new MixedTaskRunnable(loopPadActivity, 3), 300L);
                return;
            default:
                LoopPageFragment loopPadActivity2 = this.owner;
                Intrinsics.checkNotNullParameter(loopPadActivity2, "this$0");
                GlobalFlags.active = true;
                LinearLayout loop7Layout = loopPadActivity2.getLoopLayout7();
                loopPadActivity2.setHandler7(new Handler());
                // This is the same three-way choice keyed on bass state 3. Other states play via
                // LoopPlayRunnable, an idle or null bass player via LoopPadPlayer, and a playing
                // one via LoopStopRunnable.
                if (loopPadActivity2.getBassState() != 3) {
                    if (loop7Layout != null) {
                        loop7Layout.setEnabled(false);
                    }
                    LoopPlayRunnable loopPlayRunnable = new LoopPlayRunnable(loopPadActivity2, loop7Layout, "MyLoopMusic/r_loop7.mp3", 0);
                    Handler handler4 = loopPadActivity2.getHandler7();
                    if (handler4 != null) {
                        handler4.postDelayed(loopPlayRunnable, 300L);
                    }
                } else {
                    MediaPlayer mediaPlayer2 = loopPadActivity2.getBassPlayer();
                    if (mediaPlayer2 == null || !mediaPlayer2.isPlaying()) {
                        if (loop7Layout != null) {
                            loop7Layout.setEnabled(false);
                        }
                        LoopPadPlayer loopPadPlayer = new LoopPadPlayer(loopPadActivity2, loop7Layout, "MyLoopMusic/r_loop7.mp3", 0);
                        Handler handler5 = loopPadActivity2.getHandler7();
                        if (handler5 != null) {
                            handler5.postDelayed(loopPadPlayer, 300L);
                        }
                    } else {
                        if (loop7Layout != null) {
                            loop7Layout.setEnabled(false);
                        }
                        // This LoopStopRunnable takes an extra 0 argument, unlike the two-argument
                        // one used for pad 1.
                        LoopStopRunnable stopPlayback7Runnable = new LoopStopRunnable(loopPadActivity2, loop7Layout, 0);
                        Handler handler6 = loopPadActivity2.getHandler7();
                        if (handler6 != null) {
                            handler6.postDelayed(stopPlayback7Runnable, 300L);
                        }
                    }
                }
                // It is posted before the gif updates but runs only after onClick returns and 300
                // ms pass, so the UI changes below come first.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity2, 7), 300L);
                loopPadActivity2.hideGifs5To8();
                TextView textView2 = loopPadActivity2.getBeatText7();
                if (textView2 != null) {
                    TextColorUtil.setTextColor(loopPadActivity2, R.color.white, textView2);
                }
                ImageView imageView2 = loopPadActivity2.getGifImage7();
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
