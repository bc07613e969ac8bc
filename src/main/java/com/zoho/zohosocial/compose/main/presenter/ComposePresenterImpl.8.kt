package com.zoho.zohosocial.compose.main.presenter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.widget.EditText
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.CustomArrowLinkMovementMethod
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.compose.data.MentionData
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.TagInfo
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.dialogs.usersearch.view.MentionSuggestionPopup
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.compose.mention.CustomMentionView
import com.zoho.zohosocial.compose.mention.MentionUtil
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.ranges.IntRange
import org.json.JSONException
import org.json.JSONObject

class ComposePresenterImpl : ComposePresenter {
    companion object

    lateinit var contract: ComposeContract
        private set
    lateinit var selectedChannelMap: LinkedHashMap<Int, RChannel>
        private set
    private var screenHeight = 0
    private var keyboardHeight = 0
    var mentionDialog: MentionSuggestionPopup? = null
    private var lastUpdatedCursorPosition = 0
    private lateinit var currentRange: IntRange
    var finalMsgIndex: String = ""
        private set

    private fun prepareMentionData(
        editText: SocialEditText,
        lastSelectedUser: UserSearchData,
        lastSelectedNetwork: Int,
        currentSelectedUsersMap: HashMap<Int, UserSearchData>,
    ) {
        val editedMsg = editText.text
        val spannableMessage = SpannableStringBuilder(editedMsg)

        val mentionText =
            if (lastSelectedNetwork == NetworkObject.TWITTER_USER) {
                "@${lastSelectedUser.userName}"
            } else {
                "@${lastSelectedUser.name}"
            }

        val mentionValue = mentionText + "::" + lastSelectedUser.id
        val iconResourceId =
            ResourceManager.getConnectIconWithStroke(lastSelectedNetwork)

        var tagInfoMap = linkedMapOf<Int, TagInfo>()

        val tagInfo = TagInfo(
            mentionText,
            mentionValue,
            lastSelectedUser.id,
            lastSelectedNetwork,
            iconResourceId
        )
        var start = currentRange.first
        var end = currentRange.last
        // The range comes from the last detection and can run past the current text, so the end is
        // clamped to keep replace() and getSpans() in bounds.
        end = end.coerceAtMost(spannableMessage.length)

        val replaceStart = start
        val replaceEnd = start + mentionText.length
        val finalCursorPosition = start + mentionText.length

        MLog.v("MENTION", "MENTION prepareMentionData before replacement ==> $spannableMessage and Range detected [${start}-${end}]")
        // Every style span in the range is removed so the old chip cannot overlap the new one. The
        // tag map of an existing chip is kept first, so its earlier network tags survive.
        spannableMessage.getSpans(start, end, CharacterStyle::class.java).forEach { span ->
            if (span is CustomImageSpan) {
                tagInfoMap = span.tagInfoMap
            }
            spannableMessage.removeSpan(span)
        }
        // Replacing start..end with the mention text shifts later text. The new span and the
        // cursor are therefore placed from start plus the mention length, not from end.
        spannableMessage.replace(start, end, mentionText)

        // The map is keyed by network id. Key 0 always holds the most recently chosen tag, so the
        // latest selection replaces any earlier entry for the same network. When the replaced
        // range already had a mention span, its map is reused, so one chip can carry tags from
        // several networks.
        tagInfoMap[lastSelectedNetwork] = tagInfo.copy()
        tagInfoMap[0] = tagInfo.copy()
        // Key 0 duplicates one network's entry, so it is left out when counting networks.
        val tagInfoMapWithoutZero = tagInfoMap.filterKeys { it != 0 }.toMap(LinkedHashMap())
        val tagInfoCount = tagInfoMapWithoutZero.size
        // The chip badge counts the extra networks. For example, with entries {0, 1, 2} the count
        // is 2 and the badge reads "+1". A single network gets no badge.
        val tagInfoCountStr = if (tagInfoCount > 1) "+${tagInfoCount - 1}" else null

        val networkCountStr = tagInfoCountStr ?: ""
        val imageSpan = ViewUtils.createImageSpan(
            CustomMentionView(
                editText.context,
                mentionText,
                iconResourceId,
                networkCountStr
            ).view,
            true
        )

        imageSpan.tagInfoMap = tagInfoMap
        // With EXCLUSIVE_EXCLUSIVE, text typed right before or after the chip stays outside the
        // span.
        spannableMessage.setSpan(
            imageSpan,
            start,
            start + mentionText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        MentionUtil.sortSpansByStartIndex(spannableMessage)

        MLog.v(
            "MENTION",
            "MENTION prepareMentionData Span Range Input ==> [$spannableMessage] , [$replaceStart-$replaceEnd]"
        )

        val myContext = contract.getMyContext()

        // This is stored before setText, so detection still has a usable cursor if the selection
        // reads as 0 or less afterwards.
        lastUpdatedCursorPosition = finalCursorPosition
        RunOnUiThread(myContext).safely {
            editText.setText(spannableMessage)
            editText.setSelection(finalCursorPosition)
            setArrowLinkMovement(editText)
        }
    }

    fun setArrowLinkMovement(editText: SocialEditText) {
        editText.movementMethod = CustomArrowLinkMovementMethod(object :
            CustomArrowLinkMovementMethod.SpanTouchListener {
            override fun onTouch(clickedSpan: Any) {
                // Only CustomImageSpan touches are expected here, and the cast throws for any
                // other span type.
                val span = clickedSpan as CustomImageSpan
                val index = span.indexValue
                val currentTagInfoMap = span.tagInfoMap
                val filteredTagInfoList =
                    MentionUtil.prepareMentionTagInfoListFromSpan(currentTagInfoMap, index)
                // Nothing is shown when the chip has no tags for its index.
                if (filteredTagInfoList.size > 0) {
                    val myContext = contract.getMyContext()
                    RunOnUiThread(myContext).safely {
                        contract.showMentionTagInfo(filteredTagInfoList)
                    }
                }

            }
        })
    }

    override fun detectMentionTagFromInput(
        editText: SocialEditText,
    ): Triple<Boolean, String, IntRange> {
        var cursorPosition = editText.selectionStart
        val messageEditable = editText.text
        val message = messageEditable.toString()

        // A selection start of 0 or -1 on non-empty text is treated as unreliable, and the
        // position saved by the last mention insert is used instead.
        if (message.isNotEmpty() && cursorPosition <= 0) {
            MLog.v("@MENTION DETECTION", "detectMentionTagFromInput ==>  Cursor ->$cursorPosition")
            cursorPosition = lastUpdatedCursorPosition
        }

        MLog.v(
            "@MENTION DETECTION",
            "detectMentionTagFromInput ==> Input -> [$message] and Cursor ->$cursorPosition"
        )

        if (message.isEmpty()) {
            return Triple(false, "", IntRange(0, 0))
        }

        // Matches @-prefixed words
        val regex = "@[^\\s@]+".toRegex()
        val matcher = regex.toPattern().matcher(message)
        var currentWord = ""
        var wordStart = 0
        var wordEnd = 0
        while (matcher.find()) {
            wordStart = matcher.start()
            wordEnd = matcher.end()
            // Ensure wordEnd does not exceed the length of the sentence
            if (wordEnd > message.length) {
                wordEnd = message.length
            }
            MLog.v(
                "@MENTION DETECTION",
                "detectMentionTagFromInput Before ==> word -> " + message.subSequence(wordStart, wordEnd) + " and [" + wordStart + " - " + wordEnd + "]" + " and Cursor ->" + cursorPosition
            )
            // The cursor must sit after the '@' and no further than the word end. Typing "@an"
            // with the cursor at 3 matches [0-3]. If no word qualifies, wordStart and wordEnd keep
            // the bounds of the last match.
            if (wordStart < cursorPosition && cursorPosition <= wordEnd) {
                currentWord = message.subSequence(wordStart, wordEnd).toString()
                MLog.v(
                    "@MENTION DETECTION",
                    "detectMentionTagFromInput ==> word -> " + currentWord + " and [" + wordStart + " - " + wordEnd + "]" + " and Cursor ->" + cursorPosition
                )
                break
            }
        }

        var isSpanContains = false

        val spans = if (messageEditable is Spanned) {
            messageEditable.getSpans(
                wordStart,
                cursorPosition,
                CustomImageSpan::class.java
            )
        } else {
            null
        }

        if (!spans.isNullOrEmpty()) {
            // When several chips fall in the range, only the last one is checked.
            val span = spans.last()
            val spanStart = messageEditable.getSpanStart(span)
            var spanEnd = messageEditable.getSpanEnd(span)
            if (spanEnd > message.length) {
                spanEnd = message.length
            }
            val spanRange = spanStart..spanEnd
            val spanWord = messageEditable.subSequence(spanStart, spanEnd).toString()
            MLog.v(
                "@MENTION DETECTION",
                "detectMentionTagFromInput Span Logic ==> currentWord=$currentWord & spanWord -> $spanWord and [$spanStart - $spanEnd]" + " and Cursor ->" + cursorPosition
            )
            if (spanStart < cursorPosition && cursorPosition <= spanEnd) {
                // If the typed word lies inside the chip, the whole chip is the current mention,
                // and it is reported as a mention even though its text may not match the pattern.
                if (wordStart in spanRange && wordEnd in spanRange) {
                    isSpanContains = true
                    currentWord = spanWord
                    wordEnd = spanEnd
                    wordStart = spanStart
                } else if (currentWord.contains(spanWord)) {
                    val remainingWord = currentWord.substringAfter(spanWord)
                    wordEnd = spanEnd + remainingWord.length
                    wordStart = spanEnd
                    currentWord = remainingWord
                }
            }
        }
        MLog.v("@MENTION DETECTION", "detectMentionTagFromInput $currentWord & $isSpanContains")
        // A match is reported only when the whole word is an @-word or the cursor is inside a
        // chip. The range is returned either way.
        if (!regex.toPattern().matcher(currentWord).matches() && !isSpanContains) {
            return Triple(false, "", IntRange(wordStart, wordEnd))
        } else {
            return Triple(true, currentWord, IntRange(wordStart, wordEnd))
        }
    }

    override fun showMentionSuggestionPopup(
        view: SocialEditText,
        currentWord: String,
        currentSelectedUsersMap: HashMap<Int, UserSearchData>,
        callback: MentionSuggestionPopup.CallBack,
    ) {

        val iMessage = view.text.toString()
        val cursorPosition = view.selectionStart
        val editTextLayout = view.layout
        if (editTextLayout != null) {
            try {
                val currentLine = editTextLayout.getLineForOffset(cursorPosition)
                val currentLineBaseline = editTextLayout.getLineBaseline(currentLine)
                val currentLineAscent = editTextLayout.getLineAscent(currentLine)
                val cursorLocation = editTextLayout.getPrimaryHorizontal(cursorPosition)

                val cursorX = cursorLocation.toInt()
                // The line ascent is negative, so baseline plus ascent gives the top of the
                // cursor's line.
                val cursorY = currentLineBaseline + currentLineAscent

                val locationOfViewOnScreen = IntArray(2)
                view.getLocationOnScreen(locationOfViewOnScreen)

                val xPos = locationOfViewOnScreen[0] // absolute X position
                val yPos = locationOfViewOnScreen[1] // absolute Y position

                MLog.v("XY-POSITION", "POSITION calculated  screen position ==> $xPos  and " + "$yPos")
                MLog.v("XY-POSITION", "POSITION calculated cursor  position ==> $cursorX  and " + "$cursorY")

                // Place the popup below the cursor line
                var finalY =
                    cursorY + yPos + contract.getMyContext().resources.getDimensionPixelSize(R.dimen._45sdp)
                val moderateHeight =
                    contract.getMyContext().resources.getDimensionPixelSize(R.dimen.user_search_popup_height)
                val max_y = finalY + moderateHeight
                val keyboard_y = screenHeight - keyboardHeight
                val differenceY = keyboard_y - max_y
                MLog.v(
                    "XY-POSITION",
                    "POSITION Adjusted cursor  position ==> $cursorX  and " + "$finalY" + " == > Ymax = $max_y and " + "Keyboard Y Position -> $keyboard_y" + " Difference => $differenceY"
                )

                // Move the popup above the cursor when it would overlap the keyboard
                if (differenceY < -120) {
                    // The popup moves up by its own height plus a margin only when its bottom
                    // would fall more than 120 px below the keyboard top.
                    val diff = moderateHeight + contract.getMyContext().resources.getDimensionPixelSize(R.dimen._30sdp)
                    finalY -= diff
                    MLog.v("XY-POSITION", "POSITION Adjusted for Keyboard ==> $cursorX and " + "$finalY")
                }

                val myContext = contract.getMyContext()
                RunOnUiThread(myContext).safely {
                    mentionDialog = MentionSuggestionPopup(contract.getMyContext())
                    mentionDialog?.setData(selectedChannelMap, iMessage, currentWord, currentSelectedUsersMap)
                    mentionDialog?.setCallBack(callback)
                    mentionDialog?.setPosition(cursorX, finalY)
                    mentionDialog?.show(view)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun prepareMentionFinalObject(editText: EditText): String {
        val mentionList = selectedChannelMap.keys.toList()
        val filteredSupportedNetwork =
            mentionList.filter { AppConstants.Mention.SUPPORTED_NETWORK.contains(it) }
        val mentionData: ArrayList<MentionData> =
            MentionUtil.prepareFinalMentionData(editText, filteredSupportedNetwork as ArrayList<Int>)

        // The network-0 entry carries the message-wide tag index. Without it no mention JSON is
        // built and an empty string is returned.
        finalMsgIndex = mentionData.firstOrNull { it.network == 0 }?.tagIndex ?: ""
        var finalMentionTag = ""

        if (finalMsgIndex != "") {
            try {
                val jsonResultObject = JSONObject()
                val networkList = mentionData.filter { it.network != 0 }
                networkList.forEach {
                    val networkIndexObject = JSONObject().apply {
                        put("tagIndex", it.tagIndex)
                        put("tag", it.tag)
                        put("message", it.message)
                    }
                    // Each supported network is keyed by its id as a string, and a repeated id
                    // replaces the earlier object.
                    jsonResultObject.put(it.network.toString(), networkIndexObject)
                }
                finalMentionTag = jsonResultObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return finalMentionTag
    }

    fun getFirstCommentSupportedChannels(): ArrayList<Int> {
        val channelList = selectedChannelMap.keys
        var filteredSupportedNetwork =
            channelList.filter {
                AppConstants.FirstComment.SUPPORTED_NETWORK.contains(
                    it
                )
            }
        // For a manual Instagram post, Instagram is dropped from the first-comment networks.
        if (contract.isInstaManualPost()) {
            filteredSupportedNetwork =
                filteredSupportedNetwork.filter { it != NetworkObject.INSTAGRAM_USER }
        }
        return ArrayList(filteredSupportedNetwork)
    }

    private fun isMediaAvailable(mediaList: Int) = !(mediaList == 0)
}
