/*
 * Fetches, pages through, likes, unlikes, posts and deletes replies to a TikTok comment. Each
 * method builds a URL with URLConstants, runs it through ApiUtil.executeSync and reports through
 * the caller's lambdas. Fetch and post responses are parsed by TikTokParser. Like, unlike and
 * delete hand back the same TiktokCommentObj they were given. All six methods do nothing when
 * ApplicationSingleton.mContext is null, so in that case neither callback is called.
 */
package com.zoho.zohosocial.posts.tiktokreply.interactor

import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.socialnetworksdata.TikTokParser
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.utils.network.api.ApiUtil
import com.zoho.zohosocial.common.utils.network.data.URLConstants
import com.zoho.zohosocial.posts.tiktokreply.presenter.TiktokReplyPresenterImpl
import okhttp3.MultipartBody

/**
 * The presenter is only passed to TikTokParser.getTiktokComments when a fetch result is parsed;
 * nothing here calls it directly.
 */
class TiktokReplyInteractorImpl(var presenter: TiktokReplyPresenterImpl) : TiktokReplyInteractor {
    override fun handleTiktokReplies(
        post_id: String,
        comment_id: String,
        onSuccess: (comments: TiktokComment) -> Unit,
        onFailure: (error_msg: String) -> Unit,
    ) {
        // A null context skips the request entirely, and the caller gets no success or failure
        // callback.
        ApplicationSingleton.mContext?.let {
            val params = HashMap<String, String?>()
            params["post_id"] = post_id
            // The comment id selects whose replies to load, while post_id travels in the params
            // map.
            val url = URLConstants(it).getRepliesFromDirectAPI("tiktok", comment_id, params)
            ApiUtil().executeSync(it, ApiUtil.Action.GET, url, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    onSuccess.invoke(TikTokParser.getTiktokComments(response, presenter))
                }

                // Only the message reaches the caller; the type string is dropped.
                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message)
                }
            })
        }
    }

    override fun rehandleTiktokRepliesOnLoadMore(
        post_id: String,
        comment_id: String,
        cursor: String?,
        onSuccess: (comments: TiktokComment) -> Unit,
        onFailure: (error_msg: String) -> Unit,
    ) {
        ApplicationSingleton.mContext?.let {
            val params = HashMap<String, String?>()
            params["post_id"] = post_id
            // The "after" entry carries the paging cursor from an earlier page. The map allows a
            // null value, and apart from this entry the request matches handleTiktokReplies.
            params["after"] = cursor
            val url = URLConstants(it).getRepliesFromDirectAPI("tiktok", comment_id, params)
            ApiUtil().executeSync(it, ApiUtil.Action.GET, url, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    onSuccess.invoke(TikTokParser.getTiktokComments(response, presenter))
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message)
                }
            })
        }
    }

    override fun likeReply(
        comment: TiktokCommentObj,
        onSuccess: (comments: TiktokCommentObj) -> Unit, onFailure: (comments: TiktokCommentObj) -> Unit,
    ) {
        ApplicationSingleton.mContext?.let {
            // Like and dislike build the same URL from postReplyLike. Only the HTTP action
            // differs: POST adds the like and DELETE removes it.
            val url = URLConstants(it).postReplyLike("tiktok", comment.comment_id)
            ApiUtil().executeSync(it, ApiUtil.Action.POST, url, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    // The response body is ignored. The caller receives the very object it passed,
                    // on success and on failure alike.
                    onSuccess.invoke(comment)
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(comment)
                }
            })
        }
    }

    override fun dislikeReply(
        comment: TiktokCommentObj,
        onSuccess: (comments: TiktokCommentObj) -> Unit,
        onFailure: (comments: TiktokCommentObj) -> Unit,
    ) {
        ApplicationSingleton.mContext?.let {
            val url = URLConstants(it).postReplyLike("tiktok", comment.comment_id)
            // DELETE on the like URL withdraws a like made by likeReply.
            ApiUtil().executeSync(it, ApiUtil.Action.DELETE, url, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    onSuccess.invoke(comment)
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(comment)
                }
            })
        }
    }

    override fun postReply(
        message: String,
        filePaths: ArrayList<String>,
        comment: TiktokCommentObj,
        onSuccess: (comments: TiktokComment) -> Unit,
        onFailure: () -> Unit,
    ) {
        ApplicationSingleton.mContext?.let {
            val url = URLConstants(it).postReply("tiktok", comment?.comment_id ?: "")
            // The form has two parts: post_id, filled from the comment's video_id, and the reply
            // text.
            var builder = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("post_id",comment?.video_id ?: "")
            builder.addFormDataPart("message", message)

            ApiUtil().executeSync(
                it,
                ApiUtil.Action.MULTIPART_POST,
                url,
                null,
                builder.build(),
                object : ApiUtil.ZSCallBack {
                    override fun onSuccess(response: String) {
                        // The single-comment parser is used here and is not given the presenter,
                        // unlike the fetch methods.
                        var comments = TikTokParser.getTiktokComment(response)
                        // A successful request whose parsed list is empty is still reported as a
                        // failure. For example, a response that parses to zero comments calls
                        // onFailure with no arguments.
                        if (comments.comments.isNotEmpty()) {
                            // The freshly posted reply belongs to the current user
                            comments.comments[0].owner = true
                            onSuccess.invoke(comments)
                        } else onFailure.invoke()
                    }

                    override fun onFailure(message: String, type: String) {
                        // Both the message and the type are discarded, because onFailure takes no
                        // arguments.
                        onFailure.invoke()
                    }
                })
        }
    }

    override fun deleteReply(
        comment: TiktokCommentObj,
        onSuccess: (commentId: TiktokCommentObj) -> Unit,
        onFailure: (msg: String) -> Unit,
    ) {
        ApplicationSingleton.mContext?.let {
            // The delete URL comes from URLConstants.deleteReply and is sent with DELETE. Success
            // returns the original comment object, while failure forwards the server message.
            val url = URLConstants(it).deleteReply("tiktok", comment.comment_id)
            ApiUtil().executeSync(it, ApiUtil.Action.DELETE, url, null, null, object : ApiUtil.ZSCallBack {
                override fun onSuccess(response: String) {
                    onSuccess(comment)
                }

                override fun onFailure(message: String, type: String) {
                    onFailure.invoke(message)
                }
            })
        }
    }
}
