/*
 * Drives a tweet list screen. Each load call sets the fragment's loading state and hands the
 * request to the interactor with success and failure callbacks. Those callbacks rebuild the shared
 * publishedPostsList and push it back to the fragment. A first load replaces the list, while a
 * reload appends the next page after dropping placeholder rows. While the fragment still holds a
 * cursor, one SHIMMER row is kept at the end to mark that more pages remain. updatePost swaps an
 * edited post into the same list on the main dispatcher.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter.twittertweets

import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterprofile.interactor.twittertweets.TwitterTweetsInteractorImpl
import com.zoho.zohosocial.posts.twitterprofile.view.TwitterTweetsFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwitterTweetsPresenterImpl(var view: TwitterTweetsFragment) : TwitterTweetsPresenter {
    val TAG : String = "TwitterTweetsPresenterImpl"
    /**
     * Shared list shown by the fragment; both success paths change it in place and pass this same
     * instance to updatePostsRecyclerView.
     */
    val publishedPostsList = ArrayList<ViewModel>()
    /**
     * Built with this presenter, so the interactor holds a reference back to it.
     */
    var twitterTweetsInteractor : TwitterTweetsInteractorImpl = TwitterTweetsInteractorImpl(this)
    override fun loadTweets(id:String) {
        view.updateLoadingStatus(true)
        twitterTweetsInteractor.loadTweets(id, ::loadTweetsSuccess, ::loadTweetsFailure)
    }
    /**
     * Walks with an explicit iterator because it allows removal during the walk; for example,
     * [tweet, tweet, SHIMMER] becomes [tweet, tweet].
     */
    private fun removeShimmers(){
        val iterator = publishedPostsList.iterator()
        while (iterator.hasNext()) {
            val post = iterator.next()
            if (post.type == ViewModel.SHIMMER) {
                iterator.remove()
            }
        }
    }
    private fun loadTweetsSuccess(list: ArrayList<ViewModel>) {
        // An empty result keeps the list and shows the no-posts illustration over it.
        if (list.isNotEmpty()) {
            // A fresh first page replaces everything shown, including rows added by earlier
            // reloads.
            publishedPostsList.clear()
            publishedPostsList.addAll(list)
            removeShimmers()
            // The trailing shimmer is added only when a next-page cursor exists and the recycler
            // can scroll, so a short list that fits on screen gets no placeholder.
            if(view.cursor != null && view.isRecyclerScrollable()){
                publishedPostsList.add(ViewModel(ViewModel.SHIMMER, PostModel()))
            }
            else{
                removeShimmers()
            }
            view.hideIllustration()
            view.updatePostsRecyclerView(publishedPostsList)
            view.updateRefreshStatus(false)
            view.updateLoadingStatus(false)
        } else {
            view.hideShimmers()
            view.showIllustration(Illustrations(view.getMyContext()).NO_POST_MONITOR_TW_USER)
            view.updateRefreshStatus(false)
            view.updateLoadingStatus(false)
        }
    }

    /**
     * Only NetworkConstants.NO_INTERNET selects the offline illustration; any other type value
     * shows the general error.
     */
    private fun loadTweetsFailure(error: String, type: Int) {
        MLog.e(TAG, error)
        if(type == NetworkConstants.NO_INTERNET) {
            view.showIllustration(Illustrations(view.getMyContext()).NO_INTERNET)
        }
        else {
            view.showIllustration(Illustrations(view.getMyContext()).GENERAL_ERROR)
        }
        view.updateLoadingStatus(false)

    }

    /**
     * cursor is passed to the interactor unchanged; callers that omit it send the default empty
     * string.
     */
    override fun reloadTweets(id: String, cursor: String) {
        view.updateLoadingStatus(true)
        twitterTweetsInteractor.reloadTweets(id, cursor, ::reloadTweetsSuccess, ::reloadTweetsFailure)
    }

    private fun reloadTweetsSuccess(list: ArrayList<ViewModel>) {
        // The old trailing shimmer is stripped before appending, so the placeholder never ends up
        // in the middle of the list.
        if (list.isNotEmpty()) {
            removeShimmers()
            publishedPostsList.addAll(list)
            // Unlike the first load, only the cursor is checked here, not whether the recycler can
            // scroll.
            if (view.cursor != null) {
                publishedPostsList.add(ViewModel(ViewModel.SHIMMER, PostModel()))
            } else {
                removeShimmers()
            }
            view.updatePostsRecyclerView(publishedPostsList)
            view.updateRefreshStatus(false)
            view.updateLoadingStatus(false)
        } else {
            // An empty page only drops the placeholder and re-renders, leaving the loaded rows as
            // they are.
            removeShimmers()
            view.updatePostsRecyclerView(publishedPostsList)
            view.updateLoadingStatus(false)
        }
    }

    /**
     * Only logs and clears loading; the list and any trailing shimmer stay as they were.
     */
    private fun reloadTweetsFailure(error: String) {
        MLog.e(TAG, error)
        view.updateLoadingStatus(false)

    }
    // Replaces the list entry whose network-specific id matches the given post (last match wins)
    fun updatePost(post: ViewModel){
        // Launched in a new scope on Dispatchers.Main, so the list edit happens after this call
        // returns.
        CoroutineScope(Dispatchers.Main).launch() {
            var postPosition = -1
            // The first non-null network field of the incoming post picks the key; a post carrying
            // both twitterPost and twReplies is matched by twitterPost.id.
            if (post.data?.facebookPost != null){
                for ((index, item) in publishedPostsList.withIndex()) {
                    // The scan continues after a match, so with duplicate ids the last index wins;
                    // entries without this network never match while the incoming id is non-null.
                    if (item.data?.facebookPost?.id == post.data?.facebookPost?.id) {
                        postPosition = index

                    }
                }
                // postPosition stays -1 when nothing matched, and the list is then left unchanged.
                if (postPosition >= 0) publishedPostsList[postPosition] = post
            }else if (post.data?.twitterPost != null){
                for ((index, item) in publishedPostsList.withIndex()) {
                    if (item.data?.twitterPost?.id == post.data?.twitterPost?.id) {
                        postPosition = index


                    }
                }
                if (postPosition >= 0) publishedPostsList[postPosition] = post
            }else if (post.data?.linkedinPost != null){
                for ((index, item) in publishedPostsList.withIndex()) {
                    // LinkedIn posts are matched by post_id rather than id.
                    if (item.data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id) {
                        postPosition = index
                    }
                }
                if (postPosition >= 0) publishedPostsList[postPosition] = post
            }else if (post.data?.instagramPost != null){
                for ((index, item) in publishedPostsList.withIndex()) {
                    if (item.data?.instagramPost?.id == post.data?.instagramPost?.id) {
                        postPosition = index
                    }
                }
                if (postPosition >= 0) publishedPostsList[postPosition] = post
            }else if (post.data?.gmbPost != null){
                for ((index, item) in publishedPostsList.withIndex()) {
                    // Google Business posts are matched by name rather than an id field.
                    if (item.data?.gmbPost?.name == post.data?.gmbPost?.name) {
                        postPosition = index
                    }
                }
                if (postPosition >= 0) publishedPostsList[postPosition] = post
            }else if (post.data?.twReplies != null){
                for ((index, item) in publishedPostsList.withIndex()) {
                    if (item.data?.twReplies?.id == post.data?.twReplies?.id) {
                        postPosition = index
                    }
                }
                if (postPosition >= 0) publishedPostsList[postPosition] = post
            }
        }

    }
}
