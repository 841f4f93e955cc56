/*
 * Carries the look of one tutorial step as settable fields that the overlay reads while it lays
 * out and draws, plus the target's location from bounds. prepare resolves the outer circle colour
 * through the target's context. It must run before the step is drawn for that colour to show.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.content.ContextCompat

/**
 * One step of a [TutorialSequence]: a spot on the screen, circled, with a title and a
 * description over a dimmed screen. Colours are colour resources, sizes are sp (text) and dp
 * (the target circle's radius).
 */
abstract class TutorialTarget(val title: String?, val description: String?) {
    var outerCircleColor: Int = 0
    var targetCircleColor: Int = android.R.color.white
    var titleTextSize: Int = 20
    var descriptionTextSize: Int = 16
    var titleTextColor: Int = android.R.color.white
    var descriptionTextColor: Int = android.R.color.white
    var dimColor: Int = android.R.color.black
    var typeface: Typeface? = null
    var drawShadow: Boolean = false
    /** The step fades in. */
    var isAnimated: Boolean = true
    /**
     * Settings that every step gives one value: a tap outside the target ends the step, the
     * target circle is outlined (not filled, not left out) and a tap on the target goes on.
     */
    var cancelable: Boolean = true
    var tintTarget: Boolean = false
    var transparentTarget: Boolean = false
    var isTargetClickable: Boolean = true
    /**
     * The radius of the target circle in dp; the outer disc is drawn at three times this radius.
     */
    var targetRadius: Int = 44

    /** The resolved outer circle colour; 0 until [prepare] resolves [outerCircleColor]. */
    var outerColor: Int = 0
        private set

    abstract val context: Context?

    /** Where the target is, in window coordinates; null when it cannot be found. */
    abstract fun bounds(): Rect?

    /** Resolves [outerCircleColor] (a colour resource) into the colour the circle is drawn in. */
    fun prepare() {
        // Without a context, outerColor keeps its previous value.
        val ctx = context ?: return
        outerColor = ContextCompat.getColor(ctx, outerCircleColor)
    }

    fun applyTypeface(typeface: Typeface?) {
        // Has the same effect as setting typeface directly; the title and description TextViews
        // read it when the step's overlay is built.
        this.typeface = typeface
    }
}
