// Stand-in for the Amazic ads helper's AppOpenManager (app-open and resume ads), with the
// minified member names the app uses. There is no ad service here: no app-open ad ever loads
// (no fill), so none is shown on start or on resume; the flags the app sets are kept. See README.
package com.amazic.ads.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import java.util.List;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static AppOpenManager instance;

    /** Ad unit id of the resume app-open ad. */
    public String f;
    public Application i;
    /** Resume ads enabled. */
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean p;

    private AppOpenManager() {
    }

    public static synchronized AppOpenManager h() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** Fetches the resume app-open ad: no fill, so there is nothing to keep. */
    public void e() {
    }

    public void i(Application application) {
        this.i = application;
    }

    /**
     * Loads the splash app-open ad: no fill. The app never takes this path (its splash state 2 is
     * never chosen), and its callback type is the app's own, so it is not called back here.
     */
    public void k(Activity activity, List<String> adUnitIds, boolean showWhenLoaded, Object callback) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
