/*
 * Handles the mention tag dialog's callbacks for the compose screen. Adding reopens the mention
 * search popup over the chosen tag's span, with the existing mentions passed in. Deleting hands
 * the tag to MentionUtil to remove it from the compose text.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.compose.data.MentionTagInfo
import com.zoho.zohosocial.compose.data.TagInfo
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment

class MentionInfoCallBack(var mentionList : ArrayList<MentionTagInfo>, var activity : ComposeActivity) : MentionsInfoTagFragment.CallBack {
    override fun onAddMention(index: Int) {
        // The map is keyed by network, so a later mention on the same network replaces an earlier
        // one.
        val map = hashMapOf<Int, UserSearchData>();
        mentionList.forEach {
            map.put(it.network, UserSearchData(it.tagName,it.tagName,"",it.id,false, true, it.tagName))
        }
        val text = activity.mComposeBinding.content.text
        val tagInfo = text?.getSpans(0, text.length, CustomImageSpan::class.java)?.find { it.getIndexValue() == index }
        // Missing entry for key 0 falls back to an empty TagInfo; no span at all gives null
        val mentionTagInfo = tagInfo?.tagInfoMap?.let { it.get(0) ?: TagInfo() }
        // The range spans the tag span's start and end in the text. With no text, it falls back to
        // -1..-1.
        activity.presenter.currentRange = (text?.getSpanStart(tagInfo) ?: -1)..(text?.getSpanEnd(tagInfo) ?: -1)
        activity.presenter.currentWord = mentionTagInfo?.tagName ?: ""
        activity.presenter.showMentionPopup(activity.mComposeBinding.content, map)
    }

    override fun onDelete(tagInfo: MentionTagInfo) {
        MentionUtil.removeTagFromCompose(activity.mComposeScope, tagInfo, activity.mComposeBinding.content)
    }
}
