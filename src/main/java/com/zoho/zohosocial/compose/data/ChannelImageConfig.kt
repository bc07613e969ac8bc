package com.zoho.zohosocial.compose.data

/**
 * Numbers default to 0, except channelId (-1) and maxLimit (1). supportedFormat defaults to
 * ImageConfig.supportedFormats.
 */
data class ChannelImageConfig(val name: String = "", val channelId: Int = -1, val minimumWidth: Int = 0,
                              val minimumHeight : Int = 0, val maximumWidth : Int = 0, val maximumHeight: Int = 0,
                              val minimumSize : Float = 0f, val maximumSize: Float = 0f, val minimumRatio: Float = 0f,
                              val maximumRatio: Float = 0f, val maxPixels: Float = 0f, val maxLimit: Int = 1,
                              val supportedFormat: ArrayList<String> = ImageConfig.supportedFormats
)
