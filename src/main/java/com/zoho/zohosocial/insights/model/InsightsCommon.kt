/*
 * Holds the ordered list of insights sections shown together.
 */
package com.zoho.zohosocial.insights.model

data class InsightsCommon(var sectionsList: ArrayList<InsightsSection> = ArrayList())
