// Stand-in for the AppsFlyer attribution SDK. The real SDK is on Maven Central, but its start needs
// referrer libraries that no registry serves (com.miui.referrer), so it cannot load here. Attribution
// needs a server: this keeps the key and the started flag and sends nothing. See README.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean started;
    private boolean debugLog;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String key, Object conversionListener, Context context) {
        this.devKey = key;
        return this;
    }

    public void start(Context context) {
        started = devKey != null;
    }

    public void setDebugLog(boolean enabled) {
        this.debugLog = enabled;
    }
}
