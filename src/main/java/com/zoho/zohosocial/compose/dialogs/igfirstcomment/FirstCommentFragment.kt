/*
 * A bottom sheet for writing one comment text that is applied to every channel id passed in the
 * arguments. It is seeded from the shared ComposeViewModel's stored first comment. onViewCreated
 * builds the row of channel icons and attaches a text watcher that reruns validateInputComment
 * after each edit. It also wires the Add/Update button, which writes one FirstComment per channel
 * back to the view model and toggles post option 3. Validation uses the smallest character limit
 * among the channels. It also counts the hashtags already in the main post together with those in
 * the comment. onCreateDialog opens the sheet fully expanded, full height, not draggable and
 * without a background dim.
 */
package com.zoho.zohosocial.compose.dialogs.igfirstcomment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.data.validation.ValidationType
import com.zoho.zohosocial.common.utils.getCompatParcelableArrayList
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.getHashTags
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerFragment
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.FragmentFirstCommentBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.main.posts.model.FirstComment

class FirstCommentFragment : BottomSheetDialogFragment() {

     lateinit var mBinding: FragmentFirstCommentBinding
     private lateinit var mComposeViewModel: ComposeViewModel
     private lateinit var ctx: Context
     /**
      * Hashtags found in the main post content, read once in onViewCreated. This count is added to
      * the comment's distinct hashtags for the 30-hashtag checks, so it goes stale if the post
      * changes while the sheet is open.
      */
     private var existingHashTagCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, because onCreateDialog later passes this same theme to the
        // BottomSheetDialog it builds.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogKeyboardTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept for toasts, strings, fonts and the inflater service in onViewCreated, which relies
        // on onCreateView having run first.
        ctx = inflater.getContext()

        mBinding = FragmentFirstCommentBinding.inflate(inflater, container, false)

        dialog?.window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        return mBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hashTagGroupList: ArrayList<HashtagGroup> =
            arguments?.getCompatParcelableArrayList<HashtagGroup>("HASHTAGGROUPS", HashtagGroup::class.java) ?: ArrayList()
        val selectedChannelList: ArrayList<Int> = arguments?.getIntegerArrayList("FIRSTCOMMENTCHANNELS") ?: ArrayList()
        // Maps each channel id to its comment limit, with duplicate ids collapsing into one entry.
        // With no channels the map is empty, and validateInputComment then falls back to its
        // defaults.
        val firstCommentEnabledChannelCharacterLimit: Map<Int, Int> = selectedChannelList.associateWith { TextValidation.getCommentCharLimit(it) }

