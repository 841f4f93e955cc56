package com.quatanix.djay.musicmaker.kt.ui.mixer.view

import android.content.Context
import android.util.AttributeSet
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar

/** An upright equalizer band bar of the mixer, lowest level at the bottom. */
class KTCustomSeekbar(context: Context, attrs: AttributeSet?) : VerticalSeekBar(context, attrs) {
    init {
        rotationAngle = ROTATION_ANGLE_CW_270
    }

    /** Sets the bar's value from code and moves its thumb there. */
    fun setProgressAndThumb(progress: Int) {
        setProgress(progress)
        invalidate()
    }
}
