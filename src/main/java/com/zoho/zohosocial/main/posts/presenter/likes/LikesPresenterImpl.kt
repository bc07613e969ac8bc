/*
 * Turns like lists fetched through LikesInteractorImpl into LikesViewModel rows and hands them to
 * the LikesContract view. fetchPostLikes or fetchUGCPostLikes loads a first page whose success
 * callback rebuilds likesList, while refetchPostLikes loads later pages whose callback appends to
 * it. Paging state lives in cursor and cursorString, set through updateCursor and
 * updateCursorString, and both success callbacks read cursor to decide whether a trailing SHIMMER
 * row goes at the end. The callbacks edit likesList on an IO coroutine, then pass that same list
 * object to updateRecyclerView.
 */
package com.zoho.zohosocial.main.posts.presenter.likes

import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Liked
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.interactors.likes.LikesInteractorImpl
import com.zoho.zohosocial.main.posts.view.likes.LikesContract
import com.zoho.zohosocial.main.posts.view.likes.LikesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class LikesPresenterImpl(var contract: LikesContract):LikesPresenter
{
    val TAG="LikesPresenterImpl"
    // Receives this presenter as its constructor argument.
    val interactor : LikesInteractorImpl = LikesInteractorImpl(this)
    // One list is shared by both success callbacks and passed by reference to the view on each
    // update.
    val likesList : ArrayList<LikesViewModel> = ArrayList()
    // When paging, cursor is tried first; cursorString is used only when cursor is null and the
    // string is non-empty.
    var cursor : JSONObject?=null
    var cursorString : String?=null
    var isLikesLoading=false
    // Both first-page fetches share the same success and failure callbacks.
    override fun fetchUGCPostLikes(post:Any?,type:Int) {
        interactor.fetchUGCPostLikes(post,type,this::likesFetchSuccess,this::likesFetchFailure)
    }
    override fun fetchPostLikes(post:Any?,type:Int) {
        interactor.fetchPostLikes(post,type,this::likesFetchSuccess,this::likesFetchFailure)
    }
    // Network types other than the four matched below add no row for their likes, so the list may
    // hold only a shimmer row or nothing.
    internal fun likesFetchSuccess(networkType:Int,likes: ArrayList<Liked>)
    {
        CoroutineScope(Dispatchers.IO).launch {
            // A first-page fetch replaces the whole list, while likesRefetchSuccess appends to it.
            likesList.clear()
            for(like in likes)
            {
                if(networkType== NetworkObject.FACEBOOK_PAGE)
                {
                    likesList.add(LikesViewModel(LikesViewModel.FACEBOOKLIKE,like))
                }
                else if(networkType== NetworkObject.TWITTER_USER)
                {
                    likesList.add(LikesViewModel(LikesViewModel.TWITTERLIKE,like))
                }
                else if(networkType== NetworkObject.LINKEDIN_PAGE)
                {
                    likesList.add(LikesViewModel(LikesViewModel.LINKEDINLIKE,like))
                }
                else if(networkType== NetworkObject.LINKEDIN_USER)
                {
                    likesList.add(LikesViewModel(LikesViewModel.LINKEDINLIKE,like))
                }
            }
            // A non-null cursor means another page can be requested, so a SHIMMER row marks the
            // end as a loading placeholder.
            if(cursor!=null)
            {
                likesList.add(LikesViewModel(LikesViewModel.SHIMMER))
            }
            isLikesLoading=false
            contract.updateRecyclerView(likesList)
        }

    }
    // Only clears the loading flag and logs, so the view gets no update and keeps its current
    // rows.
    internal fun likesFetchFailure(error:String)
    {
        isLikesLoading=false
        MLog.e(TAG,"likesFetchFailure method: $error")
    }

    // With neither cursor set this does nothing, which is how paging stops.
    override fun refetchPostLikes(post:Any?,type:Int) {
        if(cursor!=null)
        {
            interactor.refetchPostLikes(cursor,"",post,type,this::likesRefetchSuccess,this::likesRefetchFailure)
        }
        else if(cursorString!=null && cursorString!!.isNotEmpty())
        {
            // For example, with cursor null and cursorString "abc", the interactor gets null and
            // "abc".
            interactor.refetchPostLikes(null,cursorString ?: "",post,type,this::likesRefetchSuccess,this::likesRefetchFailure)
        }
    }
    internal fun likesRefetchSuccess(networkType:Int,likes: ArrayList<Liked>)
    {

        CoroutineScope(Dispatchers.IO).launch {
            // drop the loading placeholder before appending the next page
            val likesListCopy : ArrayList<LikesViewModel> = ArrayList()
            likesListCopy.addAll(likesList)
            var i=0
            // Loops over the copy so that removals from likesList do not change the list being
            // iterated.
            for(like in likesListCopy)
            {
                if(like.type==LikesViewModel.SHIMMER)
                {
                    likesList.removeAt(i)
                }
                i++
            }
            for(like in likes)
            {
                if(networkType== NetworkObject.FACEBOOK_PAGE)
                {
                    likesList.add(LikesViewModel(LikesViewModel.FACEBOOKLIKE,like))
                }
                else if(networkType== NetworkObject.TWITTER_USER)
                {
                    likesList.add(LikesViewModel(LikesViewModel.TWITTERLIKE,like))
                }
                else if(networkType== NetworkObject.LINKEDIN_PAGE)
                {
                    likesList.add(LikesViewModel(LikesViewModel.LINKEDINLIKE,like))
                }
                else if(networkType== NetworkObject.LINKEDIN_USER)
                {
                    likesList.add(LikesViewModel(LikesViewModel.LINKEDINLIKE,like))
                }
            }
            // Reads cursor as it stands when this coroutine runs, so a null cursor leaves no
            // placeholder after the last page.
            if(cursor!=null)
            {
                likesList.add(LikesViewModel(LikesViewModel.SHIMMER))
            }
            isLikesLoading=false
            contract.updateRecyclerView(likesList)
        }

    }
    internal fun likesRefetchFailure(error:String)
    {
        isLikesLoading=false
        MLog.e(TAG,"likesRefetchFailure method: $error")
    }
    // Setting null here stops refetchPostLikes from using the object cursor and drops the SHIMMER
    // row on the next success.
    fun updateCursor(cursor: JSONObject?)
    {
        this.cursor=cursor
    }
    fun updateCursorString(cursor: String?)
    {
        this.cursorString=cursor
    }
}
