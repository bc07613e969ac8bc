// Local stand-in for the app's own REST server: portals, brands, plan, settings, push
// registration, live-connection domain, hashtag groups, queue slots, time zone and links.
package socialserver

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.ZoneId

object AccountApi {
    /** Plan features the paid plan turns on; the unpaid plan sends each of them as false. */
    private val PAID_FEATURES = listOf(
        "is_bitly_allowed", "is_repeat_allowed", "is_custom_queue_allowed", "is_targetting_allowed",
        "is_published_by_allowed", "is_brand_health_allowed", "is_smartq_allowed", "is_zurl_allowed",
        "is_post_stats_allowed", "is_post_sortby_allowed", "is_monitor_tab_allowed", "is_pause_resume_allowed",
        "is_message_tab_allowed", "is_custom_video_thumbnail_allowed", "is_story_allowed", "is_ig_reel_allowed",
        "is_ig_first_comment_allowed", "is_tagging_allowed", "is_alt_text_allowed", "is_hashtag_manager_allowed",
        "is_geolocation_allowed", "is_approvals_allowed", "image_tagging_allowed", "is_tiktok_allowed",
        "is_pinterest_allowed", "is_mastodon_allowed", "is_threadsbyig_allowed", "is_bluesky_allowed"
    )

    /** What every plan has: the post lists, drafts, scheduling and notifications. */
    private val FREE_FEATURES = listOf("is_post_tab_allowed", "is_draft_allowed", "is_schedule_allowed", "is_notifications_allowed")

    fun register(r: Router) {
        r.on("GET", "portals") { s, _, _ -> Res.data(JSONArray().apply { s.portals.forEach { put(portal(s, it)) } }) }
        r.on("GET", "brands") { s, q, _ -> brands(s, q) }
        r.on("GET", "brands/{b}") { s, q, v -> withBrand(s, v) { Res.data(JSONArray().put(brand(s, it))) } }
        r.on("PUT", "brands/{b}") { s, q, v -> withBrand(s, v) { updateBrand(s, q, it) } }
        r.on("POST", "brands/{b}") { s, q, v -> withBrand(s, v) { updateBrand(s, q, it) } }
        r.on("POST", "brands/{b}/featurepropchange") { s, q, _ ->
            val key = q.p("key")
            val changed = s.featureProps[key] == null
            if (changed) s.featureProps[key] = q.p("value")
            Res.data(JSONObject().put("status", changed))
        }
        r.on("GET", "brandhealth") { s, q, _ -> brandHealth(s, q) }
        r.on("GET", "mobile/instalationid") { s, _, _ -> Res.data(JSONObject().put("insid", "INS" + s.newId())) }
        r.on("GET", "mobile/register") { s, _, _ -> Res.data(JSONArray(s.pushRegistrations)) }
        r.on("POST", "mobile/register") { s, q, _ -> pushRegister(s, q) }
        r.on("DELETE", "mobile/register") { s, q, _ ->
            s.pushRegistrations.removeAll { it.contains(q.p("insid")) && q.p("insid").isNotEmpty() }
            Res.data(JSONObject().put("code", 200).put("status", "success"))
        }
        r.on("GET", "wms") { s, _, _ ->
            JSONObject().put("domain", "127.0.0.1").put("subdomain", "wms").let { Res.json(it) }
        }
        r.on("GET", "mastodon/validation") { _, q, _ -> mastodonServer(q.q("servername")) }
        r.on("GET", "configuration") { s, q, _ -> configuration(s, q) }
        r.on("*", "brands/{b}/settings") { s, q, v -> withBrand(s, v) { settings(s, q, it) } }
        r.on("GET", "brands/{b}/shortenurl/type") { s, _, v -> withBrand(s, v) { Res.data(JSONObject().put("shorten_type", it.shortenType)) } }
        r.on("POST", "urls") { s, q, _ -> urls(s, q) }
        r.on("GET", "urls") { s, q, _ -> urls(s, q) }
        r.on("GET", "s/{code}") { s, _, v ->
            val long = s.shortUrls[v["code"]] ?: return@on Res.notFound("No such link")
            okhttp3.mockwebserver.MockResponse().setResponseCode(302).setHeader("Location", long)
        }
        r.on("*", "hashtag") { s, q, _ -> hashtags(s, q) }
        r.on("GET", "geocode") { _, q, _ -> Res.data(JSONArray().apply { Places.search(q.q("searchkey")).forEach { put(it.geocode()) } }) }
        r.on("GET", "brands/{b}/geolocation") { _, q, _ ->
            val query = try { JSONObject(q.q("location")).optString("query") } catch (e: Exception) { q.q("location") }
            Res.data(JSONArray().apply { Places.search(query).forEach { put(it.location()) } })
        }
        r.on("GET", "brands/{b}/usersearch") { s, q, v -> withBrand(s, v) { userSearch(s, q, it) } }
    }

