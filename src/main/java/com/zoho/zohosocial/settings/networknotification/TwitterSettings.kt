/*
 * Shows the Twitter notification settings for the current brand: the profile header is loaded in
 * the background, and there are five option switches. onViewCreated starts an IO coroutine that
 * finds the brand's Twitter user channel and fills in its name and picture on the UI thread.
 * Meanwhile it wires the switch listeners, builds each option's NotificationState from the enabled
 * and disabled lists in the notification preferences, and renders it. Toggling a switch writes ON
 * or OFF under that option's constant key in the same preferences file. The listeners need pref,
 * so it has to be assigned before any switch changes state.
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
import com.zoho.zohosocial.databinding.FragmentSettingsTwitterBinding
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.model.NotificationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment whose view is built in onCreateView and filled in onViewCreated, so both lateinit
 * fields below exist only after those callbacks run.
 */
class TwitterSettings : Fragment() {

    /**
     * Notification preferences file, assigned in onViewCreated and read by every switch listener
     * each time it fires.
     */
    private lateinit var pref: SharedPreferences

    lateinit var ctx: Context

    /**
     * Holds every stored channel across all brands, replaced on the IO thread before it is
     * filtered down to the current brand.
     */
    private var channelList = ArrayList<RChannel>()

    lateinit var mBinding: FragmentSettingsTwitterBinding

    /**
     * Each option starts DISABLED and is recomputed once per onViewCreated; the switch listeners
     * never read these fields, they write preferences directly.
     */
    private var TW_MENTIONS: NotificationState = NotificationState.DISABLED
    private var TW_MESSAGES: NotificationState = NotificationState.DISABLED
    private var TW_RETWEETS: NotificationState = NotificationState.DISABLED
    private var TW_LIKES: NotificationState = NotificationState.DISABLED
    private var TW_REPLY: NotificationState = NotificationState.DISABLED


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater's context is kept in ctx for database, session, font and image calls made
        // later, including from the background coroutine.
        ctx = inflater.context
        mBinding = FragmentSettingsTwitterBinding.inflate(inflater,container, false)

        return mBinding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scope is created here and not tied to the fragment, so the lookup keeps running on
        // IO even if the view goes away.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            channelList = SqlToModel(ctx).getChannelsList()

            val currentBrandId = SessionManager(ctx).getCurrentBrandId()
            // Keeps only the channels whose brand_id equals the session's current brand.
            val channels = channelList.filter { channel ->
                channel.brand_id==currentBrandId
            } as ArrayList<RChannel>

            // Starts from an empty RChannel so the header still renders when the brand has no
            // Twitter user channel. forEach overwrites on every match, so the last matching
            // channel wins.
            var rChannel = RChannel()
            channels.forEach {
                if (it.network == NetworkObject.TWITTER_USER) {
                    rChannel = it;
                }
            }

