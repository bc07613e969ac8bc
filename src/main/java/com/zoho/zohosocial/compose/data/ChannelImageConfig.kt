/*
 * Holds one channel's image rules: width and height bounds, file size and aspect ratio bounds, a
 * pixel cap, the maximum image count and the accepted formats.
 */
package com.zoho.zohosocial.compose.data

/**
 * The default supportedFormat is read from ImageConfig again for each new instance; the secondary
 * constructor never passes maxPixels, so it stays 0f, and its maxImageCount becomes maxLimit.
 */
data class ChannelImageConfig(val name: String = "", val channelId: Int = -1, val minimumWidth: Int = 0,
                              val minimumHeight : Int = 0, val maximumWidth : Int = 0, val maximumHeight: Int = 0,
                              val minimumSize : Float = 0f, val maximumSize: Float = 0f, val minimumRatio: Float = 0f,
                              val maximumRatio: Float = 0f, val maxPixels: Float = 0f, val maxLimit: Int = 1,
                              val supportedFormat: ArrayList<String> = ImageConfig.getSupportedFormats()
) {
    /**
     * The per-channel tables in ImageConfig name the limits this way. The GIF ratio bounds are
     * accepted but not kept, since nothing reads them.
     */
    constructor(nw: String, channelId: Int = -1, imgMinWidth: Int = 0, imgMinHeight: Int = 0, imgMaxWidth: Int = 0,
                imgMaxHeight: Int = 0, imgMinSize: Float = 0f, imgMaxSize: Float = 0f, imgMinAspectRatio: Float = 0f,
                imgMaxAspectRatio: Float = 0f, gifMinAspectRatio: Float = 0f, gifMaxAspectRatio: Float = 0f, maxImageCount: Int = 1
    ) : this(nw, channelId, imgMinWidth, imgMinHeight, imgMaxWidth, imgMaxHeight, imgMinSize, imgMaxSize,
        imgMinAspectRatio, imgMaxAspectRatio, maxLimit = maxImageCount)
}
