/*
 * Brings a video's thumbnail choices in line with the channels that can show a custom thumbnail,
 * for the media item at position. For each selected thumbnail that is an upload, Instagram (when
 * not a reel) and TikTok entries are removed from the channel list. If Facebook Page, Twitter and
 * Pinterest are then all missing, the upload is hidden and the default thumbnail is selected. For
 * a selected non-upload thumbnail, uploads become showable when a supporting channel is present;
 * otherwise a showable upload is hidden and the default is selected. Each change is written back
 * to composeMediaList, and the recycler item at position is refreshed.
 */
package com.zoho.zohosocial.compose.main.view

import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel

/**
 * customThumbPreviewChannels is changed in place, so whoever holds the same list sees the
 * removals.
 */
class ThumbnailListItemsUpdate(
    private val thumbnailList: ArrayList<VideoThumbnailModel>,
    private val customThumbPreviewChannels: ArrayList<Int>,
    val activity: ComposeActivity,
    val position: Int
) : () -> Unit {
    override fun invoke() {
        // The loop only sets fields and never adds or removes items, so indexing stays valid.
        thumbnailList.forEachIndexed { index, it ->
            if (it.isSelected) {
                if (it.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                    // && binds tighter than ||, so this reads (Instagram and not a reel) or
                    // TikTok. Example: channels [TIKTOK, TWITTER_USER] enter, TikTok is removed,
                    // and Twitter keeps the upload.
                    if (customThumbPreviewChannels.contains(
                            NetworkObject.INSTAGRAM_USER
                        ) && !activity.isReelPost || customThumbPreviewChannels.contains(
                            NetworkObject.TIKTOK
                        )
                    ) {
                        if (customThumbPreviewChannels.contains(
                                NetworkObject.INSTAGRAM_USER
                            ) && !activity.isReelPost
                        ) {
                            // removeAt(indexOf) drops only the first matching entry, so a
                            // duplicate stays in the list.
                            customThumbPreviewChannels.removeAt(
                                customThumbPreviewChannels.indexOf(
                                    NetworkObject.INSTAGRAM_USER
                                )
                            )
                        }
                        if (customThumbPreviewChannels.contains(NetworkObject.TIKTOK)) {
                            customThumbPreviewChannels.removeAt(
                                customThumbPreviewChannels.indexOf(
                                    NetworkObject.TIKTOK
                                )
                            )
                        }
                        // No remaining channel can show the uploaded thumbnail, so fall back to the default one
                        if (!customThumbPreviewChannels.contains(NetworkObject.FACEBOOK_PAGE) && !customThumbPreviewChannels.contains(
                                NetworkObject.TWITTER_USER
                            ) && !customThumbPreviewChannels.contains(
                                NetworkObject.PINTEREST_USER
                            )
                        ) {
                            // The selected upload is deselected and hidden before the default is
                            // picked.
                            thumbnailList[index].isSelected = false
                            thumbnailList[index].canShow = false

                            // Every default item gets selected, and each one repeats the
                            // write-back and refresh. thumbnailSrc!! throws if a default has a
                            // null source.
                            for (k in thumbnailList) {
                                if (k.isDefault) {
                                    k.isSelected = true
                                    // The same list object is assigned, so the media item and this
                                    // callable share it.
                                    activity.composeMediaList[position].media.thumbnailList =
                                        thumbnailList
                                    activity.composeMediaList[position].media.thumbnail =
                                        k.thumbnailSrc!!
                                    activity.mComposeBinding.imagesRecyclerView.adapter!!.notifyItemChanged(
                                        position
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The same precedence applies: Facebook, Twitter or Pinterest, or Instagram
                    // only for a reel. Example: [INSTAGRAM_USER] with isReelPost true makes
                    // uploads showable, while with false it falls to the else branch.
                    if (customThumbPreviewChannels.contains(NetworkObject.FACEBOOK_PAGE) || customThumbPreviewChannels.contains(
                            NetworkObject.TWITTER_USER
                        ) || customThumbPreviewChannels.contains(NetworkObject.PINTEREST_USER) || customThumbPreviewChannels.contains(
                            NetworkObject.INSTAGRAM_USER
                        ) && activity.isReelPost
                    ) {
                        // Every upload is marked showable, with a write-back and refresh per
                        // upload.
                        for (k in thumbnailList) {
                            if (k.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD) {
                                k.canShow = true
                                activity.composeMediaList[position].media.thumbnailList =
                                    thumbnailList
                                activity.mComposeBinding.imagesRecyclerView.adapter!!.notifyItemChanged(
                                    position
                                )
                            }
                        }
                    } else {
                        for (k in thumbnailList) {
                            // Only uploads that are still showable trigger the fallback, so
                            // repeating the call with no supporting channel changes nothing more.
                            if (k.type == VideoThumbnailModel.EXT_IMAGE_UPLOAD && k.canShow) {
                                k.canShow = false
                                for (l in thumbnailList) {
                                    // The default is selected here while the current selection is
                                    // left as it is; thumbnailSrc!! throws on a null source.
                                    if (l.isDefault) {
                                        l.isSelected = true
                                        activity.composeMediaList[position].media.thumbnailList =
                                            thumbnailList
                                        activity.composeMediaList[position].media.thumbnail =
                                            l.thumbnailSrc!!
                                        activity.mComposeBinding.imagesRecyclerView.adapter!!.notifyItemChanged(
                                            position
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
