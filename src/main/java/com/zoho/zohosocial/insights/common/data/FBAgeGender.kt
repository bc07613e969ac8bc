/*
 * A gender, age and view-time record that can be passed through an Android Parcel; writeToParcel
 * and Creator.createFromParcel must read and write the three fields in the same order (gender,
 * view_time, age).
 */
package com.zoho.zohosocial.insights.common.data

import android.os.Parcel
import android.os.Parcelable

data class FBAgeGender(
    var gender: String = "",
    var view_time: Long = 0L,
    var age: String = ""

):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FBAgeGender> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeLong(view_time)
        parcel.writeString(age)
    }

    class Creator : Parcelable.Creator<FBAgeGender> {
        override fun createFromParcel(parcel: Parcel): FBAgeGender {
            // The non-null asserts hold because writeToParcel only writes the non-null String
            // fields. Reading in a different order than the writes would shift the values into the
            // wrong fields.
            return FBAgeGender(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FBAgeGender?> {
            return arrayOfNulls(size)
        }
    }

}
