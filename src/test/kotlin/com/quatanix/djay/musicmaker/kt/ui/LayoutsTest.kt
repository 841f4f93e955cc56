package com.quatanix.djay.musicmaker.kt.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quatanix.djay.musicmaker.kt.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Every layout of the app inflates, with the app's own and the libraries' view classes, under the app theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        assertTrue(names.size > 50)
        val failed = names.filter { name ->
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            runCatching { LayoutInflater.from(context).inflate(id, FrameLayout(context), false) }
                .onFailure { println("$name: $it") }.isFailure
        }
        assertTrue("layouts that do not inflate: $failed", failed.isEmpty())
    }
}
