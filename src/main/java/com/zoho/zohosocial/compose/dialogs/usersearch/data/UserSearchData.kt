/*
 * Holds one user search result, with its selection state and the search text that found it, as a
 * Parcelable so it can be passed in a Bundle or Intent. writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.data

import android.os.Parcel
import android.os.Parcelable

data class UserSearchData(

    var name:String = "",
    var userName:String = "",
    var picUrl:String = "",
    var id:String = "",
    var isVerified:Boolean = false,
    var isSelected:Boolean = false,
    var searchKey:String = ""

):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(name)
        writeString(userName)
        writeString(picUrl)
        writeString(id)
        // Booleans are written as 1 or 0, and createFromParcel reads any nonzero int as true.
        writeInt(if(isVerified) 1 else 0)
        writeInt(if(isSelected) 1 else 0)
        writeString(searchKey)
    }

    companion object CREATOR : Parcelable.Creator<UserSearchData> {
        override fun createFromParcel(parcel: Parcel): UserSearchData {
            // Reads the fields in the order they were written above; the !! throws if a null
            // string was written.
            return UserSearchData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserSearchData?> {
            return arrayOfNulls(size)
        }
    }
}
