/*
 * Shows the mention tags of a post in a bottom sheet, with per-row delete buttons and an Add or
 * Edit mentions action when editable. The fragment and its adapter share one list. A deletion in
 * the adapter removes the item; the registered observer then either dismisses the sheet once the
 * list is empty or recomputes the action label, and the host hears of it through
 * CallBack.onDelete. setCallBack must be called before the view is created, because onViewCreated
 * hands the callback to the adapter when it constructs it.
 */
package com.zoho.zohosocial.compose.mention.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.MentionTagInfo
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.compose.mention.adapter.MentionTagInfoAdapter
import com.zoho.zohosocial.databinding.FragmentMentionTagInfoBinding

/**
 * The defaults allow construction with no arguments; with an empty channelMap, every supported
 * network counts when choosing the action label.
 */
class MentionsInfoTagFragment(
    private val mentionTagInfoList: ArrayList<MentionTagInfo> = ArrayList(),
    val isEditable: Boolean = false,
    val channelMap: LinkedHashMap<Int, RChannel> = LinkedHashMap()
) :
    BottomSheetDialogFragment() {

    private var mCallBack: CallBack? = null
    private lateinit var mBinding: FragmentMentionTagInfoBinding

    private var listener: OnDismissCallback? = null
    private lateinit var mAdapter: MentionTagInfoAdapter

    private lateinit var ctx: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentMentionTagInfoBinding.inflate(inflater, container, false)
        // A transparent window background leaves only the sheet layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manageTagActionVisibilityControl()
        mAdapter = MentionTagInfoAdapter(mentionTagInfoList, isEditable, mCallBack)
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver)

        mBinding.rcvMentionTagInfo.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.rcvMentionTagInfo.adapter = mAdapter
        mBinding.tvAddMention.setOnClickListener {
            // The action reports the index stored on the first tag in the list, then closes the
            // sheet.
            val index = mentionTagInfoList.first().index
            mCallBack?.onAddMention(index)
            dismiss()
        }
        mBinding.tvHeading.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tvAddMention.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * LinkedIn users are removed from the supported networks used for rendering
     * before deciding the add/edit mention action.
     * */
    private fun manageTagActionVisibilityControl() {
        // Keeps only the supported networks that appear as keys in channelMap; the isNotEmpty
        // check inside the filter is always true here, because the outer branch already requires
        // it.
        val supportedNetwork = if (channelMap.isNotEmpty()) {
            ArrayList(AppConstants.Mention.SUPPORTED_NETWORK.filter { network ->
                channelMap.isNotEmpty() && channelMap.entries.any { it.key == network }
            })
        } else
            ArrayList(AppConstants.Mention.SUPPORTED_NETWORK)
        MentionUtil.removeLinkedInUserForRendering(supportedNetwork)
        // all() on an empty list returns true, so if filtering leaves no networks the label
        // becomes Edit mentions even with no tags. For example, two supported networks with tags
        // for only one of them gives Add mentions.
        val networkWithValidNames =
            supportedNetwork.all { network ->
                mentionTagInfoList.any { tagInfo ->
                    tagInfo.network == network
                }
            }
        // If every supported network has a mention tag, show "Edit mentions"; otherwise show "Add mentions".
        mBinding.tvAddMention.text =
            if (networkWithValidNames) ctx.resources.getString(R.string.mention_tag_action_edit_mentions) else ctx.resources.getString(
                R.string.mention_tag_action_add_mentions
            )
        mBinding.tvAddMention.visibility = if (isEditable) View.VISIBLE else View.GONE
    }

    /**
     * Fires after the adapter removes a row, when the shared list is already shorter. An empty
     * list closes the sheet; otherwise the label is recomputed, since a network may have lost its
     * last tag.
     */
    private val mAdapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            if (mentionTagInfoList.isEmpty()) {
                dismiss()
            } else {
                manageTagActionVisibilityControl()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The observer is dropped when the sheet is dismissed, before the host's dismiss listener
        // is told.
        mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver)
        listener?.onDismiss()
    }

    fun setOnDismissListener(listener: OnDismissCallback) {
        this.listener = listener
    }

    interface OnDismissCallback {
        fun onDismiss()
    }

    fun setCallBack(mCallBack: CallBack) {
        this.mCallBack = mCallBack
    }

    interface CallBack {
        fun onDelete(tagInfo: MentionTagInfo)
        fun onAddMention(index: Int)
    }
}