    fun withBrand(s: ServerState, v: Map<String, String>, body: (Brand) -> okhttp3.mockwebserver.MockResponse) =
        s.brand(v["b"] ?: "")?.let(body) ?: Res.notFound("Brand not found")

    fun portal(s: ServerState, p: Portal): JSONObject = JSONObject()
        .put("portal_id", p.id).put("portal_name", p.name).put("org_name", p.orgName)
        .put("portal_owner", p.owner).put("IS_DEFAULT_PORTAL", p.isDefault)
        .put("social_plan", if (s.subscriptionPaid) "PREMIUM" else "FREE")
        .put("DISPLAY_PLAN", if (s.subscriptionPaid) "Premium" else "Free")
        .put("is_active_subscription", s.subscriptionPaid)
        .put("is_portal_admin", p.isAdmin)

    private fun brands(s: ServerState, q: Req): okhttp3.mockwebserver.MockResponse {
        val list = s.brands.filter { it.portalId == q.q("portal_id") && it.members.any { m -> m.zuid == s.signedInUser.zuid } }
        if (list.isEmpty() && s.portals.none { it.id == q.q("portal_id") }) return Res.error(404, "NOT_FOUND", "No portal exist")
        val page = 20
        val offset = q.q("offset").toIntOrNull() ?: 0
        val out = JSONObject().put("data", JSONArray().apply { list.drop(offset).take(page).forEach { put(brand(s, it)) } })
            .put("isAnniversaryBannerClosed", s.surveyUrl.isEmpty()).put("anniversarySurveyUrl", s.surveyUrl)
        if (offset + page < list.size) out.put("cursor", JSONObject().put("offset", (offset + page).toString()))
        return Res.json(out)
    }

    fun plan(s: ServerState): JSONObject {
        val plan = JSONObject()
        PAID_FEATURES.forEach { plan.put(it, s.subscriptionPaid) }
        FREE_FEATURES.forEach { plan.put(it, true) }
        if (s.subscriptionPaid) plan.put("is_fb_story_allowed", true)
        plan.put("no_of_brands", if (s.subscriptionPaid) "50" else "1")
        plan.put("no_of_keywords", if (s.subscriptionPaid) "20" else "0")
        plan.put("no_of_users", if (s.subscriptionPaid) "20" else "1")
        return plan
    }

