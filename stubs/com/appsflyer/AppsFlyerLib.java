// Stand-in for the AppsFlyer attribution SDK. The real SDK is on Maven Central, but its start needs
// referrer libraries that no registry serves (com.miui.referrer), so it cannot load here. Attribution
// needs a server: this sends nothing. See README.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, Object conversionListener, Context context) {
        return this;
    }

    /**
     * Does nothing here, while the real SDK starts attribution and reports the launch.
     */
    public void start(Context context) {
    }

    public void setDebugLog(boolean enabled) {
    }
}
