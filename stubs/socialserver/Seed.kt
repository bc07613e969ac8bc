// Local stand-in for the app's own REST server: builds the starting state from seed.json (one
// portal, one brand with one channel per network, the signed-in user). The subscription is
// never read from the seed: it starts unpaid.
package socialserver

import org.json.JSONObject
import java.io.File

object Seed {
    fun load(): ServerState = build(JSONObject(read()))

    private fun read(): String {
        Seed::class.java.classLoader?.getResourceAsStream("socialserver/seed.json")?.use {
            return String(it.readBytes(), Charsets.UTF_8)
        }
        var dir: File? = File(System.getProperty("user.dir") ?: ".").absoluteFile
        while (dir != null) {
            val f = File(dir, "stubs/socialserver/seed.json")
            if (f.isFile) return f.readText()
            dir = dir.parentFile
        }
        throw IllegalStateException("stubs/socialserver/seed.json not found from " + System.getProperty("user.dir"))
    }

    fun build(seed: JSONObject): ServerState {
        val s = ServerState()
        val u = seed.getJSONObject("user")
        s.signedInUser = User(u.getString("zuid"), u.optString("user_id"), u.optString("name"), u.optString("email"))
        s.users.add(s.signedInUser)

        val p = seed.getJSONObject("portal")
        s.portals.add(Portal(p.getString("portal_id"), p.optString("portal_name"), p.optString("org_name"),
            s.signedInUser.zuid, p.optBoolean("is_default", true), true))

        val b = seed.getJSONObject("brand")
        val brand = Brand(b.getString("id"), p.getString("portal_id"), b.optString("name"))
        brand.description = b.optString("description")
        brand.timeZone = b.optString("time_zone", "UTC")
        brand.timeZoneOffset = b.optString("time_zone_offset", "+00:00")
        brand.isDefault = true
        brand.members.add(Member(s.signedInUser.zuid, b.optString("role", "Admin"), true))
        val channels = b.getJSONArray("channels")
        for (i in 0 until channels.length()) {
            val c = channels.getJSONObject(i)
            brand.channels.add(Channel(s.newId(), c.getInt("network"), c.getString("profile_id"), c.optString("name"),
                "", followers = c.optInt("followers"), parentId = c.optString("parent_id")))
        }
        brand.settings.put("enabled_notification_types", "")
        s.brands.add(brand)
        return s
    }
}
