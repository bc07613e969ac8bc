/*
 * Shows a list of approver candidates and reports checkbox changes to the listener passed into the
 * constructor. Each row has a round profile photo, a name, an email and a checkbox. RecyclerView
 * calls onCreateViewHolder to inflate a row and capture the context, then calls onBindViewHolder
 * to fill that row from memberList. Toggling a checkbox writes isSelected back into memberList, so
 * the list itself holds the selection, and then calls the listener's select or deselect method.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.databinding.ApproverMemberListItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

class AllMembersAdapter(
    var memberList: java.util.ArrayList<ApproverUserModel> = ArrayList(),
    val listener: ApproverSelectedListener
) :
    RecyclerView.Adapter<AllMembersAdapter.MyViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent. onBindViewHolder can read it because RecyclerView
     * creates a holder before binding it.
     */
    lateinit var ctx: Context

    class MyViewHolder(binding: ApproverMemberListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val userImage = binding.memberImage
        val userName = binding.membername
        val userEmail = binding.email
        val chkAdd = binding.addMember
    }

    /**
     * Keeps only the most recently inflated row binding. Each holder keeps its own view
     * references, and binding reads views from the holder, not from this field.
     */
    private lateinit var mBinding: ApproverMemberListItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = ApproverMemberListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MyViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return memberList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The member's zuid is appended as an ID query parameter, so zuid 42 gives contactsUrl
        // followed by "&ID=42". The item is read through absoluteAdapterPosition rather than the
        // position argument.
        val contactUrl =
            (Build(ctx).contactsUrl + "&ID=" + memberList[holder.absoluteAdapterPosition].zuid)

        // The header value is the token prefix, a space and the stored login token. LazyHeaders
        // attaches it to the image request, and the token is read again on each bind.
        val urlWithHeaders =
            GlideUrl(
                contactUrl, LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                    )
                    .build()
            )
        // The blank circle shows while the photo loads, and the default user icon replaces it if
        // the request fails. circleCrop makes the photo round.
        RunOnUiThread(ctx).safely {
            Glide.with(ctx)
                .load(urlWithHeaders)
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.userImage)
        }

        holder.userName.text = memberList[holder.absoluteAdapterPosition].name
        holder.userEmail.text = memberList[holder.absoluteAdapterPosition].email
        // Restores the stored selection, so a recycled row shows this member's state rather than
        // that of the member it showed before.
        holder.chkAdd.isChecked =
            memberList[holder.absoluteAdapterPosition].isSelected

        // A new listener replaces the old one on every bind. It looks up the item when the box is
        // toggled, so it acts on whichever member the row shows at that moment.
        holder.chkAdd.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                // The flag is written before the listener is called, so the listener receives an
                // item that is already updated.
                memberList[holder.absoluteAdapterPosition].isSelected = isChecked
                if (isChecked) {
                    listener.onApproverSelected(memberList[holder.absoluteAdapterPosition])
                } else {
                    listener.onApproverDeSelected(memberList[holder.absoluteAdapterPosition])
                }
            }

        })
        holder.userName.typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR) // Regular Text View
        holder.userEmail.typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR) // Regular Text View

    }

    /**
     * Supplied through the constructor. Each toggle calls exactly one of these two methods with
     * the affected member.
     */
    interface ApproverSelectedListener {
        fun onApproverSelected(user: ApproverUserModel)
        fun onApproverDeSelected(user: ApproverUserModel)
    }

}
