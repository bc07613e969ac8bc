// Local stand-in for the app's own REST server: what other people do on the networks (the server
// cannot reach them). Tests and the start call these to make a comment, a like, a mention or a
// private message arrive; each one also brings the notification the networks would send.
package socialserver

object Outside {
    private fun person(s: ServerState, name: String): User =
        s.people.firstOrNull { it.name == name } ?: User("p" + s.newId(), "p" + s.newId(), name, "")
            .also { s.people.add(it) }

    /** [name] comments on a published post; returns the comment id. */
    @JvmStatic
    fun comment(postId: String, network: Int, name: String, text: String): String {
        val s = SocialServer.state
        synchronized(s) {
            val p = s.post(postId) ?: throw IllegalArgumentException("No post $postId")
            val who = person(s, name)
            val c = Comment(s.newId(), p.id, network, "", who.userId, who.name, text, System.currentTimeMillis())
            p.comments.add(c)
            // On X a reply is a tweet of its own: its notice names the reply, whose conversation shows the post above it.
            s.brand(p.brandId)?.let { InboxApi.notify(s, it, network, "comment", "commented on your post", if (network == Net.TWITTER) c.id else p.id, who.userId, who.name) }
            return c.id
        }
    }

    /** [name] likes a published post. */
    @JvmStatic
    fun like(postId: String, network: Int, name: String) {
        val s = SocialServer.state
        synchronized(s) {
            val p = s.post(postId) ?: throw IllegalArgumentException("No post $postId")
            val who = person(s, name)
            p.likes++
            p.likedBy.add(network to who)
            s.brand(p.brandId)?.let { InboxApi.notify(s, it, network, "like", "liked your post", p.id, who.userId, who.name) }
        }
    }

    /** [name] reviews the brand's Google Business listing with [stars] (1 to 5); returns the review id. */
    @JvmStatic
    fun review(brandId: String, name: String, stars: Int, text: String): String = gmb(brandId, "review", name, text, stars)

    /** [name] asks the brand's Google Business listing a question; returns the question id. */
    @JvmStatic
    fun question(brandId: String, name: String, text: String): String = gmb(brandId, "question", name, text, 0)

    private fun gmb(brandId: String, kind: String, name: String, text: String, stars: Int): String {
        val s = SocialServer.state
        synchronized(s) {
            val who = person(s, name)
            val p = Post(s.newId(), brandId, kind)
            p.networks.add(Net.GMB); p.message = text
            p.raw.put("author_id", who.userId).put("author_name", who.name).put("stars", stars)
            s.posts.add(p)
            return p.id
        }
    }

    /** [name] sends the brand a private message; returns the conversation id. */
    @JvmStatic
    fun message(brandId: String, network: Int, name: String, text: String): String {
        val s = SocialServer.state
        synchronized(s) {
            val b = s.brand(brandId) ?: throw IllegalArgumentException("No brand $brandId")
            val who = person(s, name)
            val c = s.conversations.firstOrNull { it.brandId == b.id && it.network == network && it.participantId == who.userId }
                ?: Conversation(s.newId(), b.id, network, who.userId, who.name).also { s.conversations.add(it) }
            c.messages.add(Message(s.newId(), who.userId, who.name, text, System.currentTimeMillis()))
            c.unread = true
            val n = Notice(s.newId(), b.id, network, "message", "sent you a message", who.userId, who.name, "", System.currentTimeMillis())
            n.extra.put("convoId", c.id)
            s.notices.add(n)
            return c.id
        }
    }
}
