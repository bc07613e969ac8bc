/*
 * Builds the endpoint URL strings for the app's REST calls from two base domains and three session
 * identifiers. The identifiers brand_id, portal_id and zuid are fetched from SessionManager lazily
 * and then cached for the life of the instance, while baseURL and baseURLV2 are read once at
 * construction. Each method joins these with a path and query string; baseURL routes usually carry
 * prcode=ZR with zuid and portal_id, and baseURLV2 routes usually carry only brand_id. Methods
 * taking an optional HashMap pass the finished URL to URLUtil.createURLFormat for extra
 * parameters, or return it unchanged when the map is null.
 */
package com.zoho.zohosocial.common.utils.network.data

import android.content.Context

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.urlEncodeUTF8
import com.zoho.zohosocial.common.utils.network.api.URLUtil

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap

import com.zoho.zohosocial.common.utils.data.SessionManager

import org.json.JSONObject

/**
 * Every method returns a String and keeps no state beyond the fields below, so the same instance
 * can be reused for any number of calls.
 */
class URLConstants(ctx: Context) {
    // Session values are read on first use
    val brand_id: String by lazy {
        SessionManager(ctx).getCurrentBrandId()
    }
    val portal_id: String by lazy {
        SessionManager(ctx).getCurrentPortalId()
    }
    val zuid: String by lazy {
        SessionManager(ctx).getCurrentZuid()
    }
    /**
     * Both domains are read eagerly, unlike the session values, and as vars they can be
     * reassigned; every method reads them at call time, so a reassignment affects all later URLs.
     */
    var baseURL: String = Build(ctx).getBaseDomain()
    var baseURLV2: String = Build(ctx).getNewBaseDomain()

    fun portals(): String {
        // Only zuid is added here; neither portal_id nor brand_id is read, so calling this does
        // not trigger their lazy lookups.
        return baseURL + "/portals?prcode=ZR&zuid=" + zuid
    }

    fun getNotification(notificationid: String?): String {
        // The id is the only encoded part; URLEncoder.encode needs a non-null string and throws
        // NullPointerException for null, even though the parameter type allows it.
        return (baseURL + "/brands/" + brand_id + "/notifications?prcode=ZR&zuid="
                + zuid + "&portal_id=" + portal_id + "&id=" + URLEncoder.encode(notificationid, "UTF-8"))
    }

