package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.utils.getHashTags
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeContract
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class ComposePresenterImpl : ComposePresenter {
    private lateinit var contract: ComposeContract

    //Compose view related
    private val validationsMap = LinkedHashMap<String, Boolean>()
    private lateinit var hashTagExceededChannelList : ArrayList<Int>

    fun checkHashtags(channels: LinkedHashMap<Int, RChannel>, hashtagSize: Int): Boolean {
        var isValid = true
        val firstCommentText =
            contract.firstComments.find { it.network == NetworkObject.INSTAGRAM_USER }?.value
        val firstCommentHashTag = firstCommentText?.getHashTags()?.size ?: 0
        // The list is rebuilt on every call.
        if (hashTagExceededChannelList.isNotEmpty()) {
            hashTagExceededChannelList.clear()
        }
        if (channels.containsKey(NetworkObject.TWITTER_USER)) {
            isValid = hashtagSize <= 10
            if (!isValid) {
                MLog.e("hashtagCount", "adding x, count -$hashtagSize")
                hashTagExceededChannelList.add(NetworkObject.TWITTER_USER)
            }
        }
        // Instagram is checked only if Twitter passed, so at most one network is recorded per
        // call.
        if (isValid && channels.containsKey(NetworkObject.INSTAGRAM_USER)) {
            // The Instagram limit also counts hashtags in the Instagram first comment. For
            // example, 25 in the text plus 6 in the comment gives 31, which fails.
            isValid = hashtagSize + firstCommentHashTag <= 30
            if (!isValid) {
                MLog.e("hashtagCount", "adding insta, count -$hashtagSize")
                hashTagExceededChannelList.add(NetworkObject.INSTAGRAM_USER)
            }
        }

        if (!isValid) {
            validationsMap[ComposeValidationType.EXCEED_HASHTAGS] = true
        }
        return isValid
    }

    fun checkChannels(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val isValid = channels.isNotEmpty()
        if (!isValid) {
            validationsMap[ComposeValidationType.NO_CHANNELS_SELECTED] = true
        }
        return isValid
    }

    fun checkIfValidContent(text: CharSequence, imagesSize: Int): Boolean {
        val isValid = text.isNotEmpty() || isMediaAvailable(imagesSize)

        if (!isValid) {
            validationsMap[ComposeValidationType.NO_CONTENT] = true
        }

        return isValid
    }

    // validation if media is missing for requiring channels
    fun mediaMustChannelCheck(
        channels: LinkedHashMap<Int, RChannel>,
        imagesSize: Int
    ): Boolean {
        val isMediaMustChannelExist = channels.containsKey(NetworkObject.INSTAGRAM_USER)
                || channels.containsKey(NetworkObject.TIKTOK)
                || channels.containsKey(NetworkObject.PINTEREST_USER)

        // This check is valid when no media-required channel is selected; otherwise at least one
        // media item is needed.
        var isValid = !isMediaMustChannelExist
        if (!isValid) {
            isValid = imagesSize != 0
        }

        if (!isValid) {
            validationsMap[ComposeValidationType.MEDIA_CONTENT_VALIDATION] = true
        }
        return isValid
    }


    fun checkLimitValidations(channels: LinkedHashMap<Int, RChannel>, text: CharSequence) {
        val callId = System.nanoTime()
        MLog.v(
            "VALIDATION_CHECK",
            "checkLimitValidations called $callId \n Chanels - $channels, \n Content = $text"
        )
        // With no channels or no text, no length check runs. The result arrives through the
        // callback, tagged with callId.
        if (channels.isNotEmpty() && text.isNotEmpty()) {
            TextValidation.validatePostLength(
                channels.values.map { it.network },
                text,
                LimitValidationCallback(callId, this)
            )
        }
    }

    fun checkImageDimensionValidations(channels: LinkedHashMap<Int, RChannel>): ArrayList<String> {
        // Only image-like media get dimension checks; other types are ignored here.
        val filteredList = contract.imagesList.filter {
            it.type == MediaTypes.IMAGE_FILE_URI ||
                    it.type == MediaTypes.GIF ||
                    it.type == MediaTypes.TW_IMAGE
        }

        val invalidChannelNamesList = arrayListOf<String>()
        val invalidNetworks = arrayListOf<Int>()
        if (filteredList.isNotEmpty()) {
            // Per-image results from the previous run are cleared so stale reasons don't survive a
            // re-check.
            filteredList.forEach {
                it.validationMap.clear()
            }
            channels.forEach { (network, _) ->
                val config =
                    if (network == NetworkObject.INSTAGRAM_USER && contract.isInstaManualPost) {
                        ImageConfig.getChannelManualImageConfig(network)
                    } else {
                        ImageConfig.getChannelImageConfig(network)
                    }

                MLog.v(
                    "checkImageDimensionValidations",
                    "checkImageDimensionValidations ==> Network-- $network \n Config : $config"
                )

                // A limit of zero or less in the config turns that check off.
                val isMinWidth = config.minimumWidth > 0
                val isMinHeight = config.minimumHeight > 0
                val isMaxWidth = config.maximumWidth > 0
                val isMaxHeight = config.maximumHeight > 0
                val isPixel = config.maxPixels > 0
                val isSize = config.maximumSize > 0
                // Only the first maxLimit images are checked for each network. With 5 images and
                // maxLimit 4 the loop covers indices 0..3, and with 3 images and maxLimit 10 it
                // covers 0..2.
                val maxImageLimitReached =
                    (if (filteredList.size <= config.maxLimit) filteredList.size else config.maxLimit) - 1
                val isMinRatio = config.minimumRatio > 0
                val isMaxRatio = config.maximumRatio > 0
                for (i in 0..maxImageLimitReached) {
                    val media = filteredList[i].media
                    var invalidDimension =
                        isMinWidth && media.width < config.minimumWidth
                    if (!invalidDimension && isMinHeight) {
                        invalidDimension = media.height < config.minimumHeight
                    }
                    if (!invalidDimension && isMaxWidth) {
                        invalidDimension = media.width > config.maximumWidth
                    }
                    if (!invalidDimension && isMaxHeight) {
                        invalidDimension = media.height > config.maximumHeight
                    }
                    if (!invalidDimension && isPixel) {
                        invalidDimension =
                            (media.width * media.height) > config.maxPixels
                        if (invalidDimension) {
                            filteredList[i].validationMap[network] =
                                ComposeValidationType.IMAGE_MAX_PIXEL
                        }
                    }
                    if (!invalidDimension && isSize) {
                        // The file size is converted from bytes to MB, so 5,242,880 bytes is 5.0.
                        // File.length() returns 0 for a missing file, so such a file passes this
                        // check.
                        invalidDimension = File(media.src).length() / (1024f * 1024f) > config.maximumSize
                        if (invalidDimension) {
                            filteredList[i].validationMap[network] =
                                ComposeValidationType.IMAGE_MAX_SIZE
                        }
                    }
                    // The ratio is enforced only when the config sets both bounds.
                    if (!invalidDimension && isMinRatio && isMaxRatio) {
                        val width = media.width
                        val height = media.height
                        // A zero width or height skips the ratio check, which avoids dividing by
                        // zero and leaves the image valid for this rule.
                        if (width != 0 && height != 0) {
                            // The ratio is rounded to two decimals before it is compared. For
                            // example, 1000/1333 = 0.75018… becomes 0.75. Going through toString
                            // gives BigDecimal the short decimal form instead of the float's full
                            // binary expansion.
                            val mediaRatio =
                                (width.toFloat() / height).toString()
                            val ratio = BigDecimal(mediaRatio).setScale(2, RoundingMode.HALF_UP)
                                .toFloat()

                            invalidDimension =
                                !(ratio <= config.maximumRatio && config.minimumRatio <= ratio)
                        }
                    }


                    // The checks run in a chain: the first failure stops the later checks for that
                    // image and network, so each image records at most one reason per network.
                    if (invalidDimension) {
                        // Keeps IMAGE_MAX_PIXEL or IMAGE_MAX_SIZE if one was already set, and
                        // falls back to the generic IMAGE_DIMENSIONS reason otherwise.
                        if ((filteredList[i].validationMap[network]
                                ?: ComposeValidationType.IMAGE_DIMENSIONS) == ComposeValidationType.IMAGE_DIMENSIONS
                        ) {
                            filteredList[i].validationMap[network] =
                                ComposeValidationType.IMAGE_DIMENSIONS
                        }

                        // Each failing network is named only once, however many of its images
                        // fail.
                        if (!invalidNetworks.contains(network)) {
                            invalidNetworks.add(network)
                            getChannelNames(network, invalidChannelNamesList)
                        }
                    }
                }
            }
        }
        if (invalidChannelNamesList.isNotEmpty()) {
            validationsMap[ComposeValidationType.INVALID_IMAGE] = true
        }
        return invalidChannelNamesList
    }


    internal fun videoNotSupportedChannelCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val isValid =
            !(hasVideo(contract.imagesList) && channels.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
        if (!isValid) {
            validationsMap[ComposeValidationType.VIDEO_NOT_SUPPORTED] = true
        }
        return isValid
    }

    internal fun imageNotSupportedChannelCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val isValid =
            hasImage(contract.imagesList) && channels.containsKey(NetworkObject.TIKTOK)
        if (isValid) {
            validationsMap[ComposeValidationType.IMAGE_NOT_SUPPORTED] = true
        }
        return isValid
    }



}
