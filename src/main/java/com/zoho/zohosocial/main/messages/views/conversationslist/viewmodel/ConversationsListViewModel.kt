/*
 * Holds one row of the conversations list and converts it to and from a Parcel. The integer type
 * says what the row is. writeToParcel writes type, a presence flag and body for each nullable
 * model, then footerType. CREATOR reads the same items back in that same order, so both sides must
 * change together.
 */
package com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel

data class ConversationsListViewModel(
    var type: Int,
    var data: ConversationModel? = null,
    var illustration: IllustrationModel? = null,
    var footerType: Int = 0,
) : Parcelable {

    companion object {
        /**
         * These are the only two values for type that are defined here.
         */
        val CONVERSATION = 1
        val LOADER = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConversationsListViewModel> {
            // A nonzero flag means a model body follows. When the flag is 0, nothing more is read
            // and the field stays null.
            override fun createFromParcel(parcel: Parcel) = ConversationsListViewModel(
                parcel.readInt(),
                if (parcel.readInt() != 0) ConversationModel.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcelableCreator<IllustrationModel>().createFromParcel(parcel) else null,
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<ConversationsListViewModel>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)

        // Writes 1 before the model body, or only 0 when the model is null, which matches the flag
        // checks in CREATOR.
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        illustration?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)


        parcel.writeInt(footerType)
    }
}
