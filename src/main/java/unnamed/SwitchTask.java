/*
 * Runs one of several unrelated jobs, chosen by the kind number, against one target object that
 * each branch casts to the type it expects. Kind 0 scans an activity's view tree and records short
 * view texts, 1 notifies a loader listener, 3 resets beat labels and loop pads to their unselected
 * look, 4 polls a media player each second to move a progress bar, and 5 loads a song list. Kinds
 * 2 and 6 and any other value hand the target to a static method. A target whose type does not fit
 * the kind fails with a ClassCastException at run time.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTDJMixerActivity;
import com.vungle.ads.c$b;

import java.util.ArrayList;
import java.util.Objects;

public final class SwitchTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The constructor takes the target first and the kind second.
     */
    public SwitchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ViewScanTask task = (ViewScanTask) target;
                // Nothing runs if the guard has switched this class off.
                if (CrashGuard.isDisabled(ViewScanTask.class)) return;
                try {
                    Intrinsics.checkNotNullParameter(task, "this$0");
                    try {
                        // If either lookup yields null, the scan ends without recording anything.
                        final View rootView = ViewUtils.findRoot(task.activityRef.get());
                        final Activity activity = task.activityRef.get();
                        if (rootView == null || activity == null) {
                            return;
                        }
                        final ArrayList views = ViewTreeUtils.collectViews(rootView);
                        for (Object obj : views) {
                            final View view = (View) obj;
                            if (ViewFilter.isIgnored(view)) continue;
                            final String text = ViewTreeUtils.getText(view);
                            boolean notEmpty = false;
                            if (text.length() > 0) {
                                notEmpty = true;
                            }
                            // Only non-ignored views whose text has 1 to 300 characters are
                            // recorded; an empty label or a 301-character one is skipped.
                            if (notEmpty && text.length() <= 300) {
                                final String screenName = activity.getLocalClassName();
                                Intrinsics.checkNotNullExpressionValue(screenName, "activity.localClassName");
                                EventLogger2.logger.record(view, rootView, screenName);
                            }
                        }
                        return;
                    }
                    catch (Exception ignored) {}
                }
                catch (Throwable throwable) {
                    // Exceptions from the scan itself are swallowed by the inner catch, so this
                    // mostly reports errors and a failed null check on the task.
                    CrashGuard.reportError(ViewScanTask.class, throwable);
                }
                break;
            }
            case 1: {
                final ConfigLoader.Listener listener = (ConfigLoader.Listener) target;
                listener.onLoaded();
                break;
            }
            case 2: {
                ShowOperationState.c((ShowOperationState) target);
                break;
            }
            case 3: {
                final LoopPageFragment loopPadActivity = (LoopPageFragment) target;
                // Each label and layout is null-checked on its own, so a missing one does not stop
                // the others from being reset to the color_9FA7A9 colour or the unselected
                // background.
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                final TextView beatLabel1 = loopPadActivity.getBeatText1();
                if (beatLabel1 != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.color_9FA7A9, beatLabel1);
                }
                final TextView beatLabel2 = loopPadActivity.getBeatText2();
                if (beatLabel2 != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.color_9FA7A9, beatLabel2);
                }
                final TextView beatLabel3 = loopPadActivity.getBeatText3();
                if (beatLabel3 != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.color_9FA7A9, beatLabel3);
                }
                final View beatViewOne = loopPadActivity.getLoopLayout1();
                if (beatViewOne != null) {
                    beatViewOne.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                final View beatViewTwo = loopPadActivity.getLoopLayout2();
                if (beatViewTwo != null) {
                    beatViewTwo.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                final View beatViewThree = loopPadActivity.getLoopLayout3();
                if (beatViewThree != null) {
                    beatViewThree.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                break;
            }
            case 4: {
                final KTDJMixerActivity ktdjMixerActivity = (KTDJMixerActivity) target;
                Intrinsics.checkNotNullParameter(ktdjMixerActivity, "this$0");
                final MediaPlayer[] players = KTDJMixerActivity.players;
                final MediaPlayer player = players[1];
                Intrinsics.checkNotNull(player);
                int currentPosition = player.getCurrentPosition();
                final MediaPlayer durationPlayer = players[1];
                Intrinsics.checkNotNull(durationPlayer);
                // Position and duration come from slot 1 of the shared players array; checkNotNull
                // throws if that slot is empty at the start.
                final int duration = durationPlayer.getDuration();
                // Polls until slot 1 is cleared or the position reaches the starting duration. A
                // 180000 ms track starting at 0 takes about 180 one-second passes, and the running
                // thread is blocked throughout.
                while (true) {
                    // The player array is read again on every pass, it may be replaced meanwhile.
                    final MediaPlayer[] currentPlayers = KTDJMixerActivity.players;
                    if (currentPlayers[1] == null || currentPosition >= duration) {
                        break;
                    }
                    try {
                        Thread.sleep(1000L);
                        final MediaPlayer currentPlayer = currentPlayers[1];
                        Intrinsics.checkNotNull(currentPlayer);
                        currentPosition = currentPlayer.getCurrentPosition();
                        final ProgressBar progressB = ktdjMixerActivity.progressB;
                        // A missing bar skips only the update; the position was already refreshed,
                        // so the loop still ends.
                        if (progressB == null) {
                            continue;
                        }
                        progressB.setProgress(currentPosition);
                    }
                    catch (Exception e) {
                        // Any exception ends polling silently, including an interrupted sleep or a
                        // slot cleared between the check and the read.
                        return;
                    }
                }
                break;
            }
            case 5: {
                final SongListFragment songListFragment = (SongListFragment) target;
                Intrinsics.checkNotNullParameter(songListFragment, "this$0");
                final Context context = songListFragment.getContext();
                Objects.requireNonNull(context);
                // Songs are sorted by artist key, then year from newest, then track and title key,
                // and stored on the fragment.
                songListFragment.songs = SongQuery.getSongs(SongQuery.makeSongCursor(context, null, "artist_key, year DESC, track, title_key", null));
                break;
            }
            case 6: {
                c$b.f((com.vungle.ads.c) target);
                break;
            }
            default: {
                // Any kind outside 0 to 6 treats the target as a ContentDelegate.
                ContentDelegate.dispatch((ContentDelegate) target);
                break;
            }
        }
    }
}
