// Stand-in for the maker's analytics SDK, not the real library: events are accepted and not sent.
package com.zoho.apptics.analytics

object AppticsEvents {
    fun addEvent(eventName: String, groupName: String, properties: Map<String, Any>? = null) {
    }
}
