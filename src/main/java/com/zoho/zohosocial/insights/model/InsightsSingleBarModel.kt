/*
 * Holds one bar's header, progress, left and right labels and enabled flag; @Parcelize generates
 * its Parcelable implementation.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightsSingleBarModel(
    var header: String = "",
    var progress: Int = 0,
    var leftText: String = "",
    var rightText: String = "",
    var enabled: Boolean = false
) : Parcelable
