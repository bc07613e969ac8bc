/*
 * Drives the compose screen's dialogs and sheets end to end under Robolectric, through an AppStart
 * host and the local SocialServer's state. Each test opens compose the way a user does, through
 * the compose button and the Post option, and may pick channels. It then works a sheet found by
 * its fragment tag and checks the result in the compose view model, the text field or the server's
 * stored brand. host.settle() follows every step, and settleUntil waits on a condition where work
 * finishes off the main thread; it returns a Boolean that some tests assert. setUp marks the user
 * as paid before any screen opens.
 */
package com.zoho.zohosocial.compose

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.pinterestOptions.PinterestBoardsFragment
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.main.home.view.main.ComposeOptionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socialserver.Board
import socialserver.HashtagGroup
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class ComposeDialogsTest {

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so each test gets its own host.
     */
    private val host = AppStart()
    /**
     * The server's first brand: tests seed hashtag groups and boards into it before opening
     * compose, and read it back to see what was saved.
     */
    private val brand get() = SocialServer.state.brands.first()

    @Before
    fun setUp() {
        // Runs before any test launches a screen.
        AppStart.paidUser(app)
    }

    /**
     * Launches the app, taps compose, picks the Post row of the options sheet found by its tag,
     * and expects compose to be the front activity.
     */
    private fun openCompose(): ComposeActivity {
        host.launch()
        host.act("tap:compose")
        host.settle()
        val sheet = host.dialog("COMPOSE_OPTIONS_DIALOG") as ComposeOptionsFragment
        sheet.requireView().findViewById<View>(R.id.optPostFrame).performClick()
        host.settle()
        return host.front() as ComposeActivity
    }

    /** Picks channels the way the channel sheet's rows hand the list to the compose screen, then closes it. */
    private fun pick(c: ComposeActivity, vararg networks: Int) {
        val list = c.presenter.channelslist
        // Selection is set on the presenter's own channel objects, and then the whole list is
        // handed back.
        list.forEach { it.isSelected = it.network in networks }
        c.updateChannelsSelection(list)
        host.settle()
        // The stored keys must equal exactly the set of requested networks.
        host.settleUntil { c.presenter.selectedChannelMap.keys == networks.toSet() } // stored off the main thread
        c.doValidations() // what closing the channel sheet runs
        host.settle()
    }

    /**
     * requireView fails if the sheet with that tag has no view yet.
     */
    private fun sheet(c: ComposeActivity, tag: String) = host.dialog(tag).requireView()

    private fun tapIn(root: View, key: String) = host.tapIn(root, key)

    private fun typeIn(root: View, id: String, text: String) {
        (AppStart.find(root, id) as EditText).setText(text)
        host.settle()
    }

    private fun write(c: ComposeActivity, text: String) {
        val field = c.findViewById<EditText>(R.id.content)
        // Clearing first makes the appended text replace what was there.
        field.setText("")
        field.append(text) // as typed: the cursor is already after the text when the scan off the main thread reads it
        host.settle()
    }

    private fun content(c: ComposeActivity) = c.findViewById<EditText>(R.id.content).text.toString()

    @Test
    fun `COMP-13 a link gets a preview card and is shortened, then expanded again`() {
        val c = openCompose()
        // The trailing space after the link ends it, as it would when typed.
        write(c, "New menu https://morgancoffee.com/menu ")
        host.settle()
        host.settleUntil { c.findViewById<View>(R.id.linkcard).visibility == View.VISIBLE } // the preview and the short link come from the server
        assertEquals(View.VISIBLE, c.findViewById<View>(R.id.linkcard).visibility)
        // The card's title is expected to be the link's host name.
        assertEquals("morgancoffee.com", c.findViewById<TextView>(R.id.linkTitle).text.toString())
        // "/s/" marks the shortened link in the text.
        host.settleUntil { content(c).contains("/s/") }
        assertTrue(content(c), content(c).contains("/s/"))
        // Tapping the shorten control again brings back the full link.
        host.act("tap:shortenlink")
        host.settle()
        host.settleUntil { content(c).contains("https://morgancoffee.com/menu") } // expanded off the main thread
        assertTrue(content(c), content(c).contains("https://morgancoffee.com/menu"))
    }

    @Test
    fun `COMP-14 typing @ suggests people to mention`() {
        val c = openCompose()
        pick(c, NetworkObject.TWITTER_USER)
        // An "@" followed by part of a name starts the mention search.
        write(c, "Thanks @ale")
        assertTrue(host.settleUntil { c.presenter.mentionDialog?.isShowing() == true }) // shown after a scan off the main thread
        // Inside the loop the list is measured and laid out at 1080x1920 each time, so its rows
        // exist as views that find can search.
        val rows = c.presenter.mentionDialog!!.mBinding.rcvUsers
        assertTrue(host.settleUntil { // the first word typed is searched, and the people found are listed
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            AppStart.find(rows, "Alex Morgan") != null
        })
    }

    @Test
    fun `COMP-15 hashtag groups - pick one into the post, create another`() {
        // The group is seeded on the server before compose opens, so the manager lists it.
        brand.hashtagGroups.add(HashtagGroup(SocialServer.state.newId(), "Coffee", "#coffee #latte", System.currentTimeMillis()))
        val c = openCompose()
        host.act("tap:hasgtagFrame")
        host.settle()
        // Tapping the group's name and then done puts its hashtags into the post.
        tapIn(sheet(c, "HASHTAG_MANAGER"), "Coffee")
        tapIn(sheet(c, "HASHTAG_MANAGER"), "done")
        assertTrue(content(c), content(c).contains("#coffee #latte"))
        host.act("tap:hasgtagFrame")
        host.settle()
        // The manager is reopened, and its create form adds a second group.
        val manager = sheet(c, "HASHTAG_MANAGER")
        tapIn(manager, "createFrame")
        typeIn(manager, "txtGroup", "Tea")
        typeIn(manager, "txtHashtags", "#tea #matcha")
        tapIn(manager, "txtsave")
        // Passes only once the server has stored the new group with both its name and its
        // hashtags.
        assertTrue(host.settleUntil { brand.hashtagGroups.any { it.name == "Tea" && it.content == "#tea #matcha" } })
    }

    @Test
    fun `COMP-16 tag a location found by search`() {
        val c = openCompose()
        pick(c, NetworkObject.FACEBOOK_PAGE)
        // The location sheet is opened directly rather than through a menu.
        c.showLocationTaggingFragment()
        host.settle()
        typeIn(sheet(c, "LOCATION_TAGGING"), "etFbLocation", "Chen")
        Thread.sleep(1700) // the search waits for typing to pause
        host.settle()
        tapIn(sheet(c, "LOCATION_TAGGING"), "Chennai")
        tapIn(sheet(c, "LOCATION_TAGGING"), "done")
        // Tagged locations are kept per network in geoData.
        assertEquals("Chennai", c.composeViewModel.geoData[NetworkObject.FACEBOOK_PAGE]?.name)
    }

    @Test
    fun `COMP-18 first comment, alt text and a Google Business button`() {
        val c = openCompose()
        // Both networks are picked before the three sheets below are opened.
        pick(c, NetworkObject.INSTAGRAM_USER, NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
        c.showFirstCommentFragment()
        host.settle()
        typeIn(sheet(c, "IG_FIRST_COMMENT"), "etFirstComment", "Menu link in bio")
        tapIn(sheet(c, "IG_FIRST_COMMENT"), "tvAdd")
        assertEquals("Menu link in bio", c.composeViewModel.firstCommentData.first().value)
        c.showAltTextFragment()
        host.settle()
        // The alt-text sheet is found under the PINTEREST_POST_OPTIONS tag.
        typeIn(sheet(c, "PINTEREST_POST_OPTIONS"), "txtAltText", "A latte on a table")
        tapIn(sheet(c, "PINTEREST_POST_OPTIONS"), "add")
        assertEquals("A latte on a table", c.composeViewModel.altText)
        c.showChannelGMBFragment()
        host.settle()
        (AppStart.find(sheet(c, "GMBBUTTON"), "rbOption1") as RadioButton).isChecked = true
        typeIn(sheet(c, "GMBBUTTON"), "linkEditText", "https://cafe.example/order")
        tapIn(sheet(c, "GMBBUTTON"), "done")
        assertEquals("https://cafe.example/order", c.composeViewModel.gmbCTAData.gmbLink)
        assertTrue(c.composeViewModel.gmbCTAData.isGMBSelected)
    }

    @Test
    fun `COMP-19 Pinterest - create a board and post to it`() {
        // The board is seeded on the server before compose opens, so it can be loaded as the
        // current board.
        brand.boards.add(Board(SocialServer.state.newId(), "Recipes", false))
        val c = openCompose()
        pick(c, NetworkObject.PINTEREST_USER)
        host.settleUntil { c.currentBoard.boardName == "Recipes" } // the boards come from the server
        assertEquals("Recipes", c.currentBoard.boardName)
        // The boards sheet is built by hand with the cursor and board list that compose already
        // holds.
        val boards = PinterestBoardsFragment().apply {
            arguments = Bundle().apply { putString("CURSOR", c.boardCursor); putParcelableArrayList("BOARDLIST", c.boardList) }
        }
        boards.show(c.supportFragmentManager, "PINTERESTOPTION")
        host.settle()
        tapIn(boards.requireView(), "txtCreate")
        typeIn(boards.requireView(), "txtBoard", "Seasonal")
        tapIn(boards.requireView(), "txtsave")
        host.settleUntil { AppStart.find(boards.requireView(), "txtBoard") == null } // the server's answer closes the create form; dismissing before that reopens the sheet
        assertTrue(brand.boards.any { it.name == "Seasonal" })
        // Once the sheet is dismissed, compose is expected to take the new board as its current
        // one.
        boards.dismiss()
        host.settle()
        assertEquals("Seasonal", c.currentBoard.boardName)
    }

    @Test
    fun `COMP-20 the more-options sheet opens the options the channels allow`() {
        val c = openCompose()
        pick(c, NetworkObject.FACEBOOK_PAGE, NetworkObject.GOOGLE_MY_BUSINESS_PAGE)
        write(c, "Fresh roast today")
        // The publish label is enabled only after the validations run.
        host.settleUntil { c.findViewById<View>(R.id.publishLabel).isEnabled } // after the validations, off the main thread
        // Tapping publish opens the more-options sheet, tagged COMPOSEOPTIONS.
        host.act("tap:publish")
        host.settle()
        val more = sheet(c, "COMPOSEOPTIONS")
        tapIn(more, "gmb")
        // The Google Business option is expected to add the GMBBUTTON fragment.
        assertTrue(c.supportFragmentManager.findFragmentByTag("GMBBUTTON") != null)
    }
}
