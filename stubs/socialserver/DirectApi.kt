// Local stand-in for the app's own REST server: what the app asks of the networks through the
// server (directapi and the brand-scoped network paths): single posts, comments and replies,
// likes, shares and boosts, Pinterest boards, searches and the brand's own profiles.
package socialserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

object DirectApi {
    fun register(r: Router) {
        r.on("GET", "directapi/{net}/{ch}/posts/{id}") { s, q, v -> if (net(v) == Net.TWITTER && s.post(bareId(v["id"]!!)) == null) comment(s, v["id"]!!)?.let { (p, c) ->
            val one = commentJson(s, s.brand(p.brandId)!!, Net.TWITTER, p, c)
            return@on Res.json(JSONObject().put("data", JSONObject(one.toString()).put("response", JSONArray().put(one)))) }
            onPost(s, v["id"]!!) { b, p ->
            // One tweet is read both as the tweet itself (conversation) and as a one-tweet list (post detail).
            if (net(v) == Net.TWITTER) Res.json(JSONObject().put("data", Feeds.tweet(b, p).put("response", JSONArray().put(Feeds.tweet(b, p)))))
            else Res.json(single(s, b, net(v), p)) } }
        r.on("GET", "directapi/{net}/boards") { s, q, _ -> brandOf(s, q) { boards(s, it, q) } }
        r.on("POST", "directapi/{net}/boards") { s, q, _ -> brandOf(s, q) { b ->
            val name = q.p("board_name")
            if (name.isEmpty()) return@brandOf Res.error(400, "INVALID_INPUT", "board_name is required")
            if (b.boards.any { it.name.equals(name, true) }) return@brandOf Res.error(400, "DUPLICATE", "A board with this name exists")
            val board = Board(s.newId(), name, q.p("issecret") == "true").also { b.boards.add(it) }
            Res.data(board(s, b, board))
        } }
        r.on("DELETE", "directapi/{net}/boards/{id}") { s, q, v -> brandOf(s, q) { b ->
            if (!b.boards.removeIf { it.id == v["id"] }) return@brandOf Res.notFound("Board not found")
            s.posts.filter { it.boardId == v["id"] && it.brandId == b.id }.forEach { it.boardId = "" }
            Res.success()
        } }
        // comments and replies: {id} is a post, or a comment whose replies are wanted
        r.on("GET", "directapi/{net}/{id}/comments") { s, q, v -> comments(s, q, net(v), v["id"]!!) }
        r.on("GET", "directapi/{net}/{id}/replies") { s, q, v -> comments(s, q, net(v), v["id"]!!) }
        r.on("GET", "brands/{b}/{net}/posts/{id}/comments") { s, q, v -> comments(s, q, net(v), v["id"]!!) }
        r.on("POST", "directapi/{net}/{id}/comments") { s, q, v -> addComment(s, q, net(v), v["id"]!!) }
        r.on("POST", "directapi/{net}/{id}/replies") { s, q, v -> addComment(s, q, net(v), v["id"]!!) }
        r.on("POST", "brands/{b}/{net}/posts/{id}/comments") { s, q, v -> addComment(s, q, net(v), v["id"]!!) }
        r.on("DELETE", "directapi/{net}/comments/{id}") { s, _, v -> if (net(v) == Net.GMB) deleteGmbAnswer(s, v["id"]!!) else deleteComment(s, v["id"]!!) }
        r.on("DELETE", "directapi/{net}/replies/{id}") { s, _, v -> deleteComment(s, v["id"]!!) }
        // likes and shares of a post or a comment
        r.on("POST", "directapi/{net}/{id}/likes") { s, q, v -> like(s, q, net(v), v["id"]!!, true) }
        r.on("DELETE", "directapi/{net}/{id}/likes") { s, q, v -> like(s, q, net(v), v["id"]!!, false) }
        r.on("PUT", "directapi/{net}/{id}/likes") { s, q, v -> like(s, q, net(v), v["id"]!!, q.p("action") != "unlike") }
        r.on("GET", "brands/{b}/posts/{id}/likes") { s, q, v -> likers(s, q, Net.byName(q.q("network")) ?: Net.FACEBOOK, v["id"]!!) }
        r.on("GET", "brands/{b}/{net}/posts/{id}/likes") { s, q, v -> likers(s, q, net(v), v["id"]!!) }
        r.on("GET", "brands/{b}/{net}/{id}/likes") { s, q, v -> likers(s, q, net(v), v["id"]!!) }
        r.on("GET", "brands/{b}/comments/{id}/likes") { s, q, v -> likers(s, q, Net.FACEBOOK, v["id"]!!) }
        r.on("GET", "brands/{b}/twitter/{id}/share") { s, q, v -> likers(s, q, Net.TWITTER, v["id"]!!) }
        r.on("POST", "directapi/{net}/{id}/share") { s, q, v -> share(s, q, net(v), v["id"]!!, true) }
        r.on("DELETE", "directapi/{net}/{id}/share") { s, q, v -> share(s, q, net(v), v["id"]!!, false) }
        r.on("POST", "directapi/{net}/{id}/boosts") { s, q, v -> share(s, q, net(v), v["id"]!!, true) }
        r.on("DELETE", "directapi/{net}/{id}/boosts") { s, q, v -> share(s, q, net(v), v["id"]!!, false) }
        r.on("PUT", "directapi/{net}/{id}") { s, q, v -> onPost(s, v["id"]!!) { b, p ->
            val text = q.p("message")
            if (text.isEmpty()) return@onPost Res.error(400, "INVALID_INPUT", "Empty message")
            p.message = text; p.modified = System.currentTimeMillis()
            Res.json(if (net(v) == Net.GMB) JSONObject().put("data", Feeds.gmb(b, p)) else single(s, b, net(v), p))
        } }
        r.on("DELETE", "directapi/{net}/{id}") { s, q, v -> onPost(s, v["id"]!!) { _, p ->
            p.networks.remove(net(v)); if (p.networks.isEmpty()) s.posts.remove(p); Res.success() } }
        // searches and timelines (the server knows only the brand's own posts)
        r.on("GET", "directapi/{net}/search") { s, q, v -> brandOf(s, q) { b -> search(s, b, net(v), q) } }
        r.on("GET", "directapi/{net}/{id}/usertimeline") { s, q, v -> brandOf(s, q) { b -> timeline(s, b, net(v), v["id"]!!, q) } }
        r.on("GET", "directapi/{net}/{id}/hometimeline") { s, q, v -> brandOf(s, q) { b -> timeline(s, b, net(v), v["id"]!!, q) } }
        r.on("GET", "directapi/{net}/{id}/tweets") { s, q, v -> brandOf(s, q) { b -> timeline(s, b, net(v), v["id"]!!, q) } }
        r.on("GET", "directapi/{net}/{id}/mentions") { s, q, v -> brandOf(s, q) { b -> mentions(s, b, net(v), q) } }
        // the brand's likes, or a person's: the brand's posts they liked
        r.on("GET", "directapi/{net}/{id}/likes") { s, q, v -> brandOf(s, q) { b -> val id = v["id"]!!
            Res.json(Feeds.render(s, b, net(v), s.postsOf(b.id, "published").filter { p -> if (s.people.none { it.userId == id }) net(v) in p.liked
                else net(v) in p.networks && p.likedBy.any { it.first == net(v) && it.second.userId == id } }, null)) } }
        // the brand's profile follows the people it chose to: it is their follower
        r.on("GET", "directapi/{net}/{id}/followers") { s, q, v -> brandOf(s, q) { b ->
            users(listOfNotNull(b.channel(net(v))?.takeIf { v["id"] in following(s) }?.let { Feeds.twitterUser(it.profileId, it.name) })) } }
        r.on("GET", "directapi/{net}/{id}/following") { s, q, v -> brandOf(s, q) { b ->
            users(s.people.filter { b.channel(net(v))?.profileId == v["id"] && it.userId in following(s) }.map { Feeds.twitterUser(it.userId, it.name) }) } }
        r.on("GET", "directapi/twitter/{id}") { s, q, v -> profile(s, v["id"]!!) }
        r.on("POST", "directapi/twitter/{id}/follow") { s, q, v -> follow(s, v["id"]!!, true) }
        r.on("DELETE", "directapi/twitter/{id}/follow") { s, q, v -> follow(s, v["id"]!!, false) }
        r.on("GET", "directapi/twitter/{a}/relationship/{b}") { s, _, v ->
            val following = v["b"]!! in following(s)
            Res.data(JSONObject().put("relationship", JSONObject()
                .put("source", JSONObject().put("id", v["a"]).put("following", following).put("can_dm", true))
                .put("target", JSONObject().put("id", v["b"]).put("followed_by", following))))
        }
        r.on("POST", "directapi/twitter/block") { _, q, _ -> Res.data(JSONObject().put("user_id", q.p("user_id")).put("blocked", true).put("success", true)) }
        r.on("POST", "directapi/twitter/reportspam") { _, q, _ -> Res.data(JSONObject().put("user_id", q.p("user_id")).put("reported", true).put("success", true)) }
        r.on("GET", "linkpreview") { s, q, _ -> linkPreview(s, q.q("url")) }
        r.on("POST", "post/export/{id}") { s, q, v -> onPost(s, v["id"]!!) { _, p ->
            if (q.p("export_type").contains("pdf", true)) Res.bytes(pdf("Insights for post " + p.id), "application/pdf")
            else Res.bytes(Png.solid(320, 200, 240, 240, 240), "image/png")
        } }
        r.on("GET", "mentions") { s, q, _ -> s.brand(q.q("brand_id"))?.let { b -> mentions(s, b, q.q("network").toIntOrNull() ?: Net.TWITTER, q) } ?: Res.notFound("Brand not found") }
    }

