/*
 * Tests process start and the launcher's routing with Robolectric.buildActivity and the shadow
 * application's queue of started activities, without the AppStart host. Robolectric creates
 * MyApplication before each test, so AUTH-1 first checks what that onCreate set, then saves
 * DARK_THEME as 1 and calls onCreate again to see the saved mode applied. RedirectingActivity
 * hands off with a delay: nothing is started right after setup, and the next activity appears only
 * after idling the main looper for 1000 ms. Its target depends on ONBOARDING_SHOWN, a flag
 * OnBoardingActivity sets on its own; that screen moves on only once the terms box is ticked.
 */
package com.zoho.zohosocial.login

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.zoho.apptics.common.AppticsSettings
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.MyApplication
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.login.view.GettingReadyActivity
import com.zoho.zohosocial.login.view.RedirectingActivity
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    /**
     * The cast lets AUTH-1 call onCreate directly; it fails if the manifest names another
     * application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Test
    fun `AUTH-1 process start applies the saved theme and sets up the SDKs`() {
        // The singleton holds the very same application object, not a copy.
        assertSame(app, ApplicationSingleton.mContext)
        assertEquals(R.style.Apptics_Custom_Theme, AppticsSettings.themeRes)
        // With no saved theme the night mode follows the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // A saved value of 1 must give MODE_NIGHT_YES on the next onCreate.
        PreferencesManager.customPrefs(app, "DARK_THEME").edit().putInt("DARK_THEME", 1).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun `AUTH-2 launch goes to onboarding on first run and hands on the push payload`() {
        val pnData = PNData()
        // An empty PNData is enough; only its presence on the next intent is checked.
        val launch = Intent(Intent.ACTION_MAIN).putExtra("PNDATA", pnData)
        Robolectric.buildActivity(RedirectingActivity::class.java, launch).setup()
        // Nothing started yet, so the hand-off is delayed rather than done during setup.
        assertNull(shadowOf(app).nextStartedActivity)
        // Runs main-looper tasks that fall due within the next 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component?.className)
        // The push payload is passed on to the next screen.
        assertTrue(next.hasExtra("PNDATA"))
    }

    @Test
    fun `AUTH-2 launch after onboarding goes to getting ready`() {
        PreferencesManager.customPrefs(app, "SETTINGS_PREFS").edit().putBoolean("ONBOARDING_SHOWN", true).commit()
        Robolectric.buildActivity(RedirectingActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(GettingReadyActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun `AUTH-3 sign in from onboarding needs the terms accepted`() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Setting up the screen alone stores the flag, so the next launch skips onboarding.
        assertTrue(PreferencesManager.customPrefs(app, "SETTINGS_PREFS").getBoolean("ONBOARDING_SHOWN", false))
        val signIn = activity.findViewById<android.view.View>(R.id.signin)
        signIn.performClick()
        // With the terms unticked a click starts nothing and the screen stays open.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.findViewById<android.widget.CheckBox>(R.id.cbTerms).isChecked = true
        signIn.performClick()
        assertEquals(GettingReadyActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // Once the terms are accepted the screen finishes as it starts GettingReadyActivity.
        assertTrue(activity.isFinishing)
    }
}
