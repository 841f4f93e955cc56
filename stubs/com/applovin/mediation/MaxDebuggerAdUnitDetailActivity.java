// Stand-in for AppLovin's mediation debugger ad unit screen. The app's multi-purpose callback
// names it, but no AppLovin SDK runs here, so it is never started. See README.
package com.applovin.mediation;

import android.app.Activity;

public abstract class MaxDebuggerAdUnitDetailActivity extends Activity {
}
