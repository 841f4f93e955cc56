/*
 * Shows the settings menu. onCreate binds six rows from the kt_popup_menu layout and gives each
 * row its own click listener object, built with this activity and a number. It hides the rate row
 * for premium users. Pressing back just finishes the activity.
 */
package com.quatanix.djay.musicmaker.kt.ui.setting

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.quatanix.djay.musicmaker.kt.R

import unnamed.ActivityInit
import unnamed.BaseActivity
import unnamed.ButtonClickListener
import unnamed.ButtonClickListener2
import unnamed.ClickListener
import unnamed.DrumPadClickListener
import unnamed.LocaleHelper
import unnamed.MenuClickListener
import unnamed.PremiumChecker
import unnamed.SwitchClickListener

class SettingScreenActivity : BaseActivity() {

    /**
     * These lateinit rows can only be read after onCreate has assigned them; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var aboutLayout: LinearLayout
    lateinit var rateLayout: LinearLayout
    lateinit var shareLayout: LinearLayout
    lateinit var musicLayout: LinearLayout
    lateinit var updateLayout: LinearLayout
    lateinit var languageLayout:LinearLayout
    var activity: SettingScreenActivity? = null
    var dialog: Dialog? = null

    companion object {
        const val zeroCode = 0
    }

    /**
     * Calls finish without calling super.onBackPressed, so closing this screen does not go through
     * the base class's back handling.
     */
    override fun onBackPressed() {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInit.setup(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kt_popup_menu)
        activity = this@SettingScreenActivity
        aboutLayout = findViewById(R.id.ll_About)
        rateLayout = findViewById(R.id.tv_rate)
        shareLayout = findViewById(R.id.ll_share)
        musicLayout = findViewById(R.id.tv_music)
        updateLayout = findViewById(R.id.tv_update)
        languageLayout = findViewById(R.id.ll_language)

        // The premium check runs once, in onCreate. onResume does not repeat it, so the rate row
        // keeps its visibility while this screen stays open.
        if (PremiumChecker.isPremium(this)) {
            rateLayout.visibility = View.GONE
        } else {
            rateLayout.visibility = View.VISIBLE
        }
        aboutLayout.setOnClickListener(SwitchClickListener(this, 7))
        musicLayout.setOnClickListener(ClickListener(this, 10))
        shareLayout.setOnClickListener(ButtonClickListener2(this, 8))
        rateLayout.setOnClickListener(MenuClickListener(this, 10))
        updateLayout.setOnClickListener(ButtonClickListener(this, 6))
        languageLayout.setOnClickListener(DrumPadClickListener(this, 9))
    }


    public override fun onResume() {
        super.onResume()
    }
}
