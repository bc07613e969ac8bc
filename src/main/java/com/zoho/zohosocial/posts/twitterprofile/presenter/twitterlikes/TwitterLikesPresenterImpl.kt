/*
 * Keeps one list of post view models for a fragment and fills it through an interactor that
 * reports back by success and failure callbacks. loadTweets replaces the list and reloadTweets
 * appends a page. On a non-empty result, both may end the list with a single shimmer row while the
 * view still holds a cursor. updatePost swaps one entry in place, matching on the id field of
 * whichever network the post carries, then redraws. Every load callback clears the view's loading
 * flag.
 */
package com.zoho.zohosocial.posts.twitterprofile.presenter.twitterlikes

import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterprofile.interactor.twitterlikes.TwitterLikesInteractorImpl
import com.zoho.zohosocial.posts.twitterprofile.view.TwitterLikesFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwitterLikesPresenterImpl(var view: TwitterLikesFragment) : TwitterLikesPresenter {
    val TAG: String = "TwitterLikesPresenterImpl"
    /**
     * The same list object is handed to the view on every redraw, and both load paths and
     * updatePost mutate it.
     */
    val publishedPostsList: java.util.ArrayList<ViewModel> = arrayListOf()
    /**
     * The interactor is built with this presenter, so the two hold references to each other.
     */
    var twitterLikesInteractor: TwitterLikesInteractorImpl = TwitterLikesInteractorImpl(this)

    /**
     * Drops every SHIMMER row, including any that arrive inside fetched data.
     */
    private fun removeShimmers() {
        //if any shimmer present, remove all of them
        publishedPostsList.removeIf{postVm-> (postVm.type == ViewModel.SHIMMER) }
    }

    override fun loadTweets(id:String) {
        // Loading is set here before the fetch, and each callback sets it back to false.
        view.updateLoadingStatus(true)
        twitterLikesInteractor.loadTweets(id,this::loadTweetsSuccess,this::loadTweetsFailure)
    }

    private fun loadTweetsSuccess(data: ArrayList<ViewModel>) {
        if(data.isNotEmpty()) {
            // A first load replaces rather than appends, so a refresh discards earlier pages.
            publishedPostsList.clear()
            publishedPostsList.addAll(data)

            removeShimmers()

            // A trailing placeholder is added only when another page exists (non-null cursor) and
            // isRecyclerScrollable returns true. A short list with a cursor therefore gets no
            // shimmer.
            if ((view.cursor != null) && view.isRecyclerScrollable()) {
                publishedPostsList.add(ViewModel(ViewModel.SHIMMER, PostModel()))
            } else {
                //remove shimmer in case of scenario = refresh
                //and previous list had shimmer included
                removeShimmers()
            }

            view.updatePostsRecyclerView(publishedPostsList)
            view.updateRefreshStatus(false)
            view.updateLoadingStatus(false)
        }else {
            // The view is shown an empty list, but publishedPostsList keeps its old contents, so a
            // later reload appends to them.
            view.updatePostsRecyclerView(arrayListOf())
            view.updateRefreshStatus(false)
            view.updateLoadingStatus(false)
        }
    }

    private fun loadTweetsFailure(error: String, errorType: Int) {
        MLog.e(TAG, error)
        // Any error type other than NO_INTERNET falls back to the general-error illustration.
        if (errorType == NetworkConstants.NO_INTERNET) {
            view.showIllustration(Illustrations(view.ctx).NO_INTERNET)
        } else if (errorType == NetworkConstants.GENERAL_ERROR) {
            view.showIllustration(Illustrations(view.ctx).GENERAL_ERROR)
        } else {
            view.showIllustration(Illustrations(view.ctx).GENERAL_ERROR)
        }

        // The list is redrawn unchanged, keeping whatever was shown before the failure.
        view.updatePostsRecyclerView(publishedPostsList)
        view.updateLoadingStatus(false)
        view.updateRefreshStatus(false)
    }

    override fun reloadTweets(id:String,cursor: String) {
        view.updateLoadingStatus(true)
        twitterLikesInteractor.reloadTweets(id,cursor,this::reloadTweetsSuccess,this::reloadTweetsFailure)
    }

    private fun reloadTweetsSuccess(data: ArrayList<ViewModel>) {
        if(data.isNotEmpty()) {
            // The old placeholder is removed before appending so it does not end up between pages.
            removeShimmers()
            publishedPostsList.addAll(data)

            // Unlike the first load, scrollability is not checked here, and a non-null cursor
            // alone adds the trailing placeholder.
            if (view.cursor != null) {
                publishedPostsList.add(ViewModel(ViewModel.SHIMMER, PostModel()))
            } else {
                //in case of reload, it will be changed, so edge case covered (fetched post is last page of the tab)
                removeShimmers()
            }
            view.updatePostsRecyclerView(publishedPostsList)
            view.updateRefreshStatus(false)
            view.updateLoadingStatus(false)
        } else {
            // An empty page removes the shimmer and keeps the list, and unlike the other branches
            // it leaves refresh status untouched.
            removeShimmers()
            view.updatePostsRecyclerView(publishedPostsList)
            view.updateLoadingStatus(false)
        }
    }


    /**
     * Only the loading flag is cleared. No illustration is shown, and the list and any shimmer
     * stay as they were.
     */
    private fun reloadTweetsFailure(error: String) {
        MLog.e(TAG, error)
        view.updateLoadingStatus(false)
    }

    fun updatePost(post: ViewModel) {
        // Runs on the Main dispatcher, so the list change and the redraw happen on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch{
            var foundIndex= -1
            // Only the first non-null network field of post, checked in this order, decides which
            // id is compared. For example, a post with both facebookPost and twitterPost set is
            // matched by the facebook id.
            if(post.data?.facebookPost!=null){
                // The whole list is scanned without breaking, so when ids repeat, the last
                // matching index wins.
                for (i in publishedPostsList.indices){
                    if(publishedPostsList[i].data?.facebookPost?.id == post.data?.facebookPost?.id ){
                        foundIndex = i
                    }
                }
                // With no match, foundIndex stays -1 and the list is left unchanged.
                if (foundIndex >= 0) publishedPostsList[foundIndex] = post
            }else if(post.data?.twitterPost !=null){
                for (i in publishedPostsList.indices){
                    if(publishedPostsList[i].data?.twitterPost?.id == post.data?.twitterPost?.id){
                        foundIndex = i
                    }
                }
                if (foundIndex >= 0) publishedPostsList[foundIndex] = post
            }else if(post.data?.linkedinPost!=null){
                for (i in publishedPostsList.indices){
                    if(publishedPostsList[i].data?.linkedinPost?.post_id == post.data?.linkedinPost?.post_id ){
                        foundIndex = i
                    }
                }
                if (foundIndex >= 0) publishedPostsList[foundIndex] = post
            }else if(post.data?.instagramPost != null){
                for (i in publishedPostsList.indices){
                    if(publishedPostsList[i].data?.instagramPost?.id == post.data?.instagramPost?.id){
                        foundIndex = i
                    }
                }
                if (foundIndex >= 0) publishedPostsList[foundIndex] = post
            }else if(post.data?.gmbPost != null){
                for (i in publishedPostsList.indices){
                    if(publishedPostsList[i].data?.gmbPost?.name == post.data?.gmbPost?.name){
                        foundIndex = i
                    }
                }
                if (foundIndex >= 0) publishedPostsList[foundIndex] = post
            }else if(post.data?.twReplies != null){
                for (i in publishedPostsList.indices){
                    if(publishedPostsList[i].data?.twReplies?.id == post.data?.twReplies?.id){
                        foundIndex = i
                    }
                }
                if (foundIndex >= 0) publishedPostsList[foundIndex] = post
            }
            // The list is redrawn even when nothing was replaced or post carried none of the known
            // network fields.
            view.updatePostsRecyclerView(publishedPostsList)

        }

    }

}
