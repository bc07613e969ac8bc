/*
 * Shows the Facebook page notification settings screen: a fragment that loads the brand's Facebook
 * page name and picture off the main thread, then shows four toggles for posts by others,
 * comments, messages and likes. Each toggle's starting state comes from two comma-separated lists
 * in the NETWORK_NOTIFICATION_PREFS preferences, is passed through savedState, and is drawn by
 * updateNotificationUI. A tap flips a toggle, and that toggle's checked-change listener writes ON
 * or OFF for its notification key back into the same preferences. onCreateView must run first,
 * since it sets the ctx and mBinding that onViewCreated uses.
 */
package com.zoho.zohosocial.settings.networknotification

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentSettingsFacebookBinding
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.model.NotificationState
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacebookSettings : Fragment() {
    /**
     * Set from the inflater in onCreateView; every later use of ctx depends on that having run
     * first.
     */
    lateinit var ctx : Context
    lateinit var mBinding : FragmentSettingsFacebookBinding
    /**
     * Assigned only in onViewCreated, and read by the checked-change listeners whenever they fire,
     * so it is assigned before the first updateNotificationUI call applies any toggle state.
     */
    private lateinit var pref : SharedPreferences

    /**
     * Each of the four states starts as DISABLED and is replaced in onViewCreated by the value
     * derived from preferences; this class reads them only when passing them to
     * updateNotificationUI.
     */
    private var FB_POST_BY_OTHERS = NotificationState.DISABLED
    private var FB_COMMENTS = NotificationState.DISABLED
    private var FB_MESSAGES = NotificationState.DISABLED
    private var FB_LIKES = NotificationState.DISABLED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = FragmentSettingsFacebookBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The channel lookup reads stored data, so it runs on the IO dispatcher; the current brand
        // id selects which channel map is searched, and FACEBOOK_PAGE picks the page entry from
        // it.
        CoroutineScope(Dispatchers.IO).launch {
            var facebookChannel = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId()).get(NetworkObject.FACEBOOK_PAGE)
            // Views may only be touched on the main thread, so the results are applied inside
            // RunOnUiThread. If the brand has no FACEBOOK_PAGE entry, facebookChannel is null, and
            // both the name and the picture passed on are null.
            RunOnUiThread(ctx).safely {
                mBinding.fbUserName.text = facebookChannel?.profile_name
                // circleCrop rounds the picture; the blank circle shows while it loads and the
                // default user icon shows if the load fails.
                Glide.with(ctx)
                    .load(facebookChannel?.profile_picture)
                    .apply(RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                    )
                    .into(mBinding.fbUserImage);
            }
        }


        // Each tap inverts the box's checked state; saving that change is left to the
        // checked-change listener set on the same box below.
        mBinding.fbpostsByOthersSwitch.setOnClickListener {
            mBinding.fbpostsByOthersSwitch.setChecked(!mBinding.fbpostsByOthersSwitch.isChecked())
        }

        mBinding.fbcommentsSwitch.setOnClickListener {
            mBinding.fbcommentsSwitch.setChecked(!mBinding.fbcommentsSwitch.isChecked())
        }

        mBinding.fbMessagesSwitch.setOnClickListener {
            mBinding.fbMessagesSwitch.setChecked(!mBinding.fbMessagesSwitch.isChecked())
        }

        mBinding.fblikesSwitch.setOnClickListener {
            mBinding.fblikesSwitch.setChecked(!mBinding.fblikesSwitch.isChecked())
        }

        // Writes ON when checked and OFF when unchecked under this toggle's key; the other three
        // listeners follow the same pattern with their own keys.
        mBinding.fbpostsByOthersSwitch.setOnCheckedChangeListener(object :
            CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref,
                    NetworkNotificationConstants.FB_POST_BY_OTHERS, if(isChecked)
                        NetworkNotificationConstants.ON  else NetworkNotificationConstants.OFF)
            }
        })

        mBinding.fbcommentsSwitch.setOnCheckedChangeListener(object :
            CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref,
                    NetworkNotificationConstants.FB_COMMENTS,
                    if(isChecked)  NetworkNotificationConstants.ON  else NetworkNotificationConstants.OFF)
            }
        })

        mBinding.fbMessagesSwitch.setOnCheckedChangeListener(object :
            CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref,
                    NetworkNotificationConstants.FB_MESSAGES,
                    if(isChecked)  NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF)
            }
        })

        mBinding.fblikesSwitch.setOnCheckedChangeListener(object :
            CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref,
                    NetworkNotificationConstants.FB_LIKES,
                    if(isChecked)  NetworkNotificationConstants.ON  else NetworkNotificationConstants.OFF)
            }
        })

        pref = PreferencesManager.customPrefs(ctx,"NETWORK_NOTIFICATION_PREFS")
        // Both entries hold comma-separated notification keys. The !! relies on getString
        // returning its non-null default when the key is absent.
        var enabled = (pref.getString("ENABLED_NOTIFICATIONS","")!!.split(","))
        var disabled = (pref.getString("DIABLED_NOTIFICATIONS","")!!.split(","))

        // A key in the enabled list wins even if it is also in the disabled list, and a key in
        // neither gives DISABLED. For example, if FB_POST_BY_OTHERS is only in the disabled list,
        // the row starts as OFF: full opacity, unchecked and tappable.
        FB_POST_BY_OTHERS =  if(enabled.contains(NetworkNotificationConstants.FB_POST_BY_OTHERS))
            NotificationState.ON
        else if(disabled.contains(NetworkNotificationConstants.FB_POST_BY_OTHERS))
            NotificationState.OFF
        else NotificationState.DISABLED
        // The state derived from the lists is handed to savedState with this key, and whatever it
        // returns is what the row shows.
        FB_POST_BY_OTHERS = savedState(pref, NetworkNotificationConstants.FB_POST_BY_OTHERS, FB_POST_BY_OTHERS)
        updateNotificationUI(FB_POST_BY_OTHERS,mBinding.fbpostsByOthersFrame,mBinding.fbpostsByOthersSwitch)


        FB_COMMENTS =  if(enabled.contains(NetworkNotificationConstants.FB_COMMENTS))
            NotificationState.ON
        else if(disabled.contains(NetworkNotificationConstants.FB_COMMENTS))
            NotificationState.OFF
        else NotificationState.DISABLED
        FB_COMMENTS = savedState(pref, NetworkNotificationConstants.FB_COMMENTS, FB_COMMENTS)
        updateNotificationUI(FB_COMMENTS,mBinding.fbCommentsFrame,mBinding.fbcommentsSwitch)


        FB_MESSAGES =  if(enabled.contains(NetworkNotificationConstants.FB_MESSAGES))
            NotificationState.ON
        else if(disabled.contains(NetworkNotificationConstants.FB_MESSAGES))
            NotificationState.OFF
        else NotificationState.DISABLED
        FB_MESSAGES = savedState(pref, NetworkNotificationConstants.FB_MESSAGES, FB_MESSAGES)
        updateNotificationUI(FB_MESSAGES,mBinding.fbMessagesFrame,mBinding.fbMessagesSwitch)


        FB_LIKES =  if(enabled.contains(NetworkNotificationConstants.FB_LIKES))
            NotificationState.ON
        else if(disabled.contains(NetworkNotificationConstants.FB_LIKES))
            NotificationState.OFF
        else NotificationState.DISABLED
        FB_LIKES = savedState(pref, NetworkNotificationConstants.FB_LIKES, FB_LIKES)
        updateNotificationUI(FB_LIKES,mBinding.fbLikesFrame,mBinding.fblikesSwitch)

        // Typefaces are applied last: the name gets bold and the four labels get semibold.
        mBinding.fbUserName.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
        mBinding.postsByOthersLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.commentsLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.messagesLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.likesLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
    }

    /**
     * Maps one state onto one row. DISABLED dims the frame to half opacity and leaves the box
     * unchecked and not enabled. OFF gives full opacity, unchecked and enabled. ON gives full
     * opacity, checked and enabled.
     */
    fun updateNotificationUI(notificationState: NotificationState, optionFrame:View , box : CustomCheckBox) {

        optionFrame.alpha =  when (notificationState) {
            NotificationState.DISABLED -> 0.5f
            else -> 1.0f
        }
        box.isChecked  = notificationState==NotificationState.ON
        // Only DISABLED blocks input; OFF keeps the box tappable so the user can switch it on.
        box.isEnabled = (notificationState!=NotificationState.DISABLED)
    }


}
