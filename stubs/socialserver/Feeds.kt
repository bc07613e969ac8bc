// Local stand-in for the app's own REST server: renders the brand's published posts, with
// their comments and likes, in the JSON shape each network's parser reads.
package socialserver

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds per-network feed JSON from a brand's published posts. Feeds.published keeps posts
 * matching the network, the start_time/end_time window, the post type on Facebook and Instagram,
 * finished manual-publish reminders on Instagram and TikTok, and the Pinterest board. It sorts
 * them by creation time or by likes plus shares plus comments, highest first, then cuts a page
 * with Paging. Paging reads an offset from the first non-empty cursor-like query value, plain or
 * inside a JSON object, and returns the next offset as text only while posts remain. render wraps
 * each page in its network's envelope with that cursor.
 */
object Times {
    private fun fmt(pattern: String, ms: Long): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

    /** 2024-01-31T10:00:00+0000 */
    fun fb(ms: Long) = fmt("yyyy-MM-dd'T'HH:mm:ssZ", ms)
    /** Wed Jan 31 10:00:00 +0000 2024 */
    fun tw(ms: Long) = fmt("EEE MMM d HH:mm:ss Z yyyy", ms)
    /** 2024-01-31T10:00:00.000Z */
    fun iso(ms: Long) = fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ms)
}

/** Offset paging: a cursor is the offset as text, or an object holding it. */
object Paging {
    fun offset(q: Req): Int {
        val raw = listOf("cursor", "after", "offset", "max_id", "bookmark", "pageToken", "next")
            .map { q.q(it) }.firstOrNull { it.isNotEmpty() } ?: return 0
        raw.toIntOrNull()?.let { return it }
        return try {
            val o = JSONObject(raw)
            (o.optString("offset").ifEmpty { o.optString("after") }.ifEmpty { o.optJSONObject("next")?.optString("max_id") ?: "" }).toIntOrNull() ?: 0
        } catch (e: Exception) { 0 }
    }

    fun <T> page(all: List<T>, q: Req, size: Int = 10): Pair<List<T>, String?> {
        val from = offset(q)
        val limit = q.q("limit").toIntOrNull()?.takeIf { it in 1..100 } ?: size
        val page = all.drop(from).take(limit)
        val next = if (from + limit < all.size) (from + limit).toString() else null
        return page to next
    }
}

object Feeds {
    /** Pictures and videos of a post as links to the server's stored files. */
    fun media(p: Post): List<Pair<String, String>> {
        val out = ArrayList<Pair<String, String>>()
        val atts = p.attachments
        for (i in 0 until atts.length()) {
            val a = atts.optJSONObject(i) ?: continue
            when (a.optString("type")) {
                "1" -> {
                    val id = a.optString("fileid").ifEmpty { a.optString("attachment_url").substringAfterLast("/") }
                    out.add("IMAGE" to if (id.isNotEmpty()) Links.file(id) else a.optString("attachment_url"))
                }
                "2" -> out.add("VIDEO" to Links.file(a.optString("attachment_url").substringAfterLast(" ")))
            }
        }
        return out
    }

    fun commentsOf(p: Post, network: Int): List<Comment> = p.comments.filter { it.network == network && it.parentId.isEmpty() }

    fun channelName(b: Brand, network: Int) = b.channel(network)?.name ?: b.name
    fun channelId(b: Brand, network: Int) = b.channel(network)?.profileId ?: b.id

    /** The list for one network as its parser reads it; posts are newest first. */
    fun published(s: ServerState, b: Brand, network: Int, q: Req): JSONObject {
        val wanted = when (q.q("network_post_type")) { "2" -> 1; "3" -> 3; else -> 0 }
        val start = q.q("start_time").toLongOrNull() ?: 0L
        val end = q.q("end_time").toLongOrNull() ?: Long.MAX_VALUE
        var list = s.postsOf(b.id, "published").filter { network in it.networks && it.created in start..end }
        if (network == Net.FACEBOOK || network == Net.INSTAGRAM) list = list.filter { it.networkPostType == wanted }
        // A manual-publish network shows the post only once the reminder is marked done.
        if (network == Net.INSTAGRAM) list = list.filter { !it.raw.optBoolean("is_ig_manual_publish") || it.reminderDone }
        if (network == Net.TIKTOK) list = list.filter { !it.raw.optBoolean("is_tt_manual_publish") || it.reminderDone }
        if (network == Net.PINTEREST && q.q("boardId").isNotEmpty()) list = list.filter { it.boardId == q.q("boardId") }
        list = if (q.q("sort_by") == "popular") list.sortedByDescending { it.likes + it.shares + it.comments.size }
               else list.sortedByDescending { it.created }
        val (page, next) = Paging.page(list, q)
        return render(s, b, network, page, next, wanted == 1)
    }

