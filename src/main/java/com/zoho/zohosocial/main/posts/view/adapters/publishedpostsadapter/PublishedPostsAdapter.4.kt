package com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHBluesky
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHFacebook
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHFacebookGroup
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmb
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmbMonitor
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmbQuestion
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHGmbReplyMonitor
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHInstagram
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHLinkedin
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHMastodon
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHShimmer
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.VHTwitter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHBlueskyDetail
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHBlueskyReply
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookGroupPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFacebookPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHFirstComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHGmbAnswer
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHInstagramComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHInstagramPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHLinkedinPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHMastodonComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHMastodonPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHMonitorGmbQuestionDetail
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHThreadsPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTiktokComment
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTiktokPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTwitterPost
import com.zoho.zohosocial.posts.postdetail.view.postsviewmodel.VHTwitterReply
import java.util.ArrayList

// Adapter for published post and post detail items; payloads trigger a partial
// rebind of the matching view holder type.
class PublishedPostsAdapter(private var publishedPostsViewHolder: ArrayList<ViewModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be set before the first partial bind; otherwise reading it throws
     * UninitializedPropertyAccessException. Several branches also cast it to a specific activity.
     */
    lateinit var ctx: Context
    /**
     * This is typed as Any?, so each use checks or casts it to a concrete presenter. Holders that
     * take it as an argument receive it unchanged, including null.
     */
    var presenter: Any? = null
    /**
     * This may be null and is passed as-is to most holders.
     */
    var currentBrand: RBrand? = null
    /**
     * This is passed only to the Instagram, Bluesky, Instagram-post and Tiktok-post holders. It
     * defaults to 0 until set.
     */
    var intentCode: Int = 0

    override fun getItemCount(): Int {
        // The count follows the list passed to the constructor, which is stored without copying,
        // so changes made by the owner show up here once the adapter is notified.
        return publishedPostsViewHolder.size
    }

    override fun getItemViewType(position: Int): Int {
        // The model's own type field is the view type, so each ViewModel must carry a type that a
        // holder class is created for.
        return publishedPostsViewHolder[position].type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // RecyclerView passes an empty payload list for a full rebind, so this hands off to the
        // two-argument onBindViewHolder. A non-empty list means a partial update where only
        // payloads[0] is read, so if several notifications merge, the later payloads are ignored.
        if(payloads.isEmpty())
            super.onBindViewHolder(holder, position, payloads)
        else {
            if(holder is VHFacebook) {
                if (payloads[0] == "like")
                    // The item is read at holder.absoluteAdapterPosition, not at the position
                    // argument. Payloads are compared with String equality, so only the literal
                    // tags "like", "showViewMore", "hideViewMore" and "updateReply" ever match.
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
                // This runs for every non-empty payload, not just "like". It needs ctx to be a
                // MainActivity, or the cast throws. Liking stays disabled while the filter's
                // network_post_type is 3.
                holder.likeCountFrame.isEnabled = (ctx as MainActivity).publishedPostFilterModel.network_post_type != 3

            } else if(holder is VHTwitter) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHLinkedin) {
                // Only "like" triggers a rebind; every other payload leaves this holder untouched.
                if (payloads[0] == "like") {
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition], presenter,currentBrand)

                }
            } else if(holder is VHInstagram) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],intentCode,currentBrand)
            } else if(holder is VHGmb) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition])
            } else if(holder is VHFacebookGroup) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition])
            } else if(holder is VHGmbMonitor) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHGmbReplyMonitor) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHGmbQuestion) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHMastodon) {
                if (payloads[0] == "like")
                    holder.setPayloadData(ctx, publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHBluesky){
                // Unlike its neighbours, this holder rebinds on any payload without checking for
                // "like".
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],intentCode,currentBrand)
            } else if(holder is VHFacebookPost) {
                 // The post-detail holders share one scheme. "showViewMore" reveals the view-more
                 // row, "hideViewMore" removes it, and any other payload falls through to
                 // setPayloadData.
                 if (payloads[0] == "showViewMore") {
                     holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                     holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                     if(presenter is PostDetailPresenterImpl){
                         if((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                             // INVISIBLE rather than GONE keeps the spinner's space, so the row
                             // keeps its size when loading ends. If presenter is not a
                             // PostDetailPresenterImpl, the spinner keeps whatever visibility it
                             // already had.
                             holder.progress.visibility = View.VISIBLE
                         } else  {
                             holder.progress.visibility = View.INVISIBLE
                         }
                     }
                 } else {
                     if (payloads[0] == "hideViewMore")
                         // GONE also drops the row's space from the layout.
                         holder.viewMoreCommentsFrame.visibility = View.GONE
                     else
                         holder.setPayloadData(
                             ctx,
                             publishedPostsViewHolder[holder.absoluteAdapterPosition],
                             presenter,currentBrand
                         )
                 }
                 // This runs after every branch above, including show and hide. It needs ctx to be
                 // a PostDetailActivity, or the cast throws. Liking is disabled while
                 // networkPostType is 3.
                 holder.like_count_frame.isEnabled =
                     (ctx as PostDetailActivity).networkPostType != 3
            } else if(holder is VHFacebookComment) {
                if (payloads[0] == "like")
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition],
                        presenter
                    )
                // This runs for every non-empty payload, not just "like". It needs ctx to be a
                // PostDetailActivity.
                holder.likeCountFrame.isEnabled =
                    (ctx as PostDetailActivity).networkPostType != 3
            } else if(holder is VHTwitterPost) {
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition], currentBrand
                        )
                }
            } else if(holder is VHLinkedinPost) {
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        val pres = presenter as PostDetailPresenterImpl
                        if(pres.isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    // Any payload other than the two view-more tags rebinds with both presenter
                    // and currentBrand.
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter, currentBrand
                        )
                }
            } else if(holder is VHTwitterReply) {
                if (payloads[0] == "like")
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition], currentBrand
                    )
            } else if(holder is VHInstagramPost) {
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,
                            intentCode, currentBrand
                        )
                }
            } else if(holder is VHTiktokPost) {
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,
                            intentCode,currentBrand
                        )
                }
            } else if(holder is VHMastodonPost) {
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,currentBrand
                        )
                }
            } else if(holder is VHThreadsPost) {
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else  {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter,currentBrand
                        )
                }
            } else if(holder is VHBlueskyDetail) {
                if(payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if(presenter is PostDetailPresenterImpl){
                        if((presenter as PostDetailPresenterImpl).isCommentsLoading()){
                            holder.progress.visibility = View.VISIBLE
                        } else {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else{
                    if(payloads[0] == "hideViewMore"){
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    } else {
                        holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
                    }
                }
            } else if(holder is VHFacebookGroupPost) {
                if (payloads[0] == "showViewMore") {
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_comments)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if (presenter is PostDetailPresenterImpl) {
                        if ((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],
                            presenter, currentBrand
                        )
                }
            } else if (holder is VHMonitorGmbQuestionDetail) {
                if (payloads[0] == "showViewMore") {
                    // This holder uses the answers label instead of the comments label used by the
                    // other detail holders.
                    holder.viewMoreCommentsLabel.text = ctx.resources.getString(R.string.action_view_more_answers)
                    holder.viewMoreCommentsFrame.visibility = View.VISIBLE
                    if (presenter is PostDetailPresenterImpl) {
                        if ((presenter as PostDetailPresenterImpl).isCommentsLoading()) {
                            holder.progress.visibility = View.VISIBLE
                        } else {
                            holder.progress.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    if (payloads[0] == "hideViewMore")
                        holder.viewMoreCommentsFrame.visibility = View.GONE
                    else
                        holder.setPayloadData(
                            ctx,
                            publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand
                        )
                }
            } else if(holder is VHInstagramComment) {
                // These comment and answer holders rebind on any payload, with no tag check.
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],presenter,currentBrand)
            } else if(holder is VHFirstComment) {
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],presenter,currentBrand)
            } else if(holder is VHGmbAnswer) {
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand)
            } else if(holder is VHTiktokComment) {
                holder.setPayloadData(ctx,publishedPostsViewHolder[holder.absoluteAdapterPosition],presenter, currentBrand )
            } else if(holder is VHMastodonComment) {
                if(payloads[0] == "like") {
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition],currentBrand
                    )
                } else if(payloads[0] == "updateReply") {
                    // "updateReply" refreshes the reply state without touching the model, so
                    // nothing is read from the list here.
                    holder.updateReply()
                }
            } else if(holder is VHBlueskyReply) {
                if(payloads[0] == "like") {
                    holder.setPayloadData(
                        ctx,
                        publishedPostsViewHolder[holder.absoluteAdapterPosition], presenter, currentBrand
                    )
                } else if(payloads[0] == "updateReply") {
                    holder.updateReply()
                }
            }
            else if (holder is VHShimmer) {
                // footerType 0 shows the loading spinner and 1 hides both the spinner and retry.
                // Any other value leaves both views as they were. This branch never makes retry
                // visible.
                when (publishedPostsViewHolder[holder.absoluteAdapterPosition].footerType) {
                    0 -> {
                        holder.progress.visibility = View.VISIBLE
                        holder.retry.visibility = View.GONE
                    }
                    1 -> {
                        holder.progress.visibility = View.GONE
                        holder.retry.visibility = View.GONE
                    }
                }
                // The listener is set again on every payload bind and replaces the previous one.
                // It reads presenter at click time, not bind time.
                holder.retry.setOnClickListener {
                    // The presenter type picks the reload path. Published posts reload for the
                    // networks in MainActivity's filter, and monitor columns reload through the
                    // contract. Any other presenter makes the tap do nothing.
                    when (presenter) {
                        is PublishedPostsPresenterImpl -> (presenter as PublishedPostsPresenterImpl).handlePosts(
                            (ctx as MainActivity).publishedPostFilterModel.networks
                        )
                        is MonitorHandlerPresenterImpl -> (presenter as MonitorHandlerPresenterImpl).contract.reloadColumn()
                    }
                }
            }
        }
    }

}
