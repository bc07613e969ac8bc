/*
 * Casts a view to RelativeLayout, throwing ClassCastException for other views.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.view.View
import android.widget.RelativeLayout

object TagFrameCast : (View) -> RelativeLayout {
    override fun invoke(it: View) =
        it as RelativeLayout
}
