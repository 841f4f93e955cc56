/*
 * Click handler for one row of a song list. It forwards a "play_pause" action for the row's
 * position to the screen or listener that matches the adapter's category, then refreshes the whole
 * list so every row redraws.
 */
package unnamed;

import android.view.View;

import com.quatanix.djay.musicmaker.kt.ui.mixer.KTAlbumDetailsActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTArtistDetailsActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTGenresDetailsActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTPlaylistDetailsActivity;

public final class MusicItemClickListener implements View.OnClickListener{
    public final int position;
    public final SongListAdapter2 adapter;

    public MusicItemClickListener(SongListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Each case casts adapter.activity to that category's screen, so a mismatched activity
        // throws ClassCastException. The album and playlist calls take view before position, and
        // an unknown category does nothing here.
        switch (adapter.category) {
            case "artist":
                ((KTArtistDetailsActivity) adapter.activity).onItemAction(position, view, "play_pause");
                break;
            case "album":
                ((KTAlbumDetailsActivity) adapter.activity).onItemAction(view, position, "play_pause");
                break;
            case "genres":
                ((KTGenresDetailsActivity) adapter.activity).onItemAction(position, view, "play_pause");
                break;
            case "playlist":
                ((KTPlaylistDetailsActivity) adapter.activity).handleSongAction(view, position, "play_pause");
                break;
            case "songs":
                ((SongActionHandler) adapter.songClickListener).onPlayPause(position, view, "play_pause");
                break;
        }

        // Runs for every category, including one that no case matched.
        adapter.notifyDataSetChanged();
    }
}
