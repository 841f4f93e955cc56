/*
 * Runs app startup. onCreate drops a duplicate launcher instance, increments a launch counter once
 * permission has been recorded, and turns ads off. It then configures the remote config client,
 * loads its defaults from an XML resource, and starts a fetch-and-activate chain that ends in
 * RemoteConfigCompleteListener. requestConsent either runs a consent-info update or, when the
 * request_ump flag is off, prepares AppOpenManager and calls initAds directly. initAds sets the ad
 * flags and interstitial limits, picks a splash ad kind, and then loads that ad or proceeds at
 * once; without consent it launches SplashFallbackTask instead. onResume posts a pending splash
 * show after a delay.
 */
package com.quatanix.djay.musicmaker.kt.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner

import com.amazic.ads.util.AppOpenManager
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.b
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.language.LanguageScreenActivity

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import unnamed.ActivateContinuation
import unnamed.AdManager
import unnamed.ApplySettingsTask
import unnamed.BaseActivity
import unnamed.ConfigSettings
import unnamed.ConfigSnapshot
import unnamed.ConsentDebug
import unnamed.ConsentFailureListener
import unnamed.ConsentManager
import unnamed.ConsentResultHandler
import unnamed.RemoteFlags
import unnamed.FetchContinuation
import unnamed.ImmediateExecutor
import unnamed.LocaleHelper
import unnamed.MultiCallbackAdapter
import unnamed.RemoteConfigClient
import unnamed.RemoteConfigCompleteListener
import unnamed.RemoteConfigTask
import unnamed.RequestParams
import unnamed.SplashAdState
import unnamed.SharedHelpers
import unnamed.ShowAppOpenRunnable
import unnamed.SplashAppOpenCallback
import unnamed.SplashFallbackTask
import unnamed.SplashInterCallback
import unnamed.SplashRetryTask

class SplashScreenActivity : BaseActivity() {


    /**
     * A main-dispatcher scope with its own Job. The shown code uses it only to launch
     * SplashFallbackTask when consent is missing.
     */
    val scope = CoroutineScope(Job(null) + Dispatchers.Main)
    /**
     * Set by initAds. While it is null, onResume posts nothing.
     */
    var adState: SplashAdState? = null
    var appOpenCallback: SplashAppOpenCallback? = null
    var interstitialCallback: SplashInterCallback? = null

    companion object {
        const val zeroCode = 0

        @JvmStatic
        fun openLanguageScreen(activity: SplashScreenActivity) {
            val launch = Intent(activity, LanguageScreenActivity::class.java)
            activity.startActivity(launch)
            activity.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.applyLocale(this@SplashScreenActivity)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_splash)
        val sharedPreferences = getSharedPreferences("MY_PRE", MODE_PRIVATE)


        // Drop a second launcher instance started on top of an existing task
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action.equals(Intent.ACTION_MAIN)
        ) {
            // Returning right after finish stops the duplicate instance from running the counter,
            // config and fetch steps below.
            finish()
            return
        }
        val pref = getSharedPreferences("dataDJ", MODE_PRIVATE)
        // The counter in "data" defaults to 1 when absent and is incremented only once the
        // "permission" flag is true, so the first counted launch stores 2.
        if (pref.getBoolean("permission", false)) {
            run {
                val sharedCounts = getSharedPreferences("data", MODE_PRIVATE)
                val editCounts = sharedCounts.edit()
                var counts = sharedCounts.getInt("counts", 1)
                counts++
                editCounts.putInt("counts", counts)
                editCounts.apply()
            }
        }
        AdManager.getInstance()
        // Ads stay off until initAds reads the ads_visibility flag.
        AdManager.adsEnabled = false

        val remoteConfig = RemoteConfigCompleteListener(this@SplashScreenActivity)
        val directExecutor = ImmediateExecutor.INSTANCE
        val initConfig = RemoteConfigClient.getInstance()
        Tasks.call(initConfig.executor, RemoteConfigTask(initConfig, 1))
        val settingsBuilder = ConfigSettings.Builder()
        settingsBuilder.fetchInterval = 3600L
        val settings = ConfigSettings(settingsBuilder)
        val settingsConfig = RemoteConfigClient.getInstance()
        Tasks.call(settingsConfig.executor, ApplySettingsTask(settingsConfig, settings))

