// Stand-in for AppLovin's "activity created" callback (impl.sdk.utils.b.a), kept under its minified
// name. The app's multi-purpose callback implements it; no AppLovin SDK runs here, so nothing
// calls it. See README.
package com.applovin.impl.sdk.utils.b;

import android.app.Activity;

public interface a {
    void onActivityCreated(Activity activity);
}
