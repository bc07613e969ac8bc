/*
 * Turns Mastodon JSON response strings into Post objects: getPosts wraps them in a ViewModel list,
 * while getComments and getSingleComment collect them into a MastodonComment. Each of the three
 * parses every status with createPostData, runs it again over a reblog object when one is present,
 * then sets POST_TYPE from whether any media was collected. When the presenter argument is a
 * PublishedPostsPresenterImpl, each method passes a cursor to it before reading statuses: the next
 * max_id in getPosts and null in the comment methods. Exceptions, including the one from a null
 * input string, are caught and printed, so callers get what was built before the failure.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.MastodonPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodondetail.MastodonComment
import com.zoho.zohosocial.common.utils.parseHTML2Text
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object MastodonParser {
    /**
     * Reads data.cursor.next.max_id and the data.data array. ViewModels are only built after every
     * status has parsed, so an exception part way leaves the result empty: a non-object third
     * element yields zero models, not two.
     */
    fun getPosts(jsonData: String?, presenter: Any? = null):ArrayList<ViewModel?> {
        val models = ArrayList<ViewModel?>()
        try {
            val job = JSONObject(jsonData!!)
            val jData = job?.optJSONObject("data") ?: JSONObject()

            val mPost = MastodonPost()
            val jCursor = jData?.optJSONObject("cursor") ?: JSONObject()
            val jNext = jCursor?.optJSONObject("next") ?: JSONObject()
            // Without max_id the cursor keeps MastodonPost's default, and that default is what
            // updateCursor receives.
            if (jNext.has("max_id")) {
                mPost.cursor = jNext?.optString("max_id")
            }
            if(presenter is PublishedPostsPresenterImpl){
               presenter.updateCursor(mPost.cursor)
            }

            if (jData.has("data")) {
                val jPArray = jData?.optJSONArray("data") ?: JSONArray()
                for (index in 0 until jPArray.length()) {

                    val jobs = jPArray.get(index) as JSONObject
                    var post = Post()
                    post = createPostData(jobs, post)
                    // The id comes from the outer item and is set after its pass; createPostData
                    // never writes id, so a boosted post keeps the outer item's id.
                    post.id = jobs.optString("id")

                    // A boosted post carries the original status under "reblog"
                    if (jobs?.optString("reblog") != "null") {
                        val jReBlog = jobs?.optJSONObject("reblog") ?: JSONObject()
                        // Reusing the same Post overwrites its scalar fields with the reblogged
                        // status's values, while mentions and media are appended after those from
                        // the outer item.
                        post = createPostData(jReBlog, post)
                        post.isBoostedPost = true
                    } else {
                        post.isBoostedPost = false
                    }
                    // One or more attachments of any type gives MEDIA; none gives STATUS.
                    if (!post!!.media!!.isEmpty()) {
                        post.POST_TYPE = "MEDIA"
                    } else {
                        post.POST_TYPE = "STATUS"
                    }
                    mPost?.posts?.add(post)
                }
            }

            for (postViewModel in mPost.posts) {

                // Each Post becomes the Mastodon payload of a PostModel, which then goes into a
                // ViewModel tagged MASTODON.
                val data =
                    PostModel(NetworkObject.MASTODON, mastodonPost = postViewModel)
                models.add(
                    ViewModel(
                        ViewModel.MASTODON,
                        data
                    )
                )
            }

        } catch (e: Exception) {
            e?.printStackTrace()

        }
        return models
    }

    /**
     * Unlike getPosts, reads "data" as a top-level array and adds each comment as soon as it is
     * parsed, so an exception at the fourth item still returns the first three. The cursor is set
     * to null before parsing starts, even if parsing then fails.
     */
    fun getComments(jsonData: String?, presenter: Any? = null):MastodonComment{
        val mPost = MastodonComment()
        try {
            val job = JSONObject(jsonData!!)
            if(presenter is PublishedPostsPresenterImpl){
                presenter.updateCursor(null)
            }
            if (job.has("data")) {
                val jPArray = job?.optJSONArray("data") ?: JSONArray()
                for (index in 0 until jPArray.length()) {

                    val jobs = jPArray.get(index) as JSONObject
                    var post = Post()
                    post =  createPostData(jobs, post)
                    post.id = jobs.optString("id")

                    // Same reblog and POST_TYPE handling as in getPosts.
                    if (jobs?.optString("reblog") != "null") {
                        val jReBlog = jobs?.optJSONObject("reblog") ?: JSONObject()
                        post = createPostData(jReBlog, post)
                        post!!.isBoostedPost = true
                    } else {
                        post!!.isBoostedPost = false
                    }
                    if (!post!!.media!!.isEmpty()) {
                        post!!.POST_TYPE = "MEDIA"
                    } else {
                        post!!.POST_TYPE = "STATUS"
                    }
                    mPost!!.comments.add(post)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return mPost
    }

    /**
     * Same as getComments, except that "data" is an object and the statuses sit in its "response"
     * array; if "data" is an array instead, optJSONObject gives null and no comments are added.
     */
    fun getSingleComment(jsonData: String?, presenter: Any? = null):MastodonComment{
        val mPost = MastodonComment()
        try {
            val job = JSONObject(jsonData!!)
            if(presenter is PublishedPostsPresenterImpl){
                presenter.updateCursor(null)
            }
            if (job.has("data")) {
                val jData = job?.optJSONObject("data") ?: JSONObject()
                val jPArray = jData?.optJSONArray("response") ?: JSONArray()
                for (index in 0 until jPArray.length()) {

                    val jobs = jPArray.get(index) as JSONObject
                    var post = Post()
                    post =  createPostData(jobs, post)
                    post.id = jobs.optString("id")

                    if (jobs?.optString("reblog") != "null") {
                        val jReBlog = jobs?.optJSONObject("reblog") ?: JSONObject()
                        post = createPostData(jReBlog, post)
                        post!!.isBoostedPost = true
                    } else {
                        post!!.isBoostedPost = false
                    }
                    if (!post!!.media!!.isEmpty()) {
                        post!!.POST_TYPE = "MEDIA"
                    } else {
                        post!!.POST_TYPE = "STATUS"
                    }
                    mPost!!.comments.add(post)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return mPost
    }

    @Throws(JSONException::class)
    private fun createPostData(jObject: JSONObject, postData: Post):Post {
        var postData = postData
        postData.createdAt = jObject.optString("created_at")
        postData.content = jObject.optString("content")

        // HTML conversion is skipped for empty content, which stays an empty string.
        if(postData.content!!.length > 0)
            postData.content = postData.content!!.parseHTML2Text()


        postData.inReplyToId = jObject.optString("in_reply_to_id")
        postData.inReplyToAccountId = jObject.optString("in_reply_to_account_id")
        postData.postUrl = jObject.optString("url")


        val jMArray = jObject?.optJSONArray("mentions") ?: JSONArray()
        for (index in 0 until jMArray.length()) {
            val jOb = jMArray.get(index) as JSONObject
            val mentionData = Mention()
            mentionData.id = jOb.optString("id")
            mentionData.url = jOb.optString("url")
            mentionData.acct = jOb.optString("acct")
            mentionData.username = jOb.optString("username")
            // Appended, not replaced, so a second call on the same Post adds to the list.
            postData.mentions.add(mentionData)

        }

        val jMediaArray = jObject?.optJSONArray("media_attachments") ?: JSONArray()
        for (index in 0 until jMediaArray.length()) {
            val jOb = jMediaArray.get(index) as JSONObject
            var type = jOb.optString("type")
            val url = jOb.optString("url")
            val previewUrl = jOb.optString("preview_url")
            var mediaData:SocialMedia

            // "image" maps to EXTERNAL_URL, "video" to VIDEO with preview_url as thumbnail, and
            // any other value, such as "gifv" or an empty type, to VIDEO_GIF.
            if (type == "image") {
                mediaData = SocialMedia(src = url, TYPE = MediaTypes.EXTERNAL_URL)
            } else if (type == "video") {
                mediaData = SocialMedia(src = url, TYPE = MediaTypes.VIDEO, video_thumbnail = previewUrl)
            }
            else {
                mediaData = SocialMedia(src = url, TYPE = MediaTypes.VIDEO_GIF)
            }

            postData.media.add(mediaData)

        }

        postData.visibility = jObject.optString("visibility")
        // Counts are kept as strings, so a JSON number 12 is read as "12".
        postData.repliesCount = jObject.optString("replies_count")
        postData.reblogsCount = jObject.optString("reblogs_count")
        postData.favouritesCount = jObject.optString("favourites_count")

        // Empty when there is no application object; otherwise its name.
        postData.application = jObject?.optJSONObject("application")?.let {

            it.optString("name")
        } ?: ""

        postData.favourited = jObject.optBoolean("favourited")
        postData.reblogged = jObject.optBoolean("reblogged")
        postData.muted = jObject.optBoolean("muted")

        // A missing card becomes an empty object, so all five card fields end up as empty strings
        // rather than null.
        val jCard = jObject?.optJSONObject("card") ?: JSONObject()
        postData.cardTitle = jCard.optString("title")
        postData.cardDescription = jCard.optString("description")
        postData.cardImage = jCard.optString("image")
        postData.cardURL = jCard.optString("url")
        postData.cardType = jCard.optString("type")

        // Author fields come from the account object, with the same empty-string fallback.
        val accountObj = jObject?.optJSONObject("account") ?: JSONObject()
        postData.username = accountObj.optString("username")
        postData.displayName = accountObj.optString("display_name")
        postData.avatarUrl = accountObj.optString("avatar")
        postData.accountUrl = accountObj.optString("url")
        postData.accountId = accountObj.optString("id")


        return postData
    }
}
