/*
 * Shows the screen a signed-in user lands on when the workspace can't be used, with separate title
 * and description text for admins and for other users, a sign-out action and a portal switcher.
 * The activity passes itself as the LoginApiManager callback, so sign-out and portal selection
 * report back through closeScreen, next, setIsAdminUser and setHasActiveSubscription. next opens
 * MainActivity only if hasActiveSubscription is true at that moment, so that flag must be set
 * before next is called. A broadcast receiver is registered in onCreate and unregistered in
 * onDestroy. Each brand broadcast re-syncs the current portal and shows or hides the portal
 * switcher again.
 */
package com.zoho.zohosocial.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityPauseSubscriptionBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.login.view.PortalSelectionFragment
import com.zoho.zohosocial.main.home.view.main.MainActivity
import kotlinx.coroutines.launch

class PauseSubscriptionActivity : AppCompatActivity(), LoginApiManager.CallBack {
    /**
     * This holds the UI Components
     */
    lateinit var mBinding: ActivityPauseSubscriptionBinding
    /**
     * Read once from the "ISADMIN" extra in onCreate, and it picks the admin or non-admin texts
     * there; changing it later through setIsAdminUser does not redraw those texts.
     */
    private var isAdminUser = false
    /**
     * Starts as true, so a call to next that comes before any setHasActiveSubscription call still
     * opens the main screen.
     */
    private var hasActiveSubscription = true
    /**
     * Assigned in onCreate and unregistered in onDestroy, so it must be set before any onDestroy
     * can run.
     */
    private lateinit var brandSyncReceiver: BroadcastReceiver

    /**
     * Life cycle method. This will execute while creating the view.
     *
     * @param savedInstanceState Bundle instance to restore activity when user navigate away and comeback to work
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPauseSubscriptionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val extras = intent.extras
        if (extras != null) {
            // Null extras or a missing key both leave the user treated as a non-admin.
            isAdminUser = if(extras.containsKey("ISADMIN")) extras.getBoolean("ISADMIN", false) else false
        }

        mBinding.signoutLabel.setOnClickListener {
            // Runs in lifecycleScope, so the sign-out request is tied to this activity's
            // lifecycle, and its result comes back through the CallBack methods below.
            lifecycleScope.launch {
                LoginApiManager(this@PauseSubscriptionActivity, this@PauseSubscriptionActivity).signOut()
            }
        }
        // The switcher is only useful with at least two stored portals; for example, one portal
        // hides it and three portals show it.
        if(SqlToModel(this).getPortals().size > 1) {
            mBinding.txtSwitchPortal.visibility = View.VISIBLE
        } else {
            mBinding.txtSwitchPortal.visibility = View.GONE
        }
        mBinding.txtSwitchPortal.setOnClickListener{
            PortalSelectionFragment().show(supportFragmentManager,"PORTALSELECTION")
        }

        //Setting Mail id of user
        mBinding.txtContact.text = LoginApiManager(applicationContext).userMail
        if (isAdminUser) {
            mBinding.illusTitle.text = resources.getString(R.string.illus_no_permission_title_admin)
            mBinding.illusDesc.text = resources.getString(R.string.illus_no_permission_desc_admin)
            // Turns the first occurrence of the exact text "Contact us" in the admin description
            // into a link, so the admin description string must contain that phrase.
            val txtContactUs =
                SpannableString(mBinding.illusDesc.text).apply {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                try {
                                    // Builds a mailto intent to the support address and shows a
                                    // chooser only if some app can handle it; if no app can, the
                                    // tap does nothing.
                                    val email = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@vendor.example", null))
                                    email.resolveActivity(packageManager)?.let {
                                        startActivity(Intent.createChooser(email, "open with"))
                                    }
                                } catch (e: Exception) {
                                    // Any failure while starting the mail app is only logged, and
                                    // the screen stays as it is.
                                    MLog.e("openMailIntentException", e.toString())
                                }
                            }

                            // Keeps the link text without an underline and draws it in the
                            // semibold app font and a fixed link color.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                val customTypeface =
                                    FontsHelper.get(
                                        this@PauseSubscriptionActivity,
                                        FontsConstants.SEMIBOLD,
                                    )
                                ds.color = Color.parseColor("#5f75ec")
                                ds.typeface = customTypeface
                            }
                        },
                        indexOf("Contact us"),
                        indexOf("Contact us") + "Contact us".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            mBinding.illusDesc.text = txtContactUs
            // A ClickableSpan only gets taps when LinkMovementMethod is set; the transparent
            // highlight hides the tap background.
            mBinding.illusDesc.movementMethod = LinkMovementMethod.getInstance()
            mBinding.illusDesc.highlightColor = Color.TRANSPARENT
        } else {
            mBinding.illusTitle.text = resources.getString(R.string.illus_no_permission_title)
            mBinding.illusDesc.text = resources.getString(R.string.illus_no_permission_desc)
        }

        brandSyncReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Re-syncs the current portal. On success it recounts the stored portals to show
                // or hide the switcher, and it ignores failures.
                BrandSyncInteractorImpl(context).syncData(
                    {
                        if (SqlToModel(this@PauseSubscriptionActivity).getPortals().size > 1) {
                            mBinding.txtSwitchPortal.visibility = View.VISIBLE
                        } else {
                            mBinding.txtSwitchPortal.visibility = View.GONE
                        }
                    },
                    { _ ->
                    },
                    SessionManager(context).getCurrentPortalId(),
                )
            }
        }
        // From API 33 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending this broadcast to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                brandSyncReceiver, IntentFilter(IntentConstants.BRAND_INTENT_FILTER),
                RECEIVER_NOT_EXPORTED,
            )
        } else {
            registerReceiver(brandSyncReceiver, IntentFilter(IntentConstants.BRAND_INTENT_FILTER),)
        }

    }

    fun onPortalSelected(portal_id: String) {
        // Fetches the given portal with this activity as the callback, so the result comes back
        // through the flag setters, next or closeScreen.
        LoginApiManager(this@PauseSubscriptionActivity, this@PauseSubscriptionActivity).getPortals(portal_id)
    }

    override fun closeScreen() {
        finish()
    }

    override fun next() {
        nextPage()
    }

    /**
     * Intentionally a no-op on this screen.
     */
    override fun showDeadEnd() {}

    override fun setIsAdminUser(isAdminUser: Boolean) {
        this.isAdminUser = isAdminUser
    }
    override fun setHasActiveSubscription(hasActiveSubscription: Boolean) {
        this.hasActiveSubscription = hasActiveSubscription
    }

    /**
     * Opens the main screen when the subscription is active
     */
    private fun nextPage() {
        // When the subscription flag is false, the user stays on this screen and nothing is
        // started.
        if (hasActiveSubscription) {
            val mainActivityIntent = Intent(this@PauseSubscriptionActivity, MainActivity::class.java)
            startActivity(mainActivityIntent)
            closeScreen()
        }
    }

    /**
     * Life cycle method. This will execute while destroying the view.
     *
     */
    override fun onDestroy() {
        // Unregisters before calling super so the receiver cannot fire on a destroyed activity.
        unregisterReceiver(brandSyncReceiver)
        super.onDestroy()
    }

}