    fun render(s: ServerState, b: Brand, network: Int, page: List<Post>, next: String?, stories: Boolean = false): JSONObject {
        val name = channelName(b, network)
        val pid = channelId(b, network)
        val avatar = Links.avatar(pid)
        return when (network) {
            Net.FACEBOOK, Net.FACEBOOK_GROUP -> JSONObject().put("page_id", pid).put("page_name", name).put("page_image", avatar)
                .put("data", JSONArray().apply { page.forEach { put(facebook(b, network, it)) } })
                .apply { if (next != null) put("cursor", next) }
            Net.TWITTER -> JSONObject().put("handle_id", pid).put("handle_screen_name", name).put("handle_image", avatar)
                .put("data", JSONArray().apply { page.forEach { put(tweet(b, it)) } })
                .apply { if (next != null) put("cursor", JSONObject().put("offset", next)) }
            Net.LINKEDIN_PAGE, Net.LINKEDIN_USER -> JSONObject().put("page_name", name).put("page_image", avatar)
                .put("data", JSONArray().apply { page.forEach { put(linkedin(b, network, it)) } })
                .apply { if (next != null) put("cursor", JSONObject().put("offset", next)) }
            Net.INSTAGRAM -> JSONObject().put("handle_id", pid).put("handle_name", name).put("handle_image", avatar)
                .put("data", JSONArray().apply { page.forEach { put(instagram(b, it)) } })
                .apply { if (next != null) put("cursor", JSONObject().put("offset", next)) }
            Net.GMB -> JSONObject().put("data", JSONObject().put("page_id", pid).put("page_name", name).put("page_image", avatar)
                .put("posts", JSONObject().put("localPosts", JSONArray().apply { page.forEach { put(gmb(b, it)) } })
                    .apply { if (next != null) put("nextPageToken", next) }))
            Net.TIKTOK -> JSONObject().put("data", JSONObject().put("page_id", pid).put("page_name", name).put("page_image", avatar)
                .put("isCOMMENTAllowed", true).put("timezone", b.timeZone)
                .put("videos", JSONArray().apply { page.forEach { put(tiktok(b, it)) } })
                .apply { if (next != null) put("cursor", next) })
            Net.PINTEREST -> JSONObject().put("data", JSONObject().put("page_id", pid).put("page_name", name).put("page_image", avatar)
                .put("isCOMMENTAllowed", true).put("timezone", b.timeZone)
                .put("items", JSONArray().apply { page.forEach { put(pin(b, it)) } })
                .apply { if (next != null) put("bookmark", next) })
            Net.MASTODON -> JSONObject().put("data", JSONObject()
                .put("data", JSONArray().apply { page.forEach { put(mastodon(b, it)) } })
                .put("cursor", JSONObject().apply { if (next != null) put("next", JSONObject().put("max_id", next)) }))
            Net.THREADS -> JSONObject().put("data", JSONObject()
                .put("data", JSONArray().apply { page.forEach { put(threads(b, it)) } })
                .put("paging", JSONObject().put("cursors", JSONObject().apply { if (next != null) put("after", next) })))
            Net.BLUESKY -> JSONObject().put("data", JSONObject()
                .put("feed", JSONArray().apply { page.forEach { put(JSONObject().put("post", bluesky(b, it))) } })
                .apply { if (next != null) put("cursor", next) })
            else -> JSONObject().put("data", JSONArray())
        }
    }

