/*
 * Lets the user write and send a reply to one tweet. onCreate reads the tweet from the launching
 * intent and shows it above the reply box. It wires a live character counter, a direct-message
 * toggle, a "Replying to" label built from the tweet's selected mentions, and a gallery button
 * that opens a camera or picker sheet after a permission check. A picked or captured image is
 * copied, compressed and decoded on the IO dispatcher, then shown on the UI thread; its path is
 * kept in filePaths. The reply button sends the text, DM flag, file paths and mention ids to
 * TwitterReplyPresenterImpl, which reports back through replyTweetSuccess or replyTweetFailure.
 */
package com.zoho.zohosocial.posts.twitterreply.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityTwitterReplyBinding
import com.zoho.zohosocial.databinding.ActivityTwitterReplyMainBinding
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import com.zoho.zohosocial.main.posts.model.imagepicker.Image
import com.zoho.zohosocial.main.posts.view.adapters.GallerySelectedImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterreply.presenter.TwitterReplyPresenterImpl

import java.io.File

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements TwitterReplyContract: myContext, replyTweetSuccess and replyTweetFailure are its
 * overrides, and the presenter is built with this activity as its argument.
 */
class TwitterReplyActivity : AppCompatActivity(), TwitterReplyContract {

    companion object {
        const val TAG: String = "TwitterReplyActivity"
    }

    /**
     * Loaded in onCreate before any click listener exists, so the isDmEnabled observer, which runs
     * only on a dmFrame click, always finds it set.
     */
    lateinit var bounceAnim: Animation
    /**
     * Holds the action to run once the gallery permission is granted; it is lateinit, so
     * onRequestPermissionsResult checks isInitialized before calling it.
     */
    lateinit var dothis: () -> Unit

    internal lateinit var mBinding: ActivityTwitterReplyMainBinding
    internal lateinit var mReplyBinding: ActivityTwitterReplyBinding
    private lateinit var ctx: Context
    /**
     * Set to the path returned by openCameraForImage and read back in the captureMediaImageResult
     * branch of onActivityResult.
     */
    private var mediaPath: String? = null
    private lateinit var twitterReplyPresenter: TwitterReplyPresenterImpl

    /**
     * Starts as an empty Post and is replaced in onCreate; the header, the mention label and the
     * reply request all read it.
     */
    var post: Post = Post() //Current post

