/*
 * Delayed task that restarts one looping asset track for a loop-pad fragment and marks the pad's
 * layout as selected. Mode 0 drives the fragment's bass player and sets bassState to 3. Mode 1 and
 * every other mode drive the arp player and set arpState to 4 or 3. Each path discards the current
 * player, builds a fresh one from the asset at path, prepares it synchronously and starts it
 * looping. Setup failures are only printed, and the layout is re-enabled afterwards in every case,
 * because callers such as SwitchClickListener disable it before posting this task.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

public final class LoopPlayRunnable implements Runnable {
    public final int mode;
    public final LoopPageFragment activity;
    public final LinearLayout layout;
    public final String path;

    public LoopPlayRunnable(LoopPageFragment activity, LinearLayout layout, String path, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.layout = layout;
        this.path = path;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        LinearLayout linearLayout = this.layout;
        String str = this.path;
        LoopPageFragment loopPadActivity = this.activity;
        switch (mode) {
            case 0:
                // These checks sit outside the try block, so a null fragment or path makes run()
                // throw instead of being printed and swallowed.
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$str");
                if (linearLayout != null) {
                    // The selected background is set before loading, so the pad shows as chosen
                    // even when setup later fails.
                    linearLayout.setBackgroundResource(R.drawable.ic_bass_select);
                }
                try {
                    MediaPlayer mediaPlayer = loopPadActivity.getBassPlayer();
                    // The old player is stopped and reset only when it is playing. Either way, it is
                    // released and the field is then replaced by a fresh MediaPlayer.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (mediaPlayer != null) mediaPlayer.release();
                    // The field is replaced before anything else is read, so every later step gets
                    // this new instance through getBassPlayer and never the released one.
                    loopPadActivity.setBassPlayer(new MediaPlayer());
                    Context context = loopPadActivity.getBeatMakerActivity();
                    // Intrinsics.checkNotNull throws NullPointerException on a null Context. The
                    // catch below prints it, leaving a fresh but unloaded bassPlayer in the field.
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor openFd = context.getAssets().openFd(str);
                    Intrinsics.checkNotNullExpressionValue(openFd, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer2 = loopPadActivity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer2);
                    // The start offset and length select the asset's bytes within the file behind
                    // the descriptor; passing only the descriptor would read that file from its
                    // start.
                    mediaPlayer2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    // The descriptor is closed only after setDataSource has received it, and
                    // before prepare.
                    openFd.close();
                    MediaPlayer mediaPlayer3 = loopPadActivity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer3);
                    // prepare blocks until the player can start and must come before start. A
                    // failure here jumps to the catch, so bassState keeps its old value.
                    mediaPlayer3.prepare();
                    MediaPlayer mediaPlayer4 = loopPadActivity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer4);
                    mediaPlayer4.setLooping(true);
                    MediaPlayer mediaPlayer5 = loopPadActivity.getBassPlayer();
                    Intrinsics.checkNotNull(mediaPlayer5);
                    mediaPlayer5.start();
                    // This line is reached only when every step above succeeded.
                    loopPadActivity.setBassState(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try/catch, so the pad becomes clickable again whether or not
                // playback started.
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                    return;
                }
                return;
            // Mode 1 follows the bass sequence but uses the arp player. A null player skips each
            // step instead of throwing, and success stores arpState 4.
            case 1:
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$str");
                if (linearLayout != null) {
                    linearLayout.setBackgroundResource(R.drawable.ic_arp_select);
                }
                try {
                    MediaPlayer mediaPlayer6 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer6 != null && mediaPlayer6.isPlaying()) {
                        mediaPlayer6.stop();
                        mediaPlayer6.reset();
                    }
                    if (mediaPlayer6 != null) mediaPlayer6.release();
                    loopPadActivity.setArpPlayer(new MediaPlayer());
                    Context context2 = loopPadActivity.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context2);
                    AssetFileDescriptor openFd2 = context2.getAssets().openFd(str);
                    Intrinsics.checkNotNullExpressionValue(openFd2, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer7 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer7 != null) {
                        mediaPlayer7.setDataSource(openFd2.getFileDescriptor(), openFd2.getStartOffset(), openFd2.getLength());
                    }
                    openFd2.close();
                    MediaPlayer mediaPlayer8 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer8 != null) {
                        mediaPlayer8.prepare();
                    }
                    MediaPlayer mediaPlayer9 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer9 != null) {
                        mediaPlayer9.setLooping(true);
                    }
                    MediaPlayer mediaPlayer10 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer10 != null) {
                        mediaPlayer10.start();
                    }
                    // Worked case: if openFd throws, the catch skips this line, so arpState keeps
                    // its previous value while the new, unloaded player stays in the field.
                    loopPadActivity.setArpState(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                    return;
                }
                return;
            // This is the mode 1 arp sequence with one difference: success stores arpState 3.
            // SwitchClickListener posts it with mode 2 for loop 19.
            default:
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$str");
                if (linearLayout != null) {
                    linearLayout.setBackgroundResource(R.drawable.ic_arp_select);
                }
                try {
                    MediaPlayer mediaPlayer11 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer11 != null && mediaPlayer11.isPlaying()) {
                        mediaPlayer11.stop();
                        mediaPlayer11.reset();
                    }
                    if (mediaPlayer11 != null) mediaPlayer11.release();
                    loopPadActivity.setArpPlayer(new MediaPlayer());
                    Context context3 = loopPadActivity.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context3);
                    AssetFileDescriptor openFd3 = context3.getAssets().openFd(str);
                    Intrinsics.checkNotNullExpressionValue(openFd3, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer mediaPlayer12 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer12 != null) {
                        mediaPlayer12.setDataSource(openFd3.getFileDescriptor(), openFd3.getStartOffset(), openFd3.getLength());
                    }
                    openFd3.close();
                    MediaPlayer mediaPlayer13 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer13 != null) {
                        mediaPlayer13.prepare();
                    }
                    MediaPlayer mediaPlayer14 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer14 != null) {
                        mediaPlayer14.setLooping(true);
                    }
                    MediaPlayer mediaPlayer15 = loopPadActivity.getArpPlayer();
                    if (mediaPlayer15 != null) {
                        mediaPlayer15.start();
                    }
                    // arpState 3 is the value SwitchClickListener checks when it decides between
                    // restarting this loop and handing off to LoopStopRunnable.
                    loopPadActivity.setArpState(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                    return;
                }
                return;
        }
    }
}