    fun facebook(b: Brand, network: Int, p: Post): JSONObject {
        val pid = channelId(b, network)
        val media = media(p)
        val o = JSONObject().put("id", p.id).put("created_time", Times.fb(p.created)).put("message", p.message)
            .put("from", JSONObject().put("id", pid).put("name", channelName(b, network))
                .put("picture", JSONObject().put("data", JSONObject().put("url", Links.avatar(pid)))))
            .put("permalink_url", Links.base() + "/p/" + p.id)
            .put("status_type", if (media.isEmpty()) "mobile_status_update" else "added_photos")
            .put("type", if (media.isEmpty()) "status" else if (media[0].first == "VIDEO") "video" else "photo")
            .put("likes", JSONObject().put("summary", JSONObject().put("total_count", p.likes + if (network in p.liked) 1 else 0)
                .put("has_liked", network in p.liked).put("can_like", true)))
            .put("comments", JSONObject().put("summary", JSONObject().put("total_count", commentsOf(p, network).size)
                .put("can_comment", true).put("order", "chronological")))
            .put("shares", JSONObject().put("count", p.shares))
        if (media.isNotEmpty()) {
            o.put("full_picture", media[0].second)
            if (media[0].first == "VIDEO") o.put("source", media[0].second)
            val att = JSONObject()
            if (media.size > 1) att.put("subattachments", JSONObject().put("data", JSONArray().apply {
                media.forEach { put(JSONObject().put("media", JSONObject().put("image", JSONObject().put("src", it.second)))) } }))
            else att.put("media", JSONObject().put("image", JSONObject().put("src", media[0].second)))
            o.put("attachments", JSONObject().put("data", JSONArray().put(att)))
        }
        val link = p.raw.optString("link_url")
        if (link.isNotEmpty()) {
            o.put("link", link).put("name", p.raw.optString("link_title")).put("description", p.raw.optString("link_description"))
            if (media.isEmpty()) o.put("attachments", JSONObject().put("data", JSONArray().put(JSONObject()
                .put("title", p.raw.optString("link_title")).put("description", p.raw.optString("link_description")).put("url", link)
                .put("media", JSONObject().put("image", JSONObject().put("src", p.raw.optString("link_thumbnail_url")))))))
        }
        return o
    }

    fun twitterUser(id: String, name: String): JSONObject = JSONObject().put("id", id).put("id_str", id).put("name", name)
        .put("screen_name", name).put("profile_image_url_https", Links.avatar(id)).put("verified", false)
        .put("followers_count", "0").put("friends_count", "0").put("statuses_count", "0").put("favourites_count", "0")
        .put("listed_count", "0").put("description", "").put("location", "").put("url", "").put("following", "false")
        .put("created_at", Times.tw(0))

    fun tweet(b: Brand, p: Post): JSONObject {
        val c = b.channel(Net.TWITTER)
        // a tweet by someone else (seen in monitor feeds) names its author in raw; a reply names the tweet it answers (in_reply_to)
        val user = if (p.raw.has("author_id")) twitterUser(p.raw.optString("author_id"), p.raw.optString("author_name"))
            else twitterUser(c?.profileId ?: b.id, c?.name ?: b.name).put("followers_count", (c?.followers ?: 0).toString())
        val o = JSONObject().put("id", p.id).put("id_str", p.id).put("created_at", Times.tw(p.created))
            .put("full_text", p.message).put("text", p.message)
            .put("favorite_count", (p.likes + if (Net.TWITTER in p.liked) 1 else 0).toString()).put("favorited", Net.TWITTER in p.liked)
            .put("retweet_count", (p.shares + if (Net.TWITTER in p.shared) 1 else 0).toString()).put("retweeted", Net.TWITTER in p.shared)
            .put("reply_count", commentsOf(p, Net.TWITTER).size.toString())
            .apply { if (p.raw.has("in_reply_to")) put("in_reply_to_status_id", p.raw.optString("in_reply_to")) }
            .put("is_quote_status", false).put("lang", "en").put("source", "Social").put("user", user)
            .put("entities", JSONObject().put("user_mentions", JSONArray()).put("urls", JSONArray()))
        val media = media(p)
        if (media.isNotEmpty()) o.put("extended_entities", JSONObject().put("media", JSONArray().apply {
            media.forEach { (type, url) ->
                val m = JSONObject().put("type", if (type == "VIDEO") "video" else "photo").put("media_url_https", url)
                if (type == "VIDEO") m.put("video_info", JSONObject().put("variants", JSONArray().put(JSONObject().put("url", url).put("content_type", "video/mp4"))))
                put(m)
            } }))
        return o
    }

