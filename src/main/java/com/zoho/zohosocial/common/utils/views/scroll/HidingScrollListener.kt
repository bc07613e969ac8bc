package com.zoho.zohosocial.common.utils.views.scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onHide once the list has scrolled down more than threshold pixels in a row, and onShow
 * once it has scrolled up as far (or reached the top).
 */
abstract class HidingScrollListener(private val threshold: Int) : RecyclerView.OnScrollListener() {

    private var scrolledDistance = 0
    private var controlsVisible = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!recyclerView.canScrollVertically(-1)) {
            if (!controlsVisible) {
                onShow()
                controlsVisible = true
            }
            scrolledDistance = 0
            return
        }
        if (scrolledDistance > threshold && controlsVisible) {
            onHide()
            controlsVisible = false
            scrolledDistance = 0
        } else if (scrolledDistance < -threshold && !controlsVisible) {
            onShow()
            controlsVisible = true
            scrolledDistance = 0
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy
        }
    }

    /**
     * Starts counting afresh with the controls shown, e.g. after the list was reloaded.
     */
    fun resetScrollDistance() {
        scrolledDistance = 0
        controlsVisible = true
    }

    abstract fun onHide()

    abstract fun onShow()
}
