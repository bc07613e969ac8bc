/*
 * Shows a Twitter profile's tweets as a paged list, with a presenter doing the loading and calling
 * back through the contract methods. On view creation it reads the user or mention from the
 * arguments and asks the presenter for the first page. It then wires a scroll listener,
 * pull-to-refresh and a retry button. The presenter reports the next cursor and the loading flag
 * back, and the scroll listener requests another page only while a cursor exists and no load is
 * running. Callbacks that touch views wrap the change in RunOnUiThread(ctx).safely.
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
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentUserProfileTwitterTweetsBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterprofile.presenter.twittertweets.TwitterTweetsPresenterImpl

class TwitterTweetsFragment : Fragment(), TwitterTweetsContract {

    val publishedPostsList = ArrayList<ViewModel>()
    lateinit var twitterTweetsPresenter: TwitterTweetsPresenterImpl
    lateinit var mBinding: FragmentUserProfileTwitterTweetsBinding
    lateinit var ctx: Context
    /**
     * Next-page cursor from the presenter; while it is null, reaching the bottom requests nothing
     * more.
     */
    var cursor: String? = null
    /**
     * Profile id sent with every load and reload; it is set in initDataAndViews.
     */
    var ID = ""
    /**
     * Set to true by the scroll listener before a reload and cleared through updateLoadingStatus,
     * so only one page request runs at a time.
     */
    var isLoading = false

    override fun updateRefreshStatus(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = status
        }
    }

    override fun updateLoadingStatus(status: Boolean) {
        isLoading = status
    }

    /**
     * The parameter shadows the field of the same name; only the parameter reaches the adapter.
     * The cast assumes the adapter set in initDataAndViews.
     */
    override fun updatePostsRecyclerView(publishedPostsList: ArrayList<ViewModel>) {
        RunOnUiThread(ctx).safely {
            hideShimmers()
            val adapter = mBinding.twitterTweetsRecyclerView.adapter as PublishedPostsAdapter
            adapter.updateItems(publishedPostsList)
        }
    }

    override fun getMyContext(): Context {
        return ctx
    }

    override fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every RunOnUiThread call and the session lookup use ctx, so it is captured before the
        // binding is built.
        ctx = inflater.context
        mBinding = FragmentUserProfileTwitterTweetsBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDataAndViews()

        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

    private fun initDataAndViews() {

        hideIllustration()
        showShimmers()

        // When the arguments are missing, both fall back to empty model objects.
        val user = arguments?.getCompatParcelable("user", User::class.java) ?: User()
        val mention = arguments?.getCompatParcelable("mention", Mention::class.java) ?: Mention()

        // Fall back to the mention's id when the user carries none
        ID = user.id.ifEmpty { mention.id }

        twitterTweetsPresenter = TwitterTweetsPresenterImpl(this)
        twitterTweetsPresenter.loadTweets(ID)

        mBinding.twitterTweetsRecyclerView.itemAnimator = null
        mBinding.twitterTweetsRecyclerView.layoutManager = LinearLayoutManager(context)
        // The current brand comes from the session and is handed to the adapter.
        val currentBrand: RBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)

        mBinding.twitterTweetsRecyclerView.adapter =
            PublishedPostsAdapter(ArrayList(), twitterTweetsPresenter, 0, currentBrand, IntentConstants.userProfileTweets, null)

        // Load the next page once the list can't scroll any further
        mBinding.twitterTweetsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A false result for direction 1 means the list is at the bottom. For example,
                // with cursor "abc" and isLoading false, it sets the flag and calls
                // reloadTweets(ID, "abc").
                if (!mBinding.twitterTweetsRecyclerView.canScrollVertically(1)) {
                    if (!isLoading && cursor != null) {
                        isLoading = true
                        twitterTweetsPresenter.reloadTweets(ID, cursor.toString())
                    }
                }
            }
        })

        // Pull-to-refresh calls loadTweets again with the same ID and no cursor.
        mBinding.refresh.setOnRefreshListener {
            twitterTweetsPresenter.loadTweets(ID)
        }

        // Retry reruns the whole setup. That builds a new presenter and an empty adapter, and it
        // reloads the first page.
        mBinding.tryAgain.setOnClickListener {
            initDataAndViews()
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
     * The result is true while the last item is not fully shown. With 10 items and position 9
     * completely visible, 9 < 9 gives false. An empty adapter gives -1 < -1, which is also false.
     */
    fun isRecyclerScrollable(): Boolean {
        val manager = mBinding.twitterTweetsRecyclerView.layoutManager as LinearLayoutManager
        val adapter = mBinding.twitterTweetsRecyclerView.adapter
        if (adapter != null) {
            return manager.findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1
        }
        return false
    }

    /**
     * stopScroll halts any fling in progress so it can't fight the smooth scroll toward position
     * 0.
     */
    fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            mBinding.twitterTweetsRecyclerView.stopScroll()
            val manager = mBinding.twitterTweetsRecyclerView.layoutManager as LinearLayoutManager
            manager.smoothScrollToPosition(mBinding.twitterTweetsRecyclerView, null, 0)
            // Jump to the top shortly after the smooth scroll starts
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                RunOnUiThread(ctx).safely {
                    (mBinding.twitterTweetsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }
    }

    /**
     * Gives the contract direct access to the list view.
     */
    override fun getRecyclerView(): RecyclerView {
        return mBinding.twitterTweetsRecyclerView
    }

}
