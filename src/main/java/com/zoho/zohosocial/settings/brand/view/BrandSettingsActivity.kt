/*
 * Shows the current brand's name, description, time zone and picture, and lets brand or portal
 * admins edit and save them. onCreate first loads the brand from SessionManager, fills the views,
 * loads the picture with Glide and wires the listeners. Pressing edit makes the fields editable,
 * and text changes, a new image or a time zone result set canSave. Save sends the values to the
 * presenter, and on success a brand sync runs before the activity returns a result and finishes.
 * Picking an image first goes through a permission check that keeps the pending action in dothis,
 * then a gallery result, then a crop fragment, and finally updateBrandImage.
 */
package com.zoho.zohosocial.settings.brand.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.databinding.ActivityBrandSettingsBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.settings.brand.presenter.BrandSettingsPresenterImpl
import com.zoho.zohosocial.settings.timezone.view.TimeZoneActivity

import kotlin.properties.Delegates

class BrandSettingsActivity : AppCompatActivity(),
    BrandSettingsContract {

    val TAG = "BrandSettingsActivity"

    lateinit var mBinding: ActivityBrandSettingsBinding
    lateinit var presenter: BrandSettingsPresenterImpl
    /**
     * These change flags are set to true by the text watchers and updateBrandImage, and nothing in
     * this class sets them back to false.
     */
    var isBrandNameChanged: Boolean = false
    var isBrandDescriptionChanged: Boolean = false
    var isBrandImageChanged: Boolean = false

    lateinit var brand: RBrand

    // Enables the save button and tints it to match whenever the value changes
    var canSave: Boolean by Delegates.observable(false) { _, _, new ->
        mBinding.save.isEnabled = new
        if (new) {
            mBinding.save.setTextColor(
                ThemeManager.getColorByThemeAttr(
                    this, R.attr.colorPrimary, R.color.colorPrimary_Default
                )
            )
        } else {
            mBinding.save.setTextColor(
                ThemeManager.getColorByThemeAttr(
                    this, R.attr.colorPrimaryTransparent, R.color.colorPrimaryTransparentDefault
                )
            )
        }
    }
    /**
     * Absolute path of the local copy of the picked gallery file, and empty until a picker result
     * arrives.
     */
    var selectedImagePath: String = ""
    /**
     * Stays null until updateBrandImage runs, and is passed as is to saveBrandDetails.
     */
    var selectedImage: Bitmap? = null
    lateinit var dialog: ProgressDialog

    /**
     * Action held back until storage permission is granted, and onRequestPermissionsResult checks
     * isInitialized before calling it.
     */
    lateinit var dothis: () -> Unit
    /**
     * Request code matched in onRequestPermissionsResult to pick out this screen's permission
     * request.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        mBinding = ActivityBrandSettingsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The dialog cannot be cancelled by the user, so only brandSyncSuccess, brandSyncFailure
        // or saveOnFailure close it.
        dialog = ProgressDialog(this@BrandSettingsActivity).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage("Please wait...")
            isIndeterminate = true
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        presenter = BrandSettingsPresenterImpl(this)

        // initData must run before initViews and the picture loading below, since both read the
        // lateinit brand and would throw if it were unset.
        initData()

        initViews()

        // A picture URL such as "…/ViewProfilePicture.do?fileId=abc" is rebuilt using the text
        // after the marker, which gives file_id=abc on the base domain's /files endpoint with the
        // current zuid and portal id.
        if (brand.picture.contains("ViewProfilePicture.do?fileId=")) {
            val fileId = brand.picture.split("ViewProfilePicture.do?fileId=")[1]
            val portalId = SessionManager(this).currentPortalId
            val zuid = SessionManager(this).currentZuid
            var url = "${Build(this).baseDomain}/files?prcode=ZR&zuid=${zuid}&portal_id=${portalId}&file_id=${fileId}"
            // LazyHeaders adds an Authorization header made of the OAuth prefix and the login
            // token, so the image request is authenticated.
            val glideUrl: GlideUrl = GlideUrl(
                url,
                    LazyHeaders.Builder()
                        .setHeader(
                            APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()
                        )
                        .build()
                    )
            RunOnUiThread(this).safely {
                Glide.with(this)
                    .load(glideUrl)
                    .apply(
                        RequestOptions().override(512).circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_brand)
                    )
                    .into(mBinding.brandImage)
            }
        } else {
            // Any other picture URL is loaded directly, with http upgraded to https.
            Glide.with(this)
                .load(brand.picture.replace("http://", "https://"))
                .apply(
                    RequestOptions().circleCrop().placeholder(R.drawable.ic_default_brand)
                )
                .into(mBinding.brandImage)
        }

        mBinding.backFrame.setOnClickListener {
            finish()
        }

        // Edit mode swaps edit for save, shows the image-change overlay, makes both text fields
        // editable, opens the keyboard on the name field and enables the time zone field.
        mBinding.edit.setOnClickListener {
            mBinding.edit.visibility = View.GONE
            mBinding.save.visibility = View.VISIBLE
            mBinding.editableFalseLayout.visibility = View.VISIBLE
            mBinding.editableFalseText.visibility = View.VISIBLE
            mBinding.brandName.inputType = InputType.TYPE_CLASS_TEXT
            mBinding.brandName.requestFocus()
            val controlKeyPad =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            controlKeyPad.showSoftInput(mBinding.brandName, InputMethodManager.SHOW_IMPLICIT)
            mBinding.description.inputType = InputType.TYPE_CLASS_TEXT
            mBinding.timezone.isClickable = true
            mBinding.timezone.isEnabled = true
        }

        // The current field texts and any cropped image go to the presenter, and the progress
        // dialog stays up until one of the callbacks dismisses it.
        mBinding.save.setOnClickListener {
            dialog.show()
            presenter.saveBrandDetails(mBinding.brandName.text.toString(), mBinding.description.text.toString(),
                selectedImage, ::saveOnSuccess, ::saveOnFailure)
        }

        mBinding.brandName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The text is compared with the stored name. Since the flags only ever turn true here,
            // typing the original value back still leaves saving enabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != brand.channel_name) {
                    canSave = true
                    isBrandNameChanged = true
                }
            }
        })

        mBinding.description.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != brand.description) {
                    canSave = true
                    isBrandDescriptionChanged = true
                }
            }
        })

        // Both the overlay and its text open the gallery, but only after the permission check
        // succeeds.
        mBinding.editableFalseLayout.setOnClickListener {
            setupPermissions {
                openGallery()
            }
        }

        mBinding.editableFalseText.setOnClickListener {
            setupPermissions {
                openGallery()
            }
        }

        // Only admins can open the time zone picker, and its result is handled in onActivityResult
        // under IntentConstants.timeZone.
        mBinding.timezone.setOnClickListener {
            if (brand.is_brand_admin || brand.is_portal_admin) {
                val timeZoneIntent = Intent(this, TimeZoneActivity::class.java)
                startActivityForResult(timeZoneIntent, IntentConstants.timeZone)
            }
        }

        mBinding.brandNameHeader.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.brandName.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.descriptionHeader.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.description.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.timezoneHeader.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.timezone.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.edit.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.save.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.editableFalseText.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }

    fun initData() {
        // Setting canSave here runs the observer, so the save button starts disabled and in the
        // transparent color.
        canSave = false
        brand = SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
    }

    fun initViews() {
        // Non-admins see neither edit nor save. Setting the fields to the brand's own values does
        // not flag a change, because the watchers compare against those same values.
        RunOnUiThread(this).safely {
            if (!brand.is_brand_admin && !brand.is_portal_admin) {
                mBinding.edit.visibility = View.GONE
                mBinding.save.visibility = View.GONE
            } else {
                mBinding.edit.visibility = View.VISIBLE
            }
            mBinding.brandName.setText(brand.channel_name)
            mBinding.description.setText(brand.description)
            mBinding.timezone.setText(brand.brand_time_zone)
        }
    }

    fun openGallery() {
        IntentScreenActions(this).openImagePicker()
    }

    fun updateBrandImage(finalImage: Bitmap) {
        // Copies the bitmap as immutable with the same config, so the image kept for saving is
        // separate from the bitmap passed in.
        selectedImage = finalImage.copy(finalImage.config, false)
        Glide.with(this)
            .load(selectedImage)
            .apply(
                RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_brand)
            )
            .into(mBinding.brandImage)
        canSave = true
        isBrandImageChanged = true
    }

    /**
     * Runs after the post-save sync, and the brandSettings result code tells the calling screen
     * that the brand changed.
     */
    override fun brandSyncSuccess() {
        RunOnUiThread(this).safely {
            dialog.dismiss()
            setResult(IntentConstants.brandSettings, Intent())
            finish()
        }
    }

    /**
     * Only closes the dialog and logs String errors, so the activity stays open and the user gets
     * no message.
     */
    override fun brandSyncFailure(error: Any?) {
        RunOnUiThread(this).safely {
            dialog.dismiss()
        }
        if (error is String) {
            MLog.e(TAG, error)
        }
    }

    /**
     * A successful save triggers a brand sync for the current portal, and the screen only finishes
     * once that sync reports success.
     */
    override fun saveOnSuccess() {
        RunOnUiThread(this).safely {
            val brandSyncInteractor =
                BrandSyncInteractorImpl(this)
            brandSyncInteractor.syncData(
                ::brandSyncSuccess,
                ::brandSyncFailure,
                SessionManager(this).currentPortalId
            )
        }
    }

    /**
     * The error text is not used, and the user sees a fixed toast instead.
     */
    override fun saveOnFailure(error: String) {
        RunOnUiThread(this).safely {
            dialog.dismiss()
            Toast.makeText(this@BrandSettingsActivity, "Something went wrong! Changes could not be saved.", Toast.LENGTH_LONG).show()
        }
    }

    override fun getMyContext(): Context {
        return this
    }

    /**
     * Results with null data are ignored for both request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            if (requestCode == IntentConstants.imagePickerResultFetch) {
                if (data.data != null) {
                    val uri = data.data
                    // The picked content is copied into a local file so its path can be kept, and
                    // then the crop window is laid over the outer frame. It goes on the back stack
                    // so that back can pop it.
                    selectedImagePath = ZSFileUtils.storeFileFromUri(this, uri ?: Uri.parse("")).absolutePath
                    RunOnUiThread(this).safely {
                        supportFragmentManager.beginTransaction()
                                .add(R.id.brandSettingsOuterFrame, BrandImageCropWindow())
                                .addToBackStack(BrandImageCropWindow::class.java.canonicalName)
                                .commit()
                    }
                }
            } else if (requestCode == IntentConstants.timeZone) {
                // Runs for any time zone result that carries data, whatever the resultCode.
                updateBrandTimeZone()
            }
        }
    }

    /**
     * Re-reads the brand from SessionManager to show its stored time zone, refreshes all three
     * fields from it and enables saving.
     */
    private fun updateBrandTimeZone() {
        canSave = true
        brand = SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)
        RunOnUiThread(this).safely {
            mBinding.brandName.setText(brand.channel_name)
            mBinding.description.setText(brand.description)
            mBinding.timezone.setText(brand.brand_time_zone)
        }
    }

    /**
     * The action is stored before the check so that onRequestPermissionsResult can run it later if
     * the user grants the permission.
     */
    private fun setupPermissions(doSomething : () -> Unit) {
        dothis = doSomething
        checkAppPermissions(
            this, dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION, PERMISSIONS_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // If permission is granted, the stored action runs. If it is refused, a dialog
            // explains that photo access is needed.
            if (checkAppPermissionResult(this, permissions, grantResults)) {
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(this, "To continue, give Sample App access to your Photos.").show()
            }
        }
    }

    /**
     * Plays the closing animation pair and hides the keyboard whenever the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
        KeypadUtil().hideKeyboard(this)
    }

    /**
     * If the crop fragment is showing in the outer frame, back removes only that fragment.
     * Otherwise normal back handling runs.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.brandSettingsOuterFrame) != null) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
