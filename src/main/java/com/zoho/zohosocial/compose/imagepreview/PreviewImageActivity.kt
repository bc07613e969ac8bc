/*
 * Shows a full-screen, swipeable preview of the media paths passed in the launching intent, and
 * lets the user open the current item in an editor. onCreate reads the paths and the video limits
 * from the extras, marks each path as video or image by its extension, and feeds them to a
 * ViewPager through FullImageAdapter. The adapter calls back into this activity to toggle the
 * progress spinner and the pull-to-dismiss layout. The edit button sends videos to one of two
 * video editors and images to the image editor, and onActivityResult passes an editor's returned
 * data back to the caller.
 */
package com.zoho.zohosocial.compose.imagepreview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.imagepreview.FullImageAdapter
import com.zoho.zohosocial.common.utils.getCompatParcelableArrayList
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.PullBackLayoutForImages
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.viewpager.ViewPagerDepthTransformation
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.imageeditor.ImageEditorActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.VideoThumbnailModel
import com.zoho.zohosocial.compose.videoeditor.VideoEditorActivity
import com.zoho.zohosocial.compose.videoeditor.VideoTrimmerActivity
import com.zoho.zohosocial.databinding.ActivityPreviewImageBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia

/**
 * The pull-back callback lets a finished downward pull close the preview like the back button.
 */
class PreviewImageActivity : AppCompatActivity(), PullBackLayoutForImages.Callback {

    lateinit var mBinding: ActivityPreviewImageBinding
    /**
     * A value of STORY changes only which analytics event the edit button logs.
     */
    var postType = NetworkPostType.POST
    /**
     * Index of the visible page, seeded from the "position" extra and kept current by
     * onPageSelected.
     */
    var position = 0
    lateinit var viewHeader : RelativeLayout
    lateinit var viewBgFrame : FrameLayout
    private var currentThumbnail = ""
    var thumbnailList = ArrayList<VideoThumbnailModel>()
    /**
     * A non-empty list sends videos to VideoEditorActivity, and an empty one sends them to
     * VideoTrimmerActivity.
     */
    var thumbnailChannelList = arrayListOf<Int>()
    var isReelPost = false
    /**
     * The ratio and duration limits are not used here; they are only forwarded to the video
     * editors and stay zero when the extras are absent.
     */
    var minRatio = 0.0f
    var maxRatio = 0.0f
    var minDuration = 0
    var maxDuration = 0
    var isAcquiredContent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        mBinding = ActivityPreviewImageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.puller.callback = this

        KeypadUtil().hideKeyboard(this)

        val bounce= AnimationUtils.loadAnimation(this, R.anim.bounce)
        val interpolator= MyBounceInterpolator(0.1, 20.0)
        bounce.interpolator=interpolator
        mBinding.bigImage.startAnimation(bounce)

        val intent = intent.extras
        val file =  intent?.getStringArrayList("filepath") ?: arrayListOf()
        // Bundle.getInt returns 0 for a missing key, so the elvis default only applies when there
        // are no extras at all.
        position = intent?.getInt("position") ?: 0
        postType = intent?.getInt("posttype") ?: NetworkPostType.POST
        thumbnailChannelList = intent?.getIntegerArrayList("THUMBPREVCHANNELS") ?: arrayListOf()
        currentThumbnail = intent?.getString("THUMBNAIL") ?: ""
        val list = intent?.getCompatParcelableArrayList("THUMBLIST", VideoThumbnailModel::class.java)
        // A null or empty parcelable list becomes a fresh empty list, so the edit button always
        // has a non-null list to forward.
        thumbnailList = if (list.isNullOrEmpty()) arrayListOf() else list
        minRatio = intent?.getFloat("MINRATIO") ?: 0.0f
        maxRatio = intent?.getFloat("MAXRATIO") ?: 0.0f
        minDuration = intent?.getInt("MINDURATION") ?: 0
        maxDuration = intent?.getInt("MAXDURATION") ?: 0
        isReelPost = intent?.getBoolean("ISREELPOST") ?: false
        isAcquiredContent = intent?.getBoolean("ISACQUIRED") ?: false

        viewBgFrame = mBinding.bgFrame
        viewHeader = mBinding.header

        val bGImagesList = arrayListOf<SocialMedia>()
        file.forEach {
            // The type comes from a case-insensitive substring test, so "clip.MOV" counts as
            // video, and so does any path with ".mp4" anywhere in it.
            val socialMedia = SocialMedia(
                src = it,
                TYPE = if (it.contains(".mp4", true) || it.contains(".mov", true)) MediaTypes.VIDEO_FILE_URI else MediaTypes.IMAGE_FILE_URI
            )
            bGImagesList.add(socialMedia)
        }

        // With position 0 and three files, for example, the counter reads "1 / 3".
        mBinding.imageCount.text = "${position+1} / ${file.size}"

        mBinding.bigImage.setPageTransformer(true, ViewPagerDepthTransformation())
        // This keeps up to four pages on each side of the current one attached while the user
        // swipes.
        mBinding.bigImage.offscreenPageLimit = 4
        // The adapter gets function references, so it can show the spinner or turn off
        // pull-to-dismiss without holding the binding.
        val fullImageAdapter = FullImageAdapter(this, bGImagesList, ::setProgressVisibility, ::setPullerEnabled)
        mBinding.bigImage.adapter = fullImageAdapter
        // The item is set after the adapter is attached, because the pager has no pages to select
        // before that.
        mBinding.bigImage.currentItem = position