    private fun net(v: Map<String, String>): Int = Net.byName(v["net"] ?: "") ?: 0

    fun brandOf(s: ServerState, q: Req, body: (Brand) -> MockResponse): MockResponse =
        (s.brand(q.q("brand_id")) ?: s.brands.firstOrNull())?.let(body) ?: Res.notFound("Brand not found")

    /** Ids the app sends may carry a network's prefix (urn:li:share:, at:// uris, accounts/.../). */
    fun bareId(id: String): String = id.removePrefix("urn:li:share:").removePrefix("urn:li:ugcPost:").substringAfterLast("/").substringAfterLast(":").substringAfterLast("_")

    fun onPost(s: ServerState, id: String, body: (Brand, Post) -> MockResponse): MockResponse {
        val p = s.post(bareId(id)) ?: return Res.notFound("Post not found")
        val b = s.brand(p.brandId) ?: return Res.notFound("Brand not found")
        return body(b, p)
    }

    private fun comment(s: ServerState, id: String): Pair<Post, Comment>? {
        val bare = bareId(id)
        for (p in s.posts) p.comments.firstOrNull { it.id == bare || it.id == id }?.let { return p to it }
        return null
    }

    /** One published post as the network's single-post parser reads it. */
    fun single(s: ServerState, b: Brand, network: Int, p: Post): JSONObject = when (network) {
        Net.FACEBOOK, Net.FACEBOOK_GROUP -> JSONObject().put("data", Feeds.facebook(b, network, p))
            .put("page_id", Feeds.channelId(b, network)).put("page_name", Feeds.channelName(b, network))
        Net.INSTAGRAM -> JSONObject().put("data", Feeds.instagram(b, p))
        Net.TWITTER -> JSONObject().put("data", JSONObject().put("response", JSONObject()
            .put("comments", JSONObject().put("response", JSONArray().apply { replies(s, p, Net.TWITTER, "").forEach { put(commentJson(s, b, Net.TWITTER, p, it)) } }))
            .put("tweet", Feeds.tweet(b, p))))
            .put("handle_id", Feeds.channelId(b, network))
        Net.BLUESKY -> blueskyThread(Feeds.bluesky(b, p), replies(s, p, Net.BLUESKY, "").map { commentJson(s, b, Net.BLUESKY, p, it) })
        else -> Feeds.render(s, b, network, listOf(p), null)
    }

