/*
 * Shows a read-only list of approvers in the same row layout as the selectable member list, with
 * each row holding a round profile photo, a name and an email. RecyclerView inflates a row and
 * captures the context in onCreateViewHolder. onBindViewHolder then fills the row from memberList
 * and loads the photo with Glide from a contacts URL keyed by the member's zuid, sent with an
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
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.databinding.ApproverMemberListItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

/**
 * memberList is a public var, so a caller can replace it. The rows reflect the new list only after
 * the adapter is notified of the change.
 */
class ApproverDetailsAdapter(
    var memberList: java.util.ArrayList<ApproverUserModel> = ArrayList()
) :
    RecyclerView.Adapter<ApproverDetailsAdapter.MyViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, which RecyclerView runs before any bind, so onBindViewHolder
     * can use it to build the URL, read the token and get the fonts.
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
     * Keeps only the last inflated binding. Binding reads its views from the holder instead.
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
        // The zuid becomes the ID parameter, so zuid 42 yields contactsUrl followed by "&ID=42".
        // The item is looked up by absoluteAdapterPosition.
        val contactUrl =
            (Build(ctx).contactsUrl + "&ID=" + memberList[holder.absoluteAdapterPosition].zuid)

        // Authorization is sent as the token prefix, a space and the current login token, which is
        // read again on every bind.
        val urlWithHeaders =
            GlideUrl(
                contactUrl, LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                    )
                    .build()
            )
        // A blank circle shows while the photo loads, and the default user icon is used if the
        // request fails.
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
        // The shared layout's checkbox is hidden because these rows only display approvers. No
        // check listener is attached, so this list neither shows nor changes selection state.
        holder.chkAdd.visibility = View.GONE
        holder.userName.typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR) // Regular Text View
        holder.userEmail.typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR) // Regular Text View

    }

}
