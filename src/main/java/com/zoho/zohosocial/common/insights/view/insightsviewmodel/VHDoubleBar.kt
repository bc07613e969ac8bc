/*
 * Holds the views of a row with a header and two progress bars, each with its own icon and
 * percentage text. Every lookup runs once when the holder is created, and a missing id fails there
 * because each property is non-null.
 */
package com.zoho.zohosocial.common.insights.view.insightsviewmodel

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R

class VHDoubleBar(view: View) : RecyclerView.ViewHolder(view) {
    val headerText : TextView = view.findViewById(R.id.headerText)
    val iv1: ImageView = view.findViewById(R.id.iv1)
    val iv2: ImageView = view.findViewById(R.id.iv2)
    val progressBar1 : ProgressBar = view.findViewById(R.id.progressBar1)
    val progressBar2 : ProgressBar = view.findViewById(R.id.progressBar2)
    val progressPercent1 : TextView = view.findViewById(R.id.progressPercent1)
    val progressPercent2 : TextView = view.findViewById(R.id.progressPercent2)
    /**
     * The data and error content sit in separate frames, which lets binding code switch between
     * the bars and errorPlaceHolderText.
     */
    val dataFrame : FrameLayout = view.findViewById(R.id.dataFrame)
    val errorFrame : FrameLayout = view.findViewById(R.id.errorFrame)
    val errorPlaceHolderText : TextView = view.findViewById(R.id.errorPlaceHolderText)

}