    /**
     * Each assignment, even of the same value, runs this observer on the UI thread. True swaps in
     * the selected icon and shows the anchor with the bounce animation. False clears the animation
     * and uses INVISIBLE, so the anchor keeps its layout space. The reply request sends the flag
     * as the string "true" or "false".
     */
    private var isDmEnabled: Boolean by Delegates.observable(false) { _, _, newValue ->
        RunOnUiThread(this).safely {
            if (newValue) {
                mBinding.dmImage.setImageResource(R.drawable.ic_direct_message_selected)
                mReplyBinding.directmessageanchor.visibility = View.VISIBLE
                mReplyBinding.directmessageanchor.startAnimation(bounceAnim)
            } else {
                mBinding.dmImage.setImageResource(R.drawable.ic_direct_message)
                mReplyBinding.directmessageanchor.setAnimation(null)
                mReplyBinding.directmessageanchor.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Passed to checkAppPermissions and matched in onRequestPermissionsResult to pick out this
     * screen's gallery request.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityTwitterReplyMainBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())
        ctx = this
        mReplyBinding = mBinding.twitterReply
        // The reply box takes focus first, so the keyboard request just below has a focused view
        // to attach to.
        mReplyBinding.status.requestFocus()

        val imgr: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imgr.showSoftInput(mReplyBinding.status, InputMethodManager.SHOW_IMPLICIT)

        bounceAnim = AnimationUtils.loadAnimation(ctx, R.anim.bounce)
        val interpolator = MyBounceInterpolator(0.5, 20.0)
        // Replaces the interpolator from the bounce resource with the custom one used by the DM
        // anchor animation.
        bounceAnim.interpolator = interpolator
        twitterReplyPresenter = TwitterReplyPresenterImpl(this)
        // The tweet to reply to comes either as the post itself or as its replies post

        val viewModel : ViewModel?= intent.extras?.let {
            it.getCompatParcelable("twitterpost", ViewModel::class.java)
        }

        // Prefers twitterPost, then twReplies, then a new empty Post. post is therefore never
        // null, even when the extra is missing and viewModel is null.
        post = viewModel?.data?.twitterPost ?: viewModel?.data?.twReplies ?: Post()

        val twitterProfileImage = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId).get(NetworkObject.TWITTER_USER)?.profile_picture?.replace("http://", "https://")

        Glide.with(this)
            .load(twitterProfileImage)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mReplyBinding.userImage)

        mReplyBinding.backFrame.setOnClickListener { this@TwitterReplyActivity.finish() }
        mBinding.dmFrame.setOnClickListener {
            // Flipping the property runs the observer above, which updates the icon and the
            // anchor.
            isDmEnabled = !this.isDmEnabled
        }

        //setting top part of the screen
        mReplyBinding.userName.text = post.user.name
        // The "@" is added here because the label shows screen_name without it.
        mReplyBinding.screenName.text = "@" + post.user.screen_name

        Glide.with(this)
            .load(post.user.profile_image_url_https)
            .apply(
                RequestOptions()
                    .circleCrop()
            )
            .into(mReplyBinding.topUserImage)

        mReplyBinding.topStatus.text = post.full_text

        // Formats the tweet's created_at string for display through DateUtil.getTwTime.
        mReplyBinding.time.text = DateUtil().getTwTime(post.created_at)


        // Adjusts the text size and the remaining character count while the reply is typed
        mReplyBinding.status.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {

                    // Text longer than 240 characters drops from 18f to 16f, so long replies fit
                    // better.
                    if (s.toString().length > 240) {
                        mReplyBinding.status.textSize = 16f
                    } else {
                        mReplyBinding.status.textSize = 18f
                    }
                        // Remaining count is 280 minus the length. For example, 275 characters
                        // shows 5, and 280 shows 0 with the button still visible. 290 shows -10,
                        // which hides the reply button and turns the icon and counter red.
                        mBinding.charCount.text = (280 - it.length).toString()
                        if (280 - it.length  < 0) {
                            mBinding.replyButton.visibility = View.GONE
                            mBinding.charIcon.setImageResource(R.drawable.ic_char_twitter_red)
                            mBinding.charCount.setTextColor(Color.parseColor("#f74949"))
                        } else {
                            mBinding.replyButton.visibility = View.VISIBLE
                            mBinding.charIcon.setImageResource(R.drawable.ic_char_twitter)
                            mBinding.charCount.setTextColor(ContextCompat.getColor(this@TwitterReplyActivity, R.color.colorPrimary))
                        }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Losing focus hides the soft keyboard that was opened in onCreate.
        mReplyBinding.status.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                KeypadUtil().hideKeyboard(this);
            }
        }

