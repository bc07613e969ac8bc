/*
 * Lists the current brand's failed posts in a RecyclerView, with a filter bar that slides away on
 * scroll, pull-to-refresh, shimmer placeholders, an empty-state illustration and a deleting
 * dialog. It is the view side of FailedPostsContract: initViews builds the adapter from the brand
 * and its channel map and asks the presenter to load, and the presenter answers through
 * updateRecyclerView, setRefreshing, showIllustration and the dialog methods. Most of these
 * callbacks make their view changes inside RunOnUiThread(ctx).safely. A pull-to-refresh or a local
 * failed-post-update broadcast reloads the list, and reaching the last row asks the presenter for
 * more. Filter state lives in MainActivity's failedPostFilterModel, which checkFilters reads on
 * every resume.
 */
package com.zoho.zohosocial.main.posts.view.failedposts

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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.scroll.HidingScrollListener
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentPostsFailedBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.failedposts.FailedTypes
import com.zoho.zohosocial.main.posts.presenter.failedposts.FailedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter.FailedPostsAdapter
import com.zoho.zohosocial.main.posts.view.failedposts.viewmodels.FailedViewModel
import java.util.ArrayList

class FailedPostsFragment : Fragment(), FailedPostsContract {

     lateinit var mBinding: FragmentPostsFailedBinding
     /**
      * Set in onCreateView and read by almost every method, so presenter callbacks must arrive
      * after the view is inflated.
      */
     lateinit var ctx: Context
    /**
     * Built lazily on first use, with this fragment as the view it reports to.
     */
    val presenter by lazy { FailedPostsPresenterImpl(this) }
     /**
      * Assigned in initViews; showViews calls resetScrollDistance on it, so showViews must run
      * only after initViews has assigned it.
      */
     lateinit var listener: HidingScrollListener
    /**
     * Built on the first show using ctx. The same instance is then shown and dismissed each time.
     */
    private val deletePostDialog by lazy { LoadingDialog(ctx,ctx.resources.getString(R.string.label_deleting_post)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Taking the context here means ctx is set before onViewCreated, initViews or any
        // presenter call.
        ctx = inflater.context
        this.mBinding = FragmentPostsFailedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        mBinding.filterLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx,FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        // Registers on the app-local bus for the failed-post update action. onDestroy unregisters
        // it.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(failedPostUpdateReceiver,
            IntentFilter(IntentConstants.FAILED_POST_UPDATE_INTENT_FILTER))
    }

