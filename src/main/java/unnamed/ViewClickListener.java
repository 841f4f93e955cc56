/*
 * Click listener that reports a fixed view name to its owner's listener field whenever the view is
 * tapped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final com.ironsource.sdk.k.e owner;
    public final com.ironsource.sdk.k.e.b viewName;

    public ViewClickListener(com.ironsource.sdk.k.e owner, com.ironsource.sdk.k.e.b viewName) {
        this.owner = owner;
        this.viewName = viewName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        com.ironsource.sdk.k.e owner = this.owner;
        com.ironsource.sdk.k.e.b viewName = this.viewName;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(viewName, "$viewName");
        // The owner's listener is read at click time, so a listener set or cleared after
        // construction takes effect. With no listener set, the click is ignored.
        com.ironsource.sdk.k.e.a listener = owner.a;
        if (listener != null) {
            listener.a(viewName);
        }
    }
}
