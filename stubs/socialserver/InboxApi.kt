// Local stand-in for the app's own REST server: network notifications, manual-publish reminders
// and team (approval) notifications, computed from the notices the server keeps.
package socialserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

object InboxApi {
    fun register(r: Router) {
        r.on("GET", "brands/{b}/notifications") { s, q, v -> AccountApi.withBrand(s, v) { notifications(s, q, it) } }
        r.on("PUT", "brands/{b}/notifications") { s, q, v -> AccountApi.withBrand(s, v) { b ->
            val ids = q.p("notification_ids").split(",").filter { it.isNotEmpty() } + q.p("id").split(",").filter { it.isNotEmpty() }
            s.notices.filter { it.brandId == b.id && listed(it) && (ids.isEmpty() || it.id in ids || it.postId in ids) }
                .forEach { it.read = true }
            Res.data(JSONObject().put("status", "success").put("success", true))
        } }
        r.on("DELETE", "brands/{b}/notifications") { s, _, v -> AccountApi.withBrand(s, v) { b ->
            s.notices.removeIf { it.brandId == b.id && !it.team && it.kind != "reminder" }
            Res.data(JSONObject().put("status", "success").put("success", true))
        } }
        r.on("GET", "brands/{b}/publish/notifications") { s, q, v -> AccountApi.withBrand(s, v) { reminders(s, q, it) } }
        r.on("PUT", "brands/{b}/publish/notifications") { s, q, v -> AccountApi.withBrand(s, v) { b ->
            val status = q.p("update_type").toIntOrNull() ?: 1
            reminderTargets(s, b, q).forEach { n ->
                when (status) {
                    2 -> { n.read = true; n.extra.put("published", true); s.post(n.postId)?.reminderDone = true }
                    else -> n.read = true
                }
            }
            Res.data(JSONObject().put("status", "success"))
        } }
        r.on("DELETE", "brands/{b}/publish/notifications") { s, q, v -> AccountApi.withBrand(s, v) { b ->
            val targets = reminderTargets(s, b, q)
            s.notices.removeAll(targets.toSet())
            Res.data(JSONObject().put("status", "success").put("count", targets.size))
        } }
        r.on("GET", "brands/{b}/publish/notificationdetail") { s, q, v -> AccountApi.withBrand(s, v) { reminderDetail(s, q) } }
        r.on("GET", "brands/{b}/notifications/team") { s, q, v -> AccountApi.withBrand(s, v) { team(s, q, it) } }
        r.on("PUT", "brands/{b}/notifications/team/markasread") { s, q, v -> AccountApi.withBrand(s, v) { b ->
            s.notices.filter { it.brandId == b.id && it.team && (it.id == q.q("skey") || q.q("skey").isEmpty()) }.forEach { it.read = true }
            Res.data(JSONObject().put("status", "success"))
        } }
    }

    // ---- what creates notices

    fun notify(s: ServerState, b: Brand, network: Int, kind: String, message: String, postId: String,
               actorId: String = s.signedInUser.userId, actorName: String = s.signedInUser.name) {
        s.notices.add(Notice(s.newId(), b.id, network, kind, message, actorId, actorName, postId, System.currentTimeMillis()))
    }

    fun addReminder(s: ServerState, b: Brand, p: Post, network: Int) {
        val n = Notice(s.newId(), b.id, network, "reminder", p.message, s.signedInUser.userId, s.signedInUser.name, p.id, System.currentTimeMillis())
        n.extra.put("story", p.networkPostType == 1)
        s.notices.add(n)
    }

    fun teamNotice(s: ServerState, b: Brand, p: Post, action: String, comment: String) {
        val n = Notice(s.newId(), b.id, 0, action.ifEmpty { "comment" }, comment, s.signedInUser.zuid, s.signedInUser.name, p.id, System.currentTimeMillis())
        n.team = true
        n.extra.put("status", p.approvalStatus)
        s.notices.add(n)
    }

    // ---- network notifications