    fun linkedin(b: Brand, network: Int, p: Post): JSONObject {
        val media = media(p)
        val link = p.raw.optString("link_url")
        val share = JSONObject().put("shareCommentary", JSONObject().put("text", p.message))
        when {
            media.isNotEmpty() && media[0].first == "VIDEO" -> share.put("shareMediaCategory", "VIDEO")
            media.isNotEmpty() -> share.put("shareMediaCategory", "IMAGE")
                .put("media", JSONArray().apply { media.forEach { put(JSONObject().put("originalUrl", it.second)) } })
            link.isNotEmpty() -> share.put("shareMediaCategory", "ARTICLE").put("media", JSONArray().put(JSONObject()
                .put("originalUrl", link).put("title", JSONObject().put("text", p.raw.optString("link_title")))
                .put("description", JSONObject().put("text", p.raw.optString("link_description")))
                .put("thumbnails", JSONArray().apply { if (p.raw.optString("link_thumbnail_url").isNotEmpty()) put(JSONObject().put("url", p.raw.optString("link_thumbnail_url"))) })))
            else -> share.put("shareMediaCategory", "NONE")
        }
        return JSONObject().put("id", "urn:li:share:" + p.id)
            .put("specificContent", JSONObject().put("com.linkedin.ugc.ShareContent", share))
            .put("created", JSONObject().put("time", p.created.toString()))
            .put("author~", JSONObject().put("localizedName", channelName(b, network)))
            .put("likes", p.likes + if (network in p.liked) 1 else 0).put("liked", network in p.liked)
            .put("comments", commentsOf(p, network).size)
    }

    fun instagram(b: Brand, p: Post): JSONObject {
        val c = b.channel(Net.INSTAGRAM)
        val media = media(p)
        val o = JSONObject().put("id", p.id).put("ig_id", p.id).put("timestamp", Times.fb(p.created)).put("caption", p.message)
            .put("comments_count", commentsOf(p, Net.INSTAGRAM).size).put("like_count", p.likes)
            .put("permalink", Links.base() + "/p/" + p.id).put("is_comment_enabled", true)
            .put("media_product_type", when (p.networkPostType) { 1 -> "STORY"; 3 -> "REELS"; else -> "FEED" })
            .put("owner", JSONObject().put("id", c?.profileId ?: "").put("username", c?.name ?: "")
                .put("profile_picture_url", Links.avatar(c?.profileId ?: "")))
        when {
            media.size > 1 -> o.put("media_type", "CAROUSEL_ALBUM").put("media_url", media[0].second)
                .put("children", JSONObject().put("data", JSONArray().apply {
                    media.forEach { put(JSONObject().put("media_type", it.first).put("media_url", it.second).put("thumbnail_url", it.second)) } }))
            media.size == 1 -> o.put("media_type", media[0].first).put("media_url", media[0].second).put("thumbnail_url", media[0].second)
            else -> o.put("media_type", "IMAGE").put("media_url", Links.avatar(p.id))
        }
        // Invited collaborators stay pending until they accept (a test may mark one accepted).
        p.raw.optJSONArray("collaborators")?.let { list -> o.put("collaborators", JSONObject().put("data", JSONArray().apply {
            for (i in 0 until list.length()) list.optJSONObject(i)?.let { put(JSONObject().put("username", it.optString("username"))
                .put("invite_status", it.optString("invite_status").ifEmpty { "Pending" })) } })) }
        return o
    }

    fun gmb(b: Brand, p: Post): JSONObject {
        val media = media(p)
        val o = JSONObject().put("name", "accounts/" + channelId(b, Net.GMB) + "/localPosts/" + p.id)
            .put("createTime", Times.iso(p.created)).put("summary", p.message).put("searchUrl", Links.base() + "/p/" + p.id)
            .put("media", JSONArray().apply { media.forEach { put(JSONObject().put("googleUrl", it.second).put("mediaFormat", if (it.first == "VIDEO") "VIDEO" else "PHOTO")) } })
        if (p.raw.optString("gmbctalink").isNotEmpty())
            o.put("callToAction", JSONObject().put("actionType", p.raw.optString("gmbcta")).put("url", p.raw.optString("gmbctalink")))
        return o
    }

    fun tiktok(b: Brand, p: Post): JSONObject {
        val media = media(p)
        return JSONObject().put("item_id", p.id).put("caption", p.message).put("create_time", (p.created / 1000).toString())
            .put("thumbnail_url", media.firstOrNull()?.second ?: Links.avatar(p.id)).put("share_url", Links.base() + "/p/" + p.id)
            .put("embed_url", media.firstOrNull()?.second ?: "").put("likes", p.likes)
            .put("comments", commentsOf(p, Net.TIKTOK).size).put("video_views", p.views).put("shares", p.shares)
    }

