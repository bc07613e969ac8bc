/*
 * Holds a set of filter values (a status code, a network code, start and end times, a selected
 * user's id, name and zuid, a post-type code and a schedule flag) and carries them across an
 * Android Parcel. writeToParcel and createFromParcel must handle the same nine fields in the same
 * order, because a Parcel stores bare values without field names.
 */
package com.zoho.zohosocial.main.posts.model.approvalposts

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType

data class ApprovalPostFilterModel(
    var status_type: Int = ApprovalPostStatusType.ALL,
    var networks: Int = NetworkObject.ALL,
    var start_time: Long = 0L,
    var end_time: Long = 0L,
    var selected_user: String = "",
    var selected_user_name: String = "",
    var selected_user_zuid: String = "",
    var network_post_type: Int = NetworkPostType.POST,
    var inSchedule: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status_type)
        parcel.writeInt(networks)
        parcel.writeLong(start_time)
        parcel.writeLong(end_time)
        parcel.writeString(selected_user)
        parcel.writeString(selected_user_name)
        parcel.writeString(selected_user_zuid)
        parcel.writeInt(network_post_type)
        // The Boolean is written as an Int, 1 for true and 0 for false, and createFromParcel reads
        // any non-zero value back as true.
        parcel.writeInt(if (inSchedule) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApprovalPostFilterModel> {
        override fun createFromParcel(parcel: Parcel): ApprovalPostFilterModel {
            return ApprovalPostFilterModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApprovalPostFilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
