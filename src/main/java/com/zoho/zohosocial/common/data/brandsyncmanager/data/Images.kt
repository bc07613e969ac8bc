/*
 * A Parcelable media reference: a source string plus a MediaTypes code. By default the type is
 * EXTERNAL_URL, which is 4.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

import android.os.Parcel
import android.os.Parcelable

data class Images(
    var source: String = "",
    var type: Int = MediaTypes.EXTERNAL_URL
) : Parcelable{

    /**
     * The fields are read in the same order writeToParcel writes them. The non-null assertion
     * throws if the parcelled source was null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            return Images(parcel)
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }

}
