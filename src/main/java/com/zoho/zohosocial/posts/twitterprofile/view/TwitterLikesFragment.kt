/*
 * Shows the tweets a Twitter profile has liked as a paged list with pull-to-refresh, acting as the
 * view for TwitterLikesPresenterImpl. onViewCreated runs initViewsAndData, which reads the user or
 * mention id from the arguments, starts the first load and wires the adapter, the scroll paging
 * and the refresh and retry handlers. The presenter answers through the contract methods, and most
 * of those wrap their UI changes in RunOnUiThread(ctx).safely. The cursor and isLoading fields
 * gate paging: another page is requested only while a cursor is set and no load is in flight.
 */
package com.zoho.zohosocial.posts.twitterprofile.view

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
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.databinding.FragmentUserProfileTwitterLikesBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterlikes.TwitterLikesPresenterImpl

class TwitterLikesFragment : Fragment(), TwitterLikesContract {

    /**
     * Set in onCreateView; every method that touches a view assumes that has already run.
     */
    private lateinit var mBinding: FragmentUserProfileTwitterLikesBinding
    /**
     * Taken from the inflater in onCreateView and handed to the presenter through getMyContext.
     */
    lateinit var ctx: Context
    lateinit var twitterLikesPresenter: TwitterLikesPresenterImpl

    /**
     * Cleared on pull-to-refresh; updatePostsRecyclerView receives its own parameter of the same
     * name, and that list is what reaches the adapter.
     */
    val publishedPostsList = ArrayList<ViewModel>()
    /**
     * Set by the presenter through updateCursor; while it is null the scroll listener requests no
     * more pages.
     */
    var cursor: String? = null
    /**
     * Set to true by the scroll listener before a page request and reset by the presenter, so one
     * bottom-of-list event sends only one request.
     */
    var isLoading = false

    /**
     * Holds an empty string when neither argument carries an id.
     */
    var ID: String = ""

    /**
     * Always stops the refresh spinner, whatever status is passed.
     */
    override fun updateRefreshStatus(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = false
        }
    }

    override fun updateLoadingStatus(status: Boolean) {
        isLoading = status
    }

    /**
     * An empty list shows the no-likes illustration and leaves the adapter untouched, so rows
     * already shown stay; otherwise the list goes to updateItems.
     */
    override fun updatePostsRecyclerView(publishedPostsList: ArrayList<ViewModel>) {
        RunOnUiThread(ctx).safely {
            mBinding.shimmers.visibility = View.GONE
            if (publishedPostsList.isEmpty()) {
                showIllustration(Illustrations(ctx).NO_TW_LIKES)
            } else {
                // This cast relies on initViewsAndData having installed a PublishedPostsAdapter.
                val adapter = mBinding.twitterLikesRecyclerView.adapter as PublishedPostsAdapter
                adapter.updateItems(publishedPostsList)
            }
        }
    }

    override fun getMyContext(): Context {
        return ctx
    }

    override fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        ctx = inflater.context
        mBinding = FragmentUserProfileTwitterLikesBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewsAndData()

        mBinding.tryAgain.typeface = FontsHelper.get(
            ctx, FontsConstants.SEMIBOLD
        )

        mBinding.illustrationTitle.typeface = FontsHelper.get(
            ctx, FontsConstants.BOLD
        )

        mBinding.illustrationContent.typeface = FontsHelper.get(
            ctx, FontsConstants.REGULAR
        )
    }

    fun initViewsAndData() {

        // Resets the screen to its loading state, with shimmers showing until the presenter
        // answers; the retry button reaches this path as well.
        hideIllustration()
        showShimmers()

        // Missing arguments fall back to an empty User or Mention rather than null.
        val user = arguments?.getCompatParcelable("user", User::class.java) ?: User()
        val mention = arguments?.getCompatParcelable("mention", Mention::class.java) ?: Mention()
        // Fall back to the mention's id when the user has none
        ID = user.id.orEmpty().ifEmpty { mention.id.orEmpty() }

        twitterLikesPresenter = TwitterLikesPresenterImpl(this)
        twitterLikesPresenter.loadTweets(ID)

        // With no item animator, updated rows change without animation.
        mBinding.twitterLikesRecyclerView.itemAnimator = null
        mBinding.twitterLikesRecyclerView.layoutManager = LinearLayoutManager(context)
        val brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)

        mBinding.twitterLikesRecyclerView.adapter = PublishedPostsAdapter(
            ArrayList(),
            twitterLikesPresenter,
            0,
            brand,
            IntentConstants.userProfileLikes
        )

        // Load the next page once the list can't scroll further down
        mBinding.twitterLikesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the bottom is reached. For example, with
                // cursor "abc" and no load running, reaching the end sets isLoading and calls
                // reloadTweets(ID, "abc"); a later state change while that page loads is ignored.
                if (!mBinding.twitterLikesRecyclerView.canScrollVertically(1) && !isLoading && cursor != null) {
                    isLoading = true
                    twitterLikesPresenter.reloadTweets(ID, cursor.toString())
                }
            }
        })

        // Restarts from the first page; the cursor is not cleared here and is left for the
        // presenter to set through updateCursor.
        mBinding.refresh.setOnRefreshListener {
            publishedPostsList.clear()
            twitterLikesPresenter.loadTweets(ID)
        }

        // Each retry builds a new presenter and adapter and adds one more scroll listener next to
        // those already registered.
        mBinding.tryAgain.setOnClickListener {
            initViewsAndData()
        }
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

    /**
     * Compares the last fully visible position with the last index. For 10 items with position 6
     * fully visible, 6 < 9 gives true. An empty list returns -1 for both sides, so the result is
     * false.
     */
    fun isRecyclerScrollable(): Boolean {
        val layoutManager = mBinding.twitterLikesRecyclerView.layoutManager as LinearLayoutManager
        val adapter = mBinding.twitterLikesRecyclerView.adapter

        return adapter != null && layoutManager.findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1
    }

    fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            // Halts any fling still running so it does not work against the smooth scroll.
            mBinding.twitterLikesRecyclerView.stopScroll()

            val layoutManager = mBinding.twitterLikesRecyclerView.layoutManager as LinearLayoutManager
            layoutManager.smoothScrollToPosition(mBinding.twitterLikesRecyclerView, null, 0)

            // Jump to the top after the smooth scroll has started
            val handler = Handler(Looper.getMainLooper())
            // The plain scrollToPosition(0) leaves the list exactly at the first row, even when a
            // smooth scroll over a long list has not finished within 100 ms.
            handler.postDelayed({
                RunOnUiThread(ctx).safely {
                    (mBinding.twitterLikesRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return mBinding.twitterLikesRecyclerView
    }
}
