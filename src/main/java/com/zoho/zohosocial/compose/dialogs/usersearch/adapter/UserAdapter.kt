/*
 * Shows user search results for one network at a time and lets the user pick one. The list lives
 * in an AsyncListDiffer and is replaced through update, which also sets the network used for icons
 * and for selection lookup. A pick is written into the shared currentSelectedUsersMap under the
 * current network, reported through CallBack, and its row is swapped to the top. The check mark is
 * drawn from that map by id, so a selection is still marked when a later list for the same network
 * contains that user.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.databinding.UserSearchUserItemBinding
import java.util.Collections

class UserAdapter(val callBack: CallBack, val currentSelectedUsersMap: HashMap<Int, UserSearchData>) :
    RecyclerView.Adapter<UserAdapter.ViewHolder>() {
    private lateinit var mBinding: UserSearchUserItemBinding
    private lateinit var mContext: Context
    private val mDiffer: AsyncListDiffer<UserSearchData> = AsyncListDiffer(this, UserDataDiffCallback())
    /**
     * Network code of the current list; it stays -1 until update is first called.
     */
    private var network = -1
    /**
     * Adapter row of the selected user, or -1 for none. After a pick it is kept at 0, because the
     * chosen user is moved to the first row.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        mContext = parent.context
        mBinding = UserSearchUserItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent, false
        )
        return ViewHolder(mBinding)
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val userData = mDiffer.currentList[position]

        holder.tvNetworkName.text = userData.name
        holder.tvNetworkUserName.text = userData.userName
        holder.networkIcon.setImageResource(ResourceManager.getConnectIconWithStroke(network))
        holder.userImage.setImageResource(ResourceManager.getConnectIconWithStroke(network))

        // Plain http picture links are rewritten to https. The image is cropped to a circle, with
        // a blank circle while loading and a default user icon on error.
        Glide.with(mContext)
            .load(userData.picUrl.replace("http://", "https://"))
            .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder)
                .error(R.drawable.ic_default_user))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.userImage)

        // Example: with nothing selected, tapping row 3 sets selectedPosition to 3, then flags,
        // stores and reports that user. Rows 3 and 0 are swapped in a copied list, which is
        // resubmitted, and selectedPosition ends as 0. Tapping the row that is already selected
        // does nothing.
        holder.rlRoot.setOnClickListener {
            MLog.v("Selection", "Selected $selectedPosition and Adapter ${holder.absoluteAdapterPosition}")
            if (selectedPosition != holder.absoluteAdapterPosition) {
                val prevSelectedPos = selectedPosition
                selectedPosition = holder.absoluteAdapterPosition
                // The copy holds the same UserSearchData objects as the differ's list, so setting
                // isSelected also changes the items on screen.
                val data = ArrayList<UserSearchData>(mDiffer.currentList)
                val currentUser = data[selectedPosition]
                currentUser.isSelected = true
                currentSelectedUsersMap[network] = currentUser
                callBack.onSelection(currentUser)
                if (prevSelectedPos != -1) {
                    data[prevSelectedPos].isSelected = false
                    notifyItemChanged(prevSelectedPos)
                }
                notifyItemChanged(selectedPosition)
                // update resets selectedPosition to -1, so it is set back to 0 after the call to
                // point at the user swapped to the top.
                Collections.swap(data, selectedPosition, 0)
                update(data, network)
                selectedPosition = 0
            }
        }

        val selectedUserSearchData = currentSelectedUsersMap[network]
        if (selectedUserSearchData != null) {
            // Matching is by id against the stored selection for this network. A match sets
            // selectedPosition to 0, since the click handler moves the chosen user to the top.
            holder.selectionIv.visibility = if (selectedUserSearchData.id == userData.id) View.VISIBLE else View.GONE
            if (selectedUserSearchData.id == userData.id)
                selectedPosition = 0
        } else {
            holder.selectionIv.visibility = View.GONE
        }

        holder.tvNetworkName.typeface = FontsHelper.get(mContext, FontsConstants.SEMIBOLD)
        holder.tvNetworkUserName.typeface = FontsHelper.get(mContext, FontsConstants.SEMIBOLD)

    }

    class ViewHolder(binding: UserSearchUserItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val rlRoot = binding.rlRoot
        val userImage = binding.userImage
        val selectionIv = binding.selectionIv
        val networkIcon = binding.networkIcon
        val tvNetworkName = binding.tvNetworkName
        val tvNetworkUserName = binding.tvNetworkUserName
    }

    /**
     * Clears the selection index and redraws row 0 so a stale check mark can refresh. The diff
     * runs in the background, so the new rows may appear after this call returns.
     */
    fun update(newUserData: ArrayList<UserSearchData>, network: Int) {
        selectedPosition = -1
        notifyItemChanged(0)
        mDiffer.submitList(newUserData)
        this.network = network
    }

    /**
     * Only clears the index; the stored user in currentSelectedUsersMap and any check marks are
     * left as they are.
     */
    fun resetSelectedPosition() {
        selectedPosition = -1
    }

    /**
     * Rows are matched by id and redrawn when the items are not equal.
     */
    class UserDataDiffCallback : DiffUtil.ItemCallback<UserSearchData>() {
        override fun areItemsTheSame(oldItem: UserSearchData, newItem: UserSearchData): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserSearchData, newItem: UserSearchData): Boolean {
            return oldItem == newItem
        }

    }

    interface CallBack {
        fun onSelection(data: UserSearchData)
    }

}
