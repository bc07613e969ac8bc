/*
 * Shows a full-height bottom sheet where the user writes an Instagram first comment, checks it
 * against length, hashtag and mention limits as they type, and returns the result. onCreateView
 * inflates the binding, and onViewCreated reads the DATA, HASHTAG_REMAINING and HASHTAGGROUPS
 * arguments, fills the editor and wires the text watcher and buttons. onCreateDialog keeps the
 * sheet expanded and fixed. On Add or Update, the text and its distinct hashtag and mention counts
 * go to the registered CallBack and into the compose activity's view model, then the sheet closes.
 * A tag chosen in the hashtag picker is appended to the editor, which runs the same checks again.
 */
package com.zoho.zohosocial.compose.dialogs.igfirstcomment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerFragment
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.FragmentIgFirstCommentBinding

class IGFirstCommentFragment : BottomSheetDialogFragment() {
    lateinit var mBinding: FragmentIgFirstCommentBinding
    private lateinit var ctx : Context
    private var callBack: CallBack? = null
    /**
     * Hashtags already counted elsewhere, read from HASHTAG_REMAINING. They are added to the
     * editor's distinct hashtags so the combined total stays within 30.
     */
    private var existingHashTagCount = 0

    /**
     * The counts are of distinct entries, so "#a #a #b" gives a hashtagCount of 2.
     */
    data class FirstComment(var firstComment: String = "",
                var  hashtagCount : Int = 0,
                var  mentionCount : Int = 0)