    /** A Bluesky reply is a post of its own: its thread holds the replies to it. */
    fun replyThread(s: ServerState, b: Brand, id: String): JSONObject? = comment(s, id)?.let { (p, c) ->
        blueskyThread(commentJson(s, b, Net.BLUESKY, p, c), replies(s, p, Net.BLUESKY, c.id).map { commentJson(s, b, Net.BLUESKY, p, it) }) }

    private fun blueskyThread(post: JSONObject, replies: List<JSONObject>): JSONObject = JSONObject().put("data", JSONObject().put("data",
        JSONArray().put(JSONObject().put("thread", JSONObject().put("post", post).put("replies", JSONArray().apply { replies.forEach { put(JSONObject().put("post", it)) } })))))

    private fun replies(s: ServerState, p: Post, network: Int, parent: String): List<Comment> =
        p.comments.filter { it.network == network && it.parentId == parent }.sortedBy { it.time }

    // ---- comments

    /** A comment in the shape of its network (a tweet, a toot, a Bluesky post, a Graph comment...). */
    fun commentJson(s: ServerState, b: Brand, network: Int, p: Post, c: Comment): JSONObject {
        val replies = p.comments.count { it.parentId == c.id }
        return when (network) {
            Net.TWITTER -> Feeds.twitterUser(c.fromId, c.fromName).let { user ->
                JSONObject().put("id", c.id).put("id_str", c.id).put("created_at", Times.tw(c.time)).put("full_text", c.message)
                    .put("text", c.message).put("favorite_count", (c.likes + if (c.liked) 1 else 0).toString()).put("favorited", c.liked)
                    .put("retweet_count", "0").put("in_reply_to_status_id", c.parentId.ifEmpty { p.id })
                    .put("in_reply_to_screen_name", Feeds.channelName(b, network)).put("user", user)
                    .put("entities", JSONObject().put("user_mentions", JSONArray()).put("urls", JSONArray()))
            }
            Net.LINKEDIN_PAGE, Net.LINKEDIN_USER -> JSONObject().put("id", c.id).put("message", JSONObject().put("text", c.message))
                .put("created", JSONObject().put("time", c.time.toString()))
                .put("userObject", JSONObject().put("userName", c.fromName).put("userImage", Links.avatar(c.fromId)))
                .put("content", JSONArray().apply { if (c.imageUrl.isNotEmpty()) put(JSONObject().put("url", c.imageUrl)) })
            Net.INSTAGRAM -> JSONObject().put("id", c.id).put("text", c.message).put("timestamp", Times.fb(c.time))
                .put("like_count", c.likes).put("username", c.fromName).put("from", JSONObject().put("username", c.fromName).put("id", c.fromId))
                .put("replies", JSONObject().put("data", JSONArray().apply { replies(s, p, network, c.id).forEach { put(commentJson(s, b, network, p, it)) } }))
            Net.TIKTOK -> JSONObject().put("comment_id", c.id).put("text", c.message).put("create_time", (c.time / 1000).toString())
                .put("owner", c.fromId == Feeds.channelId(b, network)).put("pinned", false).put("liked", c.liked)
                .put("likes", c.likes + if (c.liked) 1 else 0).put("replies", replies).put("user_id", c.fromId)
                .put("username", c.fromName).put("profile_image", Links.avatar(c.fromId)).put("video_id", p.id).put("status", "PUBLIC")
            Net.MASTODON -> JSONObject().put("id", c.id).put("created_at", Times.iso(c.time)).put("content", "<p>" + c.message + "</p>")
                .put("in_reply_to_id", c.parentId.ifEmpty { p.id }).put("reblog", JSONObject.NULL).put("url", "")
                .put("replies_count", replies.toString()).put("reblogs_count", (if (c.shared) 1 else 0).toString()).put("favourites_count", (c.likes + if (c.liked) 1 else 0).toString())
                .put("favourited", c.liked).put("reblogged", c.shared).put("mentions", JSONArray()).put("media_attachments", JSONArray().apply {
                    if (c.imageUrl.isNotEmpty()) put(JSONObject().put("type", "image").put("url", c.imageUrl).put("preview_url", c.imageUrl)) })
                .put("account", JSONObject().put("id", c.fromId).put("username", c.fromName).put("display_name", c.fromName).put("avatar", Links.avatar(c.fromId)))
            Net.BLUESKY -> {
                val did = if (c.fromId.startsWith("did:")) c.fromId else "did:plc:" + c.fromId
                JSONObject().put("uri", "at://$did/app.bsky.feed.post/" + c.id).put("cid", "cid" + c.id)
                    .put("author", JSONObject().put("did", did).put("handle", c.fromName).put("displayName", c.fromName).put("avatar", Links.avatar(c.fromId)))
                    .put("record", JSONObject().put("text", c.message).put("createdAt", Times.iso(c.time)))
                    .put("indexedAt", Times.iso(c.time)).put("likeCount", (c.likes + if (c.liked) 1 else 0).toString())
                    .put("repostCount", "0").put("replyCount", replies.toString()).put("viewer", JSONObject())
            }
            Net.GMB -> JSONObject().put("name", c.id).put("text", c.message).put("createTime", Times.iso(c.time))
                .put("author", JSONObject().put("displayName", c.fromName).put("type", if (c.fromId == Feeds.channelId(b, network)) "MERCHANT" else "REGULAR_USER"))
            else -> JSONObject().put("id", c.id).put("message", c.message).put("created_time", Times.fb(c.time))
                .put("can_comment", true).put("can_like", true).put("can_remove", true).put("is_hidden", false)
                .put("comment_count", replies).put("like_count", (c.likes + if (c.liked) 1 else 0).toString()).put("user_likes", c.liked)
                .put("from", JSONObject().put("id", c.fromId).put("name", c.fromName)
                    .put("picture", JSONObject().put("data", JSONObject().put("url", Links.avatar(c.fromId)))))
                .apply { if (c.imageUrl.isNotEmpty()) put("attachment", JSONObject().put("type", "photo")
                    .put("media", JSONObject().put("image", JSONObject().put("src", c.imageUrl)))) }
        }
    }

