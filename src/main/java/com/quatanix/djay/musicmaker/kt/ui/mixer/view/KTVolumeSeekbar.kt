package com.quatanix.djay.musicmaker.kt.ui.mixer.view

import android.content.Context
import android.util.AttributeSet
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar

/** The mixer's upright volume and speed bars: a seek bar drawn and dragged vertically, lowest at the bottom. */
class KTVolumeSeekbar(context: Context, attrs: AttributeSet?) : VerticalSeekBar(context, attrs) {
    init {
        rotationAngle = ROTATION_ANGLE_CW_270
    }
}
