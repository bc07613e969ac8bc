/*
 * Parcelable row item for a user list, where type is matched against FOLLOWING or SHIMMER, data
 * holds the User and illustration is optional. writeToParcel and Creator.createFromParcel must
 * read and write in the same order: the type int, the User's own fields, then a 0/1 flag followed
 * by the illustration only when the flag is 1.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import kotlinx.parcelize.parcelableCreator

data class TwitterFollowingViewModel (
    var type: Int,
    var data: User = User(),
    var illustration: IllustrationModel? = null,
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // The User writes its fields inline rather than as a nested Parcelable, so the reader must
        // call User.createFromParcel at exactly this point.
        data.writeToParcel(parcel,flags)
        // A leading 0/1 marks whether an illustration follows
        illustration.let {
            if(it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }
    }

    companion object {
        val FOLLOWING = 1
        val SHIMMER = 2

        @JvmField
        val CREATOR: Parcelable.Creator<TwitterFollowingViewModel> = Creator()
    }

    class Creator : Parcelable.Creator<TwitterFollowingViewModel> {
        override fun createFromParcel(parcel: Parcel): TwitterFollowingViewModel {
            val type = parcel.readInt()
            val user = User.createFromParcel(parcel)
            val isIllus = parcel.readInt()
            // Any nonzero flag counts as present, and the illustration is then read through the
            // creator that parcelableCreator resolves for IllustrationModel.
            val illus = if(isIllus == 0) null else parcelableCreator<IllustrationModel>().createFromParcel(parcel)
            return TwitterFollowingViewModel(type, user, illus)
        }

        override fun newArray(size: Int): Array<TwitterFollowingViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