    fun brand(s: ServerState, b: Brand): JSONObject {
        val me = b.members.firstOrNull { it.zuid == s.signedInUser.zuid }
        val admin = me?.role == "Admin"
        val portal = s.portals.firstOrNull { it.id == b.portalId }
        val users = JSONArray()
        b.members.forEach { m ->
            val u = s.user(m.zuid)
            users.put(JSONObject().put("role", m.role).put("user_id", u?.userId ?: m.zuid).put("name", u?.name ?: "")
                .put("email", u?.email ?: "").put("zuid", m.zuid).put("is_approver", m.isApprover))
        }
        val channels = JSONArray()
        b.channels.forEach { c ->
            channels.put(JSONObject().put("id", c.id).put("brand", JSONObject().put("id", b.id)).put("network", c.network)
                .put("parent_id", c.parentId).put("status", c.status).put("profile_permission", true).put("type", c.type)
                .put("is_allowed", true)
                .put("profile", JSONObject().put("id", c.profileId).put("name", c.name)
                    .put("picture", c.picture.ifEmpty { Links.avatar(c.profileId) }).put("description", "")))
        }
        return JSONObject().put("id", b.id).put("name", b.name).put("description", b.description)
            .put("picture", if (b.picture.isEmpty()) "" else Links.file(b.picture))
            .put("is_brand_admin", admin).put("is_brand_allowed", true).put("is_default_brand", b.isDefault)
            .put("is_portal_admin", portal?.isAdmin == true).put("is_channel_Configured", b.channels.isNotEmpty())
            .put("social_plan", if (s.subscriptionPaid) "PREMIUM" else "FREE")
            .put("DISPLAY_PLAN", if (s.subscriptionPaid) "Premium" else "Free")
            .put("is_ig_direct_login", false)
            .put("is_ig_message_allowed", s.subscriptionPaid).put("is_ln_message_allowed_plan", s.subscriptionPaid)
            .put("is_bs_message_allowed", s.subscriptionPaid)
            .put("brand_users", JSONObject().put("data", users))
            .put("plan_permission_info", plan(s).also { p -> b.planLacks.forEach { p.put(it, false) } })
            .put("CRM_MAPPING_INFO", JSONObject().put("IS_FB_PAGE_MAPPED", false).put("IS_TW_PAGE_MAPPED", false)
                .put("IS_GP_PAGE_MAPPED", false).put("is_social_crm_space_mapped", false))
            .put("publish_post_info", JSONObject().put("brand_TIME_ZONE", b.timeZone)
                .put("brand_TIME_ZONE_OFFSET", (java.time.ZoneOffset.of(b.timeZoneOffset).totalSeconds * 1000L).toString()).put("is_brand_paused", b.paused) // the offset in milliseconds, as the app reads it
                .put("paused_by", b.pausedBy).put("shorten_type", b.shortenType).put("instagram_business", true)
                .put("igStatus", "1").put("geo_enabled", true).put("is_bitly_configured", b.settings.optBoolean("bitly_configured"))
                .put("bitly_name", b.settings.optString("bitly_name"))
                .put("facebook_post_limit", "63206").put("twitter_post_limit", "280").put("linkedin_post_limit", "3000")
                .put("twitter_link_count", "23").put("no_of_image_allowed", "10").put("include_mentions_count", "true")
                .put("FB_IMG_SIZE", "10").put("FB_PNG_IMG_SIZE", "1").put("TW_IMG_SIZE", "5").put("LN_IMG_SIZE", "10")
                .put("GP_IMG_SIZE", "5")
                .put("fbgroup_network_permissions", JSONObject().put("group_install", true).put("publish_to_groups", true)))
            .put("user_permission_info", JSONObject().put("is_comment_allowed", true)
                .put("is_message_allowed", true).put("is_newpost_allowed", true))
            .put("channels", channels)
    }

    private fun updateBrand(s: ServerState, q: Req, b: Brand): okhttp3.mockwebserver.MockResponse {
        when (q.p("action_type")) {
            "resume" -> { b.paused = false; b.pausedBy = ""; b.pauseNote = "" }
            "pause" -> { b.paused = true; b.pausedBy = s.signedInUser.name; b.pauseNote = q.p("message") }
            "shortenurl" -> b.shortenType = q.p("shorten_type").ifEmpty { b.shortenType }
            else -> {
                if (q.has("lat") || q.has("timezone")) {
                    val place = Places.search(q.p("location")).firstOrNull()
                    val zone = when {
                        q.has("lat") -> Places.nearest(q.p("lat").toDoubleOrNull() ?: 0.0, q.p("lon").toDoubleOrNull() ?: 0.0).zone
                        place != null -> place.zone
                        else -> Places.zoneForOffsetMinutes((q.p("timezone").toIntOrNull() ?: 0) / 60000) // the app sends milliseconds
                    }
                    b.timeZone = zone
                    b.timeZoneOffset = Places.offsetOf(zone)
                }
                if (q.has("name")) b.name = q.p("name").ifEmpty { b.name }
                if (q.has("brand_name")) b.name = q.p("brand_name").ifEmpty { b.name }
                if (q.has("description")) b.description = q.p("description")
                q.files.firstOrNull()?.let { f -> b.picture = FilesApi.store(s, f.fileName ?: "logo.png", f.contentType, f.bytes).id }
                if (q.p("file_id").isNotEmpty() && s.files.containsKey(q.p("file_id"))) b.picture = q.p("file_id")
            }
        }
        return Res.data(JSONObject().put("status", "success").put("brand", brand(s, b)))
    }

