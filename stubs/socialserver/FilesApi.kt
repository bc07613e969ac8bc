// Local stand-in for the app's own REST server: uploaded files ({b}/files, the upload URL),
// their download ({b}/files?file_id=, the download URL's download/webdownload), the upload-id
// lookup (rproperty), the image proxy ({b}/picture, {b}/lnimage) and generated avatars.
package socialserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

/** Addresses of what the server itself serves. */
object Links {
    fun base(): String = System.getProperty(SocialServer.PROPERTY) ?: ""
    /** Inline: the app loads profile pictures over https (it upgrades http:// links), which this plain server can't answer. */
    fun avatar(id: String): String = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(Png.avatar(id))
    fun file(id: String): String = base() + "/static/files/" + id
}

object FilesApi {
    fun register(r: Router) {
        r.on("POST", "files") { s, q, _ -> upload(s, q) }
        r.on("GET", "files") { s, q, _ -> serve(s, q.q("file_id")) }
        r.on("GET", "static/files/{id}") { s, _, v -> serve(s, v["id"] ?: "") }
        r.on("GET", "ViewProfilePicture.do") { s, q, _ -> serve(s, q.q("fileId")) }
        r.on("GET", "picture") { s, q, _ -> proxy(s, q.q("url")) }
        r.on("GET", "lnimage") { s, q, _ -> proxy(s, q.q("url")) }
        r.on("GET", "brands/{b}/rproperty") { s, q, _ ->
            val data = s.uploads[q.q("key")] ?: return@on Res.notFound("No upload for " + q.q("key"))
            Res.data(data)
        }
        r.on("POST", "upload") { s, q, _ -> largeUpload(s, q) }
        r.on("PUT", "upload") { s, q, _ -> largeUpload(s, q) }
        r.on("GET", "download") { s, q, _ -> download(s, q) }
        r.on("GET", "webdownload") { s, q, _ -> download(s, q) }
    }

    fun store(s: ServerState, name: String, contentType: String, bytes: ByteArray): StoredFile {
        val f = StoredFile(s.newId(), name, contentType.ifEmpty { guessType(name) }, bytes, System.currentTimeMillis())
        s.files[f.id] = f
        return f
    }

    private fun guessType(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"
        "mp4" -> "video/mp4"; "mov" -> "video/quicktime"; "webm" -> "video/webm"; else -> "application/octet-stream"
    }

    /** {b}/files: each file part is kept; the answer lists file_id, file_name and file_size. */
    private fun upload(s: ServerState, q: Req): MockResponse {
        val files = q.files
        if (files.isEmpty()) return Res.error(400, "INVALID_INPUT", "No file in the request")
        val out = JSONArray()
        files.forEach { p ->
            val f = store(s, p.fileName ?: "file", p.contentType, p.bytes)
            out.put(JSONObject().put("file_id", f.id).put("file_name", java.net.URLEncoder.encode(f.name, "UTF-8"))
                .put("file_size", f.bytes.size.toString()).put("file_url", Links.file(f.id)))
        }
        return Res.data(out)
    }

    private fun serve(s: ServerState, id: String): MockResponse {
        val f = s.files[id] ?: return Res.notFound("No such file")
        return Res.bytes(f.bytes, f.contentType)
    }

    private fun proxy(s: ServerState, url: String): MockResponse {
        val id = url.substringAfter("/static/files/", "")
        if (id.isNotEmpty()) s.files[id]?.let { return Res.bytes(it.bytes, it.contentType) }
        // The server reaches no other host: anything else gets a placeholder picture.
        return Res.bytes(Png.avatar(url), "image/png")
    }

    /**
     * A large file (video or thumbnail) sent to the upload URL. The upload id comes as the
     * "upload-id" header, or an upload-id / uploadid / x-upload-id parameter; the body is the raw
     * file or a multipart file part.
     */
    private fun largeUpload(s: ServerState, q: Req): MockResponse {
        val uploadId = q.headers["upload-id"] ?: q.headers["x-upload-id"] ?: listOf("upload-id", "uploadid", "x-upload-id", "upload_id")
            .map { q.p(it) }.firstOrNull { it.isNotEmpty() } ?: ""
        val part = q.files.firstOrNull()
        val name = q.headers["x-filename"] ?: q.p("filename").ifEmpty { q.p("file_name") }.ifEmpty { part?.fileName ?: "upload.bin" }
        val bytes = part?.bytes ?: q.body
        if (bytes.isEmpty()) return Res.error(400, "INVALID_INPUT", "Empty upload")
        val f = store(s, name, part?.contentType ?: q.contentType.takeIf { !it.startsWith("multipart") } ?: "", bytes)
        val data = JSONObject().put("uploadid", uploadId.ifEmpty { f.id }).put("filename", f.name)
            .put("filesize", f.bytes.size.toString()).put("dfspath", "/dfs/" + f.id).put("blockid", f.id)
            .put("status", "success")
        s.uploads[uploadId.ifEmpty { f.id }] = data
        return Res.data(data)
    }

    private fun download(s: ServerState, q: Req): MockResponse {
        val msg = try { JSONObject(q.q("x-cli-msg")) } catch (e: Exception) { JSONObject() }
        val id = msg.optString("blockid").ifEmpty { msg.optString("dfspath").substringAfterLast("/") }
        return serve(s, id)
    }
}

/** Small generated PNG pictures (a solid colour taken from the name). */
object Png {
    fun avatar(key: String): ByteArray {
        val h = key.hashCode()
        return solid(48, 48, (h shr 16) and 0xff or 0x40, (h shr 8) and 0xff or 0x40, h and 0xff or 0x40)
    }

    fun solid(w: Int, h: Int, r: Int, g: Int, b: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(h) { raw.write(0); repeat(w) { raw.write(r); raw.write(g); raw.write(b) } }
        val deflater = Deflater(); deflater.setInput(raw.toByteArray()); deflater.finish()
        val buf = ByteArray(65536); val z = ByteArrayOutputStream()
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf))
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val ihdr = ByteArrayOutputStream()
        fun int(o: ByteArrayOutputStream, v: Int) { o.write(v ushr 24); o.write(v ushr 16); o.write(v ushr 8); o.write(v) }
        int(ihdr, w); int(ihdr, h); ihdr.write(8); ihdr.write(2); ihdr.write(0); ihdr.write(0); ihdr.write(0)
        fun chunk(type: String, data: ByteArray) {
            int(out, data.size)
            val t = type.toByteArray(Charsets.US_ASCII)
            out.write(t); out.write(data)
            val crc = CRC32(); crc.update(t); crc.update(data)
            int(out, crc.value.toInt())
        }
        chunk("IHDR", ihdr.toByteArray()); chunk("IDAT", z.toByteArray()); chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
