/*
 * Shows and stores the Instagram notification switches for the current brand on a settings screen.
 * After the layout is inflated, onViewCreated starts an IO coroutine that loads the channels,
 * picks the brand's Instagram user channel and posts its name and picture to the UI thread.
 * Meanwhile, on the main thread, it wires the switch listeners and sets each option from
 * comma-separated enabled and disabled lists in a preferences file. The user's saved choice is
 * then laid over that through savedState. Flipping a switch writes an ON or OFF string back to the
 * same preferences under that option's key.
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
import com.zoho.zohosocial.databinding.FragmentSettingsInstagramBinding
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.model.NotificationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstagramSettings : Fragment() {

    private lateinit var mBinding: FragmentSettingsInstagramBinding
    lateinit var ctx: Context
    lateinit var pref: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentSettingsInstagramBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Channel loading runs off the main thread, so the name and image views are set only
        // inside the RunOnUiThread block.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            channelList = SqlToModel(ctx).getChannelsList()
            val sessionManager = SessionManager(ctx)
            val filterList = ArrayList<RChannel>()
            val active_id = sessionManager.currentBrandId
            // Only channels whose brand_id equals the session's current brand id are kept for the
            // Instagram lookup.
            for (channel in channelList)
                if (channel.brand_id == active_id)
                    filterList.add(channel)
            // Last Instagram channel of the current brand, or an empty one
            var channelData = RChannel()
            filterList.forEach {
                if (it.network == NetworkObject.INSTAGRAM_USER) {
                    channelData = it
                }
            }
            // The UI is updated even when no Instagram channel matched, in which case the values
            // come from an empty RChannel.
            RunOnUiThread(ctx).safely {
                mBinding.inUserName.text = channelData.profile_name
                Glide.with(ctx)
                    .load(channelData.profile_picture)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    )
                    .into(mBinding.inUserImage)
            }
        }
        // The listeners are installed before pref is assigned, but they read pref only when a
        // switch changes, and pref is set on the next line.
        updateViews()
        pref = PreferencesManager.customPrefs(ctx, "NETWORK_NOTIFICATION_PREFS")
        // Each list is one stored string split on commas, so a key that is not stored gives a list
        // holding only an empty string.
        val ENABLE = PreferencesManager.get(pref, "ENABLED_NOTIFICATIONS", "").split((","))
        val DISABLED = PreferencesManager.get(pref, "DIABLED_NOTIFICATIONS", "").split((","))


        // The enabled list wins over the disabled list, and an option in neither list is DISABLED.
        // For example, an IN_COMMENTS found only in the disabled list gives OFF here, and a saved
        // ON then turns it into ON.
        IN_COMMENTS = when {
            ENABLE.contains(NetworkNotificationConstants.IN_COMMENTS) -> {
                NotificationState.ON
            }
            DISABLED.contains(NetworkNotificationConstants.IN_COMMENTS) -> {
                NotificationState.OFF
            }
            else -> {
                NotificationState.DISABLED
            }
        }
        // A saved ON or OFF replaces the list-derived state, but a DISABLED option stays DISABLED.
        IN_COMMENTS = savedState(pref, NetworkNotificationConstants.IN_COMMENTS, IN_COMMENTS)
        updateNotificationUI(IN_COMMENTS, mBinding.igCommentsFrame, mBinding.igcommentsSwitch)

        IN_MESSAGES = when {
            ENABLE.contains(NetworkNotificationConstants.IN_MESSAGES) -> {
                NotificationState.ON
            }
            DISABLED.contains(NetworkNotificationConstants.IN_MESSAGES) -> {
                NotificationState.OFF
            }
            else -> {
                NotificationState.DISABLED
            }
        }
        IN_MESSAGES = savedState(pref, NetworkNotificationConstants.IN_MESSAGES, IN_MESSAGES)
        updateNotificationUI(IN_MESSAGES, mBinding.igMessagesFrame, mBinding.igMessagesSwitch)
        mBinding.inUserName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.commentsLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * A click on a switch flips its checked state, and each checked change stores ON or OFF under
     * that option's key, where savedState reads it the next time the screen is created.
     */
    fun updateViews() {

        mBinding.igcommentsSwitch.setOnClickListener {
            mBinding.igcommentsSwitch.setChecked(!mBinding.igcommentsSwitch.isChecked())
        }
        mBinding.igMessagesSwitch.setOnClickListener {
            mBinding.igMessagesSwitch.setChecked(!mBinding.igMessagesSwitch.isChecked())
        }

        mBinding.igcommentsSwitch.setOnCheckedChangeListener(object :
            CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: View,
                isChecked: Boolean,
            ) {
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.IN_COMMENTS,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }

        })

        mBinding.igMessagesSwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(
                buttonView: View,
                isChecked: Boolean
            ) {
                PreferencesManager.set(pref, NetworkNotificationConstants.IN_MESSAGES, if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF)
            }
        })
    }

    var channelList = ArrayList<RChannel>()
    /**
     * These hold DISABLED until onViewCreated works out the real state of each option.
     */
    private var IN_COMMENTS = NotificationState.DISABLED
    private var IN_MESSAGES = NotificationState.DISABLED

    /**
     * DISABLED dims the frame to half opacity and leaves the box unchecked and disabled. OFF gives
     * full opacity with an unchecked box that is enabled, and ON gives a checked box that is
     * enabled.
     */
    fun updateNotificationUI(
        notificationState: NotificationState,
        optionFrame: View,
        box: CustomCheckBox
    ) {
        optionFrame.alpha = when (notificationState) {
            NotificationState.DISABLED -> 0.5f
            else -> {
                1.0f
            }
        }
        box.setChecked(notificationState == NotificationState.ON)
        box.isEnabled = notificationState != NotificationState.DISABLED
    }
}

/**
 * The state an option shows: the user's saved ON/OFF choice for [key], else [state] as the
 * channel lists give it. A DISABLED option stays disabled whatever was saved.
 */
internal fun savedState(pref: SharedPreferences, key: String, state: NotificationState): NotificationState {
    if (state == NotificationState.DISABLED) return state
    // Any stored value other than ON or OFF, including the default returned for a missing key,
    // keeps the state from the lists.
    return when (PreferencesManager.get(pref, key, "")) {
        NetworkNotificationConstants.ON -> NotificationState.ON
        NetworkNotificationConstants.OFF -> NotificationState.OFF
        else -> state
    }
}
