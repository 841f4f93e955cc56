/*
 * One click listener serves many screens. The int type given at construction picks a switch
 * branch, and that branch casts target to the class it expects, so a mismatched pair throws
 * ClassCastException on click. The branches rename a saved track, go back, replay a drum sample
 * through a fresh MediaPlayer, open a drum screen, play a pad, dismiss a dialog, drive loop pad 18
 * after a 300 ms delay, show a toast, or check permissions. Every type outside 0 to 10 runs the
 * permission branch.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTAcousticDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSmartDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumsActivity;
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity;
import com.quatanix.djay.musicmaker.kt.ui.loop.KTBeatMakerActivity;
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;
import com.quatanix.djay.musicmaker.kt.ui.per.PermissionScreenActivity;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * The declared type is only a shared supertype; each branch casts it to the concrete class it
     * needs.
     */
    public final View.OnCreateContextMenuListener target;
    /**
     * Values 0 to 10 have their own cases; every other value, negative ones included, runs the
     * permission check in default.
     */
    public final int type;

    public ClickDispatcher3(View.OnCreateContextMenuListener target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RenameDialog dialog = (RenameDialog) target;
                // Spaces at the ends are trimmed, so "  beat " becomes "beat"; an empty result is
                // still applied as the new name.
                String trim = dialog.nameInput.getText().toString().trim();
                MusicActivityCallback callback = (MusicActivityCallback) dialog.callback;
                // The holder, adapter, position and activity come from the dialog's callback, so
                // dialog.callback must be a MusicActivityCallback.
                KTMyMusicActivity.MusicAdapter.MusicViewHolder customViewHolder = callback.holder;
                KTMyMusicActivity.MusicAdapter musicAdapter = callback.adapter;
                int i = callback.position;
                KTMyMusicActivity kTMyMusicActivity = callback.activity;
                Intrinsics.checkNotNullParameter(customViewHolder, "$customViewHolder");
                Intrinsics.checkNotNullParameter(musicAdapter, "this$0");
                Intrinsics.checkNotNullParameter(kTMyMusicActivity, "this$1");
                // The visible title and the adapter's fileNames entry both change; position must
                // be a valid index into fileNames, or set throws.
                customViewHolder.titleView.setText(trim);
                musicAdapter.fileNames.set(i, trim);
                // The dialog is closed only after the new name is stored.
                Dialog dialog2 = kTMyMusicActivity.renameDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
            case 1:
                KTAcousticDrumActivity kTAcousticDrumActivity = (KTAcousticDrumActivity) target;
                kTAcousticDrumActivity.onBackPressed();
                return;
            case 2:
                KTElectricDrumActivity kTElectricDrumActivity = (KTElectricDrumActivity) target;
                // Any earlier tom player is stopped and released before a new one replaces it, so
                // repeated taps restart the sample instead of stacking players.
                MediaPlayer mediaPlayer = kTElectricDrumActivity.tom1Player;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    kTElectricDrumActivity.tom1Player.release();
                }
                MediaPlayer create = MediaPlayer.create(kTElectricDrumActivity, R.raw.atom1);
                kTElectricDrumActivity.tom1Player = create;
                // The new player uses the activity's current volume on both channels before it
                // starts.
                float f = kTElectricDrumActivity.volume;
                create.setVolume(f, f);
                kTElectricDrumActivity.tom1Player.start();
                return;
            case 3:
                KTLaunchpadsActivity kTLaunchpadsActivity = (KTLaunchpadsActivity) target;
                Intrinsics.checkNotNullParameter(kTLaunchpadsActivity, "this$0");
                kTLaunchpadsActivity.openDrumScreen(2);
                return;
            case 4:
                KTSmartDrumActivity kTSmartDrumActivity = (KTSmartDrumActivity) target;
                Intrinsics.checkNotNullParameter(kTSmartDrumActivity, "this$0");
                // This is the same restart pattern as the tom, but the old crash player's field is
                // also cleared before the new player is created, set to the volume and started.
                MediaPlayer mediaPlayer2 = kTSmartDrumActivity.crash02Player;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                    MediaPlayer mediaPlayer3 = kTSmartDrumActivity.crash02Player;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    mediaPlayer3.release();
                    kTSmartDrumActivity.crash02Player = null;
                }
                kTSmartDrumActivity.crash02Player = MediaPlayer.create(kTSmartDrumActivity, R.raw.crash02);
                MediaPlayer mediaPlayer4 = kTSmartDrumActivity.crash02Player;
                Intrinsics.checkNotNull(mediaPlayer4);
                float f2 = kTSmartDrumActivity.volume;
                mediaPlayer4.setVolume(f2, f2);
                MediaPlayer mediaPlayer5 = kTSmartDrumActivity.crash02Player;
                Intrinsics.checkNotNull(mediaPlayer5);
                mediaPlayer5.start();
                return;
            case 5:
                KTDrumActivity kTDrumActivity = (KTDrumActivity) target;
                Intrinsics.checkNotNullParameter(kTDrumActivity, "this$0");
                // Pad 11 is played at once, without the 300 ms delay that the loop pads use.
                kTDrumActivity.playPad(11);
                return;
            case 6:
                KTDrumsActivity kTDrumsActivity = (KTDrumsActivity) target;
                Intrinsics.checkNotNullParameter(kTDrumsActivity, "this$0");
                kTDrumsActivity.onBackPressed();
                return;
            case 7:
                Dialog dialog3 = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                dialog3.dismiss();
                return;
            case 8:
                KTBeatMakerActivity kTBeatMakerActivity = (KTBeatMakerActivity) target;
                Intrinsics.checkNotNullParameter(kTBeatMakerActivity, "this$0");
                kTBeatMakerActivity.onBackPressed();
                return;
            case 9:
                LoopPageFragment loopPadActivity = (LoopPageFragment) target;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                // Sets the shared active flag, as the loop pad and share handlers also do.
                GlobalFlags.active = true;
                LinearLayout loop18Layout = loopPadActivity.getLoopLayout18();
                // Each tap replaces handler18 with a fresh Handler, and the delayed pad task below
                // is posted on that one.
                loopPadActivity.setHandler18(new Handler());
                // There are three paths. Any arp state but 2 posts a LoopStartTask for loop 18. In
                // state 2, a playing arp player gets a RunnableWrapper of kind 4, and an idle or
                // null one gets a SoundPadRunnable.
                if (loopPadActivity.getArpState() != 2) {
                    // On every path the pad layout is disabled before the task is posted, so it
                    // does not respond to clicks while the 300 ms delay runs.
                    if (loop18Layout != null) {
                        loop18Layout.setEnabled(false);
                    }
                    LoopStartTask loopStartTask = new LoopStartTask(loopPadActivity, loop18Layout, "MyLoopMusic/r_loop18.mp3", 0);
                    Handler handler = loopPadActivity.getHandler18();
                    if (handler != null) {
                        handler.postDelayed(loopStartTask, 300L);
                    }
                } else {
                    MediaPlayer mediaPlayer6 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer6 != null && mediaPlayer6.isPlaying()) {
                        if (loop18Layout != null) {
                            loop18Layout.setEnabled(false);
                        }
                        RunnableWrapper runnableWrapper = new RunnableWrapper(4, loopPadActivity, loop18Layout);
                        Handler handler2 = loopPadActivity.getHandler18();
                        if (handler2 != null) {
                            handler2.postDelayed(runnableWrapper, 300L);
                        }
                    } else {
                        if (loop18Layout != null) {
                            loop18Layout.setEnabled(false);
                        }
                        SoundPadRunnable loopPlayTask = new SoundPadRunnable(loopPadActivity, "MyLoopMusic/r_loop18.mp3", 0, loop18Layout);
                        Handler handler3 = loopPadActivity.getHandler18();
                        if (handler3 != null) {
                            handler3.postDelayed(loopPlayTask, 300L);
                        }
                    }
                }
                // The reset for pad 18 goes on its own new Handler with the same delay. It runs
                // only after this onClick returns, so the gif and label changes below happen
                // first.
                new Handler().postDelayed(new ResetPadRunnable(loopPadActivity, 18), 300L);
                // Gifs 17 to 20 are hidden, then pad 18's label turns white and only its gif is
                // shown again.
                loopPadActivity.hideGifs17To20();
                TextView loop18Label = loopPadActivity.getBeatText18();
                if (loop18Label != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.white, loop18Label);
                }
                ImageView loop18Icon = loopPadActivity.getGifImage18();
                if (loop18Icon != null) {
                    // 0 is View.VISIBLE.
                    loop18Icon.setVisibility(0);
                    return;
                }
                return;
            case 10:
                CreatePlaylistFragment createPlaylistFragment = (CreatePlaylistFragment) target;
                Intrinsics.checkNotNullParameter(createPlaylistFragment, "this$0");
                // This branch only shows a message.
                Toast.makeText(createPlaylistFragment.requireContext(), R.string.msg_sample_does_not_action, Toast.LENGTH_SHORT).show();
                return;
            default:
                PermissionScreenActivity permissionScreenActivity = (PermissionScreenActivity) target;
                Intrinsics.checkNotNullParameter(permissionScreenActivity, "this$0");
                // Starts false and becomes true only when every required permission is already
                // granted.
                boolean permissionsGranted = false;
                // On API 33 and later the per-media READ_MEDIA permissions plus RECORD_AUDIO are
                // checked. Older versions check the external storage permissions plus
                // RECORD_AUDIO.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if ((ContextCompat.checkSelfPermission(permissionScreenActivity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(permissionScreenActivity, "android.permission.READ_MEDIA_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        if ((ContextCompat.checkSelfPermission(permissionScreenActivity, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(permissionScreenActivity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                            permissionsGranted = true;
                        }
                    }
                    // When everything is granted, the go button becomes fully opaque and enabled
                    // and the tick is shown. Otherwise a request is made, and its result reaches
                    // the activity's permission callback with code 1111.
                    if (permissionsGranted) {
                        View view2 = permissionScreenActivity.goButton;
                        Intrinsics.checkNotNull(view2);
                        view2.setAlpha(1.0f);
                        TextView textView = permissionScreenActivity.goButton;
                        Intrinsics.checkNotNull(textView);
                        textView.setEnabled(true);
                        ImageView imageView = permissionScreenActivity.tickImage;
                        Intrinsics.checkNotNull(imageView);
                        imageView.setVisibility(0);
                        return;
                    }
                    // All four permissions are requested together, even those already granted.
                    ActivityCompat.requestPermissions(permissionScreenActivity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.RECORD_AUDIO"}, 1111);
                    return;
                }
                if ((ContextCompat.checkSelfPermission(permissionScreenActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) && ContextCompat.checkSelfPermission(permissionScreenActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(permissionScreenActivity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted = true;
                    }
                }
                if (permissionsGranted) {
                    View view3 = permissionScreenActivity.goButton;
                    Intrinsics.checkNotNull(view3);
                    view3.setAlpha(1.0f);
                    TextView textView2 = permissionScreenActivity.goButton;
                    Intrinsics.checkNotNull(textView2);
                    textView2.setEnabled(true);
                    ImageView imageView2 = permissionScreenActivity.tickImage;
                    Intrinsics.checkNotNull(imageView2);
                    imageView2.setVisibility(0);
                    return;
                }
                // This uses the same request code 1111 as the newer-API path, so the activity's
                // result handling sees one code from either path.
                ActivityCompat.requestPermissions(permissionScreenActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, 1111);
                return;
        }
    }
}
