// Local stand-in for the app's own REST server: the brand's posts in every state (published,
// scheduled, draft, approval, failed): lists, publish/schedule/draft, post now, move, delete,
// approvals, first comments, queue slots and insights.
package socialserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

object PostsApi {
    fun register(r: Router) {
        r.on("GET", "brands/{b}/posts") { s, q, v -> AccountApi.withBrand(s, v) { lists(s, q, it) } }
        r.on("*", "brands/{b}/posts") { s, q, v -> AccountApi.withBrand(s, v) { b ->
            if (q.p("action_type") == "customqinfo") queueSlots(s, q, b) else create(s, q, b) } }
        r.on("POST", "brands/{b}/postsaction") { s, q, v -> AccountApi.withBrand(s, v) { postsAction(s, q, it) } }
        r.on("PUT", "brands/{b}/postsaction") { s, q, v -> AccountApi.withBrand(s, v) { postsAction(s, q, it) } }
        r.on("GET", "brands/{b}/posts/{id}") { s, q, v -> AccountApi.withBrand(s, v) { postDetail(s, q, it, v["id"]!!) } }
        r.on("DELETE", "brands/{b}/posts/{id}") { s, q, v -> AccountApi.withBrand(s, v) { delete(s, q, it, v["id"]!!) } }
        r.on("POST", "brands/{b}/posts/{id}") { s, q, v -> AccountApi.withBrand(s, v) { postAction(s, q, it, v["id"]!!) } }
        r.on("PUT", "brands/{b}/posts/{id}") { s, q, v -> AccountApi.withBrand(s, v) { postAction(s, q, it, v["id"]!!) } }
        r.on("*", "brands/{b}/firstcomment") { s, q, v -> AccountApi.withBrand(s, v) { firstComment(s, q, it) } }
        r.on("*", "approval/newpost") { s, q, _ -> approvers(s, q) }
        r.on("GET", "posts/{id}/insights") { s, q, v -> insights(s, q, v["id"]!!, "post") }
        r.on("GET", "reels/{id}/insights") { s, q, v -> insights(s, q, v["id"]!!, "reel") }
        r.on("GET", "stories/{id}/insights") { s, q, v -> insights(s, q, v["id"]!!, "story") }
    }

    // ---- the server-native post record that the scheduled, draft, failed and approval lists read

