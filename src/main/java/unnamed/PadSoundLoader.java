/*
 * Loads a looping sound from the app's assets for a loop page and starts it, in the bass player
 * for kind 0 or in the pad player for any other kind. Each run marks the view as selected and
 * discards the old player. It then builds a new MediaPlayer from the asset, prepares it, sets it
 * to loop, starts it and records a state value on the fragment. Failures in the player steps are
 * printed and swallowed, and the view is re-enabled whether or not loading succeeded.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

public final class PadSoundLoader implements Runnable {
    public final /* synthetic */ int kind;
    public final LoopPageFragment owner;
    public final LinearLayout layout;
    /**
     * A path inside the app's assets, opened with AssetManager.openFd.
     */
    public final String assetPath;

    public /* synthetic */ PadSoundLoader(LoopPageFragment owner, LinearLayout layout, String assetPath, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.layout = layout;
        this.assetPath = assetPath;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                LoopPageFragment activity = this.owner;
                View view = this.layout;
                String assetPath = this.assetPath;
                // These checks sit outside the try, so a null fragment or path throws out of run
                // before the view or any player is touched.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(assetPath, "$str");
                // The view may be null; then only the player is reloaded.
                if (view != null) {
                    view.setBackgroundResource(R.drawable.ic_bass_select);
                }
                try {
                    MediaPlayer mediaPlayer = activity.getBassPlayer();
                    // Only a player that is currently playing is stopped and reset. Any old
                    // player, playing or not, is then released before it is replaced.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (mediaPlayer != null) mediaPlayer.release();
                    // A released MediaPlayer cannot be reused, so a new instance is stored on the
                    // fragment and fetched back for each step below.
                    activity.setBassPlayer(new MediaPlayer());
                    Context context = activity.getBeatMakerActivity();
                    // A null activity throws NullPointerException here, which the catch prints,
                    // and the fragment is left holding the new player with no data source.
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor assetFileDescriptorOpenFd = context.getAssets().openFd(assetPath);
                    Intrinsics.checkNotNullExpressionValue(assetFileDescriptorOpenFd, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer2 = activity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer2);
                    // The descriptor can cover a region of a larger file, so the offset and length
                    // limit playback to the asset; a start offset of 4096 with a length of 20000
                    // reads bytes 4096 to 24095.
                    mediaPlayer2.setDataSource(assetFileDescriptorOpenFd.getFileDescriptor(), assetFileDescriptorOpenFd.getStartOffset(), assetFileDescriptorOpenFd.getLength());
                    // Closed only after setDataSource returns; if setDataSource throws, this close
                    // is skipped.
                    assetFileDescriptorOpenFd.close();
                    MediaPlayer mediaPlayer3 = activity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer3);
                    // prepare() is synchronous and blocks the thread running this Runnable until
                    // the player is ready.
                    mediaPlayer3.prepare();
                    MediaPlayer mediaPlayer4 = activity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer4);
                    mediaPlayer4.setLooping(true);
                    MediaPlayer mediaPlayer5 = activity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer5);
                    mediaPlayer5.start();
                    // Reached only when every step succeeded; after an exception the previous
                    // state is kept.
                    activity.setBassState(1);
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                // Runs after the catch, so the view is enabled again on success and on failure.
                if (view != null) {
                    view.setEnabled(true);
                }
                break;
            // Same steps for the pad player with a different drawable and state, but each player
            // call is guarded by a null check instead of checkNotNull, so a null player skips that
            // step silently rather than jumping to the catch.
            default:
                LoopPageFragment activity2 = this.owner;
                View view2 = this.layout;
                String assetPath2 = this.assetPath;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(assetPath2, "$str");
                if (view2 != null) {
                    view2.setBackgroundResource(R.drawable.ic_padd_select);
                }
                try {
                    MediaPlayer mediaPlayer6 = activity2.getPadPlayer();
                    if (mediaPlayer6 != null && mediaPlayer6.isPlaying()) {
                        mediaPlayer6.stop();
                        mediaPlayer6.reset();
                    }
                    if (mediaPlayer6 != null) mediaPlayer6.release();
                    activity2.setPadPlayer(new MediaPlayer());
                    Context context2 = activity2.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context2);
                    AssetFileDescriptor assetFileDescriptorOpenFd2 = context2.getAssets().openFd(assetPath2);
                    Intrinsics.checkNotNullExpressionValue(assetFileDescriptorOpenFd2, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer7 = activity2.getPadPlayer();
                    if (mediaPlayer7 != null) {
                        mediaPlayer7.setDataSource(assetFileDescriptorOpenFd2.getFileDescriptor(), assetFileDescriptorOpenFd2.getStartOffset(), assetFileDescriptorOpenFd2.getLength());
                    }
                    assetFileDescriptorOpenFd2.close();
                    MediaPlayer mediaPlayer8 = activity2.getPadPlayer();
                    if (mediaPlayer8 != null) {
                        mediaPlayer8.prepare();
                    }
                    MediaPlayer mediaPlayer9 = activity2.getPadPlayer();
                    if (mediaPlayer9 != null) {
                        mediaPlayer9.setLooping(true);
                    }
                    MediaPlayer mediaPlayer10 = activity2.getPadPlayer();
                    if (mediaPlayer10 != null) {
                        mediaPlayer10.start();
                    }
                    // Set even if getPadPlayer returned null and nothing played.
                    activity2.setPadState(4);
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                if (view2 != null) {
                    view2.setEnabled(true);
                }
                break;
        }
    }
}
