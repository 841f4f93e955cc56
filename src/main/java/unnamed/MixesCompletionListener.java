package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity;

public final class MixesCompletionListener implements MediaPlayer.OnCompletionListener
{
    public MixesCompletionListener(KTMyMixesActivity $receiver)
    {
        this.$receiver = $receiver;
    }

    /**
     * When playback ends, clears the selected row, stops the player only if it still reports
     * playing, then redraws every row. The adapter must be non-null, or checkNotNull throws.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        KTMyMixesActivity this_ = this.$receiver;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        MyMixesAdapter adapter = this_.myMixesAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.selectedPosition = -1;
        MediaPlayer mediaPlayer2 = this_.mediaPlayer;
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            MediaPlayer mediaPlayer3 = this_.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer3);
            mediaPlayer3.stop();
        }
        RecyclerView.Adapter<?> m = this_.myMixesAdapter;
        Intrinsics.checkNotNull(m);
        m.notifyDataSetChanged();
    }

    public final KTMyMixesActivity $receiver;
}
