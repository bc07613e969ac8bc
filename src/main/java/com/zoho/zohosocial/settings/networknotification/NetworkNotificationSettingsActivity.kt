/*
 * Shows notification toggles for each connected network of the current brand and tells the caller
 * whether any of them changed. onCreate reads eighteen stored toggle values from one preference
 * file into fields as a snapshot. It then loads the brand's channel map, builds one settings page
 * per connected supported network and decorates the matching tabs. setUpViewPager must run before
 * the tab layout is bound to the pager, and setupTabIcons after it, because icons are applied to
 * tabs by index. On back, the snapshot is compared with the preference file again, and a result
 * code is set only if something differs.
 */
package com.zoho.zohosocial.settings.networknotification

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityNetworksNotificationSettingsBinding
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants

/**
 * Implements NetworkNotificationContract by handing out the activity itself as the Context through
 * getMyContext.
 */
class NetworkNotificationSettingsActivity : AppCompatActivity(),NetworkNotificationContract {
    private lateinit var mBinding: ActivityNetworksNotificationSettingsBinding
    /**
     * Assigned in onCreate and read again in onBackPressed; it is lateinit, so using it before
     * onCreate throws.
     */
    lateinit var pref: SharedPreferences
    val tabIconList: ArrayList<Int> = ArrayList()


    private val tabIcons = intArrayOf(R.drawable.ic_facebook_selected, R.drawable.ic_twitter_selected, R.drawable.ic_instagram_selected,R.drawable.ic_linkedin_page)

    /**
     * Replaced in onCreate; both the pager and the tab decoration look channels up here by
     * SUPPORTED_NETWORK id, using the same connected check.
     */
    var channelsMap = LinkedHashMap<Int, RChannel>()
    /**
     * Launch-time snapshot of each toggle, OFF until onCreate reads the stored value.
     * onBackPressed compares the file against these fields, so updating them when a toggle flips
     * would hide that change from the caller.
     */
    var FB_POST_BY_OTHERS: String = NetworkNotificationConstants.OFF
    var FB_COMMENTS: String = NetworkNotificationConstants.OFF
    var FB_MESSAGES: String = NetworkNotificationConstants.OFF
    var FB_LIKES: String = NetworkNotificationConstants.OFF
    var TW_MENTIONS: String = NetworkNotificationConstants.OFF
    var TW_MESSAGES: String = NetworkNotificationConstants.OFF
    var TW_RETWEETS: String = NetworkNotificationConstants.OFF
    var TW_LIKES: String = NetworkNotificationConstants.OFF
    var TW_REPLY: String = NetworkNotificationConstants.OFF
    var IN_COMMENTS: String = NetworkNotificationConstants.OFF
    var IN_MESSAGES: String = NetworkNotificationConstants.OFF
    var LINKEDINPAGE_MESSAGES: String = NetworkNotificationConstants.OFF
    var BLUESKY_MESSAGES : String = NetworkNotificationConstants.OFF
    var BLUESKY_MENTIONS : String = NetworkNotificationConstants.OFF
    var BLUESKY_REPOSTS : String = NetworkNotificationConstants.OFF
    var BLUESKY_LIKES : String = NetworkNotificationConstants.OFF
    var BLUESKY_FOLLOW : String = NetworkNotificationConstants.OFF
    var BLUESKY_REPLY : String = NetworkNotificationConstants.OFF

