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
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfo
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfoKeys
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless parser; every call builds and returns a new model.
 */
object SocialParsers {

    // Turns a failed post JSON object into a SocialPostModel; on any parse error the partly filled model is returned.
    fun getFailedPost(post: JSONObject): SocialPostModel {
        // The model is created outside the try so that a parse failure still returns every field
        // set before the error.
        val socialPostModel = SocialPostModel()
        try {
            // Set first so that even a model returned after a failure is typed as unpublished.
            socialPostModel.POST_TYPE = SocialPostTypes.UNPUBLISHED
            val values = post

            // Only the values 2 and 6 count as enabled. When the key is absent the model keeps its
            // default. When the key is present but not numeric, optInt gives 0 and the flag
            // becomes false.
            val isFacebook = values.optInt("isfacebook")
            if (values.has("isfacebook")) {
                socialPostModel.isfacebook = isFacebook == 2 || isFacebook == 6
            }

            val isTwitter = values.optInt("istwitter")
            if (values.has("istwitter")) {
                socialPostModel.istwitter = isTwitter == 2 || isTwitter == 6
            }

            val isLinkedin = values.optInt("islinkedin")
            if (values.has("islinkedin")) {
                socialPostModel.islinkedin = isLinkedin == 2 || isLinkedin == 6
            }

            val isLinkedinprofile = values.optInt("islinkedin_profile")
            if (values.has("islinkedin_profile")) {
                socialPostModel.islinkedinprofile = isLinkedinprofile == 2 || isLinkedinprofile == 6
            }

            val isInstagram = values.optInt("isinstagram")
            if (values.has("isinstagram")) {
                socialPostModel.isinstagram = isInstagram == 2 || isInstagram == 6
            }

            val isGooglemybusiness = values.optInt("isgooglemybusiness")
            if (values.has("isgooglemybusiness")) {
                socialPostModel.isgooglemybusiness =
                    isGooglemybusiness == 2 || isGooglemybusiness == 6
            }

            val isfbgroup = values.optInt("isfacebook_group")

            if (values.has("isfacebook_group")) {
                socialPostModel.isfbgroup = isfbgroup == 2 || isfbgroup == 6
            }
            val isTiktok = values.optInt("istiktok")

            if (values.has("istiktok")) {
                socialPostModel.istiktok = isTiktok == 2 || isTiktok == 6
            }
            val isPinterest = values.optInt("ispinterest")
            if (values.has("ispinterest")) {
                socialPostModel.ispinterest = isPinterest == 2 || isPinterest == 6
            }
            val isMastodon = values.optInt("ismastodon")
            if (values.has("ismastodon")) {
                socialPostModel.ismastodon = isMastodon == 2 || isMastodon == 6
            }
            val isthreadsbyig = values.optInt("isthreadsbyig")
            if (values.has("isthreadsbyig")) {
                socialPostModel.isthreadsbyig = isthreadsbyig == 2 || isthreadsbyig == 6
            }
            val isbluesky = values.optInt("isbluesky")
            if (values.has("isbluesky")) {
                socialPostModel.isbluesky = isbluesky == 2 || isbluesky == 6
            }
            if (values.has("message")) {
                socialPostModel.message = values.optString("message")
            }
            if (values.has("modifiedtime")) {
                socialPostModel.modifiedtime = values.optString("modifiedtime")
            }
            if (values.has("scheduledtime")) {
                socialPostModel.scheduledtime = values.optString("scheduledtime")
            }

            // optBoolean also accepts the strings "true" and "false"; any other value gives false.
            if (values.has("isIGManualPublish")) {
                socialPostModel.IGManualPublish = values.optBoolean("isIGManualPublish")
            }
            if (values.has("isTTManualPublish")) {
                socialPostModel.TTManualPublish = values.optBoolean("isTTManualPublish")
            }
            if (values.has("msgid")) {
                socialPostModel.msgid = values.optString("msgid")
            }
            if (values.has("postid")) {
                socialPostModel.postid = values.optString("postid")
            }

            if (values.has("calendarid")) {
                socialPostModel.calendarId = values.optString("calendarid")
            }
            if (values.has("istimewarpenabled")) {
                socialPostModel.istimewarpenabled = values.optString("istimewarpenabled")
            }
            if (values.has("isFailed")) {
                socialPostModel.isFailed = values.optBoolean("isFailed")
            }
            if (values.has("type")) {
                socialPostModel.type = values.optString("type")
            }
            // A present but non-numeric value becomes 0.
            if (values.has("gmbcta")) {
                socialPostModel.gmbcta = values.optInt("gmbcta")
            }
            if (values.has("gmbctalink")) {
                socialPostModel.gmbctalink = values.optString("gmbctalink")
            }
            if (values.has("gmbevent_title")) {
                socialPostModel.gmbEventTitle = values.optString("gmbevent_title")
            }
            if (values.has("approvalPostType")) {
                socialPostModel.approvalPostType = values.optInt("approvalPostType")
            }
            if (values.has("hasmedia")) {
                socialPostModel.hasMedia = values.optString("hasmedia")
            }
            if (values.has("network_post_type")) {
                socialPostModel.network_post_type = values.optInt("network_post_type")
            }
            if (values.has("share_to_feed")) {
                socialPostModel.shareToFeed = values.optBoolean("share_to_feed")
            }
            if (values.has("pinterestalttext")) {
                socialPostModel.pinterestAltText = values.optString("pinterestalttext")
            }
            if (values.has("pinterestboardid")) {
                socialPostModel.pinterestBoardId = values.optString("pinterestboardid")
            }
            if (values.has("pinteresttitle")) {
                socialPostModel.pinterestTitle = values.optString("pinteresttitle")
            }
            if (values.has("pinterestboardname")) {
                socialPostModel.pinterestBoardName = values.optString("pinterestboardname")
            }
            if (values.has("pinterestlink")) {
                socialPostModel.pinterestSrc = values.optString("pinterestlink")
            }
            // Keys of firstComments are expected to be numeric network ids. Each value must be a
            // JSON object: getJSONObject throws otherwise, and the whole parse stops.
            var firstCommentObject = values.optJSONObject("firstComments") ?: JSONObject()

            //firstComment
            if (firstCommentObject.length() > 0) {
                val fcList = ArrayList<FirstComment>()
                val commentData = firstCommentObject.keys()
                while (commentData.hasNext()) {
                    val key = commentData.next()
                    val value = firstCommentObject.getJSONObject(key).optString("value")
                    // Empty and non-numeric keys are dropped silently, so fcList can be empty even
                    // when the object was not.
                    if (key.isNotEmpty()) {
                        key.toIntOrNull()?.let {
                            fcList.add(FirstComment(it, value))
                        }
                    }
                }
                socialPostModel.firstComments = fcList
            }

            // Must run after the flags, since it depends on isinstagram. A post without the
            // Instagram flag keeps its default igFirstComment even when a matching comment exists.
            if (socialPostModel.isinstagram) {
                val igfc = firstCommentObject.optJSONObject(NetworkObject.INSTAGRAM_USER.toString()) ?: JSONObject()
                socialPostModel.igFirstComment = igfc.optString("value") ?: ""
            }
            val collaborator = values.optJSONArray("collaborators") ?: JSONArray()

            //collaborator
            if (collaborator.length() > 0) {
                val fcList = ArrayList<Collaborator>()
                for (j in 0 until collaborator.length()) {
                    val collaboratorvalues = collaborator.optJSONObject(j) ?: JSONObject()
                    // A missing network becomes -1. A null or non-object entry is read as an empty
                    // object and still adds Collaborator(-1, "").
                    val network = collaboratorvalues.optInt("network", -1)
                    val username = collaboratorvalues.optString("username")
                    fcList.add(Collaborator(network, username))
                }

                socialPostModel.collaborator = fcList
            }

            // Only Facebook page, Twitter and Instagram locations are read; entries for other
            // networks are ignored. Each key of the map is the NetworkObject constant, matching
            // the key string it was looked up by.
            if (values.has("geolocations")) {
                MLog.e("SCHEDULE POSTS RESPONSE", "inside geo " + values.keys())
                val geoLocation = values.optJSONObject("geolocations")

                if (geoLocation != null) {

                    val locationMap = HashMap<Int?, LocationInfo>()

                    if (geoLocation.has(NetworkObject.FACEBOOK_PAGE.toString())) {
                        // optJSONObject gives null when the value is not an object, so
                        // getLocationInfo can receive null here.
                        val locationInfoObj = geoLocation.optJSONObject(NetworkObject.FACEBOOK_PAGE.toString())
                        locationMap[NetworkObject.FACEBOOK_PAGE] = getLocationInfo(locationInfoObj)
                    }

                    if (geoLocation.has(NetworkObject.TWITTER_USER.toString())) {
                        val locationInfoObj = geoLocation.optJSONObject(NetworkObject.TWITTER_USER.toString())
                        locationMap[NetworkObject.TWITTER_USER] = getLocationInfo(locationInfoObj)
                    }

                    if (geoLocation.has(NetworkObject.INSTAGRAM_USER.toString())) {
                        val locationInfoObj = geoLocation.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                        locationMap[NetworkObject.INSTAGRAM_USER] = getLocationInfo(locationInfoObj)
                    }

                    socialPostModel.geoLocations = locationMap
                }
            }

            //videos
            if (values.has("videos")) {
                val videos = values.optJSONArray("videos")
                videos?.let {
                    val vfList = ArrayList<VideoThumbnailModel>()
                    for (v in 0 until videos.length()) {
                        // A SocialMedia is built for every array element, but it is only added to
                        // media for the type "2" (video) entry.
                        val socialMedia = SocialMedia()
                        socialMedia.TYPE = MediaTypes.VIDEO_INTERNAL
                        // The cast throws ClassCastException for a non-object element, which
                        // aborts the whole parse through the outer catch.
                        val videoObj = videos.get(v) as JSONObject
                        if (videoObj.has("type")) {
                            val vType = videoObj.optString("type")
                            // Thumbnail entries (types "3", "6", "7") are only collected here.
                            // They reach a video only when they come before its type "2" entry in
                            // the array, because vfList is read when that entry is handled.
                            // Thumbnails listed after the video are collected but never attached.
                            // Since optString turns a JSON number into text, both 3 and "3" match.
                            if (vType == "3" || vType == "6" || vType == "7") {
                                val temp = VideoThumbnailModel()
                                if (videoObj.has("imgid"))
                                    temp.thumbnailSrc = videoObj.optString("imgid")
                                if (videoObj.has("size"))
                                    temp.size = videoObj.optString("size")
                                if (videoObj.has("format"))
                                    temp.format = videoObj.optString("format")
                                if (videoObj.has("name"))
                                    temp.thumbnailId = videoObj.optString("name")
                                if (videoObj.has("dimension"))
                                    temp.dimension = videoObj.optString("dimension")
                                when (vType) {
                                    "7" -> {
                                        temp.type = VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                    }

                                    "6" -> {
                                        temp.type = VideoThumbnailModel.INT_IMAGE_UPLOAD
                                        temp.duration = videoObj.optString("duration")
                                    }

                                    "3" -> { //DefaultImage
                                        temp.type = VideoThumbnailModel.INT_IMAGE_UPLOAD
                                        temp.isDefault = true
                                        temp.duration = videoObj.optString("duration")
                                    }
                                }
                                vfList.add(temp)
                            }
                            if (vType == "2") {
                                if (videoObj.has("imgid"))
                                    socialMedia.src = videoObj.optString("imgid")
                                if (videoObj.has("size"))
                                    socialMedia.size = videoObj.optString("size")
                                if (videoObj.has("format"))
                                    socialMedia.format = videoObj.optString("format")
                                if (videoObj.has("name")) socialMedia.name = videoObj.optString("name")
                                if (videoObj.has("dimension"))
                                    socialMedia.dimension = videoObj.optString("dimension")
                                if (videoObj.has("duration"))
                                    socialMedia.duration = videoObj.optString("duration")
                                // A lone thumbnail is always selected and marked default, whatever
                                // its type. If it had no imgid, the !! throws and the outer catch
                                // stops the parse at this point.
                                if (vfList.size == 1) { //single thumb
                                    val videoThumbnailModel = vfList.first()
                                    videoThumbnailModel.isSelected = true
                                    videoThumbnailModel.isDefault = true
                                    socialMedia.mediaThumb.add(videoThumbnailModel)
                                    socialMedia.thumbnailSrc = videoThumbnailModel.thumbnailSrc!!
                                    socialMedia.thumbnailSize = videoThumbnailModel.size
                                } else { //multiple thumb

                                    // Networks are taken from the flags parsed above, so the flag
                                    // section must stay ahead of all media parsing. Zero collected
                                    // thumbnails also land in this branch: the loop does nothing
                                    // and no cover is set.
                                    val networks =
                                        SocialNetworkUtil.getNetworksFromSocialPost(socialPostModel)
                                    var isCheckSupported = false
                                    for (vtm in vfList) {
                                        // Only custom thumbnails are checked against channel
                                        // support: internal non-default ones and external ones.
                                        // The default internal image (type "3") is never checked
                                        // itself.
                                        if ((vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !vtm.isDefault) || vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                            if (vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                                val internalSupported =
                                                    AppConstants.getInternalThumbSupportedChannels(
                                                        socialPostModel.network_post_type
                                                    )
                                                networks.forEach { network ->
                                                    if (!internalSupported.contains(network.toInt())) {
                                                        isCheckSupported = true
                                                    }
                                                }
                                            } else if (vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                                val externalSupported =
                                                    AppConstants.getExternalThumbSupportedChannels(
                                                        socialPostModel.network_post_type
                                                    )
                                                networks.forEach { network ->
                                                    if (!externalSupported.contains(network.toInt())) {
                                                        isCheckSupported = true
                                                    }
                                                }
                                            }
                                            // With zero or one network, an unsupported custom
                                            // thumbnail is left out entirely. With several
                                            // networks it is still added, because some of them can
                                            // use it, and the default image is added alongside it
                                            // for the rest.
                                            if (isCheckSupported && networks.size <= 1) {
                                                //not supported there, not added in list.
                                            } else {
                                                vtm.isSelected = true
                                                socialMedia.mediaThumb.add(vtm)
                                                socialMedia.thumbnailSrc = vtm.thumbnailSrc!!
                                                // Each added thumbnail overwrites the cover, so the
                                                // last supported custom thumbnail in vfList becomes
                                                // thumbnailSrc. For example, with external then
                                                // internal both added, the internal one wins.
                                                socialMedia.thumbnailSize = vtm.size
                                            }
                                            // isCheckSupported is never reset inside the loop.
                                            // Once one custom thumbnail fails the channel check,
                                            // every later custom thumbnail also adds the default
                                            // image, so the default can appear in mediaThumb more
                                            // than once.
                                            if (isCheckSupported) { //add defaultimage if found .
                                                // first throws NoSuchElementException when no
                                                // thumbnail is flagged default, meaning no type "3"
                                                // entry was collected. The outer catch then ends the
                                                // parse and returns the model filled so far.
                                                val defaultImage = vfList.first { it.isDefault }
                                                defaultImage.isDefault = true
                                                // The default image becomes the cover only when no
                                                // custom thumbnail was added. Otherwise the cover
                                                // set by the last added custom thumbnail is kept.
                                                if (socialMedia.mediaThumb.isEmpty()) {
                                                    socialMedia.thumbnailSrc = defaultImage
                                                        .thumbnailSrc!!
                                                    socialMedia.thumbnailSize = defaultImage.size
                                                }
                                                socialMedia.mediaThumb.add(defaultImage)
                                            }
                                        }
                                    }
                                }
                                socialPostModel.media.add(socialMedia)
                            }
                        }
                    }
                }
            }

            if (values.has("userinfo")) {
                val info = values.optJSONObject("userinfo") ?: JSONObject()
                if (info.has("role")) socialPostModel.role = info.optString("role")
                if (info.has("createdby")) socialPostModel.createdby = info.optString("createdby")
                if (info.has("modifiedby"))
                    socialPostModel.modifiedby = info.optString("modifiedby")
                if (info.has("first_name"))
                    socialPostModel.first_name = info.optString("first_name")
                if (info.has("zuid"))
                    socialPostModel.zuid = info.optString("zuid")
            }

            if (values.has("repetitondetails")) {
                val repeatedObj = values.optJSONObject("repetitondetails") ?: JSONObject()
                if (repeatedObj.has("repetitionid"))
                    socialPostModel.repetitionid = repeatedObj.optString("repetitionid")
                if (repeatedObj.has("starttime"))
                    socialPostModel.starttime = repeatedObj.optString("starttime")
                if (repeatedObj.has("endtime"))
                    socialPostModel.endtime = repeatedObj.optString("endtime")
                if (repeatedObj.has("type"))
                    socialPostModel.repetitionType = repeatedObj.optString("type")
                if (repeatedObj.has("daysofweek"))
                    socialPostModel.daysofweek = repeatedObj.optInt("daysofweek")
                if (repeatedObj.has("dayofmonth"))
                    socialPostModel.dayofmonth = repeatedObj.optInt("dayofmonth")
            }

            if (values.has("linkdetails")) {
                val linkObj = values.optJSONObject("linkdetails") ?: JSONObject()
                if (linkObj.has("linkURL"))
                    socialPostModel.linkURL = linkObj.optString("linkURL")
                if (linkObj.has("linkthumbnail"))
                    // The link thumbnail is stored as the src of linkMedia rather than as a plain
                    // string field.
                    socialPostModel.linkMedia.src = linkObj.optString("linkthumbnail")
                if (linkObj.has("linktitle"))
                    socialPostModel.linktitle = linkObj.optString("linktitle")
                if (linkObj.has("linkdesc"))
                    socialPostModel.linkdesc = linkObj.optString("linkdesc")
                if (linkObj.has("postasthumbnail"))
                    socialPostModel.postasthumbnail = linkObj.optBoolean("postasthumbnail")
            }

            //album and multi images
            val imgarr = if (values.has("images")) values.optJSONArray("images") ?: JSONArray() else JSONArray()
            for (i in 0 until imgarr.length()) {
                val imgObj = imgarr.get(i) as JSONObject
                val socialMedia = SocialMedia()
                // postid must already be parsed so each media item carries it. Keep the
                // msgid/postid block above this loop.
                socialMedia.postid = socialPostModel.postid
                if (imgObj.has("attachmentid"))
                    socialMedia.attachmentid = imgObj.optString("attachmentid")
                if (imgObj.has("caption")) socialMedia.caption = imgObj.optString("caption")
                if (imgObj.has("dimension"))
                    socialMedia.dimension = imgObj.optString("dimension")
                if (imgObj.has("imgid")) socialMedia.src = imgObj.optString("imgid")
                if (imgObj.has("ispriority"))
                    socialMedia.ispriority = imgObj.optBoolean("ispriority", false)
                if (imgObj.has("name")) socialMedia.name = imgObj.optString("name")
                if (imgObj.has("size")) socialMedia.size = imgObj.optString("size")
                if (imgObj.has("albumId")) socialMedia.albumId = imgObj.optString("albumId")
                if (imgObj.has("altText")) socialMedia.altText = imgObj.optString("altText")
                socialMedia.TYPE = MediaTypes.FILE_ID
                socialPostModel.media.add(socialMedia)
            }

            //new multi images //media
            val mediaarr = if (values.has("media")) values.optJSONArray("media") ?: JSONArray() else JSONArray()
            for (i in 0 until mediaarr.length()) {
                val mediaObj = mediaarr.get(i) as JSONObject
                val socialMedia = SocialMedia()
                socialMedia.postid = socialPostModel.postid
                val imgtag = mediaObj.optJSONArray("image_tag") ?: JSONArray()
                if (imgtag.length() > 0) {
                    val mitList = ArrayList<MediaImageTag>()
                    for (j in 0 until imgtag.length()) {
                        val imgtagvalues = imgtag.optJSONObject(j) ?: JSONObject()
                        // A missing network becomes 0 here, unlike collaborators, which default to
                        // -1.
                        val network = imgtagvalues.optInt("network")
                        val username = imgtagvalues.optString("username")
                        val xpos = imgtagvalues.optString("xPos")

                        val ypos = imgtagvalues.optString("yPos")
                        mitList.add(
                            MediaImageTag(
                                network,
                                username,
                                xpos.toFloat(),
                                ypos.toFloat()
                            )
                        )
                    }
                    socialMedia.imageTag = mitList

                }
                val type = mediaObj.optString("type")
                if (type == "2") {
                    socialMedia.TYPE = MediaTypes.VIDEO_INTERNAL
                    val vfList = ArrayList<VideoThumbnailModel>()
                    //videos
                    if (mediaObj.has("imgid"))
                        socialMedia.src = mediaObj.optString("imgid")
                    if (mediaObj.has("size"))
                        socialMedia.size = mediaObj.optString("size")
                    if (mediaObj.has("format"))
                        socialMedia.format = mediaObj.optString("format")
                    if (mediaObj.has("name")) socialMedia.name = mediaObj.optString("name")
                    if (mediaObj.has("dimension"))
                        socialMedia.dimension = mediaObj.optString("dimension")
                    if (mediaObj.has("duration"))
                        socialMedia.duration = mediaObj.optString("duration")
                    if (mediaObj.has("video_thumbnails")) {
                        val videos =
                            mediaObj.optJSONArray("video_thumbnails")
                        videos?.let {
                            for (v in 0 until videos.length()) {
                                val videoObj = videos.get(v) as JSONObject
                                val temp =
                                    VideoThumbnailModel()
                                if (videoObj.has("imgid"))
                                    temp.thumbnailSrc =
                                        videoObj.optString("imgid")
                                if (videoObj.has("size"))
                                    temp.size =
                                        videoObj.optString("size")
                                if (videoObj.has("format"))
                                    temp.format =
                                        videoObj.optString("format")
                                if (videoObj.has("name")) temp.thumbnailId =
                                    videoObj.optString("name")
                                if (videoObj.has("dimension"))
                                    temp.dimension =
                                        videoObj.optString("dimension")
                                // Unlike the videos array, every nested thumbnail that has a type
                                // is collected here. An unknown type is still added, keeping the
                                // default type of VideoThumbnailModel. Entries without a type are
                                // dropped.
                                if (videoObj.has("type")) {
                                    val vType =
                                        videoObj.optString("type")
                                    when (vType) {
                                        "7" -> {
                                            temp.type =
                                                VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                        }

                                        "6" -> {
                                            temp.type =
                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                            // Duration is copied from the parent video object, not
                                            // from the thumbnail entry.
                                            temp.duration = mediaObj.optString("duration")
                                        }

                                        "3" -> { //DefaultImage
                                            temp.type =
                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                            temp.isDefault = true
                                            temp.duration = mediaObj.optString("duration")
                                        }
                                    }
                                    vfList.add(temp)
                                }
                            }
                        }
                    }
                    if (vfList.size == 1) { //single thumb
                        val videoThumbnailModel = vfList.first()
                        videoThumbnailModel.isSelected = true
                        videoThumbnailModel.isDefault = true
                        socialMedia.mediaThumb.add(videoThumbnailModel)
                        socialMedia.thumbnailSrc = videoThumbnailModel.thumbnailSrc!!
                        socialMedia.thumbnailSize = videoThumbnailModel.size
                    } else { //multiple thumb

                        val networks =
                            SocialNetworkUtil.getNetworksFromSocialPost(socialPostModel)
                        var isCheckSupported = false
                        for (vtm in vfList) {
                            if ((vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !vtm.isDefault) || vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                if (vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                    val internalSupported =
                                        AppConstants.getInternalThumbSupportedChannels(
                                            socialPostModel.network_post_type
                                        )
                                    networks.forEach { network ->
                                        if (!internalSupported.contains(network.toInt())) {
                                            isCheckSupported = true
                                        }
                                    }
                                } else if (vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                    val externalSupported =
                                        AppConstants.getExternalThumbSupportedChannels(
                                            socialPostModel.network_post_type
                                        )
                                    networks.forEach { network ->
                                        if (!externalSupported.contains(network.toInt())) {
                                            isCheckSupported = true
                                        }
                                    }
                                }
                                if (isCheckSupported && networks.size <= 1) {
                                    //not supported there, not added in list.
                                } else {
                                    vtm.isSelected = true
                                    socialMedia.mediaThumb.add(vtm)
                                    socialMedia.thumbnailSrc = vtm.thumbnailSrc!!
                                    socialMedia.thumbnailSize = vtm.size
                                }
                                if (isCheckSupported) { //add defaultimage if found .
                                    val defaultImage = vfList.first { it.isDefault }
                                    defaultImage.isDefault = true
                                    if (socialMedia.mediaThumb.isEmpty()) {
                                        socialMedia.thumbnailSrc = defaultImage
                                            .thumbnailSrc!!
                                        socialMedia.thumbnailSize = defaultImage.size
                                    }
                                    socialMedia.mediaThumb.add(defaultImage)
                                }
                            }
                        }
                    }
                    socialPostModel.media.add(socialMedia)
                } else if (type == "1") {
                    //multi images
                    if (mediaObj.has("attachmentid"))
                        socialMedia.attachmentid =
                            mediaObj.optString("attachmentid")
                    if (mediaObj.has("caption"))
                        socialMedia.caption = mediaObj.optString(
                            "caption"
                        )
                    if (mediaObj.has("dimension"))
                        socialMedia.dimension = mediaObj.optString(
                            "dimension"
                        )
                    if (mediaObj.has("imgid"))
                        socialMedia.src = mediaObj.optString("imgid")
                    if (mediaObj.has("ispriority"))
                        socialMedia.ispriority =
                            mediaObj.optBoolean("ispriority", false)
                    if (mediaObj.has("name"))
                        socialMedia.name = mediaObj.optString("name")
                    if (mediaObj.has("size"))
                        socialMedia.size = mediaObj.optString("size")
                    if (mediaObj.has("albumId"))
                        socialMedia.albumId =
                            mediaObj.optString("albumId")
                    if (mediaObj.has("altText"))
                        socialMedia.altText = mediaObj.optString(
                            "altText"
                        )
                    socialMedia.TYPE = MediaTypes.FILE_ID
                    socialPostModel.media.add(socialMedia)
                }
            }

            // Every array entry adds one FailedErrorInfo, even when none of its keys are present.
            // A non-object entry throws on the cast and ends the parse.
            if (values.has("errorinfo")) {
                val errors = values.optJSONArray("errorinfo") ?: JSONArray()
                for (m in 0 until errors.length()) {
                    val errorinfo = errors.get(m) as JSONObject
                    val error = FailedErrorInfo()
                    if (errorinfo.has("failurestatus"))
                        error.failurestatus = errorinfo.optString("failurestatus")
                    if (errorinfo.has("failurecode"))
                        error.failurecode = errorinfo.optString("failurecode")
                    if (errorinfo.has("errorid"))
                        error.errorid = errorinfo.optString("errorid")
                    if (errorinfo.has("network"))
                        error.network = errorinfo.optString("network")
                    socialPostModel.errorinfo.add(error)
                }
            }

            if (values.has("error_info_keys")) {
                val errors = values.optJSONArray("error_info_keys") ?: JSONArray()
                for (m in 0 until errors.length()) {
                    val errorinfo = errors.get(m) as JSONObject
                    val error = FailedErrorInfoKeys()
                    if (errorinfo.has("error_key"))
                        error.error_key = errorinfo.optString("error_key")
                    if (errorinfo.has("network"))
                        error.network = errorinfo.optString("network")
                    socialPostModel.errorinfokeys.add(error)
                }
            }

            // The parsed entries are merged by MentionUtil.createCommonMentionMap, and the result
            // replaces mentionData as a whole. A missing contentid or network keeps the default of
            // MentionData.
            if (values.has("contentjson")) {
                val mentionDataArrayList: ArrayList<MentionData> = ArrayList<MentionData>()
                val contentArray = values.optJSONArray("contentjson") ?: JSONArray()
                for (c in 0 until contentArray.length()) {
                    val contentjsonObj = contentArray.get(c) as JSONObject
                    val mentionData = MentionData()
                    if (contentjsonObj.has("contentid"))
                        mentionData.contentid = contentjsonObj.optLong("contentid")
                    if (contentjsonObj.has("tagIndex"))
                        mentionData.tagIndex = contentjsonObj.optString("tagIndex")
                    if (contentjsonObj.has("tag"))
                        mentionData.tag = contentjsonObj.optString("tag")
                    if (contentjsonObj.has("message"))
                        mentionData.message = contentjsonObj.optString("message")
                    if (contentjsonObj.has("network"))
                        mentionData.network = contentjsonObj.optInt("network")
                    mentionDataArrayList.add(mentionData)
                }
                socialPostModel.mentionData =
                    MentionUtil.createCommonMentionMap(mentionDataArrayList)
            }

            // YouTube uses the same 2-or-6 rule as the other networks but sets only hasYoutube. A
            // missing key reads as 0, which gives false.
            socialPostModel.hasYoutube = values.optInt("isyoutube") == 2 || values.optInt("isyoutube") == 6
            // Any media item with a non-empty albumId marks the post as an album.
            socialPostModel.hasAlbumPost = socialPostModel.media.any { it.albumId.isNotEmpty() }
            // network_post_type 1 is the value this parser treats as a story post.
            socialPostModel.hasStoryPost = socialPostModel.network_post_type == 1
            // Counts all media items, videos included, and needs more than 10. For example, 10
            // items gives false and 11 gives true. Stories never count as multi-image.
            socialPostModel.hasMultiImagePost = socialPostModel.media.size > 10 && !socialPostModel.hasStoryPost
            socialPostModel.hasFBStory = socialPostModel.hasStoryPost && socialPostModel.isfacebook
            val hasCollabId = socialPostModel.collaborator.isNotEmpty()
            val hasLocationTag =
                socialPostModel.media.any { it.imageTag.isNotEmpty() }
            // Poll and document are detected by key presence alone; their values are not read.
            val hasPoll = values.has("pollsObj")
            val hasDocument = values.has("doc_title")
            val hasEventPost = socialPostModel.gmbEventTitle.isNotEmpty()
            // length counts UTF-16 code units, so characters outside the basic plane count as two.
            // For example, a 281-unit message on Twitter sets the warning.
            val isTwitterMsgLongerThanTwoEightyChars =
                socialPostModel.istwitter && socialPostModel.message.length > 280
            // The warning depends on flags computed just above. Because of that, the media,
            // userinfo and network fields these flags read must be parsed before this block.
            socialPostModel.showWarning =
                socialPostModel.hasYoutube || socialPostModel.hasAlbumPost || socialPostModel.hasMultiImagePost ||
                        hasPoll || hasDocument || hasEventPost || isTwitterMsgLongerThanTwoEightyChars

        } catch (e: Exception) {
            MLog.e("PARSER ERROR", "$e")
        }
        return socialPostModel
    }
}
