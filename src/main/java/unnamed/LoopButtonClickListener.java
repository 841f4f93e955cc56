/*
 * Handles a tap on one of two loop pads by disabling that pad's layout, picking a delayed task
 * from the fragment's playback state and posting it 300 ms later on a new Handler stored in the
 * fragment for that pad. A ResetPadRunnable for the same pad is posted separately with the same
 * delay. The visible changes happen at once, before either task runs: the group's gif images are
 * hidden, the pad's beat text turns white and its own gif is shown. Only the type-0 path sets
 * GlobalFlags.padTriggered.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

/**
 * Click handler for loop pads on LoopPageFragment: type 0 drives loop 13, and every other type
 * value drives loop 10.
 */
public final class LoopButtonClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, including negative ones, falls to the default branch.
     */
    public final int type;
    public final LoopPageFragment activity;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                LoopPageFragment loopPadActivity = this.activity;
                // Set before any scheduling; the default branch never touches this shared flag.
                GlobalFlags.padTriggered = true;
                LinearLayout linearLayout = loopPadActivity.getLoopLayout13();
                // A fresh Handler replaces the stored one on every tap, and each post below reads
                // it back through getHandler13, skipping the post if that returns null.
                loopPadActivity.setHandler13(new Handler());
                // Three outcomes: lead state 1 with a non-null, playing lead player posts
                // LoopStopRunnable; lead state 1 with the player null or stopped posts
                // SoundPadRunnable for r_loop13.mp3; any other lead state posts LoopPadPlayer for
                // the same asset. The layout is disabled first in each path.
                if (loopPadActivity.getLeadState() == 1) {
                    MediaPlayer mediaPlayer = loopPadActivity.getLeadPlayer();
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        LoopStopRunnable viewTask = new LoopStopRunnable(5, loopPadActivity, linearLayout);
                        Handler handler = loopPadActivity.getHandler13();
                        if (handler != null) {
                            handler.postDelayed(viewTask, 300L);
                        }
                    } else {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        SoundPadRunnable soundPadRunnable = new SoundPadRunnable(loopPadActivity, "MyLoopMusic/r_loop13.mp3", 1, linearLayout);
                        Handler handler2 = loopPadActivity.getHandler13();
                        if (handler2 != null) {
                            handler2.postDelayed(soundPadRunnable, 300L);
                        }
                    }
                } else {
                    if (linearLayout != null) {
                        linearLayout.setEnabled(false);
                    }
                    LoopPadPlayer loopPadPlayer = new LoopPadPlayer(loopPadActivity, linearLayout, "MyLoopMusic/r_loop13.mp3", 2);
                    Handler handler3 = loopPadActivity.getHandler13();
                    if (handler3 != null) {
                        handler3.postDelayed(loopPadPlayer, 300L);
                    }
                }
                // Posted on its own new Handler rather than the stored one, so the reset is
                // scheduled even when getHandler13 returned null.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity, 13), 300L);
                // These view updates run immediately; the delayed tasks above only start after 300
                // ms.
                loopPadActivity.hideGifs13To16();
                TextView textView = loopPadActivity.getBeatText13();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.white, textView);
                }
                ImageView imageView = loopPadActivity.getGifImage13();
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    // Both returns leave the switch; the default branch below is never reached
                    // from case 0.
                    return;
                }
                return;
            default:
                LoopPageFragment loopPadActivity2 = this.activity;
                LinearLayout linearLayout2 = loopPadActivity2.getLoopLayout10();
                loopPadActivity2.setHandler10(new Handler());
                // Mirrors case 0 for loop 10, but tests pad state 2 and the pad player instead of
                // lead state 1 and the lead player.
                if (loopPadActivity2.getPadState() == 2) {
                    MediaPlayer mediaPlayer2 = loopPadActivity2.getPadPlayer();
                    if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                        if (linearLayout2 != null) {
                            linearLayout2.setEnabled(false);
                        }
                        EventTask eventTask = new EventTask(6, loopPadActivity2, linearLayout2);
                        Handler handler4 = loopPadActivity2.getHandler10();
                        if (handler4 != null) {
                            handler4.postDelayed(eventTask, 300L);
                        }
                    } else {
                        if (linearLayout2 != null) {
                            linearLayout2.setEnabled(false);
                        }
                        // This two-argument constructor carries no asset path, unlike the
                        // four-argument form used when the pad state is not 2.
                        LoopStartRunnable padLayoutTask = new LoopStartRunnable(loopPadActivity2, linearLayout2);
                        Handler handler5 = loopPadActivity2.getHandler10();
                        if (handler5 != null) {
                            handler5.postDelayed(padLayoutTask, 300L);
                        }
                    }
                } else {
                    if (linearLayout2 != null) {
                        linearLayout2.setEnabled(false);
                    }
                    // Any pad state other than 2 lands here, playing r_loop10.mp3 through the same
                    // task class with an explicit path and mode.
                    LoopStartRunnable loopPathTask = new LoopStartRunnable(loopPadActivity2, linearLayout2, "MyLoopMusic/r_loop10.mp3", 3);
                    Handler handler6 = loopPadActivity2.getHandler10();
                    if (handler6 != null) {
                        handler6.postDelayed(loopPathTask, 300L);
                    }
                }
                // As with loop 13, the reset uses a separate Handler so it does not depend on
                // getHandler10.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity2, 10), 300L);
                loopPadActivity2.hideGifs9To12();
                TextView textView2 = loopPadActivity2.getBeatText10();
                if (textView2 != null) {
                    TextColorUtil.setTextColor(loopPadActivity2, R.color.white, textView2);
                }
                ImageView imageView2 = loopPadActivity2.getGifImage10();
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    /**
     * The fragment is held for the listener's lifetime and read again on every click, so its
     * current state decides each tap's branch.
     */
    public LoopButtonClickListener(LoopPageFragment loopPadActivity, int type) {
        this.type = type;
        this.activity = loopPadActivity;
    }
}
