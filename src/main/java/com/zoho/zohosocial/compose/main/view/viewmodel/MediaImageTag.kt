/*
 * Holds one tag placed on a media image (a network number, a user name and an x/y position) and
 * lets it pass through a Parcel by writing and reading its four fields in one fixed order.
 */
package com.zoho.zohosocial.compose.main.view.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class MediaImageTag(var network : Int, var  userName : String, var xPos : Float, var yPos : Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(network)
        dest.writeString(userName)
        dest.writeFloat(xPos)
        dest.writeFloat(yPos)
    }

    companion object CREATOR : Parcelable.Creator<MediaImageTag> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. A null name string fails
         * at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): MediaImageTag {
            return MediaImageTag(parcel.readInt(),
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat())
        }

        override fun newArray(size: Int): Array<MediaImageTag?> {
            return arrayOfNulls(size)
        }
    }
}
