/*
 * One click listener serves many screens. The constructor stores a host object and an action
 * number, and onClick casts the host to the type that action expects and runs that screen's
 * handler. Actions 0 to 8 cover a popup menu, drum and launchpad screens, a beat maker tab switch,
 * a loop pad toggle, a playlist back button, dialog dismissal and a share chooser. Any other
 * number hands the host and the view to a library helper. The host and the number must match when
 * the listener is built, or the cast fails with a ClassCastException when the click arrives.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTPlaylistDetailsActivity;
import com.quatanix.djay.musicmaker.kt.ui.setting.SettingScreenActivity;

public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 8 each have their own branch, and every other value
     * falls to the default branch.
     */
    public final int actionId;
    /**
     * Untyped owner of the click. Its runtime type must be the one that actionId's branch casts
     * to.
     */
    public final Object host;

    public ButtonClickListener2(Object host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                LayoutPopupMenu menu = (LayoutPopupMenu) host;
                Intrinsics.checkNotNullParameter(menu, "this$0");
                // The popup reports which item was tapped by passing the clicked view's id, then
                // closes itself. popupWindow must be set by then, or checkNotNull throws before
                // dismiss.
                menu.onItemClick.invoke(v.getId());
                PopupWindow popupWindow = menu.popupWindow;
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                return;
            }
            case 1: {
                KTLaunchpadsActivity launchpads = (KTLaunchpadsActivity) host;
                Intrinsics.checkNotNullParameter(launchpads, "this$0");
                launchpads.openDrumScreen(5);
                return;
            }
            case 2: {
                KTSmartDrumActivity smartDrum = (KTSmartDrumActivity) host;
                Intrinsics.checkNotNullParameter(smartDrum, "this$0");
                // A previous crash player is stopped, released and cleared before a new one is
                // built, so repeated taps restart the sound rather than stacking players.
                MediaPlayer mediaPlayer = smartDrum.crash01Player;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    MediaPlayer mediaPlayer2 = smartDrum.crash01Player;
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.release();
                    smartDrum.crash01Player = null;
                }
                // MediaPlayer.create returns null when the resource can't be prepared, and the
                // checkNotNull below then throws instead of playing.
                MediaPlayer create = MediaPlayer.create(smartDrum, R.raw.crash01);
                smartDrum.crash01Player = create;
                Intrinsics.checkNotNull(create);
                // Both channels get the activity's single volume value, so the sound stays
                // centred.
                float volume = smartDrum.volume;
                create.setVolume(volume, volume);
                MediaPlayer mediaPlayer3 = smartDrum.crash01Player;
                Intrinsics.checkNotNull(mediaPlayer3);
                mediaPlayer3.start();
                return;
            }
            case 3: {
                KTDrumActivity drum = (KTDrumActivity) host;
                Intrinsics.checkNotNullParameter(drum, "this$0");
                drum.playPad(1);
                return;
            }
            case 4: {
                KTBeatMakerActivity beatMaker = (KTBeatMakerActivity) host;
                Intrinsics.checkNotNullParameter(beatMaker, "this$0");
                // Sets the record flag, then jumps straight to page 2 with no scroll animation.
                // After that it resets the tab icons and marks the pad tab as selected, with its
                // selected icon and white text.
                beatMaker.recordRequested = true;
                ViewPager viewPager = beatMaker.viewPager;
                Intrinsics.checkNotNull(viewPager);
                viewPager.setCurrentItem(2, false);
                beatMaker.resetTabIcons();
                ImageView imageView = beatMaker.img_Pad;
                Intrinsics.checkNotNull(imageView);
                imageView.setImageResource(R.drawable.ic_pad_select);
                TextView textView = beatMaker.txt_tabPad;
                Intrinsics.checkNotNull(textView);
                textView.setTextColor(Color.WHITE);
                return;
            }
            case 5: {
                LoopPageFragment loopPad = (LoopPageFragment) host;
                Intrinsics.checkNotNullParameter(loopPad, "this$0");
                // Sets the shared static interaction flag, which the song list also sets on a tap.
                GlobalFlags.interacted = true;
                LinearLayout linearLayout = loopPad.getLoopLayout2();
                // Each click stores a fresh Handler on the fragment, bound to the current thread's
                // looper. The delayed task below is posted through the getter.
                loopPad.setHandler2(new Handler());
                // There are three paths. In beat state 2 with the beat player playing, a stop task
                // is scheduled. In state 2 with no playing player, a bass load of the second loop
                // asset is scheduled. Any other state schedules a sample play of the same asset.
                // Every path disables the layout first and delays its task by 300 ms.
                if (loopPad.getBeatState() == 2) {
                    MediaPlayer mediaPlayer4 = loopPad.getBeatPlayer();
                    if (mediaPlayer4 != null && mediaPlayer4.isPlaying()) {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        LoopStopTask stopTask = new LoopStopTask(loopPad, linearLayout, 1);
                        Handler handler = loopPad.getHandler2();
                        if (handler != null) {
                            handler.postDelayed(stopTask, 300L);
                        }
                    } else {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        BassBeatSoundLoader padSoundLoader = new BassBeatSoundLoader(loopPad, linearLayout, "MyLoopMusic/r_loop2.mp3", 1);
                        Handler handler2 = loopPad.getHandler2();
                        if (handler2 != null) {
                            handler2.postDelayed(padSoundLoader, 300L);
                        }
                    }
                } else {
                    if (linearLayout != null) {
                        linearLayout.setEnabled(false);
                    }
                    SamplePlayTask samplePlayTask = new SamplePlayTask(loopPad, linearLayout, "MyLoopMusic/r_loop2.mp3", 2);
                    Handler handler3 = loopPad.getHandler2();
                    if (handler3 != null) {
                        handler3.postDelayed(samplePlayTask, 300L);
                    }
                }
                // Whichever path ran, the visuals switch at once: gifs 1 to 4 are hidden, this
                // pad's label turns white, and its gif is shown (0 is View.VISIBLE).
                loopPad.hideGifs1To4();
                TextView textView2 = loopPad.getBeatText2();
                if (textView2 != null) {
                    TextColorUtil.setTextColor(loopPad, R.color.white, textView2);
                }
                ImageView imageView2 = loopPad.getGifImage2();
                if (imageView2 != null) {
                    imageView2.setVisibility(0);
                }
                // A selection reset runs after the same 300 ms, on its own new Handler.
                new Handler().postDelayed(new ResetSelectionRunnable(loopPad, 0), 300L);
                return;
            }
            case 6: {
                KTPlaylistDetailsActivity playlistDetails = (KTPlaylistDetailsActivity) host;
                Intrinsics.checkNotNullParameter(playlistDetails, "this$0");
                playlistDetails.onBackPressed();
                return;
            }
            case 7: {
                Dialog dialog = (Dialog) host;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            // Builds a plain-text share intent with the app name as the subject and a fixed
            // recommendation text, then shows it through a chooser.
            case 8:
                Activity settings = (Activity) host;
                Intrinsics.checkNotNullParameter(settings, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", settings.getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.quatanix.djay.musicmaker.kt\n\n");
                    settings.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default: {
                // Any unlisted actionId passes the host and the clicked view to a library helper.
                com.vungle.ads.c.e((com.vungle.ads.c) host, v);
                return;
            }
        }
    }
}
