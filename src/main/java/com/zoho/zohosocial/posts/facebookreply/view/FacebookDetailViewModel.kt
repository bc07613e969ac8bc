/*
 * Wraps either a published post or a Facebook comment so one parcelable list item can carry either
 * kind, tagged by type. It writes the type first, then a presence flag before each optional
 * member, and CREATOR reads them back in that same order.
 */
package com.zoho.zohosocial.posts.facebookreply.view

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

data class FacebookDetailViewModel(var type: Int, var facebookPost: ViewModel? = null, var fbComment: FBComments? = null): Parcelable {

    companion object {

        /**
         * Values used for type; the constructor does not check that type matches which member is
         * set.
         */
        val FACEBOOK_POST = 1
        val FACEBOOK_COMMENT = 2

        @JvmField val CREATOR: Parcelable.Creator<FacebookDetailViewModel> = object : Parcelable.Creator<FacebookDetailViewModel>{
            override fun createFromParcel(parcel: Parcel): FacebookDetailViewModel {
                // Reads in the same order writeToParcel wrote: type, then flag and post, then flag
                // and comment. A flag of 0 gives null without reading that member's fields.
                return FacebookDetailViewModel(parcel.readInt(), if (parcel.readInt() == 0) null else ViewModel.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else FBComments.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FacebookDetailViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // The 0 or 1 marker tells createFromParcel whether a post follows, so a null member adds
        // only one int to the parcel.
        if(facebookPost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            facebookPost?.writeToParcel(parcel, flags)
        }
        if(fbComment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fbComment?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
