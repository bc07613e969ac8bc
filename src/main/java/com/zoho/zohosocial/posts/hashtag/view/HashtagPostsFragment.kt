/*
 * Shows posts for one hashtag on Twitter or Instagram, using the network and hashtag passed in the
 * fragment arguments. Setup picks a layout for the list, attaches an empty PublishedPostsAdapter
 * and asks a new HashtagPostsPresenterImpl, which is given this fragment as its contract, to load
 * posts. The presenter then drives the screen through the overridden members below, and each UI
 * change is applied through RunOnUiThread(ctx).safely. Pull-to-refresh clears the list and loads
 * it again, and reaching the last row asks the presenter for more. Because ctx and mBinding are
 * set in onCreateView, no other member may run before it.
 */
package com.zoho.zohosocial.posts.hashtag.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapGridLayoutManager
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentHashtagPostsBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.hashtag.presenter.HashtagPostsPresenterImpl

class HashtagPostsFragment: Fragment(),HashtagPostsContract {

    private lateinit var mBinding: FragmentHashtagPostsBinding
    lateinit var presenter: HashtagPostsPresenterImpl
    lateinit var ctx: Context
    /**
     * Stays -1 when the argument is missing; only TWITTER_USER and INSTAGRAM_USER start a request,
     * so any other value leaves the shimmers showing with nothing loaded.
     */
    var network: Int = -1
    var hashtag = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx = inflater.context
        mBinding = FragmentHashtagPostsBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewsAndData()
    }

    private fun initViewsAndData(){
        hideIllustration()
        showShimmers()
        // A fresh presenter is built on every run, including runs started from the try-again
        // button.
        presenter = HashtagPostsPresenterImpl(this)
        network = arguments?.getInt("network",-1)?:-1
        hashtag = arguments?.getString("hashtag","").toString()
        // Instagram opens in a two-column grid and every other network in a single column;
        // updateRecyclerView may switch this later.
        if (network == NetworkObject.INSTAGRAM_USER) {
            mBinding.hashtagPostsRecyclerView.layoutManager = WrapGridLayoutManager(ctx, 2)
        } else {
            mBinding.hashtagPostsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        }
        // With no item animator, notifyItemChanged redraws a row in place without the default
        // change animation.
        mBinding.hashtagPostsRecyclerView.itemAnimator = null
        val currentBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        mBinding.hashtagPostsRecyclerView.adapter = PublishedPostsAdapter(ArrayList(),presenter,0, currentBrand, IntentConstants.hashtagPosts, null)
        // The same Twitter/Instagram dispatch is repeated in the refresh and scroll listeners, so
        // a new network must be added in all three places.
        if(network == NetworkObject.TWITTER_USER) {
            presenter.handlePosts(hashtag, NetworkObject.TWITTER_USER)
        } else if (network == NetworkObject.INSTAGRAM_USER) {
            presenter.handlePosts(hashtag, NetworkObject.INSTAGRAM_USER)
        }
        // The adapter is emptied and shimmers are shown before reloading, so old posts never sit
        // beside the new result.
        mBinding.hashtagPostsRefresh.setOnRefreshListener {
            (mBinding.hashtagPostsRecyclerView.adapter as PublishedPostsAdapter).updateItems(
                ArrayList()
            )
            showShimmers()
            if(network == NetworkObject.TWITTER_USER) {
                presenter.handlePosts(hashtag, NetworkObject.TWITTER_USER)
            } else if (network == NetworkObject.INSTAGRAM_USER) {
                presenter.handlePosts(hashtag, NetworkObject.INSTAGRAM_USER)
            }
        }
        mBinding.hashtagPostsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This guard matters when the list is empty: itemCount is then 0 and
                // findLastVisibleItemPosition returns -1, which equals 0 - 1 and would otherwise
                // request more posts during the first load.
                if ((mBinding.hashtagPostsRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder.isNotEmpty()) {
                    // Load the next page once the last item becomes visible
                    if((mBinding.hashtagPostsRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (mBinding.hashtagPostsRecyclerView.layoutManager as LinearLayoutManager).itemCount - 1) {
                        // With 20 posts, showing position 19 (20 - 1) calls rehandlePosts rather
                        // than handlePosts, so the presenter fetches more instead of starting
                        // over.
                        if(network == NetworkObject.TWITTER_USER) {
                            presenter.rehandlePosts(hashtag, NetworkObject.TWITTER_USER)
                        } else if (network == NetworkObject.INSTAGRAM_USER) {
                            presenter.rehandlePosts(hashtag, NetworkObject.INSTAGRAM_USER)
                        }
                    }
                }
            }
        })
        // Runs the whole setup again, which hides the illustration, shows shimmers and repeats the
        // request.
        mBinding.tryAgain.setOnClickListener {
            initViewsAndData()
        }
        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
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
    override val myContext: Context get() {
        return ctx
    }
    /**
     * The smooth scroll is stopped and restarted toward row 0, and after 100 ms a direct
     * scrollToPosition(0) puts the list exactly at the top even if the smooth scroll ended early.
     */
    override fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            mBinding.hashtagPostsRecyclerView.stopScroll()
            (mBinding.hashtagPostsRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(mBinding.hashtagPostsRecyclerView,null,0)
            Handler(Looper.getMainLooper()).postDelayed({
                RunOnUiThread(ctx).safely {
                    (mBinding.hashtagPostsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }
    }
    override val recyclerView: RecyclerView get() {
        return mBinding.hashtagPostsRecyclerView
    }
    override val listSizeFromAdapter: Int get() {
        return (recyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder.size
    }
    override val listFromAdapter: ArrayList<ViewModel> get() {
        return (mBinding.hashtagPostsRecyclerView.adapter as PublishedPostsAdapter).publishedPostsViewHolder
    }
    /**
     * For Instagram, a result with exactly one post switches to a single column and any other size
     * uses the two-column grid. For example, 1 post gives the linear manager and 6 posts give the
     * grid. The type checks replace the layout manager only when it really changes. The refresh
     * spinner is always stopped here.
     */
    override fun updateRecyclerView(list: ArrayList<ViewModel>) {
        RunOnUiThread(ctx).safely {
            hideShimmers()
            if(network == NetworkObject.INSTAGRAM_USER) {
                if(list.size == 1) {
                    if( mBinding.hashtagPostsRecyclerView.layoutManager !is WrapLinearLayoutManager) {
                        mBinding.hashtagPostsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
                    }
                } else {
                    if( mBinding.hashtagPostsRecyclerView.layoutManager !is WrapGridLayoutManager) {
                        mBinding.hashtagPostsRecyclerView.layoutManager =
                            WrapGridLayoutManager(ctx, 2)
                    }
                }
            }
            (mBinding.hashtagPostsRecyclerView.adapter as PublishedPostsAdapter).updateItems(list)
            mBinding.hashtagPostsRefresh.isRefreshing = false
        }
    }
    /**
     * Lets the presenter start or stop the pull-to-refresh spinner itself.
     */
    override fun updateRefreshStatus(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.hashtagPostsRefresh.isRefreshing = status
        }
    }
    /**
     * Redraws one row by adapter position, with no animation because the item animator was removed
     * during setup.
     */
    override fun notifyItemChanged(pos: Int) {
        RunOnUiThread(ctx).safely {
            mBinding.hashtagPostsRecyclerView.adapter?.notifyItemChanged(pos)
        }
    }
}
