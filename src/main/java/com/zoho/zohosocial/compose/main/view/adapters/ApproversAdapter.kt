/*
 * Shows approver avatars in a RecyclerView and opens a dialog listing the approvers when any
 * avatar is tapped. Each row builds a contacts image URL from the row's zuid and loads it with
 * Glide, sending an OAuth authorization header. viewList decides which avatars appear and how
 * many, while approversList is what the dialog receives, so the two lists may differ. ctx must be
 * a ComposeStoryActivity or a ComposeActivity, because the click handler casts it to one of them
 * to reach a fragment manager.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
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
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.ApproversDialogFragment
import com.zoho.zohosocial.databinding.ApproversListItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

class ApproversAdapter(var viewList: ArrayList<ApproverUserModel> = arrayListOf<ApproverUserModel>(), var approversList: ArrayList<ApproverUserModel> = arrayListOf<ApproverUserModel>(),  var ctx: Context) : RecyclerView.Adapter<ApproversAdapter.MyViewHolder>(){
    /**
     * Reassigned on every onCreateViewHolder, so it only holds the most recently inflated row;
     * each holder keeps its own views, and binding never reads this field.
     */
    private lateinit var mBinding: ApproversListItemBinding

    class MyViewHolder(binding: ApproversListItemBinding) : RecyclerView.ViewHolder(binding.root){
        val userImage = binding.userImage
        val approversFrame = binding.approversFrame
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproversAdapter.MyViewHolder {
        mBinding = ApproversListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ApproversAdapter.MyViewHolder, position: Int) {
        // The row's zuid is appended to contactsUrl as an ID parameter. The item is looked up by
        // absoluteAdapterPosition, not the position argument.
        var imageUrl = Build(ctx).contactsUrl + "&ID=" + viewList[holder.absoluteAdapterPosition].zuid
            // The token is read each time a row binds and is sent as the authorization value, the
            // OAuth prefix and the token joined by a space.
            val glideUrl = GlideUrl(imageUrl
                    , LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " +  LoginApiManager(ctx.applicationContext).getToken())
                    .build())
            // Falls back to a blank circle while loading and to the default user icon if the
            // request fails, cropped to a circle.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(glideUrl)
                    .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.userImage)
            }
        // Every avatar opens the same dialog, whichever row is tapped.
        holder.approversFrame.setOnClickListener {
            val dialogFragment = ApproversDialogFragment()
            val bundle = Bundle()
            // Passes the whole approversList rather than the tapped entry, under the "APPROVERS"
            // key, which the dialog reads back from its arguments.
            bundle.putParcelableArrayList("APPROVERS", approversList)
            dialogFragment.arguments = bundle
            // Any host other than ComposeStoryActivity goes through the ComposeActivity cast, so a
            // different Context would fail there when the row is tapped.
            if(ctx is ComposeStoryActivity)
                dialogFragment.show((ctx as ComposeStoryActivity).supportFragmentManager, "DISPLAYAPPROVER")
            else
                dialogFragment.show((ctx as ComposeActivity).supportFragmentManager, "DISPLAYAPPROVER")
        }
    }

    override fun getItemCount(): Int {
        return viewList.size
    }

}
