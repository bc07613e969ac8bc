/*
 * Shows one monitor column's posts in a RecyclerView and acts as the view that
 * MonitorHandlerPresenterImpl receives, because initData passes `this` to its constructor.
 * onViewCreated runs initData first, which reads channels, the brand and the column from the
 * arguments. It then runs initViews, which sets up the list, paging on scroll, pull-to-refresh and
 * the new-post bubble. Loading goes through startLoadingColumn or refresh: each resolves
 * selectedProfileId from the channel that matches the brand and network, then calls loadColumn,
 * which picks the V2 presenter calls for LinkedIn. The overridden contract members fill the
 * adapter, the bubble and the empty state on the UI thread until onDestroyView clears the shared
 * state.
 */
package com.zoho.zohosocial.main.monitor.view.handler

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.VideoTracker
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapGridLayoutManager
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.databinding.FragmentMonitorHandlerBinding
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("COMPATIBILITY_WARNING")
class MonitorHandlerFragmentNew : Fragment(), MonitorHandlerContract {

    /**
     * Set from the host activity in onViewCreated and cleared in onDestroyView; several members
     * force-unwrap it or cast it to MainActivity, so they only work between those two calls.
     */
    var ctx: Context? = null
    var presenter: MonitorHandlerPresenterImpl? = null
    private val TAG = "MonitorHandlerFragmentNew"

    /**
     * The column being shown; it is replaced from the "COLUMN" argument, by updateColumn and by
     * fetchColumnsSuccess, and set to null in onDestroyView, after which loadColumn and
     * reloadColumn throw on their `!!`.
     */
    var selectedMonitorColumn: MonitorCardsModel? = MonitorCardsModel()
    /**
     * Read from the "POS" argument with -1 when absent; initColumns resets it to 0.
     */
    private var selectedColumnPosition = -1
    /**
     * Profile of the channel whose brand and network match the column; stays at its previous value
     * when no channel matches, and when several match the last one in the list wins.
     */
    var selectedProfileId = ""
    /**
     * Loaded once in initData; startLoadingColumn searches this cached copy, while refresh reads a
     * fresh list from the database.
     */
    private var channelList = ArrayList<RChannel>()
    var channels = LinkedHashMap<Int, RChannel>()
    /**
     * Brand captured in initData and compared in startLoadingColumn; refresh reads the current
     * brand from SessionManager again instead.
     */
    private var selectedBrandId = ""
    var mBinding: FragmentMonitorHandlerBinding? = null