    fun record(s: ServerState, p: Post): JSONObject {
        val o = JSONObject().put("postid", p.id).put("msgid", p.msgId).put("message", p.message)
            .put("createdtime", p.created.toString()).put("modifiedtime", p.modified.toString())
            .put("scheduledtime", (if (p.scheduled > 0) p.scheduled else p.created).toString())
            .put("type", p.type.ifEmpty { "1" }).put("network_post_type", p.networkPostType)
            .put("hasmedia", if (p.attachments.length() > 0) "true" else "false")
            .put("isFailed", p.state == "failed").put("hasdirectmessage", p.raw.optString("has_dm") == "true")
            .put("approvalPostType", p.approvalStatus)
            .put("isIGManualPublish", p.raw.optBoolean("is_ig_manual_publish"))
            .put("isTTManualPublish", p.raw.optBoolean("is_tt_manual_publish"))
            .put("calendarid", p.id).put("istimewarpenabled", "false")
        // per network: 1 on the post; a failed post's networks carry the failure status 2
        Net.all.forEach { n -> o.put(Net.flagKey(n), if (n !in p.networks) 0 else if (p.state == "failed") 2 else 1) }
        val author = s.user(p.authorZuid)
        val member = s.brand(p.brandId)?.members?.firstOrNull { it.zuid == p.authorZuid }
        o.put("userinfo", JSONObject().put("zuid", p.authorZuid).put("first_name", author?.name ?: "")
            .put("createdby", author?.userId ?: p.authorZuid).put("modifiedby", author?.userId ?: p.authorZuid)
            .put("role", member?.role ?: "").put("emailid", author?.email ?: "")
            .put("nps_image", Links.avatar(author?.userId ?: p.authorZuid)))
        val images = JSONArray(); val videos = JSONArray(); val media = JSONArray()
        val atts = p.attachments
        for (i in 0 until atts.length()) {
            val a = atts.optJSONObject(i) ?: continue
            if (a.optString("type") == "2") {
                val v = JSONObject().put("type", "2").put("imgid", a.optString("attachment_url")).put("size", a.optString("size"))
                    .put("format", a.optString("format")).put("name", a.optString("name")).put("dimension", a.optString("dimension"))
                    .put("duration", a.optString("duration"))
                val thumbs = a.optJSONArray("video_thumbnails") ?: JSONArray()
                val tOut = JSONArray()
                for (j in 0 until thumbs.length()) {
                    val t = thumbs.optJSONObject(j) ?: continue
                    tOut.put(JSONObject().put("imgid", t.optString("attachment_url")).put("size", t.optString("size"))
                        .put("format", t.optString("format")).put("name", t.optString("name"))
                        .put("dimension", t.optString("dimension")).put("type", t.optString("type", "3")))
                }
                videos.put(v.put("video_thumbnails", tOut))
            } else {
                // a file of this server is named by its file-server address, whose fileId the app sends to {b}/files
                val img = JSONObject().put("imgid", a.optString("fileid").let { if (it.isEmpty()) a.optString("attachment_url") else Links.base() + "/ViewProfilePicture.do?fileId=" + it })
                    .put("attachmentid", a.optString("fileid")).put("name", a.optString("name")).put("size", a.optString("size"))
                    .put("dimension", a.optString("dimension")).put("ispriority", a.optBoolean("ispriority"))
                    .put("caption", a.optString("caption")).put("altText", a.optString("altText"))
                // an image with Instagram image tags comes back in "media" (type 1), where its tags are read
                if (a.has("image_tag")) media.put(img.put("type", "1").put("image_tag", a.getJSONArray("image_tag"))) else images.put(img)
            }
        }
        o.put("images", images).put("videos", videos).put("media", media)
        if (p.raw.optString("link_url").isNotEmpty()) o.put("linkdetails", JSONObject().put("linkURL", p.raw.optString("link_url"))
            .put("linktitle", p.raw.optString("link_title")).put("linkdesc", p.raw.optString("link_description"))
            .put("linkthumbnail", p.raw.optString("link_thumbnail_url")).put("postasthumbnail", p.raw.optBoolean("tw_thumbnail")))
        if (p.type == "3") o.put("repetitondetails", JSONObject().put("repetitionid", p.id)
            .put("type", p.raw.optString("repetition_type")).put("starttime", p.raw.optString("repetition_start_time"))
            .put("endtime", p.raw.optString("repetition_end_time")).put("daysofweek", p.raw.optInt("repetition_day_week"))
            .put("dayofmonth", p.raw.optInt("repetition_day_month")))
        listOf("firstComments", "collaborators", "geolocations").forEach { k -> p.raw.opt(k)?.let { o.put(k, it) } }
        listOf("gmbcta", "gmbctalink", "pinterestboardid", "pinterestboardname", "pinteresttitle", "pinterestlink", "pinterestalttext", "share_to_feed")
            .forEach { k -> if (p.raw.has(k)) o.put(k, p.raw.opt(k)) }
        // mentions: the app sends the shown text's tag positions (msgIndex) and per network its
        // {tagIndex, tag "name::id", message}; the lists read them back as contentjson, network 0 the shown text
        if (p.raw.optString("msgIndex").isNotEmpty()) o.put("contentjson", JSONArray().apply {
            put(JSONObject().put("network", 0).put("message", p.message).put("tagIndex", p.raw.optString("msgIndex")))
            val m = JSONObject(p.raw.optString("mentions").ifEmpty { "{}" })
            m.keys().forEach { n -> val e = m.getJSONObject(n); put(JSONObject().put("network", n.toInt())
                .put("tagIndex", e.optString("tagIndex")).put("tag", e.optString("tag")).put("message", e.optString("message"))) }
        })
        if (p.state == "failed") {
            o.put("errorinfo", JSONArray().apply { p.networks.forEach { n -> put(JSONObject().put("network", n.toString())
                .put("failurestatus", "1").put("failurecode", "500").put("errorid", p.failReason.ifEmpty { "PUBLISH_FAILED" })) } })
            o.put("error_info_keys", JSONArray().apply { p.networks.forEach { n -> put(JSONObject().put("network", n.toString())
                .put("error_key", p.failReason.ifEmpty { "PUBLISH_FAILED" })) } })
        }
        if (p.state == "approval" || p.approvalActivity.length() > 0) {
            val users = JSONObject()
            for (i in 0 until p.approvalActivity.length()) {
                val id = p.approvalActivity.getJSONObject(i).optString("ID")
                val u = s.users.firstOrNull { it.userId == id || it.zuid == id }
                users.put(id, JSONObject().put("first_name", u?.name ?: "").put("zuid", u?.zuid ?: id).put("nps_image", Links.avatar(id)))
            }
            o.put("postActivityComments", JSONObject().put("approvalComments", p.approvalActivity)).put("userinfo_obj", users)
        }
        return o
    }

