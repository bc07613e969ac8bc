/*
 * Holds a heading, an order number that defaults to -1, and a mutable list of insights view
 * models.
 */
package com.zoho.zohosocial.insights.model

import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel
import java.util.ArrayList

data class InsightsSection(
    var heading: String = "",
    var order: Int = -1,
    var dataList: ArrayList<InsightsViewModel> = arrayListOf()
)
