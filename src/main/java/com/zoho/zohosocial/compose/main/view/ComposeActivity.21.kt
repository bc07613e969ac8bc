package com.zoho.zohosocial.compose.main.view

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.checkSinglePermission
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.ChannelCharacterConfig
import com.zoho.zohosocial.compose.data.CharacterConfig
import com.zoho.zohosocial.compose.data.ComposeValidationType
import com.zoho.zohosocial.compose.dialogs.DialogSaveDraft
import com.zoho.zohosocial.compose.dialogs.DraftContinueDialog
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.imageeditor.AutoFilterFragment
import com.zoho.zohosocial.compose.imageeditor.CropImageFragment
import com.zoho.zohosocial.compose.imageeditor.FilterFragment
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack,
    RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract,ApprovalPostsContract {

    lateinit var mBinding: ActivityComposeMainBinding
    lateinit var mContentBinding: ActivityComposeContentBinding
    lateinit var composeViewModel: ComposeViewModel
    val mComposeScope: CoroutineScope
    lateinit var dothis: () -> Unit
    private var isShareToFeed = false
    private var isReelPost =false
    private val PERMISSIONS_REQUEST_CODE: Int
    private val CAMERA_PERMISSIONS_REQUEST_CODE: Int
    private val mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    lateinit var mComposeBinding: ActivityComposeBinding
    var composeMediaList : ArrayList<ComposeMediaViewModel>

    override fun updateLinksInTextArea() {
        val spannableStringBuilder = SpannableStringBuilder(mComposeBinding.content.text)
        var text = spannableStringBuilder.toString()
        var position=mComposeBinding.content.selectionStart
        // The text and cursor position are captured on the UI thread before switching to IO; the
        // view itself is only written back on the UI thread once the job completes.
        mComposeScope.launch(Dispatchers.IO) {
            try {
                presenter.setShorteningLink(false)
                if (linkMap.isNotEmpty()) {
                    // Swap each known link for its mapped form, shifting the cursor past replaced words
                    text.replace("\n", " ").split(" ").forEach { wordInString ->
                        val word = wordInString.replace("®", "%C2%AE")
                        if (linkMap.get(word) != null) {
                            val replacementWord = linkMap.get(word) ?: wordInString
                            MLog.v(
                                "updateLinksInTextArea",
                                "updateLinksInTextArea " + replacementWord + " ==> replacementWord ==> " + word + ", Original - " + wordInString
                            )
                            val start = spannableStringBuilder.indexOf(wordInString)
                            val end = start + wordInString.length
                            val lengthBeforUrlReplacement = wordInString.length
                            val lengthAfterUrlReplacement: Int = replacementWord.length
                            val newLength = lengthAfterUrlReplacement - lengthBeforUrlReplacement
                            // The cursor only shifts when the replaced word ends at or before it.
                            // Example: cursor at 30, a 3-character word at 5..8 replaced by a
                            // 20-character link gives 30 + 17 = 47.
                            if (start <= position && end<=position) {
                                position += newLength
                            }
                            spannableStringBuilder.replace(start, end, replacementWord)
                            MLog.v(
                                "updateLinksInTextArea",
                                "updateLinksInTextArea Text ==> " + spannableStringBuilder + " ==> start ==> " + start + ", end - " + end
                            )

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.v("updateLinksInTextArea", "updateLinksInTextArea Exception " + Unit)
            }
        }.invokeOnCompletion {
            RunOnUiThread(this).safely {
                mComposeBinding.content.setText(spannableStringBuilder)
                mComposeBinding.content.setSelection(position)
            }
        }
    }

    override fun expandFailure(error: String) {
        MLog.e("ComposeActivity", error)
        // The shortening flag is cleared on every failure path as well as at the start of a
        // successful update.
        presenter.setShorteningLink(false)
    }

    override fun updateLinksInTextAreaFailure(error: String) {
        MLog.e("ComposeActivity", error)
        presenter.setShorteningLink(false)
    }

    override fun showLinkProgress() {
        RunOnUiThread(this).safely {
            mContentBinding.linkProgress.visibility = View.VISIBLE
        }
    }

    override fun hideLinkProgress() {
        RunOnUiThread(this).safely {
            mContentBinding.linkProgress.visibility = View.GONE
        }
    }

    override fun getImagesList(): ArrayList<ComposeMediaViewModel> {
        return composeMediaList
    }

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.composeFrame)
        KeypadUtil().hideKeyboard(this)
        // Image editor fragments are popped first, so the draft prompts only appear from the main
        // compose screen.
        if (current is CropImageFragment)
            onBackPressedDispatcher.onBackPressed()
        else if (current is FilterFragment)
            onBackPressedDispatcher.onBackPressed()
        else if (current is AutoFilterFragment)
            onBackPressedDispatcher.onBackPressed()
        else if (currentBrand.is_draft_allowed())
            // With publishing enabled the user is offered a draft save; otherwise only a
            // continue-editing prompt is shown.
            if (mContentBinding.publishLabel.isEnabled) openSaveToDraftsDialog()
            else openContinueEditingDialog()
        else
            onBackPressedDispatcher.onBackPressed()
    }

    private fun openSaveToDraftsDialog() {
        // With no valid content there is nothing worth keeping, so the screen closes without a
        // dialog.
        if (presenter.checkIfValidContent(content.toString(), selectedImagesCount))
            DialogSaveDraft(this, {
                ZAnalyticsUtil.addEvent(
                    ZAEvents.ComposeWindowActions.Draft,
                    hashMapOf("Action" to "SaveToDrafts")
                )
                // The draft save runs off the main thread, and this callback does not finish the
                // activity itself.
                mComposeScope.launch(Dispatchers.IO) {
                    saveToDrafts(this@ComposeActivity)
                }
            }, {
                ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.ExitWithoutSave)
                finish()
            }).show()
        else
            finish()
    }

    private fun openContinueEditingDialog(){
        if (presenter.checkIfValidContent(content.toString(), selectedImagesCount))
            DraftContinueDialog(this){
                finish()
            }.show()
        else
            finish()
    }

    private fun updateCharCountView(
        resource: Int = 0,
        text: String = "",
        colorString: String = ""
    ) {
        mComposeBinding.charcountimage.setImageResource(resource)
        mComposeBinding.charcount.text = text
        // An empty colour leaves the current text colour unchanged; Color.parseColor would throw
        // on an empty string.
        if (colorString.isNotEmpty())
            mComposeBinding.charcount.setTextColor(Color.parseColor(colorString))
    }

    override fun updateCharLimit() {
        // The proceed button is refreshed first so that an exceeded limit below can still force it
        // off.
        updateProceedButton("updateCharLimit")
        presenter.getLastCharValidationLength().observe(this) { charDiff ->
            val characterConfig: ChannelCharacterConfig? =
                CharacterConfig.getCharacterConfig(presenter.getLastCharValidationNetwork())
            MLog.e("VALIDATION_CHECK", "updateCharLimit $characterConfig")
            characterConfig?.let {
                val positiveIcon = it.positiveRangeIcon
                val negativeIcon = it.errorRangeIcon
                val limit = it.limit
                // Remaining characters are the limit minus charDiff. Example: limit 280 and
                // charDiff 270 show 10 in blue; charDiff 300 shows -20 in red; charDiff 200 leaves
                // 80, which clears the counter.
                val onTrackCharLength = (limit - charDiff)
                if (onTrackCharLength in 0..20)
                    updateCharCountView(positiveIcon, onTrackCharLength.toString(), "#506DFD")
                else if (onTrackCharLength < 0)
                    updateCharCountView(negativeIcon, onTrackCharLength.toString(), "#f74949")
                else
                    updateCharCountView()

                MLog.e("VALIDATION_CHECK", "validationsMap ${presenter.getValidationsMap()}")
                if (presenter.getValidationsMap().containsKey(ComposeValidationType.EXCEED_LIMIT))
                    setProceedEnabled(false)
            } ?: updateCharCountView()
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is added on every resume and removed on every pause, so it is never
        // registered twice.
        mBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }

    override fun onPause() {
        mBinding.root.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        try {
            KeypadUtil().hideKeyboard(this)
        } catch (e: Exception) {
            MLog.e("COMPOSE PAUSE", e.toString())
        }
        super.onPause()
        // The transition is set after super.onPause so it applies to leaving this screen.
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

    override fun onDestroy() {
        try {
            KeypadUtil().hideKeyboard(this)
        } catch (e: Exception) {
            MLog.e("COMPOSE CONTENT DESTROY", e.toString())
        }
        KeypadUtil().hideKeyboard(this)
        // The share-to-feed and reel flags are pushed to the view model before the activity is
        // torn down.
        composeViewModel.setShareToFeed(isShareToFeed)
        composeViewModel.setReelPost(isReelPost)
        super.onDestroy()
    }

    override fun getMyContext(): Context {
        return this
    }

    private fun setupPermissions(doSomething: () -> Unit) {
        // Only one pending action is kept, so a later permission request replaces an earlier one.
        dothis = doSomething
        checkAppPermissions(
            this,
            dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,
            PERMISSIONS_REQUEST_CODE
        )
    }

    private fun setupCameraPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        // The camera uses its own request code, which keeps its result separate from the storage
        // permission result.
        checkSinglePermission(
            this,
            dothis,
            Manifest.permission.CAMERA,
            CAMERA_PERMISSIONS_REQUEST_CODE
        )
    }

}
