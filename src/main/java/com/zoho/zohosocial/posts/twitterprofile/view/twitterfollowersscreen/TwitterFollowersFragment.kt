/*
 * Shows a scrollable list of Twitter accounts for a passed-in user or, when that user's id is
 * empty, for a passed-in mention, loaded through TwitterFollowersPresenterImpl. The first page
 * comes from fetchFollowing and later pages from refetchFollowing, which is requested when the
 * list cannot scroll further down. The presenter answers through the TwitterFollowingContract
 * callbacks and hands over the paging token through updateCursor. Each result becomes a
 * TwitterFollowingViewModel row in followersList, and that same list is passed to
 * TwitterUsersAdapter.updateItems. While isLoading is true, no further page is requested.
 */
package com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowersscreen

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
import com.zoho.zohosocial.databinding.FragmentUserProfileTwitterFollowersBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.posts.twitterprofile.presenter.twitterfollowers.TwitterFollowersPresenterImpl
import com.zoho.zohosocial.posts.twitterprofile.view.adapters.TwitterUsersAdapter
import com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowingscreen.TwitterFollowingContract
import com.zoho.zohosocial.posts.twitterprofile.view.viewmodel.TwitterFollowingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the TwitterFollowingContract view, so the presenter and the users adapter call back into
 * this fragment for results, follow changes and UI state.
 */
class TwitterFollowersFragment:Fragment(),TwitterFollowingContract{
    
    /**
     * Log tag used with MLog for every failure callback.
     */
    val TAG = "TwitterFollowersFragment"
    lateinit var twitterFollowersPresenter: TwitterFollowersPresenterImpl
    /**
     * Backing rows for the adapter: FOLLOWING rows for accounts, plus a SHIMMER placeholder row at
     * the end while more pages are expected.
     */
    val followersList = arrayListOf<TwitterFollowingViewModel>()
    lateinit var mBinding: FragmentUserProfileTwitterFollowersBinding
    /**
     * Taken from the inflater in onCreateView; because it is lateinit, any call that reaches it
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var  ctx: Context
    lateinit var mention: Mention
    var brand: RBrand = RBrand()
    /**
     * Paging token that the presenter sets through updateCursor. Null stops the scroll listener
     * from asking for more, and "0", "-1" or null mean no placeholder row is added.
     */
    var cursor: String? = null
    /**
     * Set just before a page request and cleared when refetchFollowingSuccess,
     * refetchFollowingFailure or a non-empty fetchFollowingSuccess finishes, so one bottom-of-list
     * scroll sends at most one request.
     */
    var isLoading = false
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        // The binding is created here, so every method that touches mBinding depends on this
        // having run first.
        mBinding = FragmentUserProfileTwitterFollowersBinding.inflate(inflater)
        return mBinding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initDataAndViews runs before the typefaces are set; it also uses ctx, which onCreateView
        // has already assigned.
        initDataAndViews()

