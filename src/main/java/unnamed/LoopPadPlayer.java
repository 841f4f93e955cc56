/*
 * Runnable that swaps one looping track of a LoopPageFragment to the asset at soundPath and marks
 * the tapped pad as selected. padIndex 0 drives the bass player, 1 the arp player, and any other
 * value the lead player. Each branch releases the old MediaPlayer and builds a new one from an
 * asset file descriptor. It prepares the player synchronously, turns on looping, starts it, and
 * then stores a state number on the fragment. The pad view is re-enabled at the end whether
 * loading succeeded or not.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

public final class LoopPadPlayer implements Runnable {
    public final LoopPageFragment fragment;
    public final LinearLayout view;

    public final String soundPath;

    /**
     * Chooses the branch in run and is never range-checked: every value other than 0 and 1 takes
     * the lead branch.
     */
    public final int padIndex;

    public LoopPadPlayer(LoopPageFragment fragment, LinearLayout view, String s,
                         int i) {
        this.padIndex = i;
        this.fragment = fragment;
        this.view = view;
        this.soundPath = s;
    }

    @Override
    public final void run() {
        switch (this.padIndex) {
            case 0: {
                LoopPageFragment fragment = this.fragment;
                View view = this.view;
                String soundPath = this.soundPath;
                if (view != null) {
                    // The selected background is set before loading. A null view skips this step
                    // and the re-enable step, but not the loading.
                    view.setBackgroundResource(R.drawable.ic_bass_select);
                }
                try {
                    MediaPlayer player = fragment.getBassPlayer();
                    // Only a player that is currently playing is stopped and reset; the old player
                    // is then released before the field is replaced.
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    if (player != null) player.release();
                    // The new player is stored in the fragment first, and every later step reads
                    // it back through the getter instead of keeping a local reference.
                    fragment.setBassPlayer(new MediaPlayer());
                    Context context = fragment.getBeatMakerActivity();
                    // openFd opens the asset through the activity's AssetManager. A missing asset,
                    // or one it cannot open this way, throws here. The fresh, empty player then
                    // stays in the field and the bass state is left unchanged.
                    AssetFileDescriptor descriptor = context.getAssets().openFd(soundPath);
                    MediaPlayer player1 = fragment.getBassPlayer();
                    // The offset and length restrict playback to the asset's region of the file
                    // behind the descriptor, which may hold other data.
                    player1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    // The descriptor can be closed once setDataSource returns, because MediaPlayer
                    // no longer needs the caller's copy after that call.
                    descriptor.close();
                    MediaPlayer player2 = fragment.getBassPlayer();
                    // prepare blocks the calling thread until the data source is ready, so the
                    // whole load runs on whatever thread executes this runnable.
                    player2.prepare();
                    MediaPlayer player3 = fragment.getBassPlayer();
                    player3.setLooping(true);
                    MediaPlayer player4 = fragment.getBassPlayer();
                    player4.start();
                    // Reached only when every step above succeeded. The bass branch stores 3, the
                    // arp branch 4 and the lead branch 1.
                    fragment.setBassState(3);
                } catch (Exception e) {
                    // Any failure is only printed. Whatever state the player reached stays in the
                    // fragment field.
                    e.printStackTrace();
                }
                if (view != null) {
                    // Placed after the try/catch, so the view is enabled on both success and
                    // failure.
                    view.setEnabled(true);
                }
                return;
            }
            case 1: {
                LoopPageFragment fragment = this.fragment;
                View view = this.view;
                String soundPath = this.soundPath;
                if (view != null) {
                    view.setBackgroundResource(R.drawable.ic_arp_select);
                }
                try {
                    MediaPlayer player = fragment.getArpPlayer();
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    if (player != null) player.release();
                    fragment.setArpPlayer(new MediaPlayer());
                    Context context = fragment.getBeatMakerActivity();
                    AssetFileDescriptor descriptor = context.getAssets().openFd(soundPath);
                    MediaPlayer player1 = fragment.getArpPlayer();
                    // Unlike the bass branch, each step here null-checks the player it reads back
                    // from the fragment.
                    if (player1 != null) {
                        player1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                descriptor.getLength());
                    }
                    descriptor.close();
                    MediaPlayer player2 = fragment.getArpPlayer();
                    if (player2 != null) {
                        player2.prepare();
                    }
                    MediaPlayer player3 = fragment.getArpPlayer();
                    if (player3 != null) {
                        player3.setLooping(true);
                    }
                    MediaPlayer player4 = fragment.getArpPlayer();
                    if (player4 != null) {
                        player4.start();
                    }
                    // The arp branch records state 4, and only if no step above threw.
                    fragment.setArpState(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.setEnabled(true);
                }
                return;
            }
            default: {
                LoopPageFragment fragment = this.fragment;
                View view = this.view;
                String soundPath = this.soundPath;
                if (view != null) {
                    // Lead pads use the lead selection drawable; the rest of this branch mirrors
                    // the arp branch step for step.
                    view.setBackgroundResource(R.drawable.ic_lead_select);
                }
                try {
                    MediaPlayer player = fragment.getLeadPlayer();
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    if (player != null) player.release();
                    fragment.setLeadPlayer(new MediaPlayer());
                    Context context = fragment.getBeatMakerActivity();
                    AssetFileDescriptor descriptor = context.getAssets().openFd(soundPath);
                    MediaPlayer player1 = fragment.getLeadPlayer();
                    if (player1 != null) {
                        player1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                descriptor.getLength());
                    }
                    descriptor.close();
                    MediaPlayer player2 = fragment.getLeadPlayer();
                    if (player2 != null) {
                        player2.prepare();
                    }
                    MediaPlayer player3 = fragment.getLeadPlayer();
                    if (player3 != null) {
                        player3.setLooping(true);
                    }
                    MediaPlayer player4 = fragment.getLeadPlayer();
                    if (player4 != null) {
                        player4.start();
                    }
                    // The lead branch records state 1, and only if no step above threw.
                    fragment.setLeadState(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (view != null) {
                    view.setEnabled(true);
                }
                return;
            }
        }
    }
}
