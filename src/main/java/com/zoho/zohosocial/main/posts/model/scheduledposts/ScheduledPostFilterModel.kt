/*
 * Holds the scheduled-post filter choices: post type, networks, a start and end time, the selected
 * user and the network post type. It can travel inside an Android Parcel. writeToParcel writes the
 * eight fields in declaration order, and CREATOR reads them back in that same order, so both lists
 * must change together.
 */
package com.zoho.zohosocial.main.posts.model.scheduledposts

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType

data class ScheduledPostFilterModel(
    var type: Int = ScheduledPostTypes.ALL,
    var networks: Int = NetworkObject.ALL,
    var start_time: Long = 0L,
    var end_time: Long = 0L,
    var selected_user:String ="",
    var selected_user_name:String="",
    var selected_user_zuid:String="",
    var network_post_type: Int = NetworkPostType.POST,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel. A mismatch shifts every
     * later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(networks)
        parcel.writeLong(start_time)
        parcel.writeLong(end_time)
        parcel.writeString(selected_user)
        parcel.writeString(selected_user_name)
        parcel.writeString(selected_user_zuid)
        parcel.writeInt(network_post_type)
    }
    companion object CREATOR : Parcelable.Creator<ScheduledPostFilterModel> {
        override fun createFromParcel(parcel: Parcel): ScheduledPostFilterModel {

            // The non-null assertions rely on writeToParcel having written the three non-nullable
            // string fields.
            return ScheduledPostFilterModel(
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
        override fun newArray(size: Int): Array<ScheduledPostFilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
