/*
 * Lets the user add monitor content per social network. It reads the current brand's channels from
 * the local database and builds one MonitorColumnTypeFragment page for each supported network the
 * brand has, tagged with a "network" argument, in a ViewPager with icon-only tabs.
 * initDataAndViews drives the flow. setUpViewPager fills the shared mFragmentList before
 * setupTabIcons labels the tabs, and both test the networks in the same order, so icon i matches
 * page i. When no supported network is present, an illustration listing the supported networks is
 * shown instead. A monitorCards result that carries data is passed back unchanged through
 * setResult, and the activity then finishes.
 */
package com.zoho.zohosocial.monitor.monitoradd

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityMonitorAddBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.main.posts.model.IllustrationConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations

class MonitorAddActivity : AppCompatActivity(), MonitorAddContract {

    private lateinit var mBinding: ActivityMonitorAddBinding
    /**
     * Drawable ids appended by setupTabIcons in page order; entry i is the icon for tab i.
     */
    val tabIconList = ArrayList<Int>()
    /**
     * Indexed by position in setupTabIcons: 0 Facebook, 1 Twitter, 2 LinkedIn page, 3 Instagram, 4
     * Google My Business.
     */
    private val tabIcons = intArrayOf(
            R.drawable.ic_facebook_selected,
            R.drawable.ic_twitter_selected,
            R.drawable.ic_linkedin_page,
            R.drawable.ic_instagram_selected,
            R.drawable.ic_gmb_selected
    )
    /**
     * Channels of the current brand keyed by NetworkObject network id; only key presence is
     * checked in this class.
     */
    var channelsMap = LinkedHashMap<Int, RChannel>()
    /**
     * Only instagram_business is read here; it gates the Instagram page and its icon.
     */
    var currentBrand = RBrand()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation; onPause applies the matching exit pair.
        this.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityMonitorAddBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Needs mBinding, so it must come after setContentView; tryAgain reruns this same load.
        initDataAndViews()
        mBinding.backFrame.setOnClickListener {
            finish()
        }
        mBinding.tryAgain.setOnClickListener {
            initDataAndViews()
        }
        mBinding.toolbarTitle.typeface = FontsHelper.get(this@MonitorAddActivity, FontsConstants.BOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(this@MonitorAddActivity, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(this@MonitorAddActivity, FontsConstants.REGULAR)
        mBinding.tryAgain.typeface = FontsHelper.get(this@MonitorAddActivity, FontsConstants.SEMIBOLD)
    }

    /**
     * Hides any illustration first so setUpViewPager decides afresh whether to show one. Channels
     * and brand are loaded before the pager because setUpViewPager and setupTabIcons both branch
     * on them. setupWithViewPager runs after the adapter is set so the tabs are built from its
     * pages.
     */
    fun initDataAndViews() {
        hideIllustration()
        channelsMap = SqlToModel(this@MonitorAddActivity).getChannelMap(SessionManager(this@MonitorAddActivity).currentBrandId)
        currentBrand = SessionManager(this@MonitorAddActivity).getCurrentBrand(SessionManager(this@MonitorAddActivity).currentBrandId)
        setUpViewPager(mBinding.homeviewpager)
        mBinding.hometabs.setupWithViewPager(mBinding.homeviewpager)
        setupTabIcons()
    }

    /**
     * Tab count equals page count, because every condition here mirrors the one in setUpViewPager.
     */
    private fun setupTabIcons() {
        if (channelsMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            tabIconList.add(tabIcons[0])
        }
        if (channelsMap.containsKey(NetworkObject.TWITTER_USER)) {
            tabIconList.add(tabIcons[1])
        }
        if (channelsMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
            tabIconList.add(tabIcons[2])
        }
        // Instagram needs both a channel and a business account, the same test setUpViewPager
        // uses, so a non-business brand gets neither page nor icon.
        if (channelsMap.containsKey(NetworkObject.INSTAGRAM_USER) && currentBrand.instagram_business) {
            tabIconList.add(tabIcons[3])
        }
        if (channelsMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)) {
            tabIconList.add(tabIcons[4])
        }
        // One icon per page: a brand without some of the networks has fewer than five.
        tabIconList.forEachIndexed { i, icon -> mBinding.hometabs.getTabAt(i)?.setIcon(icon) }

        // Applied to every tab, whatever its icon.
        for (i in 0 until mBinding.hometabs.tabCount) {
            mBinding.hometabs.getTabAt(i)?.setCustomView(R.layout.tab_monitor_add_icon)
        }
    }