    private fun commentList(s: ServerState, b: Brand, network: Int, p: Post, list: List<Comment>, next: String?): JSONObject {
        val arr = JSONArray().apply { list.forEach { put(commentJson(s, b, network, p, it)) } }
        return when (network) {
            Net.LINKEDIN_PAGE, Net.LINKEDIN_USER -> JSONObject().put("data", arr).apply { if (next != null) put("paging", JSONObject().put("after", next)) }
            Net.MASTODON -> JSONObject().put("data", arr)
            // Google Business: a question is answered once the business has answered it.
            Net.GMB -> JSONObject().put("data", arr).put("isAnswered", p.comments.any { it.network == network && it.fromId == Feeds.channelId(b, network) })
            else -> JSONObject().put("data", arr).apply { if (next != null) put("cursor", next) }
        }
    }

    private fun comments(s: ServerState, q: Req, network: Int, id: String): MockResponse {
        val post = s.post(bareId(id))
        val (p, parent) = if (post != null) post to "" else comment(s, id)?.let { it.first to it.second.id } ?: return Res.notFound("Post not found")
        val b = s.brand(p.brandId) ?: return Res.notFound("Brand not found")
        val (page, next) = Paging.page(replies(s, p, network, parent), q, 25)
        return Res.json(commentList(s, b, network, p, page, next))
    }

