/*
 * Forwards a click to the adapter's menu listener with the row position captured at construction
 * and the action "next". A null listener makes checkNotNull throw NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    public PositionClickListener(PlaylistAdapter playlistAdapter, int i) {
        this.adapter = playlistAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        PlaylistAdapter adapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        PlaylistAdapter.OnItemMenuClickListener listener = adapter.listener;
        Intrinsics.checkNotNull(listener);
        listener.onMenuClick(v, i, "next");
    }
}
