package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeStoryActivity : AppCompatActivity(),
    ComposeStoryContract, LoginApiManager.CallBack, ApprovalPostsContract {

    /**
     * True when a passed-in post is edited as itself. False when it is reused as a new post or
     * when no post was passed.
     */
    private var IS_CONTENT_ACQUIRED = false

    lateinit var mBinding: ActivityComposeStoryBinding
    lateinit var ctx: Context

    /**
     * These are intent extra keys. Their check order in manageIntents decides which one wins when
     * several are present.
     */
    private val PATH = "PATH"
    private val FILE_LIST = "FILELIST"
    private val SCHEDULED_POST = "SCHEDULEDPOST"
    private val DRAFTPOST = "DRAFTPOST"
    private val APPROVAL_POST = "APPROVALPOST"
    private val FAILED_POST = "FAILEDPOST"
    private val PUBLISHEDPOST = "PUBLISHEDPOST"
    private val MEDIA_LIST = "MEDIALIST"
    private val EDIT_NEW_POST = "EDITNEW"
    private val TOTAL_FILES_ADDED = "TOTALFILESADDED"

    var isApprovalPost = false


    /**
     * Keyed by NetworkObject channel id in insertion order, with null values for channels absent
     * from presenter.channelMap. It is cleared only for template edits and otherwise only added
     * to.
     */
    private var composeAcquiredNetworks = LinkedHashMap<Int, RChannel?>()

    /**
     * Fills the compose screen from the launch intent: shared files, a media path,
     * or an approval, scheduled, draft, failed or published post with its media.
     */
    private fun manageIntents(intent: Intent) {
        val extras = intent.extras
        var mediaPath = ""
        var totalFilesAdded = 0
        var fileList = ArrayList<String>()

        if (extras != null) {

            if (extras.containsKey(PATH)) {
                // A null path becomes empty so the other extras are still considered.
                mediaPath = extras.getString(PATH) ?: ""
            }

            if (extras.containsKey(FILE_LIST)) {
                fileList = extras.getStringArrayList(FILE_LIST) ?: ArrayList<String>()
                // TOTALFILESADDED is read only together with FILELIST, and getInt gives 0 when it
                // is absent.
                totalFilesAdded = extras.getInt(TOTAL_FILES_ADDED)
            }

            // A non-empty PATH wins over every other extra, so the file list and any post extras
            // are ignored and the path goes to manageIntentsFile on an IO thread. Only when the
            // path is empty are FILELIST, APPROVALPOST, SCHEDULEDPOST, DRAFTPOST, FAILEDPOST and
            // PUBLISHEDPOST checked, in that order. An intent carrying two post keys is handled by
            // the first one found.
            if (mediaPath.isEmpty()) {
                if (fileList.isNotEmpty()) {
                    handleMediaFiles(fileList, java.util.ArrayList(), totalFilesAdded)
                } else if (extras.containsKey(APPROVAL_POST)) {
                    val isEdit = intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false
                    // EDITNEW inverts this flag. A missing or false EDITNEW edits the post in
                    // place (true). EDITNEW true reuses the post as a template for a new one
                    // (false), which drops its networks, schedule banner and manual-publish state.
                    IS_CONTENT_ACQUIRED = !isEdit


                    acquiredPost = intent.extras?.getParcelable(APPROVAL_POST)?: SocialPostModel()

                    // The banner needs scheduledtime to be a numeric string, since toLong throws
                    // on anything else. An empty time shows no banner.
                    if (acquiredPost.scheduledtime.isNotEmpty() && !isEdit) {
                        mBinding.scheduleFrame.visibility = View.VISIBLE
                        mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong() , ctx)
                    }

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            // Only the Facebook page and Instagram user channels are carried over.
                            // The entry is still added with a null value when channelMap lacks the
                            // key.
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                        // Approval posts edited in place always count as approval posts. Scheduled
                        // posts need APPROVED, failed posts need APPROVED or PUBLISHED, and drafts
                        // leave the flag unchanged.
                        isApprovalPost = true
                    } else{
                        composeAcquiredNetworks.clear()
                        isApprovalPost = false
                    }

                    // When the presenter reports no update, enableNetworks() runs without the
                    // acquired map, so the Facebook page and Instagram selections are not applied.
                    presenter.updateChannelsForSchedulePost(acquiredPost) { isUpdated ->
                        if (isUpdated) {
                            enableNetworks(composeAcquiredNetworks)
                        } else {
                            enableNetworks()
                        }
                    }

                    //getting medias in approval post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList : ArrayList<ComposeMediaViewModel> = ArrayList()
                        // The MEDIA_LIST check above is what lets this cast assume a non-null
                        // list.
                        val downloadedMedias = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>

                        downloadedMediaList.addAll(downloadedMedias)
                        if (downloadedMediaList.isNotEmpty()) {
                            // In-place edits keep the post's manual-publish setting and its
                            // thumbnails as they are. Templates turn manual publish off, rebuild
                            // each video thumbnail from the local file at media.src and clear its
                            // thumbnail list.
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                // List and proceed-button updates go through RunOnUiThread, since
                                // this method can be reached off the main thread.
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            } else {
                                setManualPost(false)
                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                        // This runs even when the media list is empty, unlike the scheduled and
                        // failed branches, which also require isApprovalPost.
                        if (IS_CONTENT_ACQUIRED) {
                            setOriginalContent(acquiredPost, downloadedMediaList)
                        }
                    }
                } else if (extras.containsKey(SCHEDULED_POST)) {
                    val isEdit = intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false
                    IS_CONTENT_ACQUIRED = !isEdit

                    acquiredPost = intent.extras?.getParcelable(SCHEDULED_POST)?: SocialPostModel()

                    if (acquiredPost.scheduledtime.isNotEmpty() && !isEdit) {
                        mBinding.scheduleFrame.visibility = View.VISIBLE
                        mBinding.scheduleInfo.text = resources.getString(R.string.label_scheduled_networks) + " " + DateUtil().getScheduledPostTimeString(acquiredPost.scheduledtime.toLong() , ctx)
                    }

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                        isApprovalPost = (acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED)
                    } else{
                        composeAcquiredNetworks.clear()
                        isApprovalPost = false
                    }

                    presenter.updateChannelsForSchedulePost(acquiredPost) { isUpdated ->
                        if (isUpdated) {
                            enableNetworks(composeAcquiredNetworks)
                        } else {
                            enableNetworks()
                        }
                    }

                    //getting medias in scheduled post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }

                            } else {
                                setManualPost(false)

                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                        if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                            setOriginalContent(acquiredPost, downloadedMediaList)
                        }
                    }
                } else if (extras.containsKey(DRAFTPOST)) {
                    // isApprovalPost is not touched here, so it keeps its earlier value.
                    IS_CONTENT_ACQUIRED = !(intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false)

                    acquiredPost = intent.extras?.getParcelable(DRAFTPOST)?: SocialPostModel()

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                    } else{
                        composeAcquiredNetworks.clear()
                    }

                    // Drafts always enable the acquired map, with no fallback to enableNetworks().
                    presenter.updateChannelsForDraft(acquiredPost) {
                        enableNetworks(composeAcquiredNetworks)
                    }

                    //getting medias in Draft post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            } else {
                                setManualPost(false)

                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                    }
                } else if (extras.containsKey(FAILED_POST)) {
                    IS_CONTENT_ACQUIRED = !(intent.extras?.getBoolean(EDIT_NEW_POST, false)?:false)

                    // Failed posts skip the schedule banner and the presenter channel update, and
                    // this branch never calls enableNetworks.
                    acquiredPost = intent.extras?.getParcelable(FAILED_POST)?: SocialPostModel()

                    if(IS_CONTENT_ACQUIRED) {
                        if (acquiredPost.isfacebook) {
                            composeAcquiredNetworks.put(NetworkObject.FACEBOOK_PAGE, presenter.channelMap.get(NetworkObject.FACEBOOK_PAGE))
                        }
                        if (acquiredPost.isinstagram) {
                            composeAcquiredNetworks.put(NetworkObject.INSTAGRAM_USER, presenter.channelMap.get(NetworkObject.INSTAGRAM_USER))
                        }
                        isApprovalPost = (acquiredPost.approvalPostType == ApprovalPostStatusType.APPROVED || acquiredPost.approvalPostType == ApprovalPostStatusType.PUBLISHED)
                    } else{
                        composeAcquiredNetworks.clear()
                        isApprovalPost = false
                    }

                    //getting medias in Failed post
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            if (IS_CONTENT_ACQUIRED) {
                                setManualPost(acquiredPost.isIGManualPublish)
                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            } else {
                                setManualPost(false)

                                for (mediaViewModel in downloadedMediaList) {
                                    if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                        mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                        mediaViewModel.media.thumbnailList.clear()
                                    }
                                }

                                RunOnUiThread(this).safely {
                                    addToImageRecyclerView(downloadedMediaList)
                                    updateProceedButton()
                                }
                            }
                        }
                        if (IS_CONTENT_ACQUIRED && isApprovalPost) {
                            setOriginalContent(acquiredPost, downloadedMediaList)
                        }
                    }
                }
                else if (extras.containsKey(PUBLISHEDPOST)) {
                    // Published posts set neither acquiredPost nor IS_CONTENT_ACQUIRED, so only
                    // the media is loaded. Video thumbnails are replaced but thumbnailList is
                    // kept.
                    if (extras.containsKey(MEDIA_LIST)) {
                        val downloadedMediaList = intent.getParcelableArrayListExtra<ComposeMediaViewModel>(MEDIA_LIST) as ArrayList<ComposeMediaViewModel>
                        if (downloadedMediaList.isNotEmpty()) {
                            for (mediaViewModel in downloadedMediaList) {
                                if (mediaViewModel.type == MediaTypes.VIDEO_FILE_URI) {
                                    mediaViewModel.media.thumbnail = getDefaultThumbnail(File(mediaViewModel.media.src))
                                }
                            }
                            RunOnUiThread(this).safely {
                                addToImageRecyclerView(downloadedMediaList)
                                updateProceedButton()
                            }
                        }
                    }
                }
            } else {
                // A media path is handled off the main thread
                val scheduler = CoroutineScope(Dispatchers.IO)
                scheduler.launch {
                    manageIntentsFile(mediaPath , this@ComposeStoryActivity, intent)
                }
            }
        }

    }
}
