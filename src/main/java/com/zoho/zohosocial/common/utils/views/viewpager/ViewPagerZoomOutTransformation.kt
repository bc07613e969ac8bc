/*
 * The pager passes each page's offset from the centre, with ±1 meaning one page away. Pages beyond
 * that are hidden, and those within get scale, pull-back and alpha from the offset.
 */
package com.zoho.zohosocial.common.utils.views.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages shrink and fade a little as they move away from the centre.
 */
class ViewPagerZoomOutTransformation : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1) {
            page.alpha = 0f
            return
        }
        // Scale stops at 0.85 from offset 0.15 onward, so offset 0.1 gives scale 0.9.
        val scale = max(MIN_SCALE, 1 - abs(position))
        val vertMargin = page.height * (1 - scale) / 2
        val horzMargin = page.width * (1 - scale) / 2
        page.translationX = if (position < 0) horzMargin - vertMargin / 2 else -horzMargin + vertMargin / 2
        page.scaleX = scale
        page.scaleY = scale
        // Alpha runs from 0.5 at the minimum scale to 1 at full size, so scale 0.9 gives 0.5 +
        // (0.05/0.15)×0.5 ≈ 0.67.
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
