/*
 * Click handler for two loop pads of LoopPageFragment: which 0 drives pad 12 and any other value
 * drives pad 9. Each click installs a fresh Handler on the fragment and disables the pad's layout.
 * After 300 ms it then runs one of three tasks: a start, a stop or an alternate start, chosen by
 * the fragment's pad state and whether its pad player is playing. A separate ResetPadRunnable for
 * the pad number is also posted with a 300 ms delay. Right away, hideGifs9To12 runs, the pad's
 * label turns white and the pad's gif is made visible.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

public final class PlayerClickListener implements View.OnClickListener{
    public final int which;
    public final LoopPageFragment fragment;

    public PlayerClickListener(LoopPageFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0: {
                LoopPageFragment activity = this.fragment;
                LinearLayout padLayout = activity.getLoopLayout12();
                // A new Handler replaces the stored one on each click. It binds to the current
                // thread's Looper, the main thread for a click, and is read back through the
                // getter before posting.
                activity.setHandler12(new Handler());
                // For pad 12, only pad state 4 leads to the stop or alternate branches; any other
                // state loads the file with PadSoundLoader.
                if (activity.getPadState() != 4) {
                    // In every branch the layout is disabled before its task is posted, and the
                    // layout is passed to that task.
                    if (padLayout != null) {
                        padLayout.setEnabled(false);
                    }

                    PadSoundLoader soundLoader = new PadSoundLoader(activity, padLayout, "MyLoopMusic/r_loop12.mp3", 1);
                    Handler handler = activity.getHandler12();
                    if (handler != null) {
                        handler.postDelayed(soundLoader, 300L);
                    }
                } else {
                    MediaPlayer player = activity.getPadPlayer();
                    // A playing pad player is stopped through LoopStopRunnable; a player that is
                    // stopped or missing leads to BassPadLeadSoundLoader on the same file.
                    if (player != null && player.isPlaying()) {
                        if (padLayout != null) {
                            padLayout.setEnabled(false);
                        }

                        LoopStopRunnable stopRunnable = new LoopStopRunnable(activity, padLayout, 1);
                        Handler handler = activity.getHandler12();
                        if (handler != null) {
                            handler.postDelayed(stopRunnable, 300L);
                        }
                    } else {
                        if (padLayout != null) {
                            padLayout.setEnabled(false);
                        }

                        BassPadLeadSoundLoader soundLoader = new BassPadLeadSoundLoader(activity, padLayout, "MyLoopMusic/r_loop12.mp3", 1);
                        Handler handler = activity.getHandler12();
                        if (handler != null) {
                            handler.postDelayed(soundLoader, 300L);
                        }
                    }
                }

                (new Handler()).postDelayed(new ResetPadRunnable(activity, 12), 300L);
                // The ResetPadRunnable is posted through its own new Handler, not the stored one.
                // The visual changes below happen at once, while the audio tasks wait 300 ms.
                activity.hideGifs9To12();
                TextView label = activity.getBeatText12();
                if (label != null) {
                    TextColorUtil.setTextColor(activity, R.color.white, label);
                }

                ImageView icon = activity.getGifImage12();
                if (icon != null) {
                    icon.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Every value other than 0 lands here for pad 9. It tests pad state 1 and uses
            // LoopPadPlayTask, LoopStopRunnable and LoopPlaybackRunnable, none of which takes a
            // file name.
            default: {
                LoopPageFragment activity = this.fragment;
                LinearLayout padLayout = activity.getLoopLayout9();
                activity.setHandler9(new Handler());
                if (activity.getPadState() != 1) {
                    if (padLayout != null) {
                        padLayout.setEnabled(false);
                    }

                    LoopPadPlayTask loopPadPlayTask = new LoopPadPlayTask(activity, padLayout);
                    Handler handler = activity.getHandler9();
                    if (handler != null) {
                        handler.postDelayed(loopPadPlayTask, 300L);
                    }
                } else {
                    MediaPlayer player = activity.getPadPlayer();
                    if (player != null && player.isPlaying()) {
                        if (padLayout != null) {
                            padLayout.setEnabled(false);
                        }

                        LoopStopRunnable stopRunnable = new LoopStopRunnable(activity, padLayout, 1);
                        Handler handler = activity.getHandler9();
                        if (handler != null) {
                            handler.postDelayed(stopRunnable, 300L);
                        }
                    } else {
                        if (padLayout != null) {
                            padLayout.setEnabled(false);
                        }

                        LoopPlaybackRunnable playbackRunnable = new LoopPlaybackRunnable(activity, padLayout);
                        Handler handler = activity.getHandler9();
                        if (handler != null) {
                            handler.postDelayed(playbackRunnable, 300L);
                        }
                    }
                }

                (new Handler()).postDelayed(new ResetPadRunnable(activity, 9), 300L);
                activity.hideGifs9To12();
                TextView label = activity.getBeatText9();
                if (label != null) {
                    TextColorUtil.setTextColor(activity, R.color.white, label);
                }

                ImageView icon = activity.getGifImage9();
                if (icon != null) {
                    icon.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
