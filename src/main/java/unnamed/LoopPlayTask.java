/*
 * Swaps one of the fragment's two loop players for a new looping MediaPlayer fed from an app
 * asset. Both branches follow the same order: highlight the pad, release the old player, store a
 * new one, read the asset through an AssetFileDescriptor, prepare synchronously, set looping,
 * start, then record the new state. Any exception in that sequence is printed and skipped, so the
 * pad is re-enabled whether or not playback began.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

/**
 * Loads an asset into a looping MediaPlayer and starts it. Kind 0 uses arpPlayer and sets
 * arpState to 1. Any other kind uses beatPlayer and sets beatState to 3.
 */
public final class LoopPlayTask implements Runnable {
    public final int kind;
    public final LoopPageFragment owner;
    /**
     * May be null, so every use is null-checked.
     */
    public final LinearLayout padLayout;
    /**
     * Path inside the app's assets, opened with AssetManager.openFd.
     */
    public final String assetPath;

    public LoopPlayTask(LoopPageFragment loopPadActivity, LinearLayout linearLayout, String str, int i) {
        this.kind = i;
        this.owner = loopPadActivity;
        this.padLayout = linearLayout;
        this.assetPath = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoopPageFragment owner = this.owner;
                View view = this.padLayout;
                String str = this.assetPath;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(str, "$str");
                if (view != null) {
                    // The background changes before loading, so the pad looks selected even if
                    // loading then fails.
                    view.setBackgroundResource(R.drawable.ic_arp_select);
                }
                try {
                    MediaPlayer mediaPlayer = owner.getArpPlayer();
                    // Only a player that is currently playing is stopped and reset. Any old
                    // player is released before the field is replaced.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    // release() also runs on a paused or stopped player, so the replaced player's
                    // resources are freed whether or not it was playing.
                    if (mediaPlayer != null) mediaPlayer.release();
                    // The new player is stored first and read back through the getter at every
                    // step, so each step acts on the field's current value.
                    owner.setArpPlayer(new MediaPlayer());
                    Context context = owner.getBeatMakerActivity();
                    // A null context throws NullPointerException here, which the catch absorbs.
                    // The old player is then already released and a fresh, unprepared one is
                    // stored.
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor openFd = context.getAssets().openFd(str);
                    Intrinsics.checkNotNullExpressionValue(openFd, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer2 = owner.getArpPlayer();
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    }
                    // Closing the descriptor right after setDataSource returns is allowed; the
                    // player keeps its own access to the data.
                    openFd.close();
                    MediaPlayer mediaPlayer3 = owner.getArpPlayer();
                    if (mediaPlayer3 != null) {
                        // prepare() is synchronous, so the thread running this task blocks until
                        // the asset is ready to play.
                        mediaPlayer3.prepare();
                    }
                    MediaPlayer mediaPlayer4 = owner.getArpPlayer();
                    if (mediaPlayer4 != null) {
                        mediaPlayer4.setLooping(true);
                    }
                    MediaPlayer mediaPlayer5 = owner.getArpPlayer();
                    if (mediaPlayer5 != null) {
                        mediaPlayer5.start();
                    }
                    // The state changes only after start() succeeds. Any exception leaves arpState
                    // as it was.
                    owner.setArpState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    // Re-enabling sits outside the try, so a failed load never leaves the pad
                    // disabled.
                    view.setEnabled(true);
                    return;
                }
                return;
            default:
                LoopPageFragment owner2 = this.owner;
                View view2 = this.padLayout;
                String str2 = this.assetPath;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$str");
                if (view2 != null) {
                    view2.setBackgroundResource(R.drawable.ic_beat_select);
                }
                try {
                    MediaPlayer mediaPlayer6 = owner2.getBeatPlayer();
                    if (mediaPlayer6 != null && mediaPlayer6.isPlaying()) {
                        mediaPlayer6.stop();
                        mediaPlayer6.reset();
                    }
                    if (mediaPlayer6 != null) mediaPlayer6.release();
                    owner2.setBeatPlayer(new MediaPlayer());
                    Context context2 = owner2.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context2);
                    AssetFileDescriptor openFd2 = context2.getAssets().openFd(str2);
                    Intrinsics.checkNotNullExpressionValue(openFd2, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer7 = owner2.getBeatPlayer();
                    // Unlike the arp branch, a null player here throws NullPointerException into
                    // the catch instead of skipping the step.
                    Intrinsics.checkNotNull(mediaPlayer7);
                    mediaPlayer7.setDataSource(openFd2.getFileDescriptor(), openFd2.getStartOffset(), openFd2.getLength());
                    openFd2.close();
                    MediaPlayer mediaPlayer8 = owner2.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer8);
                    mediaPlayer8.prepare();
                    MediaPlayer mediaPlayer9 = owner2.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer9);
                    mediaPlayer9.setLooping(true);
                    MediaPlayer mediaPlayer10 = owner2.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer10);
                    mediaPlayer10.start();
                    // beatState becomes 3 only after start() returns.
                    owner2.setBeatState(3);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (view2 != null) {
                    view2.setEnabled(true);
                    return;
                }
                return;
        }
    }
}