    // ---- lists

    private fun lists(s: ServerState, q: Req, b: Brand): MockResponse {
        val type = q.q("action_type")
        if (type == "customqinfo") return queueSlots(s, q, b)
        if (type == "scheduleinfo") return scheduleInfo(s, q, b)
        if (type == "smartq") return bestTimes(s, q, b)
        if (type == "posts") {
            val network = Net.byName(q.q("network")) ?: return Res.error(400, "INVALID_INPUT", "network is required")
            return Res.json(Feeds.published(s, b, network, q))
        }
        val state = when {
            q.q("isapproval") == "true" -> "approval"
            type == "schedule" -> "scheduled"
            type == "draft" -> "draft"
            type == "failed" || q.q("is_failed") == "true" -> "failed"
            else -> return Res.error(400, "INVALID_INPUT", "Unknown action_type $type")
        }
        var list = s.postsOf(b.id, state)
        val networks = Net.parseList(q.q("networks"))
        if (networks.isNotEmpty()) list = list.filter { p -> p.networks.any { it in networks } }
        q.q("network_post_type").toIntOrNull()?.let { npt -> list = list.filter { it.networkPostType == npt } }
        if (q.q("user_ids").isNotEmpty()) {
            val ids = q.q("user_ids").split(",")
            list = list.filter { p -> s.user(p.authorZuid)?.let { it.userId in ids || it.zuid in ids } ?: (p.authorZuid in ids) }
        }
        if (q.q("approvalPostType").isNotEmpty()) {
            val st = q.q("approvalPostType").split(",").mapNotNull { it.toIntOrNull() }
            list = list.filter { it.approvalStatus in st || (it.approvalStatus == 0 && 2 in st) }
        }
        if (q.q("post_type").isNotEmpty() && state != "approval" && state != "failed") {
            val types = q.q("post_type").split(",")
            list = list.filter { it.type.ifEmpty { "1" } in types }
        }
        val start = q.q("start_time").toLongOrNull()
        val end = q.q("end_time").toLongOrNull()
        if (state == "scheduled" || state == "approval") {
            if (start != null) list = list.filter { it.scheduled >= start || (end == null && it.scheduled == 0L) }
            if (end != null) list = list.filter { it.scheduled <= end }
            list = list.sortedBy { it.scheduled }
        } else {
            if (end != null && state == "failed") list = list.filter { it.modified <= end }
            if (start != null && state == "failed") list = list.filter { it.modified >= start }
            list = list.sortedByDescending { it.modified }
        }
        val (page, next) = Paging.page(list, q, 20)
        val data = JSONObject().put("posts", JSONArray().apply { page.forEach { put(record(s, it)) } })
        if (next != null) data.put("cursor", next)
        return Res.data(data)
    }

