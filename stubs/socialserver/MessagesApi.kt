// Local stand-in for the app's own REST server: the brand's private conversations (the
// clientapi list and thread, the v2 messages paths and sending through directapi), in the
// shapes of the message parsers.
package socialserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

object MessagesApi {
    fun register(r: Router) {
        r.on("GET", "clientapi") { s, q, _ ->
            val b = s.brand(q.q("prid")) ?: return@on Res.notFound("Brand not found")
            when (q.q("action")) {
                "getBrandMessages" -> conversations(s, b, q)
                "getConversation" -> thread(s, b, q)
                else -> Res.error(400, "INVALID_INPUT", "Unknown action")
            }
        }
        r.on("GET", "all/messages") { s, q, _ ->
            val b = s.brand(q.q("brand_id")) ?: return@on Res.notFound("Brand not found")
            val out = JSONObject()
            Net.parseList(q.q("network_list")).ifEmpty { b.channels.map { it.network } }.forEach { n ->
                out.put(Net.name(n), JSONObject().put("agent", JSONObject().put("status", 1))
                    .put("unread", s.conversations.any { it.brandId == b.id && it.network == n && it.unread }))
            }
            Res.data(out)
        }
        r.on("GET", "{net}/messages") { s, q, v ->
            val b = s.brand(q.q("brand_id")) ?: return@on Res.notFound("Brand not found")
            val n = Net.byName(v["net"]!!)!!
            if (q.q("route") == "conversations") v2Conversations(s, b, n, q) else v2Messages(s, b, n, q)
        }
        r.on("DELETE", "{net}/messages/{id}") { s, q, v ->
            val removed = s.conversations.any { c -> c.messages.removeIf { it.id == v["id"] } } || s.conversations.removeIf { it.id == v["id"] }
            // the app reads "status" at the top of the answer (TwitterOptionInteractor)
            if (removed) Res.json(JSONObject().put("status", true)) else Res.notFound("Message not found")
        }
        r.on("POST", "directapi/{net}/{id}/messages") { s, q, v -> send(s, q, Net.byName(v["net"]!!)!!, v["id"]!!) }
        r.on("GET", "brands/{b}/igmessage") { s, q, v -> AccountApi.withBrand(s, v) { b ->
            Res.data(JSONObject().put("is_ig_message_allowed", s.subscriptionPaid).put("status", s.subscriptionPaid)) } }
    }

    /** One message in the network's own shape; c names the conversation. */
    private fun message(s: ServerState, b: Brand, c: Conversation, m: Message): JSONObject {
        val ch = b.channel(c.network)
        val mine = m.fromId == ch?.profileId
        val toId = if (mine) c.participantId else ch?.profileId ?: ""
        val toName = if (mine) c.participantName else ch?.name ?: ""
        return when (c.network) {
            Net.TWITTER -> {
                fun user(id: String, name: String) = JSONObject().put("id", id).put("name", name).put("screen_name", name)
                    .put("profile_image_url_https", Links.avatar(id))
                JSONObject().put("id", m.id).put("thread_id", c.id).put("handle_id", ch?.profileId ?: "").put("network", "twitter")
                    .put("sender", user(m.fromId, m.fromName)).put("recipient", user(toId, toName)).put("text", m.text)
                    .put("created_at", Times.tw(m.time)).put("column", "messages")
                    .put("entities", JSONObject().put("user_mentions", JSONArray()).put("urls", JSONArray()).apply {
                        if (m.imageUrl.isNotEmpty()) put("media", JSONArray().put(JSONObject().put("type", "photo").put("media_url_https", m.imageUrl).put("display_url", m.imageUrl)))
                    })
            }
            else -> {
                val nameKey = if (c.network == Net.INSTAGRAM) "username" else "name"
                JSONObject().put("id", m.id).put("thread_id", c.id).put("handle_id", ch?.profileId ?: "").put("network", Net.name(c.network))
                    .put("from", JSONObject().put("id", m.fromId).put(nameKey, m.fromName).put("picture", Links.avatar(m.fromId)))
                    .put("to", JSONObject().put("data", JSONArray().put(JSONObject().put("id", toId).put(nameKey, toName).put("picture", Links.avatar(toId)))))
                    .put("message", m.text).put("created_time", Times.fb(m.time))
                    .put(if (c.network == Net.INSTAGRAM) "ig_conversation_id" else "fb_conversation_id", c.id)
                    .apply { if (m.imageUrl.isNotEmpty()) put("attachments", JSONObject().put("data", JSONArray().put(JSONObject()
                        .put("mime_type", "image/png").put("image_data", JSONObject().put("url", m.imageUrl))))) }
            }
        }
    }

