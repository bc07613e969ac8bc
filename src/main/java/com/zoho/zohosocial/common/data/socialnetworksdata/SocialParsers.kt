/*
 * Converts post JSON from the server into SocialPostModel instances typed as scheduled,
 * approval-derived, unpublished or draft, and also parses publish responses, approval activity,
 * approver lists and failed first comments. Each post parser fills one model in a fixed order:
 * network flags, scalar fields and network_post_type first, then first comments, collaborators and
 * locations, then videos and media, then mentions, and last the summary and warning flags. The
 * order matters because the video thumbnail choice passes the half-filled model to
 * SocialNetworkUtil.getNetworksFromSocialPost and its network_post_type to AppConstants, and
 * because the final flags count the media already added. The object keeps no state between calls;
 * the methods share only getLocationInfo, and getApprovalPost also calls
 * getApprovalPostActivityDetail. Most parsers wrap their work in one try block that logs the
 * exception and returns what was filled so far, while getApproversList lets JSONException reach
 * its caller.
 */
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
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfo
import com.zoho.zohosocial.main.posts.model.failedposts.FailedErrorInfoKeys
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import org.json.JSONException

// Parses social post JSON responses into SocialPostModel objects.
/**
 * Stateless parser; every call builds and returns a new model.
 * Turns social network JSON into post models.
 */
