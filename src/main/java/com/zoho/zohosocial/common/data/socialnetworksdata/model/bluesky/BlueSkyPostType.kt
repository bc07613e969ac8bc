/*
 * Kinds of Bluesky post, each carrying a string label in its type property.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky

enum class BlueSkyPostType(val type: String) {
    UNKNOWN("UKNOWN"),
    REPOSTED("REPOSTED"),
    REPOSTED_DUPLICATE("REPOSTED_DUPLICATE"),
    QUOTED("QUOTED"),
    LINK_POST("LINK_POST"),
    MULTIMEDIA("MULTIMEDIA"),
    GIF("GIF"),
}
