/*
 * Turns a tap into an action string and sends it, with the row's position and view, to the screen
 * that matches the adapter's category. Each category casts adapter.activity to its own activity,
 * except "songs", which goes to the adapter's songClickListener.
 */
package unnamed;

import android.view.View;

import com.quatanix.djay.musicmaker.kt.ui.mixer.KTAlbumDetailsActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTArtistDetailsActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTGenresDetailsActivity;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTPlaylistDetailsActivity;

/**
 * A song row's "more" button (kind 1; any other kind picks the song): hands the action to the
 * screen of the adapter's category, as MusicItemClickListener does for the row itself.
 */
public final class SongOptionsClickListener implements View.OnClickListener {
    public final SongListAdapter2 adapter;
    public final int position;
    public final int kind;

    public SongOptionsClickListener(SongListAdapter2 adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 1 gives "more"; every other kind, e.g. 0, gives "play_pause".
        String action = kind == 1 ? "more" : "play_pause";
        // A category outside the five cases does nothing, and a null category throws
        // NullPointerException, as a switch on a String does.
        switch (adapter.category) {
            case "artist":
                ((KTArtistDetailsActivity) adapter.activity).onItemAction(position, view, action);
                break;
            case "album":
                ((KTAlbumDetailsActivity) adapter.activity).onItemAction(view, position, action);
                break;
            case "genres":
                ((KTGenresDetailsActivity) adapter.activity).onItemAction(position, view, action);
                break;
            case "playlist":
                ((KTPlaylistDetailsActivity) adapter.activity).handleSongAction(view, position, action);
                break;
            case "songs":
                ((SongActionHandler) adapter.songClickListener).onPlayPause(position, view, action);
                break;
        }
    }
}
