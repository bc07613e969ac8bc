// Local stand-in for the app's own REST server: the state it keeps in memory. Everything the
// server answers is computed from these objects, and what the app sends changes them.
package socialserver

import org.json.JSONArray
import org.json.JSONObject

/** The networks, by the numbers and names the app uses. */
object Net {
    const val FACEBOOK = 1
    const val TWITTER = 2
    const val LINKEDIN_PAGE = 3
    const val INSTAGRAM = 5
    const val PINTEREST = 6
    const val LINKEDIN_USER = 10
    const val GMB = 14
    const val FACEBOOK_GROUP = 15
    const val TIKTOK = 19
    const val MASTODON = 21
    const val THREADS = 25
    const val BLUESKY = 26

    private val names = linkedMapOf(
        FACEBOOK to "facebook", FACEBOOK_GROUP to "facebookgroup", TWITTER to "twitter",
        LINKEDIN_USER to "linkedinprofile", LINKEDIN_PAGE to "linkedin", INSTAGRAM to "instagram",
        GMB to "googlemybusiness", TIKTOK to "tiktok", PINTEREST to "pinterest", MASTODON to "mastodon",
        THREADS to "threads", BLUESKY to "bluesky"
    )
    private val aliases = mapOf(
        "instagram_business" to INSTAGRAM, "instagram_business_account" to INSTAGRAM,
        "threadsbyig" to THREADS, "all" to 0
    )

    val all: Set<Int> get() = names.keys

    fun name(network: Int): String = names[network] ?: ""

    fun byName(name: String): Int? = names.entries.firstOrNull { it.value == name }?.key ?: aliases[name]

    /** "1,2" or "facebook,twitter" (either form) as network numbers. */
    fun parseList(value: String): List<Int> = value.split(",", " ").map { it.trim() }.filter { it.isNotEmpty() }
        .mapNotNull { it.toIntOrNull() ?: byName(it) }.filter { it != 0 }

    /** The flag key the post lists use for a network, e.g. isfacebook, islinkedin_profile. */
    fun flagKey(network: Int): String = when (network) {
        FACEBOOK -> "isfacebook"; FACEBOOK_GROUP -> "isfacebook_group"; TWITTER -> "istwitter"
        LINKEDIN_PAGE -> "islinkedin"; LINKEDIN_USER -> "islinkedin_profile"; INSTAGRAM -> "isinstagram"
        GMB -> "isgooglemybusiness"; TIKTOK -> "istiktok"; PINTEREST -> "ispinterest"
        MASTODON -> "ismastodon"; THREADS -> "isthreadsbyig"; BLUESKY -> "isbluesky"; else -> ""
    }
}

class User(var zuid: String, var userId: String, var name: String, var email: String)

class Member(val zuid: String, var role: String, var isApprover: Boolean)

class Portal(
    val id: String, var name: String, var orgName: String, var owner: String,
    var isDefault: Boolean, var isAdmin: Boolean
)

class Channel(
    val id: String, val network: Int, var profileId: String, var name: String, var picture: String,
    var status: String = "1", var parentId: String = "", var followers: Int = 0,
    /** "2" for pages (Facebook, LinkedIn, Google Business), "3" for Facebook groups, "1" for profiles. */
    var type: String = when (network) { 1, 3, 14 -> "2"; 15 -> "3"; else -> "1" }
)

class Board(val id: String, var name: String, var secret: Boolean)

class HashtagGroup(val id: String, var name: String, var content: String, val created: Long)

class MonitorColumn(
    val id: String, val network: Int, var type: String, var title: String, var query: String,
    val created: Long, val extra: JSONObject = JSONObject()
)

class Brand(val id: String, val portalId: String, var name: String) {
    var description = ""
    var picture = ""
    var timeZone = "UTC"
    var timeZoneOffset = "+00:00"
    var isDefault = false
    var paused = false
    var pausedBy = ""
    var pauseNote = ""
    /** "1" the own short links, "2" Bitly. */
    var shortenType = "1"
    /** Paid plan features this brand's plan lacks (a test may name some). */
    val planLacks = HashSet<String>()
    val channels = ArrayList<Channel>()
    val members = ArrayList<Member>()
    /** Custom queue slots as day * 10000 + HHmm (day 1 = Sunday; 20930 = Monday 09:30). */
    val queueSlots = java.util.TreeSet<Int>()
    val hashtagGroups = ArrayList<HashtagGroup>()
    val boards = ArrayList<Board>()
    val monitorColumns = ArrayList<MonitorColumn>()
    /** Settings the app reads back: notification types, do-not-disturb, shortener and so on. */
    val settings = JSONObject()
    /** Channel ids whose per-network notifications are on. */
    val notifiedChannels = LinkedHashSet<String>()

