/*
 * Wraps one list row as a type code plus an optional Twitter list and an optional illustration,
 * and makes it Parcelable by hand. Each nullable field is written as a 0/1 presence flag, followed
 * by the nested object's own parcel data only when the flag is 1. The Parcel constructor reads
 * back in exactly that order, so the two must change together.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.List
import com.zoho.zohosocial.main.posts.model.IllustrationModel

data class TwitterListViewModel(
    var type:Int,
    var data: List? = null,
    var illustration: IllustrationModel? = null,
):Parcelable{
    companion object {
        val TWLIST = 1
        @JvmField
        val CREATOR: Parcelable.Creator<TwitterListViewModel> = object : Parcelable.Creator<TwitterListViewModel> {
            override fun createFromParcel(parcel: Parcel): TwitterListViewModel {
                return TwitterListViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TwitterListViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A flag of 0 yields null and reads nothing more; any other flag reads the nested object
     * through its parcelize creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let {
            if (it == 0)
                null
            else
                parcelableCreator<List>().createFromParcel(parcel)
        },
        parcel.readInt().let {
            if (it== 0)
                null
            else
                parcelableCreator<IllustrationModel>().createFromParcel(parcel)
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        val dispList = data
        // For example, a null data writes only int 0, so the next int read back is the
        // illustration's flag.
        if(dispList == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            dispList.writeToParcel(parcel,flags)
        }
        val illust = illustration
        if(illust == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            illust.writeToParcel(parcel,flags)
        }
    }
}
