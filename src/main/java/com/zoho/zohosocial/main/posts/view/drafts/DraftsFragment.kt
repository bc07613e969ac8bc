/*
 * Shows the current brand's draft posts in a pull-to-refresh list, with the presenter filling it
 * through the DraftsContract callbacks below. onCreateView stores the inflater's context in ctx
 * and registers a local broadcast receiver that reloads drafts; onDestroy unregisters it.
 * initViews installs an empty adapter, starts the first load with presenter.handleDrafts and wires
 * the scroll listeners for the filter bar, the compose button and paging. Results come back
 * through updateRecyclerView, which replaces the shimmers with either the list or an empty-state
 * illustration. ctx is lateinit, so any method that reads it fails if it runs before onCreateView.
 */
package com.zoho.zohosocial.main.posts.view.drafts

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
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
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.scroll.HidingScrollListener
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.offlinedrafts.OfflineDbManipulation
import com.zoho.zohosocial.databinding.FragmentPostsDraftsBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.presenter.drafts.DraftsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.adapters.draftsadapter.DraftsAdapter
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftsViewModel
import java.util.ArrayList

class DraftsFragment : Fragment(), DraftsContract {

    /**
     * Set in onCreateView; updateRecyclerView casts this binding's adapter to DraftsAdapter, so
     * initViews must have run first.
     */
    internal lateinit var mBinding: FragmentPostsDraftsBinding
    lateinit var listener: HidingScrollListener
    /**
     * Assigned from the inflater in onCreateView; getMyContext falls back to requireActivity while
     * it is still unset.
     */
    lateinit var ctx:Context
    /**
     * Lazy, so the dialog is only built on the first show or dismiss, by which point ctx must be
     * set.
     */
    private val deletePostDialog: Dialog by lazy {
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_deleting_post))
    }

    /**
     * Created on first use with this fragment as its view, so its callbacks land in the overrides
     * below.
     */
    val presenter: DraftsPresenterImpl by lazy {
        DraftsPresenterImpl(this)
    }

    /**
     * Any DRAFT_UPDATE_INTENT_FILTER broadcast reloads the whole list through handleDrafts.
     */
    private val draftUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            MLog.v("POST_UPDATE", "DRAFT POST PUBLISHED")
            reloadDraft()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentPostsDraftsBinding.inflate(inflater, container, false)
        // Paired with the unregisterReceiver call in onDestroy.
        LocalBroadcastManager.getInstance(ctx)
            .registerReceiver(draftUpdateReceiver, IntentFilter(IntentConstants.DRAFT_UPDATE_INTENT_FILTER))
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
     * Resets the list to a loading state, gives it a fresh empty adapter built with the current
     * brand's channel map, and starts loading; it also runs again from the Try again button.
     */
    fun initViews() {
        hideIllustration()
        // Clearing first keeps repeated initViews calls from stacking copies of the two scroll
        // listeners added below.
        mBinding.draftsRecyclerView.clearOnScrollListeners()
        showShimmers()
        val brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        mBinding.draftsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        mBinding.draftsRecyclerView.adapter = DraftsAdapter(
            arrayListOf(),
            this@DraftsFragment,
            SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId),
            brand
        )
        mBinding.draftsRecyclerView.adapter?.notifyDataSetChanged()
        presenter.handleDrafts()

        // onHide and onShow slide the filter bar out of and back into view through hideViews and
        // showViews.
        listener = object : HidingScrollListener(50) {
            override fun onHide() {
                hideViews()
            }

            override fun onShow() {
                showViews()
            }
        }

        mBinding.filterFrame.setOnClickListener {
            // The filter screen only opens while no refresh is running and only when the host is a
            // MainActivity.
            if (!mBinding.draftsRefresh.isRefreshing) (ctx as? MainActivity)?.startDraftFilter()
        }

        mBinding.draftsRecyclerView.addOnScrollListener(listener)
        // Keeps the default start offset and moves the spinner's resting position 20 px lower.
        mBinding.draftsRefresh.setProgressViewOffset(false, mBinding.draftsRefresh.progressViewStartOffset, mBinding.draftsRefresh.progressViewEndOffset + 20)
        mBinding.draftsRefresh.setOnRefreshListener {
            reloadDraft()
        }
        mBinding.tryAgain.setOnClickListener {
            initViews()
            reloadDraft()
        }
        mBinding.draftsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down hides the compose button; scrolling up or a zero dy shows it.
                if (dy > 0) {
                    hideComposeFab()
                } else {
                    showComposeFab()
                }
                val visibleItemCount =
                        mBinding.draftsRecyclerView.layoutManager?.childCount ?: 0
                val totalItemCount =
                        (mBinding.draftsRecyclerView.layoutManager as LinearLayoutManager).itemCount
                val firstVisibleItem =
                        (mBinding.draftsRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // While a page is loading, previousTotalItems keeps the largest item count seen so
                // far.
                if (presenter.isLoading) {
                    if (totalItemCount > presenter.previousTotalItems) {
                        presenter.previousTotalItems = totalItemCount
                    }
                }
                // Load the next page once the list is scrolled to within 5 items of its end
                if (!presenter.isLoading && visibleItemCount + firstVisibleItem + 5 >= totalItemCount) {
                    presenter.rehandleDraftsOnLoadMore()
                }
            }
        })
    }

    /**
     * The refresh gesture, Try again and the draft-update broadcast all reload through here.
     */
    private fun reloadDraft() {
        presenter.handleDrafts()
    }

    fun showViews() {
        // Resets the scroll listener's distance before sliding the filter bar back to translation
        // 0.
        listener.resetScrollDistance()
        mBinding.filterFrame?.animate()?.translationY(0f)?.setInterpolator(DecelerateInterpolator(2.0f))?.duration = 300
    }

    fun hideViews() {
        // Moves the bar up by its own height so it sits just above its normal place.
        mBinding.filterFrame?.animate()?.translationY((-1 * mBinding.filterFrame.height).toFloat())?.setInterpolator(AccelerateInterpolator(2.0f))?.duration = 300
    }

    override fun updateRefreshingStatus(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.draftsRefresh.isRefreshing = status
        }
    }

    /**
     * Closes a SocialPostDetailActivity host. An empty list shows the NO_DRAFTS illustration, a
     * non-empty one hides it, and in both cases the filter bar is shown, the shimmers are hidden,
     * the adapter gets the list and the spinner stops.
     */
    override fun updateRecyclerView(list: ArrayList<DraftsViewModel>) {
        RunOnUiThread(ctx).safely {
            if (ctx is SocialPostDetailActivity) (ctx as SocialPostDetailActivity).finish()
            if (list.isEmpty()) {
                showIllustration(Illustrations(ctx).NO_DRAFTS)
                showViews()
            } else {
                showViews()
                hideIllustration()
            }
            hideShimmers()
            (mBinding.draftsRecyclerView.adapter as DraftsAdapter).updateItems(list)
            mBinding.draftsRefresh.isRefreshing = false
        }
    }

    override fun getMyContext(): Context {
        // Lets onDestroy unregister the receiver even if onCreateView never set ctx.
        return if (::ctx.isInitialized) ctx else requireActivity()
    }

    /**
     * Goes through the fragment's own context; it does nothing unless the host is a MainActivity.
     */
    override fun hideComposeFab() {
        (context as? MainActivity)?.hideComposeFab()
    }

    override fun showComposeFab() {
        (context as? MainActivity)?.showComposeFab()
        (ctx as? MainActivity)?.changeComposeAnchorPosition(false)
    }

    /**
     * Shows the action bar, stops any fling and smooth-scrolls to the top. 100 ms later it jumps
     * to position 0 so the list ends at the top even if the smooth scroll has not finished. The
     * plain cast requires a MainActivity host.
     */
    override fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            (ctx as MainActivity).supportActionBar?.show()
            mBinding.draftsRecyclerView.stopScroll()
            (mBinding.draftsRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                mBinding.draftsRecyclerView,
                null,
                0
            )
            Handler().postDelayed({
                RunOnUiThread(ctx).safely {
                    (mBinding.draftsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }
    }

    fun refreshOfflineDrafts() {
        presenter.refreshOfflineDrafts()
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null instead of throwing when the binding cannot be read, for example before
        // onCreateView.
        try {
            return mBinding.draftsRecyclerView
        } catch (e: Exception) {
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 101 with RESULT_OK counts; then a SocialPostModel under the "drafts"
        // extra is deleted. Missing data or a missing extra does nothing.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val socialPostModel = data?.getParcelableExtra<SocialPostModel>("drafts")
            socialPostModel?.let {
                presenter.deleteDraftPost(it)
            }
        }
    }

    override fun onResume() {
        // Updates the filter indicators from MainActivity's draftsFilterModel each time the
        // fragment resumes.
        checkFilters()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Stops any fling while the fragment is paused.
        getRecyclerView()?.stopScroll()
    }

    /**
     * Example: networks ALL with an empty selected_user shows the plain filter icon and hides both
     * filter chips. Any other network shows its icon chip and the notified filter icon. The user
     * chip shows only when a user is selected and the offline drafts list for ALL is empty;
     * reversed() does not change emptiness.
     */
    private fun checkFilters() {
        RunOnUiThread(ctx).safely {
            val network = (ctx as MainActivity).draftsFilterModel.networks
            val user = (ctx as MainActivity).draftsFilterModel.selected_user
            mBinding.networkFilterFrame.visibility = if (network == NetworkObject.ALL) View.GONE else View.VISIBLE
            mBinding.networkFilterIcon.setImageResource(ResourceManager.getFilterIcon(network))
            if (network == NetworkObject.ALL && user.length <= 0) {
                mBinding.filter.setImageResource(R.drawable.ic_filter_sort)
                mBinding.userFilterFrame.visibility = View.GONE
            } else {
                mBinding.filter.setImageResource(R.drawable.ic_filter_notified)
                val networkList = OfflineDbManipulation(ctx).getOfflineDraftsList(NetworkObject.ALL).reversed()
                mBinding.userFilterFrame.visibility = if (user.length > 0 && networkList.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * These visibility hooks are called by the presenter and by updateRecyclerView, each wrapped
     * in RunOnUiThread(ctx).safely.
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
     * Fills the empty-state frame with the model's title, content and image resource.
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
        // Uses getMyContext so unregistering does not depend on ctx having been set.
        LocalBroadcastManager.getInstance(getMyContext()).unregisterReceiver(draftUpdateReceiver)
    }

}
