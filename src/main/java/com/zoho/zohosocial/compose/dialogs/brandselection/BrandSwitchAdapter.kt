/*
 * Binds brand rows that show a selection tick, a wrapped row of channel network icons, the brand
 * name and a round brand picture. Each bind reads the brand's channels from local storage through
 * SqlToModel, sorts them, removes the icons from the row's previous use and adds new ones. The
 * picture is prepared on an IO coroutine: profile-picture URLs that carry a file id are rewritten
 * into a request to the files endpoint with an authorization header, and other URLs are switched
 * to https. The Glide load then runs back on the UI thread. Tapping an unselected row passes its
 * brand id to onBrandSelection and redraws every row.
 */
package com.zoho.zohosocial.compose.dialogs.brandselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.BrandSwitchItemBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The adapter never assigns selectedBrandId itself, so the tick moves after a tap only if that
 * field is changed before the redraw.
 */
class BrandSwitchAdapter(
    var brandList: ArrayList<RBrand> = arrayListOf(),
    var selectedBrandId: String,
    var onBrandSelection: (String) -> Unit,
) : RecyclerView.Adapter<BrandSwitchAdapter.MyViewHolder>() {

    /**
     * Set from the parent in each onCreateViewHolder call, and read later by binds, click handlers
     * and picture coroutines.
     */
    lateinit var ctx: Context

    class MyViewHolder(binding: BrandSwitchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val brandimage = binding.brandimage
        val brandname = binding.brandname
        val flowNetworkContainer = binding.flowNetworkContainer
        val flowNetwork = binding.flowNetwork
        val tick = binding.tick
        val brandframe = binding.brandframe
    }

    /**
     * Holds only the most recently inflated row binding; each holder keeps its own view
     * references, so binds never use this field.
     */
    lateinit var mBinding: BrandSwitchItemBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        mBinding = BrandSwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun getItemCount() = brandList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The tick stays INVISIBLE rather than GONE, so it keeps its layout space and rows line up
        // whether or not they are selected.
        if (brandList[holder.adapterPosition].brand_id == selectedBrandId) {
            holder.tick.visibility = View.VISIBLE
        } else {
            holder.tick.visibility = View.INVISIBLE
        }

        // The channel map is keyed per brand id; its values are copied into a list so they can be
        // sorted.
        val channelMap = SqlToModel(ctx).getChannelMap(brandList[holder.adapterPosition].brand_id)
        var channelList = ArrayList<RChannel>()
        for (channel in channelMap.values) {
            channelList.add(channel)
        }
        // The network sort sets the order that sortChannelList receives. A list of one channel
        // skips this step.
        if (channelList.size > 1) {
            channelList.sortBy {
                it.network
            }
        }
        CommonUtil.sortChannelList(channelList)

        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Remove channel icons left over from a previous bind of this recycled holder
        for (item in holder.flowNetwork.referencedIds) {
            val signName = holder.brandframe.findViewById<View>(item)
            holder.flowNetwork.removeView(signName)
            holder.flowNetworkContainer.removeView(signName)
        }
        // Each channel gets a fresh view with a generated id, because Flow tracks its members by
        // view id.
        for (imView in channelList) {
            val binding = ImageviewChannelBinding.inflate(
                inflater,
                holder.flowNetworkContainer,
                false
            )
            val imgChannel = binding.root
            imgChannel.id = View.generateViewId()
            var resourceIcon: Int
            if (SocialNetworkUtil.isChannelConnected(imView)) {
                resourceIcon = ResourceManager.getConnectIcon(imView.network)
            } else {
                resourceIcon = ResourceManager.getReconnectIcon(imView.network)
            }
            MLog.v(
                "BrandSwitchAdapter",
                "BrandSwitchAdapter ChannelList ${imView.network} and icon $resourceIcon"
            )
            // A result of -1 means there is no icon for that network, and the channel is left out.
            // For example, with three channels where one returns -1, the row shows two icons.
            when (resourceIcon) {
                -1 -> {
                }
                else -> {
                    imgChannel.setImageResource(resourceIcon)
                    // The view must be a child of the container before Flow can reference it.
                    // Flow.addView records the id in referencedIds, which the removal loop reads
                    // on the next bind of this holder.
                    holder.flowNetworkContainer.addView(imgChannel)
                    holder.flowNetwork.addView(imgChannel)
                }
            }
        }

        // The position is read when the tap happens, not when the row is bound.
        // notifyDataSetChanged rebinds all rows so each tick follows selectedBrandId again.
        holder.brandframe.setOnClickListener {
            if(!brandList[holder.adapterPosition].isSelected) {
                onBrandSelection(brandList[holder.adapterPosition].brand_id)
                notifyDataSetChanged()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // For a picture of the form "host/ViewProfilePicture.do?fileId=X", the split gives
                // two parts, and part [1] ("X") becomes file_id in the new URL.
                if (brandList[holder.adapterPosition].picture.contains("ViewProfilePicture.do?fileId=")) {
                    val fileData =
                        brandList[holder.adapterPosition].picture.split("ViewProfilePicture.do?fileId=")
                    val mPortalId = SessionManager(ctx).currentPortalId
                    val mZUID = SessionManager(ctx).currentZuid
                    val fileUrl =
                        "${Build(ctx).baseDomain}/files?prcode=ZR&zuid=$mZUID&portal_id=$mPortalId&file_id=${fileData[1]}"

                    // Glide sends this header with the image request, so the files endpoint
                    // receives the current OAuth token.
                    val headers = LazyHeaders.Builder()
                        .setHeader(
                            APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                        )
                        .build()
                    val brandpicture = GlideUrl(fileUrl, headers)

                    RunOnUiThread(ctx).safely {
                        // The image is decoded at no more than 512 pixels and cropped to a circle.
                        // If the load fails, the default brand image is shown.
                        Glide.with(ctx)
                            .load(brandpicture)
                            .apply(
                                RequestOptions()
                                    .override(512)
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                                    .error(R.drawable.ic_default_brand)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.brandimage)
                    }
                } else {
                    RunOnUiThread(ctx).safely {
                        Glide.with(ctx)
                            .load(
                                brandList[holder.adapterPosition].picture.replace(
                                    "http://",
                                    "https://"
                                )
                            )
                            .apply(
                                RequestOptions()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_default_brand)
                            )
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(holder.brandimage)
                    }
                }
            } catch (ex: Exception) {
                // Any exception here, including one thrown while building the URL or reading the
                // session, is printed and nothing is loaded.
                ex.printStackTrace()
            }
        }
        // The row label comes from the brand's channel_name field, and the semibold typeface is
        // set again on every bind.
        holder.brandname.text = brandList[holder.adapterPosition].channel_name
        holder.brandname.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

}
