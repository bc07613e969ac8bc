/*
 * Shows the brand's published posts in a swipe-to-refresh list, with the loading driven by a
 * PublishedPostsPresenterImpl that gets this fragment as its view. initViews builds an empty
 * adapter and asks the presenter to handlePosts for the networks in the host's
 * publishedPostFilterModel. The presenter answers through updatePublishedPostsRecyclerView, which
 * fills the adapter and switches between shimmers, the empty-state illustration and the Pinterest
 * board frame. The filter model lives on the host activity, and ctx is cast to MainActivity
 * throughout, so the host must be a MainActivity. ctx is set in onViewCreated, so most methods
 * here need that to have run first.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.Post
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.scroll.HidingScrollListener
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentPostsPublishedBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.pinterestboards.ManageBoardFragment

/**
 * Implements PublishedPostsContract, so the presenter reaches the list, the refresh spinner, the
 * dialogs and the host's FAB only through the overrides below.
 */
class PublishedPostsFragment : Fragment(), PublishedPostsContract {
    /**
     * Set in onCreateView, and every view access goes through it.
     */
    private lateinit var mBinding: FragmentPostsPublishedBinding
    lateinit var presenter: PublishedPostsPresenterImpl
    /**
     * Taken from requireActivity in onViewCreated, and read by nearly every method below.
     */
    lateinit var ctx: Context
    /**
     * Built on its first show, so ctx must already be set when showDeletePostLoading runs.
     */
    private val deletePostDialog by lazy {
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_deleting_post))
    }
    /**
     * Reassigned on each initViews, and showViews resets the scroll distance of the current
     * instance.
     */
    lateinit var listener: HidingScrollListener
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPostsPublishedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ctx has to be assigned before the receiver is registered and before initViews, because
        // both read it.
        ctx = requireActivity()
        LocalBroadcastManager.getInstance(ctx).registerReceiver(postUpdateReceiver, IntentFilter(IntentConstants.POST_UPDATE_INTENT_FILTER))
        initViews()
    }

    /**
     * Slides the filter bar back to its resting place over 300 ms and resets the listener's
     * distance, so the next hide is measured from this point.
     */
    fun showViews() {
        listener.resetScrollDistance()
        mBinding.filterFrame.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2F)).setDuration(300)
    }

    fun hideViews() {
        // Moves the bar up by its own height, so it slides completely off the top.
        mBinding.filterFrame.animate().translationY(-mBinding.filterFrame.height.toFloat()).setInterpolator(AccelerateInterpolator(2F)).setDuration(300)
    }

    private fun initViews() {
        // Clears any earlier empty-state view before the shimmers appear for the new load.
        hideIllustration()
        // initViews runs again on retry, refreshData and each broadcast. Clearing first stops
        // every reload from stacking one more hiding listener and one more paging listener on the
        // list.
        mBinding.publishedPostsRecyclerView.clearOnScrollListeners()
        listener = object : HidingScrollListener(50) {
            override fun onHide() {
                hideViews()
            }

            override fun onShow() {
                showViews()
            }
        }
        mBinding.publishedPostsRecyclerView.addOnScrollListener(listener)
        // The paging and scrollToTop code cast this layout manager to LinearLayoutManager.
        mBinding.publishedPostsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        // A new presenter is made on each initViews and is handed to the new adapter just below,
        // so the two are always replaced together.
        presenter = PublishedPostsPresenterImpl(this@PublishedPostsFragment)
        showShimmers()
        val currentBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        val networks = (ctx as MainActivity).publishedPostFilterModel.networks
        // The adapter starts empty and gets its items only through
        // updatePublishedPostsRecyclerView.
        val adapter =
            PublishedPostsAdapter(ArrayList(), presenter, networks, currentBrand, IntentConstants.publishedPosts)
        mBinding.publishedPostsRecyclerView.adapter = adapter
        mBinding.publishedPostsRecyclerView.adapter?.notifyDataSetChanged()
        // First load. The refresh listener below reads the networks again at swipe time, so it
        // picks up filter changes made since.
        presenter.handlePosts((ctx as MainActivity).publishedPostFilterModel.networks)
        mBinding.publishedPostsRefresh.setOnRefreshListener {
            presenter.handlePosts((ctx as MainActivity).publishedPostFilterModel.networks)
        }
        // Moves the spinner's end position 20 px below its default, in the pixel units
        // SwipeRefreshLayout uses.
        mBinding.publishedPostsRefresh.setProgressViewOffset(
            false,
            mBinding.publishedPostsRefresh.progressViewStartOffset,
            mBinding.publishedPostsRefresh.progressViewEndOffset + 20
        )
        // The filter screen opens only while no refresh is running.
        mBinding.filterFrame.setOnClickListener { v: View? ->
            if (!mBinding.publishedPostsRefresh.isRefreshing) (ctx as? MainActivity)?.startPublishedPostsFilter()
        }

        // Any downward scroll (dy > 0) hides the compose FAB. A zero or upward dy shows it again.
        mBinding.publishedPostsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) hideComposeFab()
                else showComposeFab()

                // Loads the next page once the last item is visible
                val pos = (mBinding.publishedPostsRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 items, seeing position 19 calls rehandlePosts. The check passes on every
                // onScrolled callback while the last item stays visible. It also holds for an
                // empty adapter, where both sides equal -1 (NO_POSITION).
                if (pos == (mBinding.publishedPostsRecyclerView.layoutManager as LinearLayoutManager).itemCount - 1) {
                    presenter.rehandlePosts((ctx as MainActivity).publishedPostFilterModel.networks)
                }
            }
        })

        // Retry rebuilds the whole screen rather than only calling the presenter again.
        mBinding.tryAgain.setOnClickListener { v ->
            initViews()
        }
        // board!! throws if no board is selected in the filter model. The board id, the board list
        // and the cursor go to ManageBoardFragment as arguments, and it is shown with the tag
        // MANAGEBOARDOPTION.
        mBinding.lblManage.setOnClickListener {
            val manageBoardFragment = ManageBoardFragment()
            val manageBoardFragmentBundle = Bundle()
            manageBoardFragmentBundle.putString(
                "BOARDID",
                (ctx as MainActivity).publishedPostFilterModel.board!!.boardId
            )
            manageBoardFragmentBundle.putParcelableArrayList(
                "BOARDLIST",
                (ctx as MainActivity).publishedPostFilterModel.boardList
            )
            manageBoardFragmentBundle.putString(
                "BOARDCURSOR",
                (ctx as MainActivity).publishedPostFilterModel.boardCursor
            )
            manageBoardFragment.arguments = manageBoardFragmentBundle
            manageBoardFragment.show(
                (ctx as MainActivity).supportFragmentManager,
                "MANAGEBOARDOPTION"
            )
        }
        // Syncs the filter chips and the board frame with the current filter before the first
        // results arrive.
        checkFilters()
        mBinding.filterLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.tryAgain.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.illustrationTitle.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
        mBinding.illustrationContent.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.lblBoardName.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
        mBinding.lblPinCount.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.lblManage.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
    }

    fun refreshData() {
        // Safe to call before onViewCreated: it returns at once until ctx has been set.
        if (!this@PublishedPostsFragment::ctx.isInitialized) return
        RunOnUiThread(ctx).safely { initViews() }
    }

    /**
     * Falls back to requireActivity, which throws if the fragment is not attached.
     */
    override val myContext: Context get() {
        return if(this@PublishedPostsFragment::ctx.isInitialized) ctx
        else requireActivity()
    }

    override fun hideComposeFab() {
        (ctx as? MainActivity)?.hideComposeFab()
    }

    /**
     * The compose anchor position depends on whether the filter is on PINTEREST_USER.
     */
    override fun showComposeFab() {
        (ctx as? MainActivity)?.showComposeFab()
        (ctx as? MainActivity)?.changeComposeAnchorPosition(
            (ctx as MainActivity).publishedPostFilterModel.networks == NetworkObject.PINTEREST_USER
        )
    }

    override fun scrollToTop() {
        // Shows the action bar, stops any fling and smooth-scrolls to 0. About 100 ms later a
        // direct scrollToPosition(0) makes the list end at the top even if the smooth scroll has
        // not finished.
        RunOnUiThread(ctx).safely {
            (ctx as MainActivity).supportActionBar?.show()
            mBinding.publishedPostsRecyclerView.stopScroll()
            (mBinding.publishedPostsRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                mBinding.publishedPostsRecyclerView, null, 0
            )
            Handler(Looper.getMainLooper()).postDelayed({
                RunOnUiThread(ctx).safely {
                    (mBinding.publishedPostsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(
                        0
                    )
                }
            }, 100)
        }
    }

    override fun updatePublishedPostsRecyclerView(list: ArrayList<ViewModel>) {
        // Skipped once the fragment is detached from its activity.
        if (!isDetached) RunOnUiThread(ctx).safely {
            val networks = (ctx as MainActivity).publishedPostFilterModel.networks
            // With an empty result, the channel for the filtered network is looked up in the
            // current brand's channel map. A status of "1" gives the no-posts illustration. Any
            // other status, or no channel at all, gives the reconnect illustration naming that
            // network.
            if (list.isEmpty()) {
                val publishedChannel =
                    SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())
                        .get(networks)
                if (publishedChannel?.status == "1") showIllustration(Illustrations(ctx).NO_PUBLISHED_POSTS)
                else showIllustration(Illustrations(ctx).CHANNEL_RECONNECT.apply {
                    content = ctx.resources.getString(
                        R.string.illus_channel_reconnect_content, SocialNetworkUtil.getNetworkDisplayName(
                        networks, "channel"
                    )
                    )
                })
            }
            // The list still gets updated after an illustration is shown, so an empty list also
            // clears the old items.
            hideShimmers()
            updateBoardFrame()
            mBinding.publishedPostsRefresh.setRefreshing(false)
            val adapter =
                mBinding.publishedPostsRecyclerView.adapter as PublishedPostsAdapter
            adapter.updateItems(list)
            // Marks rows 0 to list.size - 1 as changed with the payload "like".
            adapter.notifyItemRangeChanged(0, list.size, "like")
        }
    }

    /**
     * When adding, post must not be null: each board whose id matches gets the post's pinCount,
     * and a matching selected board becomes the filter's board. When deleting, each selected
     * board's pinsCount drops by one, for example "12" to "11". A value that is not an integer
     * throws NumberFormatException.
     */
    override fun updatePinCount(post: Post?, isDelete: Boolean) {
        if(!isDelete){
            val boardId = post!!.board_id
            for(board in (ctx as MainActivity).publishedPostFilterModel.boardList){
                if(board.boardId == boardId){
                    board.pinsCount = post.pinCount.toString()
                    if(board.isSelected) (ctx as MainActivity).publishedPostFilterModel.board = board
                }
            }
        } else {
            for (board in (ctx as MainActivity).publishedPostFilterModel.boardList){
                if (board.isSelected) {
                    val count = board.pinsCount.toInt() - 1
                    board.pinsCount = count.toString()
                    (ctx as MainActivity).publishedPostFilterModel.board = board
                }
            }
        }
    }

    /**
     * The frame shows only for PINTEREST_USER with a selected board whose name is not empty, and
     * its label shows that board's pin count. In every other case it is GONE.
     */
    fun updateBoardFrame() {
        RunOnUiThread(ctx).safely {
            val networks = (ctx as MainActivity).publishedPostFilterModel.networks
            if (networks == NetworkObject.PINTEREST_USER) {
                val selectedBoard = (ctx as MainActivity).publishedPostFilterModel.board
                if (selectedBoard != null && selectedBoard.boardName.isNotEmpty()) {
                    mBinding.boardFrame.visibility = View.VISIBLE
                    mBinding.lblBoardName.text = selectedBoard.boardName
                    mBinding.lblPinCount.text =
                        resources.getString(R.string.board_name_label_with_pins, selectedBoard.pinsCount)
                } else {
                    mBinding.boardFrame.visibility = View.GONE
                }
            } else {
                mBinding.boardFrame.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the adapter's publishedPostsViewHolder list, which lets the presenter read the
     * current items.
     */
    override val listFromAdapter: ArrayList<ViewModel> get() {
        val adapter =
            mBinding.publishedPostsRecyclerView.adapter as PublishedPostsAdapter
        return adapter.publishedPostsViewHolder
    }

    /**
     * Unlike the refreshing setter, this touches the view directly, so it must be called on the
     * main thread.
     */
    override fun updateRefreshStatus(status: Boolean) {
        mBinding.publishedPostsRefresh.setRefreshing(status)
    }

    override fun notifyItemChanged(pos: Int) {
        RunOnUiThread(ctx).safely {
            (mBinding.publishedPostsRecyclerView.adapter)?.notifyItemChanged(
                pos
            )
        }
    }

    /**
     * The getter reads the view directly, and the setter goes through RunOnUiThread.
     */
    override var refreshing: Boolean
        get() = mBinding.publishedPostsRefresh.isRefreshing
        set(status) {
        RunOnUiThread(ctx).safely {
            mBinding.publishedPostsRefresh.setRefreshing(
                status
            )
        }
    }

    /**
     * illus.src is used as a drawable resource id.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(ctx).safely { mBinding.illustrationFrame.visibility = View.GONE }
    }

    override fun showShimmers() {
        RunOnUiThread(ctx).safely { mBinding.shimmers.visibility = View.VISIBLE }
    }

    override fun hideShimmers() {
        RunOnUiThread(ctx).safely { mBinding.shimmers.visibility = View.GONE }
    }

    override fun showDeletePostLoading() {
        RunOnUiThread(ctx).safely { deletePostDialog.show() }
    }

    override fun hideDeletePostLoading() {
        RunOnUiThread(ctx).safely {
            deletePostDialog.dismiss()
        }
    }

    /**
     * Returns null when the binding access throws, for example if mBinding has not been set yet.
     * onPause relies on this.
     */
    override val recyclerView: RecyclerView? get() {
        return try {
            mBinding.publishedPostsRecyclerView
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The network chip hides only for ALL, the date chip shows when end_time is not 0, and the
     * popularity chip shows when popularity is selected. With start 0, end 0 and no popularity,
     * the plain sort icon is used; any other mix gets the notified icon.
     */
    private fun checkFilters() {
        val networkType = (ctx as MainActivity).publishedPostFilterModel.networks
        val scheduledFrom = (ctx as MainActivity).publishedPostFilterModel.start_time
        val scheduledUntil = (ctx as MainActivity).publishedPostFilterModel.end_time
        val isPopularityCriteria = (ctx as MainActivity).publishedPostFilterModel.sortPopularityIsSelected
        mBinding.networkFilterFrame.visibility =
            if (networkType == NetworkObject.ALL) View.GONE else View.VISIBLE
        mBinding.dateFilterFrame.visibility =
            if (scheduledUntil == 0L) View.GONE else View.VISIBLE
        mBinding.popularityFilterFrame.visibility =
            if (!isPopularityCriteria) View.GONE else View.VISIBLE
        mBinding.networkFilterIcon.setImageResource(ResourceManager.getFilterIcon(networkType))
        if (scheduledFrom == 0L && scheduledUntil == 0L && !isPopularityCriteria)
            mBinding.filter.setImageResource(R.drawable.ic_filter_sort)
        else
            mBinding.filter.setImageResource(R.drawable.ic_filter_notified)
        // Writes the network to a global that other screens can read.
        AppConstants.Temp.publishedDraftFilter = networkType
        updateBoardFrame()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the filter chips, so a filter changed while this fragment was paused shows on
        // return.
        checkFilters()
    }

    override fun onPause() {
        // Stops any fling still running while the fragment is paused.
        super.onPause()
        (recyclerView)?.stopScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(postUpdateReceiver)
    }

    // Reloads the list whenever a post update is broadcast
    private val postUpdateReceiver = object : BroadcastReceiver() {
        // Calls initViews directly, so each broadcast rebuilds the listeners, the presenter and
        // the adapter, and starts a fresh load.
        override fun onReceive(context: Context, intent: Intent) {
            initViews()
        }
    }
}