    private fun addComment(s: ServerState, q: Req, network: Int, id: String): MockResponse {
        val post = s.post(bareId(id))
        val (p, parent) = if (post != null) post to "" else comment(s, id)?.let { it.first to it.second.id } ?: return Res.notFound("Post not found")
        val b = s.brand(p.brandId) ?: return Res.notFound("Brand not found")
        val text = q.p("message").ifEmpty { q.p("text") }.ifEmpty { q.p("comment") }.ifEmpty { q.p("status") }
        val fileIds = q.p("file_ids").ifEmpty { q.p("file_id") }
        if (text.isEmpty() && fileIds.isEmpty()) return Res.error(400, "INVALID_INPUT", "Empty comment")
        // Google Business keeps one answer (or review reply) of the business: a second one replaces the first.
        val own = if (network == Net.GMB) p.comments.firstOrNull { it.network == network && it.fromId == Feeds.channelId(b, network) } else null
        own?.message = text
        val c = own ?: Comment(s.newId(), p.id, network, parent, Feeds.channelId(b, network), Feeds.channelName(b, network), text, System.currentTimeMillis())
        fileIds.split(",").firstOrNull { it.isNotEmpty() }?.let { c.imageUrl = Links.file(it) }
        q.files.firstOrNull()?.let { f -> c.imageUrl = Links.file(FilesApi.store(s, f.fileName ?: "image.jpg", f.contentType, f.bytes).id) }
        if (own == null) p.comments.add(c)
        val one = commentJson(s, b, network, p, c)
        return when (network) {
            Net.MASTODON, Net.BLUESKY -> Res.data(JSONObject().put("response", JSONArray().put(if (network == Net.BLUESKY) JSONObject().put("post", one) else one)))
            Net.TIKTOK -> Res.json(JSONObject().put("code", 0).put("data", one).put("profile_name", c.fromName).put("profile_image", Links.avatar(c.fromId)))
            Net.TWITTER -> Res.json(JSONObject().put("data", JSONArray().put(one)))
            Net.GMB -> Res.data(JSONObject().put("status", true).put("result", JSONObject().put("commentId", c.id).put("id", p.id)
                .put("commentText", c.message).put("fromName", c.fromName).put("fromPicUrl", Links.avatar(c.fromId)).put("time", Times.iso(System.currentTimeMillis()))))
            else -> Res.json(JSONObject().put("data", JSONArray().put(one)).put("status", true))
        }
    }

