/*
 * Carries the text, media resource ids and display flags of one feature onboarding screen, and
 * lets it pass through Android Parcels. writeToParcel writes all nine fields in constructor order,
 * and the Creator reads them back in that same order, so both sides must change together.
 */
package com.zoho.zohosocial.common.data.onboarding

import android.os.Parcel
import android.os.Parcelable

data class FeatureOnboardingModel(var type: Int = 0,
                                  var title: String = "",
                                  var content: String = "",
                                  var src: Int = 0,
                                  var playInLoop: Boolean = true,
                                  var icon: Int = 0,
                                  var isFullScreenView: Boolean = true,
                                  var isStatic: Boolean = false,
                                  var buttonText: String = ""
                                  ): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(src)
        // Booleans travel as ints, 1 for true and 0 for false; on reading, any nonzero value
        // counts as true.
        parcel.writeInt(if (playInLoop) 1 else 0)
        parcel.writeInt(icon)
        parcel.writeInt(if (isFullScreenView) 1 else 0)
        parcel.writeInt(if (isStatic) 1 else 0)
        parcel.writeString(buttonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureOnboardingModel> = Creator()
    }

    class Creator : Parcelable.Creator<FeatureOnboardingModel> {
        override fun createFromParcel(parcel: Parcel): FeatureOnboardingModel {
            // Argument order matches the write order; the !! makes a null string in the parcel
            // throw instead of falling back to a default.
            return FeatureOnboardingModel(parcel.readInt(),parcel.readString()!!,parcel.readString()!!,parcel.readInt(),parcel.readInt() != 0,parcel.readInt(),parcel.readInt() != 0,parcel.readInt() != 0,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FeatureOnboardingModel?> {
            return arrayOfNulls(size)
        }
    }

}