    fun postFile(): String {
        // Carries brand_id, whereas getFile below identifies the file by file_id and sends no
        // brand_id.
        return (baseURL + "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id)
    }

    fun getFile(fileId: String): String {
        // fileId is appended as given, without encoding.
        return (baseURL + "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&file_id=" + fileId)
    }

    /**
     * The cast to HashMap<String, String> is unchecked because of type erasure, so value types are
     * not verified here; the same holds for every cast of this kind below.
     */
    fun getPublishNotificationReminder(hashMap: HashMap<String, *>): String {
        val url =
            baseURL + "/brands/" + brand_id + "/publish/notifications?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id

        return URLUtil.createURLFormat(url, hashMap as HashMap<String, String>)
    }

    /**
     * Produces exactly the same base URL as putNotificationMarkAsRead; only the caller's map and
     * request differ.
     */
    fun getInstagramNotification(hashMap: HashMap<String, *>): String {
        val url =
            baseURL + "/brands/" + brand_id + "/notifications?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id

        return URLUtil.createURLFormat(url, hashMap as HashMap<String, String>)
    }

    /**
     * Same parameters as getPublishNotificationReminder but with the notificationdetail path.
     */
    fun getPublishNotificationReminderDetail(hashMap: HashMap<String, *>): String {
        val url =
            baseURL + "/brands/" + brand_id + "/publish/notificationdetail?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id

        return URLUtil.createURLFormat(url, hashMap as HashMap<String, String>)
    }

    fun putNotificationMarkAsRead(hashMap: HashMap<String, *>): String {
        val url =
            baseURL + "/brands/" + brand_id + "/notifications?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id

        return URLUtil.createURLFormat(url, hashMap as HashMap<String, String>)
    }

    /**
     * Uses the V2 domain yet still sends prcode and zuid, and no portal_id or brand_id.
     */
    fun getWMSDomainDetail(hashMap: HashMap<String, *>): String {
        val url = baseURLV2 + "/wms?prcode=ZR&zuid="+zuid

        return URLUtil.createURLFormat(url, hashMap as HashMap<String, String>)
    }

    /**
     * With a null map this returns the same string as postReply, getReplies and postReplies for
     * the same network and comment.
     */
    fun getRepliesFromDirectAPI(
        networkString: String,
        commentID: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        val url =
            baseURL + "/directapi/" + networkString + "/" + commentID + "/replies?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id
        return if (hashMap != null)
            URLUtil.createURLFormat(url, hashMap as java.util.HashMap<String, String>) else url
    }

    fun postReplyLike(networkString: String, commentID: String): String {
        return baseURL + "/directapi/" + networkString + "/" + commentID + "/likes?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id
    }

    fun postReply(networkString: String, commentID: String): String {
        return baseURL + "/directapi/" + networkString + "/" + commentID + "/replies?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id
    }

    /**
     * The comment id goes after /replies/ here, whereas postReply and postReplyLike put it before
     * the action segment.
     */
    fun deleteReply(networkString: String, commentID: String): String {
        return baseURL + "/directapi/" + networkString + "/replies/" + commentID + "?prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id
    }

    fun getInsights(
        postID: String,
        network: Int
    ): String {
        // No prcode, zuid or portal_id; network is the integer network code inserted as its
        // decimal text.
        return "$baseURLV2/posts/${postID}/insights?brand_id=${brand_id}&network=${network}"
    }

    fun getReelsInsights(
        postID: String,
        network: Int
    ): String {
        return "$baseURLV2/reels/${postID}/insights?brand_id=${brand_id}&network=${network}"
    }

    fun getStoryInsights(
        postID: String,
        network: Int
    ): String {
        return  "$baseURLV2/stories/${postID}/insights?brand_id=${brand_id}&network=${network}"
    }

    fun getLinkPreview(url: String): String {
        // The url is appended unencoded, so any & or = inside it become part of this query string;
        // callers pass an already encoded value when it has such characters.
        return baseURLV2 + "/linkpreview?url=" + url
    }

    fun exportInsight(postID: String): String {
        // The only route here with no query string at all; the post id alone identifies the
        // export.
        return baseURLV2 + "/post/export/" + postID
    }

    fun getFirstComment(
        network: Int,
        postID: String
    ): String {
        // brand_id appears both in the path and again as a query parameter.
        return baseURL + "/brands/" + brand_id + "/firstcomment?network=" + network + "&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&post_id=" + postID
    }

    fun deleteFirstComment(
        id: String,
        postID: String
    ): String {
        // Same route as getFirstComment, but the comment id takes the place of the network
        // parameter.
        return baseURL + "/brands/" + brand_id + "/firstcomment?id=" + id + "&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&brand_id=" + brand_id + "&post_id=" + postID
    }

    fun deleteConversationMessage(
        network: String,
        conversationID: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        // The V2 message routes put the network name in the path and start the query with
        // brand_id.
        val url =
            baseURLV2 + "/" + network + "/messages/" + conversationID + "?brand_id=" + brand_id
        return if (hashMap != null)
            URLUtil.createURLFormat(url, hashMap as java.util.HashMap<String, String>) else url
    }


    fun getMentionsV2(
        cursor: String? = "",
        network: Int,
        limit: Int = 10
    ): String {
        // A null or empty cursor adds no cursor parameter. A non-empty one is encoded, so "a b"
        // becomes "&cursor=a+b".
        val cursor = if (!cursor.isNullOrEmpty()) "&cursor=${
            URLEncoder
                .encode(
                    cursor,
                    StandardCharsets.UTF_8.toString()
                )
        }" else null
        // The elvis turns a null cursor into nothing, so with cursor "" and network 1 the result
        // ends "&network=1&limit=10" with no cursor parameter.
        return "$baseURLV2/mentions?brand_id=${brand_id}&network=${network}&limit=${limit}${cursor ?: ""}"
    }


