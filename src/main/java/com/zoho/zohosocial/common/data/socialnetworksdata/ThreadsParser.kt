/*
 * Converts a Threads posts JSON response into ViewModel rows for the published posts feed.
 * getPosts reads the paging cursor and hands it to a PublishedPostsPresenterImpl if one is passed.
 * It then builds one Post per entry of the nested data array, attaches media by post type, and
 * wraps each Post in a THREADS ViewModel. Any exception during parsing is printed and yields an
 * empty list.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.ThreadPostType
import com.zoho.zohosocial.common.data.socialnetworksdata.model.threads.ThreadsPost
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import org.json.JSONArray
import org.json.JSONObject

object ThreadsParser {

    /**
     * The JSON is read as an object whose data object holds paging.cursors.after and a data array
     * of posts; the presenter argument is used only when it is a PublishedPostsPresenterImpl.
     */
    fun getPosts(jsonData: String?, presenter: Any? = null): ArrayList<ViewModel> {
        val dataList = arrayListOf<ViewModel>()
        try {
            val response = ThreadsPost()
            // A null jsonData throws here, and the catch below turns that into an empty result
            // list.
            val jsonObj = JSONObject(jsonData!!)
            val dataObject = jsonObj.optJSONObject("data") ?: JSONObject()
            val paging = dataObject.optJSONObject("paging") ?: JSONObject()
            val cursor = paging.optJSONObject("cursors") ?: JSONObject()
            if (cursor.has("after")) {
                response.cursor = cursor.optString("after")
            }
            // The cursor is pushed before any post is parsed; without an after key this passes
            // whatever cursor ThreadsPost starts with.
            if(presenter is PublishedPostsPresenterImpl) {
                presenter.updateCursor(response.cursor)
            }
            if (dataObject.has("data")) {
                val postList = dataObject.optJSONArray("data") ?: JSONArray()
                for (i in 0 until postList.length()) {
                    // A non-object element in the array fails this cast and stops parsing of the
                    // whole response.
                    val postObj: JSONObject = postList[i] as JSONObject
                    val post = Post()
                    post.id = postObj.optString("id")
                    val mediaTypeName = postObj.optString("media_type")
                    // A media_type with no matching ThreadPostType falls back to UNKNOWN, which
                    // gets no media below.
                    post.POST_TYPE = ThreadPostType.values().firstOrNull { type ->
                        type.type == mediaTypeName
                    } ?: ThreadPostType.UNKNOWN
                    // optString yields an empty string for absent keys, so missing fields become
                    // empty rather than null.
                    post.post_content = postObj.optString("text")
                    post.permalink = postObj.optString("permalink")
                    post.media_url = postObj.optString("media_url")
                    post.thumbnail_url = postObj.optString("thumbnail_url")
                    post.username = postObj.optString("username")
                    post.timestamp = postObj.optString("timestamp")
                    post.displayTime = DateUtil().getPrettyFbTime(post.timestamp)
                    post.is_quote_post = postObj.optBoolean("is_quote_post")
                    // Only IMAGE, CAROUSEL_ALBUM and VIDEO add media; every other type adds
                    // nothing to the post's media.
                    when (post.POST_TYPE) {
                        ThreadPostType.IMAGE -> {
                            post.media.add(
                                SocialMedia(
                                    post.media_url,
                                    TYPE = MediaTypes.EXTERNAL_URL
                                )
                            )
                        }

                        // Each child in children.data becomes one media item, and children whose
                        // media_type is neither IMAGE nor VIDEO are skipped. A missing children
                        // object leaves the post with no carousel media.
                        ThreadPostType.CAROUSEL_ALBUM -> {
                            val children = postObj.optJSONObject("children") ?: JSONObject()
                            val data = children.optJSONArray("data") ?: JSONArray()
                            for (i in 0 until data.length()) {
                                val child = data.optJSONObject(i) ?: JSONObject()
                                val mediaType = child.optString("media_type")
                                val id = child.optString("id")
                                val media_url = child.optString("media_url")
                                val thumbnail_url = postObj.optString("thumbnail_url")
                                if (mediaType == "IMAGE") {
                                    post.media.add(
                                        SocialMedia(
                                            media_url,
                                            TYPE = MediaTypes.EXTERNAL_URL
                                        )
                                    )
                                } else if (mediaType == "VIDEO") {
                                    post.media.add(
                                        SocialMedia(
                                            media_url,
                                            TYPE = MediaTypes.VIDEO,
                                            video_thumbnail = thumbnail_url
                                        )
                                    )
                                }
                            }
                        }

                        // Videos pass the post's thumbnail_url as video_thumbnail along with the
                        // video URL.
                        ThreadPostType.VIDEO -> {
                            post.media.add(
                                SocialMedia(
                                    post.media_url,
                                    TYPE = MediaTypes.VIDEO,
                                    video_thumbnail = post.thumbnail_url
                                )
                            )
                        }

                        else -> {}

                    }
                    response.posts.add(post)
                }
            }
            // The ViewModel list is filled only after every post has parsed, so an exception
            // anywhere in the loop returns an empty list rather than a partial one.
            response.posts.forEach {
                dataList.add(
                    ViewModel(
                        ViewModel.THREADS,
                        PostModel(network = NetworkObject.THREADS, threadsPost = it)
                    )
                )
            }
            return dataList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataList
    }
}
