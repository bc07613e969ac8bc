package com.zoho.zohosocial.compose.main.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.DialogNoAllowedBrandsBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.util.Random

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    private var dialog: Dialog?=null

    private lateinit var mComposeBinding : ActivityComposeBinding

    override fun showNoAllowedBrandsDialog() {
        RunOnUiThread(this).safely {
            // Each call builds a new Dialog and leaves the dialog field untouched, so repeated
            // calls show separate dialogs.
            val compose = Dialog(this)
            var noSelectedBrandsBinding = DialogNoAllowedBrandsBinding.inflate(compose.layoutInflater)
            compose.setContentView(noSelectedBrandsBinding.root)
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            compose.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            noSelectedBrandsBinding.nobrandstitle.typeface= FontsHelper.get(this, FontsConstants.BOLD)
            noSelectedBrandsBinding.nobrandsmessage.typeface= FontsHelper.get(this, FontsConstants.SEMIBOLD)
            noSelectedBrandsBinding.nobrandsyes.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            // The only button just closes the dialog and triggers nothing else.
            noSelectedBrandsBinding.nobrandsyes.setOnClickListener{
                compose.dismiss()
            }

            compose.show()
        }
    }


    // Shows a randomly chosen hint from the hint array in the compose field.
    private fun randomizeComposeHint() {
        val hintArray = resources.getStringArray(R.array.compose_edittext_hint_array)
        // nextInt(size) returns 0 to size - 1 and throws IllegalArgumentException when the hint
        // array is empty, so the array resource needs at least one entry.
        val random = Random().nextInt(hintArray.size)
        if (random >=0 && random <= hintArray.size) {
        mComposeBinding.content.setHint(
            if (random< hintArray.size)
                hintArray[random]
            else
                resources.getString(R.string.compose_edittext_hint_one)
        )}

    }
}
