/*
 * A Runnable that does one of three jobs, chosen by kind, and casts its three untyped fields
 * differently for each job. Kinds 0 and 1 replace the looping bass or beat track of a
 * LoopPageFragment. Each highlights the pad layout, releases the old MediaPlayer and builds a new
 * one from an asset path. It then prepares the player, starts it looping, marks the state as 2 and
 * enables the layout again. Any other kind passes a pipeline, a throwable and a report config to
 * Pipeline.Reporter.report.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

public final class BassBeatSoundLoader implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The order of the arguments matters. For kinds 0 and 1, first is the fragment, second is the
     * pad layout (which may be null) and third is the asset path. For other kinds they are the
     * pipeline, the throwable and the config.
     */
    public BassBeatSoundLoader(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LoopPageFragment this$0 = (LoopPageFragment) this.first;
                LinearLayout linearLayout = (LinearLayout) this.second;
                String str = (String) this.third;
                // These Kotlin null checks throw at once if the fragment or the asset path is
                // null, before any player is touched. Only the layout may be null.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(str, "$str");
                if (linearLayout != null) {
                    linearLayout.setBackgroundResource(R.drawable.ic_bass_select);
                }
                try {
                    MediaPlayer mediaPlayer = this$0.getBassPlayer();
                    // A playing player is stopped and reset first. Release then runs on any
                    // non-null player, so the old instance is freed whether or not it was playing.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (mediaPlayer != null) mediaPlayer.release();
                    // The new player is stored on the fragment and read back through the getter at
                    // each later step, so every step works on this same instance.
                    this$0.setBassPlayer(new MediaPlayer());
                    Context context = this$0.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    // If the asset cannot be opened, an IOException goes to the catch below. The
                    // fragment then keeps the new player unprepared, and its state is not set to
                    // 2.
                    AssetFileDescriptor openFd = context.getAssets().openFd(str);
                    Intrinsics.checkNotNullExpressionValue(openFd, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer2 = this$0.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    openFd.close();
                    MediaPlayer mediaPlayer3 = this$0.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer3);
                    // prepare is synchronous, so it blocks the calling thread until the player is
                    // ready.
                    mediaPlayer3.prepare();
                    MediaPlayer mediaPlayer4 = this$0.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer4);
                    mediaPlayer4.setLooping(true);
                    MediaPlayer mediaPlayer5 = this$0.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer5);
                    mediaPlayer5.start();
                    this$0.setBassState(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the catch, so the layout is enabled again even when loading
                // failed.
                if (linearLayout == null) {
                    return;
                }
                linearLayout.setEnabled(true);
                return;
            // Does the same steps as kind 0, but uses the beat player, the beat state and the beat
            // highlight drawable.
            case 1:
                LoopPageFragment this$02 = (LoopPageFragment) this.first;
                LinearLayout linearLayout2 = (LinearLayout) this.second;
                String str2 = (String) this.third;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(str2, "$str");
                if (linearLayout2 != null) {
                    linearLayout2.setBackgroundResource(R.drawable.ic_beat_select);
                }
                try {
                    MediaPlayer mediaPlayer6 = this$02.getBeatPlayer();
                    if (mediaPlayer6 != null && mediaPlayer6.isPlaying()) {
                        mediaPlayer6.stop();
                        mediaPlayer6.reset();
                    }
                    if (mediaPlayer6 != null) mediaPlayer6.release();
                    this$02.setBeatPlayer(new MediaPlayer());
                    Context context2 = this$02.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context2);
                    AssetFileDescriptor openFd2 = context2.getAssets().openFd(str2);
                    Intrinsics.checkNotNullExpressionValue(openFd2, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer7 = this$02.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer7);
                    mediaPlayer7.setDataSource(openFd2.getFileDescriptor(), openFd2.getStartOffset(), openFd2.getLength());
                    openFd2.close();
                    MediaPlayer mediaPlayer8 = this$02.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer8);
                    mediaPlayer8.prepare();
                    MediaPlayer mediaPlayer9 = this$02.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer9);
                    mediaPlayer9.setLooping(true);
                    MediaPlayer mediaPlayer10 = this$02.getBeatPlayer();
                    Intrinsics.checkNotNull(mediaPlayer10);
                    mediaPlayer10.start();
                    this$02.setBeatState(2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (linearLayout2 == null) {
                    return;
                }
                linearLayout2.setEnabled(true);
                return;
            default:
                // Handles any kind other than 0 or 1. The casts throw ClassCastException if the
                // fields hold other types.
                Pipeline.Reporter.report((Pipeline) this.first, (Throwable) this.second, (ReportConfig) this.third);
                return;
        }
    }
}