    // ---- create and update (compose)

    private fun postsAction(s: ServerState, q: Req, b: Brand): MockResponse {
        return when (q.p("action")) {
            "postnow" -> postNow(s, q, b)
            "move" -> move(s, q, b)
            else -> create(s, q, b)
        }
    }

    /** Creates (POST) or updates (PUT, or a body naming post_id) a post from the compose JSON. */
    private fun create(s: ServerState, q: Req, b: Brand): MockResponse {
        val body = q.json ?: JSONObject().apply { q.form.forEach { (k, v) -> put(k, v) } }
        val action = q.p("action_type").ifEmpty { body.optString("action_type") }
        val networks = Net.parseList(body.optString("networks"))
        if (networks.isEmpty()) return Res.error(400, "INVALID_INPUT", "No networks")
        val missing = networks.filter { b.channel(it) == null }
        if (missing.isNotEmpty()) return Res.error(400, "INVALID_CHANNEL", "No channel for " + missing.joinToString { Net.name(it) })
        val existing = body.optString("post_id").takeIf { it.isNotEmpty() }?.let { s.post(it) }?.takeIf { it.brandId == b.id }
        val now = System.currentTimeMillis()
        val post = if (existing != null && action != "publish") existing else Post(s.newId(), b.id, "").also {
            it.msgId = s.newId(); it.authorZuid = s.signedInUser.zuid; s.posts.add(it)
        }
        if (existing != null && action == "publish" && existing.state != "published") s.posts.remove(existing)
        post.raw = body
        post.message = body.optString("content", body.optString("message"))
        post.networks.clear(); post.networks.addAll(networks)
        post.networkPostType = body.optInt("network_post_type", 0)
        post.modified = now
        if (body.optString("pinterestboardid").isNotEmpty()) post.boardId = body.optString("pinterestboardid")
        val approval = body.optBoolean("approval_needed") || body.optString("approval_needed") == "true"
        when (action) {
            "publish" -> {
                if (approval) { post.state = "approval"; post.approvalStatus = 2; post.type = "8"; post.scheduled = 0 }
                else publish(s, b, post)
            }
            "schedule" -> {
                post.type = body.optString("type").ifEmpty { "1" }
                post.scheduled = body.optString("schedule_time").toLongOrNull()?.takeIf { it > 0 }
                    ?: nextQueueTime(s, b) ?: now
                if (approval) { post.state = "approval"; post.approvalStatus = 2 } else post.state = "scheduled"
            }
            "draft" -> {
                post.state = "draft"; post.type = "6"
                post.scheduled = body.optString("schedule_time").toLongOrNull()?.takeIf { it > 0 } ?: 0
            }
            else -> return Res.error(400, "INVALID_INPUT", "Unknown action_type $action")
        }
        return Res.json(postResult(post).put("postid", post.id))
    }

    /** The per-network result the compose sheet shows, with the new post's id. */
    private fun postResult(p: Post): JSONObject {
        val data = JSONObject().put("postid", p.id).put("msgid", p.msgId).put("success", true)
        if (p.state == "draft") data.put("save_draft", true)
        if (p.state == "published") p.networks.forEach { n ->
            data.put(Net.name(n), JSONObject().put("status", "true").put("text", "Published").put("responsecode", "200"))
        }
        p.refused.forEach { n ->
            data.put(Net.name(n), JSONObject().put("status", "false").put("text", "The channel is disconnected").put("responsecode", "400"))
        }
        return JSONObject().put("data", data)
    }

