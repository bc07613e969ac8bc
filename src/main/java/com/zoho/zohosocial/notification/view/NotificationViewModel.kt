/*
 * A single notification-list row that is either a notification or a header, identified by type. It
 * is written to and read from a Parcel by hand, in a fixed field order.
 */
package com.zoho.zohosocial.notification.view

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.notification.data.Notification

/**
 * type is expected to be NOTIFICATION or HEADER. A header row normally sets headerData and leaves
 * data null.
 */
data class NotificationViewModel(
    var type:Int,
    var data: Notification? = null,
    var headerData:String? = null,
    var illustration: IllustrationModel? = null
) : Parcelable {

    /**
     * Write order: type, data flag, Notification, headerData, illustration flag, illustration. A
     * HEADER row with only headerData "Today" writes 2, 0, "Today", 0. Creator must read in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // A leading int flags whether each nullable parcelable follows
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(headerData)
        val illustration = illustration
        if (illustration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            illustration.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        val NOTIFICATION = 1
        val HEADER = 2

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationViewModel> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationViewModel> {

        override fun createFromParcel(parcel: Parcel): NotificationViewModel {
            val type = parcel.readInt()
            // Kotlin evaluates arguments left to right, so the reads follow the write order. An
            // illustration is read only when its flag is not 0.
            return NotificationViewModel(
                type, if (parcel.readInt() == 0) null else Notification.CREATOR.createFromParcel(parcel),
                parcel.readString(), if (parcel.readInt() != 0) parcelableCreator<IllustrationModel>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<NotificationViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
