/*
 * Holds a row with a header and one progress bar between left and right text, plus separate data
 * and error frames with placeholder text. All views are found once at construction, so binding
 * code only has to set values on them.
 */
package com.zoho.zohosocial.common.insights.view.insightsviewmodel

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R

class VHSingleBar(view: View) :RecyclerView.ViewHolder(view) {
    val headerText : TextView = view.findViewById(R.id.headerText)
    val rightText : TextView = view.findViewById(R.id.rightText)
    val progressBar : ProgressBar = view.findViewById(R.id.progressBar)
    val leftText : TextView = view.findViewById(R.id.leftText)
    val dataFrame: FrameLayout = view.findViewById(R.id.dataFrame)
    val errorFrame : FrameLayout = view.findViewById(R.id.errorFrame)
    val errorPlaceHolderText: TextView = view.findViewById(R.id.errorPlaceHolderText)
}
