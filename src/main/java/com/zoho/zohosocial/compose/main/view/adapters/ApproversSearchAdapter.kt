/*
 * Lists approver candidates, each with an avatar, name, email and a checkbox for picking them. A
 * checkbox change updates isSelected on the member model and then reports the member to
 * ApproverSelectedListener. Because of that, the models themselves hold the selection, and
 * rebinding a row restores its checkbox from the model. ctx is captured from the parent in
 * onCreateViewHolder, and RecyclerView always creates a holder before it binds one. The avatar is
 * loaded the same way as in the approvers row: the contacts URL plus the zuid, with an OAuth
 * authorization header.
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

class ApproversSearchAdapter(var memberList : ArrayList<ApproverUserModel> = ArrayList<ApproverUserModel>(), val listener: ApproverSelectedListener) : RecyclerView.Adapter<ApproversSearchAdapter.MyViewHolder>() {
    class MyViewHolder(binding: ApproverMemberListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userImage = binding.memberImage
        val userName = binding.membername
        val userEmail = binding.email
        val chkAdd = binding.addMember
    }

    /**
     * Uninitialised until the first onCreateViewHolder call, and reading it before then throws.
     */
    lateinit var ctx: Context
    /**
     * Overwritten by each inflate; rows keep their own views through MyViewHolder.
     */
    private lateinit var mBinding: ApproverMemberListItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproversSearchAdapter.MyViewHolder {
        ctx = parent.context
        mBinding = ApproverMemberListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ApproversSearchAdapter.MyViewHolder, position: Int) {
        // The zuid is appended as an ID parameter; the member is found by absoluteAdapterPosition.
        val imageUrl = Build(ctx).contactsUrl + "&ID=" + memberList[holder.absoluteAdapterPosition].zuid
            val glideUrl = GlideUrl(imageUrl
                    , LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " +  LoginApiManager(ctx.applicationContext).getToken())
                    .build())
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(glideUrl)
                    .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)
            }
        holder.userName.setText(memberList[holder.absoluteAdapterPosition].name)
        holder.userEmail.setText(memberList[holder.absoluteAdapterPosition].email)
        // Set from the model on every bind, so a recycled holder shows this member's state instead
        // of the last one it displayed.
        holder.chkAdd.isChecked = memberList[holder.absoluteAdapterPosition].isSelected
        // A new listener replaces the previous one on each bind. It captures the holder, not the
        // index, so the row's position is looked up when the box changes.
        holder.chkAdd.setOnCheckedChangeListener(object : CustomCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                // The model is updated before the listener is called, so the callback already sees
                // the new isSelected value.
                memberList[holder.absoluteAdapterPosition].isSelected = isChecked
                if (isChecked) {
                    listener.onApproverSelected(memberList[holder.absoluteAdapterPosition])
                } else {
                    listener.onApproverDeSelected(memberList[holder.absoluteAdapterPosition])
                }
            }
        })
        // Both text fields use the regular typeface and are reset on every bind.
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        holder.userEmail.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }


    override fun getItemCount(): Int {
        return memberList.size
    }

    /**
     * Called once for each checkbox change: onApproverSelected when the box is ticked,
     * onApproverDeSelected when it is cleared.
     */
    interface ApproverSelectedListener{
        fun onApproverSelected(user: ApproverUserModel)
        fun onApproverDeSelected(user: ApproverUserModel)
    }
}
