/*
 * Holds one board's id, name, selection flag and pin count, and converts it to and from an Android
 * Parcel so it can travel between components.
 */
package com.zoho.zohosocial.boards.model

import android.os.Parcel
import android.os.Parcelable

data class Board(var boardId: String="",var boardName: String="",var isSelected: Boolean=false,var pinsCount: String="") : Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them. A null string becomes empty,
     * and any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boardId)
        parcel.writeString(boardName)
        // The flag is written as 1 or 0 because Parcel has no direct boolean writer used here.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(pinsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Board> {
            override fun createFromParcel(parcel: Parcel): Board {
                return Board(parcel)
            }

            override fun newArray(size: Int): Array<Board?> {
                return arrayOfNulls(size)
            }
        }
    }
}
