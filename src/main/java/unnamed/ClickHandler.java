/*
 * Handles clicks for ten different screens. The kind given at construction picks the branch, and
 * target holds the screen or fragment that branch casts to. The branches delete a file picked in a
 * dialog, replay one-shot drum sounds, toggle a song or open the song picker, open drum, home or
 * previous screens, start a loop pad, or show a notice. Kinds 0 to 8 are matched exactly, and
 * every other value falls to the album library branch. Most branches read or write the target's
 * own fields, and kinds 6 and 7 also write the shared GlobalFlags.canShowAd.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTHipHopDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTSearchLibraryActivity;

import java.io.File;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;


    public ClickHandler(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int id = this.kind;
        switch (id) {
            case 0:
                KTStageActivity kTStageActivity = (KTStageActivity) this.target;
                // The dialog is dismissed before the delete. The file comes from the clicked
                // view's tag, so that view must carry a File tag or the cast fails. The toast
                // reports whether File.delete returned true.
                kTStageActivity.dismissDialog(2);
                File file = (File) view.getTag();
                if (file.delete()) {
                    Toast.makeText(kTStageActivity, kTStageActivity.getResources().getString(R.string.toast_file_deleted), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(kTStageActivity, kTStageActivity.getResources().getString(R.string.toast_file_not_deleted), Toast.LENGTH_LONG).show();
                }
                return;
            case 1:
                KTElectricDrumActivity kTElectricDrumActivity = (KTElectricDrumActivity) this.target;
                // Each press stops and releases the previous closed hi-hat player before creating
                // a new one, so fast taps restart the sound instead of stacking players. Both
                // channels take the activity's volume.
                MediaPlayer mediaPlayer1 = kTElectricDrumActivity.hihatClosePlayer;
                if (mediaPlayer1 != null) {
                    mediaPlayer1.stop();
                    kTElectricDrumActivity.hihatClosePlayer.release();
                }
                kTElectricDrumActivity.hihatClosePlayer = MediaPlayer.create(kTElectricDrumActivity, R.raw.ahhatclose);
                kTElectricDrumActivity.hihatClosePlayer.setVolume(kTElectricDrumActivity.volume, kTElectricDrumActivity.volume);
                kTElectricDrumActivity.hihatClosePlayer.start();
                return;
            case 2:
                KTHipHopDrumActivity kTHipHopDrumActivity = (KTHipHopDrumActivity) this.target;
                // Works as a toggle: a playing song is stopped and the icon goes back to play;
                // otherwise the song picker opens with request code 0.
                if (kTHipHopDrumActivity.songPlayer.isPlaying()) {
                    kTHipHopDrumActivity.songPlayer.stop();
                    kTHipHopDrumActivity.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
                    return;
                }
                kTHipHopDrumActivity.startActivityForResult(new Intent(kTHipHopDrumActivity, KTSongPickerActivity.class), 0);
                return;
            case 3:
                KTLaunchpadsActivity kTLaunchpadsActivity = (KTLaunchpadsActivity) this.target;
                Intrinsics.checkNotNullParameter(kTLaunchpadsActivity, "this$0");
                kTLaunchpadsActivity.openDrumScreen(8);
                return;
            case 4:
                KTSmartDrumActivity kTSmartDrumActivity = (KTSmartDrumActivity) this.target;
                Intrinsics.checkNotNullParameter(kTSmartDrumActivity, "this$0");
                // Same restart pattern as kind 1, but the field is set to null after release.
                // MediaPlayer.create returns null on failure, and checkNotNull then throws.
                MediaPlayer mediaPlayer2 = kTSmartDrumActivity.clapPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                    MediaPlayer mediaPlayer3 = kTSmartDrumActivity.clapPlayer;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    mediaPlayer3.release();
                    kTSmartDrumActivity.clapPlayer = null;
                }
                kTSmartDrumActivity.clapPlayer = MediaPlayer.create(kTSmartDrumActivity, R.raw.clap);
                MediaPlayer mediaPlayer4 = kTSmartDrumActivity.clapPlayer;
                Intrinsics.checkNotNull(mediaPlayer4);
                float f = kTSmartDrumActivity.volume;
                mediaPlayer4.setVolume(f, f);
                MediaPlayer mediaPlayer5 = kTSmartDrumActivity.clapPlayer;
                Intrinsics.checkNotNull(mediaPlayer5);
                mediaPlayer5.start();
                return;
            case 5:
                KTDrumActivity kTDrumActivity = (KTDrumActivity) this.target;
                Intrinsics.checkNotNullParameter(kTDrumActivity, "this$0");
                kTDrumActivity.playPad(5);
                return;
            case 6:
                LoopPageFragment loopPadActivity = (LoopPageFragment) this.target;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                // Kind 6 allows ads and replaces handler6 with a new Handler. Each of its paths
                // disables the loop layout before posting its task 300 ms later.
                GlobalFlags.canShowAd = true;
                LinearLayout linearLayout = loopPadActivity.getLoopLayout6();
                loopPadActivity.setHandler6(new Handler());
                // In bass state 2, the r_loop6 sound is started if the bass player is null or
                // idle, and stopped if it is playing. Any other state posts a SamplePlayTask for
                // the same file.
                if (loopPadActivity.getBassState() == 2) {
                    MediaPlayer mediaPlayer6 = loopPadActivity.getBassPlayer();
                    if (mediaPlayer6 == null || !mediaPlayer6.isPlaying()) {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        Handler handler = loopPadActivity.getHandler6();
                        if (handler != null) {
                            handler.postDelayed(new BassBeatSoundLoader(loopPadActivity, linearLayout, "MyLoopMusic/r_loop6.mp3", 0), 300L);
                        }
                    } else {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(false);
                        }
                        Handler handler2 = loopPadActivity.getHandler6();
                        if (handler2 != null) {
                            handler2.postDelayed(new LoopStopRunnable(loopPadActivity, linearLayout, 0), 300L);
                        }
                    }
                } else {
                    if (linearLayout != null) {
                        linearLayout.setEnabled(false);
                    }
                    Handler handler3 = loopPadActivity.getHandler6();
                    if (handler3 != null) {
                        handler3.postDelayed(new SamplePlayTask(loopPadActivity, linearLayout, "MyLoopMusic/r_loop6.mp3", 0), 300L);
                    }
                }
                // Posted on its own Handler, not handler6, so it runs 300 ms later whichever of
                // the three tasks was chosen.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity, 6), 300L);
                // Visual updates run at once, before the delayed tasks: after hideGifs5To8, this
                // pad's text turns white and its gif becomes visible. Null views are skipped.
                loopPadActivity.hideGifs5To8();
                TextView textView = loopPadActivity.getBeatText6();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.white, textView);
                }
                ImageView imageView = loopPadActivity.getGifImage6();
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 7:
                KTDJMixerActivity kTDJMixerActivity = (KTDJMixerActivity) this.target;
                Intrinsics.checkNotNullParameter(kTDJMixerActivity, "this$0");

                // canShowAd is only turned on here, either once the mixer was used or once 20000
                // ms (20 s) have passed since exitTimerStart. A value that is already true stays
                // true.
                if (!GlobalFlags.canShowAd) {

                        if (kTDJMixerActivity.openRate) {
                            GlobalFlags.canShowAd = true;
                        } else if (System.currentTimeMillis() - kTDJMixerActivity.exitTimerStart >= 20000) {
                            GlobalFlags.canShowAd = true;
                        }

                }


                // Home is started first, then the static releaseAllPlayers call runs. canShowAd
                // has already been settled above.
                kTDJMixerActivity.startActivity(new Intent(kTDJMixerActivity, HomeScreenActivity.class));
                KTDJMixerActivity.releaseAllPlayers();
                return;
            case 8:
                KTSearchLibraryActivity kTSearchLibraryActivity = (KTSearchLibraryActivity) this.target;
                Intrinsics.checkNotNullParameter(kTSearchLibraryActivity, "this$0");
                kTSearchLibraryActivity.onBackPressed();
                return;
            default:
                // Kinds above 8, or below 0, land here and only show a short notice.
                AlbumLibraryFragment albumLibraryFragment = (AlbumLibraryFragment) this.target;
                Intrinsics.checkNotNullParameter(albumLibraryFragment, "this$0");
                Toast.makeText(albumLibraryFragment.requireContext(), R.string.msg_sample_does_not_action, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