    /**
     * Backing lists shared with the inner HomeViewPagerAdapter; page count and page order come
     * straight from mFragmentList, and the title list is filled in step with it.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityNetworksNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // getString with a non-null default returns OFF for a missing key, so a key that was never
        // stored reads as OFF here and in onBackPressed.
        pref = PreferencesManager.customPrefs(this, "NETWORK_NOTIFICATION_PREFS")


        FB_POST_BY_OTHERS = pref.getString(
            NetworkNotificationConstants.FB_POST_BY_OTHERS,
            NetworkNotificationConstants.OFF
        )!!
        FB_COMMENTS = pref.getString(
            NetworkNotificationConstants.FB_COMMENTS,
            NetworkNotificationConstants.OFF
        )!!
        FB_MESSAGES = pref.getString(
            NetworkNotificationConstants.FB_MESSAGES,
            NetworkNotificationConstants.OFF
        )!!
        FB_LIKES = pref.getString(
            NetworkNotificationConstants.FB_LIKES,
            NetworkNotificationConstants.OFF
        )!!
        TW_MENTIONS = pref.getString(
            NetworkNotificationConstants.TW_MENTIONS,
            NetworkNotificationConstants.OFF
        )!!
        TW_MESSAGES = pref.getString(
            NetworkNotificationConstants.TW_MESSAGES,
            NetworkNotificationConstants.OFF
        )!!
        TW_RETWEETS = pref.getString(
            NetworkNotificationConstants.TW_RETWEETS,
            NetworkNotificationConstants.OFF
        )!!
        TW_LIKES = pref.getString(NetworkNotificationConstants.TW_LIKES, NetworkNotificationConstants.OFF)!!
        TW_REPLY = pref.getString(NetworkNotificationConstants.TW_REPLY, NetworkNotificationConstants.OFF)!!
        IN_COMMENTS = pref.getString(
            NetworkNotificationConstants.IN_COMMENTS,
            NetworkNotificationConstants.OFF
        )!!
        IN_MESSAGES = pref.getString(
            NetworkNotificationConstants.IN_MESSAGES,
            NetworkNotificationConstants.OFF
        )!!
        // The LinkedIn page snapshot uses the LINKEDIN_MESSAGES key; onBackPressed has to reread
        // the same key for this field.
        LINKEDINPAGE_MESSAGES = pref.getString(
            NetworkNotificationConstants.LINKEDIN_MESSAGES,
            NetworkNotificationConstants.OFF
        )!!

        BLUESKY_MESSAGES = pref.getString(
            NetworkNotificationConstants.BLUESKY_MESSAGES,
            NetworkNotificationConstants.OFF
        )!!

        BLUESKY_MENTIONS = pref.getString(
            NetworkNotificationConstants.BLUESKY_MENTIONS,
            NetworkNotificationConstants.OFF
        )!!

        BLUESKY_REPOSTS = pref.getString(
            NetworkNotificationConstants.BLUESKY_REPOSTS,
            NetworkNotificationConstants.OFF
        )!!

        BLUESKY_LIKES = pref.getString(
            NetworkNotificationConstants.BLUESKY_LIKES,
            NetworkNotificationConstants.OFF
        )!!

        BLUESKY_FOLLOW = pref.getString(
            NetworkNotificationConstants.BLUESKY_FOLLOW,
            NetworkNotificationConstants.OFF
        )!!

        BLUESKY_REPLY = pref.getString(
            NetworkNotificationConstants.BLUESKY_REPLY,
            NetworkNotificationConstants.OFF
        )!!



        // Must be filled before setUpViewPager and setupTabIcons run, because both only look
        // channels up in this map.
        channelsMap = SqlToModel(this).getChannelMap(SessionManager(this).currentBrandId)

        // Order matters: pages first, then setupWithViewPager creates one tab per adapter page,
        // then setupTabIcons decorates those tabs. Run earlier, getTabAt would return null and
        // every tab would be skipped.
        setUpViewPager()
        mBinding.networkTabs.setupWithViewPager(mBinding.networkNotificationViewpager)
        setupTabIcons()

        // Routes the toolbar back button through onBackPressed, so it reports a changed result
        // just as the system back key does.
        mBinding.backFrame.setOnClickListener{
            this@NetworkNotificationSettingsActivity.onBackPressed()
        }
        mBinding.toolbarTitle.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))

    }

    /**
     * i advances only for connected channels, matching how setUpViewPager adds pages, so tab i and
     * page i refer to the same network. For example, if SUPPORTED_NETWORK lists three networks and
     * only the first and third are connected, tab 0 gets the first network's icon and tab 1 gets
     * the third's.
     */
    private fun setupTabIcons() {
        var i = 0

        // The order of SUPPORTED_NETWORK fixes the tab order.
        for (nw in AppConstants.NotificationSettings.SUPPORTED_NETWORK){

            val channel = channelsMap[nw]

            // This condition must stay identical to the one in setUpViewPager, or icons land on
            // the wrong tabs.
            if (channel != null && SocialNetworkUtil.isChannelConnected(channel)) {
                val icon: Int = ResourceManager.getConnectIcon(nw)
                val tab = mBinding.networkTabs.getTabAt(i)
                if (tab != null) {
                    tab.setIcon(icon)
                }
                // The custom view is attached after the icon, so the tab's final appearance is
                // governed by tab_network_notifications_icon.
                val itemView: View =
                    layoutInflater.inflate(R.layout.tab_network_notifications_icon, null)
                if (tab != null) {
                    tab.customView = itemView
                }
                i++
            }

        }
    }