    fun channel(network: Int): Channel? = channels.firstOrNull { it.network == network }
}

class Comment(
    val id: String, val postId: String, val network: Int, var parentId: String,
    val fromId: String, val fromName: String, var message: String, val time: Long
) {
    var imageUrl = ""
    var likes = 0
    var liked = false
    var shared = false
}

/** A post in one state; published posts also carry engagement. */
class Post(val id: String, val brandId: String, var state: String) {
    var msgId = ""
    val networks = LinkedHashSet<Int>()
    var message = ""
    var created = System.currentTimeMillis()
    var modified = created
    var scheduled = 0L
    var authorZuid = ""
    /** Schedule type as the app sends it ("1" custom, "3" repeat, "6" draft...). */
    var type = ""
    /** 0 post, 1 story, 2 reel. */
    var networkPostType = 0
    /** What the app sent for the post (link, attachments, first comments, pinterest fields...). */
    var raw = JSONObject()
    val comments = ArrayList<Comment>()
    /** Per network: liked by the brand's own profile, and like/share counts from others. */
    val liked = HashSet<Int>()
    val shared = HashSet<Int>()
    var likes = 0
    var shares = 0
    /** Other people who liked the post, by network. */
    val likedBy = ArrayList<Pair<Int, User>>()
    var views = 0
    var approvalStatus = 0
    val approvalActivity = JSONArray()
    var failReason = ""
    var boardId = ""
    var reminderDone = false
    /** Networks whose channel was disconnected when the post went out. */
    val refused = LinkedHashSet<Int>()

    val attachments: JSONArray get() = raw.optJSONArray("attachments") ?: JSONArray()
}

class Notice(
    val id: String, val brandId: String, val network: Int, val kind: String, val message: String,
    var actorId: String, val actorName: String, val postId: String, val time: Long
) {
    var read = false
    /** Team notifications are approval activity; the rest come from the networks. */
    var team = false
    var extra = JSONObject()
}

class Message(val id: String, val fromId: String, val fromName: String, var text: String, val time: Long) {
    var imageUrl = ""
}

class Conversation(
    val id: String, val brandId: String, val network: Int, val participantId: String,
    val participantName: String
) {
    val messages = ArrayList<Message>()
    var unread = false
}

class StoredFile(val id: String, val name: String, val contentType: String, val bytes: ByteArray, val time: Long)

class ServerState {
    var subscriptionPaid = false
    lateinit var signedInUser: User
    val users = ArrayList<User>()
    val portals = ArrayList<Portal>()
    val brands = ArrayList<Brand>()
    val posts = ArrayList<Post>()
    val notices = ArrayList<Notice>()
    val conversations = ArrayList<Conversation>()
    val files = LinkedHashMap<String, StoredFile>()
    /** Upload id to the file data the app looks up after a large upload (rproperty). */
    val uploads = LinkedHashMap<String, JSONObject>()
    /** Push registrations, one string per device. */
    val pushRegistrations = ArrayList<String>()
    val featureProps = LinkedHashMap<String, String>()
    /** Other people's profiles the networks show (monitor, likes, followers, mentions). */
    val people = ArrayList<User>()
    val shortUrls = LinkedHashMap<String, String>()
    /** The address of the survey the server is running; empty when none is open. */
    var surveyUrl = ""

    private var nextId = 5_000_000L

    fun newId(): String = (nextId++).toString()

    /** The signed-in account may carry another zuid than the seed's; the server follows it. */
    fun noteClientZuid(zuid: String) {
        if (zuid.isEmpty() || zuid == signedInUser.zuid || users.any { it.zuid == zuid && it !== signedInUser }) return
        val old = signedInUser.zuid
        signedInUser.zuid = zuid
        brands.forEach { b -> b.members.replaceAll { if (it.zuid == old) Member(zuid, it.role, it.isApprover) else it } }
        portals.forEach { if (it.owner == old) it.owner = zuid }
        posts.forEach { if (it.authorZuid == old) it.authorZuid = zuid }
        notices.forEach { if (it.actorId == old) it.actorId = zuid }
    }

    fun user(zuid: String): User? = users.firstOrNull { it.zuid == zuid }

    fun brand(id: String): Brand? = brands.firstOrNull { it.id == id }

    fun post(id: String): Post? = posts.firstOrNull { it.id == id || it.msgId == id }

    fun postsOf(brandId: String, state: String): List<Post> =
        posts.filter { it.brandId == brandId && it.state == state }
}