        mBinding.bigImage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { }

            override fun onPageSelected(position: Int) {
                // The qualified this is needed because the callback parameter shadows the field of
                // the same name.
                this@PreviewImageActivity.position = position
                mBinding.imageCount.text = "${position+1} / ${file.size}"
                val view = mBinding.bigImage.adapter as FullImageAdapter
                // Calls the adapter's pausePlayer on every page change, whichever page was left.
                view.pausePlayer()
            }

            override fun onPageScrollStateChanged(state: Int) { }

        })

        mBinding.close.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        mBinding.edit.setOnClickListener {
            MLog.e("POS", "" + position)
            if (postType == NetworkPostType.STORY) {
                val map = hashMapOf(
                    ZAnalyticsConstants.COMPOSESTORY.Events.IMAGE_EDIT_FROM_COMPOSE to ZAnalyticsConstants.COMPOSESTORY.group
                )
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.ComposeStory.ImageEditFromCompose,
                    map
                )
            } else {
                ZAnalyticsUtil.addEvent(
                    ZAEvents.ComposeWindowActions.EditImage
                )
            }
            // The current page is read from the pager rather than the position field, and the
            // extension test matches the one used to build the list.
            if (file[mBinding.bigImage.currentItem].contains(".mp4", true) || file[mBinding.bigImage.currentItem].contains(".mov", true)) {
                if(thumbnailChannelList.size > 0) {
                    // Both video branches log the same EditVideo event and tell them apart only by
                    // the "Action" value.
                    val map = hashMapOf<String, Any>(
                        "Action" to "EditVideo"
                    )
                    ZAnalyticsUtil.addEvent(
                        ZAEvents.ComposeWindowActions.EditVideo,
                        map
                    )
                    val i = Intent(this, VideoEditorActivity::class.java)
                    i.putExtra("PATH", file[mBinding.bigImage.currentItem])
                    i.putExtra("position", mBinding.bigImage.currentItem)
                    i.putExtra("THUMBNAIL", currentThumbnail)
                    i.putParcelableArrayListExtra("THUMBLIST", thumbnailList)
                    i.putExtra("ISACQUIRED", isAcquiredContent)
                    i.putExtra("MINRATIO", minRatio)
                    i.putExtra("MAXRATIO", maxRatio)
                    i.putExtra("MINDURATION", minDuration)
                    i.putExtra("MAXDURATION", maxDuration)
                    i.putExtra("ISREELPOST", isReelPost)
                    i.putIntegerArrayListExtra("THUMBPREVCHANNELS", thumbnailChannelList)
                    // Both video editors share the videoEditor request code. onActivityResult
                    // checks resultCode, so the editor has to return this constant as its result
                    // code.
                    startActivityForResult(i, IntentConstants.videoEditor)
                } else {
                    val map = hashMapOf<String, Any>(
                        "Action" to "TrimVideo"
                    )
                    ZAnalyticsUtil.addEvent(
                        ZAEvents.ComposeWindowActions.EditVideo,
                        map
                    )
                    val i = Intent(this, VideoTrimmerActivity::class.java)
                    i.putExtra("PATH", file[mBinding.bigImage.currentItem])
                    i.putExtra("position", mBinding.bigImage.currentItem)
                    i.putExtra("MINRATIO", minRatio)
                    i.putExtra("MAXRATIO", maxRatio)
                    i.putExtra("MINDURATION", minDuration)
                    i.putExtra("MAXDURATION", maxDuration)
                    i.putExtra("ISREELPOST", isReelPost)
                    i.putIntegerArrayListExtra("THUMBPREVCHANNELS", thumbnailChannelList)
                    startActivityForResult(i, IntentConstants.videoEditor)
                }
            }
            else{
                // The image editor gets only the page index and the path, and none of the video
                // limits or thumbnails.
                val i= Intent(this, ImageEditorActivity::class.java)
                i.putExtra("IMGPOS", mBinding.bigImage.currentItem)
                i.putExtra("PATH",file[mBinding.bigImage.currentItem])
                startActivityForResult(i,IntentConstants.imageEditor)
            }
        }

        mBinding.imageCount.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.edit.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {
    }

    override fun onPullStart() {
    }

    override fun onPullComplete() {
        // Closing through onBackPressed makes a completed pull exit the same way as the close
        // button.
        onBackPressed()
    }

    fun setProgressVisibility(status:Boolean){
        // The view change is wrapped in RunOnUiThread so the visibility update runs on the UI
        // thread.
        RunOnUiThread(this).safely {
            mBinding.progress.visibility = if(status) View.VISIBLE else View.GONE
        }
    }

    fun setPullerEnabled(status:Boolean){
        RunOnUiThread(this).safely {
            mBinding.puller.isEnabled = status
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // The branch is chosen by result code. A result with null data, or with any other
            // code, leaves the preview open and unchanged.
            if(resultCode == IntentConstants.imageEditor){
                // The editor's intent is passed on unchanged to whoever opened this activity.
                setResult(IntentConstants.imageEditor,it)
                finish()
            }else if(resultCode == IntentConstants.videoEditor){
                setResult(IntentConstants.videoEditor,it)
                finish()
            }
        }
    }

    override fun onDestroy() {
        (mBinding.bigImage.adapter as FullImageAdapter).releasePlayer()
        super.onDestroy()
    }
}
