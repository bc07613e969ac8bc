package com.zoho.zohosocial.common.utils.views.videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the video cropping screen's layout; it holds no behaviour of its own.
 */
class VideoCropper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
