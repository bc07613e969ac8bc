/*
 * Holds a post's data as a mutable data class: per-network flags, text, timestamps, media,
 * repetition settings, link preview, author details, error info, Pinterest fields, mentions,
 * locations and approval history. It can travel through an Android Parcel. writeToParcel flattens
 * every field into a fixed sequence of ints, strings and nested parcelables. The Parcel
 * constructor reads that same sequence back in the same order to rebuild the object, and the
 * CREATOR companion hands incoming parcels to that constructor. Any field added, removed or
 * reordered must be changed identically in both methods, or every later read picks up the wrong
 * data.
 */
package com.zoho.zohosocial.main.posts.model

import android.os.Parcel
import android.os.Parcelable
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewMedia
import com.zoho.zohosocial.compose.data.GMBButtonTypes
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.data.RenderFormatMentionData
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfo
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfoKeys
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is a var with a non-null default, so an instance can start empty and be filled
 * field by field. The default lists and maps are created fresh for each instance, so two posts
 * never share a collection through their defaults.
 */
data class SocialPostModel(
    var POST_TYPE : Int = SocialPostTypes.SCHEDULE,
    var isfacebook: Boolean = false,
    var isfacebookprofile : Boolean = false,
    var istwitter: Boolean = false,
    var islinkedin: Boolean = false,
    var islinkedinprofile: Boolean = false,
    var isinstagram : Boolean = false,
    var isgooglemybusiness : Boolean = false,
    var isfbgroup: Boolean = false,
    var istiktok: Boolean = false,
    var ispinterest: Boolean = false,
    var ismastodon: Boolean = false,
    var isthreadsbyig: Boolean = false,
    var isbluesky: Boolean = false,
    var message : String = "",
    var createdtime : String = "",
    var modifiedtime : String = "",
    var scheduledtime : String = "",
    var msgid : String = "",
    var postid: String = "",
    var media : ArrayList<SocialMedia> = arrayListOf(),
    var type : String = "",
    var hasMedia : String = "",
    var network_post_type: Int = NetworkPostType.POST,

    var repetitionid: String = "",
    var starttime : String = "",
    var endtime: String = "",
    var repetitionType: String = "",
    var daysofweek : Int = 0,
    var dayofmonth : Int = 0,
    var linkURL: String = "",
    var linkMedia: LinkPreviewMedia = LinkPreviewMedia(),
    var linktitle: String = "",
    var linkdesc: String = "",
    var postasthumbnail: Boolean = false,

    var role : String = "",
    var isBrandAdmin : Boolean = false,
    var createdby : String = "",
    var modifiedby : String = "",
    var first_name : String = "",
    var zuid : String = "",
    var isOnline: Boolean = true,
    var hasdirectmessage : Boolean = false,
    var calendarId: String = "",
    var isFailed: Boolean = false,
    var istimewarpenabled: String = "",

    var gmbcta: Int = GMBButtonTypes.NONE,
    var gmbctalink: String = "",
    var gmbEventTitle: String = "",

    var igFirstComment: String = "",
    var firstComments : List<FirstComment> = emptyList(),
    var collaborator: ArrayList<Collaborator> = arrayListOf(),

    var errorinfo : ArrayList<FailedErrorInfo> = arrayListOf(),
    var errorinfokeys : ArrayList<FailedErrorInfoKeys> = arrayListOf(),
    var hasRestrictedChannels : Boolean = false,
    var canUserEdit : Boolean = false,
    var hasYoutube : Boolean = false,
    var hasPinterest : Boolean = false,
    var hasMastodon : Boolean = false,
    var hasAlbumPost : Boolean = false,
    var hasMultiImagePost : Boolean = false,
    var hasStoryPost : Boolean = false,
    var hasFBStory : Boolean = false,
    var showWarning : Boolean = false,
    var shareToFeed : Boolean = false,

    var isIGManualPublish : Boolean = false,
    var isTTManualPublish : Boolean = false,
    var pinterestTitle : String = "",
    var pinterestSrc : String = "",
    var pinterestAltText : String = "",
    var pinterestBoardId : String = "",
    var pinterestBoardName : String = "",

    var mentionData : HashMap<Int, RenderFormatMentionData> = hashMapOf(),
    var geoLocations : HashMap<Int, LocationInfo> = hashMapOf(),

    var approvalPostType: Int = ApprovalPostStatusType.YET_TO_REVIEW,
    var approvalPostActivity : ArrayList<ApprovalPostActivityModel> = arrayListOf()

): Parcelable {
    // Each read lines up by position with a parameter of the primary constructor and with one
    // write in writeToParcel; one skipped or extra read shifts every value after it. Booleans come
    // back true for any nonzero int. The string reads assert non-null because every String
    // property written is a non-null type.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<SocialMedia>().apply {
            // Each list is preceded by its element count. A count of 2 means two SocialMedia
            // records follow back to back, each read by the element type's creator with no type
            // tag or null marker in between.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(SocialMedia.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        LinkPreviewMedia.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<FirstComment>().apply {
            // firstComments is declared as a List but is rebuilt here as an ArrayList, with its
            // elements read inline the same way as media.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(FirstComment.createFromParcel(parcel))
            }
        },
        arrayListOf<Collaborator>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Collaborator.createFromParcel(parcel))
            }
        },
        arrayListOf<FailedErrorInfo>().apply {
            // Error info and its keys are two separate count-prefixed lists, read in that order
            // right after the collaborators.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(FailedErrorInfo.createFromParcel(parcel))
            }
        },
        arrayListOf<FailedErrorInfoKeys>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(FailedErrorInfoKeys.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        hashMapOf<Int, RenderFormatMentionData>().apply {
            // Each map entry is an int key followed by its value. For a map {3 to A, 7 to B}, the
            // parcel holds 2, then 3 and A's fields, then 7 and B's fields. put rebuilds the map,
            // so the order the entries were written in does not matter.
            val size = parcel.readInt()
            for (i in 0 until size) {
                put(parcel.readInt(), RenderFormatMentionData.createFromParcel(parcel))
            }
        },
        hashMapOf<Int, LocationInfo>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // parcelableCreator looks up LocationInfo's creator by its type instead of naming
                // a companion directly.
                put(parcel.readInt(), parcelableCreator<LocationInfo>().createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        arrayListOf<ApprovalPostActivityModel>().apply {
            // approvalPostType is read just before this list because writeToParcel writes it
            // immediately ahead of the list's count.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ApprovalPostActivityModel.createFromParcel(parcel))
            }
        }
    )

    // Produces the exact sequence the Parcel constructor consumes, and passes the same flags value
    // unchanged to every nested writeToParcel call.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // POST_TYPE goes first, matching the constructor's first readInt.
        parcel.writeInt(POST_TYPE)
        // The network flags are written as 1 or 0 in declaration order; the constructor turns any
        // nonzero value back into true.
        parcel.writeInt(if (isfacebook) 1 else 0)
        parcel.writeInt(if (isfacebookprofile) 1 else 0)
        parcel.writeInt(if (istwitter) 1 else 0)
        parcel.writeInt(if (islinkedin) 1 else 0)
        parcel.writeInt(if (islinkedinprofile) 1 else 0)
        parcel.writeInt(if (isinstagram) 1 else 0)
        parcel.writeInt(if (isgooglemybusiness) 1 else 0)
        parcel.writeInt(if (isfbgroup) 1 else 0)
        parcel.writeInt(if (istiktok) 1 else 0)
        parcel.writeInt(if (ispinterest) 1 else 0)
        parcel.writeInt(if (ismastodon) 1 else 0)
        parcel.writeInt(if (isthreadsbyig) 1 else 0)
        parcel.writeInt(if (isbluesky) 1 else 0)
        // These six strings keep the order message, createdtime, modifiedtime, scheduledtime,
        // msgid, postid on both sides.
        parcel.writeString(message)
        parcel.writeString(createdtime)
        parcel.writeString(modifiedtime)
        parcel.writeString(scheduledtime)
        parcel.writeString(msgid)
        parcel.writeString(postid)
        // The count goes before the elements so the reader knows how many SocialMedia records to
        // consume; an empty list writes just 0 and nothing else.
        parcel.writeInt(media.size)
        for (med in media)
            med.writeToParcel(parcel,flags)
        parcel.writeString(type)
        parcel.writeString(hasMedia)
        parcel.writeInt(network_post_type)
        parcel.writeString(repetitionid)
        parcel.writeString(starttime)
        parcel.writeString(endtime)
        parcel.writeString(repetitionType)
        parcel.writeInt(daysofweek)
        parcel.writeInt(dayofmonth)
        parcel.writeString(linkURL)
        // linkMedia is written even when it holds only default values, because the constructor
        // always calls LinkPreviewMedia.createFromParcel at this position.
        linkMedia.writeToParcel(parcel, flags)
        parcel.writeString(linktitle)
        parcel.writeString(linkdesc)
        parcel.writeInt(if (postasthumbnail) 1 else 0)
        parcel.writeString(role)
        parcel.writeInt(if (isBrandAdmin) 1 else 0)
        parcel.writeString(createdby)
        parcel.writeString(modifiedby)
        parcel.writeString(first_name)
        parcel.writeString(zuid)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeInt(if (hasdirectmessage) 1 else 0)
        parcel.writeString(calendarId)
        parcel.writeInt(if (isFailed) 1 else 0)
        parcel.writeString(istimewarpenabled)
        parcel.writeInt(gmbcta)
        parcel.writeString(gmbctalink)
        parcel.writeString(gmbEventTitle)
        parcel.writeString(igFirstComment)
        // The four lists that follow (first comments, collaborators, error info, error info keys)
        // each use the same count-then-elements layout.
        parcel.writeInt(firstComments.size)
        for (firstComment in firstComments) {
            firstComment.writeToParcel(parcel,flags)
        }

        parcel.writeInt(collaborator.size)
        for (collab in collaborator) {
            collab.writeToParcel(parcel, flags)
        }
        parcel.writeInt(errorinfo.size)
        for (errorInfo in errorinfo) {
            errorInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(errorinfokeys.size)
        for (errorInfoKey in errorinfokeys) {
            errorInfoKey.writeToParcel(parcel, flags)
        }
        // This second block of flags must stay in the same order as the matching run of boolean
        // reads in the constructor.
        parcel.writeInt(if (hasRestrictedChannels) 1 else 0)
        parcel.writeInt(if (canUserEdit) 1 else 0)
        parcel.writeInt(if (hasYoutube) 1 else 0)
        parcel.writeInt(if (hasPinterest) 1 else 0)
        parcel.writeInt(if (hasMastodon) 1 else 0)
        parcel.writeInt(if (hasAlbumPost) 1 else 0)
        parcel.writeInt(if (hasMultiImagePost) 1 else 0)
        parcel.writeInt(if (hasStoryPost) 1 else 0)
        parcel.writeInt(if (hasFBStory) 1 else 0)
        parcel.writeInt(if (showWarning) 1 else 0)
        parcel.writeInt(if (shareToFeed) 1 else 0)
        parcel.writeInt(if (isIGManualPublish) 1 else 0)
        parcel.writeInt(if (isTTManualPublish) 1 else 0)
        parcel.writeString(pinterestTitle)
        parcel.writeString(pinterestSrc)
        parcel.writeString(pinterestAltText)
        parcel.writeString(pinterestBoardId)
        parcel.writeString(pinterestBoardName)
        // Map entries are written in the map's own iteration order. The reader does not depend on
        // that order because each value carries its int key.
        parcel.writeInt(mentionData.size)
        for ((key,value) in mentionData) {
            parcel.writeInt(key)
            value.writeToParcel(parcel, flags)
        }
        // geoLocations uses the same key-then-value layout as mentionData.
        parcel.writeInt(geoLocations.size)
        for ((key,value) in geoLocations) {
            parcel.writeInt(key)
            value.writeToParcel(parcel, flags)
        }
        // approvalPostType is written between the geo-location entries and the activity list's
        // count; moving it would misalign both.
        parcel.writeInt(approvalPostType)
        parcel.writeInt(approvalPostActivity.size)
        for (activityModel in approvalPostActivity) {
            activityModel.writeToParcel(parcel, flags)
        }
    }

    // Returns 0 to report no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the class exposes the static CREATOR field that Parcelable unmarshalling
    // looks up.
    companion object CREATOR : Parcelable.Creator<SocialPostModel> {
        /**
         * Delegates entirely to the Parcel constructor, so all read logic stays in one place.
         */
        override fun createFromParcel(parcel: Parcel): SocialPostModel {
            return SocialPostModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the caller to populate.
         */
        override fun newArray(size: Int): Array<SocialPostModel?> {
            return arrayOfNulls(size)
        }
    }
}
