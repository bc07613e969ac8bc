/*
 * Decides where the app goes at startup: it checks connectivity and sign-in state, gets or
 * refreshes the account token, and may widen its scopes. It then asks LoginApiManager to load
 * portals for a push-notification target or the stored session, and routes to the main screen, the
 * pause-subscription screen or a dead-end illustration. The remote-config flag enhanceTokenNeeded
 * is set by a callback and read only when a token callback arrives. The subscription and admin
 * flags must be set through the contract overrides before next() is called, because nextPage()
 * reads them when it runs. Most SDK, Task and dialog callbacks go through RunOnUiThread before
 * touching views.
 */
package com.zoho.zohosocial.login.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.accounts.zohoaccounts.EnhanceTokenCallback
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityGettingReadyBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.dialogs.NetworkFailureDialog
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.login.view.onboarding.OnBoardingActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class GettingReadyActivity : ZSBaseActivity(), GettingReadyContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus {
	/**
	 * Set only by the remote-config callbacks; false unless the value is exactly "1", so any
	 * failure or other value skips scope enhancement.
	 */
	var enhanceTokenNeeded = false
	private lateinit var mBinding: ActivityGettingReadyBinding
	val tag = "GettingReadyActivity"
	var pnData: PNData? = null
	/**
	 * Resolved when the activity object is constructed, so ApplicationSingleton.mContext must
	 * already be set, or the !! throws.
	 */
	private val customPrefs: SharedPreferences = PreferencesManager.customPrefs(ApplicationSingleton.mContext!!, "SETTINGS_PREFS")
	private var isAdminUser = false
	/**
	 * Starts true, so nextPage() opens MainActivity unless setHasActiveSubscription(false) arrived
	 * first.
	 */
	private var hasActiveSubscription = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
		mBinding = ActivityGettingReadyBinding.inflate(layoutInflater)
		setContentView(mBinding.root)

		// Null on an ordinary launch; when present it picks the portal and brand in
		// loadAccountInfo() and is forwarded to MainActivity.
		pnData = intent.extras?.getCompatParcelable("PNDATA", PNData::class.java)
		MLog.e("PNDATA", pnData.toString())
		// Requested before init() so the flag has a chance to be set before a token callback reads
		// it.
		readRCValues()
		init()
		// The logo grows to 1.2 times its size over 310 ms, then shrinks back, and repeats until
		// the view goes away.
		val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f)
		val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f)
		ObjectAnimator.ofPropertyValuesHolder(mBinding.logo, pvhX, pvhY).apply {
			duration = 310
			repeatCount = ValueAnimator.INFINITE
			repeatMode = ValueAnimator.REVERSE
			start()
		}

		mBinding.signOut.setOnClickListener {
			try {
				// Runs in lifecycleScope, so the sign-out call is cancelled if the activity is
				// destroyed; network failures reach networkFailureCallBack.
				lifecycleScope.launch {
					LoginApiManager(this@GettingReadyActivity, this@GettingReadyActivity).setNetworkCallBack(
						networkFailureCallBack
					).signOut()
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		mBinding.switchPortals.setOnClickListener {
			// This button is visible only when showIllustration() found more than one stored
			// portal.
			PortalSelectionFragment().show(supportFragmentManager, "PORTALSELECTION")
		}
		mBinding.illustrationTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
		mBinding.illustrationContent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
		mBinding.signOut.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
		mBinding.switchPortals.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
	}

	private fun readRCValues() {
		RemoteConfig.readValue(RemoteConfig.RCConfigConstant.IS_GBM_MESSAGE_ENABLED, this)
	}

	override fun remoteConfigOnSuccess(value: String) {
		// Exact string match, e.g. "true" or "1 " both give false.
		enhanceTokenNeeded = (value == "1")
	}

	override fun remoteConfigOnFailure(message: String) {
		enhanceTokenNeeded = false
	}


	/**
	 * Also the retry target of the network dialog. Offline with both a stored portal and brand id,
	 * it goes straight to nextPage() with no token check. Offline with either id empty, a
	 * signed-out user gets the login chooser and a signed-in user gets the dead-end illustration.
	 */
	fun init() {
		val iamOAuth2SDK = IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext)
		MLog.e("OAUTH_TOKEN_FLOW", "Init called")
		if (NetworkUtil.isConnected()) {
			MLog.e("OAUTH_TOKEN_FLOW", "Network Connected")
			verifyLoginThenLoadAccount()
		} else {
			MLog.e("OAUTH_TOKEN_FLOW", "Network Failure")
			val portalId = SessionManager(applicationContext).currentPortalId
			val brandId = SessionManager(applicationContext).currentBrandId
			if (portalId.isNotEmpty() && brandId.isNotEmpty()) {
				MLog.e("OAUTH_TOKEN_FLOW", "Network Failure - Existing Session Redirect to Main Screen")
				nextPage()
			} else {
				if (!iamOAuth2SDK.isUserSignedIn) {
					presentLoginScreen()
				} else {
					showDeadEndPage()
				}
			}
		}
	}

	private fun verifyLoginThenLoadAccount() {
		MLog.e("OAUTH_TOKEN_FLOW", "verifyLoginThenLoadAccount")
		if (IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext).isUserSignedIn) {
			MLog.e("OAUTH_TOKEN_FLOW", "verifyLoginThenLoadAccount with existing session")
			// On failure the error code's string form is passed to showWarningDialog(), which
			// matches it against IAMErrorCodes names.
			IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext).getToken(object : IAMTokenCallback() {
				override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
					MLog.e("OAUTH_TOKEN_FLOW", "verifyLoginThenLoadAccount with existing session token fetch failure")
					showWarningDialog(iamErrorCodes.toString())
				}

				override fun onTokenFetchInitiated() {}
				override fun onTokenFetchComplete(iamToken: IAMToken) {
					MLog.e("OAUTH_TOKEN_FLOW", "verifyLoginThenLoadAccount with existing session token fetch completed $iamToken")
					// The same branch as after a fresh login: widen scopes first if remote config
					// asked for it, otherwise load portals directly.
					if (enhanceTokenNeeded) {
						enhanceToken()
					} else {
						loadAccountInfo()
					}
				}
			})
		} else {
			MLog.e("OAUTH_TOKEN_FLOW", "verifyLoginThenLoadAccount present login screen")
			presentLoginScreen()
		}
	}

	private fun presentLoginScreen() {
		// Guards against the callback reporting a result more than once
		val tokenFetched = Ref.BooleanRef()
		IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext).presentAccountChooser(this, object : IAMTokenCallback() {
			override fun onTokenFetchInitiated() {
				MLog.e("OAUTH_TOKEN_FLOW", "TOKEN FETCH INITIATED")
			}

			override fun onTokenFetchComplete(iamToken: IAMToken?) {
				// The flag is shared with onTokenFetchFailed, so whichever result arrives first
				// wins; a later failure after a completion, or a repeated completion, is ignored.
				if (tokenFetched.element) return else tokenFetched.element = true
				MLog.e("OAUTH_TOKEN_FLOW", "TOKEN FETCH COMPLETED ${iamToken?.status}")
				try {
					MLog.e("TOKEN ", "TOKEN RESPONSE: ${iamToken?.status}")
					// A null token shows a message matching no error code, so showWarningDialog()
					// takes its generic "something went wrong" branch.
					if (iamToken != null) {
						ZAnalyticsUtil.setUser()
						RunOnUiThread(this@GettingReadyActivity).safely {
							if (enhanceTokenNeeded) {
								enhanceToken()
							} else {
								loadAccountInfo()
							}
						}
						MLog.e(tag, "Login Success")
					} else {
						showWarningDialog("Login Error - null token")
						MLog.e(tag, "Login Error - null token")
					}
				} catch (e: Exception) {
					showWarningDialog(e.toString())
					MLog.e(tag, e.toString())
				}
			}

			override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
				MLog.e("OAUTH_TOKEN_FLOW", "TOKEN FETCH FAILED $errorCode")
				// The log line runs before this guard, so ignored repeat failures are still
				// logged.
				if (tokenFetched.element) return else tokenFetched.element = true
				MLog.e(tag, errorCode?.toString())
				// A null code becomes an empty message, which also lands in the generic branch.
				showWarningDialog(errorCode?.toString() ?: "")
			}
		}, hashMapOf("darkmode" to (if (ThemeManager.isDarkModeOn(this)) "true" else "false")))
	}

	/**
	 * Called only through the contract, after portal loading reports back. MainActivity starts
	 * with CLEAR_TASK and NEW_TASK, so it replaces the whole back stack. The pause screen is
	 * started normally and receives the admin flag; in both cases this activity finishes.
	 */
	override fun nextPage() {
		RunOnUiThread(this).safely {
			if (hasActiveSubscription) {
				val mainActivity = Intent(this, MainActivity::class.java)
				mainActivity.putExtra("PNDATA", pnData)
				mainActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
				startActivity(mainActivity)
				closeScreen()
			} else {
				val intent = Intent(this, PauseSubscriptionActivity::class.java)
				intent.putExtra("ISADMIN", isAdminUser)
				startActivity(intent)
				closeScreen()
			}
		}
	}

	/**
	 * Shared by every LoginApiManager this activity creates. Whatever message and type arrive, it
	 * shows the SSL failure text, and its only button finishes the activity.
	 */
	val networkFailureCallBack = object : LoginApiManager.NetworkErrorCallBack {
		override fun onFailure(message: String, type: String) {
			RunOnUiThread(this@GettingReadyActivity).safely {

				NetworkFailureDialog(
					this@GettingReadyActivity, getString(R.string.general_network_failure_title),
					getString(R.string.general_network_oauth_ssl_failure_message), "OK"
				).setCallBack(object : NetworkFailureDialog.CallBack {
					override fun onRetry() {
						closeScreen()
					}
				}).show()
			}
		}
	}

	/**
	 * Every path ends in loadAccountInfo(): scope already present, FCM token failure, enhancement
	 * success and enhancement failure. Login therefore never stops here.
	 */
	fun enhanceToken() {
		MLog.e("OAUTH_TOKEN_FLOW", "enhanceToken Called")
		val existingToken = IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext).currentUser
		MLog.e("OAUTH_TOKEN_FLOW", "enhanceToken currscopes " + existingToken?.currScopes)
		if (existingToken != null) {
			// Matched in lower case against the stored scope string; null scopes count as not
			// enhanced.
			if (existingToken.currScopes?.contains("zohosocial.socialapi.googlebusiness.messages.ALL".lowercase()) == true) {
				customPrefs.edit().putBoolean("IS_GBM_SCOPE_ENHANCED", true).apply()
			} else {
				customPrefs.edit().putBoolean("IS_GBM_SCOPE_ENHANCED", false).apply()
			}
		} else {
			customPrefs.edit().putBoolean("IS_GBM_SCOPE_ENHANCED", false).apply()
		}
		// Reads back the value just written; apply() updates the in-memory preferences at once, so
		// this sees it before the disk write finishes.
		if (customPrefs.getBoolean("IS_GBM_SCOPE_ENHANCED", false)) {
			MLog.e("OAUTH_TOKEN_FLOW", "Scope already enhanced")
			loadAccountInfo()
		} else {
			// The coroutine only starts the FCM token Task; the listener runs later on the Task's
			// default executor, the main thread.
			CoroutineScope(Dispatchers.IO).launch {
				FirebaseMessaging.getInstance().token
					.addOnCompleteListener(OnCompleteListener<String?> { task ->
						if (!task.isSuccessful) {
							// A failed FCM lookup is reported as non-fatal and login continues
							// without widening scopes.
							task.exception?.let { ZAnalyticsUtil.sendNonFatalException(it) }
							loadAccountInfo()
							return@OnCompleteListener
						}
						val token = task.result
						// Builder scopes are set before enhanceToken so the request includes the
						// messages scope alongside the base scopes.
						IAMConfig.Builder.getBuilder().setInitScopes(
							"aaaserver.profile.READ,zohocontacts.userphoto.READ," +
									"zohosocial.client.ALL,ZohoFiles.files.ALL," +
									"zohosocial.socialapi.googlebusiness.messages.ALL"
						)
						IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext).enhanceToken(token, existingToken, object : EnhanceTokenCallback() {
							override fun onTokenFetchInitiated() {
							}

							override fun onTokenFetchComplete(iamToken: IAMToken?) {
								MLog.e("OAUTH_TOKEN_FLOW", "enhanceToken  completed " + iamToken?.status)
								loadAccountInfo()
							}

							override fun onTokenFetchFailed(iamToken: IAMToken?) {
								MLog.e("OAUTH_TOKEN_FLOW", "enhanceToken  failed " + iamToken?.status)
								loadAccountInfo()
							}
						})
					})
			}
		}
	}

	/**
	 * Recomputes the scope flag because enhancement may have just changed the current user's
	 * scopes. Push data takes priority: its portal and brand ids are used, or empty strings if
	 * either is null; otherwise the session's ids are used.
	 */
	fun loadAccountInfo() {

		val existingToken = IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext).currentUser
		if (existingToken != null) {
			if (existingToken.currScopes?.contains("zohosocial.socialapi.googlebusiness.messages.ALL".lowercase()) == true) {
				customPrefs.edit().putBoolean("IS_GBM_SCOPE_ENHANCED", true).apply()
			} else {
				customPrefs.edit().putBoolean("IS_GBM_SCOPE_ENHANCED", false).apply()
			}
		} else {
			customPrefs.edit().putBoolean("IS_GBM_SCOPE_ENHANCED", false).apply()
		}
		val portalId = SessionManager(applicationContext).currentPortalId
		val brandId = SessionManager(applicationContext).currentBrandId
		if (pnData != null) LoginApiManager(this@GettingReadyActivity, this@GettingReadyActivity).setNetworkCallBack(
			networkFailureCallBack
		)
			.getPortals(pnData?.portalId ?: "", pnData?.brandId ?: "")
		else LoginApiManager(this@GettingReadyActivity, this@GettingReadyActivity).setNetworkCallBack(networkFailureCallBack)
			.getPortals(portalId, brandId)
	}

	/**
	 * Maps an error code's string form to a reaction: logout prompts, the onboarding screen for a
	 * cancelled login, or network dialogs. Any unmatched text, including empty or exception
	 * messages, gets a generic titled logout prompt showing the raw message.
	 */
	fun showWarningDialog(message: String) {

		RunOnUiThread(this@GettingReadyActivity).safely {

			if (message == IAMErrorCodes.invalid_mobile_code.toString()
				|| message == IAMErrorCodes.no_user.toString()
				|| message == IAMErrorCodes.inactive_refreshtoken.toString()
				|| message == IAMErrorCodes.invalid_client.toString()
			) {

				val dialogMessage: String
				// invalid_client has no text of its own and falls to the session-expired message.
				dialogMessage = if (message == IAMErrorCodes.no_user.toString()) {
					resources.getString(R.string.dialog_sso_no_user)
				} else if (message == IAMErrorCodes.invalid_mobile_code.toString()) {
					resources.getString(R.string.dialog_sso_invalid_mobile_code)
				} else if (message == IAMErrorCodes.inactive_refreshtoken.toString()) {
					resources.getString(R.string.dialog_sso_inactive_refresh_token)
				} else {
					resources.getString(R.string.dialog_sso_session_expired)
				}
				logoutUserWithPrompt("", dialogMessage, false)
			} else if (message == IAMErrorCodes.user_cancelled.toString()) {
				// A cancelled login goes back to onboarding instead of showing an error.
				startActivity(Intent(this@GettingReadyActivity, OnBoardingActivity::class.java))
				closeScreen()
			} else if (message == IAMErrorCodes.refresh_token_limit_reached.toString()) {
				val dialogMessage = resources.getString(R.string.dialog_sso_refresh_token_limit_reached)
				logoutUserWithPrompt("", dialogMessage, true)
			}
			//Refresh token limit reached per client
			else if (message == IAMErrorCodes.UNAUTHORISED_USER.toString()) {
				val dialogMessage = resources.getString(R.string.dialog_sso_unauthorised_user)
				logoutUserWithPrompt("", dialogMessage, true)
			} else if (message == IAMErrorCodes.SSL_ERROR.toString()) {
				// The SSL dialog offers only OK, which finishes the activity rather than retrying.
				NetworkFailureDialog(
					this@GettingReadyActivity,
					getString(R.string.general_network_failure_title),
					getString(R.string.general_network_oauth_ssl_failure_message),
					"OK"
				).setCallBack(object : NetworkFailureDialog.CallBack {
					override fun onRetry() {
						closeScreen()
					}
				}).show()
			}
			else if (message == IAMErrorCodes.NETWORK_ERROR.toString() || message == IAMErrorCodes.SSL_ERROR.toString()) {
				// Retry re-runs init(), so connectivity and sign-in are checked again from the
				// start.
				NetworkFailureDialog(
					this@GettingReadyActivity,
					getString(R.string.general_network_failure_title),
					getString(R.string.general_network_failure_message),
					"Retry"
				).setCallBack(object : NetworkFailureDialog.CallBack {
					override fun onRetry() {
						init()
					}
				}).show()
			} else {
				// For example, a null error code reaches here with an empty message.
				val title = getString(R.string.label_something_went_wrong_warning)
				logoutUserWithPrompt(title, message)
			}
		}
	}

	fun showDeadEndPage() {
		showIllustration()
	}

	fun showIllustration() {

		RunOnUiThread(this@GettingReadyActivity).safely {
			mBinding.illustrationFrame.visibility = View.VISIBLE
			mBinding.illusNetworkFrame.visibility = View.VISIBLE
			// Cleared first so repeated calls do not duplicate the channel icons.
			mBinding.illusNetworkFrame.removeAllViews()

			AppConstants.CONFIGURED_CHANNELS_IN_ORDER.forEach { type ->
				val ivConnectBinding: ImageviewChannelBinding = ImageviewChannelBinding.inflate(layoutInflater, mBinding.illusNetworkFrame, false)
				val resId = ResourceManager.getConnectIcon(type)
				// getConnectIcon returns -1 for channels with no icon; those are skipped.
				if (resId != -1) {
					ivConnectBinding.ivChannel.setImageResource(resId)
					mBinding.illusNetworkFrame.addView(ivConnectBinding.root)
				}
			}

			// Portals come from the local database; switching is offered only when there are two
			// or more.
			val portals = SqlToModel(this@GettingReadyActivity).portals
			if (portals.size > 1) {
				mBinding.switchPortals.visibility = View.VISIBLE
			} else {
				mBinding.switchPortals.visibility = View.GONE
			}
		}
	}

	fun hideIllustration() {
		RunOnUiThread(this@GettingReadyActivity).safely { mBinding.illustrationFrame.visibility = View.GONE }
	}

	/**
	 * Loads by portal id alone, with the illustration hidden first so the loading view shows
	 * again.
	 */
	fun onPortalSelected(portal_id: String) {
		hideIllustration()
		LoginApiManager(this@GettingReadyActivity, this@GettingReadyActivity).setNetworkCallBack(networkFailureCallBack).getPortals(portal_id)
	}

	override fun onPause() {
		super.onPause()
		// Pairs the exit animation with the open animation set in onCreate.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
	}

	override fun closeScreen() {
		finish()
	}

	/**
	 * Contract entry point for LoginApiManager to continue routing once portals are loaded.
	 */
	override fun next() {
		nextPage()
	}

	override fun showDeadEnd() {
		showDeadEndPage()
	}

	/**
	 * Used only as the ISADMIN extra for the pause-subscription screen.
	 */
	override fun setIsAdminUser(isAdminUser: Boolean) {
		this.isAdminUser = isAdminUser
	}

	/**
	 * Must be called before next() for the routing in nextPage() to see it.
	 */
	override fun setHasActiveSubscription(hasActiveSubscription: Boolean) {
		this.hasActiveSubscription = hasActiveSubscription
	}

}
