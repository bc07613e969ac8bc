/*
 * Shows one social network's brand-health figures for the current brand: four square stat cards,
 * the profile name and picture, a network icon and a reconnect warning. onViewCreated reads the
 * network id from the arguments, sizes the cards, sets fonts and then calls initViews. initViews
 * reads the channel map and brand-health rows on the IO dispatcher and fills the views on the UI
 * thread once that job ends. Pull-to-refresh asks DashboardPresenterImpl to refresh brand health,
 * then reruns initViews on success or only stops the spinner on failure.
 */
package com.zoho.zohosocial.main.home.view.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDBObject
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.PixelsManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.AppDataBase
import com.zoho.zohosocial.databinding.FragmentDashboardBinding
import com.zoho.zohosocial.main.home.presenter.DashboardPresenterImpl
import com.zoho.zohosocial.main.home.view.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardFragment : Fragment(), DashboardContract {

    lateinit var mBinding: FragmentDashboardBinding
    lateinit var ctx: Context
    lateinit var presenter: DashboardPresenterImpl
    /**
     * Network id this screen shows; initViews fills views only from a brand-health row whose
     * network equals this value.
     */
    var NETWORK = -1
    lateinit var brand: RBrand

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ctx is set here, before every other method reads it; getMyContext falls back to
        // requireActivity when it is not yet set.
        ctx = inflater.context
        mBinding = FragmentDashboardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The -1 fallback applies only when there is no arguments bundle at all; a bundle without
        // the "network" key makes getInt return 0.
        NETWORK = arguments?.getInt("network") ?: -1
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        presenter = DashboardPresenterImpl(this)
        // On success the first callback reruns initViews, which also stops the spinner; on failure
        // the second callback only stops the spinner. Both hop to the UI thread first.
        mBinding.refresh.setOnRefreshListener {
            presenter.refreshBrandHealth({
                RunOnUiThread(ctx).safely {
                    initViews()
                }
            }, {
                RunOnUiThread(ctx).safely {
                    setRefreshingStatus(false)
                }
            })
        }
        // Sizing and fonts run before initViews; all three need mBinding and ctx from
        // onCreateView.
        initSize()
        initFonts()
        initViews()
    }

    override fun initViews() {
        // These locals start empty and are filled inside the IO coroutine, then read in the
        // completion handler, which runs only after the coroutine has finished or been cancelled.
        var brandHealth: ArrayList<BrandHealthDBObject> = arrayListOf()
        var channelMap: LinkedHashMap<Int, RChannel> = linkedMapOf()
        var brandId = ""
        lifecycleScope.launch(Dispatchers.IO) {
            brandId = SessionManager(ctx).currentBrandId
            channelMap = SqlToModel(ctx).getChannelMap(brandId)
            brandHealth = ArrayList<BrandHealthDBObject>(AppDataBase.getInstance(ApplicationSingleton.mContext!!).brandHealthDAO.getBrandHealth(brandId))
        }.invokeOnCompletion {
            // The completion handler also runs on cancellation; the list is then still empty, so
            // only the spinner is stopped.
            RunOnUiThread(ctx).safely {
                setRefreshingStatus(false)
                // Only the first row for NETWORK is used; if there is none, every card keeps its
                // current text.
                brandHealth.firstOrNull { it.network == this.NETWORK }?.let {
                    // For these three networks the fourth card shows post count and its change;
                    // every other network shows reach there.
                    if (this.NETWORK == NetworkObject.TWITTER_USER || this.NETWORK == NetworkObject.MASTODON || this.NETWORK == NetworkObject.TIKTOK) {
                        mBinding.storiesCreatedtv.text = "No of Posts"
                        mBinding.storiesCreatedCount.text = NumberFormatter.format(it.postCount)
                        mBinding.storiesCreatedPercentagetv.text = "${NumberFormatter.format(it.postCountDifference)}%"
                        // A change value that does not parse as a number counts as 0.0 and gets
                        // the increase icon; "-3.5" parses below zero and gets the decrease icon.
                        if ((it.postCountDifference.toDoubleOrNull() ?: 0.0) >= 0.0)
                            mBinding.storiesCreatedPercentageiv.setImageResource(R.drawable.ic_dashboard_increase)
                        else
                            mBinding.storiesCreatedPercentageiv.setImageResource(R.drawable.ic_dashboard_decrease)
                    } else {
                        mBinding.storiesCreatedtv.text = "Reach"
                        mBinding.storiesCreatedCount.text = NumberFormatter.format(it.reachCount)
                        mBinding.storiesCreatedPercentagetv.text = "${NumberFormatter.format(it.reachCountDifference)}%"
                        if ((it.reachCountDifference.toDoubleOrNull() ?: 0.0) >= 0.0)
                            mBinding.storiesCreatedPercentageiv.setImageResource(R.drawable.ic_dashboard_increase)
                        else
                            mBinding.storiesCreatedPercentageiv.setImageResource(R.drawable.ic_dashboard_decrease)
                    }
                    // If the channel is not in the map, the warning frame and network icon are
                    // left as they were.
                    channelMap[it.network]?.let { rChannel ->
                        val isConnected = SocialNetworkUtil.isChannelConnected(rChannel)
                        if (!isConnected) {
                            mBinding.warningFrame.visibility = View.VISIBLE
                            // The warning text fills the reconnect string with the network's
                            // display name for the "channel" form.
                            mBinding.warning.text = ctx.resources.getString(
                                R.string.illus_channel_reconnect_content,
                                SocialNetworkUtil.getNetworkDisplayName(it.network, "channel")
                            )
                        } else {
                            mBinding.warningFrame.visibility = View.GONE
                        }
                        // A connected channel shows the connect icon, a disconnected one the
                        // reconnect icon.
                        val resId = if (isConnected) ResourceManager.getConnectIcon(it.network) else ResourceManager.getReconnectIcon(it.network)
                        mBinding.networkIcon.setImageResource(resId)
                    }
                    mBinding.userName.text = it.profileName
                    // The context is cast to MainActivity, so this code requires that host. The
                    // URL is rewritten from http to https, the image is cropped to a circle, a
                    // blank circle shows while loading and the default brand image shows on error.
                    Glide
                        .with(ctx as MainActivity)
                        .load(it.pictureUrl.replace("http://", "https://"))
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_blank_circle_placeholder)
                                .error(R.drawable.ic_default_brand)
                        )
                        .into(mBinding.userImage)
                    // The other three cards repeat the same pattern: formatted count, formatted
                    // change with a percent sign, and an icon picked by the sign of the change.
                    mBinding.totalAudienceCount.text = NumberFormatter.format(it.followersCount)
                    mBinding.totalAudiencePercentagetv.text = "${NumberFormatter.format(it.followersCountDifference)}%"
                    if ((it.followersCountDifference.toDoubleOrNull() ?: 0.0) >= 0.0)
                        mBinding.totalAudiencePercentageiv.setImageResource(R.drawable.ic_dashboard_increase)
                    else
                        mBinding.totalAudiencePercentageiv.setImageResource(R.drawable.ic_dashboard_decrease)
                    mBinding.activeAudienceCount.text = NumberFormatter.format(it.newFollowersCount)
                    mBinding.activeAudiencePercentagetv.text = "${NumberFormatter.format(it.newFollowersCountDifference)}%"
                    if ((it.newFollowersCountDifference.toDoubleOrNull() ?: 0.0) >= 0.0)
                        mBinding.activeAudiencePercentageiv.setImageResource(R.drawable.ic_dashboard_increase)
                    else
                        mBinding.activeAudiencePercentageiv.setImageResource(R.drawable.ic_dashboard_decrease)
                    mBinding.engagementCount.text = NumberFormatter.format(it.engagementCount)
                    mBinding.engagementPercentagetv.text = "${NumberFormatter.format(it.engagementCountDifference)}%"
                    if ((it.engagementCountDifference.toDoubleOrNull() ?: 0.0) >= 0.0)
                        mBinding.engagementPercentageiv.setImageResource(R.drawable.ic_dashboard_increase)
                    else
                        mBinding.engagementPercentageiv.setImageResource(R.drawable.ic_dashboard_decrease)
                }
            }
        }
    }

    /**
     * The update is posted through RunOnUiThread, so presenter callbacks on any thread can call
     * this.
     */
    override fun setRefreshingStatus(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = status
        }
    }

    private fun initSize() {
        // defaultDisplay.width gives the display width in pixels.
        val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // Each card takes half of the screen width minus the margins
        val deviceWidth = display.width / 2
        // The 20sdp dimension is turned from pixels to dp and back to pixels before use.
        val margins = PixelsManager().convertDpToPixel(PixelsManager().convertPixelsToDp(resources.getDimensionPixelSize(R.dimen._20sdp),ctx), ctx)
        // Example: a 1080 px wide display gives 540, and 60 px of margins leaves 480 px, so each
        // card becomes 480 by 480.
        val newSize = deviceWidth - margins
        // One LayoutParams object is shared by all four cards, so any change to it affects every
        // card.
        val layoutParams = LinearLayout.LayoutParams(newSize, newSize)
        // Each card gets a 5sdp start and end margin, converted the same way as the side margin.
        layoutParams.marginStart = PixelsManager().convertDpToPixel(PixelsManager().convertPixelsToDp(resources.getDimensionPixelSize(R.dimen._5sdp),ctx),ctx)
        layoutParams.marginEnd = PixelsManager().convertDpToPixel(PixelsManager().convertPixelsToDp(resources.getDimensionPixelSize(R.dimen._5sdp),ctx),ctx)
        mBinding.totalAudienceCard.layoutParams = layoutParams
        mBinding.activeAudienceCard.layoutParams = layoutParams
        mBinding.engagementCard.layoutParams = layoutParams
        mBinding.storiesCreatedCard.layoutParams = layoutParams
        mBinding.totalAudienceCard.setOnClickListener {
        }
        mBinding.activeAudienceCard.setOnClickListener {
        }
        mBinding.engagementCard.setOnClickListener {
        }
        mBinding.storiesCreatedCard.setOnClickListener {
        }
    }

    private fun initFonts() {
        // Card titles use the semibold face, percentage labels and body text the regular face, and
        // the user name and illustration title the bold face.
        mBinding.totalAudiencetv.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.activeAudiencetv.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.engagementtv.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.storiesCreatedtv.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.totalAudiencePercentagetv.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.activeAudiencePercentagetv.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.storiesCreatedPercentagetv.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.engagementPercentagetv.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.warning.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.illusTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illusContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.userName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    override fun getMyContext(): Context {
        // Returns ctx once onCreateView has set it, otherwise the hosting activity, which throws
        // if the fragment is not attached.
        return if (this::ctx.isInitialized) ctx else requireActivity()
    }

    /**
     * Finds the page of MainActivity's mainViewPager currently shown and, if it is a HomeFragment,
     * reruns its initViews. Any exception, such as a host that is not MainActivity, a missing view
     * or an index outside mFragmentList, is logged under TAG instead of thrown.
     */
    override fun onRefreshSuccess() {
        try {
            (ctx as MainActivity).mFragmentList[(ctx as MainActivity).findViewById<ViewPager2>(
                R.id.mainViewPager).currentItem].let {
                if (it is HomeFragment) {
                    it.initViews()
                }
            }
        } catch (e: Exception) {
            MLog.e(TAG,e.toString())
        }
    }

    override fun onRefreshFailure(error: String) {
        // Failure is only logged; views are not changed here.
        MLog.e(TAG, error)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Log tag used by the MLog calls in this class.
         */
        const val TAG = "DashboardFragment"
    }

}
