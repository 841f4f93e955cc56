package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.quatanix.djay.musicmaker.kt.R;

public final class PlayErrorListener implements MediaPlayer.OnErrorListener {
	public final PlaybackControls owner;

	public PlayErrorListener(PlaybackControls owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		PlaybackControls pc = this.owner;
		Intrinsics.checkNotNullParameter(pc, "this$0");
		ImageView imageView = pc.playButton;
		Intrinsics.checkNotNull(imageView);
		// Restores the play icon and marks the player unprepared.
		imageView.setImageResource(R.drawable.ic_play_drums);
		pc.isPrepared = false;
		// Returning false means the error is unhandled, so MediaPlayer also calls its
		// OnCompletionListener.
		return false;
	}
}
