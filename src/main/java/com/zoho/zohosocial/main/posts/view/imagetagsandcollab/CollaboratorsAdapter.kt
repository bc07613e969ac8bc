/*
 * Lists collaborator usernames, each shown with a leading "@" and a semibold font. The context is
 * taken from the parent when a row is inflated and is later used during binding to load the font.
 */
package com.zoho.zohosocial.main.posts.view.imagetagsandcollab

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.CollabdetailviewBinding
import com.zoho.zohosocial.main.posts.model.Collaborator

class CollaboratorsAdapter(var collabs: ArrayList<Collaborator> = ArrayList()): RecyclerView.Adapter<CollaboratorsAdapter.MyViewHolder>() {

    lateinit var ctx : Context
    /**
     * Overwritten on each inflate, so it only refers to the last row that was created.
     */
    private lateinit var mBinding: CollabdetailviewBinding

    class MyViewHolder(binding: CollabdetailviewBinding) : RecyclerView.ViewHolder(binding.root) {

        val userName = binding.txtUser

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = CollabdetailviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)

    }

    override fun getItemCount(): Int {
        return collabs.size
    }

    /**
     * The displayed text is built by concatenation rather than from a string resource, and this
     * annotation silences the lint warning about that.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The "@" is added only when it is missing, so "abc" shows as "@abc" and "@abc" is not
        // turned into "@@abc".
        var username = collabs[holder.absoluteAdapterPosition].username
        if(!username.startsWith("@")){
            username = "@$username"
        }
        holder.userName.text = username
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }
}
