package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.LinkImageAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract

class ComposeActivity : AppCompatActivity(), ComposeContract,LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {

    private lateinit var ctx : Context
    private lateinit var mBinding : ActivityComposeMainBinding
    private lateinit var mComposeBinding : ActivityComposeBinding
    lateinit var composeViewModel : ComposeViewModel
    private var isReelPost : Boolean = false
    private var isShareToFeed : Boolean = false
    private var isTwitterThumbnailChecked : Boolean = false
    private var linkDescription : LinkDescription? = null

    private var composeMediaList : ArrayList<ComposeMediaViewModel> = ArrayList()

    /**
     * Called with the latest attachment list. An empty list resets link, post-option,
     * manual-publish and alt-text state so a later link can be previewed again.
     */
    override fun updateImageList(composeMedia: ArrayList<ComposeMediaViewModel>) {
        composeMediaList = composeMedia
        if(composeMediaList.isEmpty()) {
            linkDescription = null
            mComposeBinding.linkcard.visibility = View.GONE
            // Clearing the closed flag lets a link preview appear again now that no media is
            // attached.
            getPresenter().setIS_LINK_CLOSED(false)
            composeViewModel.mediaList = ArrayList()
            composeViewModel.imageAdapter = null
            clearPostOptions()
            clearManualPostOption()
            composeViewModel.altText = ""
        }
        // Post options apply only to a single video on Instagram (non-manual) or a Facebook page
        getPresenter().setPostOptionsEnabled((getPresenter().getSelectedChannelMap().containsKey(NetworkObject.INSTAGRAM_USER) && !isInstaManualPost() || getPresenter().getSelectedChannelMap().containsKey(NetworkObject.FACEBOOK_PAGE)) && getPresenter().hasVideo(composeMediaList) && composeMediaList.size == 1)
        // Runs after the post-option flag is updated, so validation sees the current state.
        doValidations()
    }

    private fun clearPostOptions(){
        getPresenter().setPostOptionsEnabled(false)
        isReelPost = false
        isShareToFeed = false
    }

    private fun clearManualPostOption(){
        mBinding.publishingOptionDialog.optInstaManual.isChecked = false
        mBinding.publishingOptionFrame.visibility = View.GONE
    }

    override fun updateLinkModel(linkDesc: LinkDescription) {
        getPresenter().setLinkLoading(false)
        // The shorten check runs whether or not the preview succeeds, as it also does in
        // updateLinkModelFailure.
        getPresenter().checkIfLinkExistsToShorten(getContent().toString())
        RunOnUiThread(ctx).safely {
            getPresenter().setFetchingLinkDescription(false)
            hideLinkProgress()
            // A link card is built only when no media is attached. Media takes precedence over the
            // link preview.
            if(getComposeMediaList().isEmpty()) {
                // A preview with no title, no content and no images is dropped and no card is
                // shown.
                if (linkDesc.title.isEmpty() && linkDesc.content.isEmpty() && linkDesc.images.isEmpty()) {
                    linkDescription = null
                } else {
                    linkDescription = linkDesc
                    mComposeBinding.linkcard.visibility = View.VISIBLE
                    // With one image there is nothing to page through, so the arrows are hidden.
                    if (linkDesc.images.size == 1) {
                        mComposeBinding.nextImage.visibility = View.GONE
                        mComposeBinding.previousImage.visibility = View.GONE
                    }
                    val linkImageAdapter = LinkImageAdapter(this, linkDesc.images)
                    mComposeBinding.linkImage.adapter = linkImageAdapter
                    mComposeBinding.linkTitle.text = linkDesc.title
                    mComposeBinding.linkContent.text = linkDesc.content

                    // Use the first preview image as the selected one
                    val media = linkDescription?.images?.getOrNull(0)
                    // The fields are copied into the existing selectedImage. If selectedImage is
                    // null, the safe calls skip every assignment.
                    if (media != null) {
                        linkDescription?.selectedImage?.src = media.src
                        linkDescription?.selectedImage?.setDimension(media.dimension)
                        linkDescription?.selectedImage?.format = media.format
                        linkDescription?.selectedImage?.size = media.size
                    }

                    mComposeBinding.linkImage.addOnPageChangeListener(
                        LinkPageChangeListener(
                            this
                        )
                    )

                    // Without a Twitter channel the thumbnail option does not apply, so the
                    // description gets up to 5 lines.
                    if(!getPresenter().getSelectedChannelMap().containsKey(NetworkObject.TWITTER_USER)){
                        mComposeBinding.twitterThumbnailCheck.visibility=View.GONE
                        mComposeBinding.twitterInfo.visibility= View.GONE
                        mComposeBinding.linkContent.maxLines= 5
                    }

                    // Closing sets the presenter's closed flag, clears the preview and thumbnail
                    // choice, and recomputes the character limit.
                    mComposeBinding.closelink.setOnClickListener {
                        getPresenter().setIS_LINK_CLOSED(true)
                        linkDescription = null
                        isTwitterThumbnailChecked = false
                        mComposeBinding.linkcard.visibility = View.GONE
                        updateCharLimit()
                    }
                    // With an empty image list, both image frames are hidden.
                    if (linkDescription?.images?.isEmpty() == true) {
                        mComposeBinding.twThumbnailFrame.visibility = View.GONE
                        mComposeBinding.linkImageFrame.visibility = View.GONE
                    } else {
                        mComposeBinding.twThumbnailFrame.visibility = View.VISIBLE
                        mComposeBinding.linkImageFrame.visibility = View.VISIBLE
                    }
                    mComposeBinding.previousImage.setOnClickListener {
                        val position = mComposeBinding.linkImage.currentItem
                        // Stops at the first page. From position 0 nothing happens.
                        if (position != 0)
                            mComposeBinding.linkImage.setCurrentItem(position - 1)
                    }

                    mComposeBinding.nextImage.setOnClickListener {
                        val position = mComposeBinding.linkImage.currentItem
                        // Stops at the last page. With 3 images, position 2 is the end.
                        if (position != linkDesc.images.size - 1)
                            mComposeBinding.linkImage.setCurrentItem(position + 1)
                    }
                }
            }
        }
    }

    override fun updateLinkModelFailure(error: String) {
        getPresenter().setLinkLoading(false)
        MLog.e("ComposeActivity",error)
        RunOnUiThread(ctx).safely {
            hideLinkProgress()
        }
        getPresenter().checkIfLinkExistsToShorten(getContent().toString())
    }

    override fun isLinkContainerEmpty(): Boolean {
       // Counts as empty whenever the card is not VISIBLE, whether GONE or INVISIBLE.
       return mComposeBinding.linkcard.visibility != View.VISIBLE
    }



}
