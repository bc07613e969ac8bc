/*
 * Parses JSON response strings into TikTok models: a list of video posts wrapped as `ViewModel`s,
 * a page of comments, or a single comment. Each parser starts from an empty result and fills only
 * the fields whose keys are present. Any exception is caught and printed, and the method returns
 * whatever it had already built. Cursor values are passed back to the presenter given by the
 * caller, so parsing also updates that presenter's paging state. For videos, page-level fields are
 * read once and then copied onto every post in a second pass.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TikTokPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokComment
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl
import com.zoho.zohosocial.posts.tiktokreply.presenter.TiktokReplyPresenterImpl
import org.json.JSONArray
import org.json.JSONObject

object TikTokParser {
    /**
     * Builds the result in two passes. The first pass fills a `TikTokPost` with page fields and
     * one `Post` per video. The second pass copies the page fields onto each `Post` and wraps it
     * in a `ViewModel`. `presenter` is typed `Any`, so only a `PublishedPostsPresenterImpl`
     * receives cursor updates and any other object is ignored. If an exception happens during the
     * first pass, the second pass never runs and the returned list is empty.
     */
    fun getTikTokPost(json: String?, presenter: Any? = null): ArrayList<ViewModel> {
        val viewModels = ArrayList<ViewModel>()
        val tikTokPost = TikTokPost()
        try {
            if (json != null && json.isNotEmpty()) {
                val jsonObject = JSONObject(json)
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONObject("data")
                    // When the cursor key is present its value is forwarded. When it is missing,
                    // the else branch still calls `updateCursor(null)` rather than skipping the
                    // call.
                    if (data.has("cursor")) {
                        tikTokPost.cursor = data.optString("cursor")
                        if (presenter is PublishedPostsPresenterImpl) {
                            presenter.updateCursor(tikTokPost.cursor)
                        }
                    } else {
                        if (presenter != null && presenter is PublishedPostsPresenterImpl) {
                            presenter.updateCursor(null)
                        }
                    }
                    if (data.has("isCOMMENTAllowed")) {
                        tikTokPost.isCOMMENTAllowed = data.optBoolean("isCOMMENTAllowed")
                    }
                    if (data.has("isSentimentEnabled")) {
                        tikTokPost.isSentimentEnabled = data.optBoolean("isSentimentEnabled")
                    }
                    if (data.has("timezone")) {
                        tikTokPost.timezone = data.optString("timezone")
                    }
                    if (data.has("page_id")) {
                        tikTokPost.page_id = data.optString("page_id")
                    }
                    if (data.has("page_name")) {
                        tikTokPost.page_name = data.optString("page_name")
                    }
                    if (data.has("page_image")) {
                        tikTokPost.page_image = data.optString("page_image")
                    }
                    // `optJSONArray` returns null when "videos" is not an array, and the `let`
                    // below then skips the loop.
                    if (data.has("videos")) {
                        val videos = data.optJSONArray("videos")
                        videos?.let {
                            for (position in 0 until videos.length()) {
                                val post = Post()
                                // The cast throws if an element is not a JSON object, which ends
                                // the whole parse in the outer catch.
                                val videoObj = videos.get(position) as JSONObject
                                if (videoObj.has("caption")) {
                                    post.video_description = videoObj.optString("caption")
                                }
                                if (videoObj.has("thumbnail_url")) {
                                    post.cover_image_url = videoObj.optString("thumbnail_url")
                                }
                                if (videoObj.has("share_url")) {
                                    post.share_url = videoObj.optString("share_url")
                                }
                                if (videoObj.has("embed_url")) {
                                    post.embed_link = videoObj.optString("embed_url")
                                }
                                // The media entry is built from `embed_link` and `cover_image_url`
                                // as they stand at this point. If "embed_url" or "thumbnail_url"
                                // is missing, the entry uses whatever `Post` holds by default.
                                post.media.add(SocialMedia().also {
                                    it.src = post.embed_link
                                    it.video_thumbnail = post.cover_image_url
                                    it.TYPE = MediaTypes.VIDEO_LINK
                                })
                                if (videoObj.has("create_time")) {
                                    post.create_time = videoObj.optString("create_time")
                                }
                                // create_time is in seconds; fall back to Facebook-style formatting on failure
                                post.display_time = try {
                                    val dateUtil = DateUtil()
                                    // The value is in seconds, so `1600000000` becomes
                                    // `1600000000000` milliseconds before formatting.
                                    dateUtil.getPrettyDateString(post.create_time.toLong() * 1000)
                                } catch (e: Exception) {
                                    // Reached only when `getPrettyDateString` throws. It parses
                                    // the same `create_time` again, so it can only succeed when
                                    // that value is numeric.
                                    val dateUtil = DateUtil()
                                    dateUtil.getPrettyFbTime(post.create_time.toLong().toString())
                                }
                                if (videoObj.has("item_id")) {
                                    post.id = videoObj.optString("item_id")
                                }
                                // `optInt` coerces numeric strings, so "12" gives 12. A value such
                                // as "12k" gives the default 0, so these counts read as 0 when the
                                // server sends a non-numeric value.
                                if (videoObj.has("likes")) {
                                    post.like_count = videoObj.optInt("likes")
                                }
                                if (videoObj.has("comments")) {
                                    post.comment_count = videoObj.optInt("comments")
                                }
                                if (videoObj.has("video_views")) {
                                    post.view_count = videoObj.optInt("video_views")
                                }
                                if (videoObj.has("shares")) {
                                    post.share_count = videoObj.optInt("shares")
                                }
                                tikTokPost.videos.add(post)
                            }
                        }
                    }
                }
            }
            // This second pass has to run after the first pass has finished. The page fields live
            // on `tikTokPost`, and each `Post` needs its own copy before it is wrapped.
            for (position in 0 until tikTokPost.videos.size) {
                val post = tikTokPost.videos.get(position)
                post.page_id = tikTokPost.page_id
                post.isCOMMENTAllowed = tikTokPost.isCOMMENTAllowed
                post.isSentimentEnabled = tikTokPost.isSentimentEnabled
                post.timezone = tikTokPost.timezone
                post.page_name = tikTokPost.page_name
                post.page_image = tikTokPost.page_image
                // `has_more` is never read from the JSON here, so every post gets `TikTokPost`'s
                // default value.
                post.has_more = tikTokPost.has_more
                // Every post from this parser is marked "MEDIA", whatever the video contains.
                post.POST_TYPE="MEDIA"
                // `post` is never null here, so the `let` chain always adds one TIKTOK `ViewModel`
                // per parsed video, keeping the input order.
                post.let { ViewModel(ViewModel.TIKTOK, PostModel(NetworkObject.TIKTOK, tikTokPost = it)) }?.let {
                    viewModels.add(
                        it
                    )
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed, and the caller gets an empty list or the list as far as
            // it got.
            e.printStackTrace()
        }
        return viewModels
    }

    /**
     * Parses a page of comments made of a top-level "cursor" and a "data" array of comment
     * objects. Cursor updates go to a `PostDetailPresenterImpl` or a `TiktokReplyPresenterImpl`;
     * any other presenter type is ignored. If the cursor is missing, either presenter is sent
     * `null`.
     */
    fun getTiktokComments(json: String?, presenter: Any? = null): TiktokComment {
        val tikTokComment = TiktokComment()
        try {
            // Logs the raw response, including any user text it contains.
            MLog.v("Tiktok Comments", "Tiktok Comments $json")
            if (json != null && json.isNotEmpty()) {
                val jsonObject = JSONObject(json)

                if (jsonObject.has("cursor")) {
                    tikTokComment.cursor = jsonObject.optString("cursor")

                    if (presenter != null) {
                        if (presenter is PostDetailPresenterImpl) {
                            presenter.updateCursor(tikTokComment.cursor)
                        } else if (presenter is TiktokReplyPresenterImpl) {
                            presenter.updateCursor(tikTokComment.cursor)
                        }
                    }
                } else {
                    if (presenter != null) {
                        if (presenter is PostDetailPresenterImpl) {
                            presenter.updateCursor(null)
                        } else if (presenter is TiktokReplyPresenterImpl) {
                            presenter.updateCursor(null)
                        }
                    }
                }

                if (jsonObject.has("data")) {
                    val array = jsonObject.optJSONArray("data")
                    if (array != null) {
                        for (position in 0 until array.length()) {
                            val data = TiktokCommentObj()
                            // `getJSONObject` throws if an element is not an object. The outer
                            // catch then returns the comments collected before that element.
                            val model = array.getJSONObject(position)


                            if (model.has("owner")) {
                                // Unlike the `opt*` calls in the video parser, the `get*` calls
                                // throw on a wrong type. A non-boolean "owner", for example, stops
                                // the loop, and only the earlier comments are kept.
                                data.owner = model.getBoolean("owner")
                            }
                            if (model.has("pinned")) {
                                data.pinned = model.getBoolean("pinned")
                            }
                            if (model.has("create_time")) {
                                data.create_time = model.getString("create_time")
                            }
                            if (model.has("comment_id")) {
                                data.comment_id = model.getString("comment_id")
                            }
                            if (model.has("liked")) {
                                data.liked = model.getBoolean("liked")
                            }
                            if (model.has("profile_image")) {
                                data.profile_image = model.getString("profile_image")
                            }
                            if (model.has("replies")) {
                                // `getInt` accepts a number or a numeric string: `5` and "5" both
                                // give 5, while "five" throws.
                                data.replies = model.getInt("replies")
                            }
                            if (model.has("user_id")) {
                                data.user_id = model.getString("user_id")
                            }
                            if (model.has("text")) {
                                data.text = model.getString("text")
                            }
                            if (model.has("video_id")) {
                                data.video_id = model.getString("video_id")
                            }
                            if (model.has("likes")) {
                                data.likes = model.getInt("likes")
                            }
                            if (model.has("username")) {
                                data.username = model.getString("username")
                            }
                            if (model.has("status")) {
                                data.status = model.getString("status")
                            }
                            // Comments are appended in array order. Keys that are absent leave
                            // `TiktokCommentObj`'s defaults in place.
                            tikTokComment.comments.add(data)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tikTokComment
    }
    /**
     * Parses a response carrying one comment as a "data" object plus top-level profile fields.
     * Unlike `getTiktokComments`, it sets `presenter.cursor` directly and only when a cursor is
     * present. A missing cursor leaves the presenter's value unchanged.
     */
    fun getTiktokComment(json: String?, presenter: PostDetailPresenterImpl? = null): TiktokComment {
        val tikTokComment = TiktokComment()
        try {
            MLog.v("Tiktok Comments", "Tiktok Comments $json")
            if (json != null && json.isNotEmpty()) {
                val jsonObject = JSONObject(json)
                // A missing "code" counts as success. Any non-zero code returns an empty
                // `TiktokComment` before the cursor is read.
                if (jsonObject.has("code")) {
                    if (jsonObject.optInt("code") != 0) {
                        return tikTokComment
                    }
                }
                if (jsonObject.has("cursor")) {
                    tikTokComment.cursor = jsonObject.optString("cursor")
                    presenter?.cursor = tikTokComment.cursor
                }
                if (jsonObject.has("profile_image")) {
                    tikTokComment.profile_image = jsonObject.getString("profile_image")
                }
                if (jsonObject.has("profile_name")) {
                    tikTokComment.profile_name = jsonObject.getString("profile_name")
                }
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONObject("data")
                    val model = TiktokCommentObj()
                    // The nested "data" object can carry its own code. A non-zero value returns
                    // early with the cursor and profile fields already set but no comment added.
                    if (data.has("code")) {
                        if (data.optInt("code") != 0) {
                            return tikTokComment
                        }
                    }
                    if (data != null) {
                        if (data.has("owner")) {
                            model.owner = data.getBoolean("owner")
                        }
                        if (data.has("pinned")) {
                            model.pinned = data.getBoolean("pinned")
                        }
                        if (data.has("create_time")) {
                            model.create_time = data.getString("create_time")
                        }
                        if (data.has("comment_id")) {
                            model.comment_id = data.getString("comment_id")
                        }
                        if (data.has("liked")) {
                            model.liked = data.getBoolean("liked")
                        }
                        if (data.has("profile_image")) {
                            model.profile_image = data.getString("profile_image")
                        }
                        if (data.has("replies")) {
                            model.replies = data.getInt("replies")
                        }
                        if (data.has("user_id")) {
                            model.user_id = data.getString("user_id")
                        }
                        if (data.has("text")) {
                            model.text = data.getString("text")
                        }
                        if (data.has("video_id")) {
                            model.video_id = data.getString("video_id")
                        }
                        if (data.has("likes")) {
                            model.likes = data.getInt("likes")
                        }
                        if (data.has("username")) {
                            model.username = data.getString("username")
                        }
                        if (data.has("status")) {
                            model.status = data.getString("status")
                        }
                        // These two lines overwrite the per-comment "profile_image" and "username"
                        // read above with the top-level profile values. If those top-level keys
                        // were missing, the comment gets `TiktokComment`'s defaults instead of its
                        // own values.
                        model.profile_image = tikTokComment.profile_image
                        model.username = tikTokComment.profile_name
                        tikTokComment.comments.add(model)
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed, so the caller cannot tell a parse failure from an empty
            // response.
            e.printStackTrace()
        }
        return tikTokComment
    }
}
