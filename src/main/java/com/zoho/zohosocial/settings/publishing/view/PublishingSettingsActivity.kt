/*
 * Drives a brand's publishing settings screen: pausing and resuming posts, opening queue settings
 * and the hashtag manager, picking the default link shortener, and two device-level toggles for
 * link shortening and video compression. onCreate loads the current brand from SessionManager,
 * uses its permission flags to show or hide each row, and wires every click handler. Pause, resume
 * and shortener changes go through PublishingPresenterImpl with callbacks, and the result
 * callbacks move to the UI thread through RunOnUiThread to redraw the toggle, the pause info text
 * or the shortener label. Hashtag groups are fetched on an IO coroutine into hashtagGroups, which
 * the hashtag row hands to HashtagManagerFragment. The shared non-cancelable `dialog` spinner is
 * shown before a pause or resume request, and the matching success or failure callback dismisses
 * it.
 */
package com.zoho.zohosocial.settings.publishing.view

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.get
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.presenter.HashtagGroupPresenterImpl
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerFragment
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.databinding.ActivityPublishingSettingsBinding
import com.zoho.zohosocial.databinding.DialogLinkShortenerBinding
import com.zoho.zohosocial.databinding.FragmentPausePostsBinding
import com.zoho.zohosocial.settings.model.LinkShortenerModel
import com.zoho.zohosocial.settings.publishing.presenter.PublishingPresenterImpl
import com.zoho.zohosocial.settings.queue.view.QueueSettingsActivity

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the view for both PublishingContract (pause, resume, shortener and brand-sync results)
 * and HashtagManagerContract (hashtag group results), and every callback that touches views wraps
 * that work in RunOnUiThread(...).safely, so it can be called from a background thread.
 */
class PublishingSettingsActivity : AppCompatActivity(), PublishingContract, HashtagManagerContract {

    companion object {
        const val TAG = "PublishingSettingsActivity"
    }

    /**
     * Assigned first thing in onCreate; because it is lateinit, any access before that throws.
     */
    internal lateinit var mBinding: ActivityPublishingSettingsBinding
    /**
     * Holds the current brand. Sync, pause and resume successes reload it from SessionManager, and
     * the two failure callbacks change is_brand_paused in place. The pause row's click handler
     * branches on whichever value was set last.
     */
    lateinit var brand: RBrand
    /**
     * Blocking spinner used only around pause and resume requests. It is separate from pd, which
     * belongs to showLoading and hideLoading.
     */
    lateinit var dialog: ProgressDialog
    lateinit var presenter: PublishingPresenterImpl
    /**
     * showLoading replaces this with a new ProgressDialog on every call, so hideLoading can only
     * dismiss the most recently created one.
     */
    var pd: ProgressDialog? = null
    /**
     * Lazy, so the presenter is first built inside initHashtagFrame's IO coroutine, and only for
     * users who pass the hashtag permission check.
     */
    val hashtagGroupPresenter by lazy { HashtagGroupPresenterImpl(this) }
    /**
     * onHashtagGroupFetchSuccess replaces this list rather than appending to it. It stays empty
     * until a fetch succeeds.
     */
    var hashtagGroups = ArrayList<HashtagGroup>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter animation. onPause plays the matching reverse pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        mBinding = ActivityPublishingSettingsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // SETTINGS_PREFS holds device-wide booleans that do not depend on brand or portal. Missing
        // keys default to true, so on first run both toggles show as on.
        val preferences = PreferencesManager.customPrefs(this@PublishingSettingsActivity, "SETTINGS_PREFS")
        val autoShortenLink = preferences.get<Boolean>("AUTO_SHORTEN_LINK", true)
        val autoCompressVideo = preferences.get<Boolean>("AUTO_COMPRESS_VIDEO", true)
        // The toggle stops handling taps itself, so taps on the row reach pausePostsFrame's
        // listener. Its checked state is set only by code in this class.
        mBinding.pausePostsToggle.isClickable = false
        mBinding.autoShortenLinkToggle.isChecked = autoShortenLink
        mBinding.autoCompressVideoToggle.isChecked = autoCompressVideo

