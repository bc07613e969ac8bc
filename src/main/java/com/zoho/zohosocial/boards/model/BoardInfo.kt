/*
 * Carries one page of boards together with the cursor string used to ask for the following page.
 * It parcels both so that the constructor reads back exactly what writeToParcel wrote.
 */
package com.zoho.zohosocial.boards.model

import android.os.Parcel
import android.os.Parcelable

data class BoardInfo(var cursor: String="",var boards: ArrayList<Board> = arrayListOf()) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        // boards are stored as a count followed by each board's own parcel data
        ArrayList<Board>().apply {
            // The count has to be read before any board. A count of 0 leaves the list empty, and a
            // count of 2 reads two boards in the order they were written.
            repeat(parcel.readInt()) {
                add(Board.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cursor)
        parcel.writeInt(boards.size)
        for (board in boards) {
            // Each board is written inline with no null marker or class name, so the reader must
            // call Board.CREATOR directly and cannot use readParcelable.
            board.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardInfo> {
            override fun createFromParcel(parcel: Parcel): BoardInfo {
                return BoardInfo(parcel)
            }

            override fun newArray(size: Int): Array<BoardInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
