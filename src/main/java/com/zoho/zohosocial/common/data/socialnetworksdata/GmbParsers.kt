/*
 * Turns JSON response strings into display rows for posts, a single post, monitored reviews,
 * questions and their answers. Each parser reads the string with org.json and copies a field only
 * when its key is present, so absent keys leave the model defaults in place. The results are
 * wrapped as ViewModel rows tagged with a view type constant and
 * NetworkObject.GOOGLE_MY_BUSINESS_PAGE, or, for the answer detail parser, collected in a
 * GmbAnswer holder. Paging tokens are pushed into whichever presenter the caller passes, picked by
 * its runtime type, so that presenter's next request can continue from them; a null or
 * unrecognised presenter skips that step. The question parser calls the array-based getGmbAnswers
 * and checks answer authors against the brand's configured channels.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbMonitorPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.GmbQuestion
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.MonitorPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswer
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.monitor.presenter.handler.MonitorHandlerPresenterImpl
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorsave.presenter.MonitorSavePresenterImpl
import com.zoho.zohosocial.posts.hashtag.presenter.HashtagPostsPresenterImpl
import com.zoho.zohosocial.posts.postdetail.presenter.PostDetailPresenterImpl

import org.json.JSONArray
import org.json.JSONObject

/**
 * This Singleton object is used to parse all types of Gmb related data like Posts,Replies,Questions,Answers,Etc
 */
