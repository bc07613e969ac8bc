/*
 * One stored row: a post type and an id together key the postData text.
 */
package com.zoho.zohosocial.common.data.socialnetworksdatabase

data class SNData(
    var postType : String = "",
    var id : String = "",
    var postData : String = ""
)
