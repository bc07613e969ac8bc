package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.MentionData
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.FirstComment
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfo
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfoKeys
import org.json.JSONArray
import org.json.JSONObject

class SocialParsers {

    /**
     * Builds a SocialPostModel from one approval post. The whole body sits in one try, so any
     * exception is logged and the partly filled model is returned. Fields set before the failing
     * step keep their values.
     */
    fun getApprovalPost(post: JSONObject): SocialPostModel {
        val m = SocialPostModel()

        try {
            if (post.has("message")) m.message = post.optString("message")
            if (post.has("modifiedtime")) m.modifiedtime = post.optString("modifiedtime")
            // A scheduledtime of "-1" is stored as an empty string, so callers never see "-1".
            if (post.has("scheduledtime")) {
                val scheduledTime = post.optString("scheduledtime")
                m.scheduledtime =
                    if (scheduledTime != "-1") {
                        post.optString("scheduledtime")
                    } else {
                        ""
                    }
            }
            if (post.has("createdtime")) m.createdtime = post.optString("createdtime")
            if (post.has("isIGManualPublish")) m.IGManualPublish = post.optBoolean("isIGManualPublish")
            if (post.has("isTTManualPublish")) m.TTManualPublish = post.optBoolean("isTTManualPublish")
            if (post.has("msgid")) m.msgid = post.optString("msgid")
            if (post.has("postid")) m.postid = post.optString("postid")
            if (post.has("type")) m.type = post.optString("type")
            if (post.has("hasdirectmessage")) m.hasdirectmessage = post.optBoolean("hasdirectmessage")
            if (post.has("approvalPostType")) m.approvalPostType = post.optInt("approvalPostType")
            // Must be parsed before the network flags below, which read it to choose their rule.
            if (post.has("isFailed")) m.isFailed = post.optBoolean("isFailed")
            // For failed posts a network counts as selected when its value is 2 or 6. Otherwise
            // only 1 counts. isFailed is read just above, so its order relative to this check
            // matters.
            if (m.isFailed) {
                if (post.has("isfacebook")) {
                    val fbType = post.optInt("isfacebook")
                    m.isfacebook = fbType == 2 || fbType == 6
                }
                if (post.has("istwitter")) {
                    val twitterType = post.optInt("istwitter")
                    m.istwitter = twitterType == 2 || twitterType == 6
                }
                if (post.has("islinkedin")) {
                    val linkedInType = post.optInt("islinkedin")
                    m.islinkedin = linkedInType == 2 || linkedInType == 6
                }
                if (post.has("islinkedin_profile")) {
                    val linkedInType = post.optInt("islinkedin_profile")
                    m.islinkedinprofile = linkedInType == 2 || linkedInType == 6
                }
                if (post.has("isinstagram")) {
                    val instaType = post.optInt("isinstagram")
                    m.isinstagram = instaType == 2 || instaType == 6
                }
                if (post.has("isgooglemybusiness")) {
                    val gmbType = post.optInt("isgooglemybusiness")
                    m.isgooglemybusiness = gmbType == 2 || gmbType == 6
                }
                if (post.has("isfacebook_group")) {
                    val fbGroupType = post.optInt("isfacebook_group")
                    m.isfbgroup = fbGroupType == 2 || fbGroupType == 6
                }
                if (post.has("istiktok")) {
                    val tiktokType = post.optInt("istiktok")
                    m.istiktok = tiktokType == 2 || tiktokType == 6
                }
                if (post.has("ispinterest")) {
                    val pinterestType = post.optInt("ispinterest")
                    m.ispinterest = pinterestType == 2 || pinterestType == 6
                }
                if (post.has("ismastodon")) {
                    val mastodonType = post.optInt("ismastodon")
                    m.ismastodon = mastodonType == 2 || mastodonType== 6
                }
                if (post.has("isthreadsbyig")) {
                    val threadsByType = post.optInt("isthreadsbyig")
                    m.isthreadsbyig = threadsByType == 2 || threadsByType == 6
                }
            }
            else {
                if (post.has("isfacebook"))
                    m.isfacebook = (post.optInt("isfacebook") == 1)
                if (post.has("isfacebook_profile"))
                    m.isfacebookprofile = (post.optInt("isfacebook_profile") == 1)
                if (post.has("istwitter"))
                    m.istwitter = (post.optInt("istwitter") == 1)
                if (post.has("islinkedin"))
                    m.islinkedin = (post.optInt("islinkedin") == 1)
                if (post.has("islinkedin_profile"))
                    m.islinkedinprofile = (post.optInt("islinkedin_profile") == 1)
                if (post.has("isinstagram"))
                    m.isinstagram = (post.optInt("isinstagram") == 1)
                if (post.has("isgooglemybusiness"))
                    m.isgooglemybusiness = (post.optInt("isgooglemybusiness") == 1)
                if (post.has("isfacebook_group"))
                    m.isfbgroup = (post.optInt("isfacebook_group") == 1)
                if (post.has("istiktok"))
                    m.istiktok = (post.optInt("istiktok") == 1)
                if (post.has("ispinterest"))
                    m.ispinterest = (post.optInt("ispinterest") == 1)
                if (post.has("ismastodon"))
                    m.ismastodon = (post.optInt("ismastodon") == 1)
                if (post.has("isthreadsbyig")) {
                    m.isthreadsbyig = (post.optInt("isthreadsbyig") == 1)
                }
                if (post.has("isbluesky")) {
                    m.isbluesky = (post.optInt("isbluesky") == 1)
                }
            }
            // GMB CTA parsing
            if (m.isgooglemybusiness) {
                if (post.has("gmbcta"))
                    m.gmbcta = post.optInt("gmbcta")
                if (post.has("gmbctalink"))
                    m.gmbctalink = post.optString("gmbctalink")
                if (post.has("gmbevent_title"))
                    m.gmbEventTitle = post.optString("gmbevent_title")
            }
            // PUBLISHED maps to UNDEFINED, or to UNPUBLISHED when isFailed. Otherwise types "1" to
            // "5" map to SCHEDULE only when APPROVED, "6" always maps to DRAFT, and any other type
            // maps to APPROVALS.
            if (m.approvalPostType == ApprovalPostStatusType.PUBLISHED) {
                if (!m.isFailed)
                    m.POST_TYPE = SocialPostTypes.UNDEFINED
                else
                    m.POST_TYPE = SocialPostTypes.UNPUBLISHED
            } else {
                m.POST_TYPE =
                        when (m.type) {
                            "1" -> {
                                if (m.approvalPostType == ApprovalPostStatusType.APPROVED) SocialPostTypes.SCHEDULE else SocialPostTypes.APPROVALS
                            }
                            "2" -> {
                                if (m.approvalPostType == ApprovalPostStatusType.APPROVED) SocialPostTypes.SCHEDULE else SocialPostTypes.APPROVALS
                            }
                            "3" -> {
                                if (m.approvalPostType == ApprovalPostStatusType.APPROVED) SocialPostTypes.SCHEDULE else SocialPostTypes.APPROVALS
                            }
                            "4" -> {
                                if (m.approvalPostType == ApprovalPostStatusType.APPROVED) SocialPostTypes.SCHEDULE else SocialPostTypes.APPROVALS
                            }
                            "5" -> {
                                if (m.approvalPostType == ApprovalPostStatusType.APPROVED) SocialPostTypes.SCHEDULE else SocialPostTypes.APPROVALS
                            }
                            "6" -> {
                                SocialPostTypes.DRAFT
                            }
                            else -> {
                                SocialPostTypes.APPROVALS
                            }
                        }
            }

            // A missing or non-object "firstComments" is treated as empty. The same object is
            // reused below for the Instagram first comment.
            var firstComments = post.optJSONObject("firstComments")
            if(firstComments == null)
                firstComments = JSONObject()
            if(firstComments.length() > 0 ){
                m.firstComments = ArrayList<FirstComment>().apply {
                    firstComments.keys().forEach {
                        // getJSONObject throws when a key's value is not an object, which ends
                        // parsing through the outer catch.
                        val comment = firstComments.getJSONObject(it).optString("value")
                        // Empty keys and keys that are not integers are skipped. Only numeric keys
                        // become FirstComment network types.
                        if(it.count() > 0) {
                            val nwType = it.toIntOrNull()
                            nwType?.let { commentNWType ->
                                add(
                                    FirstComment(
                                        commentNWType,
                                        comment
                                    )
                                )
                            }
                        }
                    }
                }
            }

            if (m.isinstagram){
                // Instagram's first comment is looked up by the string form of the INSTAGRAM_USER
                // constant. It becomes an empty string when absent.
                var igComment = firstComments.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                if(igComment == null)
                    igComment = JSONObject()
                m.igFirstComment = igComment.optString("value") ?: ""
            }

            // Every array slot yields a Collaborator. A non-object slot becomes network -1 with an
            // empty username, so the count matches the array length.
            var collaboratorsArray = post.optJSONArray("collaborators")
            if(collaboratorsArray == null)
                collaboratorsArray = JSONArray()
            if (collaboratorsArray.length() > 0){
                 m.collaborator = ArrayList<Collaborator>().apply {
                    for (i in 0 until collaboratorsArray.length()) {
                        var collaborator = collaboratorsArray.optJSONObject(i)
                        if(collaborator == null)
                            collaborator = JSONObject()
                        add(Collaborator(collaborator.optInt("network", -1),
                            collaborator.optString("username"))
                        )
                    }
                }
            }

            if (post.has("hasmedia")) m.hasMedia = (post.optString("hasmedia"))
            // network_post_type must be parsed before the media blocks, which pass it to the
            // thumbnail support lookups.
            if (post.has("network_post_type")) m.network_post_type =
                (post.optInt("network_post_type"))
            if (post.has("share_to_feed")) m.shareToFeed = (post.optBoolean("share_to_feed"))
            if (post.has("pinterestalttext")) m.pinterestAltText = (post.optString("pinterestalttext"))
            if (post.has("pinterestboardid")) m.pinterestBoardId = (post.optString("pinterestboardid"))
            if (post.has("pinteresttitle")) m.pinterestTitle = (post.optString("pinteresttitle"))
            if (post.has("pinterestboardname")) m.pinterestBoardName = (post.optString("pinterestboardname"))
            if (post.has("pinterestlink")) m.pinterestSrc = (post.optString("pinterestlink"))

            if (post.has("geolocations")) {
                MLog.e("SCHEDULE POSTS RESPONSE", "inside geo ${post.keys()}")
                val locationObj = post.optJSONObject("geolocations")
                if(locationObj != null) {
                    val geoMap = hashMapOf<Int, LocationInfo>()
                    // Only Facebook page, Twitter and Instagram locations are read. Other network
                    // keys in "geolocations" are ignored.
                    if (locationObj.has(NetworkObject.FACEBOOK_PAGE.toString())) {
                        val fbLocationInfoObject =
                            locationObj.optJSONObject(NetworkObject.FACEBOOK_PAGE.toString())
                        geoMap[NetworkObject.FACEBOOK_PAGE] =
                            getLocationInfo(fbLocationInfoObject)
                    }
                    if (locationObj.has(NetworkObject.TWITTER_USER.toString())) {
                        val twitterLocationInfoObject =
                            locationObj.optJSONObject(NetworkObject.TWITTER_USER.toString())
                        geoMap[NetworkObject.TWITTER_USER] =
                            getLocationInfo(twitterLocationInfoObject)
                    }
                    if (locationObj.has(NetworkObject.INSTAGRAM_USER.toString())) {
                        val instaLocationInfoObject =
                            locationObj.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                        geoMap[NetworkObject.INSTAGRAM_USER] =
                            getLocationInfo(instaLocationInfoObject)
                    }
                    // geoLocations is replaced only when "geolocations" holds an object.
                    m.geoLocations = geoMap
                }
            }

            // Media order in m.media is fixed by block order: "videos" first, then legacy
            // "images", then "media".
            if (post.has("videos")) {
                val videoObject = post.optJSONArray("videos")
                videoObject?.apply {
                    for (i in 0 until length()) {
                        val sm = SocialMedia()
                        sm.TYPE = MediaTypes.VIDEO_INTERNAL
                        // A non-object entry makes the cast throw, which ends parsing through the
                        // outer catch.
                        val videoItem = videoObject[i] as JSONObject
                        with(videoItem) {
                            // Only entries with type "2" become media. Other entries in "videos"
                            // are skipped.
                            if (has("type") && optString("type") == "2") {
                                if (has("imgid"))
                                    sm.src = optString("imgid")
                                if (has("size"))
                                    sm.size = optString("size")
                                if (has("format"))
                                    sm.format = optString("format")
                                if (has("name"))
                                    sm.name = optString("name")
                                if (has("dimension"))
                                    sm.dimension = optString("dimension")
                                if (has("duration"))
                                    sm.duration = optString("duration")
                                val videoThumbnailList = arrayListOf<VideoThumbnailModel>()
                                if (has("video_thumbnails")) {
                                    optJSONArray("video_thumbnails")?.let {
                                        for (j in 0 until it.length()) {
                                            with(it[j] as JSONObject) {
                                                val vt = VideoThumbnailModel()
                                                if (has("imgid"))
                                                    vt.thumbnailSrc = optString("imgid")
                                                if (has("size"))
                                                    vt.size = optString("size")
                                                if (has("format"))
                                                    vt.format = optString("format")
                                                if (has("name"))
                                                    vt.thumbnailId = optString("name")
                                                if (has("dimension"))
                                                    vt.dimension = optString("dimension")
                                                // Thumbnails with no "type" are dropped. Type "3" is
                                                // the internal default, "6" an internal non-default
                                                // and "7" external. Any other type is still added,
                                                // but keeps the model's initial type.
                                                if (has("type")) {
                                                    when (optString("type")) {
                                                        "3" -> {
                                                            vt.type =
                                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                            vt.isDefault = true
                                                            // Duration is copied from the enclosing video entry
                                                            // onto internal thumbnails only.
                                                            vt.duration =
                                                                videoItem.optString("duration")
                                                        }
                                                        "6" -> {
                                                            vt.type =
                                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                            vt.duration =
                                                                videoItem.optString("duration")
                                                        }
                                                        "7" -> {
                                                            vt.type =
                                                                VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                        }
                                                    }
                                                    videoThumbnailList.add(vt)
                                                }
                                            }
                                        }
                                    }
                                }
                                // A single thumbnail is always selected and made default, whatever
                                // its type. Its thumbnailSrc must be non-null, because !! throws
                                // otherwise and ends the parse through the outer catch.
                                if(videoThumbnailList.size == 1){
                                    val thumbnail = videoThumbnailList.first()
                                    thumbnail.isSelected = true
                                    // Marked default even when its type is "6" or "7".
                                    thumbnail.isDefault = true
                                    sm.mediaThumb.add(thumbnail)
                                    sm.thumbnailSrc = thumbnail.thumbnailSrc!!
                                    sm.thumbnailSize = thumbnail.size
                                }else {
                                    // Custom thumbnails not supported by a selected network fall back to the default thumbnail
                                    val selectedNetworks = SocialNetworkUtil.getNetworksFromSocialPost(m)
                                    var thumbnailUnsupported = false
                                    videoThumbnailList.forEach { videoThumbnailModel ->
                                        if ((videoThumbnailModel.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnailModel.isDefault) || videoThumbnailModel.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                            when (videoThumbnailModel.type) {
                                                // thumbnailUnsupported is declared outside the loop
                                                // and never reset, so once one custom thumbnail
                                                // fails the check, every later thumbnail also takes
                                                // the fallback path below.
                                                VideoThumbnailModel.INT_IMAGE_UPLOAD -> {
                                                    val intThumbList = AppConstants.getInternalThumbSupportedChannels(m.network_post_type)
                                                    selectedNetworks.forEach {
                                                        if (!intThumbList.contains(it)) {
                                                            thumbnailUnsupported = true
                                                        }
                                                    }
                                                }
                                                VideoThumbnailModel.EXT_IMAGE_UPLOAD -> {
                                                    val extThumbList = AppConstants.getExternalThumbSupportedChannels(m.network_post_type)
                                                    selectedNetworks.forEach {
                                                        if (!extThumbList.contains(it)) {
                                                            thumbnailUnsupported = true
                                                        }
                                                    }
                                                }
                                            }
                                            // A custom thumbnail is still kept when more than one
                                            // network is selected, even if some of them do not
                                            // support it. For example, with two networks where
                                            // only one accepts external thumbnails, the custom
                                            // thumbnail is selected and the default is added as
                                            // well.
                                            if (!thumbnailUnsupported || selectedNetworks.size > 1) {
                                                videoThumbnailModel.isSelected = true
                                                sm.mediaThumb.add(videoThumbnailModel)
                                                sm.thumbnailSrc =
                                                    videoThumbnailModel.thumbnailSrc!!
                                                sm.thumbnailSize = videoThumbnailModel.size
                                            }
                                            if (thumbnailUnsupported) {
                                                // first { it.isDefault } throws
                                                // NoSuchElementException when no thumbnail has type
                                                // "3", which ends parsing through the outer catch.
                                                // Media and fields parsed after this point are then
                                                // missing from the returned model.
                                                val defaultThumbnail = videoThumbnailList.first { it.isDefault }
                                                // Reassigns a flag that is already true, because the
                                                // match above requires it.
                                                defaultThumbnail.isDefault = true
                                                if (sm.mediaThumb.isEmpty()) {
                                                    sm.thumbnailSrc =
                                                        defaultThumbnail.thumbnailSrc!!
                                                    sm.thumbnailSize = defaultThumbnail.size
                                                }
                                                sm.mediaThumb.add(defaultThumbnail)
                                            }
                                        }
                                    }
                                }
                                m.media.add(sm)
                            }
                        }
                    }
                }
            }

            if (post.has("userinfo")) {
                var userBody = post.optJSONObject("userinfo")
                if(userBody == null)
                    userBody = JSONObject()
                if (userBody.has("role")) m.role = (userBody.optString("role"))
                if (userBody.has("createdby")) m.createdby = (userBody.optString("createdby"))
                if (userBody.has("modifiedby")) m.modifiedby = (userBody.optString("modifiedby"))
                if (userBody.has("first_name")) m.first_name = (userBody.optString("first_name"))
                if (userBody.has("zuid")) m.zuid = (userBody.optString("zuid"))
            }

            if (post.has("repetitondetails")) {
                var repetitionBody = post.optJSONObject("repetitondetails")
                if(repetitionBody == null)
                    repetitionBody = JSONObject()
                if (repetitionBody.has("repetitionid")) m.repetitionid =
                    (repetitionBody.optString("repetitionid"))
                if (repetitionBody.has("starttime")) m.starttime =
                    (repetitionBody.optString("starttime"))
                if (repetitionBody.has("endtime")) m.endtime = (repetitionBody.optString("endtime"))
                if (repetitionBody.has("type")) m.repetitionType =
                    (repetitionBody.optString("type"))
                if (repetitionBody.has("daysofweek")) m.daysofweek =
                    (repetitionBody.optInt("daysofweek"))
                if (repetitionBody.has("dayofmonth")) m.dayofmonth =
                    (repetitionBody.optInt("dayofmonth"))
            }

            if (post.has("linkdetails")) {
                var linkBody = post.optJSONObject("linkdetails")
                if(linkBody == null)
                    linkBody = JSONObject()
                if (linkBody.has("linkURL")) m.linkURL = (linkBody.optString("linkURL"))
                if (linkBody.has("linkthumbnail")) m.linkMedia.src =
                        (linkBody.optString("linkthumbnail"))
                if (linkBody.has("linktitle")) m.linktitle = (linkBody.optString("linktitle"))
                if (linkBody.has("linkdesc")) m.linkdesc = (linkBody.optString("linkdesc"))
                if (linkBody.has("postasthumbnail")) m.postasthumbnail =
                    (linkBody.optBoolean("postasthumbnail"))
            }

            //Legacy Media
            var legacyMedia  = JSONArray()
            if(post.has("images")) {
                legacyMedia = post.optJSONArray("images")
                    if(legacyMedia == null)
                        legacyMedia = JSONArray()
            }
            for (i in 0 until legacyMedia.length()) {
                val sm = SocialMedia()
                // Every entry becomes FILE_ID media. A non-object entry makes the cast throw and
                // ends the parse.
                val imagesObj: JSONObject = legacyMedia.get(i) as JSONObject
                // postid was read at the top, so the media carries the post's id.
                sm.postid = m.postid
                if (imagesObj.has("attachmentid")) sm.attachmentid =
                    (imagesObj.optString("attachmentid"))
                if (imagesObj.has("caption")) sm.caption = (imagesObj.optString("caption"))
                if (imagesObj.has("dimension")) sm.dimension = (imagesObj.optString("dimension"))
                if (imagesObj.has("imgid")) sm.src = (imagesObj.optString("imgid"))
                if (imagesObj.has("ispriority")) sm.ispriority =
                    (imagesObj.optBoolean("ispriority", false))
                if (imagesObj.has("name")) sm.name = (imagesObj.optString("name"))
                if (imagesObj.has("size")) sm.size = (imagesObj.optString("size"))
                if (imagesObj.has("albumId")) sm.albumId = (imagesObj.optString("albumId"))
                if (imagesObj.has("altText")) sm.altText = (imagesObj.optString("altText"))
                sm.TYPE = MediaTypes.FILE_ID
                m.media.add(sm)
            }

            // Media parsing
            var media = JSONArray()
            // A missing or non-array "media" is treated as empty.
            if (post.has("media")){
                media = post.optJSONArray("media")
                if(media == null)
                    media = JSONArray()
            }
            for (j in 0 until media.length()) {
                val sm = SocialMedia()
                val mediaObj = media.get(j) as JSONObject
                sm.postid = m.postid
                with(mediaObj) {
                    var imageTag = optJSONArray("image_tag")
                    if (imageTag == null)
                        imageTag = JSONArray()
                    if (imageTag.length() > 0){
                        sm.imageTag = ArrayList<MediaImageTag>().apply {
                            for (i in 0 until imageTag.length()){
                                var imageObject = imageTag.optJSONObject(i)
                                if (imageObject == null)
                                    imageObject = JSONObject()
                                val netWorkType = imageObject.optInt("network")
                                val netWorkName = imageObject.optString("username")
                                // optString gives "" for a missing position, and toFloat then
                                // throws NumberFormatException. Both xPos and yPos must be numeric
                                // strings, for example "0.5".
                                val xPos = imageObject.optString("xPos")
                                val yPos = imageObject.optString("yPos")
                                add(
                                    MediaImageTag(netWorkType, netWorkName,
                                    xPos.toFloat(), yPos.toFloat())
                                )
                            }
                        }
                    }
                    // Entries without "type", or with a type other than "1" or "2", are not added
                    // to media.
                    if (has("type")) {
                        if (optString("type") == "1") { // image type
                            if (has("attachmentid")) sm.attachmentid = (optString("attachmentid"))
                            if (has("caption")) sm.caption = (optString("caption"))
                            if (has("dimension")) sm.dimension = (optString("dimension"))
                            if (has("imgid")) sm.src = (optString("imgid"))
                            if (has("ispriority")) sm.ispriority =
                                (optBoolean("ispriority", false))
                            if (has("name")) sm.name = (optString("name"))
                            if (has("size")) sm.size = (optString("size"))
                            if (has("albumId")) sm.albumId = (optString("albumId"))
                            if (has("altText")) sm.altText = (optString("altText"))
                            sm.TYPE = MediaTypes.FILE_ID
                            m.media.add(sm)
                        }
                        else if (optString("type") == "2") { // video type
                            sm.TYPE = MediaTypes.VIDEO_INTERNAL
                            if (has("imgid")) sm.src = optString("imgid")
                            if (has("size")) sm.size = optString("size")
                            if (has("format")) sm.format = optString("format")
                            if (has("name")) sm.name = optString("name")
                            if (has("dimension")) sm.dimension = optString("dimension")
                            if (has("duration")) sm.duration = optString("duration")
                            // Unlike entries in "videos", media videos also keep their caption.
                            if (has("caption")) sm.caption = optString("caption")
                            val videoThumbnailList = arrayListOf<VideoThumbnailModel>()
                            if (has("video_thumbnails")) {
                                optJSONArray("video_thumbnails")?.let {
                                    for (j in 0 until it.length()) {
                                        with(it[j] as JSONObject) {
                                            val vt = VideoThumbnailModel()
                                            if (has("imgid"))
                                                vt.thumbnailSrc = optString("imgid")
                                            if (has("size"))
                                                vt.size = optString("size")
                                            if (has("format"))
                                                vt.format = optString("format")
                                            if (has("name"))
                                                vt.thumbnailId = optString("name")
                                            if (has("dimension"))
                                                vt.dimension = optString("dimension")
                                            // Type mapping as in the "videos" block. A thumbnail
                                            // without "type" is not added to the list.
                                            if (has("type")) {
                                                when (optString("type")) {
                                                    "3" -> {
                                                        vt.type =
                                                            VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                        vt.isDefault = true
                                                        // Duration comes from the parent video, not from the
                                                        // thumbnail entry.
                                                        vt.duration = mediaObj.optString("duration")
                                                    }
                                                    "6" -> {
                                                        vt.type =
                                                            VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                        vt.duration = mediaObj.optString("duration")
                                                    }
                                                    "7" -> {
                                                        vt.type =
                                                            VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                    }
                                                }
                                                videoThumbnailList.add(vt)
                                            }
                                        }
                                    }
                                }
                            }
                            // Same single-thumbnail rule as the "videos" block: it becomes
                            // selected and default, and a null thumbnailSrc throws.
                            if(videoThumbnailList.size == 1){
                                val thumbnail = videoThumbnailList.first()
                                thumbnail.isSelected = true
                                thumbnail.isDefault = true
                                sm.mediaThumb.add(thumbnail)
                                sm.thumbnailSrc = thumbnail.thumbnailSrc!!
                                sm.thumbnailSize = thumbnail.size
                            } else {
                                // Custom thumbnails not supported by a selected network fall back to the default thumbnail
                                val selectedNetworks = SocialNetworkUtil.getNetworksFromSocialPost(m)
                                var thumbnailUnsupported = false
                                videoThumbnailList.forEach {videoThumbnailModel ->
                                    if ((videoThumbnailModel.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnailModel.isDefault) || videoThumbnailModel.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                        when (videoThumbnailModel.type) {
                                            // The same thumbnail rules as the "videos" block:
                                            // thumbnailUnsupported stays true for all later
                                            // thumbnails, and the fallback needs a type "3"
                                            // thumbnail to exist.
                                            VideoThumbnailModel.INT_IMAGE_UPLOAD -> {
                                                val intThumbList = AppConstants.getInternalThumbSupportedChannels(m.network_post_type)
                                                selectedNetworks.forEach {
                                                    if (!intThumbList.contains(it)) {
                                                        thumbnailUnsupported = true
                                                    }
                                                }
                                            }
                                            VideoThumbnailModel.EXT_IMAGE_UPLOAD -> {
                                                val extThumbList = AppConstants.getExternalThumbSupportedChannels(m.network_post_type)
                                                selectedNetworks.forEach{
                                                    if (!extThumbList.contains(it)){
                                                        thumbnailUnsupported = true
                                                    }
                                                }
                                            }
                                        }
                                        // More than one selected network keeps the custom
                                        // thumbnail even when it is unsupported, so the media can
                                        // carry both it and the default.
                                        if (!thumbnailUnsupported || selectedNetworks.size > 1) {
                                            videoThumbnailModel.isSelected = true
                                            sm.mediaThumb.add(videoThumbnailModel)
                                            sm.thumbnailSrc = videoThumbnailModel.thumbnailSrc!!
                                            sm.thumbnailSize = videoThumbnailModel.size
                                        }
                                        if (thumbnailUnsupported) {
                                            val defaultThumbnail = videoThumbnailList.first { it.isDefault }
                                            defaultThumbnail.isDefault = true
                                            if (sm.mediaThumb.isEmpty()) {
                                                sm.thumbnailSrc = defaultThumbnail.thumbnailSrc!!
                                                sm.thumbnailSize = defaultThumbnail.size
                                            }
                                            sm.mediaThumb.add(defaultThumbnail)
                                        }
                                    }
                                }
                            }
                            m.media.add(sm)
                        }

                    }
                }
            }

            //Error Info
            if (post.has("errorinfo")) {
                // A missing or non-array "errorinfo" is treated as empty. A non-object entry makes
                // the cast throw.
                var errorInfo = post.optJSONArray("errorinfo")
                if(errorInfo == null)
                    errorInfo = JSONArray()
                for (jErrorIterator in 0 until errorInfo.length()) {
                    val eInfoObj = errorInfo.get(jErrorIterator) as JSONObject
                    val errorInfoObj = FailedErrorInfo()
                    if (eInfoObj.has("failurestatus")) errorInfoObj.failurestatus = eInfoObj.optString("failurestatus")
                    if (eInfoObj.has("failurecode")) errorInfoObj.failurecode = eInfoObj.optString("failurecode")
                    if (eInfoObj.has("errorid")) errorInfoObj.errorid = eInfoObj.optString("errorid")
                    if (eInfoObj.has("network")) errorInfoObj.network = (eInfoObj.optString("network"))
                    m.errorinfo.add(errorInfoObj)
                }
            }

            //Error Info Keys
            if (post.has("error_info_keys")) {
                // A missing or non-array "error_info_keys" is treated as empty. A non-object entry
                // makes the cast throw.
                var errorInfoKeys = post.optJSONArray("error_info_keys")
                if(errorInfoKeys == null)
                    errorInfoKeys = JSONArray()
                for (jErrorIterator in 0 until errorInfoKeys.length()) {
                    val eInfoObj = errorInfoKeys.get(jErrorIterator) as JSONObject
                    val eInfoObjKeys = FailedErrorInfoKeys()
                    if (eInfoObj.has("error_key")) eInfoObjKeys.error_key = eInfoObj.optString("error_key")
                    if (eInfoObj.has("network")) eInfoObjKeys.network = (eInfoObj.optString("network"))
                    m.errorinfokeys.add(eInfoObjKeys)
                }
            }

            //Activity Detail
            m.approvalPostActivity = getApprovalPostActivityDetail(post)

            //Mentions
            if (post.has("contentjson")) {
                val mentionDataList = arrayListOf<MentionData>()
                // A missing or non-array "contentjson" is treated as empty. Entries missing a key
                // keep MentionData's defaults.
                var contentJsonObject = post.optJSONArray("contentjson")
                if(contentJsonObject == null)
                    contentJsonObject = JSONArray()
                (0 until contentJsonObject.length()).forEach {position ->
                    val mentionData = contentJsonObject.get(position) as JSONObject
                    val mention = MentionData()
                    if (mentionData.has("contentid"))mention.contentid = mentionData.optLong("contentid")
                    if (mentionData.has("tagIndex"))mention.tagIndex = mentionData.optString("tagIndex")
                    if (mentionData.has("tag"))mention.tag = mentionData.optString("tag")
                    if (mentionData.has("message"))mention.message = mentionData.optString("message")
                    if (mentionData.has("network"))mention.network = mentionData.optInt("network")
                    mentionDataList.add(mention)
                }
                // mentionData is set only when "contentjson" is present.
                m.mentionData = MentionUtil.createCommonMentionMap(mentionDataList)
            }
            // These read the raw value with "== 1" whatever isFailed is. On a failed post,
            // ispinterest = 6 makes m.ispinterest true but leaves hasPinterest false.
            m.hasYoutube = post.optInt("isyoutube") == 1
            m.hasPinterest = post.optInt("ispinterest") == 1
            m.hasMastodon = post.optInt("ismastodon") == 1
            // Any media item with a non-empty albumId marks the post as an album post.
            m.hasAlbumPost = m.media.any { it.albumId.isNotEmpty() }
            // network_post_type 1 marks a story post.
            m.hasStoryPost = m.network_post_type == 1
            // More than ten media items mark a multi-image post, unless it is a story. For
            // example, 11 items with network_post_type 1 give false.
            m.hasMultiImagePost = m.media.size > 10 && !m.hasStoryPost
            val hasCollaboratorPost = m.collaborator.isNotEmpty()
            val hasTagsPost = m.media.any { it.imageTag.isNotEmpty() }
            val hasPolls = post.has("pollsObj")
            val hasDocument = post.has("doc_title")
            val hasGmbOffersPost = m.gmbEventTitle.isNotEmpty()
            // Uses String.length, which counts UTF-16 units. A Twitter message of 281 units sets
            // this flag.
            val hasChannelLimitPost = m.istwitter && m.message.length > 280
            // A warning is shown when any one of these conditions holds. Tags, collaborators and
            // Pinterest/Mastodon flags are computed but do not feed it.
            m.showWarning = (m.hasYoutube || m.hasAlbumPost || m.hasMultiImagePost || hasPolls || hasDocument || hasGmbOffersPost || hasChannelLimitPost)

        } catch (e: Exception) {
            MLog.e("PARSER ERROR", e.toString())
        }
        return m
    }

}
