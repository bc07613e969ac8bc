/*
 * Holds one approval activity record: who acted, when, which ApprovalCommentType kind, the
 * description and any attached media. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must keep the same field order, since a
 * parcel has no field names. CREATOR rebuilds instances from that stream.
 */
package com.zoho.zohosocial.main.posts.model.approvalposts

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.main.posts.model.SocialMedia

data class ApprovalPostActivityModel(
    var approvalId: String = "",
    var userId: String = "",
    var description: String = "",
    var type: Int = ApprovalCommentType.SENT_FOR_APPROVAL,
    var time: String = "",
    var userName: String = "",
    var userImg: String = "",
    var zuId: String = "",
    var media: ArrayList<SocialMedia> = arrayListOf()
) : Parcelable {
    /**
     * Each read uses !!, so a null string in the parcel throws here. Parcels produced by
     * writeToParcel never hold such a null, because every property is a non-null String.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // media is written as a count followed by each item, without per-item markers
        parcel.readInt().let { count ->
            ArrayList<SocialMedia>(count).apply {
                // Each item is rebuilt by SocialMedia's creator. That creator must read exactly
                // what SocialMedia.writeToParcel wrote, or every later item and field will be
                // misaligned.
                repeat(count) { add(SocialMedia.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(approvalId)
        parcel.writeString(userId)
        parcel.writeString(description)
        parcel.writeInt(type)
        parcel.writeString(time)
        parcel.writeString(userName)
        parcel.writeString(userImg)
        parcel.writeString(zuId)
        // The size goes first so the reader knows how many items follow. For example, two media
        // write 2 and then two item blocks.
        parcel.writeInt(media.size)
        for (i in media) {
            i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApprovalPostActivityModel> {
        override fun createFromParcel(parcel: Parcel): ApprovalPostActivityModel {
            return ApprovalPostActivityModel(parcel)
        }

        override fun newArray(size: Int): Array<ApprovalPostActivityModel?> {
            return arrayOfNulls(size)
        }
    }
}
