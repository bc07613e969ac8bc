package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.bluesky.BlueskyReplyData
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
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitterdetail.TwitterReply
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * NETWORK decides which model the comment payload is cast to and which view type each row gets.
 */
class PostDetailPresenterImpl(
    val ctx: Context,
    val NETWORK: Int?
) : PostDetailPresenter {

    lateinit private var post: ViewModel
    var list: ArrayList<ViewModel> = ArrayList()

    // Keeps the post itself at index 0 and inserts the fetched comments or replies after it.
    fun handleCommentsOnSuccess(comment: Any?) {
        // The list is rebuilt on an IO thread, so UI code must not read it until the completion
        // handler below runs.
        CoroutineScope(Dispatchers.IO).launch {
            // Keeps only the post and drops comments from an earlier call, so repeated fetches
            // don't pile up duplicates. If the list is empty, nothing is cleared and the post
            // stays absent.
            list.getOrNull(0)?.let {
                list.clear()
                list.add(0, it)
            }
            // There is no else branch, so an unlisted or null NETWORK leaves the list holding just
            // the post. Inside each branch NETWORK has matched a constant, so NETWORK!! cannot
            // throw there.
            when (NETWORK) {
                NetworkObject.FACEBOOK_PAGE, NetworkObject.FACEBOOK_GROUP -> {
                    // The payload must be the model type that matches NETWORK. A null or
                    // mismatched comment makes this cast throw, and the coroutine ends with that
                    // exception.
                    for (data in (comment as FacebookComment).comments.clone() as MutableList<FBComments>) {

                        // Each item goes in at index 1, so the fetched order is reversed below the
                        // post. For example, comments [a, b, c] leave the list as [post, c, b, a].
                        // The list must already hold the post at index 0, because add(1, …) on an
                        // empty list throws IndexOutOfBoundsException.
                        list.add(
                            1,
                            ViewModel(
                                ViewModel.FACEBOOK_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    fbComment = data
                                )
                            )
                        )
                    }
                }
                NetworkObject.TWITTER_USER -> {
                    for (data in (comment as TwitterReply).replies.clone() as MutableList<Post>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.TWITTER_REPLY,
                                PostModel(
                                    NETWORK!!,
                                    twitterReply = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.LINKEDIN_PAGE -> {
                    for (data in (comment as LinkedinComment).comments.clone() as MutableList<LNComments>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.LINKEDIN_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    linkedinComment = data
                                )
                            )
                        )

                    }
                }
                // LinkedIn user and page payloads share the LinkedinComment model and the
                // LINKEDIN_COMMENT view type.
                NetworkObject.LINKEDIN_USER -> {
                    for (data in (comment as LinkedinComment).comments.clone() as MutableList<LNComments>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.LINKEDIN_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    linkedinComment = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.INSTAGRAM_USER -> {
                    for (data in (comment as InstagramComment).instagramComments.clone() as MutableList<INComments>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.INSTAGRAM_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    instagramComment = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE->{
                    for (data in (comment as GmbAnswer).answers.clone() as MutableList<GmbAnswers>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.GMB_ANSWER,
                                PostModel(
                                    NETWORK!!,
                                    gmbAnswer = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.TIKTOK->{
                    for (data in (comment as TiktokComment).comments.clone() as MutableList<TiktokCommentObj>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.TIKTOK_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    tiktokDetail = data
                                )
                            )
                        )

                    }
                }
                NetworkObject.MASTODON->{
                    MLog.v("Mastodon Reply", "Mastodon Reply ==> " + comment)
                    for (data in (comment as MastodonComment).comments.clone() as MutableList<com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.MASTODON_COMMENT,
                                PostModel(
                                    NETWORK!!,
                                    mastodonPost = data
                                )
                            )
                        )
                    }
                    // The logged size counts the post row plus the replies.
                    MLog.v("Mastodon Reply", "Mastodon Reply ==> Size is "+list.size)

                }
                NetworkObject.BLUESKY->{
                    MLog.v("BLUESKY Reply", "BLUESKY Reply ==> " + comment)
                    for (data in (comment as BlueskyReplyData).replies.clone() as MutableList<BlueskyPost>) {

                        list.add(
                            1,
                            ViewModel(
                                ViewModel.BLUESKY_REPLY,
                                PostModel(
                                    NETWORK!!,
                                   blueskyDetail = data)
                            )
                        )

                    }
                    MLog.v("BLUESKY Reply", "BLUESKY Reply ==> Size is "+list.size)
                }
            }
        }.invokeOnCompletion {
            // The refresh goes through RunOnUiThread because the completion handler may run on the
            // IO thread that filled the list.
            RunOnUiThread(ctx).safely {
                handleCommentsOnSuccessUi()
            }
        }
    }

}
