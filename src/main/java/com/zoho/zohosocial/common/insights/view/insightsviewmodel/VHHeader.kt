/*
 * Holds a row whose only view is a nested RecyclerView, looked up once at construction.
 */
package com.zoho.zohosocial.common.insights.view.insightsviewmodel

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R

class VHHeader(view: View) : RecyclerView.ViewHolder(view) {
    val headerRecyclerView : RecyclerView = view.findViewById(R.id.headerRecyclerView)
}
