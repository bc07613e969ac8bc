/*
 * Places overlay views centred on the editor's ViewGroup, replays undo and redo from the shared
 * action handler, and shows or hides the selection border and handles on those views. Undo moves
 * the newest entry of the handler's action list onto its redo stack, then restores state from the
 * handler's recent action. Redo takes the top of the redo stack, applies it, and appends it back
 * to the action list so it can be undone again. Both paths cast the context to ImageEditorActivity
 * to reload the image and refresh the undo/redo buttons.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog

/**
 * The context must be an ImageEditorActivity, because undo and redo cast it. The handler is
 * dereferenced with !!, so undo, redo and the lookup helpers throw if it was left null.
 */
internal class ImageEditorImpl(
    private var ctx: Context,
    private var imageEditorView: ViewGroup,
    private var imageEditorActionHandler: ImageEditorActionHandler? = null
) : ImageEditor {

    override fun addView(view: View) {
        // Wrap-content size with the view centred in the parent.
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        // Called before the view becomes a child, so clearSelection strips the highlight from
        // existing children only and the new view ends up as the only selected one.
        resetSelection(view)
        imageEditorView.addView(view, params)

    }

    override fun removeAddedView(view: View) {
        imageEditorView.removeView(view)
    }

    /**
     * Needs more than one recorded action, so undo never removes the first entry of the action
     * list.
     */
    override fun undoAction() {

        val textStyleBuilder = TextStyleBuilder(ctx!!)
        val gestureInfo = GestureInfo()

        imageEditorActionHandler!!.let {actionHandler->
            if (actionHandler.getActionsCount() > 1) {
                // With three actions, index 2 is removed and pushed to redo; info is read only
                // after that removal.
                val undoActionIndex = actionHandler.getActionsCount() - 1
                val undoAction = actionHandler.getAction(undoActionIndex)
                // to remove the last stored event present in the previous undo list

                actionHandler.removeAddedAction(undoActionIndex)
                actionHandler.pushRedoAction(undoAction)

                val info = actionHandler.getRecentAction()
                // The branch is chosen by the undone action's type, but the restored bitmap or
                // colour comes from info, the handler's recent action after the removal.
                if (undoAction!!.updateType == EditInfo.IMAGE_UPDATE) {
                    val bitmap = info.modifiedImg
                    (ctx as ImageEditorActivity).selectedBitmapForCropping = bitmap
                    (ctx as ImageEditorActivity).reloadImage()
                } else if (undoAction.updateType == EditInfo.BACKGROUND_UPDATE) {
                    // Throws if the recent action has no background colour.
                    val color = info.background!!
                    imageEditorView.setBackgroundColor(color)
                } else {
                    // If no remaining action refers to this view, the undone action added it, so
                    // it is removed. Otherwise it is re-attached if needed and gets its newest
                    // recorded style and gesture state.
                    val addedView = undoAction.addedView!!
                    if (!checkIfViewAlreadyExists(addedView)) {
                        imageEditorView.removeView(addedView)
                    } else {
                        if (!checkIfViewExistsInViewGroup(addedView)) {
                            imageEditorView.addView(addedView)
                        }

                        getViewStyleAttributes(addedView)?.let {viewInfo->
                            if (viewInfo != null && viewInfo.isNotEmpty()) {
                                MLog.e("actiondetail", "" + viewInfo.toString())
                                textStyleBuilder.setSelectedViewStyle(viewInfo)

                                // The text comes from the newest action that has non-empty text
                                // for this view, not from info itself.
                                if (info.addedText != null) {
                                    val textView =
                                        addedView.findViewById<View>(R.id.txtVw) as TextView
                                    val addedText = getTextAssociatedWithView(addedView)
                                    textView.text = addedText
                                }

                                // Assumes the overlay layout contains a TextView with id txtVw;
                                // otherwise this cast throws.
                                val textView = addedView.findViewById<View>(R.id.txtVw) as TextView
                                textStyleBuilder.applyViewStyle(textView)
                            }

                        }


                        // Restores position and transform values from the newest action that has
                        // gesture data for the view.
                        getViewGestureAttributes(addedView)?.let {gestureProps->
                            if (gestureProps != null && gestureProps.isNotEmpty()) {
                                MLog.e("actiondetail", "" + gestureProps.toString())
                                gestureInfo.setViewProp(gestureProps)
                                gestureInfo.applyViewProperties(addedView)
                            }

                        }

                    }
                }
            }
        }


        (ctx as ImageEditorActivity).setUndoRedoEnabledState()

    }

    /**
     * Does nothing when the redo stack is empty. The entry at index count-1 is read before
     * popRedoAction, so the popped entry is the one applied.
     */
    override fun redoAction() {
        val textStyleBuilder = TextStyleBuilder(ctx!!)
        val gestureInfo = GestureInfo()

        imageEditorActionHandler!!.let {actionHandler->
            if (actionHandler.getRedoActionsCount() > 0) {

                val redoActionIndex = actionHandler.getRedoActionsCount() - 1;
                val redoAction = actionHandler.getRedoAction(redoActionIndex)
                // to remove the last stored event present in the redo list
                actionHandler.popRedoAction()

                // Unlike undo, the bitmap and colour are taken from the redo action itself.
                if (redoAction!!.updateType == EditInfo.IMAGE_UPDATE) {
                    val bitmap = redoAction.modifiedImg
                    (ctx as ImageEditorActivity).selectedBitmapForCropping = bitmap
                    (ctx as ImageEditorActivity).reloadImage()
                } else if (redoAction.updateType == EditInfo.BACKGROUND_UPDATE) {
                    val color = redoAction.background!!
                    imageEditorView.setBackgroundColor(color)
                } else {
                    val addedView = redoAction.addedView
                    // A view unknown to the action list is added. A delete action removes the
                    // view. Any other case re-attaches the view and reapplies the style and
                    // gesture maps stored on this redo entry.
                    if (!checkIfViewAlreadyExists(addedView!!)) {
                        imageEditorView.addView(addedView)
                    } else if (redoAction.isDeleteAction) {
                        imageEditorView.removeView(addedView)
                    } else {
                        if (!checkIfViewExistsInViewGroup(addedView)) {
                            imageEditorView.addView(addedView)
                        }

                        redoAction.viewInfo?.let {viewInfo->
                            if (viewInfo != null && viewInfo.isNotEmpty()) {
                                textStyleBuilder.setSelectedViewStyle(viewInfo)

                                if (redoAction.addedText != null) {
                                    val textView =
                                        addedView.findViewById<View>(R.id.txtVw) as TextView
                                    textView.text = redoAction.addedText
                                }

                                val textView = addedView.findViewById<View>(R.id.txtVw) as TextView

                                textStyleBuilder.applyViewStyle(textView)
                            }

                        }


                        redoAction.gestureInfo?.let {gestureProps->
                            if (gestureProps != null && gestureProps.isNotEmpty()) {
                                gestureInfo.setViewProp(gestureProps)
                                gestureInfo.applyViewProperties(addedView)

                            }

                        }


                    }
                }
                // Putting the entry back on the action list makes the next undo pick it again.
                actionHandler.addAddedAction(redoAction)
            }
        }
        (ctx as ImageEditorActivity).setUndoRedoEnabledState()
    }


    /**
     * Compares the view with each action's addedView. An empty list gives false.
     */
    private fun checkIfViewAlreadyExists(viewToBeAdded: View): Boolean {
        imageEditorActionHandler!!.let {actionHandler->
            if (actionHandler.actionList.size > 0) {
                for (info in actionHandler.actionList) {
                    if (info.addedView == viewToBeAdded) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Checks only direct children of the editor view, not nested descendants.
     */
    private fun checkIfViewExistsInViewGroup(view: View): Boolean {
        val childCount = imageEditorView.childCount
        for (i in 0 until childCount) {
            val v = imageEditorView.getChildAt(i)
            if (v == view) {
                return true
            }
        }
        return false
    }


    /**
     * Searches newest first for non-empty text recorded for the view. It throws
     * NullPointerException when no action has text for it, so callers must only ask for views
     * known to carry text.
     */
    private fun getTextAssociatedWithView(view: View): String {
        imageEditorActionHandler!!.let {actionHandler->
            if (actionHandler.actionList.size > 0) {

                for (info in actionHandler.actionList.reversed()) {
                    if (info.addedView == view) {
                        if (info.addedText != null && !info.addedText.isNullOrEmpty()) {

                            MLog.e("viewinfo", "" + info.addedText)
                            return info.addedText!!
                        }
                    }
                }
            }
        }

        // no text is associated with the view
        throw NullPointerException()
    }

    /**
     * Returns the newest non-empty style map recorded for the view, or null when the list is empty
     * or no entry matches.
     */
    override fun getViewStyleAttributes(view: View): HashMap<TextStyleBuilder.TextStyle, Any>? {
        imageEditorActionHandler!!.let {actionHandler->
            if (actionHandler.actionList.size > 0) {
                for (info in actionHandler.actionList.reversed()) {
                    if (info.addedView == view) {
                        if (info.viewInfo != null && info.viewInfo!!.isNotEmpty()) {
                            MLog.e("viewinfo", "" + info.viewInfo.toString())
                            return info.viewInfo
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Same newest-first search as the style lookup, but over the gesture maps.
     */
    override fun getViewGestureAttributes(view: View): Map<GestureInfo.Properties, Float>? {
        imageEditorActionHandler!!.let {actionHandler->
            if (actionHandler.actionList.size > 0) {
                for (info in actionHandler.actionList.reversed()) {
                    if (info.addedView == view) {
                        if (info.gestureInfo != null && info.gestureInfo!!.isNotEmpty()) {
                            MLog.e("viewinfo", "" + info.gestureInfo.toString())
                            return info.gestureInfo
                        }
                    }
                }
            }
        }
        return null
    }


    /**
     * For every direct child, removes the border background (resource 0) and hides the delete,
     * copy and both corner handles. The safe calls skip children that lack these ids.
     */
    override fun clearSelection() {
        val childCount = imageEditorView.childCount
        for (i in 0 until childCount) {
            val mainView = imageEditorView.getChildAt(i)
            mainView.findViewById<FrameLayout>(R.id.vwBorder)?.setBackgroundResource(0)

            mainView.findViewById<FrameLayout>(R.id.deleteView)?.visibility = View.GONE
            mainView.findViewById<FrameLayout>(R.id.copyView)?.visibility = View.GONE
            mainView.findViewById<FrameLayout>(R.id.cornerView1)?.visibility = View.GONE
            mainView.findViewById<FrameLayout>(R.id.cornerView2)?.visibility = View.GONE
        }
    }

    /**
     * Clears every child first, so at most one view shows the highlight box and handles
     * afterwards.
     */
    override fun resetSelection(view: View) {
        clearSelection()
        view.findViewById<FrameLayout>(R.id.vwBorder)
            ?.setBackgroundResource(R.drawable.text_highlighter_box)

        view.findViewById<FrameLayout>(R.id.deleteView)?.visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.copyView)?.visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.cornerView1)?.visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.cornerView2)?.visibility = View.VISIBLE
    }


}
