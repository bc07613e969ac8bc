/*
 * Holds the views of a RecyclerView header row: the network icon, the title text and the enclosing
 * frame. Each is looked up once at construction, so binding code can set them without repeated
 * lookups.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R

class VHMonitorHeader(view: View) : RecyclerView.ViewHolder(view){

    val networkIcon                         : ImageView     = view.findViewById(R.id.networkIcon)
    val monitorTitle                        : TextView      = view.findViewById(R.id.monitorTitle)
    val monitorHeaderFrame                  : LinearLayout  = view.findViewById(R.id.monitorHeaderFrame)
}
