/*
 * Shows the about screen: it inflates the binding, closes when the back frame is tapped, fills the
 * version label from the installed package's version name, and sets bold, semibold and regular
 * fonts on the labels. It sets custom transition animations when it opens and again when it
 * pauses.
 */
package com.zoho.zohosocial.settings.about

import android.os.Bundle
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.getPackageInfoCompat
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityAboutBinding
import androidx.appcompat.app.AppCompatActivity

class AboutActivity : AppCompatActivity() {

    private lateinit var mBinding : ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called right after super.onCreate so that this activity's entry uses the open-translate
        // and close-scale pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        mBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.backFrame.setOnClickListener {
            finish()
        }

        mBinding.versionLabel.text = "Version: "+ packageManager.getPackageInfoCompat(packageName).versionName

        mBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.appNameLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.versionLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.aboutLabel.typeface = FontsHelper.get(this, FontsConstants.REGULAR)

    }

    override fun onPause() {
        super.onPause()
        // Sets the reverse pair of animations, scale-in and translate-out, for the transition that
        // follows the pause.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