    /** Google Business names the question or review: the business's own answer or reply goes. */
    private fun deleteGmbAnswer(s: ServerState, id: String): MockResponse = onPost(s, id) { b, p ->
        if (!p.comments.removeAll { it.network == Net.GMB && it.fromId == Feeds.channelId(b, Net.GMB) }) return@onPost Res.notFound("No answer")
        Res.json(JSONObject().put("status", true))
    }

    private fun deleteComment(s: ServerState, id: String): MockResponse {
        val (p, c) = comment(s, id) ?: return Res.notFound("Comment not found")
        p.comments.removeAll { it === c || it.parentId == c.id }
        return Res.json(JSONObject().put("status", true).put("data", JSONObject().put("status", true).put("success", true)))
    }

    // ---- likes and shares

    private fun like(s: ServerState, q: Req, network: Int, id: String, on: Boolean): MockResponse {
        val post = s.post(bareId(id))
        if (post != null) {
            if (on) post.liked.add(network) else post.liked.remove(network)
            val b = s.brand(post.brandId)!!
            return when (network) {
                Net.TWITTER -> Res.json(JSONObject().put("data", JSONObject().put("response", JSONArray().put(Feeds.tweet(b, post)))
                    .put("target", "success").put("success", true)).put("success", true))
                Net.MASTODON -> Res.data(JSONObject().put("response", JSONArray().put(Feeds.mastodon(b, post))).put("success", true).put("target", "success"))
                else -> Res.data(JSONObject().put("target", "success").put("success", true).put("status", true)
                    .put("likes", post.likes + if (network in post.liked) 1 else 0)
                    .apply { if (network == Net.BLUESKY && on) put("like_id", "at://" + Feeds.channelId(b, network) + "/app.bsky.feed.like/" + post.id) })
            }
        }
        val (p, c) = comment(s, id) ?: return Res.notFound("Post not found")
        c.liked = on
        val b = s.brand(p.brandId)!!
        return when (network) {
            Net.TWITTER -> Res.json(JSONObject().put("data", JSONObject().put("response", JSONArray().put(commentJson(s, b, network, p, c)))
                .put("target", "success").put("success", true)))
            Net.TIKTOK -> Res.json(JSONObject().put("code", 0).put("data", commentJson(s, b, network, p, c)).put("success", true))
            else -> Res.data(JSONObject().put("target", "success").put("success", true).put("status", true))
        }
    }

    /** Who liked a post (the brand's own profile and other people), in each network's list shape. */
    private fun likers(s: ServerState, q: Req, fallback: Int, id: String): MockResponse {
        val p = s.post(bareId(id)) ?: comment(s, id)?.first ?: return Res.notFound("Post not found")
        val b = s.brand(p.brandId)!!
        val network = b.channels.firstOrNull { it.id == q.q("channel_id") }?.network ?: fallback
        val people = ArrayList<Pair<String, String>>()
        if (network in p.liked) people.add(Feeds.channelId(b, network) to Feeds.channelName(b, network))
        p.likedBy.filter { it.first == network }.forEach { people.add(it.second.userId to it.second.name) }
        val (page, next) = Paging.page(people, q, 25)
        val list = JSONArray()
        page.forEach { (pid, name) ->
            list.put(when (network) {
                Net.LINKEDIN_PAGE, Net.LINKEDIN_USER -> JSONObject().put("userObject", JSONObject().put("id", pid).put("userName", name)
                    .put("userImage", Links.avatar(pid)).put("userUrl", ""))
                Net.TWITTER -> JSONObject().put("user", Feeds.twitterUser(pid, name).put("url", ""))
                else -> JSONObject().put("id", pid).put("name", name).put("pic", Links.avatar(pid)).put("link", "").put("profile_type", "user")
            })
        }
        val out = if (network == Net.TWITTER) JSONObject().put("data", JSONObject().put("response", list)) else JSONObject().put("data", list)
        if (next != null) out.put("cursor", JSONObject().put("offset", next)).put("paging", JSONObject().put("after", next))
        return Res.json(out)
    }

