/*
 * Builds and posts the system notifications for social network events. Callers either pass text
 * and a picture URL to buildNetworkNotification, or call handlePost for a plain notification; both
 * paths end in a single notify call. From Android O on, each notification gets a channel chosen by
 * its type. It also carries a PNData extra on an intent that opens GettingReadyActivity, may get a
 * circular large icon, and gets an inline reply action for TW_REPLY. The user id and the OkHttp
 * client are read once, at construction.
 */
package com.zoho.zohosocial.common.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.login.view.GettingReadyActivity
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants

import kotlin.random.Random

import okhttp3.OkHttpClient

/**
 * ctx is used for system services, resources, intents and Glide, and construction reads the
 * session and builds the client right away.
 */
class MyMessagingInteractorImpl(var ctx: Context) {

    val TAG = "MyMessagingInteractorImpl"

    val zuid=SessionManager(ctx).getCurrentZuid()
    /**
     * LinkInfoRequestLambda enqueues its post lookups on this shared client.
     */
    val client: OkHttpClient = ApiCalls().getMyClient()
    val base_domain = Build(ctx).getBaseDomain()

    companion object{
        // Used as the channel id only below Android O; from O on, the notification type string is
        // the channel id.
        val CHANNEL_ID = "5901"
        val CHANNEL_NAME = "Network Notifications"
    }