    private fun notifications(s: ServerState, q: Req, b: Brand): MockResponse {
        if (q.q("id").isNotEmpty()) {
            val n = s.notices.firstOrNull { it.id == q.q("id") || it.postId == q.q("id") } ?: return Res.notFound("Notification not found")
            // a message notice (a message push) answers with its conversation
            if (n.kind == "message") return MessagesApi.thread(s, b, q, n.extra.optString("convoId"))
            // a manual-publish reminder answers with its post: text, media and the channel it goes to
            if (n.kind == "reminder") return Res.data(igReminder(s, b, n))
            return Res.json(JSONObject().put("data", JSONArray().put(notice(s, n))))
        }
        var list = s.notices.filter { it.brandId == b.id && listed(it) }.sortedByDescending { it.time }
        Net.parseList(q.q("network").ifEmpty { q.q("networks") }).takeIf { it.isNotEmpty() }?.let { nets -> list = list.filter { it.network in nets } }
        if (q.q("type").isNotEmpty()) list = list.filter { it.kind == q.q("type") }
        val (page, next) = Paging.page(list, q, 40)
        return Res.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(notice(s, it)) } })
            .apply { if (next != null) put("cursor", next) })
    }

    /** Network notifications; an Instagram manual-publish reminder is listed among them too, as IGMedia. */
    private fun listed(n: Notice) = !n.team && (n.kind != "reminder" || n.network == Net.INSTAGRAM)

    private fun notice(s: ServerState, n: Notice): JSONObject = JSONObject().put("notifiid", n.id).put("id", n.postId)
        .put("channel", Net.name(n.network)).put("networkid", n.network.toString())
        .put("type", if (n.kind == "reminder") "IGMedia" else if (n.postId.isNotEmpty()) "post" else n.kind).put("actiontype", n.kind)
        .apply { if (n.kind == "reminder") when {
            n.extra.optBoolean("story") -> put("post_type", "IGStories")
            s.post(n.postId)?.attachments?.let { a -> (0 until a.length()).any { a.optJSONObject(it)?.optString("type") == "2" } } == true -> put("post_type", "IGVideos")
        } }
        .put("read_status", if (n.read) "read" else "unread").put("view_status", if (n.read) "1" else "0")
        .put("time", n.time.toString()).put("story", n.actorName + " " + n.message).put("actor", n.actorId)
        .put("actor_name", n.actorName).put("actor_image", Links.avatar(n.actorId))
        .put("from", JSONObject().put("id", n.actorId).put("name", n.actorName).put("picture", Links.avatar(n.actorId)))
        .put("notificationkey", n.kind).put("notificationvalue", JSONArray().put(n.actorName))
        .apply { n.extra.optString("convoId").takeIf { it.isNotEmpty() }?.let { put("convoId", it) } }
        // a Bluesky notice names its post by the post's at:// address, which the app reads
        .apply { if (n.network == Net.BLUESKY) s.post(n.postId)?.let { p -> s.brand(p.brandId)?.let { put("subject_id", Feeds.bluesky(it, p).optString("uri")) } } }

    // ---- manual-publish reminders

    private fun reminderTargets(s: ServerState, b: Brand, q: Req): List<Notice> {
        val ids = q.p("notification_ids").split(",").filter { it.isNotEmpty() }
        return s.notices.filter { it.brandId == b.id && it.kind == "reminder" && (ids.isEmpty() || it.id in ids || it.postId in ids) }
    }

    private fun reminders(s: ServerState, q: Req, b: Brand): MockResponse {
        var list = s.notices.filter { it.brandId == b.id && it.kind == "reminder" }.sortedByDescending { it.time }
        when (q.q("status")) { "0" -> list = list.filter { !it.read }; "1" -> list = list.filter { it.read } }
        q.q("network").toIntOrNull()?.takeIf { it > 0 }?.let { n -> list = list.filter { it.network == n } }
        when (q.q("type")) {
            "1", "post" -> list = list.filter { !it.extra.optBoolean("story") }
            "2", "story" -> list = list.filter { it.extra.optBoolean("story") }
        }
        val from = q.q("offset").toIntOrNull() ?: 0
        val page = list.drop(from).take(20)
        val out = JSONObject().put("data", JSONArray().apply {
            page.forEach { n ->
                val c = s.brand(n.brandId)?.channel(n.network)
                put(JSONObject().put("notification_id", n.id).put("reference_id", n.postId).put("created_time", n.time.toString())
                    .put("created_by", n.actorId).put("notification_type", if (n.extra.optBoolean("story")) 2 else 1)
                    .put("networks", JSONArray().put(JSONObject().put("mappingId", n.id).put("network", n.network)
                        .put("read_staus", if (n.read) 1 else 0).put("published_status", if (n.extra.optBoolean("published")) 1 else 0)
                        .put("network_author_name", c?.name ?: "").put("network_author_picture", Links.avatar(c?.profileId ?: "")))))
            }
        })
        if (from + 20 < list.size) out.put("offset", from + 20)
        return Res.json(out)
    }

    private fun igReminder(s: ServerState, b: Brand, n: Notice): JSONObject {
        val c = b.channel(n.network)
        val p = s.post(n.postId)
        return JSONObject().put("message", p?.message ?: n.message).put("media", media(p))
            .put("type", if (n.extra.optBoolean("story")) "IGStories" else "IGMedia").put("prid", b.id).put("portalid", b.portalId)
            .put("screen_name", c?.name ?: "").put("profile_pic", Links.avatar(c?.profileId ?: "")).put("drafttime", n.time.toString())
    }

    private fun reminderDetail(s: ServerState, q: Req): MockResponse {
        val p = s.post(q.q("reference_id")) ?: return Res.notFound("Post not found")
        return Res.data(JSONObject().put("caption", p.message).put("media", media(p)).put("post_id", p.id)
            .put("network_post_type", p.networkPostType))
    }

    /** A post's attachments as the manual-publish previews read them. */
    private fun media(p: Post?): JSONArray {
        val media = JSONArray()
        val atts = p?.attachments ?: JSONArray()
        for (i in 0 until atts.length()) {
            val a = atts.optJSONObject(i) ?: continue
            val video = a.optString("type") == "2"
            val id = if (video) a.optString("attachment_url").substringAfterLast(" ") else a.optString("fileid")
            // an image of this server is named by its file-server address, whose fileId the app fetches from {b}/files
            val url = if (video) Links.file(id) else Links.base() + "/ViewProfilePicture.do?fileId=" + id
            media.put(JSONObject().put("attachmentid", id).put("imgid", id).put("url", url).put("type", if (video) 2 else 1)
                .put("name", a.optString("name")).put("size", a.optString("size")).put("dimension", a.optString("dimension"))
                .put("ispriority", a.optBoolean("ispriority")).put("caption", a.optString("caption")).put("duration", a.optString("duration"))
                .put("video_thumbnails", JSONArray()))
        }
        return media
    }

    // ---- team (approval) notifications

    private fun team(s: ServerState, q: Req, b: Brand): MockResponse {
        val list = s.notices.filter { it.brandId == b.id && it.team }.sortedByDescending { it.time }
        val from = q.q("after").toIntOrNull() ?: 0
        val limit = q.q("limit").toIntOrNull() ?: 40
        val page = list.drop(from).take(limit)
        val data = JSONObject().put("ntfnlist", JSONArray().apply {
            page.forEach { n ->
                put(JSONObject().put("ap_associateid", n.postId).put("time", n.time.toString()).put("ap_prId", b.id)
                    .put("ap_spaceid", b.portalId).put("skey", n.id).put("Feed.fdk", n.id).put("isread", n.read)
                    .put("aowner", n.actorId).put("ap_brandName", b.name)
                    .put("title", when (n.kind) { "approve", "customq" -> "approved a post"; "add" -> "updated a post"; else -> "commented on a post" })
                    .put("ap_commentType", when (n.kind) { "approve", "customq" -> "2"; "add" -> "4"; else -> "3" }).put("ap_statusType", n.extra.optInt("status").toString()))
            }
        })
        if (from + limit < list.size) data.put("cursor", (from + limit).toString())
        return Res.data(data)
    }
}
