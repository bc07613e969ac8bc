/*
 * Builds each page anew as an ImageView that Glide fills from images[position] while a placeholder
 * shows. The ImageView itself is the page key returned to the pager, so isViewFromObject compares
 * keys by identity and destroyItem casts the key back to a View to remove it.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia

/**
 * Pages through the preview images of a link on the compose screen, one image a page.
 */
class LinkImageAdapter(val ctx: Context, val images: ArrayList<LinkPreviewMedia> = ArrayList()) : PagerAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(ctx)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(ctx)
            .load(images[position].src.replace("http://", "https://"))
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.ic_link_cont_default_img_1_5x))
            .into(imageView)
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
