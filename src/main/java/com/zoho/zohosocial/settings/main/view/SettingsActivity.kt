/*
 * Shows the settings screen for the current brand: it loads the brand's picture and name, wires
 * each row to a sub-screen or action, and asks SettingsPresenterImpl for notification, DND and
 * link-shortener data. onCreate must set mBinding and presenter before any click or result
 * callback runs, because onActivityResult calls the presenter. Sign-out runs in an IO coroutine.
 * It clears push registration, local databases and named preference files, disconnects WMSManager,
 * and then asks the IAM SDK to log out; only its success callback returns a result and finishes. A
 * single lazily built loading dialog is shown and hidden through RunOnUiThread.
 */
package com.zoho.zohosocial.settings.main.view

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.socialnetworksdatabase.SNDbManipulation
import com.zoho.zohosocial.common.utils.getPackageInfoCompat
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.wms.WMSManager
import com.zoho.zohosocial.database.AppDataBase
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.portaldatabase.PortalDbManipulation
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.databinding.ActivitySettingsBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.pns.PNSUtil
import com.zoho.zohosocial.settings.about.AboutActivity
import com.zoho.zohosocial.settings.apppreferences.AppPreferencesActivity
import com.zoho.zohosocial.settings.brand.view.BrandSettingsActivity
import com.zoho.zohosocial.settings.main.presenter.SettingsPresenterImpl
import com.zoho.zohosocial.settings.notification.view.NotificationSettingsActivity
import com.zoho.zohosocial.settings.privacy.PrivacySettingsActivity
import com.zoho.zohosocial.settings.publishing.view.PublishingSettingsActivity
import java.net.URLEncoder
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsActivity : AppCompatActivity(), SettingsContract {

    /**
     * Read only in onCreate from the "OPEN_NETWORK_NOTIFICATIONS" extra; when true the
     * notification settings screen is opened as soon as the screen is built.
     */
    private var isOpenNotificationSettings: Boolean = false
    /**
     * Satisfies SettingsContract by handing out this activity as the Context.
     */
    override val myContext: Context get() = this

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivitySettingsBinding

    /**
     * Created in onCreate with this activity as its contract; onActivityResult depends on it being
     * initialised.
     */
    lateinit var presenter: SettingsPresenterImpl

    /**
     * Built on first access, so the dialog exists only once showLoadingDialog or hideLoadingDialog
     * first touches it.
     */
    private val mLoadingDialog: Dialog by lazy { LoadingDialog(this, resources.getString(R.string.label_please_wait)) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val bundle = intent.extras
        // Extras can be null; the flag then keeps its default of false.
        bundle?.let {
            isOpenNotificationSettings = it.getBoolean("OPEN_NETWORK_NOTIFICATIONS", false)
        }

        // The brand is resolved from the session's current brand id; the SessionManager instances
        // created below all read the same session values.
        val currentBrand = SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        // Pictures stored as a ViewProfilePicture.do link are fetched from the files endpoint with
        // an authorization header, while any other picture URL is loaded as it is.
        if (currentBrand.picture.contains("ViewProfilePicture.do?fileId=")) {
            // Takes the text after the marker, e.g. "…ViewProfilePicture.do?fileId=abc" gives
            // "abc"; if the marker occurs twice, only the part between the first and second
            // occurrence is kept.
            val fileId = currentBrand.picture.split("ViewProfilePicture.do?fileId=")[1]
            val portalID = SessionManager(this).currentPortalId
            val zuid = SessionManager(this).currentZuid
            // The URL joins the base domain with zuid, portal id and file id as query values,
            // without encoding them.
            var imgUrl = Build(this).baseDomain + "/files?prcode=ZR&zuid=" + zuid + "&portal_id=" + portalID + "&file_id=" + fileId
            // The endpoint needs the OAuth token, so the header value is OAUTHTOKEN, a space, then
            // the token from LoginApiManager; Glide adds no such header by itself.
            val glideHeaders: Headers = LazyHeaders.Builder()
                .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken())
                .build()
            // GlideUrl carries the headers, so Glide sends them with the image request.
            val profileUrl: GlideUrl = GlideUrl(imgUrl, glideHeaders)
            RunOnUiThread(this).safely {
                // Asks for a 512-pixel image and crops it to a circle.
                Glide.with(this)
                    .load(profileUrl)
                    .apply(RequestOptions().override(512).circleCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mBinding.userImage)
            }
        } else {
            Glide.with(this)
                .load(currentBrand.picture.replace("http://", "https://"))
                .apply(RequestOptions().circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.userImage)
        }
        mBinding.userName.text = currentBrand.channel_name

        presenter = SettingsPresenterImpl(this)
        // These three presenter calls load the screen's notification, DND and link-shortener state
        // as soon as the screen opens.
        presenter.getNotificationsData()
        presenter.getDNDStatus()
        presenter.getLinkShortener()

        mBinding.backFrame.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        mBinding.brandSettingsFrame.setOnClickListener {
            // Started for a result so that onActivityResult can close this screen when brand
            // settings returns data.
            startActivityForResult(Intent(this, BrandSettingsActivity::class.java), IntentConstants.brandSettings)
        }
        mBinding.publishingSettingsFrame.setOnClickListener {
            startActivity(Intent(this, PublishingSettingsActivity::class.java))
        }
        mBinding.notificationSettingsFrame.setOnClickListener {
            openNotificationSettings()
        }
        mBinding.otherSettingsFrame.setOnClickListener {
            startActivity(Intent(this, AppPreferencesActivity::class.java))
        }
        mBinding.aboutFrame.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        mBinding.privacySettingsFrame.setOnClickListener {
            startActivity(Intent(this, PrivacySettingsActivity::class.java))
        }
        mBinding.darkMode.setOnClickListener {
            // Tapping the whole row flips the switch's checked state.
            mBinding.darkModeSwitch.isChecked = !mBinding.darkModeSwitch.isChecked
        }
        mBinding.signoutFrame.setOnClickListener {
            // signOut suspends on a join and does network and database work, so it is launched on
            // an IO scope; that scope is not bound to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                signOut()
            }
        }
        mBinding.reviewFrame.setOnClickListener {
            reviewApp()
        }
        mBinding.tweetFrame.setOnClickListener {
            shareTwitter()
        }
        mBinding.feedbackFrame.setOnClickListener {
            try {
                // This mailto SENDTO intent serves as the selector below, so only email apps are
                // offered for the SEND intent that carries the address, subject and body.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                }
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@sampleapp.example"))
                    // The subject holds app version, device name, Android release and user id,
                    // e.g. "… 1.2 from Pixel 7 (Android 14) (User ID: 42)".
                    putExtra(Intent.EXTRA_SUBJECT, "Feedback for Sample App " + getAppVersionName(
                        this@SettingsActivity
                    ) + " from " + deviceName + " (Android " + androidVersion+ ") (User ID: " + LoginApiManager(this@SettingsActivity).zuid + ")")
                    putExtra(Intent.EXTRA_TEXT, "")
                    selector = intent
                }
                // When no app can take the email, the analytics feedback screen is opened instead.
                if (sendIntent.resolveActivity(packageManager) != null) {
                    startActivity(Intent.createChooser(sendIntent, "Share feedback via"))
                } else {
                    ZAnalyticsUtil.openFeedback(this)
                }
            } catch (e: Exception) {
                // Any failure while building or starting the feedback intent is only logged.
                MLog.e("FEEDBACK", e.toString())
            }
        }

        // Runs after every listener is set; it opens notification settings for a result, just as
        // the row does.
        if(isOpenNotificationSettings) {
            openNotificationSettings()
        }
        // The notification row appears only when the brand allows notifications, and the app
        // preferences row follows is_post_tab_allowed.
        if(currentBrand.is_notifications_allowed) {
            mBinding.notificationSettingsFrame.visibility = View.VISIBLE
        }
        else {
            mBinding.notificationSettingsFrame.visibility = View.GONE
        }
        if(currentBrand.is_post_tab_allowed) {
            mBinding.otherSettingsFrame.visibility = View.VISIBLE
        }
        else {
            mBinding.otherSettingsFrame.visibility = View.GONE
        }

        // Semibold is used for row labels, and bold is used for the title, user name and section
        // header.
        mBinding.brandSettingsLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.publishingSettingsLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.notificationSettingsLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.otherSettingsLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.privacySettingsLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.aboutLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.signoutLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.settingsTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.userName.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.generalPreferencesLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.darkModeLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.infoLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.reviewLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.tweetLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.feedbackLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
    }

    /**
     * Returns early with a toast when offline. Otherwise it shows the dialog, waits for the
     * database cleanup, clears the preference files and the WMS connection, and then hands control
     * to the IAM logout listener, whose callbacks decide whether the screen closes.
     */
    suspend fun signOut() {
        if(!NetworkUtil.isConnected()) {
            // signOut is called from an IO coroutine, so the toast is posted through a
            // Main-dispatcher coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                Toast.makeText(this@SettingsActivity, getResources().getString(R.string.general_network_failure_message), Toast.LENGTH_LONG).show()
            }
            return
        }
        else {
            try {
                // The dialog is shown from a separate Main coroutine that is not awaited, so the
                // cleanup may start before the dialog appears.
                CoroutineScope(Dispatchers.Main).launch {
                    showLoadingDialog()
                }
                // Unregister push notifications and clear local databases before logging out
                val cleanupJob = CoroutineScope(Dispatchers.IO).launch {
                    PNSUtil().unRegisterFCM()
                    // All database clearing is skipped when ApplicationSingleton.mContext is null.
                    ApplicationSingleton.mContext?.let {
                        SessionDbManipulation(it).clearSessionDatabase()
                        BrandDbManipulation(it).clearBrandDatabase()
                        PortalDbManipulation(it).clearPortalDatabase()
                        SNDbManipulation(it).clearSNDb()
                        AppDataBase.getInstance(it).brandRecentAccessDAO.deleteAll()
                        AppDataBase.getInstance(it).offlineDraftDAO.deleteAllDrafts()
                        AppDataBase.getInstance(it).brandHealthDAO.clearBrandHealthDB()
                    }
                }
                // The join holds back preference clearing and logout until FCM unregistration and
                // the database wipes have finished.
                cleanupJob.join()
                // Each named preference file is emptied with apply(), which writes to disk
                // asynchronously.
                PreferencesManager.customPrefs(this, "INSID").edit().clear().apply()
                PreferencesManager.customPrefs(this, "FIREBASE_TOKEN").edit().clear().apply()
                PreferencesManager.customPrefs(this, "NOTIFICATION_PREFS").edit().clear().apply()
                PreferencesManager.customPrefs(this, "NETWORK_NOTIFICATION_PREFS").edit().clear().apply()
                PreferencesManager.customPrefs(this, "SETTINGS_PREFS").edit().clear().apply()
                PreferencesManager.customPrefs(this, "APP_PAGE").edit().clear().apply()
                PreferencesManager.customPrefs(this, "WMS_SETTINGS").edit().clear().apply()
                PreferencesManager.customPrefs(this, "PRIVACY_CONSENT").edit().clear().apply()
                // The WMS connection is closed before the IAM account is removed.
                WMSManager.disconnect()
                // The outcome arrives through the listener, and each callback switches back to the
                // UI thread before touching views.
                IAMOAuth2SDK.getInstance(applicationContext)
                    .logoutAndRemoveCurrentUser(object : IAMOAuth2SDK.OnLogoutListener {
                        // On failure the dialog is hidden, a toast is shown and an ErrorLog event
                        // records the reason; the activity stays open, although local data has
                        // already been cleared.
                        override fun onLogoutFailed() {
                            RunOnUiThread(this@SettingsActivity).safely {
                                hideLoadingDialog()
                                Toast.makeText(
                                    this@SettingsActivity,
                                    "Logout failed",
                                    Toast.LENGTH_LONG
                                ).show()
                                var eventsMap: HashMap<String, String> = HashMap()
                                eventsMap[ZAnalyticsConstants.LOGOUT_FAIL.EVENTS.REASON] =
                                    "Logout failed"
                                com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil.addEventNew(
                                    ZAEvents.Error.ErrorLog,
                                    eventsMap
                                )
                            }
                        }
                        override fun onLogoutSuccess() {
                            RunOnUiThread(this@SettingsActivity).safely {
                                try {
                                    // Any exception from checkAndLogout is printed and does not
                                    // stop the rest of the success path.
                                    IAMOAuth2SDK.getInstance(applicationContext).checkAndLogout(
                                        IAMOAuth2SDK.getInstance(
                                            applicationContext
                                        ).getCurrentUser()!!,
                                        object : CheckAndLogoutCallBack {
                                            override fun logoutUser() {
                                            }

                                            // Logs the token status as the failure reason; a null
                                            // token is logged as the text "null".
                                            override fun retainUser(token: IAMToken?) {
                                                try {
                                                    var eventsMap: HashMap<String, String> =
                                                        HashMap()
                                                    eventsMap[ZAnalyticsConstants.LOGOUT_FAIL.EVENTS.REASON] =
                                                        token?.status.toString()
                                                    com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil.addEventNew(
                                                        ZAEvents.Error.ErrorLog,
                                                        eventsMap
                                                    )
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // Resets ONBOARDING_SHOWN to false, then finishes with the
                                // settingsScreen code and an empty intent; unlike a back press, no
                                // JUSTINITLISTS extra is sent.
                                hideLoadingDialog()
                                val settingsPrefs = PreferencesManager.customPrefs(
                                    this@SettingsActivity,
                                    "SETTINGS_PREFS"
                                )
                                PreferencesManager.set(settingsPrefs, "ONBOARDING_SHOWN", false)
                                setResult(IntentConstants.settingsScreen, Intent())
                                finish()
                            }
                        }
                    })
            } catch (e: Exception) {
                // This catches exceptions thrown directly inside this block; it hides the dialog
                // and shows a failure toast on the UI thread.
                e.printStackTrace()
                RunOnUiThread(this).safely {
                    hideLoadingDialog()
                    Toast.makeText(this@SettingsActivity, "Logout Failed!", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    private val androidVersion: String
        get() = android.os.Build.VERSION.RELEASE

    /**
     * Avoids repeating the maker's name, e.g. "Google" with "Pixel 7" gives "Google Pixel 7",
     * while "samsung" with "samsung SM-X" gives just the model; the check is case-sensitive.
     */
    private val deviceName: String
        get() {
            val manufacturer = android.os.Build.MANUFACTURER
            val model = android.os.Build.MODEL
            return if (model.startsWith(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        }

    /**
     * Returns the package's versionName, or "" when the package lookup throws
     * NameNotFoundException.
     */
    private fun getAppVersionName(context: Context): String {
        var version: String
        try {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfoCompat(context.packageName)
            version = packageInfo.versionName
            return version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        version = ""
        return version
    }

    /**
     * Starts from a default label, then replaces it with a random entry of the tweet array;
     * nextInt(size) yields 0 to size-1, so a five-entry array gives an index from 0 to 4. The
     * array must be non-empty, because nextInt rejects a zero bound.
     */
    private fun randomizeTweet(): String {
        val array: Array<String> = resources.getStringArray(R.array.tweet_about_zoho_social_array)
        var tweetString = resources.getString(R.string.label_tweet_about_zoho_social_one)
        val randNo: Int = Random().nextInt(array.size)
        if (randNo >= 0 && randNo <= array.size) {
            tweetString = if (randNo < array.size) {
                array[randNo]
            } else {
                resources.getString(R.string.compose_edittext_hint_one)
            }
        }
        return tweetString
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, the store web page is
     * opened instead, and any other exception is printed.
     */
    private fun reviewApp() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + this.packageName
                    )
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + this.packageName
                    )
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks for the Twitter composer among the apps that accept plain-text sends. If one is found,
     * the intent targets it directly and the method returns; otherwise a web tweet link with the
     * encoded text is opened, followed by a toast.
     */
    private fun shareTwitter() {
        val tweetText = randomizeTweet()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, tweetText)
        shareIntent.type = "text/plain"
        val resInfo: List<ResolveInfo> =
            this.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in resInfo) {
            if (info.activityInfo.packageName.startsWith("com.twitter.android") &&
                info.activityInfo.name.startsWith("com.twitter.composer.ComposerActivity")
            ) {
                shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                startActivity(shareIntent)
                return
            }
        }
        try {
            val toSend = Intent()
            toSend.putExtra(Intent.EXTRA_TEXT, tweetText)
            toSend.action = Intent.ACTION_VIEW
            // The text is form-encoded, e.g. "a b&c" becomes "a+b%26c".
            toSend.data = Uri.parse("https://twitter.com/intent/tweet?text=" + urlEncode(tweetText))
            startActivity(toSend)
            Toast.makeText(this, "Twitter app isn't found", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Encodes with UTF-8 and returns "" if encoding throws.
     */
    private fun urlEncode(s: String): String {
        return try {
            URLEncoder.encode(s, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Started for a result so that returning from it makes onActivityResult save the notification
     * and DND data.
     */
    private fun openNotificationSettings() {
        startActivityForResult(
            Intent(
                this,
                NotificationSettingsActivity::class.java
            ), IntentConstants.notificationSettings
        )
    }

    /**
     * Results with null data are ignored. Brand settings data closes this screen through
     * onBackPressed, and notification settings data makes the presenter save post-notification and
     * DND data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == IntentConstants.brandSettings) {
                onBackPressed()
            } else if (requestCode == IntentConstants.notificationSettings) {
                presenter.savePostNotificationData()
                presenter.saveDNDData()
            }
        }
    }

    /**
     * Every back press returns the settingsScreen code with JUSTINITLISTS set to true, then
     * finishes.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("JUSTINITLISTS", true)
        setResult(IntentConstants.settingsScreen, intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Sets the exit animation that pairs with the open animation set in onCreate.
        overridePendingTransition(
            com.zoho.zohosocial.R.anim.activity_open_scale,
            com.zoho.zohosocial.R.anim.activity_close_translate
        )
    }

    /**
     * The isShowing check keeps repeated calls from showing the dialog more than once.
     */
    private fun showLoadingDialog() {
        RunOnUiThread(this).safely {
            if (!mLoadingDialog.isShowing) {
                mLoadingDialog.show()
            }
        }
    }

    /**
     * Public so that code outside this class can dismiss the dialog; the isShowing check makes
     * extra calls harmless.
     */
    fun hideLoadingDialog() {
        RunOnUiThread(this).safely {
            if (mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        }
    }
}
