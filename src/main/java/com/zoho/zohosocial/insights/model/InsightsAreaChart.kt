/*
 * Parcelable chart point; the parser stores a retention quartile key and its percentage here.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightsAreaChart(var key: Int = 0, var value: Float = 0f) : Parcelable
