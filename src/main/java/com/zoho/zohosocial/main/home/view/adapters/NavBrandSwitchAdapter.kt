/*
 * Shows each brand as a row in a navigation list and switches the active brand when another row is
 * tapped. The AsyncListDiffer holds the displayed list, which updateBrand replaces.
 * onBindViewHolder rebuilds each row's channel icons from SqlToModel, loads the brand picture, and
 * ticks the row whose id matches the session's current brand. A tap on another brand starts an IO
 * coroutine that rewrites the stored brand list and session with the new brand id. Afterwards it
 * tells MainActivity on the UI thread to refresh. onCreateViewHolder must run before any bind,
 * because it sets the shared ctx.
 */
package com.zoho.zohosocial.main.home.view.adapters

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
import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.InternalImageLoader
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.recentaccess.BrandAccessUtil
import com.zoho.zohosocial.database.recentaccess.BrandRecentAccess
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.databinding.ItemNavBrandsBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavBrandSwitchAdapter(var brandList: ArrayList<RBrand> = ArrayList()) :
    RecyclerView.Adapter<NavBrandSwitchAdapter.MyViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder. Every bind and click reads it, and they cast it
     * to MainActivity.
     */
    lateinit var ctx: Context
    /**
     * Replaced each time a holder is created. Each holder keeps the views of the binding it was
     * built with.
     */
    private lateinit var mBinding: ItemNavBrandsBinding
    /**
     * Its currentList, not brandList, is what getItemCount and onBindViewHolder read.
     */
    private val mDiffer = AsyncListDiffer(this, BrandDiffUtilCallBack())

    class MyViewHolder(binding: ItemNavBrandsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val brandimage = binding.brandimage
        val brandname = binding.brandname
        val flowNetworkContainer = binding.flowNetworkContainer
        val flowNetwork = binding.flowNetwork
        val tick = binding.tick
        val brandframe = binding.brandframe
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Read once per bind. The click handler compares against this captured value, not a fresh
        // one.
        val currentBrandId = SessionManager(ctx).getCurrentBrandId()
        val brand = mDiffer.currentList[position]
        if (brand?.brand_id == currentBrandId) {
            holder.tick.visibility = View.VISIBLE
        } else {
            holder.tick.visibility = View.INVISIBLE
        }
        val channelViewList: MutableList<RChannel> =
            SqlToModel(ctx).getChannelMap(brand?.brand_id ?: "").values.toMutableList()
        channelViewList.sortBy { it.network }
        CommonUtil.sortChannelList(channelViewList)
        val inflater: LayoutInflater =
            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Clear channel icons left over from a previous bind of this recycled holder
        holder.flowNetwork.referencedIds.forEach{
            // Icons are found through brandframe and detached from both the Flow and its
            // container. Without this, a holder bound first with 3 channels and then with 2 would
            // show 5 icons.
            val child = holder.brandframe.findViewById<View>(it)
            holder.flowNetwork.removeView(child)
            holder.flowNetworkContainer.removeView(child)

        }
        channelViewList.forEach { channel ->
            val imageBinding =
                ImageviewChannelBinding.inflate(inflater, holder.flowNetworkContainer, false)
            // The Flow tracks its children by id, so each icon needs its own id for the clearing
            // loop above to find it.
            imageBinding.root.id = View.generateViewId()
            // Connected channels get the connect icon and others get the reconnect icon.
            var channelIcon = if (SocialNetworkUtil.isChannelConnected(channel)) {
                ResourceManager.getConnectIcon(channel.network)
            } else {
                ResourceManager.getReconnectIcon(channel.network)
            }
            MLog.v("NavBrandSwitchAdapter","NavBrandSwitchAdapter ChannelList ${channel.network} and icon $channelIcon")
            // A network with an icon of -1 gets no icon in the row.
            if (channelIcon != -1) {
                imageBinding.root.setImageResource(channelIcon)
                holder.flowNetworkContainer.addView(imageBinding.root)
                holder.flowNetwork.addView(imageBinding.root)
            }
        }
        val brandImage = brand?.picture
        // Pictures served through ViewProfilePicture.do are loaded by file id. For example,
        // "…/ViewProfilePicture.do?fileId=abc" splits into "abc".
        if(brandImage!=null&&brandImage.contains("ViewProfilePicture.do?fileId=")){
            val fileId = brandImage.split("ViewProfilePicture.do?fileId=")[1]
            InternalImageLoader(ctx).loadImage(fileId,holder.brandimage)
        }else {
            // Any other picture goes through Glide with http upgraded to https. It is shown
            // circle-cropped, with a placeholder while loading and a default brand image on error.
            Glide.with(ctx as MainActivity).load(brand?.picture?.replace("http://","https://"))
                .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_brand))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.brandimage)
        }
        holder.brandname.text = brand?.channel_name
        holder.brandname.typeface=FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.brandframe.setOnClickListener {
            // Tapping the brand that is already current does nothing.
            if (brand?.brand_id != currentBrandId) {
                // The database reads and writes run off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val brandsList = SqlToModel(ctx).getBrandsList()
                    val portalId = SessionManager(ctx).getCurrentPortalId()
                    val zuid = SessionManager(ctx).getCurrentZuid()
                    val brandId = brand?.brand_id
                    val brandAccess = BrandRecentAccess(brand?.brand_id ?: "",brand?.channel_name ?: "",portalId,System.currentTimeMillis())
                    BrandAccessUtil.updateBrandAccess(ctx,brandAccess)
                    // Only the tapped brand's lastAccessed is set to the same time that was just
                    // recorded in the recent-access store.
                    for(i in brandsList){
                        if(i.brand_id==brandId){
                            i.lastAccessed = brandAccess.last_access_time
                        }
                    }
                    // The brand table is cleared and refilled from the updated list as JSON.
                    BrandDbManipulation(ctx).clearBrandDatabase()
                    BrandDbManipulation(ctx).insertBrands(Gson().toJson(brandsList))
                    // The session is replaced so that its brand id becomes the tapped brand.
                    SessionDbManipulation(ctx).clearSessionDatabase()
                    SessionDbManipulation(ctx).insertSession(portalId, zuid, brandId!!)
                }.invokeOnCompletion {
                    RunOnUiThread(ctx).safely {
                        (ctx as MainActivity).resetApprovalReminderStatus()
                        (ctx as MainActivity).refreshHome()
                        // Rebinds this row so its tick reflects the new current brand id.
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding =
            ItemNavBrandsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    fun updateBrand(newBrandList: ArrayList<RBrand> = ArrayList()) {
        // The differ computes changes against the previous list off the main thread and then
        // dispatches updates to this adapter.
        mDiffer.submitList(newBrandList)
    }

    class BrandDiffUtilCallBack : DiffUtil.ItemCallback<RBrand>() {
        override fun areItemsTheSame(oldItem: RBrand, newItem: RBrand): Boolean {
            // Rows are matched by brand id.
            return oldItem.brand_id == newItem.brand_id
        }

        override fun areContentsTheSame(oldItem: RBrand, newItem: RBrand): Boolean {
            // Only a change of channel_name counts as changed content. A row whose other fields
            // change is not rebound by the differ.
            return oldItem.channel_name == newItem.channel_name
        }

    }
}
