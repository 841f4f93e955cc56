/*
 * Hosts the music library as five tabs bound to a ViewPager through LibraryPagerAdapter. setupTabs
 * adds the tabs, sends pager changes to the tab layout, restores the last page when remembering is
 * on, and only then registers the activity as tab listener, which saves each selected tab to
 * "last_page". The back icon leaves the screen, and the search icon opens the search screen with
 * request code 1. An OK result with data from that screen becomes this activity's result and
 * closes it.
 */
package com.quatanix.djay.musicmaker.kt.ui.mixer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quatanix.djay.musicmaker.kt.R
import unnamed.ActivityInit
import unnamed.AdManager
import unnamed.BaseActivity
import unnamed.ConsentManager
import unnamed.RemoteFlags
import unnamed.LibraryPagerAdapter
import unnamed.LocaleHelper
import unnamed.PrefsHolder

class KTDjLibraryActivity : BaseActivity(), TabLayout.OnTabSelectedListener, View.OnClickListener {

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    fun init() {
        this.tabLayout = findViewById(R.id.library_tabs)
        this.viewPager = findViewById(R.id.viewPager)
    }

    fun setupTabs() {
        with(tabLayout){
            this.addTab(this.newTab().also {
                it.text = resources.getString(R.string.Playlists)
            })
            this.addTab(this.newTab().also {
                it.text = resources.getString(R.string.Songs)
            })
            this.addTab(this.newTab().also {
                it.text = resources.getString(R.string.Albums)
            })
            this.addTab(this.newTab().also {
                it.text = resources.getString(R.string.Artists)
            })
            this.addTab(this.newTab().also {
                it.text = resources.getString(R.string.Genres)
            })
        }


        // Passing tabCount, which is 5 here, keeps the adapter's page count equal to the number of
        // tabs.
        val pagerAdapter = LibraryPagerAdapter(supportFragmentManager, tabLayout.tabCount)
        viewPager.adapter = pagerAdapter
        // Keeps two pages on each side of the current one in memory.
        viewPager.offscreenPageLimit = 2
        // This covers pager-to-tab syncing; tab-to-pager syncing happens in onTabSelected.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        // Both settings have defaults: remembering is on unless set false, and last_page falls
        // back to 1, the Songs tab, since Playlists is 0.
        if (PrefsHolder.get(KTDjLibraryActivity@ this).prefs.getBoolean("remember_last_tab",true)) {
            viewPager.currentItem = PrefsHolder.get(KTDjLibraryActivity@ this).prefs.getInt("last_page", 1)
            tabLayout.selectTab(tabLayout.getTabAt(viewPager.currentItem), true)
        }
        // The listener is added after selectTab, so restoring the page does not call onTabSelected
        // or rewrite last_page.
        tabLayout.addOnTabSelectedListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled, and a null data intent leaves this activity open.
        if(resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    if (data != null) {
                        setResult(RESULT_OK, data)
                        finish()
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.quatanix.djay.musicmaker.kt.R.id.iv_back -> onBackPressed()
            // Request code 1 here matches the case handled in onActivityResult.
            com.quatanix.djay.musicmaker.kt.R.id.iv_search_rkappzia -> startActivityForResult(
                Intent(KTDjLibraryActivity@ this, KTSearchLibraryActivity::class.java),
                1
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInit.setup(this)
        LocaleHelper.applyLocale(this)
        super.onCreate(savedInstanceState)
        // Any exception from layout, tab or banner setup is only printed, and onCreate returns
        // either way.
        try{
            setContentView(R.layout.kt_activity_dj_mixer_library)
            init()
            setupTabs()

            val layout: RelativeLayout = findViewById(R.id.include)
            if (RemoteFlags.isEnabled(this, "banner_select_music") && ConsentManager.hasConsent(this)) {
                AdManager.getInstance().loadCollapsibleBanner(this, getString(com.quatanix.djay.musicmaker.kt.R.string.banner_select_music))
                layout.visibility = View.VISIBLE
            }else{
                layout.visibility = View.GONE
            }
            return
        }catch (e: Exception){
            with(e){this.printStackTrace()}
        }
        return
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // A tap moves the pager and stores the index; tapping Albums stores 2.
        viewPager.setCurrentItem(tab.position)
        PrefsHolder.get(KTDjLibraryActivity@ this).prefs.edit().putInt("last_page", tab.position).apply()
    }
}
