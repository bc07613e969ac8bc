/*
 * Presenter for a hashtag or keyword post list. It forwards first-page and next-page requests to
 * HashtagPostsInteractorImpl, passing its own methods as callbacks, and keeps publishedPostsList
 * as the list it pushes to the contract view. The isLoading flag lets only one request run at a
 * time. A non-null cursor makes each success handler end the list with a single shimmer
 * placeholder. Success callbacks change the list inside an IO coroutine. Failure callbacks show an
 * illustration, or mark the footer, on the calling thread.
 */
package com.zoho.zohosocial.posts.hashtag.presenter

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.hashtag.model.HashtagPostsInteractorImpl
import com.zoho.zohosocial.posts.hashtag.view.HashtagPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HashtagPostsPresenterImpl(var contract: HashtagPostsContract) :
    HashtagPostsPresenter {
    /**
     * Created in init with this presenter as its argument.
     */
    var interactor: HashtagPostsInteractorImpl
    /**
     * While null, rehandlePosts does nothing. When non-null, both success handlers append a
     * trailing shimmer entry.
     */
    var cursor: String? = null
    val TAG = "HashtagPostsPresenterImpl"
    /**
     * Set to true before each interactor call and cleared in every callback. If a callback never
     * arrives, later loads stay blocked.
     */
    var isLoading =  false//for avoiding refresh and load more triggers
    /**
     * The same instance is passed to updateRecyclerView every time, and it is changed from
     * IO-dispatcher coroutines.
     */
    val publishedPostsList = ArrayList<ViewModel>()

    init {
        this.interactor = HashtagPostsInteractorImpl(this)
    }
    override fun handlePosts(keyword: String, networkType: Int) {
        if (!isLoading) {
            isLoading = true
            interactor.handlePosts(keyword, networkType, ::handlePostsOnLoadSuccess, ::handlePostsOnLoadFailure)
        }
    }

    /**
     * Replaces the whole list. For example, 10 posts with a non-null cursor give 11 entries, the
     * last a shimmer. An empty result leaves the list empty, shows an illustration and still
     * pushes the empty list.
     */
    fun handlePostsOnLoadSuccess(list: ArrayList<ViewModel>, networkType:Int) {
        CoroutineScope(Dispatchers.IO).launch {
            MLog.e("size", list.size.toString())
            publishedPostsList?.clear()
            if (list != null && list.isNotEmpty()) {
                publishedPostsList?.addAll(list)
                // Strips any shimmer entries that arrived inside the incoming list, so at most the
                // one footer shimmer remains.
                removeShimmers()
                if (cursor!=null)
                publishedPostsList?.add(ViewModel(ViewModel.SHIMMER))
                else
                    removeShimmers()
            } else {
                // The empty-result illustration depends on networkType: Twitter and Instagram each
                // have their own, and any other type gets the general error.
                if (networkType == NetworkObject.TWITTER_USER) {
                    contract.showIllustration(Illustrations(contract.myContext).NO_POST_MONITOR_TW_KEYWORD)
                } else if (networkType == NetworkObject.INSTAGRAM_USER) {
                    contract.showIllustration(Illustrations(contract.myContext).NO_POST_MONITOR_IN_HASHTAG)
                } else {
                    contract.showIllustration(Illustrations(contract.myContext).GENERAL_ERROR)
                }
            }
            contract.updateRecyclerView(publishedPostsList)
            contract.updateRefreshStatus(false)
            isLoading = false
        }
    }

    /**
     * Clears the list but does not call updateRecyclerView with it. NO_INTERNET gets its own
     * illustration, and every other type falls back to GENERAL_ERROR.
     */
    fun handlePostsOnLoadFailure(error: String, type: Int) {
        publishedPostsList?.clear()
        if (type == NetworkConstants.NO_INTERNET) {
            contract.showIllustration(Illustrations(contract.myContext).NO_INTERNET)
        }else if (type == NetworkConstants.GENERAL_ERROR) {
            contract.showIllustration(Illustrations(contract.myContext).GENERAL_ERROR)
        }else{
            contract.showIllustration(Illustrations(contract.myContext).GENERAL_ERROR)
        }
        contract.updateRefreshStatus(false)
        isLoading = false
        MLog.e(TAG, "handlePostsOnLoadFailure Method: $error")
    }

    override fun rehandlePosts(keyword: String, networkType: Int) {

        // With a null cursor there is no next page, so nothing is requested and isLoading stays
        // false.
        if (!isLoading) {cursor?.let {
            isLoading = true
            interactor.rehandlePosts(it, keyword, networkType,::rehandlePostsOnLoadMoreSuccess, ::rehandlePostsOnLoadMoreFailure)
        } }
    }

    /**
     * Appends the next page. If its first item's data equals the data of the current last entry,
     * that item is dropped to avoid a duplicate at the seam. Any exception thrown by that check is
     * only printed.
     */
    fun rehandlePostsOnLoadMoreSuccess(list: ArrayList<ViewModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (list != null && !list.isEmpty() && !publishedPostsList.isEmpty() && list[0].data == publishedPostsList[publishedPostsList.size - 1].data) {
                    list.removeAt(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            publishedPostsList?.addAll(list)
            // Removes the old footer shimmer, which now sits mid-list, before a new one is added.
            // For example, 10 posts plus a shimmer, plus 5 new posts, become 15 posts plus one
            // shimmer.
            removeShimmers()
            if (cursor!=null)
                publishedPostsList?.add(ViewModel(ViewModel.SHIMMER))
            else
                removeShimmers()
            contract.updateRecyclerView(publishedPostsList)
            contract.updateRefreshStatus(false)
            isLoading = false
        }
    }

    /**
     * Works on the adapter's list from the contract, not on publishedPostsList. If the last
     * adapter item is a shimmer, its footerType is set to 1 and that row is refreshed. An empty
     * adapter list throws an index error, which is caught and logged.
     */
    fun rehandlePostsOnLoadMoreFailure(error: String){
        try {
            val listFromAdapter = contract.listFromAdapter
            if (listFromAdapter[listFromAdapter.size - 1].type == ViewModel.SHIMMER) {
                listFromAdapter[listFromAdapter.size - 1].footerType = 1
                contract.notifyItemChanged(listFromAdapter.size - 1)
            }
        } catch (e: Exception) {
            MLog.e(TAG, "rehandlePostsOnLoadMoreFailure Method: $e")
        }
        MLog.e(TAG, "rehandlePostsOnLoadMoreFailure Method: $error")
        contract.updateRefreshStatus(false)
        isLoading = false
    }

    /**
     * Removing through the iterator allows deletion while traversing without a
     * ConcurrentModificationException.
     */
    fun removeShimmers() {
        val postsIterator = publishedPostsList.iterator()
        while (postsIterator.hasNext()) {
            val post = postsIterator.next()
            if (post.type == ViewModel.SHIMMER) {
                postsIterator.remove()
            }
        }
    }

    // Replaces the last list entry whose network post id matches the given post (nothing if none match)
    fun updatePost(post: ViewModel) {
        // Only the first non-null network field of the post decides the key. Facebook, Twitter,
        // Instagram and twReplies match on id, LinkedIn on post_id, and GMB on name. A null key
        // also matches entries that lack that network, since null equals null. The view is not
        // notified after the replacement.
        CoroutineScope(Dispatchers.IO).launch {
            post.let {
                if (it.data?.facebookPost != null) {
                    var currentPosition = -1
                    for ((i, value) in publishedPostsList.withIndex()) {
                        if (value.data?.facebookPost?.id == post.data?.facebookPost?.id) {
                            currentPosition = i
                        }
                    }
                    if (currentPosition >= 0) publishedPostsList?.set(currentPosition, post)
                } else if (it.data?.twitterPost != null) {
                    var currentPosition = -1
                    for ((i, value) in publishedPostsList.withIndex()) {
                        if (value.data?.twitterPost?.id == post.data?.twitterPost?.id) {
                            currentPosition = i
                        }
                    }
                    if (currentPosition >= 0) publishedPostsList?.set(currentPosition, post)
                } else if (it.data?.linkedinPost != null) {
                    var currentPosition = -1
                    for ((i, value) in publishedPostsList.withIndex()) {
                        if (value.data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id) {
                            currentPosition = i
                        }
                    }
                    if (currentPosition >= 0) publishedPostsList?.set(currentPosition, post)
                } else if (it.data?.instagramPost != null) {
                    var currentPosition = -1
                    for ((i, value) in publishedPostsList.withIndex()) {
                        if (value.data?.instagramPost?.id == post.data?.instagramPost?.id) {
                            currentPosition = i
                        }
                    }
                    if (currentPosition >= 0) publishedPostsList?.set(currentPosition, post)
                } else if (it.data?.gmbPost != null) {
                    var currentPosition = -1
                    for ((i, value) in publishedPostsList.withIndex()) {
                        if (value.data?.gmbPost?.name == post.data?.gmbPost?.name) {
                            currentPosition = i
                        }
                    }
                    if (currentPosition >= 0) publishedPostsList?.set(currentPosition, post)
                } else if (it.data?.twReplies != null) {
                    var currentPosition = -1
                    for ((i, value) in publishedPostsList.withIndex()) {
                        if (value.data?.twReplies?.id == post.data?.twReplies?.id) {
                            currentPosition = i
                        }
                    }
                    if (currentPosition >= 0) publishedPostsList?.set(currentPosition, post)
                }
            }
        }
    }

}
