package com.zoho.zohosocial.compose.imageeditor

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import com.zoho.zohosocial.R

import kotlin.math.abs
import kotlin.math.hypot

/**
 * Moves, scales and turns a text or sticker view added to the editor. Touching a view selects it
 * (it becomes the activity's viewToBeAdded, which the gesture callbacks act on). One finger drags
 * it, shown live through onMove; two fingers pinch and turn it, shown live through onScaleProgress.
 * Lifting the last finger after a gesture reports the view's final placement to onGestureComplete,
 * which records it for undo. A touch that never moves past the touch slop is a tap:
 * onTextClicked for a text view, onStickerClicked for a sticker.
 */
internal class TouchListener(
    private val activity: ImageEditorActivity,
    private val parentView: ViewGroup
) : View.OnTouchListener {

    private var downRawX = 0f
    private var downRawY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var startScale = 1f
    private var startRotation = 0f
    private var startSpan = 0f
    private var startVector: Coordinates? = null
    private var moved = false
    private var restartDrag = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the editor canvas from taking the rest of this gesture.
                parentView.requestDisallowInterceptTouchEvent(true)
                activity.viewToBeAdded = view
                activity.imageEditor.resetSelection(view)
                startDrag(view, event)
                startVector = null
                restartDrag = false
                moved = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                startSpan = span(view, event)
                startVector = vector(view, event)
                startScale = view.scaleX
                startRotation = view.rotation
                moved = true
            }
            MotionEvent.ACTION_MOVE -> {
                val from = startVector
                if (event.pointerCount >= 2 && from != null) {
                    val scale = if (startSpan > 0f) startScale * span(view, event) / startSpan else startScale
                    // getAngle normalises its arguments in place, so it gets a copy of the start.
                    val angle = startRotation + Coordinates.getAngle(
                        Coordinates().apply { set(from.x, from.y) }, vector(view, event)
                    )
                    activity.onScaleProgress(scale, angle)
                } else if (from == null) {
                    if (restartDrag) {
                        restartDrag = false
                        startDrag(view, event)
                    }
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                    if (moved || abs(dx) > slop || abs(dy) > slop) {
                        moved = true
                        activity.onMove(startTranslationX + dx, startTranslationY + dy)
                    }
                }
            }
            // With one finger left, the drag starts again from that finger's next move.
            MotionEvent.ACTION_POINTER_UP -> if (event.pointerCount == 2) {
                startVector = null
                restartDrag = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startVector = null
                if (moved) {
                    activity.onGestureComplete(view.translationX, view.translationY, view.scaleX, view.scaleY, view.rotation)
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    if (view.findViewById<View>(R.id.txtVw) != null) activity.onTextClicked() else activity.onStickerClicked()
                }
            }
        }
        return true
    }

    private fun startDrag(view: View, event: MotionEvent) {
        downRawX = event.rawX
        downRawY = event.rawY
        startTranslationX = view.translationX
        startTranslationY = view.translationY
    }

    /** The first two fingers, in the parent's coordinates (the view's own turn and scale undone). */
    private fun points(view: View, event: MotionEvent): FloatArray {
        val points = floatArrayOf(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
        view.matrix.mapPoints(points)
        return points
    }

    private fun span(view: View, event: MotionEvent): Float {
        val p = points(view, event)
        return hypot(p[2] - p[0], p[3] - p[1])
    }

    private fun vector(view: View, event: MotionEvent): Coordinates {
        val p = points(view, event)
        return Coordinates().apply { set(p[2] - p[0], p[3] - p[1]) }
    }
}
