package unnamed;

import kotlin.jvm.internal.Intrinsics;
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
        KTGenresDetailsActivity activity = this.activity;
        int position = this.position;
        int i = KTGenresDetailsActivity.menuId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the add-to-playlist item acts, and position must index an existing genre. Returning
        // true marks every item as handled, including ignored ones.
        if (item.getItemId() == R.id.add_to_playlist) {
            BaseActivity.addToPlaylist(activity, activity.genres.get(position));
        }
        return true;
    }
}
