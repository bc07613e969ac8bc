/*
 * Turns Pinterest JSON response strings into app models: pin view models for the published-posts
 * list, a page of boards with its paging cursor, or a single board. Each parser reads a top-level
 * "data" object and copies a field only when its key is present. Any exception is caught and
 * printed, and the parser returns what it had built before the failure. The pin parser works in
 * two passes. First it collects page-level and board values into one PinterestPost and builds a
 * Post for each item, then it copies those shared values onto every Post and wraps each one in a
 * ViewModel.
 */
package com.zoho.zohosocial.common.data.socialnetworksdata

import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.socialnetworksdata.model.PostModel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.PinterestPost
import com.zoho.zohosocial.common.data.socialnetworksdata.model.pinterest.Post
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.network.api.URLUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.main.posts.presenter.publishedposts.PublishedPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import org.json.JSONArray
import org.json.JSONObject

object PinterestParsers {
    /**
     * Returns an empty list for null or empty input. The presenter is typed as Any, so only a
     * PublishedPostsPresenterImpl receives cursor updates, and any other object, or null, is
     * ignored.
     */
    fun getPinterestPost(jsonData: String?, presenter: Any? = null): ArrayList<ViewModel> {
        val models = ArrayList<ViewModel>()
        val post = PinterestPost()
        try {
            if (jsonData != null && jsonData.isNotEmpty()) {
                val obj = JSONObject(jsonData)
                if (obj.has("data")) {
                    // If "data" exists but is not an object, the !! throws. The catch below then
                    // returns an empty list, because models are only filled in the final loop.
                    val dataJSONObj = obj.optJSONObject("data")!!
                    if (dataJSONObj.has("bookmark")) {
                        // The bookmark text is passed on as read. Unlike getBoards, there is no
                        // check for the string "null" here.
                        val cursor = dataJSONObj.optString("bookmark")
                        post.cursor = cursor
                        if (presenter is PublishedPostsPresenterImpl) presenter.updateCursor(post.cursor)
                    } else {
                        // When no bookmark comes back, the presenter is told null, so it does not
                        // keep a cursor from an earlier response.
                        if (presenter != null && presenter is PublishedPostsPresenterImpl) presenter.updateCursor(
                            null
                        )
                    }

                    if (dataJSONObj.has("isCOMMENTAllowed")) {
                        post.isCOMMENTAllowed = dataJSONObj.optBoolean("isCOMMENTAllowed")
                    }
                    if (dataJSONObj.has("isSentimentEnabled")) {
                        post.isSentimentEnabled = dataJSONObj.optBoolean("isSentimentEnabled")
                    }
                    if (dataJSONObj.has("timezone")) {
                        val timezone = dataJSONObj.optString("timezone")
                        post.timezone = timezone
                    }
                    if (dataJSONObj.has("page_id")) {
                        val page_id = dataJSONObj.optString("page_id")
                        post.page_id = page_id
                    }
                    if (dataJSONObj.has("page_name")) {
                        val page_name = dataJSONObj.optString("page_name")
                        post.page_name = page_name
                    }
                    if (dataJSONObj.has("page_image")) {
                        val page_image = dataJSONObj.optString("page_image")
                        post.page_image = page_image
                    }
                    // A "boards" value that is not an object makes the !! throw. That aborts the
                    // whole parse, and the caller gets an empty list even if items were present.
                    if (dataJSONObj.has("boards")) {
                        val boardObj = dataJSONObj.optJSONObject("boards")
                        if (boardObj!!.has("id")) {
                            val bid = boardObj.optString("id")
                            post.board_id = bid
                        }
                        if (boardObj.has("name")) {
                            val bname = boardObj.optString("name")
                            post.board_name = bname
                        }
                        if (boardObj.has("pin_count")) {
                            // optInt falls back to 0 when pin_count is not numeric.
                            post.pinsCount = boardObj.optInt("pin_count", 0)
                        }
                    }
                    if (dataJSONObj.has("items")) {
                        val pinterestJsonArray: JSONArray = dataJSONObj.optJSONArray("items")!!
                        val sizeJson: Int = pinterestJsonArray.length()
                        for (i in 0 until sizeJson) {
                            // JSON null entries are skipped. Any other non-object entry fails the
                            // cast, which ends parsing with an empty result.
                            if (pinterestJsonArray.get(i) != JSONObject.NULL) {
                                val eachPost = Post()
                                val pinterestJsonArrayEachObj =
                                    pinterestJsonArray.get(i) as JSONObject
                                if (pinterestJsonArrayEachObj.has("id")) {
                                    val id = pinterestJsonArrayEachObj.optString("id")
                                    eachPost.id = id
                                    // The shareable link is derived from the pin id, so pins
                                    // without an id keep Post's default share_url.
                                    eachPost.share_url = URLUtil.getPinterestPostUrl(eachPost.id)
                                }
                                if (pinterestJsonArrayEachObj.has("description")) {
                                    val description =
                                        pinterestJsonArrayEachObj.optString("description")
                                    eachPost.description = description
                                }
                                if (pinterestJsonArrayEachObj.has("created_at")) {
                                    val create_time =
                                        pinterestJsonArrayEachObj.optString("created_at")
                                    eachPost.create_time = create_time
                                }
                                // A zero UTC offset suffix is appended to the raw created_at text
                                // before formatting. This runs even when created_at is missing, in
                                // which case Post's default create_time is formatted.
                                eachPost.display_time = DateUtil().getPrettyFbTime(
                                    eachPost.create_time + "+0000"
                                )
                                if (pinterestJsonArrayEachObj.has("media")) {
                                    val media_obj =
                                        pinterestJsonArrayEachObj.optJSONObject("media")
                                    val images_obj: JSONObject
                                    // Starts empty, so a media object without media_type matches
                                    // neither branch below and adds no media.
                                    var media_type: String? = ""

                                    if (media_obj!!.has("media_type")) {
                                        media_type = media_obj.optString("media_type")
                                    }
                                    // Without an "images" object nothing is added, even for a
                                    // video that has a cover_image_url.
                                    if (media_obj.has("images")) {
                                        val images =
                                            media_obj.optJSONObject("images")!!
                                        images_obj = images
                                        var pinterest_images_obj = JSONObject()

                                        // For a video, the thumbnail comes from
                                        // images.originals.url. media.cover_image_url is consulted
                                        // only when originals is absent entirely. If originals
                                        // exists but lacks a url, the thumbnail stays "". The
                                        // media entry points at the pin's share_url rather than a
                                        // file.
                                        if (media_type == "video") {
                                            var original_images_obj: JSONObject? = null
                                            var image_url = ""
                                            if (images_obj.has("originals")) {
                                                original_images_obj =
                                                    images_obj.optJSONObject("originals")!!
                                            }
                                            if (original_images_obj != null) {
                                                if (original_images_obj.has("url")) {
                                                    image_url =
                                                        original_images_obj.optString("url")
                                                }
                                            } else {
                                                if (media_obj.has("cover_image_url")) {
                                                    image_url =
                                                        media_obj.optString("cover_image_url")
                                                }
                                            }

                                            val e = SocialMedia(
                                                eachPost.share_url,
                                                TYPE = MediaTypes.VIDEO_LINK,
                                                video_thumbnail = image_url
                                            )
                                            eachPost.media.add(e)
                                        } else if (media_type == "image") {

                                            // Images prefer the originals rendition and fall back
                                            // to "1200x". If neither exists, pinterest_images_obj
                                            // stays the empty object created above, has("url") is
                                            // false, and no media is added.
                                            if (images_obj.has("originals")) {
                                                val images = images_obj.optJSONObject("originals")
                                                pinterest_images_obj = images!!
                                            } else if (images_obj.has("1200x")) {
                                                val images = images_obj.optJSONObject("1200x")
                                                pinterest_images_obj = images!!
                                            }

                                            if (pinterest_images_obj.has("url")) {
                                                val socialMedia = SocialMedia(
                                                    pinterest_images_obj.optString(
                                                        "url"
                                                    ),
                                                    TYPE = MediaTypes.EXTERNAL_URL
                                                )
                                                eachPost.media.add(socialMedia)
                                            }
                                        }
                                    }
                                }
                                // Every non-null item becomes a Post, even one with none of the
                                // expected keys.
                                post.posts.add(eachPost)
                            }
                        }
                    }
                }
            }
            // Second pass: page, comment, sentiment, timezone and board values were read once for
            // the whole response. Here they are stamped onto each Post so that every pin can be
            // rendered on its own.
            val size: Int = post.posts.size
            for (j in 0 until size) {
                val postEach: Post = post.posts[j]
                postEach.page_id = post.page_id
                postEach.isCOMMENTAllowed = post.isCOMMENTAllowed
                postEach.isSentimentEnabled = post.isSentimentEnabled
                postEach.timezone = post.timezone
                postEach.page_name = post.page_name
                postEach.page_image = post.page_image
                // Every Pinterest pin is tagged as a MEDIA post, whatever media was found.
                postEach.POST_TYPE = "MEDIA"
                postEach.board_id = post.board_id
                postEach.board_name = post.board_name
                postEach.pinCount = post.pinsCount

                // Each pin is wrapped under the Pinterest user network and shown with the
                // PINTEREST view type, one ViewModel per parsed item and in response order.
                val postModel = PostModel(network = NetworkObject.PINTEREST_USER, pinterestPost = postEach)
                models.add(ViewModel(ViewModel.PINTEREST, data = postModel))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return models
    }

    /**
     * Parses one page of boards. Empty input, or input without "data", yields a BoardInfo with its
     * defaults untouched.
     */
    fun getBoards(jsonData: String): BoardInfo {
        val boardsInfo = BoardInfo()
        try {
            val boardsArrayList = ArrayList<Board>()
            if (jsonData.isNotEmpty()) {
                val obj = JSONObject(jsonData)
                if (obj.has("data")) {
                    val dataJSONObj = obj.optJSONObject("data")!!
                    // The cursor becomes "" when the bookmark is missing or is the literal text
                    // "null". Callers therefore see an empty string rather than null at the last
                    // page.
                    boardsInfo.cursor =
                        if (dataJSONObj.has("bookmark")) {
                            if (dataJSONObj.optString("bookmark") != "null") {
                                dataJSONObj.optString("bookmark")
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    // A missing "items" key leaves the board list as it was, while the cursor
                    // above is already set.
                    if (dataJSONObj.has("items")) {
                        val jsonArray = dataJSONObj.optJSONArray("items")!!
                        val sizeJson = jsonArray.length()
                        for (i in 0 until sizeJson) {
                            // Null entries are skipped. A non-object entry throws on the cast and
                            // is caught below.
                            if (jsonArray.get(i) != JSONObject.NULL) {
                                val board = Board()
                                val pinterestJsonArrayEachObj = jsonArray.get(i) as JSONObject
                                if (pinterestJsonArrayEachObj.has("id")) {
                                    val id = pinterestJsonArrayEachObj.optString("id")
                                    board.boardId = id
                                }
                                if (pinterestJsonArrayEachObj.has("name")) {
                                    val name = pinterestJsonArrayEachObj.optString("name")
                                    board.boardName = name
                                }
                                if (pinterestJsonArrayEachObj.has("pin_count")) {
                                    // The pin count is kept as text here, unlike the optInt read
                                    // in the pin parser.
                                    val pin_count = pinterestJsonArrayEachObj.optString("pin_count")
                                    board.pinsCount = pin_count
                                }
                                boardsArrayList.add(board)
                            }
                        }
                        // Boards are gathered in a local list and added in one step. A failure
                        // partway through the items therefore leaves boardsInfo.boards empty
                        // instead of partly filled, though the cursor has already been assigned.
                        boardsInfo.boards.addAll(boardsArrayList)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return boardsInfo
    }

    /**
     * Reads a single board straight from the "data" object rather than from an items array.
     * Missing keys, empty input or a parse failure leave the corresponding Board defaults in
     * place.
     */
    fun getBoard(jsonData: String): Board {
        val board = Board()
        try {
            if (jsonData.isNotEmpty()) {
                val obj = JSONObject(jsonData)
                if (obj.has("data")) {
                    val pinterestJsonArrayEachObj = obj.optJSONObject("data")!!
                    if (pinterestJsonArrayEachObj.has("id")) {
                        val id = pinterestJsonArrayEachObj.optString("id")
                        board.boardId = id
                    }
                    if (pinterestJsonArrayEachObj.has("name")) {
                        val name = pinterestJsonArrayEachObj.optString("name")
                        board.boardName = name
                    }
                    if (pinterestJsonArrayEachObj.has("pin_count")) {
                        val pin_count = pinterestJsonArrayEachObj.optString("pin_count")
                        board.pinsCount = pin_count
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return board
    }
}
