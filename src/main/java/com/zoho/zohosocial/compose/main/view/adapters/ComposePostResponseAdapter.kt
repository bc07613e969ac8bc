/*
 * Shows each PostResponse as one row whose label joins the response's network and text, set in the
 * semibold font. RecyclerView calls onCreateViewHolder to inflate a row and capture the parent
 * context, then onBindViewHolder to fill that row from postResponseList by the holder's position.
 */
package com.zoho.zohosocial.compose.main.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.databinding.ComposePostResponseItemBinding

import java.util.ArrayList

class ComposePostResponseAdapter(
    var postResponseList: ArrayList<PostResponse> = ArrayList()
) : RecyclerView.Adapter<ComposePostResponseAdapter.MyViewHolder>() {
    /**
     * Assigned from the parent on every onCreateViewHolder call, so binding can read it only after
     * at least one row has been created.
     */
    lateinit var ctx: Context
    private var mBinding: ComposePostResponseItemBinding? = null


    class MyViewHolder(
        binding: ComposePostResponseItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val postStatus = binding.postStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComposePostResponseAdapter.MyViewHolder {
        ctx = parent.context
        mBinding = ComposePostResponseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(
            mBinding!!
        )
    }

    override fun getItemCount(): Int {
        return postResponseList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A response with network A and text B shows as "A: B".
        holder.postStatus.text = "${postResponseList[holder.absoluteAdapterPosition].network}: ${postResponseList[holder.absoluteAdapterPosition].text}"
        holder.postStatus.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }

}
