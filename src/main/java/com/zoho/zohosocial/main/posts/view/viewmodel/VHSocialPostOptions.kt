/*
 * Caches the child views of one post-detail row from its generated view binding, so an adapter can
 * fill in, show or hide the title, network, option, detail, gmbDetail and call-to-action parts on
 * bind without looking each view up again.
 */
package com.zoho.zohosocial.main.posts.view.viewmodel

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.databinding.SocialPostDetailItemBinding

class VHSocialPostOptions(binding: SocialPostDetailItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var titleFrame: RelativeLayout
    var title: TextView
    var networkFrame: RelativeLayout
    var networkIcon: ImageView
    var networkName: TextView
    var optionIcon: ImageView
    var optionName: TextView
    var detail: TextView
    var gmbDetail: TextView
    var gmbCta: TextView
    var detailFrame: RelativeLayout
    var gmbDetailFrame: RelativeLayout
    var detailListFrame: RelativeLayout
    var recyclerDetailView: RecyclerView
    var divider: TextView
    var gmbCtaFrame: RelativeLayout

    /**
     * None of the properties has an initializer, so each must be assigned here. Several take
     * binding views under other names, such as title from lblPostDetail and gmbCtaFrame from
     * ctaFrame.
     */
    init {
        titleFrame = binding.titleFrame
        title = binding.lblPostDetail
        networkFrame = binding.networkFrame
        networkIcon = binding.imgNetwork
        networkName = binding.txtNetwork
        optionIcon = binding.imgOptionIcon
        optionName = binding.txtOption
        detail = binding.txtDetail
        gmbDetail = binding.gmbTxtDetail
        gmbCta = binding.txtCta
        detailFrame = binding.detailFrame
        gmbDetailFrame = binding.gmbDetailFrame
        detailListFrame = binding.detailListFrame
        recyclerDetailView = binding.recyclerDetailView
        divider = binding.divider
        gmbCtaFrame = binding.ctaFrame
    }
}