    private fun brandHealth(s: ServerState, q: Req): okhttp3.mockwebserver.MockResponse {
        val b = s.brand(q.q("brand_id")) ?: return Res.notFound("Brand not found")
        if (!s.subscriptionPaid || "is_brand_health_allowed" in b.planLacks) return Res.error(403, "PLAN_UPGRADE_REQUIRED", "Brand health is not in the current plan")
        val days = q.q("noOfDays").toIntOrNull() ?: 29
        val now = System.currentTimeMillis()
        val span = days * 86_400_000L
        val metrics = JSONObject()
        b.channels.forEach { c ->
            val name = Net.name(c.network)
            val published = s.postsOf(b.id, "published").filter { c.network in it.networks }
            fun inRange(p: Post, from: Long, to: Long) = p.created in from..to
            val cur = published.filter { inRange(it, now - span, now) }
            val prev = published.filter { inRange(it, now - 2 * span, now - span - 1) }
            fun engagement(l: List<Post>) = l.sumOf { it.likes + it.shares + it.comments.count { cm -> cm.network == c.network } }
            fun reach(l: List<Post>) = l.sumOf { it.views } + engagement(l)
            fun value(curV: Int, prevV: Int) = JSONObject().put("is_avaliable", true).put("value", curV.toString())
                .put("tooltip", "").put("diff_in_percent", if (prevV == 0) (if (curV == 0) "0" else "100") else ((curV - prevV) * 100 / prevV).toString())
            metrics.put(name, JSONObject().put("profile_name", c.name).put("profile_id", c.profileId)
                .put("picture_url", c.picture.ifEmpty { Links.avatar(c.profileId) })
                .put("followers", value(c.followers, c.followers))
                .put("new_followers", value(0, 0))
                .put("reach", value(reach(cur), reach(prev)))
                .put("engagements", value(engagement(cur), engagement(prev)))
                .put("post_count", value(cur.size, prev.size)))
        }
        fun d(t: String, x: String) = JSONObject().put("title", t).put("description", x)
        return Res.data(JSONObject().put("network_metrics", metrics).put("metrics_description", JSONObject()
            .put("followers", d("Followers", "Total followers of the profile"))
            .put("new_followers", d("New followers", "Followers gained in the period"))
            .put("reach", d("Reach", "People who saw the brand's posts"))
            .put("engagements", d("Engagements", "Likes, comments and shares"))
            .put("post_count", d("Posts", "Posts published in the period"))))
    }

    private fun pushRegister(s: ServerState, q: Req): okhttp3.mockwebserver.MockResponse {
        if (q.p("action") == "unregister") {
            s.pushRegistrations.removeAll { it.contains(q.p("insid")) }
            return Res.data(JSONObject().put("code", 200))
        }
        val entry = "insid=" + q.p("insid") + ";nfid=" + q.p("nfid") + ";duid=" + q.p("duid")
        s.pushRegistrations.removeAll { it.contains("insid=" + q.p("insid") + ";") }
        s.pushRegistrations.add(entry)
        return Res.data(JSONObject().put("code", 200).put("status", "success"))
    }

    private fun mastodonServer(name: String): okhttp3.mockwebserver.MockResponse {
        if (name.isEmpty()) return Res.error(400, "INVALID_SERVER", "No server name")
        return Res.json(JSONObject().put("servername", name).put("max_characters", "500")
            .put("image_size_limit", "16777216").put("image_matrix_limit", "33177600")
            .put("video_size_limit", "103809024").put("video_matrix_limit", "8294400")
            .put("video_frame_rate_limit", "120"))
    }

    private fun configuration(s: ServerState, q: Req): okhttp3.mockwebserver.MockResponse {
        val b = s.brand(q.q("brand_id")) ?: return Res.notFound("Brand not found")
        return Res.data(JSONObject().put("type", q.q("type")).put("is_ig_direct_login", false)
            .put("geo_enabled", true).put("brand_time_zone", b.timeZone))
    }

