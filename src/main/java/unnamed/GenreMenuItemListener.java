package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.mixer.KTGenresDetailsActivity;

public final class GenreMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final KTGenresDetailsActivity activity;
    public final int position;

    public GenreMenuItemListener(KTGenresDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the add-to-playlist item acts, and position must index one of the genre's songs.
        // Returning true marks every item as handled, including ignored ones.
        if (item.getItemId() == R.id.add_to_playlist) {
            BaseActivity.addToPlaylist(activity, activity.songs.get(position));
        }
        return true;
    }
}