object GmbParsers {
    /**
     * Parses one page of posts in two passes over data: first it builds a map of insight counts
     * keyed by post id from data.insights.result, then it reads data.posts for the next-page
     * cursor, the page identity and the localPosts array, joining each post to its counts. It
     * returns one ViewModel.GMB row per post in response order. For a null or empty string, or
     * when data is absent, the list is empty and the presenter's cursor is left unchanged. If
     * parsing throws partway, the catch block logs the error and the list is still empty, because
     * rows are only wrapped after parsing finishes.
     */
    fun getGmbPosts(jsonData: String?, presenter: Any? = null): ArrayList<ViewModel> {
        val viewModels = arrayListOf<ViewModel>()
        try {
            // Used only as a holding container: handle_name supplies the fallback user name and
            // posts collects the parsed items before they are wrapped.
            val gmbPost = GmbPost()
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONObject("data")
                    // Filled before the posts loop so each post can look up its counts by id;
                    // counts are only found when insights and posts come in the same response.
                    val insights = mutableMapOf<String, GMBInsight>()
                    if (data.has("insights")) {
                        val objInsights = data.optJSONObject("insights")
                        val result = objInsights.optJSONArray("result")
                        // If insights has no result array, optJSONArray returns null and this call
                        // throws; the catch block then returns an empty list for the whole page.
                        val size = result.length()
                        for (i in 0 until size) {
                            // Each element must be a JSON object; any other element throws
                            // ClassCastException, which the generic Exception catch also handles.
                            val insightObject = result.get(i) as JSONObject
                            val insight = GMBInsight()
                            if (insightObject.has("search"))
                                insight.search = insightObject.optInt("search")
                            if (insightObject.has("click"))
                                insight.click = insightObject.optInt("click")
                            // An entry without post_id gets an empty key and is dropped by the
                            // next check. Example: {"post_id":"987","search":40,"click":3} stores
                            // insights["987"] = GMBInsight(40, 3).
                            val postId = if (insightObject.has("post_id"))
                                insightObject.optString("post_id")
                            else
                                ""
                            if (postId.isNotEmpty()) {
                                insights[postId] = insight
                            }
                        }
                    }
                    if (data.has("posts")) {
                        val posts = data.optJSONObject("posts")
                        // Cursor keys are tried in a fixed order: nextPageToken, then cursor, then
                        // paging. Only the first one found is used, and when none is present every
                        // recognised presenter is given null to mark the last page. Three
                        // presenter types take the value through updateCursor, while
                        // HashtagPostsPresenterImpl has its cursor field assigned directly.
                        if (posts.has("nextPageToken")) {
                            if (presenter is PublishedPostsPresenterImpl) {
                                presenter.updateCursor(posts.optString("nextPageToken"))
                            } else if (presenter is MonitorHandlerPresenterImpl) {
                                presenter.updateCursor(posts.optString("nextPageToken"))
                            } else if (presenter is MonitorSavePresenterImpl) {
                                presenter.updateCursor(posts.optString("nextPageToken"))
                            } else if (presenter is HashtagPostsPresenterImpl) {
                                // For the hashtag presenter the token is stored on
                                // gmbPost.cursorString first and then copied to presenter.cursor,
                                // so both hold the same value.
                                gmbPost.cursorString = posts.optString("nextPageToken")
                                presenter.cursor = gmbPost.cursorString
                            }
                        } else if (posts.has("cursor")) {
                            if (presenter is PublishedPostsPresenterImpl) {
                                presenter.updateCursor(posts.optString("cursor"))
                            } else if (presenter is MonitorHandlerPresenterImpl) {
                                presenter.updateCursor(posts.optString("cursor"))
                            } else if (presenter is MonitorSavePresenterImpl) {
                                presenter.updateCursor(posts.optString("cursor"))
                            } else if (presenter is HashtagPostsPresenterImpl) {
                                gmbPost.cursorString = posts.optString("cursor")
                                presenter.cursor = gmbPost.cursorString
                            }
                        } else if (posts.has("paging")) {
                            if (presenter is PublishedPostsPresenterImpl) {
                                presenter.updateCursor(posts.optString("paging"))
                            } else if (presenter is MonitorHandlerPresenterImpl) {
                                presenter.updateCursor(posts.optString("paging"))
                            } else if (presenter is MonitorSavePresenterImpl) {
                                presenter.updateCursor(posts.optString("paging"))
                            } else if (presenter is HashtagPostsPresenterImpl) {
                                gmbPost.cursorString = posts.optString("paging")
                                presenter.cursor = gmbPost.cursorString
                            }
                        } else {
                            // No paging key at all means there is no further page, so each
                            // presenter type is cleared in its own way: updateCursor(null) or
                            // cursor = null.
                            if (presenter is PublishedPostsPresenterImpl) {
                                presenter.updateCursor(null)
                            } else if (presenter is MonitorHandlerPresenterImpl) {
                                presenter.updateCursor(null)
                            } else if (presenter is MonitorSavePresenterImpl) {
                                presenter.updateCursor(null)
                            } else if (presenter is HashtagPostsPresenterImpl) {
                                presenter.cursor = null
                            }
                        }

                        // Page fields are read before the localPosts loop because handle_name is
                        // used as the fallback user name for every post below.
                        if (posts.has("page_id"))
                            gmbPost.handle_id = posts.optString("page_id")

                        if (posts.has("page_image"))
                            gmbPost.handle_image = posts.optString("page_image")

                        if (posts.has("page_name")) {
                            gmbPost.handle_name = posts.optString("page_name")
                        }

                        if (posts.has("localPosts")) {
                            val postsArray = posts.optJSONArray("localPosts")
                            val size = postsArray.length()
                            // Each localPosts entry becomes one Post; entries are read in array
                            // order and keep that order in the result.
                            for (i in 0 until size) {
                                val post = Post()
                                val postObject = postsArray.get(i) as JSONObject
                                if (postObject.has("createTime"))
                                    post.time = postObject.optString("createTime")
                                if (postObject.has("name"))
                                    post.name = postObject.optString("name")
                                // The post id is the last path segment of name. Example:
                                // "accounts/1/locations/2/localPosts/987" gives "987", the same
                                // key that was used for the insights map above.
                                post.id = post.name.split("/").run {
                                    if (this.isEmpty()) {
                                        ""
                                    } else {
                                        this[this.size - 1]
                                    }
                                }
                                if (postObject.has("searchUrl"))
                                    post.searchUrl = postObject.optString("searchUrl")
                                if (postObject.has("summary"))
                                    post.summary = postObject.optString("summary")
                                // Only actionType and url are taken from callToAction; any other
                                // keys in that object are ignored.
                                if (postObject.has("callToAction")) {
                                    val callToAction = postObject.optJSONObject("callToAction")
                                    if (callToAction.has("actionType"))
                                        post.actionType = callToAction.optString("actionType")
                                    if (callToAction.has("url"))
                                        post.actionUrl = callToAction.optString("url")
                                }
                                if (postObject.has("media")) {
                                    val mediaArray = postObject.optJSONArray("media")
                                    val mediaCount = mediaArray.length()
                                    // Only media entries that carry googleUrl become SocialMedia
                                    // items, all typed EXTERNAL_URL; entries without that key are
                                    // skipped without error.
                                    for (j in 0 until mediaCount) {
                                        val mediaObject = mediaArray.get(j) as JSONObject
                                        if (mediaObject.has("googleUrl")) {
                                            post.media.add(
                                                SocialMedia(
                                                    src = mediaObject.optString("googleUrl"),
                                                    TYPE = MediaTypes.EXTERNAL_URL
                                                )
                                            )
                                        }
                                    }
                                }
                                // A post with no userName of its own is shown under the page_name
                                // read above.
                                if (post.userName.isEmpty())
                                    post.userName = gmbPost.handle_name
                                // POST_TYPE becomes "MEDIA" only when at least one googleUrl item
                                // was added; otherwise it keeps the Post default.
                                if (post.media.isNotEmpty())
                                    post.POST_TYPE = "MEDIA"
                                // A post with no matching insight shows 0 for both counts. The
                                // search value maps to viewsCount and click maps to clicksCount;
                                // with the example above, post "987" gets 40 views and 3 clicks.
                                val insight = insights[post.id]
                                post.viewsCount = insight?.search ?:  0
                                post.clicksCount = insight?.click ?: 0
                                gmbPost.posts.add(post)
                            }
                        }

                    }

                }

            }

