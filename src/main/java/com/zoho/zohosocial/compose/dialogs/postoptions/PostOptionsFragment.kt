/*
 * Shows a bottom sheet where the user picks between a regular post and a reel and, for reels,
 * whether to also share to the feed. The starting state comes from the arguments read in
 * onViewCreated. Each radio click sets isReelPost and redraws the controls through
 * initReelOptions. When the sheet closes, onDismiss copies the reel choice and the add-to-feed
 * checkbox state into the hosting ComposeActivity and its presenter.
 */
package com.zoho.zohosocial.compose.dialogs.postoptions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.FragmentInstagramOptionsBinding

class PostOptionsFragment: BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView from the inflater, so it is only usable once the view has been
     * created.
     */
    lateinit var ctx: Context
    lateinit var mBinding: FragmentInstagramOptionsBinding
    /**
     * Assigned in onViewCreated and read again in onDismiss, where it is cast to ComposeActivity.
     */
    lateinit var actvty: Activity

    var isReelPost: Boolean = false  //reflect the value of reel selection based on radio button selection.
    var isShareToFeed: Boolean = false   //saves the value of addToFeed option selection status
    var networkMap = HashMap<Int, String>()   //saves the selected channel types and their names

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx = inflater.context
        mBinding = FragmentInstagramOptionsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvty = requireActivity()


        // A missing key falls back to false, so the sheet opens in plain post mode with
        // add-to-feed off.
        isReelPost = arguments?.getBoolean("ISREEL", false) as Boolean
        isShareToFeed = arguments?.getBoolean("ISSHARETOFEED", false) as Boolean
        // Keys are NetworkObject type constants such as FACEBOOK_PAGE and INSTAGRAM_USER, and
        // values are the channel names shown in the reel text.
        networkMap = arguments?.getSerializable("NETWORKS") as HashMap<Int, String>

        initReelOptions()

        mBinding.rbOption1.setOnClickListener{
            isReelPost = false
            initReelOptions()
        }

        mBinding.rbOption2.setOnClickListener{
            isReelPost = true
            initReelOptions()
        }

        // Tapping anywhere on the row clicks the checkbox itself, so the whole row toggles
        // add-to-feed.
        mBinding.addToFeedFrame.setOnClickListener{
            mBinding.optAddToFeed.performClick()
        }


        // With a single channel, its name is used directly. With several, only the Facebook page
        // and Instagram user names are joined, for example "Page and User".
        val homeName = if(networkMap.size == 1) {
            networkMap.values.first()
        } else {
            val fbName = networkMap.get(NetworkObject.FACEBOOK_PAGE)
            val igName = networkMap.get(NetworkObject.INSTAGRAM_USER)
            "$fbName and $igName"
        }
        mBinding.txtReel.text = ctx.resources.getString(R.string.post_as_reel_info, homeName)

        mBinding.postTypeLabel.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.txtReel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtAddToFeed.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rbOption1.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.rbOption2.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtTypePost.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtTypeReel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

    }


    /**
     * Function to init the radio button options of post and reel and add_to feed
     */
    private fun initReelOptions(){
        if(isReelPost){
            mBinding.rbOption2.isChecked = true
            mBinding.rbOption1.isChecked = false

            // The add-to-feed row appears only when an Instagram user is among the channels.
            // Otherwise it is hidden and unchecked, so onDismiss reports false.
            if(networkMap.containsKey(NetworkObject.INSTAGRAM_USER)){
                mBinding.addToFeedFrame.visibility = View.VISIBLE
                mBinding.optAddToFeed.isChecked = isShareToFeed
            }else{
                mBinding.addToFeedFrame.visibility = View.GONE
                mBinding.optAddToFeed.isChecked = false
            }
        }else{
            mBinding.rbOption1.isChecked = true
            mBinding.rbOption2.isChecked = false
            // Switching back to a plain post hides and clears add-to-feed, so a choice made in
            // reel mode is not carried over.
            mBinding.addToFeedFrame.visibility = View.GONE
            mBinding.optAddToFeed.isChecked = false
        }
    }


    /**
     * Function to send the actions performed in the bottomsheet to Composeactivity
     * once when its dismissed.
     * Function to update the selections (add_to feed and reel ) in the presenter
     */
    override fun onDismiss(dialog: DialogInterface) {
        (actvty as ComposeActivity).isReelPost = isReelPost
        (actvty as ComposeActivity).isShareToFeed = mBinding.optAddToFeed.isChecked
        (actvty as ComposeActivity).presenter.isReelsSelected = isReelPost
        // By this point the host already holds the new values. isShareToFeed is taken from the
        // checkbox state, not from the field, so it matches what was last shown.
        super.onDismiss(dialog)
    }


}
