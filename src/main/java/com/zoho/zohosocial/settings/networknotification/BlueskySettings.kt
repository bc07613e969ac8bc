/*
 * Shows the current brand's Bluesky account and six per-type notification switches (mentions,
 * messages, reposts, follow, likes, reply), and persists each switch change to a shared
 * preferences file. onCreateView inflates the binding and keeps the context. onViewCreated then
 * loads the account's name and picture on an IO coroutine, while on the main thread it installs
 * the switch listeners, opens the preferences and sets each row's state. Each state comes from two
 * comma-separated preference lists, and the savedState result then replaces it.
 * updateNotificationUI turns each state into the row's opacity, checked flag and enabled flag.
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
import com.zoho.zohosocial.databinding.FragmentSettingsBlueskyBinding
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.model.NotificationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlueskySettings : Fragment() {
    /**
     * Taken from the inflater in onCreateView. The fragment lifecycle runs that before
     * onViewCreated, so both lateinit fields are set by the time they are read.
     */
    lateinit var ctx: Context
    lateinit var mBinding: FragmentSettingsBlueskyBinding
    private lateinit var pref: SharedPreferences
    /**
     * Replaced as a whole on the IO coroutine, so the empty initial list is only a placeholder
     * until the database read finishes.
     */
    private var channelList: java.util.ArrayList<RChannel> = java.util.ArrayList()

    /**
     * Each field holds one of three states: ON, OFF or DISABLED. They start as DISABLED and are
     * recomputed in onViewCreated before the matching switch is drawn.
     */
    private var BLUESKY_MENTIONS = NotificationState.DISABLED
    private var BLUESKY_MESSAGES = NotificationState.DISABLED
    private var BLUESKY_REPOSTS = NotificationState.DISABLED
    private var BLUESKY_FOLLOW = NotificationState.DISABLED
    private var BLUESKY_LIKES = NotificationState.DISABLED
    private var BLUESKY_REPLY = NotificationState.DISABLED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored here because the coroutine and every helper below use this context, not
        // requireContext().
        ctx = inflater.context
        mBinding = FragmentSettingsBlueskyBinding.inflate(inflater, container, false)
        return mBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The database and session reads run off the main thread. The rest of onViewCreated
        // continues at once, so the switches may be set before the name and picture arrive.
        CoroutineScope(Dispatchers.IO).launch {
            channelList = SqlToModel(ctx).getChannelsList()
            val list = ArrayList<RChannel>()
            // Only channels whose brand_id equals the session's current brand are kept, so
            // channels of other brands never reach the header.
            val currentBrandId = SessionManager(ctx).currentBrandId
            for (channel in channelList) {
                if (channel.brand_id == currentBrandId) {
                    list.add(channel)
                }
            }
            // The last Bluesky channel of the current brand is shown
            var rChannel = RChannel()
            for (channel in list) {
                if (channel.network == NetworkObject.BLUESKY) {
                    rChannel = channel
                }
            }
            // View updates must happen on the UI thread, so the header is filled inside this
            // block, not on the IO dispatcher.
            RunOnUiThread(ctx).safely {
                mBinding.tvUserName.text = rChannel.profile_name
                Glide.with(ctx).load(rChannel.profile_picture).apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                ).into(mBinding.ivUserImage)
            }
        }

        // The listeners are attached before pref is assigned on the next line. Their closures read
        // pref only when they fire, so no switch may change state before that assignment.
        updateViews()

        pref = PreferencesManager.customPrefs(ctx, "NETWORK_NOTIFICATION_PREFS")

        // The stored value is a comma-separated list of notification keys. The `!!` relies on
        // getString returning its non-null default when the key is absent.
        val enabledList = pref.getString("ENABLED_NOTIFICATIONS", "")!!.split(",")
        val disabledList = pref.getString("DIABLED_NOTIFICATIONS", "")!!.split(",")

        // The state is chosen in a fixed order: a key in the enabled list gives ON, a key only in
        // the disabled list gives OFF, and a key in neither list gives DISABLED. A key in both
        // lists still gives ON, because the enabled list is checked first.
        BLUESKY_MENTIONS =
            if (enabledList.contains(NetworkNotificationConstants.BLUESKY_MENTIONS))
                NotificationState.ON else if (disabledList.contains(NetworkNotificationConstants.BLUESKY_MENTIONS))
                NotificationState.OFF else
                NotificationState.DISABLED
        // The value returned by savedState overrides the list-derived state, which is only passed
        // in as its third argument.
        BLUESKY_MENTIONS = savedState(pref, NetworkNotificationConstants.BLUESKY_MENTIONS, BLUESKY_MENTIONS)
        // The state is applied only after pref exists, so any listener write triggered by
        // setChecked has a preferences file to go to.
        updateNotificationUI(BLUESKY_MENTIONS, mBinding.frmMentions, mBinding.switchMentions)

        BLUESKY_MESSAGES =
            if (enabledList.contains(NetworkNotificationConstants.BLUESKY_MESSAGES))
                NotificationState.ON else if (disabledList.contains(NetworkNotificationConstants.BLUESKY_MESSAGES))
                NotificationState.OFF else NotificationState.DISABLED
        BLUESKY_MESSAGES = savedState(pref, NetworkNotificationConstants.BLUESKY_MESSAGES, BLUESKY_MESSAGES)
        updateNotificationUI(BLUESKY_MESSAGES, mBinding.frmMessages, mBinding.switchMessages)

        BLUESKY_REPOSTS =
            if (enabledList.contains(NetworkNotificationConstants.BLUESKY_REPOSTS)) NotificationState.ON else if (disabledList.contains(
                    NetworkNotificationConstants.BLUESKY_REPOSTS
                )
            ) NotificationState.OFF else
                NotificationState.DISABLED
        BLUESKY_REPOSTS = savedState(pref, NetworkNotificationConstants.BLUESKY_REPOSTS, BLUESKY_REPOSTS)
        updateNotificationUI(BLUESKY_REPOSTS, mBinding.frmReposts, mBinding.switchReposts)

        BLUESKY_FOLLOW =
            if (enabledList.contains(NetworkNotificationConstants.BLUESKY_FOLLOW)) NotificationState.ON else if (disabledList.contains(
                    NetworkNotificationConstants.BLUESKY_FOLLOW
                )
            ) NotificationState.OFF else NotificationState.DISABLED
        BLUESKY_FOLLOW = savedState(pref, NetworkNotificationConstants.BLUESKY_FOLLOW, BLUESKY_FOLLOW)
        updateNotificationUI(BLUESKY_FOLLOW, mBinding.frmFollow, mBinding.switchFollow)

        BLUESKY_LIKES =
            if (enabledList.contains(NetworkNotificationConstants.BLUESKY_LIKES)) NotificationState.ON else if (disabledList.contains(
                    NetworkNotificationConstants.BLUESKY_LIKES
                )
            ) NotificationState.OFF else NotificationState.DISABLED
        BLUESKY_LIKES = savedState(pref, NetworkNotificationConstants.BLUESKY_LIKES, BLUESKY_LIKES)
        updateNotificationUI(BLUESKY_LIKES, mBinding.frmLikes, mBinding.switchLikes)

        BLUESKY_REPLY =
            if (enabledList.contains(NetworkNotificationConstants.BLUESKY_REPLY)) NotificationState.ON else if (disabledList.contains(
                    NetworkNotificationConstants.BLUESKY_REPLY
                )
            ) NotificationState.OFF else NotificationState.DISABLED
        BLUESKY_REPLY = savedState(pref, NetworkNotificationConstants.BLUESKY_REPLY, BLUESKY_REPLY)
        updateNotificationUI(BLUESKY_REPLY, mBinding.frmReply, mBinding.switchReply)

        // The typeface is set once on the main thread, independent of when the coroutine fills in
        // the user name text.
        mBinding.tvUserName.setTypeface(
            FontsHelper.get(
                ctx,
                FontsConstants.BOLD
            )
        )
    }

    /**
     * Each of the six switches gets the same pair of listeners. A click inverts the checked flag,
     * and the checked-change listener stores ON or OFF under that switch's own constant key.
     */
    fun updateViews() {
        // The click handler only flips the checked flag. Persisting the new value is left to the
        // checked-change listener below.
        mBinding.switchMentions.setOnClickListener {
            mBinding.switchMentions.setChecked(!mBinding.switchMentions.isChecked())
        }
        // Writes the string constant ON or OFF, not a NotificationState, under the mentions key in
        // the same preferences file that onViewCreated reads.
        mBinding.switchMentions.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.BLUESKY_MENTIONS,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }
        })

        mBinding.switchMessages.setOnClickListener {
            mBinding.switchMessages.setChecked(!mBinding.switchMessages.isChecked())
        }
        mBinding.switchMessages.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.BLUESKY_MESSAGES,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }
        })

        mBinding.switchReposts.setOnClickListener {
            mBinding.switchReposts.setChecked(!mBinding.switchReposts.isChecked())
        }
        mBinding.switchReposts.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.BLUESKY_REPOSTS,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }
        })

        mBinding.switchFollow.setOnClickListener {
            mBinding.switchFollow.setChecked(!mBinding.switchFollow.isChecked())
        }
        mBinding.switchFollow.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.BLUESKY_FOLLOW,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }
        })

        mBinding.switchLikes.setOnClickListener {
            mBinding.switchLikes.setChecked(!mBinding.switchLikes.isChecked())
        }
        mBinding.switchLikes.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.BLUESKY_LIKES,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }
        })

        mBinding.switchReply.setOnClickListener {
            mBinding.switchReply.setChecked(!mBinding.switchReply.isChecked())
        }
        mBinding.switchReply.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(
                    pref,
                    NetworkNotificationConstants.BLUESKY_REPLY,
                    if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF
                )
            }
        })
    }

    /**
     * Maps one state onto a row's frame and switch. The caller passes the matching frame and box
     * for that notification type.
     */
    fun updateNotificationUI(
        notificationState: NotificationState,
        optionFrame: View,
        box: CustomCheckBox
    ) {
        // For example, DISABLED gives alpha 0.5, an unchecked box and a disabled box. OFF gives
        // alpha 1.0, unchecked and enabled. ON gives alpha 1.0, checked and enabled.
        optionFrame.alpha = if (notificationState == NotificationState.DISABLED) 0.5f else 1.0f
        box.setChecked(notificationState == NotificationState.ON)
        // A disabled box cannot be toggled from the UI, so DISABLED rows keep their stored value
        // until the state changes.
        box.isEnabled = notificationState != NotificationState.DISABLED
    }
}
