/*
 * Runs a guided tour over an activity. start shows the first queued target; each target is taken
 * off the front of targets and shown as a full-window Overlay added to the decor view. The overlay
 * reports once, on a finger lift, whether the lift landed inside the target circle. It is then
 * removed: a hit shows the next target, while a miss cancels the tour. The optional listener and
 * callback are told of each click, each cancel and the finish.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A first-run guide: shows its [targets] one after another over the activity's window, each as
 * a circle around the target with a title and a description on a dimmed screen. A tap on the
 * target goes on to the next step; a tap elsewhere ends the guide.
 */
class TutorialSequence(val activity: Activity) {
    /**
     * Consumed as the tour runs: shown targets are removed, so a second start needs a refilled
     * list. After a cancel, the targets not yet shown stay in the list.
     */
    val targets: MutableList<TutorialTarget> = ArrayList()
    var listener: Listener? = null
    var callback: Callback? = null

    fun start() {
        showNext(null)
    }

    private fun showNext(last: TutorialTarget?) {
        // With no targets at start, the listener still hears that the sequence finished, but the
        // callback does not, because there is no last target to pass.
        if (targets.isEmpty()) {
            listener?.onSequenceFinished()
            if (last != null) callback?.onSequenceFinish(last)
            return
        }
        val target = targets.removeAt(0)
        val decor = activity.window.decorView as ViewGroup
        // A new overlay is made for each step and removes itself from the decor before the next
        // one is added, so only one is on screen at a time.
        val overlay = Overlay(activity, target) { overlay, clicked ->
            decor.removeView(overlay)
            if (clicked) {
                listener?.onTargetClick(target)
                showNext(target)
            } else {
                listener?.onTargetCancel(target)
                callback?.onSequenceCanceled(target)
            }
        }
        // Added last to the decor view and sized to match it, so it fills the window and is drawn
        // over the activity's content.
        decor.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    interface Listener {
        fun onSequenceFinished()
        fun onTargetClick(lastTarget: TutorialTarget)
        fun onTargetCancel(lastTarget: TutorialTarget)
    }

    interface Callback {
        fun showTutorial()
        fun onSequenceFinish(lastTarget: TutorialTarget)
        fun onSequenceCanceled(lastTarget: TutorialTarget)
    }

    /** One step on screen; [onDone] gets whether the target itself was tapped. */
    @SuppressLint("ViewConstructor")
    private class Overlay(
        context: Context,
        val target: TutorialTarget,
        val onDone: (Overlay, Boolean) -> Unit
    ) : FrameLayout(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val texts = LinearLayout(context)
        private val density = resources.displayMetrics.density
        private var centerX = 0f
        private var centerY = 0f
        private var found = false

        init {
            // FrameLayout skips onDraw unless this is cleared, and the dimming and the circles are
            // drawn there.
            setWillNotDraw(false)
            isClickable = true
            texts.orientation = LinearLayout.VERTICAL
            // 24 dp of side padding, which is 48 px at density 2.
            val padding = (24 * density).toInt()
            texts.setPadding(padding, 0, padding, 0)
            texts.addView(text(target.title, target.titleTextSize, target.titleTextColor))
            texts.addView(text(target.description, target.descriptionTextSize, target.descriptionTextColor))
            addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            if (target.isAnimated) {
                // Starts invisible and fades in over the default animation length.
                alpha = 0f
                animate().alpha(1f)
            }
        }

        private fun text(value: String?, sizeSp: Int, colorRes: Int) = TextView(context).apply {
            text = value
            textSize = sizeSp.toFloat()
            setTextColor(ContextCompat.getColor(context, colorRes))
            typeface = target.typeface
        }

        /**
         * Converted from dp each time it is read: 44 dp at density 2.5 is 110 px.
         */
        private val radius: Float
            get() = target.targetRadius * density

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Children are laid out first so that texts.height is known for the placement below.
            super.onLayout(changed, left, top, right, bottom)
            val bounds = target.bounds()
            found = bounds != null
            if (bounds != null) {
                val own = IntArray(2)
                // bounds are in window coordinates; subtracting the overlay's own window position
                // gives coordinates inside the overlay.
                getLocationInWindow(own)
                centerX = bounds.exactCenterX() - own[0]
                centerY = bounds.exactCenterY() - own[1]
                // The text goes below the circle when its centre is in the upper half, and above
                // it otherwise. With an 88 px radius and a centre at y 300 in a 1600 px overlay,
                // texts.y is 300 + 176 = 476.
                texts.y = if (centerY < height / 2) centerY + radius * 2 else centerY - radius * 2 - texts.height
            } else {
                // With no target found, the text block is centred vertically.
                texts.y = (height - texts.height) / 2f
            }
        }

        override fun onDraw(canvas: Canvas) {
            val dim = ContextCompat.getColor(context, target.dimColor)
            // Dims the screen with the resource colour's red, green and blue at alpha 0xB0,
            // ignoring the colour's own alpha.
            canvas.drawColor(Color.argb(0xB0, Color.red(dim), Color.green(dim), Color.blue(dim)))
            // Without a target, only the dimming is drawn and no circles.
            if (!found) return
            paint.style = Paint.Style.FILL
            paint.color = target.outerColor
            // The outer disc has three times the target radius, in the colour prepare resolved;
            // left at 0 it is fully transparent.
            canvas.drawCircle(centerX, centerY, radius * 3, paint)
            paint.color = ContextCompat.getColor(context, target.targetCircleColor)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 3 * density
            // The shadow is set or cleared on every draw because the same Paint is reused for both
            // circles.
            if (target.drawShadow) paint.setShadowLayer(8 * density, 0f, 2 * density, Color.BLACK) else paint.clearShadowLayer()
            canvas.drawCircle(centerX, centerY, radius, paint)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Only the finger lift decides the outcome; down and move events are taken without
            // effect.
            if (event.action == MotionEvent.ACTION_UP) {
                val dx = event.x - centerX
                val dy = event.y - centerY
                // A hit means inside or on the circle. With radius 88, a lift 60 px right of and
                // 60 px below the centre gives 7200 ≤ 7744, a hit. With no target found, every
                // lift is a miss.
                onDone(this, found && dx * dx + dy * dy <= radius * radius)
            }
            // Returning true for every event keeps touches from reaching the views under the
            // overlay.
            return true
        }
    }
}
