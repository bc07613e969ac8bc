/*
 * Groups dashboard report identifiers: four numbered kinds from one to four and four matching text
 * keys. Any code can read them, but only this object can assign them, and it never reassigns them.
 */
package com.zoho.zohosocial.reports.model

object DashboardReportsTypes {
    var TOTAL_AUDIENCE = 1
        private set
    var ACTIVE_AUDIENCE = 2
        private set
    var ENGAGEMENT = 3
        private set
    var STORIES_CREATED = 4
        private set
    var FB_TOTAL_AUDIENCE = ""
        private set
    var FB_ACTIVE_AUDIENCE = ""
        private set
    var FB_ENGAGEMENT = ""
        private set
    var FB_STORIES_CREATED = ""
        private set
}
