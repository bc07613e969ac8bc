/*
 * The pager calls transformPage for each page with its offset: 0 when centred and ±1 one page
 * away. Pages beyond ±1 are hidden, centred and left pages are reset to normal, and right pages
 * are transformed.
 */
package com.zoho.zohosocial.common.utils.views.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Pages leaving to the right fade and shrink in place as the next page slides over them.
 */
class ViewPagerDepthTransformation : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            position < -1 || position > 1 -> page.alpha = 0f
            position <= 0 -> {
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            else -> {
                page.alpha = 1 - position
                // This cancels the pager's own horizontal offset so the page stays in place.
                page.translationX = page.width * -position
                // Scale falls linearly from 1 at offset 0 to 0.75 at offset 1, so offset 0.5 gives
                // scale 0.875 and alpha 0.5.
                val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }

    private companion object {
        const val MIN_SCALE = 0.75f
    }
}
