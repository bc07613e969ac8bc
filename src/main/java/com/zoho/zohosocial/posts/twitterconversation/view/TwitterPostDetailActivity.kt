/*
 * Shows one tweet and the tweets above it in its reply chain, in a single RecyclerView. onCreate
 * puts a shimmer row in the list, then takes the tweet from a parcelled ViewModel in the intent,
 * or asks the presenter to fetch it by tweet id or by notification id. Each successful fetch
 * appends the tweet to twitterPostsList. It then rebuilds reverseList with the oldest tweet first
 * and fetches the next parent, until three fetches have run. After that a load-more row lets
 * loadMoreTweets continue from the top. parentFetchCount, twitterPostsList and reverseList are
 * shared by these callbacks.
 */
package com.zoho.zohosocial.posts.twitterconversation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Quote
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.TwitterPost
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.databinding.ActivityTwitterPostDetailBinding
import com.zoho.zohosocial.databinding.ActivityTwitterPostDetailMainBinding
import com.zoho.zohosocial.insights.view.InsightsActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.view.adapters.TwitterRepliesAdapter
import com.zoho.zohosocial.posts.twitterconversation.presenter.TwitterPostDetailPresenterImpl
import com.zoho.zohosocial.posts.twitterreply.view.viewmodel.TwitterReplyViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Acts as the view for TwitterPostDetailPresenterImpl, which receives this activity in its
 * constructor; replyFetchSuccess and replyFetchFailure are handed to each fetch as function
 * references and called back with the result.
 */
