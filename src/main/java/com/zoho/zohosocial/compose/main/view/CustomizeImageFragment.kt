/*
 * Shows the compose screen's media as a two-column grid in a bottom sheet where items can be
 * dragged to reorder them. The list comes from the hosting ComposeActivity when the view is
 * created. The ItemTouchHelper callback's onMove rearranges it in place, and the list goes back to
 * the activity through updateImagesRecyclerView when the sheet is dismissed. The callback also
 * keeps a touch state so that a pending long touch can be told apart from a drag or swipe once
 * movement passes a one-dp slop. The host activity must be a ComposeActivity, and updateItem works
 * only after the view has been created.
 */
package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.adapters.ComposeImagesAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.FragmentCustomizeImageBinding

import java.util.ArrayList

class CustomizeImageFragment: BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var mBinding: FragmentCustomizeImageBinding
    lateinit var ctx: Context
    /**
     * Items shown in the grid; onViewCreated replaces this with the activity's list, and drags
     * rearrange it.
     */
    var mediaList = ArrayList<ComposeMediaViewModel>()
    lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentCustomizeImageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is assigned before the adapter is built, so the adapter and the drag callback are
        // given the same list object.
        mediaList = (activity as ComposeActivity).composeMediaList
        mBinding.imagesRecyclerView.layoutManager = GridLayoutManager(ctx, 2)
        // With item animations turned off, moves and notifyItemChanged redraw cells straight away
        // without the default animation.
        mBinding.imagesRecyclerView.itemAnimator = null
        mBinding.imagesRecyclerView.adapter =
            ComposeImagesAdapter(mediaList, activity as ComposeActivity)
        val callback: ItemTouchHelper.Callback =
            object : ItemTouchHelper.Callback() {

                // This is one dp in pixels for this screen's density; for example, a density of 3
                // gives 3 px.
                val touchSlop = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    resources.displayMetrics

                    )

                // Starts as IDLE. The long-touch logic below acts only while this is
                // LONG_TOUCH_OR_SOMETHING_ELSE, and the first movement past the slop or the first
                // onMove ends that state.
                var touchState = ItemActionState.IDLE

                /**
                 * Adapter position of the item whose long touch is still pending;
                 * set to null once the touch is handled or turns into a drag or swipe.
                 */
                var lastViewHolderPosHandled:Int? = null

                /**
                 * Main-thread handler from which [longTouchRunnable] is cancelled.
                 */
                val handler = Handler(Looper.getMainLooper())

                /**
                 * Marks the long touch as handled and cancels the pending [longTouchRunnable].
                 *
                 * @param pos adapter position of the item the long touch started on
                 */
                private fun onItemLongTouch(pos:Int){
                    touchState = ItemActionState.HANDLED_LONG_TOUCH
                    lastViewHolderPosHandled = null
                    handler.removeCallbacks(longTouchRunnable)
                }

                /**
                 * Fires [onItemLongTouch] for the pending position while the touch
                 * has not yet been decided to be a drag or swipe.
                 */
                val longTouchRunnable = Runnable {
                    // The state is checked again when the runnable runs, because a drag or swipe
                    // may have been decided after it was posted.
                    if ((lastViewHolderPosHandled != null)
                        && (touchState == ItemActionState.LONG_TOUCH_OR_SOMETHING_ELSE)
                    ) {
                        onItemLongTouch(lastViewHolderPosHandled!!)
                    }
                }

                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // All four directions are allowed because items sit in a grid and can move
                    // sideways as well as up and down.
                    val dragFlags =
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    // Zero swipe flags turn swiping off, so onSwiped is not expected to run in
                    // normal use.
                    val swipeFlags = 0
                    return makeMovementFlags(dragFlags, swipeFlags)
                }

                override fun onChildDrawOver(
                    c: Canvas, recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    super.onChildDrawOver(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                    // Movement beyond the touch slop means the touch is a drag or swipe, not a long touch
                    if (touchState == ItemActionState.LONG_TOUCH_OR_SOMETHING_ELSE) {
                        if (dX >= touchSlop || dY >= touchSlop) {
                            // Clearing the position and removing the runnable before the state
                            // changes keeps the long touch from firing once movement is seen.
                            lastViewHolderPosHandled = null
                            handler.removeCallbacks(longTouchRunnable)
                            // actionState tells which gesture ItemTouchHelper is running; anything
                            // other than a drag is recorded as SWIPE.
                            touchState = if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                                ItemActionState.DRAG
                            } else {
                                ItemActionState.SWIPE
                            }
                            MLog.d("AppLog","decided it's not a long touch, but $touchState instead")
                        }
                    }
                }


                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // A move can arrive before onChildDrawOver has seen enough offset, so the
                    // long-touch state is ended here as well.
                    if (touchState == ItemActionState.LONG_TOUCH_OR_SOMETHING_ELSE) {
                        lastViewHolderPosHandled = null
                        handler.removeCallbacks(longTouchRunnable)
                        touchState = ItemActionState.DRAG
                    }
                    val fromItemPosition = viewHolder.absoluteAdapterPosition
                    val toItemPosition = target.absoluteAdapterPosition
                    // The item is removed, then inserted at the target index; for example, moving
                    // from 0 to 2 in [A,B,C,D] gives [B,C,D] after removal, then [B,C,A,D].
                    mediaList.add(toItemPosition, mediaList.removeAt(fromItemPosition))
                    // Notifying after the list change keeps adapter positions in step with the
                    // list. Returning true tells ItemTouchHelper the move happened, so the drag
                    // continues from the new slot.
                    recyclerView.adapter!!.notifyItemMoved(fromItemPosition, toItemPosition)
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    MLog.e("rearrange", "onswipe called")
                }
            }
        itemTouchHelper = ItemTouchHelper(callback)
        // Attaching starts drag handling on the grid; until this call the callback receives no
        // touches.
        itemTouchHelper.attachToRecyclerView(mBinding.imagesRecyclerView)
        mBinding.close.setOnClickListener {
            dismiss()
        }
        mBinding.title.typeface = FontsHelper.get(activity as ComposeActivity,FontsConstants.SEMIBOLD)
    }

    override fun onDismiss(dialog: DialogInterface) {
            (activity as ComposeActivity).updateImagesRecyclerView(mediaList)
        super.onDismiss(dialog)
    }

    fun updateItem(media: ComposeMediaViewModel, position: Int) {
            // position must be inside mediaList's range or the assignment throws. Call this only
            // after onViewCreated, since it uses the binding and the adapter.
            mediaList[position] = media
            mBinding.imagesRecyclerView.adapter!!.notifyItemChanged(position)
    }

    /**
     * Tells whether the current drag or swipe state came from a long touch.
     *
     * Note that [DRAG] and [SWIPE] are set even if a long touch happened first.
     */
    enum class ItemActionState {
        IDLE,
        LONG_TOUCH_OR_SOMETHING_ELSE,
        DRAG,
        SWIPE,
        HANDLED_LONG_TOUCH
    }

}