object SocialParsers {
    /**
     * Builds a model typed SCHEDULE from one post object; called with the default argument it
     * returns a model that holds only defaults. Later steps read fields set by earlier ones: the
     * video block reads the network flags and network_post_type, each image copies postid, and the
     * closing flags count the media list. Any exception stops reading at that point, the catch
     * logs it, and the partly filled model is still returned.
     */
    fun getScheduledPost(post: JSONObject = JSONObject()): SocialPostModel {
        // Created outside the try so that the catch can fall through to the return with whatever
        // was filled in before a failure.
        val socialPostModel = SocialPostModel()
        try {
            socialPostModel.apply {
                // Set before any field is read, so even a post that fails on its first field comes
                // back typed as scheduled.
                POST_TYPE = SocialPostTypes.SCHEDULE
                // Each network flag is true only when its key holds 1; any other number, such as 0
                // or 2, gives false, and a missing key leaves the model default in place. These
                // flags must be set before the video block, which reads them through
                // SocialNetworkUtil.getNetworksFromSocialPost.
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

                // Text fields are copied as strings; optString turns a number into its string
                // form, so a numeric modifiedtime or scheduledtime still arrives as text.
                if (post.has("message"))
                    message = post.optString("message")

                if (post.has("modifiedtime"))
                    modifiedtime = post.optString("modifiedtime")

                if (post.has("scheduledtime"))
                    scheduledtime = post.optString("scheduledtime")

                // The manual-publish switches use optBoolean, which gives false for a value that
                // is neither a boolean nor a string spelling true or false.
                if (post.has("isIGManualPublish"))
                    isIGManualPublish = post.optBoolean("isIGManualPublish")

                if (post.has("isTTManualPublish"))
                    isTTManualPublish = post.optBoolean("isTTManualPublish")

                if (post.has("msgid"))
                    msgid = post.optString("msgid")

                if (post.has("postid"))
                    postid = post.optString("postid")

                if (post.has("type"))
                    type = post.optString("type")

                if (post.has("hasdirectmessage"))
                    hasdirectmessage = post.optBoolean("hasdirectmessage")

                // approvalPostType is kept as the raw integer; this parser does not use it to
                // choose POST_TYPE, unlike getApprovalPost.
                if (post.has("approvalPostType"))
                    approvalPostType = post.optInt("approvalPostType")

                if (post.has("isFailed"))
                    isFailed = post.optBoolean("isFailed")

                // The call-to-action and event fields are read only when the Google My Business
                // flag parsed above is true, so moving this block above the flags would skip them
                // for every post.
                if (isgooglemybusiness) {
                    if (post.has("gmbcta"))
                        gmbcta = post.optInt("gmbcta")

                    if (post.has("gmbctalink"))
                        gmbctalink = post.optString("gmbctalink")

                    if (post.has("gmbevent_title"))
                        gmbEventTitle = post.optString("gmbevent_title")
                }
                // firstComments is an object keyed by network number, each value an object with a
                // "value" string; a missing or non-object entry becomes an empty object, so the
                // loop below is skipped. Example: {"2":{"value":"Hi"}} gives one FirstComment(2,
                // "Hi").
                val firstComments = post.optJSONObject("firstComments") ?: JSONObject()
                if (firstComments.length() > 0) {
                    val firstCommentList = arrayListOf<FirstComment>()
                    val keys = firstComments.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // getJSONObject throws JSONException when the entry is not an object, and
                        // it runs before the key is checked, so one such entry ends the whole
                        // parse through the outer catch.
                        val value = firstComments.getJSONObject(key).optString("value")
                        if (key.isNotEmpty()) {
                            // Keys that are not integers, such as "fb", are skipped with continue
                            // instead of failing the post.
                            val networkType = key.toIntOrNull() ?: continue
                            firstCommentList.add(FirstComment(networkType, value))
                        }
                    }
                    // Assigned only when the object had entries, so an empty firstComments leaves
                    // the model's own default list in place.
                    this.firstComments = firstCommentList
                }
                // The Instagram first comment is also kept in its own field, looked up under the
                // string form of NetworkObject.INSTAGRAM_USER; with no such entry optString gives
                // an empty string.
                if (isinstagram) {
                    val igFirstCommentObject =
                        firstComments.optJSONObject(NetworkObject.INSTAGRAM_USER.toString()) ?: JSONObject()
                    igFirstComment = igFirstCommentObject.optString("value") ?: ""
                }
                // Each collaborator becomes Collaborator(network, username); a non-object entry is
                // read as an empty object, giving network -1 and an empty name rather than
                // dropping the entry.
                val collaboratorsObj: JSONArray =
                    post.optJSONArray("collaborators") ?: JSONArray()
                if (collaboratorsObj.length() > 0) {
                    val collaboratorModel = mutableListOf<Collaborator>()
                    for (i in 0 until collaboratorsObj.length()) {
                        val collaborator = collaboratorsObj.optJSONObject(i) ?: JSONObject()
                        val network = collaborator.optInt("network", -1)
                        val name = collaborator.optString("username")
                        collaboratorModel.add(Collaborator(network, name))
                    }
                    collaborator = ArrayList(collaboratorModel)
                }

                if (post.has("hasmedia"))
                    hasMedia = post.optString("hasmedia")

                // network_post_type must be parsed before the video block, because the
                // supported-channel lookups there pass it to AppConstants; read later, every
                // thumbnail check would use the model default.
                if (post.has("network_post_type"))
                    network_post_type = post.optInt("network_post_type")

                // share_to_feed and the Pinterest fields are copied as given; note that
                // pinterestlink is stored in pinterestSrc.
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

                // geolocations holds one location object per network, keyed by the string form of
                // the network constant. Only the Facebook page, Twitter user and Instagram user
                // keys are read, and entries for other networks are ignored; geoLocations is
                // replaced only when the value is an object.
                if (post.has("geolocations")) {
                    // Logs the post's key set at error level whenever location data is present; it
                    // has no effect on the result.
                    MLog.e("SCHEDULE POSTS RESPONSE", "inside geo ${post.keys()}")
                    val locationInfoObject = post.optJSONObject("geolocations")
                    locationInfoObject?.let {
                        // Keyed by the integer network constant whose string form was the JSON
                        // key, so callers look up a location with the same constant.
                        val locationInfoList = HashMap<Int, LocationInfo>()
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
                // Each element of "videos" is read together with its own nested
                // "video_thumbnails"; only elements whose type is "2" produce a media item, and
                // elements of other types are dropped.
                if (post.has("videos")) {
                    val videos = post.optJSONArray("videos")
                    if (videos != null) {
                        for (i in 0 until videos.length()) {
                            // A fresh thumbnail list for each video, so thumbnails never carry
                            // over from one video to the next.
                            val videoThumbnailsList = mutableListOf<VideoThumbnailModel>()
                            val video = SocialMedia()
                            video.apply {
                                TYPE = MediaTypes.VIDEO_INTERNAL
                                // A direct cast: an element that is not an object throws
                                // ClassCastException, which the outer catch turns into an early
                                // return of the partly filled model.
                                val obj = videos.get(i) as JSONObject
                                if (obj.has("type")) {
                                    val type = obj.optString("type")
                                    if (type == "2") {
                                        if (obj.has("imgid"))
                                            // imgid is stored as the media src; size, format,
                                            // name, dimension and duration follow as strings when
                                            // present.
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
                                        // Nested thumbnails become VideoThumbnailModel entries;
                                        // "imgid" goes to thumbnailSrc and "name" to thumbnailId.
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
                                                    // Only thumbnails that carry a "type" key are added;
                                                    // a type other than "3", "6" or "7" is still added
                                                    // but keeps the model's default type and flags.
                                                    if (video_thumbnails_obj.has("type")) {
                                                        val type =
                                                            video_thumbnails_obj.optString("type")
                                                        when (type) {
                                                            "3" -> {
                                                                // Type "3" is the default thumbnail: it is marked
                                                                // isDefault so the fallback search below can find
                                                                // it, and it takes the parent video's duration.
                                                                videoThumbnailModel.type =
                                                                    VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                                videoThumbnailModel.isDefault = true
                                                                videoThumbnailModel.duration =
                                                                    obj.optString("duration")
                                                            }

                                                            "6" -> {
                                                                // Type "6" is an internal upload that is not the
                                                                // default, so it is checked against the
                                                                // internal-thumbnail channel list below.
                                                                videoThumbnailModel.type =
                                                                    VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                                videoThumbnailModel.duration =
                                                                    obj.optString("duration")
                                                            }

                                                            "7" -> {
                                                                // Type "7" is an external upload; it gets no
                                                                // duration and is checked against the
                                                                // external-thumbnail channel list.
                                                                videoThumbnailModel.type =
                                                                    VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                            }
                                                        }
                                                        videoThumbnailsList.add(videoThumbnailModel)
                                                    }
                                                } //Inner Loop
                                            }
                                        }
                                        // With exactly one thumbnail there is nothing to choose:
                                        // it is marked selected and default, becomes the only
                                        // entry in mediaThumb, and supplies thumbnailSrc and
                                        // thumbnailSize without any channel check.
                                        if (videoThumbnailsList.size == 1) {
                                            videoThumbnailsList.first().apply {
                                                isSelected = true
                                                isDefault = true
                                                video.mediaThumb.add(this)
                                                // The !! throws NullPointerException when that
                                                // thumbnail had no imgid, which ends the parse
                                                // through the outer catch.
                                                video.thumbnailSrc = thumbnailSrc!!
                                                video.thumbnailSize = size
                                            }
                                        } else {
                                            // With zero or several thumbnails, the networks
                                            // selected on this post decide which custom thumbnails
                                            // can be kept; with zero thumbnails the loop does
                                            // nothing and the video keeps its default thumbnail
                                            // fields.
                                            val networksList =
                                                SocialNetworkUtil.getNetworksFromSocialPost(socialPostModel)
                                            // Stays set for the remaining thumbnails once an unsupported one is found
                                            var isThisThumbNotSupported = false
                                            // Default internal thumbnails (type "3") are skipped
                                            // here; only custom internal and external thumbnails
                                            // are checked, and the default comes in later only as
                                            // a fallback.
                                            videoThumbnailsList.forEach { videoThumbnail ->
                                                if ((videoThumbnail.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnail.isDefault)
                                                    || videoThumbnail.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                                ) {
                                                    when (videoThumbnail.type) {
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD -> {
                                                            // Looks up which networks accept an internal custom
                                                            // thumbnail for this network_post_type; any selected
                                                            // network missing from that list marks the thumbnail
                                                            // unsupported.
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
                                                            // The same check against the networks that accept an
                                                            // external thumbnail for this network_post_type.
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
                                                    // A custom thumbnail is kept when every selected
                                                    // network supports it or when the post goes to more
                                                    // than one network. Example: networks [A, B] with B
                                                    // unsupported keeps it because the size is 2, while
                                                    // a post to B alone does not keep it.
                                                    if (!isThisThumbNotSupported || (isThisThumbNotSupported && networksList.size > 1)) {
                                                        videoThumbnail.isSelected = true
                                                        mediaThumb.add(videoThumbnail)
                                                        thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                                        thumbnailSize = videoThumbnail.size
                                                    }
                                                    // When a network cannot take the custom thumbnail,
                                                    // the default thumbnail is added next to it so that
                                                    // network still has one. Because the flag stays set,
                                                    // each later custom thumbnail in the list adds the
                                                    // default again.
                                                    if (isThisThumbNotSupported) {
                                                        val defaultThumb =
                                                            videoThumbnailsList.first { it.isDefault }.apply {
                                                                isDefault = true
                                                            }
                                                        // The default becomes the displayed thumbnail only
                                                        // when no custom thumbnail was kept. Example: one
                                                        // network and an unsupported custom thumbnail leave
                                                        // mediaThumb as [default] and thumbnailSrc as the
                                                        // default's imgid.
                                                        if (mediaThumb.isEmpty()) {
                                                            thumbnailSrc = defaultThumb.thumbnailSrc!!
                                                            thumbnailSize = defaultThumb.size
                                                        }
                                                        mediaThumb.add(defaultThumb)
                                                    }
                                                }
                                            }
                                        }
                                        // Reached only for type "2" elements, so the media list
                                        // gets one item per video, in array order.
                                        socialPostModel.media.add(video)
                                    }
                                }
                            }
                        }
                    }
                }
                // Author details come from the nested userinfo object; a non-object value is read
                // as empty and leaves all five fields at their defaults.
                if (post.has("userinfo")) {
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
                // Repetition settings: the id, the start and end times and the repetition type are
                // kept as strings, while daysofweek and dayofmonth are read as integers, with
                // optInt giving 0 for a value it cannot read as a number.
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
                // Link preview details; the thumbnail URL is written into the existing linkMedia
                // object, not into a field of the post itself.
                if (post.has("linkdetails")) {
                    val linkdetails = post.optJSONObject("linkdetails") ?: JSONObject()
                    if (linkdetails.has("linkURL"))
                        linkURL = linkdetails.optString("linkURL")
                    if (linkdetails.has("linkthumbnail"))
                        linkMedia.src = linkdetails.optString("linkthumbnail")
                    if (linkdetails.has("linktitle"))
                        linktitle = linkdetails.optString("linktitle")
                    if (linkdetails.has("linkdesc"))
                        linkdesc = linkdetails.optString("linkdesc")
                    if (linkdetails.has("postasthumbnail"))
                        postasthumbnail = linkdetails.optBoolean("postasthumbnail")
                }
                // The "images" array is parsed before "media", so its items come first in the
                // media list; a missing or non-array value gives no items.
                val images = if (post.has("images")) post.optJSONArray(
                    "images"
                ) ?: JSONArray() else JSONArray()
                for (i in 0 until images.length()) {
                    // Each element must be an object; otherwise the cast throws, and the remaining
                    // images and everything after them are not parsed.
                    val image = images.get(i) as JSONObject

                    val image_media = SocialMedia()
                    // postid was parsed above, so each image carries its post's id; moving this
                    // loop before the postid read would leave it empty.
                    image_media.postid = postid
                    if (image.has("attachmentid")) image_media.attachmentid =
                        image.optString("attachmentid")
                    if (image.has("caption")) image_media.caption =
                        image.optString("caption")
                    if (image.has("dimension")) image_media.dimension =
                        image.optString("dimension")
                    if (image.has("imgid")) image_media.src =
                        image.optString("imgid")
                    // ispriority falls back to false when the value is not a boolean.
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
                    // Every image from this array is typed FILE_ID, whatever its own fields say.
                    image_media.TYPE = MediaTypes.FILE_ID
                    media.add(image_media)
                }
                // The "media" array mixes images and videos; each entry's "type" decides which
                // fields are read, and image tags are read for every entry first.
                val mediaList = if (post.has("media")) post.optJSONArray(
                    "media"
                ) ?: JSONArray() else JSONArray()
                for (i in 0 until mediaList.length()) {
                    val media_obj = mediaList.get(i) as JSONObject
                    val mediaModel = SocialMedia()
                    mediaModel.postid = postid

                    // Image tags are parsed before the type check, so a tagged entry whose type is
                    // neither "1" nor "2" is read and then dropped.
                    val imageTag = media_obj.optJSONArray("image_tag") ?: JSONArray()
                    if (imageTag.length() > 0) {
                        val imageTagList = arrayListOf<MediaImageTag>()
                        for (i in 0 until imageTag.length()) {
                            val obj = imageTag.optJSONObject(i) ?: JSONObject()
                            val network = obj.optInt("network")
                            val name = obj.optString("username")
                            val xPos = obj.optString("xPos")
                            val yPos = obj.optString("yPos")
                            // xPos and yPos arrive as strings and are converted with toFloat, so
                            // "0.5" becomes 0.5f; a missing coordinate gives an empty string and a
                            // NumberFormatException, which stops the whole parse at this entry.
                            imageTagList.add(MediaImageTag(network, name, xPos.toFloat(), yPos.toFloat()))
                        }
                        mediaModel.imageTag = imageTagList
                    }

                    if (media_obj.has("type")) {
                        val type = media_obj.optString("type")
                        // Type "2" is a video: it follows the same thumbnail rules as the "videos"
                        // array above, but its fields come from the media entry, and a caption is
                        // read as well.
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
                                            when (type) {
                                                "3" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                    videoThumbnailModel.isDefault = true
                                                    // Default and type "6" thumbnails take their
                                                    // duration from the enclosing media entry, not from
                                                    // the thumbnail object.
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
                                videoThumbnailsList.first().apply {
                                    isSelected = true
                                    isDefault = true
                                    mediaModel.mediaThumb.add(this)
                                    mediaModel.thumbnailSrc = thumbnailSrc!!
                                    mediaModel.thumbnailSize = size
                                }
                            } else {
                                // Networks are taken from the model being filled (this@apply), so
                                // the flags parsed at the top decide which thumbnails are kept.
                                val networksList =
                                    SocialNetworkUtil.getNetworksFromSocialPost(post = this@apply)
                                // Stays set for the remaining thumbnails once an unsupported one is found
                                var isThisThumbNotSupported = false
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
                                        // Same rule as for the videos array: the custom thumbnail
                                        // is kept unless it was flagged unsupported and the post
                                        // has at most one network.
                                        if (!isThisThumbNotSupported || (isThisThumbNotSupported && networksList.size > 1)) {
                                            videoThumbnail.isSelected = true
                                            mediaModel.mediaThumb.add(videoThumbnail)
                                            mediaModel.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                            mediaModel.thumbnailSize = videoThumbnail.size
                                        }
                                        if (isThisThumbNotSupported) {
                                            // Finds the type "3" thumbnail and sets isDefault on
                                            // it again; with no default present the call throws
                                            // and the parse ends.
                                            val defaultThumb = videoThumbnailsList.first { it.isDefault }.apply {
                                                isDefault = true
                                            }
                                            if (mediaModel.mediaThumb.isEmpty()) {
                                                mediaModel.thumbnailSrc = defaultThumb.thumbnailSrc!!
                                                mediaModel.thumbnailSize = defaultThumb.size
                                            }
                                            mediaModel.mediaThumb.add(defaultThumb)
                                        }
                                    }
                                }
                            }
                            // The video is added even when it had no thumbnails; its thumbnail
                            // fields then keep the SocialMedia defaults.
                            media.add(mediaModel)
                        } else if (type == "1") {
                            // Type "1" is an image and gets the same fields as the images array,
                            // typed FILE_ID; entries with any other type, or none, are never
                            // added.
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
                // contentjson lists mention entries; each is copied into a MentionData, and the
                // whole list is handed to MentionUtil.createCommonMentionMap, whose result is
                // stored as mentionData.
                if (post.has("contentjson")) {
                    val mentionDataList = arrayListOf<MentionData>()
                    val contentjson = post.optJSONArray("contentjson") ?: JSONArray()
                    for (i in 0 until contentjson.length()) {
                        val mentionDataObj = contentjson.get(i) as JSONObject
                        val mentionDataModel = MentionData()
                        if (mentionDataObj.has("contentid"))
                            // contentid is read as a long; optLong gives 0 for a value it cannot
                            // read as a number.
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
                    // Stored even when the array was empty, in which case the helper receives an
                    // empty list.
                    this@apply.mentionData = MentionUtil.createCommonMentionMap(mentionDataList)
                }
                // The summary flags are derived only after all media is in place. isyoutube is
                // read only here, so hasYoutube is true only for the value 1; ispinterest and
                // ismastodon are read again rather than taken from the fields set above.
                hasYoutube = post.optInt("isyoutube") == 1
                hasPinterest = post.optInt("ispinterest") == 1
                hasMastodon = post.optInt("ismastodon") == 1
                // An album post is one where any media item, from either array, has a non-empty
                // albumId.
                hasAlbumPost = media.any { media -> media.albumId.isNotEmpty() }
                hasStoryPost = network_post_type == NetworkPostType.STORY
                // More than ten media items counts as a multi-image post unless it is a story.
                // Example: 11 images give true, 10 images give false, and 11 items on a story give
                // false.
                hasMultiImagePost = media.size > 10 && !hasStoryPost
                // hasFBStory needs both the story type and the Facebook flag parsed at the top.
                hasFBStory = hasStoryPost && isfacebook
                val hasMediaWithoutTag = media.any { media -> media.imageTag.isEmpty() }

                // showWarning is true when any one condition holds: YouTube, an album, more than
                // ten media, a pollsObj or doc_title key present with any value, a non-empty event
                // title, or Twitter with a message over 280 characters. Example: a 281-character
                // Twitter message sets it and exactly 280 does not; length counts UTF-16 units, so
                // some emoji count as two.
                this@apply.showWarning = hasYoutube || hasAlbumPost || hasMultiImagePost || post.has(
                    "pollsObj"
                ) || post.has("doc_title")
                        || gmbEventTitle.isNotEmpty() || (istwitter && message.length > 280)
            }
        } catch (e: Exception) {
            // Any failure is only logged here; the caller gets the model as filled up to the
            // failing field.
            MLog.e("PARSER ERROR", "$e")
        }

        return socialPostModel
    }

    /**
     * Builds a post model for entries from the approval flow and picks its POST_TYPE from
     * approvalPostType, isFailed and type. The network flags use one of two encodings: when
     * isFailed is true a flag counts for 2 or 6, otherwise only for 1. Besides the fields shared
     * with getScheduledPost it reads createdtime, error details and the approval activity; an
     * exception anywhere is logged and the partly filled model is returned.
     */
    fun getApprovalPost(post: JSONObject): SocialPostModel {
        val m = SocialPostModel()

        try {
            if (post.has("message")) m.message = post.optString("message")
            if (post.has("modifiedtime")) m.modifiedtime = post.optString("modifiedtime")
            // A scheduledtime of "-1" is stored as an empty string, so callers see no time; any
            // other value is kept as text. Example: "-1" becomes "", while "12345" stays "12345".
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
            if (post.has("isIGManualPublish")) m.isIGManualPublish = post.optBoolean("isIGManualPublish")
            if (post.has("isTTManualPublish")) m.isTTManualPublish = post.optBoolean("isTTManualPublish")
            if (post.has("msgid")) m.msgid = post.optString("msgid")
            if (post.has("postid")) m.postid = post.optString("postid")
            if (post.has("type")) m.type = post.optString("type")
            if (post.has("hasdirectmessage")) m.hasdirectmessage = post.optBoolean("hasdirectmessage")
            if (post.has("approvalPostType")) m.approvalPostType = post.optInt("approvalPostType")
            // isFailed is read before the flags because it selects which encoding the network
            // flags use.
            if (post.has("isFailed")) m.isFailed = post.optBoolean("isFailed")
            // For a failed post a network counts as selected when its value is 2 or 6; for example
            // isfacebook 2 gives true and 1 gives false. The branch below accepts only 1.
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
                // Posts that are not failed use the plain encoding, where 1 means the network is
                // on and anything else means off; this branch also reads isfacebook_profile and
                // isbluesky.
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
                // Runs after both flag branches, so it sees the Google My Business flag from
                // whichever encoding applied.
                if (post.has("gmbcta"))
                    m.gmbcta = post.optInt("gmbcta")
                if (post.has("gmbctalink"))
                    m.gmbctalink = post.optString("gmbctalink")
                if (post.has("gmbevent_title"))
                    m.gmbEventTitle = post.optString("gmbevent_title")
            }
            // PUBLISHED entries are typed UNDEFINED when isFailed is false and UNPUBLISHED when it
            // is true; the type field is not consulted for them.
            if (m.approvalPostType == ApprovalPostStatusType.PUBLISHED) {
                if (!m.isFailed)
                    m.POST_TYPE = SocialPostTypes.UNDEFINED
                else
                    m.POST_TYPE = SocialPostTypes.UNPUBLISHED
            } else {
                // For every other approval state, type "1" to "5" gives SCHEDULE when
                // approvalPostType is APPROVED and APPROVALS otherwise; type "6" is always DRAFT;
                // any other or missing type falls to APPROVALS. Example: type "4" with APPROVED
                // gives SCHEDULE, while type "4" in any other state gives APPROVALS.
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

            // First comments use the same shape as in getScheduledPost: keys are network numbers
            // and values are objects with a "value" string.
            var firstComments = post.optJSONObject("firstComments")
            if(firstComments == null)
                firstComments = JSONObject()
            if(firstComments.length() > 0 ){
                m.firstComments = ArrayList<FirstComment>().apply {
                    firstComments.keys().forEach {
                        // getJSONObject runs for every key before the key is checked, so a
                        // non-object entry throws and ends the parse.
                        val comment = firstComments.getJSONObject(it).optString("value")
                        if(it.count() > 0) {
                            // toIntOrNull drops keys that are not integers; only numeric keys
                            // become FirstComment entries.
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

            // Read after the flags, since the Instagram first comment is taken only for posts with
            // isinstagram set.
            if (m.isinstagram){
                var igComment = firstComments.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                if(igComment == null)
                    igComment = JSONObject()
                m.igFirstComment = igComment.optString("value") ?: ""
            }

            // A missing collaborator network becomes -1, and a non-object entry still gives a
            // Collaborator with network -1 and an empty username.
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
            // Must be set before the video blocks, which pass network_post_type to the
            // supported-thumbnail lookups.
            if (post.has("network_post_type")) m.network_post_type =
                (post.optInt("network_post_type"))
            if (post.has("share_to_feed")) m.shareToFeed = (post.optBoolean("share_to_feed"))
            if (post.has("pinterestalttext")) m.pinterestAltText = (post.optString("pinterestalttext"))
            if (post.has("pinterestboardid")) m.pinterestBoardId = (post.optString("pinterestboardid"))
            if (post.has("pinteresttitle")) m.pinterestTitle = (post.optString("pinteresttitle"))
            if (post.has("pinterestboardname")) m.pinterestBoardName = (post.optString("pinterestboardname"))
            if (post.has("pinterestlink")) m.pinterestSrc = (post.optString("pinterestlink"))

            // Reads location objects for the Facebook page, Twitter user and Instagram user keys
            // only, through getLocationInfo; the log call only records the key set.
            if (post.has("geolocations")) {
                MLog.e("SCHEDULE POSTS RESPONSE", "inside geo ${post.keys()}")
                val locationObj = post.optJSONObject("geolocations")
                if(locationObj != null) {
                    val geoMap = hashMapOf<Int, LocationInfo>()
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
                    m.geoLocations = geoMap
                }
            }

            // Each "videos" element is read with its own nested thumbnails; a SocialMedia is
            // created for every element, but only type "2" elements are added.
            if (post.has("videos")) {
                val videoObject = post.optJSONArray("videos")
                videoObject?.apply {
                    for (i in 0 until length()) {
                        val sm = SocialMedia()
                        sm.TYPE = MediaTypes.VIDEO_INTERNAL
                        val videoItem = videoObject[i] as JSONObject
                        // Inside with(videoItem), has and optString refer to the video object; the
                        // nested with below switches them to the thumbnail object, which is why
                        // the thumbnail's duration is read from videoItem by name.
                        with(videoItem) {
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
                                // A fresh list per video, so thumbnails do not pass from one video
                                // to the next.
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
                                                // Thumbnails without a type key are not added; "3"
                                                // marks the default, "6" is a custom internal upload
                                                // and "7" an external one.
                                                if (has("type")) {
                                                    when (optString("type")) {
                                                        "3" -> {
                                                            vt.type =
                                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                            vt.isDefault = true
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
                                // A lone thumbnail is selected and made default without any
                                // channel check; a missing imgid on it throws at the !!.
                                if(videoThumbnailList.size == 1){
                                    val thumbnail = videoThumbnailList.first()
                                    thumbnail.isSelected = true
                                    thumbnail.isDefault = true
                                    sm.mediaThumb.add(thumbnail)
                                    sm.thumbnailSrc = thumbnail.thumbnailSrc!!
                                    sm.thumbnailSize = thumbnail.size
                                }else {
                                    // Custom thumbnails not supported by a selected network fall back to the default thumbnail
                                    val selectedNetworks = SocialNetworkUtil.getNetworksFromSocialPost(m)
                                    // Set by the first unsupported custom thumbnail and never
                                    // cleared, so every later custom thumbnail of this video is
                                    // treated as unsupported too.
                                    var thumbnailUnsupported = false
                                    videoThumbnailList.forEach { videoThumbnailModel ->
                                        if ((videoThumbnailModel.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnailModel.isDefault) || videoThumbnailModel.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                            when (videoThumbnailModel.type) {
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
                                            // Gives the same result as the scheduled parser's
                                            // rule: the custom thumbnail is kept unless it was
                                            // flagged and the post targets at most one network.
                                            if (!thumbnailUnsupported || selectedNetworks.size > 1) {
                                                videoThumbnailModel.isSelected = true
                                                sm.mediaThumb.add(videoThumbnailModel)
                                                sm.thumbnailSrc =
                                                    videoThumbnailModel.thumbnailSrc!!
                                                sm.thumbnailSize = videoThumbnailModel.size
                                            }
                                            if (thumbnailUnsupported) {
                                                // The default thumbnail is required here; without a
                                                // type "3" entry, first throws
                                                // NoSuchElementException and the parse stops.
                                                val defaultThumbnail = videoThumbnailList.first { it.isDefault }
                                                defaultThumbnail.isDefault = true
                                                // Falls back to the default's image only when no
                                                // custom thumbnail made it into mediaThumb.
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
                                // Added for each type "2" element, whether or not it had
                                // thumbnails.
                                m.media.add(sm)
                            }
                        }
                    }
                }
            }

            // userinfo fields are copied when present; a non-object userinfo is treated as empty.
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

            // Repetition fields: strings for the id, times and type, integers for daysofweek and
            // dayofmonth.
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

            // Link preview fields; linkthumbnail goes into linkMedia.src rather than a field of
            // the post.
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
            // A non-array "images" value becomes an empty array, so no images are added from it.
            if(post.has("images")) {
                legacyMedia = post.optJSONArray("images")
                    if(legacyMedia == null)
                        legacyMedia = JSONArray()
            }
            // These images come before the "media" entries in the list; each gets the postid
            // parsed earlier and type FILE_ID.
            for (i in 0 until legacyMedia.length()) {
                val sm = SocialMedia()
                val imagesObj: JSONObject = legacyMedia.get(i) as JSONObject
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
            // The "media" array holds images ("1") and videos ("2"); entries of other types are
            // parsed for tags but not added.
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
                    // Inside with(mediaObj), the unqualified optJSONArray, has and optString calls
                    // read the media entry.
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
                                val xPos = imageObject.optString("xPos")
                                val yPos = imageObject.optString("yPos")
                                // Coordinates are parsed with toFloat; an empty or non-numeric
                                // xPos or yPos throws NumberFormatException and ends the parse.
                                add(
                                    MediaImageTag(netWorkType, netWorkName,
                                    xPos.toFloat(), yPos.toFloat())
                                )
                            }
                        }
                    }
                    if (has("type")) {
                        // Image fields match the "images" array, and the item is typed FILE_ID.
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
                            // Video entries follow the same thumbnail rules as the "videos" array,
                            // plus a caption.
                            sm.TYPE = MediaTypes.VIDEO_INTERNAL
                            if (has("imgid")) sm.src = optString("imgid")
                            if (has("size")) sm.size = optString("size")
                            if (has("format")) sm.format = optString("format")
                            if (has("name")) sm.name = optString("name")
                            if (has("dimension")) sm.dimension = optString("dimension")
                            if (has("duration")) sm.duration = optString("duration")
                            if (has("caption")) sm.caption = optString("caption")
                            val videoThumbnailList = arrayListOf<VideoThumbnailModel>()
                            if (has("video_thumbnails")) {
                                optJSONArray("video_thumbnails")?.let {
                                    // This j belongs to the thumbnail loop and hides the outer
                                    // media index inside the lambda; it only indexes the thumbnail
                                    // array.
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
                                            if (has("type")) {
                                                when (optString("type")) {
                                                    "3" -> {
                                                        vt.type =
                                                            VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                        vt.isDefault = true
                                                        // Durations for default and type "6" thumbnails come
                                                        // from mediaObj, since the inner with points at the
                                                        // thumbnail.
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
                            // One thumbnail is taken as selected and default without checking any
                            // channel list.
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
                                // Stays true for the rest of this video's thumbnails once any
                                // custom thumbnail is unsupported.
                                var thumbnailUnsupported = false
                                videoThumbnailList.forEach {videoThumbnailModel ->
                                    if ((videoThumbnailModel.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !videoThumbnailModel.isDefault) || videoThumbnailModel.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                        when (videoThumbnailModel.type) {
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
                                        // Keeps the custom thumbnail unless it is unsupported and
                                        // only one network or none is selected.
                                        if (!thumbnailUnsupported || selectedNetworks.size > 1) {
                                            videoThumbnailModel.isSelected = true
                                            sm.mediaThumb.add(videoThumbnailModel)
                                            sm.thumbnailSrc = videoThumbnailModel.thumbnailSrc!!
                                            sm.thumbnailSize = videoThumbnailModel.size
                                        }
                                        if (thumbnailUnsupported) {
                                            // Throws NoSuchElementException when no thumbnail is
                                            // marked default, ending the parse.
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
                            // Added once per video entry, after its thumbnails are settled.
                            m.media.add(sm)
                        }

                    }
                }
            }

            //Error Info
            if (post.has("errorinfo")) {
                // Each errorinfo entry becomes a FailedErrorInfo with status, code, error id and
                // network as strings; an entry that is not an object makes the cast throw.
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
                // error_info_keys entries become FailedErrorInfoKeys holding an error_key and a
                // network.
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
                // Mention entries are gathered and handed to MentionUtil.createCommonMentionMap,
                // as in the other post parsers.
                val mentionDataList = arrayListOf<MentionData>()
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
                m.mentionData = MentionUtil.createCommonMentionMap(mentionDataList)
            }
            // isyoutube must be exactly 1 here, the plain encoding, even for failed posts;
            // getFailedPost accepts 2 or 6 instead.
            m.hasYoutube = post.optInt("isyoutube") == 1
            m.hasPinterest = post.optInt("ispinterest") == 1
            m.hasMastodon = post.optInt("ismastodon") == 1
            m.hasAlbumPost = m.media.any { it.albumId.isNotEmpty() }
            m.hasStoryPost = m.network_post_type == NetworkPostType.STORY
            // More than ten media items outside a story; 11 gives true and 10 gives false.
            m.hasMultiImagePost = m.media.size > 10 && !m.hasStoryPost
            val hasCollaboratorPost = m.collaborator.isNotEmpty()
            val hasTagsPost = m.media.any { it.imageTag.isNotEmpty() }
            val hasPolls = post.has("pollsObj")
            val hasDocument = post.has("doc_title")
            val hasGmbOffersPost = m.gmbEventTitle.isNotEmpty()
            val hasChannelLimitPost = m.istwitter && m.message.length > 280
            // Same warning conditions as getScheduledPost; this parser does not set hasFBStory,
            // which keeps its model default.
            m.showWarning = (m.hasYoutube || m.hasAlbumPost || m.hasMultiImagePost || hasPolls || hasDocument || hasGmbOffersPost || hasChannelLimitPost)

        } catch (e: Exception) {
            // Logged only; the model filled so far is returned.
            MLog.e("PARSER ERROR", e.toString())
        }
        return m
    }

    // Turns a failed post JSON object into a SocialPostModel; on any parse error the partly filled model is returned.
    fun getFailedPost(post: JSONObject): SocialPostModel {
        // Failed posts use the 2-or-6 encoding for every network flag, including isbluesky, and
        // read the Google My Business fields whether or not that flag is set.
        val socialPostModel = SocialPostModel()
        try {
            // Set before any field is read, so even a parse that fails at once returns a model
            // typed UNPUBLISHED.
            socialPostModel.POST_TYPE = SocialPostTypes.UNPUBLISHED
            // values is just a second name for post.
            val values = post

            // optInt runs before the has check and gives 0 for a missing key, but the flag is
            // written only when the key exists. Both 2 and 6 count as selected and 1 does not; for
            // example isfacebook 6 gives true.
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

            if (values.has("isIGManualPublish")) {
                socialPostModel.isIGManualPublish = values.optBoolean("isIGManualPublish")
            }
            if (values.has("isTTManualPublish")) {
                socialPostModel.isTTManualPublish = values.optBoolean("isTTManualPublish")
            }
            if (values.has("msgid")) {
                socialPostModel.msgid = values.optString("msgid")
            }
            if (values.has("postid")) {
                socialPostModel.postid = values.optString("postid")
            }

            // calendarid and istimewarpenabled are read only by this parser, and istimewarpenabled
            // stays a string.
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
            // Google My Business fields are read whenever present, whatever the GMB flag says.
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
            // A missing or non-object firstComments becomes an empty object, so the block below is
            // skipped and the Instagram lookup gives an empty comment.
            var firstCommentObject = values.optJSONObject("firstComments") ?: JSONObject()

            //firstComment
            if (firstCommentObject.length() > 0) {
                val fcList = ArrayList<FirstComment>()
                val commentData = firstCommentObject.keys()
                while (commentData.hasNext()) {
                    val key = commentData.next()
                    // A non-object entry throws here before its key is checked, ending the parse.
                    val value = firstCommentObject.getJSONObject(key).optString("value")
                    if (key.isNotEmpty()) {
                        key.toIntOrNull()?.let {
                            fcList.add(FirstComment(it, value))
                        }
                    }
                }
                socialPostModel.firstComments = fcList
            }

            if (socialPostModel.isinstagram) {
                val igFirstCommentObject = firstCommentObject.optJSONObject(NetworkObject.INSTAGRAM_USER.toString()) ?: JSONObject()
                socialPostModel.igFirstComment = igFirstCommentObject.optString("value") ?: ""
            }
            // A missing collaborators array becomes empty; non-object entries still give
            // Collaborator(-1, "").
            val collaborator = values.optJSONArray("collaborators") ?: JSONArray()

            //collaborator
            if (collaborator.length() > 0) {
                val collaboratorList = ArrayList<Collaborator>()
                for (j in 0 until collaborator.length()) {
                    val collaboratorObject = collaborator.optJSONObject(j) ?: JSONObject()
                    val network = collaboratorObject.optInt("network", -1)
                    val username = collaboratorObject.optString("username")
                    collaboratorList.add(Collaborator(network, username))
                }

                socialPostModel.collaborator = collaboratorList
            }

            // Only the Facebook page, Twitter user and Instagram user locations are read.
            if (values.has("geolocations")) {
                MLog.e("SCHEDULE POSTS RESPONSE", "inside geo " + values.keys())
                val geoLocation = values.optJSONObject("geolocations")

                if (geoLocation != null) {

                    val locationMap = HashMap<Int, LocationInfo>()

                    if (geoLocation.has(NetworkObject.FACEBOOK_PAGE.toString())) {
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
                // Here the "videos" array is flat: thumbnail entries (types "3", "6", "7") and
                // video entries (type "2") sit side by side. vfList is created once before the
                // loop, so a video sees every thumbnail entry that came before it, including those
                // listed for earlier videos. Example: [thumb "3", thumb "7", video "2"] lets the
                // video choose between two thumbnails, while a thumbnail placed after its video is
                // not attached to it.
                val videos = values.optJSONArray("videos")
                videos?.let {
                    val vfList = ArrayList<VideoThumbnailModel>()
                    for (v in 0 until videos.length()) {
                        // A SocialMedia is created for every entry but added only for type "2".
                        val socialMedia = SocialMedia()
                        socialMedia.TYPE = MediaTypes.VIDEO_INTERNAL
                        val videoObj = videos.get(v) as JSONObject
                        if (videoObj.has("type")) {
                            val vType = videoObj.optString("type")
                            // Thumbnail entries read imgid, size, format, name and dimension from
                            // themselves, and their duration too, since no enclosing video object
                            // exists.
                            if (vType == "3" || vType == "6" || vType == "7") {
                                val thumbnail = VideoThumbnailModel()
                                if (videoObj.has("imgid"))
                                    thumbnail.thumbnailSrc = videoObj.optString("imgid")
                                if (videoObj.has("size"))
                                    thumbnail.size = videoObj.optString("size")
                                if (videoObj.has("format"))
                                    thumbnail.format = videoObj.optString("format")
                                if (videoObj.has("name"))
                                    thumbnail.thumbnailId = videoObj.optString("name")
                                if (videoObj.has("dimension"))
                                    thumbnail.dimension = videoObj.optString("dimension")
                                when (vType) {
                                    "7" -> {
                                        thumbnail.type = VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                    }

                                    "6" -> {
                                        thumbnail.type = VideoThumbnailModel.INT_IMAGE_UPLOAD
                                        thumbnail.duration = videoObj.optString("duration")
                                    }

                                    "3" -> { //DefaultImage
                                        thumbnail.type = VideoThumbnailModel.INT_IMAGE_UPLOAD
                                        thumbnail.isDefault = true
                                        thumbnail.duration = videoObj.optString("duration")
                                    }
                                }
                                vfList.add(thumbnail)
                            }
                            // A video entry reads its own fields, then picks its thumbnail from
                            // vfList as gathered so far.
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
                                // A single gathered thumbnail is selected and made default without
                                // any channel check.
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
                                    // Declared per video entry, so the flag does not pass to the
                                    // next video, though it stays set for the rest of this video's
                                    // thumbnails.
                                    var isCheckSupported = false
                                    for (vtm in vfList) {
                                        if ((vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !vtm.isDefault) || vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                            if (vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                                val internalSupported =
                                                    AppConstants.getInternalThumbSupportedChannels(
                                                        socialPostModel.network_post_type
                                                    )
                                                networks.forEach { network ->
                                                    if (!internalSupported.contains(network)) {
                                                        isCheckSupported = true
                                                    }
                                                }
                                            } else if (vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                                val externalSupported =
                                                    AppConstants.getExternalThumbSupportedChannels(
                                                        socialPostModel.network_post_type
                                                    )
                                                networks.forEach { network ->
                                                    if (!externalSupported.contains(network)) {
                                                        isCheckSupported = true
                                                    }
                                                }
                                            }
                                            // The empty branch drops an unsupported custom
                                            // thumbnail when the post has one network or none;
                                            // otherwise the thumbnail is selected and shown.
                                            if (isCheckSupported && networks.size <= 1) {
                                                //not supported there, not added in list.
                                            } else {
                                                vtm.isSelected = true
                                                socialMedia.mediaThumb.add(vtm)
                                                socialMedia.thumbnailSrc = vtm.thumbnailSrc!!
                                                socialMedia.thumbnailSize = vtm.size
                                            }
                                            if (isCheckSupported) { //add defaultimage if found .
                                                // Requires a default thumbnail among those gathered;
                                                // otherwise first throws and the parse stops.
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
                                // Added only for type "2" entries, in array order.
                                socialPostModel.media.add(socialMedia)
                            }
                        }
                    }
                }
            }

            // Author fields are copied when present; a non-object userinfo is read as empty.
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
            // Each image gets the postid parsed above and type FILE_ID; these come before the
            // "media" items in the list.
            for (i in 0 until imgarr.length()) {
                val imgObj = imgarr.get(i) as JSONObject
                val socialMedia = SocialMedia()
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
            // Each "media" entry is tagged first, then read as a video or image by its type.
            for (i in 0 until mediaarr.length()) {
                val mediaObj = mediaarr.get(i) as JSONObject
                val socialMedia = SocialMedia()
                socialMedia.postid = socialPostModel.postid
                // A missing or non-array image_tag gives no tags; non-object tags are read as
                // empty and still added.
                val imgtag = mediaObj.optJSONArray("image_tag") ?: JSONArray()
                if (imgtag.length() > 0) {
                    val imageTagList = ArrayList<MediaImageTag>()
                    for (j in 0 until imgtag.length()) {
                        val imageTagObject = imgtag.optJSONObject(j) ?: JSONObject()
                        val network = imageTagObject.optInt("network")
                        val username = imageTagObject.optString("username")
                        val xpos = imageTagObject.optString("xPos")

                        val ypos = imageTagObject.optString("yPos")
                        // toFloat throws for an empty or non-numeric coordinate, which stops the
                        // parse at this entry.
                        imageTagList.add(
                            MediaImageTag(
                                network,
                                username,
                                xpos.toFloat(),
                                ypos.toFloat()
                            )
                        )
                    }
                    socialMedia.imageTag = imageTagList

                }
                // type is read without a has check, so a missing type becomes "" and the entry is
                // dropped after its tags are read.
                val type = mediaObj.optString("type")
                if (type == "2") {
                    socialMedia.TYPE = MediaTypes.VIDEO_INTERNAL
                    // Unlike the flat "videos" array, the nested video_thumbnails here belong to
                    // this one video, so vfList starts empty for each entry.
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
                                val thumbnail =
                                    VideoThumbnailModel()
                                if (videoObj.has("imgid"))
                                    thumbnail.thumbnailSrc =
                                        videoObj.optString("imgid")
                                if (videoObj.has("size"))
                                    thumbnail.size =
                                        videoObj.optString("size")
                                if (videoObj.has("format"))
                                    thumbnail.format =
                                        videoObj.optString("format")
                                if (videoObj.has("name")) thumbnail.thumbnailId =
                                    videoObj.optString("name")
                                if (videoObj.has("dimension"))
                                    thumbnail.dimension =
                                        videoObj.optString("dimension")
                                if (videoObj.has("type")) {
                                    val vType =
                                        videoObj.optString("type")
                                    when (vType) {
                                        "7" -> {
                                            thumbnail.type =
                                                VideoThumbnailModel.EXT_IMAGE_UPLOAD
                                        }

                                        "6" -> {
                                            thumbnail.type =
                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                            // Durations for internal thumbnails come from the
                                            // media entry itself.
                                            thumbnail.duration = mediaObj.optString("duration")
                                        }

                                        "3" -> { //DefaultImage
                                            thumbnail.type =
                                                VideoThumbnailModel.INT_IMAGE_UPLOAD
                                            thumbnail.isDefault = true
                                            thumbnail.duration = mediaObj.optString("duration")
                                        }
                                    }
                                    vfList.add(thumbnail)
                                }
                            }
                        }
                    }
                    // A single thumbnail is taken without checking any channel list.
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
                        // Stays set for the remaining thumbnails of this entry once one is
                        // unsupported.
                        var isCheckSupported = false
                        for (vtm in vfList) {
                            if ((vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD && !vtm.isDefault) || vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                if (vtm.type == VideoThumbnailModel.INT_IMAGE_UPLOAD) {
                                    val internalSupported =
                                        AppConstants.getInternalThumbSupportedChannels(
                                            socialPostModel.network_post_type
                                        )
                                    networks.forEach { network ->
                                        if (!internalSupported.contains(network)) {
                                            isCheckSupported = true
                                        }
                                    }
                                } else if (vtm.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                    val externalSupported =
                                        AppConstants.getExternalThumbSupportedChannels(
                                            socialPostModel.network_post_type
                                        )
                                    networks.forEach { network ->
                                        if (!externalSupported.contains(network)) {
                                            isCheckSupported = true
                                        }
                                    }
                                }
                                // Drops an unsupported custom thumbnail only when the post has at
                                // most one network.
                                if (isCheckSupported && networks.size <= 1) {
                                    //not supported there, not added in list.
                                } else {
                                    vtm.isSelected = true
                                    socialMedia.mediaThumb.add(vtm)
                                    socialMedia.thumbnailSrc = vtm.thumbnailSrc!!
                                    socialMedia.thumbnailSize = vtm.size
                                }
                                if (isCheckSupported) { //add defaultimage if found .
                                    // Needs a type "3" thumbnail; without one, first throws and
                                    // the parse ends.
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
                    // The video is added even when no thumbnail was kept.
                    socialPostModel.media.add(socialMedia)
                } else if (type == "1") {
                    //multi images
                    if (mediaObj.has("attachmentid"))
                        // Type "1" entries are images with the same fields as the "images" array
                        // and type FILE_ID.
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

            // Error entries become FailedErrorInfo objects; an entry that is not an object makes
            // the cast throw.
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

            // Each error_info_keys entry becomes a FailedErrorInfoKeys with an error_key and a
            // network.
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

            // Mention entries are gathered into MentionData and passed to
            // MentionUtil.createCommonMentionMap.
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

            // For failed posts hasYoutube uses the same 2-or-6 encoding as the network flags;
            // hasPinterest and hasMastodon are not set in this parser.
            socialPostModel.hasYoutube = values.optInt("isyoutube") == 2 || values.optInt("isyoutube") == 6
            socialPostModel.hasAlbumPost = socialPostModel.media.any { it.albumId.isNotEmpty() }
            socialPostModel.hasStoryPost = socialPostModel.network_post_type == NetworkPostType.STORY
            // More than ten media items outside a story counts as a multi-image post.
            socialPostModel.hasMultiImagePost = socialPostModel.media.size > 10 && !socialPostModel.hasStoryPost
            socialPostModel.hasFBStory = socialPostModel.hasStoryPost && socialPostModel.isfacebook
            val hasCollabId = socialPostModel.collaborator.isNotEmpty()
            val hasLocationTag =
                socialPostModel.media.any { it.imageTag.isNotEmpty() }
            val hasPoll = values.has("pollsObj")
            val hasDocument = values.has("doc_title")
            val hasEventPost = socialPostModel.gmbEventTitle.isNotEmpty()
            val isTwitterMsgLongerThanTwoEightyChars =
                socialPostModel.istwitter && socialPostModel.message.length > 280
            // The same seven warning conditions as the other post parsers, evaluated on the
            // failed-post fields.
            socialPostModel.showWarning =
                socialPostModel.hasYoutube || socialPostModel.hasAlbumPost || socialPostModel.hasMultiImagePost ||
                        hasPoll || hasDocument || hasEventPost || isTwitterMsgLongerThanTwoEightyChars

        } catch (e: Exception) {
            // Logged only; the partly filled model is returned.
            MLog.e("PARSER ERROR", "$e")
        }
        return socialPostModel
    }

    //function to parse single social post
    fun getDraft(
        post: JSONObject,
        channels: LinkedHashMap<Int, RChannel>,
        brand: RBrand
    ): SocialPostModel {
        // Builds a DRAFT-typed post model and sets canUserEdit from the post's userinfo together
        // with the RBrand passed in. Network flags use the 1 encoding, the Google My Business
        // fields are read regardless of that flag, and videos come in a flat array of video and
        // thumbnail entries as in getFailedPost. Any exception is logged and the partly filled
        // model is returned.
        val p = SocialPostModel()
        try {
            // Set before any field is read, so a failed parse still returns a DRAFT model.
            p.POST_TYPE = SocialPostTypes.DRAFT
            // A flag is true only for the value 1; a missing key leaves the model default.
            if (post.has("isfacebook")) {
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
                p.isIGManualPublish =
                    post.optBoolean("isIGManualPublish")
            }
            if (post.has("isTTManualPublish")) {
                p.isTTManualPublish =
                    post.optBoolean("isTTManualPublish")
            }
            if (post.has("msgid")) {
                p.msgid = post.optString("msgid")

            }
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
            // Google My Business fields are read whenever present, not only for posts with that
            // flag.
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

            // A missing or non-object firstComments becomes an empty object, so no comments are
            // added and the Instagram lookup finds nothing.
            var firstCommentsJSONObject = post.optJSONObject("firstComments")
            if (firstCommentsJSONObject == null) {
                firstCommentsJSONObject = JSONObject()
            }

            if (firstCommentsJSONObject.length() > 0) {
                val firstCommentList = ArrayList<FirstComment>()
                val iterator = firstCommentsJSONObject!!.keys()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Throws for a non-object entry before its key is checked, ending the parse.
                    val value =
                        firstCommentsJSONObject.getJSONObject(next)
                            .optString("value")
                    if (next.isNotEmpty()) {
                        // Keys that are not integers are skipped.
                        val network: Int = next.toIntOrNull() ?: continue
                        val firstComment = FirstComment(network, value)
                        firstCommentList.add(firstComment)
                    }
                }
                p.firstComments = firstCommentList
            }
            // The Instagram first comment is taken only when isinstagram was set above; an absent
            // entry gives an empty string.
            if (p.isinstagram) {
                var instaUserFirstCommentJSONObject =
                    firstCommentsJSONObject.optJSONObject(NetworkObject.INSTAGRAM_USER.toString())
                if (instaUserFirstCommentJSONObject == null)
                    instaUserFirstCommentJSONObject = JSONObject()
                val firstComment: String =
                    instaUserFirstCommentJSONObject.optString("value") ?: ""
                p.igFirstComment = firstComment
            }

            // Non-object collaborator entries become Collaborator(-1, "") rather than being
            // skipped.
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
                    val network = jsonData.optInt("network", -1)
                    val username = jsonData.optString("username")
                    collabData.add(Collaborator(network, username))
                }
                p.collaborator = collabData
            }

            // isOnline is set here and again after the media, so a parse that fails before the
            // media still returns a model marked online.
            p.isOnline = true
            // Only the Facebook page, Twitter user and Instagram user locations are read.
            if (post.has("geolocations")) {
                MLog.e("SCHEDULE POSTS RESPONSE", "inside geo " + post.keys())

                val geoJSONObject = post.optJSONObject("geolocations")
                if (geoJSONObject != null) {
                    val geoLocationMap = HashMap<Int, LocationInfo>()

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

            // The "videos" array is flat here: thumbnail entries and video entries share it, and
            // videoThumbnailModels is created once before the loop, so each video uses every
            // thumbnail entry that appeared before it in the array.
            if (post.has("videos")) {
                val jsonVideos = post.optJSONArray("videos")
                if (jsonVideos != null) {
                    val videoThumbnailModels = java.util.ArrayList<VideoThumbnailModel>()

                    for (i in 0 until jsonVideos.length()) {
                        val video = SocialMedia()
                        video.TYPE = MediaTypes.VIDEO_INTERNAL
                        val jsonData = jsonVideos.get(i) as JSONObject
                        if (jsonData.has("type")) {
                            val type = jsonData.optString("type")
                            // Dispatch on the entry type: "2" is a video that uses the thumbnails
                            // gathered so far, "3", "6" and "7" are thumbnails appended to the
                            // shared list, and other types are ignored.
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
                                    // Only thumbnails listed before this video count. Example:
                                    // [video "2", thumb "3"] gives the video an empty list, so the
                                    // loop below does nothing and it keeps its default thumbnail
                                    // fields.
                                    if (videoThumbnailModels.size == 1) {
                                        val videoThumbnail = videoThumbnailModels.first()
                                        videoThumbnail.isSelected = true
                                        videoThumbnail.isDefault = true
                                        video.mediaThumb.add(videoThumbnail)
                                        video.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                        video.thumbnailSize = videoThumbnail.size
                                    } else {
                                        val networks =
                                            SocialNetworkUtil.getNetworksFromSocialPost(p)
                                        // once set, the flag stays set for the remaining thumbnails
                                        var internalErrorThumb = false
                                        // internalErrorThumb covers external thumbnails as well;
                                        // once set it stays set for the rest of this video's
                                        // thumbnails.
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
                                                // Keeps the custom thumbnail unless it is
                                                // unsupported and the post has at most one network.
                                                if ((!internalErrorThumb || (internalErrorThumb && networks.size > 1))) {
                                                    videoThumbnail.isSelected = true
                                                    video.mediaThumb.add(videoThumbnail)
                                                    video.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                                    video.thumbnailSize = videoThumbnail.size
                                                }
                                                if (internalErrorThumb) {
                                                    // Throws NoSuchElementException when no default
                                                    // thumbnail was gathered, ending the parse.
                                                    val defaultVideoThumbnail =
                                                        videoThumbnailModels.first { it.isDefault }
                                                    defaultVideoThumbnail.isDefault = true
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
                                    // Added for each type "2" entry, whether or not any thumbnail
                                    // was chosen.
                                    p.media.add(video)
                                }
                                "3", "6", "7" -> {
                                    // A thumbnail entry reads its fields from itself, including
                                    // its duration, since no enclosing video object exists here.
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
                                    // "3" is the default internal thumbnail, "6" a custom internal
                                    // one, and "7" an external one with no duration.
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
                                    // Appended to the shared list, so it applies to every later
                                    // video entry in the array.
                                    videoThumbnailModels.add(videoThumbnailModel)
                                }
                            }
                        }
                    }
                }
            }

            // userinfo supplies the role and is_brand_admin values that the editability rule below
            // reads; a non-object value is read as empty.
            if (post.has("userinfo")) {
                var jsonObject = post.optJSONObject("userinfo")
                if (jsonObject == null) {
                    jsonObject = JSONObject()
                }
                if (jsonObject.has("role")) {
                    p.role = jsonObject.optString("role")
                }
                if (jsonObject.has("is_brand_admin")) {
                    // is_brand_admin falls back to false when missing or not a boolean.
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

            // Rule: for role "ADMIN", a post whose userinfo is_brand_admin is true needs the brand
            // to report is_brand_admin or is_portal_admin, and one where it is false needs
            // is_portal_admin; for role "USER", the post is editable unless is_brand_admin is true
            // and the brand reports neither flag; any other role value gives false. Example:
            // "USER", is_brand_admin true, both brand flags false gives false.
            p.canUserEdit = canEdit

            // Repetition fields: strings for the id, times and type, integers for daysofweek and
            // dayofmonth.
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

            // Link preview fields; linkthumbnail is written into linkMedia.src.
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

            // A missing or non-array "images" gives an empty array, so no items come from it.
            val imagesJSONArray =
                if (post.has("images")) {
                    post.optJSONArray("images") ?: JSONArray()
                } else {
                    JSONArray()
                }
            for (i in 0 until imagesJSONArray.length()) {
                val jsonData = imagesJSONArray.get(i) as JSONObject
                val media = SocialMedia()
                // Copies the postid parsed above; these images come before the "media" items in
                // the list.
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

            // The "media" array mixes images and videos; entries of other types are parsed for
            // tags and then dropped.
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
                // Tags are read for every media entry before its type is checked.
                if (jsonImageTagArray.length() > 0) {
                    val imageTagList = ArrayList<MediaImageTag>()
                    for (j in 0 until jsonImageTagArray.length()) {
                        var jsonObject = jsonImageTagArray.optJSONObject(j)
                        if (jsonObject == null) jsonObject = JSONObject()
                        val network = jsonObject.optInt("network")
                        val userName = jsonObject.optString("username")
                        val xPos = jsonObject.optString("xPos")
                        val yPos = jsonObject.optString("yPos")
                        // toFloat throws for an empty or non-numeric coordinate, which stops the
                        // parse at this entry.
                        val imageTag = MediaImageTag(network, userName, xPos.toFloat(), yPos.toFloat())
                        imageTagList.add(imageTag)
                    }
                    media.imageTag = imageTagList
                }

                if (jsonData.has("type")) {
                    val type = jsonData.optString("type")
                    // "2" is read as a video with nested thumbnails and "1" as an image; any other
                    // type adds nothing.
                    when (type) {

                        "2" -> {
                            // Nested thumbnails belong to this one video, so the list starts empty
                            // for each entry.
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

                                        if (thumbnailObject.has("type")) {
                                            when (thumbnailObject.optString("type")) {
                                                "6" -> {
                                                    videoThumbnailModel.type =
                                                        VideoThumbnailModel.INT_IMAGE_UPLOAD
                                                    // Internal thumbnails take their duration from the
                                                    // media entry.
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
                            // One thumbnail is taken as selected and default without checking any
                            // channel list.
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
                                // Default internal thumbnails are skipped; custom internal and
                                // external ones are checked against the supported channels for
                                // network_post_type.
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
                                        // Keeps the custom thumbnail unless it is unsupported and
                                        // the post has at most one network.
                                        if ((!internalErrorThumb || (internalErrorThumb && networks.size > 1))) {
                                            videoThumbnail.isSelected = true
                                            media.mediaThumb.add(videoThumbnail)
                                            media.thumbnailSrc = videoThumbnail.thumbnailSrc!!
                                            media.thumbnailSize = videoThumbnail.size
                                        }
                                        if (internalErrorThumb) {
                                            // A type "3" thumbnail must exist; otherwise first
                                            // throws and the parse ends.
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
                            // Added whether or not any thumbnail was kept.
                            p.media.add(media)
                        }
                        "1" -> {
                            // Image entries get the same fields as the "images" array and type
                            // FILE_ID.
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

            // Set again after the media blocks; the value is the same as before.
            p.isOnline = true

            // Mention entries are gathered and passed to MentionUtil.createCommonMentionMap.
            if (post.has("contentjson")) {
                val contentListArray = ArrayList<MentionData>()

                val contentListJSONArray =
                    post.optJSONArray("contentjson") ?: JSONArray()
                for (i in 0 until contentListJSONArray.length()) {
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

                p.mentionData = MentionUtil.createCommonMentionMap(contentListArray)
            }

            // isyoutube, ispinterest and ismastodon are read with the 1 encoding, and hasFBStory
            // is set below as in getScheduledPost.
            p.hasYoutube = post.optInt("isyoutube") == 1;
            p.hasPinterest = post.optInt("ispinterest") == 1;
            p.hasMastodon = post.optInt("ismastodon") == 1;
            p.hasAlbumPost = p.media.any { it.albumId.isNotEmpty() };
            p.hasStoryPost = p.network_post_type == NetworkPostType.STORY;
            // More than ten media items outside a story; 11 gives true and 10 gives false.
            p.hasMultiImagePost = p.media.size > 10 && !p.hasStoryPost;
            p.hasFBStory = p.hasStoryPost && p.isfacebook;
            val hasGroupTags = p.collaborator.isNotEmpty();
            val hasPollsObject = post.has("pollsObj");
            val hasYoutubeDocTitle = post.has("doc_title");

            val hasGMBEventTitle = p.gmbEventTitle.isNotEmpty()
            val hasUnsupportedLongTweet = p.istwitter && p.message.length > 280

            val hasUnmappedTags = p.media.any { it.imageTag.isNotEmpty() }

            // The same seven warning conditions as the other post parsers.
            p.showWarning = p.hasYoutube || p.hasAlbumPost || p.hasMultiImagePost ||
                    hasPollsObject || hasYoutubeDocTitle || hasGMBEventTitle || hasUnsupportedLongTweet

        } catch (e: Exception) {
            // Logged only; the partly filled draft is returned.
            MLog.e("PARSER ERROR", e.toString())
        }

        return p
    }

    /**
     * Turns a publish response into one PostResponse per network found under "data". Each network
     * is recognised by a short lowercase key or a display-name key, and the network field of the
     * PostResponse is set to a fixed label rather than the key found. The list follows the order
     * of the checks below, not the key order of the response; an exception is logged, sent as an
     * analytics error event, and the list built so far is returned.
     */
    fun getPostResponse(jObject: JSONObject): ArrayList<PostResponse> {
        val postResponseArrayList = ArrayList<PostResponse>()

        try {
            // Returns an empty list when there is no "data"; a "data" value that is not an object
            // is read as empty and also gives an empty list.
            if (!jObject.has("data")) {
                return postResponseArrayList
            }

            // Holds the label for the network being handled; each branch sets it just before
            // calling extractPostResponse.
            var SenType: String = ""
            val data = jObject.optJSONObject("data") ?: JSONObject()

            // Local helper: builds one PostResponse labelled with senKey, copies whichever of
            // status, text, responsecode, error_msg and error_index are present, and appends it to
            // the outer list.
            fun extractPostResponse(senKey: String, responseObject: JSONObject) {
                val postResponse = PostResponse().apply { network = senKey }

                if (responseObject.has("status")) {
                    postResponse.status = responseObject.optString("status")
                }
                if (responseObject.has("text")) {
                    postResponse.text = responseObject.optString("text")
                }
                if (responseObject.has("responsecode")) {
                    postResponse.responsecode = responseObject.optString("responsecode")
                }
                if (responseObject.has("error_msg")) {
                    postResponse.error_msg = responseObject.optString("error_msg")
                }
                if (responseObject.has("error_index")) {
                    postResponse.error_index = responseObject.optString("error_index")
                }
                // A nested "error" object is copied into the response's existing responseError
                // object, whose fields are set in place rather than the object being replaced.
                if (responseObject.has("error")) {
                val adsresponseError = responseObject.optJSONObject("error") ?: JSONObject()
                val AdsErrorWarningsObject = postResponse.responseError
                if (adsresponseError.has("errorCode")) {
                    AdsErrorWarningsObject.errorCode = adsresponseError.optString("errorCode")
                }
                if (adsresponseError.has("message")) {
                    AdsErrorWarningsObject.message = adsresponseError.optString("message")
                }
                if (adsresponseError.has("requestId")) {
                    AdsErrorWarningsObject.requestId = adsresponseError.optString("requestId")
                }
                if (adsresponseError.has("status")) {
                    AdsErrorWarningsObject.status = adsresponseError.optString("status")
                }
                if (adsresponseError.has("timestamp")) {
                    AdsErrorWarningsObject.timestamp = adsresponseError.optString("timestamp")
                }
            }

                // Appended even when the network object was empty, so a network key with a
                // non-object value still gives an entry holding only its label.
                postResponseArrayList.add(postResponse)
            }

            // When both the short and the display key exist, the short key is used and only one
            // entry is made. Example: data {"twitter": {...}} gives one PostResponse with network
            // "Twitter Profile".
            if (data.has("facebook") || data.has("Facebook Page")) {
                SenType = "Facebook Page"
                val key = if (data.has("facebook")) "facebook" else "Facebook Page"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("facebookgroup") || data.has("Facebook Group")) {
                SenType = "Facebook Group"
                val key = if (data.has("facebookgroup")) "facebookgroup" else "Facebook Group"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("twitter") || data.has("Twitter Profile")) {
                SenType = "Twitter Profile"
                val key = if (data.has("twitter")) "twitter" else "Twitter Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("linkedin") || data.has("LinkedIn Company Page")) {
                SenType = "LinkedIn Company Page"
                val key = if (data.has("linkedin")) "linkedin" else "LinkedIn Company Page"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("linkedinprofile") || data.has("LinkedIn Profile")) {
                SenType = "LinkedIn Profile"
                val key = if (data.has("linkedinprofile")) "linkedinprofile" else "LinkedIn Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            if (data.has("instagram") || data.has("Instagram Profile")) {
                SenType = "Instagram Profile"
                val key = if (data.has("instagram")) "instagram" else "Instagram Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            // Three key spellings are accepted; the when takes the first one present, in the order
            // written, so at most one Google My Business entry is added.
            if (data.has("Google My Business Page") || data.has("googlemybusiness") || data.has("Google My Business")) {
                SenType = "Google My Business Page"
                when {
                    data.has("Google My Business Page") -> extractPostResponse(SenType, data.optJSONObject("Google My Business Page") ?: JSONObject())
                    data.has("googlemybusiness") -> extractPostResponse(SenType, data.optJSONObject("googlemybusiness") ?: JSONObject())
                    data.has("Google My Business") -> extractPostResponse(SenType, data.optJSONObject("Google My Business") ?: JSONObject())
                }
            }
            // The label set here is "Tiktok", which differs in case from the "TikTok" keys it
            // matches; code that compares network labels has to use this exact text.
            if (data.has("TikTok Profile") || data.has("TikTok") || data.has("tiktok")) {
                SenType = "Tiktok"
                when {
                    data.has("TikTok Profile") -> extractPostResponse(SenType, data.optJSONObject("TikTok Profile") ?: JSONObject())
                    data.has("TikTok") -> extractPostResponse(SenType, data.optJSONObject("TikTok") ?: JSONObject())
                    data.has("tiktok") -> extractPostResponse(SenType, data.optJSONObject("tiktok") ?: JSONObject())
                }
            }
            // Pinterest accepts the short or the display key; the short key wins when both exist.
            if (data.has("pinterest") || data.has("Pinterest Profile")) {
                SenType = "Pinterest"
                val key = if (data.has("pinterest")) "pinterest" else "Pinterest Profile"
                extractPostResponse(SenType, data.optJSONObject(key) ?: JSONObject())
            }
            // Mastodon accepts three spellings, checked in order, and adds at most one entry.
            if (data.has("mastodon") || data.has("Mastodon") || data.has("Mastodon Profile")) {
                SenType = "Mastodon"
                when {
                    data.has("mastodon") -> extractPostResponse(SenType, data.optJSONObject("mastodon") ?: JSONObject())
                    data.has("Mastodon") -> extractPostResponse(SenType, data.optJSONObject("Mastodon") ?: JSONObject())
                    data.has("Mastodon Profile") -> extractPostResponse(SenType, data.optJSONObject("Mastodon Profile") ?: JSONObject())
                }
            }
            // Threads accepts three spellings, the short threadsbyig key first.
            if (data.has("threadsbyig") || data.has("Threads") || data.has("Threads Profile")) {
                SenType = "Threads"
                when {
                    data.has("threadsbyig") -> extractPostResponse(SenType, data.optJSONObject("threadsbyig") ?: JSONObject())
                    data.has("Threads") -> extractPostResponse(SenType, data.optJSONObject("Threads") ?: JSONObject())
                    data.has("Threads Profile") -> extractPostResponse(SenType, data.optJSONObject("Threads Profile") ?: JSONObject())
                }
            }
            // Bluesky accepts three spellings and adds at most one entry, labelled "Bluesky".
            if (data.has("bluesky") || data.has("Bluesky") || data.has("Bluesky Profile")) {
                SenType = "Bluesky"
                when {
                    data.has("bluesky") -> extractPostResponse(SenType, data.optJSONObject("bluesky") ?: JSONObject())
                    data.has("Bluesky") -> extractPostResponse(SenType, data.optJSONObject("Bluesky") ?: JSONObject())
                    data.has("Bluesky Profile") -> extractPostResponse(SenType, data.optJSONObject("Bluesky Profile") ?: JSONObject())
                }
            }

        } catch (e: Exception) {
            // Besides logging, the error is sent as an analytics event; the entries added before
            // the failure are still returned.
            MLog.e("PARSER ERROR", e.toString())
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("SocialParsers error" to e.toString()))
        }
        return postResponseArrayList
    }

    /**
     * Copies the location fields present in one per-network object; absent keys leave LocationInfo
     * defaults. latitude and longitude use optDouble, which gives NaN for a value that is not a
     * number, and network is read as an int.
     */
    private fun getLocationInfo(locationInfoObj:JSONObject): LocationInfo {
        val locationInfo=LocationInfo()
        if(locationInfoObj.has("address")) {
            locationInfo.address=locationInfoObj.optString("address")
        }
        if(locationInfoObj.has("latitude")){
            locationInfo.latitude=locationInfoObj.optDouble("latitude")
        }
        if(locationInfoObj.has("name")){
            locationInfo.name=locationInfoObj.optString("name")
        }
        if(locationInfoObj.has("id")){
            locationInfo.id=locationInfoObj.optString("id")
        }
        if(locationInfoObj.has("longitude")){
            locationInfo.longitude=locationInfoObj.optDouble("longitude")
        }
        if(locationInfoObj.has("network")){
            locationInfo.network=locationInfoObj.optInt("network")
        }
        return locationInfo

    }

    //approval activity
    fun getApprovalPostActivityDetail(jObject:JSONObject=JSONObject()) : ArrayList<ApprovalPostActivityModel> {
        // Builds the approval activity list from postActivityComments.approvalComments, one model
        // per comment, joining each comment to its author's details in the top-level userinfo_obj
        // and flattening its attachments into media. On any exception it logs, sends an analytics
        // event and returns the comments completed so far; with no activity data it returns an
        // empty list.
        val approvalPostActivityList = ArrayList<ApprovalPostActivityModel>()
        try{
            //approvalActivityDetailsList
            if(jObject.has("postActivityComments")){
                // A non-object postActivityComments is read as empty, which gives an empty list.
                val approvalPostActivities = jObject.optJSONObject("postActivityComments")?: JSONObject()
                if(approvalPostActivities.has("approvalComments")){
                    // getJSONArray throws when approvalComments is not an array; the catch then
                    // returns the empty list.
                    val approvalCommentsList = approvalPostActivities.getJSONArray("approvalComments")
                    for(i in 0 until approvalCommentsList.length()){
                        val approvalPostActivityModel = ApprovalPostActivityModel()
                        // A comment that is not an object makes the cast throw, so only the
                        // comments before it are returned.
                        val data = approvalCommentsList[i] as JSONObject
                        if(data.has("approvalId")){
                            approvalPostActivityModel.approvalId = data.optString("approvalId")
                        }
                        // The comment's "ID" is also the key into the top-level userinfo_obj,
                        // where the author's first name, image and zuid are looked up; an ID with
                        // no matching entry leaves those fields unset.
                        if(data.has("ID")){
                            approvalPostActivityModel.userId = data.optString("ID")
                            //userinfo
                            if(jObject.has("userinfo_obj")){
                                val userInfo = jObject.optJSONObject("userinfo_obj") ?: JSONObject()
                                if(userInfo.has(approvalPostActivityModel.userId)){
                                    val userData = userInfo.optJSONObject(approvalPostActivityModel.userId)?: JSONObject()
                                    if(userData.has("first_name")){
                                        approvalPostActivityModel.userName = userData.optString("first_name")
                                    }
                                    if(userData.has("nps_image")){
                                        approvalPostActivityModel.userImg = userData.optString("nps_image")
                                    }
                                    if(userData.has("zuid")){
                                        approvalPostActivityModel.zuId = userData.optString("zuid")
                                    }

                                }
                            }
                        }
                        // The activity type is read as an integer; description and time stay
                        // strings.
                        if(data.has("type")){
                            approvalPostActivityModel.type = data.optInt("type")
                        }
                        if(data.has("description")){
                            approvalPostActivityModel.description = data.optString("description")
                        }
                        if(data.has("time")){
                            approvalPostActivityModel.time = data.optString("time")
                        }
                        // attachmentDetails is an array of arrays; every inner object becomes a
                        // SocialMedia and all are flattened into one list, so the grouping is
                        // lost. Example: [[a, b], [c]] gives media [a, b, c].
                        if(data.has("attachmentDetails")){
                            val approvalMedia = ArrayList<SocialMedia>()
                            val attachments = data.getJSONArray("attachmentDetails")
                            for(j in 0 until attachments.length()){
                                // Each outer element must itself be an array; otherwise the cast
                                // throws, and only the comments before this one are returned.
                                val attachments_j = attachments[j] as JSONArray
                                for(k in 0 until attachments_j.length()){
                                    val media = SocialMedia()
                                    val attachmentObject = attachments_j[k] as JSONObject
                                    if(attachmentObject.has("type")){
                                        // The attachment's numeric type is stored directly as the
                                        // media TYPE, with no mapping to the MediaTypes constants
                                        // the post parsers assign.
                                        media.TYPE = attachmentObject.optInt("type")
                                    }
                                    if(attachmentObject.has("attachmentUrl")){
                                        media.src = attachmentObject.optString("attachmentUrl")
                                    }
                                    if(attachmentObject.has("dimension")){
                                        media.dimension = attachmentObject.optString("dimension")
                                    }
                                    if(attachmentObject.has("ispriority")){
                                        media.ispriority= attachmentObject.optBoolean("ispriority",false)
                                    }
                                    if(attachmentObject.has("name")){
                                        media.name = attachmentObject.optString("name")
                                    }
                                    if(attachmentObject.has("size")){
                                        media.size = attachmentObject.optString("size")
                                    }
                                    if(attachmentObject.has("format")){
                                        media.size = attachmentObject.optString("format")
                                    }
                                    approvalMedia.add(media)

                                }
                                
                            }
                            // Assigned only when attachmentDetails is present; otherwise the model
                            // keeps its default media.
                            approvalPostActivityModel.media = approvalMedia
                            

                        }
                        // Added only after all its fields are read, so a comment whose parse
                        // throws part-way is not included.
                        approvalPostActivityList.add(approvalPostActivityModel)

                    }

                }
                
            }
        }catch(e:Exception){
            // Logs and sends an analytics error event, then falls through to return the partial
            // list.
            MLog.e("PARSER ERROR",e.toString())
            ZAnalyticsUtil.addEventNew(ZAEvents.Error.ErrorLog, hashMapOf("SocialParsers error" to  e.toString()))
            
        }
        return approvalPostActivityList

    }

    /**
     * Unlike the other parsers this one has no catch: invalid JSON in response, or a section or
     * entry that is not an object, throws JSONException to the caller. The result has up to two
     * keys, "APPROVERS" and "ELIGIBLEMEMBERS", each present only when its section is in the
     * response.
     */
    @Throws(JSONException::class)
    fun getApproversList(response: String): HashMap<String, ArrayList<ApproverUserModel>> {
        val jObject = JSONObject(response)
        val approversLists = HashMap<String,ArrayList<ApproverUserModel>>()
        // adding approvers to separate approvers list
        if(jObject.has("approverslist")){
            // approverslist is an object keyed by id; the keys themselves are not kept, only each
            // entry's name, id, zuid, email and thumbnail.
            val approversListObject = jObject.getJSONObject("approverslist")
            val approversList = ArrayList<ApproverUserModel>()
            val approversListKeys = approversListObject.keys()
            while(approversListKeys.hasNext()){
                val approverUserModel = ApproverUserModel()
                val data = approversListObject.getJSONObject(approversListKeys.next())
                if(data.has("name")){
                    approverUserModel.name = data.getString("name")
                }
                if(data.has("id")){
                    approverUserModel.userId = data.getString("id")
                }
                if(data.has("zuid")){
                    approverUserModel.zuid = data.getString("zuid")
                }
                if(data.has("emailid")){
                    approverUserModel.email = data.getString("emailid")
                }
                if(data.has("thumb_image")){
                    approverUserModel.profilePicture = data.getString("thumb_image")
                }

                approversList.add(approverUserModel)

            }
            // Stored even when the section is empty, which gives an empty list under "APPROVERS".
            approversLists["APPROVERS"] = approversList
        }
        // adding eligible approvers to separate list
        if(jObject.has("eligibleapproverslist")){
            // Eligible approvers use the same field mapping, kept under a separate key.
            val approversListObject = jObject.getJSONObject("eligibleapproverslist")
            val approversList = ArrayList<ApproverUserModel>()
            val approversListKeys = approversListObject.keys()
            while(approversListKeys.hasNext()){
                val approverUserModel = ApproverUserModel()
                val data = approversListObject.getJSONObject(approversListKeys.next())
                if(data.has("name")){
                    approverUserModel.name = data.getString("name")
                }
                if(data.has("id")){
                    approverUserModel.userId = data.getString("id")
                }
                if(data.has("zuid")){
                    approverUserModel.zuid = data.getString("zuid")
                }
                if(data.has("emailid")){
                    approverUserModel.email = data.getString("emailid")
                }
                if(data.has("thumb_image")){
                    approverUserModel.profilePicture = data.getString("thumb_image")
                }

                approversList.add(approverUserModel)

            }
            approversLists["ELIGIBLEMEMBERS"] = approversList
        }

        return approversLists

    }

    fun getFailedFirstComment(response:String): FailedFirstComment {
        // Parses a response string into a FailedFirstComment from its "data" object: FIRST_COMMENT
        // becomes text, RESPONSE_ERROR errorResponse, NETWORK_POST_ID postID and ID stays ID.
        // Invalid JSON or a missing "data" returns a model with default fields.
        val failedFirstComment = FailedFirstComment()
        try{
            val jObject = JSONObject(response)
            if(jObject.has("data")){
                val dataObject = jObject.optJSONObject("data") ?: JSONObject()
                if(dataObject.has("FIRST_COMMENT")){
                    failedFirstComment.text = dataObject.optString("FIRST_COMMENT")
                }
                if(dataObject.has("RESPONSE_ERROR")){
                    failedFirstComment.errorResponse = dataObject.optString("RESPONSE_ERROR")
                }
                if(dataObject.has("NETWORK_POST_ID")){
                    failedFirstComment.postID = dataObject.optString("NETWORK_POST_ID")
                }
                if(dataObject.has("ID")){
                    failedFirstComment.ID = dataObject.optString("ID")
                }

            }
        }catch(e:Exception){
            // Failures only print a stack trace; no log tag or analytics event is sent, unlike
            // getPostResponse.
            e.printStackTrace()
        }
        return  failedFirstComment
    }
}
