package com.zoho.zohosocial.main.home.view.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.tabs.TabLayout
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.Session
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.ActivityMainNavigationBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.databinding.NavHeaderMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.home.view.adapters.NavBrandSwitchAdapter
import com.zoho.zohosocial.main.home.view.adapters.NavPortalSwitchAdapter
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.monitor.monitoradd.MonitorAddActivity
import com.zoho.zohosocial.monitor.monitorcards.view.MonitorCardsActivity
import com.zoho.zohosocial.notification.view.CommonNotificationActivity
import com.zoho.zohosocial.notification.view.NotificationSettingsDialog
import com.zoho.zohosocial.settings.main.view.SettingsActivity
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import kotlin.comparisons.compareBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack,
    BoardContract {

    private lateinit var mBinding: ActivityMainBinding
    private lateinit var mNavigationBinding: ActivityMainNavigationBinding
    private lateinit var mNavigationMainBinding: NavHeaderMainBinding

    private lateinit var ctx: Context

    private val tag = MainActivity::class.java.simpleName

    private lateinit var publishedPostFilterModel: PublishedPostFilterModel

    private var adapter: MainPagerAdapter? = null

    private lateinit var brandslist: ArrayList<RBrand>
    private lateinit var portalList: ArrayList<RPortal>

    private lateinit var currentChannelMap: LinkedHashMap<Int, RChannel>

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun initLists() {
        // The brand header is built on an IO coroutine so the session and brand lookups stay off
        // the main thread. Every view update inside it is posted through RunOnUiThread. Any
        // exception is only printed, and the header keeps whatever it showed before.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val session = Session()
                session.zuid = SessionManager(this@MainActivity).currentZuid
                session.portalId = SessionManager(this@MainActivity).currentPortalId
                session.brand = SessionManager(this@MainActivity).getCurrentBrand(SessionManager(this@MainActivity).currentBrandId)
                session.baseDomain = Build(this@MainActivity).baseDomain
                // A picture URL with this marker points to a file that needs authentication. It is
                // rebuilt as a files URL and loaded with the OAuth token. Any other picture URL is
                // loaded directly.
                if (session.brand.picture.contains("ViewProfilePicture.do?fileId=")) {
                    try {
                        // The id is the text after the first marker. For example,
                        // ".../ViewProfilePicture.do?fileId=abc123" gives "abc123".
                        val imageId = session.brand.picture.split("ViewProfilePicture.do?fileId=").let {
                            if (it.size > 1) it[1] else it[0]
                        }
                        val imageURL = "${
                            Build(this@MainActivity).baseDomain
                        }/files?prcode=ZR&zuid=${session.zuid}&portal_id=${session.portalId}&file_id=$imageId"

                        IAMUtil.makeApiCall(this@MainActivity, tag, "initLists", { token, _, _ ->
                            // Brand logo is served behind authentication, so the token goes in the header
                            val glideUrl = GlideUrl(imageURL, LazyHeaders.Builder()
                                .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token).build())
                            // Glide must target the view from the main thread, and this callback
                            // is not guaranteed to run there.
                            RunOnUiThread(this@MainActivity).safely {
                                Glide.with(this@MainActivity)
                                    .load(glideUrl)
                                    .into(mNavigationMainBinding.navBrandLogo)
                            }
                        }, {})

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    RunOnUiThread(this@MainActivity).safely {
                        Glide.with(this@MainActivity)
                            .load(session.brand.picture)
                            .into(mNavigationMainBinding.navBrandLogo)
                    }
                }

                RunOnUiThread(this@MainActivity).safely {
                    mNavigationMainBinding.navBrandListPlan.text = session.brand.DISPLAY_PLAN
                    mNavigationMainBinding.navBrandListName.text = session.brand.brand_name
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs on the calling thread right away, without waiting for the coroutine. The
        // header name, plan and logo may therefore appear after the rest of the sheet is set up.
        val currentBrandChannels = CommonUtil.getChannelsInOrder(SessionManager(this).currentBrandId)
        // -1 means no network filter has been chosen yet. The default is the first connected
        // channel, or the first channel if none is connected. Pinterest boards and Mastodon
        // configuration are also fetched only on this pass.
        if (publishedPostFilterModel.networks == -1) {
            if (currentBrandChannels.isNotEmpty()) {
                val connectedChannel = currentBrandChannels.firstOrNull { SocialNetworkUtil.isChannelConnected(it) }
                val defaultChannel = connectedChannel ?: currentBrandChannels[0]
                publishedPostFilterModel.networks = defaultChannel.network
                if (currentBrandChannels.any { it.network == NetworkObject.PINTEREST_USER && SocialNetworkUtil.isChannelConnected(it) }) {
                    getPinterestBoards()
                }
                if (currentBrandChannels.any { it.network == NetworkObject.MASTODON && SocialNetworkUtil.isChannelConnected(it) }) {
                    val mastodonChannel = currentBrandChannels.firstOrNull { it.network == NetworkObject.MASTODON }
                    getMastodonConfiguration(mastodonChannel?.parent_id ?: "")
                }
                val linkedChannel = currentBrandChannels.firstOrNull { it.network == NetworkObject.LINKEDIN_PAGE }
                if (linkedChannel != null && SocialNetworkUtil.isChannelConnected(linkedChannel)) {
                    // The ids of brands that already have LinkedIn message notifications enabled
                    // are stored comma-separated in SETTINGS_PREFS. A brand is added, and the
                    // server call made, only when its id is not yet in the string.
                    val prefs = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
                    val messageEnabledBrandIds: String = PreferencesManager[prefs, "LINKEDIN_MESSAGE_ENABLED_BRANDS", ""]
                    val currentBrandId = SessionManager(this).currentBrandId
                    MLog.v("MainActivityInitList", "LinkedinEnabled Brands $messageEnabledBrandIds && current brand = $currentBrandId")
                    if (messageEnabledBrandIds.isNullOrEmpty() || !messageEnabledBrandIds.contains(currentBrandId)) {
                        // With "" and brand 42 this gives "42". With "42" and brand 57 it gives
                        // "42,57".
                        val newBrandIds = "$messageEnabledBrandIds${if (messageEnabledBrandIds.isNullOrEmpty()) "" else ","}$currentBrandId"
                        PreferencesManager[prefs, "LINKEDIN_MESSAGE_ENABLED_BRANDS"] = newBrandIds
                        LoginApiManager(this).enableLinkedinNotificationAtServerLevel(linkedChannel.channel_id, NetworkNotificationConstants.LINKEDIN_MESSAGES)
                    }
                }
            }
        }

        showComposeFab()
        // Pager positions 0 to 4 map to the five navigation sections. Any other position leaves
        // the navigation sheet unchanged.
        when (mBinding.mainViewPager.currentItem) {
            0 -> updateNavigationSheet(NavigationConstants.HOME)
            1 -> updateNavigationSheet(NavigationConstants.POSTS)
            2 -> updateNavigationSheet(NavigationConstants.MESSAGES)
            3 -> updateNavigationSheet(NavigationConstants.MONITOR)
            4 -> updateNavigationSheet(NavigationConstants.NOTIFICATIONS)
        }
        supportActionBar?.hide()
        mNavigationBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Not used
            }

            override fun onDrawerOpened(drawerView: View) {
                try {
                    // Hours since the epoch. For example, 7,200,000 ms gives 2, so the Glide
                    // signature changes once per hour.
                    val timeStamp = System.currentTimeMillis() / (1000 * 60 * 60)
                    // Glide.with throws when given a destroyed activity, so loading is skipped
                    // once the activity is gone.
                    if (!this@MainActivity.isDestroyed) {
                        val photosURL = "${Build(this@MainActivity).contactsUrl}&ID=${SessionManager(this@MainActivity).currentZuid}"
                        val glideUrl = GlideUrl(photosURL, LazyHeaders.Builder()
                            .setHeader(APIHeaders.AUTHORIZATION,
                                APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).token).build())
                        RunOnUiThread(this@MainActivity).safely {
                            // The hourly timestamp lets the cached profile photo refresh once an hour
                            Glide.with(this@MainActivity)
                                .load(glideUrl)
                                .signature(ObjectKey(timeStamp))
                                .into(mNavigationMainBinding.navUserImage)
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Closing the drawer collapses both lists and resets the arrows. The expanded state
            // set by the switch listeners does not carry over to the next time the drawer opens.
            override fun onDrawerClosed(drawerView: View) {
                mNavigationMainBinding.navBrandsFrame.visibility = View.GONE
                mNavigationMainBinding.navPortalsFrame.visibility = View.GONE
                mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
                mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_down_black)

                val typedValue = TypedValue()
                // This resolves the theme's ripple background. The switches get their default
                // touch feedback back in place of the expanded-state colour.
                theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)

                mNavigationMainBinding.navPortalSwitch.setBackgroundResource(typedValue.resourceId)
                mNavigationMainBinding.navBrandSwitch.setBackgroundResource(typedValue.resourceId)
            }

            override fun onDrawerStateChanged(newState: Int) {
                // Not used
            }

        })

        // These lists must be loaded before the code below reads their sizes for arrow visibility,
        // section visibility and the brand count.
        brandslist = getBrandList()
        portalList = getPortals()
        portalList = getPortals()
        currentChannelMap = getChannelMap()

        mBinding.compose.setOnClickListener {
            val sessionManager = SessionManager(this@MainActivity)
            val currentBrand = sessionManager.getCurrentBrand(sessionManager.currentBrandId)
            // && binds tighter than ||. The options sheet opens for (Instagram stories allowed and
            // an Instagram channel) or (a Facebook page and Facebook stories allowed). Otherwise
            // compose opens directly.
            if (currentBrand.is_story_allowed && currentChannelMap.containsKey(NetworkObject.INSTAGRAM_USER) || currentChannelMap.containsKey(NetworkObject.FACEBOOK_PAGE) && currentBrand.is_fb_story_allowed) {
                showComposeOptionsFragment()
            } else {
                gotoComposeScreen()
            }
        }

        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Remove all previously added channel icons in the navigation sheet
        mNavigationMainBinding.flowNetwork.referencedIds.forEach {
            // Each icon is removed from both the Flow helper and its container. If it were removed
            // from only one, icons from an earlier call would stay or leave dangling references
            // when the sheet is rebuilt.
            val child = mNavigationMainBinding.rlMain.findViewById<View>(it)
            mNavigationMainBinding.flowNetwork.removeView(child)
            mNavigationMainBinding.flowNetworkContainer.removeView(child)
        }
        // Add channel icons in the navigation sheet using layout inflater
        currentBrandChannels.forEachIndexed { _, channel ->
            val imageViewChannelBinding = ImageviewChannelBinding.inflate(layoutInflater, mNavigationMainBinding.flowNetworkContainer, false)
            val ivChannel = imageViewChannelBinding.root
            // Flow tracks its views by id, so each inflated icon needs a unique id.
            ivChannel.id = View.generateViewId()
            val isConnected = SocialNetworkUtil.isChannelConnected(channel)
            val connectIcon = if (isConnected) {
                ResourceManager.getConnectIcon(channel.network)
            } else {
                ResourceManager.getReconnectIcon(channel.network)
            }
            MLog.v("NavBrandSwitchAdapter", "NavBrandSwitchAdapter ChannelList " + channel.network + " and icon " + connectIcon)
            // -1 means there is no icon for this network, so the channel is left out of the sheet.
            if (connectIcon != -1) {
                ivChannel.setImageResource(connectIcon)
                // The view is added to the container before the Flow references it, because Flow
                // only lays out children of its own ConstraintLayout.
                mNavigationMainBinding.flowNetworkContainer.addView(ivChannel)
                mNavigationMainBinding.flowNetwork.addView(ivChannel)
            }
        }

        // If several portals share the current id, the last one wins. With no match, an empty
        // RPortal supplies the default name and plan.
        val portal: RPortal = portalList.lastOrNull { it.portal_id == SessionManager(this).currentPortalId } ?: RPortal()
        mNavigationMainBinding.navPortalListName.text = portal.portal_name
        mNavigationMainBinding.navPortalListPlan.text = portal.DISPLAY_PLAN

        mNavigationMainBinding.navBrandsRecyclerview.isNestedScrollingEnabled = false
        mNavigationMainBinding.navPortalsRecyclerview.isNestedScrollingEnabled = false
        mNavigationMainBinding.navBrandsRecyclerview.layoutManager = WrapLinearLayoutManager(this@MainActivity)
        mNavigationMainBinding.navBrandsRecyclerview.adapter = NavBrandSwitchAdapter()
        mNavigationMainBinding.navPortalsRecyclerview.layoutManager = WrapLinearLayoutManager(this@MainActivity)
        mNavigationMainBinding.navPortalsRecyclerview.adapter = NavPortalSwitchAdapter()
        mNavigationMainBinding.tvBrandCount.text = "${brandslist.size} Brands"
        // Tabs are cleared first so that repeated calls do not add duplicate sorting tabs.
        mNavigationMainBinding.tlSorting.removeAllTabs()

        mNavigationMainBinding.tlSorting.tabCount
        mNavigationMainBinding.tlSorting.addTab(
            mNavigationMainBinding.tlSorting
                .newTab().setIcon(AppCompatResources.getDrawable(ctx, R.drawable.ic_sorting_recent_on))
        )
        mNavigationMainBinding.tlSorting.addTab(
            mNavigationMainBinding.tlSorting.newTab().setIcon(AppCompatResources.getDrawable(ctx, R.drawable.ic_sorting_alphabets_off))
        )
        // Tab 0 sorts by most recently used. Any other tab sorts ascending by last_used, then
        // synced time, then brand name.
        mNavigationMainBinding.tlSorting.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if ((tab != null) && (tab.position != 0)) {
                    val list = brandslist.sortedWith(
                        compareBy(
                            { it.last_used },
                            { it.getSyncedTime() },
                            { it.brand_name },
                        )
                    )
                    (mNavigationMainBinding.navBrandsRecyclerview.adapter as NavBrandSwitchAdapter).updateBrand(ArrayList(list))
                } else {
                    val list = brandslist.sortedByDescending { it.last_used }
                    (mNavigationMainBinding.navBrandsRecyclerview.adapter as NavBrandSwitchAdapter).updateBrand(ArrayList(list))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Not used
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Not used
            }
        })

        // The first addTab selected tab 0 before this listener existed, so the initial order is
        // set here to match it.
        val list = brandslist.sortedByDescending { it.last_used }
        (mNavigationMainBinding.navBrandsRecyclerview.adapter as NavBrandSwitchAdapter).updateBrand(ArrayList(list))
        mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
        // This replaces the empty portal adapter set above with one that holds the loaded portals.
        mNavigationMainBinding.navPortalsRecyclerview.adapter = NavPortalSwitchAdapter(portalList)
        mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_down_black)

        // With exactly one brand there is nothing to switch to. The arrow is hidden and the switch
        // click listener ignores taps.
        if (brandslist.size == 1) {
            mNavigationMainBinding.navBrandsListArrow.visibility = View.GONE
        } else {
            mNavigationMainBinding.navBrandsListArrow.visibility = View.VISIBLE
        }

        if (portalList.size == 1) {
            mNavigationMainBinding.navPortalsListArrow.visibility = View.GONE
        } else {
            mNavigationMainBinding.navPortalsListArrow.visibility = View.VISIBLE
        }

        // Both lists start collapsed, and the switch listeners toggle them from this state.
        mNavigationMainBinding.navBrandsFrame.visibility = View.GONE
        mNavigationMainBinding.navPortalsFrame.visibility = View.GONE

        mNavigationMainBinding.navBrandSwitch.setOnClickListener {
            if (brandslist.size != 1) {
                if (mNavigationMainBinding.navBrandsFrame.isVisible) {
                    mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
                    mNavigationMainBinding.navBrandsFrame.visibility = View.GONE
                    // The background colour shows whether the list is expanded. Closing the drawer
                    // resets it to the ripple.
                    mNavigationMainBinding.navBrandSwitch.setBackgroundResource(R.color.backgroundColorDefault)
                } else {
                    mNavigationMainBinding.navBrandsListArrow.setImageResource(R.drawable.ic_arrow_up_black)
                    mNavigationMainBinding.navBrandsFrame.visibility = View.VISIBLE
                    mNavigationMainBinding.navBrandSwitch.setBackgroundResource(R.color.filterBackgroundDefault)
                }
            }
        }

        mNavigationMainBinding.navPortalSwitch.setOnClickListener {
            if (portalList.size != 1) {
                if (mNavigationMainBinding.navPortalsFrame.isVisible) {
                    mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_down_black)
                    mNavigationMainBinding.navPortalsFrame.visibility = View.GONE
                    mNavigationMainBinding.navPortalSwitch.setBackgroundResource(R.color.backgroundColorDefault)
                } else {
                    mNavigationMainBinding.navPortalsListArrow.setImageResource(R.drawable.ic_arrow_up_black)
                    mNavigationMainBinding.navPortalsFrame.visibility = View.VISIBLE
                    mNavigationMainBinding.navPortalSwitch.setBackgroundResource(R.color.filterBackgroundDefault)
                }
            }
        }

        // With no brands the whole section is hidden, even though the arrow above stays visible
        // because the size is not 1.
        if (brandslist.isNotEmpty()) {
            mNavigationMainBinding.brands.visibility = View.VISIBLE
        } else {
            mNavigationMainBinding.brands.visibility = View.GONE
        }

        if (portalList.isNotEmpty()) {
            mNavigationMainBinding.portals.visibility = View.VISIBLE
        } else {
            mNavigationMainBinding.portals.visibility = View.GONE
        }

        mNavigationMainBinding.navUserName.text = LoginApiManager(applicationContext).userName
        mNavigationMainBinding.navUserMail.text = LoginApiManager(applicationContext).userMail

        mNavigationMainBinding.settingsFrame.setOnClickListener {
            mNavigationBinding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivityForResult(Intent(this@MainActivity, SettingsActivity::class.java), IntentConstants.settingsScreen)
        }

        mBinding.tool.cardSwitchFrame.setOnClickListener {
            // Both monitor screens use the same request code, so their results are handled the
            // same way.
            startActivityForResult(Intent(this@MainActivity, MonitorCardsActivity::class.java), IntentConstants.monitorCards)
        }
        mBinding.tool.addColumnFrame.setOnClickListener {
            startActivityForResult(Intent(this@MainActivity, MonitorAddActivity::class.java), IntentConstants.monitorCards)
        }
        mBinding.tool.moreFrame.setOnClickListener {
            val fragment = NotificationSettingsDialog()
            fragment.show(supportFragmentManager, "NOTIFICATIONOPTIONS")
        }
        mBinding.tool.notificationFrame.setOnClickListener {
            // The unread dot is cleared before the notifications screen opens.
            showNotificationDot(false)
            startActivityForResult(Intent(this@MainActivity, CommonNotificationActivity::class.java),
                IntentConstants.notificationAction)
        }
    }

}
