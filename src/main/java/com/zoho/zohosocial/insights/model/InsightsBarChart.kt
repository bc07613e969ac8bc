/*
 * Parcelable bar chart entry pairing a category name with a float value.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightsBarChart(var name: String = "", var value: Float = 0f) : Parcelable
