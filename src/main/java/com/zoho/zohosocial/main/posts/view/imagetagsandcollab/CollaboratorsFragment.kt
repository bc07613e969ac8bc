/*
 * Shows a bottom sheet with two collaborator lists, accepted and awaiting, read from the fragment
 * arguments under the keys "ACCEPTED" and "AWAITING". onCreateView inflates the layout and stores
 * the context. onViewCreated then fills each list with its own CollaboratorStatusAdapter, hides
 * the section of any list that is empty, and sets the fonts of the title and section labels.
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
import com.zoho.zohosocial.common.utils.getCompatParcelableArrayList
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentCollaboratorsBinding
import com.zoho.zohosocial.main.posts.model.Collaborator

class CollaboratorsFragment : BottomSheetDialogFragment() {

    /**
     * Taken from the inflater in onCreateView. That runs before onViewCreated, which uses it for
     * the layout managers and fonts.
     */
    lateinit var ctx : Context
    private lateinit var mBinding: FragmentCollaboratorsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentCollaboratorsBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null arguments bundle or a null read falls back to an empty list, so that section is
        // hidden below.
        val acceptedCollabs = arguments?.getCompatParcelableArrayList<Collaborator>("ACCEPTED", Collaborator::class.java)
            ?: ArrayList()
        val awaitingCollabs = arguments?.getCompatParcelableArrayList<Collaborator>("AWAITING", Collaborator::class.java)
            ?: ArrayList()

        // Each frame is set to VISIBLE or GONE explicitly. For example, one accepted and zero
        // awaiting collaborators leaves only the accepted frame on screen.
        if (acceptedCollabs.isNotEmpty()){
            mBinding.acceptedCollabFrame.visibility = View.VISIBLE
            mBinding.recyclerVwAcceptedCollab.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            // Clearing the item animator turns off RecyclerView's default add, remove and change
            // animations for this list.
            mBinding.recyclerVwAcceptedCollab.itemAnimator = null
            mBinding.recyclerVwAcceptedCollab.adapter = CollaboratorStatusAdapter(acceptedCollabs)
        }else{
            mBinding.acceptedCollabFrame.visibility = View.GONE
        }

        if (awaitingCollabs.isNotEmpty()){
            mBinding.awaitingCollabFrame.visibility = View.VISIBLE
            mBinding.recyclerVwAwaitingCollab.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            mBinding.recyclerVwAwaitingCollab.itemAnimator = null
            mBinding.recyclerVwAwaitingCollab.adapter = CollaboratorStatusAdapter(awaitingCollabs)
        }else{
            mBinding.awaitingCollabFrame.visibility = View.GONE
        }

        // The fonts are applied whether or not either section is visible.
        mBinding.tvTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.txtAccepted.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtAwaiting.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }
}
