/*
 * Four distinct integer codes, one to four, each labelling a brand metric.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel

object Metrics {
    val TOTAL_AUDIENCE = 1
    val ACTIVE_AUDIENCE = 2
    val ENGAGEMENT = 3
    val STORIES_CREATED = 4
}
