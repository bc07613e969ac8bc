/*
 * Shows the current brand's scheduled posts in a list with pull-to-refresh, loading more at the
 * bottom, a filter bar that slides away on scroll, and shimmer and empty-state placeholders. The
 * fragment is the view half of ScheduledPostsPresenterImpl: initViews builds the adapter from the
 * brand and its channel map and asks the presenter for posts, and the presenter answers through
 * the contract methods below. Most of those methods wrap their work in RunOnUiThread, so they can
 * be called off the main thread. A local schedule-update broadcast starts the same load again. ctx
 * is set in onAttach and must exist before anything else runs; several paths cast it to
 * MainActivity.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts

import android.app.Activity
import android.app.Dialog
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
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.scroll.HidingScrollListener
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentPostsScheduledBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.main.posts.presenter.scheduledposts.ScheduledPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter.ScheduledPostsAdapter
import com.zoho.zohosocial.main.posts.view.scheduledposts.viewmodel.ScheduledViewModel

import java.util.ArrayList

class ScheduledPostsFragment : Fragment(), ScheduledPostsContract {

    /**
     * Created on first access, with this fragment as the presenter's view.
     */
    val presenter by lazy {
        ScheduledPostsPresenterImpl(this)
    }

    /**
     * Assigned in initViews; showViews resets it, so showViews must not run before initViews.
     */
    lateinit var listener: HidingScrollListener

    lateinit var ctx: Context
    lateinit var mBinding: FragmentPostsScheduledBinding

    private var mCurrentBrand: RBrand? = null

    /**
     * Built on first use from ctx, so only after attach; every delete shows and dismisses this one
     * dialog instance.
     */
    private val deletePostDialog: Dialog by lazy {
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_deleting_post))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast means the host context must be an Activity.
        ctx = context as Activity
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        ctx = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Unregistered only in onDestroy; while it is registered, every schedule-update broadcast
        // reloads the list through the presenter.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(schedulePostUpdateReceiver, IntentFilter(IntentConstants.SCHEDULE_UPDATE_INTENT_FILTER))
        mBinding = FragmentPostsScheduledBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        mBinding.filterLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * Puts the screen back into its loading state (illustration hidden, shimmers shown), installs
     * a new adapter and starts a load; the Try Again button runs it again.
     */
    fun initViews() {
        hideIllustration()
        showShimmers()
        // The adapter below dereferences this with !!, so a missing current brand throws here.
        mCurrentBrand = SessionManager(ctx).getCurrentBrand(brandId = SessionManager(ctx).currentBrandId)
        val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        mBinding.scheduledPostsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        // the post list keeps its default value
        mBinding.scheduledPostsRecyclerView.adapter = ScheduledPostsAdapter(
            instance = this,
            channels = channelMap,
            currentBrand = mCurrentBrand!!

        )
        mBinding.scheduledPostsRecyclerView.adapter?.notifyDataSetChanged()
        presenter.handleScheduledPosts()

        // Removes the listeners from any earlier initViews run, so retries do not stack a second
        // copy of the two scroll listeners added below.
        mBinding.scheduledPostsRecyclerView.clearOnScrollListeners()

        // Slides the filter bar out of view and back in, depending on scroll direction.
        listener = object : HidingScrollListener(50) {
            override fun onHide() {
                hideViews()
            }

            override fun onShow() {
                showViews()
            }
        }

        mBinding.filterFrame.setOnClickListener {
            // The filter opens only when no refresh is running and the host is a MainActivity.
            if (!mBinding.scheduledPostsRefresh.isRefreshing) {
                (ctx as? MainActivity)?.startScheduledPostsFilter()
            }
        }

        mBinding.scheduledPostsRecyclerView.addOnScrollListener(listener)

        // Keeps the spinner's start offset and moves its resting position 20 pixels further down.
        mBinding.scheduledPostsRefresh.setProgressViewOffset(
            false,
            mBinding.scheduledPostsRefresh.progressViewStartOffset,
            mBinding.scheduledPostsRefresh.progressViewEndOffset + 20
        )
        mBinding.scheduledPostsRefresh.setOnRefreshListener {
            presenter.handleScheduledPosts()
        }

        mBinding.tryAgain.setOnClickListener {
            initViews()
            presenter.handleScheduledPosts()
        }

        mBinding.scheduledPostsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Bottom check: with 10 rows, row 9 fully visible equals itemCount - 1 = 9, so
                // more posts are requested. With no rows both sides are -1, so the request also
                // fires. It runs on every scroll event while the last row stays fully visible.
                if ((mBinding.scheduledPostsRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == (mBinding.scheduledPostsRecyclerView.layoutManager as LinearLayoutManager).itemCount - 1) {
                    // bottom of list!
                    presenter.rehandleScheduledPostsOnLoadMore()
                } else {
                    (ctx as MainActivity).openHomePausedMessageBottomBehavior()
                }
                // Positive dy means the finger moved content upward, which hides the compose
                // button; scrolling back shows it only for a brand that is not paused.
                if (dy > 0)
                    hideComposeFab()
                else {
                    if (mCurrentBrand?.is_brand_paused == true) {
                        hideComposeFab()
                    } else {
                        showComposeFab()
                    }
                }
            }
        })
    }

    fun showViews() {
        // Resets the listener's distance count, so the next hide measures from the point where the
        // bar came back.
        listener.resetScrollDistance()
        mBinding.filterFrame.animate().translationY(0f).setInterpolator(
            DecelerateInterpolator(
                2f
            )
        ).setDuration(300)
    }

    fun hideViews() {
        // Moves the bar up by its full height so it sits entirely above its slot.
        mBinding.filterFrame.animate().translationY(mBinding.filterFrame.height.toFloat() * -1)
            .setInterpolator(AccelerateInterpolator(2f))
            .setDuration(300)
    }

    private val schedulePostUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            MLog.v("POST_UPDATE", "SCHEDULE POST PUBLISHED")
            presenter.handleScheduledPosts()
        }
    }

    /**
     * Called by the presenter to start or stop the pull-to-refresh spinner.
     */
    override fun setRefreshing(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.scheduledPostsRefresh.isRefreshing = status
        }
    }

    override fun updateRecyclerView(list: ArrayList<ScheduledViewModel>) {
        RunOnUiThread(ctx).safely {
            // If the context is a post detail screen, it is closed before the list is shown.
            if (ctx is SocialPostDetailActivity) {
                (ctx as SocialPostDetailActivity).finish()
            }
            // An empty result shows the no-scheduled-posts illustration; both branches bring the
            // filter bar back so the filter stays reachable.
            if (list.isEmpty()) {
                showIllustration(Illustrations(ctx).NO_SCHEDULED_POSTS)
                showViews()
            } else {
                showViews()
                hideIllustration()
            }
            hideShimmers()
            (mBinding.scheduledPostsRecyclerView.adapter as ScheduledPostsAdapter).updateItems(list)
            mBinding.scheduledPostsRefresh.isRefreshing = false
        }
    }

    override fun getMyContext(): Context {
        // Before attach, this falls back to requireActivity, which throws when no activity is
        // present.
        return if (this::ctx.isInitialized) this.ctx else requireActivity()
    }

    override fun hideComposeFab() {
        (ctx as? MainActivity)?.hideComposeFab()
    }

    override fun showComposeFab() {
        (ctx as? MainActivity)?.showComposeFab()
        (ctx as? MainActivity)?.changeComposeAnchorPosition(false)
    }

    override fun showDeletePostLoading() {
        RunOnUiThread(ctx).safely {
            deletePostDialog.show()
        }
    }

    override fun hideDeletePostLoading() {
        RunOnUiThread(ctx).safely {
            deletePostDialog.dismiss()
        }
    }

    /**
     * Shows the action bar again, then returns the list to the first row.
     */
    override fun scrollToTop() {
        RunOnUiThread(ctx).safely {

            (ctx as MainActivity).supportActionBar?.show()

            this.mBinding.scheduledPostsRecyclerView.stopScroll()
            (this.mBinding.scheduledPostsRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                mBinding.scheduledPostsRecyclerView,
                null,
                0
            )

            // A jump to row 0 after 100 ms puts the list on the top row even if the smooth scroll
            // has not finished.
            Handler(Looper.getMainLooper()).postDelayed({
                RunOnUiThread(ctx).safely {
                    (this.mBinding.scheduledPostsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        // Accessing mBinding before onCreateView throws because it is lateinit; that exception is
        // caught and null is returned.
        return try {
            mBinding.scheduledPostsRecyclerView
        } catch (e: Exception) {
            null
        }
    }

    override fun onResume() {
        // Refreshes the filter chips from the activity's filter model each time the fragment
        // becomes visible again.
        checkFilters()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops any fling in progress while the fragment is paused.
        getRecyclerView()?.stopScroll()
    }

    /**
     * Reads the filter model held by MainActivity and shows a chip for each active filter.
     */
    private fun checkFilters() {
        RunOnUiThread(ctx).safely {
            val filterNetworks = (ctx as MainActivity).scheduledPostFilterModel.networks
            val filterUser = (ctx as MainActivity).scheduledPostFilterModel.selected_user
            val filterStartTime = (ctx as MainActivity).scheduledPostFilterModel.start_time
            val filterEndTime = (ctx as MainActivity).scheduledPostFilterModel.end_time

            // The network chip follows only the network choice, independent of the branch below.
            mBinding.networkFilterFrame.visibility =
                if (filterNetworks == NetworkObject.ALL) View.GONE else View.VISIBLE
            mBinding.networkFilterIcon.setImageResource(
                ResourceManager.getFilterIcon(filterNetworks)
            )
            // No filter is active only when type is ALL, both times are 0 and no user is selected.
            // Example: start_time = 1000 with end_time = 0 takes the else branch, so the notified
            // icon shows but the date chip stays hidden.
            if ((ctx as MainActivity).scheduledPostFilterModel.type == ScheduledPostTypes.ALL &&
                ((ctx as MainActivity).scheduledPostFilterModel.start_time == 0L &&
                        (ctx as MainActivity).scheduledPostFilterModel.end_time == 0L) &&
                (filterUser.length <= 0)
            ) {
                mBinding.filter.setImageResource(R.drawable.ic_filter_sort)
                mBinding.userFilterFrame.visibility = View.GONE
                mBinding.dateFilterFrame.visibility = View.GONE
            } else {
                mBinding.filter.setImageResource(R.drawable.ic_filter_notified)
                // Only the end time decides whether the date chip is shown.
                if (filterEndTime != 0L) {
                    mBinding.dateFilterFrame.visibility = View.VISIBLE
                } else {
                    mBinding.dateFilterFrame.visibility = View.GONE
                }
                if (filterUser.length > 0) {
                    mBinding.userFilterFrame.visibility = View.VISIBLE
                } else {
                    mBinding.userFilterFrame.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shimmers cover the list while it loads; updateRecyclerView hides them.
     */
    override fun showShimmers() {
        RunOnUiThread(ctx).safely {
            mBinding.shimmers.visibility = View.VISIBLE
        }
    }

    override fun hideShimmers() {
        RunOnUiThread(ctx).safely {
            mBinding.shimmers.visibility = View.GONE
        }
    }

    /**
     * Fills the empty-state frame with the model's title, text and image resource.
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
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver registered in onCreateView so broadcasts no longer reach this
        // destroyed fragment.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(schedulePostUpdateReceiver)
    }
}