    /**
     * Resets the screen to its loading state, builds a fresh adapter and listeners, and starts a
     * load. The Try Again button runs it again, which is why it first clears scroll listeners so
     * repeated calls don't stack duplicate listeners.
     */
    fun initViews(){
        hideIllustration()
        mBinding.failedPostsRecyclerView.clearOnScrollListeners()
        showShimmers()
        // Both the brand and its channel map come from the same current brand id and are handed to
        // the adapter.
        val currentBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        mBinding.failedPostsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        mBinding.failedPostsRecyclerView.adapter = FailedPostsAdapter(instance = this@FailedPostsFragment, channels = channelMap, currentBrand = currentBrand)
        (mBinding.failedPostsRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mBinding.failedPostsRecyclerView.adapter?.notifyDataSetChanged()

        // Runs after the adapter is set, so updateRecyclerView can cast it to FailedPostsAdapter.
        presenter.handleFailedPosts()

        // Slides the filter bar out when the list scrolls one way and back in when it scrolls the
        // other.
        listener = object : HidingScrollListener(50) {
            override fun onHide() {
                hideViews()
            }

            override fun onShow() {
                showViews()
            }
        }
        mBinding.failedPostsRecyclerView.addOnScrollListener(listener)
        // Moves the refresh spinner's resting position 20 px further down than its default end
        // offset.
        mBinding.failedPostsRefresh.setProgressViewOffset(
            false,
            mBinding.failedPostsRefresh.progressViewStartOffset,
            mBinding.failedPostsRefresh.progressViewEndOffset + 20
        )

        mBinding.filterFrame.setOnClickListener {
            // The filter screen opens only while no refresh is running.
            if (!mBinding.failedPostsRefresh.isRefreshing) {
                val activity = ctx as? MainActivity
                activity?.startFailedPostsFilter()
            }
        }
        mBinding.failedPostsRefresh.setOnRefreshListener {
            presenter.handleFailedPosts()
        }
        mBinding.tryAgain.setOnClickListener {
            initViews()
        }

        // When dy is positive the compose button hides. Any other dy, including 0, shows it. The
        // load-more check runs on every scroll callback while the last row is visible, in either
        // direction. For example, with 20 items, a visible position of 19 triggers
        // rehandleFailedPostsOnLoadMore.
        mBinding.failedPostsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(dy>0){
                    hideComposeFab()
                } else {
                    showComposeFab()
                }
                val lastItemId = (mBinding.failedPostsRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (lastItemId == (mBinding.failedPostsRecyclerView.layoutManager as LinearLayoutManager).itemCount-1){
                    presenter.rehandleFailedPostsOnLoadMore()
                }
            }
        })
    }

    /**
     * Resets the listener's distance so the next hide is measured from zero, then slides the bar
     * back to its resting place over 300 ms.
     */
    fun showViews() {
        listener.resetScrollDistance()
        mBinding.filterFrame.animate()
            .translationY(0F)
            .setInterpolator(DecelerateInterpolator(2F))
            .duration = 300L
    }


    /**
     * Moves the bar up by its own height so it sits fully above its normal place.
     */
    fun hideViews() {
        mBinding.filterFrame.animate()
            .translationY(mBinding.filterFrame.height * -1F)
            .setInterpolator(AccelerateInterpolator(2F))
            .duration = 300L
    }

    override fun hideComposeFab() {
        if (context is MainActivity) {
            val activity = context as? MainActivity
            activity?.hideComposeFab()
        }
    }

    /**
     * The anchor change goes through ctx rather than context. When ctx isn't a MainActivity, the
     * safe cast gives null and nothing happens.
     */
    override fun showComposeFab() {
        if (context is MainActivity) {
            val activity = context as? MainActivity
            activity?.showComposeFab()
        }
        val activity = ctx as? MainActivity
        activity?.changeComposeAnchorPosition(false)
    }

    /**
     * Shows the action bar, stops any fling and smooth-scrolls to 0. After 100 ms a plain
     * scrollToPosition(0) makes sure the list ends at the top even if the smooth scroll stopped
     * short.
     */
    override fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            (ctx as MainActivity).supportActionBar?.show()
            mBinding.failedPostsRecyclerView.stopScroll()
            (mBinding.failedPostsRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(mBinding.failedPostsRecyclerView,null,0)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                RunOnUiThread(ctx).safely {
                    //For Delay scroll to top
                    (mBinding.failedPostsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }
    }

    /**
     * Falls back to the host activity before onCreateView has set ctx. requireActivity throws if
     * the fragment is not attached.
     */
    override val myContext: Context
        get() {
            return if (this::ctx.isInitialized){
                ctx
            } else {
                requireActivity()
            }
        }
    /**
     * Gives null instead of throwing when mBinding has not been initialized yet.
     */
    override val recyclerView: RecyclerView?
        get() = try{ mBinding.failedPostsRecyclerView } catch (e:Exception){null}

    /**
     * Runs before super.onResume so the filter icon and chips reflect any change made on the
     * filter screen.
     */
    override fun onResume() {
        checkFilters()
        super.onResume()
    }

    /**
     * An empty list shows the no-failed-posts illustration. Either way the filter bar comes back,
     * the shimmers hide, the adapter gets the new items and the spinner stops. A non-empty result
     * doesn't hide an earlier illustration; initViews does that.
     */
    override fun updateRecyclerView(failedPostsList: ArrayList<FailedViewModel>) {
        RunOnUiThread(ctx).safely {
            if(failedPostsList.isEmpty()){
                showIllustration(Illustrations(ctx).NO_FAILED_POSTS)
                showViews()
            } else {
                showViews()
            }
            hideShimmers()
            (mBinding.failedPostsRecyclerView.adapter as FailedPostsAdapter).updateItems(failedPostsList)
            setRefreshing(false)
        }
    }

    /**
     * Whatever status is passed, this only stops the spinner. SwipeRefreshLayout starts it by
     * itself when the user pulls.
     */
    override fun setRefreshing(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.failedPostsRefresh.isRefreshing = false
        }
    }

    /**
     * The network chip is shown or hidden before the default check. Only UNPUBLISHED type,
     * start_time and end_time both 0, no selected user and ALL networks count as unfiltered, which
     * shows the plain icon and hides the user and date chips. Any other mix shows the notified
     * icon. The date chip depends on end_time alone, so a start_time with end_time 0 shows no date
     * chip. For example, UNPUBLISHED with ALL networks and one selected user gives the notified
     * icon, a visible user chip and a hidden date chip.
     */
    private fun checkFilters(){
        RunOnUiThread(ctx).safely {
            val networks = (ctx as MainActivity).failedPostFilterModel.networks
            val selected_user = (ctx as MainActivity).failedPostFilterModel.selected_user
            val start_time = (ctx as MainActivity).failedPostFilterModel.start_time
            val end_time = (ctx as MainActivity).failedPostFilterModel.end_time
            val failedType = (ctx as MainActivity).failedPostFilterModel.failedType
            mBinding.networkFilterFrame.visibility = if (networks == NetworkObject.ALL) View.GONE else View.VISIBLE
            mBinding.networkFilterIcon.setImageResource(ResourceManager.getFilterIcon(networks))
            if (failedType == FailedTypes.UNPUBLISHED && start_time==0L && end_time==0L  && selected_user.isEmpty() && networks==NetworkObject.ALL) {
                mBinding.filter.setImageResource(R.drawable.ic_filter_sort)
                mBinding.userFilterFrame.visibility = View.GONE
                mBinding.dateFilterFrame.visibility = View.GONE
            } else {
                mBinding.filter.setImageResource(R.drawable.ic_filter_notified)
                if ((ctx as MainActivity).failedPostFilterModel.end_time != 0L) {
                    mBinding.dateFilterFrame.visibility = View.VISIBLE
                } else {
                    mBinding.dateFilterFrame.visibility = View.GONE
                }
                if (selected_user.isNotEmpty()) {
                    mBinding.userFilterFrame.visibility = View.VISIBLE
                } else {
                    mBinding.userFilterFrame.visibility = View.GONE
                }
            }
        }
    }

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
     * Shows and hides the single lazily built dialog.
     */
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
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses myContext so unregistering still has a context even if ctx was never set.
        LocalBroadcastManager.getInstance(myContext).unregisterReceiver(failedPostUpdateReceiver)
    }

    /**
     * Any matching broadcast reloads the whole list through the presenter.
     */
    private var failedPostUpdateReceiver: BroadcastReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            MLog.v("POST_UPDATE","FAILED POST PUBLISHED")
            presenter.handleFailedPosts()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any running fling so its scroll callbacks, which toggle the compose button and can
        // trigger load-more, don't keep firing while paused.
        recyclerView?.stopScroll()
    }
}
