/*
 * Holds one link preview's text fields and its candidate images, with one image kept as the
 * selected one; every field defaults to empty.
 */
package com.zoho.zohosocial.compose.data

import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia

data class LinkDescription(
    var images: ArrayList<LinkPreviewMedia> = arrayListOf(),
    var isYoutubeLink : String = "",
    var link: String = "",
    var title: String = "",
    var siteName: String = "",
    var type: String = "",
    var content: String = "",
    var selectedImage : LinkPreviewMedia = LinkPreviewMedia()
)
