/*
 * Holds a profile as strings plus one verified flag and writes it to a Parcel by hand.
 * writeToParcel puts seventeen strings and one int in declaration order, and CREATOR reads them
 * back in that order into the constructor. Because Post, Quote and Retweet embed a User in their
 * own parcels, any mismatch between the two lists shifts every later read in those parcels too.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter

import android.os.Parcel
import android.os.Parcelable

/**
 * A tweet's author or a profile, as TwitterParsers fills it. Counts and following are kept as
 * the strings the server sent; absent values stay empty.
 */
data class User(
    var id: String = "",
    var name: String = "",
    var screen_name: String = "",
    var profile_image_url_https: String = "",
    var profile_background_image_url_https: String = "",
    var profile_background_color: String = "",
    var verified: Boolean = false,
    var created_at: String = "",
    var description: String = "",
    var favourites_count: String = "",
    var followers_count: String = "",
    var friends_count: String = "",
    var listed_count: String = "",
    var statuses_count: String = "",
    var time_zone: String = "",
    var location: String = "",
    var url: String = "",
    var following: String = ""
) : Parcelable {

    // Post, Quote and Retweet write a User inline and read it back through CREATOR, so the write
    // order here is the read order below.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All fields are non-null with empty defaults, so each written string reads back non-null
        // and the !! reads below hold.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(screen_name)
        parcel.writeString(profile_image_url_https)
        parcel.writeString(profile_background_image_url_https)
        parcel.writeString(profile_background_color)
        // The flag is written as 1 or 0. Reading treats any nonzero int as true.
        parcel.writeInt(if (verified) 1 else 0)
        parcel.writeString(created_at)
        parcel.writeString(description)
        parcel.writeString(favourites_count)
        parcel.writeString(followers_count)
        parcel.writeString(friends_count)
        parcel.writeString(listed_count)
        parcel.writeString(statuses_count)
        parcel.writeString(time_zone)
        parcel.writeString(location)
        parcel.writeString(url)
        parcel.writeString(following)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Arguments follow the constructor order, which matches the write order above. A new field
         * needs its write and its read added at the same position.
         */
        override fun createFromParcel(parcel: Parcel): User = User(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
