/*
 * Lists fonts for the image editor's text tool, each row showing the font name in the regular app
 * font and a preview line drawn in that font. A tap clears every flag, marks the tapped row,
 * rebinds the whole list so backgrounds follow the flags, and reports the font file name to
 * ImageEditorActivity. Exceptions thrown while binding are logged and swallowed, which can leave
 * that row partly bound.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ImageEditorTextFontListItemBinding

class FontsAdapter (val fontList : ArrayList<Fonts>) : RecyclerView.Adapter<FontsAdapter.ViewHolder>() {
    private lateinit var mBinding : ImageEditorTextFontListItemBinding
    lateinit var ctx : Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        ctx = parent.context
        mBinding =
            ImageEditorTextFontListItemBinding.inflate(LayoutInflater.from(ctx), parent, false)
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try{
            holder.fontType.text = fontList[position].fontName
            holder.previewText.typeface = FontsHelper.get(ctx, fontList[position].fileName)

            // The listener keeps the position from bind time; since each tap rebinds every row,
            // all listeners are refreshed after a selection.
            holder.fontFrame.setOnClickListener {
                if(!fontList[position].isSelected){
                    for(font in fontList) {
                        font.isSelected = false
                    }

                    fontList[position].isSelected = true
                }
                // Runs even when the tapped font was already selected, so the activity hears the
                // same file name again; the cast requires the RecyclerView's context to be
                // ImageEditorActivity itself.
                notifyItemRangeChanged(0, itemCount)
                (ctx as ImageEditorActivity).onFontSelected(fontList[position].fileName)
            }

            if(fontList[position].isSelected) {
                holder.fontFrame.background = ctx.resources.getDrawable(R.color.image_editor_selected_font_background)
            } else {
                holder.fontFrame.background = ctx.resources.getDrawable(R.color.image_editor_background)
            }

            holder.fontType.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        } catch (e:Exception){
            MLog.e("fontslisterror",e.toString())
        }
    }

    override fun getItemCount(): Int {
        return fontList.size
    }

    class ViewHolder(binding: ImageEditorTextFontListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val fontType: TextView = binding.fontType
        val previewText: TextView = binding.previewTxt
        val fontFrame: LinearLayout = binding.fontFrame
    }
}
