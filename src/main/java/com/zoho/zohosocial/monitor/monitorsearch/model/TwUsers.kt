/*
 * Holds a user's id, name, follower count, picture and verified flag, all as strings.
 */
package com.zoho.zohosocial.monitor.monitorsearch.model

data class TwUsers (var id: String = "", var name: String = "", var followers_count: String = "", var picture: String = "",var verified: String = "")
