/*
 * Checks where sign-in leads depending on the subscription. setUp starts and resets the server,
 * puts the app online and marks onboarding as seen, so launch goes straight into sign-in. Without
 * setSubscriptionPaid the reset server reports no active plan and sign-in stops at the
 * subscription page; with it the main screen opens on the default brand with the brand health
 * dashboard.
 */
package com.zoho.zohosocial.login

import android.widget.TextView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()

    @Before
    fun setUp() {
        SocialServer.start()
        SocialServer.reset()
        AppStart.online(app)
        // commit writes the flag at once, so it is in place before any launch reads it.
        PreferencesManager.customPrefs(app, "SETTINGS_PREFS").edit().putBoolean("ONBOARDING_SHOWN", true).commit()
    }

    private fun launch() {
        host.launch()
    }

    @Test
    fun `AUTH-8 an inactive subscription stops at the subscription page`() {
        // The paid flag is not set, so the server answers with the subscription state that reset
        // leaves.
        launch()
        host.settleUntil { host.front() is PauseSubscriptionActivity } // sign-in and the subscription check answer off the main thread
        assertEquals(PauseSubscriptionActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `AUTH-6 sign-in loads the portal and opens the default brand`() {
        SocialServer.setSubscriptionPaid(true)
        launch()
        host.settleUntil { host.front() is MainActivity } // sign-in loads the portal and brands off the main thread
        assertEquals(MainActivity::class.java, host.front().javaClass)
        // The brand name in the navigation is filled only after the brands arrive.
        host.settleUntil { host.front().findViewById<TextView>(R.id.nav_brand_list_name).text.toString() == "Morgan Coffee" } // read off the main thread
        assertEquals("Morgan Coffee", host.front().findViewById<TextView>(R.id.nav_brand_list_name).text.toString())
        // the paid plan allows brand health: the home tab shows the dashboard the server computes
        host.settleUntil { AppStart.find(host.front().window.decorView, "totalAudienceCount") != null }
        // totalAudienceCount exists only once the dashboard has been built.
        assertTrue(AppStart.find(host.front().window.decorView, "totalAudienceCount") != null)
    }
}
