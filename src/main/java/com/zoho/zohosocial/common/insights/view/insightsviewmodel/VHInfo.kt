/*
 * Holds an info row's illustration image, title and content text, each looked up once at
 * construction; the layout must supply all three ids.
 */
package com.zoho.zohosocial.common.insights.view.insightsviewmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R

class VHInfo(view: View):RecyclerView.ViewHolder(view) {
    val illustration: ImageView = view.findViewById(R.id.illustration)
    val title : TextView = view.findViewById(R.id.title)
    val content : TextView = view.findViewById(R.id.content)
}
