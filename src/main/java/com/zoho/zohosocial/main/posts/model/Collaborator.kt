package com.zoho.zohosocial.main.posts.model

import android.os.Parcel
import android.os.Parcelable

data class Collaborator(
    val network: Int = 5,
    var username: String = "",
    var inviteStatus: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Order here must match createFromParcel: network, username, inviteStatus.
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
