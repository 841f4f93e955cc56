// Stand-in for a class of AppLovin's mediation debugger UI (impl.mediation.debugger.ui.a.d), kept
// under the minified name the app uses. The app's multi-purpose callbacks name it, but no AppLovin
// player or SDK runs here, so it is never made and its entry points have nothing to do. See README.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.sdk.o;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public final class d {
    private d() {
    }

    public static void b(com.applovin.impl.mediation.debugger.b.a.a adUnit, o sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }
}
