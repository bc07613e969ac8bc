/*
 * Turns the HTTP response for a notified post into a system notification. OkHttp calls onResponse
 * with the lookup result. A parser chosen by notificationType reads the body, and the text and
 * picture URL from the first parsed item go to MyMessagingInteractorImpl.buildNetworkNotification
 * together with the identifiers this callback was built with. A parsing failure falls back to a
 * notification with only the title, while a failed request is only logged.
 */
package com.zoho.zohosocial.common.pushnotifications

import com.zoho.zohosocial.common.data.socialnetworksdata.FacebookParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.InstagramParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.TwitterParsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class LinkInfoCallback(private val network: Int, private val notificationType: String, private val interactor: MyMessagingInteractorImpl, private val notificationTitle: String, private val brandId: String, private val portalId: String, private val postId: String, private val notificationId: String, private val channelId: String) : Callback {
    /**
     * When the request itself fails, no notification is posted; the error is only logged under the
     * network number.
     */
    override fun onFailure(call: Call, e: IOException) {
        MLog.e(network.toString(), e.toString())
    }

    override fun onResponse(call: Call, response: Response) {
        // string() consumes the body, so it is read once here and reused below; a missing body
        // yields null.
        val responseString = response.body?.string()

        MLog.e(network.toString(), responseString)
        try {
            // Each branch uses only the first parsed item, so an empty result throws on index 0
            // and ends in the catch below.
            when (notificationType) {
                NetworkNotificationConstants.FB_POST_BY_OTHERS, NetworkNotificationConstants.FB_LIKES, NetworkNotificationConstants.FB_COMMENTS -> {
                    val posts = FacebookParsers.getSingleFacebookPost(responseString)
                    val posttitle = posts[0].data?.facebookPost?.message ?:""
                    val profilePic = posts[0].data?.facebookPost?.full_picture
                    interactor.buildNetworkNotification(network, notificationTitle, posttitle, profilePic, brandId, portalId, notificationType, postId, notificationId, channelId)
                }
                NetworkNotificationConstants.TW_RETWEETS, NetworkNotificationConstants.TW_REPLY, NetworkNotificationConstants.TW_MENTIONS, NetworkNotificationConstants.TW_LIKES -> {
                    // A null body becomes an empty string for this parser. The text comes from
                    // full_text and the picture from the author's profile_image_url_https.
                    val post = TwitterParsers.getSingleTweet(responseString ?: "")
                    MLog.e("TWREPLY", post.toString())

                    interactor.buildNetworkNotification(network, notificationTitle, post.posts[0].full_text, post.posts[0].user.profile_image_url_https, brandId, portalId, notificationType, postId, notificationId, channelId)
                }
                NetworkNotificationConstants.IN_COMMENTS -> {
                    val data = InstagramParsers.getSingleInstagramPost(responseString)
                    val message = data[0].data?.instagramPost?.caption_text ?: ""
                    val profilePic = data[0].data?.instagramPost?.user_profile_picture
                    interactor.buildNetworkNotification(network, notificationTitle, message, profilePic, brandId, portalId, notificationType, postId, notificationId, channelId)
                }
                NetworkNotificationConstants.IN_DIRECT_PUBLISHING, NetworkNotificationConstants.IN_VIDEO_PUBLISHING, NetworkNotificationConstants.IN_STORY_PUBLISHING -> {
                    // The publishing types use a separate parser that returns the message and
                    // profile picture directly, not a list.
                    val notificationData = InstagramParsers.getInstagramNotificationData(responseString)
                    interactor.buildNetworkNotification(network, notificationTitle, notificationData.message, notificationData.profilepic, brandId, portalId, notificationType, postId, notificationId, channelId)
                }
                else -> interactor.buildNetworkNotification(network, notificationTitle, "", null, brandId, portalId, notificationType, postId, notificationId, channelId)
            }
        } catch (e: Exception) {
            // Any parse or index failure still posts a notification, with the title only, empty
            // text and no picture.
            e.printStackTrace()
            interactor.buildNetworkNotification(network, notificationTitle, "", null, brandId, portalId, notificationType, postId, notificationId, channelId)
        }
    }
}
