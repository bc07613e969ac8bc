/*
 * One entry in the insights list: an integer kind code plus optional insights data and an optional
 * illustration. @Parcelize generates the Parcelable code, so an entry can be saved in a Bundle.
 */
package com.zoho.zohosocial.insights.view.insightsviewmodel

import android.os.Parcelable
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsightsViewModel(
    var type: Int,
    var data: InsightsData? = null,
    var illustration: IllustrationModel? = null
) : Parcelable {

    /**
     * The kind codes run from 1 to 10 with no repeats. Because type is a plain Int, nothing here
     * rejects a code outside this set.
     */
    companion object {
        val SINGLE_BAR = 1
        val DOUBLE_BAR = 2
        val PIE_CHART = 3
        val INFO = 4
        val HEADER = 5
        val LINE_CHART = 6
        val BAR_CHART = 7
        val AREA_CHART = 8
        val HORIZONTAL_BAR_CHART = 9
        val TABLE_VIEW = 10
    }
}