        mBinding.replyButton.setOnClickListener {
            // Only a zero-length text is refused; whitespace-only text passes to the presenter.
            if (mReplyBinding.status.text.toString().length == 0) {
                Toast.makeText(this, "Post should contain a body", Toast.LENGTH_LONG).show()
            } else {
                ZAnalyticsUtil.addEventNew(
                    ZAEvents.PublishedPostGeneral.PostTwitterReply,
                    hashMapOf(ZAnalyticsConstants.PUBLISH_POST_GENERAL.Events.POST_TWITTER_REPLY to ZAnalyticsConstants.PUBLISH_POST_GENERAL.group)
                )
                // The button stays hidden and the progress shown until replyTweetSuccess or
                // replyTweetFailure restores them, so a second tap cannot resend while a request
                // is running.
                mBinding.replyButton.visibility = View.GONE
                mBinding.replyProgress.visibility = View.VISIBLE
                // Collects the ids of mentions whose isSelected is false, each followed by a
                // comma. For example, unselected ids "11" and "22" give "11,22,". The last
                // character is cut only when the string is longer than two characters, which turns
                // that example into "11,22".
                var mentions = ""
                for (item in post.mentions) {
                    if (!item.isSelected)
                        mentions += item.id + ","
                }
                if (mentions.length > 2) {
                    mentions = mentions.substring(0, mentions.length - 1)
                }
                // filePaths holds at most the one image from the latest picker or camera result,
                // because both result branches clear it before adding. post.id identifies the
                // tweet being answered.
                twitterReplyPresenter.replyStatus(mReplyBinding.status.text.toString(),
                    if (isDmEnabled) "true" else "false",
                    filePaths,
                    mentions,
                    post.id,
                    this::replyTweetSuccess,
                    this::replyTweetFailure
                )
            }
        }

