package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import android.app.Dialog
import android.content.Context
import android.view.animation.Animation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.posts.presenter.postactions.PostActionsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.callback.PostActionCallBack
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/**
 * Adapter for published posts. List updates are sent to a conflated actor,
 * which applies only the most recent list.
 */
class PublishedPostsAdapter (

        var publishedPostsViewHolder: ArrayList<ViewModel> = ArrayList(),
        var presenter: Any? = null,
        var network: Int = 0,
        var currentBrand: RBrand,
        var intentCode: Int, var callBack: PostActionCallBack? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Showing loading progress dialog while performing the delete option action of posts
     */
    private val deletePostLoadingDialog: Dialog by lazy {
        // Built on first use, so ctx must already be assigned; reading an unset lateinit throws
        // UninitializedPropertyAccessException.
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_deleting_post))
    }

    private lateinit var postActionsPresenter: PostActionsPresenterImpl
    lateinit var bounceAnim: Animation
    lateinit var channelsMap: LinkedHashMap<Int, RChannel>

    lateinit var ctx: Context
    lateinit var diffResult: DiffUtil.DiffResult

    /**
     * With a conflated channel, lists sent faster than they are handled replace one another, so
     * only the newest reaches updateItemsInternal. GlobalScope ties the actor to no lifecycle, and
     * its loop ends only when the channel is closed.
     */
    private var eventActor: SendChannel<ArrayList<ViewModel>> = GlobalScope.actor<ArrayList<ViewModel>>(capacity = CONFLATED) {
        for (event in channel) {
            updateItemsInternal(event)
        }
    }

}
