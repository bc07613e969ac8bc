/*
 * Pairs a twitter Post with an integer row type and makes the pair Parcelable. writeToParcel
 * writes the type and then the Post into one parcel, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package com.zoho.zohosocial.posts.twitterreply.view.viewmodel

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post

data class TwitterReplyViewModel(var type: Int, var data: Post) :
    Parcelable {
    companion object {
        /**
         * Row type codes meant for the type field; the three values are distinct, so a code picks
         * exactly one kind of row.
         */
        val TWITTER_REPLY = 1
        val TWITTER_REPLY_SHIMMER = 2
        val TWITTER_REPLY_LOAD_MORE = 3

        @JvmField
        val CREATOR: Parcelable.Creator<TwitterReplyViewModel> = object :
            Parcelable.Creator<TwitterReplyViewModel> {
            override fun createFromParcel(parcel: Parcel): TwitterReplyViewModel {
                // The int must be read before the Post because writeToParcel writes type first;
                // the Post creator then reads its own fields from the same parcel position.
                return TwitterReplyViewModel(
                    parcel.readInt(),
                    parcelableCreator<Post>().createFromParcel(parcel)
                )
            }


            override fun newArray(size: Int): Array<TwitterReplyViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(type)
        data.writeToParcel(dest, flags)
    }


}