    /**
     * Receives the first comment when it is added or updated.
     */
    interface CallBack {
        fun onDataChanged(data : FirstComment)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set before onCreateDialog runs, so the theme passed to BottomSheetDialog
        // there is this one.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogKeyboardTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentIgFirstCommentBinding.inflate(inflater, container, false)
        // A transparent window background lets the layout's own background show through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return mBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the text is empty and the hashtag count is zero, so the sheet opens
        // in Add mode.
        val data:String =  arguments?.getString("DATA","") ?: ""
        existingHashTagCount = arguments?.getInt("HASHTAG_REMAINING",0)?:0
        // The hashtag groups are only forwarded to the hashtag picker.
        val mHashtags =arguments?.getParcelableArrayList<Parcelable>("HASHTAGGROUPS")!!
        if (data.isNotEmpty()) {
            mBinding.etIGComment.setText(Editable.Factory.getInstance().newEditable(data))
            mBinding.etIGComment.setSelection(data.length)
            mBinding.tvAdd.text= "Update"
        } else {
            mBinding.tvAdd.text= "Add"
        }
        // The button starts disabled. The watcher enables it only when the text differs from the
        // starting text.
        mBinding.tvAdd.isEnabled = false
        mBinding.tvAdd.setOnClickListener {
            val comment =   FirstComment(mBinding.etIGComment.text.toString(),
                mBinding.etIGComment.hashtags.distinct().size,
                mBinding.etIGComment.mentions.distinct().size)
            // The callback runs first, then the view model's list is replaced by a single
            // INSTAGRAM_USER entry, and only then does the sheet close.
            callBack?.onDataChanged(comment)
            (activity as? ComposeActivity)?.composeViewModel?.firstCommentData = listOf(com.zoho.zohosocial.main.posts.model.FirstComment(com.zoho.zohosocial.compose.data.NetworkObject.INSTAGRAM_USER, comment.firstComment))
            dismiss()
        }
        mBinding.etIGComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                when {
                    // Over 2200 characters, the error view is shown and the button is disabled
                    // before any hashtag or mention check runs.
                    s.length > 2200 -> {
                        mBinding.tvError.visibility = View.VISIBLE
                        mBinding.tvAdd.isEnabled = false
                        }

                    else -> {
                        // The button is enabled here first, and the checks below may disable it
                        // again, so this order matters.
                        mBinding.tvAdd.isEnabled = s.toString() != data
                        when {
                            (existingHashTagCount + mBinding.etIGComment.hashtags.distinct().size) > 30 -> {
                                mBinding.tvError.visibility = View.VISIBLE
                                mBinding.tvAdd.isEnabled = false
                                mBinding.tvError.text = ctx.getString(R.string.error_message_ig_first_comment_hashtag_limit)
                            }
                            // The hashtag check comes first, so when both limits are exceeded only
                            // the hashtag message is shown.
                            mBinding.etIGComment.mentions.size > 10 -> {
                                mBinding.tvError.visibility = View.VISIBLE
                                mBinding.tvAdd.isEnabled = false
                                mBinding.tvError.text = getString(R.string.error_message_ig_first_comment_mention_limit)
                            }
                            else -> {
                                // INVISIBLE keeps the error row's space in the layout. Resetting
                                // the text here leaves the character-limit message in place for
                                // the length branch.
                                mBinding.tvError.visibility = View.INVISIBLE
                                mBinding.tvError.text = getString(R.string.error_message_ig_first_comment_character_limit)
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mBinding.etIGComment.requestFocus()

        mBinding.hashtagFrame.setOnClickListener {
        // The picker opens only while the total is below 30: at 29 it opens, and at 30 a toast is
        // shown instead.
        if((existingHashTagCount + mBinding.etIGComment.hashtags.distinct().size) < 30){
            val fragment: HashtagManagerFragment = HashtagManagerFragment().apply {
                setCallBack(object : HashtagManagerFragment.CallBack{
                    override fun onHashTagSelected(hashString: String) {
                        // The tag is added after a space, and the cursor moves to the end. setText
                        // fires the watcher, so the limits are checked again.
                        this@IGFirstCommentFragment.mBinding.etIGComment.setText("${this@IGFirstCommentFragment.mBinding.etIGComment.text} $hashString")
                        this@IGFirstCommentFragment.mBinding.etIGComment.setSelection(this@IGFirstCommentFragment.mBinding.etIGComment.text!!.length)
                    }
                })

            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("HASHTAGGROUPS", mHashtags)
            bundle.putBoolean("ISFIRSTCOMMENT", true)
            // The picker receives the current comment text and the ISFIRSTCOMMENT flag.
            bundle.putString("FIRSTCOMMENT", mBinding.etIGComment.text.toString())
            fragment.arguments = bundle
            fragment.show((activity as ComposeActivity).supportFragmentManager,"HASHTAG_MANAGER")
        }else{
         Toast.makeText(ctx, ctx.getString(R.string.compose_validation_hashtag_instagram), Toast.LENGTH_SHORT).show()
        }
        }

        mBinding.close.setOnClickListener {
            dismiss()
        }


        mBinding.tvHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.tvAdd.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.etIGComment.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.tvError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblAddHashtag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }


    /**
     * Sets the peek height to the sheet's current height, then requests layout on the sheet's
     * grandparent so the new value takes effect. It does nothing if the sheet view is not found.
     */
    private fun updateLayoutHeight(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val layout = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (layout != null) {
            dialog.behavior.peekHeight = layout.height
            val coordinatorLayout = layout.parent.parent
            coordinatorLayout.requestLayout()
        }
    }

    /**
     * With no callback set, pressing Add still updates the view model and closes the sheet.
     */
    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(),theme)
        // The sheet view is looked up when the dialog is shown, and nothing is changed if it is
        // missing.
        bottomSheetDialog.setOnShowListener { dialog: DialogInterface ->
            val bsDialog = dialog as BottomSheetDialog
            val bottomSheet = bsDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Open the sheet full height, expanded and fixed in place
                val bottomSheetBehavior: BottomSheetBehavior<*> =
                    BottomSheetBehavior.from<View>(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                // skipCollapsed makes the sheet go straight from expanded to hidden, with no
                // collapsed stop in between.
                bottomSheetBehavior.skipCollapsed = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.isDraggable = false
            }
        }
        // Removing the dim flag leaves the screen behind the sheet undimmed.
        bottomSheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return bottomSheetDialog
    }



}
