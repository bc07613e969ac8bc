/*
 * A parcelable record for one conversation list row: type picks the row kind, and the other fields
 * hold optional content defaulting to null, zero or empty.
 */
package com.zoho.zohosocial.conversation.view.viewmodel

import android.os.Parcelable

import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConversationViewModel(
    var type: Int,
    var data: ConversationModel? = null,
    var illustration: IllustrationModel? = null,
    var footerType: Int = 0,
    var headerData: String = "",
) : Parcelable {
    /**
     * Row kinds stored in type, numbered one to eight with no repeats.
     */
    companion object {
        const val LEFT = 1
        const val RIGHT = 2
        const val LEFT_IMAGE = 3
        const val RIGHT_IMAGE = 4
        const val LEFT_STICKER = 5
        const val RIGHT_STICKER = 6
        const val LOADER = 7
        const val HEADER = 8
    }
}
