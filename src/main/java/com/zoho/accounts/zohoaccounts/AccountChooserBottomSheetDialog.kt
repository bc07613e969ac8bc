/*
 * Shows a bottom sheet that lists the accounts stored in the local database and turns the user's
 * choice into a token request reported through the caller's IAMTokenCallback. newInstance stores
 * the callback, and onViewCreated builds the list and wires the buttons. A click either logs the
 * account in directly, puts SSO accounts behind an app lock first, opens the add-account login
 * screen or opens account management. The userCancelled flag is shared by these paths: each
 * hand-off clears it, so onDismiss reports user_cancelled only when the sheet closes without one.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.accounts.AppLockListener

import java.util.ArrayList
import java.util.HashMap

class AccountChooserBottomSheetDialog : BottomSheetDialogFragment() {
    private var adapter: AccountsDialogListAdapter? = null
    /**
     * Account chosen for removal; onAccountRemoved sets it and the remove button reads it, and it
     * stays null until a removal is requested.
     */
    private var removingAccount: UserData? = null
    /**
     * Starts true and is cleared by each path that hands control elsewhere (login, add account,
     * manage accounts); onDismiss reads it to decide whether to report a cancellation.
     */
    private var userCancelled = true
    private var myContext: Context? = null
    private var tokenCallback: IAMTokenCallback? = null
    private var progressBar: ProgressBar? = null
    private var topBar: LinearLayout? = null
    private var rvRemoveAccount: RelativeLayout? = null
    /**
     * Backing list shared with the adapter; populateAccounts refills it in place, so the adapter
     * has to be notified of changes rather than handed a new list.
     */
    private var accounts: ArrayList<UserData?>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so the bottom sheet theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate the layout for this fragment
        return inflater.inflate(R.layout.account_chooser_bottom_sheet_dialog, container, false)
    }

    override fun onViewCreated(dialogView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(dialogView, savedInstanceState)
        val dialog: Dialog? = getDialog()
        val bottomSheet = dialog as BottomSheetDialog?
        bottomSheet!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val fixedBottomBar =
            requireView().findViewById<LinearLayout>(R.id.fixed_bottom_bar)
        topBar =dialogView.findViewById(R.id.top_bar)
        // Posted so it runs after layout, once the bottom bar's height is measured; read any
        // earlier, the height would be zero. For example, a 56 px bar gives the list area a 56 px
        // bottom margin.
        fixedBottomBar.post {
            // keep the account list above the fixed bottom bar
            val params = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val bottomBarHeight = fixedBottomBar.height
            params.setMargins(0, 0, 0, bottomBarHeight)
            topBar!!.layoutParams = params
        }

        progressBar = dialogView.findViewById(R.id.pbProgress)
        var currentUser=IAMOAuth2SDK.getInstance(requireActivity()).getCurrentUser();
        var sdk=IAMOAuth2SDK.getInstance(activity);
        var zuid =currentUser?.zuid
        rvRemoveAccount=dialogView.findViewById(R.id.remove_account_layout)
        accounts = ArrayList<UserData?>()

        adapter = AccountsDialogListAdapter(
            context,
            accounts,
            zuid,
            object : AccountsDialogListAdapter.OnAccountClickedListener {
                // SSO accounts pass through an app lock before login, and PIN fallback is
                // disallowed only when biometric MFA is configured; every other SSO account allows
                // it. Non-SSO accounts log in directly.
                override fun onAccountClicked(userData: UserData) {
                    if (userData.isSSOAccount) {
                        if(userData.isMfaWithBioMetricConfigured()){
                            showAccountLock(userData,false)
                        } else if("true"==userData.appLockStatus){
                            showAccountLock(userData,true)
                        }
                        else {
                            showAccountLock(userData,true)
                        }
                    } else {
                        loginUser(userData)
                    }
                }

                // Swaps the top bar for the removal confirmation panel and remembers which account
                // to remove.
                override fun onAccountRemoved(userData: UserData) {
                    topBar!!.setVisibility(View.GONE)
                    rvRemoveAccount!!.setVisibility(View.VISIBLE)
                    removingAccount=userData

                }
            })

        val rvAccounts =
            requireView().findViewById<RecyclerView>(R.id.rvAccountsList)
        rvAccounts.layoutManager = LinearLayoutManager(this.context)
        rvAccounts.adapter = adapter
        // Runs after the adapter is attached, so notifyDataSetChanged reaches the RecyclerView.
        populateAccounts()
        val signInOtherAccounts =
            dialogView.findViewById<LinearLayout>(R.id.ll_sign_in_other_account)
        val manageAccounts = dialogView.findViewById<TextView>(R.id.tv_manage)
        val removeAccount=dialogView.findViewById<TextView>(R.id.remove_account)
        val cancelAction=dialogView.findViewById<TextView>(R.id.cancel_action)
        // Manage accounts is hidden when no user is signed in.
        if (!sdk.isUserSignedIn) {
            manageAccounts.visibility = View.GONE
        }
        // Logs out and removes the account picked in onAccountRemoved; the confirmation panel
        // holding this button is shown only by that callback, which also sets removingAccount.
        removeAccount.setOnClickListener {
            sdk.logoutAndRemove(removingAccount!!, object : IAMOAuth2SDK.OnLogoutListener{
                override fun onLogoutSuccess() {

                }
                override fun onLogoutFailed() {

                }
            })
        }
        // Backs out of removal and shows the account list header again.
        cancelAction.setOnClickListener {
            topBar!!.setVisibility(View.VISIBLE)
            rvRemoveAccount!!.setVisibility(View.GONE)
        }
        signInOtherAccounts.setOnClickListener { presentLoginScreen() }
        manageAccounts.setOnClickListener {
            // Cleared so that closing the sheet for the manage screen is not reported as a
            // cancellation.
            userCancelled = false
            startActivity(
                sdk.getManageAccountsIntent(activity)
            )
        }
    }

    /**
     * Shows the SDK's app lock. On success the account logs in; on failure the code either opens
     * the login screen or reports authorization_failed to the caller.
     */
    fun showAccountLock(userData: UserData,isPinAllowed:Boolean) {
        var sdk=IAMOAuth2SDK.getInstance(requireContext())

        sdk.showAccountLock(requireActivity(),isPinAllowed, object :AppLockListener{
            override fun onAuthenticationSuccess() {
               loginUser(userData)
            }

            override fun onAuthenticationFailure(errorCode: Int, errorString: String) {
                // Error code 11 opens the add-account login screen and passes this account's email
                // as login_id, instead of failing the request.
                if(11 == errorCode){
                    var map=HashMap<String,String>()
                    map.put("login_id",userData.getEmail())
                    presentLoginScreen(map)

                }else{
                    // The description and trace carry the lock's own code and message; for
                    // example, code 5 with message "x" gives the trace message "5--x".
                    var error=IAMErrorCodes.authorization_failed
                    error.setDescription(errorString)
                    error.setTrace(Throwable(errorCode.toString()+"--"+errorString))
                    tokenCallback?.onTokenFetchFailed(error)
                }

            }

        })
    }

    /**
     * Needs tokenCallback to have been set through newInstance. Makes the chosen user current,
     * then requests a token and passes each callback stage on to the caller.
     */
    fun loginUser(userData: UserData) {
        val iamOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(requireContext())
        tokenCallback!!.onTokenFetchInitiated()
        iamOAuth2SDKImpl.setCurrentUser(userData)
        // Cleared before dismissAllowingStateLoss below, so onDismiss does not also report
        // user_cancelled.
        userCancelled = false
         iamOAuth2SDKImpl.internalGetToken(userData, object : IAMTokenCallback() {
            override fun onTokenFetchInitiated() {
                tokenCallback?.onTokenFetchInitiated()
            }

            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                // An SSO account is marked as signed in (1) in the database, then read back, so
                // the SDK's current user matches the stored row.
                if (userData.isSSOAccount) {
                    DBHelper.getInstance(context).updateIsUserSignedIn(userData.zuid, 1)
                    val user = DBHelper.getInstance(context).getUser(userData.zuid)
                    IAMOAuth2SDK.getInstance(context).setCurrentUser(user)
                }
                tokenCallback?.onTokenFetchComplete(iamToken)
            }

            override fun onTokenFetchFailed(errorcode: IAMErrorCodes?) {
                tokenCallback?.onTokenFetchFailed(errorcode)
            }
        },)
        dismissAllowingStateLoss()
    }

    /**
     * Populates all the users from the Database to the recycler view.
     */
    private fun populateAccounts() {

        // SSO users are refreshed first so that the database read below includes them. An empty
        // result goes straight to the login screen, which dismisses this sheet.
        progressBar!!.visibility = View.VISIBLE
        IAMOAuth2SDK.getInstance(activity).refreshSSOUserDB()
        accounts!!.clear()
        accounts!!.addAll(DBHelper.getInstance(activity).getAllUsers())
        if (accounts!!.isEmpty()) {
            presentLoginScreen()
        }
        adapter?.notifyDataSetChanged()
        progressBar!!.visibility = View.GONE
    }

    /**
     * Builds the login params from the stored login_params preference, then overlays customParams,
     * so a custom key replaces a stored one: a stored login_id=a plus a custom login_id=b sends b.
     */
    private fun presentLoginScreen(customParams: Map<String, String>){
        userCancelled = false
        val sdk = IAMOAuth2SDK.getInstance(activity)

        val params = Util.getParamMap(
            PreferenceHelper.getFromStoredPref(
                context,
                "login_params"
            )
        )
        params.putAll(customParams)

        sdk.addNewAccount(
            activity,
            tokenCallback,
            params,
        )
        // An exception while dismissing is logged, not thrown, using the Activity passed to
        // newInstance.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            LogUtil.sendLogs(e, myContext)
        }
    }

    private fun presentLoginScreen(){
        presentLoginScreen(emptyMap())
    }
    /**
     * Leaving the screen closes the sheet; unless a hand-off has cleared userCancelled, onDismiss
     * then reports a cancellation.
     */
    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (userCancelled) {
            if (tokenCallback != null) {
                tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
            }
        }
    }


    companion object {
        /**
         * Creates a new instance of the [AccountChooserBottomSheetDialog] dialog fragment.
         *
         * @param activity Reference to caller's Activity.
         * @param callback  Reference to the caller's [IAMTokenCallback] implementation class object.
         * @param params Parameters stored in the fragment's arguments.
         * @return [AccountChooserBottomSheetDialog] A new instance of fragment [AccountChooserBottomSheetDialog].
         */
        fun newInstance(
            activity: Activity?,
            callback: IAMTokenCallback?,
            params: HashMap<String, String>?,
        ): AccountChooserBottomSheetDialog {
            val bundle = Bundle()
            bundle.putSerializable("params", params)

            val fragment = AccountChooserBottomSheetDialog()
            // The callback and the Activity are kept in fields; only params goes into the
            // arguments bundle.
            fragment.tokenCallback = callback
            fragment.arguments = bundle
            fragment.myContext = activity
            return fragment
        }
    }
}