        mComposeViewModel = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java)
        existingHashTagCount = mComposeViewModel.getContent().toString().getHashTags().size
        // Takes the first non-empty stored comment. The Add button writes the same text for every
        // channel, so any such entry serves. This value is also the baseline that decides whether
        // Add is enabled.
        val firstCommentData: String = mComposeViewModel.firstCommentData.firstOrNull { !it.value.isNullOrEmpty() }?.value ?: ""
        if (firstCommentData.isNotEmpty()) {
            mBinding.etFirstComment.setText(Editable.Factory.getInstance().newEditable(firstCommentData))
            mBinding.etFirstComment.setSelection(firstCommentData.length)
            mBinding.tvAdd.text = "Update"
        } else {
            mBinding.tvAdd.text = "Add"
        }
        // Clears old icons so that recreating the view does not duplicate them.
        mBinding.lnrNetwork.removeAllViews()
        val layoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        selectedChannelList.forEach {
            val connectIconView = ImageviewChannelBinding.inflate(layoutInflater, mBinding.lnrNetwork, false).root
            val getConnectIcon = ResourceManager.getConnectIcon(it)
            // A result of -1 means no icon exists, so that channel is not shown in the row but
            // still receives the comment on Add.
            if (getConnectIcon != -1) {
                connectIconView.setImageResource(getConnectIcon)
                mBinding.lnrNetwork.addView(connectIconView)
            }
        }


        // Starts disabled; the validateInputComment call further down sets the real state.
        mBinding.tvAdd.isEnabled = false
        mBinding.tvAdd.setOnClickListener {
            val comment = mBinding.etFirstComment.text.toString()
            // Clearing a previously saved comment is allowed. The entries are still written, with
            // empty text, and option 3 is switched off.
            val isSavedFirstComment = comment.isNotEmpty()
            val firstCommentData = mutableListOf<FirstComment>()
            selectedChannelList.forEach {
                firstCommentData.add(FirstComment(it, comment))
            }
            // Replaces the whole list, so channels missing from the arguments lose any earlier
            // entry.
            mComposeViewModel.firstCommentData = firstCommentData
            // 3 is the first comment post option
            mComposeViewModel.updatePostOption(3, isSavedFirstComment)
            dismiss()
        }
        mBinding.etFirstComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Always compares against the text captured when the sheet opened, not against the
                // last edit.
                validateInputComment(
                    firstCommentData,
                    s.toString(),
                    firstCommentEnabledChannelCharacterLimit
                )
            }

        })


        mBinding.etFirstComment.requestFocus()

        mBinding.hashtagFrame.setOnClickListener {
            // The picker opens only while the combined count is below 30. For example, 25 post
            // hashtags plus 4 distinct comment hashtags gives 29, which opens it; 25 plus 5 shows
            // the toast instead.
            if (existingHashTagCount+mBinding.etFirstComment.hashtags.distinct().size < 30) {
                val fragment = HashtagManagerFragment()
                val mBundle = Bundle()
                mBundle.putParcelableArrayList(
                    "HASHTAGGROUPS",
                    hashTagGroupList
                )
                mBundle.putBoolean("ISFIRSTCOMMENT", true)
                mBundle.putString("FIRSTCOMMENT", mBinding.etFirstComment.text.toString())
                fragment.setCallBack(object : HashtagManagerFragment.CallBack {
                    override fun onHashTagSelected(hashString: String) {
                        // The chosen hashtags are appended after a space. setText fires
                        // afterTextChanged, so validation runs again on the new text.
                        mBinding.etFirstComment.setText(mBinding.etFirstComment.text.toString() + " " + hashString)
                        mBinding.etFirstComment.setSelection(mBinding.etFirstComment.text!!.length)
                    }
                })
                fragment.arguments = mBundle
                fragment.show(childFragmentManager, "HASHTAG_MANAGER")
            } else {
                Toast.makeText(
                    ctx, ctx.getString(R.string.compose_validation_hashtag_instagram),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
        mBinding.close.setOnClickListener {
            dismiss()
        }
        // Keeps a scrollable EditText from having its drags taken by the parent sheet. Returning
        // false lets the EditText still handle the event itself.
        mBinding.etFirstComment.setOnTouchListener(OnTouchListener { v, event ->
            // Check if the EditText has vertical scroll
            if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                // Request the parent to disallow touch interception
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    // Release the request after scrolling is complete
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        })
        // Runs once with the current text equal to the baseline. This leaves Add disabled until
        // the text changes, and still shows any limit error present in the seeded text.
        validateInputComment(firstCommentData, firstCommentData, firstCommentEnabledChannelCharacterLimit)

        mBinding.tvHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.tvAdd.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.etFirstComment.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.tvError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblAddHashtag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    private fun validateInputComment(
        exitingData: String,
        currentInput: String,
        enabledChannelList: Map<Int, Int>
    ) {
        // The strictest channel governs. For example, limits of 2200 and 1250 give 1250 for that
        // channel. An empty map gives 1250 for FACEBOOK_PAGE.
        val commentCharLimit = enabledChannelList.minByOrNull { it.value }?.value ?: 1250
        var networkId = enabledChannelList.minByOrNull { it.value }?.key ?: NetworkObject.FACEBOOK_PAGE
        // Length is measured by the strictest channel's counting rules, so it may differ from the
        // plain string length.
        val characterCount = TextValidation.getLengthBasedOnChannel(networkId, currentInput, ValidationType.COMMENT)
        // LinkedIn page and user ids share one display name in the error text.
        var networkName = if (networkId == NetworkObject.LINKEDIN_PAGE || networkId == NetworkObject.LINKEDIN_USER) "LinkedIn" else SocialNetworkUtil.getNetworkDisplayName(networkId)
        if (characterCount > commentCharLimit) {
            mBinding.tvError.visibility = View.VISIBLE
            mBinding.tvError.text = getString(R.string.error_message_ig_first_comment_character_limit, networkName, commentCharLimit.toString())
            mBinding.tvAdd.isEnabled = false
        } else {
            // Add is enabled only if the text differs from the opening text. The checks below can
            // disable it again.
            mBinding.tvAdd.isEnabled = currentInput != exitingData
            // Here the error starts only above 30, whereas the picker is already blocked at 30.
            // For example, 28 plus 3 distinct gives 31, which is an error; 28 plus 2 passes.
            if (existingHashTagCount+mBinding.etFirstComment.hashtags.distinct().size > 30) {
                mBinding.tvError.visibility = View.VISIBLE
                mBinding.tvAdd.isEnabled = false
                mBinding.tvError.text = ctx.getString(R.string.error_message_ig_first_comment_hashtag_limit)
            } else if (mBinding.etFirstComment.mentions.size > 10) {
                mBinding.tvError.visibility = View.VISIBLE
                mBinding.tvAdd.isEnabled = false
                mBinding.tvError.text = getString(R.string.error_message_ig_first_comment_mention_limit)
            } else {
                // INVISIBLE rather than GONE keeps the error line's space, so the layout does not
                // jump.
                mBinding.tvError.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Adjustments wait until the dialog is shown, because the sheet view exists only then.
        dialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                // Full height, skipped collapse, the expanded state and dragging turned off mean
                // the sheet cannot be dragged down to dismiss it. The close button or Add then
                // closes it.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }
        // window.clearFlags -> this function clear the flags which were set in styles
        // WindowManager.LayoutParams.FLAG_DIM_BEHIND -> dimming the background
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }


}
