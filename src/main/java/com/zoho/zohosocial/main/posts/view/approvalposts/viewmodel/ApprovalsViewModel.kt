/*
 * Wraps one row of the approvals list: type holds one of the companion's view type codes, data
 * holds the row's payload and illustration holds an optional picture model. It is made Parcelable
 * by hand, writing its fields in one fixed order that the Parcel constructor reads back in the
 * same order.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.zoho.zohosocial.main.posts.model.IllustrationModel

data class ApprovalsViewModel(var type:Int,var data:Any? = null, var illustration: IllustrationModel? = null): Parcelable {

    companion object {
        val APPROVAL_POST_TYPE = 1
        val APPROVAL_POST_DETAIL_TYPE = 2
        val APPROVAL_POST_OPTIONS = 3
        val APPROVAL_STORIES_TYPE = 4
        val APPROVAL_STORIES_DETAIL_TYPE = 5
        val SHIMMER_TYPE = 6

        @JvmField
        val CREATOR: Parcelable.Creator<ApprovalsViewModel> = object : Parcelable.Creator<ApprovalsViewModel> {
            override fun createFromParcel(source: Parcel): ApprovalsViewModel = ApprovalsViewModel(source)
            override fun newArray(size: Int): Array<ApprovalsViewModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(type)
            // writeValue accepts only types Parcel knows, so data must be one of them or writing
            // throws; it is read back with this class's class loader.
            writeValue(data)
            // The 0/1 marker before the illustration tells the reader whether one follows. For
            // example, type 1 with no data and no illustration writes 1, a null value and 0, and
            // reads back as (1, null, null).
            if (illustration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                illustration!!.writeToParcel(this, flags)
            }
        }
    }

    constructor(source: Parcel) : this(
    source.readInt(),
    source.readValue(ApprovalsViewModel::class.java.classLoader),
        if (source.readInt() == 0) {
            null
        } else {
            // Uses IllustrationModel's own Parcelable creator, matching the writeToParcel call in
            // writeToParcel above.
            parcelableCreator<IllustrationModel>().createFromParcel(source)
        }
    )
}
