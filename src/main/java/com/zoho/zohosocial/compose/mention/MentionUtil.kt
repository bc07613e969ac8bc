/*
 * Converts mentions between the per-network MentionData list (a message, a comma-separated list of
 * "start-length" entries and a comma-separated tag list) and the CustomImageSpan chips shown in
 * the compose EditText. createCommonMentionMap parses the list into a rendering map keyed by
 * network, with the common display data at key 0. removeNonRenderingNetwork trims that map, and
 * applyTagInfoToInput turns it into spans, each holding a tagInfoMap where key 0 is the TagInfo
 * the chip shows. The editing methods rebuild or drop spans on Dispatchers.IO and write the text
 * back on the UI thread; sortSpansByStartIndex keeps every span's index value equal to its
 * position by start offset, which other methods rely on. prepareFinalMentionData walks the chips
 * back into the MentionData list.
 */
package com.zoho.zohosocial.compose.mention

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.EditText
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.compose.data.MentionData
import com.zoho.zohosocial.compose.data.MentionTagInfo
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.RenderFormatMentionData
import com.zoho.zohosocial.compose.data.TagInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own; each method works only on its arguments, the spans inside them and a
 * few shared helpers.
 */
object MentionUtil {

    //builds the rendering data of each tagged network plus the common display data at key 0
    fun createCommonMentionMap(mentionList: List<MentionData>): HashMap<Int, RenderFormatMentionData> {
        // Key 0 is added only after all network entries, so on any exception the caller gets the
        // network entries built so far and no key 0.
        val renderingMap = HashMap<Int, RenderFormatMentionData>()
        try {
            val commonRenderingData = RenderFormatMentionData()
            // Only the first NetworkObject.ALL entry is used; without one, message and tagIndex
            // fall back to empty strings.
            val commonData = mentionList.find { it.network == NetworkObject.ALL }
            MLog.v("createCommonMentionMap", "createCommonMentionMap commonData $commonData")
            commonRenderingData.message = commonData?.message ?: ""
            // A tagIndex with commas, such as "3-4,12-3", becomes one entry per mention; without a
            // comma the whole string, or "" when there is no common entry, becomes a single entry.
            commonRenderingData.tagIndex =
                commonData?.tagIndex?.split(",")?.toCollection(ArrayList())
                    ?.takeIf {
                        commonData?.tagIndex?.contains(",") == true
                    } ?: arrayListOf(commonData?.tagIndex ?: "")
            // Empty or dash-less entries add no tag, so the tag list can end up shorter than
            // tagIndex.
            commonRenderingData.tagIndex.forEachIndexed { indexValue, indexes ->
                if (indexes.isNotEmpty() && indexes.contains("-")) {
                    // 'length' here holds the exclusive end offset: "3-4" on "Hi @Ann there" takes
                    // characters 3 to 6, "@Ann".
                    val start = indexes.split("-")[0].toInt()
                    val length =
                        indexes.split("-")[1].toInt().plus(start)
                    val tagValue =
                        commonData?.message?.substring(start, length) ?: ""
                    MLog.v(
                        "createCommonMentionMap",
                        "createCommonMentionMap commonRenderingData tagValue $tagValue"
                    )
                    commonRenderingData.tag.add(tagValue)
                }
            }
            // Only networks with a non-empty tagIndex get an entry; their tag string carries one
            // "name::id" part per mention and is split by processTags.
            val networkList = mentionList.toMutableList().filter {
                it.network != NetworkObject.ALL
            }

            networkList.filter {
                it.tagIndex.isNotEmpty()
            }.forEach {
                val data = RenderFormatMentionData()
                data.message = it.message
                data.tagIndex = it.tagIndex.split(",").toCollection(ArrayList())
                    .takeIf { _ ->
                        it.tagIndex.contains(",")
                    } ?: arrayListOf(it.tagIndex)
                data.tag = processTags(data.tagIndex, it.tag)
                renderingMap[it.network] = data
            }
            // For each common mention, records how many networks tagged it (their tag contains
            // "::") and the connect icon of the first network whose tag also contains the display
            // name without its leading "@".
            commonRenderingData.tag.forEachIndexed { index, value ->
                var valueWithoutAt = if (value.isNotEmpty()) {
                    value[0].toString().replace("@", "")
                        .plus(value.substring(1))
                } else {
                    value
                }

                MLog.v("Rendering Tag", "")
                // Each network's tag list is read with the common index, so it needs at least as
                // many entries as the common list; a shorter list throws and ends the method
                // through the catch below.
                val count = renderingMap.filter {
                    it.value.tag[index].contains("::")
                }.count()
                commonRenderingData.tagCount.add(count)
                val onlyTaggedNetworkMap = renderingMap.filter {
                    it.value.tag[index].contains("::") && it.value.tag[index].contains(
                        valueWithoutAt
                    )
                }
                onlyTaggedNetworkMap.values.firstOrNull()?.network?.let { network ->
                    commonRenderingData.tagIcon.add(ResourceManager.getConnectIconWithStroke(network))
                }
            }
            MLog.v(
                "commonRenderingData",
                "commonRenderingData final ==> $commonRenderingData"
            )
            renderingMap[0] = commonRenderingData
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return renderingMap

    }

    //splits the comma separated network tag into one entry per tag index
    private fun processTags(
        tagIndex: ArrayList<String>,
        originalTag: String
    ): ArrayList<String> {
        // Splits on commas without breaking names that contain commas: the first `length`
        // characters of each mention are copied as they are, then everything up to the next comma,
        // normally "::id", is added. Example: "Ann, B::12,Cy::7" with ["0-6","10-2"] gives "Ann,
        // B::12" and then "Cy::7".
        var remainingTag = originalTag
        val processedTags = ArrayList<String>()

        tagIndex.forEach { index ->
            val length = index.split("-")[1].toInt()
            val unchangedFirstPart = remainingTag.substring(0, length)
            val secondPart = remainingTag.substring(length)
            val foundCommaIndex = secondPart.indexOf(",")
            // With no further comma the rest of the string belongs to this mention.
            val commaIndex = foundCommaIndex.takeIf { it != -1 } ?: secondPart.length
            val transformedSecondPart = secondPart.substring(0, commaIndex)
            processedTags.add(unchangedFirstPart + transformedSecondPart)
            // Skips the comma itself so the next mention starts at its first character; at the end
            // of the string nothing is left.
            val commaPosition = if (foundCommaIndex != -1) commaIndex + 1 else commaIndex
            remainingTag = secondPart.substring(commaPosition)
        }
        MLog.v(
            "createCommonMentionMap",
            "createCommonMentionMap processTags $processedTags"
        )
        return processedTags
    }

    //generic func to prepare taginfo with network and index
    fun prepareMentionTagInfoListFromSpan(
        tagInfo: HashMap<Int, TagInfo>,
        index: Int
    ): ArrayList<MentionTagInfo> {
        // Key 0 is only the display copy of one of the networks, so it is left out; the list
        // follows the iteration order of tagInfo.
        val returnList = ArrayList<MentionTagInfo>()
        tagInfo.filterKeys {
            it != 0
        }.forEach { (key, value) ->
            returnList.add(
                MentionTagInfo().apply {
                    tagName = value.tagName
                    id = value.id
                    network = key
                    this.index = index
                }
            )
        }
        return returnList
    }

    //common method to remove non rendering network
    fun removeNonRenderingNetwork(
        allowedChannels: ArrayList<Int>,
        renderingMap: HashMap<Int, RenderFormatMentionData>
    ): HashMap<Int, RenderFormatMentionData> {
        MLog.v(
            "removeNonRenderingNetwork",
            "removeNonRenderingNetwork  allowedChannels $allowedChannels"
        )
        val finalRenderingMap = HashMap<Int, RenderFormatMentionData>()
        // Key 0 is always present in the result, empty when the input had none, since
        // applyTagInfoToInput reads its tagIndex to find the mentions; allowed channels without
        // data are left out rather than added empty.
        finalRenderingMap[0] = renderingMap[0] ?: RenderFormatMentionData()
        allowedChannels.forEach {
            renderingMap[it]?.let { data ->
                finalRenderingMap[it] = data
            }
        }
        MLog.v(
            "removeNonRenderingNetwork",
            "removeNonRenderingNetwork finalRenderingMap $finalRenderingMap"
        )
        return finalRenderingMap
    }

    //common compile rendering response to single tagged input response
    fun applyTagInfoToInput(
        context: Context,
        input: String,
        renderingMap: HashMap<Int, RenderFormatMentionData>,
        isEditable : Boolean = false
    ): SpannableStringBuilder {
        MLog.v("applyTagInfoToInput", "applyTagInfoToInput  renderingMap $renderingMap")
        // Spans are laid over the existing characters of input; the text itself is not changed.
        val spannableBuilder = SpannableStringBuilder(input)
        val commonRenderingData =
            renderingMap[0] ?: RenderFormatMentionData()
        // One chip per common tagIndex entry; indexValue is the position shared by the common tag
        // list and every network's tag list.
        commonRenderingData.tagIndex.forEachIndexed { indexValue, indexes ->
            val taggedNetworkMap = LinkedHashMap<Int, TagInfo>()

            //skipping entries without a "start-length" index
            if (indexes.isEmpty() || !indexes.contains("-")) {
                return@forEachIndexed
            }

            val start = indexes.split("-")[0].toInt()
            // Exclusive end offset: "3-4" covers characters 3 to 6.
            val end =
                indexes.split("-")[1].toInt().plus(start)


            // A missing common tag gives "", which then only matches a network whose name part is
            // also empty.
            var tagNameInDisplay =
                commonRenderingData.tag.getOrNull(indexValue) ?: ""
            tagNameInDisplay = if (tagNameInDisplay.isNotEmpty()) {
                tagNameInDisplay[0].toString().replace("@", "")
                    .plus(tagNameInDisplay.substring(1))
            } else {
                tagNameInDisplay
            }
            MLog.v(
                "applyTagInfoToInput",
                "applyTagInfoToInput  TagName in display $tagNameInDisplay"
            )

            //keeping only networks whose tag at this index has "::",
            // the others have an untagged word in that channel
            var networkMapWithTaggedWordsOnly =
                renderingMap.filter {
                    it.key != 0
                }

            val excludeNoTimeBound = (networkMapWithTaggedWordsOnly.filter {
                it.value.tag.getOrNull(indexValue)?.contains("::") == true
            })

            // Copied into a HashMap so the LinkedIn step below can change it.
            networkMapWithTaggedWordsOnly = HashMap(excludeNoTimeBound)

            // Only in editable mode is LinkedIn user data moved under the LinkedIn page key, and
            // only when no page data is already there.
            if (isEditable) {
                removeLinkedInUserTagDataForRendering(networkMapWithTaggedWordsOnly)
            }

            MLog.v(
                "applyTagInfoToInput",
                "applyTagInfoToInput  taggedNetworkMap $networkMapWithTaggedWordsOnly"
            )
            //reordering map
            val reOrderedMap = reOrderRenderingMap(networkMapWithTaggedWordsOnly)

            MLog.v(
                "applyTagInfoToInput",
                "applyTagInfoToInput  reOrderedMap $reOrderedMap"
            )

            //iterating compiled map to process tag info with network
            reOrderedMap.entries.forEachIndexed { index, entry ->
                val tagValue =
                    entry.value.tag.getOrNull(indexValue) ?: ""
                // A network tag such as "@Ann::123" splits into the name "@Ann" and the id "123".
                val tagNameInNetwork = tagValue.substringBefore("::")
                val tagNameToCompare = if (tagNameInNetwork.isNotEmpty()) {
                    tagNameInNetwork[0].toString().replace("@", "")
                        .plus(tagNameInNetwork.substring(1))
                } else {
                    tagNameInNetwork
                }

                val tagId = tagValue.substringAfter("::")

                val connectIcon = ResourceManager.getConnectIconWithStroke(entry.key)
                val tagInfo = TagInfo(
                    tagNameInNetwork,
                    tagValue,
                    tagId,
                    entry.key,
                    connectIcon
                )
                // Each network keeps its own copy, so setting or replacing key 0 below does not
                // touch it.
                taggedNetworkMap[entry.key] = tagInfo.copy()
                MLog.v(
                    "applyTagInfoToInput",
                    "applyTagInfoToInput  TagName in network $tagNameInNetwork"
                )

                //if the network name is same as the displayed name, its info is used for display
                if (tagNameToCompare == tagNameInDisplay) {
                    // When several networks match, the last one in reordered order ends up at key
                    // 0.
                    taggedNetworkMap[0] = tagInfo.copy()
                }

                //taking the tagged info off any network , if not found sending first network data for display.
                if (index == reOrderedMap.size - 1 && taggedNetworkMap[0] == null && taggedNetworkMap.isNotEmpty()) {
                    // The map follows AppConstants.Mention.SUPPORTED_NETWORK order, so the
                    // fallback is the first supported network that tagged this mention; networks
                    // outside that list never reach taggedNetworkMap.
                    taggedNetworkMap[0] = taggedNetworkMap.values.first().copy()
                }
            }


            // No chip is made when no network tagged this mention; the text stays plain.
            taggedNetworkMap[0]?.let {
                // The size counts key 0 too, so the badge shows the networks beyond the displayed
                // one: three networks give size 4 and "+2", one network gives no badge.
                val networkCount = taggedNetworkMap.size
                val count =
                    (if (networkCount - 1 <= 1) "" else "+${networkCount - 2}")
                val customMentionView =
                    CustomMentionView(context, it.tagName, it.icon, count)
                val mentionView = customMentionView.getView()
                val spanTagInfo =
                    ViewUtils.createImageSpan(mentionView,isEditable)
                spanTagInfo.tagInfoMap = taggedNetworkMap
                spannableBuilder.setSpan(
                    spanTagInfo,
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Runs after each new span so every span's index value keeps matching its position
                // by start offset.
                sortSpansByStartIndex(spannableBuilder)
            }
        }
        return spannableBuilder
    }

    //removes the spans whose text is shorter than their tag name
    fun handleMentionTagSpan(scope: CoroutineScope, editText: EditText) {
        // Collects on Dispatchers.IO the index values of chips whose text is now shorter than
        // their key 0 tag name, that is, chips with characters deleted from inside; the removal
        // happens in invokeOnCompletion.
        val editable = editText.text
        var cursorPositionForSelection = editable.length
        val spanIndexSet = HashSet<Int>()
        scope.launch(Dispatchers.IO) {
            val spans = editable.getSpans(0, editable.length, CustomImageSpan::class.java)
            spans.forEachIndexed { index, span ->
                val indexValue = span.getIndexValue()
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                MLog.v("MENTION", "MENTION Span $spanStart - $spanEnd & $indexValue")
                val spanLen = spanEnd - spanStart
                val tagInfo = span.tagInfoMap[0] ?: TagInfo()
                MLog.v("MENTION", "MENTION Span tagInfo ==> $tagInfo")
                // An empty tag name gives -1, so such spans are never collected.
                val tagLen = tagInfo.tagName.takeIf { it.isNotEmpty() }?.length ?: -1
                MLog.v("MENTION", "MENTION Span $tagLen and $spanLen")
                if (tagLen > spanLen) {
                    MLog.v("MENTION", "MENTION Span")
                    spanIndexSet.add(indexValue)
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion also runs after a failure or cancellation; nothing happens when
            // no span was collected.
            if (spanIndexSet.size > 0) {
                // Without an application context the removal is skipped.
                val mContext = ApplicationSingleton.mContext ?: return@invokeOnCompletion
                RunOnUiThread(mContext).safely {
                    // Each index value is used as a position in the getSpans array, which relies
                    // on sortSpansByStartIndex; going from the highest down keeps the lower
                    // positions unchanged while spans are removed.
                    val descendingIndexes = spanIndexSet.sortedDescending()
                    descendingIndexes.forEach {
                        val spanObj =
                            editable.getSpans(0, editable.length, CustomImageSpan::class.java)[it]
                        val spanStart = editable.getSpanStart(spanObj)
                        val spanEnd = editable.getSpanEnd(spanObj)
                        editable.removeSpan(spanObj)
                        // Both the chip and its characters go; the cursor ends at the start of the
                        // last removed span, the earliest one.
                        editable.replace(spanStart, spanEnd, "")
                        cursorPositionForSelection = spanStart
                    }
                    editText.setText(editable)
                    editText.setSelection(cursorPositionForSelection)
                }
            }
        }
    }

    /**
     * Removes one network from the chip whose index value equals tagInfo.index: the chip is
     * rebuilt for the networks left, or dropped, leaving its text as plain characters, when only
     * key 0 or a single entry remains.
     */
    fun removeTagFromCompose(
        scope: CoroutineScope,
        tagInfo: MentionTagInfo,
        editText: EditText
    ) {
        // Works on a copy so the EditText is changed only once, on the UI thread, after the
        // coroutine ends.
        val editable = SpannableStringBuilder(editText.text)
        scope.launch(Dispatchers.IO) {
            val network = tagInfo.network
            val index = tagInfo.index
            val span =
                editable.getSpans(0, editable.length, CustomImageSpan::class.java)
                    .firstOrNull {
                        it.getIndexValue() == index
                    } ?: return@launch
            // Copied so the old span's map is not changed.
            val tagInfoMap = LinkedHashMap(span.tagInfoMap)
            if(tagInfoMap.isEmpty()) return@launch
            // Removing a network absent from the map leaves it as is, and the chip is then rebuilt
            // with the same networks.
            tagInfoMap.remove(network)
            var commonTagInfo = tagInfoMap[0] ?: TagInfo()
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            editable.removeSpan(span)
            MLog.v(
                "MENTION",
                "MENTION removeTagFromCompose BEFORE TagInfoMap $tagInfoMap"
            )
            // A size above 1 means key 0 plus at least one network remain.
            if (tagInfoMap.size > 1) {
                // When the removed network supplied the displayed name, the first remaining
                // network in map order takes over.
                commonTagInfo =
                    if (commonTagInfo.network == network) tagInfoMap.filterKeys { it != 0 }.values.first().copy() else commonTagInfo
                val finalTagName = commonTagInfo.tagName
                // The chip text is replaced by the new name, so the span now ends at start plus
                // that name's length.
                val finalEnd = start + finalTagName.length
                val finalIconDrawable =
                    ResourceManager.getConnectIconWithStroke(commonTagInfo.network)
                // Badge: "+" and the number of networks beyond the one shown; a single remaining
                // network gives "".
                val finalMoreName = tagInfoMap.filterKeys { it != 0 }.size.let {
                    if (it <= 1) null else "+${it - 1}"
                } ?: ""
                tagInfoMap[0] = commonTagInfo
                editable.replace(start, end, finalTagName)
                val customMentionView =
                    CustomMentionView(
                        editText.context,
                        finalTagName,
                        finalIconDrawable,
                        finalMoreName
                    ).getView()
                val spanTagInfo = ViewUtils.createImageSpan(customMentionView, true).apply {
                    this.tagInfoMap = tagInfoMap
                    // Keeps the old index value; sortSpansByStartIndex renumbers every chip on
                    // completion anyway.
                    this.setIndexValue(index)
                }
                editable.setSpan(spanTagInfo, start, finalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            MLog.v(
                "MENTION",
                "MENTION removeTagFromCompose AFTER TagInfoMap $tagInfoMap"
            )
        }.invokeOnCompletion {
            // Runs even after an early return from the coroutine, so the text is still reset and
            // the cursor moved to the end.
            sortSpansByStartIndex(editable)
            RunOnUiThread(editText.context).safely {
                editText.setText(editable)
                editText.setSelection(editable.length)
            }
        }
    }

    //sorting the span and set index value
    fun sortSpansByStartIndex(spannable: SpannableStringBuilder) {
        // Index values start at 0 in start-offset order; removeTagFromCompose and
        // removeSpanInfoFromInput find or keep chips by them and handleMentionTagSpan uses them as
        // array positions.
        val spanList = mutableListOf<Pair<CustomImageSpan, IntRange>>()
        spannable.getSpans(
            0,
            spannable.length,
            CustomImageSpan::class.java
        ).forEach {
            val spanStart = spannable.getSpanStart(it)
            val spanEnd = spannable.getSpanEnd(it)
            val pair = it to IntRange(spanStart, spanEnd)
            spanList.add(pair)
        }

        if (spanList.size > 1) {
            spanList.sortBy { it.second.first }
        }
        // clearSpans drops every span of any type, so afterwards the text holds only the re-added
        // CustomImageSpans.
        spannable.clearSpans()
        spanList.forEachIndexed { index, mutableEntry ->
            val span = mutableEntry.first
            val start = mutableEntry.second.first
            // The range was built from the exclusive span end, so last gives that end back.
            val end = mutableEntry.second.last
            span.setIndexValue(index)
            MLog.v(
                "MENTION",
                "MENTION sortSpansByStartIndex ==> ${span.tagInfoMap} at index $index"
            )
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Latest start first, so changing one chip's text never shifts the offsets of chips not yet
     * handled.
     */
    internal fun getReverseSortedSpan(spanned: SpannableStringBuilder): MutableList<Pair<CustomImageSpan, IntRange>> {
        val spanList = mutableListOf<Pair<CustomImageSpan, IntRange>>()
        spanned.getSpans(
            0,
            spanned.length,
            CustomImageSpan::class.java
        ).forEach {
            val spanStart = spanned.getSpanStart(it)
            val spanEnd = spanned.getSpanEnd(it)
            val pair = it to IntRange(spanStart, spanEnd)
            spanList.add(pair)
        }
        if (spanList.size > 1) {
            spanList.sortByDescending { it.second.first }
        }
        return spanList
    }

    /**
     * Keeps on every chip only the networks listed in channelKey, from the last chip to the first;
     * a chip with no entries left becomes plain text, the others are rebuilt with a new display
     * name and badge.
     */
    fun removeSpanInfoFromInput(
        scope: CoroutineScope,
        channelKey: ArrayList<Int>,
        editText: EditText
    ) {
        // channelKey is changed in place: a LinkedIn user entry becomes a LinkedIn page entry,
        // matching how editable chips store LinkedIn data, and the caller's list keeps that
        // change.
        this.removeLinkedInUserForRendering(channelKey)
        val editable = SpannableStringBuilder(editText.text)
        val spans = editable.getSpans(
            0,
            editable.length,
            CustomImageSpan::class.java
        )
        // With no chips nothing is written back to the EditText.
        if (spans.isEmpty()) {
            return
        }

        scope.launch(Dispatchers.IO) {
            val spanList = getReverseSortedSpan(editable)
            spanList.forEach {
                val span = it.first
                val index = span.getIndexValue()
                val tagInfoMap = span.tagInfoMap
                val newTagInfoMap = LinkedHashMap(tagInfoMap)
                MLog.v(
                    "MENTION",
                    "MENTION removeSpanInfoFromInput BEFORE TagInfoMap $newTagInfoMap & index $index"
                )
                // Filters on each TagInfo's network, so key 0 goes too when the network it
                // displays is no longer allowed.
                tagInfoMap
                    .filter {
                        !channelKey.contains(it.value.network)
                    }.forEach {
                        newTagInfoMap.remove(it.key)
                    }

                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                editable.removeSpan(span)
                if (newTagInfoMap.size > 0) {
                    // A lost key 0 gives an empty TagInfo, whose empty name makes the first
                    // remaining network the displayed one.
                    var commonTagInfo = newTagInfoMap[0] ?: TagInfo()
                    commonTagInfo =
                        if (commonTagInfo.tagName.isEmpty() ) newTagInfoMap.filterKeys { it != 0 }.values.first().copy() else commonTagInfo
                    val finalTagName = commonTagInfo.tagName
                    val finalEnd = start + finalTagName.length
                    val finalIconDrawable =
                        ResourceManager.getConnectIconWithStroke(commonTagInfo.network)
                    // Same badge rule as removeTagFromCompose: two networks give "+1".
                    val finalMoreName = newTagInfoMap.filterKeys { it != 0 }.size.let { size ->
                        if (size <= 1) "" else "+${size - 1}"
                    }
                    newTagInfoMap[0] = commonTagInfo
                    editable.replace(start, end, finalTagName)
                    val customMentionView = CustomMentionView(
                        editText.context,
                        finalTagName,
                        finalIconDrawable,
                        finalMoreName
                    ).getView()
                    val spanTagInfo =
                        ViewUtils.createImageSpan(customMentionView, true).apply {
                            this.tagInfoMap = newTagInfoMap
                            this.setIndexValue(index)
                        }
                    editable.setSpan(
                        spanTagInfo,
                        start,
                        finalEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    MLog.v(
                        "MENTION",
                        "MENTION removeSpanInfoFromInput AFTER TagInfoMap $newTagInfoMap & index $index"
                    )
                }
            }
        }.invokeOnCompletion {
            sortSpansByStartIndex(editable)
            RunOnUiThread(editText.context).safely {
                // The selection is read before setText and kept when both ends still fit the new
                // text; otherwise the cursor goes to the end.
                val selectionStart = editText.selectionStart
                val selectionEnd = editText.selectionEnd
                editText.setText(editable)
                if (selectionStart >= 0 && selectionStart <= editable.length && selectionEnd >= 0 && selectionEnd <= editable.length) {
                    editText.setSelection(selectionStart, selectionEnd)
                } else {
                    editText.setSelection(editable.length)
                }
            }
        }
    }

    /**
     * Changes the given list in place; a LinkedIn page entry is added only when not already
     * present.
     */
    fun removeLinkedInUserForRendering(mentionSupportedChannels: ArrayList<Int>) {
        if (mentionSupportedChannels.contains(NetworkObject.LINKEDIN_USER)) {
            mentionSupportedChannels.remove(NetworkObject.LINKEDIN_USER)
            if (!mentionSupportedChannels.contains(NetworkObject.LINKEDIN_PAGE))
                mentionSupportedChannels.add(NetworkObject.LINKEDIN_PAGE)
        }
    }

    /**
     * Moves LinkedIn user data under the LinkedIn page key; when page data already exists, the
     * user data is simply dropped.
     */
    private fun removeLinkedInUserTagDataForRendering(renderingMap: HashMap<Int, RenderFormatMentionData>) {
        if (renderingMap.containsKey(NetworkObject.LINKEDIN_USER)) {
           val userData = renderingMap[NetworkObject.LINKEDIN_USER]?.copy() ?: RenderFormatMentionData()
            renderingMap.remove(NetworkObject.LINKEDIN_USER)
            if(!renderingMap.containsKey(NetworkObject.LINKEDIN_PAGE)){
                renderingMap[NetworkObject.LINKEDIN_PAGE] = userData
            }
        }
    }

    /**
     * Rebuilds the MentionData list from the chips: one NetworkObject.ALL entry holding the plain
     * text, then one entry per channel whose message swaps each chip's text for that network's tag
     * name. Offsets and tags are joined with commas in chip order.
     */
    fun prepareFinalMentionData(
        editText: EditText,
        channelKey: ArrayList<Int>
    ) : ArrayList<MentionData> {
        // A copy, so clearSpans inside sortSpansByStartIndex leaves the EditText's own spans in
        // place.
        val spanned = SpannableStringBuilder(editText.text)
        val plainText = spanned.toString()
        val lstData: ArrayList<MentionData> = ArrayList()
        val commonRenderingData = MentionData()
        commonRenderingData.network = NetworkObject.ALL
        commonRenderingData.message = plainText
        lstData.add(commonRenderingData)

        try {
            // Entries follow channelKey order; a duplicate channel gets a second entry, but the
            // find lookups below only fill the first one.
            channelKey.forEach {
                val networkData = MentionData()
                networkData.network = it
                lstData.add(networkData)
            }
            sortSpansByStartIndex(spanned)
            var lastEndPos = 0

            // Per network, the length difference left by its last tagged chip, used to shift that
            // network's next offset.
            val tagData = HashMap<Int, Int>()
            val spans = spanned.getSpans(
                0,
                spanned.length,
                CustomImageSpan::class.java
            )

            spans.forEachIndexed { index, userSpanned ->
                val tagInfoMap = HashMap(userSpanned.tagInfoMap)
                val start = spanned.getSpanStart(userSpanned)
                val end = spanned.getSpanEnd(userSpanned)


                val commonNetworkTagData = lstData.find {
                    it.network == NetworkObject.ALL
                }
                // The common entry keeps the chip text as it appears in the editor: "@Ann" at 3
                // gives "3-4".
                val tagName = plainText.substring(start, end)
                val tagIndex = start.toString().plus("-")
                    .plus(tagName.length)
                commonNetworkTagData?.tagIndex = when {
                    commonNetworkTagData?.tagIndex == null -> {
                        ""
                    }

                    commonNetworkTagData.tagIndex.isEmpty() -> {
                        tagIndex
                    }

                    else -> {
                        commonNetworkTagData.tagIndex.plus(",")
                            .plus(tagIndex)
                    }
                }

                commonNetworkTagData?.tag = when {
                    commonNetworkTagData?.tag == null -> {
                        ""
                    }

                    commonNetworkTagData.tag.isEmpty() -> {
                        tagName
                    }

                    else -> {
                        commonNetworkTagData.tag.plus(",")
                            .plus(tagName)
                    }
                }


                channelKey.forEach { networkKey ->
                    val networkTagData = lstData.find {
                        it.network == networkKey
                    }
                    val nextIndex = tagData[networkKey] ?: 0
                    // Editable chips keep LinkedIn user tags under the LinkedIn page key, so they
                    // are read from there.
                    val networkKeyForTagData =
                        if (networkKey == NetworkObject.LINKEDIN_USER) NetworkObject.LINKEDIN_PAGE else networkKey
                    val tagInfo: TagInfo? = tagInfoMap[networkKeyForTagData]
                    MLog.v(
                        "MENTION",
                        "MENTION prepareFinalMentionData TagInfo After Span Index${index} and network is $networkKeyForTagData, value ==> $tagInfo"
                    )
                    if (tagInfo != null) {
                        var finalTagName = tagInfo.tagName
                        var finalTagId = tagInfo.tagNameWithID

                        // For LinkedIn only a leading "@" of the name and of the name with id is
                        // dropped.
                        if (networkKey == NetworkObject.LINKEDIN_PAGE || networkKey == NetworkObject.LINKEDIN_USER) {
                            finalTagName = if (finalTagName.isNotEmpty()) {
                                finalTagName[0].toString().replace("@", "")
                                    .plus(finalTagName.substring(1))
                            } else {
                                finalTagName
                            }

                            finalTagId = if (finalTagId.isNotEmpty()) {
                                finalTagId[0].toString().replace("@", "")
                                    .plus(finalTagId.substring(1))
                            } else {
                                finalTagId
                            }
                        }

                        // The chip start plus only the difference stored for this network's
                        // previous tagged chip. Example: "@Ann" at 10 shown as "Ann Lee" gives
                        // "10-7" and stores 3, so a next chip at 20 gives "23-" and its length.
                        val tagIndex = (start + nextIndex).toString()
                            .plus("-").plus(finalTagName.length)
                        networkTagData?.tagIndex = when {
                            networkTagData?.tagIndex == null -> {
                                ""
                            }

                            networkTagData.tagIndex.isEmpty() -> {
                                tagIndex
                            }

                            else -> {
                                networkTagData.tagIndex.plus(",")
                                    .plus(tagIndex)
                            }
                        }

                        networkTagData?.tag = when {
                            networkTagData?.tag == null -> {
                                networkTagData?.tag.plus(",")
                                    .plus(finalTagId)
                            }

                            networkTagData.tag.isEmpty() -> {
                                finalTagId
                            }

                            else -> {
                                networkTagData.tag.plus(",")
                                    .plus(finalTagId)
                            }
                        }
                        // Replaces, rather than adds to, the value from the earlier chip.
                        val diff = finalTagName.length.minus(tagName.length)
                        tagData[networkKey] = diff

                        // Text between the previous chip and this one, followed by the network's
                        // name in place of the chip text.
                        val subtext = plainText.substring(lastEndPos, start)
                        networkTagData?.message =
                            networkTagData?.message.plus(subtext).plus(finalTagName)
                        MLog.v(
                            "MENTION",
                            "MENTION prepareFinalMentionData Inside Tag Case ==> $networkTagData"
                        )
                    } else {
                        // Without a TagInfo for this network the chip text stays in the message,
                        // the common offset and text are used as its tagIndex and tag, and tagData
                        // is left unchanged.
                        if (networkTagData != null) {
                            networkTagData.tagIndex = if (networkTagData.tagIndex != null && networkTagData.tagIndex.isEmpty()) tagIndex else networkTagData.tagIndex
                                .plus(",").plus(tagIndex)
                        }
                        if (networkTagData != null) {
                            networkTagData.tag = if (networkTagData.tag != null && networkTagData.tag.isEmpty()) tagName else networkTagData.tag
                                .plus(",").plus(tagName)
                        }
                        val subtext = plainText.substring(lastEndPos, end)
                        networkTagData?.message = networkTagData?.message.plus(subtext)
                        MLog.v(
                            "MENTION",
                            "MENTION prepareFinalMentionData Inside No Tag Case ==> $networkTagData"
                        )
                    }

                    // After the last chip the rest of the plain text is added to each network's
                    // message.
                    if (index == spans.size - 1 && end < plainText.length) {
                        val subtext = plainText.substring(end, plainText.length)
                        networkTagData?.message = networkTagData?.message?.plus(subtext) ?: ""
                    }
                }
                // Shared by every channel, so each channel's next message piece starts right after
                // this chip.
                lastEndPos = end
            }
        } catch (e: Exception) {
            // On any exception the list built so far is returned, possibly with cut-off messages,
            // and the error is also sent as a non-fatal report.
            e.printStackTrace()
            ZAnalyticsUtil.sendNonFatalException(e)
        }
        MLog.v("MENTION", "MENTION Final List $lstData")
        return lstData
    }

    fun removeTagInfoFromOriginalText(mSpannable: Spannable): String {
        var returnMsgAfterRemovingTagInfo = ""
        try {
            val spanned = SpannableStringBuilder(mSpannable)
            val plainText = spanned.toString()
            returnMsgAfterRemovingTagInfo = plainText
            val spanList = getReverseSortedSpan(spanned)
            spanList.forEach {
                val mSpan = it.first
                val start = spanned.getSpanStart(mSpan)
                val end = spanned.getSpanEnd(mSpan)
                val tag = returnMsgAfterRemovingTagInfo.substring(start, end)
                MLog.e("removeTagInfoFromOriginalText", "removeTagInfoFromOriginalText removed tag ==> $tag")
                returnMsgAfterRemovingTagInfo =
                    returnMsgAfterRemovingTagInfo.replaceRange(start, end, "")
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return returnMsgAfterRemovingTagInfo
    }

    /**
     * Ranges follow getSpans order, unsorted; each IntRange keeps the span's exclusive end as its
     * last value, so contains also accepts the offset right after a chip.
     */
    fun getImageSpanRangeList(mSpannable: Spannable): ArrayList<IntRange>{
        val  rangeList = ArrayList<IntRange>()
        val spanned = SpannableStringBuilder(mSpannable)
        val spans = spanned.getSpans(
            0,
            spanned.length,
            CustomImageSpan::class.java
        )

        spans.forEach {
           val start = spanned.getSpanStart(it)
            val end = spanned.getSpanEnd(it)
            rangeList.add(IntRange(start, end))
        }

        return rangeList
    }

    /**
     * Orders networks as AppConstants.Mention.SUPPORTED_NETWORK lists them and drops any key not
     * in that list, including key 0 unless it is listed.
     */
    private fun reOrderRenderingMap(renderingMap: HashMap<Int, RenderFormatMentionData>): LinkedHashMap<Int, RenderFormatMentionData> {
        val finalRenderingMap = LinkedHashMap<Int, RenderFormatMentionData>()
        AppConstants.Mention.SUPPORTED_NETWORK.forEach {
            if (renderingMap.containsKey(it)) {
                finalRenderingMap[it] = renderingMap[it] ?: RenderFormatMentionData()
            }
        }
        return finalRenderingMap
    }
}
