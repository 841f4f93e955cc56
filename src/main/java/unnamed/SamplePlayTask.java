/*
 * Loads and plays a looping sound from the app's assets for the loop page. Mode 0 and 1 use the
 * bass player and any other mode uses the beat player. Each branch highlights the view, releases
 * the slot's old MediaPlayer, stores a new one, loads the asset into it, prepares it
 * synchronously, turns on looping, starts it and records a state value. The view is re-enabled
 * after the try block, even when playback failed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.widget.LinearLayout;

import com.quatanix.djay.musicmaker.kt.R;

public final class SamplePlayTask implements Runnable {
	/**
	 * Path inside the app's assets, opened with AssetManager.openFd.
	 */
	public final String assetPath;
	public final LinearLayout view;
	public final LoopPageFragment owner;
	/**
	 * 0 plays bass and sets state 2; 1 also resets bass progress to 0 and sets state 4; any other
	 * value plays beat and sets state 2.
	 */
	public final int mode;

	public SamplePlayTask(LoopPageFragment owner, LinearLayout view, String assetPath, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.view = view;
		this.assetPath = assetPath;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				LoopPageFragment activity = this.owner;
				LinearLayout linearLayout = view;
				String str = assetPath;

				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(str, "$str");

				// The view may be null; only the UI steps are then skipped.
				if (linearLayout != null) {
					linearLayout.setBackgroundResource(R.drawable.ic_bass_select);
				}
				try {
					MediaPlayer mediaPlayer = activity.getBassPlayer();
					// The previous player is stopped and reset only while it is playing. In every
					// case it is then released and replaced by a new instance.
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.reset();
					}
					// The slot gets a fresh player before the asset is opened, so if openFd or a
					// later step throws, the slot holds a player that was never prepared or
					// started.
					if (mediaPlayer != null) mediaPlayer.release();

					activity.setBassPlayer(new MediaPlayer());
					Context context = activity.getBeatMakerActivity();
					Intrinsics.checkNotNull(context);
					// openFd throws for a missing asset or one stored compressed; the catch below
					// only prints the trace.
					AssetFileDescriptor openFd = context.getAssets().openFd(str);
					Intrinsics.checkNotNullExpressionValue(openFd, "loopPadActivity!!.assets.openFd(str)");

					MediaPlayer mediaPlayer2 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer2);
					mediaPlayer2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
					openFd.close();

					MediaPlayer mediaPlayer3 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer3);
					// prepare() blocks until the player is ready, so the thread running this task
					// waits for the whole load.
					mediaPlayer3.prepare();

					MediaPlayer mediaPlayer4 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer4);
					mediaPlayer4.setLooping(true);

					MediaPlayer mediaPlayer5 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer5);
					mediaPlayer5.start();

					// Reached only if every step above succeeded; after an exception the bass
					// state keeps its old value.
					activity.setBassState(2);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// This sits after the catch, so the view is re-enabled whether or not playback
				// started.
				if (linearLayout != null) {
					linearLayout.setEnabled(true);
				}
				break;
			}

			case 1: {
				LoopPageFragment activity = this.owner;
				LinearLayout linearLayout = view;
				String str = assetPath;

				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(str, "$str");

				// Only this mode resets the progress, and it does so before any player work.
				activity.setBassProgress(0);
				if (linearLayout != null) {
					linearLayout.setBackgroundResource(R.drawable.ic_bass_select);
				}

				try {
					MediaPlayer mediaPlayer = activity.getBassPlayer();
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.reset();
					}
					if (mediaPlayer != null) mediaPlayer.release();

					activity.setBassPlayer(new MediaPlayer());
					Context context = activity.getBeatMakerActivity();
					Intrinsics.checkNotNull(context);
					AssetFileDescriptor openFd = context.getAssets().openFd(str);
					Intrinsics.checkNotNullExpressionValue(openFd, "loopPadActivity!!.assets.openFd(str)");

					MediaPlayer mediaPlayer2 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer2);
					mediaPlayer2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
					openFd.close();

					MediaPlayer mediaPlayer3 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer3);
					mediaPlayer3.prepare();

					MediaPlayer mediaPlayer4 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer4);
					mediaPlayer4.setLooping(true);

					MediaPlayer mediaPlayer5 = activity.getBassPlayer();
					Intrinsics.checkNotNull(mediaPlayer5);
					mediaPlayer5.start();

					// Differs from mode 0 only in recording 4 instead of 2.
					activity.setBassState(4);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (linearLayout != null) {
					linearLayout.setEnabled(true);
				}
				break;
			}

			default: {
				LoopPageFragment activity = this.owner;
				LinearLayout linearLayout = view;
				String str = assetPath;

				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intrinsics.checkNotNullParameter(str, "$str");

				if (linearLayout != null) {
					// The beat branch uses its own highlight drawable and the beat player slot.
					linearLayout.setBackgroundResource(R.drawable.ic_beat_select);
				}

				try {
					MediaPlayer mediaPlayer = activity.getBeatPlayer();
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
						mediaPlayer.reset();
					}
					if (mediaPlayer != null) mediaPlayer.release();

					activity.setBeatPlayer(new MediaPlayer());
					Context context = activity.getBeatMakerActivity();
					Intrinsics.checkNotNull(context);
					AssetFileDescriptor openFd = context.getAssets().openFd(str);
					Intrinsics.checkNotNullExpressionValue(openFd, "loopPadActivity!!.assets.openFd(str)");

					MediaPlayer mediaPlayer2 = activity.getBeatPlayer();
					Intrinsics.checkNotNull(mediaPlayer2);
					mediaPlayer2.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
					openFd.close();

					MediaPlayer mediaPlayer3 = activity.getBeatPlayer();
					Intrinsics.checkNotNull(mediaPlayer3);
					mediaPlayer3.prepare();

					MediaPlayer mediaPlayer4 = activity.getBeatPlayer();
					Intrinsics.checkNotNull(mediaPlayer4);
					mediaPlayer4.setLooping(true);

					MediaPlayer mediaPlayer5 = activity.getBeatPlayer();
					Intrinsics.checkNotNull(mediaPlayer5);
					mediaPlayer5.start();

					// Set only on success, like the bass branches.
					activity.setBeatState(2);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (linearLayout != null) {
					linearLayout.setEnabled(true);
				}
				break;
			}
		}
	}
}
