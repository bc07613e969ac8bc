/*
 * Tests sign-up, session reuse, the page for a user without brands, and forced sign-out against
 * SocialServer, with the IAMOAuth2SDK instance read from the application. setUp starts and resets
 * the server and puts the app online before every test. Each test calls setSubscriptionPaid(true)
 * so sign-in passes the subscription check; without it sign-in stops at the subscription page.
 * Screens reached after sign-in or sign-out are awaited with settleUntil, because the portal load
 * and the device unregistration finish off the main thread.
 */
package com.zoho.zohosocial.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.AppStart
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.login.view.GettingReadyActivity
import com.zoho.zohosocial.login.view.PortalSelectionFragment
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import socialserver.Portal
import socialserver.SocialServer

@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppStart()
    /**
     * Fetched from getInstance on every read rather than kept in a field.
     */
    private val iam get() = IAMOAuth2SDK.getInstance(app)

    @Before
    fun setUp() {
        SocialServer.start()
        // Reset after start, so every test begins from the server's initial state.
        SocialServer.reset()
        AppStart.online(app)
    }

    private fun launch() {
        // Marks onboarding as seen so the launcher goes straight to sign-in; commit writes it at
        // once, before host.launch reads it.
        PreferencesManager.customPrefs(app, "SETTINGS_PREFS").edit().putBoolean("ONBOARDING_SHOWN", true).commit()
        host.launch()
    }

    @Test
    fun `AUTH-4 sign up from onboarding signs in and goes on to the main screen`() {
        SocialServer.setSubscriptionPaid(true)
        // Onboarding is opened directly, without the flag that launch() sets.
        host.open(android.content.Intent(app, OnBoardingActivity::class.java))
        val text = host.front().findViewById<TextView>(R.id.tvCreateAccount).text as Spanned
        // The create-account text holds exactly one ClickableSpan; single() fails on none or
        // several, and onClick is called as a tap on the link would.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(host.front().findViewById(R.id.tvCreateAccount))
        host.settle()
        // Sign-up leaves the user signed in with no separate sign-in step.
        assertTrue(iam.isUserSignedIn)
        host.settleUntil { host.front() is MainActivity } // the portal and brands load off the main thread
        assertEquals(MainActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `AUTH-5 an existing session is reused without the chooser`() {
        SocialServer.setSubscriptionPaid(true)
        // Creates a session before the app starts; the callbacks are empty because only the stored
        // token matters here.
        iam.presentSignUpScreen(null, object : com.zoho.accounts.zohoaccounts.IAMTokenCallback() {
            override fun onTokenFetchComplete(iamToken: com.zoho.accounts.zohoaccounts.IAMToken?) {}
            override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {}
        })
        // The stored token before launch; it must be unchanged afterwards, so launch did not
        // replace the session with a new sign-in.
        val session = app.getSharedPreferences("local_sign_in_account", 0).getString("token", null)
        launch()
        host.settleUntil { host.front() is MainActivity } // the portal and brands load off the main thread
        assertEquals(MainActivity::class.java, host.front().javaClass)
        assertEquals(session, app.getSharedPreferences("local_sign_in_account", 0).getString("token", null))
    }

    @Test
    fun `AUTH-7 no brand leads to the dead-end page with switch portal and sign out`() {
        SocialServer.setSubscriptionPaid(true)
        val s = SocialServer.state
        // Both changes are made while holding the state's lock, so any reader that takes the same
        // lock sees them together.
        synchronized(s) {
            s.brands.clear()
            // No brand leaves the user nowhere to land, and the extra portal gives the switcher
            // something to offer.
            s.portals.add(Portal("90000001", "Second", "Second Org", s.signedInUser.zuid, false, true))
        }
        launch()
        host.settleUntil { host.front().findViewById<View>(R.id.switchPortals)?.visibility == View.VISIBLE } // shown once the portal load answers
        val page = host.front()
        assertEquals(GettingReadyActivity::class.java, page.javaClass)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.illustrationFrame).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.switchPortals).visibility)

        host.act("tap:switchPortals")
        host.settle()
        val sheet = (page as FragmentActivity).supportFragmentManager.findFragmentByTag("PORTALSELECTION") as PortalSelectionFragment
        // Two rows: the portal the server starts with and the one added above.
        assertEquals(2, sheet.requireView().findViewById<RecyclerView>(R.id.portalsRecyclerView).adapter!!.itemCount)
        // Closed so the sign-out tap reaches the page behind it.
        sheet.dismiss()
        host.settle()

        host.act("tap:sign_out")
        host.settle(); host.settle()
        host.settleUntil { host.front() is OnBoardingActivity } // sign-out unregisters the device off the main thread first
        // Sign-out ends the SDK session as well as leaving the page.
        assertFalse(iam.isUserSignedIn)
        assertEquals(OnBoardingActivity::class.java, host.front().javaClass)
    }

    @Test
    fun `AUTH-9 an expired session prompts a forced sign-out and restarts`() {
        SocialServer.setSubscriptionPaid(true)
        launch()
        host.settleUntil { host.front() is MainActivity } // the portal and brands load off the main thread
        assertEquals(MainActivity::class.java, host.front().javaClass)
        // The next token fetch is made to fail with inactive_refreshtoken, a session that can no
        // longer be renewed.
        iam.setTokenError(IAMErrorCodes.inactive_refreshtoken)
        // Both callbacks are empty; the test watches for the dialog instead.
        IAMUtil.getToken(app, { _, _, _ -> }, { })
        host.settle()
        host.settleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rlForceLogout) != null } // the token is asked for off the main thread
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertEquals(View.VISIBLE, prompt.findViewById<View>(R.id.rlForceLogout).visibility)
        // The forced prompt shows only the layout without a cancel choice.
        assertEquals(View.GONE, prompt.findViewById<View>(R.id.rlForceLogoutWithCancel).visibility)

        // Cleared so token requests made after this succeed again.
        iam.setTokenError(null)
        prompt.findViewById<View>(R.id.signout1).performClick()
        host.settle(); host.settle()
        host.settleUntil { host.front() is OnBoardingActivity } // sign-out unregisters the device off the main thread first
        assertFalse(iam.isUserSignedIn)
        assertEquals(OnBoardingActivity::class.java, host.front().javaClass)
    }
}