    fun pin(b: Brand, p: Post): JSONObject {
        val media = media(p)
        val url = media.firstOrNull()?.second ?: Links.avatar(p.id)
        val board = b.boards.firstOrNull { it.id == p.boardId }
        return JSONObject().put("id", p.id).put("title", p.raw.optString("pinteresttitle")).put("description", p.message)
            .put("created_at", Times.fb(p.created).removeSuffix("+0000")).put("link", p.raw.optString("pinterestlink"))
            .put("board_id", p.boardId).put("board_name", board?.name ?: "")
            .put("media", JSONObject().put("media_type", if (media.firstOrNull()?.first == "VIDEO") "video" else "image")
                .put("cover_image_url", url)
                .put("images", JSONObject().put("originals", JSONObject().put("url", url)).put("1200x", JSONObject().put("url", url))))
    }

    fun mastodon(b: Brand, p: Post): JSONObject {
        val c = b.channel(Net.MASTODON)
        return JSONObject().put("id", p.id).put("created_at", Times.iso(p.created)).put("content", "<p>" + p.message + "</p>")
            .put("url", Links.base() + "/p/" + p.id).put("visibility", "public").put("reblog", JSONObject.NULL)
            .put("replies_count", commentsOf(p, Net.MASTODON).size.toString())
            .put("reblogs_count", (p.shares + if (Net.MASTODON in p.shared) 1 else 0).toString())
            .put("favourites_count", (p.likes + if (Net.MASTODON in p.liked) 1 else 0).toString())
            .put("favourited", Net.MASTODON in p.liked).put("reblogged", Net.MASTODON in p.shared).put("muted", false)
            .put("mentions", JSONArray()).put("application", JSONObject().put("name", "Social"))
            .put("media_attachments", JSONArray().apply { media(p).forEach { put(JSONObject().put("type", it.first.lowercase())
                .put("url", it.second).put("preview_url", it.second)) } })
            .put("account", JSONObject().put("id", c?.profileId ?: "").put("username", c?.name ?: "")
                .put("display_name", c?.name ?: "").put("avatar", Links.avatar(c?.profileId ?: "")).put("url", ""))
    }

    fun threads(b: Brand, p: Post): JSONObject {
        val c = b.channel(Net.THREADS)
        val media = media(p)
        return JSONObject().put("id", p.id).put("text", p.message).put("permalink", Links.base() + "/p/" + p.id)
            .put("username", c?.name ?: "").put("timestamp", Times.fb(p.created)).put("is_quote_post", false)
            .put("media_type", if (media.isEmpty()) "TEXT_POST" else if (media.size > 1) "CAROUSEL_ALBUM" else media[0].first)
            .apply { if (media.isNotEmpty()) put("media_url", media[0].second).put("thumbnail_url", media[0].second) }
            .apply { if (media.size > 1) put("children", JSONObject().put("data", JSONArray().apply {
                media.forEachIndexed { i, m -> put(JSONObject().put("id", p.id + "-" + i).put("media_type", m.first).put("media_url", m.second).put("thumbnail_url", m.second)) } })) }
    }

    fun bluesky(b: Brand, p: Post): JSONObject {
        val c = b.channel(Net.BLUESKY)
        val did = (c?.profileId ?: b.id).let { if (it.startsWith("did:")) it else "did:plc:$it" }
        val media = media(p).filter { it.first == "IMAGE" }
        val post = JSONObject().put("uri", "at://$did/app.bsky.feed.post/" + p.id).put("cid", "cid" + p.id)
            .put("author", JSONObject().put("did", did).put("handle", c?.name ?: "").put("displayName", c?.name ?: "")
                .put("avatar", Links.avatar(c?.profileId ?: "")))
            .put("record", JSONObject().put("text", p.message).put("createdAt", Times.iso(p.created)))
            .put("indexedAt", Times.iso(p.created))
            .put("likeCount", (p.likes + if (Net.BLUESKY in p.liked) 1 else 0).toString())
            .put("repostCount", (p.shares + if (Net.BLUESKY in p.shared) 1 else 0).toString())
            .put("replyCount", commentsOf(p, Net.BLUESKY).size.toString())
            .put("viewer", JSONObject().apply {
                if (Net.BLUESKY in p.liked) put("like", "at://$did/app.bsky.feed.like/" + p.id)
                if (Net.BLUESKY in p.shared) put("repost", "at://$did/app.bsky.feed.repost/" + p.id)
            })
        if (media.isNotEmpty()) post.put("embed", JSONObject().put("images", JSONArray().apply {
            media.forEach { put(JSONObject().put("fullsize", it.second).put("thumb", it.second)) } }))
        return post
    }
}
