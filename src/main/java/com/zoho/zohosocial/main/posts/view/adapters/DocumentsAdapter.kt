/*
 * Lists documents as rows that show only each item's name, with the item count taken from the
 * fixed documents list and each holder inflated with the parent's context.
 */
package com.zoho.zohosocial.main.posts.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.databinding.ItemMessageViewDocumentBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia

class DocumentsAdapter(val documents: List<SocialMedia>) : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    lateinit var ctx: Context

    /**
     * Holds only the most recently inflated binding, because each onCreateViewHolder call replaces
     * it, so it does not refer to any particular row.
     */
    lateinit var mBinding: ItemMessageViewDocumentBinding

    class DocumentViewHolder(binding: ItemMessageViewDocumentBinding) : RecyclerView.ViewHolder(binding.root) {

        val cvFiles: CardView = binding.cvFiles
        val tvDocumentName: AppCompatTextView = binding.tvDocumentName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentsAdapter.DocumentViewHolder {
        ctx = parent.context

        mBinding = ItemMessageViewDocumentBinding.inflate(LayoutInflater.from(ctx), parent, false)

        return DocumentViewHolder(mBinding)

    }

    override fun getItemCount(): Int = documents.size

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // getOrNull together with the elvis operator turns an out-of-range position or a null name
        // into an empty label instead of throwing.
        holder.tvDocumentName.text = documents.getOrNull(position)?.name ?: ""
    }
}
