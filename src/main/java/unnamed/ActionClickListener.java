/*
 * Routes a click to one of six behaviours picked by the integer kind given at construction,
 * casting the stored target to the class that kind expects. Kinds 0 and 1 act on dialogs, and
 * kinds 2 to 4 act on drum screens: they swap pad images, stop a kick-drum song or open a song
 * picker, and toggle a party-drum song. Any other kind starts or stops the fourteenth loop pad on
 * a LoopPageFragment. A kind paired with a target of the wrong class throws ClassCastException on
 * the first click.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTKickDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTPartyDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch case and is fixed for the listener's life, so one instance always
     * performs the same action.
     */
    public final int kind;
    /**
     * Typed only as a shared interface, so each case casts it to its real class; the kind and the
     * target must be chosen together.
     */
    public final View.OnCreateContextMenuListener target;

    public ActionClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 4 have their own cases. Any other value, not only 5, falls through to the
        // LoopPageFragment branch.
        switch (this.kind) {
            case 0:
                ((NavigationMenuDialog) this.target).action.perform();
                return;
            case 1:
                // The target must be a Dialog for this kind, and the click only dismisses it.
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            case 2:
                KTElectricDrumActivity kTElectricDrumActivity = (KTElectricDrumActivity) this.target;
                // isSwitched is a boxed Boolean, so it must be set before the first click or
                // booleanValue() throws. Each click flips it and swaps the sixteen pad images. The
                // two image sets differ only at labels 1, 2, 5, 12, 13 and 15.
                if (kTElectricDrumActivity.isSwitched.booleanValue()) {
                    // The false branch shows one image set and the true branch the other, so after
                    // each click the flag matches the set on screen.
                    kTElectricDrumActivity.isSwitched = Boolean.FALSE;
                    kTElectricDrumActivity.label1.setImageResource(R.drawable.ic_orange_drums);
                    kTElectricDrumActivity.label2.setImageResource(R.drawable.ic_blue_drums);
                    kTElectricDrumActivity.label3.setImageResource(R.drawable.ic_green_drums);
                    kTElectricDrumActivity.label4.setImageResource(R.drawable.ic_yellow_drums);
                    kTElectricDrumActivity.label5.setImageResource(R.drawable.ic_green_drums);
                    kTElectricDrumActivity.label6.setImageResource(R.drawable.ic_yellow_drums);
                    kTElectricDrumActivity.label7.setImageResource(R.drawable.ic_violet_drums);
                    kTElectricDrumActivity.label8.setImageResource(R.drawable.ic_orange_drums);
                    kTElectricDrumActivity.label9.setImageResource(R.drawable.ic_violet_drums);
                    kTElectricDrumActivity.label10.setImageResource(R.drawable.ic_orange_drums);
                    kTElectricDrumActivity.label11.setImageResource(R.drawable.ic_blue_drums);
                    kTElectricDrumActivity.label12.setImageResource(R.drawable.ic_yellow_drums);
                    kTElectricDrumActivity.label13.setImageResource(R.drawable.ic_green_drums);
                    kTElectricDrumActivity.label14.setImageResource(R.drawable.ic_yellow_drums);
                    kTElectricDrumActivity.label15.setImageResource(R.drawable.ic_green_drums);
                    kTElectricDrumActivity.label16.setImageResource(R.drawable.ic_orange_drums);
                    return;
                }
                kTElectricDrumActivity.isSwitched = Boolean.TRUE;
                kTElectricDrumActivity.label1.setImageResource(R.drawable.ic_blue_drums);
                kTElectricDrumActivity.label2.setImageResource(R.drawable.ic_violet_drums);
                kTElectricDrumActivity.label3.setImageResource(R.drawable.ic_green_drums);
                kTElectricDrumActivity.label4.setImageResource(R.drawable.ic_yellow_drums);
                kTElectricDrumActivity.label5.setImageResource(R.drawable.ic_orange_drums);
                kTElectricDrumActivity.label6.setImageResource(R.drawable.ic_yellow_drums);
                kTElectricDrumActivity.label7.setImageResource(R.drawable.ic_violet_drums);
                kTElectricDrumActivity.label8.setImageResource(R.drawable.ic_orange_drums);
                kTElectricDrumActivity.label9.setImageResource(R.drawable.ic_violet_drums);
                kTElectricDrumActivity.label10.setImageResource(R.drawable.ic_orange_drums);
                kTElectricDrumActivity.label11.setImageResource(R.drawable.ic_blue_drums);
                kTElectricDrumActivity.label12.setImageResource(R.drawable.ic_blue_drums);
                kTElectricDrumActivity.label13.setImageResource(R.drawable.ic_violet_drums);
                kTElectricDrumActivity.label14.setImageResource(R.drawable.ic_yellow_drums);
                kTElectricDrumActivity.label15.setImageResource(R.drawable.ic_blue_drums);
                kTElectricDrumActivity.label16.setImageResource(R.drawable.ic_orange_drums);
                return;
            case 3:
                KTKickDrumActivity kTKickDrumActivity = (KTKickDrumActivity) this.target;
                // stop() puts a MediaPlayer in the Stopped state, from which it cannot start
                // without a new prepare. The next click finds nothing playing and opens the song
                // picker rather than resuming.
                if (kTKickDrumActivity.mp.isPlaying()) {
                    kTKickDrumActivity.mp.stop();
                    kTKickDrumActivity.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
                    return;
                }
                Intent songPicker = new Intent(kTKickDrumActivity, KTSongPickerActivity.class);
                // The picker's result is delivered to this activity's onActivityResult under
                // REQUEST_PICK_SONG; this click only launches the picker.
                kTKickDrumActivity.startActivityForResult(songPicker, KTKickDrumActivity.REQUEST_PICK_SONG);
                return;
            case 4:
                KTPartyDrumActivity kTPartyDrumActivity = (KTPartyDrumActivity) this.target;
                // Three outcomes. A playing song is paused and keeps its position, so a later
                // start resumes it. A prepared idle song starts and shows the pause icon. With no
                // prepared song, a toast asks for one.
                if (kTPartyDrumActivity.songPlayer.isPlaying()) {
                    kTPartyDrumActivity.songPlayer.pause();
                    kTPartyDrumActivity.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
                    return;
                } else if (kTPartyDrumActivity.isPrepared) {
                    kTPartyDrumActivity.songPlayer.start();
                    kTPartyDrumActivity.playSongButton.setImageResource(R.drawable.ic_pause_music_drums);
                    return;
                } else {
                    Toast.makeText(kTPartyDrumActivity, R.string.Please_Select_Spark_Song, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Only pad 14 of the loop page is handled in this case.
                LoopPageFragment loopPadActivity = (LoopPageFragment) this.target;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                LinearLayout linearLayout = loopPadActivity.getLoopLayout14();
                // A fresh Handler replaces handler14 on every click and is bound to the looper of
                // the clicking thread. Runnables already posted to an earlier handler are not
                // removed by this.
                loopPadActivity.setHandler14(new Handler());
                // Only leadState 2 with a playing leadPlayer schedules the stop task; every other
                // case schedules the loop start. For example, leadState 0 starts the loop,
                // leadState 2 with a null player starts it, and leadState 2 with a playing player
                // stops it.
                if (loopPadActivity.getLeadState() != 2) {
                    if (linearLayout != null) {
                        // Disabling the pad before posting means a disabled view ignores further
                        // taps during the 300 ms wait, so repeated taps cannot queue extra tasks.
                        linearLayout.setEnabled(false);
                    }
                    LoopStartRunnable loopLoadRunnable = new LoopStartRunnable(loopPadActivity, linearLayout, "MyLoopMusic/r_loop14.mp3", 1);
                    Handler handler = loopPadActivity.getHandler14();
                    if (handler != null) {
                        handler.postDelayed(loopLoadRunnable, 300L);
                    }
                } else {
                    MediaPlayer mediaPlayer = loopPadActivity.getLeadPlayer();
                    if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        // Same start task and asset path as the branch above; a lead player that
                        // is not playing is treated like any other state.
                        LoopStartRunnable loopStartRunnable = new LoopStartRunnable(loopPadActivity, linearLayout, "MyLoopMusic/r_loop14.mp3", 1);
                        Handler handler2 = loopPadActivity.getHandler14();
                        if (handler2 != null) {
                            handler2.postDelayed(loopStartRunnable, 300L);
                        }
                    } else {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        // Stop task for the playing lead loop, posted with the same 300 ms delay
                        // as the start task.
                        StopPlaybackTask stopPlaybackTask = new StopPlaybackTask(loopPadActivity, linearLayout, 1);
                        Handler handler3 = loopPadActivity.getHandler14();
                        if (handler3 != null) {
                            handler3.postDelayed(stopPlaybackTask, 300L);
                        }
                    }
                }
                // Posted after the start or stop task, with the same delay and on the same looper,
                // so it runs after that task. Its own Handler keeps it apart from handler14.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity, 14), 300L);
                loopPadActivity.hideGifs13To16();
                // Beat label 14 is set to white and gif 14 is shown only after hideGifs13To16 has
                // run, so the last visibility set on gif 14 here is VISIBLE.
                TextView textView = loopPadActivity.getBeatText14();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.white, textView);
                }
                ImageView imageView = loopPadActivity.getGifImage14();
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
