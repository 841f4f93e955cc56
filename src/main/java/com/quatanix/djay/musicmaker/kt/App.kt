/*
 * Sets up ads and attribution when the process starts. It initializes the ads SDK, creates the
 * shared AppInitializer once under a class lock, and starts AppsFlyer with ad-revenue tracking. It
 * then sets AppInitializer.initialized, and BaseApplication.onCreate runs last, after the flag is
 * already true. The three init hooks are left empty.
 */
package com.quatanix.djay.musicmaker.kt

import com.amazic.ads.util.AppOpenManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.google.android.gms.ads.MobileAds
import unnamed.AppInitializer
import unnamed.BaseApplication
import unnamed.InitListener

class App : BaseApplication() {

    override fun onCreate() {

        MobileAds.initialize(this, InitListener())

        AppOpenManager.h().e();

        // Lazily create the shared AppInitializer instance
        synchronized(AppInitializer::class.java) {
            if (AppInitializer.instance == null) {
                AppInitializer.instance = AppInitializer()
            }
        }
        // The key comes from a string resource, and null is passed as the listener, so no
        // conversion-data callback is registered.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer), null, this)
        AppsFlyerLib.getInstance().start(this)
        AppsFlyerAdRevenue.initialize(    AppsFlyerAdRevenue.Builder(this).build());
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppInitializer.initialized = true
        super.onCreate()

    }

    override fun onPreInit() { }

    override fun onReady() { }

    override fun onPostInit() {

    }

}