    fun getBoards(networkString: String): String {
        return "$baseURL/directapi/$networkString/boards?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
    }

    /**
     * Unlike getMentionsV2, the cursor is appended unencoded and is always present, even when
     * empty.
     */
    fun reLoadBoards(networkString: String, cursor: String): String {
        return "$baseURL/directapi/$networkString/boards?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&cursor=$cursor"
    }

    /**
     * Returns the same string as getBoards; the request made with it decides between listing and
     * creating.
     */
    fun createBoard(networkString: String): String {
        return "$baseURL/directapi/$networkString/boards?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
    }

    fun deleteBoard(networkString: String, boardId: String): String {
        return "$baseURL/directapi/$networkString/boards/$boardId?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
    }

    fun getUsers(network: Int, searchKey: String): String {
        // searchKey is inserted unencoded, so spaces or & in it change the query string.
        return "$baseURL/brands/$brand_id/usersearch?network=$network&searchstring=$searchKey&prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
    }


    fun postFeaturePropChange(key: String, value: String): String {
        // key and value are appended raw at the end of the query.
        return "$baseURL/brands/$brand_id/featurepropchange?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&key=$key&value=$value"
    }


    fun getMessagesStatus(networkList: String): String {
        // networkList is sent as one parameter value, so the caller formats any list it contains.
        return "$baseURLV2/all/messages?brand_id=$brand_id&route=status&network_list=$networkList"
    }

    fun getConversationV2(
        network: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        // limit=10 and route=conversations are fixed; paging or filters come only through the map.
        val url =
            "$baseURLV2/$network/messages?brand_id=$brand_id&limit=10&route=conversations"

        return if (hashMap != null)
            URLUtil.createURLFormat(url, hashMap as java.util.HashMap<String, String>) else url
    }

    fun getMessagesV2(
        network: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        val url =
            "$baseURLV2/$network/messages?brand_id=$brand_id"

        return if (hashMap != null)
            URLUtil.createURLFormat(url, hashMap as java.util.HashMap<String, String>) else url
    }

    fun mobileRegister(): String {
        // Needs all three session values, so the session must be set before this is built.
        return "$baseURL/mobile/register?prcode=ZR&zuid=$zuid&brand_id=$brand_id&portal_id=$portal_id"
    }

    fun getInstallationID(): String {
        // Reads no session value, so it can be built before a brand, portal or user is known.
        return "$baseURL/mobile/instalationid?prcode=ZR"
    }

    fun getBrandDetail(brandId: String): String {
        // Uses the brandId argument rather than the current brand, so details of any brand can be
        // fetched; fields fixes which sections come back.
        return "$baseURL/brands/$brandId?prcode=ZR&zuid=$zuid&portal_id=$portal_id&fields=users,plan,permissions"
    }

    fun getHashtagGroupUrl(): String {
        // Same route as hashtagGroupBaseUrl plus a fixed limit of 10.
        return "$baseURLV2/hashtag?brand_id=$brand_id&limit=10";
    }

    fun hashtagGroupBaseUrl(): String {
        return "$baseURLV2/hashtag?brand_id=$brand_id";
    }

    fun deleteHashtagGroupUrl(hashtagId: String): String {
        // hashtagId is appended unencoded.
        return "$baseURLV2/hashtag?brand_id=$brand_id&hashtag_id=" + hashtagId;
    }

