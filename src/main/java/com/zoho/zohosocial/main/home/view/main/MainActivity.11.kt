package com.zoho.zohosocial.main.home.view.main

import android.view.View
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.view.adapters.PostResponseAdapter
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.drafts.viewmodels.DraftLiveViewModel
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {
    private lateinit var mBinding: ActivityMainBinding
    private lateinit var draftLiveData: DraftLiveViewModel


    override fun showPostResponse(postResponseList: ArrayList<PostResponse>, compose: ComposeContent?) {
        // All view changes run through this wrapper so they happen on the UI thread.
        RunOnUiThread(this@MainActivity).safely {
            mBinding.postResponseRecyclerView.layoutManager =
                WrapLinearLayoutManager(this@MainActivity)
            // The list starts empty and is filled only when the details frame is tapped.
            mBinding.postResponseRecyclerView.adapter = PostResponseAdapter(arrayListOf())
            val autoSelected = postResponseList.filter { it.status == "true" }
            val postFailedList = postResponseList.filter { it.status == "false" }
            var autoSelectedNetworks = ""
            // Joins the names as "A, B and C": the first is plain, the last is prefixed with " and
            // ", the rest with ", ". Two names give "A and B".
            if (autoSelected.size > 1) {
                autoSelected.forEachIndexed { index, postResponse ->
                    autoSelectedNetworks += if (index == 0) {
                        postResponse.network
                    } else if (index == autoSelected.size - 1) {
                        " and "+postResponse.network
                    } else {
                        ", "+postResponse.network
                    }
                }
            } else if (autoSelected.size == 1) {
                autoSelectedNetworks = autoSelected[0].network
            }
            // Any status other than "true" counts as failed here, including values that are
            // neither "true" nor "false", which never reach postFailedList. For example, 5
            // responses with 2 "true" give a count of 3, shown as "three".
            val failedCount = postResponseList.size - autoSelected.size
            // Only counts 2 to 10 get their own word; every other value, including 0 and anything
            // above 10, falls to "one", which also picks the singular "channel" below.
            val failedCountText = when (failedCount.toString()) {
                "2" -> {"two"}
                "3" -> {"three"}
                "4" -> {"four"}
                "5" -> {"five"}
                "6" -> {"six"}
                "7" -> {"seven"}
                "8" -> {"eight"}
                "9" -> {"nine"}
                "10" -> {"ten"}
                else -> {"one"}
            }
            // An empty name string means no response succeeded, so the message uses the "failed on
            // all" wording instead of naming live networks.
            val expendText = if (autoSelectedNetworks.isEmpty()) {
                "Your ${if (publishedPostFilterModel.network_post_type == 1) { "story" } else {"post"}} failed to go live on $failedCountText ${if (failedCountText == "one") { "channel" } else { "channels" }} " +
                        "but we saved it as your draft."
            } else {
                "Your ${if (publishedPostFilterModel.network_post_type == 1) { "story" } else {"post"}} is live on $autoSelectedNetworks but it failed to go live on the other " +
                        "$failedCountText ${if (failedCountText == "one") { "channel" } else { "channels" }} you selected but we saved it as your draft."
            }
            mBinding.postFailedLabel.text = expendText
            // The details frame is shown only when there is at least one response to list.
            if (postResponseList.isNotEmpty()) {
                mBinding.showDetailsFrame.visibility = View.VISIBLE
            } else {
                mBinding.showDetailsFrame.visibility = View.GONE
            }
            // Tapping swaps the details frame for the empty frame and lists only the responses
            // whose status is "false".
            mBinding.showDetailsFrame.setOnClickListener {
                mBinding.emptyFrame.visibility = View.VISIBLE
                mBinding.showDetailsFrame.visibility = View.GONE
                mBinding.postResponseRecyclerView.adapter =
                    PostResponseAdapter(response = postFailedList)
            }
            openPostFailedBottomBehavior()
            // A failure while building or saving the draft is only logged; the failure sheet set
            // up above stays as shown.
            try {
                // Without the composed content there is nothing to rebuild, so no draft is saved.
                if (compose != null) {
                    // Keep only the channels that failed and save them as a draft
                    val channelMap =
                        SqlToModel(this@MainActivity).getChannelMap(SessionManager(this@MainActivity).currentBrandId)
                    // LinkedHashMap keeps the order of the failed responses, and two spellings of
                    // one network land on the same key, so each channel is stored once.
                    val selectedChannelMap = LinkedHashMap<Int, RChannel>()
                    postFailedList.forEach {
                        // Network strings that match no branch are skipped, so those channels are
                        // left out of the draft.
                        when (it.network) {
                            "Facebook Page", "facebook" -> {
                                // Only channels present in the current brand's channel map are
                                // kept; the RChannel() fallback applies just when the stored value
                                // is null.
                                if (channelMap.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                                    selectedChannelMap[NetworkObject.FACEBOOK_PAGE] =
                                        channelMap[NetworkObject.FACEBOOK_PAGE] ?: RChannel()
                                }
                            }

                            "twitter", "Twitter Profile" -> {
                                if (channelMap.containsKey(NetworkObject.TWITTER_USER)) {
                                    selectedChannelMap[NetworkObject.TWITTER_USER] =
                                        channelMap[NetworkObject.TWITTER_USER] ?: RChannel()
                                }
                            }

                            "LinkedIn Company Page", "linkedin" -> {
                                if (channelMap.containsKey(NetworkObject.LINKEDIN_PAGE)) {
                                    selectedChannelMap[NetworkObject.LINKEDIN_PAGE] =
                                        channelMap[NetworkObject.LINKEDIN_PAGE] ?: RChannel()
                                }
                            }

                            "linkedinprofile", "LinkedIn Profile" -> {
                                if (channelMap.containsKey(NetworkObject.LINKEDIN_USER)) {
                                    selectedChannelMap[NetworkObject.LINKEDIN_USER] =
                                        channelMap[NetworkObject.LINKEDIN_USER] ?: RChannel()
                                }
                            }

                            "pinterst", "Pinterest" -> {
                                if (channelMap.containsKey(NetworkObject.PINTEREST_USER)) {
                                    selectedChannelMap[NetworkObject.PINTEREST_USER] =
                                        channelMap[NetworkObject.PINTEREST_USER] ?: RChannel()
                                }
                            }

                            "Tiktok", "tiktok", "Tiktok Profile" -> {
                                if (channelMap.containsKey(NetworkObject.TIKTOK)) {
                                    selectedChannelMap[NetworkObject.TIKTOK] =
                                        channelMap[NetworkObject.TIKTOK] ?: RChannel()
                                }
                            }

                            "googlemybusiness", "Google My Business Page" -> {
                                if (channelMap.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE)) {
                                    selectedChannelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE] =
                                        channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE] ?: RChannel()
                                }
                            }

                            "Threads", "Threads Profile", "threadsbyig" -> {
                                if (channelMap.containsKey(NetworkObject.THREADS)) {
                                    selectedChannelMap[NetworkObject.THREADS] =
                                        channelMap[NetworkObject.THREADS] ?: RChannel()
                                }
                            }

                            "Instagram Profile", "instagram" -> {
                                if (channelMap.containsKey(NetworkObject.INSTAGRAM_USER)) {
                                    selectedChannelMap[NetworkObject.INSTAGRAM_USER] =
                                        channelMap[NetworkObject.INSTAGRAM_USER] ?: RChannel()
                                }
                            }

                            "Mastodon", "mastodon", "Mastodon Profile" -> {
                                if (channelMap.containsKey(NetworkObject.MASTODON)) {
                                    selectedChannelMap[NetworkObject.MASTODON] =
                                        channelMap[NetworkObject.MASTODON] ?: RChannel()
                                }
                            }

                            "bluesky", "Bluesky", "Bluesky Profile" -> {
                                if (channelMap.containsKey(NetworkObject.BLUESKY)) {
                                    selectedChannelMap[NetworkObject.BLUESKY] =
                                        channelMap[NetworkObject.BLUESKY] ?: RChannel()
                                }
                            }
                        }
                    }
                    // This empties the previous map object itself, so anything else holding that
                    // same instance sees it empty, before the field is pointed at the new map.
                    compose.selectedChannelMap.clear()
                    compose.selectedChannelMap = selectedChannelMap
                    draftLiveData.addDraft(
                        PostPublishInteractorImpl(
                            this@MainActivity,
                            mainActivityPresenter
                        ).convertComposeModelToDraft(compose)
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                MLog.e("OFFLINE DRAFT ON PUBLISH FAIL", ex.toString())
            }
        }
    }



}