    /** Publishing: the post joins the published lists; manual-publish networks get a reminder. */
    fun publish(s: ServerState, b: Brand, p: Post, now: Long = System.currentTimeMillis()) {
        p.state = "published"; p.created = now; p.modified = now; p.scheduled = 0
        p.networks.filter { b.channel(it)?.status != "1" }.forEach { p.refused.add(it); p.networks.remove(it) }
        p.approvalStatus = if (p.approvalStatus != 0) 7 else 0
        val manual = ArrayList<Int>()
        if (p.raw.optBoolean("is_ig_manual_publish") && Net.INSTAGRAM in p.networks) manual.add(Net.INSTAGRAM)
        if (p.raw.optBoolean("is_tt_manual_publish") && Net.TIKTOK in p.networks) manual.add(Net.TIKTOK)
        manual.forEach { n -> InboxApi.addReminder(s, b, p, n) }
        if (b.settings.optString("mail_enabled").contains("published", true))
            InboxApi.notify(s, b, 0, "published", "Your post was published", p.id)
    }

    private fun postNow(s: ServerState, q: Req, b: Brand): MockResponse {
        val body = q.json ?: JSONObject()
        val p = s.post(body.optString("post_id"))?.takeIf { it.brandId == b.id } ?: return Res.notFound("Post not found")
        Net.parseList(body.optString("networks")).takeIf { it.isNotEmpty() }?.let { nets ->
            if (nets.size < p.networks.size && p.networks.containsAll(nets)) {
                // Only some networks go now: they become a published copy, the rest stay.
                val copy = Post(s.newId(), b.id, p.state).also { c ->
                    c.msgId = s.newId(); c.raw = JSONObject(p.raw.toString()); c.message = p.message; c.authorZuid = p.authorZuid
                    c.networkPostType = p.networkPostType; c.networks.addAll(nets); c.boardId = p.boardId
                }
                p.networks.removeAll(nets.toSet())
                s.posts.add(copy)
                publish(s, b, copy)
                return Res.json(postResult(copy))
            }
        }
        publish(s, b, p)
        return Res.json(postResult(p))
    }

    private fun move(s: ServerState, q: Req, b: Brand): MockResponse {
        val body = q.json ?: JSONObject()
        val p = s.post(body.optString("post_id").ifEmpty { q.p("post_id") })?.takeIf { it.brandId == b.id } ?: return Res.notFound("Post not found")
        p.state = "draft"; p.type = "6"; p.approvalStatus = 0; p.modified = System.currentTimeMillis()
        return Res.data(JSONObject().put("success", true).put("postid", p.id))
    }

    private fun delete(s: ServerState, q: Req, b: Brand, id: String): MockResponse {
        // A Bluesky reply of the brand's own is a post of its own there ("<did>_<id>").
        val reply = id.substringAfterLast("_")
        if (s.post(id) == null && s.postsOf(b.id, "published").any { p -> p.comments.removeIf { it.id == reply && it.fromId == Feeds.channelId(b, it.network) } })
            return Res.success()
        val p = s.post(id)?.takeIf { it.brandId == b.id } ?: return Res.notFound("Post not found")
        val nets = Net.parseList(q.p("networks"))
        // Naming only some of the post's networks removes the post from those networks alone.
        if (nets.isNotEmpty() && !nets.containsAll(p.networks)) p.networks.removeAll(nets.toSet())
        else s.posts.remove(p)
        s.notices.removeIf { it.postId == p.id && it.kind == "reminder" && p !in s.posts }
        return Res.success()
    }

