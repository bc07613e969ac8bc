/*
 * Exercises the messages area under Robolectric, seeding conversations on the in-process server
 * with `Outside.message` before the app loads. `openMessages` waits for the main screen and the
 * messages tab's network tabs. `openConversation` builds on it, waiting for the "All" tab's list
 * and then for the opened conversation's messages. `shownMessages` reads the conversation
 * adapter's models, so assertions can compare what is displayed with the server's stored
 * conversations. Each wait uses `settleUntil`, because lists, pages and push routing all arrive
 * off the main thread.
 */
package com.zoho.zohosocial.messages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.conversation.view.ConversationActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.messages.views.MessagesFragment
import com.zoho.zohosocial.main.messages.views.conversationslist.ConversationsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.content.ClipboardManager
import android.content.Context
import com.zoho.zohosocial.common.IntentScreenActions
import android.content.Intent
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.login.view.GettingReadyActivity
import com.zoho.zohosocial.settings.model.NetworkNotificationConstants
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.dialog.view.TwitterOptionDialog
import com.zoho.zohosocial.conversation.view.ConversationAdapter
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socialserver.Net
import socialserver.Outside
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * Read on each use, like `brand`, so both follow the current Robolectric application and
     * server state.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        // Runs before each test; `brand` and the conversation helpers depend on the server state
        // it leaves.
        AppStart.paidUser(app)
    }

    /**
     * Launches the app, waits for `MainActivity`, switches to messages and returns the fragment
     * once its tab list has loaded; `first` throws if no `MessagesFragment` is attached.
     */
    private fun openMessages(): MessagesFragment {
        host.launch()
        host.settleUntil { host.front() is MainActivity } // sign-in loads the portal and brands off the main thread
        val main = host.front() as MainActivity
        host.act("tap:bsMessageNavigation")
        host.settle()
        val messages = main.supportFragmentManager.fragments.first { it is MessagesFragment } as MessagesFragment
        host.settleUntil { messages.mFragmentList.isNotEmpty() } // tabs follow a read off the main thread
        return messages
    }

    @Test
    fun `MSG-1 the messages tab has a tab per messaging network`() {
        val messages = openMessages()
        // Each tab is a conversations list fixed to one network; the expected list is compared in
        // order, with "All" first.
        val tabs = messages.mFragmentList.map { (it as ConversationsListFragment).NETWORK }
        assertEquals(listOf(NetworkObject.ALL, NetworkObject.FACEBOOK_PAGE, NetworkObject.TWITTER_USER, NetworkObject.INSTAGRAM_USER,
            NetworkObject.LINKEDIN_PAGE, NetworkObject.BLUESKY), tabs)
    }

    @Test
    fun `MSG-2 a network's tab lists its conversations`() {
        Outside.message(brand.id, Net.FACEBOOK, "Sam Lee", "Are you open on Sunday?")
        Outside.message(brand.id, Net.TWITTER, "Kim Ray", "Love the new roast")
        val messages = openMessages()
        val all = messages.mFragmentList.first() as ConversationsListFragment
        host.settleUntil { all.adapter?.conversations?.isNotEmpty() == true } // the list is fetched off the main thread
        // Rows are matched by their data's string form, so a message counts as shown if its text
        // appears anywhere in it.
        val shown = all.adapter!!.conversations.map { it.data.toString() }
        assertTrue(shown.toString(), shown.any { it.contains("Are you open on Sunday?") })
        assertTrue(shown.toString(), shown.any { it.contains("Love the new roast") })
    }

    /** Opens the conversation with [name] from the messages tab, as its list row does. */
    private fun openConversation(name: String): ConversationActivity {
        val all = openMessages().mFragmentList.first() as ConversationsListFragment
        host.settleUntil { all.adapter?.conversations?.isNotEmpty() == true } // the list is fetched off the main thread
        // `first` throws if no loaded conversation mentions `name`.
        val row = all.adapter!!.conversations.first { it.data.toString().contains(name) }
        IntentScreenActions(host.front()).openConversationPage(row.data)
        host.settle()
        val a = host.front() as ConversationActivity
        host.settleUntil { (a.findViewById<RecyclerView>(com.zoho.zohosocial.R.id.messagesRecyclerView).adapter?.itemCount ?: 0) > 0 } // and so are its messages
        return a
    }

    private fun shownMessages(a: ConversationActivity) =
        (a.findViewById<RecyclerView>(com.zoho.zohosocial.R.id.messagesRecyclerView).adapter as ConversationAdapter).conversations

    @Test
    fun `MSG-3 a conversation opens with its newest messages and pages older ones`() {
        // 25 messages from one sender in one conversation; the 2 ms pause keeps consecutive
        // messages out of the same millisecond.
        repeat(25) { Outside.message(brand.id, Net.TWITTER, "Kim Ray", "note $it."); Thread.sleep(2) }
        val a = openConversation("Kim Ray")
        val texts = { shownMessages(a).mapNotNull { it.data?.message } }
        // The opening page holds the newest message but not the oldest, so a first page is shorter
        // than 25.
        assertTrue(texts().toString(), "note 24." in texts() && "note 0." !in texts())
        val rv = a.findViewById<RecyclerView>(com.zoho.zohosocial.R.id.messagesRecyclerView)
        // Scrolling to the last adapter position asks for the older page; once it loads, the
        // oldest note is shown and the server marks the conversation read.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        host.settle()
        host.settleUntil { "note 0." in texts() } // the older page is fetched off the main thread
        assertTrue(texts().toString(), "note 0." in texts())
        assertFalse(SocialServer.state.conversations.first().unread)
    }

    @Test
    fun `MSG-3 a message push opens its conversation`() {
        Outside.message(brand.id, Net.TWITTER, "Kim Ray", "Is the shop open today?")
        // The server logs a notice for the new message; its id is what the push carries as
        // `notificationId`.
        val notice = SocialServer.state.notices.last { it.kind == "message" }
        openMessages()
        // what a tapped message push starts
        val push = PNData(portalId = brand.portalId, brandId = brand.id, notificationType = NetworkNotificationConstants.TW_MESSAGES,
            notificationId = notice.id, network = NetworkObject.TWITTER_USER)
        // A push is delivered as a `PNDATA` extra on `GettingReadyActivity`, which routes to the
        // conversation once the portal has loaded.
        host.open(Intent(app, GettingReadyActivity::class.java).putExtra("PNDATA", push))
        host.settle()
        host.settleUntil { host.front() is ConversationActivity } // the push is routed after the portal load off the main thread
        val a = host.front() as ConversationActivity
        host.settleUntil { (a.findViewById<RecyclerView>(com.zoho.zohosocial.R.id.messagesRecyclerView).adapter?.itemCount ?: 0) > 0 }
        assertTrue(shownMessages(a).toString(), shownMessages(a).any { it.data?.message == "Is the shop open today?" })
    }

    @Test
    fun `MSG-4 send a text message in a conversation`() {
        Outside.message(brand.id, Net.TWITTER, "Kim Ray", "Do you ship abroad?")
        val a = openConversation("Kim Ray")
        host.act("tap:sendButton") // with the field still empty nothing is sent, and a picture can still be attached
        // The empty send attempt must leave the gallery button enabled.
        assertTrue(a.findViewById<View>(com.zoho.zohosocial.R.id.gallery).isEnabled)
        host.act("type:messageText=Yes, across Europe")
        host.act("tap:sendButton")
        host.settle()
        host.settleUntil { shownMessages(a).any { it.data?.message == "Yes, across Europe" } } // shown once the server has it
        val sent = SocialServer.state.conversations.first().messages.last()
        assertEquals("Yes, across Europe", sent.text)
        // The reply is stored as sent from the brand's own X channel profile, not from the other
        // party.
        assertEquals(brand.channel(Net.TWITTER)!!.profileId, sent.fromId)
        assertTrue(shownMessages(a).any { it.data?.message == "Yes, across Europe" })
    }

    @Test
    fun `MSG-5 copy and delete an X direct message`() {
        Outside.message(brand.id, Net.TWITTER, "Kim Ray", "Wrong number, sorry")
        val a = openConversation("Kim Ray")
        val pos = shownMessages(a).indexOfFirst { it.data?.message == "Wrong number, sorry" }
        val rv = a.findViewById<RecyclerView>(com.zoho.zohosocial.R.id.messagesRecyclerView)
        // what a message row's long press opens when DM delete is on
        val copy = TwitterOptionDialog(a, rv, shownMessages(a)[pos].data!!, pos).apply { show() }
        // The copy option puts the message text on the system clipboard.
        copy.findViewById<View>(com.zoho.zohosocial.R.id.rlClipBoard).performClick()
        host.settle()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Wrong number, sorry", clip.getItemAt(0).text.toString())
        // A fresh dialog is built for delete at the same position, using the copy dialog's
        // arguments.
        val delete = TwitterOptionDialog(a, rv, shownMessages(a)[pos].data!!, pos).apply { show() }
        delete.findViewById<View>(com.zoho.zohosocial.R.id.rLDeleteOption).performClick()
        host.settle()
        // The delete counts as done only when the message has left the list and the dialog has
        // closed, both after the server answers.
        host.settleUntil { shownMessages(a).none { it.data?.message == "Wrong number, sorry" } && !delete.isShowing } // once the server answers
        assertTrue(SocialServer.state.conversations.first().messages.none { it.text == "Wrong number, sorry" })
        assertTrue(shownMessages(a).none { it.data?.message == "Wrong number, sorry" })
        assertFalse(delete.isShowing)
    }
}
