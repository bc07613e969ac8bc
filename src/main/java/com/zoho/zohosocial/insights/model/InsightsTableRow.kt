/*
 * One table row: display name and value strings, plus a raw Long, a Double percentage, a
 * description and a color string, made Parcelable by @Parcelize.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightsTableRow(
    var name: String = "",
    var value: String = "",
    var actualValue: Long = 0,
    var percentageValue: Double = 0.0,
    var description: String = "",
    var color: String = ""
) : Parcelable
