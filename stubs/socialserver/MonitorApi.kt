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
        r.on("GET", "directapi/{net}/{id}/lists/{list}/tweets") { s, q, v -> DirectApi.brandOf(s, q) { b -> Res.json(Feeds.render(s, b, Net.TWITTER, emptyList(), null)) } }
        r.on("GET", "directapi/{net}/{id}/reviews") { _, _, _ -> Res.json(JSONObject().put("data", JSONObject().put("reviews", JSONArray()))) }
        r.on("GET", "directapi/{net}/{id}/questions") { _, _, _ -> Res.json(JSONObject().put("data", JSONObject().put("questions", JSONArray()))) }
    }

    private fun type(network: Int, searchType: String): String = when (searchType) {
        "search" -> "1"; "lists" -> "2"; "hometimeline" -> "4"; "likes" -> "5"; "usertimeline" -> "6"; "questions" -> "11"
        "mentions" -> if (network == Net.FACEBOOK) "8" else "3"
        else -> searchType
    }

    private fun columns(s: ServerState, b: Brand): MockResponse {
        val me = s.signedInUser
        return Res.data(JSONArray().apply {
            b.monitorColumns.sortedBy { it.created }.forEach { c ->
                put(JSONObject().put("id", c.id).put("network", Net.name(c.network)).put("type", c.type).put("keyword", c.query)
                    .put("column_id", c.extra.optString("column_id", c.query)).put("column_name", c.title)
                    .put("canDelete", "true").put("createdBy", me.name).put("creatorId", me.zuid))
            }
        })
    }

    private fun add(s: ServerState, q: Req, b: Brand): MockResponse {
        val network = Net.byName(q.p("network")) ?: return Res.error(400, "INVALID_INPUT", "network is required")
        val searchType = q.p("searchtype")
        val key = q.p("searchkey")
        if (searchType.isEmpty() || key.isEmpty()) return Res.error(400, "INVALID_INPUT", "searchtype and searchkey are required")
        val type = type(network, searchType)
        if (b.monitorColumns.any { it.network == network && it.type == type && it.query == key })
            return Res.error(400, "DUPLICATE_COLUMN", "This column already exists")
        val title = q.p("searchname").ifEmpty { if (searchType == "search") key else searchType.replaceFirstChar { it.uppercase() } }
        b.monitorColumns.add(MonitorColumn(s.newId(), network, type, title, key, System.currentTimeMillis(), JSONObject().put("column_id", key)))
        return columns(s, b)
    }
}
