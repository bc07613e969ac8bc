/*
 * Gates each touch and nested-scroll entry point of BottomSheetBehavior on isLocked, so the base
 * behaviour runs only while unlocked.
 */
package com.zoho.zohosocial.common.utils.views.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behaviour that the user cannot drag or fling while isLocked is set; the code can
 * still change its state. Declared on a sheet with app:layout_behavior.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * Read on each event, so a change applies from the next event on.
     */
    var isLocked = false

    constructor() : super()
    /**
     * This two-argument constructor is the one CoordinatorLayout calls when the behaviour is named
     * in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * When locked, super is not called at all, so the base behaviour never sees the event.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !isLocked && super.onInterceptTouchEvent(parent, child, event)

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        !isLocked && super.onTouchEvent(parent, child, event)

    /**
     * Refusing the nested scroll keeps a scrolling child inside the sheet from dragging it.
     * Returning false from onNestedPreFling leaves the fling to the child.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean = !isLocked && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float
    ): Boolean = !isLocked && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
}
