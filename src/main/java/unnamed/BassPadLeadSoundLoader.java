/*
 * Runs one deferred job chosen by kind, with three untyped objects whose meaning depends on that
 * kind. For the three sound kinds, the job highlights the pad view and replaces the fragment's
 * player for that channel with a fresh MediaPlayer fed from an app asset. It then starts the
 * player looping, records a channel state and re-enables the pad. The fragment owns the players:
 * each step reads and writes them through its getters and setters rather than keeping a local
 * copy. Any other kind forwards the three objects to the sound player event dispatcher.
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
 * The kind selects the job. Kinds 0, 1 and 2 start a looping bass, pad or lead sound on the
 * LoopPageFragment, and any other kind dispatches a sound player event.
 */
public final class BassPadLeadSoundLoader implements Runnable {
    /**
     * Selects the branch in run and is fixed at construction.
     */
    public final int kind;
    /**
     * For kinds 0 to 2 this is the LoopPageFragment; for any other kind it is the event
     * dispatcher.
     */
    public final Object owner;
    /**
     * For kinds 0 to 2 this is the pad view, which may be null; for any other kind it is the
     * SoundPlayer.
     */
    public final Object target;
    /**
     * For kinds 0 to 2 this is the asset path handed to openFd; for any other kind it is the
     * EventData.
     */
    public final Object extra;

    public BassPadLeadSoundLoader(Object owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LoopPageFragment activity = (LoopPageFragment) this.owner;
                View padView = (LinearLayout) this.target;
                String assetPath = (String) this.extra;
                // Both checks throw before any view or player is touched when the fragment or the
                // asset path is null, while the pad view may be null and is null-checked instead.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(assetPath, "$str");
                if (padView != null) {
                    // The highlight is applied before loading, so it stays even if loading fails.
                    padView.setBackgroundResource(R.drawable.ic_bass_select);
                }

                // Any failure from here on is printed and swallowed. If it happens after the new
                // player is stored, the fragment keeps that unstarted player and the state setter
                // is not reached.
                try {
                    MediaPlayer player = activity.getBassPlayer();
                    // A player that is playing is stopped and reset before it is replaced. One
                    // that is not playing skips both steps; either way it is released.
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    if (player != null) player.release();

                    // The new player is stored on the fragment at once, and each later step reads
                    // it back through the getter.
                    activity.setBassPlayer(new MediaPlayer());
                    Context context = activity.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    // Assets are opened through the fragment's BeatMaker activity context, which
                    // must be non-null at this point.
                    AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
                    Intrinsics.checkNotNullExpressionValue(descriptor, "loopPadActivity!!.assets.openFd(str)");
                    player = activity.getBassPlayer();
                    Intrinsics.checkNotNull(player);
                    player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    // MediaPlayer leaves closing the descriptor to the caller and allows it once
                    // setDataSource has returned.
                    descriptor.close();
                    player = activity.getBassPlayer();
                    Intrinsics.checkNotNull(player);
                    // prepare runs synchronously, so this runnable does not continue until the
                    // asset is ready to play.
                    player.prepare();
                    player = activity.getBassPlayer();
                    Intrinsics.checkNotNull(player);
                    player.setLooping(true);
                    player = activity.getBassPlayer();
                    Intrinsics.checkNotNull(player);
                    player.start();
                    // The bass channel records state 1, and only after playback has started.
                    activity.setBassState(1);
                } catch (Exception error) {
                    error.printStackTrace();
                }

                // This runs whether or not loading succeeded, so the pad is enabled again after a
                // failure as well.
                if (padView != null) {
                    padView.setEnabled(true);
                }
                break;
            }
            case 1: {
                LoopPageFragment activity = (LoopPageFragment) this.owner;
                View padView = (LinearLayout) this.target;
                String assetPath = (String) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(assetPath, "$str");
                if (padView != null) {
                    padView.setBackgroundResource(R.drawable.ic_padd_select);
                }

                try {
                    MediaPlayer player = activity.getPadPlayer();
                    // Same replacement as the bass branch: only a playing player is stopped and
                    // reset, and any existing player is released.
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    if (player != null) player.release();

                    activity.setPadPlayer(new MediaPlayer());
                    Context context = activity.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
                    Intrinsics.checkNotNullExpressionValue(descriptor, "loopPadActivity!!.assets.openFd(str)");
                    player = activity.getPadPlayer();
                    // Unlike the bass branch, each step here skips a null player instead of
                    // failing a non-null check.
                    if (player != null) {
                        player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    }

                    descriptor.close();
                    player = activity.getPadPlayer();
                    if (player != null) {
                        player.prepare();
                    }

                    player = activity.getPadPlayer();
                    if (player != null) {
                        player.setLooping(true);
                    }

                    player = activity.getPadPlayer();
                    if (player != null) {
                        player.start();
                    }

                    // The pad channel records state 4 after start.
                    activity.setPadState(4);
                } catch (Exception error) {
                    error.printStackTrace();
                }

                if (padView != null) {
                    padView.setEnabled(true);
                }
                break;
            }
            // Kind 2 repeats the pad branch for the lead player, with the lead highlight and lead
            // state 4.
            case 2: {
                LoopPageFragment activity = (LoopPageFragment) this.owner;
                View padView = (LinearLayout) this.target;
                String assetPath = (String) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(assetPath, "$str");
                if (padView != null) {
                    padView.setBackgroundResource(R.drawable.ic_lead_select);
                }

                try {
                    MediaPlayer player = activity.getLeadPlayer();
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    if (player != null) player.release();

                    activity.setLeadPlayer(new MediaPlayer());
                    Context context = activity.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
                    Intrinsics.checkNotNullExpressionValue(descriptor, "loopPadActivity!!.assets.openFd(str)");
                    player = activity.getLeadPlayer();
                    if (player != null) {
                        player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    }

                    descriptor.close();
                    player = activity.getLeadPlayer();
                    if (player != null) {
                        player.prepare();
                    }

                    player = activity.getLeadPlayer();
                    if (player != null) {
                        player.setLooping(true);
                    }

                    player = activity.getLeadPlayer();
                    if (player != null) {
                        player.start();
                    }

                    activity.setLeadState(4);
                } catch (Exception error) {
                    error.printStackTrace();
                }

                if (padView != null) {
                    padView.setEnabled(true);
                }
                break;
            }
            default:
                // Kinds outside 0 to 2 reach this line, and the casts throw ClassCastException if
                // the three objects are not of these types.
                SoundPlayer.Events.dispatch((MediaEventSource.Dispatcher) this.owner, (SoundPlayer) this.target, (EventData) this.extra);
        }

    }
}
