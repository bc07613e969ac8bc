package com.zoho.zohosocial.compose.main.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.ImageConfig
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.VideoConfig
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {
    var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    private var linkDescription: LinkDescription? = null
    private lateinit var mComposeBinding: ActivityComposeBinding

    lateinit var composeViewModel: ComposeViewModel

    override fun addToImageRecyclerView(list: ArrayList<ComposeMediaViewModel>) {
        RunOnUiThread(this).safely {
            // When the field is empty it takes the caller's list object itself, so later additions
            // here also land in that list; otherwise the new items are appended after the existing
            // ones.
            if (composeMediaList.isNotEmpty()) composeMediaList.addAll(list)
            else composeMediaList = list

            // Any media closes the link card and drops the stored link description. The link is
            // marked open again only when both the field and the incoming list are empty.
            if (composeMediaList.isNotEmpty()) {
                linkDescription = null
                mComposeBinding.linkcard.visibility = View.GONE
                presenter.IS_LINK_CLOSED = true
            } else {
                presenter.IS_LINK_CLOSED = false
            }
            // The adapter gets a snapshot copy, so later appends to composeMediaList don't change
            // the adapter's items until the next update call.
            val tempList = ArrayList(composeMediaList)
            // The adapter is created on the first call; later calls only swap its items.
            if (mComposeBinding.imagesRecyclerView.adapter == null) {
                mComposeBinding.imagesRecyclerView.adapter =
                    ComposeMultiMediaAdapter(tempList, this)
            } else {
                (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).updateItems(
                    tempList
                )
            }

            val imageAdapter = (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter?)

            composeViewModel.imageAdapter = imageAdapter

            // The view model shares the activity's live list, not the adapter's snapshot.
            composeViewModel.mediaList = composeMediaList

            // The range uses the snapshot size, which matches what the adapter now holds.
            mComposeBinding.imagesRecyclerView.adapter?.notifyItemRangeChanged(
                0,
                tempList.size
            )
            // Runs after the list and adapter are updated, so validations see the new media.
            doValidations()
        }

    }

    private fun scrollToBottom() {
        // Posting waits until the new content is laid out, so fullScroll reaches the real bottom.
        mComposeBinding.contentscrollview.post {
            mComposeBinding.contentscrollview.fullScroll(View.FOCUS_DOWN)
        }
    }

    // Shows the media limit hints when the post holds only images or only videos
    fun validateConstraintStrings() {
        // Hints appear only when the media are all images or all videos; mixed or empty media fall
        // to the else branch and hide them.
        if ((presenter.hasImage(composeMediaList) && !presenter.hasVideo(composeMediaList)) ||
            (!presenter.hasImage(composeMediaList) && presenter.hasVideo(composeMediaList))
        ) {
            var finalLabel = StringBuilder()
            // More than two items adds the compose_media_info_4 line, whatever the channels.
            val infoLimitUnLimited = if (composeMediaList.size > 2) {
                resources.getString(R.string.compose_media_info_4)
            } else {
                ""
            }

            // Names Instagram, TikTok or both joined with " and "; empty when neither is a manual
            // post.
            val isManualNetwork = if (isInstaManualPost() || isTikTokManualPost()) {
                when {
                    isInstaManualPost() && isTikTokManualPost() -> {
                        resources.getString(
                            R.string.compose_media_manual_post_msg,
                            "${SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)} and ${
                                SocialNetworkUtil.getNetworkDisplayName(
                                    NetworkObject.TIKTOK
                                )
                            }"
                        )
                    }
                    isInstaManualPost() -> {
                        resources.getString(
                            R.string.compose_media_manual_post_msg,
                            SocialNetworkUtil.getNetworkDisplayName(NetworkObject.INSTAGRAM_USER)
                        )
                    }
                    else -> resources.getString(
                        R.string.compose_media_manual_post_msg,
                        SocialNetworkUtil.getNetworkDisplayName(
                            NetworkObject.TIKTOK
                        )
                    )
                }
            } else ""

            if (presenter.hasImage(composeMediaList)) {

                // TikTok is left out of the image limit check.
                val validationEntry =
                    presenter.selectedChannelMap.filter { it.key != NetworkObject.TIKTOK }.entries
                for (keySelected in validationEntry) {
                    val imageLimit =
                        ImageConfig.getChannelImageConfig(keySelected.key).maxLimit
                    // For example, with a limit of 4 and 5 items, this channel gets a bullet line.
                    if (composeMediaList.size > imageLimit) {
                        val networkInfo =
                            SocialNetworkUtil.getNetworkDisplayName(
                                keySelected.key,
                                "channel"
                            )
                        // For these two channels the text "X images" becomes "image"; for the rest
                        // X becomes the number, e.g. 4.
                        val infoLimit = if (keySelected.key == NetworkObject.GOOGLE_MY_BUSINESS_PAGE ||
                            keySelected.key == NetworkObject.PINTEREST_USER
                        )
                            resources.getString(R.string.compose_media_info_1)
                                .replace("X images", "image")
                        else resources.getString(R.string.compose_media_info_1)
                            .replace("X", imageLimit.toString())
                        // append changes the same builder, so each over-limit channel adds one
                        // bullet line after a newline.
                        finalLabel = if (finalLabel.isNotEmpty()) {
                            finalLabel
                                .append("\n")
                                .append("• ")
                                .append(infoLimit).append(" ").append(networkInfo)
                        } else {
                            finalLabel.append("• ").append(infoLimit).append(" ")
                                .append(networkInfo)
                        }
                    }
                }
                if (finalLabel.isNotEmpty()) {
                    mComposeBinding.apply {
                        constraintFrame.visibility = View.VISIBLE
                        imageConstraintLabel.visibility = View.VISIBLE
                        // Line order is channel limits, then the info_4 line, then the manual-post
                        // message.
                        val infoFormatUnlimited = if (infoLimitUnLimited.isNotEmpty()) {
                            finalLabel.append(" ").append("\n").append("• ")
                                .append(infoLimitUnLimited).toString()
                        } else {
                            finalLabel.toString()
                        }
                        val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                            infoFormatUnlimited + " \n• $isManualNetwork"
                        } else {
                            infoFormatUnlimited
                        }
                        imageConstraintLabel.text = infoFormatManual
                    }
                } else {
                    // With no channel over its limit, only the info_4 and manual-post lines can
                    // show.
                    if (infoLimitUnLimited.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                                "• $infoLimitUnLimited \n• $isManualNetwork"
                            } else {
                                "• $infoLimitUnLimited"
                            }
                            imageConstraintLabel.text = infoFormatManual
                        }
                    } else if (isManualNetwork.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            imageConstraintLabel.text = "• $isManualNetwork"
                        }
                    } else {
                        mComposeBinding.imageConstraintLabel.visibility = View.GONE
                        mComposeBinding.constraintFrame.visibility = View.GONE
                    }
                }
            } else {
                // Over-limit channels are joined with ", " into a single bullet after the
                // compose_media_info_2 text.
                var resultNetworkString = ""
                for (keySelected in presenter.selectedChannelMap) {
                    // Google My Business is skipped for video limits.
                    if (keySelected.key != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                        // Only Instagram and Facebook pages can use the reels limit.
                        val isReels = if (keySelected.key == NetworkObject.INSTAGRAM_USER || keySelected.key == NetworkObject.FACEBOOK_PAGE) {
                            isReelsPost()
                        } else {
                            false
                        }
                        // Reels use video config type 3
                        val videoKeyType = if (isReels) 3 else 0
                        val videoLimit =
                            VideoConfig.getChannelVideoConfig(keySelected.key, videoKeyType).maxLimit
                        if (composeMediaList.size > videoLimit) {
                            val networkInfo = SocialNetworkUtil.getNetworkDisplayName(keySelected.key, "channel")
                            val infoLimit = resources.getString(R.string.compose_media_info_2)
                            resultNetworkString = if (resultNetworkString.isNotEmpty()) {
                                "$resultNetworkString, $networkInfo"
                            } else {
                                networkInfo
                            }
                            // Replaced on each hit, so it holds the info_2 text once, however many
                            // channels exceed.
                            finalLabel = StringBuilder(infoLimit)

                        }
                    }

                }
                if (finalLabel.isNotEmpty()) {
                    mComposeBinding.apply {
                        constraintFrame.visibility = View.VISIBLE
                        imageConstraintLabel.visibility = View.VISIBLE
                        val infoFormatUnlimited = if (infoLimitUnLimited.isNotEmpty()) {
                            "• $finalLabel  $resultNetworkString \n" +
                                    "• $infoLimitUnLimited"
                        } else {
                            "• $finalLabel  $resultNetworkString"
                        }
                        val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                            "$infoFormatUnlimited \n• $isManualNetwork"
                        } else {
                            infoFormatUnlimited
                        }
                        imageConstraintLabel.text = infoFormatManual
                    }
                } else {
                    if (infoLimitUnLimited.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            val infoFormatManual = if (isManualNetwork.isNotEmpty()) {
                                "• $infoLimitUnLimited \n• $isManualNetwork"
                            } else {
                                "• $infoLimitUnLimited"
                            }
                            imageConstraintLabel.text = infoFormatManual
                        }
                    } else if (isManualNetwork.isNotEmpty()) {
                        mComposeBinding.apply {
                            constraintFrame.visibility = View.VISIBLE
                            imageConstraintLabel.visibility = View.VISIBLE
                            imageConstraintLabel.text = "• $isManualNetwork"
                        }
                    } else {
                        mComposeBinding.imageConstraintLabel.visibility = View.GONE
                        mComposeBinding.constraintFrame.visibility = View.GONE
                    }
                }
            }
        } else {
            // Reached for mixed image and video media or when there is no media.
            mComposeBinding.imageConstraintLabel.visibility = View.GONE
            mComposeBinding.constraintFrame.visibility = View.GONE
        }
    }

    override fun isImagePresent(): Boolean {
        // True for any media, video as well as image.
        return composeMediaList.isNotEmpty()
    }
}