        mBinding.tryAgain.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }
    /**
     * The Try again button calls this again, which repeats the whole setup: illustration hidden,
     * shimmers shown, a new presenter, a fresh first-page fetch and a new adapter.
     */
    private fun initDataAndViews() {
        hideIllustration()
        showShimmers()
        brand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
        twitterFollowersPresenter = TwitterFollowersPresenterImpl(this)
        // Missing arguments fall back to empty Mention and User objects, so the code below always
        // has something to read an id from.
        mention = arguments?.getCompatParcelable("mention", Mention::class.java) ?: Mention()
        val user = arguments?.getCompatParcelable("user",User::class.java) ?:User()
        // A non-empty user id wins; otherwise the mention's id is fetched. The same choice is
        // repeated for paging and for pull-to-refresh.
        if(user.id.isNotEmpty()){
            twitterFollowersPresenter.fetchFollowing(user.id,this::fetchFollowingSuccess,this::fetchFollowingFailure)
        }
        else{
            twitterFollowersPresenter.fetchFollowing(mention.id,this::fetchFollowingSuccess,this::fetchFollowingFailure)
        }

        mBinding.followersRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // With no item animator, rows swap in place when updateItems replaces the content after a
        // follow or a new page.
        mBinding.followersRecyclerView.itemAnimator = null
        mBinding.followersRecyclerView.adapter = TwitterUsersAdapter(instance = this)

        mBinding.followersRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only once the list is at its bottom edge.
                // isLoading and the null cursor check stop the request from being sent again while
                // the list stays at the bottom.
                if (!mBinding.followersRecyclerView.canScrollVertically(1) && !isLoading && cursor != null) {
                    isLoading = true
                    if (user.id.isNotEmpty()) {
                        twitterFollowersPresenter.refetchFollowing(
                            user.id,
                            cursor,
                            this@TwitterFollowersFragment::refetchFollowingSuccess,
                            this@TwitterFollowersFragment::refetchFollowingFailure
                        )
                    } else {
                        twitterFollowersPresenter.refetchFollowing(
                            mention.id,
                            cursor,
                            this@TwitterFollowersFragment::refetchFollowingSuccess,
                            this@TwitterFollowersFragment::refetchFollowingFailure
                        )
                    }
                }
            }
        })

        // Pull-to-refresh empties the rows and refetches page one; cursor is left as it is until
        // the presenter updates it.
        mBinding.refresh.setOnRefreshListener {
            followersList.clear()
            if(user.id.isNotEmpty()){
                twitterFollowersPresenter.fetchFollowing(user.id,this::fetchFollowingSuccess,this::fetchFollowingFailure)
            }
            else{
                twitterFollowersPresenter.fetchFollowing(mention.id,this::fetchFollowingSuccess,this::fetchFollowingFailure)
            }
        }

        mBinding.tryAgain.setOnClickListener {
            initDataAndViews()
        }

    }

    /**
     * Hands the given list to the existing TwitterUsersAdapter; the cast assumes the adapter set
     * in initDataAndViews.
     */
    fun updateFollowersList(followersList: ArrayList<TwitterFollowingViewModel>) {
        RunOnUiThread(ctx).safely {
            (mBinding.followersRecyclerView.adapter as TwitterUsersAdapter).updateItems(followersList)
        }
    }



    override fun followUserSuccess(id: String,name: String) {
        // Every row whose user id matches gets its following flag set to the string "true" off the
        // main thread; the list is then redrawn and a toast is shown.
        CoroutineScope(Dispatchers.IO).launch {
            for(obj in followersList){
                if(obj.data.id == id){
                    obj.data.following = "true"
                }
            }
            RunOnUiThread(ctx).safely {
                updateFollowersList(followersList)
                Toast.makeText(ctx,"You are now following $name", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun followUserFailure(error: String) {
        // On failure the list is redrawn from followersList unchanged, so any row state the
        // adapter changed in advance is reset to the stored data.
        RunOnUiThread(ctx).safely {
            MLog.e(TAG,error)
            updateFollowersList(followersList)
        }
    }

    override fun unfollowUserSuccess(id: String, name: String) {
        // Sets following to "false" on every matching row and shows a toast; the adapter is not
        // asked to redraw here.
        CoroutineScope(Dispatchers.IO).launch {
            for(obj in followersList){
                if(obj.data.id == id){
                    obj.data.following = "false"
                }
            }
            RunOnUiThread(ctx).safely {
                Toast.makeText(ctx,"You have unfollowed $name", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun unfollowUserFailure(error: String) {
        RunOnUiThread(ctx).safely {
            MLog.e(TAG,error)
            updateFollowersList(followersList)
        }
    }

    /**
     * Appends the next page of users to the rows already shown, then rebuilds the trailing
     * placeholder based on the current cursor.
     */
    override fun refetchFollowingSuccess(users: ArrayList<User>) {
        // Rows are appended on the main thread; the adapter is updated only on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            for (user in users) {
                followersList.add(
                    TwitterFollowingViewModel(
                        TwitterFollowingViewModel.FOLLOWING,
                        user
                    )
                )
            }
            // Drop the loading placeholder; it is re-added below while more pages remain
            for ((index, value) in ArrayList(followersList).withIndex()) {
                if (value.type == TwitterFollowingViewModel.SHIMMER) {
                    followersList.removeAt(index)
                }
            }
            // For example, a cursor of "123" adds one SHIMMER row as the last item, while "0"
            // leaves the list ending with the last account.
            if (cursor != "0" && cursor != "-1" && cursor != null) {
                followersList.add(
                    TwitterFollowingViewModel(
                        TwitterFollowingViewModel.SHIMMER,
                        User()
                    )
                )
            } else {
                for ((index, value) in ArrayList(followersList).withIndex()) {
                    if (value.type == TwitterFollowingViewModel.SHIMMER) {
                        followersList.removeAt(index)
                    }
                }
            }
            RunOnUiThread(ctx).safely {
                (mBinding.followersRecyclerView.adapter as TwitterUsersAdapter).updateItems(
                    followersList
                )
                // Cleared only after the adapter has the new rows, so the next bottom-of-list
                // scroll can ask for the following page.
                isLoading = false
            }
        }
    }

    /**
     * On a paging failure the rows stay as they are and only the loading flag is cleared, so
     * scrolling to the bottom again retries with the same cursor.
     */
    override fun refetchFollowingFailure(error: String) {
        MLog.e(TAG, error)
        RunOnUiThread(ctx).safely {
            isLoading = false
        }
    }

    /**
     * Builds the first page the same way as refetchFollowingSuccess, but also decides between the
     * list and the empty state.
     */
    override fun fetchFollowingSuccess(users: ArrayList<User>) {
        CoroutineScope(Dispatchers.Main).launch {
            for(user in users){
                followersList.add(TwitterFollowingViewModel(TwitterFollowingViewModel.FOLLOWING,user))
            }
            // Drop the loading placeholder; it is re-added below while more pages remain
            for ((index,value) in ArrayList(followersList).withIndex()){
                if(value.type == TwitterFollowingViewModel.SHIMMER){
                    followersList.removeAt(index)
                }
            }
            if (cursor != "0" && cursor != "-1" && cursor != null) {
                followersList.add(TwitterFollowingViewModel(TwitterFollowingViewModel.SHIMMER, User()))
            }
            else {
                for ((index, value) in ArrayList(followersList).withIndex()) {
                    if (value.type == TwitterFollowingViewModel.SHIMMER) {
                        followersList.removeAt(index)
                    }
                }
            }
            RunOnUiThread(ctx).safely {
                // For example, an empty users list with no earlier rows leaves followersList
                // empty, so the NO_FOLLOWERS illustration replaces the shimmers instead of showing
                // an empty list.
                if(followersList.isEmpty()){
                    showIllustration(Illustrations(ctx).NO_FOLLOWERS)
                    mBinding.shimmers.visibility = View.GONE
                    mBinding.refresh.isRefreshing = false
                }
                else{
                    (mBinding.followersRecyclerView.adapter as TwitterUsersAdapter).updateItems(followersList)
                    hideShimmers()
                    isLoading = false
                    mBinding.refresh.isRefreshing = false
                }
            }

        }
    }

    override fun fetchFollowingFailure(error: String, type: Int) {
        MLog.e(TAG,error)
        // The error illustration is shown only when no rows exist yet; a failed refresh over an
        // existing list just stops the spinner.
        hideShimmers()
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = false
        }
        if(followersList.isEmpty()){
            // NO_INTERNET and THROTTLE_LIMIT get their own illustrations, and any other type falls
            // back to GENERAL_ERROR.
            if(type == NetworkConstants.NO_INTERNET){
                showIllustration(Illustrations(ctx).NO_INTERNET)
            }
            else if(type == NetworkConstants.THROTTLE_LIMIT){
                showIllustration(Illustrations(ctx).THROTTLE_LIMIT_GENERAL)
            }
            else {
                showIllustration(Illustrations(ctx).GENERAL_ERROR)
            }
        }
    }

    override fun getMyContext(): Context {
        return ctx
    }

    /**
     * Called by the presenter with the token for the next page; both success callbacks read it to
     * decide whether the placeholder row stays.
     */
    override fun updateCursor(cursor: String?) {
        this.cursor = cursor
    }

    /**
     * Fills title, text and image from the model and makes the frame visible; it is hidden again
     * only through hideIllustration.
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
     * Stops any fling, then smooth-scrolls to the first row. After 100 ms an instant jump to
     * position 0 follows, so the list ends at the top even if the smooth scroll stops early.
     */
    fun scrollToTop() {
        RunOnUiThread(ctx).safely {
            mBinding.followersRecyclerView.stopScroll()
            val manager = mBinding.followersRecyclerView.layoutManager as LinearLayoutManager
            manager.smoothScrollToPosition(mBinding.followersRecyclerView, null, 0)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                RunOnUiThread(ctx).safely {
                    (mBinding.followersRecyclerView.layoutManager as LinearLayoutManager)
                        .scrollToPosition(0)
                }
            }, 100)
        }
    }

    /**
     * Exposes the list view through the contract so code holding only the contract can reach it.
     */
    override fun getRecyclerView(): RecyclerView {
        return mBinding.followersRecyclerView
    }
}
