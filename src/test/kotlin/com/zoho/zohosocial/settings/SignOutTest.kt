/*
 * Drives the app under Robolectric from launch to sign-out against the SocialServer test server.
 * Before each test the server is started and reset, the app is put online, onboarding is marked as
 * shown and the subscription is set to paid, so launch lands on MainActivity with portals stored.
 * The test then seeds a push registration for the installation id the app received, opens
 * SettingsActivity through startActivityForResult and taps the sign-out control. It checks that
 * the user is signed out, the portals are gone, the registration is removed on the server and
 * OnBoardingActivity ends up in front.
 */
package com.zoho.zohosocial.settings

import android.content.Intent
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.settings.main.view.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()

    @Before
    fun setUp() {
        SocialServer.start()
        SocialServer.reset()
        AppStart.online(app)
        // This is written before launch so that MainActivity, not onboarding, is the first screen;
        // commit writes synchronously, so the value is stored before the app reads it.
        PreferencesManager.customPrefs(app, "SETTINGS_PREFS").edit().putBoolean("ONBOARDING_SHOWN", true).commit()
        SocialServer.setSubscriptionPaid(true)
    }

    @Test
    fun `SET-13 sign out from settings clears the account and restarts at onboarding`() {
        host.launch()
        val main = host.front()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(SqlToModel(app).portals.isNotEmpty())
        // the device's push registration (Firebase has no token here, so it is seeded for the id the app got)
        host.settleUntil { PreferencesManager.customPrefs(app, "NOTIFICATION_PREFS").getString("INSID", "")!!.isNotEmpty() } // the id is a server answer to a request made on an IO coroutine
        val insid = PreferencesManager.customPrefs(app, "NOTIFICATION_PREFS").getString("INSID", "")!!
        assertTrue(insid.isNotEmpty())
        // The entry is added under the lock on the server state, and it is later matched by its
        // "insid=...;" prefix.
        synchronized(SocialServer.state) { SocialServer.state.pushRegistrations.add("insid=$insid;nfid=token;duid=device") }

        val toSettings = Intent(main, SettingsActivity::class.java)
        main.startActivityForResult(toSettings, IntentConstants.settingsScreen)
        host.settle()
        val settings = host.front()
        assertEquals(SettingsActivity::class.java, settings.javaClass)
        host.act("tap:signoutFrame")
        host.settle(); host.settle(); host.settle()
        host.settleUntil { settings.isFinishing } // the sign-out runs on an IO coroutine
        assertTrue(settings.isFinishing)
        assertFalse(IAMOAuth2SDK.getInstance(app).isUserSignedIn)
        assertTrue(SqlToModel(app).portals.isEmpty())
        host.settleUntil { SocialServer.state.pushRegistrations.none { it.contains("insid=$insid;") } } // the app sends the unregister request without waiting for its answer
        assertTrue(SocialServer.state.pushRegistrations.none { it.contains("insid=$insid;") })

        host.settle()
        assertEquals(OnBoardingActivity::class.java, host.front().javaClass)
    }
}