    private fun conversations(s: ServerState, b: Brand, q: Req): MockResponse {
        val n = Net.byName(q.q("network"))
        val list = s.conversations.filter { it.brandId == b.id && (n == null || it.network == n) && it.messages.isNotEmpty() }
            .sortedByDescending { it.messages.last().time }
        val (page, next) = Paging.page(list, q, 20)
        return Res.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(message(s, b, it, it.messages.last())) } })
            .apply { if (next != null) put("cursor", next) })
    }

    /** A conversation's messages, newest page first; [id] is the thread (a message notice names it too). */
    fun thread(s: ServerState, b: Brand, q: Req, id: String = q.q("threadId")): MockResponse {
        val c = s.conversations.firstOrNull { it.id == id || it.id == id.substringBefore("_") }
            ?: return Res.notFound("Conversation not found")
        c.unread = false
        val newest = c.messages.sortedByDescending { it.time }
        val (page, next) = Paging.page(newest, q, 20)
        return Res.json(JSONObject().put("threadid", c.id).put("data", JSONArray().apply { page.reversed().forEach { put(message(s, b, c, it)) } })
            .apply { if (next != null) put("cursor", next) })
    }

    private fun v2Entity(b: Brand, c: Conversation, m: Message): JSONObject = JSONObject().put("id", m.id).put("thread_id", c.id)
        .put("network", Net.name(c.network)).put("message", m.text).put("created_time", m.time)
        .put("from", JSONObject().put("id", m.fromId).put("name", m.fromName).put("picture", JSONObject().put("data", JSONObject().put("url", Links.avatar(m.fromId)))))

    private fun v2Conversations(s: ServerState, b: Brand, n: Int, q: Req): MockResponse {
        val list = s.conversations.filter { it.brandId == b.id && it.network == n && it.messages.isNotEmpty() }.sortedByDescending { it.messages.last().time }
        val (page, next) = Paging.page(list, q, 10)
        return Res.json(JSONObject().put("data", JSONArray().apply { page.forEach { put(v2Entity(b, it, it.messages.last())) } })
            .apply { if (next != null) put("paging", JSONObject().put("cursor", JSONObject().put("c_cursor", next))) })
    }

    private fun v2Messages(s: ServerState, b: Brand, n: Int, q: Req): MockResponse {
        val id = q.q("connection_id").ifEmpty { q.q("thread_id") }
        val c = s.conversations.firstOrNull { it.id == id || it.id.substringBefore("_") == id } ?: return Res.notFound("Conversation not found")
        c.unread = false
        val (page, next) = Paging.page(c.messages.sortedByDescending { it.time }, q, 20)
        return Res.json(JSONObject().put("data", JSONArray().apply { page.reversed().forEach { put(v2Entity(b, c, it)) } })
            .apply { if (next != null) put("paging", JSONObject().put("cursor", JSONObject().put("c_cursor", next))) })
    }

    /** Sending as the brand: {id} is the conversation (or, for a first message, the brand). */
    private fun send(s: ServerState, q: Req, network: Int, id: String): MockResponse {
        val b = s.brand(q.q("brand_id")) ?: return Res.notFound("Brand not found")
        val ch = b.channel(network) ?: return Res.error(400, "INVALID_CHANNEL", "No channel for " + Net.name(network))
        val text = q.p("message").ifEmpty { q.p("text") }.ifEmpty { q.p("msg") }
        val fileId = q.p("file_ids").split(",").firstOrNull { it.isNotEmpty() } ?: ""
        if (text.isEmpty() && fileId.isEmpty()) return Res.error(400, "INVALID_INPUT", "Empty message")
        val receiver = q.p("receiver_id")
        val c = s.conversations.firstOrNull { it.id == id && it.brandId == b.id }
            ?: s.conversations.firstOrNull { it.brandId == b.id && it.network == network && it.participantId == receiver }
            ?: return Res.notFound("Conversation not found")
        val m = Message(s.newId(), ch.profileId, ch.name, text, System.currentTimeMillis())
        if (fileId.isNotEmpty()) m.imageUrl = Links.file(fileId)
        c.messages.add(m)
        val body = if (network == Net.TWITTER) JSONObject().put("event", JSONObject().put("id", m.id)
                .put("created_timestamp", m.time.toString()).put("message_create", JSONObject()
                    .put("sender_id", ch.profileId).put("target", JSONObject().put("recipient_id", c.participantId))
                    .put("message_data", JSONObject().put("text", m.text).put("entities", JSONObject()
                        .put("user_mentions", JSONArray()).put("urls", JSONArray())))))
            else message(s, b, c, m)
        return Res.data(body)
    }
}
