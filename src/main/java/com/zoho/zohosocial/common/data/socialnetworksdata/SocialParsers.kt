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
import org.json.JSONArray
import org.json.JSONObject

// Parses social post JSON responses into SocialPostModel objects.
object SocialParsers {
    /**
     * With the default empty object, the result is a model marked SCHEDULE and otherwise holding
     * its default values.
     */
    fun getScheduledPost(post: JSONObject = JSONObject()): SocialPostModel {
        val socialPostModel = SocialPostModel()
        try {
            socialPostModel.apply {
                POST_TYPE = SocialPostTypes.SCHEDULE
                // Each flag is overwritten only when its key is present, and only the value 1
                // means true. A missing key keeps the model's default.
                if (post.has("isfacebook"))
                    isfacebook = post.optInt("isfacebook") == 1

                if (post.has("isfacebook_profile"))
                    isfacebookprofile = post.optInt("isfacebook_profile") == 1

                if (post.has("istwitter"))
                    istwitter = post.optInt("istwitter") == 1

                if (post.has("islinkedin"))
                    islinkedin = post.optInt("islinkedin") == 1

                if (post.has("islinkedin_profile"))
                    islinkedinprofile = post.optInt("islinkedin_profile") == 1

                if (post.has("isinstagram"))
                    isinstagram = post.optInt("isinstagram") == 1

                if (post.has("isgooglemybusiness"))
                    isgooglemybusiness = post.optInt("isgooglemybusiness") == 1

                if (post.has("isfacebook_group"))
                    isfbgroup = post.optInt("isfacebook_group") == 1

                if (post.has("istiktok"))
                    istiktok = post.optInt("istiktok") == 1

                if (post.has("ispinterest"))
                    ispinterest = post.optInt("ispinterest") == 1

                if (post.has("ismastodon"))
                    ismastodon = post.optInt("ismastodon") == 1

                if (post.has("isthreadsbyig"))
                    isthreadsbyig = post.optInt("isthreadsbyig") == 1

                if (post.has("isbluesky"))
                    isbluesky = post.optInt("isbluesky") == 1

                if (post.has("message"))
                    message = post.optString("message")

                if (post.has("modifiedtime"))
                    modifiedtime = post.optString("modifiedtime")

                if (post.has("scheduledtime"))
                    scheduledtime = post.optString("scheduledtime")

                if (post.has("isIGManualPublish"))
                    IGManualPublish = post.optBoolean("isIGManualPublish")

                if (post.has("isTTManualPublish"))
                    TTManualPublish = post.optBoolean("isTTManualPublish")

                if (post.has("msgid"))
                    msgid = post.optString("msgid")

                if (post.has("postid"))
                    postid = post.optString("postid")

                if (post.has("type"))
                    type = post.optString("type")

                if (post.has("hasdirectmessage"))
                    hasdirectmessage = post.optBoolean("hasdirectmessage")

                if (post.has("approvalPostType"))
                    approvalPostType = post.optInt("approvalPostType")

                if (post.has("isFailed"))
                    isFailed = post.optBoolean("isFailed")

                // GMB fields are read only for Google My Business posts, which relies on
                // isgooglemybusiness having been parsed above.
                if (isgooglemybusiness) {
                    if (post.has("gmbcta"))
                        gmbcta = post.optInt("gmbcta")

                    if (post.has("gmbctalink"))
                        gmbctalink = post.optString("gmbctalink")

                    if (post.has("gmbevent_title"))
                        gmbEventTitle = post.optString("gmbevent_title")
                }
                // Keys of firstComments are network type numbers written as strings, for example
                // "5". A key that does not parse as an Int is skipped.
                val firstComments = post.optJSONObject("firstComments") ?: JSONObject()
                if (firstComments.length() > 0) {
                    val firstCommentList = arrayListOf<FirstComment>()
                    val keys = firstComments.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // getJSONObject throws when a value is not an object, and the outer catch
                        // then ends all parsing. The value is read before the key check, so even a
                        // skipped key can trigger this.
                        val value = firstComments.getJSONObject(key).optString("value")
                        if (key.isNotEmpty()) {
                            val networkType = key.toIntOrNull() ?: continue
                            firstCommentList.add(FirstComment(networkType, value))
                        }
                    }
                    // The list is replaced only when at least one entry exists, so an empty object
                    // leaves the model's default list.
                    this.firstComments = firstCommentList
                }
                if (isinstagram) {
                    // The Instagram comment is looked up with the same numeric-string key format
                    // used above.
                    val igFirstCommentObject =
                        firstComments.optJSONObject(NetworkObject.INSTAGRAM_USER.toString()) ?: JSONObject()
                    igFirstComment = igFirstCommentObject.optString("value") ?: ""
                }
                val collaboratorsObj: JSONArray =
                    post.optJSONArray("collaborators") ?: JSONArray()
                if (collaboratorsObj.length() > 0) {
                    val collaboratorModel = mutableListOf<Collaborator>()
                    for (i in 0 until collaboratorsObj.length()) {
                        val collaborator = collaboratorsObj.optJSONObject(i) ?: JSONObject()
                        // A collaborator without a "network" gets -1. A non-object entry still
                        // adds a collaborator with -1 and an empty name.
                        val network = collaborator.optInt("network", -1)
                        val name = collaborator.optString("username")
                        collaboratorModel.add(Collaborator(network, name))
                    }
                    collaborator = collaboratorModel
                }

                if (post.has("hasmedia"))
                    hasMedia = post.optString("hasmedia")

                if (post.has("network_post_type"))
                    // network_post_type must be read before the videos and media, because the
                    // thumbnail support checks and hasStoryPost use it.
                    network_post_type = post.optInt("network_post_type")

                if (post.has("share_to_feed"))
                    shareToFeed = post.optBoolean("share_to_feed")

                if (post.has("pinterestalttext"))
                    pinterestAltText = post.optString("pinterestalttext")

                if (post.has("pinterestboardid"))
                    pinterestBoardId = post.optString("pinterestboardid")

                if (post.has("pinteresttitle"))
                    pinterestTitle = post.optString("pinteresttitle")

                if (post.has("pinterestboardname"))
                    pinterestBoardName = post.optString("pinterestboardname")

                if (post.has("pinterestlink"))
                    pinterestSrc = post.optString("pinterestlink")

                if (post.has("geolocations")) {
                    MLog.e("SCHEDULE POSTS RESPONSE", "inside geo ${post.keys()}")
                    val locationInfoObject = post.optJSONObject("geolocations")
                    locationInfoObject?.let {
                        val locationInfoList = HashMap<Int, LocationInfo>()
                        // Only Facebook page, Twitter and Instagram locations are read. Locations
                        // under any other network key are ignored.
                        if (locationInfoObject.has(NetworkObject.FACEBOOK_PAGE.toString())) {
                            val locationInfoObj =
                                locationInfoObject.optJSONObject(NetworkObject.FACEBOOK_PAGE.toString())
                            locationInfoList[NetworkObject.FACEBOOK_PAGE] = getLocationInfo(locationInfoObj)
                        }
                        if (locationInfoObject.has(NetworkObject.TWITTER_USER.toString())) {
                            val locationInfoObj = locationInfoObject.optJSONObject(NetworkObject.TWITTER_USER.toString())
                            locationInfoList[NetworkObject.TWITTER_USER] = getLocationInfo(locationInfoObj)
                        }
                        if (locationInfoObject.has(NetworkObject.INSTAGRAM_USER.toString())) {
                            val locationInfoObj =
                                locationInfoObject.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                            locationInfoList[NetworkObject.INSTAGRAM_USER] = getLocationInfo(locationInfoObj)
                        }
                        geoLocations = locationInfoList
                    }
                }
                // Only entries whose "type" is "2" become media, tagged VIDEO_INTERNAL. Other
                // entries are skipped without error.
                if (post.has("videos")) {
                    val videos = post.optJSONArray("videos")
                    if (videos != null) {
                        for (i in 0 until videos.length()) {
                            val videoThumbnailsList = mutableListOf<VideoThumbnailModel>()
                            val video = SocialMedia()
                            video.apply {
                                TYPE = MediaTypes.VIDEO_INTERNAL
                                // A non-object entry throws ClassCastException here. The outer
                                // catch then stops all remaining parsing, including images, media
                                // and mentions.
                                val obj = videos.get(i) as JSONObject
                                if (obj.has("type")) {
                                    val type = obj.optString("type")
                                    if (type == "2") {
                                        if (obj.has("imgid"))
                                            src = obj.optString("imgid")
                                        if (obj.has("size"))
                                            size = obj.optString("size")
                                        if (obj.has("format"))
                                            format = obj.optString("format")
                                        if (obj.has("name"))
                                            name = obj.optString("name")
                                        if (obj.has("dimension"))
                                            dimension = obj.optString("dimension")
                                        if (obj.has("duration"))
                                            duration = obj.optString("duration")
                                        if (obj.has("video_thumbnails")) {
                                            val video_thumbnails_list =
                                                obj.optJSONArray("video_thumbnails")
                                            video_thumbnails_list?.let { videoThumbnails ->
                                                for (j in 0 until videoThumbnails.length()) {
                                                    val videoThumbnailModel = VideoThumbnailModel()
                                                    val video_thumbnails_obj = videoThumbnails.get(j) as JSONObject
                                                    if (video_thumbnails_obj.has("imgid"))
                                                        videoThumbnailModel.thumbnailSrc =
                                                            video_thumbnails_obj.optString("imgid")
                                                    if (video_thumbnails_obj.has("size"))
                                                        videoThumbnailModel.size =
                                                            video_thumbnails_obj.optString("size")
                                                    if (video_thumbnails_obj.has("format"))
                                                        videoThumbnailModel.format =
                                                            video_thumbnails_obj.optString("format")
                                                    if (video_thumbnails_obj.has("name"))
                                                        videoThumbnailModel.thumbnailId =
                                                            video_thumbnails_obj.optString("name")
                                                    if (video_thumbnails_obj.has("dimension"))
                                                        videoThumbnailModel.dimension =
                                                            video_thumbnails_obj.optString("dimension")
                                                    // A thumbnail without a "type" key is not added to
                                                    // the list at all.
                                                    if (video_thumbnails_obj.has("type")) {
                                                        val type =
                                                            video_thumbnails_obj.optString("type")
                                                        // Type "3" is the default internal thumbnail, "6" a
                                                        // custom internal one and "7" an external one. Any
                                                        // other type is still listed but keeps the model's
                                                        // default type and is never selected below.
                                                        when (type) {
                                                            "3" -> {
                                                                videoThumbnailModel.type =
                                                                    VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                                videoThumbnailModel.isDefault = true
                                                                // The thumbnail's duration is taken from its parent
                                                                // video object, not from the thumbnail entry.
                                                                videoThumbnailModel.duration =
                                                                    obj.optString("duration")
                                                            }

                                                            "6" -> {
                                                                videoThumbnailModel.type =
                                                                    VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                                videoThumbnailModel.duration =
                                                                    obj.optString("duration")
                                                            }

                                                            "7" -> {
                                                                videoThumbnailModel.type =
                                                                    VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                            }
                                                        }
                                                        videoThumbnailsList.add(videoThumbnailModel)
                                                    }
                                                } //Inner Loop
                                            }
                                        }
                                        // A lone thumbnail becomes the selected default whatever
                                        // its type, with no per-network support check. The !!
                                        // throws when that thumbnail had no "imgid", which ends
                                        // parsing through the outer catch.
                                        if (videoThumbnailsList.size == 1) {
                                            videoThumbnailsList.first().apply {
                                                isSelected = true
                                                isDefault = true
                                                video.mediaThumb.add(this)
                                                video.thumbnailSrc = thumbnailSrc!!
                                                video.thumbnailSize = size
                                            }
                                        } else {
                                            // The target networks come from the flags parsed
                                            // above, so the network flags and network_post_type
                                            // must be read before the videos.
                                            val networksList =
                                                SocialNetworkUtil.getNetworksFromSocialPost(socialPostModel)
                                            // Stays set for the remaining thumbnails once an unsupported one is found
                                            var isThisThumbNotSupported = false
                                            // Only custom thumbnails enter this branch: internal
                                            // ones that are not the default (type "6") and
                                            // external ones (type "7"). The type "3" default is
                                            // never selected here and is only added as the
                                            // fallback below.
                                            videoThumbnailsList.forEach { videoThumbnail ->
                                                if ((videoThumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnail.isDefault)
                                                    || videoThumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                ) {
                                                    when (videoThumbnail.type) {
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD -> {
                                                            // Support depends on both the post kind
                                                            // (network_post_type) and the network, so the same
                                                            // thumbnail can be accepted for one post type and
                                                            // rejected for another.
                                                            val post_supported_channels =
                                                                AppConstants.getInternalThumbSupportedChannels(
                                                                    network_post_type
                                                                )
                                                            networksList.forEach { network ->
                                                                if (!post_supported_channels.contains(network)) {
                                                                    isThisThumbNotSupported = true
                                                                }
                                                            }
                                                        }

                                                        VideoThumbnailModel.EXT_IMAGE_UPLOAD -> {
                                                            val post_supported_channels =
                                                                AppConstants.getExternalThumbSupportedChannels(
                                                                    network_post_type
                                                                )
                                                            networksList.forEach { network ->
                                                                if (!post_supported_channels.contains(network)) {
                                                                    isThisThumbNotSupported = true
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A custom thumbnail is kept when every target
                                                    // network supports it. It is also kept when the post
                                                    // targets more than one network, so the supporting
                                                    // networks still get it. With a single unsupported
                                                    // network it is dropped and only the default below
                                                    // applies.
                                                    if (!isThisThumbNotSupported || (isThisThumbNotSupported && networksList.size > 1)) {
                                                        videoThumbnail.isSelected = true
                                                        mediaThumb.add(videoThumbnail)
                                                        thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                                        thumbnailSize = videoThumbnail.size
                                                    }
                                                    // Once any target network rejects a custom
                                                    // thumbnail, the default thumbnail is appended as
                                                    // the fallback. first throws NoSuchElementException
                                                    // when no thumbnail is a default (type "3"), which
                                                    // ends parsing through the outer catch.
                                                    if (isThisThumbNotSupported) {
                                                        val defaultThumb =
                                                            videoThumbnailsList.first { it.isDefault }.apply {
                                                                isDefault = true
                                                            }
                                                        // The main thumbnail source falls back to the
                                                        // default only when no custom thumbnail was selected
                                                        // earlier, so a selected custom thumbnail keeps
                                                        // priority.
                                                        if (mediaThumb.isEmpty()) {
                                                            thumbnailSrc = defaultThumb.thumbnailSrc!!
                                                            thumbnailSize = defaultThumb.size
                                                        }
                                                        mediaThumb.add(defaultThumb)
                                                    }
                                                }
                                            }
                                        }
                                        // Videos from "videos" are added before "images" and
                                        // "media" entries, which fixes their position in the media
                                        // list.
                                        socialPostModel.media.add(video)
                                    }
                                }
                            }
                        }
                    }
                }
                if (post.has("userinfo")) {
                    // A non-object "userinfo" is treated as empty, so none of these fields are
                    // changed.
                    val userinfo = post.optJSONObject("userinfo") ?: JSONObject()
                    if (userinfo.has("role"))
                        role = userinfo.optString("role")
                    if (userinfo.has("createdby"))
                        createdby = userinfo.optString("createdby")
                    if (userinfo.has("modifiedby"))
                        modifiedby = userinfo.optString("modifiedby")
                    if (userinfo.has("first_name"))
                        first_name = userinfo.optString("first_name")
                    if (userinfo.has("zuid"))
                        zuid = userinfo.optString("zuid")
                }
                if (post.has("repetitondetails")) {
                    val repetitondetails = post.optJSONObject("repetitondetails") ?: JSONObject()
                    if (repetitondetails.has("repetitionid"))
                        repetitionid = repetitondetails.optString("repetitionid")
                    if (repetitondetails.has("starttime"))
                        starttime = repetitondetails.optString("starttime")
                    if (repetitondetails.has("endtime"))
                        endtime = repetitondetails.optString("endtime")
                    if (repetitondetails.has("type"))
                        repetitionType = repetitondetails.optString("type")
                    if (repetitondetails.has("daysofweek"))
                        daysofweek = repetitondetails.optInt("daysofweek")
                    if (repetitondetails.has("dayofmonth"))
                        dayofmonth = repetitondetails.optInt("dayofmonth")
                }
                if (post.has("linkdetails")) {
                    val linkdetails = post.optJSONObject("linkdetails") ?: JSONObject()
                    if (linkdetails.has("linkURL"))
                        linkURL = linkdetails.optString("linkURL")
                    if (linkdetails.has("linkthumbnail"))
                        // The link thumbnail is written into the existing linkMedia object rather
                        // than into a new SocialMedia.
                        linkMedia.src = linkdetails.optString("linkthumbnail")
                    if (linkdetails.has("linktitle"))
                        linktitle = linkdetails.optString("linktitle")
                    if (linkdetails.has("linkdesc"))
                        linkdesc = linkdetails.optString("linkdesc")
                    if (linkdetails.has("postasthumbnail"))
                        postasthumbnail = linkdetails.optBoolean("postasthumbnail")
                }
                // A missing key or a non-array value both yield an empty array, so the loop simply
                // does not run.
                val images = if (post.has("images")) post.optJSONArray(
                    "images"
                ) ?: JSONArray() else JSONArray()
                for (i in 0 until images.length()) {
                    val image = images.get(i) as JSONObject

                    val image_media = SocialMedia()
                    // Each image carries the post id, so postid must be parsed above before this
                    // loop.
                    image_media.postid = postid
                    if (image.has("attachmentid")) image_media.attachmentid =
                        image.optString("attachmentid")
                    if (image.has("caption")) image_media.caption =
                        image.optString("caption")
                    if (image.has("dimension")) image_media.dimension =
                        image.optString("dimension")
                    if (image.has("imgid")) image_media.src =
                        image.optString("imgid")
                    if (image.has("ispriority")) image_media.ispriority =
                        image.optBoolean("ispriority", false)
                    if (image.has("name")) image_media.name =
                        image.optString("name")
                    if (image.has("size")) image_media.size =
                        image.optString("size")
                    if (image.has("albumId")) image_media.albumId =
                        image.optString("albumId")
                    if (image.has("altText")) image_media.altText =
                        image.optString("altText")
                    image_media.TYPE = MediaTypes.FILE_ID
                    media.add(image_media)
                }
                // Entries from "media" are appended after those from "videos" and "images".
                val mediaList = if (post.has("media")) post.optJSONArray(
                    "media"
                ) ?: JSONArray() else JSONArray()
                for (i in 0 until mediaList.length()) {
                    val media_obj = mediaList.get(i) as JSONObject
                    val mediaModel = SocialMedia()
                    mediaModel.postid = postid

                    // Image tags are parsed for every media entry before its type is checked.
                    // Entries that are neither "1" nor "2" are then dropped along with their tags.
                    val imageTag = media_obj.optJSONArray("image_tag") ?: JSONArray()
                    if (imageTag.length() > 0) {
                        val imageTagList = arrayListOf<MediaImageTag>()
                        for (i in 0 until imageTag.length()) {
                            val obj = imageTag.optJSONObject(i) ?: JSONObject()
                            val network = obj.optInt("network")
                            val name = obj.optString("username")
                            val xPos = obj.optString("xPos")
                            val yPos = obj.optString("yPos")
                            // A missing or non-numeric xPos or yPos gives a string toFloat cannot
                            // parse. The NumberFormatException ends parsing through the outer
                            // catch.
                            imageTagList.add(MediaImageTag(network, name, xPos.toFloat(), yPos.toFloat()))
                        }
                        mediaModel.imageTag = imageTagList
                    }

                    // Type "2" is a video and "1" is an image. Entries with any other type, or
                    // with no type, are not added to the media list.
                    if (media_obj.has("type")) {
                        val type = media_obj.optString("type")
                        if (type == "2") {
                            val videoThumbnailsList = mutableListOf<VideoThumbnailModel>()
                            mediaModel.TYPE = MediaTypes.VIDEO_INTERNAL
                            if (media_obj.has("imgid")) mediaModel.src =
                                media_obj.optString("imgid")
                            if (media_obj.has("size")) mediaModel.size =
                                media_obj.optString("size")
                            if (media_obj.has("format")) mediaModel.format =
                                media_obj.optString("format")
                            if (media_obj.has("name")) mediaModel.name =
                                media_obj.optString("name")
                            if (media_obj.has("dimension")) mediaModel.dimension =
                                media_obj.optString("dimension")
                            if (media_obj.has("duration")) mediaModel.duration =
                                media_obj.optString("duration")
                            if (media_obj.has("caption")) mediaModel.caption =
                                media_obj.optString("caption")
                            if (media_obj.has("video_thumbnails")) {
                                val video_thumbnails_list =
                                    media_obj.optJSONArray("video_thumbnails")
                                video_thumbnails_list?.let { videoThumbnails ->
                                    for (j in 0 until videoThumbnails.length()) {
                                        val videoThumbnailModel = VideoThumbnailModel()
                                        val video_thumbnails_obj = videoThumbnails.get(j) as JSONObject
                                        if (video_thumbnails_obj.has("imgid"))
                                            videoThumbnailModel.thumbnailSrc =
                                                video_thumbnails_obj.optString("imgid")
                                        if (video_thumbnails_obj.has("size"))
                                            videoThumbnailModel.size =
                                                video_thumbnails_obj.optString("size")
                                        if (video_thumbnails_obj.has("format"))
                                            videoThumbnailModel.format =
                                                video_thumbnails_obj.optString("format")
                                        if (video_thumbnails_obj.has("name"))
                                            videoThumbnailModel.thumbnailId =
                                                video_thumbnails_obj.optString("name")
                                        if (video_thumbnails_obj.has("dimension"))
                                            videoThumbnailModel.dimension =
                                                video_thumbnails_obj.optString("dimension")
                                        if (video_thumbnails_obj.has("type")) {
                                            val type =
                                                video_thumbnails_obj.optString("type")
                                            // Same thumbnail type mapping as for the "videos"
                                            // array: "3" default internal, "6" custom internal,
                                            // "7" external.
                                            when (type) {
                                                "3" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                    videoThumbnailModel.isDefault = true
                                                    videoThumbnailModel.duration =
                                                        media_obj.optString("duration")
                                                }

                                                "6" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                    videoThumbnailModel.duration =
                                                        media_obj.optString("duration")
                                                }

                                                "7" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                }
                                            }
                                            videoThumbnailsList.add(videoThumbnailModel)
                                        }
                                    } //Inner Loop
                                }
                            }

                            //Getting Default Video Thumbnail
                            if (videoThumbnailsList.size == 1) {
                                // A lone thumbnail is selected as the default without a support
                                // check. The !! throws when it lacks "imgid".
                                videoThumbnailsList.first().apply {
                                    isSelected = true
                                    isDefault = true
                                    mediaModel.mediaThumb.add(this)
                                    mediaModel.thumbnailSrc = thumbnailSrc!!
                                    mediaModel.thumbnailSize = size
                                }
                            } else {
                                // this@apply is the same model as socialPostModel. Its network
                                // flags and network_post_type are already set at this point.
                                val networksList =
                                    SocialNetworkUtil.getNetworksFromSocialPost(socialpost = this@apply)
                                // Stays set for the remaining thumbnails once an unsupported one is found
                                var isThisThumbNotSupported = false
                                // Only custom thumbnails (type "6" or "7") are checked here. The
                                // type "3" default is only appended through the fallback below.
                                videoThumbnailsList.forEach { videoThumbnail ->
                                    if ((videoThumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnail.isDefault)
                                        || videoThumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                    ) {
                                        when (videoThumbnail.type) {
                                            VideoThumbnailModel.INT_IMAGE_UPLOAD -> {
                                                val post_supported_channels =
                                                    AppConstants.getInternalThumbSupportedChannels(network_post_type)
                                                networksList.forEach { network ->
                                                    if (!post_supported_channels.contains(network)) {
                                                        isThisThumbNotSupported = true
                                                    }
                                                }
                                            }

                                            VideoThumbnailModel.EXT_IMAGE_UPLOAD -> {
                                                val post_supported_channels =
                                                    AppConstants.getExternalThumbSupportedChannels(network_post_type)
                                                networksList.forEach { network ->
                                                    if (!post_supported_channels.contains(network)) {
                                                        isThisThumbNotSupported = true
                                                    }
                                                }
                                            }
                                        }
                                        // Same rule as for the "videos" array: keep the custom
                                        // thumbnail when all networks support it or when more than
                                        // one network is targeted.
                                        if (!isThisThumbNotSupported || (isThisThumbNotSupported && networksList.size > 1)) {
                                            videoThumbnail.isSelected = true
                                            mediaModel.mediaThumb.add(videoThumbnail)
                                            mediaModel.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                            mediaModel.thumbnailSize = videoThumbnail.size
                                        }
                                        // Appends the default as the fallback. With no type "3"
                                        // thumbnail, first throws and the outer catch ends
                                        // parsing.
                                        if (isThisThumbNotSupported) {
                                            val defaultThumb = videoThumbnailsList.first { it.isDefault }.apply {
                                                isDefault = true
                                            }
                                            // A custom thumbnail already chosen as the main source
                                            // is not replaced by the default.
                                            if (mediaModel.mediaThumb.isEmpty()) {
                                                mediaModel.thumbnailSrc = defaultThumb.thumbnailSrc!!
                                                mediaModel.thumbnailSize = defaultThumb.size
                                            }
                                            mediaModel.mediaThumb.add(defaultThumb)
                                        }
                                    }
                                }
                            }
                            media.add(mediaModel)
                        } else if (type == "1") {
                            if (media_obj.has("attachmentid")) mediaModel.attachmentid =
                                media_obj.optString("attachmentid")
                            if (media_obj.has("caption")) mediaModel.caption =
                                media_obj.optString("caption")
                            if (media_obj.has("dimension")) mediaModel.dimension =
                                media_obj.optString("dimension")
                            if (media_obj.has("imgid")) mediaModel.src =
                                media_obj.optString("imgid")
                            if (media_obj.has("ispriority")) mediaModel.ispriority =
                                media_obj.optBoolean("ispriority", false)
                            if (media_obj.has("name")) mediaModel.name =
                                media_obj.optString("name")
                            if (media_obj.has("size")) mediaModel.size =
                                media_obj.optString("size")
                            if (media_obj.has("albumId")) mediaModel.albumId =
                                media_obj.optString("albumId")
                            if (media_obj.has("altText")) mediaModel.altText =
                                media_obj.optString("altText")
                            mediaModel.TYPE = MediaTypes.FILE_ID
                            media.add(mediaModel)
                        }
                    }
                }
                if (post.has("contentjson")) {
                    val mentionDataList = arrayListOf<MentionData>()
                    val contentjson = post.optJSONArray("contentjson") ?: JSONArray()
                    for (i in 0 until contentjson.length()) {
                        // A non-object entry throws ClassCastException, and the outer catch then
                        // discards the remaining mention parsing.
                        val mentionDataObj = contentjson.get(i) as JSONObject
                        val mentionDataModel = MentionData()
                        if (mentionDataObj.has("contentid"))
                            mentionDataModel.contentid =
                                mentionDataObj.optLong("contentid")

                        if (mentionDataObj.has("tagIndex"))
                            mentionDataModel.tagIndex = mentionDataObj.optString("tagIndex")

                        if (mentionDataObj.has("tag"))
                            mentionDataModel.tag = mentionDataObj.optString("tag")

                        if (mentionDataObj.has("message"))
                            mentionDataModel.message = mentionDataObj.optString("message")

                        if (mentionDataObj.has("network"))
                            mentionDataModel.network = mentionDataObj.optInt("network")

                        mentionDataList.add(mentionDataModel)
                    }
                    // Each entry without a given key keeps that field's MentionData default before
                    // the list is merged.
                    this@apply.mentionData = MentionUtil.createCommonMentionMap(mentionDataList)
                }
                // Unlike the flags above, these are set even when the key is missing. optInt then
                // returns 0, which gives false.
                hasYoutube = post.optInt("isyoutube") == 1
                hasPinterest = post.optInt("ispinterest") == 1
                hasMastodon = post.optInt("ismastodon") == 1
                // Any media item with a non-empty albumId marks the whole post as an album post.
                hasAlbumPost = media.any { media -> media.albumId.isNotEmpty() }
                // A network_post_type of 1 marks a story.
                hasStoryPost = network_post_type == 1
                // Counts every media item, including videos. For example, 11 items on a non-story
                // post gives true, while 10 items, or 11 on a story, gives false.
                hasMultiImagePost = media.size > 10 && !hasStoryPost
                hasFBStory = hasStoryPost && isfacebook
                val hasMediaWithoutTag = media.any { media -> media.imageTag.isEmpty() }

                // The warning is raised for YouTube, album, more-than-10-media, poll, document and
                // GMB event posts, and for Twitter text over 280 characters. For example, a
                // 281-character message with istwitter set gives true. length counts UTF-16 units,
                // so an emoji counts as 2.
                this@apply.showWarning = hasYoutube || hasAlbumPost || hasMultiImagePost || post.has(
                    "pollsObj"
                ) || post.has("doc_title")
                        || gmbEventTitle.isNotEmpty() || (istwitter && message.length > 280)
            }
        } catch (e: Exception) {
            // Any failure is only logged. The caller still receives the model holding whatever was
            // parsed before the exception, and cannot tell it apart from a complete parse.
            MLog.e("PARSER ERROR", "$e")
        }

        return socialPostModel
    }

}
