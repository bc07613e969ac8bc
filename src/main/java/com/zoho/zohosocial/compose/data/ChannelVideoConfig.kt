package com.zoho.zohosocial.compose.data

import java.util.ArrayList

/**
 * Bounds default to zero and channelId to -1; supportedFormat defaults to the shared
 * VideoConfig.getSupportedFormats() list.
 */
data class ChannelVideoConfig(
    val name: String = "",
    val channelId: Int = -1,
    var minimumDuration: Int = 0,
    var maximumDuration: Int = 0,
    val minimumWidth: Int = 0,
    val minimumHeight: Int = 0,
    val maximumWidth: Int = 0,
    val maximumHeight: Int = 0,
    val minimumSize: Float = 0f,
    val maximumSize: Float = 0f,
    val minimumRatio: Float = 0f,
    val maximumRatio: Float = 0f,
    val maxPixels: Float = 0f,
    val supportedFormat: ArrayList<String> = VideoConfig.getSupportedFormats(),
    val maxLimit: Int = 1
)
