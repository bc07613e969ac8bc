/*
 * Shows an options dialog for one Twitter conversation message. It offers two actions: copy the
 * text or delete the message. Copy puts the message text on the clipboard and closes the dialog.
 * Delete goes through the presenter, and the result comes back through onSuccess or onFailure.
 * Success sends out the deleted item's position before showing a toast and closing the dialog.
 */
package com.zoho.zohosocial.conversation.dialog.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.ClipBoardManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.conversation.dialog.presenter.TwitterOptionPresenter
import com.zoho.zohosocial.databinding.TwitterConversationOptionsBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel

class TwitterOptionDialog(val ctx: Context,
    val view:View,
    val data: ConversationModel,
    val position: Int): Dialog(ctx),TwitterOptionContract {

    private val presenter = TwitterOptionPresenter(this)

    private lateinit var mBinding: TwitterConversationOptionsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated here, before any listener or view access. The lateinit
        // field would throw if it were read earlier.
        mBinding = TwitterConversationOptionsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding.rlClipBoard.setOnClickListener {
            ClipBoardManager.copy(
                ctx,
                data.message,
                context.resources.getString(R.string.label_content_copied_to_clipboard)
            )
            dismiss()
        }
        mBinding.rLDeleteOption.setOnClickListener {
            // The dialog stays open while the request runs, and it closes only inside the result
            // callbacks.
            presenter.deleteMessage(data)
        }
        // An empty message has nothing to copy, so the copy row and its divider line are hidden.
        if (data.message.isEmpty()) {
            mBinding.rlClipBoard.visibility = View.GONE
            mBinding.viewLineSplit.visibility = View.GONE
        } else {
            mBinding.rlClipBoard.visibility = View.VISIBLE
            mBinding.viewLineSplit.visibility = View.VISIBLE
        }
    }

    override fun onSuccess() {
        val bundle = Bundle()
        bundle.putString("network", "twitter")
        bundle.putInt("position", position)
        // The bundle carries the network name and the list position given when the dialog was
        // built. This is sent before the UI work below.
        NotifyDataUpdate.updateMessageDelete(context, bundle)
        // The toast and dismiss are wrapped in RunOnUiThread because the result may arrive on the
        // thread that ran the request.
        RunOnUiThread(context).safely {
            Toast.makeText(context,"Message deleted successfully",Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    override fun onFailure(message: String) {
        RunOnUiThread(context).safely {
            // The message from the interactor is ignored, and a fixed text is shown instead.
            Toast.makeText(context,"Failed to delete message. Sorry try again later!",Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

}
