/*
 * Shows a splash screen with a pulsing logo, then after a fixed delay opens either onboarding or
 * the getting-ready screen, depending on a stored flag, and finishes itself. Any push-notification
 * payload that arrived in the launch intent is passed on to whichever screen comes next.
 */
package com.zoho.zohosocial.login.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity

class SplashActivity : AppCompatActivity() {

    var pnData: PNData?=null
    // This is the loading time of the splash screen
    private val SPLASH_DISPLAY_LENGTH = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the animation for opening this screen; onPause sets a different pair for leaving
        // it.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        setContentView(R.layout.activity_splash)
        val logo: ImageView = findViewById(R.id.logo)
        val animatorSet = ObjectAnimator.ofPropertyValuesHolder(logo,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f))
        animatorSet.duration = 310
        // The logo grows to 1.2 times its size over 310 ms and then shrinks back, so one full
        // pulse takes 620 ms and it repeats until the activity goes away.
        animatorSet.repeatCount = ObjectAnimator.INFINITE
        animatorSet.repeatMode = ObjectAnimator.REVERSE
        animatorSet.start()

        val intent=intent
        // If there is no payload, pnData stays null and is still passed on as a null extra.
        pnData = intent.extras?.getParcelable("PNDATA")


        Handler().postDelayed({
            // This method will be executed once the timer is over
            // Start the next screen and close the splash activity
            val prefs = PreferencesManager.customPrefs(this@SplashActivity, "SETTINGS_PREFS")
            // This is false when the key was never written, so a first launch goes to onboarding.
            val onBoardShown:Boolean = prefs.getBoolean("ONBOARDING_SHOWN", false)
            if(onBoardShown)
            {

                val i = Intent(this@SplashActivity, GettingReadyActivity::class.java)
                i.putExtra("PNDATA",pnData)
                startActivity(i)
            }
            else {
                val i = Intent(this@SplashActivity, OnBoardingActivity::class.java)
                i.putExtra("PNDATA",pnData)
                startActivity(i)

            }
            // Finishing here means pressing back on the next screen does not return to the splash.
            finish()

        }, SPLASH_DISPLAY_LENGTH)


    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

}
