package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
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

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns social network JSON into post models.
 */
class SocialParsers {

    //function to parse single social post
    fun getDraft(
        post: JSONObject,
        channels: LinkedHashMap<Int, RChannel>,
        brand: RBrand
    ): SocialPostModel {
        // The model is created outside the try, so a failure at any step still returns it with the
        // fields parsed up to that point. Later fields keep their defaults.
        val p = SocialPostModel()
        try {
            // This is set first so it holds even when a later step throws.
            p.POST_TYPE = SocialPostTypes.DRAFT
            if (post.has("isfacebook")) {
                // Only the integer 1 counts as true. Any other number, or a value optInt cannot
                // read as a number, gives false, and an absent key leaves the model's default.
                p.isfacebook = post.optInt("isfacebook") == 1
            }
            if (post.has("isfacebook_profile")) {
                p.isfacebookprofile = post.optInt("isfacebook_profile") == 1
            }
            if (post.has("istwitter")) {
                p.istwitter = post.optInt("istwitter") == 1
            }
            if (post.has("islinkedin")) {
                p.islinkedin = post.optInt("islinkedin") == 1
            }
            if (post.has("islinkedin_profile")) {
                p.islinkedinprofile = post.optInt("islinkedin_profile") == 1
            }
            if (post.has("isinstagram")) {
                p.isinstagram = post.optInt("isinstagram") == 1
            }
            if (post.has("isgooglemybusiness")) {
                p.isgooglemybusiness =
                    post.optInt("isgooglemybusiness") == 1
            }
            if (post.has("isfacebook_group")) {
                p.isfbgroup = post.optInt("isfacebook_group") == 1
            }
            if (post.has("istiktok")) {
                p.istiktok = post.optInt("istiktok") == 1
            }
            if (post.has("ispinterest")) {
                p.ispinterest = post.optInt("ispinterest") == 1
            }
            if (post.has("ismastodon")) {
                p.ismastodon = post.optInt("ismastodon") == 1
            }
            if (post.has("isthreadsbyig")) {
                p.isthreadsbyig = post.optInt("isthreadsbyig") == 1
            }
            if (post.has("isbluesky")) {
                p.isbluesky = post.optInt("isbluesky") == 1
            }
            if (post.has("message")) {
                p.message = post.optString("message")
            }
            if (post.has("modifiedtime")) {
                p.modifiedtime = post.optString("modifiedtime")
            }
            if (post.has("scheduledtime")) {
                p.scheduledtime = post.optString("scheduledtime")
            }
            if (post.has("isIGManualPublish")) {
                // optBoolean accepts a JSON boolean or the string "true" in any letter case.
                // Anything else gives false.
                p.IGManualPublish =
                    post.optBoolean("isIGManualPublish")
            }
            if (post.has("isTTManualPublish")) {
                p.TTManualPublish =
                    post.optBoolean("isTTManualPublish")
            }
            if (post.has("msgid")) {
                p.msgid = post.optString("msgid")

            }
            // Media entries copy postid from the post, so this must be parsed before the media
            // arrays.
            if (post.has("postid")) {
                p.postid = post.optString("postid")
            }
            if (post.has("type")) {
                p.type = post.optString("type")
            }
            if (post.has("hasdirectmessage")) {
                p.hasdirectmessage =
                    post.optBoolean("hasdirectmessage")
            }
            if (post.has("approvalPostType")) {
                p.approvalPostType =
                    post.optInt("approvalPostType")
            }
            if (post.has("gmbcta")) {
                p.gmbcta = post.optInt("gmbcta")
            }
            if (post.has("gmbctalink")) {
                p.gmbctalink = post.optString("gmbctalink")
            }
            if (post.has("gmbevent_title")) {
                p.gmbEventTitle = post.optString("gmbevent_title")
            }
            if (post.has("hasmedia")) {
                p.hasMedia = post.optString("hasmedia")
            }
            if (post.has("network_post_type")) {
                // Thumbnail support checks and the story flag both read this value, so it must be
                // set before media parsing.
                p.network_post_type = post.optInt("network_post_type")
            }
            if (post.has("share_to_feed")) {
                p.shareToFeed = post.optBoolean("share_to_feed")
            }
            if (post.has("pinterestalttext")) {
                p.pinterestAltText = post.optString("pinterestalttext")
            }
            if (post.has("pinterestboardid")) {
                p.pinterestBoardId = post.optString("pinterestboardid")
            }
            if (post.has("pinteresttitle")) {
                p.pinterestTitle = post.optString("pinteresttitle")
            }
            if (post.has("pinterestboardname")) {
                p.pinterestBoardName = post.optString("pinterestboardname")
            }
            if (post.has("pinterestlink")) {
                p.pinterestSrc = post.optString("pinterestlink")
            }

            var firstCommentsJSONObject = post.optJSONObject("firstComments")
            if (firstCommentsJSONObject == null) {
                firstCommentsJSONObject = JSONObject()
            }

            // A firstComments value that is absent or not an object is treated as empty, and
            // p.firstComments keeps its default.
            if (firstCommentsJSONObject.length() > 0) {
                val firstCommentList = ArrayList<FirstComment>()
                val iterator = firstCommentsJSONObject!!.keys()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // The value is read before the key is checked, so every entry must be an
                    // object, even one with a non-numeric key. Otherwise getJSONObject throws and
                    // parsing stops.
                    val value =
                        firstCommentsJSONObject.getJSONObject(next)
                            .optString("value")
                    if (next.isNotEmpty()) {
                        // Keys that are not integers are skipped, for example "abc".
                        val network: Int = next.toIntOrNull() ?: continue
                        val firstComment = FirstComment(network, value)
                        firstCommentList.add(firstComment)
                    }
                }
                p.firstComments = firstCommentList
            }
            // This relies on isinstagram having been parsed above. The comment is read under the
            // INSTAGRAM_USER constant rendered as a string key.
            if (p.isinstagram) {
                var instaUserFirstCommentJSONObject =
                    firstCommentsJSONObject.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                if (instaUserFirstCommentJSONObject == null)
                    instaUserFirstCommentJSONObject = JSONObject()
                val firstComment: String =
                    instaUserFirstCommentJSONObject.optString("value") ?: ""
                p.igFirstComment = firstComment
            }

            var collaboratorJSONArray = post.optJSONArray("collaborators")
            if (collaboratorJSONArray == null) {
                collaboratorJSONArray = JSONArray()
            }

            if (collaboratorJSONArray.length() > 0) {
                val collabData = java.util.ArrayList<Collaborator>()
                for (i in 0 until collaboratorJSONArray.length()) {
                    var jsonData = collaboratorJSONArray.optJSONObject(i)
                    if (jsonData == null) {
                        jsonData = JSONObject()
                    }
                    // A missing network becomes -1. A non-object entry still adds a collaborator
                    // with network -1.
                    val network = jsonData.optInt("network", -1)
                    val username = jsonData.optString("username")
                    collabData.add(Collaborator(network, username))
                }
                p.collaborator = collabData
            }

            // This is set before media parsing so it stays true even if a later step throws.
            p.online = true
            if (post.has("geolocations")) {
                MLog.e("SCHEDULE POSTS RESPONSE", "inside geo " + post.keys())

                val geoJSONObject = post.optJSONObject("geolocations")
                if (geoJSONObject != null) {
                    val geoLocationMap = HashMap<Int, LocationInfo?>()
                    // Only Facebook page, Twitter user and Instagram user locations are read, and
                    // other keys are ignored. optJSONObject gives null for a non-object value, and
                    // that null is passed on.
                    if (geoJSONObject.has(NetworkObject.FACEBOOK_PAGE.toString())) {
                        val locationInfoObject =
                            geoJSONObject.optJSONObject(NetworkObject.FACEBOOK_PAGE.toString())
                        geoLocationMap[NetworkObject.FACEBOOK_PAGE] =
                            getLocationInfo(locationInfoObject)
                    }
                    if (geoJSONObject.has(NetworkObject.TWITTER_USER.toString())) {
                        val locationInfoObject =
                            geoJSONObject.optJSONObject(NetworkObject.TWITTER_USER.toString())
                        geoLocationMap[NetworkObject.TWITTER_USER] =
                            getLocationInfo(locationInfoObject)
                    }
                    if (geoJSONObject.has(NetworkObject.INSTAGRAM_USER.toString())) {
                        val locationInfoObject =
                            geoJSONObject.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                        geoLocationMap[NetworkObject.INSTAGRAM_USER] =
                            getLocationInfo(locationInfoObject)
                    }
                    p.geoLocations = geoLocationMap
                }
            }

            if (post.has("videos")) {
                val jsonVideos = post.optJSONArray("videos")
                if (jsonVideos != null) {
                    val videoThumbnailModels = java.util.ArrayList<VideoThumbnailModel>()

                    // Entries of type "3", "6" and "7" are buffered in videoThumbnailModels and
                    // only used when a later type "2" entry is reached, so thumbnails must come
                    // before their video in the array. The buffer is never cleared, so a second
                    // video also sees every thumbnail listed before the first one.
                    for (i in 0 until jsonVideos.length()) {
                        val video = SocialMedia()
                        video.TYPE = MediaTypes.VIDEO_INTERNAL
                        // A non-object element makes the cast throw ClassCastException, which ends
                        // parsing through the outer catch. The collaborator and image-tag loops
                        // fall back to an empty object instead.
                        val jsonData = jsonVideos.get(i) as JSONObject
                        if (jsonData.has("type")) {
                            val type = jsonData.optString("type")
                            when (type) {
                                "2" -> {
                                    if (jsonData.has("imgid")) {
                                        video.src = jsonData.optString("imgid")
                                    }
                                    if (jsonData.has("size")) {
                                        video.size = jsonData.optString("size")
                                    }
                                    if (jsonData.has("format")) {
                                        video.format = jsonData.optString("format")
                                    }
                                    if (jsonData.has("name")) {
                                        video.name = jsonData.optString("name")
                                    }
                                    if (jsonData.has("dimension")) {
                                        video.dimension = jsonData.optString("dimension")
                                    }
                                    if (jsonData.has("duration")) {
                                        video.duration = jsonData.optString("duration")
                                    }
                                    // Exactly one buffered thumbnail is selected and made the
                                    // default, whatever its type. With zero thumbnails the loop
                                    // below does nothing and the video gets no thumbnail.
                                    if (videoThumbnailModels.size == 1) {
                                        val videoThumbnail = videoThumbnailModels.first()
                                        videoThumbnail.isSelected = true
                                        videoThumbnail.isDefault = true
                                        video.mediaThumb.add(videoThumbnail)
                                        // If thumbnailSrc is null here, the !! throws and the
                                        // outer catch ends parsing for the rest of the post.
                                        video.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                        video.thumbnailSize = videoThumbnail.size
                                    } else {
                                        // The networks are derived from the flags set at the top,
                                        // so those flags and network_post_type must be parsed
                                        // before any media.
                                        val networks =
                                            SocialNetworkUtil.getNetworksFromSocialPost(p)
                                        // once set, the flag stays set for the remaining thumbnails
                                        var internalErrorThumb = false
                                        for (videoThumbnail in videoThumbnailModels) {
                                            // Only custom thumbnails take part here: internal
                                            // uploads that are not the default, and external
                                            // uploads. The default internal thumbnail (type "3")
                                            // is only used as the fallback below.
                                            if ((videoThumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnail.isDefault)
                                                || videoThumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                            ) {
                                                if (videoThumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                                    // A single network missing from the supported list
                                                    // for this post type is enough to set the flag.
                                                    val channelA =
                                                        AppConstants.getInternalThumbSupportedChannels(p.network_post_type)
                                                    for (network in networks) {
                                                        if (!channelA.contains(network)) {
                                                            internalErrorThumb = true
                                                        }
                                                    }
                                                } else if (videoThumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                                    val channelA =
                                                        AppConstants.getExternalThumbSupportedChannels(p.network_post_type)
                                                    for (network in networks) {
                                                        if (!channelA.contains(network)) {
                                                            internalErrorThumb = true
                                                        }
                                                    }
                                                }
                                                // A custom thumbnail is kept when every network of
                                                // the post supports it, or when the post targets
                                                // more than one network even if some do not.
                                                // Example: one unsupported network gives
                                                // networks.size 1 with the flag set, so nothing is
                                                // selected here and only the default is attached
                                                // below.
                                                if ((!internalErrorThumb || (internalErrorThumb && networks.size > 1))) {
                                                    videoThumbnail.isSelected = true
                                                    video.mediaThumb.add(videoThumbnail)
                                                    video.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                                    video.thumbnailSize = videoThumbnail.size
                                                }
                                                if (internalErrorThumb) {
                                                    // first throws NoSuchElementException when no type
                                                    // "3" thumbnail was buffered. The outer catch then
                                                    // stops parsing, and the rest of the post keeps its
                                                    // defaults.
                                                    val defaultVideoThumbnail =
                                                        videoThumbnailModels.first { it.isDefault }
                                                    defaultVideoThumbnail.isDefault = true
                                                    // The default's source and size are used only when
                                                    // no custom thumbnail was attached, so a selected
                                                    // custom thumbnail keeps its own source.
                                                    if (video.mediaThumb.isEmpty()) {
                                                        video.thumbnailSrc =
                                                            defaultVideoThumbnail.thumbnailSrc!!
                                                        video.thumbnailSize = defaultVideoThumbnail.size
                                                    }
                                                    video.mediaThumb.add(defaultVideoThumbnail)
                                                }
                                            }
                                        }
                                    }
                                    p.media.add(video)
                                }
                                "3", "6", "7" -> {
                                    val videoThumbnailModel = VideoThumbnailModel()
                                    if (jsonData.has("imgid")) {
                                        videoThumbnailModel.thumbnailSrc =
                                            jsonData.optString("imgid")
                                    }
                                    if (jsonData.has("size")) {
                                        videoThumbnailModel.size =
                                            jsonData.optString("size")
                                    }
                                    if (jsonData.has("format")) {
                                        videoThumbnailModel.format =
                                            jsonData.optString("format")
                                    }
                                    if (jsonData.has("name")) {
                                        videoThumbnailModel.thumbnailId =
                                            jsonData.optString("name")
                                    }
                                    if (jsonData.has("dimension")) {
                                        videoThumbnailModel.dimension =
                                            jsonData.optString("dimension")
                                    }
                                    // Types "3" and "6" are both internal uploads and take the
                                    // entry's own duration, and "3" also marks the default
                                    // thumbnail. Type "7" is an external upload and gets no
                                    // duration.
                                    when (type) {
                                        "6" -> {
                                            videoThumbnailModel.type =
                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                            videoThumbnailModel.duration =
                                                jsonData.optString("duration")
                                        }

                                        "3" -> {
                                            videoThumbnailModel.type =
                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                            videoThumbnailModel.duration =
                                                jsonData.optString("duration")
                                            videoThumbnailModel.isDefault =
                                                true
                                        }

                                        "7" -> {
                                            videoThumbnailModel.type =
                                                VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                        }
                                    }
                                    videoThumbnailModels.add(videoThumbnailModel)
                                }
                            }
                        }
                    }
                }
            }

            if (post.has("userinfo")) {
                var jsonObject = post.optJSONObject("userinfo")
                if (jsonObject == null) {
                    jsonObject = JSONObject()
                }
                if (jsonObject.has("role")) {
                    p.role = jsonObject.optString("role")
                }
                if (jsonObject.has("is_brand_admin")) {
                    p.isBrandAdmin = jsonObject.optBoolean("is_brand_admin", false)
                }
                if (jsonObject.has("createdby")) {
                    p.createdby = jsonObject.optString("createdby")
                }
                if (jsonObject.has("modifiedby")) {
                    p.modifiedby = jsonObject.optString("modifiedby")
                }
                if (jsonObject.has("first_name")) {
                    p.first_name = jsonObject.optString("first_name")
                }
                if (jsonObject.has("zuid")) {
                    p.zuid = jsonObject.optString("zuid")
                }
            }

            //userInfo parsing for editability on schedule
            val canEdit = when (p.role) {
                "ADMIN" -> (p.isBrandAdmin && (brand.is_brand_admin || brand.is_portal_admin)) ||
                        (!p.isBrandAdmin && brand.is_portal_admin)
                "USER" -> !p.isBrandAdmin || brand.is_brand_admin || brand.is_portal_admin
                else -> false
            }

            // An ADMIN post written by a brand admin can be edited only by a brand or portal
            // admin, and any other ADMIN post only by a portal admin. A USER post is editable
            // unless its author is a brand admin and the viewer is neither kind of admin. Any
            // other role value denies editing.
            p.canUserEdit = canEdit

            if (post.has("repetitondetails")) {
                var jsonObject = post.optJSONObject("repetitondetails")
                if (jsonObject == null) {
                    jsonObject = JSONObject()
                }
                if (jsonObject.has("repetitionid")) {
                    p.repetitionid = jsonObject.optString("repetitionid")
                }
                if (jsonObject.has("starttime")) {
                    p.starttime = jsonObject.optString("starttime")
                }
                if (jsonObject.has("endtime")) {
                    p.endtime = jsonObject.optString("endtime")
                }
                if (jsonObject.has("type")) {
                    p.repetitionType = jsonObject.optString("type")
                }
                if (jsonObject.has("daysofweek")) {
                    p.daysofweek = jsonObject.optInt("daysofweek")
                }
                if (jsonObject.has("dayofmonth")) {
                    p.dayofmonth = jsonObject.optInt("dayofmonth")
                }
            }

            if (post.has("linkdetails")) {
                var jsonObject = post.optJSONObject("linkdetails")
                if (jsonObject == null) {
                    jsonObject = JSONObject()
                }
                if (jsonObject.has("linkURL")) {
                    p.linkURL = jsonObject.optString("linkURL")
                }
                if (jsonObject.has("linkthumbnail")) {
                    p.linkMedia.src = jsonObject.optString("linkthumbnail")
                }
                if (jsonObject.has("linktitle")) {
                    p.linktitle = jsonObject.optString("linktitle")
                }
                if (jsonObject.has("linkdesc")) {
                    p.linkdesc = jsonObject.optString("linkdesc")
                }
                if (jsonObject.has("postasthumbnail")) {
                    p.postasthumbnail =
                        jsonObject.optBoolean("postasthumbnail")
                }
            }

            val imagesJSONArray =
                if (post.has("images")) {
                    post.optJSONArray("images") ?: JSONArray()
                } else {
                    JSONArray()
                }
            // Every "images" entry is treated as a file id without a type check. In p.media these
            // come after the "videos" entries and before the "media" entries.
            for (i in 0 until imagesJSONArray.length()) {
                val jsonData = imagesJSONArray.get(i) as JSONObject
                val media = SocialMedia()
                media.postid = p.postid

                if (jsonData.has("attachmentid")) {
                    media.attachmentid = jsonData.optString("attachmentid")
                }
                if (jsonData.has("caption")) {
                    media.caption = jsonData.optString("caption")
                }
                if (jsonData.has("dimension")) {
                    media.dimension = jsonData.optString("dimension")
                }
                if (jsonData.has("imgid")) {
                    media.src = jsonData.optString("imgid")
                }
                if (jsonData.has("ispriority")) {
                    media.ispriority = jsonData.optBoolean("ispriority", false)
                }
                if (jsonData.has("name")) {
                    media.name = jsonData.optString("name")
                }
                if (jsonData.has("size")) {
                    media.size = jsonData.optString("size")
                }
                if (jsonData.has("albumId")) {
                    media.albumId = jsonData.optString("albumId")
                }

                if (jsonData.has("altText")) {
                    media.altText = jsonData.optString("altText")
                }

                media.TYPE = MediaTypes.FILE_ID
                p.media.add(media)
            }

            val networkMediasJSONArray =
                if (post.has("media")) {
                    post.optJSONArray("media") ?: JSONArray()
                } else {
                    JSONArray()
                }

            for (i in 0 until networkMediasJSONArray.length()) {
                val jsonData = networkMediasJSONArray.get(i) as JSONObject
                val media = SocialMedia()
                media.postid = p.postid
                //mediaTags
                val jsonImageTagArray = jsonData.optJSONArray("image_tag") ?: JSONArray()
                if (jsonImageTagArray.length() > 0) {
                    val imageTagList = ArrayList<MediaImageTag>()
                    for (j in 0 until jsonImageTagArray.length()) {
                        var jsonObject = jsonImageTagArray.optJSONObject(j)
                        if (jsonObject == null) jsonObject = JSONObject()
                        val network = jsonObject.optInt("network")
                        val userName = jsonObject.optString("username")
                        val xPos = jsonObject.optString("xPos")
                        val yPos = jsonObject.optString("yPos")
                        // toFloat throws NumberFormatException when a position is missing or not
                        // numeric, which ends parsing through the outer catch.
                        val imageTag = MediaImageTag(network, userName, xPos.toFloat(), yPos.toFloat())
                        imageTagList.add(imageTag)
                    }
                    media.imageTag = imageTagList
                }

                // Entries with no "type", or with a type other than "1" or "2", are skipped.
                if (jsonData.has("type")) {
                    val type = jsonData.optString("type")
                    when (type) {

                        "2" -> {
                            val videoThumbnailModels =
                                ArrayList<VideoThumbnailModel>()
                            media.TYPE = MediaTypes.VIDEO_INTERNAL
                            if (jsonData.has("imgid")) {
                                media.src = jsonData.optString("imgid")
                            }
                            if (jsonData.has("size")) {
                                media.size = jsonData.optString("size")
                            }
                            if (jsonData.has("format")) {
                                media.format = jsonData.optString("format")
                            }
                            if (jsonData.has("name")) {
                                media.name = jsonData.optString("name")
                            }
                            if (jsonData.has("dimension")) {
                                media.dimension = jsonData.optString("dimension")
                            }
                            if (jsonData.has("duration")) {
                                media.duration = jsonData.optString("duration")
                            }
                            if (jsonData.has("video_thumbnails")) {
                                val jsonVideos =
                                    jsonData.optJSONArray("video_thumbnails")
                                if (jsonVideos != null) {
                                    for (j in 0 until jsonVideos.length()) {
                                        val thumbnailObject = jsonVideos.get(j) as JSONObject
                                        val videoThumbnailModel = VideoThumbnailModel()
                                        if (thumbnailObject.has("imgid")) {
                                            videoThumbnailModel.thumbnailSrc =
                                                thumbnailObject.optString("imgid")
                                        }
                                        if (thumbnailObject.has("size")) {
                                            videoThumbnailModel.size =
                                                thumbnailObject.optString("size")
                                        }
                                        if (thumbnailObject.has("format")) {
                                            videoThumbnailModel.format =
                                                thumbnailObject.optString("format")
                                        }
                                        if (thumbnailObject.has("name")) {
                                            videoThumbnailModel.thumbnailId =
                                                thumbnailObject.optString("name")
                                        }
                                        if (thumbnailObject.has("dimension")) {
                                            videoThumbnailModel.dimension =
                                                thumbnailObject.optString("dimension")
                                        }

                                        // A thumbnail object without a "type" key is dropped. One
                                        // with an unrecognised type is still added, keeping the
                                        // model's default type.
                                        if (thumbnailObject.has("type")) {
                                            when (thumbnailObject.optString("type")) {
                                                "6" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                    // Unlike in the "videos" array, the duration here is
                                                    // copied from the parent video entry, not from the
                                                    // thumbnail object.
                                                    videoThumbnailModel.duration =
                                                        jsonData.optString("duration")
                                                }
                                                "3" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                    videoThumbnailModel.duration =
                                                        jsonData.optString("duration")
                                                    videoThumbnailModel.isDefault = true
                                                }
                                                "7" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                }
                                            }
                                            videoThumbnailModels.add(videoThumbnailModel)
                                        }
                                    }
                                }
                            }
                            // The selection rules are the same as for the "videos" array, but this
                            // thumbnail list belongs only to this media entry.
                            if (videoThumbnailModels.size == 1) {
                                val videoThumbnail = videoThumbnailModels.first()
                                videoThumbnail.isSelected = true
                                videoThumbnail.isDefault = true
                                media.mediaThumb.add(videoThumbnail)
                                media.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                media.thumbnailSize = videoThumbnail.size
                            } else {
                                val networks = SocialNetworkUtil.getNetworksFromSocialPost(p)
                                // once set, the flag stays set for the remaining thumbnails
                                var internalErrorThumb = false
                                for (videoThumbnail in videoThumbnailModels) {
                                    if ((videoThumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnail.isDefault)
                                        || videoThumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                    ) {
                                        if (videoThumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                            val channelA =
                                                AppConstants.getInternalThumbSupportedChannels(p.network_post_type)
                                            for (network in networks) {
                                                if (!channelA.contains(network)) {
                                                    internalErrorThumb = true
                                                }
                                            }
                                        } else if (videoThumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                            val channelA =
                                                AppConstants.getExternalThumbSupportedChannels(p.network_post_type)
                                            for (network in networks) {
                                                if (!channelA.contains(network)) {
                                                    internalErrorThumb = true
                                                }
                                            }
                                        }
                                        if ((!internalErrorThumb || (internalErrorThumb && networks.size > 1))) {
                                            videoThumbnail.isSelected = true
                                            media.mediaThumb.add(videoThumbnail)
                                            media.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                            media.thumbnailSize = videoThumbnail.size
                                        }
                                        if (internalErrorThumb) {
                                            val defaultVideoThumbnail =
                                                videoThumbnailModels.first { it.isDefault }
                                            defaultVideoThumbnail.isDefault = true
                                            if (media.mediaThumb.isEmpty()) {
                                                media.thumbnailSrc = defaultVideoThumbnail.thumbnailSrc!!
                                                media.thumbnailSize = defaultVideoThumbnail.size
                                            }
                                            media.mediaThumb.add(defaultVideoThumbnail)
                                        }
                                    }
                                }
                            }
                            p.media.add(media)
                        }
                        "1" -> {
                            if (jsonData.has("attachmentid")) {
                                media.attachmentid =
                                    jsonData.optString("attachmentid")
                            }
                            if (jsonData.has("caption")) {
                                media.caption = jsonData.optString("caption")
                            }
                            if (jsonData.has("dimension")) {
                                media.dimension = jsonData.optString("dimension")
                            }
                            if (jsonData.has("imgid")) {
                                media.src = jsonData.optString("imgid")
                            }
                            if (jsonData.has("ispriority")) {
                                media.ispriority =
                                    jsonData.optBoolean("ispriority", false)
                            }
                            if (jsonData.has("name")) {
                                media.name = jsonData.optString("name")
                            }
                            if (jsonData.has("size")) {
                                media.size = jsonData.optString("size")
                            }
                            if (jsonData.has("albumId")) {
                                media.albumId = jsonData.optString("albumId")
                            }
                            if (jsonData.has("altText")) {
                                media.altText = jsonData.optString("altText")
                            }

                            media.TYPE = MediaTypes.FILE_ID

                            p.media.add(media)
                        }
                    }
                }
            }

            p.online = true

            if (post.has("contentjson")) {
                val contentListArray = ArrayList<MentionData>()

                val contentListJSONArray =
                    post.optJSONArray("contentjson") ?: JSONArray()
                for (i in 0 until contentListJSONArray.length()) {
                    // A non-object element throws here and ends parsing through the outer catch.
                    val contentListJSONObject = contentListJSONArray.get(i) as JSONObject
                    val mentionData = MentionData()

                    if (contentListJSONObject.has("contentid")) {
                        mentionData.contentid = contentListJSONObject.optLong("contentid")
                    }
                    if (contentListJSONObject.has("tagIndex")) {
                        mentionData.tagIndex = contentListJSONObject.optString("tagIndex")
                    }
                    if (contentListJSONObject.has("tag")) {
                        mentionData.tag = contentListJSONObject.optString("tag")
                    }
                    if (contentListJSONObject.has("message")) {
                        mentionData.message =
                            contentListJSONObject.optString("message")
                    }
                    if (contentListJSONObject.has("network")) {
                        mentionData.network = contentListJSONObject.optInt("network")
                    }

                    contentListArray.add(mentionData)
                }

                // Mentions are collected in array order before being combined into the map.
                p.mentionData = MentionUtil.createCommonMentionMap(contentListArray)
            }

            // optInt gives 0 for an absent key, so these read as false without the key, unlike the
            // guarded flags above.
            p.hasYoutube = post.optInt("isyoutube") == 1;
            p.hasPinterest = post.optInt("ispinterest") == 1;
            p.hasMastodon = post.optInt("ismastodon") == 1;
            p.hasAlbumPost = p.media.any { it.albumId.isNotEmpty() };
            // A network_post_type of 1 marks a story post.
            p.hasStoryPost = p.network_post_type == 1;
            // This counts every media item, videos included. Example: 11 items on a non-story post
            // give true, and 10 give false.
            p.hasMultiImagePost = p.media.size > 10 && !p.hasStoryPost;
            p.hasFBStory = p.hasStoryPost && p.isfacebook;
            val hasGroupTags = p.collaborator.isNotEmpty();
            val hasPollsObject = post.has("pollsObj");
            val hasYoutubeDocTitle = post.has("doc_title");

            val hasGMBEventTitle = p.gmbEventTitle.isNotEmpty()
            // length counts UTF-16 units. Example: a 281-unit message gives true, and 280 gives
            // false.
            val hasUnsupportedLongTweet = p.istwitter && p.message.length > 280

            val hasUnmappedTags = p.media.any { it.imageTag.isNotEmpty() }

            // Any one of these conditions is enough to set the warning.
            p.showWarning = p.hasYoutube || p.hasAlbumPost || p.hasMultiImagePost ||
                    hasPollsObject || hasYoutubeDocTitle || hasGMBEventTitle || hasUnsupportedLongTweet

        } catch (e: Exception) {
            // Any exception is logged and swallowed. The caller receives the partly filled model
            // and cannot tell that parsing stopped early.
            MLog.e("PARSER ERROR", e.toString())
        }

        return p
    }
}
