/*
 * Offers a bottom sheet with two ways to set a thumbnail: choosing a frame in
 * ThumbnailFramePickerActivity, which receives the PATH argument, or picking an image through the
 * system content chooser. The upload option is hidden when the ISUPLOADALLOWED argument is false.
 * Both options first go through setupPermissions, which stores the pending action in dothis and
 * asks for the read/write permission group under request code 101. onRequestPermissionsResult then
 * runs the stored action once the grant check passes.
 */
package com.zoho.zohosocial.compose.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.customthumbnail.ThumbnailFramePickerActivity
import com.zoho.zohosocial.databinding.FragmentCustomThumbnailAddOptionsBinding

class CustomThumbnailAddOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Nullable and cleared in onDestroyView, so the fragment keeps no views after they are torn
     * down; later code reaches it with ?.
     */
    private var mBinding: FragmentCustomThumbnailAddOptionsBinding? = null
    private var actvty: Activity? = null
    lateinit var ctx: Context
    /**
     * Holds the latest action waiting on a permission result; each option click overwrites it, so
     * only the most recently requested action can run.
     */
    lateinit var dothis: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        ctx = inflater.context
        mBinding = FragmentCustomThumbnailAddOptionsBinding.inflate(inflater, container, false)
        return mBinding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvty = activity

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding?.txtChooseFrame?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding?.txtUploadImage?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        // If the key is absent, PATH falls back to an empty string and upload stays allowed by
        // default.
        val path = arguments?.getString("PATH", "")
        val isUploadAllowed = arguments?.getBoolean("ISUPLOADALLOWED", true)!!
        if(isUploadAllowed){
            mBinding?.optUploadFrame?.visibility = View.VISIBLE
        }else{
            mBinding?.optUploadFrame?.visibility = View.GONE
        }

        mBinding?.optChooseFrame?.setOnClickListener {
            setupPermissions {
                val intent = Intent(ctx, ThumbnailFramePickerActivity::class.java)
                intent.putExtra("PATH", path)
                // The request is started from the fragment with framePickerResultFetch, so Android
                // delivers its result back to this fragment.
                startActivityForResult(intent, IntentConstants.framePickerResultFetch)
                dialog?.dismiss()
            }
        }

        mBinding?.optUploadFrame?.setOnClickListener {
            setupPermissions {
                openGallery()
            }
        }
    }

    /**
     * Asks for any content type and narrows the choice to images through EXTRA_MIME_TYPES. It
     * launches from the host activity, so uploadFrameResultFetch is delivered to the activity
     * rather than to this fragment. Any exception is only logged, and the sheet stays open because
     * dismiss is skipped.
     */
    internal fun openGallery(){
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            val mimetypes = arrayOf("image/*")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes)
            (actvty as AppCompatActivity).startActivityForResult(intent, IntentConstants.uploadFrameResultFetch)
            dialog?.dismiss()
        } catch (e: Exception) {
            MLog.e("customThumbUploadError", e.toString())
        }
    }

    private fun setupPermissions(doSomething:()->Unit) {
        dothis = doSomething
        // Request code 101 must match the branch in onRequestPermissionsResult, or the stored
        // action is never run.
        checkAppPermissions(this, ctx, dothis, PermissionsConstants.READ_WRITE_GROUP_PERMISSION, 101)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode){
            101->{
                if(checkAppPermissionResult(ctx, permissions, grantResults))
                    // The isInitialized check keeps a permission result that arrives with no
                    // stored action from throwing UninitializedPropertyAccessException.
                    if (::dothis.isInitialized) dothis()
                else
                    PermissionsDialog(ctx, "To continue, give Acme Connect access to your Photos.").show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the old view hierarchy be released while the fragment
        // instance itself may live on.
        mBinding = null
    }
}
