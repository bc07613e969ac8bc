/*
 * Shows GMB buttons as RecyclerView rows. Each row has a label chosen from its GMBButtonTypes
 * value and a marker image that shows only while the item's isSelected is true. Tapping a row
 * makes the tapped type the only selected one in buttonsList, redraws every row, and then hands
 * the whole list to updateButtons. The list is changed in place rather than copied.
 */
package com.zoho.zohosocial.compose.dialogs.gmbbutton

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.GMBButtonTypes
import com.zoho.zohosocial.compose.data.GMBButtons
import com.zoho.zohosocial.databinding.GmbButtonItemBinding

class GMBButtonsAdapter(
    var buttonsList: ArrayList<GMBButtons>,
    var updateButtons: (ArrayList<GMBButtons>) -> Unit
) : RecyclerView.Adapter<GMBButtonsAdapter.MyViewHolder>() {


    /**
     * Reassigned on every onCreateViewHolder call, so it only refers to the binding of the most
     * recently created row. Each holder keeps its own view references.
     */
    private lateinit var mAdapterBinding: GmbButtonItemBinding
    /**
     * Set from the parent in onCreateViewHolder, which runs before any onBindViewHolder, so the
     * font lookup at bind time finds it initialized.
     */
    lateinit var ctx: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mAdapterBinding = GmbButtonItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return MyViewHolder(mAdapterBinding)
    }

    override fun getItemCount(): Int {

        return buttonsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val gmbButton = buttonsList[holder.adapterPosition]
        // A type other than these five leaves the label text as it already was.
        if(gmbButton.type == GMBButtonTypes.LEARN_MORE)
            holder.buttonType.text = "Learn More"
        else if(gmbButton.type == GMBButtonTypes.SIGN_UP)
            holder.buttonType.text = "Sign Up"
        else if(gmbButton.type == GMBButtonTypes.ORDER_ONLINE)
            holder.buttonType.text = "Order Online"
        else if(gmbButton.type == GMBButtonTypes.BOOK)
            holder.buttonType.text = "Book"
        else if(gmbButton.type == GMBButtonTypes.BUY)
            holder.buttonType.text = "Buy"

        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when the selection changes.
        holder.selectediv.visibility =
            if (gmbButton.isSelected) View.VISIBLE else View.INVISIBLE

        holder.buttonFrame.setOnClickListener {
            // Resolve the clicked item at click time, since the holder may have moved since binding
            if(!buttonsList[holder.adapterPosition].isSelected){
                // Every item whose type equals the tapped item's type becomes selected, and all
                // others are cleared. For example, tapping Buy in [Book*, Buy] gives [Book, Buy*].
                buttonsList.forEach{ it.isSelected = it.type == buttonsList[holder.adapterPosition].type }
                // Rebinds all rows, because both the newly selected row and the previously
                // selected row need their marker updated.
                notifyDataSetChanged()
            }
            updateButtons.invoke(buttonsList)
        }

        holder.buttonType.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

    class MyViewHolder(view: GmbButtonItemBinding) : RecyclerView.ViewHolder(view.root) {

        val buttonType: TextView = view.buttonType
        val selectediv: ImageView = view.selectediv
        val buttonFrame: FrameLayout = view.buttonFrame
    }
}
