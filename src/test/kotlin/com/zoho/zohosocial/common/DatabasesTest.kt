/*
 * Checks, under Robolectric, the session store and the brand store against the readers built on
 * them. The first test writes a session row through SessionDbManipulation and reads it back
 * through SessionManager. It then clears and rewrites the row to show that a brand switch replaces
 * it and that an emptied table reads as an empty brand id. The second test stores brands as JSON
 * through BrandDbManipulation and reads them back through SqlToModel, filtered by the session's
 * portal and grouped by network. The third reads the current brand from four threads at once.
 */
package com.zoho.zohosocial.common

import com.google.gson.Gson
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import org.junit.Assert.assertEquals
import org.junit.Test
import com.zoho.zohosocial.AppStart
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The session row and the brand table that every screen reads its current ids and channels from. */
@RunWith(RobolectricTestRunner::class)
class DatabasesTest {

    /**
     * A getter, so each use asks Robolectric for the application of the test now running instead
     * of keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    init {
        AppStart() // fresh database handlers: their singletons outlive an earlier test class
    }

    @Test
    fun `MAIN-2 the session row gives the current portal, user and brand, and a switch replaces it`() {
        val session = SessionDbManipulation(app)
        // The arguments go in the order portal, zuid, brand, as the three reads below expect.
        session.insertSession("p1", "z1", "b1")
        // One manager is kept across the row changes below, so each of its calls is expected to
        // read the row as it is now.
        val manager = SessionManager(app)
        assertEquals("p1", manager.getCurrentPortalId())
        assertEquals("z1", manager.getCurrentZuid())
        assertEquals("b1", manager.getCurrentBrandId())
        // switching brand clears the session and writes the new row
        assertEquals(true, session.clearSessionDatabase())
        session.insertSession("p1", "z1", "b2")
        assertEquals("b2", manager.getCurrentBrandId())
        session.clearSessionDatabase()
        // With no row left, the brand id is expected to be the empty string, not null.
        assertEquals("", manager.getCurrentBrandId())
    }

    @Test
    fun `MAIN-2 stored brands are read for the current portal with their channels by network`() {
        SessionDbManipulation(app).insertSession("p1", "z1", "b1")
        // Only c1 and c2 are expected in the channel map, each keyed by its network.
        val channels = arrayListOf(
            RChannel("b1", "c1", network = NetworkObject.FACEBOOK_PAGE, type = "2", status = "1"),
            RChannel("b1", "c2", network = NetworkObject.TWITTER_USER, type = "1", status = "1"),
            // a page channel stored with a profile's type has no key and is left out
            RChannel("b1", "c3", network = NetworkObject.LINKEDIN_PAGE, type = "1", status = "1")
        )
        // The second brand sits under portal p2, so with the session on p1 only b1 is expected
        // from getBrandsList.
        val brands = arrayListOf(
            RBrand(portal_id = "p1", brand_id = "b1", allowed_channels = channels),
            RBrand(portal_id = "p2", brand_id = "b9")
        )
        // Brands are handed to the store as Gson JSON text, not as objects.
        BrandDbManipulation(app).insertBrands(Gson().toJson(brands))

        assertEquals(listOf("b1"), SqlToModel(app).getBrandsList().map { it.brand_id })
        val map = SqlToModel(app).getChannelMap("b1")
        // The keys are compared as a list, so the map is expected to keep the order in which the
        // channels were stored.
        assertEquals(listOf(NetworkObject.FACEBOOK_PAGE, NetworkObject.TWITTER_USER), map.keys.toList())
        assertEquals("c2", map[NetworkObject.TWITTER_USER]!!.channel_id)
        // getCurrentBrand resolves the session's brand id, b1, against the stored brand table.
        assertEquals("b1", SessionManager(app).getCurrentBrand().brand_id)

        BrandDbManipulation(app).clearBrandDatabase()
        // After the brand table is cleared, the list is empty even though the session row still
        // names p1.
        assertEquals(0, SqlToModel(app).getBrandsList().size)
    }

    @Test
    fun `MAIN-2 screens reading the brand at the same time each get it`() {
        SessionDbManipulation(app).insertSession("p1", "z1", "b1")
        BrandDbManipulation(app).insertBrands(Gson().toJson(arrayListOf(RBrand(portal_id = "p1", brand_id = "b1"))))
        // the main screen's pages and their presenters read the brand on several threads
        val misses = java.util.concurrent.atomic.AtomicInteger()
        // Four threads of 100 reads each make 400 reads, each through a new SessionManager; any
        // read that does not give b1 counts as a miss.
        val readers = (1..4).map { Thread { repeat(100) { if (SessionManager(app).getCurrentBrand().brand_id != "b1") misses.incrementAndGet() } } }
        // Every thread is joined before the assertion, so the miss count is final.
        readers.forEach { it.start() }; readers.forEach { it.join() }
        assertEquals(0, misses.get())
    }
}
