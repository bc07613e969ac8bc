package com.zoho.zohosocial.common.utils.views.viewpager

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of a ViewPager, the current page's dot highlighted. Register dataSetObserver
 * on the pager's adapter to keep the count in step with it.
 */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null
    private val dotSize = (6 * resources.displayMetrics.density).toInt()
    private val dotMargin = (3 * resources.displayMetrics.density).toInt()
    private var selectedDrawableRes = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            updateSelection(position)
        }
    }

    // The getter has another JVM name so that getDataSetObserver() can stand beside it for the
    // files that call it in that form.
    @get:JvmName("dataSetObserverValue")
    val dataSetObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            createDots()
        }
    }

    fun getDataSetObserver(): DataSetObserver = dataSetObserver

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setViewPager(pager: ViewPager) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager.addOnPageChangeListener(pageListener)
        createDots()
    }

    /**
     * The drawable of the selected dot from now on (a filled circle until then).
     */
    fun setSelectedDrawable(@DrawableRes drawableRes: Int) {
        selectedDrawableRes = drawableRes
        updateSelection(viewPager?.currentItem ?: 0)
    }

    private fun createDots() {
        removeAllViews()
        val count = viewPager?.adapter?.count ?: 0
        for (i in 0 until count) {
            val dot = View(context)
            val params = LayoutParams(dotSize, dotSize)
            params.setMargins(dotMargin, 0, dotMargin, 0)
            addView(dot, params)
        }
        updateSelection(viewPager?.currentItem ?: 0)
    }

    private fun updateSelection(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = if (i == position) selectedDot() else circle(Color.LTGRAY)
        }
    }

    private fun selectedDot(): Drawable? =
        if (selectedDrawableRes != 0) ContextCompat.getDrawable(context, selectedDrawableRes) else circle(Color.DKGRAY)

    private fun circle(color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}
