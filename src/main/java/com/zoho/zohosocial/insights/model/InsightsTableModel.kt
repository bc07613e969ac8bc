/*
 * Holds a table's header, two column headings, an enabled flag and its rows; @Parcelize writes the
 * row list, so each row must be Parcelable.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class InsightsTableModel(
    var header: String = "",
    var tableRowLeftHeader: String = "",
    var tableRowRightHeader: String = "",
    var enabled: Boolean = false,
    var tableRowList: ArrayList<InsightsTableRow> = arrayListOf()
) : Parcelable
