package com.zoho.zohosocial.compose.main.presenter

import android.net.Uri
import android.text.SpannableStringBuilder
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.common.utils.views.videoeditor.interfaces.OnCompressVideoListener
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.VideoOptions
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.data.GalleryData
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.data.VideoValidations
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.dialogs.usersearch.view.MentionSuggestionPopup
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposePresenterImpl : ComposePresenter {

    lateinit var contract: ComposeContract
    var mentionDialog: MentionSuggestionPopup? = null
    var infoTagFragment: MentionsInfoTagFragment? = null
    /**
     * Keys are network ids compared against NetworkObject constants. The duration and mention
     * checks read only the keys.
     */
    lateinit var selectedChannelMap: LinkedHashMap<Int, RChannel>


    private val validationsMap = LinkedHashMap<String, Boolean>()

    lateinit var currentWord: String
    /**
     * Cursor position saved after each extra-space pass, used when the field reports no usable
     * selection.
     */
    private var lastUpdatedCursorPosition: Int = 0



    /**
     * Returns the largest minimum duration among the selected channels, or 0 when none of the
     * listed channels is selected. The reels flag switches the Facebook page and Instagram rules.
     */
    fun getAllowedMinimumDuration(): Int {
        var finalMinDuration = 0
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            if (contract.isReelsPost) {
                // finalMinDuration is still 0 here, so this picks the Facebook minimum unless that
                // minimum is 0 or negative.
                finalMinDuration = if (VideoValidations.FaceBookReels.properties.minimumDuration > finalMinDuration) {
                    VideoValidations.FaceBookReels.properties.minimumDuration
                } else {
                    0
                }

            } else {
                finalMinDuration = if (VideoValidations.Facebook.properties.minimumDuration > finalMinDuration) {
                    VideoValidations.Facebook.properties.minimumDuration
                } else {
                    0
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_GROUP)) {
            if (finalMinDuration < VideoValidations.FacebookGroup.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.FacebookGroup.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)) {
            if (finalMinDuration < VideoValidations.Twitter.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.Twitter.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
            if (finalMinDuration < VideoValidations.LinkedInPage.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.LinkedInPage.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost) {
                if (finalMinDuration < VideoValidations.InstagramReels.properties.minimumDuration) {
                    finalMinDuration =
                            VideoValidations.InstagramReels.properties.minimumDuration
                }
            } else {
                if (finalMinDuration < VideoValidations.InstagramBusinessProfile.properties.minimumDuration) {
                    finalMinDuration =
                            VideoValidations.InstagramBusinessProfile.properties.minimumDuration
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.TIKTOK)) {
            if (finalMinDuration < VideoValidations.TiktokBusiness.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.TiktokBusiness.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)) {
            if (finalMinDuration < VideoValidations.Pinterest.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.Pinterest.properties.minimumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON)) {
            if (finalMinDuration < VideoValidations.Mastodon.properties.minimumDuration) {
                finalMinDuration =
                        VideoValidations.Mastodon.properties.minimumDuration
            }
        }
        return finalMinDuration
    }

    /**
     * Returns the smallest maximum duration among the selected channels, never above the starting
     * cap. Channels without a check here add no limit, and the order of checks does not change the
     * result.
     */
    fun getAllowedMaximumDuration(): Int {
        // The starting cap is 15 * 60 * 1000 = 900000, i.e. 15 minutes counted in milliseconds. It
        // is also the result when no listed channel is selected.
        var finalMaxDuration = 15 * 60 * 1000
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            if (contract.isReelsPost) {
                finalMaxDuration = if (finalMaxDuration > VideoValidations.FaceBookReels.properties.maximumDuration) {
                    VideoValidations.FaceBookReels.properties.maximumDuration
                } else {
                    finalMaxDuration
                }

            } else {
                finalMaxDuration = if (finalMaxDuration > VideoValidations.Facebook.properties.maximumDuration) {
                    VideoValidations.Facebook.properties.maximumDuration
                } else {
                    finalMaxDuration
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.FACEBOOK_GROUP)) {
            if (finalMaxDuration > VideoValidations.FacebookGroup.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.FacebookGroup.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.TWITTER_USER)) {
            if (finalMaxDuration > VideoValidations.Twitter.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.Twitter.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
            if (finalMaxDuration > VideoValidations.LinkedInPage.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.LinkedInPage.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
            if (contract.isReelsPost) {
                if (finalMaxDuration > VideoValidations.InstagramReels.properties.maximumDuration) {
                    finalMaxDuration =
                            VideoValidations.InstagramReels.properties.maximumDuration
                }
            } else {
                if (finalMaxDuration > VideoValidations.InstagramBusinessProfile.properties.maximumDuration) {
                    finalMaxDuration =
                            VideoValidations.InstagramBusinessProfile.properties.maximumDuration
                }
            }

        }
        if (selectedChannelMap.containsKey(NetworkObject.TIKTOK)) {
            if (finalMaxDuration > VideoValidations.TiktokBusiness.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.TiktokBusiness.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.PINTEREST_USER)) {
            if (finalMaxDuration > VideoValidations.Pinterest.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.Pinterest.properties.maximumDuration
            }
        }
        if (selectedChannelMap.containsKey(NetworkObject.MASTODON)) {
            if (finalMaxDuration > VideoValidations.Mastodon.properties.maximumDuration) {
                finalMaxDuration =
                        VideoValidations.Mastodon.properties.maximumDuration
            }
        }
        return finalMaxDuration
    }

    fun videoCompressionTask(
        selectedData: ComposeMediaViewModel,
        selectedPosition: Int,
        outPutPath: String,
        outputFileUri: Uri,
        onSuccess: (ArrayList<GalleryData>, Int) -> Unit,
        onProgress: (Float, Int) -> Unit,
        onFailure: (String, Int) -> Unit
    ) {
        // File Path for compression
        val inputFile = File(selectedData.media.src)
        // Output dimensions are taken from the Twitter video config
        val videoMaximumWidth =
            VideoConfig.getChannelVideoConfig(NetworkObject.TWITTER_USER).maximumWidth.toString()
        val videoMaximumHeight =
            VideoConfig.getChannelVideoConfig(NetworkObject.TWITTER_USER).maximumHeight.toString()
        CoroutineScope(Dispatchers.IO).launch {
            VideoOptions(contract.myContext).compressVideo(
                inputFile.path,
                outPutPath,
                outputFileUri,
                videoMaximumWidth,
                videoMaximumHeight,
                object : OnCompressVideoListener {
                    override fun onProgress(percent: Float, path: String) {
                        // selectedPosition is passed back so the caller can tell which media item
                        // the progress belongs to.
                        onProgress(percent, selectedPosition)
                    }

                    override fun onStart() { // This method is called when the compressing is started
                    }

                    // The compressed result replaces the item at selectedPosition. It is sent as a
                    // one-element list with type 2 and the compressed flag set.
                    override fun onSuccess(inUri: Uri, outUri: Uri, path: String) {
                        // This method is called when the compress operation is done successfully
                        val selectedUpdatedData = GalleryData()
                        selectedUpdatedData.path = path
                        selectedUpdatedData.uri = outUri.toString()
                        selectedUpdatedData.type = 2
                        selectedUpdatedData.isVideoCompressed = true
                        val tempList = ArrayList<GalleryData>()
                        tempList.add(selectedUpdatedData)
                        onSuccess(tempList, selectedPosition)
                    }

                    override fun onError(error: String?, path: String) {
                        // This method is called when an error occurs
                        MLog.v("Error", "Video compression Error- $error")
                        // A null error becomes the text "null".
                        onFailure(error.toString(), selectedPosition)
                    }

                    // A cancelled compression calls neither onSuccess nor onFailure, so the caller
                    // gets no callback.
                    override fun onCancelled(path: String) {
                        // This method is called when the user cancels the operation
                    }
                })
        }

    }

    /**
     * True when the media mixes images and videos and at least one given channel is outside the
     * multimedia-supported set. An empty channel map gives false.
     */
    fun multiMediaNotSupportedChannelCheck(channels: LinkedHashMap<Int, RChannel>): Boolean {
        val mediaList = contract.imagesList
        var isMultiMediaNetworkPresent = false
        if (hasImage(mediaList) && hasVideo(mediaList)) {
            channels.forEach { entry ->
                if (!AppConstants.MULTIMEDIA.SUPPORTED_NETWORK.contains(entry.key)) {
                    isMultiMediaNetworkPresent = true
                    // This only skips to the next entry. The flag never returns to false, so the
                    // remaining entries do not change the result.
                    return@forEach
                }
            }
            // The entry is written only when images and videos are mixed. Otherwise any earlier
            // value stays in the map.
            validationsMap[ComposeValidationType.COMPOSE_MEDIA_INVALID] =
                isMultiMediaNetworkPresent
        }

        return isMultiMediaNetworkPresent
    }

    fun checkForMentionSupport(
        scope: CoroutineScope,
        editText: SocialEditText
    ) {
        // The channel scan and mention detection run on the IO dispatcher. The popup reference is
        // reset through RunOnUiThread.
        scope.launch(Dispatchers.IO) {
            if (selectedChannelMap.isNotEmpty()) {
                var isMentionSupport = false
                for ((key, _) in selectedChannelMap) {
                    if (AppConstants.Mention.SUPPORTED_NETWORK.contains(key)) {
                        isMentionSupport = true
                        break
                    }
                }
                if (isMentionSupport) {
                    val triple = detectMentionTagFromInput(editText)
                    val isMatchingMention = triple.first
                    currentWord = triple.second
                    currentRange = triple.third
                    // No popup is shown when the word is not a mention, the word is empty, or the
                    // mention info tag is on screen. The popup reference is cleared on the UI
                    // thread.
                    if ((!isMatchingMention || currentWord.isEmpty()) || (infoTagFragment != null && infoTagFragment!!.isVisible)) {
                        MLog.v("MENTION", "Mention not matching case $currentWord")
                        RunOnUiThread(contract.myContext).safely {
                            mentionDialog = null
                        }
                        return@launch
                    }
                    // A popup that is already showing only gets its filter word updated, so a
                    // second popup is never stacked on top.
                    if (mentionDialog != null) {
                        if (mentionDialog!!.isShowing) {
                            MLog.v("MENTION", "Mention update case")
                            mentionDialog?.updateCurrentWord(currentWord)
                            return@launch
                        }
                    }
                    MLog.v("MENTION", "SHOW MENTION popup from Compose")
                    showMentionPopup(editText)
                }
            }
        }
    }

    /**
     * Reads currentWord, so checkForMentionSupport must have set it first. Otherwise the lateinit
     * access throws.
     */
    fun showMentionPopup(
        editText: SocialEditText,
        currentSelectedUsersMap: HashMap<Int, UserSearchData> = HashMap()
    ) {
        showMentionSuggestionPopup(editText,
            currentWord,
            currentSelectedUsersMap,
            object : MentionSuggestionPopup.CallBack {
                override fun onSelectionChange(
                    selectedUsersMap: HashMap<Int, UserSearchData>,
                    lastSelectedUser: UserSearchData,
                    lastSelectedNetwork: Int
                ) {
                    prepareMentionData(
                        editText,
                        lastSelectedUser,
                        lastSelectedNetwork,
                        selectedUsersMap
                    )
                }

                override fun onDismissListener() {
                    addExtraSpaceIfNeeded(editText)
                }

            })
    }


    fun addExtraSpaceIfNeeded(editText: SocialEditText) {
        val editableText = SpannableStringBuilder(editText.text)
        val currentText = editableText.toString()
        // A non-empty text with selectionStart at 0 or below (for example -1 when there is no
        // selection) falls back to the cursor position remembered from the previous call.
        var currentPos =
            if (currentText.isNotEmpty() && editText.selectionStart <= 0) lastUpdatedCursorPosition else editText.selectionStart
        if (currentPos > currentText.length) {
            currentPos = currentText.length
        } else {
            // The cursor moves one past the inserted mention. Example: text length 7 with cursor 7
            // gives 8, which is past the end, so a space is appended and the cursor lands at 8.
            // Cursor 3 in the same text gives 4 and nothing is appended.
            currentPos++
            if (currentPos > currentText.length) {
                editableText.append(" ")
                currentPos = currentText.length + 1
            }
        }
        lastUpdatedCursorPosition = currentPos
        // The selection is set after setText because replacing the text resets the cursor.
        editText.setText(editableText)
        editText.setSelection(currentPos)
        // Clearing the popup reference makes the next mention check open a new popup instead of
        // updating the dismissed one.
        mentionDialog = null
    }

}