            // Wrapping happens only after all parsing succeeds, so any exception above leaves this
            // list empty.
            for (post in gmbPost.posts) {
                viewModels.add(
                    ViewModel(
                        ViewModel.GMB, PostModel(
                            network = NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            gmbPost = post
                        )
                    )
                )
            }
            // Logs the row count at error level under the tag "SIZE" on every successful parse.
            MLog.e("SIZE", viewModels.size.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MLog.e("PARSER ERROR", e.toString())
        }
        return viewModels
    }

    /**
     * Parses a response whose data object is itself a single post, not wrapped in
     * posts/localPosts. Post fields are read the same way as in getGmbPosts, but there is no
     * cursor handling and no insight lookup, so viewsCount and clicksCount keep the Post defaults.
     * It returns at most one ViewModel.GMB row; a null or empty string, or a missing data key,
     * gives an empty list.
     */
    fun getSingleGmbPost(jsonData: String?): ArrayList<ViewModel> {
        val viewModels = arrayListOf<ViewModel>()
        try {
            val gmbPost = GmbPost()
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONObject("data")
                    val post = Post()

                    if (data.has("createTime"))
                        post.time = data.optString("createTime")
                    if (data.has("name"))
                        post.name = data.optString("name")
                    // As in getGmbPosts, the id is the last "/" segment of name.
                    post.id = post.name.split("/").run {
                        if (this.isEmpty()) {
                            ""
                        } else {
                            this[size - 1]
                        }
                    }
                    if (data.has("searchUrl"))
                        post.searchUrl = data.optString("searchUrl")
                    if (data.has("summary"))
                        post.summary = data.optString("summary")
                    if (data.has("callToAction")) {
                        val callToAction = data.optJSONObject("callToAction")
                        if (callToAction.has("actionType"))
                            post.actionType = callToAction.optString("actionType")
                        if (callToAction.has("url"))
                            post.actionUrl = callToAction.optString("url")
                    }
                    // Only media entries with googleUrl are kept, each typed EXTERNAL_URL.
                    if (data.has("media")) {
                        val mediaArray = data.optJSONArray("media")
                        val mediaCount = mediaArray.length()
                        for (j in 0 until mediaCount) {
                            val mediaObject = mediaArray.get(j) as JSONObject
                            if (mediaObject.has("googleUrl")) {
                                post.media.add(
                                    SocialMedia(
                                        src = mediaObject.optString("googleUrl"),
                                        TYPE = MediaTypes.EXTERNAL_URL
                                    )
                                )
                            }
                        }
                    }
                    if (post.userName.isEmpty())
                        post.userName = gmbPost.handle_name
                    // As in the list parser, a post with at least one media item is marked
                    // "MEDIA".
                    if (post.media.isNotEmpty())
                        post.POST_TYPE = "MEDIA"
                    gmbPost.posts.add(post)
                }
            }

            for (post in gmbPost.posts) {
                viewModels.add(
                    ViewModel(
                        ViewModel.GMB, PostModel(
                            network = NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            gmbPost = post
                        )
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MLog.e("PARSER ERROR", e.toString())
        }
        return viewModels
    }

    /**
     * Parses a page of reviews from data.reviews into MonitorPost items. The cursor is resolved
     * twice: first from a top-level cursor or paging key, then again from data.nextPageToken
     * whenever data is present, so the second pass decides the final value. Each review becomes a
     * GMB_MONITOR row, or a GMB_MONITOR_WITH_REPLY row when it has a reply time. A null or empty
     * string gives an empty list, and an exception while parsing is logged and also gives an empty
     * list.
     */
    fun getMonitorGmbPosts(jsonData: String?, presenter: Any? = null): ArrayList<ViewModel> {
        val viewModels = arrayListOf<ViewModel>()
        try {
            val gmbPost = GmbMonitorPost()
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)
                // The top-level cursor is preferred over paging, and each branch stores the value
                // in gmbPost.cursorString before passing it on.
                if (jsonObject.has("cursor")) {
                    if (presenter is PublishedPostsPresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("cursor")
                        presenter.updateCursor(gmbPost.cursor)
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("cursor")
                        presenter.updateCursor(gmbPost.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("cursor")
                        presenter.updateCursor(gmbPost.cursorString)
                    } else if (presenter is HashtagPostsPresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("cursor")
                        presenter.cursor = gmbPost.cursorString
                    }
                } else if (jsonObject.has("paging")) {
                    if (presenter is PublishedPostsPresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("paging")
                        presenter.updateCursor(gmbPost.cursor)
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("paging")
                        presenter.updateCursor(gmbPost.cursorString)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("paging")
                        presenter.updateCursor(gmbPost.cursorString)
                    } else if (presenter is HashtagPostsPresenterImpl) {
                        gmbPost.cursorString = jsonObject.optString("paging")
                        presenter.cursor = gmbPost.cursorString
                    }
                } else {
                    // With neither top-level key present, every recognised presenter is reset to
                    // null; the data check below may still set a token.
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is HashtagPostsPresenterImpl) {
                        presenter.cursor = null
                    }
                }
                // Read before the reviews loop because every review copies this value into
                // replyProfileName.
                if (jsonObject.has("profilename")) {
                    gmbPost.profileName = jsonObject.optString("profilename")
                }
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONObject("data")
                    // Because this runs after the top-level check, it overrides it whenever data
                    // exists. Example: a response with top-level "cursor":"abc" and a data object
                    // without nextPageToken ends with the presenter's cursor set to null.
                    if (data.has("nextPageToken")) {
                        if (presenter is PublishedPostsPresenterImpl) {
                            gmbPost.cursorString = data.optString("nextPageToken")
                            presenter.updateCursor(gmbPost.cursor)
                        } else if (presenter is MonitorHandlerPresenterImpl) {
                            gmbPost.cursorString = data.optString("nextPageToken")
                            presenter.updateCursor(gmbPost.cursorString)
                        } else if (presenter is MonitorSavePresenterImpl) {
                            gmbPost.cursorString = data.optString("nextPageToken")
                            presenter.updateCursor(gmbPost.cursorString)
                        } else if (presenter is HashtagPostsPresenterImpl) {
                            gmbPost.cursorString = data.optString("nextPageToken")
                            presenter.cursor = gmbPost.cursorString
                        }
                    } else {
                        if (presenter is PublishedPostsPresenterImpl) {
                            presenter.updateCursor(null)
                        } else if (presenter is MonitorHandlerPresenterImpl) {
                            presenter.updateCursor(null)
                        } else if (presenter is MonitorSavePresenterImpl) {
                            presenter.updateCursor(null)
                        } else if (presenter is HashtagPostsPresenterImpl) {
                            presenter.cursor = null
                        }
                    }
                    // Reviews are read in array order, and each one becomes one MonitorPost in the
                    // result.
                    if (data.has("reviews")) {
                        val reviewsArray = data.optJSONArray("reviews")
                        val size = reviewsArray.length()
                        for (i in 0 until size) {
                            val post = MonitorPost()
                            val reviewObject = reviewsArray.get(i) as JSONObject
                            if (reviewObject.has("createTime"))
                                post.time = reviewObject.optString("createTime")
                            if (reviewObject.has("name"))
                                post.name = reviewObject.optString("name")
                            // This name-derived id is only provisional: reviewId, when present,
                            // replaces it a few lines below.
                            post.id = post.name.split("/").run {
                                if (this.isEmpty()) {
                                    ""
                                } else {
                                    this[this.size - 1]
                                }
                            }
                            if (reviewObject.has("comment"))
                                post.comment = reviewObject.optString("comment")
                            if (reviewObject.has("starRating")) {
                                val rating = reviewObject.optString("starRating")
                                // The word rating is turned into a number: "ONE" to "FIVE" give 1
                                // to 5, and any other string gives 0. When starRating is absent
                                // the rating keeps the MonitorPost default.
                                post.rating = when (rating) {
                                    "ONE" -> {
                                        1
                                    }
                                    "TWO" -> {
                                        2
                                    }
                                    "THREE" -> {
                                        3
                                    }
                                    "FOUR" -> {
                                        4
                                    }
                                    "FIVE" -> {
                                        5
                                    }
                                    else -> {
                                        0
                                    }
                                }
                            }
                            // A reviewId takes precedence over the last segment of name as the
                            // review's id.
                            if (reviewObject.has("reviewId"))
                                post.id = reviewObject.optString("reviewId")
                            if (reviewObject.has("reviewer")) {
                                val reviewer = reviewObject.optJSONObject("reviewer")
                                if (reviewer.has("displayName"))
                                    post.reviewerName = reviewer.optString("displayName")
                                if (reviewer.has("profilePhotoUri"))
                                    post.reviewerImage = reviewer.optString("profilePhotoUri")
                                // profilePhotoUrl is only a fallback, used when profilePhotoUri is
                                // missing or empty.
                                if (post.reviewerImage.isEmpty() && reviewer.has("profilePhotoUrl"))
                                    post.reviewerImage = reviewer.optString("profilePhotoUrl")
                            }
                            // The reply's comment and updateTime are stored separately; only
                            // replyTime decides the row type below.
                            if (reviewObject.has("reviewReply")) {
                                val reviewReply = reviewObject.optJSONObject("reviewReply")
                                if (reviewReply.has("comment"))
                                    post.reply = reviewReply.optString("comment")
                                if (reviewReply.has("updateTime"))
                                    post.replyTime = reviewReply.optString("updateTime")
                            }
                            // Every review, replied or not, gets the profilename from the top of
                            // the response as the name to show for a reply.
                            post.replyProfileName = gmbPost.profileName
                            gmbPost.posts.add(post)
                        }
                    }
                }

            }

            for (post in gmbPost.posts) {
                // The row type depends only on replyTime. Example: a reviewReply with a comment
                // but no updateTime leaves replyTime empty, so that review is shown as a plain
                // GMB_MONITOR row.
                if (post.replyTime.isEmpty()) {
                    viewModels.add(
                        ViewModel(
                            ViewModel.GMB_MONITOR, PostModel(
                                network = NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                                gmbMonitorPost = post
                            )
                        )
                    )
                } else {
                    viewModels.add(
                        ViewModel(
                            ViewModel.GMB_MONITOR_WITH_REPLY, PostModel(
                                network = NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                                gmbMonitorPost = post
                            )
                        )
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MLog.e("PARSER ERROR", e.toString())
        }
        return viewModels
    }

    /**
     * Parses a page of questions from a data array into GmbQuestion rows of type
     * GMB_MONITOR_QUESTION. The cursor comes from a top-level cursor key, then paging, or is reset
     * to null. The brand's configured channels are used to mark a question as answered when one of
     * its top answers was written under one of the brand's own profile names.
     */
    fun getMonitorGmbQuestions(
        jsonData: String?, presenter: Any? = null, brand: RBrand
    ): ArrayList<ViewModel> {
        val viewModels = arrayListOf<ViewModel>()
        // Read before the try block, so a failure here is not caught by this method's handler.
        val configuredChannels = brand.configured_channels
        try {
            val gmbQuestions = arrayListOf<GmbQuestion>()
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)
                // Same priority as in the review parser: cursor first, then paging, otherwise
                // null; the hashtag presenter gets its field assigned directly.
                if (jsonObject.has("cursor")) {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("cursor"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("cursor"))
                    } else if (presenter is MonitorSavePresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("cursor"))
                    } else if (presenter is HashtagPostsPresenterImpl) {
                        presenter.cursor = jsonObject.optString("cursor")
                    }
                } else if (jsonObject.has("paging")) {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("paging"))
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("paging"))
                    } else if (presenter is MonitorSavePresenterImpl) {
                        presenter.updateCursor(jsonObject.optString("paging"))
                    } else if (presenter is HashtagPostsPresenterImpl) {
                        presenter.cursor = jsonObject.optString("paging")
                    }
                } else {
                    if (presenter is PublishedPostsPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorHandlerPresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is MonitorSavePresenterImpl) {
                        presenter.updateCursor(null)
                    } else if (presenter is HashtagPostsPresenterImpl) {
                        presenter.cursor = null
                    }
                }
                // Here data must be an array of question objects; an object or other value makes
                // optJSONArray return null, and the call below throws into the catch block, giving
                // an empty list.
                if (jsonObject.has("data")) {
                    val data = jsonObject.optJSONArray("data")
                    val size = data.length()
                    for (i in 0 until size) {
                        val gmbQuestion = GmbQuestion()
                        val obj = data.get(i) as JSONObject
                        // A question without an author object is skipped entirely, even when it
                        // has text.
                        if (obj.has("author")) {
                            val author = obj.optJSONObject("author")
                            var type = ""
                            if (author.has("displayName")) gmbQuestion.name = author.optString("displayName")
                            if (author.has("profilePhotoUri")) gmbQuestion.picture = author.optString("profilePhotoUri")
                            if (author.has("type")) type = author.optString("type")
                            if (gmbQuestion.picture.isEmpty() && author.has("profilePhotoUrl")) gmbQuestion.picture = author.optString("profilePhotoUrl")
                            if (obj.has("createTime")) {
                                gmbQuestion.time = obj.optString("createTime")
                                // time keeps the raw createTime string, while displayTime holds
                                // the version formatted by DateUtil.getPrettyGpTime.
                                gmbQuestion.displayTime = DateUtil().getPrettyGpTime(obj.optString("createTime"))
                            }
                            if (obj.has("name")) gmbQuestion.id = obj.optString("name")
                            if (obj.has("text")) gmbQuestion.text = obj.optString("text")
                            if (obj.has("totalAnswerCount")) gmbQuestion.answersCount = obj.optInt("totalAnswerCount")
                            if (obj.has("upvoteCount")) gmbQuestion.upvoteCount = obj.optInt("upvoteCount")
                            if (gmbQuestion.picture.contains("http").not()) gmbQuestion.picture = "https://${gmbQuestion.picture}"
                            gmbQuestion.picture = gmbQuestion.picture.replace(oldValue = "https:////", newValue = "https://", ignoreCase = true)
                            gmbQuestion.picture = gmbQuestion.picture.replace(oldValue = "http://", newValue = "https://", ignoreCase = true)

                            // The full name is cut down to its last segment, and this short id is
                            // passed to the answers below as their postId.
                            gmbQuestion.id = gmbQuestion.id.split("/").run {
                                if (this.isEmpty()) "" else this[this.size - 1]
                            }
                            // isAnswered becomes true when any top answer's author name equals,
                            // ignoring case, the profile_name of a configured
                            // GOOGLE_MY_BUSINESS_PAGE channel. Example: an answer by "Acme Store"
                            // matches a channel named "acme store". A question without topAnswers
                            // keeps the GmbQuestion default.
                            if (obj.has("topAnswers")) {
                                val answers = obj.optJSONArray("topAnswers")
                                val gmbAnswers = getGmbAnswers(answers, gmbQuestion.id)
                                var isMyReply = false
                                for (answer in gmbAnswers) {
                                    configuredChannels.forEach { channel ->
                                        if (channel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && answer.name.equals(
                                                channel.profile_name,
                                                true
                                            )
                                        ) {
                                            isMyReply = true
                                        }
                                    }
                                }
                                gmbQuestion.isAnswered = isMyReply
                            }
                            // The author type sets the badges: "MERCHANT" marks the owner and
                            // "LOCAL_GUIDE" marks a local guide. A missing type leaves both false.
                            gmbQuestion.isOwner = (type == "MERCHANT")
                            gmbQuestion.isLocalGuide = (type == "LOCAL_GUIDE")
                            gmbQuestions.add(gmbQuestion)
                        }
                    }
                }


            }
            // Rows are built only after every question is parsed, so an exception above returns an
            // empty list.
            for (gmbQuestion in gmbQuestions) {
                viewModels.add(
                    ViewModel(
                        ViewModel.GMB_MONITOR_QUESTION, PostModel(
                            network = NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                            gmbQuestion = gmbQuestion
                        )
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MLog.e("PARSER ERROR", e.toString())
        }
        return viewModels
    }

    /**
     * Parses an array of answer objects into GmbAnswers, each tagged with postId so it can be
     * linked to its question. Items are added one by one inside the try block, so an exception
     * returns the answers parsed before it. This version does not compute isMyReply or
     * isLocalGuide; callers such as getMonitorGmbQuestions do their own owner matching.
     */
    fun getGmbAnswers(answersArray: JSONArray, postId: String): ArrayList<GmbAnswers> {
        val gmbAnswers = arrayListOf<GmbAnswers>()
        try {
            val size = answersArray.length()
            for (i in 0 until size) {
                val gmbAnswer = GmbAnswers()
                val obj = answersArray.get(i) as JSONObject
                // As with questions, an answer without an author object is skipped.
                if (obj.has("author")) {
                    val author = obj.optJSONObject("author")
                    var type = ""
                    if (author.has("displayName")) gmbAnswer.name = author.optString("displayName")
                    if (author.has("profilePhotoUri")) gmbAnswer.picture = author.optString("profilePhotoUri")
                    if (author.has("type")) type = author.optString("type")
                    // profilePhotoUrl is used only when profilePhotoUri did not give a picture.
                    if (gmbAnswer.picture.isEmpty() && author.has("profilePhotoUrl")) gmbAnswer.picture = author.optString("profilePhotoUrl")
                    // Unlike GmbQuestion, which keeps both the raw and the formatted time, answers
                    // store only the formatted string from getPrettyGpTime.
                    if (obj.has("createTime")) gmbAnswer.time = DateUtil().getPrettyGpTime(obj.optString("createTime"))
                    if (obj.has("name")) gmbAnswer.id = obj.optString("name")
                    if (obj.has("text")) gmbAnswer.text = obj.optString("text")
                    if (obj.has("totalAnswerCount")) gmbAnswer.answersCount = obj.optInt("totalAnswerCount")
                    if (obj.has("upvoteCount")) gmbAnswer.upvoteCount = obj.optInt("upvoteCount")
                    if (gmbAnswer.picture.contains("http").not()) gmbAnswer.picture = "https://${gmbAnswer.picture}"
                    gmbAnswer.picture = gmbAnswer.picture.replace(oldValue = "https:////", newValue = "https://", ignoreCase = true)
                    gmbAnswer.picture = gmbAnswer.picture.replace(oldValue = "http://", newValue = "https://", ignoreCase = true)

                    gmbAnswer.id = gmbAnswer.id.split("/").run {
                        if (this.isEmpty()) "" else this[this.size - 1]
                    }
                    // isOwner is only ever set to true, so an answer from any other author type
                    // keeps the GmbAnswers default.
                    if (type == "MERCHANT") gmbAnswer.isOwner = true
                    gmbAnswer.postId = postId
                    gmbAnswers.add(gmbAnswer)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MLog.e("PARSER ERROR", e.toString())
        }
        return gmbAnswers
    }

    /**
     * Parses the answers for one question on the detail screen and returns them in a GmbAnswer
     * holder. Data may be an array of answer objects, which are parsed like top answers with
     * isMyReply worked out per answer, or an object with a result entry, which is read as one
     * answer using a different set of keys. A null presenter is allowed: the safe calls then skip
     * cursor handling. A null or empty string returns an empty holder.
     */
    fun getGmbAnswers(
        jsonData: String?, presenter: PostDetailPresenterImpl?, brand: RBrand, postId: String
    ): GmbAnswer {
        val gmbAnswer = GmbAnswer()
        val configuredChannels = brand.configured_channels
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val jsonObject = JSONObject(jsonData)

                // A cursor key goes to updateCursor; without one the presenter's cursor is set to
                // null, which marks the last page.
                if (jsonObject.has("cursor")) {
                    presenter?.updateCursor(jsonObject.optString("cursor"))
                } else {
                    presenter?.cursor = null
                }

                if (jsonObject.has("data")) {
                    // opt returns the raw value, so its runtime type picks the parsing branch; a
                    // value that is neither an array nor an object adds no answers.
                    val answersData = jsonObject.opt("data")
                    if (answersData is JSONArray) {
                        val data = jsonObject.optJSONArray("data")
                        val size = data.length()
                        for (i in 0 until size) {
                            val gmbAnswerItem = GmbAnswers()
                            val obj = data.get(i) as JSONObject
                            if (obj.has("author")) {
                                val author = obj.optJSONObject("author")
                                var type = ""
                                if (author.has("displayName")) gmbAnswerItem.name = author.optString("displayName")
                                if (author.has("profilePhotoUri")) gmbAnswerItem.picture = author.optString("profilePhotoUri")
                                if (gmbAnswerItem.picture.isEmpty() && author.has("profilePhotoUrl")) gmbAnswerItem.picture = author.optString("profilePhotoUrl")
                                if (author.has("type")) type = author.optString("type")
                                if (obj.has("createTime")) gmbAnswerItem.time = DateUtil().getPrettyGpTime(obj.optString("createTime"))
                                if (obj.has("name")) gmbAnswerItem.id = obj.optString("name")
                                if (obj.has("text")) gmbAnswerItem.text = obj.optString("text")
                                if (obj.has("totalAnswerCount")) gmbAnswerItem.answersCount = obj.optInt("totalAnswerCount")
                                if (obj.has("upvoteCount")) gmbAnswerItem.upvoteCount = obj.optInt("upvoteCount")
                                if (gmbAnswerItem.picture.contains("http").not()) gmbAnswerItem.picture = "https://${gmbAnswerItem.picture}"
                                gmbAnswerItem.picture = gmbAnswerItem.picture.replace(oldValue = "https:////", newValue = "https://", ignoreCase = true)
                                gmbAnswerItem.picture = gmbAnswerItem.picture.replace(oldValue = "http://", newValue = "https://", ignoreCase = true)

                                gmbAnswerItem.id = gmbAnswerItem.id.split("/").run {
                                    if (this.isEmpty()) "" else this[this.size - 1]
                                }
                                // Both badges are assigned outright from the type, so a missing
                                // type sets both to false.
                                gmbAnswerItem.isOwner = (type == "MERCHANT")
                                gmbAnswerItem.isLocalGuide = (type == "LOCAL_GUIDE")

                                // An answer counts as the brand's own reply when its author name
                                // equals, ignoring case, the profile_name of any configured
                                // GOOGLE_MY_BUSINESS_PAGE channel.
                                var isMyReply = false
                                configuredChannels.forEach { channel ->
                                    if (channel.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && channel.profile_name.equals(
                                            gmbAnswerItem.name,
                                            true
                                        )
                                    ) {
                                        isMyReply = true
                                    }
                                }
                                gmbAnswerItem.isMyReply = isMyReply
                                gmbAnswerItem.postId = postId
                                gmbAnswer.answers.add(gmbAnswerItem)
                            }
                        }
                    } else if (answersData is JSONObject) {
                        // The result object uses its own key names (commentId, id, commentText,
                        // fromName, fromPicUrl, time). Its picture is not normalised and its time
                        // is stored unformatted. The entry is always marked as both owner and the
                        // brand's own reply.
                        if (answersData.has("result")) {
                            val answersResult = answersData.optJSONObject("result")
                            val gmbAnswerItem = GmbAnswers()
                            if (answersResult.has("commentId")) gmbAnswerItem.id =
                                answersResult.optString("commentId")
                            if (answersResult.has("id")) gmbAnswerItem.postId =
                                answersResult.optString("id")
                            if (answersResult.has("commentText")) gmbAnswerItem.text =
                                answersResult.optString("commentText")
                            if (answersResult.has("fromName")) gmbAnswerItem.name =
                                answersResult.optString("fromName")
                            if (answersResult.has("fromPicUrl")) gmbAnswerItem.picture =
                                answersResult.optString("fromPicUrl")
                            if (answersResult.has("time")) gmbAnswerItem.time =
                                answersResult.optString("time")
                            gmbAnswerItem.isOwner = true
                            gmbAnswerItem.isMyReply = true
                            // Overwrites any postId read from the "id" key, so the answer always
                            // links to the question id passed by the caller.
                            gmbAnswerItem.postId = postId
                            gmbAnswer.answers.add(gmbAnswerItem)
                        }
                    }


                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            MLog.e("PARSER ERROR", e.toString())
        }
        return gmbAnswer
    }

    /**
     * Holds the search and click counts for one post id; both default to 0 when the insight entry
     * lacks a key.
     */
    data class GMBInsight(var search: Int = 0, var click: Int = 0)

}