    private fun share(s: ServerState, q: Req, network: Int, id: String, on: Boolean): MockResponse {
        // A comment (a toot in a thread) is boosted by itself.
        val p = s.post(bareId(id)) ?: comment(s, id)?.let { (cp, c) -> c.shared = on
            return Res.data(JSONObject().put("response", JSONArray().put(commentJson(s, s.brand(cp.brandId)!!, network, cp, c))).put("target", "success").put("success", true))
        } ?: return Res.notFound("Post not found")
        val b = s.brand(p.brandId)!!
        // A share with a message is a quote: a new post of the brand's own that links the shared one.
        if (on && q.p("message").isNotEmpty()) {
            val quote = Post(s.newId(), b.id, "published").also { it.networks.add(network); it.message = q.p("message"); it.authorZuid = s.signedInUser.zuid
                it.raw.put("quoted_url", q.p("attachment_url")).put("quoted_id", p.id); s.posts.add(it) }
            return Res.data(JSONObject().put("response", JSONArray().put(Feeds.tweet(b, quote))).put("target", "success").put("success", true))
        }
        if (on) p.shared.add(network) else p.shared.remove(network)
        val body = when (network) {
            Net.TWITTER -> Feeds.tweet(b, p)
            Net.MASTODON -> Feeds.mastodon(b, p)
            Net.BLUESKY -> Feeds.bluesky(b, p)
            else -> JSONObject().put("id", p.id)
        }
        return Res.data(JSONObject().put("response", JSONArray().put(body)).put("target", "success").put("success", true).put("status", true)
            .apply { if (network == Net.BLUESKY && on) put("repost_id", "at://" + Feeds.channelId(b, network) + "/app.bsky.feed.repost/" + p.id) })
    }

    // ---- boards

    private fun board(s: ServerState, b: Brand, board: Board): JSONObject = JSONObject().put("id", board.id).put("name", board.name)
        .put("pin_count", s.postsOf(b.id, "published").count { it.boardId == board.id }.toString())
        .put("privacy", if (board.secret) "SECRET" else "PUBLIC")

    private fun boards(s: ServerState, b: Brand, q: Req): MockResponse {
        val (page, next) = Paging.page(b.boards, q, 25)
        return Res.data(JSONObject().put("items", JSONArray().apply { page.forEach { put(board(s, b, it)) } })
            .apply { if (next != null) put("bookmark", next) })
    }

    // ---- what the server can answer about the networks from its own state

    private fun search(s: ServerState, b: Brand, network: Int, q: Req): MockResponse {
        val key = q.q("searchkey").ifEmpty { q.q("q") }.ifEmpty { q.q("query") }.lowercase().removePrefix("#")
        val type = q.q("searchtype").ifEmpty { q.q("type") }
        if (type.contains("user") || type.contains("page")) {
            val out = JSONArray()
            // the brand's own profiles and the authors of others' posts the server has seen
            (b.channels.filter { it.network == network }.map { it.profileId to it.name } + s.postsOf(b.id, "published")
                .filter { network in it.networks && it.raw.has("author_id") }.map { it.raw.optString("author_id") to it.raw.optString("author_name") })
                .distinct().filter { it.second.lowercase().contains(key) }
                .forEach { (id, name) -> out.put(Feeds.twitterUser(id, name).put("username", name).put("picture", Links.avatar(id))) }
            return Res.json(JSONObject().put("data", out))
        }
        val list = s.postsOf(b.id, "published").filter { network in it.networks && it.message.lowercase().contains(key) }
            .sortedByDescending { it.created }
        val (page, next) = Paging.page(list, q)
        return Res.json(Feeds.render(s, b, network, page, next))
    }