    /**
     * Rebuilds the shared page lists from scratch. For example, a brand with Twitter and Instagram
     * channels but instagram_business false gets one page with "network" = "twitter", and the
     * pager sits at position 0.
     */
    private fun setUpViewPager(viewPager: ViewPager) {
        mFragmentList.clear()
        mFragmentTitleList.clear()

        val adapter = HomeViewPagerAdapter(supportFragmentManager)

        if (channelsMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
            val bundle = Bundle()
            bundle.putString("network", "facebook")
            val monitorColumnTypeFragment = MonitorColumnTypeFragment()
            monitorColumnTypeFragment.arguments = bundle
            adapter.addFragment(monitorColumnTypeFragment, "FACEBOOK")
        }

        if (channelsMap.containsKey(NetworkObject.TWITTER_USER)) {
            val bundle = Bundle()
            bundle.putString("network", "twitter")
            val monitorColumnTypeFragment = MonitorColumnTypeFragment()
            monitorColumnTypeFragment.arguments = bundle
            adapter.addFragment(monitorColumnTypeFragment, "TWITTER")
        }

        if (channelsMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
            val bundle = Bundle()
            bundle.putString("network", "linkedin")
            val monitorColumnTypeFragment = MonitorColumnTypeFragment()
            monitorColumnTypeFragment.arguments = bundle
            adapter.addFragment(monitorColumnTypeFragment, "LINKEDINPAGE")
        }

        if (channelsMap.containsKey(NetworkObject.INSTAGRAM_USER) && currentBrand.instagram_business) {
            val bundle = Bundle()
            bundle.putString("network", "instagram")
            val monitorColumnTypeFragment = MonitorColumnTypeFragment()
            monitorColumnTypeFragment.arguments = bundle
            adapter.addFragment(monitorColumnTypeFragment, "INSTAGRAM")
        }

        if (channelsMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)) {
            val bundle = Bundle()
            bundle.putString("network", "googlemybusiness")
            val monitorColumnTypeFragment = MonitorColumnTypeFragment()
            monitorColumnTypeFragment.arguments = bundle
            adapter.addFragment(monitorColumnTypeFragment, "GOOGLEMYBUSINESS")
        }

        // With getItemPosition returning POSITION_NONE, notifyDataSetChanged drops any pages from
        // an earlier build.
        viewPager.adapter = adapter
        (viewPager.adapter as HomeViewPagerAdapter).notifyDataSetChanged()
        viewPager.currentItem = 0

        // An empty list means none of the five networks qualified.
        if (mFragmentList.isEmpty()) {
            showIllustration(Illustrations(this).NO_CHANNELS_MONITOR)
        } else
            hideIllustration()
    }

    /**
     * Reads the activity's lists directly. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
     * visible page reaches the resumed state.
     */
    inner class HomeViewPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * Keeps mFragmentList and mFragmentTitleList the same length and order.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Titles are stored but never shown, so the tabs carry only icons.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        // Forces the pager to recreate its pages whenever the data set changes
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Shared by setUpViewPager and the adapter. They are initialized with the instance, so they
     * exist before onCreate runs.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing data intent or another request code leaves the activity open.
        if (data != null && requestCode == IntentConstants.monitorCards) {
            setResult(IntentConstants.monitorCards, data)
            finish()
        }
    }

    /**
     * The network strip appears only for the ILLUS_NO_CHANNELS_MONITOR type; for every other type
     * it is hidden.
     */
    override fun showIllustration(illus: IllustrationModel){
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)
            if(illus.type == IllustrationConstants.ILLUS_NO_CHANNELS_MONITOR){
                mBinding.illusNetworkFrame.visibility = View.VISIBLE
                // Cleared first so that repeated calls, such as after tryAgain, don't stack
                // duplicate icons.
                mBinding.illusNetworkFrame.removeAllViews()
                for(network in AppConstants.Monitor.SUPPORTED_NETWORK){
                    val imageviewChannelBinding = ImageviewChannelBinding.inflate(layoutInflater, mBinding.illusNetworkFrame, false)
                    val channelResId = ResourceManager.getConnectIcon(network)
                    // A network with no connect icon (-1) is skipped and adds no view.
                    if (channelResId != -1) {
                        imageviewChannelBinding.ivChannel.setImageResource(channelResId)
                        mBinding.illusNetworkFrame.addView(imageviewChannelBinding.root)
                    }
                }
            } else {
                mBinding.illusNetworkFrame.visibility = View.GONE
            }
        }
    }

    override fun hideIllustration(){
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Exit animation, the reverse of the one set in onCreate.
        this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
