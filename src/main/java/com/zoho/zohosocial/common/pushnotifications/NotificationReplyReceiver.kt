/*
 * Handles the broadcast sent when a user acts on a social-network notification. It reads the
 * notification's details from the intent extras and any typed text from RemoteInput. Every
 * notification type is only logged, except the Twitter reply type: once ParamCheck allows it, the
 * typed text is posted as a comment through IAMUtil and the shared OkHttp client. When that
 * asynchronous call gets a response, a confirmation is posted under the same notification ID. On
 * Android O and later, getNotificationChannel supplies the channel for that confirmation, keyed by
 * the notification type.
 */
package com.zoho.zohosocial.common.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException

class NotificationReplyReceiver : BroadcastReceiver() {
    /**
     * Used as the log tag for failures in onReceive and passed, with the method name, to
     * IAMUtil.makeApiRequest.
     */
    val TAG = "NotificationReplyReceiver"

    companion object {
        /**
         * Inside onReceive, locals with the same names as KEY_REPLY and CHANNEL_ID are read from
         * the extras, so these constants are shadowed there and the RemoteInput key comes from the
         * intent.
         */
        const val KEY_REPLY = "key_reply"
        const val CHANNEL_NAME = "Network Notifications"
        /**
         * Matches the literal channel ID given to the pre-O builder in onResponse.
         */
        const val CHANNEL_ID = "5901"
        /**
         * Held in the companion, so one OkHttpClient taken from ApiCalls is shared by every
         * receiver instance and is created the first time the companion is used.
         */
        var client: OkHttpClient = ApiCalls().myClient
    }

