/*
 * Turns Mastodon limits, received as strings, into the shared character, image and video configs.
 * Each value is parsed, so a non-numeric string throws NumberFormatException. When that happens,
 * the configs after it are not set.
 */
package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.ChannelCharacterConfig
import com.zoho.zohosocial.compose.data.ChannelImageConfig
import com.zoho.zohosocial.compose.data.ChannelVideoConfig
import com.zoho.zohosocial.compose.data.CharacterConfig
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.configuration.data.mastodonconfig.MastodonConfiguration

internal object MastodonConfigurationUpdater : (MastodonConfiguration) -> Unit {
    override fun invoke(data: MastodonConfiguration) {
        val characterConfig = ChannelCharacterConfig(
            "Mastodon",
            arrayListOf(NetworkObject.MASTODON),
            Integer.parseInt(data.maxCharacters),
            R.drawable.ic_char_mastodon,
            R.drawable.ic_char_mastodon_red
        )
        // Configs are set in order: characters, then images, then videos. A parse failure in a
        // later field leaves the earlier configs already updated.
        CharacterConfig.setCharacterConfig(characterConfig)
        // Size limits arrive in bytes and are stored in megabytes
        val imageConfig = ChannelImageConfig(
            "Mastodon",
            NetworkObject.MASTODON,
            minimumSize = 0.001f,
            maximumSize =  java.lang.Float.parseFloat(data.imageSizeLimit)/(1024f*1024f),
            maxPixels = java.lang.Float.parseFloat(data.imageMatrixLimit),
            maxLimit = 4
        )
        // For example, an imageSizeLimit of "8388608" bytes gives 8388608 / 1048576 = 8.0 MB.
        // Pixel limits are stored without conversion, and the image count limit is four.
        ImageConfig.setDirectImageConfig(imageConfig)
        // Durations are fixed values rather than read from the data. Only the size and pixel
        // limits vary, with the same byte-to-megabyte division, and the video limit is one.
        val videoConfig = ChannelVideoConfig(
            "Mastodon",
            NetworkObject.MASTODON,
            minimumDuration = 1000,
            maximumDuration = 1800000,
            minimumSize = 0.001f,
            maximumSize = java.lang.Float.parseFloat(data.videoSizeLimit)/(1024f*1024f),
            maxPixels =  java.lang.Float.parseFloat(data.videoMatrixLimit),
            maxLimit = 1
        )
        VideoConfig.setDirectVideoConfig(videoConfig)
    }
}
