package com.zoho.zohosocial.monitor.monitorcards.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One monitor column as the server lists it and the monitor table stores it. network is the
 * network's name ("twitter", "facebook" ...), type the column type, columnId what the column
 * follows (a search key, a list or a profile) and columnName its title.
 */
class MonitorCardsModel() : Parcelable {

    var canDelete: String = ""
    var createdBy: String = ""
    var creatorId: String = ""
    var id: String = ""
    var keyword: String = ""
    // The getter has another JVM name so that getNetwork() can stand beside it for the files that
    // read it in that form.
    @get:JvmName("networkValue")
    var network: String = ""
    var type: String = ""
    var columnId: String = ""
    var columnName: String = ""

    /**
     * A new column to save: value is the network's name, category what it follows (columnId).
     */
    constructor(value: String = "", type: String = "", category: String = "") : this() {
        this.network = value
        this.type = type
        this.columnId = category
    }

    fun getNetwork(): String = network

    override fun toString(): String =
        "MonitorCardsModel(id=$id, network=$network, type=$type, columnId=$columnId, columnName=$columnName, " +
            "keyword=$keyword, canDelete=$canDelete, createdBy=$createdBy, creatorId=$creatorId)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(canDelete)
        parcel.writeString(createdBy)
        parcel.writeString(creatorId)
        parcel.writeString(id)
        parcel.writeString(keyword)
        parcel.writeString(network)
        parcel.writeString(type)
        parcel.writeString(columnId)
        parcel.writeString(columnName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonitorCardsModel> = object : Parcelable.Creator<MonitorCardsModel> {
            override fun createFromParcel(parcel: Parcel): MonitorCardsModel = MonitorCardsModel().apply {
                canDelete = parcel.readString() ?: ""
                createdBy = parcel.readString() ?: ""
                creatorId = parcel.readString() ?: ""
                id = parcel.readString() ?: ""
                keyword = parcel.readString() ?: ""
                network = parcel.readString() ?: ""
                type = parcel.readString() ?: ""
                columnId = parcel.readString() ?: ""
                columnName = parcel.readString() ?: ""
            }

            override fun newArray(size: Int): Array<MonitorCardsModel?> = arrayOfNulls(size)
        }
    }
}
