/*
 * One click listener shared by several screens. The int kind picks a switch branch, and value is
 * cast to that screen's type, so each instance must be built with a kind and target that match.
 * Branches toggle song playback, replay a ride sample, flip pad colour layouts on three drum
 * screens, and close a rate dialog. Others save language or permission choices before moving on,
 * or schedule loop pad 16 work on a Handler. All lasting state lives in the target's fields and
 * shared preferences; the listener itself holds only its two final fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTAcousticDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTKickDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTPartyDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity;
import com.quatanix.djay.musicmaker.kt.ui.intro.IntroScreenActivity;
import com.quatanix.djay.musicmaker.kt.ui.language.LanguageScreenActivity;
import com.quatanix.djay.musicmaker.kt.ui.per.PermissionScreenActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Values 0 to 8 select a specific screen, and any other
     * number falls through to the permission-screen branch.
     */
    public final int flag;
    /**
     * Target screen or dialog, typed as View.OnCreateContextMenuListener so the different targets
     * fit one field. onClick casts it, and a kind that does not match the target's class throws
     * ClassCastException at click time.
     */
    public final View.OnCreateContextMenuListener value;

    /**
     * Stores the pair unchecked, so a wrong kind for the given target is only detected when the
     * view is clicked.
     */
    public ClickDispatcher(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.flag = kind;
        this.value = onCreateContextMenuListener;
    }

    /**
     * The clicked view argument is never read; behaviour depends only on flag and value.
     */
    @Override
    public final void onClick(View view) {
        switch (this.flag) {
            // Kind 0 only forwards the click to the NavigationMenuDialog's callback.
            case 0:
                ((NavigationMenuDialog) this.value).callback.onClicked();
                return;
            // Kind 1 is a play/stop toggle. A playing song is stopped and the play icon restored.
            // Otherwise the song picker opens with request code 0, so its result comes back to
            // this activity's onActivityResult with that code.
            case 1:
                KTAcousticDrumActivity this$0 = (KTAcousticDrumActivity) this.value;
                if (this$0.songPlayer.isPlaying()) {
                    this$0.songPlayer.stop();
                    this$0.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
                    return;
                }
                this$0.startActivityForResult(new Intent(this$0, KTSongPickerActivity.class), 0);
                return;
            case 2:
                KTElectricDrumActivity this$02 = (KTElectricDrumActivity) this.value;
                // Kind 2 replaces any previous ride player: the old one is stopped and released
                // before a fresh one is created from R.raw.aride1, so repeated taps restart the
                // sample instead of stacking players.
                MediaPlayer mediaPlayer = this$02.ride1Player;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    this$02.ride1Player.release();
                }
                MediaPlayer mediaPlayer2 = this$02.ride1Player = MediaPlayer.create(this$02, R.raw.aride1);
                float volume = this$02.volume;
                // The activity's volume is applied equally to the left and right channels before
                // playback starts.
                mediaPlayer2.setVolume(volume, volume);
                this$02.ride1Player.start();
                return;
            case 3:
                KTKickDrumActivity this$03 = (KTKickDrumActivity) this.value;
                // Each tap flips isSwitched and repaints all 16 pads with the other colour layout.
                // The two layouts share several pads, so only some images actually change.
                if (this$03.isSwitched) {
                    this$03.isSwitched = Boolean.FALSE;
                    this$03.padImage1.setImageResource(R.drawable.ic_orange_drums);
                    this$03.padImage2.setImageResource(R.drawable.ic_blue_drums);
                    this$03.padImage3.setImageResource(R.drawable.ic_green_drums);
                    this$03.padImage4.setImageResource(R.drawable.ic_yellow_drums);
                    this$03.padImage5.setImageResource(R.drawable.ic_green_drums);
                    this$03.padImage6.setImageResource(R.drawable.ic_yellow_drums);
                    this$03.padImage7.setImageResource(R.drawable.ic_violet_drums);
                    this$03.padImage8.setImageResource(R.drawable.ic_orange_drums);
                    this$03.padImage9.setImageResource(R.drawable.ic_violet_drums);
                    this$03.padImage10.setImageResource(R.drawable.ic_orange_drums);
                    this$03.padImage11.setImageResource(R.drawable.ic_blue_drums);
                    this$03.padImage12.setImageResource(R.drawable.ic_yellow_drums);
                    this$03.padImage13.setImageResource(R.drawable.ic_green_drums);
                    this$03.padImage14.setImageResource(R.drawable.ic_yellow_drums);
                    this$03.padImage15.setImageResource(R.drawable.ic_green_drums);
                    this$03.padImage16.setImageResource(R.drawable.ic_orange_drums);
                    return;
                }
                // Setting TRUE draws the alternate layout. Compared with the FALSE layout above,
                // only pads 1, 2, 5, 12, 13 and 15 change colour; the other ten repeat the same
                // drawable.
                this$03.isSwitched = Boolean.TRUE;
                this$03.padImage1.setImageResource(R.drawable.ic_blue_drums);
                this$03.padImage2.setImageResource(R.drawable.ic_violet_drums);
                this$03.padImage3.setImageResource(R.drawable.ic_green_drums);
                this$03.padImage4.setImageResource(R.drawable.ic_yellow_drums);
                this$03.padImage5.setImageResource(R.drawable.ic_orange_drums);
                this$03.padImage6.setImageResource(R.drawable.ic_yellow_drums);
                this$03.padImage7.setImageResource(R.drawable.ic_violet_drums);
                this$03.padImage8.setImageResource(R.drawable.ic_orange_drums);
                this$03.padImage9.setImageResource(R.drawable.ic_violet_drums);
                this$03.padImage10.setImageResource(R.drawable.ic_orange_drums);
                this$03.padImage11.setImageResource(R.drawable.ic_blue_drums);
                this$03.padImage12.setImageResource(R.drawable.ic_blue_drums);
                this$03.padImage13.setImageResource(R.drawable.ic_violet_drums);
                this$03.padImage14.setImageResource(R.drawable.ic_yellow_drums);
                this$03.padImage15.setImageResource(R.drawable.ic_blue_drums);
                this$03.padImage16.setImageResource(R.drawable.ic_orange_drums);
                return;
            case 4:
                KTPartyDrumActivity this$04 = (KTPartyDrumActivity) this.value;
                // This is the same toggle as the kick screen. isSwitched only picks which 16-pad
                // colour layout is drawn; no sound is started or stopped here.
                if (this$04.isSwitched) {
                    // This FALSE layout is not the kick screen's: pads 3 to 7 get different
                    // colours, so copying one screen's table to the other would change what is
                    // drawn.
                    this$04.isSwitched = Boolean.FALSE;
                    this$04.pad1Button.setImageResource(R.drawable.ic_orange_drums);
                    this$04.pad2Button.setImageResource(R.drawable.ic_blue_drums);
                    this$04.pad3Button.setImageResource(R.drawable.ic_yellow_drums);
                    this$04.pad4Button.setImageResource(R.drawable.ic_green_drums);
                    this$04.pad5Button.setImageResource(R.drawable.ic_yellow_drums);
                    this$04.pad6Button.setImageResource(R.drawable.ic_violet_drums);
                    this$04.pad7Button.setImageResource(R.drawable.ic_green_drums);
                    this$04.pad8Button.setImageResource(R.drawable.ic_orange_drums);
                    this$04.pad9Button.setImageResource(R.drawable.ic_violet_drums);
                    this$04.pad10Button.setImageResource(R.drawable.ic_orange_drums);
                    this$04.pad11Button.setImageResource(R.drawable.ic_blue_drums);
                    this$04.pad12Button.setImageResource(R.drawable.ic_yellow_drums);
                    this$04.pad13Button.setImageResource(R.drawable.ic_green_drums);
                    this$04.pad14Button.setImageResource(R.drawable.ic_yellow_drums);
                    this$04.pad15Button.setImageResource(R.drawable.ic_green_drums);
                    this$04.pad16Button.setImageResource(R.drawable.ic_orange_drums);
                    return;
                }
                // Compared with the FALSE layout above, only pads 10, 11, 14 and 16 keep their
                // colour; the other twelve change on each tap.
                this$04.isSwitched = Boolean.TRUE;
                this$04.pad1Button.setImageResource(R.drawable.ic_blue_drums);
                this$04.pad2Button.setImageResource(R.drawable.ic_violet_drums);
                this$04.pad3Button.setImageResource(R.drawable.ic_green_drums);
                this$04.pad4Button.setImageResource(R.drawable.ic_yellow_drums);
                this$04.pad5Button.setImageResource(R.drawable.ic_orange_drums);
                this$04.pad6Button.setImageResource(R.drawable.ic_yellow_drums);
                this$04.pad7Button.setImageResource(R.drawable.ic_violet_drums);
                this$04.pad8Button.setImageResource(R.drawable.ic_violet_drums);
                this$04.pad9Button.setImageResource(R.drawable.ic_orange_drums);
                this$04.pad10Button.setImageResource(R.drawable.ic_orange_drums);
                this$04.pad11Button.setImageResource(R.drawable.ic_blue_drums);
                this$04.pad12Button.setImageResource(R.drawable.ic_violet_drums);
                this$04.pad13Button.setImageResource(R.drawable.ic_blue_drums);
                this$04.pad14Button.setImageResource(R.drawable.ic_yellow_drums);
                this$04.pad15Button.setImageResource(R.drawable.ic_blue_drums);
                this$04.pad16Button.setImageResource(R.drawable.ic_orange_drums);
                return;
            case 5:
                KTDrumActivity this$05 = (KTDrumActivity) this.value;
                // Fails fast if value is null, before any pad field is read.
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // This screen has 12 pads, not 16. Each tap flips isSwitched and repaints drumPad1 to
                // drumPad12 with the other layout.
                boolean switched = this$05.isSwitched;
                if (switched) {
                    // The flag is cleared before repainting, and each checkNotNull throws on an
                    // unassigned pad. So a missing pad leaves the flag already flipped, with only
                    // the pads before it repainted.
                    this$05.isSwitched = false;
                    ImageView imageView = this$05.drumPad1;
                    Intrinsics.checkNotNull(imageView);
                    imageView.setImageResource(R.drawable.ic_orange_drum_pad);
                    ImageView imageView2 = this$05.drumPad2;
                    Intrinsics.checkNotNull(imageView2);
                    imageView2.setImageResource(R.drawable.ic_blue_drum_pad);
                    ImageView imageView3 = this$05.drumPad3;
                    Intrinsics.checkNotNull(imageView3);
                    imageView3.setImageResource(R.drawable.ic_green_drum_pad);
                    ImageView imageView4 = this$05.drumPad4;
                    Intrinsics.checkNotNull(imageView4);
                    imageView4.setImageResource(R.drawable.ic_green_drum_pad);
                    ImageView imageView5 = this$05.drumPad5;
                    Intrinsics.checkNotNull(imageView5);
                    imageView5.setImageResource(R.drawable.ic_yellow_drum_pad);
                    ImageView imageView6 = this$05.drumPad6;
                    Intrinsics.checkNotNull(imageView6);
                    imageView6.setImageResource(R.drawable.ic_violet_drum_pad);
                    ImageView imageView7 = this$05.drumPad7;
                    Intrinsics.checkNotNull(imageView7);
                    imageView7.setImageResource(R.drawable.ic_violet_drum_pad);
                    ImageView imageView8 = this$05.drumPad8;
                    Intrinsics.checkNotNull(imageView8);
                    imageView8.setImageResource(R.drawable.ic_orange_drum_pad);
                    ImageView imageView9 = this$05.drumPad9;
                    Intrinsics.checkNotNull(imageView9);
                    imageView9.setImageResource(R.drawable.ic_blue_drum_pad);
                    ImageView imageView10 = this$05.drumPad10;
                    Intrinsics.checkNotNull(imageView10);
                    imageView10.setImageResource(R.drawable.ic_green_drum_pad);
                    ImageView imageView11 = this$05.drumPad11;
                    Intrinsics.checkNotNull(imageView11);
                    imageView11.setImageResource(R.drawable.ic_yellow_drum_pad);
                    ImageView imageView12 = this$05.drumPad12;
                    Intrinsics.checkNotNull(imageView12);
                    imageView12.setImageResource(R.drawable.ic_green_drum_pad);
                    return;
                }
                // The two 12-pad layouts share only pad 10, which is green in both; every other
                // pad changes colour on each tap. These use the _drum_pad drawables, not the
                // _drums set used by the kick and party screens.
                this$05.isSwitched = true;
                ImageView imageView13 = this$05.drumPad1;
                Intrinsics.checkNotNull(imageView13);
                imageView13.setImageResource(R.drawable.ic_green_drum_pad);
                ImageView imageView14 = this$05.drumPad2;
                Intrinsics.checkNotNull(imageView14);
                imageView14.setImageResource(R.drawable.ic_yellow_drum_pad);
                ImageView imageView15 = this$05.drumPad3;
                Intrinsics.checkNotNull(imageView15);
                imageView15.setImageResource(R.drawable.ic_blue_drum_pad);
                ImageView imageView16 = this$05.drumPad4;
                Intrinsics.checkNotNull(imageView16);
                imageView16.setImageResource(R.drawable.ic_violet_drum_pad);
                ImageView imageView17 = this$05.drumPad5;
                Intrinsics.checkNotNull(imageView17);
                imageView17.setImageResource(R.drawable.ic_green_drum_pad);
                ImageView imageView18 = this$05.drumPad6;
                Intrinsics.checkNotNull(imageView18);
                imageView18.setImageResource(R.drawable.ic_orange_drum_pad);
                ImageView imageView19 = this$05.drumPad7;
                Intrinsics.checkNotNull(imageView19);
                imageView19.setImageResource(R.drawable.ic_blue_drum_pad);
                ImageView imageView20 = this$05.drumPad8;
                Intrinsics.checkNotNull(imageView20);
                imageView20.setImageResource(R.drawable.ic_violet_drum_pad);
                ImageView imageView21 = this$05.drumPad9;
                Intrinsics.checkNotNull(imageView21);
                imageView21.setImageResource(R.drawable.ic_green_drum_pad);
                ImageView imageView22 = this$05.drumPad10;
                Intrinsics.checkNotNull(imageView22);
                imageView22.setImageResource(R.drawable.ic_green_drum_pad);
                ImageView imageView23 = this$05.drumPad11;
                Intrinsics.checkNotNull(imageView23);
                imageView23.setImageResource(R.drawable.ic_blue_drum_pad);
                ImageView imageView24 = this$05.drumPad12;
                Intrinsics.checkNotNull(imageView24);
                imageView24.setImageResource(R.drawable.ic_violet_drum_pad);
                return;
            case 6:
                HomeScreenActivity this$06 = (HomeScreenActivity) this.value;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Kind 6 only closes the home screen's rate dialog; menuRateDialog must already be
                // set, or checkNotNull throws.
                Dialog dialog = this$06.menuRateDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 7:
                LanguageScreenActivity this$07 = (LanguageScreenActivity) this.value;
                // A null selectedLanguage skips the locale change, but the language step is still
                // marked done and the screen still moves on.
                Language selectedLanguage = this$07.selectedLanguage;
                if (selectedLanguage != null) {
                    LocaleHelper.setLocale(this$07, selectedLanguage.code);
                }
                // Both flags are written with apply(), which updates the in-memory preferences at
                // once and writes to disk in the background, so the next screen can read them
                // straight away.
                SharedPreferences.Editor editor = this$07.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit();
                editor.putBoolean("nativeLanguage", true);
                editor.apply();
                // PreIntroOrLanguage goes into the same MY_PRE file, this time opened with
                // MODE_MULTI_PROCESS instead of MODE_PRIVATE.
                this$07.getSharedPreferences("MY_PRE", Context.MODE_MULTI_PROCESS).edit().putBoolean("PreIntroOrLanguage", true).apply();
                LocaleHelper.refresh(this$07);
                // Returning to the home screen when opened from it, otherwise continuing to the intro.
                if (Intrinsics.areEqual(this$07.startScreen, "MainActivity")) {
                    this$07.startActivity(new Intent(this$07, HomeScreenActivity.class));
                    this$07.finish();
                } else {
                    // Any startScreen other than "MainActivity", null included, takes this branch.
                    // Both branches finish this screen, so Back does not return to it.
                    this$07.startActivity(new Intent(this$07, IntroScreenActivity.class));
                    this$07.finish();
                }
                return;
            case 8:
                // Kind 8 handles loop pad 16 and chooses one of three delayed tasks from leadState
                // and whether leadPlayer is playing.
                LoopPageFragment this$08 = (LoopPageFragment) this.value;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // Set on every tap, whichever branch follows.
                GlobalFlags.padClicked = true;
                LinearLayout linearLayout = this$08.getLoopLayout16();
                // A fresh Handler replaces handler16 on each tap. Built with no Looper argument on
                // the click thread, it posts back to the main thread's Looper.
                this$08.setHandler16(new Handler());
                // Worked cases: any leadState other than 4 posts LoopStartRunnable. leadState 4
                // with leadPlayer playing posts LoopStopRunnable. leadState 4 with leadPlayer null
                // or not playing posts BassPadLeadSoundLoader for r_loop16.mp3. All three wait 300
                // ms.
                if (this$08.getLeadState() != 4) {
                    if (linearLayout != null) {
                        // The pad is disabled before the post so further taps are ignored while
                        // the task waits; this listener never re-enables it.
                        linearLayout.setEnabled(false);
                    }
                    Handler handler = this$08.getHandler16();
                    if (handler != null) {
                        handler.postDelayed(new LoopStartRunnable(this$08, linearLayout), 300);
                    }
                }
                else {
                    MediaPlayer mediaPlayer3 = this$08.getLeadPlayer();
                    if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        LoopStopRunnable switchTask = new LoopStopRunnable(this$08, linearLayout, 2);
                        Handler handler2 = this$08.getHandler16();
                        if (handler2 != null) {
                            handler2.postDelayed(switchTask, 300);
                        }
                    }
                    else {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        Handler handler3 = this$08.getHandler16();
                        if (handler3 != null) {
                            handler3.postDelayed(new BassPadLeadSoundLoader(this$08, linearLayout, "MyLoopMusic/r_loop16.mp3", 2), 300);
                        }
                    }
                }
                // ResetPadRunnable goes through its own new Handler with the same 300 ms delay.
                // Because it is posted after the pad task on the same main Looper, it is queued
                // after it.
                new Handler().postDelayed(new ResetPadRunnable(this$08, 16), 300);
                // The visual change is immediate rather than delayed: gifs 13 to 16 are hidden
                // first, then pad 16's text turns white and its gif is shown.
                this$08.hideGifs13To16();
                TextView textView3 = this$08.getBeatText16();
                if (textView3 != null) {
                    TextColorUtil.setTextColor(this$08, R.color.white, textView3);
                }
                ImageView imageView25 = this$08.getGifImage16();
                if (imageView25 != null) {
                    // 0 is View.VISIBLE.
                    imageView25.setVisibility(0);
                    return;
                }
                return;
            default:
                // Every kind outside 0 to 8 lands here. The permission flag is saved as true in
                // dataDJ before the home screen starts and this screen finishes.
                PermissionScreenActivity this$09 = (PermissionScreenActivity) this.value;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                SharedPreferences sharedPreferences2 = this$09.getSharedPreferences("dataDJ", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putBoolean("permission", true);
                editor2.apply();
                this$09.startActivity(new Intent(this$09, HomeScreenActivity.class));
                this$09.finish();
                return;
        }
    }
}