    private fun setUpViewPager() {

        // Clearing first keeps a repeated call from appending duplicate pages, since these lists
        // outlive any single adapter.
        mFragmentList.clear()
        mFragmentTitleList.clear()

        val adapter = HomeViewPagerAdapter(supportFragmentManager)

        for (nw in AppConstants.NotificationSettings.SUPPORTED_NETWORK){

            val channel = channelsMap[nw]

            if (channel != null && SocialNetworkUtil.isChannelConnected(channel)) {

                // The switch is on the channel's own network field. A connected network in
                // SUPPORTED_NETWORK with no branch here reaches the else and throws, which aborts
                // onCreate, so adding a network to that list needs a matching page branch.
                when (channel.network) {
                    NetworkObject.FACEBOOK_PAGE -> {
                        adapter.addFragment(FacebookSettings(), "FACEBOOK")

                    }
                    NetworkObject.TWITTER_USER -> {
                        adapter.addFragment(TwitterSettings(), "TWITTER")
                    }
                    NetworkObject.INSTAGRAM_USER -> {
                        adapter.addFragment(InstagramSettings(), "INSTAGRAM")
                    }
                    NetworkObject.LINKEDIN_PAGE -> {
                        adapter.addFragment(LinkedInSettings(), "LINKEDINPAGE")
                    }
                    NetworkObject.BLUESKY -> {
                        adapter.addFragment(BlueskySettings(), "BLUESKY")
                    }
                    else -> {
                        // The message carries the network's display name, so the failure
                        // identifies which page is not configured.
                        throw Exception(
                            SocialNetworkUtil.getNetworkDisplayName(
                                channel.network
                            ) + " network settings page not configured"
                        )
                    }
                }
            }

        }


        // Page 0 is the first connected network in SUPPORTED_NETWORK order; if no supported
        // channel is connected, the adapter is empty and no tabs appear.
        mBinding.networkNotificationViewpager.adapter = adapter
        mBinding.networkNotificationViewpager.currentItem = 0
        (mBinding.networkNotificationViewpager.adapter as HomeViewPagerAdapter).notifyDataSetChanged()
    }


