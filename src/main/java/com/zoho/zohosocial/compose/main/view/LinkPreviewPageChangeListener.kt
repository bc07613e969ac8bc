/*
 * When the pager settles on a page, that page's image details are copied into the link
 * description's selected image. Scroll callbacks do nothing.
 */
package com.zoho.zohosocial.compose.main.view

import androidx.viewpager.widget.ViewPager

class LinkPreviewPageChangeListener(
    val activity: ComposeActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // getOrNull ignores positions past the end of the image list. Each ?. makes the call do
        // nothing when the description, its list or its selected image is null. Fields are copied
        // onto the existing selectedImage rather than replacing it.
        activity.linkDescription?.images?.getOrNull(position)?.let {
            activity.linkDescription?.selectedImage?.src = it.src
            activity.linkDescription?.selectedImage?.dimension = it.dimension
            activity.linkDescription?.selectedImage?.format = it.format
            activity.linkDescription?.selectedImage?.size = it.size
        }
    }
}