        // Read the key/value entries of the defaults XML
        val defaultsConfig = RemoteConfigClient.getInstance()
        val configContext = defaultsConfig.context
        val defaults = HashMap<String, String>()
        try {
            val resources = configContext.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // An entry is stored only when both its key text and its value text were seen. For
                // example, <entry><key>a</key><value>b</value></entry> stores a=b, while an entry
                // that has only a key logs a warning and is skipped.
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // tagName records the element that was just opened so the following TEXT
                        // event can be routed. Every end tag clears it, so text that comes after a
                        // closing tag is not assigned.
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Resetting key and value after each entry keeps an entry that lacks a
                            // tag from reusing the previous entry's text.
                            key = null
                            value = null
                        }
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Parse errors are only logged. Entries collected before the error stay in the
            // defaults map and are still stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        run {
            // The parsed map is wrapped in a snapshot with an empty array part, an empty object
            // part and 0L. An empty map still produces a snapshot holding no values.
            val defaultsContainer = try {
                val fetchTime = ConfigSnapshot.defaultFetchTime
                JSONObject()
                val arrayPart = JSONArray()
                val objectPart = JSONObject()
                val configs = JSONObject(defaults)
                ConfigSnapshot(configs, fetchTime, arrayPart, objectPart, 0L)
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                // On a JSON failure the block returns early, and nothing is written to the
                // defaults cache.
                Tasks.forResult<Void>(null)
                return@run
            }
            // The cache write is started but not awaited, so the fetch below can begin before the
            // defaults are stored.
            defaultsConfig.defaultsCache.put(defaultsContainer).onSuccessTask(directExecutor, SharedHelpers())
        }

        // Fetch and activate the remote values, then continue in the complete listener
        val fetchConfig = RemoteConfigClient.getInstance()
        val fetchHandler = fetchConfig.fetchHandler
        val minimumInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", b.j)
        // The headers are copied into a new HashMap, so adding the fetch-type header leaves the
        // handler's own map unchanged.
        val headers = HashMap(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        // The chain runs the fetch, then SharedHelpers on the immediate executor, then activation
        // on the client's executor. A failure skips the later onSuccessTask steps, but
        // RemoteConfigCompleteListener still runs because it is a complete listener.
        fetchHandler.f.c().continueWithTask(fetchHandler.c_3, FetchContinuation(fetchHandler, minimumInterval, headers))
            .onSuccessTask(directExecutor, SharedHelpers())
            .onSuccessTask(fetchConfig.executor, ActivateContinuation(fetchConfig))
            .addOnCompleteListener(remoteConfig)
    }

    /**
     * Each show step is posted on the main looper with a 1000 ms delay. A null adState or kind 3
     * posts nothing, and kind 1 posts only when an interstitial is already ready.
     */
    override fun onResume() {
        adState?.let { state ->
            val localAppOpen = appOpenCallback
            val localInter = interstitialCallback
            when (state.kind) {
                2 -> {
                    val ad_manager = AppOpenManager.h()
                    Handler(mainLooper).postDelayed(ShowAppOpenRunnable(ad_manager, this, localAppOpen), (1000).toLong())
                }
                1 -> {
                    val ad_manager = AdManager.getInstance()
                    if (ad_manager.isInterstitialReady()) {
                        Handler(mainLooper).postDelayed(SplashRetryTask(ad_manager, this, localInter), (1000).toLong())
                    }
                }
            }
        }
        super.onResume()
    }

    /**
     * With request_ump on, this method does not call initAds itself. Results go to
     * ConsentResultHandler through the success and failure adapters passed to
     * requestConsentInfoUpdate.
     */
    fun requestConsent() {
        if (RemoteFlags.isEnabled(this@SplashScreenActivity, "request_ump")) {
            val mConsentManager = ConsentManager(this@SplashScreenActivity)
            val handler = ConsentResultHandler(this@SplashScreenActivity)
            val debugSettings = ConsentDebug.Builder(this@SplashScreenActivity)
            debugSettings.geography = 1
            debugSettings.testDeviceIds.add("")
            debugSettings.build()
            val paramsBuilder = RequestParams.Builder()
            paramsBuilder.isUnderAge = false
            val params = RequestParams(paramsBuilder)
            val consentInformation = zza.zza(this@SplashScreenActivity).zzb()
            consentInformation.requestConsentInfoUpdate(
                this@SplashScreenActivity,
                params,
                MultiCallbackAdapter(mConsentManager, handler),
                ConsentFailureListener(mConsentManager, handler)
            )
            // Report the result only once, even if the update callback also fires
            if (consentInformation.canRequestAds() && !mConsentManager.consentShown.getAndSet(true)) {
                // This immediate report covers the case where canRequestAds is already true when
                // the update is requested. The getAndSet guard keeps it from also being reported
                // by another path that sets consentShown.
                handler.onConsentResult(ConsentManager.hasConsent(this@SplashScreenActivity))
                Log.d("AdsConsentManager", "requestUMP: ")
            }
        } else {
            val manager = AppOpenManager.h()
            manager.i(application)
            manager.e()
            initAds()
        }
    }

    /**
     * Needs the remote flags to be readable. Both callbacks are created before the kind is chosen,
     * so onResume can pass the same objects when it posts a show.
     */
    fun initAds() {

        AdManager.getInstance()
        AdManager.adsEnabled =
            RemoteFlags.isEnabled(this@SplashScreenActivity, "ads_visibility")


        AdManager.getInstance().apply {
            // The stored interval is multiplied by 1000; for example, a stored 30 becomes 30000,
            // and a missing key gives 0. At most 3 interstitials are allowed, and the last-shown
            // time starts at 0.
            val delaySetting =
                getSharedPreferences("remote_fill", Context.MODE_PRIVATE).getLong("interval_between_interstitial", 0L) * 1000
            lastInterstitialTime = 0L
            interstitialLimit = 3
            interstitialInterval = delaySetting
        }

        if (!RemoteFlags.isEnabled(this@SplashScreenActivity, "appopen_resume")) {
            AppOpenManager.h().m = false
            AppOpenManager.h().f = ""
        }
        appOpenCallback = SplashAppOpenCallback(this)
        interstitialCallback = SplashInterCallback(this)
        if (ConsentManager.hasConsent(this)) {
            val splashInterstitial = RemoteFlags.isEnabled(this, "inter_splash")
            // 1 = splash interstitial, 2 = splash app open, 3 = no splash ad
            val state = SplashAdState()
            Log.d("AdsSplash", "init: ")
            // Kind 1 is chosen only when ads are enabled and inter_splash is on; every other case
            // here gives kind 3.
            if (!AdManager.adsEnabled) {
                state.kind = 3
            } else if (splashInterstitial) {
                state.kind = 1
            } else {
                state.kind = 3
            }


            // adState is stored before any load starts, so a later onResume sees the chosen kind.
            adState = state
            val localAppOpen = appOpenCallback
            val localInter = interstitialCallback
            Log.d("AdsSplash", StringBuilder("state show: ").append(SharedHelpers.stateName(state.kind)).toString())
            // For kind 3 the interstitial callback's proceed runs at once, so startup continues
            // without loading a splash ad.
            when (state.kind) {
                2 -> {
                    val ids = ArrayList<String>()
                    ids.add(getString(R.string.open_splash))
                    AppOpenManager.h().k(this, ids, true, localAppOpen)
                }
                1 -> {
                    val ids = ArrayList<String>()
                    ids.add(getString(R.string.inter_splash))
                    AdManager.getInstance().loadSplashInterstitial(this, ids, 3000, 20000, localInter, true)
                }
                else -> localInter?.proceed()
            }


            // The manager is registered for activity lifecycle callbacks and as a process
            // lifecycle observer, then given the appopen_resume ad id.
            if (RemoteFlags.isEnabled(this@SplashScreenActivity, "appopen_resume")) {
                val manager = AppOpenManager.h()
                val app = application
                val resumeId = getString(R.string.appopen_resume)
                manager.p = false
                manager.l = true
                manager.n = false
                manager.i = app
                app.registerActivityLifecycleCallbacks(manager)
                ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
                manager.f = resumeId
            }

        } else {
            // Without consent no splash ad is loaded, and SplashFallbackTask runs in the
            // main-thread scope instead.
            scope.launch(
                block = SplashFallbackTask(
                    this
                )
            )
        }

    }
}