    fun getLocationUrl(
        network: String,
        searchKey: String,
        brandId: String? = null
    ): String {
        // The local brand_id shadows the property, so a passed brandId replaces the current brand
        // in both the path and the query.
        val brand_id = brandId ?: this.brand_id

        // The search key is wrapped as JSON before encoding, so "Paris" becomes {"query":"Paris"}
        // and is sent as location=%7B%22query%22%3A%22Paris%22%7D.
        val jsonObject = JSONObject()
        jsonObject.put("query", searchKey)
        return "$baseURL/brands/$brand_id/geolocation?network=$network&prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&location=" + URLEncoder.encode(
            jsonObject.toString(),
            "UTF-8"
        );
    }

    fun postMessageDirectAPI(
        network: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        // brand_id appears as a path segment after the network and again in the query.
        val url =
            "$baseURL/directapi/$network/$brand_id/messages?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
        return if (hashMap != null) URLUtil.createURLFormat(
            url,
            hashMap as HashMap<String, String>
        ) else url
    }

    fun getMastodonConfiguration(serverName: String): String {
        // serverName is appended unencoded.
        return "$baseURLV2/mastodon/validation?servername=" + serverName;
    }

    fun postLike(
        network: String,
        postID: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        // The optional map is applied as in the other direct API routes; a null map returns the
        // URL unchanged.
        val url =
            "$baseURL/directapi/$network/$postID/likes?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
        return if (hashMap != null) URLUtil.createURLFormat(
            url,
            hashMap as HashMap<String, String>
        ) else url
    }

    fun postShare(
        network: String,
        postID: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        // Same shape as postLike with the share segment.
        val url =
            "$baseURL/directapi/$network/$postID/share?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
        return if (hashMap != null) URLUtil.createURLFormat(
            url,
            hashMap as HashMap<String, String>
        ) else url
    }


    fun postBoost(
        network: String,
        postID: String
    ): String {
        // Unlike postLike and postShare, this takes no map, so the URL is always returned as
        // built.
        return "$baseURL/directapi/$network/$postID/boosts?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

    }

    fun getReplies(
        network: String,
        commentID: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        // getReplies and postReplies build identical strings; only the request sent with them
        // differs.
        val url =
            "$baseURL/directapi/$network/$commentID/replies?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

        return if (hashMap != null) URLUtil.createURLFormat(
            url,
            hashMap as HashMap<String, String>
        ) else url
    }

    fun postReplies(
        network: String,
        commentID: String,
        hashMap: HashMap<String, *>? = null
    ): String {
        val url =
            "$baseURL/directapi/$network/$commentID/replies?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"

        return if (hashMap != null) URLUtil.createURLFormat(
            url,
            hashMap as HashMap<String, String>
        ) else url
    }

    fun getRedisValueForUploadId(uploadId: String): String {
        // The upload id is passed as the key parameter of the rproperty route.
        return "$baseURL/brands/$brand_id/rproperty?key=$uploadId&zuid=$zuid&prcode=ZR&portal_id=$portal_id"
    }

    //getBrandHealthV2
    fun getBrandHealthV2(days: String = "29"): String {
        // days is a string, defaulting to "29", and is inserted into noOfDays as given.
        return "$baseURLV2/brandhealth?brand_id=$brand_id&noOfDays=$days"
    }

    fun getApproversList(userId: String): String {
        // Same route as addApprovers; action=approverslist is the only difference.
        return "$baseURLV2/approval/newpost?brand_id=$brand_id&action=approverslist&userid=$userId"
    }

    fun addApprovers(userId: String): String {
        return "$baseURLV2/approval/newpost?brand_id=$brand_id&userid=$userId"
    }

