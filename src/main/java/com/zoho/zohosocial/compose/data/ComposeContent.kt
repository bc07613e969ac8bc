/*
 * Holds the full state of a post being composed and flattens it into an Android Parcel so it can
 * move between components. This state covers target channels, message text, link preview, media,
 * scheduling and repetition settings, and network-specific options such as boards and first
 * comments. The secondary constructor reads fields back in exactly the order writeToParcel emits
 * them, and the CREATOR companion hands that constructor to the framework. Any field added,
 * removed or reordered must change both sides together. The parcel holds no field names, so one
 * mismatch shifts every later read.
 */
package com.zoho.zohosocial.compose.data

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import kotlinx.parcelize.parcelableCreator
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.FirstComment
import com.zoho.zohosocial.main.posts.model.SocialPostModel

/**
 * Every property is mutable and has a default, so an instance can be built empty and filled in
 * step by step. Data class equality and copy cover all the constructor properties listed here.
 */
data class ComposeContent(
    var id: String = "",
    var ACTION_TYPE: String = "",
    var brand_id: String = "",
    var selectedChannelMap: LinkedHashMap<Int, RChannel> = LinkedHashMap(),
    var message: String = "",
    var linkUrl: String = "",
    var linkTitle: String = "",
    var linkContent: String = "",
    var linkMedia: LinkPreviewMedia = LinkPreviewMedia(),
    var twThumbnail: Boolean = false,
    var dmEnabled: Boolean = false,
    var isContentAcquired: Boolean = false,
    var acquiredPost: SocialPostModel? = null,
    var priorityFile: String = "",
    var linkUrls: String = "",
    var shortUrls: String = "",
    var attachments: ArrayList<ComposeMediaViewModel> = arrayListOf(),
    var fileAttachments: ArrayList<FileAttachment> = arrayListOf(),
    var type: String = "",
    var scheduleTime: String = "",
    var repetitionType: String = "",
    var repetitionStartTime: String = "",
    var repetitionEndTime: String = "",
    var repetitionDaysWeek: Int = 0,
    var repetitionDayMonth: Int = 0,
    var postId: String = "",
    var messageId: String = "",
    var oldPostType: String = "",
    var isSmartQ: Boolean = false,
    var is_ig_manual_publish: Boolean = false,
    var is_tt_manual_publish: Boolean = false,
    var gmbCtaType: Int = GMBButtonTypes.NONE,
    var gmbLink: String = "",
    var networkPostType: Int = NetworkPostType.POST,
    var isSharedExtension: Boolean = false,
    var shareToFeed: Boolean = false,
    var pinTitle: String = "",
    var pinSrc: String = "",
    var pinAltText: String = "",
    var boardName: String = "",
    var boardId: String = "",
    var firstComments: List<FirstComment> = emptyList(),
    var mentionObject: String = "",
    var msgIndex: String = "",
    var geoLocations: HashMap<Int, LocationInfo> = HashMap(),
    var isApprovals: Boolean = false,
    var selectedNetworks: List<Int>? = null,
    var media: ArrayList<ComposeMedia> = arrayListOf(),
    var calendarId: String = "",
    var updateType: Int = 2,
    var collaborator: ArrayList<Collaborator> = ArrayList()
) : Parcelable {
    // Rebuilds an instance by reading values by position, and each argument consumes exactly what
    // the matching write step produced. Strings are read with a non-null assertion, which holds
    // because every String property is non-nullable and so is never written as null.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        LinkedHashMap<Int,RChannel>().apply {
            // Maps arrive as a count followed by that many key/value pairs. For two channels the
            // parcel holds 2, key, channel, key, channel, and this loop runs twice. Inserting into
            // a LinkedHashMap in read order restores the order the writer iterated.
            repeat(parcel.readInt()){
                put(parcel.readInt(),RChannel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        LinkPreviewMedia.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if(parcel.readInt()==0){
            // A leading int of 0 marks an absent acquired post, and nothing more is read for it.
            // Any other value means a SocialPostModel body follows.
            null
        }
        else SocialPostModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<ComposeMediaViewModel>().apply {
            repeat(parcel.readInt()){
                add(ComposeMediaViewModel.CREATOR.createFromParcel(parcel))
            }
        },
        ArrayList<FileAttachment>().apply {
            repeat(parcel.readInt()){
                add(FileAttachment.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<FirstComment>().apply {
            repeat(parcel.readInt()){
                add(FirstComment.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        HashMap<Int,LocationInfo>().apply {
            repeat(parcel.readInt()){
                // Each LocationInfo is built through the kotlinx.parcelize parcelableCreator
                // lookup. The wire format is still a key int followed by the object.
                put(parcel.readInt(),parcelableCreator<LocationInfo>().createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        if(parcel.readInt()==0){
            // selectedNetworks uses two layers: a presence flag, then a size and the ints. A null
            // list reads back as null, which is distinct from an empty list that reads as flag 1
            // and size 0.
            null
        } else{
            mutableListOf<Int>().apply {
                repeat(parcel.readInt()){
                    add(parcel.readInt())
                }
            }
        },
        ArrayList<ComposeMedia>().apply {
            repeat(parcel.readInt()){
                add(ComposeMedia.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt(),
        ArrayList<Collaborator>().apply {
            repeat(parcel.readInt()){
                add(Collaborator.CREATOR.createFromParcel(parcel))
            }
        }
    ) {

    }

    // Writes every property in the fixed order the Parcel constructor expects. Nested parcelables
    // write themselves inline into the same parcel rather than through writeParcelable, so no
    // class name is recorded and the reader must know each type.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ACTION_TYPE)
        parcel.writeString(brand_id)
        parcel.writeInt(selectedChannelMap.size)
        for ((key,value)in selectedChannelMap){
            parcel.writeInt(key)
            value.writeToParcel(parcel,flags)
        }
        parcel.writeString(message)
        parcel.writeString(linkUrl)
        parcel.writeString(linkTitle)
        parcel.writeString(linkContent)
        linkMedia.writeToParcel(parcel,flags)
        // Booleans are stored as 1 or 0 ints, and the reader treats any non-zero value as true.
        parcel.writeInt(if(twThumbnail) 1 else 0)
        parcel.writeInt(if(dmEnabled) 1 else 0)
        parcel.writeInt(if(isContentAcquired) 1 else 0)
        // The presence flag tells the reader whether to invoke SocialPostModel's creator; without
        // it a null post could not be represented.
        if(acquiredPost==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            acquiredPost!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(priorityFile)
        parcel.writeString(linkUrls)
        parcel.writeString(shortUrls)
        parcel.writeInt(attachments.size)
        for (attachment in attachments){
            attachment.writeToParcel(parcel,flags)
        }
        parcel.writeInt(fileAttachments.size)
        for (attachment in fileAttachments){
            attachment.writeToParcel(parcel,flags)
        }
        parcel.writeString(type)
        parcel.writeString(scheduleTime)
        parcel.writeString(repetitionType)
        parcel.writeString(repetitionStartTime)
        parcel.writeString(repetitionEndTime)
        parcel.writeInt(repetitionDaysWeek)
        parcel.writeInt(repetitionDayMonth)
        parcel.writeString(postId)
        parcel.writeString(messageId)
        parcel.writeString(oldPostType)
        parcel.writeInt(if(isSmartQ) 1 else 0)
        parcel.writeInt(if(is_ig_manual_publish) 1 else 0)
        parcel.writeInt(if(is_tt_manual_publish) 1 else 0)
        parcel.writeInt(gmbCtaType)
        parcel.writeString(gmbLink)
        parcel.writeInt(networkPostType)
        parcel.writeInt(if(isSharedExtension) 1 else 0)
        parcel.writeInt(if(shareToFeed) 1 else 0)
        parcel.writeString(pinTitle)
        parcel.writeString(pinSrc)
        parcel.writeString(pinAltText)
        parcel.writeString(boardName)
        parcel.writeString(boardId)
        parcel.writeInt(firstComments.size)
        for (firstComment in firstComments){
            firstComment.writeToParcel(parcel,flags)
        }
        parcel.writeString(mentionObject)
        parcel.writeString(msgIndex)
        parcel.writeInt(geoLocations.size)
        // HashMap iteration order is unspecified, so location entries may be written in any order.
        // This is harmless because each value is stored with its key and put back by key.
        for ((key,value) in geoLocations){
            parcel.writeInt(key)
            value.writeToParcel(parcel,flags)
        }
        parcel.writeInt(if(isApprovals) 1 else 0)
        // For example, null writes just 0, while a list holding networks 3 and 7 writes 1, 2, 3,
        // 7.
        if(selectedNetworks==null){
            parcel.writeInt(0)
        }
        else{
            parcel.writeInt(1)
            parcel.writeInt(selectedNetworks!!.size)
            for(size in selectedNetworks!!){
                parcel.writeInt(size)
            }
        }
        parcel.writeInt(media.size)
        // Each ComposeMedia item is written inline after the count, matching the read loop that
        // calls ComposeMedia.CREATOR once per item.
        for (size in media){
            size.writeToParcel(parcel,flags)
        }
        parcel.writeString(calendarId)
        // updateType is written as a plain int with no presence flag, so its default of 2 survives
        // a round trip unchanged.
        parcel.writeInt(updateType)
        parcel.writeInt(collaborator.size)
        for (item in collaborator){
            item.writeToParcel(parcel, flags)
        }
    }

    // Reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the Android framework finds it as the required creator field, and
    // createFromParcel delegates to the positional constructor.
    companion object CREATOR : Parcelable.Creator<ComposeContent> {
        override fun createFromParcel(parcel: Parcel): ComposeContent {
            return ComposeContent(parcel)
        }

        /**
         * Supplies an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ComposeContent?> {
            return arrayOfNulls(size)
        }
    }

}
