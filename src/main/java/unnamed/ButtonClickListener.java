/*
 * Routes taps from several screens through one listener. The action code picked at construction
 * selects a branch, and each branch casts the shared host object to the screen type it expects.
 * The branches go back, replay a snare sample, play a drum pad, toggle the fourth loop pad with
 * delayed runnables, open a navigation dialog, or open the app's store page. A host of the wrong
 * type for its action fails with ClassCastException on the first tap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity;
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;
import com.quatanix.djay.musicmaker.kt.ui.setting.SettingScreenActivity;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Action code fixed at construction; 0 to 5 pick a named branch, and any other value falls to
     * the store-page branch.
     */
    public final int action;
    public final Object host;

    public ButtonClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                KTLaunchpadsActivity launchpadsActivity = (KTLaunchpadsActivity) this.host;
                // Throws NullPointerException if the host is null, before any screen method runs.
                Intrinsics.checkNotNullParameter(launchpadsActivity, "this$0");
                launchpadsActivity.onBackPressed();
                return;
            }
            case 1: {
                KTSmartDrumActivity smartDrumActivity = (KTSmartDrumActivity) this.host;
                Intrinsics.checkNotNullParameter(smartDrumActivity, "this$0");
                MediaPlayer previous = smartDrumActivity.snarePlayer;
                // An earlier snare player is stopped and released before a new one is made, so
                // rapid taps restart the sample instead of stacking players.
                if (previous != null) {
                    previous.stop();
                    MediaPlayer releasing = smartDrumActivity.snarePlayer;
                    Intrinsics.checkNotNull(releasing);
                    releasing.release();
                    smartDrumActivity.snarePlayer = null;
                }
                smartDrumActivity.snarePlayer = MediaPlayer.create(smartDrumActivity, R.raw.snare);
                MediaPlayer created = smartDrumActivity.snarePlayer;
                Intrinsics.checkNotNull(created);
                float volume = smartDrumActivity.volume;
                created.setVolume(volume, volume);
                MediaPlayer starting = smartDrumActivity.snarePlayer;
                Intrinsics.checkNotNull(starting);
                starting.start();
                return;
            }
            case 2: {
                KTDrumActivity drumActivity = (KTDrumActivity) this.host;
                Intrinsics.checkNotNullParameter(drumActivity, "this$0");
                drumActivity.playPad(3);
                return;
            }
            case 3: {
                KTSongPickerActivity songPickerActivity = (KTSongPickerActivity) this.host;
                songPickerActivity.onBackPressed();
                return;
            }
            case 4: {
                LoopPageFragment loopPadActivity = (LoopPageFragment) this.host;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                // Global flag set on every tap, whichever way the pad toggles below.
                GlobalFlags.loopSelected = true;
                LinearLayout linearLayout = loopPadActivity.getLoopLayout4();
                // A fresh Handler replaces the screen's fourth-pad handler on each tap, before any
                // runnable is posted to it.
                loopPadActivity.setHandler4(new Handler());
                // Beat state 4 is the only state tested here. Any other value, e.g. 1, posts the
                // start runnable for the fourth loop asset. With 4, a playing beat player is
                // stopped, and otherwise the loop is started again.
                if (loopPadActivity.getBeatState() != 4) {
                    if (linearLayout != null) {
                        // The pad is disabled before every delayed post, so it takes no further
                        // click during the 300 ms wait.
                        linearLayout.setEnabled(false);
                    }
                    LoopStartRunnable playRunnable = new LoopStartRunnable(loopPadActivity, linearLayout, "MyLoopMusic/r_loop4.mp3", 0);
                    Handler handler = loopPadActivity.getHandler4();
                    if (handler != null) {
                        // Playback begins 300 ms after the tap; nothing is posted if the handler
                        // getter returns null.
                        handler.postDelayed(playRunnable, 300);
                    }
                } else {
                    MediaPlayer beatPlayer = loopPadActivity.getBeatPlayer();
                    if (beatPlayer != null && beatPlayer.isPlaying()) {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        LoopStopRunnable stopRunnable = new LoopStopRunnable(loopPadActivity, linearLayout, 0);
                        Handler handler = loopPadActivity.getHandler4();
                        if (handler != null) {
                            handler.postDelayed(stopRunnable, 300);
                        }
                    } else {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        LoopStartRunnable resumeRunnable = new LoopStartRunnable(loopPadActivity, linearLayout, "MyLoopMusic/r_loop4.mp3", 0);
                        Handler handler = loopPadActivity.getHandler4();
                        if (handler != null) {
                            handler.postDelayed(resumeRunnable, 300);
                        }
                    }
                }
                // Visual feedback runs right away, before the delayed playback: gifs 1 to 4 are
                // hidden, the fourth label turns white, and the fourth gif is shown (0 is
                // View.VISIBLE).
                loopPadActivity.hideGifs1To4();
                TextView textView = loopPadActivity.getBeatText4();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.white, textView);
                }
                ImageView imageView = loopPadActivity.getGifImage4();
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                // Pad 4 is reset 300 ms after the tap on a separate new Handler.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity, 4), 300);
                return;
            }
            case 5: {
                KTMyMusicActivity myMusicActivity = (KTMyMusicActivity) this.host;
                Intrinsics.checkNotNullParameter(myMusicActivity, "this$0");
                // The dialog is shown only if the screen has already built its navigation menu;
                // otherwise the tap does nothing.
                Dialog dialog = myMusicActivity.navigationMenu;
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            default: {
                Context context = (Context) this.host;
                Intrinsics.checkNotNullParameter(context, "this$0");
                StringBuilder url = new StringBuilder("market://details?id=");
                url.append(context.getApplicationContext().getPackageName());
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.toString())));
                return;
            }
        }
    }
}
