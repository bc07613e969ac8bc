/*
 * Holds one brand channel's profile data as a mutable data class and lets Android pass it between
 * components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two lists must change
 * together. Booleans travel as the ints 1 or 0.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so RChannel() gives empty strings, network 0, is_allowed and
 * isPinned false, and every other flag true.
 */
data class RChannel(var brand_id: String = "",var channel_id: String = "",var parent_id: String = "",var network: Int=0,
                    var profile_id: String = "" ,
                    var profile_name: String = "",var profile_picture: String = "", var description: String = "",
                    var status: String = "",var group_install: Boolean = true, var publish_to_groups: Boolean=true,
                    var type: String = "", var is_allowed :Boolean = false, var isSelected : Boolean=true, var isPinned : Boolean=false,
                    var isBoardsAllowed : Boolean = true, var isChannelConnected : Boolean = true, var profile_permission : Boolean =true) : Parcelable {

    /**
     * Writes nine strings and nine ints, in which network comes fourth and eight flags follow; a
     * new field must go at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand_id)
        parcel.writeString(channel_id)
        parcel.writeString(parent_id)
        parcel.writeInt(network)
        parcel.writeString(profile_id)
        parcel.writeString(profile_name)
        parcel.writeString(profile_picture)
        parcel.writeString(description)
        parcel.writeString(status)
        parcel.writeInt(if(group_install) 1 else 0)
        parcel.writeInt(if(publish_to_groups) 1 else 0)
        parcel.writeString(type)
        parcel.writeInt(if(is_allowed) 1 else 0)
        parcel.writeInt(if(isSelected) 1 else 0)
        parcel.writeInt(if(isPinned) 1 else 0)
        parcel.writeInt(if(isBoardsAllowed) 1 else 0)
        parcel.writeInt(if(isChannelConnected) 1 else 0)
        parcel.writeInt(if(profile_permission) 1 else 0)
    }

    /**
     * Returns 0 because no special content flags apply to these fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RChannel> {
        override fun createFromParcel(parcel: Parcel): RChannel {
            // Each readString()!! throws if a null was written, but the String fields are
            // non-null, so writeToParcel never writes one.
            return RChannel(
                    brand_id = parcel.readString()!!,
                    channel_id = parcel.readString()!!,
                    parent_id = parcel.readString()!!,
                    network = parcel.readInt(),
                    profile_id = parcel.readString()!!,
                    profile_name = parcel.readString()!!,
                    profile_picture = parcel.readString()!!,
                    description = parcel.readString()!!,
                    status = parcel.readString()!!,
                    group_install = (parcel.readInt()) !=0,
                    publish_to_groups = (parcel.readInt()) !=0,
                    type = parcel.readString()!!,
                    is_allowed = (parcel.readInt()) !=0,
                    isSelected = (parcel.readInt()) !=0,
                    isPinned = (parcel.readInt()) !=0,
                    isBoardsAllowed = (parcel.readInt()) !=0,
                    isChannelConnected = (parcel.readInt()) !=0,
                    profile_permission = (parcel.readInt()) !=0
            )
        }

        /**
         * Gives an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<RChannel?> {
            return arrayOfNulls(size)
        }
    }
}
