/*
 * Pairs a list of FBComments with a cursor string; both start empty.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail

data class FacebookComment(
    var cursor : String = "",
    var comments : ArrayList<FBComments> = ArrayList<FBComments>()
)
