/*
 * Lets the user crop a brand image into a square inside BrandSettingsActivity. An IO coroutine
 * compresses the file at the activity's selectedImagePath, decodes it with Glide at full size, and
 * then posts the bitmap to the crop view on the UI thread. Done sends the cropped bitmap to
 * updateBrandImage and then goes back, while back only goes back. The status bar is black while
 * the fragment is shown and goes back to the themed color in onPause.
 */
package com.zoho.zohosocial.settings.brand.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentBrandImageCropWindowBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrandImageCropWindow : Fragment() {

    lateinit var mBinding : FragmentBrandImageCropWindowBinding
    lateinit var ctx: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Kept for the later callbacks, which cast it to BrandSettingsActivity, so this fragment
        // only works inside that activity.
        ctx = inflater.context
        mBinding = FragmentBrandImageCropWindowBinding.inflate(inflater, container,false)
        return mBinding.root
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.statusBarColor = Color.parseColor("#000000")
        // Compression and Glide's blocking get() run here so that they stay off the main thread.
        CoroutineScope(Dispatchers.IO).launch {

            var bitmap : Bitmap? = null
            // The host must be BrandSettingsActivity, and it must have set selectedImagePath
            // before this view is created.
            var imagePath = (activity as BrandSettingsActivity).selectedImagePath
            var imageFile = File(imagePath)
            val compressedFile =  CompressImage(ctx,imageFile).compressImage()
            bitmap = Glide.with(ctx)
                .asBitmap()
                .load(compressedFile)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()

            // Views may only be changed on the UI thread, so the bitmap is handed over there.
            RunOnUiThread(ctx).safely {

                mBinding.cropImageView.setImageBitmap(bitmap)

            }
        }

        // Locks the crop frame to a square. This runs at once, while the image is still loading.
        mBinding.cropImageView.setAspectRatio(1,1)

        // The image is passed on before the back press, so the activity has it before the fragment
        // is removed.
        mBinding.done.setOnClickListener {
            (ctx as BrandSettingsActivity).updateBrandImage(getFinalImage())
            (ctx as BrandSettingsActivity).onBackPressedDispatcher.onBackPressed()
        }

        mBinding.back.setOnClickListener {
            (ctx as BrandSettingsActivity).onBackPressedDispatcher.onBackPressed()
        }

        mBinding.done.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    fun getFinalImage():Bitmap {
        // Reads the crop view's current selection as a bitmap.
        return mBinding.cropImageView.croppedImage!!
    }

    override fun onPause() {
        super.onPause()
        // Uses the theme's statusBarCustomColor, or statusBarColorDefault when the theme does not
        // provide it.
        activity?.window?.statusBarColor = ThemeManager.getColorByThemeAttr(ctx, R.attr.statusBarCustomColor, R.color.statusBarColorDefault)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = Color.parseColor("#000000")
    }

}
