/*
 * Pairs a status code from ApprovalPostStatusType, ALL by default, with a selection flag, and
 * makes the pair Parcelable.
 */
package com.zoho.zohosocial.main.posts.model.approvalposts

import android.os.Parcel
import android.os.Parcelable

data class ApprovalPostTypeModel(
    var type: Int = ApprovalPostStatusType.ALL,
    var isSelected: Boolean = true
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.type)
        // The flag goes in as 1 or 0 after the type, and createFromParcel reads in that same
        // order, taking any non-zero value as true.
        dest.writeInt(if (this.isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ApprovalPostTypeModel> {
        override fun createFromParcel(parcel: Parcel): ApprovalPostTypeModel {
            return ApprovalPostTypeModel(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ApprovalPostTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
