/*
 * Accepts only RelativeLayout views whose id is the tag frame id.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.view.View
import android.widget.RelativeLayout

import com.zoho.zohosocial.R

object TagFrameFilter : (View) -> Boolean {
    override fun invoke(it: View) =
        it.id == R.id.tagFrame && it is RelativeLayout
}
