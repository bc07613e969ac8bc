/*
 * Builds the messages screen for the current brand: it works out which connected networks may show
 * conversations, then shows either a tabbed pager with one conversation list per network or an
 * illustration explaining why nothing can be shown. onCreateView inflates the binding, gets the
 * view model and calls init, which filters channels by brand plan flags. If a channel that needs
 * configuration remains, tab building waits for the view model's status. setUpViewPager fills
 * mFragmentList, which the inner adapter reads, and setUpTabIcons then gives each tab a custom
 * view with a network icon and profile picture. The remote config callbacks either run the status
 * check or drop the business page channel.
 */
package com.zoho.zohosocial.main.messages.views

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.messages.viewmodel.MessageViewModel
import com.zoho.zohosocial.main.messages.views.conversationslist.ConversationsListFragment
import com.zoho.zohosocial.main.posts.model.IllustrationConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations

class MessagesFragment : Fragment(),
    com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig.ConfigStatus {

    /**
     * Set from the inflater in onCreateView; every helper below uses it, so none may run before
     * onCreateView.
     */
    lateinit var ctx: Context
    lateinit var brand: RBrand
    private lateinit var mBinding: com.zoho.zohosocial.databinding.FragmentMessagesBinding

    private var messageViewModel: MessageViewModel? = null
    /**
     * Network ids that get a tab, in SUPPORTED_NETWORK order; it is edited in place by plan flags,
     * configuration status and the ALL entry added in setUpViewPager.
     */
    lateinit var messageSupportedChannels: MutableList<Int>

    /**
     * Backing list for the adapter; an index here equals the tab index and the pager position.
     */
    val mFragmentList = ArrayList<Fragment>()
    val mFragmentTitleList = ArrayList<String>()
    /**
     * Networks whose tabs need a configuration status from the view model before tabs are built.
     */
    private val channelsRequiresConfiguration = listOf(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)

    /**
     * Configuration status per network as reported by the view model; setUpViewPager treats a
     * network missing from the map as configured.
     */
    private val statusMap = HashMap<Int, Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = com.zoho.zohosocial.databinding.FragmentMessagesBinding.inflate(inflater, container, false)
        messageViewModel = ViewModelProvider(this)[MessageViewModel::class.java]
        // init needs both ctx and mBinding, so it runs only after both are set.
        init()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.illustitle.typeface = FontsHelper.get(ctx, com.zoho.zohosocial.common.utils.views.font.FontsConstants.BOLD)
        mBinding.content.typeface = FontsHelper.get(ctx, com.zoho.zohosocial.common.utils.views.font.FontsConstants.REGULAR)
        mBinding.tryAgain.typeface = FontsHelper.get(ctx, com.zoho.zohosocial.common.utils.views.font.FontsConstants.SEMIBOLD)
    }

    fun init() {
        // The brand and the channel map below are both looked up by the same session brand id.
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        val channelsMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        // Keeps only supported networks that the brand has connected, in supported order; e.g.
        // supported [A, B, C] with only C and A connected gives [A, C].
        messageSupportedChannels = AppConstants.Messages.SUPPORTED_NETWORK.filter { channelsMap.containsKey(it) }.toMutableList()
        // Each plan flag that is off removes its network, so that network gets neither a tab nor a
        // configuration check.
        if (!brand.is_ig_message_allowed && messageSupportedChannels.contains(NetworkObject.INSTAGRAM_USER)) {
            messageSupportedChannels.remove(NetworkObject.INSTAGRAM_USER)
        }
        if (!brand.is_ln_message_allowed_plan && messageSupportedChannels.contains(NetworkObject.LINKEDIN_PAGE)) {
            messageSupportedChannels.remove(NetworkObject.LINKEDIN_PAGE)
        }
        if (!brand.is_bluesky_allowed && messageSupportedChannels.contains(NetworkObject.BLUESKY)) {
            messageSupportedChannels.remove(NetworkObject.BLUESKY)
        }

        // If a configuration-requiring network remains, tabs wait for the asynchronous status;
        // otherwise they are built at once.
        if(channelsRequiresConfiguration.any { messageSupportedChannels.contains(it) }) {
            checkConfigStatus()
        } else {
            setupMessageTabs()
        }
        // Try again hides the illustration and reruns the whole flow, rereading the brand and
        // channels from storage.
        mBinding.tryAgain.setOnClickListener {
            hideIllustration()
            init()
        }
    }

    private fun setupMessageTabs() {
        val hasChannels = messageSupportedChannels.size > 0
        // Checks run in order: an empty brand id shows the general error first, a brand without
        // messaging shows not-allowed even if channels exist, and only an allowed brand with
        // channels gets the pager.
        if (brand.brand_id.isEmpty()) {
            showIllustration(Illustrations(ctx).GENERAL_ERROR)
        } else if (brand.is_message_allowed) {
            if (!hasChannels) {
                showIllustration(Illustrations(ctx).MESSAGES_NO_CHANNELS)
            } else {
                setUpViewPager()
            }
        } else {
            showIllustration(Illustrations(ctx).MESSAGES_NOT_ALLOWED)
        }
    }

    fun showIllustration(mIllustration: IllustrationModel) {
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationImage.setImageResource(mIllustration.src)
            mBinding.illustitle.text = mIllustration.title
            updateIllustrationUI(mIllustration)
        }
    }

    private fun updateIllustrationUI(mIllustration: IllustrationModel) {
        // Only the no-channels illustration adapts its text and icons to the Instagram and
        // LinkedIn plan flags.
        if (mIllustration.type == IllustrationConstants.ILLUS_MESSAGES_NO_CHANNELS) {
            mBinding.content.text =
                if (brand.is_ig_message_allowed && brand.is_ln_message_allowed_plan) {
                    mIllustration.content
                } else {
                    ctx.resources.getString(
                        R.string.illus_messages_no_channels_description1,
                        (if (brand.is_ig_message_allowed) "or Instagram" else "") + (if (brand.is_ln_message_allowed_plan) "or LinkedIn" else "")
                    )
                }
            // The icon row mirrors the same flags, one icon per allowed network.
            mBinding.networkIcons.visibility = View.VISIBLE
            mBinding.ivInstagram.visibility = if (brand.is_ig_message_allowed) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.ivLinkedIn.visibility = if (brand.is_ln_message_allowed_plan) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // Every other illustration uses its content unchanged and hides the network icons.
            mBinding.content.text = mIllustration.content
            mBinding.networkIcons.visibility = View.GONE
        }
    }

    fun hideIllustration() {
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    private fun setUpViewPager() {
        // Its pending callbacks are cleared whenever a conversation list page is selected.
        val handler = Handler(Looper.getMainLooper())
        mBinding.messageviewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The position indexes mFragmentList directly, the same list the adapter serves.
                val fragmentType = mFragmentList[position]
                if (fragmentType is ConversationsListFragment) {
                    handler.removeCallbacksAndMessages(null)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Detaching the old adapter and clearing the list first keeps a rerun from Try again from
        // appending pages to the previous ones.
        mBinding.messageviewpager.adapter = null
        mFragmentList.clear()
        // A detached fragment cannot use childFragmentManager, so it stops with an empty pager.
        if (!isAdded)
            return

        val adapter = MessagesViewPagerAdapter(childFragmentManager)
        // With two or more networks an ALL tab goes first, e.g. [A, C] becomes [ALL, A, C] and
        // three pages are built; a single network gets no ALL tab.
        if (messageSupportedChannels.size > 1)
            messageSupportedChannels.add(0, NetworkObject.ALL)

        for (network in messageSupportedChannels) {
            // A network absent from statusMap counts as configured.
            val configurationStatus = statusMap[network] ?: true
            // Each list receives its network id and configuration status as the NETWORK and
            // CONFIGURATION_STATUS arguments.
            adapter.addFragment(ConversationsListFragment().apply {
                arguments = Bundle().apply {
                    putInt("NETWORK", network)
                    putBoolean(
                        "CONFIGURATION_STATUS", configurationStatus
                    )
                }
            }, SocialNetworkUtil.getNetworkDisplayName(network, "ALL"))
        }

        // The limit equals the page count, so every page stays alive while switching tabs.
        mBinding.messageviewpager.offscreenPageLimit = messageSupportedChannels.size
        mBinding.messageviewpager.adapter = adapter
        // setupWithViewPager creates one tab per adapter page, and setUpTabIcons fills those tabs
        // by index, so it must run after this call.
        mBinding.messagetabs.setupWithViewPager(mBinding.messageviewpager)
        setUpTabIcons(messageSupportedChannels)
        // An empty list falls back to the no-channels illustration; a single page hides the tab
        // strip.
        if (mFragmentList.isEmpty()) {
            showIllustration(Illustrations(ctx).MESSAGES_NO_CHANNELS)
        } else if (mFragmentList.size == 1) {
            mBinding.messagetabs.visibility = View.GONE
        }
    }

    /**
     * Pages come from the fragment's mFragmentList; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets
     * only the visible page reach the resumed state.
     */
    inner class MessagesViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(
            manager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed when data changes, so pages
         * are recreated.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * No titles are given because each tab shows the custom view set in setUpTabIcons.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }
    }

    fun setUpTabIcons(messageSupportedChannels: MutableList<Int>) {
        // The channel map is read again to find each connected channel's profile picture.
        val channelsMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)

        for (index in messageSupportedChannels.indices) {
            val view = (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.tab_message, null
            )

            val tabAt = mBinding.messagetabs.getTabAt(index)
            tabAt?.customView = view

            val userImage: ImageView? = tabAt?.customView?.findViewById(R.id.userImage)
            val networkIcon: ImageView? = tabAt?.customView?.findViewById(R.id.networkIcon)
            val allLabel: TextView? = tabAt?.customView?.findViewById(R.id.allLabel)
            allLabel?.typeface = FontsHelper.get(ctx, com.zoho.zohosocial.common.utils.views.font.FontsConstants.REGULAR)
            allLabel?.visibility = View.GONE
            networkIcon?.visibility = View.VISIBLE

            // The ALL tab shows only its text label; a network tab shows the stroked network icon
            // and the channel's picture.
            if (messageSupportedChannels[index] == NetworkObject.ALL) {
                allLabel?.visibility = View.VISIBLE
                networkIcon?.visibility = View.GONE
            } else {
                val networkIconRes = ResourceManager.getConnectIconWithStroke(messageSupportedChannels[index])
                val channel = channelsMap[messageSupportedChannels[index]]
                var imageUrl: String? = null

                if (channel != null) {
                        // http picture links are rewritten to https; imageUrl stays null when the
                        // channel or its picture is missing.
                        imageUrl = channel.profile_picture?.replace("http://", "https://")
                }

                networkIcon?.setImageResource(networkIconRes)
                if (userImage != null) {
                    // Loads the picture cropped to a circle, with a blank circle while loading,
                    // the default user image on failure and a cross-fade in.
                    Glide.with(ctx)
                        .load(imageUrl)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_user)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(userImage)
                }

                allLabel?.visibility = View.GONE
                networkIcon?.visibility = View.VISIBLE
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Requests garbage collection when the system reports low memory; any exception is only
        // printed.
        try {
            System.gc()
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkConfigStatus() {
        // Each emission records every network's configuration status, removes networks that cannot
        // be shown, and then rebuilds the tabs.
        messageViewModel?.getStatus(channelsRequiresConfiguration)?.observe(viewLifecycleOwner) { status ->
            status.forEach { data ->
                statusMap[data.network] = data.configurationStatus
                if(!data.canShowNetwork) {
                    messageSupportedChannels.removeAll { it == data.network }
                }
            }
            setupMessageTabs()
        }
    }

    private fun readRCValues() {
        RemoteConfig.readValue(
            RemoteConfig.RCConfigConstant.IS_GBM_MESSAGE_ENABLED, this
        )
    }

    override fun remoteConfigOnSuccess(value: String) {
        // A value of "1" leads to the status check; any other value drops the business page
        // channel and builds tabs without it.
        if (value == "1") {
            checkConfigStatus()
        } else {
            messageSupportedChannels.removeAll { it == NetworkObject.GOOGLE_MY_BUSINESS_PAGE }
            setupMessageTabs()
        }
    }

    override fun remoteConfigOnFailure(message: String) {
        // On failure the tabs are built from the current channels, keeping the business page,
        // which then counts as configured.
        setupMessageTabs()
    }
}