    /**
     * Nothing runs when context is null, and a null intent gives null extras, so the body is
     * skipped as well. Only the synchronous work sits inside the try; the OkHttp callback runs
     * later on another thread, so exceptions thrown there are not caught here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        if (context != null) {
            try {
                val remoteInput: Bundle? =
                    if (intent != null) RemoteInput.getResultsFromIntent(intent) else null
                val args: Bundle? = if (intent != null) intent.extras else null
                if (args != null) {
                    // getInt returns 0 when NOTIFICATION_ID is absent, and this value is reused as
                    // the ID of the confirmation notification.
                    val NOTIFICATION_ID = args.getInt("NOTIFICATION_ID")
                    val CHANNEL_ID = args.getString("CHANNEL_ID")
                    val NOTIFICATION_TYPE = args.getString("NOTIFICATION_TYPE")
                    // The key under which RemoteInput holds the typed text is read from the extras
                    // rather than taken from the companion constant of the same name.
                    val KEY_REPLY = args.getString("KEY_REPLY")
                    val BRAND_ID = args.getString("BRAND_ID")
                    val PORTAL_ID = args.getString("PORTAL_ID")
                    // The value stored under "ZUID" is kept as IAM_TOKEN and sent as the zuid
                    // query parameter.
                    val IAM_TOKEN = args.getString("ZUID")
                    val POST_ID = args.getString("POST_ID")
                    // Calling toString on the nullable result turns a missing RemoteInput bundle
                    // or key into the text "null" rather than a null reference.
                    val reply = remoteInput?.getCharSequence(KEY_REPLY).toString()

                    // Each type except TW_REPLY only logs the ID, channel and type; a type that
                    // matches none of the branches does nothing.
                    if (NOTIFICATION_TYPE == NetworkNotificationConstants.FB_POST_BY_OTHERS) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.FB_COMMENTS) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.FB_MESSAGES) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.FB_LIKES) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.TW_MENTIONS) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.TW_MESSAGES) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.TW_RETWEETS) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.TW_LIKES) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.TW_REPLY) {
                        // ParamCheck.canMakeCall decides from the brand, portal, token, reply,
                        // post and context whether the request goes ahead; when it returns false,
                        // no call is made and no confirmation appears.
                        if (ParamCheck.canMakeCall(BRAND_ID, PORTAL_ID, IAM_TOKEN, reply, POST_ID, context)) {
                            // Build here is the app's own class, not android.os.Build. The values
                            // are joined as they are: for example, POST_ID "123", IAM_TOKEN "Z",
                            // PORTAL_ID "P" and BRAND_ID "B" give the base domain followed by
                            // "/directapi/twitter/123/comments?prcode=ZR&zuid=Z&portal_id=P&brand_id=B".
                            val url = Build(context).getBaseDomain() +
                                    "/directapi/twitter/" +
                                    POST_ID +
                                    "/comments?prcode=ZR&zuid=" +
                                    IAM_TOKEN +
                                    "&portal_id=" +
                                    PORTAL_ID +
                                    "&brand_id=" +
                                    BRAND_ID

                            // The first lambda receives a request builder as it and sends the
                            // request. The second lambda is left empty.
                            IAMUtil.makeApiRequest(
                                context,
                                TAG,
                                "onReceive",
                                url,
                                {
                                    // FormBody form-encodes each value. The reply is sent as
                                    // message, add_dm_link as false, and exclude_reply_user_ids as
                                    // an empty field.
                                    val formBody = FormBody.Builder()
                                        .add("message", reply)
                                        .add("add_dm_link", "false")
                                        .add("exclude_reply_user_ids", "")
                                        .build()

                                    // post sets the method and body on the supplied builder.
                                    // OkHttp's build requires a URL, so the builder must already
                                    // carry one, and the log prints it.
                                    val request = it.post(formBody).build()
                                    MLog.e("LINK INFO URL", request.url.toString())


                                    // enqueue returns at once and runs the callback on an OkHttp
                                    // worker thread, possibly after onReceive has already
                                    // returned.
                                    client.newCall(request)
                                        .enqueue(object : Callback {
                                            override fun onFailure(call: Call, e: IOException) {
                                            }

                                            // Runs for every response received, whatever its HTTP
                                            // status. The body is read in full as a string and is
                                            // used only for the log.
                                            override fun onResponse(call: Call, response: Response) {
                                                val result = response.body?.string()
                                                MLog.e("TWITTER REPLY ACTION", result)
                                                val notificationManager =
                                                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                                // android.os.Build is written out in full because
                                                // Build is imported from the app's package. From O
                                                // on, a channel is required, so one is created for
                                                // the type; creating a channel whose ID already
                                                // exists updates its name and description instead of
                                                // adding another.
                                                val builder: NotificationCompat.Builder =
                                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                        val channel = getNotificationChannel(
                                                            NOTIFICATION_TYPE ?: ""
                                                        )
                                                        notificationManager.createNotificationChannel(
                                                            channel
                                                        )
                                                        NotificationCompat.Builder(
                                                            context,
                                                            channel.id
                                                        )
                                                            .setSmallIcon(R.drawable.ic_social_icon)
                                                    } else {
                                                        // Before O, the channel ID given to the builder has
                                                        // no effect on how the notification is shown; this
                                                        // literal matches CHANNEL_ID.
                                                        NotificationCompat.Builder(
                                                            context,
                                                            "5901"
                                                        )
                                                            .setSmallIcon(R.drawable.ic_social_icon)
                                                    }
                                                builder.setContentTitle("Replied successfully")
                                                // Posting under the NOTIFICATION_ID from the extras
                                                // replaces any notification this app already shows
                                                // under that ID with the "Replied successfully" one.
                                                notificationManager.notify(NOTIFICATION_ID, builder.build())
                                            }
                                        })
                                },
                                {

                                }
                            )
                        }
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.GP_COMMENTS) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.GP_PLUSONE) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.IN_COMMENTS) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    } else if (NOTIFICATION_TYPE == NetworkNotificationConstants.IN_MESSAGES) {
                        MLog.e("DATA", NOTIFICATION_ID.toString() + " " + CHANNEL_ID + " " + NOTIFICATION_TYPE)
                    }
                }
            } catch (e: Exception) {
                // Exceptions raised before the request is enqueued are printed and logged, and the
                // broadcast ends without changing any notification.
                e.printStackTrace()
                MLog.e(TAG, e.toString())
            }
        }
    }

    /**
     * Starts from a generic high-importance channel whose ID is the type string, and swaps it for
     * a named channel when the type matches a known constant. Only FB_POST_BY_OTHERS and TW_REPLY
     * also get a description. Because the ID is the type, each notification type gets its own
     * channel, which users can control separately. NotificationChannel needs API 26, and the only
     * call shown sits inside the SDK_INT >= O check.
     */
    fun getNotificationChannel(type : String = "") : NotificationChannel {
        var channel = NotificationChannel(type, "Network Notifications", NotificationManager.IMPORTANCE_HIGH)

        if (type == NetworkNotificationConstants.FB_POST_BY_OTHERS) {
            channel = NotificationChannel(
                type,
                "Facebook - Posts by others",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Notifications for posts posted by others on your linked Facebook account"
        } else if (type == NetworkNotificationConstants.FB_COMMENTS) {
            channel = NotificationChannel(
                type,
                "Facebook - Comments",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.FB_MESSAGES) {
            channel = NotificationChannel(
                type,
                "Facebook - Messages",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.FB_LIKES) {
            channel = NotificationChannel(
                type,
                "Facebook - Likes",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.TW_MENTIONS) {
            channel = NotificationChannel(
                type,
                "Twitter - Mentions",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.TW_MESSAGES) {
            channel = NotificationChannel(
                type,
                "Twitter - Messages",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.TW_RETWEETS) {
            channel = NotificationChannel(
                type,
                "Twitter - Retweets",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.TW_LIKES) {
            channel = NotificationChannel(
                type,
                "Twitter - Likes",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.TW_REPLY) {
            channel = NotificationChannel(
                type,
                "Twitter - Replies",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Notifications when people replies to your tweet on your linked Twitter account"
        } else if (type == NetworkNotificationConstants.GP_COMMENTS) {
            channel = NotificationChannel(
                type,
                "Google+ - Comments",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.GP_PLUSONE) {
            channel = NotificationChannel(
                type,
                "Google+ - Plus Ones",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.IN_COMMENTS) {
            channel = NotificationChannel(
                type,
                "Instagram - Comments",
                NotificationManager.IMPORTANCE_HIGH
            )
        } else if (type == NetworkNotificationConstants.IN_MESSAGES) {
            channel = NotificationChannel(
                type,
                "Instagram - Messages",
                NotificationManager.IMPORTANCE_HIGH
            )
        }
        // A type that matches no branch returns the generic channel, whose name equals
        // CHANNEL_NAME.
        return channel
    }
}