class TwitterPostDetailActivity : AppCompatActivity(), TwitterDetailContract {
    private lateinit var mBinding: ActivityTwitterPostDetailMainBinding
    /**
     * Nested detail binding taken from mBinding in onCreate; every callback reaches the list
     * through it, so it must be set before any fetch is started.
     */
    private lateinit var mBindingDetail: ActivityTwitterPostDetailBinding
    /**
     * Parcelled ViewModel from the "twitterpost" extra; stays null when the screen is opened by id
     * or notification id, and is what showInsightsSheet forwards.
     */
    var post: ViewModel? = null
    lateinit var twitterPostDetailPresenter: TwitterPostDetailPresenterImpl
    lateinit var twitterCommentsRecyclerView: RecyclerView
    /**
     * Display order of the thread, oldest ancestor first, rebuilt by reversing twitterPostsList;
     * loadMoreTweets reads its first row as the topmost loaded tweet.
     */
    val reverseList = arrayListOf<TwitterReplyViewModel>()
    var path: String = "1"
    var cursor: JSONObject? = null
    /**
     * Holds either a Post or a Quote taken from post.data, and initViews branches on which one it
     * is.
     */
    var twitterPost: Any? = null
    /**
     * Fetch order of the thread: the initial shimmer row, then the opened tweet, then each parent
     * in the order it arrives.
     */
    val twitterPostsList = arrayListOf<TwitterReplyViewModel>()
    var post_id: String? = null
    var notification_id: String? = null
    /**
     * Read from the intent; it decides whether the insights button shows and is reused as the
     * result code in updatePostInMainInstance.
     */
    var INTENT_CODE: Int = IntentConstants.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter animation; onPause sets the matching pair for leaving.
        overridePendingTransition(
            R.anim.activity_open_translate, R.anim.activity_close_scale
        )
        mBinding = ActivityTwitterPostDetailMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBindingDetail = mBinding.detail
        mBinding.detail.insightsFrame.setOnClickListener { showInsightsSheet() }
        val sessionManager = SessionManager(this)
        val currentBrandId = sessionManager.currentBrandId
        // Brand of the current session, passed to the adapter for rendering replies.
        val brand: RBrand = sessionManager.getCurrentBrand(currentBrandId)
        twitterPostDetailPresenter = TwitterPostDetailPresenterImpl(this)
        twitterCommentsRecyclerView = mBindingDetail.commentsRecyclerView
        mBindingDetail.commentsRecyclerView.layoutManager = WrapLinearLayoutManager(this)
        mBindingDetail.commentsRecyclerView.adapter = TwitterRepliesAdapter(arrayListOf(), twitterPostDetailPresenter, brand)
        // A single shimmer row is shown as a loading state until the first tweet or fetch result
        // replaces it.
        twitterPostsList.add(TwitterReplyViewModel(TwitterReplyViewModel.TWITTER_REPLY_SHIMMER, Post()))
        (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(twitterPostsList)
        mBindingDetail.backFrame.setOnClickListener { finish() }
        val mBundle = intent.extras
        post = mBundle?.getCompatParcelable(
            "twitterpost",
            ViewModel::class.java
        )
        post_id = mBundle?.getString("id")
        notification_id = mBundle?.getString("notification_id")
        // Missing extras or a missing key both fall back to IntentConstants.NONE.
        INTENT_CODE = mBundle?.getInt("INTENT_CODE", IntentConstants.NONE) ?: IntentConstants.NONE
        MLog.e("INTENT_CODE",INTENT_CODE.toString())
        // Insights are offered only when opened from published posts.
        if(INTENT_CODE==IntentConstants.publishedPosts)
        {
            mBindingDetail.insightsFrame.visibility=View.VISIBLE
        }else{
            mBindingDetail.insightsFrame.visibility=View.GONE
        }
        // Entry cases are tried in priority order: parcelled post, then tweet id, then
        // notification id; with none of them the list keeps only its shimmer row.
        if (post != null) {
            // twitterPost wins over twitterQuotePost; if neither is set twitterPost stays null and
            // initViews does nothing.
            twitterPost = if (post?.data?.twitterPost != null) {
                post?.data?.twitterPost
            } else if (post?.data?.twitterQuotePost != null) {
                post?.data?.twitterQuotePost
            } else {
                null
            }
            initViews()
        } else if (post_id != null) {
            // Hidden because no parcelled post exists to pass to insights.
            mBindingDetail.insightsFrame.visibility=View.GONE
            // The fetched tweet comes back through replyFetchSuccess and is appended and counted
            // like a parent.
            twitterPostDetailPresenter.replyFetch(post_id!!, ::replyFetchSuccess, ::replyFetchFailure)
        }
        else if(notification_id!=null)
        {
            mBindingDetail.insightsFrame.visibility=View.GONE
            twitterPostDetailPresenter.replyFetchFromNotification(notification_id!!, ::replyFetchSuccess, ::replyFetchFailure)
        }
        mBindingDetail.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)

    }

    /**
     * For a Post, shows it after the shimmer row and, if it replies to something, starts the
     * parent walk; otherwise it drops the placeholder rows so the tweet stands alone. For a Quote,
     * nothing is appended here: the quote's id is fetched and replyFetchSuccess adds the result.
     */
    fun initViews() {
        if (twitterPost != null) {
            if (twitterPost is Post) {
                twitterPostsList.add(TwitterReplyViewModel(TwitterReplyViewModel.TWITTER_REPLY, twitterPost as Post))
                (twitterCommentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(twitterPostsList)
                if (((twitterPost as Post).in_reply_to_status_id.length > 0)) {
                    twitterPostDetailPresenter.replyFetch(
                        (twitterPost as Post).in_reply_to_status_id,
                        ::replyFetchSuccess,
                        ::replyFetchFailure
                    )
                } else {
                    var k = 0
                    // Iterates a copy so removeAt on twitterPostsList does not disturb the loop; k
                    // counts positions in the copy.
                    val iterator = twitterPostsList.clone() as ArrayList<TwitterReplyViewModel>
                    for (item in iterator) {
                        if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                            twitterPostsList.removeAt(k)
                        }
                        k++
                    }
                    (twitterCommentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(twitterPostsList)
                }
            } else if (twitterPost is Quote) {
                twitterPostDetailPresenter.replyFetch((twitterPost as Quote).id, ::replyFetchSuccess, ::replyFetchFailure)
            }
        }
    }

    /**
     * Passes the current post, possibly null, under "POST"; the button is only visible on the
     * published-posts path.
     */
    fun showInsightsSheet() {
        val intent = Intent(this@TwitterPostDetailActivity, InsightsActivity::class.java)
        intent.putExtra("POST", post as Parcelable?)
        startActivity(intent)
    }

    /**
     * Hands the updated ViewModel back to the opening screen under "vm", using INTENT_CODE as the
     * result code; a null post leaves the result untouched.
     */
    override fun updatePostInMainInstance(post: ViewModel?) {
        if (post != null) {
            val data = Intent()
            data.putExtra("vm", post as Parcelable?)
            MLog.e("INTENT_CODE",INTENT_CODE.toString())
            setResult(INTENT_CODE, data)
        }
    }

    companion object {
        const val TAG = "TwitterPostDetailActivity"
    }

    // Number of parent tweets fetched in the current run; a load-more row is shown once it reaches 3
    var parentFetchCount = 0
    /**
     * Resetting the count lets the next three parent fetches run before another load-more row is
     * added.
     */
    override fun loadMoreTweets() {
        parentFetchCount = 0

        var k = 0
        val iterator = reverseList.clone() as ArrayList<TwitterReplyViewModel>
        for (item in iterator) {
            if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                reverseList.removeAt(k)
            }
            k++
        }
        // Expects at least one tweet in reverseList after the strip. A parent id counts only when
        // it is non-empty and not the text "null".
        if (reverseList[0].data.in_reply_to_status_id.length > 0 && reverseList[0].data.in_reply_to_status_id != "null") {
            twitterPostDetailPresenter.replyFetch(reverseList[0].data.in_reply_to_status_id, ::replyFetchSuccess, ::replyFetchFailure)
            // Shimmer row goes on top as the placeholder for the parent being fetched.
            reverseList.add(0, TwitterReplyViewModel(TwitterReplyViewModel.TWITTER_REPLY_SHIMMER, Post()))
        } else {
            // No parent remains, so only the placeholder strip is applied before the list is
            // shown.
            var k = 0
            val iterator = reverseList.clone() as ArrayList<TwitterReplyViewModel>
            for (item in iterator) {
                if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                    reverseList.removeAt(k)
                }
                k++
            }
        }
        (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
    }

    /**
     * Replaces the row whose tweet id matches and notifies it with the payload "like", so the
     * adapter can rebind that one row instead of the whole list; runs on the UI thread.
     */
    override fun updateTwitterPost(post: TwitterReplyViewModel) {
        RunOnUiThread(this).safely {
            // Last matching position, or the first row when none matches
            val i = (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).twitterCommentsList.indexOfLast { item -> item.data.id == post.data.id }.coerceAtLeast(0)
            (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).twitterCommentsList[i] = post
            (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).notifyItemChanged(i, "like")
        }
    }

    fun getRecyclerView(): RecyclerView {
        return twitterCommentsRecyclerView
    }

    override fun getMyContext(): Context {
        return this
    }

    /**
     * Walks up the reply chain one parent at a time: each success appends the fetched tweet and,
     * while parentFetchCount is below 3, fetches that tweet's own parent. Example: twitterPostsList
     * [shimmer, opened] plus parent P1 gives [shimmer, opened, P1], reversed to [P1, opened,
     * shimmer], placeholders dropped to [P1, opened], then a shimmer is prepended: [shimmer, P1,
     * opened].
     */
    override fun replyFetchSuccess(post: TwitterPost) {
        if (post.posts.isNotEmpty()) {
            // Counted for each non-empty result, including the opened tweet when it was fetched by
            // id. For example, with four ancestors, fetches 1 and 2 add a shimmer on top and fetch
            // again; fetch 3 makes the count 3, so no shimmer is added and a load-more row is
            // prepended instead.
            parentFetchCount++
            twitterPostsList.add(TwitterReplyViewModel(TwitterReplyViewModel.TWITTER_REPLY, post.posts[0]))
            reverseList.clear()
            for (i in twitterPostsList.size - 1 downTo 0) {
                reverseList.add(twitterPostsList[i])
            }
            for (item in reverseList) {
                // Tags each row as "MEDIA" when it carries at least one media item, else "STATUS".
                item.data.POST_TYPE = if (item.data.media.size > 0) "MEDIA" else "STATUS"
            }
            var k = 0
            val iterator = reverseList.clone() as ArrayList<TwitterReplyViewModel>
            for (item in iterator) {
                if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                    reverseList.removeAt(k)
                }
                k++
            }
            // At three fetches no shimmer is prepended, because the branch below adds a load-more
            // row or ends the walk.
            if (parentFetchCount < 3) {
                reverseList.add(0, TwitterReplyViewModel(TwitterReplyViewModel.TWITTER_REPLY_SHIMMER, Post()))
            }
            // The list is fully rebuilt before this block; publishing it and starting the next
            // fetch both happen on the UI thread.
            RunOnUiThread(this).safely {
                (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
                if (post.posts.isNotEmpty()) {

                    if (parentFetchCount < 3) {
                        // The chain ends when the parent id is empty or the text "null"; then
                        // placeholders are dropped and the count reset.
                        if ((post.posts[0].in_reply_to_status_id.length > 0) && (post.posts[0].in_reply_to_status_id != "null")) {
                            twitterPostDetailPresenter.replyFetch(
                                post.posts[0].in_reply_to_status_id, ::replyFetchSuccess, ::replyFetchFailure
                            )
                        } else {
                            var k = 0
                            val iterator = reverseList.clone() as ArrayList<TwitterReplyViewModel>
                            for (item in iterator) {
                                if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                                    reverseList.removeAt(k)
                                }
                                k++
                            }
                            (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
                            // Reset so a later walk starts counting from zero.
                            parentFetchCount = 0
                        }
                    } else if (parentFetchCount == 3) {
                        // Another parent exists, so a load-more row replaces the shimmer and the
                        // walk pauses until loadMoreTweets is called.
                        if ((post.posts[0].in_reply_to_status_id.length > 0) && (post.posts[0].in_reply_to_status_id != "null")) {
                            reverseList.add(0, TwitterReplyViewModel(TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE, Post()))
                            (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
                        } else {
                            var k = 0
                            val iterator = reverseList.clone() as ArrayList<TwitterReplyViewModel>
                            for (item in iterator) {
                                if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                                    reverseList.removeAt(k)
                                }
                                k++
                            }
                            (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
                            // The chain ended exactly at the third fetch; reset so nothing stale
                            // carries over.
                            parentFetchCount = 0
                        }
                    }
                } else {
                    var k = 0
                    val iterator = reverseList.clone() as ArrayList<TwitterReplyViewModel>
                    for (item in iterator) {
                        if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                            reverseList.removeAt(k)
                        }
                        k++
                    }
                    (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
                    parentFetchCount = 0
                }
            }
        } else {
            // An empty result ends the walk. reverseList is not rebuilt here, so if the first
            // fetch comes back empty it is still empty and the list shows no rows.
            var k = 0
            val iterator = reverseList.clone() as ArrayList<TwitterReplyViewModel>
            for (item in iterator) {
                if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                    reverseList.removeAt(k)
                }
                k++
            }
            (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
            parentFetchCount = 0
        }
    }

    /**
     * Strips placeholders from twitterPostsList, not reverseList, then rebuilds reverseList by
     * reversing it, so every tweet already loaded stays visible oldest first.
     */
    override fun replyFetchFailure(error: String) {
        MLog.e(TAG, "replyFetchFailure Method: $error")
        RunOnUiThread(this).safely {
            var k = 0
            val iterator = twitterPostsList.clone() as ArrayList<TwitterReplyViewModel>
            for (item in iterator) {
                MLog.e("HERE", "HERE")
                if (item.type == TwitterReplyViewModel.TWITTER_REPLY_SHIMMER || item.type == TwitterReplyViewModel.TWITTER_REPLY_LOAD_MORE) {
                    twitterPostsList.removeAt(k)
                }
                k++
            }
            reverseList.clear()
            for (i in twitterPostsList.size - 1 downTo 0) {
                reverseList.add(twitterPostsList[i])
            }
            (mBindingDetail.commentsRecyclerView.adapter as TwitterRepliesAdapter).updateItems(reverseList)
            // Reset so a retry through loadMoreTweets or a new fetch counts from zero.
            parentFetchCount = 0
        }
    }


    override fun onPause() {
        super.onPause()
        // Exit animation, pairing with the enter pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
