/*
 * Binds each PostResponse to a PostResponseItemBinding row, labelled with its network and text in
 * the semibold font. The parent context is stored when a row is inflated and used later by
 * onBindViewHolder for the typeface, while the row count follows postResponseList.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.databinding.PostResponseItemBinding

import java.util.ArrayList

class PostResponseAdapter(
    var postResponseList: ArrayList<PostResponse> = ArrayList()
) : RecyclerView.Adapter<PostResponseAdapter.MyViewHolder>() {
    lateinit var ctx: Context
    /**
     * Holds only the binding from the latest onCreateViewHolder call, while each holder keeps its
     * own view reference.
     */
    private var mBinding: PostResponseItemBinding? = null


    class MyViewHolder(
        binding: PostResponseItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val postStatus = binding.postStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostResponseAdapter.MyViewHolder {
        ctx = parent.context
        mBinding = PostResponseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(
            mBinding!!
        )
    }

    override fun getItemCount(): Int {
        return postResponseList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reads the holder's adapterPosition at bind time rather than the position argument.
        holder.postStatus.text = "${postResponseList[holder.adapterPosition].network}: ${postResponseList[holder.adapterPosition].text}"
        holder.postStatus.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }

}
