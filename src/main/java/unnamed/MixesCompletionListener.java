/*
 * When a mix finishes, clears the adapter's selection, stops the activity's player if it still
 * reports playing, and redraws the whole list so no row stays marked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity;

public final class MixesCompletionListener implements MediaPlayer.OnCompletionListener
{
    public MixesCompletionListener(KTMyMixesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MyMixesAdapter adapter = activity.myMixesAdapter;
        // checkNotNull throws if the adapter is still null, so completion must only fire after the
        // activity has created it.
        Intrinsics.checkNotNull(adapter);
        adapter.selectedPosition = -1;
        MediaPlayer player = activity.mediaPlayer;
        if (player != null && player.isPlaying()) {
            MediaPlayer current = activity.mediaPlayer;
            Intrinsics.checkNotNull(current);
            current.stop();
        }
        RecyclerView.Adapter<?> mixesAdapter = activity.myMixesAdapter;
        Intrinsics.checkNotNull(mixesAdapter);
        // The whole list is rebound because the previously selected row was not saved before the
        // reset.
        mixesAdapter.notifyDataSetChanged();
    }

    public final KTMyMixesActivity activity;
}