    /**
     * The binding stays non-null from here until onDestroyView, which is what the many
     * `mBinding?.` calls rely on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentMonitorHandlerBinding.inflate(inflater, container, false)
        return mBinding?.root!!
    }

    /**
     * initData must run before initViews: the adapter needs the presenter, and the layout manager
     * choice needs selectedMonitorColumn. Nothing is set up when the fragment has no activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ctx = activity
        if (ctx != null) {
            initData()
            initViews()
        }
    }

    fun initData() {
        presenter = MonitorHandlerPresenterImpl(this)
        ctx?.let {
            channels = SqlToModel(it).getChannelMap(SessionManager(it).currentBrandId)
            channelList = SqlToModel(it).getChannelsList()
            selectedBrandId = SessionManager(it).currentBrandId
        }
        val args = arguments
        // A missing "COLUMN" argument falls back to an empty MonitorCardsModel, so later
        // `?.network` checks match no network.
        selectedMonitorColumn = args?.getCompatParcelable("COLUMN", MonitorCardsModel::class.java)
            ?: MonitorCardsModel()
        selectedColumnPosition = args?.getInt("POS", -1) ?: -1
        try {
            // Resets VideoTracker's shared duration map for the new list; any exception is printed
            // and ignored.
            VideoTracker.videoDurationMap.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initViews() {
        // The card switch frame is only made visible when the main ViewPager2 currently shows the
        // monitor tab.
        RunOnUiThread(ctx).safely {
            if ((ctx as MainActivity).findViewById<ViewPager2>(R.id.mainViewPager).currentItem == NavigationConstants.MONITOR) {
                (ctx as MainActivity).findViewById<FrameLayout>(R.id.cardSwitchFrame).visibility = View.VISIBLE
            }
        }
        val brandObj = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        mBinding?.apply {
            when {
                // Only Instagram hashtag columns use a two-column grid; the scroll listener and
                // scrollToTop check which manager is set, so both types must keep being handled
                // there.
                selectedMonitorColumn?.network == "instagram" && selectedMonitorColumn?.type == MonitorTypeConstants.IN_HASHTAG -> {
                    monitorHandlerRecyclerView?.layoutManager = WrapGridLayoutManager(ctx!!, 2)
                }
                else -> {
                    monitorHandlerRecyclerView?.layoutManager = WrapLinearLayoutManager(ctx!!)
                }
            }
            // The adapter gets the presenter so list items can reach it.
            monitorHandlerRecyclerView?.adapter =
                PublishedPostsAdapter(presenter = presenter, currentBrand = brandObj, intentCode = IntentConstants.monitorPosts)
            monitorHandlerRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A downward scroll (dy > 0) hides the bottom pager behaviour; any other
                    // value, including 0, shows it again.
                    if (dy > 0) {
                        (ctx as MainActivity).closeMonitorPagerBottomBehavior()
                    } else {
                        (ctx as MainActivity).openMonitorPagerBottomBehavior()
                    }

                    // Paging trigger: with 20 items, seeing item 19 calls reloadColumn. It fires
                    // on every scroll event while the last item stays visible, and with an empty
                    // list both sides are -1 (NO_POSITION and 0 - 1), so it fires then too.
                    if (monitorHandlerRecyclerView?.layoutManager is WrapLinearLayoutManager) {
                        if ((monitorHandlerRecyclerView?.layoutManager as WrapLinearLayoutManager).findLastVisibleItemPosition() == (monitorHandlerRecyclerView?.layoutManager as WrapLinearLayoutManager).itemCount - 1) {
                            reloadColumn()
                            (ctx as MainActivity).closeMonitorPagerBottomBehavior()
                        }
                    } else if (monitorHandlerRecyclerView?.layoutManager is WrapGridLayoutManager) {
                        // Same end-of-list check for the grid layout.
                        if ((monitorHandlerRecyclerView?.layoutManager as WrapGridLayoutManager).findLastVisibleItemPosition() == (monitorHandlerRecyclerView?.layoutManager as WrapGridLayoutManager).itemCount - 1) {
                            reloadColumn()
                            (ctx as MainActivity).closeMonitorPagerBottomBehavior()
                        }
                    }
                }
            })

            val rect = Rect()
            monitorHandlerRecyclerView?.getHitRect(rect)

            // Placeholder shown while the first load is in progress.
            shimmers?.visibility = View.VISIBLE

            // Pull-to-refresh; the spinner is stopped later through updateRefreshStatus or the
            // update action.
            refresh?.setOnRefreshListener {
                refresh()
            }
            // Tapping the bubble smooth-scrolls to position 0, with the first item snapped to the
            // top.
            newPostBubble?.setOnClickListener {
                RunOnUiThread(ctx).safely {
                    val smoothScroll = object : LinearSmoothScroller(ctx) {
                        /**
                         * Snaps the target item to the top of the list
                         */
                        override fun getVerticalSnapPreference(): Int {
                            return SNAP_TO_START
                        }

                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                            // Milliseconds per pixel, twice the library default of 25f/densityDpi.
                            // At 480 dpi that is about 0.104 ms per pixel, roughly 104 ms for 1000
                            // px.
                            return (50f / displayMetrics.densityDpi)
                        }
                    }
                    smoothScroll.targetPosition = 0
                    (monitorHandlerRecyclerView!!.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroll)
                }
            }
        }
        // Swaps the button for a progress indicator while retrying; showIllustration swaps them
        // back.
        mBinding?.tryAgain?.setOnClickListener {
            mBinding?.apply {
                tryAgain?.visibility = View.INVISIBLE
                tryAgainProgress?.visibility = View.VISIBLE
            }
            refresh()
        }
        setFonts()
    }


    /**
     * Runs on the IO dispatcher, not tied to the view lifecycle, so ctx must still be set when the
     * coroutine runs. Unlike startLoadingColumn, it re-reads channels and the current brand before
     * resolving the profile, then calls loadColumn from that IO thread.
     */
    fun refresh() {
        CoroutineScope(Dispatchers.IO).launch {
            presenter?.publishedPostsList?.clear()
            val channelList = SqlToModel(ctx!!).getChannelsList()
            val currentBrandId = SessionManager(ctx!!).currentBrandId
            val networkObject = SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn?.network ?: "")
            channelList.forEach { c ->
                if (c.brand_id == currentBrandId && c.network == networkObject) {
                    selectedProfileId = c.profile_id
                }
            }
            loadColumn()
        }
    }


    /**
     * With an empty column name, the title comes from the network and type pair; pairs not listed
     * leave the previous title in place. A null name takes the else branch.
     */
    internal fun setColumnHeader() {
        RunOnUiThread(ctx).safely {
            mBinding?.headerFrame?.visibility = View.VISIBLE
            if (selectedMonitorColumn?.columnName?.isEmpty() == true) {
                when (selectedMonitorColumn?.network) {
                    "twitter" -> {
                        when (selectedMonitorColumn?.type) {
                            MonitorTypeConstants.TW_KEYWORD -> mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_keyword_search
                            )
                            MonitorTypeConstants.TW_USER -> mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_user_search
                            )
                            MonitorTypeConstants.TW_MENTIONS -> mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_mentions
                            )
                            MonitorTypeConstants.TW_LIKES -> mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_likes
                            )
                            MonitorTypeConstants.TW_TIMELINE -> mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_timeline
                            )
                            MonitorTypeConstants.TW_LIST -> mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_lists
                            )
                        }
                    }
                    "instagram" -> {
                        if (selectedMonitorColumn?.type == MonitorTypeConstants.IN_HASHTAG) {
                            mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_hashtag_search
                            )
                        }
                    }
                    "facebook" -> {
                        if (selectedMonitorColumn?.type == MonitorTypeConstants.FB_PAGE_MENTIONS) {
                            mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_page_mentions
                            )
                        }
                    }
                    "linkedin" -> {
                        if (selectedMonitorColumn?.type == MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS) {
                            // LinkedIn page mentions reuse the same label as Twitter mentions.
                            mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_mentions
                            )
                        }
                    }
                    "googlemybusiness" -> {
                        if (selectedMonitorColumn?.type == MonitorTypeConstants.GMB_REVIEWS) {
                            mBinding?.monitorTitle?.text = ctx?.resources?.getString(
                                R.string.label_add_monitor_reviews
                            )
                        }
                    }
                }

            } else {
                // Only the first character is upper-cased, e.g. "brand news" becomes "Brand news".
                mBinding?.monitorTitle?.text = selectedMonitorColumn?.columnName?.capitalize()
            }


            // The icon is chosen independently of the title; Twitter keyword and list columns and
            // Instagram hashtag columns get their own icons, and an unlisted network keeps the
            // previous icon.
            when (selectedMonitorColumn?.network) {
                "facebook" -> {
                    mBinding?.networkIcon?.setImageResource(R.drawable.ic_monitor_facebook)
                }
                "twitter" -> {
                    when(selectedMonitorColumn?.type) {
                        MonitorTypeConstants.TW_KEYWORD -> {
                                mBinding?.networkIcon?.setImageResource(R.drawable.ic_twitter_search)
                        }
                        MonitorTypeConstants.TW_LIST -> {
                            mBinding?.networkIcon?.setImageResource(R.drawable.ic_twitter_list)
                        }
                        else -> {
                            mBinding?.networkIcon?.setImageResource(R.drawable.ic_monitor_twitter)
                        }
                    }
                }
                "instagram" -> {
                    when(selectedMonitorColumn?.type) {
                        MonitorTypeConstants.IN_HASHTAG -> {
                            mBinding?.networkIcon?.setImageResource(R.drawable.ic_insta_search)
                        }
                        else -> {
                            mBinding?.networkIcon?.setImageResource(R.drawable.ic_monitor_instagram)
                        }
                    }
                }
                "linkedin" -> {
                    mBinding?.networkIcon?.setImageResource(R.drawable.ic_monitor_linkedin_page)
                }
                "googlemybusiness" -> {
                    mBinding?.networkIcon?.setImageResource(R.drawable.ic_gmb_selected)
                }
            }
        }
    }

    /**
     * After 500 ms on the main looper, this selects position 0, loads the column, sets its header
     * and scrolls to the top, all inside one UI-thread block.
     */
    fun initColumns() {
        Handler(Looper.getMainLooper()).postDelayed({
            RunOnUiThread(context).safely {
                selectedColumnPosition = 0
                startLoadingColumn()
                setColumnHeader()
                scrollToTop()
            }
        }, 500)
    }

    private fun setFonts() {
        mBinding?.newPostBubble?.run {
            typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        }
        mBinding?.monitorTitle?.run {
            typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        }
        mBinding?.illustitle?.run {
            typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
        mBinding?.illuscontent?.run {
            typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }
        mBinding?.tryAgain?.run {
            typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        }
    }

    /**
     * Switching columns first empties both the presenter list and the adapter and shows the
     * shimmer, so the old column's posts are not displayed while the new one loads.
     * startLoadingColumn then resolves the profile for the new network.
     */
    fun updateColumn(selectedColumn: MonitorCardsModel) {
        presenter?.publishedPostsList?.clear()
        updatePostsRecyclerView(ArrayList())
        mBinding?.shimmers?.visibility = View.VISIBLE
        selectedMonitorColumn = selectedColumn
        startLoadingColumn()
    }

    /**
     * Shows the action bar and stops any fling before scrolling to 0; the bubble is hidden 100 ms
     * later in either layout.
     */
    override fun scrollToTop() {
        RunOnUiThread(context).safely {
            (context as MainActivity).supportActionBar?.show()
            mBinding?.monitorHandlerRecyclerView?.stopScroll()
            if (mBinding?.monitorHandlerRecyclerView?.layoutManager is WrapLinearLayoutManager) {
                (mBinding?.monitorHandlerRecyclerView?.layoutManager as WrapLinearLayoutManager).smoothScrollToPosition(mBinding?.monitorHandlerRecyclerView, null, 0)
                Handler(Looper.getMainLooper()).postDelayed({
                    RunOnUiThread(context).safely {
                        mBinding?.newPostBubble?.visibility = View.GONE
                    }

                }, 100)
            } else if (mBinding?.monitorHandlerRecyclerView?.layoutManager is WrapGridLayoutManager) {
                (mBinding?.monitorHandlerRecyclerView?.layoutManager as WrapGridLayoutManager).smoothScrollToPosition(mBinding?.monitorHandlerRecyclerView, null, 0)
                Handler(Looper.getMainLooper()).postDelayed({
                    RunOnUiThread(context).safely {
                        mBinding?.newPostBubble?.visibility = View.GONE
                    }

                }, 100)
            }
        }
    }

    /**
     * Null once the binding is released in onDestroyView.
     */
    override val recyclerView: RecyclerView? get() {
        return mBinding?.monitorHandlerRecyclerView
    }

    /**
     * LinkedIn columns use the presenter's V2 loaders; every other network uses the original ones,
     * with the profile from selectedProfileId.
     */
    override fun loadColumn() {
        if (selectedMonitorColumn?.network != "linkedin")
            presenter?.loadMonitorColumn(selectedMonitorColumn!!, selectedProfileId)
        else
            presenter?.loadMonitorColumnV2(selectedMonitorColumn!!, selectedProfileId)
    }

    /**
     * Same LinkedIn split as loadColumn, used by the end-of-list paging.
     */
    override fun reloadColumn() {
        if (selectedMonitorColumn?.network != "linkedin")
            presenter?.reloadMonitorColumn(selectedMonitorColumn!!, selectedProfileId)
        else
            presenter?.reloadMonitorColumnV2(selectedMonitorColumn!!, selectedProfileId)
    }

    /**
     * Requires the binding and a PublishedPostsAdapter to be set; the `!!` and the cast throw
     * otherwise.
     */
    override val listFromAdapter: ArrayList<ViewModel> get() {
        return (mBinding?.monitorHandlerRecyclerView!!.adapter as PublishedPostsAdapter).publishedPostsViewHolder
    }

    /**
     * Posted to the UI thread so the change can be reported from background work.
     */
    override fun notifyItemChanged(pos: Int) {
        RunOnUiThread(context).safely {
            mBinding?.monitorHandlerRecyclerView?.adapter?.notifyItemChanged(pos)
        }
    }

    override val selectedColumn: MonitorCardsModel? get() {
        return selectedMonitorColumn
    }

    /**
     * Stops the pull-to-refresh spinner on the UI thread.
     */
    override fun updateRefreshStatus(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding?.refresh?.isRefreshing = false
        }
    }

    /**
     * Does nothing once ctx is null after onDestroyView. Otherwise the adapter's list is replaced
     * wholesale and fully redrawn; updateColumn passes an empty list to blank the screen.
     */
    override fun updatePostsRecyclerView(newList: ArrayList<ViewModel>) {
        MLog.v("updatePostsRecyclerView", "updatePostsRecyclerView ==> MonitorHandlerFragmentNew")
        ctx?.let {
            RunOnUiThread(it).safely {
                val adapter = mBinding?.monitorHandlerRecyclerView?.adapter as? PublishedPostsAdapter
                // copy first, the new list may be the adapter's own list
                val items = ArrayList(newList)
                adapter?.publishedPostsViewHolder?.apply {
                    clear()
                    addAll(items)
                }
                adapter?.notifyDataSetChanged()
                // hides the shimmer, shows the empty state or hides it, stops the refresh spinner
                UpdatePostsAction(items, this@MonitorHandlerFragmentNew, it).invoke()
            }
        }
    }

    /**
     * The bubble is scaled to full size over 500 ms. Only a positive count shows it and the
     * monitor dot: 1 gives "1 new post", 4 gives "4 new posts", and 6 or more shows the plural
     * label alone. The labels are lowercased after the number.
     */
    override fun updateNewPostBubble(diff_count: Int) {
        RunOnUiThread(ctx).safely {
            mBinding?.newPostBubble?.animate()?.setDuration(500L)?.scaleX(1f)?.scaleY(1f)?.start()
            if (diff_count > 0) {
                mBinding?.newPostBubble?.visibility = View.VISIBLE
                (ctx as MainActivity).showMonitorDot(true)
                if (diff_count == 1)
                    mBinding?.newPostBubble?.text = "$diff_count ${ctx?.resources?.getString(R.string.label_new_post)?.lowercase()}"
                else if (diff_count in 2..5)
                    mBinding?.newPostBubble?.text = "$diff_count ${ctx?.resources?.getString(R.string.label_new_posts)?.lowercase()}"
                else
                    mBinding?.newPostBubble?.text = ctx?.resources?.getString(R.string.label_new_posts)
            }
        }
    }

    /**
     * Takes the first column stored by MonitorDbManipulation and loads it; an empty stored list
     * changes nothing.
     */
    override fun fetchColumnsSuccess(columnsList: ArrayList<MonitorCardsModel>) {
        val list = MonitorDbManipulation(ctx!!).getMonitorColumnList()
        if (list.isNotEmpty()) {
            selectedMonitorColumn = list[0]
            startLoadingColumn()
        }
    }

    /**
     * Falls back to the stored columns, so a non-empty local list still gets loaded; exceptions,
     * including a null ctx, are printed and swallowed.
     */
    override fun fetchColumnsFailure(error: String) {
        MLog.e(TAG, "fetchColumnsFailure method: $error")
        try {
            val list = MonitorDbManipulation(ctx!!).getMonitorColumnList()
            if (list.isNotEmpty()) {
                fetchColumnsSuccess(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the channelList and selectedBrandId cached in initData. loadColumn then runs on the
     * caller's thread with whatever profile was matched.
     */
    internal fun startLoadingColumn() {
        val networkObject =
            SocialNetworkUtil.getNetworkObjectFromName(selectedMonitorColumn?.network ?: "")
        channelList.forEach { c ->
            if (c.brand_id == selectedBrandId && c.network == networkObject) {
                selectedProfileId = c.profile_id
            }
        }
        loadColumn()
    }

    /**
     * Throws if read after onDestroyView, when ctx is null.
     */
    override val myContext: Context get() {
        return ctx!!
    }

    /**
     * Shows the empty or error state and resets the retry controls to their idle look: button
     * visible, progress hidden.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(ctx).safely {
            mBinding?.illustitle?.text = illus.title
            mBinding?.illuscontent?.text = illus.content
            mBinding?.illustrationImage?.setImageResource(illus.src)
            mBinding?.illustrationFrame?.visibility = View.VISIBLE
            mBinding?.tryAgain?.visibility = View.VISIBLE
            mBinding?.tryAgainProgress?.visibility = View.INVISIBLE
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(ctx).safely {
            mBinding?.illustrationFrame?.visibility = View.GONE
        }
    }

    /**
     * After this, `?.` calls on the binding do nothing, but members that use `ctx!!` or
     * `selectedMonitorColumn!!` throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ctx = null
        channelList.clear()
        channels.clear()
        selectedMonitorColumn = null
        presenter = null
        mBinding = null
    }

    /**
     * Stops any fling so the list does not keep scrolling while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        recyclerView?.stopScroll()
    }

}
