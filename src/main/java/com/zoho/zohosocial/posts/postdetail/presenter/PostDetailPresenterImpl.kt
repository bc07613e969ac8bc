package com.zoho.zohosocial.posts.postdetail.presenter

import android.content.Context
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.firstcomment.FailedFirstComment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

class PostDetailPresenterImpl(var view: PostDetailContract): PostDetailPresenter {
    val TAG = "PostDetailPresenterImpl"
    val interactor: PostDetailInteractorImpl
    var list: ArrayList<ViewModel>
    var cursor:String? = null
    var post: ViewModel? = null
    var post_id:String? = null
    var NETWORK: Int? = null
    var notification_id:String? = null
    var ctx: Context

    var isCommentsLoading:Boolean = true
    private var failedFirstComment: FailedFirstComment = FailedFirstComment()

    init {
        // The interactor is handed this presenter. Context is read from the view once, at
        // construction.
        interactor = PostDetailInteractorImpl(this)
        list = arrayListOf()
        ctx = view.getMyContext()
    }

    fun updateCursor(cursor: Any? = null) {
        MLog.e("CURSOR", cursor.toString())
        // Any non-null cursor is stored as its string form. A null cursor clears the stored one.
        this.cursor = cursor?.toString()
    }

    fun initLists() {
        // Appends one detail row for the current NETWORK without clearing list. A null or
        // unmatched NETWORK adds nothing, but the view is still refreshed with the list as it
        // stands.
        when (NETWORK) {
            NetworkObject.FACEBOOK_PAGE -> {
                // With no post, this falls back to the plain Facebook detail row, built with null
                // post data.
                if (post != null) {
                    if (post!!.type == ViewModel.FACEBOOK_STORY)
                        // NETWORK!! cannot throw here, because a null NETWORK matches no branch of
                        // the when.
                        list.add(ViewModel(ViewModel.FACEBOOK_STORY_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))
                    else
                        list.add(ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))

                } else
                    list.add(ViewModel(ViewModel.FACEBOOK_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))
            }
            NetworkObject.FACEBOOK_GROUP -> {
                list.add(ViewModel(ViewModel.FACEBOOK_GROUP_DETAIL, PostModel(NETWORK!!, post?.data?.facebookPost)))
            }
            NetworkObject.TWITTER_USER -> {
                list.add(ViewModel(ViewModel.TWITTER_DETAIL, PostModel(NETWORK!!, twitterPost = post?.data?.twitterPost)))
            }

            NetworkObject.INSTAGRAM_USER -> {
                if (post?.type == ViewModel.INSTAGRAM_STORY) {
                    list.add(ViewModel(ViewModel.INSTAGRAM_STORY_DETAIL, PostModel(NETWORK!!, instagramPost = post?.data?.instagramPost)))
                }else {
                    list.add(ViewModel(ViewModel.INSTAGRAM_DETAIL, PostModel(NETWORK!!, instagramPost = post?.data?.instagramPost)))
                }
            }
            NetworkObject.LINKEDIN_USER, NetworkObject.LINKEDIN_PAGE -> {
                list.add(ViewModel(ViewModel.LINKEDIN_DETAIL, PostModel(NETWORK!!, linkedinPost = post?.data?.linkedinPost)))
            }
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                list.add(ViewModel(ViewModel.GMB_MONITOR_QUESTION_DETAIL, PostModel(NETWORK!!, gmbQuestion = post?.data?.gmbQuestion)))
            }

            NetworkObject.TIKTOK -> {
                list.add(ViewModel(ViewModel.TIKTOK_DETAIL, PostModel(NETWORK!!, tikTokPost = post?.data?.tikTokPost)))
            }
            NetworkObject.PINTEREST_USER -> {
                list.add(ViewModel(ViewModel.PINTEREST_DETAIL, PostModel(NETWORK!!, pinterestPost = post?.data?.pinterestPost)))
            }
            NetworkObject.MASTODON -> {
                list.add(ViewModel(ViewModel.MASTODON_DETAIL, PostModel(NETWORK!!, mastodonPost = post?.data?.mastodonPost)))
            }
            NetworkObject.THREADS -> {
                list.add(ViewModel(ViewModel.THREADS_DETAIL, PostModel(NETWORK!!, threadsPost = post?.data?.threadsPost)))
            }
            NetworkObject.BLUESKY -> {
                list.add(ViewModel(ViewModel.BLUESKY_DETAIL, PostModel(NETWORK!!, blueskyPost = post?.data?.blueskyPost)))
            }
        }
        view.updateRecyclerView(list)
    }

    override fun handleLikes() {
        NETWORK?.let {
            // No request is made unless both NETWORK and post_id are set. A successful check
            // reloads the likes, and a failure is only logged. Networks other than LinkedIn pass
            // an empty key.
            if(post_id != null) {
                // LinkedIn posts need their update key to look up the likes count
                interactor.checkForLikesCount(it, post_id!!, { loadLikes() }, { error -> MLog.e(TAG, error) }, if (NETWORK==NetworkObject.LINKEDIN_PAGE || NETWORK==NetworkObject.LINKEDIN_USER) post?.data?.linkedinPost?.updateKey?:"" else "")
            }
        }
    }

    override fun handleLikesComments() {
        loadLikes()
    }

}
