/*
 * Switches a loop page to a new looping sound from the app's assets. It highlights the tapped
 * layout, replaces the owner's player for the chosen slot with a fresh MediaPlayer, plays the
 * asset on loop, records the new state on the owner, and re-enables the layout. The player fields
 * belong to the owner, so each run releases the previous player before it creates its own.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

/**
 * Starts looping playback of one asset on one of the owner's two players; kind 0 uses beatPlayer
 * and sets beatState, any other kind uses padPlayer and sets padState.
 */
public final class PadSoundStarter implements Runnable {
    public final int kind;
    public final LoopPageFragment owner;
    public final LinearLayout layout;
    /**
     * This is a path inside the app's assets opened with AssetManager.openFd, which works only for
     * assets stored uncompressed.
     */
    public final String assetPath;

    public PadSoundStarter(LoopPageFragment loopPadActivity, LinearLayout linearLayout, String assetPath, int kind) {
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
                LoopPageFragment loopPadActivity = this.owner;
                String str = this.assetPath;
                View view2 = view;
                if (view2 != null) {
                    // The background is set before loading, so the highlight shows even if
                    // playback fails.
                    view2.setBackgroundResource(R.drawable.ic_beat_select);
                }
                try {
                    MediaPlayer mediaPlayer = loopPadActivity.getBeatPlayer();
                    // Only a player that is playing is stopped and reset; the old player is then
                    // released before the field is overwritten with a new one.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (mediaPlayer != null) mediaPlayer.release();
                    // The new player is stored on the owner before it is configured, and each
                    // later step reads it back through the getter.
                    loopPadActivity.setBeatPlayer(new MediaPlayer());
                    Context context = loopPadActivity.getBeatMakerActivity();
                    // openFd returns a descriptor with an offset and a length because the asset
                    // sits inside the app package, and setDataSource needs all three.
                    AssetFileDescriptor openFd = context.getAssets().openFd(str);
                    MediaPlayer mediaPlayer4 = loopPadActivity.getBeatPlayer();
                    mediaPlayer4.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    // setDataSource lets the caller close the descriptor once it returns.
                    openFd.close();
                    MediaPlayer mediaPlayer5 = loopPadActivity.getBeatPlayer();
                    // prepare() blocks until the player is ready and runs on whatever thread calls
                    // run().
                    mediaPlayer5.prepare();
                    MediaPlayer mediaPlayer6 = loopPadActivity.getBeatPlayer();
                    mediaPlayer6.setLooping(true);
                    MediaPlayer mediaPlayer7 = loopPadActivity.getBeatPlayer();
                    mediaPlayer7.start();
                    // An exception at any earlier step skips this state update, prints the stack
                    // trace and goes on to re-enable the layout.
                    loopPadActivity.setBeatState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view2 != null) {
                    // The layout is re-enabled whether or not playback started.
                    view2.setEnabled(true);
                }
                return;
            }
            default: {
                View view = this.layout;
                LoopPageFragment loopPadActivity = this.owner;
                String str = this.assetPath;
                View view2 = view;
                if (view2 != null) {
                    // The pad slot uses its own highlight drawable and otherwise follows the same
                    // steps as kind 0.
                    view2.setBackgroundResource(R.drawable.ic_padd_select);
                }
                try {
                    MediaPlayer mediaPlayer = loopPadActivity.getPadPlayer();
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    // Any existing player is released, playing or not, before setPadPlayer
                    // replaces it.
                    if (mediaPlayer != null) mediaPlayer.release();
                    loopPadActivity.setPadPlayer(new MediaPlayer());
                    Context context = loopPadActivity.getBeatMakerActivity();
                    AssetFileDescriptor openFd = context.getAssets().openFd(str);
                    MediaPlayer mediaPlayer4 = loopPadActivity.getPadPlayer();
                    // Each pad-player step is guarded against a null getter result.
                    if (mediaPlayer4 != null) {
                        mediaPlayer4.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    }
                    openFd.close();
                    MediaPlayer mediaPlayer5 = loopPadActivity.getPadPlayer();
                    if (mediaPlayer5 != null) {
                        mediaPlayer5.prepare();
                    }
                    MediaPlayer mediaPlayer6 = loopPadActivity.getPadPlayer();
                    if (mediaPlayer6 != null) {
                        mediaPlayer6.setLooping(true);
                    }
                    MediaPlayer mediaPlayer7 = loopPadActivity.getPadPlayer();
                    if (mediaPlayer7 != null) {
                        mediaPlayer7.start();
                    }
                    loopPadActivity.setPadState(3);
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
