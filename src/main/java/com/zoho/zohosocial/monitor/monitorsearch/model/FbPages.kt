/*
 * Holds a page's name, id, picture and verified flag, all strings defaulting to empty.
 */
package com.zoho.zohosocial.monitor.monitorsearch.model

data class FbPages (var name: String = "", var id: String = "", var picture: String = "", var is_verified: String = "")
