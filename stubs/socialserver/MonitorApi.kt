// Local stand-in for the app's own REST server: the brand's monitor columns (list, add, delete)
// and the feeds only monitor asks for (lists, reviews, questions).
package socialserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

object MonitorApi {
    fun register(r: Router) {
        r.on("GET", "brands/{b}/monitor") { s, _, v -> AccountApi.withBrand(s, v) { b -> columns(s, b) } }
        r.on("POST", "brands/{b}/monitor") { s, q, v -> AccountApi.withBrand(s, v) { b -> add(s, q, b) } }
        r.on("DELETE", "brands/{b}/monitor/{id}") { s, _, v -> AccountApi.withBrand(s, v) { b ->
            if (!b.monitorColumns.removeIf { it.id == v["id"] }) return@withBrand Res.notFound("Column not found")
            columns(s, b)
        } }
        r.on("GET", "directapi/twitter/{id}/lists") { s, q, v -> DirectApi.brandOf(s, q) { b ->
            if (b.channel(Net.TWITTER)?.profileId != v["id"]) return@brandOf Res.notFound("No X profile " + v["id"])
            Res.data(JSONArray().apply { listsOf(s).filter { it.brandId == b.id }.forEach { l ->
                put(JSONObject().put("id", l.id).put("name", l.name).put("description", l.description).put("mode", "public")
                    .put("member_count", l.memberIds.size.toString()).put("subscriber_count", "0").put("following", "true")
                    .put("user", Feeds.twitterUser(v["id"]!!, b.channel(Net.TWITTER)!!.name)))
            } })
        } }
        r.on("GET", "directapi/{net}/{id}/lists/{list}/tweets") { s, q, v -> DirectApi.brandOf(s, q) { b ->
            val tw = b.channel(Net.TWITTER)?.takeIf { it.profileId == v["id"] } ?: return@brandOf Res.notFound("No X profile " + v["id"])
            val list = listsOf(s).firstOrNull { it.id == v["list"] } ?: return@brandOf Res.notFound("List not found")
            // the server knows only the brand's own tweets: they show when the brand's handle is a member
            val posts = if (tw.profileId in list.memberIds) s.postsOf(b.id, "published").filter { Net.TWITTER in it.networks }
                .sortedByDescending { it.created } else emptyList()
            // X feeds page max_id-style: the next page starts with this page's last tweet, which the app drops
            val (page, next) = Paging.page(posts, q)
            Res.json(Feeds.render(s, b, Net.TWITTER, page, next?.let { (it.toInt() - 1).toString() }))
        } }
        // Google Business reviews and questions people left for the brand, newest first, with the business's reply or answers
        r.on("GET", "directapi/{net}/{id}/reviews") { s, q, _ -> DirectApi.brandOf(s, q) { b ->
            val (page, next) = Paging.page(s.postsOf(b.id, "review").sortedByDescending { it.created }, q)
            Res.json(JSONObject().put("profilename", Feeds.channelName(b, Net.GMB)).put("data", JSONObject()
                .put("reviews", JSONArray().apply { page.forEach { put(review(b, it)) } }).apply { if (next != null) put("nextPageToken", next) }))
        } }
        r.on("GET", "directapi/{net}/{id}/questions") { s, q, _ -> DirectApi.brandOf(s, q) { b ->
            val (page, next) = Paging.page(s.postsOf(b.id, "question").sortedByDescending { it.created }, q)
            Res.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(question(s, b, it)) } }).apply { if (next != null) put("cursor", next) })
        } }
    }

    private fun author(p: Post): JSONObject = JSONObject().put("displayName", p.raw.optString("author_name"))
        .put("profilePhotoUrl", Links.avatar(p.raw.optString("author_id"))).put("type", "REGULAR_USER")

    private fun review(b: Brand, p: Post): JSONObject {
        val reply = p.comments.firstOrNull { it.network == Net.GMB && it.fromId == Feeds.channelId(b, Net.GMB) }
        return JSONObject().put("name", "accounts/" + Feeds.channelId(b, Net.GMB) + "/reviews/" + p.id).put("reviewId", p.id)
            .put("comment", p.message).put("createTime", Times.iso(p.created)).put("reviewer", author(p))
            .put("starRating", listOf("ONE", "TWO", "THREE", "FOUR", "FIVE").getOrElse(p.raw.optInt("stars", 5) - 1) { "FIVE" })
            .apply { if (reply != null) put("reviewReply", JSONObject().put("comment", reply.message).put("updateTime", Times.iso(reply.time))) }
    }

    private fun question(s: ServerState, b: Brand, p: Post): JSONObject {
        val answers = p.comments.filter { it.network == Net.GMB }
        return JSONObject().put("name", "locations/" + Feeds.channelId(b, Net.GMB) + "/questions/" + p.id).put("text", p.message)
            .put("createTime", Times.iso(p.created)).put("author", author(p)).put("totalAnswerCount", answers.size).put("upvoteCount", 0)
            .put("topAnswers", JSONArray().apply { answers.forEach { put(DirectApi.commentJson(s, b, Net.GMB, p, it)) } })
    }

    /** An X list the brand's profile owns, of member profile ids. */
    class TwitterList(val id: String, val brandId: String, val name: String, val description: String, val memberIds: List<String>)

    /** X lists by server state (reset() starts a fresh state). */
    private val lists = java.util.WeakHashMap<ServerState, ArrayList<TwitterList>>()

    fun listsOf(s: ServerState): ArrayList<TwitterList> = synchronized(lists) { lists.getOrPut(s) { ArrayList() } }

    private fun type(network: Int, searchType: String): String = when (searchType) {
        "search" -> "1"; "lists" -> "2"; "hometimeline" -> "4"; "likes" -> "5"; "usertimeline" -> "6"; "questions" -> "11"
        "mentions" -> if (network == Net.FACEBOOK) "8" else "3"
        else -> searchType
    }

    private fun columns(s: ServerState, b: Brand): MockResponse {
        return Res.data(JSONArray().apply {
            b.monitorColumns.sortedBy { it.created }.forEach { c -> put(column(s, c)) }
        })
    }

    private fun column(s: ServerState, c: MonitorColumn): JSONObject = JSONObject().put("id", c.id)
        .put("network", Net.name(c.network)).put("type", c.type).put("keyword", c.query)
        .put("column_id", c.extra.optString("column_id", c.query)).put("column_name", c.title)
        .put("canDelete", "true").put("createdBy", s.signedInUser.name).put("creatorId", s.signedInUser.zuid)

    private fun add(s: ServerState, q: Req, b: Brand): MockResponse {
        val network = Net.byName(q.p("network")) ?: return Res.error(400, "INVALID_INPUT", "network is required")
        val searchType = q.p("searchtype")
        val key = q.p("searchkey")
        if (searchType.isEmpty() || key.isEmpty()) return Res.error(400, "INVALID_INPUT", "searchtype and searchkey are required")
        val type = type(network, searchType)
        // the save answer is the new column, or is_already_saved (SaveMonitorColumnCallback)
        if (b.monitorColumns.any { it.network == network && it.type == type && it.query == key })
            return Res.data(JSONObject().put("is_already_saved", JSONObject().put("status", true)))
        val title = q.p("searchname").ifEmpty { if (searchType == "search") key else searchType.replaceFirstChar { it.uppercase() } }
        val c = MonitorColumn(s.newId(), network, type, title, key, System.currentTimeMillis(), JSONObject().put("column_id", key))
        b.monitorColumns.add(c)
        return Res.data(column(s, c))
    }
}
