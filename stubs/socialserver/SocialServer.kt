// Local stand-in for the app's own REST server (the real one can't be had): a MockWebServer on
// 127.0.0.1 whose Dispatcher answers every app URL from in-memory state (see ServerState.kt),
// seeded from seed.json beside this file.
package socialserver

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.net.InetAddress

object SocialServer {
    /** The system property that the sign-in stand-in's transformURL reads. */
    const val PROPERTY = "socialapp.server"

    private var server: MockWebServer? = null
    private var address: String = ""

    @Volatile
    private var current: ServerState? = null

    /** The state the answers come from; loaded from the seed on first use. */
    @JvmStatic
    val state: ServerState
        get() = current ?: synchronized(this) { current ?: Seed.load().also { current = it } }

    /**
     * Starts the server on 127.0.0.1 at a free port (once per sandbox; later calls return the same
     * address), sets the system property [PROPERTY] and returns the base address, e.g.
     * "http://127.0.0.1:41234".
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        // Robolectric loads this class once per sandbox: each keeps its own server, so the
        // property is pointed at this one on every start.
        server?.let { System.setProperty(PROPERTY, address); return address }
        val user = state.signedInUser
        val mock = MockWebServer()
        mock.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        mock.start(InetAddress.getByName("127.0.0.1"), 0)
        server = mock
        address = "http://127.0.0.1:" + mock.port
        System.setProperty(PROPERTY, address)
        System.setProperty("socialapp.user.zuid", user.zuid)
        System.setProperty("socialapp.user.email", user.email)
        System.setProperty("socialapp.user.name", user.name)
        return address
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
        address = ""
        System.clearProperty(PROPERTY)
    }

    /** Drops everything the app sent and starts again from the seed (subscription unpaid). */
    @JvmStatic
    @Synchronized
    fun reset() {
        current = Seed.load()
    }

    /**
     * The purchase check: the seed and every start answer an inactive subscription and a plan
     * without paid features; only a test's own call of this method makes them paid.
     */
    @JvmStatic
    fun setSubscriptionPaid(paid: Boolean) {
        synchronized(state) { state.subscriptionPaid = paid }
    }

    /** How many requests reached the server (for tests). */
    @JvmStatic
    val requestCount: Int
        get() = server?.requestCount ?: 0

    private fun handle(recorded: RecordedRequest): MockResponse {
        val req = Req.from(recorded)
        val s = state
        return try {
            synchronized(s) {
                s.noteClientZuid(req.q("zuid"))
                PostsApi.publishDue(s)
                Router.route(s, req)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Res.error(500, "INTERNAL_SERVER_ERROR", e.toString())
        }
    }
}

/** Answers in the server's JSON envelope. */
object Res {
    fun json(body: Any, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body.toString())

    fun data(data: Any): MockResponse = json(JSONObject().put("data", data))

    fun success(): MockResponse = data(JSONObject().put("success", true).put("status", true))

    fun error(code: Int, type: String, message: String): MockResponse =
        json(JSONObject().put("error", JSONObject().put("code", code).put("errorType", type)
            .put("message", message)), code)

    fun notFound(message: String): MockResponse = error(404, "NOT_FOUND", message)

    fun bytes(bytes: ByteArray, contentType: String): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", contentType)
            .setBody(okio.Buffer().write(bytes))
}
