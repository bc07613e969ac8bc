/*
 * Shows a full-width dialog that sums up how a publish went across several networks. On creation
 * it splits the response list by the status strings "true" and "false" and joins the successful
 * network names into a phrase. It also spells out the failure count as a word and puts the
 * resulting sentence in the failed label. The recycler view starts with an empty adapter. Tapping
 * the details frame swaps in an adapter that holds only the failed responses.
 */
package com.zoho.zohosocial.compose.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.compose.main.view.adapters.ComposePostResponseAdapter
import com.zoho.zohosocial.databinding.DialogComposePublishPostResponseBinding

/**
 * The list is read only in onCreate, so its contents must be set before the dialog is first shown.
 */
class PostResponseDialog(var ctx: Context, var postResponseList: ArrayList<PostResponse>): Dialog(ctx) {


    private lateinit var mBinding: DialogComposePublishPostResponseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DialogComposePublishPostResponseBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A transparent window background lets only the inflated layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Copies the current window attributes so that only width and height change: full screen
        // width, with height fitted to content.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        mBinding.dismiss.setOnClickListener { dismiss() }

        mBinding.showDetailsLabel.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        mBinding.postFailedLabel.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        mBinding.dismiss.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)

        mBinding.postResponseRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        // Starts empty so that no rows appear until the details frame is tapped.
        mBinding.postResponseRecyclerView.adapter = ComposePostResponseAdapter(arrayListOf())
        var successPostResponse = arrayListOf<PostResponse>()
        // Picks "story" rather than "post" for the message when the dialog was built with a
        // ComposeStoryActivity context.
        var isStoryCast = ctx is ComposeStoryActivity

        for (postResponse in postResponseList) {
            // Status is compared as a string, and only an exact "true" counts as a success.
            if (postResponse.status == "true") {
                successPostResponse.add(postResponse)
            }
        }


        var failedPostResponse = arrayListOf<PostResponse>()

        for (postResponse in postResponseList) {
            if (postResponse.status == "false") {
                failedPostResponse.add(postResponse)
            }
        }


        var currentSuccessStr = ""
        var failChannelCount = ""


        // Joins names with commas and a final "and": networks A, B, C give "A, B and C", and two
        // give "A and B".
        if (successPostResponse.size > 1){
            for ((index, value) in successPostResponse.withIndex()) {
                currentSuccessStr +=
                    if (index == 0) value.network
                    else if (index != successPostResponse.size - 1) ", " + value.network
                    else " and " + value.network
            }
        } else if (successPostResponse.size == 1) {
            currentSuccessStr += successPostResponse[0].network
        }

        // Every response that is not a success counts here, so 5 responses with 2 successes give
        // "3".
        failChannelCount = (postResponseList.size - successPostResponse.size).toString()

        var word = ""

        // Turns the count into a word for the sentence; the word "one" later selects the singular
        // "channel".
        when (failChannelCount) {
            "1"-> { word = "one" }
            "2"-> { word = "two" }
            "3"-> { word = "three" }
            "4"-> { word = "four" }
            "5"-> { word = "five" }
            "6"-> { word = "six" }
            "7"-> { word = "seven" }
            "8"-> {word = "eight"}
            "9"-> { word = "nine" }
            "10"-> { word = "ten" }
        }


        var detailsLabel = ""

        // With no successes, only the failures are mentioned. Two successes and three failures
        // give "Your post is live on A and B but it failed to go live on the other three channels
        // you selected."
        if (currentSuccessStr.isEmpty()){
            detailsLabel = "Your ${if (isStoryCast) "story" else "post"} failed to go live on $word ${if (word == "one") "channel" else "channels"}."
        }else{
            detailsLabel = "Your ${if (isStoryCast) "story" else "post"} is live on $currentSuccessStr but it failed to go live on the other $word ${if (word == "one") "channel" else "channels"} you selected."
        }

        mBinding.postFailedLabel.text =  detailsLabel

        if (postResponseList.isNotEmpty()) mBinding.showDetailsFrame.visibility =
            View.VISIBLE else mBinding.showDetailsFrame.visibility = View.GONE

        // Shows the empty frame, hides this tap target and replaces the adapter with the failed
        // responses.
        mBinding.showDetailsFrame.setOnClickListener{
            mBinding.emptyFrame.visibility = View.VISIBLE
            mBinding.showDetailsFrame.visibility = View.GONE

            mBinding.postResponseRecyclerView.adapter = ComposePostResponseAdapter(failedPostResponse)
        }

    }


}
