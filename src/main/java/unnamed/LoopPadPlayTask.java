/*
 * Delayed task that plays one looping asset clip for a loop pad. It highlights the pad, swaps the
 * fragment's pad player for a new MediaPlayer fed from the asset, and starts it looping. It then
 * records padState 1 and finally re-enables the pad. The fragment owns the player, so each step
 * reads it back through getPadPlayer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

public final class LoopPadPlayTask implements Runnable {
    public final LinearLayout pad;
    public final LoopPageFragment activity;
    public final String path;

    public LoopPadPlayTask(LoopPageFragment loopPadActivity, LinearLayout linearLayout) {
        this.activity = loopPadActivity;
        this.pad = linearLayout;
        // The asset path is fixed here; the constructor takes no path argument.
        this.path = "MyLoopMusic/r_loop9.mp3";
    }

    @Override
    public final void run() {
        AssetFileDescriptor afd;
        LoopPageFragment this$0 = this.activity;
        LinearLayout linearLayout = this.pad;
        String str = this.path;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(str, "$str");
        if (linearLayout != null) {
            // Highlighting happens first and is not undone if playback later fails.
            linearLayout.setBackgroundResource(R.drawable.ic_padd_select);
        }
        try {
            MediaPlayer mediaPlayer = this$0.getPadPlayer();
            // Only a player that is playing is stopped and reset; the old player is then released
            // before the field is replaced by a new one.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            if (mediaPlayer != null) mediaPlayer.release();
            this$0.setPadPlayer(new MediaPlayer());
            Context context = this$0.getBeatMakerActivity();
            Intrinsics.checkNotNull(context);
            // The asset is opened as a file descriptor, which needs the file stored uncompressed
            // in the APK; otherwise openFd throws and the catch below runs.
            afd = context.getAssets().openFd(str);
            Intrinsics.checkNotNullExpressionValue(afd, "loopPadActivity!!.assets.openFd(str)");
            MediaPlayer mediaPlayer2 = this$0.getPadPlayer();
            if (mediaPlayer2 != null) {
                mediaPlayer2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns,
            // because it keeps its own access to the data.
            afd.close();
            MediaPlayer mediaPlayer3 = this$0.getPadPlayer();
            if (mediaPlayer3 != null) {
                // prepare() is synchronous and blocks this thread until the clip is ready to
                // start.
                mediaPlayer3.prepare();
            }
            MediaPlayer mediaPlayer4 = this$0.getPadPlayer();
            if (mediaPlayer4 != null) {
                mediaPlayer4.setLooping(true);
            }
            MediaPlayer mediaPlayer5 = this$0.getPadPlayer();
            if (mediaPlayer5 != null) {
                mediaPlayer5.start();
            }
            // padState becomes 1 only after start succeeds. Any exception is printed and leaves
            // padState unchanged.
            this$0.setPadState(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try/catch, so the pad is re-enabled whether playback started or failed.
        if (linearLayout != null) {
            linearLayout.setEnabled(true);
        }
    }
}