            // View updates must run on the UI thread, so the name and picture are set inside
            // RunOnUiThread.safely.
            RunOnUiThread(ctx).safely {
                mBinding.twUserName.text = rChannel.profile_name.trim()

            // The picture URL's http scheme is rewritten to https before loading. The image is
            // cropped to a circle, shows a blank circle while loading and a default user icon on
            // error.
            Glide.with(ctx)
                .load(rChannel.profile_picture.replace("http://", "https://"))
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .into(mBinding.twUserImage)
            }
        }


        // Listeners are attached before pref is assigned. This works only because they read pref
        // when a switch changes, and every setChecked below runs after the assignment.
        updateViews()

        pref = PreferencesManager.customPrefs(ctx,"NETWORK_NOTIFICATION_PREFS")
        // Each list comes from one comma-separated preference string, and absent keys default to
        // an empty string.
        val enabledList = PreferencesManager.get(pref,"ENABLED_NOTIFICATIONS","").split(",")
        val disabledList = PreferencesManager.get(pref,"DIABLED_NOTIFICATIONS","").split(",")

        // Enabled takes precedence over disabled: a constant found in both lists gives ON, one
        // found only in the disabled list gives OFF, and one in neither gives DISABLED.
        TW_MENTIONS = if(enabledList.contains(NetworkNotificationConstants.TW_MENTIONS)){
            NotificationState.ON
        }else if(disabledList.contains(NetworkNotificationConstants.TW_MENTIONS)){
            NotificationState.OFF
        }else{
            NotificationState.DISABLED
        }
        // The list-derived state is passed to savedState with the same key, and its result
        // replaces the field before rendering.
        TW_MENTIONS = savedState(pref, NetworkNotificationConstants.TW_MENTIONS, TW_MENTIONS)
        updateNotificationUI(TW_MENTIONS,mBinding.twMentionsFrame,mBinding.twmentionsSwitch)

        TW_MESSAGES = if(enabledList.contains(NetworkNotificationConstants.TW_MESSAGES)){
            NotificationState.ON
        }else if(disabledList.contains(NetworkNotificationConstants.TW_MESSAGES)){
            NotificationState.OFF
        }else{
            NotificationState.DISABLED
        }
        TW_MESSAGES = savedState(pref, NetworkNotificationConstants.TW_MESSAGES, TW_MESSAGES)
        updateNotificationUI(TW_MESSAGES,mBinding.twMessagesFrame,mBinding.twMessagesSwitch)

        TW_RETWEETS = if(enabledList.contains(NetworkNotificationConstants.TW_RETWEETS)){
            NotificationState.ON
        }else if(disabledList.contains(NetworkNotificationConstants.TW_RETWEETS)){
            NotificationState.OFF
        }else{
            NotificationState.DISABLED
        }
        TW_RETWEETS = savedState(pref, NetworkNotificationConstants.TW_RETWEETS, TW_RETWEETS)
        updateNotificationUI(TW_RETWEETS,mBinding.twRetweetsFrame,mBinding.twretweetsSwitch)

        TW_LIKES = if(enabledList.contains(NetworkNotificationConstants.TW_LIKES)){
            NotificationState.ON
        }else if(disabledList.contains(NetworkNotificationConstants.TW_LIKES)){
            NotificationState.OFF
        }else{
            NotificationState.DISABLED
        }
        TW_LIKES = savedState(pref, NetworkNotificationConstants.TW_LIKES, TW_LIKES)
        updateNotificationUI(TW_LIKES,mBinding.twLikesFrame,mBinding.twlikesSwitch)

        TW_REPLY = if(enabledList.contains(NetworkNotificationConstants.TW_REPLY)){
            NotificationState.ON
        }else if(disabledList.contains(NetworkNotificationConstants.TW_REPLY)){
            NotificationState.OFF
        }else{
            NotificationState.DISABLED
        }
        TW_REPLY = savedState(pref, NetworkNotificationConstants.TW_REPLY, TW_REPLY)
        updateNotificationUI(TW_REPLY,mBinding.twReplyFrame,mBinding.twreplySwitch)

        // The user name is drawn bold and the option labels semi-bold through the shared font
        // helper.
        mBinding.twUserName.setTypeface(FontsHelper.get(ctx,FontsConstants.BOLD))
        mBinding.mentionsLabel.setTypeface(FontsHelper.get(ctx,FontsConstants.SEMIBOLD))
        mBinding.retweetsLabel.setTypeface(FontsHelper.get(ctx,FontsConstants.SEMIBOLD))
        mBinding.likesLabel.setTypeface(FontsHelper.get(ctx,FontsConstants.SEMIBOLD))
        mBinding.replyLabel.setTypeface(FontsHelper.get(ctx,FontsConstants.SEMIBOLD))

    }

    /**
     * Gives each of the five switches the same two listeners, differing only in the switch and the
     * preference key.
     */
    fun updateViews(){

        // A click flips the checked state by hand, which in turn fires the checked-change listener
        // below.
        mBinding.twmentionsSwitch.setOnClickListener{
            mBinding.twmentionsSwitch.setChecked(!mBinding.twmentionsSwitch.isChecked())
        }
        // Every checked change, whether from a click or from updateNotificationUI, stores ON or
        // OFF under the option's constant key.
        mBinding.twmentionsSwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref, NetworkNotificationConstants.TW_MENTIONS,if(isChecked){
                    NetworkNotificationConstants.ON}else{NetworkNotificationConstants.OFF})
            }
        })
        mBinding.twMessagesSwitch.setOnClickListener{
            mBinding.twMessagesSwitch.setChecked(!mBinding.twMessagesSwitch.isChecked())
        }
        mBinding.twMessagesSwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref, NetworkNotificationConstants.TW_MESSAGES,if(isChecked){
                    NetworkNotificationConstants.ON}else{NetworkNotificationConstants.OFF})
            }
        })
        mBinding.twretweetsSwitch.setOnClickListener{
            mBinding.twretweetsSwitch.setChecked(!mBinding.twretweetsSwitch.isChecked())
        }
        mBinding.twretweetsSwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref, NetworkNotificationConstants.TW_RETWEETS,if(isChecked){
                    NetworkNotificationConstants.ON}else{NetworkNotificationConstants.OFF})
            }
        })
        mBinding.twlikesSwitch.setOnClickListener{
            mBinding.twlikesSwitch.setChecked(!mBinding.twlikesSwitch.isChecked())
        }
        mBinding.twlikesSwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref, NetworkNotificationConstants.TW_LIKES,if(isChecked){
                    NetworkNotificationConstants.ON}else{NetworkNotificationConstants.OFF})
            }
        })
        mBinding.twreplySwitch.setOnClickListener{
            mBinding.twreplySwitch.setChecked(!mBinding.twreplySwitch.isChecked())
        }
        mBinding.twreplySwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref, NetworkNotificationConstants.TW_REPLY,if(isChecked){
                    NetworkNotificationConstants.ON}else{NetworkNotificationConstants.OFF})
            }
        })

    }

    /**
     * Renders one option from its state. DISABLED gives alpha 0.5, unchecked and not clickable.
     * OFF gives alpha 1, unchecked and enabled. ON gives alpha 1, checked and enabled.
     */
    private fun updateNotificationUI(notificationState: NotificationState, optionFrame: View, box: CustomCheckBox) {
        optionFrame.alpha = when (notificationState) {
            NotificationState.DISABLED -> 0.5f
            else -> 1f
        }
        // Only ON checks the box, so OFF and DISABLED both show unchecked and differ only in alpha
        // and enabled state.
        box.setChecked(notificationState == NotificationState.ON)
        box.isEnabled = notificationState != NotificationState.DISABLED
    }
}
