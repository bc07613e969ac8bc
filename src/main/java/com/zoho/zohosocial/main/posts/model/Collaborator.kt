/*
 * Holds a collaborator's network, username and invite status as a Parcelable, writing and reading
 * the three fields in the same order.
 */
package com.zoho.zohosocial.main.posts.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.compose.data.NetworkObject

data class Collaborator(
    val network: Int = NetworkObject.INSTAGRAM_USER,
    var username: String = "",
    var inviteStatus: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(network)
        dest.writeString(username)
        dest.writeString(inviteStatus)
    }

    companion object CREATOR : Parcelable.Creator<Collaborator> {
        override fun createFromParcel(parcel: Parcel): Collaborator {
            return Collaborator(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Collaborator?> {
            return arrayOfNulls(size)
        }
    }
}