    fun updateApprovalPostComment(
        postId: String,
        ownerZuId: String,
        comment: String,
        userIndex: String
    ): String {
        // An empty userIndex drops the userIndex parameter entirely; comment and userIndex are
        // encoded, but postId and ownerZuId are not, and commentType is fixed at 3.
        return if (userIndex.isNotEmpty()) {
            (baseURL + "/brands/" + brand_id + "/posts/" + postId
                    + "?action_type=approvals&action=add&prcode=ZR&ownerZuid=" + ownerZuId + "&portal_id=" + portal_id + "&commentType=3"
                    + "&brand_id=" + brand_id + "&approvalComments=" + URLEncoder.encode(
                comment,
                "UTF-8"
            ) + "&zuid=" + zuid + "&userIndex=" + URLEncoder.encode(
                userIndex,
                "UTF-8"
            ))
        } else {
            (baseURL + "/brands/" + brand_id + "/posts/" + postId
                    + "?action_type=approvals&action=add&prcode=ZR&ownerZuid=" + ownerZuId + "&portal_id=" + portal_id + "&commentType=3"
                    + "&brand_id=" + brand_id + "&approvalComments=" + URLEncoder.encode(
                comment,
                "UTF-8"
            ) + "&zuid=" + zuid)
        }
    }

    fun rejectPost(
        postId: String,
        approvalStatusType: Int,
        ownerZuId: String,
        comment: String,
        userIndex: String
    ): String {
        // Like updateApprovalPostComment but with commentType=2 and a statusType; here userIndex
        // is appended without encoding.
        return if (userIndex.isNotEmpty()) {
            (baseURL + "/brands/" + brand_id + "/posts/" + postId
                    + "?action_type=approvals&action=add&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&commentType=2"
                    + "&statusType=" + approvalStatusType + "&brand_id=" + brand_id  + "&ownerZuid=" + ownerZuId
                    + "&approvalComments=" + URLEncoder.encode(
                comment,
                "UTF-8"
            ) + "&userIndex=" + userIndex)
        } else {
            (baseURL + "/brands/" + brand_id + "/posts/" + postId
                    + "?action_type=approvals&action=add&prcode=ZR&zuid=" + zuid
                    + "&portal_id=" + portal_id + "&commentType=2&statusType=" + approvalStatusType + "&brand_id="

                    + brand_id + "&ownerZuid=" + ownerZuId +
                    "&approvalComments=" + URLEncoder.encode(comment, "UTF-8"))
        }
    }

    fun statusChange(
        postId: String,
        approvalStatusType: Int
    ): String {
        // The same approvals route with no comment, owner or user index, so only the status type
        // changes.
        return (baseURL + "/brands/" + brand_id + "/posts/" + postId
                + "?action_type=approvals&action=add&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id + "&commentType=2"
                + "&statusType=" + approvalStatusType + "&brand_id=" + brand_id)

    }

    fun approvePost(
        postId: String,
        approvalStatusType: Int,
        scheduleType: String,
        isScheduleString: String
    ): String {
        // isScheduleString is appended raw right after brand_id, so it must begin with "&" (or be
        // empty) to form its own parameters rather than extend the brand id value.
        return (baseURL + "/brands/" + brand_id + "/posts/" + postId
                + "?action_type=approvals&action=approve&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id
                + "&commentType=2&statusType=" + approvalStatusType + "&type=" + scheduleType + "&brand_id=" + brand_id
                + isScheduleString)

    }

    fun approveandAddToQue(
        postId: String,
        approvalStatusType: Int,
        scheduleType: String
    ): String {
        // Fixed action=customq and schedule=true; unlike approvePost, no extra schedule string is
        // taken.
        return (baseURL + "/brands/" + brand_id + "/posts/" + postId
                + "?action_type=approvals&action=customq&prcode=ZR&zuid=" + zuid + "&portal_id=" + portal_id
                + "&commentType=2&statusType=" + approvalStatusType + "&type=" + scheduleType + "&brand_id=" + brand_id +
                "&schedule=true")
    }

    fun getTeamNotification(cursor: String = ""): String {
        // An empty cursor sends the first page; a non-empty one is appended unencoded as after;
        // both use a fixed limit of 40 and only PostApproval activity.
        if (cursor.isEmpty())
            return baseURL + "/brands/" + brand_id + "/notifications/team?limit=40&zuid=" + zuid +
                    "&portal_id=" + portal_id + "&prcode=ZR&activity_types=PostApproval"

        else
            return baseURL + "/brands/" + brand_id + "/notifications/team?limit=40&zuid=" + zuid +
                    "&portal_id=" + portal_id + "&prcode=ZR&activity_types=PostApproval&after=" + cursor
    }

