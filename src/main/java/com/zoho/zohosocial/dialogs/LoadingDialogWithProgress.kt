/*
 * Shows a blocking loading dialog whose progress bar switches between indeterminate and percent
 * mode, with an optional cancel button. The callback is a lateinit field, so setCallBack has to be
 * called before the cancel button is tapped. setProgress uses the binding inflated in onCreate, so
 * it works only after the dialog has been shown.
 */
package com.zoho.zohosocial.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.DialogMainLoadingBinding

class LoadingDialogWithProgress(var ctx :Context ,var message :String,var isCancellable : Boolean) : Dialog(ctx) {
    private lateinit var mLoadingBinding: DialogMainLoadingBinding
    private lateinit var callback : Callback

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        mLoadingBinding = DialogMainLoadingBinding.inflate(layoutInflater)

        setContentView(mLoadingBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mLoadingBinding.title.text = message
        mLoadingBinding.tvCancel.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        mLoadingBinding.title.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)

        // When isCancellable is true this button is the only way to close the dialog, because
        // system cancel is turned off above.
        mLoadingBinding.flCancel.visibility = if(isCancellable) View.VISIBLE else View.GONE
        mLoadingBinding.flCancel.setOnClickListener {
            callback.onCancel()
        }
    }

    fun setProgress(progress : Int,message : String = ""){
        // An empty message keeps the current title.
        if (message.length > 0){
            mLoadingBinding.title.text = message
        }
        // Any positive value switches to a determinate bar out of 100; for example, 40 sets the
        // bar to 40 and the label to "40 %". Zero or a negative value goes back to the
        // indeterminate bar and hides the label.
        if (progress > 0) {
            mLoadingBinding.progressLoading.isIndeterminate = false
            mLoadingBinding.progressLoading.max = 100
            mLoadingBinding.progressLoading.progress = progress
            mLoadingBinding.tvProgress.visibility = View.VISIBLE
            mLoadingBinding.tvProgress.text = "$progress %"
        } else {
            mLoadingBinding.progressLoading.isIndeterminate = true
            mLoadingBinding.tvProgress.visibility = View.GONE
        }
    }

    fun setCallBack(callback : Callback){
        this.callback = callback
    }

    interface Callback {
        fun onCancel()
    }
}