    /** Actions on one post: approvals (comment, status, approve, approve and queue) and edits. */
    private fun postAction(s: ServerState, q: Req, b: Brand, id: String): MockResponse {
        val p = s.post(id)?.takeIf { it.brandId == b.id } ?: return Res.notFound("Post not found")
        if (q.p("action_type") == "approvals") {
            val now = System.currentTimeMillis()
            val me = s.signedInUser
            val comment = q.p("approvalComments")
            val status = q.p("statusType").toIntOrNull()
            val entry = JSONObject().put("approvalId", s.newId()).put("ID", me.userId).put("time", now.toString())
                .put("type", q.p("commentType").toIntOrNull() ?: 3).put("description", comment)
            when (q.p("action")) {
                "approve" -> {
                    p.approvalStatus = 5
                    entry.put("type", 2).put("description", comment.ifEmpty { "Approved" })
                    p.approvalActivity.put(entry)
                    val scheduleType = q.p("type")
                    if (q.p("schedule") == "true" || p.scheduled > now) { p.state = "scheduled"; if (scheduleType.isNotEmpty()) p.type = scheduleType }
                    else publish(s, b, p)
                }
                "customq" -> {
                    p.approvalStatus = 5; p.type = "5"; p.state = "scheduled"
                    p.scheduled = nextQueueTime(s, b) ?: (now + 3_600_000)
                    p.approvalActivity.put(entry.put("type", 2).put("description", comment.ifEmpty { "Approved and queued" }))
                }
                else -> {
                    if (status != null) p.approvalStatus = status
                    if (comment.isNotEmpty() || status != null) p.approvalActivity.put(entry)
                }
            }
            p.modified = now
            InboxApi.teamNotice(s, b, p, q.p("action"), comment)
            return Res.data(JSONObject().put("status", "success").put("success", true).put("posts", JSONArray().put(record(s, p))))
        }
        val body = q.json ?: JSONObject().apply { q.form.forEach { (k, v) -> put(k, v) } }
        if (body.has("content") || body.has("message")) { p.message = body.optString("content", body.optString("message")); p.modified = System.currentTimeMillis() }
        return Res.data(JSONObject().put("status", "success").put("success", true).put("posts", JSONArray().put(record(s, p))))
    }

    private fun postDetail(s: ServerState, q: Req, b: Brand, id: String): MockResponse {
        val p = s.post(DirectApi.bareId(id))?.takeIf { it.brandId == b.id }
            ?: return DirectApi.replyThread(s, b, id)?.let { Res.json(it) } ?: Res.notFound("Post not found")
        if (p.state == "published" && q.q("action_type") != "postdetail") {
            val network = Net.byName(q.q("network")) ?: q.q("network").toIntOrNull() ?: p.networks.first()
            return Res.json(DirectApi.single(s, b, network, p))
        }
        return Res.data(JSONObject().put("posts", JSONArray().put(record(s, p))))
    }

    /** Scheduled posts whose time has come are published, unless the brand's publishing is paused. */
    fun publishDue(s: ServerState) {
        val now = System.currentTimeMillis()
        s.posts.filter { it.state == "scheduled" && it.scheduled in 1..now }.forEach { p ->
            val b = s.brand(p.brandId) ?: return@forEach
            if (!b.paused) publish(s, b, p, p.scheduled)
        }
    }

    /** Days (of the month) between start_time and end_time that have scheduled posts, with counts. */
    private fun scheduleInfo(s: ServerState, q: Req, b: Brand): MockResponse {
        val start = q.q("start_time").toLongOrNull() ?: 0L
        val end = q.q("end_time").toLongOrNull() ?: Long.MAX_VALUE
        val nets = Net.parseList(q.q("networks"))
        val zone = java.time.ZoneId.of(b.timeZone)
        val days = JSONObject()
        s.postsOf(b.id, "scheduled").filter { it.scheduled in start..end && (nets.isEmpty() || it.networks.any { n -> n in nets }) }
            .forEach { p ->
                val day = java.time.Instant.ofEpochMilli(p.scheduled).atZone(zone).dayOfMonth.toString()
                days.put(day, days.optInt(day) + 1)
            }
        return Res.data(days)
    }

