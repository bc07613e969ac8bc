/*
 * Shows a tabbed dashboard with one DashboardFragment page per channel of the current brand, or an
 * illustration when there are none, with a survey banner above it. onViewCreated registers the
 * banner-closed receiver, creates the presenter and calls init. init loads channels on the IO
 * dispatcher into mChannels, then runs InitErrorAction on the UI thread. The presenter's refresh
 * reports back through onRefreshSuccess, which rebuilds the pager via initViews, or through
 * onRefreshFailure, which loads stored brand health before running RefreshFailureAction.
 * mChannels, mFragmentList and mFragmentTitleList are shared across these steps and are emptied in
 * onDestroyView.
 */
package com.zoho.zohosocial.main.home.view.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDBObject
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.zoom.ViewUtils
import com.zoho.zohosocial.compose.dialogs.SurveyDialogFragment
import com.zoho.zohosocial.databinding.FragmentHomeBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.main.home.presenter.HomePresenterImpl
import com.zoho.zohosocial.main.posts.model.IllustrationConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : Fragment(), HomeContract {

    /**
     * Set in onCreateView. Any earlier access, including through getMyContext, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    /**
     * Filled by init from a background coroutine in SUPPORTED_NETWORK order, with at most one
     * channel per network. initViews reads it to build the pages and tabs.
     */
    var mChannels = arrayListOf<RChannel>()
    lateinit var homePresenter: HomePresenterImpl
    private lateinit var mBinding: FragmentHomeBinding
    /**
     * First read inside init's IO coroutine, so ctx must already be set. After that the value
     * stays fixed for this fragment instance.
     */
    private val brandId by lazy { SessionManager(ctx).currentBrandId }

    override fun getMyContext(): Context {
        return ctx
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentHomeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered each time the view is created, using the view's context. It is unregistered
        // only in onDestroy.
        LocalBroadcastManager.getInstance(view.context)
            .registerReceiver(
                bannerClosedReceiver,
                IntentFilter(IntentConstants.BANNER_CLOSED_INTENT_FILTER)
            )

        // The presenter must exist before init runs, because the try-again listener set there
        // calls it.
        homePresenter = HomePresenterImpl(this)
        init()

        mBinding.run {
            mBinding.illustitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            mBinding.content.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            mBinding.loaderText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            mBinding.surveyBanner.tvTopBannerInfo.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    fun init() {
        showLoader()
        // invokeOnCompletion fires whether the query finishes, throws or is cancelled, so the
        // follow-up action runs in every case.
        lifecycleScope.launch(Dispatchers.IO) {
            val channelMap = SqlToModel(ctx).getChannelMap(brandId)
            val channelList = channelMap.map { it.value }.toList()
            // Looping over supported networks instead of channels fixes the tab order and drops
            // unsupported networks, and find keeps only the first match. E.g. channels B, A1, A2
            // with SUPPORTED_NETWORK [A, B, C] give mChannels [A1, B].
            AppConstants.BrandHealth.SUPPORTED_NETWORK.forEach { network ->
                channelList.find { it.network == network }?.let {
                    mChannels.add(it)
                }
            }
        }.invokeOnCompletion {
            RunOnUiThread().safely(InitErrorAction(this))
        }

        // Retry shows the loader again. The outcome of the refresh arrives through the success or
        // failure action.
        mBinding.tryAgain.setOnClickListener {
            showLoader()
            homePresenter.refreshBrandHealth(RefreshBrandHealthSuccessAction(this), RefreshBrandHealthFailureAction(this))
        }

        surveyBannerHandling()
    }

    /**
     * This shows Survey Banner and handles user's interaction.
     */
    fun surveyBannerHandling() {

        with(mBinding) {
            // Starting the survey hides the banner with animation, logs the reopen event and shows
            // the dialog through this fragment's child fragment manager.
            surveyBanner.tvStartSurvey.setOnClickListener {
                ViewUtils.toggleViewVisibilityWithAnimation(surveyBanner.lnrSurveyBanner, false)
                ZAnalyticsUtil.addEvent(ZAEvents.AnniversarySurveyPopup.ReOpenSurvey)
                val dialog = SurveyDialogFragment()
                dialog.show(childFragmentManager, "Survey")

            }

            // The !! throws if ApplicationSingleton.mContext has not been set.
            val prefs = PreferencesManager.customPrefs(
                ApplicationSingleton.mContext!!, "SETTINGS_PREFS"
            )
            // Both flags must be stored explicitly, because a missing closed flag defaults to true
            // and a missing shown flag defaults to false. Only closed=false together with
            // shown=true makes the banner visible.
            val canShowSurveyBanner = !prefs.getBoolean(
                "IS_ANNIVERSARY_BANNER_CLOSED", true
            ) && prefs.getBoolean(
                "IS_ANNIVERSARY_BANNER_SHOWN", false
            )

            MLog.v(
                "BannerFlow",
                "Banner Update called in PlanUpgrade canShowSurveyBanner $canShowSurveyBanner"
            )
            ViewUtils.toggleViewVisibilityWithAnimation(surveyBanner.lnrSurveyBanner, canShowSurveyBanner)
        }


    }
    fun initViews() {
        try {
            // Passed to loadChannelPages, which runs on the IO dispatcher before the UI step
            // below.
            var savedBrandHealthList = arrayListOf<BrandHealthDBObject>()
            lifecycleScope.launch(Dispatchers.IO) {
                loadChannelPages(savedBrandHealthList, this@HomeFragment)
            }.invokeOnCompletion {
                // activity is null if the fragment has been detached in the meantime. In that case
                // the pager is not rebuilt.
                activity?.runOnUiThread {
                    // The adapter appends to these shared lists, so without this clear a second
                    // refresh would double every page.
                    mFragmentList.clear()
                    mFragmentTitleList.clear()

                    // With no channels the illustration replaces the tabs, and the pager keeps
                    // whatever it had before.
                    if (mChannels.isEmpty()) {
                        showIllustration(Illustrations(ctx).DASHBOARD_NO_CHANNELS)
                        return@runOnUiThread
                    }
                    setUpViewPager(mBinding.homeviewpager, mChannels)

                    // Linking after the adapter is set makes TabLayout create one tab per page, in
                    // mChannels order, which is what setupTabIcons indexes by.
                    mBinding.hometabs.setupWithViewPager(mBinding.homeviewpager)
                    setupTabIcons(mChannels)
                }
            }
        } catch (e: Exception) {
            MLog.e(TAG, e.toString())
        }
    }

    private fun setupTabIcons(channelList: ArrayList<RChannel>) {
        // A connected channel gets its network's connect icon. Any other channel gets the
        // reconnect icon.
        channelList.forEachIndexed { index, item ->
            val connectIcon = if (SocialNetworkUtil.isChannelConnected(item)) {
                ResourceManager.getConnectIcon(item.network)
            } else {
                ResourceManager.getReconnectIcon(item.network)
            }

            mBinding.hometabs.getTabAt(index)?.setIcon(connectIcon)

        }
        try {
            // Every tab then gets tab_icon as its custom view. A failure here is logged instead of
            // propagating.
            for (i in 0 until mBinding.hometabs.tabCount) {
                mBinding.hometabs.getTabAt(i)?.setCustomView(R.layout.tab_icon)
            }
        } catch (e: Exception) {
            MLog.e(TAG, e.toString())
        }

    }

    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    private fun setUpViewPager(viewPager: ViewPager, channelList: ArrayList<RChannel>) {
        try {
            // Restored after the rebuild so the user stays on the same tab. If the new list is
            // shorter, ViewPager clamps the index to the last page.
            val pos = viewPager.currentItem
            val adapter = HomeViewPagerAdapter(childFragmentManager)
            channelList.forEach { channel ->
                val channelName = SocialNetworkUtil.getNetworkDisplayName(channel.network)
                val bundle = Bundle()
                // Each DashboardFragment learns which channel it shows only from this network
                // argument.
                bundle.putInt("network", channel.network)
                val fragment = DashboardFragment().apply { arguments = bundle }
                adapter.addFragment(fragment, channelName)
            }
            viewPager.adapter = adapter
            (viewPager.adapter as HomeViewPagerAdapter).notifyDataSetChanged()

            viewPager.currentItem = pos

            // This is the shared list that addFragment filled, so it is empty exactly when
            // channelList was empty.
            if (mFragmentList.isEmpty()) {
                showIllustration(Illustrations(ctx).DASHBOARD_NO_CHANNELS)
            } else {
                mBinding.hometabs.visibility = View.VISIBLE
                mBinding.illustrationFrame.visibility = View.GONE
            }
            // Keeping channelList.size pages off screen keeps every dashboard alive while
            // switching tabs, instead of recreating it.
            viewPager.offscreenPageLimit = channelList.size

        } catch (e: Exception) {
            MLog.e(TAG, e.toString())
        }
    }

    /**
     * Inner so that it reads and fills the fragment's own lists, and holds no data itself.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, while the retained
     * offscreen pages stay started.
     */
    inner class HomeViewPagerAdapter : FragmentStatePagerAdapter {

        constructor(manager: FragmentManager) : super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        override fun getItem(position: Int): Fragment = mFragmentList[position]
        override fun getCount(): Int = mFragmentList.size
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Returning POSITION_NONE makes the ViewPager drop and recreate every
         * page on notifyDataSetChanged, so a rebuilt channel list never shows stale dashboards.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
        /**
         * Null titles leave the tabs without text, so only their icons identify the channels.
         */
        override fun getPageTitle(position: Int): CharSequence? = null

    }

    fun showIllustration(illustration: IllustrationModel) {
        RunOnUiThread(ctx).safely {
            hideLoader()
            if (illustration.type == IllustrationConstants.ILLUS_DASHBOARD_NO_CHANNELS) {
                mBinding.networkIcons.visibility = View.VISIBLE
                // Removing the old icons first stops repeated calls from stacking duplicates.
                mBinding.lnrNetwork.removeAllViews()
                val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                for (network in AppConstants.BrandHealth.SUPPORTED_NETWORK) {
                    val imageBinding = ImageviewChannelBinding.inflate(
                        inflater, mBinding.lnrNetwork,
                        false
                    )
                    val connectIcon = ResourceManager.getConnectIcon(network)
                    // A network whose getConnectIcon returns -1 gets no icon view.
                    if (connectIcon != -1) {
                        imageBinding.ivChannel.setImageResource(connectIcon)
                        mBinding.lnrNetwork.addView(imageBinding.root)
                    }
                }
            } else {
                mBinding.networkIcons.visibility = View.GONE

            }

            mBinding.illustrationImage.setImageResource(illustration.src)
            mBinding.illustitle.text = illustration.title
            mBinding.content.text = illustration.content

            // The illustration and the tabs are mutually exclusive; setUpViewPager switches them
            // back.
            mBinding.hometabs.visibility = View.GONE
            mBinding.illustrationFrame.visibility = View.VISIBLE
        }
    }

    private fun showLoader() {
        RunOnUiThread(ctx).safely {
            mBinding.loader.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the presenter after a successful refresh. It hides the loader and rebuilds the
     * pager from mChannels.
     */
    override fun onRefreshSuccess() {
        RunOnUiThread(ctx).safely {
            hideLoader()
            initViews()
        }
    }

    private fun hideLoader() {
        RunOnUiThread(ctx).safely {
            mBinding.loader.visibility = View.GONE
        }
    }

    /**
     * Only requests collection, and the runtime may ignore the request.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            System.gc()
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // init appends to mChannels when the view is recreated, so entries kept here would appear
        // twice. Detaching the adapter and tab listeners drops the links between the old views and
        // the pager's fragments.
        mFragmentList.clear()
        mFragmentTitleList.clear()
        mChannels.clear()
        mBinding.homeviewpager.adapter = null
        mBinding.hometabs.clearOnTabSelectedListeners()
        mBinding.hometabs.setupWithViewPager(null)
    }

    override fun onRefreshFailure(error: String) {
        // Filled on the IO dispatcher by loadBrandHealthOnFailure. It is then handed with the
        // error text to RefreshFailureAction on the UI thread, even if loading failed.
        var savedBrandHealthList = arrayListOf<BrandHealthDBObject>()
        lifecycleScope.launch(Dispatchers.IO) {
            loadBrandHealthOnFailure(savedBrandHealthList, this@HomeFragment)
        }.invokeOnCompletion {
            RunOnUiThread(ctx).safely(RefreshFailureAction(this, savedBrandHealthList, error))
        }
    }

    /**
     * Whenever the banner-closed local broadcast arrives, this runs BannerClosedAction on the UI
     * thread.
     */
    private val bannerClosedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            MLog.v("BannerFlow", "bannerClosedReceiver called"
            )
            RunOnUiThread().safely(BannerClosedAction(this@HomeFragment))

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // context is null once the fragment is detached, and then nothing is unregistered.
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(bannerClosedReceiver)

        }
    }


    companion object {
        const val TAG = "HomeFragment"
    }
}
