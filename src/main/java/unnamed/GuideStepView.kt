/*
 * Draws a full-screen overlay that covers everything except a framed hole around one view, and
 * places two texts above or below that hole. The setters fix its look before show() is called.
 * show() builds the title and description views and attaches the overlay to the activity's decor
 * view. On each layout pass, onLayout measures where the target is and sets the hole and the text
 * position; onDraw then paints around the hole. onTouchEvent ends the step and calls onDone, which
 * GuideManager uses to show the next step.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A guide step over [target]: the screen is covered in the background colour except for a
 * rounded window around the target, outlined in the highlight colour, with [title] and
 * [description] beside it. A tap on the target goes through to it when the step is clickable; a
 * tap anywhere ends the step when it is dismissed on tap. Colours are colour resources, the text
 * size is sp (the description is a little smaller) and the radius dp.
 */
@SuppressLint("ViewConstructor")
class GuideStepView(val target: View?, val title: String, val description: String) :
    FrameLayout(target!!.context), GuideStep {
    /**
     * These hold colour resource ids, not colour values; they are resolved through ContextCompat
     * when the texts are built and when the overlay is drawn, and applyStyle gives each one a real
     * resource before any use.
     */
    private var backgroundColorRes = android.R.color.black
    private var titleColorRes = 0
    private var descriptionColorRes = 0
    private var highlightColorRes = 0
    private var textSizeSp = 0
    private var textGravity = 0
    private var font: Typeface? = null
    private var dismissOnTap = false
    private var targetClickable = false
    private var radiusDp = 0
    private var onDone: (() -> Unit)? = null
    /**
     * A vertical column holding the title and the description; show() fills it and onLayout moves
     * it.
     */
    private val texts = LinearLayout(context)
    /**
     * The window around the target, in this overlay's own coordinates; onLayout sets it, and
     * onDraw and onTouchEvent read it.
     */
    private val hole = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Pixels per dp, used for the radius, the margin and the stroke width.
     */
    private val density = resources.displayMetrics.density

    init {
        // Defaults are set before any setter can run, so the setters only override them.
        applyStyle()
    }

    /**
     * This is the only setter that returns the view, so it alone can be chained.
     */
    fun backgroundColor(color: Int): GuideStepView {
        backgroundColorRes = color
        return this
    }

    /** The plain look, the background aside: white texts of 20 sp, centred, a white outline of radius 8, ended by any tap. */
    fun applyStyle() {
        titleColorRes = android.R.color.white
        descriptionColorRes = android.R.color.white
        highlightColorRes = android.R.color.white
        textSizeSp = 20
        textGravity = Gravity.CENTER
        radiusDp = 8
        dismissOnTap = true
    }

    /**
     * Sets both text colours at once; a later titleColor or descriptionColor call can still
     * override one of them.
     */
    fun textColor(color: Int) {
        titleColorRes = color
        descriptionColorRes = color
    }

    fun textSize(sp: Int) { textSizeSp = sp }
    fun gravity(gravity: Int) { textGravity = gravity }
    fun titleColor(color: Int) { titleColorRes = color }
    fun descriptionColor(color: Int) { descriptionColorRes = color }
    fun setFont(typeface: Typeface) { font = typeface }
    fun highlightColor(color: Int) { highlightColorRes = color }
    fun dismissOnTap(dismiss: Boolean) { dismissOnTap = dismiss }
    /** The step draws no arrow and no hint ring (its only caller asks for neither). */
    fun showArrow(show: Boolean) {}
    fun showHint(show: Boolean) {}
    fun clickable(clickable: Boolean) { targetClickable = clickable }
    fun radius(dp: Int) { radiusDp = dp }

    override fun show(activity: Activity, onDone: () -> Unit) {
        this.onDone = onDone
        // A FrameLayout skips onDraw by default; this turns drawing on so the cover and the
        // outline appear.
        setWillNotDraw(false)
        // Together with onTouchEvent always returning true, this keeps touches from reaching the
        // views under the overlay.
        isClickable = true
        texts.orientation = LinearLayout.VERTICAL
        texts.gravity = textGravity
        texts.addView(text(title, textSizeSp.toFloat(), titleColorRes))
        // The description is 70% of the title size, so 20 sp becomes 14 sp.
        texts.addView(text(description, textSizeSp * 0.7f, descriptionColorRes))
        // The texts span the full width. The overlay itself then covers the whole window through
        // the decor view, above the activity's content.
        addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        (activity.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Builds one text view; the Kotlin textSize property sets the size in sp.
     */
    private fun text(value: String, sizeSp: Float, colorRes: Int) = TextView(context).apply {
        text = value
        textSize = sizeSp
        gravity = textGravity
        setTextColor(ContextCompat.getColor(context, colorRes))
        if (font != null) typeface = font
    }

    /**
     * Both positions are taken in window coordinates and then subtracted, so the hole stays
     * correct relative to this overlay even if the overlay does not start at the window's corner.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val own = IntArray(2)
        val at = IntArray(2)
        getLocationInWindow(own)
        target!!.getLocationInWindow(at)
        // The hole reaches 8 dp past the target on each side. For example, at density 2 the margin
        // is 16 px, so a 100×50 px target gives a 132×82 px hole.
        val margin = 8 * density
        hole.set(at[0] - own[0] - margin, at[1] - own[1] - margin, at[0] - own[0] + target.width + margin, at[1] - own[1] + target.height + margin)
        // The texts go below the hole when the hole's centre lies in the upper half of the
        // overlay, and above it otherwise, with a gap of three margins (24 dp).
        texts.y = if (hole.centerY() < height / 2) hole.bottom + 3 * margin else hole.top - 3 * margin - texts.height
    }

    override fun onDraw(canvas: Canvas) {
        val radius = radiusDp * density
        val cover = Path()
        // Even-odd filling makes the rounded rectangle a cut-out: points inside both shapes are
        // left unpainted.
        cover.fillType = Path.FillType.EVEN_ODD
        cover.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        cover.addRoundRect(hole, radius, radius, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, backgroundColorRes)
        // The cover is drawn first and the outline on top of it, along the hole's edge.
        canvas.drawPath(cover, paint)
        paint.style = Paint.Style.STROKE
        // The 3 dp stroke is centred on the hole's edge, so half of it lies inside the hole.
        paint.strokeWidth = 3 * density
        paint.color = ContextCompat.getColor(context, highlightColorRes)
        canvas.drawRoundRect(hole, radius, radius, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the finger lifting counts, so a press or a drag ends nothing until release.
        if (event.action == MotionEvent.ACTION_UP) {
            val onTarget = hole.contains(event.x, event.y)
            // end() runs first, so onDone, and through GuideManager the next step, has already
            // been shown when the target's own click handler runs.
            if (onTarget && targetClickable) {
                end()
                target!!.performClick()
            } else if (dismissOnTap) {
                end()
            }
        }
        return true
    }

    /**
     * parent is null once the overlay has been removed; the removal is then skipped, but onDone
     * still runs.
     */
    private fun end() {
        (parent as ViewGroup?)?.removeView(this)
        onDone?.invoke()
    }
}