        brand = SessionManager(this@PublishingSettingsActivity).getCurrentBrand(SessionManager(this@PublishingSettingsActivity).getCurrentBrandId())
        // Indeterminate and not cancelable by back press or outside touch. Only the callbacks that
        // dismiss it can close it.
        dialog = ProgressDialog(this@PublishingSettingsActivity)
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog.setMessage("Please wait...")
        dialog.isIndeterminate = true
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        presenter = PublishingPresenterImpl(this)
        mBinding.backFrame.setOnClickListener { finish() }
        mBinding.pausePostsToggle.isChecked = brand.is_brand_paused
        // The pause row needs an admin role (brand or portal) and is_pause_resume_allowed. Every
        // other combination hides it. For example, a brand admin with is_pause_resume_allowed
        // false gets GONE.
        if (brand.is_brand_admin || brand.is_portal_admin)
            if(brand.is_pause_resume_allowed){
                mBinding.pausePostsFrame.visibility = View.VISIBLE
            }else{
                mBinding.pausePostsFrame.visibility = View.GONE
            }
        else
            mBinding.pausePostsFrame.visibility = View.GONE

        // The queue row needs three things: is_custom_queue_allowed, at least one of new post or
        // story, and an admin role. For example, custom queue true, newpost false, story true,
        // brand admin false, portal admin true gives VISIBLE.
        if (brand.is_custom_queue_allowed && (brand.is_newpost_allowed || brand.is_story_allowed))
            if ((brand.is_brand_admin || brand.is_portal_admin))

                mBinding.queueSettingsFrame.visibility = View.VISIBLE
            else
                mBinding.queueSettingsFrame.visibility = View.GONE
        else
            mBinding.queueSettingsFrame.visibility = View.GONE

        // The shortener row and the auto-shorten row share one condition: at least one of zURL or
        // Bitly is allowed.
        mBinding.linkShortenerFrame.visibility = if (brand.is_zurl_allowed || brand.is_bitly_allowed) View.VISIBLE else View.GONE
        mBinding.autoShortenFrame.visibility = if (brand.is_zurl_allowed || brand.is_bitly_allowed) View.VISIBLE else View.GONE

        // The pause info line shows only when the brand is paused and paused_by names someone. The
        // same check is repeated in brandSyncSuccess, resumePostsSuccess and pausePostsSuccess.
        if (brand.is_brand_paused && brand.paused_by.isNotEmpty()) {
            mBinding.pauseInfo.visibility = View.VISIBLE
            mBinding.pauseInfo.text = resources.getString(R.string.label_publishing_settings_pause_info) + " " + brand.paused_by
        } else{
            mBinding.pauseInfo.visibility = View.GONE
        }
        // The preference file name and the key inside it are both portalId + brandId +
        // "DEFAULT_LINK_SHORTENER", so each portal and brand pair keeps its own choice. For
        // example, portal "10" with brand "20" uses "1020DEFAULT_LINK_SHORTENER". When nothing is
        // stored, brand.shorten_type is the fallback.
        val linkPref = PreferencesManager.customPrefs(this@PublishingSettingsActivity, SessionManager(this@PublishingSettingsActivity).getCurrentPortalId()+SessionManager(this@PublishingSettingsActivity).getCurrentBrandId()+"DEFAULT_LINK_SHORTENER")
        // Declared var because the shortener dialog handler reads it again each time it opens.
        var linkType = linkPref.get<String>(SessionManager(this@PublishingSettingsActivity).getCurrentPortalId()+SessionManager(this@PublishingSettingsActivity).getCurrentBrandId()+"DEFAULT_LINK_SHORTENER", brand.shorten_type)
        // Only "1" shows the zURL label; any other value shows Bitly.
        if (linkType == "1")
            mBinding.linkType.text = resources.getString(R.string.zurl)
        else
            mBinding.linkType.text = resources.getString(R.string.bitly)

        initHashtagFrame()

