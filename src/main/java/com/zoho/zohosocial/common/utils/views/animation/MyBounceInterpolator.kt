package com.zoho.zohosocial.common.utils.views.animation

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.exp

/**
 * A spring-like bounce: overshoots and settles at 1. amplitude sets how long the swing lasts (a
 * smaller value damps faster), frequency how many swings there are.
 */
class MyBounceInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {

    override fun getInterpolation(time: Float): Float {
        return (-1.0 * exp(-time / amplitude) * cos(frequency * time) + 1.0).toFloat()
    }
}
