/*
 * Shows posts for one hashtag in a tabbed pager, with one tab for each supported channel the
 * current brand has connected: Twitter, and Instagram only when the brand is an Instagram
 * business. onCreate loads the brand's channel map and derives hasTwitter and
 * hasInstagramBusiness. It then builds the pager from those flags, so they must be set before
 * setUpViewPager runs. When no tab qualifies, an illustration replaces the tabs and the monitor
 * button. The add-to-monitor dialog builds a MonitorCardsModel from the chosen channel and passes
 * it to the presenter, which is built with this activity as its HashtagContract.
 */
package com.zoho.zohosocial.posts.hashtag.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityHashtagBinding
import com.zoho.zohosocial.databinding.DialogAddToMonitorBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.posts.hashtag.presenter.HashtagPresenterImpl

class HashtagActivity : AppCompatActivity(), HashtagContract {

    /**
     * Filled by setupTabIcons in the same order the pages are added, so entry i is the icon for
     * tab i.
     */
    val tabIconList = ArrayList<Int>()
    /**
     * Assigned only when at least one page exists; reading this lateinit before then throws.
     */
    lateinit var selectedTab : Fragment

    private lateinit var mBinding: ActivityHashtagBinding
    /**
     * Backing list shared with HashtagViewPagerAdapter: addFragment appends here, getItem and
     * getCount read it, and onActivityResult indexes it by the pager's current item.
     */
    val mFragmentList: ArrayList<Fragment> = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()
    var HASHTAG: String = ""
    /**
     * Stays -1 when the intent has no "network" extra; -1 matches no channel, so the pager opens
     * on its first page.
     */
    var NETWORK:Int = -1
    var hasTwitter = false
    var hasInstagramBusiness = false
    lateinit var presenter : HashtagPresenterImpl
    /**
     * Keyed by network constant; only the TWITTER_USER and INSTAGRAM_USER keys are read here.
     */
    var channelsMap : LinkedHashMap<Int, RChannel> = LinkedHashMap()
    var currentBrand : RBrand = RBrand()
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityHashtagBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The channel map and brand must be loaded here, before setUpViewPager, because the two
        // flags below decide which pages exist.
        channelsMap = SqlToModel(this).getChannelMap(SessionManager(this).getCurrentBrandId())
        currentBrand = SessionManager(this).getCurrentBrand(SessionManager(this).getCurrentBrandId())
        hasTwitter = channelsMap.containsKey(NetworkObject.TWITTER_USER)
        // Instagram needs both a connected channel and the brand's business flag. For example, a
        // connected Instagram account on a non-business brand gives no Instagram tab.
        hasInstagramBusiness = channelsMap.containsKey(NetworkObject.INSTAGRAM_USER) && currentBrand.instagram_business

        presenter = HashtagPresenterImpl(this)

        HASHTAG = intent.extras?.getString("hashtag", "") ?: ""
        NETWORK = intent.extras?.getInt("network", -1)?:-1

        mBinding.hashtagTitle.text = "#$HASHTAG"

        mBinding.backFrame.setOnClickListener {
            finish()
        }

        setUpViewPager()

        // No qualifying channel means no pages, so the tabs and the monitor button are hidden and
        // the no-columns illustration is shown.
        if(mFragmentList.isNotEmpty()) {
            selectedTab = mFragmentList[0]
            setupTabIcons()
        } else {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.cLayout.visibility = View.GONE
            mBinding.addToMonitor.visibility = View.GONE
            showIllustration(Illustrations(this).NO_MONITOR_COLUMNS)
        }

        // The button is hidden when no page exists, so when it can be clicked at least one of the
        // two flags is true.
        mBinding.addToMonitor.setOnClickListener {
            val dialog = Dialog(this)
            val mDialogBinding = DialogAddToMonitorBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(mDialogBinding.root)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lp
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDialogBinding.channelsRecyclerView.layoutManager = WrapLinearLayoutManager(this)
            mDialogBinding.channelsRecyclerView.itemAnimator = null

            val channelList = ArrayList<RChannel>()

            // Channels are added Twitter first, then Instagram, matching the tab order. The !!
            // relies on each flag having been derived from containsKey on the same map.
            if (hasTwitter) {
                channelList.add(channelsMap[NetworkObject.TWITTER_USER]!!)
            }

            if (hasInstagramBusiness) {
                channelList.add(channelsMap[NetworkObject.INSTAGRAM_USER]!!)
            }

            // Only the first channel starts selected
            channelList.forEachIndexed { index, rChannel ->
                rChannel.isSelected = index == 0
            }

            if (channelList.isNotEmpty()) {
                mDialogBinding.channelsRecyclerView.adapter = ChannelSelectionAdapter(channelList)
            } else {
                dialog.dismiss()
            }

            mDialogBinding.dAddToMonitor.setOnClickListener {
                // Selection is read back from the adapter's channelList at click time, so any
                // isSelected changes made while the dialog is open are picked up.
                val list = (mDialogBinding.channelsRecyclerView.adapter as ChannelSelectionAdapter).channelList
                val selectedChannels = list.filter { channel ->
                    channel.isSelected
                }

                // Only the first selected channel is used, even if several are flagged.
                val channel = selectedChannels[0]
                // value maps the channel's network to "twitter" or "instagram", and to an empty
                // string for any other network. category carries the hashtag without the leading
                // '#'.
                val column = MonitorCardsModel(
                    value = if (channel.network == NetworkObject.TWITTER_USER) "twitter" else if (channel.network == NetworkObject.INSTAGRAM_USER) "instagram" else "",
                    type = "1",
                    category = HASHTAG
                )

                MLog.e("COLUMN", column.toString())

                // The column is saved against the chosen channel's profile_id; the dialog closes
                // right after the call without waiting for a result.
                presenter.saveMonitorColumn(column, channel.profile_id)
                dialog.dismiss()
            }

            mDialogBinding.dCancelButton.setOnClickListener {
                dialog.dismiss()
            }

            mDialogBinding.title.typeface = FontsHelper.get(this, FontsConstants.BOLD)
            mDialogBinding.dCancelButton.typeface = FontsHelper.get(this, FontsConstants.BOLD)
            mDialogBinding.dAddToMonitor.typeface = FontsHelper.get(this, FontsConstants.BOLD)

            dialog.show()
        }

