/*
 * Shows a local notification for approval-post events: buildTeamNotification packs the event
 * details into a PNData, attaches it to an intent that opens GettingReadyActivity, and posts a
 * high-importance notification titled with the given text. On Android O and later it first
 * registers a channel from getNotificationChannel, whose id is the notification type, so each
 * event type gets its own named channel; older versions use the fixed CHANNEL_ID. Session, client
 * and domain values are read from the context when the object is built.
 */
package com.zoho.zohosocial.common.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.login.view.GettingReadyActivity
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalCommentType

import kotlin.random.Random

import okhttp3.OkHttpClient

class TeamMessagingInteractorImpl(var ctx: Context) {

    val TAG = "MyMessagingInteractorImpl"
    val zuid = SessionManager(ctx).getCurrentZuid()
    val client: OkHttpClient = ApiCalls().getMyClient()
    val base_domain = Build(ctx).getBaseDomain()

    /**
     * This channel id is passed to the builder only below Android O, where channels do not exist.
     */
    companion object {
        val CHANNEL_ID = "5902"
    }

    /**
     * Maps a numeric type string to a channel whose id is that same string. A type that matches no
     * ApprovalCommentType case gets a blank name, and a non-numeric string makes toInt throw
     * NumberFormatException.
     */
    fun getNotificationChannel(type: String ): NotificationChannel {
        when(type.toInt()){
            ApprovalCommentType.SENT_FOR_APPROVAL ->{
                return NotificationChannel(type, "Approval Post - sent for approval", NotificationManager.IMPORTANCE_HIGH)
            }
            ApprovalCommentType.APPROVAL_STATUS_CHANGE ->{
                return NotificationChannel(type, "Approval Post - status change", NotificationManager.IMPORTANCE_HIGH)
            }
            ApprovalCommentType.APPROVAL_POST_COMMENT ->{
                return NotificationChannel(type, "Approval Post - comment by others", NotificationManager.IMPORTANCE_HIGH)
            }
            ApprovalCommentType.APPROVAL_POST_CONTENT_EDITED ->{
                return NotificationChannel(type, "Approval Post - content edited", NotificationManager.IMPORTANCE_HIGH)
            }
            ApprovalCommentType.APPROVAL_POST_DRAFTED ->{
                return NotificationChannel(type, "Approval Post - drafted", NotificationManager.IMPORTANCE_HIGH)
            }
        }
        return NotificationChannel(type," ", NotificationManager.IMPORTANCE_HIGH)
    }

    fun buildTeamNotification(
        title: String,
        brandId: String,
        portalId: String,
        notificationType: String,
        postId: String,
        showActivity: Boolean = false,
        statusType: String = ""
    ) {
        // Nothing is shown unless ParamCheck.canMakeCall accepts the title.
        if(ParamCheck.canMakeCall(title)){
            val notificationManager =
                ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Picks an id in 0..999 that serves as both the notification id and the PendingIntent
            // request code; a repeated id replaces the earlier notification.
            val notificationId = Random.nextInt(1000)
            val intent = Intent(ctx, GettingReadyActivity::class.java)
            // Tapping the notification starts GettingReadyActivity as the root of a fresh task,
            // clearing whatever task was there before.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("PNDATA", PNData().also {
                it.brandId = brandId
                it.portalId = portalId
                it.notificationType = notificationType
                it.postId = postId
                it.showActivity = showActivity
                it.statusType = statusType
            })
            // If a matching PendingIntent already exists, FLAG_UPDATE_CURRENT swaps in the new
            // PNData extras; FLAG_IMMUTABLE stops the receiver from altering the intent.
            val pendingIntent = PendingIntent.getActivity(
                ctx,
                notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationBuilder: NotificationCompat.Builder
            // check for versions
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val notificationChannel: NotificationChannel = getNotificationChannel(notificationType)
                notificationManager.createNotificationChannel(notificationChannel)
                notificationBuilder =
                    NotificationCompat.Builder(ctx, notificationChannel.id)
                        .setSmallIcon(R.drawable.ic_social_icon)

            } else {
                notificationBuilder =
                    NotificationCompat.Builder(ctx, CHANNEL_ID).setSmallIcon(R.drawable.ic_social_icon)
            }
            val colorId = ContextCompat.getColor(ctx, R.color.colorPrimary)
            // Clears any progress bar; auto-cancel dismisses the notification once it is tapped.
            notificationBuilder.setProgress(0, 0, false)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setAutoCancel(true)
            // Rebuilds the color from its ARGB hex form, so 0xFF2196F3 becomes "#ff2196f3" and
            // parses back to the same int.
            notificationBuilder.color = Color.parseColor("#" + Integer.toHexString(colorId))
            notificationBuilder.setContentIntent(pendingIntent)
            notificationManager.notify(notificationId, notificationBuilder.build())
        }

    }
}