    private fun settings(s: ServerState, q: Req, b: Brand): okhttp3.mockwebserver.MockResponse {
        val st = b.settings
        fun list(key: String): LinkedHashSet<String> =
            LinkedHashSet(st.optString(key).split(",").map { it.trim() }.filter { it.isNotEmpty() })
        /** The types go out as numbers, as the app joins them unquoted. */
        fun codes(key: String) = JSONArray(list(key).map { it.toIntOrNull() ?: it })
        fun update(enabledKey: String, disabledKey: String) {
            val on = list(enabledKey); val off = list(disabledKey)
            q.p("enabled_notification_types").split(",").filter { it.isNotEmpty() }.forEach { on.add(it); off.remove(it) }
            q.p("disabled_notification_types").split(",").filter { it.isNotEmpty() }.forEach { off.add(it); on.remove(it) }
            st.put(enabledKey, on.joinToString(",")); st.put(disabledKey, off.joinToString(","))
        }
        if (q.method == "GET") {
            return when (q.q("action")) {
                "do_not_distrub" -> Res.data(JSONObject().put("status", st.optBoolean("dnd")).put("do_not_disturb", st.optBoolean("dnd")))
                else -> Res.data(JSONObject()
                    .put("network_notification_types", JSONObject()
                        .put("enabled_notification_types", codes("enabled_notification_types"))
                        .put("disabled_notification_types", codes("disabled_notification_types")))
                    .put("mail_notification_types", JSONObject()
                        .put("enabled_notification_types", codes("mail_enabled"))
                        .put("disabled_notification_types", codes("mail_disabled")))
                    .put("network_notification_channels", JSONArray(b.notifiedChannels.toList())))
            }
        }
        when (q.p("action")) {
            "network_notification" -> {
                val channel = q.p("channel_id")
                if (channel.isNotEmpty()) {
                    if (q.p("action_type").contains("disable") || q.p("action_type") == "off") b.notifiedChannels.remove(channel)
                    else b.notifiedChannels.add(channel)
                }
                update("enabled_notification_types", "disabled_notification_types")
            }
            "post_notification" -> update("mail_enabled", "mail_disabled")
            "do_not_distrub" -> st.put("dnd", q.p("status") == "true")
            else -> update("enabled_notification_types", "disabled_notification_types")
        }
        return Res.data(JSONObject().put("status", "success"))
    }

    private fun urls(s: ServerState, q: Req): okhttp3.mockwebserver.MockResponse {
        val out = JSONArray()
        q.p("url").split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { url ->
            if (q.p("type") == "short_url") {
                val code = s.shortUrls.entries.firstOrNull { it.value == url }?.key
                    ?: java.lang.Long.toString(s.newId().toLong(), 36).also { s.shortUrls[it] = url }
                out.put(JSONObject().put("long_url", url).put("short_url", Links.base() + "/s/" + code).put("shorten_type", "0"))
            } else {
                val code = url.substringAfterLast("/s/", "")
                out.put(JSONObject().put("short_url", url).put("long_url", s.shortUrls[code] ?: url).put("shorten_type", "0"))
            }
        }
        return Res.data(out)
    }

    private fun hashtags(s: ServerState, q: Req): okhttp3.mockwebserver.MockResponse {
        val b = s.brand(q.q("brand_id")) ?: return Res.notFound("Brand not found")
        fun json(g: HashtagGroup) = JSONObject().put("hashtag_id", g.id).put("rule_name", g.name).put("content", g.content)
        when (q.method) {
            "GET" -> {
                val offset = q.q("offset").toIntOrNull() ?: 0
                val limit = q.q("limit").toIntOrNull() ?: 100
                val page = b.hashtagGroups.sortedByDescending { it.created }.drop(offset).take(limit)
                return Res.json(JSONObject().put("hashtags", JSONArray().apply { page.forEach { put(json(it)) } }))
            }
            "DELETE" -> {
                if (!b.hashtagGroups.removeIf { it.id == q.q("hashtag_id") }) return Res.notFound("Hashtag group not found")
                return Res.json(JSONObject().put("status", "success"))
            }
            else -> {
                val name = q.p("rule_name"); val content = q.p("content")
                if (name.isEmpty()) return Res.error(400, "INVALID_INPUT", "rule_name is required")
                val id = q.p("hashtag_id")
                val group = if (id.isNotEmpty()) b.hashtagGroups.firstOrNull { it.id == id } ?: return Res.notFound("Hashtag group not found")
                    else HashtagGroup(s.newId(), name, content, System.currentTimeMillis()).also { b.hashtagGroups.add(it) }
                group.name = name; group.content = content
                return Res.json(JSONObject().put("hashtags", JSONArray().put(json(group))))
            }
        }
    }