    /**
     * Best times to post over the next days: each hour is scored by the engagement the brand's
     * published posts got at that hour, and the reach is the audience of the chosen networks.
     */
    private fun bestTimes(s: ServerState, q: Req, b: Brand): MockResponse {
        val nets = Net.parseList(q.q("networks")).ifEmpty { b.channels.map { it.network } }
        val audience = b.channels.filter { it.network in nets }.sumOf { it.followers }
        val zone = java.time.ZoneId.of(b.timeZone)
        val score = IntArray(24) { 1 }
        s.postsOf(b.id, "published").filter { it.networks.any { n -> n in nets } }.forEach { p ->
            val h = java.time.Instant.ofEpochMilli(p.created).atZone(zone).hour
            score[h] += 1 + p.likes + p.shares + p.comments.size
        }
        val startHour = (q.q("startHour").toIntOrNull() ?: 8).coerceIn(0, 23)
        val endHour = (q.q("endHour").toIntOrNull() ?: 21).coerceIn(startHour, 23)
        val hours = (startHour..endHour).sortedWith(compareByDescending<Int> { score[it] }.thenBy { it }).take(3).sorted()
        val days = (q.q("endDay").toIntOrNull() ?: 7).coerceIn(1, 14)
        val now = java.time.ZonedDateTime.now(zone)
        val scheduled = s.postsOf(b.id, "scheduled")
        val out = JSONArray()
        for (d in 0 until days) {
            val date = now.toLocalDate().plusDays(d.toLong())
            for (h in hours) {
                val t = date.atTime(h, 0).atZone(zone)
                if (!t.isAfter(now)) continue
                val ms = t.toInstant().toEpochMilli()
                val inHour = scheduled.filter { it.scheduled in ms until ms + 3_600_000 }
                out.put(JSONObject().put("scheduledtime", ms.toString()).put("count", inHour.size.toString())
                    .put("reach", (audience * score[h] / (score.sum().coerceAtLeast(1)) + audience / 24).toString())
                    .put("posts", JSONArray().apply { inHour.forEach { put(record(s, it).apply {
                        Net.all.forEach { n -> put(Net.flagKey(n), if (n in it.networks) "1" else "0") } }) } }))
            }
        }
        return Res.data(out)
    }

    // ---- queue slots

    fun nextQueueTime(s: ServerState, b: Brand): Long? {
        if (b.queueSlots.isEmpty()) return null
        val zone = java.time.ZoneId.of(b.timeZone)
        val now = java.time.ZonedDateTime.now(zone)
        val taken = s.postsOf(b.id, "scheduled").map { it.scheduled }.toSet()
        for (day in 0..14) {
            val date = now.toLocalDate().plusDays(day.toLong())
            for (slot in b.queueSlots.filter { it / 10000 == date.dayOfWeek.value % 7 + 1 }) {
                val t = date.atTime(slot % 10000 / 100, slot % 100).atZone(zone)
                val ms = t.toInstant().toEpochMilli()
                if (t.isAfter(now) && ms !in taken) return ms
            }
        }
        return null
    }

    private fun queueSlots(s: ServerState, q: Req, b: Brand): MockResponse {
        if (q.method == "GET") {
            if (q.q("nextqueue") == "true") return Res.data(JSONObject().put("success", nextQueueTime(s, b)?.let { "[$it]" } ?: "[]"))
            return Res.data(JSONObject().apply { if (b.queueSlots.isNotEmpty()) put("customq", "[" + b.queueSlots.joinToString(", ") + "]") })
        }
        val slots = listOf("slots", "customq", "time_slots", "timeslots", "slot").map { q.p(it) }.firstOrNull { it.isNotEmpty() } ?: ""
        val values = slots.replace("[", "").replace("]", "").split(",").mapNotNull { it.trim().replace(":", "").toIntOrNull() }
            .filter { it / 10000 in 1..7 && it % 10000 <= 2359 && it % 100 < 60 }
        if (values.isEmpty()) return Res.error(400, "INVALID_INPUT", "No time slots")
        if (q.method == "DELETE" || q.p("action") == "delete" || q.p("action") == "remove") b.queueSlots.removeAll(values.toSet())
        else b.queueSlots.addAll(values)
        return Res.data(JSONObject().put("status", "success").put("customq", "[" + b.queueSlots.joinToString(", ") + "]"))
    }

