/*
 * Shows one day's queue slots, either as a list or as an illustration panel for empty and error
 * states. onCreateView inflates the binding, and onViewCreated installs an empty
 * QueueSlotsAdapter. Every other method casts the adapter back, so they belong after the view
 * exists. setSlotsData switches between the list and the illustration. setEditMode and
 * resetSelections change flags on the adapter's slot models and refresh every row with an
 * "editMode" payload.
 */
package com.zoho.zohosocial.settings.queue.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentQueueSlotsBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.settings.model.SlotModel

class QueueSlotsFragment: Fragment() {

    lateinit var ctx: Context
    internal lateinit var mBinding: FragmentQueueSlotsBinding
    /**
     * -1 means no "DAY" argument was supplied; onViewCreated also falls back to -1 when arguments
     * are null.
     */
    var DAY = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentQueueSlotsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DAY = arguments?.getInt("DAY", -1) ?: -1

        mBinding.slotsRecyclerview.layoutManager = LinearLayoutManager(ctx)
        // With no item animator, rows refreshed by the payload updates below redraw without change
        // animations.
        mBinding.slotsRecyclerview.itemAnimator = null
        mBinding.slotsRecyclerview.adapter = QueueSlotsAdapter(arrayListOf())

        mBinding.illusTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.illusContent.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    fun setSlotsData(slotList: ArrayList<SlotModel>) {
        RunOnUiThread(ctx).safely {
            // An empty list shows the empty-queue illustration without calling updateItems, so the
            // hidden adapter keeps its previous items and getSlots still returns them.
            if(slotList.isEmpty()) {
                setIllustration(Illustrations(ctx).EMPTY_QUEUE_SLOTS)
            } else {
                mBinding.illustrationFrame.visibility = GONE
                mBinding.slotsRecyclerview.visibility = VISIBLE
                (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).updateItems(slotList)
            }
        }
    }

    /**
     * Maps a network error code to its illustration; any other code gets the empty-queue
     * illustration.
     */
    fun setErrorData(type: Int) {
        when(type) {
            NetworkConstants.GENERAL_ERROR -> setIllustration(Illustrations(ctx).GENERAL_ERROR)
            NetworkConstants.NO_INTERNET -> setIllustration(Illustrations(ctx).NO_INTERNET)
            else -> setIllustration(Illustrations(ctx).EMPTY_QUEUE_SLOTS)
        }
    }

    /**
     * Runs on the calling thread; setSlotsData wraps its call in RunOnUiThread.
     */
    fun setIllustration(illustration: IllustrationModel) {
        mBinding.illustrationFrame.visibility = VISIBLE
        mBinding.slotsRecyclerview.visibility = GONE

        mBinding.illusTitle.text = illustration.title
        mBinding.illusContent.text = illustration.content
        mBinding.illus.setImageResource(illustration.src)
    }

    /**
     * Flags are changed on the models in place, then one range notification covers every row. For
     * example, 5 slots give notifyItemRangeChanged(0, 5, "editMode").
     */
    fun setEditMode(isInEditMode: Boolean) {
        RunOnUiThread(activity).safely {
            for(model in (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).slotList)
                model.isInEditMode = isInEditMode
            (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).notifyItemRangeChanged(0, (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).slotList.size, "editMode")
        }
    }

    /**
     * Returns the adapter's slotList object itself, so edits to it change the adapter's models. If
     * the binding is uninitialised or the cast fails, it returns a new empty list.
     */
    fun getSlots(): ArrayList<SlotModel> {
        try {
            return (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).slotList
        } catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * Clears isSelected only, leaving isInEditMode as it was, and reuses the "editMode" payload
     * for the refresh.
     */
    fun resetSelections() {
        RunOnUiThread(activity).safely {
            for(model in (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).slotList)
                model.isSelected = false
            (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).notifyItemRangeChanged(0, (mBinding.slotsRecyclerview.adapter as QueueSlotsAdapter).slotList.size, "editMode")
        }
    }
}