        // Mentions inside the label are coloured with the theme's primary colour; their click
        // listener does nothing, so taps fall to the label's own click below.
        mReplyBinding.replyingToTextView.mentionEnabled = true
        mReplyBinding.replyingToTextView.mentionColor=ThemeManager.getColorByThemeAttr(ctx,R.attr.colorPrimary,R.color.colorPrimary_Default)
        mReplyBinding.replyingToTextView.setOnMentionClickListener { _, _ ->
        }
        setRepliesText()
        // Hides the keyboard and opens TwitterMentionsFragment over outerFrame with the current
        // post as its argument. It is added to the back stack, so Back closes it and returns to
        // this screen. updateMentions replaces post.mentions and rebuilds the label.
        mReplyBinding.replyingToTextView.setOnClickListener {

            KeypadUtil().hideKeyboard(this)
            val bundle = Bundle()
            bundle.putParcelable("twitterpost", post)
            val mentionsFragment =
                TwitterMentionsFragment(
                    this
                )
            mentionsFragment.arguments = bundle
            val ft = supportFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.enter_from_left,
                R.animator.exit_to_left,
                R.animator.enter_from_right,
                R.animator.exit_to_right
            )
            ft.add(R.id.outerFrame, mentionsFragment)
                .addToBackStack(TwitterMentionsFragment::class.java.getCanonicalName()).commit()

        }
        // Horizontal strip for the attached image; it starts with an empty adapter that
        // addToImageRecyclerView replaces.
        mReplyBinding.imagesRecyclerView.setNestedScrollingEnabled(false)
        mReplyBinding.imagesRecyclerView.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        mReplyBinding.imagesRecyclerView.adapter =
            GallerySelectedImagesAdapter()

        mReplyBinding.status.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mReplyBinding.topStatus.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mReplyBinding.userName.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mReplyBinding.screenName.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mReplyBinding.time.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mReplyBinding.replyingToTextView.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.charCount.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.replyButton.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mReplyBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mReplyBinding.directmessageanchormessage.typeface = FontsHelper.get(this, FontsConstants.BOLD)

    }

    /**
     * Replaces post.mentions outright; calling it with no argument clears every mention, so the
     * label falls back to the author alone.
     */
    fun updateMentions(mentionsList: ArrayList<Mention> = arrayListOf()) {
        post.mentions = mentionsList
        // Writing mentions to reply box
        setRepliesText()
    }

    private fun setRepliesText() {
        var replyString = "Replying to @"+ post.user.screen_name
        if(getSelectedMentionsCount()!=0){
            if(getSelectedMentionsCount()==1){
                var count =0
                for (item in post.mentions) {
                    if (item.isSelected) {
                        count++
                        if (count == 1) replyString += " and @"+item.screen_name
                    }
                }
            }
            else if(getSelectedMentionsCount()==2){
                var count =0
                for (item in post.mentions) {
                    if (item.isSelected) {
                        count++
                        if (count == 1) replyString += " @"+item.screen_name
                        if (count == 2) replyString += " and @"+item.screen_name
                    }
                }
            }
            else if(getSelectedMentionsCount()>2){
                var count =0
                for (item in post.mentions) {
                    if (item.isSelected) {
                        count++
                        if (count == 1) replyString += " @"+item.screen_name
                        if (count == 2) replyString += " and "+(getSelectedMentionsCount()-1)+ " others"
                    }
                }
            }
        }
        mReplyBinding.replyingToTextView.setText(replyString)

        // The gallery click listener is set again on every label rebuild. Because onCreate calls
        // this method, the button works from the start.
        mBinding.galleryFrame.setOnClickListener {
            setupPermissions(this::openGallery)
        }

    }

    /**
     * Stores the action in dothis so onRequestPermissionsResult can run it after the grant
     * arrives.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(this, dothis, PermissionsConstants.GALLERY_GROUP_PERMISSION, PERMISSIONS_REQUEST_CODE)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Make sure it's our own gallery permission request
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // checkAppPermissionResult judges the grant results; when it passes, the stored
                // action, here openGallery, runs if one was stored.
                if (checkAppPermissionResult(ctx, permissions, grantResults))
                    if (::dothis.isInitialized) dothis()
                else
                    PermissionsDialog(ctx, "To continue, give Zoho Social access to your Camera and Photos.").show()


            }

            else -> {
                // Ignore all other requests.
            }
        }
    }


    /**
     * The images shown in the strip; addToImageRecyclerView replaces the whole list.
     */
    private var imagePathList: ArrayList<Image> = ArrayList()
    /**
     * Shows the ChooseMediaFragment bottom sheet. Its callback starts either the camera or the
     * image picker, and the result comes back through onActivityResult.
     */
    internal fun openGallery() {
        val listener: ChooseMediaFragment.CallBack = object : ChooseMediaFragment.CallBack {
            override fun onClicked(value: Int) {
                // 1 opens the camera, 2 opens the image picker
                when (value) {
                    // The camera result carries no path here, so the target path is kept in
                    // mediaPath for the captureMediaImageResult branch.
                    ChooseMediaFragment.Actions.CAMERA -> mediaPath = IntentScreenActions(this@TwitterReplyActivity).openCameraForImage()
                    ChooseMediaFragment.Actions.GALLERY -> IntentScreenActions(this@TwitterReplyActivity).openImagePicker()
                }
            }

        }
        val mediaPickerBottomSheet = ChooseMediaFragment()
        mediaPickerBottomSheet.setCallBack(listener)
        mediaPickerBottomSheet.show(supportFragmentManager, "ChooseMediaFragment")

    }

    /**
     * Paths of the compressed files sent with the reply; each result branch clears it before
     * adding, so it holds at most one path.
     */
    val  filePaths = ArrayList<String>()

    /**
     * Builds a new adapter from the given list on each call instead of updating the old one.
     */
    internal fun addToImageRecyclerView(uriList: ArrayList<Image>) {
        imagePathList = uriList
        mReplyBinding.imagesRecyclerView.adapter =
            GallerySelectedImagesAdapter(imagePathList, this)
    }

    /**
     * Counts the selected mentions in post.mentions; setRepliesText calls it up to four times per
     * rebuild.
     */
    private fun getSelectedMentionsCount(): Int {
        var count = 0
        for (item in post.mentions) {
            if (item.isSelected) {
                count++
            }
        }
        return count
    }

    /**
     * Shows or hides the overlay that covers the screen while an attachment is being prepared.
     */
    fun showProgress() {
        mReplyBinding.progressFrame.visibility = View.VISIBLE
    }

    fun hideProgress() {
        mReplyBinding.progressFrame.visibility = View.GONE
    }

    /**
     * Hides the keyboard and sets the closing transition that pairs with the opening one in
     * onCreate.
     */
    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this);
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }


    /**
     * Restores the button state on the UI thread, closes the screen and shows the confirmation
     * toast.
     */
    override fun replyTweetSuccess() {
        RunOnUiThread(this).safely {
            mBinding.replyButton.visibility = View.VISIBLE
            mBinding.replyProgress.visibility = View.GONE

            finish()
            Toast.makeText(this, "Reply sent", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Restores the button so the user can retry, shows a generic toast and logs the presenter's
     * error text; the logging runs outside the UI-thread block.
     */
    override fun replyTweetFailure(error: String) {
        RunOnUiThread(this).safely {
            mBinding.replyButton.visibility = View.VISIBLE
            mBinding.replyProgress.visibility = View.GONE
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
        MLog.e(TAG, error)
    }

    /**
     * Hands the presenter this activity as its Context.
     */
    override val myContext: Context get() {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker result: only when the returned intent carries a URI.
        if (requestCode == IntentConstants.imagePickerResultFetch) {

            data?.data?.let {
                showProgress()
                // On the IO dispatcher, the picked content is copied to a local file, compressed
                // and decoded to a bitmap. The UI work then runs on the main thread, where a
                // one-item list replaces the strip and the progress overlay is hidden.
                CoroutineScope(Dispatchers.IO).launch {
                    val uri = ArrayList<Image>()
                    filePaths.clear()
                    var mediaUri: Uri = data?.data ?: Uri.parse("");
                    // Copies the content behind the URI into a local File, so compression and
                    // decoding below can work on a file path.
                    var file: File = ZSFileUtils.storeFileFromUri(this@TwitterReplyActivity, mediaUri)
                    file = CompressImage(ctx, file).compressImage()
                    Uri.fromFile(file)
                    filePaths.add(file.absolutePath)
                    val options
                            : BitmapFactory.Options = BitmapFactory.Options()
                    val bitmap: Bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    RunOnUiThread(ctx).safely {
                        // The strip item gets the compressed file's path and its decoded bitmap,
                        // with status "loading".
                        uri.add(
                            Image(
                                file.getAbsolutePath(),
                                Image.Response(),
                                false,
                                false,
                                bitmap,
                                "loading"
                            )
                        )
                        addToImageRecyclerView(uri)
                        hideProgress()
                    }
                }
            }

        }


        else if(requestCode== IntentConstants.captureMediaImageResult){
            // Camera result: runs only if a target path was recorded and the file there is
            // non-empty; a zero-length file is skipped.
            mediaPath?.let {
                if (it.isNotEmpty() && File(it).length() >0) {
                    showProgress()
                    CoroutineScope(Dispatchers.IO).launch {
                        val uri = java.util.ArrayList<Image>()
                        var file = File(this@TwitterReplyActivity.mediaPath ?: "")
                        // The captured file is compressed first; the compressed file's path is
                        // what gets sent with the reply.
                        file = CompressImage(ctx,file).compressImage()

                        filePaths.clear()
                        Uri.fromFile(file)
                        filePaths.add(file.absolutePath)
                        val options: BitmapFactory.Options = BitmapFactory.Options()
                        val bitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath, options);
                        // The decoded bitmap is also saved to device storage: saveImageInQ on
                        // Android Q and later, saveImageInLegacy on older versions.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ZSFileUtils.saveImageInQ(ctx,bitmap)
                        } else {
                            ZSFileUtils.saveImageInLegacy(ctx,bitmap)
                        }

                        // Back on the UI thread, the captured image becomes the only item in the
                        // strip.
                        RunOnUiThread(ctx).safely {
                            uri.add(Image(file.absolutePath,Image.Response(),false,false, bitmap,"loading"))
                            addToImageRecyclerView(
                                uri
                            )
                            hideProgress()
                        }
                    }

                }
            }
        }



    }


}
