package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

/**
 * Starts looping playback of one asset on one of the owner's two players; kind 0 uses loopPlayer
 * and sets loopState, any other kind uses padPlayer and sets padState.
 */
public final class PadSoundStarter implements Runnable {
    public final int kind;
    public final LoopPadActivity owner;
    public final LinearLayout layout;
    public final String assetPath;

    public PadSoundStarter(LoopPadActivity loopPadActivity, LinearLayout linearLayout, String assetPath, int kind) {
        this.kind = kind;
        this.owner = loopPadActivity;
        this.layout = linearLayout;
        this.assetPath = assetPath;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                View view = this.layout;
                LoopPadActivity loopPadActivity = this.owner;
                String str = this.assetPath;
                View view2 = view;
                if (view2 != null) {
                    // The background changes before loading starts and is not reverted if loading
                    // fails.
                    view2.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                try {
                    MediaPlayer mediaPlayer = loopPadActivity.loopPlayer;
                    // Only a player that is playing is stopped and reset before the field is
                    // overwritten with a new one.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    loopPadActivity.loopPlayer = new MediaPlayer();
                    Context context = loopPadActivity.activityContext;
                    // A missing asset throws here and lands in the catch, so the new player stays
                    // without a data source and the state field keeps its old value.
                    AssetFileDescriptor openFd = context.getAssets().openFd(str);
                    MediaPlayer mediaPlayer4 = loopPadActivity.loopPlayer;
                    // Offset and length are required because the asset descriptor points into the
                    // whole package file, not only into this asset.
                    mediaPlayer4.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    // Closing right after setDataSource is allowed because the player keeps its
                    // own reference to the file descriptor.
                    openFd.close();
                    MediaPlayer mediaPlayer5 = loopPadActivity.loopPlayer;
                    // prepare() is synchronous, so this blocks the calling thread until the file
                    // is ready.
                    mediaPlayer5.prepare();
                    MediaPlayer mediaPlayer6 = loopPadActivity.loopPlayer;
                    mediaPlayer6.setLooping(true);
                    MediaPlayer mediaPlayer7 = loopPadActivity.loopPlayer;
                    mediaPlayer7.start();
                    // Reached only if every step above succeeded.
                    loopPadActivity.loopState = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The view is re-enabled whether or not playback started, so a failed load never
                // leaves the pad disabled.
                if (view2 != null) {
                    view2.setEnabled(true);
                }
                return;
            }
            default: {
                View view = this.layout;
                LoopPadActivity loopPadActivity = this.owner;
                String str = this.assetPath;
                View view2 = view;
                if (view2 != null) {
                    view2.setBackgroundResource(R.drawable.ic_padd_select);
                }
                try {
                    MediaPlayer mediaPlayer = loopPadActivity.padPlayer;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    loopPadActivity.padPlayer = new MediaPlayer();
                    Context context = loopPadActivity.activityContext;
                    AssetFileDescriptor openFd = context.getAssets().openFd(str);
                    MediaPlayer mediaPlayer4 = loopPadActivity.padPlayer;
                    if (mediaPlayer4 != null) {
                        mediaPlayer4.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    }
                    openFd.close();
                    MediaPlayer mediaPlayer5 = loopPadActivity.padPlayer;
                    if (mediaPlayer5 != null) {
                        mediaPlayer5.prepare();
                    }
                    MediaPlayer mediaPlayer6 = loopPadActivity.padPlayer;
                    if (mediaPlayer6 != null) {
                        mediaPlayer6.setLooping(true);
                    }
                    MediaPlayer mediaPlayer7 = loopPadActivity.padPlayer;
                    if (mediaPlayer7 != null) {
                        mediaPlayer7.start();
                    }
                    // Reached only if no step threw; on failure padState keeps its previous value.
                    loopPadActivity.padState = 3;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view2 != null) {
                    view2.setEnabled(true);
                }
                return;
            }
        }
    }
}
