/*
 * Converts a fetched Mastodon configuration into character, image and video limits and registers
 * each one with its global config holder. Byte limits from the server are divided by ONE_MB to get
 * megabytes, pixel-matrix limits pass through as floats, and the character limit is converted to
 * Int. The image and video counts are fixed at 4 and 1 whatever the server sends.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ChannelCharacterConfig
import com.zoho.zohosocial.compose.data.ChannelImageConfig
import com.zoho.zohosocial.compose.data.ChannelVideoConfig
import com.zoho.zohosocial.compose.data.CharacterConfig
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.configuration.data.mastodonconfig.MastodonConfiguration

internal object MastodonConfigurationApplier : Function1<MastodonConfiguration, Unit> {
    /**
     * 1024 × 1024 bytes; for example, an imageSizeLimit of 10485760 becomes a maximumSize of 10.0.
     */
    private const val ONE_MB = 1048576f

    override fun invoke(mastodonConfiguration: MastodonConfiguration) {
        MLog.e("MastodonConfiguration", "MastodonConfiguration ==> $mastodonConfiguration")

        val mastodonCharacterConfig = ChannelCharacterConfig(
            "Mastodon", arrayListOf(NetworkObject.MASTODON),
            mastodonConfiguration.maxCharacters.toInt(),
            R.drawable.ic_char_mastodon, R.drawable.ic_char_mastodon_red
        )
        CharacterConfig.setCharacterConfig(mastodonCharacterConfig)

        val mastodonImageConfig = ChannelImageConfig(
            "Mastodon", NetworkObject.MASTODON,
            minimumSize = 0.001F,
            maximumSize = mastodonConfiguration.imageSizeLimit.toFloat() / ONE_MB,
            maxPixels = mastodonConfiguration.imageMatrixLimit.toFloat(),
            maxLimit = 4
        )
        ImageConfig.setDirectImageConfig(mastodonImageConfig)

        // The 1000 and 1800000 arguments are constants here and are not taken from the server
        // configuration.
        val mastodonVideoConfig = ChannelVideoConfig("Mastodon", NetworkObject.MASTODON,
            1000, 1800000,
            minimumSize = 0.001F,
            maximumSize = mastodonConfiguration.videoSizeLimit.toFloat() / ONE_MB,
            maxPixels = mastodonConfiguration.videoMatrixLimit.toFloat(),
            maxLimit = 1)

        VideoConfig.setDirectVideoConfig(mastodonVideoConfig)
    }

}
