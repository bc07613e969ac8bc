/*
 * Holds character, image and video limits as numeric strings with fixed defaults, so callers must
 * parse them before comparing.
 */
package com.zoho.zohosocial.configuration.data.mastodonconfig

data class MastodonConfiguration(
    var maxCharacters: String = "500",
    var imageSizeLimit : String = "16777216",
    var imageMatrixLimit : String = "33177600",
    var videoMatrixLimit : String = "8294400",
    var videoFrameRateLimit : String = "120",
    var videoSizeLimit: String = "103809024"
)
