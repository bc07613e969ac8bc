/*
 * Shows the posts awaiting approval in a pull-to-refresh list inside MainActivity, and acts as the
 * view for ApprovalPostsPresenterImpl through ApprovalPostsContract. initViews builds an empty
 * adapter from the current brand and its channel map, then asks the presenter to load. The
 * presenter answers through updateRecyclerView, setRefreshing and the shimmer and illustration
 * methods, most of which post their work through RunOnUiThread. Reaching the last row asks the
 * presenter for more, while pull-to-refresh and an approval-update local broadcast re-run the full
 * load. On each resume the filter header is redrawn from MainActivity's approvalPostFilterModel.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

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
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RUsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.scroll.HidingScrollListener
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentApprovalPostsBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter.ApprovalPostsAdapter
import com.zoho.zohosocial.main.posts.view.approvalposts.viewmodel.ApprovalsViewModel
import java.util.ArrayList

class ApprovalPostsFragment : Fragment(), ApprovalPostsContract {

    /**
     * Set in onAttach and read by nearly every method. Several of them cast it with a plain `as
     * MainActivity`, which throws ClassCastException under any other host. The `as?` casts instead
     * do nothing under another host.
     */
    lateinit var ctx: Context
    lateinit var mBinding: FragmentApprovalPostsBinding
    /**
     * Assigned in initViews. showViews calls resetScrollDistance on it, so showViews depends on
     * initViews having run.
     */
    lateinit var listener: HidingScrollListener

    /**
     * Created on first access, with this fragment passed as the presenter's view.
     */
    val presenter: ApprovalPostsPresenterImpl by lazy {
        ApprovalPostsPresenterImpl(this)
    }
    /**
     * Recomputed on every initViews. It stays false when the signed-in user is missing from the
     * brand's user list or is not an approver.
     */
    var userIsApprover = false
    private var currentUser: RUsers?= null

    /**
     * Lazy because ctx only exists after onAttach. One dialog instance is shared by
     * showDeletePostLoading and hideDeletePostLoading.
     */
    private val deletePostDialog: Dialog by lazy {
        LoadingDialog(
            ctx,
            ctx.resources.getString(R.string.label_deleting_post)
        )
    }

    /**
     * Any local broadcast matching APPROVAL_POST_UPDATE_INTENT_FILTER reloads the whole list. It
     * is registered in onCreateView and unregistered in onDestroy.
     */
    private val approvalPostUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            MLog.v("POST_UPDATE", "APPROVAL POST PUBLISHED")
            presenter.handleApprovalPosts()
        }
    }


    /**
     * Registration needs ctx, which the onAttach overrides have already set by the time the view
     * is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        LocalBroadcastManager.getInstance(ctx)
            .registerReceiver(
                approvalPostUpdateReceiver,
                IntentFilter(IntentConstants.APPROVAL_POST_UPDATE_INTENT_FILTER)
            )
        mBinding = FragmentApprovalPostsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context
    }

    /**
     * The deprecated Activity overload also stores ctx, so ctx holds the host activity whichever
     * overload the framework calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        ctx = activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        mBinding.filterLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface =  FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface =  FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * The order matters: the illustration is hidden and shimmers shown first, then the user's
     * approver flag is resolved, then a fresh empty adapter is installed before the presenter is
     * asked to load.
     */
    fun initViews(){
        hideIllustration()
        // tryAgain calls initViews again. Clearing here stops both scroll listeners from being
        // added a second time on each retry.
        mBinding.approvalPostsRecyclerView.clearOnScrollListeners()
        showShimmers()
        val currentBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        val currentZuid = SessionManager(ctx).currentZuid
        // Stays null when no user in the brand matches the session zuid.
        currentUser = currentBrand.usersList.firstOrNull  { it.zuid == currentZuid }
        userIsApprover = currentUser?.isApprover?: false
        val linkedHashMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
        mBinding.approvalPostsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        // The adapter starts with no items. Rows only appear once updateRecyclerView calls
        // updateItems.
        val adapter = ApprovalPostsAdapter(ArrayList(), this, linkedHashMap, currentBrand)
        mBinding.approvalPostsRecyclerView.adapter = adapter
        mBinding.approvalPostsRecyclerView.adapter?.notifyDataSetChanged()

        presenter.handleApprovalPosts()
        // Its callbacks slide the filter header out of view and back in.
        listener = object : HidingScrollListener(50) {
            override fun onHide() {
                hideViews()
            }

            override fun onShow() {
                showViews()
            }
        }
        mBinding.filterFrame.setOnClickListener{
            if(!mBinding.approvalPostsRefresh.isRefreshing){
                (ctx as? MainActivity)?.startApprovalPostsFilter()
            }
        }

        mBinding.approvalPostsRecyclerView.addOnScrollListener(listener)

        // Keeps the default start offset but moves the refresh spinner's resting position 20
        // further down.
        mBinding.approvalPostsRefresh.setProgressViewOffset(false, mBinding.approvalPostsRefresh.progressViewStartOffset, mBinding.approvalPostsRefresh.progressViewEndOffset + 20)
        mBinding.approvalPostsRefresh.setOnRefreshListener {
            presenter.handleApprovalPosts()
        }
        mBinding.tryAgain.setOnClickListener {
            initViews()
            presenter.handleApprovalPosts()
        }
        mBinding.approvalPostsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //Show or hide ComposeFab on scroll
                if (dy > 0) {
                    hideComposeFab()
                } else {
                    showComposeFab()
                }


                //Get pagination data length and request for loadMoreData
                if ((mBinding.approvalPostsRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == (mBinding.approvalPostsRecyclerView.layoutManager as LinearLayoutManager).itemCount - 1) {
                    (ctx as MainActivity).closeHomePausedMessageBottomBehavior()
                    presenter.rehandleApprovalPostsOnLoadMore()
                } else {
                    (ctx as MainActivity).openHomePausedMessageBottomBehavior()
                }
            }
        })
    }

    /**
     * Resetting the listener's distance makes the hide threshold count again from zero. The header
     * then slides back to translationY 0 over 300 ms.
     */
    fun showViews() {
        listener.resetScrollDistance()
        mBinding.filterFrame.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2F)).duration =
            300
    }

    /**
     * Moves the header up by its own height; for example, a 120 px header ends at translationY
     * -120.
     */
    fun hideViews() {
        mBinding.filterFrame.animate().translationY(mBinding.filterFrame.height.toFloat() * -1f)
            .setInterpolator(AccelerateInterpolator(2F))
            .duration = 300
    }

    override fun setRefreshing(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.approvalPostsRefresh.isRefreshing = status
        }
    }

    /**
     * finish only runs when the host activity itself is a SocialPostDetailActivity.
     */
    override fun updateRecyclerView(list: ArrayList<ApprovalsViewModel>) {
        RunOnUiThread(ctx).safely {
            (ctx as? SocialPostDetailActivity)?.finish()
            // An empty result shows the no-approval-posts illustration. The empty list is still
            // handed to the adapter below, so old rows are cleared.
            if (list.isEmpty()) {
                showIllustration(Illustrations(ctx).NO_APPROVAL_POSTS)
                showViews()
            }else{
                showViews()
                hideIllustration()

                // For approvers, this counts posts still pending their decision. Posts are skipped
                // if they were written by the current user or are APPROVED, REJECTED or
                // TIME_ELAPSED. For example, 5 items, 2 by the user and 1 approved, give a count
                // of 2. Entries whose data is null are skipped.
                if(userIsApprover){
                    val approvePosts: ArrayList<SocialPostModel> = arrayListOf()
                    for(item in list){
                        val model =  item.data as SocialPostModel?
                        if(model != null && model.zuid != currentUser?.zuid && model.approvalPostType != ApprovalPostStatusType.APPROVED && model.approvalPostType != ApprovalPostStatusType.REJECTED && model.approvalPostType != ApprovalPostStatusType.TIME_ELAPSED){
                            approvePosts.add(model)
                        }
                    }
                    // A count of zero does not call setUnApprovedPostCount, so the previous value
                    // on MainActivity is left as it was.
                    if(approvePosts.size > 0){
                        (ctx as MainActivity).setUnApprovedPostCount(approvePosts.size)
                    }
                }
            }
            hideShimmers()
            (mBinding.approvalPostsRecyclerView.adapter as ApprovalPostsAdapter).updateItems(list)
            mBinding.approvalPostsRefresh.isRefreshing = false
        }
    }

    /**
     * Falls back to requireActivity, which throws IllegalStateException if the fragment is not
     * attached.
     */
    override fun getMyContext(): Context {
        return if (this::ctx.isInitialized) {
            ctx
        } else {
            requireActivity()
        }
    }

    override fun hideComposeFab() {
        (ctx as? MainActivity)?.hideComposeFab()
    }

    /**
     * Besides showing the FAB, it calls changeComposeAnchorPosition(false) on MainActivity.
     */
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
     * It shows the action bar, stops any fling and smooth-scrolls to row 0. After 100 ms an
     * instant scrollToPosition(0) follows, so the list ends at the top even if the smooth scroll
     * was interrupted.
     */
    override fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            (ctx as MainActivity).supportActionBar?.show()
            mBinding.approvalPostsRecyclerView.stopScroll()
            (mBinding.approvalPostsRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                mBinding.approvalPostsRecyclerView,
                null,
                0
            )
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    RunOnUiThread(ctx).safely {
                        (mBinding.approvalPostsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(
                            0
                        )
                    }
                }, 100
            )
        }
    }

    /**
     * Reading mBinding before onCreateView throws UninitializedPropertyAccessException. It is
     * caught here and returned as null, which onPause relies on through `?.`.
     */
    override fun getRecyclerView(): RecyclerView? {
        return try {
            mBinding.approvalPostsRecyclerView
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The filter header is refreshed before the superclass resume runs.
     */
    override fun onResume() {
        checkFilters()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        getRecyclerView()?.stopScroll()
    }

    /**
     * The network chip is set whatever the other filters are. The main icon stays plain only when
     * status is ALL, both times are 0 and no user is selected, and that path also hides the user
     * and date chips. Any other combination switches to the notified icon and toggles each chip on
     * its own.
     */
    private fun checkFilters() {
        RunOnUiThread(ctx).safely {
            val networkFilter = (ctx as MainActivity).approvalPostFilterModel.networks
            val userFilter = (ctx as MainActivity).approvalPostFilterModel.selected_user
            val startTimeFilter = (ctx as MainActivity).approvalPostFilterModel.start_time
            val endTimeFilter = (ctx as MainActivity).approvalPostFilterModel.end_time

            //Network
            mBinding.networkFilterFrame.visibility =
                if (networkFilter == NetworkObject.ALL) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            mBinding.networkFilterIcon.setImageResource(
                ResourceManager.getFilterIcon(
                    networkFilter
                )
            )

            //All
            if((ctx as MainActivity).approvalPostFilterModel.status_type == ApprovalPostStatusType.ALL && (ctx as MainActivity).approvalPostFilterModel.start_time == 0L && (ctx as MainActivity).approvalPostFilterModel.end_time == 0L && userFilter.isNotEmpty() == false){
                mBinding.filter.setImageResource(
                    R.drawable.ic_filter_sort
                )
                mBinding.userFilterFrame.visibility = View.GONE
                mBinding.dateFilterFrame.visibility = View.GONE
                return@safely
            }

            //Notified
            mBinding.filter.setImageResource(R.drawable.ic_filter_notified)
            //Date
            if (endTimeFilter != 0L) {
                mBinding.dateFilterFrame.visibility = View.VISIBLE
            } else {
                mBinding.dateFilterFrame.visibility = View.GONE
            }
            //User
            if (userFilter.isNotEmpty()) {
                mBinding.userFilterFrame.visibility = View.VISIBLE
            } else {
                mBinding.userFilterFrame.visibility = View.GONE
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
     * Fills the title, body and image from the model, then makes the frame visible.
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

    /**
     * Pairs with the registration in onCreateView. The receiver stays registered until this point,
     * even while the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(ctx)
            .unregisterReceiver(approvalPostUpdateReceiver)
    }
}
