/*
 * A bottom sheet for adding or editing the caption of one story item. The item is picked by the
 * POSITION argument, and CAPTION prefills the text. Each edit toggles a 200-character limit error
 * and recomputes whether the button is enabled. The button passes the text to
 * ComposeStoryActivity.updateCaption and dismisses the sheet. Closing the sheet any other way
 * while the button is enabled first asks, through DialogCloseAlert, whether to save.
 */
package com.zoho.zohosocial.compose.dialogs.story

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.DialogCloseAlert
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.FragmentAddStoryCaptionBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddStoryCaptionFragment : BottomSheetDialogFragment() {
    lateinit var mBinding: FragmentAddStoryCaptionBinding
    /**
     * Keeps the caption the sheet opened with, so Update mode can tell whether the text changed.
     */
    private var caption = ""
    /**
     * Set only by the button, so onDismiss closes without asking after a save.
     */
    private var addClicked = false
    lateinit var ctx: Context
    var actvty: Activity? = null
    var position: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentAddStoryCaptionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvty = activity
        // Throws if no arguments bundle was set. A missing POSITION key reads as 0.
        position = arguments?.getInt("POSITION")!!
        caption = arguments?.getString("CAPTION").toString()
        // A non-empty starting caption means editing: the text is prefilled and the button reads
        // Update, which setSaveEnabledState uses to choose its rule.
        if (caption.isNotEmpty()) {
            mBinding.txtCaption.setText(caption)
            mBinding.addCaption.text = ctx.resources.getString(R.string.action_update)
        } else {
            mBinding.addCaption.text = ctx.resources.getString(R.string.action_add)
        }

        // Runs once before any typing, so in Add mode with empty text the button starts disabled.
        setSaveEnabledState()

        mBinding.addCaption.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddCaption)
            (actvty as ComposeStoryActivity).updateCaption(position, mBinding.txtCaption.text.toString())
            addClicked = true
            dismiss()
        }

        mBinding.txtCaption.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Story captions are limited to 200 characters
                if (s.length > 200) {
                    mBinding.limitError.visibility = View.VISIBLE
                    setSaveEnabledState()
                } else {
                    mBinding.limitError.visibility = View.GONE
                    setSaveEnabledState()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        mBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.addCaption.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtCaption.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.limitError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * In Update mode the button is enabled only when within the limit and the text differs from
     * the original: opening with "Hi" and leaving "Hi" disables it. Otherwise it needs non-blank
     * trimmed text within the limit, so "   " stays disabled.
     */
    private fun setSaveEnabledState() {
        mBinding.addCaption.isEnabled =
            if (mBinding.addCaption.text == "Update") {
                !(mBinding.limitError.visibility == View.VISIBLE || mBinding.txtCaption.text.toString() == caption)
            } else {
                mBinding.txtCaption.text.trim().isNotEmpty() && mBinding.limitError.visibility != View.VISIBLE
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The button's enabled state serves as the sign of unsaved changes. A disabled button or a
        // save already made closes the sheet at once.
        if (addClicked || !mBinding.addCaption.isEnabled) {
            super.onDismiss(dialog)
        } else if (mBinding.addCaption.isEnabled) {
            // The first callback logs a draft save and stores the caption before closing. The
            // second closes without saving.
            DialogCloseAlert(ctx,
                {
                    ZAnalyticsUtil.addEvent(ZAEvents.ComposeWindowActions.Draft, hashMapOf(Pair("Action","SaveToDrafts")))
                    CoroutineScope(Dispatchers.IO).launch {
                        ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddCaption)
                        (actvty as ComposeStoryActivity).updateCaption(position, mBinding.txtCaption.text.toString())
                        super.onDismiss(dialog)
                    }
                }, {
                    super.onDismiss(dialog)
                }).show()
        }
    }
}