    /**
     * The channel id is the type string itself, and the visible name gives the network and the
     * event. Unmatched types get the generic CHANNEL_NAME label but still their own id. Every
     * channel is IMPORTANCE_HIGH.
     */
    fun getNotificationChannel(type:String):NotificationChannel{
        if (type == NetworkNotificationConstants.FB_POST_BY_OTHERS){
            return NotificationChannel(type,"Facebook - Posts by others",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.FB_COMMENTS){
            return NotificationChannel(type,"Facebook - Comments",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.FB_MESSAGES){
            return NotificationChannel(type,"Facebook - Messages",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.FB_LIKES){
            return NotificationChannel(type,"Facebook - Likes",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.TW_MENTIONS){
            return NotificationChannel(type,"Twitter - Mentions",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.TW_MESSAGES){
            return NotificationChannel(type,"Twitter - Messages",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.TW_RETWEETS){
            return NotificationChannel(type,"Twitter - Retweets",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.TW_LIKES){
            return NotificationChannel(type,"Twitter - Likes",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.TW_REPLY){
            return NotificationChannel(type,"Twitter - Replies",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.GP_COMMENTS){
            return NotificationChannel(type,"Google+ - Comments",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.GP_PLUSONE){
            return NotificationChannel(type,"Google+ - Plus Ones",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.IN_COMMENTS){
            return NotificationChannel(type,"Instagram - Comments",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.IN_MESSAGES){
            return NotificationChannel(type,"Instagram - Messages",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.IN_STORY_PUBLISHING){
            return NotificationChannel(type,"Instagram - Story",NotificationManager.IMPORTANCE_HIGH)
        }else if(type == NetworkNotificationConstants.IN_VIDEO_PUBLISHING){
            return  NotificationChannel(type,"Instagram - Media",NotificationManager.IMPORTANCE_HIGH)
        }
        else return NotificationChannel(type, CHANNEL_NAME,NotificationManager.IMPORTANCE_HIGH)
    }

    /**
     * Posts a notification from push data alone, with empty text and no picture;
     * manualNotificationID ends up in PNData.manualNotificationId.
     */
    fun handlePost(network:Int, brandId: String, portalId: String, notificationTitle: String, notificationType: String, postId: String, notificationId: String,channelId: String,manualNotificationID:String="") {

        NetworkUtil.isConnected()
        buildNetworkNotification(
            network,
            notificationTitle,
            "",
            null,
            brandId,
            portalId,
            notificationType,
            postId,
            notificationId,
            channelId,
            manualNotificationID
        )

    }


    /**
     * Does nothing unless ParamCheck.canMakeCall accepts the title. mNId, mSenderId, mThreadId and
     * mProfileImgUrl only fill the PNData extra; a null userImage means no large icon.
     */
    @Suppress("DEPRECATION")
    fun buildNetworkNotification(network: Int, title: String, message: String, userImage: String?, brandId: String, portalId: String, notificationType: String, postId: String, nId: String, cId: String, mNId: String="",mSenderId:String="",mThreadId:String="", mProfileImgUrl: String="") {
        if (ParamCheck.canMakeCall(title)) {

            var profileName:String=""

            // Sender name sits between the last ":" and the message suffix
            try{
                val from="has sent you a message"
                val to=":"
                val sIndex = message.lastIndexOf(to)
                val fIndex = message.lastIndexOf(from)

                // For "Inbox: someone has sent you a message", sIndex is the colon and fIndex the
                // start of "has", giving " someone " with its spaces kept. If either marker is
                // missing, the name stays empty. If the last colon follows the suffix, substring
                // throws and the catch keeps it empty.
                if(sIndex!=-1&&fIndex!=-1){
                    profileName=message.substring(sIndex+1,fIndex)
                }

            }catch (e:Exception){
                e.printStackTrace()
            }
            val notificationManager =
                    ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A random id from 0 to 999 serves as both the notify id and the request code. A
            // second notification drawing the same number replaces the first one and overwrites
            // its pending intent extras.
            val notificationId = Random.nextInt(1000)
            // CLEAR_TASK with NEW_TASK starts GettingReadyActivity in a fresh task; PNData travels
            // under the key "PNDATA".
            val intent = Intent(ctx, GettingReadyActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            val pnData = PNData()
            pnData.brandId=brandId
            pnData.portalId=portalId
            pnData.notificationType=notificationType
            pnData.postId=postId
            pnData.notificationId=nId
            pnData.manualNotificationId=mNId
            pnData.channelId=cId
            pnData.network=network
            pnData.senderId=mSenderId
            pnData.threadId=mThreadId
            pnData.profileImgUrl=mProfileImgUrl
            pnData.profileName=profileName
            intent.putExtra("PNDATA", pnData)

            val pIntent = PendingIntent
                .getActivity(ctx, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notificationBuilder = when {
                // From Android O on, the channel must exist before the builder refers to it by id.
                android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O -> {
                    val channel = getNotificationChannel(notificationType)
                    notificationManager.createNotificationChannel(channel)

                    NotificationCompat.Builder(ctx, channel.id).setSmallIcon(R.drawable.ic_social_icon)
                }
                else -> {
                    NotificationCompat.Builder(ctx, CHANNEL_ID).setSmallIcon(R.drawable.ic_social_icon)
                }
            }
            notificationBuilder.setProgress(0, 0, false)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(message)
            // The defaults and PRIORITY_MAX act only below Android O; from O on, the channel's
            // importance governs.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            notificationBuilder.priority=NotificationCompat.PRIORITY_MAX
            val bigText = NotificationCompat.BigTextStyle()
            bigText.bigText(message)
            notificationBuilder.setStyle(bigText)
            notificationBuilder.setAutoCancel(true)
            // Round-trips the resolved color through hex: 0xFF1976D2 becomes "#ff1976d2" and
            // parses back to the same ARGB value.
            notificationBuilder.color = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(ctx, R.color.colorPrimary)))
            if (userImage != null) {
                try {
                    // http URLs become https before loading. get() blocks this thread until the
                    // circle-cropped bitmap is ready. Any load failure is caught, and the
                    // notification is then posted without a large icon.
                    notificationBuilder.setLargeIcon(Glide.with(ctx).asBitmap().load(userImage.replace("http://","https://")).apply(RequestOptions().circleCrop()).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            notificationBuilder.setContentIntent(pIntent)
            // An X reply can be answered from the shade: NotificationReplyReceiver posts the typed text.
            if (notificationType == NetworkNotificationConstants.TW_REPLY) {
                val replyIntent = Intent(ctx, NotificationReplyReceiver::class.java).putExtra("NOTIFICATION_ID", notificationId)
                    .putExtra("CHANNEL_ID", cId).putExtra("NOTIFICATION_TYPE", notificationType)
                    .putExtra("KEY_REPLY", NotificationReplyReceiver.KEY_REPLY).putExtra("BRAND_ID", brandId)
                    .putExtra("PORTAL_ID", portalId).putExtra("ZUID", zuid).putExtra("POST_ID", postId)
                // FLAG_MUTABLE lets the system add the typed RemoteInput text. It shares its
                // request code with the content intent, but as a broadcast it is a distinct
                // PendingIntent.
                val replyPending = PendingIntent.getBroadcast(ctx, notificationId, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                notificationBuilder.addAction(NotificationCompat.Action.Builder(R.drawable.ic_social_icon, "Reply", replyPending)
                    .addRemoteInput(RemoteInput.Builder(NotificationReplyReceiver.KEY_REPLY).setLabel("Reply").build()).build())
            }
            val manualNotification = notificationBuilder.build()

            notificationManager.notify(notificationId, manualNotification)
        }
    }

}
