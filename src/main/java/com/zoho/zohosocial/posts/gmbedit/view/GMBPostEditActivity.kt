/*
 * Lets the user edit the text of an already published post for one channel, which arrives through
 * the intent as a Parcelable "VIEWMODEL" and an Int "NETWORK". onCreate fills the header from the
 * current brand's channel map and, for the Google My Business page network, prefills the text box
 * with the post's summary; a text watcher then keeps isSaveEnabled in step with the text length.
 * Tapping save either hands the post id, network and text to the presenter or, when save is not
 * selected, shows a dialog listing the validation errors. The presenter reports back through
 * setLoadProgressStatus and updatePostInMainInstance, and the latter returns the edited model as
 * the "vm" result extra and finishes.
 */
package com.zoho.zohosocial.posts.gmbedit.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeConstants
import com.zoho.zohosocial.databinding.ActivityGmbPostEditBinding
import com.zoho.zohosocial.databinding.DialogComposeConstraintsBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.gmbedit.presenter.GMBPostEditPresenterImpl

import kotlin.properties.Delegates

class GMBPostEditActivity : AppCompatActivity(), GMBPostEditContract {

    private lateinit var mBinding: ActivityGmbPostEditBinding
    private lateinit var ctx: Context

    /**
     * Created lazily with this activity as its contract, so it is first built when save is tapped
     * while selected.
     */
    val presenter: GMBPostEditPresenterImpl by lazy {
        GMBPostEditPresenterImpl(this)
    }

    /**
     * Keeps the save button's look and state together: selected at full opacity when true,
     * unselected at half opacity when false. The click handler reads isSelected rather than this
     * property, so the view state set here is what decides between saving and showing errors.
     */
    var isSaveEnabled: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            mBinding.save.isSelected = true
            mBinding.save.alpha = 1f
        }
        else {
            mBinding.save.isSelected = false
            mBinding.save.alpha = 0.5f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        mBinding = ActivityGmbPostEditBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ctx = this

        // Posted so that focus and the soft keyboard are requested after the view is attached.
        mBinding.status.post {
            mBinding.status.requestFocus()
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.status, InputMethodManager.SHOW_IMPLICIT)
        }

        val mModel = intent.extras?.getCompatParcelable("VIEWMODEL", ViewModel::class.java)

        // A missing extras bundle or a missing key both give -1, which skips the GMB icon and the
        // prefill below.
        var network = intent.extras?.getInt("NETWORK", -1) ?: -1

        val sqlToModel = SqlToModel(ctx)
        var channelMap = sqlToModel.getChannelMap(SessionManager(ctx).getCurrentBrandId())

        if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            mBinding.networkIcon.setImageResource(R.drawable.ic_gmb_stroke)
        }

        // Falls back to an empty name when the current brand has no channel for this network.
        val userName = channelMap[network]?.profile_name ?: ""
        mBinding.userName.text = userName

        // The prefill and the default avatar apply only to the GMB page network; for any other
        // network the box starts empty.
        if (mModel != null && network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            val gmbPostModel = mModel.data?.gmbPost
            gmbPostModel?.run {
                mBinding.status.setText(summary)
            }
            Glide.with(this)
                .load(R.drawable.ic_gmb_default)
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .into(mBinding.userImage)
        }

        // Puts the cursor after any prefilled summary.
        mBinding.status.setSelection(mBinding.status.text.toString().length)

        mBinding.status.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // True only for a length from 1 up to GMB_THRESHOLD inclusive; with a threshold of
                // N, N characters enable save and N+1 disable it.
                isSaveEnabled = s?.toString()?.isNotEmpty() == true && s.toString().length <= ComposeConstants.GMB_THRESHOLD
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mBinding.save.setOnClickListener {
            // The prefill happens before the watcher is attached, so save stays unselected until
            // the first edit. Tapping save on unchanged text therefore goes to
            // showConstraintsDialog, which shows nothing when that text is valid.
            if (mBinding.save.isSelected)  {
                // Networks other than the GMB page send an empty post id.
                val postId = if (network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                    mModel?.data?.gmbPost?.id ?: ""
                } else ""
                presenter.editPost(postId, network, mBinding.status.text.toString())
            } else {
                showConstraintsDialog()
            }
        }

        mBinding.backFrame.setOnClickListener {
            onBackPressed()
        }

        mBinding.status.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        mBinding.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        mBinding.save.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

        mBinding.toolbarTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    private fun showConstraintsDialog() {
        var errorMessage = ""
        val errors: ArrayList<String> = getErrorList()

        // With several errors, each one gets a bullet and every one except the last ends in a
        // newline; a single error is shown without a bullet. For example, ["A","B"] becomes "•
        // A\n• B".
        errors.forEachIndexed { index, error ->
            errorMessage += if (errors.size > 1) "\u2022 $error".plus("\n".takeIf { index != errors.size - 1 }.orEmpty())  else error
        }

        // No dialog appears for an empty list, but the errors are still logged afterwards.
        if (errors.isNotEmpty()) {
            val dialog = Dialog(this)
            val dialogBinding =  DialogComposeConstraintsBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Copies the dialog window's current attributes, then sets them to full width and
            // content height.
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
            dialogBinding.constraintsTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
            dialogBinding.constraintsLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.constraintsOk.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.learnMore.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
            dialogBinding.learnMore.paintFlags = dialogBinding.learnMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            dialogBinding.constraintsLabel.text = errorMessage
            dialogBinding.constraintsOk.setOnClickListener {
                dialog.dismiss()
            }
            // Opens the help page with an ACTION_VIEW intent and closes the dialog.
            dialogBinding.learnMore.setOnClickListener {
                val helpIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://help.example/portal/en/kb/user-guide/mobile-app")
                }
                ctx.startActivity(helpIntent)
                dialog.dismiss()
            }
            dialog.show()
        }
        MLog.e("CONSTRAINTS", errors.toString())
    }

    private fun getErrorList(): ArrayList<String> {
        // Yields at most one message: empty text is checked first, so the length check runs only
        // on non-empty text.
        val errorList = ArrayList<String>()

        if (mBinding.status.text.toString().isEmpty()) errorList.add(resources.getString(R.string.compose_validation_content))
        else if (mBinding.status.text.toString().length > ComposeConstants.GMB_THRESHOLD) errorList.add(
            resources.getString(R.string.compose_validation_character_limit)
        )

        return errorList
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only on finish, so the keyboard is hidden and the closing
        // animation pair is set each time.
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Gives the presenter this activity as its context.
     */
    override val myContext: Context get() {
        return this
    }

    /**
     * Sends the updated model back to the caller under "vm" with result code
     * IntentConstants.publishedPosts, then closes.
     */
    override fun updatePostInMainInstance(post: ViewModel) {
        RunOnUiThread(this).safely {
            val bundle = Intent().putExtra("vm", post)
            setResult(
                IntentConstants.publishedPosts, bundle)
            finish()
        }
    }

    /**
     * While a request runs, the save button is replaced by the progress indicator, so save cannot
     * be tapped again until this is called with false.
     */
    override fun setLoadProgressStatus(isEnabled: Boolean) {
        RunOnUiThread(this).safely {
            if (isEnabled) {
                mBinding.loadProgress.visibility = View.VISIBLE
                mBinding.save.visibility = View.GONE
            } else {
                mBinding.loadProgress.visibility = View.GONE
                mBinding.save.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Finishes without calling super and without setting a result.
     */
    override fun onBackPressed() {
        RunOnUiThread(this).safely {
            finish()
        }
    }
}
