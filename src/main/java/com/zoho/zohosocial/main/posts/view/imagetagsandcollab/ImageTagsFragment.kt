/*
 * Bottom sheet that lists image tags. onCreateView inflates the layout and saves the context.
 * onViewCreated then reads the tag list from the arguments under the key "IMAGETAGS" and hands it
 * to a vertical RecyclerView through ImageTagsAdapter. The caller must put that parcelable list
 * into the arguments before the sheet is shown.
 */
package com.zoho.zohosocial.main.posts.view.imagetagsandcollab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.databinding.FragmentImageTagsBinding

import java.util.ArrayList

class ImageTagsFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentImageTagsBinding
    lateinit var ctx: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding= FragmentImageTagsBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageTags : ArrayList<MediaImageTag>? = arguments?.getParcelableArrayList("IMAGETAGS")

        // The !! throws NullPointerException when there are no arguments or no list under that
        // key.
        initTagsRecycler(imageTags!!)
    }

    private fun initTagsRecycler(imageTags : ArrayList<MediaImageTag>)
    {
        mBinding.recyclerVwImageTags.layoutManager =LinearLayoutManager(ctx, RecyclerView.VERTICAL,false)
        mBinding.recyclerVwImageTags.itemAnimator = null
        mBinding.recyclerVwImageTags.adapter = ImageTagsAdapter(imageTags)
    }
}
