/*
 * Base activity that turns local session-alert broadcasts into a sign-out prompt dialog. onCreate
 * gets a BaseViewModel and registers commonReceiver, and onDestroy unregisters it. When an alert
 * arrives, the receiver reads the intent extras and calls logoutUserWithPrompt, which builds the
 * dialog and keeps it in the shared dialog field. Dismissing the dialog clears that field so a
 * later alert can open a new prompt. The loading-dialog and permission hooks do nothing at this
 * level.
 */
package com.zoho.zohosocial.base

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogSessionPromptBinding
import com.zoho.zohosocial.login.view.GettingReadyActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class ZSBaseActivity:AppCompatActivity(), ZSBaseAction {
    /**
     * Scoped to this activity through ViewModelProvider, and only usable once onCreate has run.
     */
    lateinit var baseViewModel: BaseViewModel
    /**
     * Non-null while a prompt exists. The receiver checks it so alerts do not stack prompts.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseViewModel = ViewModelProvider(this).get(BaseViewModel::class.java)
        // Paired with the unregister in onDestroy, so alerts arrive only between creation and
        // destruction.
        LocalBroadcastManager.getInstance(this).registerReceiver(commonReceiver, IntentFilter(IntentConstants.SESSION_ALERT_FILTER))
    }

    override fun showLoadingDialog(message: String) {
    }

    override fun hideLoadingDialog() {
    }

    override fun setupPermissions(doSomething: () -> Unit) {
    }


    /**
     * Builds one of two layouts: rlForceLogout when not cancellable, rlForceLogoutWithCancel when
     * cancellable. Back-press and outside taps are disabled, so only the buttons close the dialog.
     */
    override fun logoutUserWithPrompt(title: String, errorMessage: String, isCancellable: Boolean) {
        val bind = DialogSessionPromptBinding.inflate(layoutInflater)
        dialog = Dialog(this@ZSBaseActivity)
        dialog?.setContentView(bind.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        bind.rlForceLogout.visibility = if(!isCancellable) View.VISIBLE else View.GONE
        bind.rlForceLogoutWithCancel.visibility = if(isCancellable) View.VISIBLE else View.GONE

        // Empty text falls back to resource strings. The receiver always passes an empty title, so
        // its prompts always show the session-expired title.
        bind.warningtitle.text = title.ifEmpty { resources.getString(R.string.sso_error_session_expired) }
        bind.warningmessage.text = errorMessage.ifEmpty { resources.getString(R.string.label_login_fail_message) }

        bind.cancel.setOnClickListener { dialog?.dismiss() }

        bind.signout.setOnClickListener {
            // Sign-out runs on the IO dispatcher in a fresh scope not tied to this activity. The
            // dialog is dismissed at once without waiting for it to finish. Failures are reported
            // as non-fatal with from/action tags.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    IAMUtil.signOut(this@ZSBaseActivity)
                } catch (e: Exception) {
                    val customObject = JSONObject()
                    customObject.put("from", "base")
                    customObject.put("action", "signout")

                    ZAnalyticsUtil.sendNonFatalException(e, customObject)
                }
            }
            dialog?.dismiss()
        }

        // Same sign-out path as the signout button, wired to the second button.
        bind.signout1.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    IAMUtil.signOut(this@ZSBaseActivity)
                } catch (e: Exception) {
                    val customObject = JSONObject()
                    customObject.put("from", "base")
                    customObject.put("action", "signout")

                    ZAnalyticsUtil.sendNonFatalException(e, customObject)
                }
            }
            dialog?.dismiss()
        }

        bind.warningtitle.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        bind.warningmessage.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        bind.signout.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        bind.cancel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        // Hides cancel in the non-cancellable case, matching the layout choice above.
        bind.cancel.visibility = if (!isCancellable) View.GONE else View.VISIBLE

        // Clearing the field here lets the receiver show a fresh prompt after this one closes.
        dialog?.setOnDismissListener {
            dialog = null
        }
        dialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commonReceiver)
    }

    private val commonReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Missing extras default to an empty message, an empty isFrom and cancellable=true.
            val message: String = intent?.getStringExtra("message") ?: ""
            val isFrom: String = intent?.getStringExtra("isFrom") ?: ""
            val isCancellable: Boolean = intent?.getBooleanExtra("is_cancellable", true) ?: true

            MLog.v("OAUTH_TOKEN_FLOW", "OAUTH_TOKEN_FLOW message received in base activity $message  and from $isFrom")
            // Skips if a dialog exists and is showing, or exists and isFrom is empty. For example,
            // with a dialog that exists but is hidden and isFrom="x", the check passes and a new
            // prompt replaces the field.
            if (dialog != null && (dialog?.isShowing == true || isFrom.isEmpty())) {
                MLog.v("OAUTH_TOKEN_FLOW", "OAUTH_TOKEN_FLOW dialog already showing")
                return
            }
            MLog.v("OAUTH_TOKEN_FLOW", "OAUTH_TOKEN_FLOW trigger warning dialog")
            // Shows the prompt only while this activity is not finishing and
            // ApplicationSingleton's current activity is a GettingReadyActivity or MainActivity.
            // Otherwise the alert is only logged.
            if (!isFinishing && (ApplicationSingleton.currentActivity is GettingReadyActivity || ApplicationSingleton.currentActivity is MainActivity)) {
                logoutUserWithPrompt("", message, isCancellable)
            } else {
                MLog.v("OAUTH_TOKEN_FLOW", "OAUTH_TOKEN_FLOW trigger warning dialog failed due to activity finished")
            }
        }
    }
}
