/*
 * Lists the chosen approvers as rows with a round profile picture, a name and a remove icon.
 * onCreateViewHolder inflates each row and captures the context that Glide and the font helper use
 * during binding. Tapping the remove icon hands that row's ApproverUserModel to the
 * ApproverRemovedListener, and the adapter itself never removes it from approversList.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ApproverUserModel
import com.zoho.zohosocial.databinding.SelectedApproversListItemBinding

import java.util.ArrayList

class SelectedApproversAdapter(
    var approversList: ArrayList<ApproverUserModel> = ArrayList(),
    val listener: ApproverRemovedListener
) : RecyclerView.Adapter<SelectedApproversAdapter.MyViewHolder>() {
    lateinit var ctx: Context
    /**
     * Overwritten by each onCreateViewHolder, so it refers only to the most recently inflated row.
     */
    private var mBinding: SelectedApproversListItemBinding? = null


    class MyViewHolder(
        binding: SelectedApproversListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val userImage = binding.userImage
        val removeImage = binding.removeIcon
        val userName = binding.txtName

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedApproversAdapter.MyViewHolder {
        ctx = parent.context
        mBinding = SelectedApproversListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(
            mBinding!!
        )
    }

    override fun getItemCount(): Int {
        return approversList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val value = approversList[holder.absoluteAdapterPosition].profilePicture
        // Profile pictures are always loaded over HTTPS
        Glide.with(ctx)
            .load(value.replace("http://", "https://"))
            .apply(
                RequestOptions()
                    .circleCrop()
                    .error(R.drawable.ic_default_user)
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.userImage)

        holder.userName.text = approversList[holder.absoluteAdapterPosition].name
        holder.removeImage.setOnClickListener {
            // The position is read when the icon is tapped, not when the row was bound, so the
            // listener receives whichever item sits at that position at tap time.
            listener.onApproverRemoved(approversList[holder.absoluteAdapterPosition])
        }

        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)


    }

    fun updateItems(list: ArrayList<ApproverUserModel>) {
        // Only swaps the list reference, and getItemCount and later binds read the new list.
        this.approversList = list
    }

    interface ApproverRemovedListener {
        fun onApproverRemoved(user: ApproverUserModel)
    }

}
