/*
 * Parcelable bar chart setup holding a header, left and bottom axis names, entries and an enabled
 * flag, all with defaults.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightsBarChartModel(var header: String = "", var mLeftYaxisName: String = "", var mBottomXaxisName: String = "", var barChartData : ArrayList<InsightsBarChart> = ArrayList(), var enabled: Boolean = false) : Parcelable
