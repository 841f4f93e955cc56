/*
 * Click handler for a playlist row's more button that passes the clicked view, the row position
 * and the tag "more" to the adapter's menu listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class MoreClickListener implements View.OnClickListener {
   public final PlaylistAdapter owner;
   public final int position;

   public MoreClickListener(PlaylistAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      PlaylistAdapter adapter = this.owner;
      int position = this.position;
      PlaylistAdapter.OnItemMenuClickListener listener = adapter.listener;
      // listener must be set before the click, or checkNotNull throws.
      Intrinsics.checkNotNull(listener);
      // The listener tells menu actions apart by this string tag.
      listener.onMenuClick(view, position, "more");
   }
}
