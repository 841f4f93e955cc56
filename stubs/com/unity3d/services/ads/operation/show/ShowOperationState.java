// Stand-in for Unity Ads' show operation state, with the minified entry point the app's
// multi-purpose task names. No Unity ad is ever shown here, so no state is made and the entry
// point has nothing to do. See README.
package com.unity3d.services.ads.operation.show;

public final class ShowOperationState {
    private ShowOperationState() {
    }

    public static void c(ShowOperationState state) {
    }
}
