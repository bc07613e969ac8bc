/*
 * Parcelable holder that pairs a name with a position, defaulting to an empty name and -1.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightsTitleData(var name: String="",var position:Int =-1):Parcelable
