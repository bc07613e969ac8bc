// Local stand-in for the app's own REST server: routes a request by its path after the base
// URL's own prefix (the sign-in stand-in swaps only the host part of {b}, {v2} and the
// upload/download URLs, so the prefix is skipped until a route matches).
package socialserver

import okhttp3.mockwebserver.MockResponse

typealias Handler = (ServerState, Req, Map<String, String>) -> MockResponse

class Route(val method: String, val pattern: List<String>, val handler: Handler)

object Router {
    private val routes = ArrayList<Route>()

    /** method is GET, POST, PUT, DELETE or * ; {x} takes any segment, {net} a network name. */
    fun on(method: String, pattern: String, handler: Handler) {
        routes.add(Route(method, pattern.split("/").filter { it.isNotEmpty() }, handler))
    }

    init {
        AccountApi.register(this)
        PostsApi.register(this)
        DirectApi.register(this)
        InboxApi.register(this)
        MessagesApi.register(this)
        MonitorApi.register(this)
        FilesApi.register(this)
    }

    /** The first segment of some route: the base URL's prefix ends before the first of these. */
    private fun isRoot(seg: String): Boolean = routes.any { r ->
        val first = r.pattern.firstOrNull() ?: return@any false
        first == seg || (first == "{net}" && Net.byName(seg) != null)
    }

    fun route(s: ServerState, req: Req): MockResponse {
        val start = req.segs.indexOfFirst { isRoot(it) }
        if (start >= 0) {
            val rest = req.segs.subList(start, req.segs.size)
            for (r in routes) {
                if (r.method != "*" && r.method != req.method) continue
                val vars = match(r.pattern, rest) ?: continue
                req.path = rest
                return r.handler(s, req, vars)
            }
        }
        return Res.notFound("No such endpoint: " + req.method + " /" + req.segs.joinToString("/"))
    }

    private fun match(pattern: List<String>, segs: List<String>): Map<String, String>? {
        if (pattern.size != segs.size) return null
        val vars = HashMap<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            when {
                p == "{net}" -> if (Net.byName(segs[i]) == null) return null else vars["net"] = segs[i]
                p.startsWith("{") -> vars[p.substring(1, p.length - 1)] = segs[i]
                p != segs[i] -> return null
            }
        }
        return vars
    }
}