        mBinding.hashtagTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.addToMonitorLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
    }


    /**
     * Makes the illustration frame visible and fills its title, text and image from the model. It
     * does not hide any other view, so callers hide the tabs themselves.
     */
    fun showIllustration(illustration: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illustration.title
            mBinding.illustrationContent.text = illustration.content
            mBinding.illustrationImage.setImageResource(illustration.src)
        }
    }

    /**
     * Adds icons under the same flags and in the same order as setUpViewPager adds pages, then
     * gives every tab the tab_icon custom view.
     */
    private fun setupTabIcons() {
        if(hasTwitter) {
            tabIconList.add(R.drawable.ic_dashboard_twitter)
        }

        if(hasInstagramBusiness) {
            tabIconList.add(R.drawable.ic_dashboard_instagram)
        }

        mBinding.hometabs.getTabAt(0)?.setIcon(tabIconList[0])
        mBinding.hometabs.getTabAt(1)?.setIcon(tabIconList[1])

        for (i in 0 until mBinding.hometabs.tabCount) {
            val tab = mBinding.hometabs.getTabAt(i)
            tab?.setCustomView(R.layout.tab_icon)
        }
    }

    private fun setUpViewPager() {
        val adapter =
            HashtagViewPagerAdapter(
                supportFragmentManager
            )

        // -1 means the requested network has no page here.
        var position = -1

        if(hasTwitter) {
            val args = Bundle()
            args.putInt("network", NetworkObject.TWITTER_USER)
            args.putString("hashtag", HASHTAG)
            val tabFragment = HashtagPostsFragment()

            tabFragment.arguments = args

            adapter.addFragment(tabFragment, "twitter")

            if(NETWORK == NetworkObject.TWITTER_USER) {
                // Because the page was just appended, size - 1 is its index. With both channels
                // and NETWORK set to INSTAGRAM_USER, Instagram is added second, so position
                // becomes 1.
                position = mFragmentList.size - 1
            }
        }

        if(hasInstagramBusiness) {
            val args = Bundle()
            args.putInt("network", NetworkObject.INSTAGRAM_USER)
            args.putString("hashtag", HASHTAG)
            val tabFragment = HashtagPostsFragment()
            tabFragment.arguments = args

            adapter.addFragment(tabFragment, "instagram")

            if(NETWORK == NetworkObject.INSTAGRAM_USER) {
                position = mFragmentList.size - 1
            }
        }

        mBinding.homeviewpager.adapter = adapter
        // Negative or zero positions fall back to 0. If NETWORK matches no added page, position
        // stays -1 and the pager shows page 0.
        mBinding.homeviewpager.setCurrentItem(if (position <= 0) 0 else position)
        // Called after the adapter is set so the tabs are created from its page count. The titles
        // are null, so the tabs carry only the icons set later.
        mBinding.hometabs.setupWithViewPager(mBinding.homeviewpager)
    }

    override val myContext: Context get() {
        return this@HashtagActivity
    }

    override fun sendMonitorBroadcast() {
        sendBroadcast(Intent(IntentConstants.MONITOR_INTENT_FILTER))
    }

    /**
     * Declared as an inner class so it reads and writes the activity's fragment lists directly.
     */
    inner class HashtagViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(
            manager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * Every page is added before the adapter is attached to the pager in setUpViewPager, so
         * the count the pager first sees already includes all pages.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed and rebuild it after any
         * notifyDataSetChanged.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
    /**
     * Triggered when a post screen returns. The resultCode is compared with
     * IntentConstants.hashtagPosts rather than the standard OK code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MLog.e("RESULT FETCHED", "$requestCode::$resultCode")
        if (resultCode == IntentConstants.hashtagPosts) {
            if (data != null) {
                val vm = data.extras?.getCompatParcelable("vm", ViewModel::class.java)
                // Any exception from the lookup, such as an index out of range, yields null and
                // the update is skipped.
                val fragment=  try {
                    mFragmentList[mBinding.homeviewpager.currentItem]
                } catch (err: Exception) {
                    null
                }

                if (fragment != null && vm != null) {
                    // The updated post is applied both to the visible list's adapter and to that
                    // fragment's presenter, so the display and the presenter's data stay in step.
                    if (fragment is HashtagPostsFragment) {
                        (fragment.recyclerView.adapter as PublishedPostsAdapter).updatePost(vm)
                        fragment.presenter.updatePost(vm)
                    }

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sets the closing transition for when the screen leaves, the counterpart of the opening
        // pair used in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