    private fun userSearch(s: ServerState, q: Req, b: Brand): okhttp3.mockwebserver.MockResponse {
        val key = q.q("searchstring").lowercase()
        val network = q.q("network").toIntOrNull() ?: 0
        val out = JSONArray()
        // LinkedIn's results carry the display name in "screenName" and the handle in "name"
        val linkedIn = network == Net.LINKEDIN_PAGE || network == Net.LINKEDIN_USER
        (listOf(s.signedInUser) + s.people).filter { it.name.lowercase().contains(key) || it.email.lowercase().contains(key) }
            .forEach { u ->
                val handle = u.name.replace(" ", "").lowercase()
                out.put(JSONObject().put("id", u.userId).put("name", if (linkedIn) handle else u.name)
                    .put("screenName", if (linkedIn) u.name else handle).put("userName", handle)
                    .put("picUrl", Links.avatar(u.userId)).put("verified", false))
            }
        return Res.data(JSONObject().put("success", out))
    }
}

/** A small gazetteer for the time-zone and location searches (the server has no geocoder). */
object Places {
    class Place(val name: String, val country: String, val lat: Double, val lon: Double, val zone: String) {
        fun geocode(): JSONObject = JSONObject().put("display_name", "$name, $country").put("lat", lat.toString()).put("lon", lon.toString())
            .put("timezone", zone)
        fun location(): JSONObject = JSONObject().put("id", "place-" + name.lowercase().replace(" ", "-"))
            .put("name", name).put("address", "$name, $country").put("latitude", lat).put("longitude", lon)
    }

    val all = listOf(
        Place("London", "United Kingdom", 51.5072, -0.1276, "Europe/London"),
        Place("Paris", "France", 48.8566, 2.3522, "Europe/Paris"),
        Place("Berlin", "Germany", 52.52, 13.405, "Europe/Berlin"),
        Place("Madrid", "Spain", 40.4168, -3.7038, "Europe/Madrid"),
        Place("New York", "United States", 40.7128, -74.006, "America/New_York"),
        Place("Chicago", "United States", 41.8781, -87.6298, "America/Chicago"),
        Place("Los Angeles", "United States", 34.0522, -118.2437, "America/Los_Angeles"),
        Place("Toronto", "Canada", 43.6532, -79.3832, "America/Toronto"),
        Place("Sao Paulo", "Brazil", -23.5505, -46.6333, "America/Sao_Paulo"),
        Place("Chennai", "India", 13.0827, 80.2707, "Asia/Kolkata"),
        Place("Mumbai", "India", 19.076, 72.8777, "Asia/Kolkata"),
        Place("Dubai", "United Arab Emirates", 25.2048, 55.2708, "Asia/Dubai"),
        Place("Singapore", "Singapore", 1.3521, 103.8198, "Asia/Singapore"),
        Place("Tokyo", "Japan", 35.6762, 139.6503, "Asia/Tokyo"),
        Place("Sydney", "Australia", -33.8688, 151.2093, "Australia/Sydney"),
        Place("Auckland", "New Zealand", -36.8485, 174.7633, "Pacific/Auckland"),
        Place("Johannesburg", "South Africa", -26.2041, 28.0473, "Africa/Johannesburg"),
        Place("Cairo", "Egypt", 30.0444, 31.2357, "Africa/Cairo")
    )

    fun search(key: String): List<Place> {
        val k = key.lowercase().replace(" ", "")
        if (k.isEmpty()) return emptyList()
        return all.filter { it.name.lowercase().replace(" ", "").contains(k) || it.country.lowercase().replace(" ", "").contains(k) }
    }

    fun nearest(lat: Double, lon: Double): Place = all.minByOrNull { (it.lat - lat) * (it.lat - lat) + (it.lon - lon) * (it.lon - lon) }!!

    fun offsetOf(zone: String): String = try {
        val off = ZoneId.of(zone).rules.getOffset(Instant.now()).id
        if (off == "Z") "+00:00" else off
    } catch (e: Exception) { "+00:00" }

    fun zoneForOffsetMinutes(minutes: Int): String =
        all.firstOrNull { ZoneId.of(it.zone).rules.getOffset(Instant.now()).totalSeconds == minutes * 60 }?.zone ?: "UTC"
}
