/*
 * Shows the notification settings screen, where the published-post, failed-post and do-not-disturb
 * switches each write an ON or OFF value to a dedicated SharedPreferences file as soon as they
 * change. onCreate reads the stored values into the three fields, and these fields stay as a
 * snapshot of the starting state. onBackPressed compares the stored values with that snapshot and
 * sets a result only when something differs. The social-network row opens a per-network screen,
 * and when that screen returns with data the presenter is asked to save the network notification
 * data.
 */
package com.zoho.zohosocial.settings.notification.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityNotificationSettingsBinding
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.settings.networknotification.NetworkNotificationSettingsActivity
import com.zoho.zohosocial.settings.notification.presenter.NotificationSettingsPresenterImpl

class NotificationSettingsActivity: AppCompatActivity(), NotificationSettingsContract {

    lateinit var mBinding: ActivityNotificationSettingsBinding
    lateinit var pref: SharedPreferences
    lateinit var presenter: NotificationSettingsPresenterImpl
    /**
     * These three fields are assigned only in onCreate, because the switch listeners write to
     * preferences and not to them, so they keep the values from when the screen opened.
     */
    var DO_NOT_DISTURB = NetworkNotificationConstants.OFF
    var PUBLISHED_POSTS = NetworkNotificationConstants.OFF
    var FAILED_POSTS = NetworkNotificationConstants.OFF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the enter animation, paired with the exit animation set in onPause.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale)

        mBinding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        presenter = NotificationSettingsPresenterImpl(this)
        // Channels are looked up for the current brand only, so switching brands can change
        // whether the network row appears.
        val channelsMap = SqlToModel(this).getChannelMap(SessionManager(this).getCurrentBrandId())
        // The row is shown only if at least one channel key is in SUPPORTED_NETWORK, so an empty
        // map or a map of only unsupported networks hides it.
        if (!channelsMap.isEmpty() && channelsMap.entries.any { it.key in AppConstants.NotificationSettings.SUPPORTED_NETWORK })
            mBinding.socialNetworksNotificationsFrame.visibility = View.VISIBLE
        else
            mBinding.socialNetworksNotificationsFrame.visibility = View.GONE

        pref = PreferencesManager.customPrefs(this,"NETWORK_NOTIFICATION_PREFS")
        // A missing key reads as OFF, so on a first run all three switches start unchecked.
        PUBLISHED_POSTS = PreferencesManager.get(pref, NetworkNotificationConstants.PUBLISHED_POSTS, NetworkNotificationConstants.OFF)
        // The checked state is set before any listener is attached, so this initial state is never
        // written back to preferences by the listeners below.
        mBinding.publishPostSwitch.setChecked(PUBLISHED_POSTS== NetworkNotificationConstants.ON)

        FAILED_POSTS = PreferencesManager.get(pref, NetworkNotificationConstants.FAILED_POSTS, NetworkNotificationConstants.OFF)
        mBinding.failedPostSwitch.setChecked(FAILED_POSTS== NetworkNotificationConstants.ON)

        DO_NOT_DISTURB = PreferencesManager.get(pref, NetworkNotificationConstants.DO_NOT_DISTURB, NetworkNotificationConstants.OFF)
        mBinding.doNotDisturbSwitch.setChecked(DO_NOT_DISTURB== NetworkNotificationConstants.ON)

        mBinding.publishPostSwitch.setOnCheckedChangeListener(object :CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref, NetworkNotificationConstants.PUBLISHED_POSTS, if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF)
            }
        })
        mBinding.failedPostSwitch.setOnCheckedChangeListener(object :CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                PreferencesManager.set(pref, NetworkNotificationConstants.FAILED_POSTS, if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF)
            }
        })

        mBinding.doNotDisturbSwitch.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                // Turning do-not-disturb on hides the per-event options in notifyFrame, and
                // turning it off shows them again.
                if (isChecked) {
                    mBinding.notifyFrame.visibility = View.GONE
                } else {
                    mBinding.notifyFrame.visibility = View.VISIBLE
                }
                PreferencesManager.set(pref, NetworkNotificationConstants.DO_NOT_DISTURB, if (isChecked) NetworkNotificationConstants.ON else NetworkNotificationConstants.OFF)
            }
        })

        mBinding.backFrame.setOnClickListener {
            this.onBackPressed()
        }


        mBinding.socialNetworksNotificationsFrame.setOnClickListener{
            val networkNotificationSettingsIntent = Intent(this, NetworkNotificationSettingsActivity::class.java)
            startActivityForResult(networkNotificationSettingsIntent, IntentConstants.networkNotificationSettings)
        }



        // The do-not-disturb listener was not attached when the switch was first set, so
        // notifyFrame's starting visibility has to be applied here.
        if (mBinding.doNotDisturbSwitch.isChecked())
            mBinding.notifyFrame.visibility = View.GONE
        else
            mBinding.notifyFrame.visibility = View.VISIBLE

        mBinding.doNotDisturbLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.doNotDisturbDescription.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.notifyMeLabel.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))
        mBinding.notifyPublishedLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.notifyFailedLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))
        mBinding.socialNetworksNotificationsLabel.setTypeface(FontsHelper.get(this, FontsConstants.SEMIBOLD))

        mBinding.toolbarTitle.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))

    }

    override fun onBackPressed() {
        // Only the final stored values count. For example, if published posts opened as OFF and
        // was switched on and then off again, the stored value is OFF again, it matches the
        // snapshot, and no result is set.
        if (PreferencesManager.get(pref, NetworkNotificationConstants.PUBLISHED_POSTS, NetworkNotificationConstants.OFF)==PUBLISHED_POSTS
            && PreferencesManager.get(pref, NetworkNotificationConstants.FAILED_POSTS, NetworkNotificationConstants.OFF)==FAILED_POSTS
            && PreferencesManager.get(pref, NetworkNotificationConstants.DO_NOT_DISTURB, NetworkNotificationConstants.OFF)==DO_NOT_DISTURB) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            // Any difference returns the result code IntentConstants.notificationSettings with an
            // empty Intent to the caller.
            setResult(IntentConstants.notificationSettings, Intent())
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A child screen that finishes without data triggers neither branch, so nothing is
        // forwarded or saved.
        if (data != null) {
            if(requestCode==IntentConstants.notificationSettings) {
                // Passes the returned data on to this screen's own caller, reusing the request
                // code as the result code.
                setResult(requestCode, data)
            } else if (requestCode == IntentConstants.networkNotificationSettings) {
                // On return from the per-network screen, the presenter saves the network
                // notification data.
                saveNetworkNotificationConfigurations()
            }
        }
    }

    /**
     * Lets the presenter get a Context through the contract without holding the Activity type.
     */
    override val myContext: Context
        get() = this

    override fun saveNetworkNotificationConfigurations(){
        // Delegates to the presenter, which was created in onCreate with this Activity as its
        // contract.
        presenter.saveNetworkNotificationData()
    }

    override fun onPause() {
        super.onPause()

        // Sets the exit animation, the reverse of the pair used in onCreate.
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate)
    }


}