    // A result is only reported when some stored setting differs from the value read at launch
    override fun onBackPressed() {
        // Each stored value is reread with the same key and OFF default used in onCreate, and the
        // chain stops at the first mismatch. For example, if FB_COMMENTS was snapshotted as OFF
        // and the file now holds a different string for that key, the else branch runs. A key
        // missing both at launch and now compares OFF with OFF and counts as unchanged.
        if (FB_POST_BY_OTHERS == pref.getString(
                NetworkNotificationConstants.FB_POST_BY_OTHERS,
                NetworkNotificationConstants.OFF
            )!! && FB_COMMENTS == pref.getString(
                NetworkNotificationConstants.FB_COMMENTS,
                NetworkNotificationConstants.OFF
            )!! && FB_MESSAGES == pref.getString(
                NetworkNotificationConstants.FB_MESSAGES,
                NetworkNotificationConstants.OFF
            )!! && FB_LIKES == pref.getString(
                NetworkNotificationConstants.FB_LIKES,
                NetworkNotificationConstants.OFF
            )!! && TW_MENTIONS == pref.getString(
                NetworkNotificationConstants.TW_MENTIONS,
                NetworkNotificationConstants.OFF
            )!! && TW_RETWEETS == pref.getString(
                NetworkNotificationConstants.TW_RETWEETS,
                NetworkNotificationConstants.OFF
            )!! && TW_MESSAGES == pref.getString(
                NetworkNotificationConstants.TW_MESSAGES,
                NetworkNotificationConstants.OFF
            )!! && TW_LIKES == pref.getString(
                NetworkNotificationConstants.TW_LIKES,
                NetworkNotificationConstants.OFF
            )!! && TW_REPLY == pref.getString(
                NetworkNotificationConstants.TW_REPLY,
                NetworkNotificationConstants.OFF
            )!! && IN_COMMENTS == pref.getString(
                NetworkNotificationConstants.IN_COMMENTS,
                NetworkNotificationConstants.OFF
            )!!
            && IN_MESSAGES == pref.getString(
                NetworkNotificationConstants.IN_MESSAGES,
                NetworkNotificationConstants.OFF
            )!! && BLUESKY_MESSAGES == pref.getString(
                NetworkNotificationConstants.BLUESKY_MESSAGES,
                NetworkNotificationConstants.OFF
            )!! && BLUESKY_MENTIONS == pref.getString(
                NetworkNotificationConstants.BLUESKY_MENTIONS,
                NetworkNotificationConstants.OFF
            )!! &&
            BLUESKY_REPOSTS == pref.getString(
                NetworkNotificationConstants.BLUESKY_REPOSTS,
                NetworkNotificationConstants.OFF
            )!! && BLUESKY_FOLLOW == pref.getString(
                NetworkNotificationConstants.BLUESKY_FOLLOW,
                NetworkNotificationConstants.OFF
            )!! &&
            BLUESKY_LIKES == pref.getString(
                NetworkNotificationConstants.BLUESKY_LIKES,
                NetworkNotificationConstants.OFF
            )!! && BLUESKY_REPLY == pref.getString(
                NetworkNotificationConstants.BLUESKY_REPLY,
                NetworkNotificationConstants.OFF
            )!!
            &&
            LINKEDINPAGE_MESSAGES == pref.getString(
                NetworkNotificationConstants.LINKEDIN_MESSAGES,
                NetworkNotificationConstants.OFF
            )!!
        )
        {

        }
        else
        {
            // Reports the change with the result code networkNotificationSettings and an empty
            // Intent. When nothing changed, no result is set and the caller receives the platform
            // default.
            setResult(IntentConstants.networkNotificationSettings, Intent())

        }

        // Leaves through the dispatcher, which runs any registered back callbacks or else the
        // default finish. It comes after setResult so the result is in place before the activity
        // finishes.
        onBackPressedDispatcher.onBackPressed()
    }




    /**
     * The adapter holds no pages of its own; it reads the activity's lists, so addFragment calls
     * must happen before it is attached or notified. Its behaviour flag lets only the visible
     * page's fragment reach RESUMED, while neighbouring pages stop at STARTED.
     */
    inner class HomeViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Returns the prebuilt fragment instance rather than creating one; positions follow the
         * order of addFragment calls one-to-one.
         */
        override fun getItem(position: Int): Fragment = mFragmentList[position]

        override fun getCount(): Int = mFragmentList.size

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }



        /**
         * POSITION_NONE makes every notifyDataSetChanged treat all pages as removed, so the pager
         * rebuilds them from the current lists instead of keeping stale ones.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * With no text titles, tabs created by setupWithViewPager start blank, and setupTabIcons
         * supplies their look.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }


    /**
     * Lets code holding only the NetworkNotificationContract reach this activity as a Context.
     */
    override fun getMyContext(): Context {
        return this
    }

    override fun onPause() {
        super.onPause()
        // Sets the exit animation pair whenever the activity pauses, matching the entry animation
        // chosen in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

}
