/*
 * Describes one pie slice: a name, a BigDecimal percentage, a preformatted value string, a
 * formatting type and an order value. The fields are written and read in one fixed order. Parcel
 * has no BigDecimal writer, so percentage goes through Java serialization with writeSerializable
 * and readSerializable.
 */
package com.zoho.zohosocial.insights.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class InsightsPieData(
    var name: String = "",
    var percentage: BigDecimal = BigDecimal.ZERO,
    var formattedValue: String = "",
    var formattingType: Int = 0,
    var orderValue: Int = -1
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeSerializable(percentage)
        parcel.writeString(formattedValue)
        parcel.writeInt(formattingType)
        parcel.writeInt(orderValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InsightsPieData> {
            override fun createFromParcel(parcel: Parcel) = InsightsPieData(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<InsightsPieData?>(size)
        }

    }

}
