/*
 * Shows a screen for editing one Google Business answer. It reads the answer from the launching
 * intent and fills the text field with its text. Save passes the post id and the edited text to
 * the presenter. The presenter calls back through the contract to toggle the progress indicator.
 * On success it returns the updated answer to the caller and closes the screen.
 */
package com.zoho.zohosocial.posts.gmbeditanswer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityGmbEditAnswerBinding
import com.zoho.zohosocial.posts.gmbeditanswer.presenter.GmbEditAnswerPresenterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GmbEditAnswerActivity: AppCompatActivity(),GmbEditAnswerContract {
    lateinit var presenter: GmbEditAnswerPresenterImpl
    lateinit var mBinding: ActivityGmbEditAnswerBinding
    var answer:GmbAnswers? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs the opening transition; onPause installs the matching closing one.
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale)
        mBinding = ActivityGmbEditAnswerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        presenter = GmbEditAnswerPresenterImpl(this)

        // The last configured Google Business profile channel of type "2" supplies the user name
        var selectedChannel: RChannel? = null
        val sessionManager = SessionManager(this)
        // No break in the loop, so a later match overwrites an earlier one.
        sessionManager.getCurrentBrand(sessionManager.currentBrandId).configured_channels.forEach { item ->
            if (item.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE && item.type == "2") {
                selectedChannel = item
            }
        }


        // With no matching channel, the user name and image keep their layout defaults.
        if (selectedChannel != null) {
            mBinding.userName.text = selectedChannel?.profile_name
            // The image is the default Google Business drawable, not a profile picture. The load
            // is launched on IO but switched back to the UI thread before Glide touches the view.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(this@GmbEditAnswerActivity).safely {
                        Glide.with(this@GmbEditAnswerActivity).load(R.drawable.ic_gmb_default).apply(
                            RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                            .transition(DrawableTransitionOptions.withCrossFade()).into( mBinding.userImage)
                }
            }
        }

        // Posting defers focus and the keyboard until the field is attached and laid out, so the
        // request takes effect.
        mBinding.status.post {
            mBinding.status.requestFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(mBinding.status,InputMethodManager.SHOW_IMPLICIT)
        }

        // Missing extras leave answer null, so the field starts empty and Save sends an empty post
        // id.
        answer = intent.extras?.getCompatParcelable("ANSWER", GmbAnswers::class.java)

        mBinding.networkIcon.setImageResource(R.drawable.ic_gmb_stroke)

        mBinding.status.setText(answer?.text ?: "")

        // Places the cursor after the existing text; for example, a 12-character answer gives
        // selection 12.
        mBinding.status.setSelection(mBinding.status.text.toString().length)

        mBinding.save.setOnClickListener {
            val postId = answer?.postId ?: ""
            presenter.editAnswer(postId,mBinding.status.text.toString())
        }

        mBinding.backFrame.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        mBinding.status.typeface = FontsHelper.get(this,FontsConstants.REGULAR)
        mBinding.userName.typeface = FontsHelper.get(this,FontsConstants.SEMIBOLD)
        mBinding.save.typeface = FontsHelper.get(this,FontsConstants.BOLD)
        mBinding.toolbarTitle.typeface = FontsHelper.get(this,FontsConstants.BOLD)
    }

    override val myContext: Context
        get() = this

    /**
     * Writes the saved text into the answer before returning it, so the caller receives the edited
     * version. The result code is IntentConstants.gmbAnswerEdit, not RESULT_OK.
     */
    override fun onEditSuccess(commentText:String) {
        RunOnUiThread(this).safely {
            answer?.text = commentText
            val intent = Intent()
            intent.putExtra("ANSWER",answer)
            setResult(IntentConstants.gmbAnswerEdit, intent)
            finish()
        }
    }

    /**
     * While loading, the progress view takes the Save button's place, so Save cannot be tapped
     * again.
     */
    override fun setLoadProgressStatus(isEnabled: Boolean) {
        RunOnUiThread(this).safely {
            if(isEnabled){
                mBinding.loadProgress.visibility = View.VISIBLE
                mBinding.save.visibility = View.GONE
            }else{
                mBinding.loadProgress.visibility = View.GONE
                mBinding.save.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Hides the keyboard whenever the screen loses focus, including on finish after a successful
     * save.
     */
    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate)
    }
}
