package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.data.VideoValidations
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

class ComposePresenterImpl : ComposePresenter {
    /**
     * Verifies the attributes of the attached videos against the video configuration of each
     * selected channel. It adds [ComposeValidationType.INVALID_VIDEO] to [validationsMap] if at least one
     * attribute does not satisfy the properties supported by the post, and returns the names of the failing networks.
     */
    fun checkVideoAttrValidations(channels: LinkedHashMap<Int, RChannel>): ArrayList<String> {
        val mediaList = contract.imagesList
        val videos = arrayListOf<ComposeMediaViewModel>()
        val invalidNetwork = arrayListOf<String>()
        val invalidChannels = arrayListOf<Int>()

        // Keep this set of video types in step with hasVideo; any other media type is never
        // checked here.
        for (media in mediaList) if (media.type == MediaTypes.VIDEO || media.type == MediaTypes.VIDEO_FILE_URI || media.type == MediaTypes.VIDEO_INTERNAL || media.type == MediaTypes.VIDEO_GIF) videos.add(media)

        if (videos.isNotEmpty()) {
            videos.forEach {
                // Results from an earlier run are dropped first, so a video that now passes keeps
                // no stale entry for any channel.
                it.validationMap.clear()
            }
            for (selectedChannelEntry in channels) {
                val channelId = selectedChannelEntry.key
                // For Instagram the reels config wins over the manual-post config when both flags
                // are set.
                val config =
                    if ((channelId == NetworkObject.INSTAGRAM_USER || channelId == NetworkObject.FACEBOOK_PAGE) && contract.isReelsPost) VideoConfig.getChannelVideoConfig(channelId, 3)
                    else if(selectedChannelEntry.key == NetworkObject.INSTAGRAM_USER && contract.isInstaManualPost) VideoConfig.getChannelManualVideoConfig(channelId)
                    else VideoConfig.getChannelVideoConfig(channelId)

                MLog.v("checkVideoAttrValidations", "checkVideoAttrValidations ==> Network-- $channelId \n Config : $config")
                val shouldValidDuration = config.minimumDuration > 0
                val shouldValidMaxDuration = config.maximumDuration > 0
                val shouldValidMinAspectRatio = config.minimumRatio > 0
                val shouldValidMaxAspectRatio = config.maximumRatio > 0
                val shouldValidMaxAspectWidth = config.minimumWidth > 0
                val shouldValidMaxAspectHeight = config.maximumWidth > 0
                val shouldValidMinAspectWidth = config.minimumHeight > 0
                val shouldValidMinAspectHeight = config.maximumHeight > 0
                val shouldValidMaxSize = config.minimumSize > 0
                val shouldValidMinSize = config.maximumSize > 0
                val supportedPixel = config.maxPixels > 0
                // Only the first config.maxLimit videos are checked for this channel. For example,
                // 4 videos with a limit of 1 check only index 0, and the rest add no entries.
                val maxLimit = if (videos.size > config.maxLimit) config.maxLimit else videos.size

                for (index in 0 until maxLimit) {
                    val duration = videos[index].media.duration
                    val width = videos[index].media.width
                    val height = videos[index].media.height
                    // Float division: a height of 0 gives Infinity, or NaN when the width is also
                    // 0, and NaN fails every ratio comparison.
                    val ratio = width.toFloat() / height
                    // File size in MB
                    val fileSize = File(videos[index].media.src).length().toFloat() / 1048576f
                    // A path without a dot gives an empty extension, which always fails the format
                    // check when formats are configured.
                    val formatFromPath = File(videos[index].media.src).extension.lowercase()
                    val codec = videos[index].media.videoCodec
                    val supportedCodecs = VideoConfig.MetaData.videoCodec
                    var canValidate =
                        shouldValidDuration // canValidate turns false once a check fails, so the later checks are skipped; e.g. a failed minimum duration also skips the maximum duration check. It starts false when no minimum duration is configured.
                    val isCompressed = videos[index].media.isCompressed

                    if (shouldValidDuration) {
                        canValidate = canValidate && (duration >= config.minimumDuration)
                        if (!canValidate) {
                            // Each video holds at most one failure per channel, keyed by
                            // channelId. After a failure canValidate stays false, so no later
                            // check overwrites it.
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_DURATION

                            // invalidChannels keeps each network name to one entry in the result,
                            // however many videos fail for that channel. Names follow the channels
                            // map order.
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMaxDuration) {
                        canValidate = canValidate && (duration <= config.maximumDuration)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_DURATION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMinAspectRatio) {
                        canValidate = canValidate && (ratio >= config.minimumRatio)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_ASPECT_RATIO
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMaxAspectRatio) {
                        canValidate = canValidate && (ratio <= config.maximumRatio.toFloat())
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_ASPECT_RATIO
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }

                    if (canValidate && shouldValidMaxAspectWidth && shouldValidMinAspectWidth) {
                        canValidate = canValidate && width >= config.minimumWidth && height >= config.minimumHeight
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_RESOLUTION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMaxAspectHeight) {
                        canValidate = canValidate && width <= config.maximumWidth
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMinAspectHeight) {
                        canValidate = canValidate && height <= config.maximumHeight
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_RESOLUTION
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }

                    if (canValidate && shouldValidMaxSize) {
                        canValidate = canValidate && (fileSize >= config.minimumSize)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MINIMUM_SIZE
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && shouldValidMinSize) {
                        canValidate = canValidate && (fileSize <= config.maximumSize)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_MAXIMUM_SIZE
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    if (canValidate && supportedPixel) {
                        canValidate = canValidate && (width*height <= config.maxPixels)
                        if (!canValidate) {
                            videos[index].validationMap[channelId] = ComposeValidationType.VIDEO_DIMENSIONS
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                    // This check never clears canValidate, since it is the last one.
                    if (canValidate && config.supportedFormat.isNotEmpty()) {
                        val isValidFormat = formatFromPath.isNotEmpty() && config.supportedFormat.contains(formatFromPath)
                        // An unknown (empty) codec counts as valid. The codec and the compressed
                        // flag only reject a video for Instagram; other channels are checked on
                        // the extension alone.
                        val isValidCodec = codec.isEmpty() || supportedCodecs.any { codec.contains(it) }
                        MLog.e("VideoOptions", "VIDEO_FORMAT  $isValidFormat, CodecFromFile: $codec and Configured:${supportedCodecs.toList()}, Compressed : $isCompressed , channelID = $channelId")
                        if (!isValidFormat || ((!isValidCodec && channelId == NetworkObject.INSTAGRAM_USER) || (isCompressed && channelId == NetworkObject.INSTAGRAM_USER))) {
                            videos[index].validationMap[channelId] = ComposeValidationType.UNSUPPORTED_FORMAT
                            if (!invalidChannels.contains(channelId)) {
                                invalidChannels.add(channelId)
                                getChannelNames(channelId, invalidNetwork)
                            }
                        }
                    }
                }
            }
        }
        // Mark 'INVALID_VIDEO' validation if at least one media consists of invalid video attribute
        if (invalidNetwork.isNotEmpty()) validationsMap[ComposeValidationType.INVALID_VIDEO] = true
        // INVALID_VIDEO is only set here, never cleared, so the caller must reset validationsMap
        // between runs.
        return invalidNetwork
    }

    fun getChannelNames(channelId: Int, network: ArrayList<String>) {
        network.add(SocialNetworkUtil.getNetworkDisplayName(channelId))
    }

    fun hasVideo(mediaList: ArrayList<ComposeMediaViewModel>): Boolean {
        for (media in mediaList) {
            // Returns on the first match. An empty list gives false.
            if (media.type == MediaTypes.VIDEO || media.type == MediaTypes.VIDEO_FILE_URI || media.type == MediaTypes.VIDEO_INTERNAL || media.type == MediaTypes.VIDEO_GIF) return true
        }
        return false
    }

    fun hasImage(mediaList: ArrayList<ComposeMediaViewModel>): Boolean {
        for (media in mediaList) {
            // Only these three types count as images.
            if (media.type == MediaTypes.IMAGE_FILE_URI || media.type == MediaTypes.GIF || media.type == MediaTypes.TW_IMAGE) return true
        }
        return false
    }

    private fun hasBrands(): Boolean {
        return brandslist.isNotEmpty()
    }

    // The selected brand must allow new posts or approvals; otherwise NO_PERMISSION is marked
    fun checkPermissions(): Boolean {
        var hasPermission = false
        for (brand in brandslist) {
            // Only the brand matching SELECTED_BRAND_ID counts. An empty brand list, or no
            // matching brand, leaves the result false.
            if ((brand.is_newpost_allowed || brand.is_approvals_allowed) && SELECTED_BRAND_ID == brand.brand_id) hasPermission = true
        }
        // NO_PERMISSION is only set, never cleared, when permission is found.
        if (!hasPermission) validationsMap[ComposeValidationType.NO_PERMISSION] = true
        return hasPermission
    }

    /**
     * Returns the strictest (largest) minimum ratio among the selected channels, or 0 when none of
     * these channels is selected. For example, minima of 0.5 and 0.8 give 0.8.
     */
    fun getAllowedMinimumRatio(): Float {
        var allowedRatio = 0f
        // Facebook only adds a limit for reels posts.
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE) && contract.isReelsPost && allowedRatio < VideoValidations.FaceBookReels.properties.minimumRatio) allowedRatio = VideoValidations.FaceBookReels.properties.minimumRatio
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER) && allowedRatio < VideoValidations.Twitter.properties.minimumRatio) allowedRatio = VideoValidations.Twitter.properties.minimumRatio
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE) && allowedRatio < VideoValidations.LinkedInPage.properties.minimumRatio) allowedRatio = VideoValidations.LinkedInPage.properties.minimumRatio
        // Instagram uses the reels limits for reels posts, otherwise the business profile limits.
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost) {
                if (allowedRatio < VideoValidations.InstagramReels.properties.minimumRatio) allowedRatio = VideoValidations.InstagramReels.properties.minimumRatio
            } else {
                if (allowedRatio < VideoValidations.InstagramBusinessProfile.properties.minimumRatio) allowedRatio = VideoValidations.InstagramBusinessProfile.properties.minimumRatio
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER) && allowedRatio < VideoValidations.Pinterest.properties.minimumRatio) allowedRatio = VideoValidations.Pinterest.properties.minimumRatio
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON) && allowedRatio > VideoValidations.Mastodon.properties.minimumRatio) allowedRatio = VideoValidations.Mastodon.properties.minimumRatio
        return allowedRatio
    }

    /**
     * Returns the strictest (smallest) maximum ratio among the selected channels. It starts at 99
     * so that any configured maximum replaces it. For example, maxima of 2.0 and 1.8 give 1.8, and
     * with none of these channels selected the result stays 99.
     */
    fun getAllowedMaximumRatio(): Float {
        var maxAllowedRatio = 99f
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE) && contract.isReelsPost && maxAllowedRatio > VideoValidations.FaceBookReels.properties.maximumRatio) maxAllowedRatio = VideoValidations.FaceBookReels.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER) && maxAllowedRatio > VideoValidations.Twitter.properties.maximumRatio) maxAllowedRatio = VideoValidations.Twitter.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE) && maxAllowedRatio > VideoValidations.LinkedInPage.properties.maximumRatio) maxAllowedRatio = VideoValidations.LinkedInPage.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost) {
                if (maxAllowedRatio > VideoValidations.InstagramReels.properties.maximumRatio) maxAllowedRatio = VideoValidations.InstagramReels.properties.maximumRatio
            } else {
                if (maxAllowedRatio > VideoValidations.InstagramBusinessProfile.properties.maximumRatio) maxAllowedRatio = VideoValidations.InstagramBusinessProfile.properties.maximumRatio
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER) && maxAllowedRatio > VideoValidations.Pinterest.properties.maximumRatio) maxAllowedRatio = VideoValidations.Pinterest.properties.maximumRatio
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON) && maxAllowedRatio > VideoValidations.Mastodon.properties.maximumRatio) maxAllowedRatio = VideoValidations.Mastodon.properties.maximumRatio
        return maxAllowedRatio
    }
}
