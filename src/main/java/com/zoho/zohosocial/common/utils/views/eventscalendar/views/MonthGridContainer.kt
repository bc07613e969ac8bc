/*
 * Wraps one DatesGridLayout as its child and sizes itself from it. The width comes straight from
 * the parent's width spec, and the height is whatever the grid measures. In portrait orientation
 * the height limit becomes an upper bound before the grid is measured.
 */
package com.zoho.zohosocial.common.utils.views.eventscalendar.views

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

class MonthGridContainer : ViewGroup {
     private lateinit var mContext : Context
     private lateinit var mDatesGridLayout : DatesGridLayout
    constructor(context: Context) : super(context)
    constructor(context: Context, datesGridLayout: DatesGridLayout) : super(context)
    {
        mContext = context
        mDatesGridLayout =  datesGridLayout
        addView(datesGridLayout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if(mContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
        {
            // Keeps the offered size only as a ceiling, so the grid may come out shorter; for
            // example, EXACTLY 800 becomes AT_MOST 800.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
        }
        mDatesGridLayout.measure(widthMeasureSpec, heightMeasureSpec)
        val height = mDatesGridLayout.getMeasuredHeight()
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height)
    }
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The grid spans the given left and right edges, with its top pinned at 0.
        mDatesGridLayout.layout(l, 0, r, b);
    }
}
