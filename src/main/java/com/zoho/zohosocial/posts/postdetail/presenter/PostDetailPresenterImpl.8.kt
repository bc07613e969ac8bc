package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyReplyData
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.Comments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FacebookComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswer
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.InstagramComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LNComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedindetail.LinkedinComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodondetail.MastodonComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

class PostDetailPresenterImpl: PostDetailPresenter {
    lateinit var ctx: Context
    lateinit var view: PostDetailContract

    var post: ViewModel? = null
    lateinit var list: ArrayList<ViewModel>

    private var NETWORK: Int? = null



    // Appends the newly posted comments or answers to the list and refreshes the detail header
    fun postCommentSuccess(addedComments: Any?) {
        // A null or unmatched NETWORK runs no branch, so the added comments are dropped without
        // error. Each branch casts addedComments to its own network's type, and a mismatch throws
        // ClassCastException.
        when(NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                val fbComments = addedComments as FacebookComment

                // The temp flag is read from the first comment only, so the whole batch is handled
                // as temporary or not. An empty comments list makes first() throw.
                val isTemp = fbComments.comments.first().isTemp

                // Unlike the non-temporary path, this path leaves total_count unchanged.
                if (isTemp) {
                    //Temporary comment: drop it from the list and reload the comments
                    view.onCommentSuccess()
                    // This removes every temporary comment row in the list, not only the ones in
                    // this result, before the comments are fetched again.
                    list.removeAll { it.data?.comment?.isTemp == true }
                    RunOnUiThread(view.myContext).safely {
                        view.updateRecyclerView(list)
                        // The loading flag is switched on before loadComments() starts, so it is
                        // already set while the reload runs.
                        isCommentsLoading = true
                        loadComments()
                    }
                } else {
                    //To increment the comments count
                    var fbPostComments: Comments? = null

                    if (post?.data?.facebookPost?.comments != null) {
                        fbPostComments = post?.data?.facebookPost?.comments
                    }

                    if(fbPostComments != null) {
                        fbPostComments.total_count = fbPostComments.total_count + 1
                    }

                    // The loop walks a clone of the comments list, so changes made to the original
                    // during the loop cannot disturb it.
                    for (i in fbComments.comments.clone() as MutableList<FBComments>) {
                        list.add(ViewModel(ViewModel.FACEBOOK_COMMENT, PostModel(NetworkObject.FACEBOOK_PAGE, comment = i)))
                    }
                    RunOnUiThread(ctx).safely {
                        view.updateRecyclerView(list)
                        // This scrolls to the last row, which is the newest appended comment.
                        view.smoothScrollTo(list.size - 1)
                        view.onCommentSuccess()
                        if (post != null) {
                            // Row 0 is the detail header. It is rebuilt from post so the new count
                            // shows, and only that row is notified, with the "Other" payload.
                            list[0] = ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(NetworkObject.FACEBOOK_PAGE, post?.data?.facebookPost))
                        }
                        view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                    }
                }
            }
            NetworkObject.LINKEDIN_PAGE -> {
                val lincomment: LinkedinComment = addedComments as LinkedinComment
                for (i in lincomment.comments.clone() as MutableList<LNComments>) {
                    list.add(ViewModel(ViewModel.LINKEDIN_COMMENT, PostModel(NetworkObject.LINKEDIN_PAGE, lnpost = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.LINKEDIN_DETAIL, PostModel(NetworkObject.LINKEDIN_PAGE, linkedinPost = post?.data?.linkedinPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
            NetworkObject.LINKEDIN_USER -> {
                val lincomment: LinkedinComment = addedComments as LinkedinComment
                for (i in lincomment.comments.clone() as MutableList<LNComments>) {
                    list.add(ViewModel(ViewModel.LINKEDIN_COMMENT, PostModel(NetworkObject.LINKEDIN_USER, lnpost = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.LINKEDIN_DETAIL, PostModel(NetworkObject.LINKEDIN_USER, linkedinPost = post?.data?.linkedinPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
            NetworkObject.INSTAGRAM_USER -> {
                val inscomment: InstagramComment = addedComments as InstagramComment
                var incomments: Int? = null
                if (post?.data?.instagramPost?.comments_count != null) {
                    incomments = post?.data?.instagramPost?.comments_count as Int?
                }

                if(post?.data?.instagramPost != null) {
                    // When instagramPost exists, comments_count must be set. Otherwise the !!
                    // throws NullPointerException. For example, 4 becomes 5.
                    post?.data?.instagramPost?.comments_count = incomments!! + 1 //To increment the comments count
                }
                for (i in inscomment.instagramComments.clone() as MutableList<INComments>) {
                    list.add(ViewModel(ViewModel.INSTAGRAM_COMMENT, PostModel(NetworkObject.INSTAGRAM_USER, instagramComments = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.INSTAGRAM_DETAIL, PostModel(NetworkObject.INSTAGRAM_USER, instagramPost = post?.data?.instagramPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                val gmbComment: GmbAnswer = addedComments as GmbAnswer

                var ansCount: Int? = null
                if (post?.data?.gmbQuestion != null) {
                    ansCount = post?.data?.gmbQuestion?.answersCount as Int?
                }

                if(post?.data?.gmbQuestion != null) {
                    // When gmbQuestion exists, answersCount must be set, or the !! throws. For
                    // example, 2 answers become 3.
                    post?.data?.gmbQuestion?.answersCount = ansCount!! + 1 //To increment the answers count
                }

                for (i in gmbComment.answers.clone() as MutableList<GmbAnswers>) {
                    list.add(ViewModel(ViewModel.GMB_ANSWER, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, gmbAnswers = i)))
                }
                RunOnUiThread(ctx).safely{
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if(post != null)
                        list.set(0, ViewModel(ViewModel.GMB_MONITOR_QUESTION_DETAIL, PostModel(NetworkObject.GOOGLE_MY_BUSINESS_PAGE, gmbQuestion = post?.data?.gmbQuestion)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }

            NetworkObject.TIKTOK -> {
                val comment: TiktokComment = addedComments as TiktokComment
                for (i in comment.comments.clone() as MutableList<TiktokCommentObj>) {
                    list.add(ViewModel(ViewModel.TIKTOK_COMMENT, PostModel(NetworkObject.TIKTOK, tiktokComment = i)))
                }
                RunOnUiThread(ctx).safely {
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if (post != null)
                        list.set(0, ViewModel(ViewModel.TIKTOK_DETAIL, PostModel(NetworkObject.TIKTOK, tikTokPost = post?.data?.tikTokPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }

            NetworkObject.MASTODON -> {
                val comment: MastodonComment = addedComments as MastodonComment

                for (i in comment.comments.clone() as MutableList<com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post>) {
                    list.add(ViewModel(ViewModel.MASTODON_COMMENT, PostModel(NetworkObject.MASTODON, mastodonPostData = i)))
                }
                RunOnUiThread(ctx).safely {
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if (post != null)
                        list.set(0, ViewModel(ViewModel.MASTODON_DETAIL, PostModel(NetworkObject.MASTODON, mastodonPost = post?.data?.mastodonPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }

            NetworkObject.BLUESKY -> {
                val comment: BlueskyReplyData = addedComments as BlueskyReplyData

                for (i in comment.replies.clone() as MutableList<BlueskyPost>) {
                    list.add(ViewModel(ViewModel.BLUESKY_REPLY, PostModel(NetworkObject.BLUESKY, replies = i)))
                }

                val blueskyPost = post?.data?.blueskyPost

                var commentCount : Int = 0

                // replyCount is a string. A null or non-numeric value counts as 0, so "7" becomes
                // "8" and "abc" becomes "1".
                commentCount = if(blueskyPost?.replyCount != null && blueskyPost.replyCount!!.toIntOrNull() != null)
                    blueskyPost.replyCount!!.toInt()
                else 0

                commentCount+=1

                //To increment the comments count
                blueskyPost?.replyCount = commentCount.toString()

                RunOnUiThread(ctx).safely {
                    view.updateRecyclerView(list)
                    view.smoothScrollTo(list.size - 1)
                    view.onCommentSuccess()
                    if (post != null)
                        // The header is built from the same blueskyPost instance whose replyCount
                        // was just updated.
                        list.set(0, ViewModel(ViewModel.BLUESKY_DETAIL, PostModel(NetworkObject.BLUESKY, blueskyPost = blueskyPost)))
                    view.recyclerView.adapter?.notifyItemChanged(0, "Other")
                }
            }
        }

        // After a GMB answer is posted, the comment footer is hidden. This runs on the calling
        // thread, outside RunOnUiThread, and may run before the list update above it.
        if(NETWORK == NetworkObject.GOOGLE_MY_BUSINESS_PAGE){
            view.updateCommentFooterVisibility(false)
        }
    }
}
