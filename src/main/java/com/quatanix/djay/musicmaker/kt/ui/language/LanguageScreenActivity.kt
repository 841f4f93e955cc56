/*
 * Shows a language picker: seven languages in a RecyclerView, an optional native ad, and header
 * icons whose visibility depends on where the screen was opened from. onCreate applies the locale
 * through LocaleHelper, builds the list and adapter, then decides on the ad and the header layout.
 * Each row tap comes back through onLanguageClick, which marks the selection by language code,
 * stores it in selectedLanguage and reveals the Done icon. The "StartScreen" intent extra is read
 * once in onCreate and decides both the header layout and whether back opens HomeScreenActivity or
 * uses the default back behaviour.
 */
package com.quatanix.djay.musicmaker.kt.ui.language

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazic.ads.util.manager.native_ad.NativeManager
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity
import unnamed.BaseActivity
import unnamed.ClickDispatcher
import unnamed.ClickDispatcher2
import unnamed.ConsentManager
import unnamed.Language
import unnamed.LanguageClickListener
import unnamed.RemoteFlags
import unnamed.LanguageAdapter
import unnamed.LocaleHelper
import unnamed.NativeAdConfig

class LanguageScreenActivity : BaseActivity(), LanguageClickListener {
    /**
     * Stays null until onCreate runs; onLanguageClick dereferences it with !!, so taps can only be
     * handled after onCreate.
     */
    private var languageAdapter: LanguageAdapter? = null
    /**
     * Replaced in onCreate by the "StartScreen" extra, which may be null; "MainActivity" is the
     * only value the code tests for.
     */
    @JvmField
    var startScreen: String? = ""
    private var Icon_Back: ImageView? = null
    private var Done_Icon: ImageView? = null
    private var rc_language: RecyclerView? = null
    private var Text1: TextView? = null
    private var Text2: TextView? = null
    private var fr_ads: FrameLayout? = null

    /**
     * Null until the first row tap; afterwards it holds the language passed to onLanguageClick, as
     * the caller gave it.
     */
    @JvmField
    var selectedLanguage: Language? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // It runs before super.onCreate and setContentView, so anything it changes is in place
        // before the layout is inflated.
        LocaleHelper.applyLocale(this) // ✅ Apply first
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_language)
        // getStringExtra gives null when the extra is absent; a null here counts as "not
        // MainActivity" in both onCreate and handleBackPress.
        startScreen = getIntent().getStringExtra("StartScreen")
        getSharedPreferences("MY_PRE", MODE_PRIVATE)
        this.rc_language = findViewById(R.id.rcl_language)
        this.Done_Icon = findViewById(R.id.iv_done)
        this.Icon_Back = findViewById(R.id.iv_back)
        this.Text1 = findViewById(R.id.ln1)
        this.Text2 = findViewById(R.id.ln2)
        this.fr_ads = findViewById(R.id.fr_ads)
        // Items show in the order they are added. Each code is the key that onLanguageClick matches on.
        val languages: ArrayList<Language> = ArrayList()
        LocaleHelper.updateLocale(this)
        languages.add(
            Language(
                "English",
                "en",
                R.drawable.ic_english
            )
        )
        languages.add(
            Language(
                "German",
                "de",
                R.drawable.ic_german
            )
        )
        languages.add(
            Language(
                "Hindi",
                "hi",
                R.drawable.ic_hindi
            )
        )
        languages.add(
            Language(
                "France",
                "fr",
                R.drawable.ic_france
            )
        )
        languages.add(
            Language(
                "Spanish",
                "es",
                R.drawable.ic_spanish
            )
        )
        languages.add(
            Language(
                "Portuguese",
                "pt",
                R.drawable.ic_portuguese
            )
        )
        languages.add(
            Language(
                "Indonesian",
                "in",
                R.drawable.ic_indonesian
            )
        )
        // This activity is passed in as well; it implements LanguageClickListener, and its
        // onLanguageClick below handles the selection.
        languageAdapter = LanguageAdapter(this, languages, this)
        val recyclerView: RecyclerView? = this.rc_language
        if (recyclerView != null) {
            // The list is fixed at seven entries once built, so the RecyclerView's size does not
            // change with its content.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this)
        }
        val recyclerView2: RecyclerView? = this.rc_language
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.languageAdapter)
        }
        // The ad is shown only when the "native_language" remote flag is on and consent is given;
        // any exception falls back to a hidden, emptied container so the picker still works.
        try {
            if (RemoteFlags.isEnabled(this, "native_language") && ConsentManager.hasConsent(
                    this
                )
            ) {
                this.fr_ads?.visibility = View.VISIBLE
                val nativeAdConfig = NativeAdConfig(
                    this,
                    this.fr_ads,
                    R.layout.ads_native_large_bottom_shimer,
                    R.layout.layout_native_large_bottom
                )
                nativeAdConfig.setAdIds(listOf(getString(R.string.native_language)))
                NativeManager(
                    this,
                    this,
                    nativeAdConfig
                )
            } else {
                // removeAllViews clears anything already in the container, so nothing stale shows
                // if it becomes visible later.
                this.fr_ads?.visibility = View.GONE
                fr_ads?.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            this.fr_ads?.visibility = View.GONE
            fr_ads?.removeAllViews()
        }
        // The nullable String equals returns false for null, so a missing extra takes this branch:
        // Text2 shown, back icon and Text1 hidden.
        if (!startScreen.equals("MainActivity")) {
            this.Text2?.visibility = View.VISIBLE
            this.Icon_Back?.visibility = View.GONE
            this.Text1?.visibility = View.GONE
        } else {
            this.Text2?.visibility = View.GONE
        }
        Done_Icon?.setOnClickListener(
            ClickDispatcher(this, 7)
        )
        Icon_Back?.setOnClickListener(
            ClickDispatcher2(this, 6)
        )
    }


    fun handleBackPress() {
        // Opened from "MainActivity", back leads on to HomeScreenActivity and closes this screen;
        // any other start value, null included, gets the default back behaviour.
        if (this.startScreen == "MainActivity") {
            startActivity(Intent(this@LanguageScreenActivity, HomeScreenActivity::class.java))
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onLanguageClick(language: Language) {
        var next: Language
        val adapter = this.languageAdapter!!
        val iterator: Iterator<Any?> = adapter.items!!.iterator() as Iterator<Any?>
        while (iterator.hasNext()) {
            next = iterator.next() as Language
            // Matching is by code, not object identity, so the passed language need not be the
            // list's own instance. Example: a tap on "de" selects German and clears English and
            // the other five.
            if (next.getCode() == language.getCode()) {
                next.setSelected(true)
            } else {
                next.setSelected(false)
            }
        }
        // Every row may have changed state, since the old selection was cleared, so the whole list
        // is redrawn.
        adapter.notifyDataSetChanged()
        this.selectedLanguage = language
        this.Done_Icon!!.setVisibility(View.VISIBLE)
    }

    /**
     * Routes the system back action through handleBackPress, so the system back and the Home
     * redirect follow one rule.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
