/*
 * Turns notification JSON responses into the models that the notification screens show. Two list
 * parsers fill Notification objects, turn them into a flat list where a HEADER row opens each run
 * of items with the same relative-time label, and pass that list to an onSuccess callback. The
 * team parser also reads and writes state on its presenter: it saves the next-page cursor there
 * and continues from the last header already in the presenter's list. The other parsers return
 * reminder view models or a ManualPostData that holds a caption and media. Two helpers make names
 * inside a Spannable semibold, using character offsets found in the plain text.
 */
package com.zoho.zohosocial.common.data.notificationsdata

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.extractDid
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel
import com.zoho.zohosocial.main.publishnotification.model.PublishReminderNetworkData
import com.zoho.zohosocial.main.publishnotification.model.PublishReminderNotificationData
import com.zoho.zohosocial.notification.data.Notification
import com.zoho.zohosocial.notification.presenter.TeamNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.NotificationViewModel
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Has no fields of its own; any state a call touches comes from its arguments or from shared
 * singletons such as ApplicationSingleton.mContext.
 */
object NotificationsJsonManager {



    /**
     * Parses the top-level data array into Notification objects, filters them by the instagram
     * flag, adds time headers between them and passes the result to onSuccess on the calling
     * thread. A null or empty jsonData gives onSuccess an empty list. Non-empty text that is not a
     * JSON object makes the JSONObject constructor throw JSONException; nothing here catches it,
     * so onSuccess is not called in that case.
     */
    fun getNotifications(jsonData: String?, onSuccess: (ArrayList<NotificationViewModel>) -> Unit, instagram: Boolean = false) {
        val notifications = ArrayList<Notification>()

        if(jsonData !=null && jsonData.length>0) {
            val jsonObject = JSONObject(jsonData)
            if(jsonObject.has("data")){
                val  notificationsArray = jsonObject.optJSONArray("data")
                val  size = notificationsArray.length()
                for(i in 0 until size) {
                    val notification = Notification()
                    // Each element of data must be a JSON object, or the cast throws
                    // ClassCastException.
                    val notificationObject = notificationsArray.get(i) as JSONObject
                    if(notificationObject.has("channel")){
                        notification.channel = notificationObject.optString("channel")
                    }
                    if(notificationObject.has("read_status")){
                        notification.read_status = notificationObject.optString("read_status")
                    }
                    if(notificationObject.has("view_status")){
                        notification.view_status = notificationObject.optString("view_status")
                    }
                    if(notificationObject.has("story")){
                        notification.story = notificationObject.optString("story")
                    }
                    if(notificationObject.has("time")){
                        notification.time = notificationObject.optString("time")
                        // time is kept twice: raw, because the grouping loop below calls toLong on
                        // it again, and as formattedtime from getTimeAlone. It must be a numeric
                        // string for both toLong calls to succeed.
                        notification.formattedtime = DateUtil().getTimeAlone(notificationObject.optString("time").toLong())
                    }
                    if(notificationObject.has("type")){
                        notification.type = notificationObject.optString("type")
                    }
                    if(notificationObject.has("post_type")){
                        notification.post_type = notificationObject.optString("post_type")
                    }
                    if(notificationObject.has("actiontype")){
                        notification.actiontype = notificationObject.optString("actiontype")
                    }
                    // postType gets the same post_type value as post_type above, so the two fields
                    // hold the same value whenever the key is present.
                    if(notificationObject.has("post_type")){
                        notification.postType = notificationObject.optString("post_type")
                    }

                    if(notificationObject.has("userimg")){
                        notification.userimg = notificationObject.optString("userimg")
                    }
                    // userimg is chosen by priority: the userimg key first, then actor_image only
                    // if userimg is still empty, and then from.picture below replaces either one.
                    // Example: userimg "" and actor_image "a.png" give "a.png", unless from has a
                    // picture.
                    if(notification.userimg.isEmpty() && notificationObject.has("actor_image")){
                        notification.userimg = notificationObject.optString("actor_image")
                    }


                    if(notificationObject.has("actor_name")){
                        notification.actor_name = notificationObject.optString("actor_name")
                    }
                    if(notificationObject.has("actor")){
                        notification.actor = notificationObject.optString("actor")
                    }
                    if(notificationObject.has("networkid")){
                        notification.networkid = notificationObject.optString("networkid")
                    }
                    if(notificationObject.has("convoId")){
                        notification.convoId = notificationObject.optString("convoId")
                    }
                    if(notificationObject.has("id")){
                        notification.post_id = notificationObject.optString("id")
                    }
                    // On the bluesky channel, post_id is rebuilt with extractDid. It uses
                    // subject_id when that key exists, and otherwise the id read just above, so
                    // this step must stay after the id step. Other channels keep id as it is.
                    if (notification.channel == "bluesky" && notificationObject.has("subject_id")) {
                        notification.post_id = notificationObject.optString("subject_id").extractDid()
                    }else if (notification.channel == "bluesky") {
                        notification.post_id = notification.post_id.extractDid()
                    }
                    if(notificationObject.has("from")){
                        // from is expected to be a JSON object; its id, email and name are copied
                        // only when present.
                        val fromObject = notificationObject.optJSONObject("from")
                        if(fromObject.has("id")){
                            notification.from_id = fromObject.optString("id")
                        }
                        if(fromObject.has("email")){
                            notification.from_email = fromObject.optString("email")
                        }
                        if(fromObject.has("name")){
                            notification.from_name = fromObject.optString("name")
                        }
                        if(fromObject.has("picture")){
                            notification.userimg = fromObject.optString("picture")
                        }
                        // A facebook sender that has an id but no picture from any source gets a
                        // graph picture address built from from_id. Other channels, or a sender
                        // with no id, keep an empty userimg.
                        if(notification.from_id.isNotEmpty()) {
                            if(notification.channel == "facebook"){
                                if(notification.userimg.isEmpty())
                                    notification.userimg = "https://graph.facebook.com/" + notification.from_id + "/picture?type=square"
                            }
                        }
                    }
                    if(notificationObject.has("notificationkey")){
                        notification.notificationkey = notificationObject.optString("notificationkey")
                    }
                    if(notificationObject.has("notificationvalue")){
                        // notificationvalue holds the names that getNotificationSpannable later
                        // styles inside story. Each element must be a string, or the cast throws.
                        // Values are appended to the list the new Notification already holds.
                        val  notificationValueArray = notificationObject.optJSONArray("notificationvalue")
                        val  valueSize = notificationValueArray.length()
                        for(j in 0 until valueSize) {
                            notification.notificationvalue.add(notificationValueArray.get(j) as String)
                        }
                    }
                    if(notificationObject.has("notifiid")){
                        notification.notificationid = notificationObject.optString("notifiid")
                    }

                    notifications.add(notification)
                }
            }
        }

       // Second pass. First filter the items, then build the flat list: HEADER rows carry only a
       // label, and NOTIFICATION rows carry only the item.
       var notificationsViewModels = ArrayList<NotificationViewModel>()
        var notificationsList = ArrayList<Notification>()
        // Instagram media notifications are left out of the list; with instagram = true (the
        // Instagram publishing tab) they are the only ones kept
        for(item in notifications){
            // Only Instagram items of type IGMedia count as media notifications. Items with the
            // same type on other channels go to the main list.
            if((item.channel == "instagram" && item.type == "IGMedia") == instagram){
                notificationsList.add(item)
            }
        }
        // time holds the label of the most recent header. Starting from an empty string means the
        // first item opens a header, unless its own label is empty.
        var time=""
        for(item in notificationsList){
                // Grouping compares each item only with the one before it, so items must arrive in
                // time order. Example: labels Today, Today, Yesterday give HEADER Today, item,
                // item, HEADER Yesterday, item. Labels Today, Yesterday, Today give three headers.
                val notTime = DateUtil().getPrettyTimeDifferenceString(item.time.toLong())
                if(time != notTime){
                    time = notTime
                    val model = NotificationViewModel(NotificationViewModel.HEADER, null, notTime)
                    notificationsViewModels.add(model)
                    val notModel = NotificationViewModel(NotificationViewModel.NOTIFICATION, item, null)
                    notificationsViewModels.add(notModel)
                }else {
                    val notModel = NotificationViewModel(NotificationViewModel.NOTIFICATION, item, null)
                    notificationsViewModels.add(notModel)

                }
        }

        // Called once, with a list that may be empty, after both passes finish.
        onSuccess(notificationsViewModels)
    }

