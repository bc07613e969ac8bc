package com.zoho.zohosocial.compose.main.view

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.main.view.adapters.StoriesMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.compose.schedule.view.ScheduleActivity
import com.zoho.zohosocial.compose.smartq.view.SmartQActivity
import com.zoho.zohosocial.databinding.ActivityComposeStoryBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeStoryActivity : AppCompatActivity(), ComposeStoryContract, LoginApiManager.CallBack,
    ApprovalPostsContract {

    lateinit var mBinding: ActivityComposeStoryBinding

    var composeViewModel: ComposeViewModel? = null

    private var IS_CONTENT_ACQUIRED: Boolean = false
    private var isShareExtension: Boolean = false
    var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()

    enum class MediaType {
        UNDEFINED, IMAGE, VIDEO
    }

    override fun addToImageRecyclerView(
        list: ArrayList<ComposeMediaViewModel>,
        showLastItem: Boolean) {
        // When composeMediaList is empty, the incoming list object itself becomes
        // composeMediaList, so later additions also change the caller's list.
        RunOnUiThread(this).safely {
            if (composeMediaList.isNotEmpty())
                composeMediaList.addAll(list)
            else
                composeMediaList = list
            if (composeMediaList.isNotEmpty()) {
                // Only the first item is flagged here; flags already set on other items are left
                // as they are.
                composeMediaList[0].media.isPriorityFile = true
                // The adapter gets its own copy, so it does not see later additions to
                // composeMediaList until updateItems or a new adapter receives a fresh copy.
                val list = ArrayList(composeMediaList)
                val adapter = mBinding.imagesRecyclerVw.adapter
                if (adapter == null)
                    mBinding.imagesRecyclerVw.adapter = StoriesMediaAdapter(list, this)
                else
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter).updateItems(list)
                composeViewModel?.storiesAdapter =
                    (mBinding.imagesRecyclerVw.adapter as StoriesMediaAdapter?)
                // The view model keeps the same list object as composeMediaList, not a copy.
                composeViewModel?.mediaList = composeMediaList
                mBinding.imagesRecyclerVw.adapter?.notifyItemRangeChanged(0, list.size)
                // Safe from a -1 position because this block runs only when the list is non-empty.
                if (showLastItem) mBinding.imagesRecyclerVw.scrollToPosition(composeMediaList.size-1)
            }

            // Validation and the footer refresh run even when both lists are empty.
            validateConstraintStrings()

            initFooterView()

        }
    }

    /**
     * Only the first item decides the type, so mixed lists follow their first item. This never
     * returns UNDEFINED and throws NoSuchElementException on an empty list.
     */
    fun checkMediaType(list: ArrayList<ComposeMediaViewModel>): MediaType {
        return when(list.first().type){
            MediaTypes.VIDEO_INTERNAL,
            MediaTypes.VIDEO_FILE_URI,
            MediaTypes.VIDEO->{
                MediaType.VIDEO
            }
            else->{
                MediaType.IMAGE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without an Intent are ignored for every request code.
        data?.let {
            when (requestCode) {

                IntentConstants.camera -> {

                    ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.AddAnotherStory)
                    manageIntents(it)

                }

                IntentConstants.imageEditor -> {

                    storeImageFromEditor(it)

                }

                IntentConstants.videoEditor->{

                    val list = it.getParcelableArrayListExtra<ComposeMediaViewModel>("selectedImages")
                    // Throws if the result has no extras; if extras exist without "position",
                    // getInt gives 0.
                    val position = it.extras?.getInt("position")!!
                    if (list != null)
                        storeVideoFromEditor(list, position = position)

                }

                IntentConstants.scheduleScreen -> {
                    // From the share extension the post is published from here. Otherwise the
                    // result Intent is handed to MainActivity through AppConstants.Temp and this
                    // screen finishes.
                    if (isShareExtension) {
                        isShareExtension = false
                        PostPublishInteractorImpl(this, presenter).doPost(it)
                    } else {
                        AppConstants.Temp.sharedExtn = true
                        isShareExtension = false
                        AppConstants.Temp.postIntent = it
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("IS_SHARE_EXTENSION", true)
                        startActivity(intent)
                        finish()
                    }
                    // finish() does not return, so the analytics event below is still sent on both
                    // paths.
                    val composeContent = it.extras?.getCompatParcelable(
                        "COMPOSE_CONTENT",
                        ComposeContent::class.java
                    ) ?: ComposeContent()
                    // The event depends on either the current or the old post type.
                    if (composeContent.type == "1" || composeContent.oldPostType == "1") {
                        ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.CustomSchedule)
                    } else {
                        ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.Repeat)
                    }
                }
                IntentConstants.smartQScreen -> {
                    ZAnalyticsUtil.addEvent(ZAEvents.StoryComposeActions.SmartQ)
                    val composeContent =
                        it.extras?.getParcelable<ComposeContent>("COMPOSE_CONTENT")
                    if (composeContent != null) {
                        if (composeContent.isSmartQ) {
                            // Publishes directly only when opened from the share extension with no
                            // MainActivity running; otherwise MainActivity does the publishing.
                            if (isShareExtension && !AppConstants.Temp.isMainActivityPresent) {
                                isShareExtension = false
                                PostPublishInteractorImpl(this, presenter).doPost(it)
                            } else {
                                isShareExtension = false
                                AppConstants.Temp.sharedExtn = true
                                AppConstants.Temp.postIntent = it
                                val intent = Intent(this, MainActivity::class.java)
                                intent.putExtra("IS_SHARE_EXTENSION", true)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            // A non-SmartQ result reopens scheduling with the time chosen on the
                            // SmartQ screen.
                            scheduleAction(composeContent.scheduleTime)
                        }
                    }
                }
            }
        }
    }

    fun publishNowAction() {
        if (composeMediaList.size != 0) {
            // The post is built and published off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                presenter.publishPost(getPostIntent())
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Unlike the other actions, this does not check for an empty media list.
     */
    fun postNowAction() {

        CoroutineScope(Dispatchers.IO).launch {
            presenter.postNow(getPostIntent())
        }

    }

    fun sendForApprovalAction() {
        if (composeMediaList.size != 0) {
            // Runs on the calling thread, unlike publish and draft.
            presenter.sendPostForApproval(getPostIntent())
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * An empty scheduleTime is passed on to the schedule screen as it is.
     */
    fun scheduleAction(scheduleTime: String = "") {
        if (composeMediaList.size != 0) {
            startActivityForResult(
                getPostIntent(ScheduleActivity(), scheduleTime),
                IntentConstants.scheduleScreen
            )
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun draftAction() {
        if (composeMediaList.size != 0) {
            CoroutineScope(Dispatchers.IO).launch {
                presenter.publishDraft(getPostIntent())
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun smartQAction() {
        if (composeMediaList.size != 0) {
            startActivityForResult(
                getPostIntent(SmartQActivity()),
                IntentConstants.smartQScreen
            )
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun queueAction() {
        if (composeMediaList.size != 0) {
            // An acquired post of type "5" reopens its own slot instead of asking the server for
            // queue time slots.
            if (IS_CONTENT_ACQUIRED && acquiredPost.type == "5") {
                showCustomQSlotDialog(acquiredPost.scheduledtime)
            } else {
                presenter.getCustomQueueTimeSlot()
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.compose_validation_content),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun setOriginalContent(
        post: SocialPostModel,
        originalPostMediaList: ArrayList<ComposeMediaViewModel>,
    ) {

        val originalComposeContent = ComposeContent()
        // Networks come from the keys of contentAcquiredNetworksMap, not from the post.
        originalComposeContent.selectedNetworks = contentAcquiredNetworksMap.keys.toList()
        originalComposeContent.is_ig_manual_publish = post.isIGManualPublish
        originalComposeContent.networkPostType = post.network_post_type

        val mediaList = ArrayList<ComposeMediaViewModel>()

        if (originalComposeContent.is_ig_manual_publish) {
            mediaList.addAll(originalPostMediaList)
        } else {
            // Without IG manual publish only the first media is kept; first() throws if
            // originalPostMediaList is empty.
            mediaList.add(originalPostMediaList.first())
        }

        // The last media marked as priority file gives the source
        val priorityFile = if (mediaList.isNotEmpty()) {
            // For example, with items 0 and 2 flagged the source is item 2's src; with none
            // flagged it stays "".
            val priorityFiles = (0 until mediaList.size).filter { mediaList[it].media.isPriorityFile }
            var priorityFileSrc = ""
            for (index in priorityFiles) {
                priorityFileSrc = mediaList[index].media.src
            }
            priorityFileSrc
        } else {
            ""
        }

        originalComposeContent.priorityFile = priorityFile

        mediaList.forEach {
            originalComposeContent.media.add(it.media.copy())
        }

        composeViewModel?.composeContent = originalComposeContent
    }

}