        mBinding.pausePostsFrame.setOnClickListener {
            // A paused brand resumes right away, while an active brand first opens a dialog that
            // asks for a note.
            if (brand.is_brand_paused) {
                // Keeps the toggle checked during the request. The spinner blocks input until
                // resumePostsSuccess or resumePostsFailure sets the final state.
                mBinding.pausePostsToggle.isChecked = true
                dialog.show()
                // The lambdas forward the presenter's result to this activity's own callbacks,
                // which close the spinner.
                presenter.resumePosts(
                    { resumePostsSuccess() },
                    { error -> resumePostsFailure(error) }
                )
            } else {
                val popupDialog = Dialog(this)
                val pausePostsViewBinding: FragmentPausePostsBinding = FragmentPausePostsBinding.inflate(popupDialog.layoutInflater)
                popupDialog.setContentView(pausePostsViewBinding.root)
                // Starts from the dialog window's current attributes, then widens the dialog to
                // full screen width with wrap-content height. The transparent window background
                // leaves only the inflated layout visible.
                val wlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
                wlp.copyFrom(popupDialog.window?.attributes)
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                popupDialog.window?.attributes = wlp
                popupDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                pausePostsViewBinding.noteLabel.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
                pausePostsViewBinding.noteContent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
                pausePostsViewBinding.errorLabel.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
                pausePostsViewBinding.cancelButton.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
                pausePostsViewBinding.pauseButton.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
                pausePostsViewBinding.pauseIllusTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
                pausePostsViewBinding.pauseIllusContent.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
                // Places the cursor after any note text the layout already contains.
                pausePostsViewBinding.noteContent.setSelection(pausePostsViewBinding.noteContent.text.toString().length)
                // Assigning this enables or disables the pause button and shows or hides the error
                // label. The observer runs only on assignment, so until the first text change the
                // button and label keep the states defined in the layout.
                var isPauseDisabled: Boolean by Delegates.observable(true) { _, _, disabled ->
                    pausePostsViewBinding.pauseButton.isEnabled = !disabled
                    pausePostsViewBinding.errorLabel.visibility = if (disabled) View.VISIBLE else View.GONE
                }
                pausePostsViewBinding.noteContent.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // A null or whitespace-only note disables pausing. For example, "   " gives
                    // true and "x" gives false. The value is assigned only when it changes, so the
                    // observer does not rerun on every keystroke.
                    override fun afterTextChanged(s: Editable?) {
                        val disabled = s.isNullOrBlank()
                        if (isPauseDisabled != disabled)
                            isPauseDisabled = disabled
                    }
                })
                pausePostsViewBinding.cancelButton.setOnClickListener {
                    popupDialog.dismiss()
                }
                pausePostsViewBinding.pauseButton.setOnClickListener {
                    // Sends the note text as typed. The popup closes and the spinner appears right
                    // after the request is issued; pausePostsSuccess or pausePostsFailure later
                    // dismisses the spinner.
                    presenter.pausePosts(pausePostsViewBinding.noteContent.text.toString(),
                        { pausePostsSuccess() },
                        { error -> pausePostsFailure(error) })
                    popupDialog.dismiss()
                    dialog.show()
                }
                popupDialog.show()
            }
        }

        mBinding.queueSettingsFrame.setOnClickListener {
            // Opens queue settings using IntentConstants.notificationSettings as the request code.
            startActivityForResult(
                Intent(this@PublishingSettingsActivity, QueueSettingsActivity::class.java),
                IntentConstants.notificationSettings
            )
        }
        mBinding.hashtagGroupFrame.setOnClickListener {
            // Passes whatever groups are loaded at tap time.
            showHashtagManagerFragment()
        }
        mBinding.linkShortenerFrame.setOnClickListener {
            // The chooser opens only when Bitly is both allowed and configured. Otherwise tapping
            // the row does nothing.
            if (brand.is_bitly_allowed && brand.is_bitly_configured) {
                val popupDialog = Dialog(this)
                val linkShortenerViewBinding = DialogLinkShortenerBinding.inflate(popupDialog.layoutInflater)
                popupDialog.setContentView(linkShortenerViewBinding.root)
                val wlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
                wlp.copyFrom(popupDialog.window?.attributes)
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
                popupDialog.window?.attributes = wlp
                popupDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val linkShortenerTypes = ArrayList<LinkShortenerModel>()
                linkShortenerViewBinding.linkShortenerTypesRecyclerView.layoutManager = LinearLayoutManager(this)
                // Disables item animations for the list.
                linkShortenerViewBinding.linkShortenerTypesRecyclerView.itemAnimator = null
                // Reads the stored choice again, because updateShortenType may have changed it
                // since onCreate.
                linkType = linkPref.get<String>(SessionManager(this@PublishingSettingsActivity).getCurrentPortalId()+SessionManager(this@PublishingSettingsActivity).getCurrentBrandId()+"DEFAULT_LINK_SHORTENER", brand.shorten_type)
                // Always exactly two fixed options, "1" and "2", and the selection is marked from
                // the stored value. For example, a stored "2" gives [("1", false), ("2", true)].
                linkShortenerTypes.add(LinkShortenerModel("1", linkType == "1"))
                linkShortenerTypes.add(LinkShortenerModel("2", linkType == "2"))
                linkShortenerViewBinding.linkShortenerTypesRecyclerView.adapter = LinkShortenerAdapter(linkShortenerTypes, brand.bitly_name)
                linkShortenerViewBinding.linkShortenDoneButton.setOnClickListener {
                    val adapter = linkShortenerViewBinding.linkShortenerTypesRecyclerView.adapter as LinkShortenerAdapter
                    var selectedShortenerType = ""
                    // The last entry with isSelected wins. If none is selected, the initial value
                    // is sent unchanged.
                    for (e in adapter.typesList) {
                        if (e.isSelected)
                            selectedShortenerType = e.type
                    }
                    // The label and the stored preference are not changed here; they are updated
                    // only when the presenter calls updateShortenType.
                    presenter.updateDefaultLinkShortener(selectedShortenerType)
                    popupDialog.dismiss()
                }
                linkShortenerViewBinding.linkShortenCancelButton.setOnClickListener {
                    popupDialog.dismiss()
                }
                linkShortenerViewBinding.linkShortenerTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
                linkShortenerViewBinding.linkShortenDoneButton.typeface = FontsHelper.get(this, FontsConstants.BOLD)
                linkShortenerViewBinding.linkShortenCancelButton.typeface = FontsHelper.get(this, FontsConstants.BOLD)
                popupDialog.show()
            }
        }
        mBinding.autoShortenFrame.setOnClickListener {
            // A tap on the row is routed through the toggle's own click, so both go through the
            // single listener below.
            mBinding.autoShortenLinkToggle.performClick()
        }
        mBinding.autoShortenLinkToggle.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                preferences.edit().putBoolean("AUTO_SHORTEN_LINK", isChecked).apply()
            }
        })
        mBinding.autoCompressFrame.setOnClickListener {
            mBinding.autoCompressVideoToggle.performClick()
        }
        mBinding.autoCompressVideoToggle.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                preferences.edit().putBoolean("AUTO_COMPRESS_VIDEO", isChecked).apply()
            }
        })
        mBinding.linkShortenerLabel.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.linkType.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.autoShortenLinkHeader.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.autoShortenLinkDescription.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.lblAutoCompressVideo.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.lblAutoCompressVideoDescription.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.toolbarTitle.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.BOLD)
        mBinding.pausePostHeader.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.pausePostDescription.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.queueHeader.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.queueDescription.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.pauseInfo.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.hashtagHeader.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)
        mBinding.hashtagDescription.typeface = FontsHelper.get(this@PublishingSettingsActivity, FontsConstants.SEMIBOLD)

    }

    private fun initHashtagFrame() {
        // Only brand or portal admins with is_hashtag_manager_allowed get a fetch; everyone else
        // has the row hidden immediately.
        if ((brand.is_brand_admin || brand.is_portal_admin) && brand.is_hashtag_manager_allowed) {
            // Runs in a new scope that is not bound to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                hashtagGroupPresenter.getGroup()
            }.invokeOnCompletion {
                RunOnUiThread(this@PublishingSettingsActivity).safely {
                    if (hashtagGroups.isEmpty()) {
                        mBinding.hashtagGroupFrame.visibility = View.GONE
                    } else {
                        mBinding.hashtagGroupFrame.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            mBinding.hashtagGroupFrame.visibility = View.GONE
        }
    }

    /**
     * The fragment receives the list under "HASHTAGGROUPS". If no fetch has succeeded yet, the
     * list is empty.
     */
    fun showHashtagManagerFragment() {
        HashtagManagerFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("HASHTAGGROUPS", this@PublishingSettingsActivity.hashtagGroups)
            }
        }.show(supportFragmentManager, "HASHTAG_MANAGER")
    }

    /**
     * Stores the type under the same file and key that onCreate reads, so later openings of the
     * chooser and of this screen see it.
     */
    override fun updateShortenType(type: String) {
        RunOnUiThread(this).safely {
            PreferencesManager.customPrefs(
                this@PublishingSettingsActivity,
                SessionManager(this@PublishingSettingsActivity).getCurrentPortalId() + SessionManager(
                    this@PublishingSettingsActivity
                ).getCurrentBrandId() + "DEFAULT_LINK_SHORTENER"
            ).edit().putString(
                SessionManager(this@PublishingSettingsActivity).getCurrentPortalId() + SessionManager(
                    this@PublishingSettingsActivity
                ).getCurrentBrandId() + "DEFAULT_LINK_SHORTENER", type
            ).apply()
            // Here "2" maps to Bitly and any other value to zURL, whereas onCreate maps "1" to
            // zURL and anything else to Bitly.
            if (type == "2") mBinding.linkType.text = resources.getString(R.string.bitly) else mBinding.linkType.text =
                resources.getString(R.string.zurl)
        }
    }

    override fun showLoading() {
        RunOnUiThread(this).safely {
            pd = ProgressDialog(this)
            pd?.setMessage("Please wait...")
            pd?.setCanceledOnTouchOutside(false)
            pd?.setCancelable(false)
            pd?.show()
        }
    }

    override fun hideLoading() {
        RunOnUiThread(this).safely {
            // Does nothing if showLoading has never run.
            pd?.let { pd?.dismiss() }
        }
    }

    override val myContext: Context
        get() = this@PublishingSettingsActivity

    /**
     * Reloads the brand and redraws the pause toggle and info line. Row visibility computed in
     * onCreate is not recalculated.
     */
    override fun brandSyncSuccess() {
        RunOnUiThread(this@PublishingSettingsActivity).safely {
            dialog.dismiss()
            brand = SessionManager(this@PublishingSettingsActivity).getCurrentBrand(
                SessionManager(
                    this@PublishingSettingsActivity
                ).getCurrentBrandId()
            )
            mBinding.pausePostsToggle.isChecked = brand.is_brand_paused
            if (brand.is_brand_paused && brand.paused_by.isNotEmpty()) {
                mBinding.pauseInfo.visibility = View.VISIBLE
                mBinding.pauseInfo.text = resources.getString(R.string.label_publishing_settings_pause_info) + " " + brand.paused_by
            } else{
                mBinding.pauseInfo.visibility = View.GONE
            }
        }
    }

    override fun brandSyncFailure(error: Any?) {
        RunOnUiThread(this@PublishingSettingsActivity).safely {
            dialog.dismiss()
        }
        // Only String errors are logged; errors of any other type are dropped without a log entry.
        if (error is String)
            MLog.e(TAG, error)
    }

    override fun resumePostsSuccess() {
        // Changes the cached brand list: marks the matching brand_id as not paused and leaves
        // paused_by as it was. This database work runs on the calling thread, before the switch to
        // the UI thread.
        val brands = SqlToModel(this@PublishingSettingsActivity).getBrandsList()
        for (e in brands) {
            if (e.brand_id == brand.brand_id) {
                e.is_brand_paused = false
            }
        }
        // The database is cleared and then refilled with the whole list serialized as JSON. The
        // order matters, because the clear would otherwise wipe the new rows.
        BrandDbManipulation(applicationContext).clearBrandDatabase()
        BrandDbManipulation(applicationContext).insertBrands(Gson().toJson(brands))
        RunOnUiThread(this@PublishingSettingsActivity).safely {
            dialog.dismiss()
            // The toggle and info line follow whatever SessionManager returns for the current
            // brand after the rewrite.
            brand = SessionManager(this@PublishingSettingsActivity).getCurrentBrand(
                SessionManager(
                    this@PublishingSettingsActivity
                ).getCurrentBrandId()
            )
            mBinding.pausePostsToggle.isChecked = brand.is_brand_paused
            if (brand.is_brand_paused && brand.paused_by.isNotEmpty()) {
                mBinding.pauseInfo.visibility = View.VISIBLE
                mBinding.pauseInfo.text = resources.getString(R.string.label_publishing_settings_pause_info) + " " + brand.paused_by
            } else{
                mBinding.pauseInfo.visibility = View.GONE
            }
        }
    }

    override fun resumePostsFailure(error: String) {
        MLog.e(TAG, error)
        RunOnUiThread(this@PublishingSettingsActivity).safely {
            // Restores the paused state in memory as well as on the toggle, so the next tap tries
            // to resume again instead of opening the pause dialog.
            brand.is_brand_paused = true
            dialog.dismiss()
            mBinding.pausePostsToggle.isChecked = true
        }
    }

    override fun pausePostsSuccess() {
        val brands = SqlToModel(this@PublishingSettingsActivity).getBrandsList()
        for (e in brands) {
            if (e.brand_id == brand.brand_id) {
                e.is_brand_paused = true
                // Records the signed-in user's display name, or "" when there is no current user.
                // With "", the isNotEmpty check below keeps the info line hidden even though the
                // brand is paused.
                e.paused_by = IAMOAuth2SDK.getInstance(applicationContext).currentUser?.displayName ?: ""
            }
        }
        // Same clear-then-insert rewrite as resumePostsSuccess, and it also runs before switching
        // to the UI thread.
        BrandDbManipulation(applicationContext).clearBrandDatabase()
        BrandDbManipulation(applicationContext).insertBrands(Gson().toJson(brands))
        RunOnUiThread(this@PublishingSettingsActivity).safely {
            dialog.dismiss()
            brand = SessionManager(this@PublishingSettingsActivity).getCurrentBrand(
                SessionManager(
                    this@PublishingSettingsActivity
                ).getCurrentBrandId()
            )
            mBinding.pausePostsToggle.isChecked = brand.is_brand_paused
            if (brand.is_brand_paused && brand.paused_by.isNotEmpty()) {
                mBinding.pauseInfo.visibility = View.VISIBLE
                mBinding.pauseInfo.text = resources.getString(R.string.label_publishing_settings_pause_info) + " " + brand.paused_by
            } else{
                mBinding.pauseInfo.visibility = View.GONE
            }
        }
    }

    override fun pausePostsFailure(error: String) {
        MLog.e(TAG, error)
        RunOnUiThread(this@PublishingSettingsActivity).safely {
            // Marks the brand as active again, so the next tap reopens the pause dialog.
            brand.is_brand_paused = false
            dialog.dismiss()
            mBinding.pausePostsToggle.isChecked = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Reverse of the enter animation set in onCreate. It runs on every pause, not only when
        // the activity finishes.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun onHashtagGroupFetchSuccess(hashtagGroupList: ArrayList<HashtagGroup>) {
        // The answer comes after initHashtagFrame's completion handler has run (the token and the
        // request are fetched asynchronously), so the frame is shown here once groups exist.
        hashtagGroups = hashtagGroupList
        RunOnUiThread(this).safely {
            // Only reveals the row and never hides it, so an empty result leaves the current
            // visibility as it is.
            if (hashtagGroups.isNotEmpty()) mBinding.hashtagGroupFrame.visibility = View.VISIBLE
        }
    }

    override fun onHashtagGroupFetchFailure(msg: String) {
        // Only logs. The row keeps whatever visibility initHashtagFrame's completion handler gave
        // it.
        MLog.e("HashtagGroupFetchFailure", msg)
    }
}
