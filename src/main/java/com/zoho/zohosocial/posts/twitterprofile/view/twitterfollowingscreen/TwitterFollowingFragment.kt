/*
 * Shows the accounts a Twitter user follows as a paged list, with a shimmer placeholder, an error
 * illustration, pull-to-refresh and a retry button. The first page is requested through
 * TwitterFollowingPresenterImpl. That presenter reports back through the contract callbacks, which
 * append TwitterFollowingViewModel rows to followingList and push the list to TwitterUsersAdapter.
 * cursor, which updateCursor stores, and the isLoading flag decide whether reaching the end of the
 * list asks for another page. onCreateView must set ctx and mBinding before initDataAndViews runs,
 * because every later step and callback reads both.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowingscreen

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentUserProfileTwitterFollowingBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowing.TwitterFollowingPresenterImpl
import com.zoho.zohosocial.posts.twitterprofile.view.adapters.TwitterUsersAdapter
import com.zoho.zohosocial.posts.twitterprofile.view.viewmodel.TwitterFollowingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwitterFollowingFragment : Fragment(), TwitterFollowingContract {
    val TAG = "TwitterFollowingFragment"
    lateinit var mBinding: FragmentUserProfileTwitterFollowingBinding
    lateinit var ctx: Context
    /**
     * Holds every row, FOLLOWING rows for users plus at most one trailing SHIMMER row while more
     * pages remain. This list is handed to the adapter on each update.
     */
    val followingList = arrayListOf<TwitterFollowingViewModel>()
    lateinit var mention: Mention
    /**
     * Next-page marker, written only through updateCursor. Null, "0" and "-1" are all treated as
     * meaning that no further page exists.
     */
    var cursor: String? = null
    /**
     * Set when a next-page request starts and cleared by refetchFollowingSuccess or
     * refetchFollowingFailure, so only one page request runs at a time.
     */
    var isLoading = false
    var brand: RBrand = RBrand()
    lateinit var twitterFollowingPresenter: TwitterFollowingPresenterImpl


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        ctx = inflater.context
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = FragmentUserProfileTwitterFollowingBinding.inflate(inflater,container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs the whole setup each time the view is created, before fonts are applied.
        initDataAndViews()

        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * Also reused by the try-again button. It resets the illustration and shimmer, reads the
     * arguments and requests the first page.
     */
    fun initDataAndViews() {
        hideIllustration()
        showShimmers()
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        twitterFollowingPresenter = TwitterFollowingPresenterImpl(this)
        val reqMention = arguments?.getCompatParcelable("mention", Mention::class.java)
        // With no "mention" argument an empty Mention is used, so the request below falls back to
        // its id.
        mention = reqMention?: Mention()

        val reqUser = arguments?.getCompatParcelable("user",User::class.java)
        val user = reqUser?: User()

        // A "user" argument with a non-empty id takes priority over the mention. The same choice
        // is repeated for paging and refresh.
        if(user.id.isNotEmpty()) {
            twitterFollowingPresenter.fetchFollowing(user.id, this::fetchFollowingSuccess, this::fetchFollowingFailure)
        } else {
            twitterFollowingPresenter.fetchFollowing(mention.id, this::fetchFollowingSuccess, this::fetchFollowingFailure)
        }

        mBinding.followingRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            // With no item animator, rows changed by updateItems are redrawn in place without
            // animation.
            itemAnimator = null
            adapter = TwitterUsersAdapter(instance = this@TwitterFollowingFragment)
        }

        mBinding.followingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page is requested only when the list cannot scroll further down, no
                // page request is in flight, and the cursor marks a further page.
                if (!mBinding.followingRecyclerView.canScrollVertically(1) && !isLoading && cursor != null && cursor != "0" && cursor != "-1"){
                    // Set before the request so later scroll-state events in the same position do
                    // not send a second request for the same cursor.
                    isLoading = true

                    if (user.id.isNotEmpty()) {
                        twitterFollowingPresenter.refetchFollowing(user.id, cursor,
                            this@TwitterFollowingFragment::refetchFollowingSuccess, this@TwitterFollowingFragment::refetchFollowingFailure)
                    } else {
                        twitterFollowingPresenter.refetchFollowing(mention.id, cursor,
                            this@TwitterFollowingFragment::refetchFollowingSuccess, this@TwitterFollowingFragment::refetchFollowingFailure)
                    }
                }
            }
        })

        mBinding.refresh.setOnRefreshListener {

            // Emptied before the first-page request so fetchFollowingSuccess rebuilds the list
            // from scratch instead of appending duplicates.
            followingList.clear()
            if (user.id.isNotEmpty()) {
                twitterFollowingPresenter.fetchFollowing(user.id, this::fetchFollowingSuccess, this::fetchFollowingFailure)
            } else {
                twitterFollowingPresenter.fetchFollowing(mention.id, this::fetchFollowingSuccess, this::fetchFollowingFailure)
            }
        }

        mBinding.tryAgain.setOnClickListener {
            // Repeats the full setup, so the error illustration is hidden and shimmers show again
            // while the first page reloads.
            initDataAndViews()
        }

    }

    override fun fetchFollowingSuccess(users:ArrayList<User>) {

        // The list is built on the main dispatcher, and all view changes are posted through
        // RunOnUiThread.
        CoroutineScope(Dispatchers.Main).launch {

            users.forEach {
                // New users are appended after any existing rows, including a trailing shimmer
                // that the next step removes.
                followingList.add(TwitterFollowingViewModel(TwitterFollowingViewModel.FOLLOWING,it))
            }

            // Example: [A, B, SHIMMER] plus users C and D becomes [A, B, SHIMMER, C, D]. The copy
            // is scanned, and index 2 is removed from followingList, giving [A, B, C, D]. Scanning
            // a copy keeps the loop from iterating the list it removes from.
            val localList = arrayListOf<TwitterFollowingViewModel>()
            localList.addAll(followingList)
            localList.forEachIndexed { index, twitterFollowingViewModel ->
                if(twitterFollowingViewModel.type == TwitterFollowingViewModel.SHIMMER) {
                    followingList.removeAt(index)
                }
            }

            // No further page: the scan runs again and no shimmer is added. Otherwise one SHIMMER
            // row is appended as the loading footer for the next page.
            if(cursor == "0" || cursor == "-1" || cursor == null) {
                localList.clear()
                localList.addAll(followingList)
                localList.forEachIndexed { index, twitterFollowingViewModel ->
                    if(twitterFollowingViewModel.type == TwitterFollowingViewModel.SHIMMER) {
                        followingList.removeAt(index)
                    }
                }
            } else {
                followingList.add(TwitterFollowingViewModel(TwitterFollowingViewModel.SHIMMER,User()))
            }

            RunOnUiThread(ctx).safely {
                // An empty result shows the no-following illustration in place of the list. Either
                // way the shimmer overlay and the refresh spinner are stopped.
                if (followingList.isEmpty()) {
                    showIllustration(Illustrations(ctx).NO_FOLLOWING)
                    mBinding.shimmers.visibility = View.GONE
                    mBinding.refresh.isRefreshing = false
                } else {
                    (mBinding.followingRecyclerView.adapter as TwitterUsersAdapter).updateItems(followingList)

                    //for shimmers
                    mBinding.shimmers.visibility = View.GONE
                    // Cleared here as well, so paging can start after a refresh that happened
                    // while a page request was pending.
                    isLoading = false
                    //for pull-to-refresh
                    mBinding.refresh.isRefreshing = false

                }
            }
        }
    }

    /**
     * The failure type picks the illustration only when nothing has been loaded yet. With rows
     * already shown, the list stays and the error appears as a toast.
     */
    override fun fetchFollowingFailure(error: String, type: Int) {
        MLog.e(TAG, error)
        hideShimmers()
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = false
        }
        if (followingList.isEmpty()) {
            if (type == NetworkConstants.NO_INTERNET) {
                showIllustration(Illustrations(ctx).NO_INTERNET)
            } else if (type == NetworkConstants.THROTTLE_LIMIT) {
                showIllustration(Illustrations(ctx).THROTTLE_LIMIT_GENERAL)
            } else {
                showIllustration(Illustrations(ctx).GENERAL_ERROR)
            }
        } else {
            RunOnUiThread(ctx).safely {
                Toast.makeText(ctx, error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Appends a next page in the same way as fetchFollowingSuccess but skips the empty-list
     * illustration, since earlier rows already exist. Clearing isLoading re-enables paging.
     */
    override fun refetchFollowingSuccess(users: ArrayList<User>) {

        CoroutineScope(Dispatchers.Main).launch {
            users.forEach {
                followingList.add(TwitterFollowingViewModel(TwitterFollowingViewModel.FOLLOWING,it))
            }

            val localList = arrayListOf<TwitterFollowingViewModel>()
            localList.addAll(followingList)
            localList.forEachIndexed { index, twitterFollowingViewModel ->
                if(twitterFollowingViewModel.type == TwitterFollowingViewModel.SHIMMER) {
                    followingList.removeAt(index)
                }
            }

            if(cursor == "0" || cursor == "-1" || cursor == null) {
                localList.clear()
                localList.addAll(followingList)
                localList.forEachIndexed { index, twitterFollowingViewModel ->
                    if(twitterFollowingViewModel.type == TwitterFollowingViewModel.SHIMMER) {
                        followingList.removeAt(index)
                    }
                }
            } else {
                followingList.add(TwitterFollowingViewModel(TwitterFollowingViewModel.SHIMMER,User()))
            }

            RunOnUiThread(ctx).safely {
                (mBinding.followingRecyclerView.adapter as TwitterUsersAdapter).updateItems(followingList)
                isLoading = false
            }
        }
    }

    /**
     * Only clears isLoading, so the footer shimmer stays and the next scroll to the end retries
     * the same cursor.
     */
    override fun refetchFollowingFailure(error: String) {
        MLog.e(TAG, error)
        RunOnUiThread(ctx).safely {
            isLoading = false
        }
    }

    override fun followUserSuccess(id: String, name: String) {
        // Marks every row whose user id matches as followed, using the string "true", then redraws
        // the list and confirms with a toast.
        CoroutineScope(Dispatchers.IO).launch {

            followingList.forEach {
                if(it.data.id == id) it.data.following = "true"
            }

            RunOnUiThread(ctx).safely {

                updateFollowingList(followingList)
                Toast.makeText(ctx, "You are now following $name", Toast.LENGTH_LONG).show()

            }
        }

    }

    override fun followUserFailure(error: String) {
        // Redraws the unchanged list so the adapter shows each row's stored following state again.
        RunOnUiThread(ctx).safely {
            MLog.e(TAG, error)
            updateFollowingList(followingList)
        }

    }

    /**
     * Sets following to "false" on matching rows. Unlike followUserSuccess, it does not call
     * updateFollowingList here.
     */
    override fun unfollowUserSuccess(id: String, name: String) {
        CoroutineScope(Dispatchers.IO).launch {

            followingList.forEach {
                if(it.data.id == id) it.data.following = "false"
            }

            RunOnUiThread(ctx).safely {

                Toast.makeText(ctx, "You have unfollowed $name", Toast.LENGTH_LONG).show()

            }
        }

    }

    override fun unfollowUserFailure(error: String) {
        RunOnUiThread(ctx).safely {
            MLog.e(TAG, error)
            updateFollowingList(followingList)
        }

    }

    /**
     * The illustration frame is drawn over the list area. hideIllustration is its only reverse in
     * this class.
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
     * The callbacks above read this value to decide whether to append a footer shimmer and allow
     * the next page.
     */
    override fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }

    /**
     * Passes the given list to the adapter on the UI thread. Callers here always pass
     * followingList itself.
     */
    fun updateFollowingList(followingList :ArrayList<TwitterFollowingViewModel> ) {
        RunOnUiThread(ctx).safely {
            (mBinding.followingRecyclerView.adapter as TwitterUsersAdapter).updateItems(followingList)
        }
    }

    /**
     * Stops any fling, starts a smooth scroll to the first row, then after 100 ms jumps straight
     * to position 0. The jump puts the list at the top even if the smooth scroll has not got
     * there.
     */
    fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            mBinding.followingRecyclerView.stopScroll()
            (mBinding.followingRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(mBinding.followingRecyclerView, null, 0)
            Handler(Looper.getMainLooper()).postDelayed({
                RunOnUiThread(ctx).safely {
                    (mBinding.followingRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }

    }

    override fun getMyContext(): Context {
        return ctx
    }

    /**
     * Exposes the list view through the contract so other code using this fragment can reach the
     * displayed rows.
     */
    override fun getRecyclerView(): RecyclerView {
        return mBinding.followingRecyclerView
    }



}