    /**
     * Makes each name in notification.notificationvalue semibold inside ss, in the theme text
     * colour and without underline. Offsets are looked up in notification.story, so ss must hold
     * the same text as story for the spans to fall on the names. Spans are added to ss in place
     * and the same object is returned. A null notification returns ss unchanged.
     */
    fun getNotificationSpannable(notification : Notification?, ctx : Context, ss : Spannable) : Spannable{
        if(notification != null){
            for(item in notification.notificationvalue){
                var name = item
                // The @ form is used when story contains it, so the span also covers the @. This
                // contains check is case-sensitive, while the search below ignores case. Example:
                // story "Ann mentioned @bob" with value "bob" gives name "@bob", start 14 and end
                // 18.
                if(notification.story.contains("@"+name)){
                    name = "@"+name
                }
                // Only the first case-insensitive match gets a span, so a repeated name is styled
                // once. When there is no match, indexOf returns -1. Example: "bob" not found gives
                // start -1 and end 2.
                val literalStart = notification.story.lowercase(Locale.getDefault()).indexOf(name.lowercase(Locale.getDefault()))
                val literalEnd = literalStart + name.length
                // ClickableSpan is used only for its drawing hook. updateDrawState reads the font
                // and colour from ctx each time the text is drawn.
                val clickableSpan = object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        ds.color = ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault)
                    }

                    override fun onClick(textView: View) {
                        // The span only styles the name; clicks are ignored
                    }
                }
                // A negative start, or an end past the text length, makes setSpan throw. The catch
                // logs the error and moves on to the next name, so one missing name does not stop
                // the others from being styled.
                try {
                    ss.setSpan(clickableSpan, literalStart, literalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    MLog.e("SPANNABLE", e.toString())
                }
            }
        }
        return ss
    }

    /**
     * Same styling as getNotificationSpannable, but for a single name, network_author_name,
     * searched in content instead of a story field. ss must hold content's text. No @ prefix is
     * handled here.
     */
    fun  getPublishNotificationSpannable(content : String, notification : PublishReminderNetworkData?, ctx : Context, ss : Spannable) : Spannable{
        if(notification != null){
            val name = notification.network_author_name
            // Finds the first match, ignoring case. If the author name is not in content, start is
            // -1, the setSpan below throws and is logged, and ss comes back without a span.
            val literalStart = content.lowercase(Locale.getDefault()).indexOf(name.lowercase(Locale.getDefault()))
                val literalEnd = literalStart + name.length
                val clickableSpan = object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
                        ds.color = ThemeManager.getColorByThemeAttr(ctx, R.attr.textColor, R.color.textColorDefault)
                    }

                    override fun onClick(textView: View) {
                        // The span only styles the name; clicks are ignored
                    }
                }
                // The catch keeps the method returning ss even when the offsets fall outside the
                // text.
                try {
                    ss.setSpan(clickableSpan, literalStart, literalEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    MLog.e("SPANNABLE", e.toString())
                }
        }
        return ss
    }

    /**
     * Parses a page of reminders, with their networks, into PublishReminderNotificationData. Each
     * one is then wrapped in a NOTIFICATION view model that carries the page offset and a
     * relative-time label. Unlike getNotifications, no HEADER rows are made and the list is
     * returned directly. Everything runs inside one try. View models are built only after all
     * entries parse, so an exception while parsing is printed and an empty list is returned.
     */
    fun getPublishReminderNotifications(response: String, previousTimeHeader: String = ""): ArrayList<PublishNotificationReminderViewModel>{
        var notificationList = ArrayList<PublishReminderNotificationData>()
        var publishNotificationsViewModels = ArrayList<PublishNotificationReminderViewModel>()
        // -1 stands for a response without offset. The same value goes into every view model on
        // this page.
        var offset = -1
        try{
            val jsonObject = JSONObject(response)
            if(jsonObject.has("data")) {
                val dataArray = jsonObject.getJSONArray("data")
                val notificationsArraySize = dataArray.length()
                for (i in 0 until notificationsArraySize) {
                    val data = dataArray.get(i) as JSONObject
                    val notification = PublishReminderNotificationData()
                    // Missing fields fall back to -1 or an empty string. created_time, however, is
                    // passed to toLong twice: for formattedtime here and for the label below. A
                    // missing or non-numeric created_time therefore throws and ends the parse.
                    notification.notification_type = data.optInt("notification_type", -1)
                    notification.created_time = data.optString("created_time", "")
                    // getScheduledPostTimeString needs a Context. It comes from
                    // ApplicationSingleton.mContext, which must be set before this method runs; if
                    // it is null, the !! throws inside the try.
                    notification.formattedtime = DateUtil().getScheduledPostTimeString(data.optString("created_time").toLong(), ApplicationSingleton.mContext!!)
                    notification.reference_id = data.optString("reference_id", "")
                    notification.notification_id = data.optString("notification_id", "")
                    notification.created_by = data.optString("created_by", "")
                    // A missing networks key gives an empty array, so the notification has no
                    // networks instead of failing.
                    val networksList = data.optJSONArray("networks") ?: JSONArray()
                    for (j in 0 until networksList.length()) {
                        val network = networksList.get(j) as JSONObject
                        val networkData = PublishReminderNetworkData()
                        networkData.mappingId = network.optString("mappingId", "")
                        networkData.read_staus = network.optInt("read_staus", -1)
                        networkData.published_status = network.optInt("published_status", -1)
                        networkData.network = network.optInt("network", -1)
                        networkData.network_author_name = network.optString("network_author_name", "")
                        networkData.network_author_picture = network.optString("network_author_picture", "")
                        // Each network copies its parent's notification_type, so a network row can
                        // be handled without its parent.
                        networkData.notificationType = notification.notification_type
                        notification.networks.add(networkData)
                    }
                    notificationList.add(notification)
                }
            }
            if(jsonObject.has("offset")){
                // getInt throws if offset is present but not numeric, and the catch then returns
                // an empty list.
                offset = jsonObject.getInt("offset")
            }
            // Built in a second loop, after offset has been read, so every model gets the page's
            // offset.
            for(notification in notificationList) {
                val prettyTimeString = DateUtil().getPrettyTimeDifferenceString(notification.created_time.toLong())
                val publishNotificationReminderViewModel = PublishNotificationReminderViewModel(
                        PublishNotificationReminderViewModel.NOTIFICATION,
                        notification,
                        offset,
                        prettyTimeString
                )
                publishNotificationsViewModels.add(publishNotificationReminderViewModel)
            }

        }catch (e : Exception){
            e.printStackTrace()
        }
        return publishNotificationsViewModels
    }

    /**
     * Reads the caption and media of one reminder into a ManualPostData. data and caption are
     * required: getJSONObject and getString throw when either is missing, the catch prints the
     * error and an empty detail object is returned. An exception later in the media loops returns
     * the detail with the media added up to that point.
     */
    fun getPublishReminderNotificationDetail(response: String): ManualPostData {
        var detailData = ManualPostData()
        try{
            val jsonObject = JSONObject(response)
            val data = jsonObject.getJSONObject("data")
            detailData.caption = data.getString("caption")
            // The media array takes precedence; imagesArray and videoArray are read only when
            // media is absent.
            if(data.has("media")){
                val medias = data.optJSONArray("media")
                val count = medias.length()
                for (i in 0 until count) {
                    val socialMedia = SocialMedia()
                    val media = medias.get(i) as JSONObject
                    if (media.has("attachmentid")) {
                        socialMedia.attachmentid = media.optString("attachmentid")
                    }
                    if (media.has("dimension")) {
                        socialMedia.dimension = media.optString("dimension")
                    }
                    if (media.has("imgid")) {
                        socialMedia.src = media.optString("imgid")
                    }
                    // url is read after imgid, so when both exist src ends up as url.
                    if (media.has("url")) {
                        socialMedia.src = media.optString("url")
                    }
                    if (media.has("ispriority")) {
                        socialMedia.ispriority = media.optBoolean("ispriority", false)
                    }
                    if (media.has("name")) {
                        socialMedia.name = media.optString("name")
                    }
                    if (media.has("size")) {
                        socialMedia.size = media.optString("size")
                    }
                    if (media.has("caption")) {
                        socialMedia.caption = media.optString("caption")
                    }
                    if (media.has("duration")) {
                        socialMedia.duration = media.optString("duration")
                    }
                    // type 2 marks a video, and any other number gives FILE_ID. Without a type
                    // key, TYPE keeps the SocialMedia default. optInt returns 0 for a value that
                    // is not a number, and 0 counts as FILE_ID.
                    if (media.has("type")) {
                        val typeValue = media.optInt("type")
                        if (typeValue == 2) {
                            socialMedia.TYPE = MediaTypes.VIDEO
                        } else {
                            socialMedia.TYPE = MediaTypes.FILE_ID
                        }
                        if (typeValue == 2) {

                            // Thumbnails are read only for videos, and each one is tagged
                            // SUGGESTED_IMAGE.
                            val thumbnails = media.optJSONArray("video_thumbnails")
                            if (thumbnails != null) {
                                val thumbnailsSize = thumbnails.length()
                                for (j in 0 until thumbnailsSize) {
                                    // Each thumbnail has its own try. A malformed entry is
                                    // skipped, while the other thumbnails and the media item
                                    // itself are still added.
                                    try {
                                        val videoThumbnailModel = VideoThumbnailModel()
                                        videoThumbnailModel.type = VideoThumbnailModel.SUGGESTED_IMAGE
                                        val thumbnail = thumbnails.get(j) as JSONObject
                                        if (thumbnail.has("attachmentid")) {
                                            videoThumbnailModel.thumbnailId = thumbnail.optString("attachmentid")
                                        }
                                        if (thumbnail.has("dimension")) {
                                            videoThumbnailModel.dimension = thumbnail.optString("dimension")
                                        }
                                        if (thumbnail.has("imgid")) {
                                            videoThumbnailModel.thumbnailSrc = thumbnail.optString("imgid")
                                        }
                                        if (thumbnail.has("size")) {
                                            videoThumbnailModel.size = thumbnail.optString("size")
                                        }
                                        // As with media, url replaces imgid in thumbnailSrc when
                                        // both are present.
                                        if (thumbnail.has("url")) {
                                            videoThumbnailModel.thumbnailSrc = thumbnail.optString("url")
                                        }
                                        socialMedia.mediaThumb.add(videoThumbnailModel)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    detailData.medias.add(socialMedia)
                }
            }else {
                if (data.has("imagesArray")) {
                    val imagesArray = data.optJSONArray("imagesArray")
                    val count = imagesArray.length()
                    for (i in 0 until count) {
                        val socialMedia = SocialMedia()
                        val media = imagesArray.get(i) as JSONObject
                        if (media.has("attachmentid")) {
                            socialMedia.attachmentid = media.optString("attachmentid")
                        }
                        if (media.has("dimension")) {
                            socialMedia.dimension = media.optString("dimension")
                        }
                        if (media.has("imgid")) {
                            socialMedia.src = media.optString("imgid")
                        }
                        if (media.has("ispriority")) {
                            socialMedia.ispriority = media.optBoolean("ispriority", false)
                        }
                        if (media.has("name")) {
                            socialMedia.name = media.optString("name")
                        }
                        if (media.has("size")) {
                            socialMedia.size = media.optString("size")
                        }
                        if (media.has("caption")) {
                            socialMedia.caption = media.optString("caption")
                        }
                        // Items from imagesArray are always typed FILE_ID, with no type check.
                        socialMedia.TYPE = MediaTypes.FILE_ID
                        detailData.medias.add(socialMedia)
                    }
                }
                if (data.has("videoArray")) {
                    val videoArray = data.optJSONArray("videoArray")
                    val count = videoArray.length()
                    for (i in 0 until count) {
                        val socialMedia = SocialMedia()
                        val videoObject = videoArray.get(i) as JSONObject
                        if (videoObject.has("attachmentid")) {
                            socialMedia.attachmentid = videoObject.optString("attachmentid")
                        }
                        if (videoObject.has("dimension")) {
                            socialMedia.dimension = videoObject.optString("dimension")
                        }
                        if (videoObject.has("url")) {
                            socialMedia.src = videoObject.optString("url")
                        }
                        if (videoObject.has("name")) {
                            socialMedia.name = videoObject.optString("name")
                        }
                        if (videoObject.has("size")) {
                            socialMedia.size = videoObject.optString("size")
                        }
                        // media_type keeps the type as text; the check below compares it with the
                        // string "2".
                        if (videoObject.has("type")) {
                            socialMedia.media_type = videoObject.optString("type")
                        }
                        if (videoObject.has("format")) {
                            socialMedia.format = videoObject.optString("format")
                        }
                        if (videoObject.has("duration")) {
                            socialMedia.duration = videoObject.optString("duration")
                        }
                        socialMedia.TYPE = MediaTypes.VIDEO
                        // Only entries whose type text is exactly "2" are added. Entries with no
                        // type, or any other type, are parsed and then dropped.
                        if (socialMedia.media_type == "2") {
                            detailData.medias.add(socialMedia)
                        }
                    }
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        return detailData
    }

    /**
     * Builds a ManualPostData from a notification payload: the top-level draft fields plus media,
     * read by the same rules as getPublishReminderNotificationDetail. There is no try here, so
     * malformed JSON or a failed cast throws to the caller. When data is missing or is not an
     * object, every field keeps its default and an empty detail is returned.
     */
    fun getInstagramNotificationData(jsonData: String): ManualPostData {
        var detailData = ManualPostData()
        var jsonObject = JSONObject(jsonData)
        if(jsonObject.has("data")){
          // optJSONObject gives null when data is not an object, which is why each field below
          // also tests data != null.
          val data = jsonObject.optJSONObject("data")
            if(data != null && data.has("drafttime")){
                detailData.drafttime = data.optString("drafttime")
            }
            if(data != null && data.has("fileid")){
                detailData.fileid = data.optString("fileid")
            }
            if(data != null && data.has("image_url")){
                detailData.imageurl = data.optString("image_url")
            }
            if(data != null && data.has("message")){
                detailData.message = data.optString("message")
            }
            if(data != null && data.has("portalid")){
                detailData.portalid = data.optString("portalid")
            }
            if(data != null && data.has("prid")){
                detailData.prid = data.optString("prid")
            }
            if(data != null && data.has("profile_pic")){
                detailData.profilepic = data.optString("profile_pic")
            }
            if(data != null && data.has("screen_name")){
                detailData.screenname = data.optString("screen_name")
            }
            if(data != null && data.has("type")){
                detailData.type = data.optString("type")
            }
            // Media handling matches getPublishReminderNotificationDetail: media takes precedence
            // over imagesArray and videoArray, url replaces imgid, and type 2 marks a video with
            // thumbnails.
            if(data != null && data.has("media")) {
                val medias = data.optJSONArray("media")
                val count = medias.length()
                for(i in 0 until count){
                    val socialMedia = SocialMedia()
                    val media = medias.get(i) as JSONObject
                    if (media.has("attachmentid")) {
                        socialMedia.attachmentid = media.optString("attachmentid")
                    }
                    if (media.has("dimension")) {
                        socialMedia.dimension = media.optString("dimension")
                    }
                    if (media.has("imgid")) {
                        socialMedia.src = media.optString("imgid")
                    }
                    if (media.has("url")) {
                        socialMedia.src = media.optString("url")
                    }
                    if (media.has("ispriority")) {
                        socialMedia.ispriority = media.optBoolean("ispriority", false)
                    }
                    if (media.has("name")) {
                        socialMedia.name = media.optString("name")
                    }
                    if (media.has("size")) {
                        socialMedia.size = media.optString("size")
                    }
                    if (media.has("caption")) {
                        socialMedia.caption = media.optString("caption")
                    }
                    if (media.has("duration")) {
                        socialMedia.duration = media.optString("duration")
                    }
                    if (media.has("type")) {
                        val typeValue = media.optInt("type")
                        if (typeValue == 2) {
                            socialMedia.TYPE = MediaTypes.VIDEO
                        } else {
                            socialMedia.TYPE = MediaTypes.FILE_ID
                        }
                        if (typeValue == 2) {
                            val thumbnails = media.optJSONArray("video_thumbnails")
                            if (thumbnails != null) {
                                val thumbnailsSize = thumbnails.length()
                                for (j in 0 until thumbnailsSize) {
                                    try {
                                        val videoThumbnailModel = VideoThumbnailModel()
                                        videoThumbnailModel.type = VideoThumbnailModel.SUGGESTED_IMAGE
                                        val thumbnail = thumbnails.get(j) as JSONObject
                                        if (thumbnail.has("attachmentid")) {
                                            videoThumbnailModel.thumbnailId = thumbnail.optString("attachmentid")
                                        }
                                        if (thumbnail.has("dimension")) {
                                            videoThumbnailModel.dimension = thumbnail.optString("dimension")
                                        }
                                        if (thumbnail.has("imgid")) {
                                            videoThumbnailModel.thumbnailSrc = thumbnail.optString("imgid")
                                        }
                                        if (thumbnail.has("size")) {
                                            videoThumbnailModel.size = thumbnail.optString("size")
                                        }
                                        if (thumbnail.has("url")) {
                                            videoThumbnailModel.thumbnailSrc = thumbnail.optString("url")
                                        }
                                        socialMedia.mediaThumb.add(videoThumbnailModel)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                    detailData.medias.add(socialMedia)
                }
            }else{
                if (data != null && data.has("imagesArray")) {
                    val imagesArray = data.optJSONArray("imagesArray")
                    val count = imagesArray.length()
                    for (i in 0 until count) {
                        val socialMedia = SocialMedia()
                        val media = imagesArray.get(i) as JSONObject
                        if (media.has("attachmentid")) {
                            socialMedia.attachmentid = media.optString("attachmentid")
                        }
                        if (media.has("dimension")) {
                            socialMedia.dimension = media.optString("dimension")
                        }
                        if (media.has("imgid")) {
                            socialMedia.src = media.optString("imgid")
                        }
                        if (media.has("ispriority")) {
                            socialMedia.ispriority = media.optBoolean("ispriority", false)
                        }
                        if (media.has("name")) {
                            socialMedia.name = media.optString("name")
                        }
                        if (media.has("size")) {
                            socialMedia.size = media.optString("size")
                        }
                        if (media.has("caption")) {
                            socialMedia.caption = media.optString("caption")
                        }
                        socialMedia.TYPE = MediaTypes.FILE_ID
                        detailData.medias.add(socialMedia)
                    }
                }
                // Unlike the reminder detail parser, videoArray entries here also read ispriority
                // and caption.
                if (data != null && data.has("videoArray")) {
                    val videoArray = data.optJSONArray("videoArray")
                    val count = videoArray.length()
                    for (i in 0 until count) {
                        val socialMedia = SocialMedia()
                        val videoObject = videoArray.get(i) as JSONObject
                        if (videoObject.has("attachmentid")) {
                            socialMedia.attachmentid = videoObject.optString("attachmentid")
                        }
                        if (videoObject.has("dimension")) {
                            socialMedia.dimension = videoObject.optString("dimension")
                        }
                        if (videoObject.has("url")) {
                            socialMedia.src = videoObject.optString("url")
                        }
                        if (videoObject.has("ispriority")) {
                            socialMedia.ispriority = videoObject.optBoolean("ispriority", false)
                        }
                        if (videoObject.has("name")) {
                            socialMedia.name = videoObject.optString("name")
                        }
                        if (videoObject.has("size")) {
                            socialMedia.size = videoObject.optString("size")
                        }
                        if (videoObject.has("caption")) {
                            socialMedia.caption = videoObject.optString("caption")
                        }
                        if (videoObject.has("type")) {
                            socialMedia.media_type = videoObject.optString("type")
                        }
                        if (videoObject.has("format")) {
                            socialMedia.format = videoObject.optString("format")
                        }
                        if (videoObject.has("duration")) {
                            socialMedia.duration = videoObject.optString("duration")
                        }
                        socialMedia.TYPE = MediaTypes.VIDEO
                        // As in the reminder detail parser, only entries whose type text is "2"
                        // are added; all others are dropped.
                        if (socialMedia.media_type == "2") {
                            detailData.medias.add(socialMedia)
                        }
                    }
                }
            }
        }

        return detailData;
    }

    /**
     * Parses a page of team notifications from data.ntfnlist, saves the next-page cursor on
     * presenter, and passes on view models whose time headers continue from those already in
     * presenter.teamNotificationList. The presenter is both read and written, so each later page
     * depends on the list and cursor left by the pages before it. As in getNotifications, a null
     * or empty jsonData gives an empty list, and malformed JSON throws before onSuccess runs.
     */
    fun getTeamNotifications(
        jsonData: String?,
        onSuccess: (ArrayList<NotificationViewModel>) -> Unit,
        presenter: TeamNotificationsPresenterImpl
    ) {
        val notifications = ArrayList<Notification>()
        var time = ""
        if(jsonData !=null && jsonData.length>0) {
            val jsonObject = JSONObject(jsonData)
            if(jsonObject.has("data")){
                // A data value that is not an object, or an ntfnlist that is not an array, becomes
                // an empty container, so the page yields no items instead of failing.
                val  dataObject = jsonObject.optJSONObject("data") ?: JSONObject()
                if (dataObject.has("ntfnlist")) {
                    val  notificationsArray = dataObject.optJSONArray("ntfnlist") ?: JSONArray()
                    val  size = notificationsArray.length()
                    for(i in 0 until size) {
                        val notificationObject = notificationsArray.get(i) as JSONObject
                        val notification = Notification()
                        // Keys are read in a fixed order that later steps rely on: brandId comes
                        // before the aowner lookup, and actor_name and brandName come before the
                        // title builds the story.
                        if(notificationObject.has("ap_associateid")){
                            notification.post_id = notificationObject.optString("ap_associateid")
                        }
                        if(notificationObject.has("time")){
                            notification.time = notificationObject.optString("time")
                            // time must be numeric for toLong here and again in the grouping loop
                            // below.
                            notification.formattedtime = DateUtil().getTimeAlone(notificationObject.optString("time").toLong())
                        }
                        if(notificationObject.has("ap_prId")){
                            notification.brandId = notificationObject.optString("ap_prId")
                        }
                        if(notificationObject.has("ap_spaceid")){
                            notification.portalId = notificationObject.optString("ap_spaceid")
                        }
                        if(notificationObject.has("skey")){
                            notification.sKey = notificationObject.optString("skey")
                        }
                        if(notificationObject.has("Feed.fdk")){
                            notification.fdk = notificationObject.optString("Feed.fdk")
                        }
                        if(notificationObject.has("isread")){
                            notification.isRead = notificationObject.optBoolean("isread")
                        }
                        if(notificationObject.has("aowner")){
                            // actor is the first token of aowner after splitting on spaces and
                            // colons. Example: "abc:def ghi" splits into abc, def and ghi, so
                            // actor is "abc". split always returns at least one element, so the
                            // empty fallback is never used.
                            var actor = notificationObject.optString("aowner").split(" ",":").firstOrNull() ?: ""
                            notification.actor = actor
                            // Looks up the brand using the brandId read above; without ap_prId,
                            // brandId keeps its default. Needs ApplicationSingleton.mContext to be
                            // set.
                            val brand = SessionManager(ApplicationSingleton.mContext!!).getCurrentBrand(notification.brandId)
                            // actor_name is set only when a brand user with a matching zuid has a
                            // non-empty name; otherwise it keeps its default.
                            val user = brand.usersList.find { it.zuid == notification.actor }
                            if(user != null){
                                if(user.name.isNotEmpty()){
                                    notification.actor_name = user.name
                                }
                            }
                        }
                        if(notificationObject.has("ap_brandName")){
                            notification.brandName = notificationObject.optString("ap_brandName")
                        }
                        if(notificationObject.has("title")){
                            // story is built here instead of being read from the payload. Example:
                            // actor_name "Ann", title "commented" and brandName "Sales" give "Ann
                            // commented in Sales". If actor_name is empty, the story starts with a
                            // space.
                            notification.story = "${notification.actor_name} ${notificationObject.optString("title")} in ${notification.brandName}"
                        }
                        if(notificationObject.has("ap_commentType")){
                            notification.actiontype = notificationObject.optString("ap_commentType")
                        }
                        if(notificationObject.has("ap_statusType")){
                            notification.type = notificationObject.optString("ap_statusType")
                        }
                        notifications.add(notification)
                    }
                }
                // The cursor is reset to an empty string when the page has none. It is left
                // unchanged when jsonData is empty or has no data key.
                if(dataObject.has("cursor")){
                    presenter.cursor = dataObject.optString("cursor")
                }else {
                    presenter.cursor = ""
                }
            }
        }

        var notificationsViewModels = ArrayList<NotificationViewModel>()
        // Continue from the last header already shown so it is not repeated
        if(presenter.teamNotificationList.size > 0){
            // findLast searches from the end, so time takes the label of the newest header shown
            // so far. Example: the list ends under Today and this page's first item is also Today,
            // so that item is appended without a new header.
            val lastItem = presenter.teamNotificationList.findLast { it.type == NotificationViewModel.HEADER }
            if(lastItem != null) {
                if (lastItem.headerData != null) {
                    time = lastItem.headerData!!
                }
            }
        }
        // The same neighbour comparison as in getNotifications, except that the starting label
        // comes from the presenter's list.
        for(item in notifications){
                val notTime = DateUtil().getPrettyTimeDifferenceString(item.time.toLong())
                if(time != notTime){
                    time = notTime
                    val model = NotificationViewModel(NotificationViewModel.HEADER, null, notTime)
                    notificationsViewModels.add(model)
                    val notModel = NotificationViewModel(NotificationViewModel.NOTIFICATION, item, null)
                    notificationsViewModels.add(notModel)
                }else {
                    val notModel = NotificationViewModel(NotificationViewModel.NOTIFICATION, item, null)
                    notificationsViewModels.add(notModel)

                }
        }

        // The presenter's cursor has already been updated when onSuccess runs.
        onSuccess(notificationsViewModels)
    }

}
