/*
 * Seeds one scheduled post whose raw data tags one person on two networks, opens the Scheduled
 * queue, and sends a real touch to the drawn mention chip so that the sheet tagged MentionTagInfo
 * opens. One test reads both networks' names off that sheet. The other recreates MainActivity with
 * the sheet open and expects both the activity and the sheet back from saved state.
 */
package com.zoho.zohosocial.main.posts

import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.AllPostsView
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import socialserver.Post
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class MentionTagTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    private val state get() = SocialServer.state

    @Before
    fun setUp() {
        AppStart.paidUser(app)
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by '|', hidden views
     * included. A match on "name|" therefore means some TextView's text ends with that name.
     */
    private fun texts(v: View): String {
        val out = StringBuilder()
        fun walk(x: View) {
            if (x is TextView) out.append(x.text).append('|')
            if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v); return out.toString()
    }

    /** A scheduled post with a mention on Facebook and X; tapping its chip shows the mention sheet. */
    private fun openMentionSheet(): MainActivity {
        // a scheduled post as the composer sends it with "Ann Lee" tagged on Facebook and X
        Post(state.newId(), state.brands.first().id, "scheduled").also {
            // The post lists networks 1 and 2, and raw carries one mention entry for each, keyed
            // by the same numbers. scheduled is 86,400,000 ms, one day, past now.
            it.msgId = state.newId(); it.authorZuid = state.signedInUser.zuid; it.networks.addAll(listOf(1, 2))
            it.message = "Thanks Ann Lee for the beans"; it.scheduled = System.currentTimeMillis() + 86_400_000L
            it.raw = JSONObject().put("msgIndex", "7-7").put("mentions", JSONObject()
                .put("1", JSONObject().put("tagIndex", "7-7").put("tag", "Ann Lee::1001").put("message", "Thanks Ann Lee for the beans"))
                .put("2", JSONObject().put("tagIndex", "7-6").put("tag", "annlee::2002").put("message", "Thanks annlee for the beans")).toString())
            state.posts.add(it)
        }
        // Opened through the package's launch intent, so the front activity must be MainActivity
        // or the cast on the next line fails.
        host.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!); host.settle()
        val main = host.front() as MainActivity
        host.act("tap:bsPostsNavigation"); host.settle()
        host.act("tap:Scheduled"); host.settle()
        // getCurrentTab()!! is the Scheduled tab just tapped, and its view holds the list.
        val root = main.supportFragmentManager.fragments.filterIsInstance<AllPostsView>().first().getCurrentTab()!!.requireView()
        val rv = AppStart.find(root, "scheduledPostsRecyclerView") as RecyclerView
        host.settleUntil { // the row follows the server's answer, and its mention chip is made off the main thread
            // Only the first row is checked. Its status text must be Spanned and already carry a
            // CustomImageSpan before the touch can be aimed.
            val s = (rv.getChildAt(0)?.let { AppStart.find(it, "status") } as? TextView)?.text as? Spanned
            s != null && s.getSpans(0, s.length, CustomImageSpan::class.java).isNotEmpty()
        }
        val status = AppStart.find(rv.getChildAt(0), "status") as TextView
        // tap the mention chip where CustomLinkMovementMethod looks for it
        val text = status.text as Spanned
        // single() requires exactly one chip in the status text.
        val span = text.getSpans(0, text.length, CustomImageSpan::class.java).single()
        val start = text.getSpanStart(span)
        val line = android.graphics.Rect().also { status.layout.getLineBounds(status.layout.getLineForOffset(start), it) }
        // Aims 2 px inside the chip's drawable. x is the start offset's horizontal position plus
        // the drawable's left bound, and y is the line's top plus the drawable's top bound. For
        // example, a chip starting at x 40 on a line with top 10, with both bounds 0, is touched
        // at (42, 12).
        val x = status.layout.getPrimaryHorizontal(start) + span.drawable.bounds.left + 2
        val y = (line.top + span.drawable.bounds.top + 2).toFloat()
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point make one tap for the text's movement
        // method. The settle afterwards lets the sheet open.
        status.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        status.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        host.settle()
        return main
    }

    @Test
    fun `POSTS-24 tapping a mention in a scheduled post shows its profile on each network`() {
        val main = openMentionSheet()
        val sheet = (main.supportFragmentManager.findFragmentByTag("MentionTagInfo") as DialogFragment).requireDialog().window!!.decorView
        val shown = texts(sheet)
        // The '|' suffix ties each name to the end of a TextView's text, and both networks' names
        // must appear.
        assertTrue(shown, shown.contains("Ann Lee|") && shown.contains("annlee|"))
    }

    @Test
    fun `POSTS-24 the screen can be recreated while the mention sheet is open`() {
        val main = openMentionSheet()
        main.recreate() // as a rotation does: the screen and the sheet over it are built anew from saved state
        host.settle()
        val again = host.front() as MainActivity
        // The front activity must be a new instance, and its fragment manager must again hold a
        // MentionsInfoTagFragment under the same tag.
        assertTrue(again !== main && again.supportFragmentManager.findFragmentByTag("MentionTagInfo") is MentionsInfoTagFragment)
    }
}