    // ---- first comments (scheduled posts keep them; published ones post them as the brand)

    private fun firstComment(s: ServerState, q: Req, b: Brand): MockResponse {
        val p = s.post(q.q("post_id")) ?: return Res.notFound("Post not found")
        val network = q.q("network").toIntOrNull()
        val fc = p.raw.optJSONObject("firstComments") ?: JSONObject()
        if (q.method == "DELETE") {
            val key = fc.keys().asSequence().firstOrNull { k -> fc.optJSONObject(k)?.optString("id") == q.q("id") || k == q.q("id") }
            if (key != null) fc.remove(key) else p.comments.removeIf { it.id == q.q("id") }
            p.raw.put("firstComments", fc)
            return Res.success()
        }
        // The post detail asks for the first comment that failed on one network (an entry with an error).
        val k = fc.keys().asSequence().firstOrNull { (network == null || it == network.toString()) && fc.optJSONObject(it)?.optString("error", "")?.isNotEmpty() == true }
            ?: return Res.data(JSONObject())
        val v = fc.getJSONObject(k)
        return Res.data(JSONObject().put("FIRST_COMMENT", v.optString("value")).put("RESPONSE_ERROR", v.optString("error"))
            .put("NETWORK_POST_ID", p.id).put("ID", v.optString("id").ifEmpty { k }))
    }

    // ---- approvers

    private fun approvers(s: ServerState, q: Req): MockResponse {
        val b = s.brand(q.q("brand_id")) ?: return Res.notFound("Brand not found")
        fun user(m: Member): JSONObject {
            val u = s.user(m.zuid)
            return JSONObject().put("name", u?.name ?: "").put("id", u?.userId ?: m.zuid).put("zuid", m.zuid)
                .put("emailid", u?.email ?: "").put("thumb_image", Links.avatar(u?.userId ?: m.zuid))
        }
        if (q.method != "GET") {
            val ids = q.p("userid").split(",").filter { it.isNotEmpty() }
            b.members.forEach { m -> if (s.user(m.zuid)?.userId in ids || m.zuid in ids) m.isApprover = true }
            return Res.data(JSONObject().put("status", "success"))
        }
        val approvers = JSONObject(); val eligible = JSONObject()
        b.members.forEach { m -> (if (m.isApprover) approvers else eligible).put(m.zuid, user(m)) }
        b.members.filter { it.role == "Admin" }.forEach { eligible.put(it.zuid, user(it)) }
        return Res.json(JSONObject().put("approverslist", approvers).put("eligibleapproverslist", eligible))
    }

    // ---- insights (computed from the post's engagement)

    private fun insights(s: ServerState, q: Req, id: String, kind: String): MockResponse {
        val p = s.post(id) ?: return Res.notFound("Post not found")
        val network = q.q("network").toIntOrNull() ?: p.networks.firstOrNull() ?: 0
        val comments = p.comments.count { it.network == network }
        val likes = p.likes + if (network in p.liked) 1 else 0
        val engagement = likes + comments + p.shares
        fun total(v: Int) = JSONObject().put("total", v.toLong()).put("unique", v.toLong())
            .put("distribution", JSONObject().put("total", JSONObject()))
        val reach = p.views + engagement
        val engagements = JSONObject().put("likes", total(likes)).put("comments", total(comments)).put("shares", total(p.shares))
            .put("quotes", total(0)).put("saved", total(0)).put("clicks", total(0)).put("total", engagement.toLong())
            .put("engagement_rate", JSONObject().put("total", if (reach == 0) "0" else (engagement.toDouble() / reach).toString()))
            .put("engaged_users", engagement.toLong()).put("engaged_fans", 0L)
        return Res.data(JSONObject().put("post_id", p.id).put("network", network).put("post_type", kind)
            .put("engagements", engagements).put("impressions", total(reach)).put("views", total(p.views))
            .put("outbound_clicks", total(0)).put("pinterest_clicks", total(0)).put("saved", total(0)))
    }
}
