/*
 * One click handler serves several screens, and mode picks both the action and the type that
 * target is cast to. Modes 0, 1, 3 and 4 act on drum screens: recolouring pads, replaying the
 * atom2 or hi_hatc sound, or playing a pad. Mode 2 opens a drum screen from the launchpads screen,
 * mode 5 moves the beat maker to its loop tab, mode 6 switches loop 19 on the loop page, and any
 * other mode opens a web page. A target of the wrong class makes onClick throw ClassCastException.
 * Loop 19 playback is deferred 300 ms to LoopPlayRunnable, LoopStopRunnable or LoopStartRunnable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTAcousticDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity;
import com.quatanix.djay.musicmaker.kt.ui.setting.SettingScreenActivity;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * mode is fixed at construction, so each listener instance always runs the same branch.
     */
    public final int mode;
    public final Object target;

    public SwitchClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                KTAcousticDrumActivity acousticDrumActivity = (KTAcousticDrumActivity) target;
                // Mode 0 flips isSwitched and repaints all sixteen pads. isSwitched must be non-null
                // because booleanValue() unboxes it. The two branches differ only in which colour
                // drawable each pad gets.
                if (acousticDrumActivity.isSwitched.booleanValue()) {
                    acousticDrumActivity.isSwitched = Boolean.FALSE;
                    acousticDrumActivity.padImage1.setImageResource(R.drawable.ic_orange_drums);
                    acousticDrumActivity.padImage2.setImageResource(R.drawable.ic_blue_drums);
                    acousticDrumActivity.padImage3.setImageResource(R.drawable.ic_green_drums);
                    acousticDrumActivity.padImage4.setImageResource(R.drawable.ic_yellow_drums);
                    acousticDrumActivity.padImage5.setImageResource(R.drawable.ic_green_drums);
                    acousticDrumActivity.padImage6.setImageResource(R.drawable.ic_yellow_drums);
                    acousticDrumActivity.padImage7.setImageResource(R.drawable.ic_violet_drums);
                    acousticDrumActivity.padImage8.setImageResource(R.drawable.ic_orange_drums);
                    acousticDrumActivity.padImage9.setImageResource(R.drawable.ic_violet_drums);
                    acousticDrumActivity.padImage10.setImageResource(R.drawable.ic_orange_drums);
                    acousticDrumActivity.padImage11.setImageResource(R.drawable.ic_blue_drums);
                    acousticDrumActivity.padImage12.setImageResource(R.drawable.ic_yellow_drums);
                    acousticDrumActivity.padImage13.setImageResource(R.drawable.ic_green_drums);
                    acousticDrumActivity.padImage14.setImageResource(R.drawable.ic_yellow_drums);
                    acousticDrumActivity.padImage15.setImageResource(R.drawable.ic_green_drums);
                    acousticDrumActivity.padImage16.setImageResource(R.drawable.ic_orange_drums);
                    return;
                }
                // Worked comparison of the two palettes: pads 3, 4, 6, 7, 8, 9, 10, 11, 14 and 16
                // get the same drawable either way, so only pads 1, 2, 5, 12, 13 and 15 visibly
                // change on each click.
                acousticDrumActivity.isSwitched = Boolean.TRUE;
                acousticDrumActivity.padImage1.setImageResource(R.drawable.ic_blue_drums);
                acousticDrumActivity.padImage2.setImageResource(R.drawable.ic_violet_drums);
                acousticDrumActivity.padImage3.setImageResource(R.drawable.ic_green_drums);
                acousticDrumActivity.padImage4.setImageResource(R.drawable.ic_yellow_drums);
                acousticDrumActivity.padImage5.setImageResource(R.drawable.ic_orange_drums);
                acousticDrumActivity.padImage6.setImageResource(R.drawable.ic_yellow_drums);
                acousticDrumActivity.padImage7.setImageResource(R.drawable.ic_violet_drums);
                acousticDrumActivity.padImage8.setImageResource(R.drawable.ic_orange_drums);
                acousticDrumActivity.padImage9.setImageResource(R.drawable.ic_violet_drums);
                acousticDrumActivity.padImage10.setImageResource(R.drawable.ic_orange_drums);
                acousticDrumActivity.padImage11.setImageResource(R.drawable.ic_blue_drums);
                acousticDrumActivity.padImage12.setImageResource(R.drawable.ic_blue_drums);
                acousticDrumActivity.padImage13.setImageResource(R.drawable.ic_violet_drums);
                acousticDrumActivity.padImage14.setImageResource(R.drawable.ic_yellow_drums);
                acousticDrumActivity.padImage15.setImageResource(R.drawable.ic_blue_drums);
                acousticDrumActivity.padImage16.setImageResource(R.drawable.ic_orange_drums);
                return;
            case 1:
                KTElectricDrumActivity electricDrumActivity = (KTElectricDrumActivity) target;
                // This is the same teardown and recreate as the atom3 listener, applied here to
                // tom2Player with R.raw.atom2.
                MediaPlayer mediaPlayer = electricDrumActivity.tom2Player;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    electricDrumActivity.tom2Player.release();
                }
                MediaPlayer player = MediaPlayer.create(electricDrumActivity, R.raw.atom2);
                electricDrumActivity.tom2Player = player;
                float electricVolume = electricDrumActivity.volume;
                player.setVolume(electricVolume, electricVolume);
                electricDrumActivity.tom2Player.start();
                return;
            case 2:
                KTLaunchpadsActivity launchpadsActivity = (KTLaunchpadsActivity) target;
                // checkNotNullParameter throws NullPointerException for a null target before any
                // work is done.
                Intrinsics.checkNotNullParameter(launchpadsActivity, "this$0");
                launchpadsActivity.openDrumScreen(3);
                return;
            case 3:
                KTSmartDrumActivity smartDrumActivity = (KTSmartDrumActivity) target;
                Intrinsics.checkNotNullParameter(smartDrumActivity, "this$0");
                MediaPlayer mediaPlayer2 = smartDrumActivity.hiHatCPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                    MediaPlayer mediaPlayer3 = smartDrumActivity.hiHatCPlayer;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    mediaPlayer3.release();
                    // The field is nulled right after release, so if create or the checks below
                    // throw, hiHatCPlayer is left null rather than holding a released player.
                    smartDrumActivity.hiHatCPlayer = null;
                }
                smartDrumActivity.hiHatCPlayer = MediaPlayer.create(smartDrumActivity, R.raw.hi_hatc);
                MediaPlayer mediaPlayer4 = smartDrumActivity.hiHatCPlayer;
                // MediaPlayer.create returns null when no player can be made, and checkNotNull
                // then throws NullPointerException at this point.
                Intrinsics.checkNotNull(mediaPlayer4);
                float smartVolume = smartDrumActivity.volume;
                mediaPlayer4.setVolume(smartVolume, smartVolume);
                MediaPlayer mediaPlayer5 = smartDrumActivity.hiHatCPlayer;
                Intrinsics.checkNotNull(mediaPlayer5);
                mediaPlayer5.start();
                return;
            case 4:
                KTDrumActivity drumActivity = (KTDrumActivity) target;
                Intrinsics.checkNotNullParameter(drumActivity, "this$0");
                drumActivity.playPad(12);
                return;
            case 5:
                KTBeatMakerActivity beatMakerActivity = (KTBeatMakerActivity) target;
                Intrinsics.checkNotNullParameter(beatMakerActivity, "this$0");
                // recordRequested is raised before the tab switch, so it is already true when page
                // 0 becomes current.
                beatMakerActivity.recordRequested = true;
                ViewPager viewPager = beatMakerActivity.viewPager;
                Intrinsics.checkNotNull(viewPager);
                // Passing false turns off smooth scrolling, so the pager jumps straight to page 0.
                viewPager.setCurrentItem(0, false);
                beatMakerActivity.resetTabIcons();
                ImageView imageView = beatMakerActivity.img_Loop;
                Intrinsics.checkNotNull(imageView);
                // The loop icon and the white label text are set after resetTabIcons runs, so they
                // are the last values applied to that tab.
                imageView.setImageResource(R.drawable.ic_loop_select);
                TextView textView = beatMakerActivity.txt_tabLoop;
                Intrinsics.checkNotNull(textView);
                textView.setTextColor(Color.WHITE);
                return;
            case 6:
                LoopPageFragment loopPadActivity = (LoopPageFragment) target;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                // The flag is set before any state check, so it becomes true on every path through
                // this branch.
                GlobalFlags.loopPlaying = true;
                LinearLayout linearLayout = loopPadActivity.getLoopLayout19();
                // Each click creates and stores a new Handler in place of handler19. The Handler
                // is built on the click's thread, so tasks posted to it run on that thread's
                // looper.
                loopPadActivity.setHandler19(new Handler());
                // Worked routing: arpState 3 with the arp player null or stopped posts
                // LoopPlayRunnable mode 2, which restarts r_loop19 and sets arpState 3 again.
                // arpState 3 with the player playing posts LoopStopRunnable. Any other arpState
                // posts LoopStartRunnable.
                if (loopPadActivity.getArpState() == 3) {
                    if (loopPadActivity.getArpPlayer() == null || !loopPadActivity.getArpPlayer().isPlaying()) {
                        if (linearLayout != null) {
                            // A disabled layout ignores clicks, and LoopPlayRunnable re-enables it
                            // after its load attempt, so clicks during the 300 ms wait do nothing.
                            linearLayout.setEnabled(false);
                        }
                        LoopPlayRunnable loopPlayRunnable = new LoopPlayRunnable(loopPadActivity, linearLayout, "MyLoopMusic/r_loop19.mp3", 2);
                        Handler handler = loopPadActivity.getHandler19();
                        // The handler is read back from the fragment, and a null result skips the
                        // post.
                        if (handler != null) {
                            handler.postDelayed(loopPlayRunnable, 300L);
                        }
                    } else {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        // When the arp loop is still playing, LoopStopRunnable handles the change
                        // instead of a restart.
                        LoopStopRunnable loopToggleTask = new LoopStopRunnable(2, loopPadActivity, linearLayout);
                        Handler handler2 = loopPadActivity.getHandler19();
                        if (handler2 != null) {
                            handler2.postDelayed(loopToggleTask, 300L);
                        }
                    }
                } else {
                    if (linearLayout != null) {
                        linearLayout.setEnabled(false);
                    }
                    // For any other arpState, playback starts through LoopStartRunnable with mode 0.
                    LoopStartRunnable loopPlayTask2 = new LoopStartRunnable(loopPadActivity, linearLayout, "MyLoopMusic/r_loop19.mp3", 0);
                    Handler handler3 = loopPadActivity.getHandler19();
                    if (handler3 != null) {
                        handler3.postDelayed(loopPlayTask2, 300L);
                    }
                }
                // ResetPadRunnable goes to a separate Handler that is not stored, so this post
                // does not depend on handler19.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity, 19), 300L);
                // hideGifs17To20 runs before gif 19 is shown below, so the visibility set there is
                // the one that stays for gif 19.
                loopPadActivity.hideGifs17To20();
                TextView textView2 = loopPadActivity.getBeatText19();
                if (textView2 != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.white, textView2);
                }
                ImageView imageView2 = loopPadActivity.getGifImage19();
                if (imageView2 != null) {
                    // 0 is View.VISIBLE.
                    imageView2.setVisibility(0);
                    return;
                }
                return;
            default:
                // Any mode above 6 lands here, and target only needs to be an Activity. The
                // ACTION_VIEW intent passes the address to whatever app handles it, and
                // startActivity throws ActivityNotFoundException if none does.
                Activity settingScreenActivity = (Activity) target;
                Intrinsics.checkNotNullParameter(settingScreenActivity, "this$0");
                settingScreenActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Privacy%20Policy.html?alt=media&token=YOUR_TOKEN")));
                return;
        }
    }
}