    private fun timeline(s: ServerState, b: Brand, network: Int, id: String, q: Req): MockResponse {
        // a person's tweets the server knows are their replies to the brand's posts
        if (network == Net.TWITTER && s.people.any { it.userId == id }) {
            val f = id in following(s)
            val replies = s.postsOf(b.id, "published").flatMap { p -> p.comments.filter { it.network == network && it.fromId == id }.map { p to it } }
            val (page, next) = Paging.page(replies.sortedByDescending { it.second.time }, q)
            return Res.json(JSONObject().put("data", JSONArray().apply { page.forEach { (p, c) -> put(commentJson(s, b, network, p, c).also { t ->
                t.getJSONObject("user").put("following", f.toString()).put("followers_count", if (f) "1" else "0").put("statuses_count", replies.size.toString()) }) } })
                .apply { if (next != null) put("cursor", JSONObject().put("offset", next)) })
        }
        val list = s.postsOf(b.id, "published").filter { network in it.networks }.sortedByDescending { it.created }
        val own = b.channels.any { it.profileId == id || it.id == id } || id == "me"
        val (page, next) = Paging.page(if (own) list else list.filter { it.raw.optString("author_id") == id }, q)
        return Res.json(Feeds.render(s, b, network, page, next))
    }

    private fun mentions(s: ServerState, b: Brand, network: Int, q: Req): MockResponse {
        val handle = Feeds.channelName(b, network).lowercase()
        val list = s.postsOf(b.id, "published").filter { network in it.networks && it.message.lowercase().contains("@$handle") }
        val (page, next) = Paging.page(list, q)
        return Res.json(Feeds.render(s, b, network, page, next))
    }

    /** Following is kept as a comma list under the feature properties. */
    private fun following(s: ServerState): List<String> = s.featureProps.getOrDefault("following", "").split(",").filter { it.isNotEmpty() }

    private fun follow(s: ServerState, id: String, on: Boolean): MockResponse {
        val set = LinkedHashSet(following(s))
        if (on) set.add(id) else set.remove(id)
        s.featureProps["following"] = set.joinToString(",")
        return Res.data(JSONObject().put("following", on).put("id", id).put("success", true))
    }

    /** A preview from what the server knows: its own post pages and files, else the bare link. */
    private fun linkPreview(s: ServerState, raw: String): MockResponse {
        val url = Req.decode(raw)
        val post = url.substringAfter("/p/", "").takeIf { it.isNotEmpty() }?.let { s.post(it) }
        val host = url.substringAfter("://").substringBefore("/")
        val image = post?.let { Feeds.media(it).firstOrNull { m -> m.first == "IMAGE" }?.second } ?: Links.avatar(host)
        val preview = JSONObject().put("url", url).put("title", post?.message?.take(80) ?: host)
            .put("description", if (post != null) s.brand(post.brandId)?.name ?: "" else url)
            .put("image", JSONArray().put(JSONObject().put("imageURL", image).put("imageWidth", 48).put("imageHeight", 48).put("fileSize", 0)))
        return Res.json(JSONObject().put("linkpreview", preview))
    }

    /** A one-page PDF with a line of text. */
    private fun pdf(text: String): ByteArray {
        val content = "BT /F1 18 Tf 40 750 Td (" + text.replace("(", "").replace(")", "") + ") Tj ET"
        val objs = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val sb = StringBuilder("%PDF-1.4\n"); val offsets = ArrayList<Int>()
        objs.forEachIndexed { i, o -> offsets.add(sb.length); sb.append(i + 1).append(" 0 obj\n").append(o).append("\nendobj\n") }
        val xref = sb.length
        sb.append("xref\n0 ").append(objs.size + 1).append("\n0000000000 65535 f \n")
        offsets.forEach { sb.append(String.format("%010d 00000 n \n", it)) }
        sb.append("trailer\n<< /Size ").append(objs.size + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n")
        return sb.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun users(list: List<JSONObject>): MockResponse = Res.json(JSONObject().put("data", JSONArray(list)))

    private fun profile(s: ServerState, id: String): MockResponse {
        val b = s.brands.firstOrNull { br -> br.channels.any { it.profileId == id } } ?: return Res.notFound("Profile not found")
        val c = b.channels.first { it.profileId == id }
        val posts = s.postsOf(b.id, "published").filter { c.network in it.networks }
        return Res.data(Feeds.twitterUser(c.profileId, c.name).put("followers_count", c.followers.toString())
            .put("statuses_count", posts.size.toString()))
    }
}
