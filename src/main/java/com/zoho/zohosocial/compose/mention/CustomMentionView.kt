/*
 * Builds a standalone mention chip by inflating its layout with no parent, so the caller must
 * attach the returned root itself. All content is applied once in the constructor, and each later
 * call to getView returns that same view.
 */
package com.zoho.zohosocial.compose.mention

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.CustomMentionChipBinding

class CustomMentionView(
    val context: Context,
    tagName: String,
    tagIcon: Int,
    val tagCountString: String
) {

    private var binding = CustomMentionChipBinding.inflate(LayoutInflater.from(context), null, false)


    init {
        binding.ivNetworkIcon.setImageResource(tagIcon)
        binding.tvMentionTagName.text = tagName
        // An empty count string collapses the count label, so the chip shows only the icon and the
        // tag name.
        binding.tvTagCount.visibility = if (tagCountString.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTagCount.text = tagCountString
        binding.tvMentionTagName.typeface = FontsHelper.get(context, FontsConstants.REGULAR)
        binding.tvTagCount.typeface = FontsHelper.get(context, FontsConstants.REGULAR)
    }

    fun getView(): ViewGroup {
        return binding.root
    }

}