    fun markAsReadForTeamNotification(sKey: String, fdk: String): String {
        // sKey and fdk are appended raw and identify the notification to mark.
        return baseURL + "/brands/" + brand_id + "/notifications/team/markasread?zuid=" + zuid +
                "&portal_id=" + portal_id + "&prcode=ZR&skey="+sKey+"&fdk="+fdk
    }

    fun getApprovalPostDetail(postId: String): String {
        // The from_calendar and isapproval flags are fixed, so this always asks for the approval
        // view of the post.
        return "$baseURL/brands/$brand_id/posts/$postId?action_type=postdetail&prcode=ZR&zuid=$zuid&portal_id=$portal_id&from_calendar=true&isapproval=true"
    }
    /**
     * mediaURL goes through urlEncodeUTF8, and type adds "&type=..." only when non-null; a null
     * type adds nothing.
     */
    fun getLinkedInMediaURL(mediaURL: String, type: String? = null): String {
        return "$baseURL/lnimage?prcode=ZR&zuid=${zuid}&portal_id=${portal_id}&brand_id=${brand_id}&url=${
            mediaURL.urlEncodeUTF8()}${type?.let { "&type=$type" } ?: ""}"
    }

    fun updateSettings(channelId: String, actionType: String): String {
        // channelId is concatenated last and unencoded; actionType selects what the settings
        // action does for that channel.
        return "$baseURL/brands/$brand_id/settings?prcode=ZR&zuid=$zuid&portal_id=$portal_id&device_type=mobile&type=notifications&brand_id=$brand_id&action=network_notification&action_type=$actionType&channel_id="+channelId
    }

    fun enableNotification(notificationType: String): String {
        // Unlike updateSettings, no brand_id query parameter is sent, only the one in the path.
        return "$baseURL/brands/$brand_id/settings?prcode=ZR&zuid=$zuid&portal_id=$portal_id&device_type=mobile&type=notifications&action=network_notification&enabled_notification_types="+notificationType
    }

    fun postDetails(network: String, postId: String,  hashMap: HashMap<String, *>? = null): String {
        // Carries network as a query parameter, which postAction below does not.
        val url = "$baseURL/brands/$brand_id/posts/$postId?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id&network=$network"
        return if (hashMap != null) URLUtil.createURLFormat(url,hashMap  as HashMap<String, String>) else url
    }
    fun postComment(network: String, postId: String, hashMap: HashMap<String, *>? = null): String {
        // Comments use the direct API route with the network name in the path.
        val url = "$baseURL/directapi/$network/$postId/comments?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
        return if (hashMap != null) URLUtil.createURLFormat(url,hashMap  as HashMap<String, String>) else url
    }

    fun postAction(postId: String,  hashMap: HashMap<String, *>? = null): String {
        // Same as postDetails without the network parameter; the map supplies the action details.
        val url = "$baseURL/brands/$brand_id/posts/$postId?prcode=ZR&zuid=$zuid&portal_id=$portal_id&brand_id=$brand_id"
        return if (hashMap != null) URLUtil.createURLFormat(url,hashMap  as HashMap<String, String>) else url
    }

    fun getTwitterUserDetails(profileId: String): String {
        // Sends only prcode and portal_id, with neither zuid nor brand_id, so the zuid and
        // brand_id lookups are not triggered.
        return "$baseURL/directapi/twitter/$profileId?prcode=ZR&portal_id=$portal_id"
    }

    fun getNewPostConfig(): String {
        // type=newpost is fixed; only brand_id varies.
        return "$baseURLV2/configuration?type=newpost&brand_id=$brand_id"
    }


}
