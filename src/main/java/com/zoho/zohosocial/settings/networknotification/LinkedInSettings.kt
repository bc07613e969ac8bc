/*
 * Shows the LinkedIn page notification settings for the current brand: the channel's name and
 * picture, and one switch for LinkedIn messages. onCreateView inflates the binding and keeps the
 * context. onViewCreated loads the channel on an IO coroutine and posts its profile to the UI,
 * then works out the message switch's state from shared preferences and draws it. Toggling the
 * switch writes ON or OFF back under the messages key.
 */
package com.zoho.zohosocial.settings.networknotification

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentSettingsLinkedinpageBinding
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.model.NotificationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LinkedInSettings : Fragment() {

    lateinit var mBinding: FragmentSettingsLinkedinpageBinding
    lateinit var ctx: Context
    private var channelList: ArrayList<RChannel> = arrayListOf()
    private lateinit var pref: SharedPreferences
    /**
     * Starts as DISABLED and is overwritten in onViewCreated from the preference lists and then
     * savedState.
     */
    private var LINKEDIN_MESSAGES = NotificationState.DISABLED

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The context is kept for the coroutine, Glide and preference calls, which all run after
        // this method returns.
        ctx = inflater.context
        mBinding = FragmentSettingsLinkedinpageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load the LinkedIn page channel of the current brand off the main thread
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            channelList = SqlToModel(ctx).getChannelsList()
            val currentBrandId = SessionManager(ctx).currentBrandId
            val brandChannels = channelList.filter { it.brand_id == currentBrandId }
            var linkedInPageChannel = RChannel()
            // The loop keeps overwriting, so with several LinkedIn page channels in the brand the
            // last one wins, and with none the default RChannel() is shown.
            for (channel in brandChannels) {
                if (channel.network == NetworkObject.LINKEDIN_PAGE)
                    linkedInPageChannel = channel
            }

            // Views may only be changed on the main thread, so the profile update is passed to
            // RunOnUiThread instead of running on the IO coroutine.
            RunOnUiThread(ctx).safely {
                mBinding.linkedInPageUserName.text = linkedInPageChannel.profile_name
                // Glide crops the picture to a circle, shows a blank circle while loading and the
                // default user drawable if the load fails.
                Glide.with(ctx)
                    .load(linkedInPageChannel.profile_picture)
                    .apply(
                        RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user)

                    ).into(mBinding.inUserImage)
            }
        }

        // The listeners read pref only when they fire, so pref, which is assigned just below, must
        // be set before the switch first changes.
        updateViews()

        pref = PreferencesManager.customPrefs(ctx,
            "NETWORK_NOTIFICATION_PREFS"
        )

        // The stored value is a comma-separated list, so "a,b" splits to ["a","b"], and an empty
        // value splits to a single empty entry.
        val mEnabledNotifications = PreferencesManager.get<String>(
            pref,
            "ENABLED_NOTIFICATIONS", ""
        )!!.split(",")

        val mDisabledNotifications = PreferencesManager.get<String>(
            pref,
            "DIABLED_NOTIFICATIONS", ""
        )!!.split(",")


        // The enabled list is checked first, so a key in both lists counts as ON, and a key in
        // neither list is DISABLED.
        LINKEDIN_MESSAGES = when {
            mEnabledNotifications.contains(NetworkNotificationConstants.LINKEDIN_MESSAGES) -> NotificationState.ON
            mDisabledNotifications.contains(NetworkNotificationConstants.LINKEDIN_MESSAGES) -> NotificationState.OFF
            else -> NotificationState.DISABLED
        }
        // The state worked out from the lists is passed to savedState as its third argument, and
        // savedState's result replaces it.
        LINKEDIN_MESSAGES = savedState(pref, NetworkNotificationConstants.LINKEDIN_MESSAGES, LINKEDIN_MESSAGES)
        updateNotificationUI(LINKEDIN_MESSAGES, mBinding.lnMessagesFrame, mBinding.lnMessagesSwitch)

        mBinding.linkedInPageUserName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)


    }

    fun updateViews() {
        mBinding.lnMessagesSwitch.setOnClickListener {
            // A click flips the switch's checked state by hand.
            mBinding.lnMessagesSwitch.setChecked(!mBinding.lnMessagesSwitch.isChecked())
        }
        mBinding.lnMessagesSwitch.setOnCheckedChangeListener(object :
            CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                // Each change stores the string ON or OFF under the LINKEDIN_MESSAGES key, which
                // is the same key that onViewCreated passes to savedState.
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.LINKEDIN_MESSAGES,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }
        })

    }

    fun updateNotificationUI(notificationState: NotificationState, optionFrame: View, box: CustomCheckBox) {
        // DISABLED dims the row to half opacity and leaves the switch unchecked and disabled,
        // while OFF and ON keep full opacity and an enabled switch that is checked only for ON.
        val alpha: Float = when (notificationState) {
            NotificationState.DISABLED -> 0.5f
            else -> 1.0f
        }
        optionFrame.alpha = alpha
        box.setChecked((notificationState == NotificationState.ON))
        box.isEnabled = notificationState != NotificationState.DISABLED
    }

}
