/*
 * Accepts any value that is a TextView, rejecting null and others.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.widget.TextView

object TextViewFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?) =
        it is TextView
}
