/*
 * Declares what a post detail screen exposes to its collaborators: its context, recycler view,
 * network id and brand data. It also declares callbacks for loading states, comment results, list
 * and payload refreshes, scrolling and illustrations.
 */
package com.zoho.zohosocial.posts.postdetail.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

interface PostDetailContract {
    fun initViews()
    val myContext: Context
    val recyclerView: RecyclerView
    val network: Int
    val brandData: RBrand
    fun showDeleteCommentLoading()
    fun hideDeleteCommentLoading()
    /**
     * forceShow defaults to null, which leaves visibility to the implementation's own rules.
     */
    fun updateCommentFooterVisibility(forceShow: Boolean? = null)
    fun notifyLikes(newList: ArrayList<ViewModel>)
    fun setRefreshStatus(status: Boolean)
    fun updateComment(comment: Any?)
    fun updatePost(post: ViewModel)
    fun updateRecyclerView(list: ArrayList<ViewModel>)
    fun updateRecyclerViewPayload(list: ArrayList<ViewModel>)
    fun onCommentSuccess()
    fun onCommentFailure()
    fun smoothScrollTo(position: Int)
    fun showIllustration(illus: IllustrationModel)
    fun hideIllustration()
}
