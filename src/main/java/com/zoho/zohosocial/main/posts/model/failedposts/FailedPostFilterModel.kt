/*
 * Holds the filter settings for the failed-post list: network, failure type, time range, selected
 * user and post type. The defaults are all networks, UNPUBLISHED, zero times, empty user strings
 * and plain posts. The parcel order is Int, Int, Long, Long, three Strings, then Int, and
 * createFromParcel reads it back in exactly that order. Changing the type or position of any one
 * entry shifts every value read after it.
 */
package com.zoho.zohosocial.main.posts.model.failedposts

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType

data class FailedPostFilterModel(var networks: Int =  NetworkObject.ALL,
                                 var failedType: Int = FailedTypes.UNPUBLISHED,
                                 var start_time: Long = 0L,
                                 var end_time: Long = 0L,
                                 var selected_user: String = "",
                                 var selected_user_name: String = "",
                                 var selected_user_zuid: String = "",
                                 var network_post_type: Int = NetworkPostType.POST) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(networks)
        parcel.writeInt(failedType)
        // Both times default to 0L, and nothing here checks that end_time is at least start_time.
        parcel.writeLong(start_time)
        parcel.writeLong(end_time)
        parcel.writeString(selected_user)
        parcel.writeString(selected_user_name)
        parcel.writeString(selected_user_zuid)
        parcel.writeInt(network_post_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FailedPostFilterModel> {
        override fun createFromParcel(parcel: Parcel): FailedPostFilterModel {
            // These reads fill the constructor's parameters by position. So the constructor order,
            // the write order and this read order must all change together.
            return FailedPostFilterModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FailedPostFilterModel?> {
            return arrayOfNulls(size)
        }
    }

}
