/*
 * Runs deferred work for the loop pad screen and a sign-in flow, picking a branch by action code.
 * The two loop branches share one pattern: mark the pad as selected, swap the screen's player for
 * a new MediaPlayer fed from an asset, prepare it and start it looping, record the new state, then
 * re-enable the pad whatever happened. The sign-in branch only passes on its three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.quatanix.djay.musicmaker.kt.R;

/**
 * Action 0 starts the beat loop and action 1 the lead loop. Action 2 or any other value goes to
 * the sign-in handler. The fields are cast differently for each action.
 */
public final class PlaybackRunnable implements Runnable {
    public final int action;
    /**
     * Cast to LoopPageFragment or SignInResultHandler, depending on the action.
     */
    public final ComponentCallbacks owner;
    /**
     * Pad layout for the loop branches, or the result Intent for the sign-in branch; it may be
     * null in the loop branches.
     */
    public final Object view;
    /**
     * Asset path for the loop branches, or a TaskCompletionSource for sign-in.
     */
    public final Object argument;

    public PlaybackRunnable(ComponentCallbacks owner, Object view, Object argument, int action) {
        this.action = action;
        this.owner = owner;
        this.view = view;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                LoopPageFragment loopPad = (LoopPageFragment) this.owner;
                LinearLayout linearLayout = (LinearLayout) this.view;
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter(loopPad, "this$0");
                Intrinsics.checkNotNullParameter(str, "$str");
                if (linearLayout != null) {
                    // The selected background is set before loading, so the pad shows as selected
                    // even if the load below fails.
                    linearLayout.setBackgroundResource(R.drawable.ic_beat_select);
                }
                try {
                    MediaPlayer current = loopPad.getBeatPlayer();
                    // A player is only stopped and reset if it is playing. Either way it is released
                    // and the field is then replaced with a new player.
                    if (current != null && current.isPlaying()) {
                        current.stop();
                        current.reset();
                    }
                    if (current != null) current.release();
                    loopPad.setBeatPlayer(new MediaPlayer());
                    // A null screen makes checkNotNull throw NullPointerException, which the catch
                    // below absorbs like any load failure.
                    Context context = loopPad.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor descriptor = context.getAssets().openFd(str);
                    Intrinsics.checkNotNullExpressionValue(descriptor, "loopPadActivity!!.assets…tr)\n                    )");
                    MediaPlayer sourcePlayer = loopPad.getBeatPlayer();
                    Intrinsics.checkNotNull(sourcePlayer);
                    // Offset and length are passed because an asset descriptor points into the
                    // packaged file, not at a standalone file; the descriptor alone would read
                    // from the start of the package.
                    sourcePlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    MediaPlayer preparedPlayer = loopPad.getBeatPlayer();
                    Intrinsics.checkNotNull(preparedPlayer);
                    // prepare is synchronous and blocks the thread this runnable runs on until the
                    // player is ready.
                    preparedPlayer.prepare();
                    MediaPlayer loopingPlayer = loopPad.getBeatPlayer();
                    Intrinsics.checkNotNull(loopingPlayer);
                    // Looping is set before start, so the beat repeats from the first pass.
                    loopingPlayer.setLooping(true);
                    MediaPlayer startedPlayer = loopPad.getBeatPlayer();
                    Intrinsics.checkNotNull(startedPlayer);
                    startedPlayer.start();
                    // State 1 is recorded only after start returns; any exception before it leaves
                    // the beat state as it was.
                    loopPad.setBeatState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (linearLayout != null) {
                    // Re-enabled on every path, success or failure.
                    linearLayout.setEnabled(true);
                }
                return;
            }
            case 1: {
                LoopPageFragment loopPad = (LoopPageFragment) this.owner;
                LinearLayout linearLayout = (LinearLayout) this.view;
                String str = (String) this.argument;
                Intrinsics.checkNotNullParameter(loopPad, "this$0");
                Intrinsics.checkNotNullParameter(str, "$str");
                if (linearLayout != null) {
                    linearLayout.setBackgroundResource(R.drawable.ic_lead_select);
                }
                try {
                    // Same sequence as the beat branch, but each player access is null-checked
                    // instead of asserted, and success records lead state 3.
                    MediaPlayer current = loopPad.getLeadPlayer();
                    if (current != null && current.isPlaying()) {
                        current.stop();
                        current.reset();
                    }
                    if (current != null) current.release();
                    loopPad.setLeadPlayer(new MediaPlayer());
                    Context context = loopPad.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor descriptor = context.getAssets().openFd(str);
                    Intrinsics.checkNotNullExpressionValue(descriptor, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer sourcePlayer = loopPad.getLeadPlayer();
                    if (sourcePlayer != null) {
                        sourcePlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    }
                    descriptor.close();
                    MediaPlayer preparedPlayer = loopPad.getLeadPlayer();
                    if (preparedPlayer != null) {
                        preparedPlayer.prepare();
                    }
                    MediaPlayer loopingPlayer = loopPad.getLeadPlayer();
                    if (loopingPlayer != null) {
                        loopingPlayer.setLooping(true);
                    }
                    MediaPlayer startedPlayer = loopPad.getLeadPlayer();
                    if (startedPlayer != null) {
                        startedPlayer.start();
                    }
                    loopPad.setLeadState(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                }
                return;
            }
            default:
                // Owner, view and argument are reinterpreted as the handler, the result Intent and
                // the TaskCompletionSource.
                SignInResultHandler.handleIntent((SignInResultHandler) this.owner, (Intent) this.view, (TaskCompletionSource) this.argument);
                return;
        }
    }
}
