// Local stand-in for the app's own REST server: one request as the handlers see it (path
// segments, query, form fields, JSON body and multipart parts).
package socialserver

import okhttp3.MultipartReader
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder

class Part(val name: String, val fileName: String?, val contentType: String, val bytes: ByteArray) {
    val text: String get() = String(bytes, Charsets.UTF_8)
}

class Req(
    val method: String,
    val segs: List<String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String
) {
    /** Path segments after the base URL's own prefix, set by the router. */
    var path: List<String> = segs

    val form: Map<String, String> by lazy {
        val out = LinkedHashMap<String, String>()
        when {
            contentType.startsWith("application/x-www-form-urlencoded") ->
                out.putAll(parsePairs(String(body, Charsets.UTF_8)))
            contentType.startsWith("multipart/") ->
                parts.filter { it.fileName == null }.forEach { out[it.name] = it.text }
        }
        out
    }

    val json: JSONObject? by lazy {
        val text = String(body, Charsets.UTF_8).trim()
        if (text.startsWith("{")) try { JSONObject(text) } catch (e: Exception) { null } else null
    }

    val jsonArray: JSONArray? by lazy {
        val text = String(body, Charsets.UTF_8).trim()
        if (text.startsWith("[")) try { JSONArray(text) } catch (e: Exception) { null } else null
    }

    val parts: List<Part> by lazy {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
        if (!contentType.startsWith("multipart/") || boundary == null) emptyList()
        else try {
            val out = ArrayList<Part>()
            MultipartReader(Buffer().write(body), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: ""
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                    val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    out.add(Part(name, file?.let { decode(it) }, part.headers["Content-Type"] ?: "",
                        part.body.readByteArray()))
                }
            }
            out
        } catch (e: Exception) {
            emptyList()
        }
    }

    val files: List<Part> get() = parts.filter { it.fileName != null }

    /** A query parameter ("" when absent). */
    fun q(name: String): String = query[name] ?: ""

    /** A value sent in the query, the form or the JSON body, in that order ("" when absent). */
    fun p(name: String): String =
        query[name] ?: form[name] ?: json?.let { if (it.has(name) && !it.isNull(name)) it.opt(name).toString() else null } ?: ""

    fun has(name: String): Boolean = query.containsKey(name) || form.containsKey(name) || json?.has(name) == true

    fun seg(i: Int): String = path.getOrElse(i) { "" }

    companion object {
        fun from(r: RecordedRequest): Req {
            val url = r.requestUrl
            val segs = url?.pathSegments?.filter { it.isNotEmpty() } ?: emptyList()
            val query = LinkedHashMap<String, String>()
            val raw = url?.encodedQuery
            if (raw != null) query.putAll(parsePairs(raw))
            val headers = LinkedHashMap<String, String>()
            r.headers.names().forEach { headers[it.lowercase()] = r.headers[it] ?: "" }
            return Req(r.method ?: "GET", segs, query, headers, r.body.readByteArray(),
                r.getHeader("Content-Type") ?: "")
        }

        fun decode(s: String): String = try { URLDecoder.decode(s, "UTF-8") } catch (e: Exception) { s }

        fun parsePairs(raw: String): Map<String, String> {
            val out = LinkedHashMap<String, String>()
            raw.split("&").filter { it.isNotEmpty() }.forEach { pair ->
                val i = pair.indexOf('=')
                if (i < 0) out[decode(pair)] = "" else out[decode(pair.substring(0, i))] = decode(pair.substring(i + 1))
            }
            return out
        }
    }
}
