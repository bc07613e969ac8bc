/*
 * Builds Intents that open the app's screens, web pages, pickers and camera, all driven by the
 * Context held in IntentScreenActions. Each method copies its arguments into extras under string
 * keys that the target screen reads. It then starts the screen with startActivity, or with
 * startActivityForResult and a request code from IntentConstants when a result is expected, so the
 * outcome returns to the calling activity's onActivityResult. Camera methods first create an
 * output file through createImageFile or createVideoFile and share it through FileProvider. They
 * return its absolute path, which the caller must keep to read the capture once the result
 * arrives.
 */
package com.zoho.zohosocial.common

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebook.tag.MessageTag
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.mastodon.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.conversation.view.ConversationActivity
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.posts.model.SocialPostModel
import com.zoho.zohosocial.main.posts.model.SocialPostTypes
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.WebViewActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorsave.view.MonitorSaveActivity
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.notification.data.Notification
import com.zoho.zohosocial.notification.view.CommonNotificationActivity
import com.zoho.zohosocial.posts.facebookreply.view.FacebookRepliesActivity
import com.zoho.zohosocial.posts.gmbedit.view.GMBPostEditActivity
import com.zoho.zohosocial.posts.gmbeditanswer.view.GmbEditAnswerActivity
import com.zoho.zohosocial.posts.gmbreply.view.GMBReplyActivity
import com.zoho.zohosocial.posts.hashtag.view.HashtagActivity
import com.zoho.zohosocial.posts.instagramreply.view.InstagramRepliesActivity
import com.zoho.zohosocial.posts.instagramrepost.view.InstagramRepostActivity
import com.zoho.zohosocial.posts.manualpostpreview.data.ManualPostData
import com.zoho.zohosocial.posts.manualpostpreview.view.ManualPostPreviewActivity
import com.zoho.zohosocial.posts.manualstorypostpreview.view.ManualStoryPostPreviewActivity
import com.zoho.zohosocial.posts.mastodonreply.view.MastodonReplyActivity
import com.zoho.zohosocial.posts.postdetail.view.PostDetailActivity
import com.zoho.zohosocial.posts.tiktokreply.view.TiktokReplyActivity
import com.zoho.zohosocial.posts.twitterconversation.view.TwitterPostDetailActivity
import com.zoho.zohosocial.posts.twitterprofile.view.TwitterUserProfileActivity
import com.zoho.zohosocial.posts.twitterquote.view.TwitterQuoteActivity
import com.zoho.zohosocial.posts.twitterreply.view.TwitterReplyActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.Pair

/**
 * ctx is nullable and mutable, and most methods wrap their work in ctx?.let, so with a null
 * context they do nothing. Methods that start for a result need ctx to be an activity. Those using
 * as? skip the launch silently otherwise, while those using a hard as cast throw
 * ClassCastException.
 */
class IntentScreenActions constructor(var ctx: Context?) {

    /**
     * Opens the hashtag screen only when the current brand can search that network; the brand is
     * read through SessionManager using the current brand id.
     */
    fun gotoHashtagPage(hashtag: String, network: Int){
        ctx?.let { ctx ->
            val currentBrand: RBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId)
            // twitter turns true if any configured Twitter channel has status "1". instagram also
            // needs the brand to be an Instagram business brand whose igStatus is "1".
            var twitter = false
            var instagram = false
            currentBrand.configured_channels.forEach { channel ->
                if(channel.network == NetworkObject.TWITTER_USER && channel.status == "1"){
                    twitter = true
                }
                if(channel.network == NetworkObject.INSTAGRAM_USER && channel.status == "1" && currentBrand.instagram_business && currentBrand.igStatus == "1"){
                    instagram = true
                }
            }
            // The double negation reduces to twitter || (instagram && network != TIKTOK). For
            // example, with only Instagram active, a TikTok hashtag does nothing while an
            // Instagram one passes; with Twitter active, every network passes.
            if(!(!twitter && !( instagram && network != NetworkObject.TIKTOK))){
                // Even when a network qualifies, the brand's monitor-tab permission still gates
                // the launch.
                if(currentBrand.is_monitor_tab_allowed) {
                    val intent = Intent(ctx, HashtagActivity::class.java)
                    intent.putExtra("hashtag", hashtag)
                    intent.putExtra("network", network)
                    ctx.startActivity(intent)
                }
            }

        }
    }

    /**
     * Opens the tagged Facebook profile in the in-app web view.
     */
    fun gotoFBPage(mention: MessageTag? = null) {
        ctx?.let { ctx ->
            val url = "https://facebook.com/" + mention?.id
            val webIntent = Intent(ctx, WebViewActivity::class.java)
            // The url extra is added only for a non-null mention, so with no mention the web view
            // starts without a url and the string built above is never used.
            mention?.let {
                webIntent.putExtra("url", url)
            }
            ctx.startActivity(webIntent)
        }
    }

    /**
     * Both extras are written even when null, so TwitterUserProfileActivity receives whichever of
     * user or mention the caller supplied.
     */
    fun gotoUserProfilePage(user: User? = null, mention: Mention? = null) {
        ctx?.let { ctx ->
            val intent = Intent(ctx, TwitterUserProfileActivity::class.java)
            intent.putExtra("user",user)
            intent.putExtra("mention",mention)
            ctx.startActivity(intent)
        }
    }

    /**
     * Same pattern as gotoFBPage, but it uses the mention's own link as the url; without a mention
     * the web view opens with no url extra.
     */
    fun gotoLinkedInPage(mention: com.zoho.zohosocial.common.data.socialnetworksdata.model.linkedin.Mention? = null){
        ctx?.let { ctx ->
            val webIntent = Intent(ctx, WebViewActivity::class.java)
            mention?.let {
                webIntent.putExtra("url",it.link)
            }
            ctx.startActivity(webIntent)
        }
    }

    fun gotoLinkedInHashtagPage(hashtag: String){
        ctx?.let { ctx ->
            val url = "https://www.linkedin.com/feed/hashtag/$hashtag"
            val intent = Intent(ctx, WebViewActivity::class.java)
            intent.putExtra("url", url)
            ctx.startActivity(intent)
        }
    }

    /**
     * Reply and quote screens both read the post from the "twitterpost" extra; this one accepts a
     * null view model, the quote variant does not.
     */
    fun gotoTwitterReplyPage(viewModel: ViewModel?) {
        ctx?.let { ctx ->
            val replyIntent = Intent(ctx, TwitterReplyActivity::class.java)
            replyIntent.putExtra("twitterpost", viewModel)
            ctx.startActivity(replyIntent)
        }
    }

    fun gotoTwitterQuoteComposePage(viewModel: ViewModel) {
        ctx?.let { ctx->
            val quoteIntent = Intent(ctx, TwitterQuoteActivity::class.java)
            quoteIntent.putExtra("twitterpost", viewModel)
            ctx.startActivity(quoteIntent)
        }
    }

    fun gotoMastodonReplyPage(post: Post?){
        ctx?.let { ctx ->
            val replyIntent = Intent(ctx, MastodonReplyActivity::class.java)
            replyIntent.putExtra("post",post)
            ctx.startActivity(replyIntent)
        }
    }

    /**
     * Starts the Google post editor for a result under IntentConstants.publishedPosts, passing the
     * post as VIEWMODEL and the network as NETWORK.
     */
    fun openGooglePostEditPage(network:Int,post: ViewModel?) {
        ctx?.let { ctx ->
            val postEdit = Intent(ctx, GMBPostEditActivity::class.java)
            postEdit.putExtra("VIEWMODEL",post)
            postEdit.putExtra("NETWORK", network)
            (ctx as? AppCompatActivity)?.startActivityForResult(postEdit, IntentConstants.publishedPosts)
        }
    }

    /**
     * Opens the GMB reply screen for a result under IntentConstants.monitorPosts, passing the post
     * under VIEWMODEL.
     */
    fun openGMBReplyPage(network:Int,post: ViewModel?){
        ctx?.let { ctx ->
            val viewIntent = Intent(ctx, GMBReplyActivity::class.java)
            viewIntent.putExtra("VIEWMODEL", post)
            (ctx as? AppCompatActivity)?.startActivityForResult(
                    viewIntent,
                    IntentConstants.monitorPosts
            )
        }
    }

    /**
     * Either a conversation model or a notification can identify the thread; both extras are
     * always written, null or not.
     */
    fun openConversationPage(data: ConversationModel? = null, notification: Notification? = null){
        ctx?.let { ctx ->
            val intent = Intent(ctx, ConversationActivity::class.java)
            intent.putExtra("conversation", data)
            intent.putExtra("notification", notification)
            ctx.startActivity(intent)
        }
    }

    fun openInstagramRepostPage(network :Int, post: com.zoho.zohosocial.common.data.socialnetworksdata.model.instagram.Post?){
        ctx?.let { ctx ->
            val intent = Intent(ctx, InstagramRepostActivity::class.java)
            intent.putExtra("post", post)
            intent.putExtra("network", network)
            ctx.startActivity(intent)
        }
    }

    /**
     * The overloads pick the replies screen by comment type. The Facebook and Instagram overloads
     * both use IntentConstants.facebookReplies, so their results arrive under the same request
     * code, while TikTok uses tiktokReplies.
     */
    fun gotoCommentRepliesPage(comment : FBComments) {
        ctx?.let { ctx ->
            val intent = Intent(ctx, FacebookRepliesActivity::class.java)
            intent.putExtra("comment",comment)
            (ctx as? AppCompatActivity)?.startActivityForResult(intent, IntentConstants.facebookReplies)
        }
    }

    fun gotoCommentRepliesPage(comment : INComments) {
        ctx?.let { ctx ->
            val intent = Intent(ctx, InstagramRepliesActivity::class.java)
            intent.putExtra("comment",comment)
            (ctx as? AppCompatActivity)?.startActivityForResult(intent, IntentConstants.facebookReplies)
        }
    }

    fun gotoCommentRepliesPage(comment : TiktokCommentObj) {
        ctx?.let { ctx ->
            val intent = Intent(ctx, TiktokReplyActivity::class.java)
            intent.putExtra("comment",comment)
            (ctx as? AppCompatActivity)?.startActivityForResult(intent, IntentConstants.tiktokReplies)
        }
    }

    /**
     * intentCode is both the request code and the INTENT_CODE extra, so the detail screen knows
     * which flow opened it and the caller matches the result by the same value. The empty defaults
     * for id and notificationId are still put into the extras.
     */
    fun gotoTwitterConversationPage(post : ViewModel?, id: String = "", notificationId:String = "", intentCode: Int) {
        ctx?.let { ctx ->
            val intentConv = Intent(ctx, TwitterPostDetailActivity::class.java)
            intentConv.putExtra("twitterpost", post)
            intentConv.putExtra("id",id)
            intentConv.putExtra("notification_id",notificationId)
            intentConv.putExtra("INTENT_CODE",intentCode)
            (ctx as? AppCompatActivity)?.startActivityForResult(intentConv, intentCode)
        }
    }


    /**
     * Opens the manual post preview from a notification with its id, type and network ids; an
     * empty list is sent when no networks are given.
     */
    fun openInstagramDataFromNotification(notificationId:String,notificationType:String,network :ArrayList<Int> = ArrayList()){
        ctx?.let {
            val intent = Intent(it, ManualPostPreviewActivity::class.java)
            intent.putExtra("NOTIFICATION_ID",notificationId)
            intent.putExtra("NOTIFICATION_TYPE",notificationType)
            intent.putIntegerArrayListExtra("NETWORK", network)
            it.startActivity(intent)
        }
    }

    /**
     * Opens the story preview keyed only by the NOTIFICATION_ID extra.
     */
    fun openIGStoryFromNotification(notificationId: String, notificationType: String){
        val intent = Intent(ctx, ManualStoryPostPreviewActivity::class.java)
        intent.putExtra("NOTIFICATION_ID",notificationId)
        ctx?.startActivity(intent)
    }

    /**
     * Same as above, but keyed by REFERENCE_ID instead of a notification id.
     */
    fun openIGStoryFromNotificationUsingRef(referenceId: String, notificationType: String){
        val intent = Intent(ctx, ManualStoryPostPreviewActivity::class.java)
        intent.putExtra("REFERENCE_ID",referenceId)
        ctx?.startActivity(intent)
    }

    /**
     * Unlike gotoTwitterConversationPage, id and notification_id are added only when non-empty, so
     * the detail screen sees them as absent rather than empty. The hard cast below requires ctx to
     * be an AppCompatActivity. intentCode again serves as both extra and request code.
     */
    fun openPostDetailPage(network : Int,post : ViewModel?, id: String = "", notificationId:String = "",openKeyboard:Boolean= false,intentCode: Int,networkPostType:Int=NetworkPostType.POST) {
        ctx?.let { ctx ->
            val myIntent = Intent(ctx, PostDetailActivity::class.java)
            myIntent.putExtra("post",post)
            if (id.isNotEmpty()) {
                myIntent.putExtra("id",id)
            }
            if (notificationId.isNotEmpty()) {
                myIntent.putExtra("notification_id",notificationId)
            }
            myIntent.putExtra("network",network)
            myIntent.putExtra("keyboard", openKeyboard)
            myIntent.putExtra("INTENT_CODE",intentCode)
            // networkPostType defaults to NetworkPostType.POST when the caller omits it.
            myIntent.putExtra("NETWORK_POST_TYPE",networkPostType)

            (ctx as AppCompatActivity).startActivityForResult(myIntent, intentCode)
        }
    }

    /**
     * Every parameter has a default, so callers can pass a single post, a list of posts, or only a
     * post id with fromPns set. All values are forwarded whether set or left at their defaults.
     */
    fun openSocialPostDetailPage(network: Int = 0, post: SocialPostModel? = null, posts: ArrayList<SocialPostModel> = ArrayList(), showActivity: Boolean = false,postId:String = "",type:Int = SocialPostTypes.APPROVALS,fromPns:Boolean=false){
        ctx?.let { ctx->
            val intent = Intent(ctx, SocialPostDetailActivity::class.java)
            intent.putExtra("network",network)
            intent.putExtra("post",post)
            intent.putExtra("showActivity",showActivity)
            // posts travels as a Parcelable array list, so SocialPostModel must be Parcelable for
            // this call to compile.
            intent.putParcelableArrayListExtra("posts",posts)
            intent.putExtra("PostID",postId)
            intent.putExtra("type",type)
            intent.putExtra("fromPns",fromPns)
            // The result goes to CommonNotificationActivity when launched from there. Any other
            // context is cast to MainActivity, and the cast throws if ctx is neither.
            if(ctx is CommonNotificationActivity) {
                ctx.startActivityForResult(intent, IntentConstants.socialPostDetail)
            } else {
                (ctx as MainActivity).startActivityForResult(intent, IntentConstants.socialPostDetail)
            }
        }
    }


    /**
     * network and type are strings here, unlike the Int network used elsewhere. userid and
     * profileid default to empty and are always sent, and the caller picks the request code.
     */
    fun openMonitorSavePage(network:String, type: String, title: String,userid:String = "",profileid:String = "",intentCode: Int) {
        ctx?.let { ctx ->
            val intent = Intent(ctx, MonitorSaveActivity::class.java)
            intent.putExtra("network", network)
            intent.putExtra("type",type)
            intent.putExtra("title",title)
            intent.putExtra("userid",userid)
            intent.putExtra("profileid",profileid)
            (ctx as AppCompatActivity).startActivityForResult(intent,intentCode)
        }
    }


    fun openImagePicker() {
        ctx?.let { ctx ->
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
            (ctx as AppCompatActivity).startActivityForResult(intent, IntentConstants.imagePickerResultFetch)
        }
    }

    /**
     * Returns the prepared image and video file paths at once, before anything is captured; the
     * caller must store them and read the matching file when captureMediaResult comes back. A path
     * stays null if ctx is null, no app handles that capture action, or its file could not be
     * created.
     */
    fun openCameraVideo() : Pair<String?,String?>{
        var channelPictureImagePath: String? = null
        var channelPictureVideoPath: String? = null
        ctx?.let { ctx ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // resolveActivity checks that some app handles the action before a file is created for
            // it.
            if(takePictureIntent.resolveActivity(ctx.packageManager) != null) {
                try {
                    val photoFile = createImageFile()
                    channelPictureImagePath = photoFile.absolutePath
                    val photoUri = FileProvider.getUriForFile(
                        ctx,
                        "com.zoho.zohosocial.fileprovider",
                        photoFile
                    )
                    // EXTRA_OUTPUT makes the camera write the full-size image to the FileProvider
                    // URI instead of returning it in the result.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    // Putting the same URI in clipData lets the read and write grant flags below
                    // cover it, so the camera app may write to the app's FileProvider URI.
                    takePictureIntent.clipData = ClipData.newRawUri("",photoUri)
                    takePictureIntent.putExtra("return-data", true)
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (ex: IOException) {
                    // On failure the image path is left null, so the caller does not look for a
                    // file that was never made.
                    channelPictureImagePath = null
                }

            }
            if (takeVideoIntent.resolveActivity(ctx.packageManager) != null) {
                try {
                    val videoFile = createVideoFile()
                    channelPictureVideoPath = videoFile.absolutePath
                    val videoUri = FileProvider.getUriForFile(
                        ctx,
                        "com.zoho.zohosocial.fileprovider",
                        videoFile
                    )
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                    takeVideoIntent.clipData = ClipData.newRawUri("",videoUri)
                    takeVideoIntent.putExtra("return-data", true)
                    takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: IOException) {
                    // A video file failure is only logged, and the video path stays null.
                    MLog.e("cameraException",e.toString())
                }

            }
            // The chooser's main target is the picture intent, and EXTRA_INITIAL_INTENTS lists the
            // picture and video intents as extra choices.
            val pickIntent = Intent.createChooser(takePictureIntent, "Capture Image or Video")
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(takePictureIntent,
                    takeVideoIntent
            ))
            (ctx as AppCompatActivity).startActivityForResult(pickIntent, IntentConstants.captureMediaResult)
        }
       return Pair(channelPictureImagePath,channelPictureVideoPath)
    }



    /**
     * Returns the image file path, or null when ctx is null, no camera app exists or the file
     * could not be created.
     */
    fun openCameraForImage():String?{
        var channelPictureImagePath: String? = null
            ctx?.let { ctx ->
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            if (takePictureIntent.resolveActivity(ctx.packageManager) != null) {
                var imageFile: File? = null
                try {
                    imageFile = createImageFile()
                    channelPictureImagePath = imageFile.absolutePath
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }

                // Without a file the intent is still launched but has no EXTRA_OUTPUT, so the
                // camera returns at most a small bitmap in its result instead of writing a file.
                if (imageFile != null) {
                    val photoUri = FileProvider.getUriForFile(ctx,
                        "com.zoho.zohosocial.fileprovider",
                        imageFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    takePictureIntent.clipData = ClipData.newRawUri("",photoUri)
                    takePictureIntent.putExtra("return-data", true)
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                (ctx as AppCompatActivity).startActivityForResult(takePictureIntent, IntentConstants.captureMediaImageResult)
            } else {
                // With no app handling ACTION_IMAGE_CAPTURE, the user sees a toast, nothing is
                // launched and null is returned.
                Toast.makeText(ctx, "Camera hardware not available", Toast.LENGTH_SHORT).show()
            }
        }
        return channelPictureImagePath

    }



    /**
     * Lets the user pick several images and videos. With EXTRA_ALLOW_MULTIPLE, a multi-item result
     * comes back in the result Intent's clipData rather than its data. It shares
     * imagePickerResultFetch with the image pickers, so that result handler must accept both
     * shapes.
     */
    fun openMediaPicker(){
        ctx?.let { ctx ->
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            (ctx as AppCompatActivity).startActivityForResult(intent, IntentConstants.imagePickerResultFetch)
        }
    }

    /**
     * Multi-select variant limited to images, sharing the same imagePickerResultFetch request
     * code.
     */
    fun openMultiImagePicker() {
        ctx?.let { ctx ->
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            (ctx as AppCompatActivity).startActivityForResult(intent, IntentConstants.imagePickerResultFetch)
        }
    }
    
    /**
     * The name is ZS_IMG_ plus a yyyyMMdd_HHmmss timestamp and an underscore. File.createTempFile
     * then appends a random number and .jpg, so two calls in the same second still get distinct
     * files.
     */
    @Throws(IOException::class)
    fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "ZS_IMG_" + timeStamp + "_"

        var storageDir: File? = null
        // Uses the app-specific external Pictures directory when external storage is mounted,
        // otherwise the internal filesDir. If storageDir stays null because ctx is null or
        // getExternalFilesDir returns null, createTempFile falls back to the default temporary
        // directory.
        val isPhoneStorageAvailable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        if(isPhoneStorageAvailable) {
            ctx?.let {
                storageDir = it.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }
        } else {
            ctx?.let{
                storageDir = (it).filesDir
            }
        }

        // The file is created empty on disk here and is later filled by whatever app writes to its
        // URI.
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Same scheme as createImageFile, but with the ZS_VID_ prefix, the Movies directory and a .mp4
     * suffix.
     */
    @Throws(IOException::class)
    fun createVideoFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val videoFileName = "ZS_VID_" + timeStamp + "_"

        var storageDir: File? = null
        val isPhoneStorageAvailable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        if(isPhoneStorageAvailable) {
            ctx?.let {
                storageDir = it.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            }
        } else {
            ctx?.let{
                storageDir = (it).filesDir
            }
        }

        return File.createTempFile(videoFileName, ".mp4", storageDir)
    }

    /**
     * Opens the answer editor for a result under IntentConstants.gmbAnswerEdit; nothing launches
     * if ctx is not an AppCompatActivity.
     */
    fun gotoGmbAnswerEditPage(post: GmbAnswers){
        ctx?.let {
            val i = Intent(it, GmbEditAnswerActivity::class.java)
            i.putExtra("ANSWER", post)
            (it as? AppCompatActivity)?.startActivityForResult(i, IntentConstants.gmbAnswerEdit)
        }
    }

    /**
     * Opens the manual post preview for a stored post by reference id; notificationID defaults to
     * empty and is always sent.
     */
    fun openManualPostPreviewPage(referenceId:String,notificationID: String="",network: ArrayList<Int>) {
        ctx?.let {
            val intent = Intent(it, ManualPostPreviewActivity::class.java)
                intent.putExtra("REFERENCE_ID", referenceId)
                intent.putExtra("NOTIFICATION_ID", notificationID)
                intent.putIntegerArrayListExtra("NETWORK", network)
                ctx?.startActivity(intent)
            }
        }

    /**
     * Local variant that passes a ManualPostData object and the network ids instead of a reference
     * id.
     */
    fun openManualPostPreviewPageLocalPost(network: ArrayList<Int>,data:ManualPostData) {
        ctx?.let {
            val intent = Intent(it, ManualPostPreviewActivity::class.java)
            intent.putIntegerArrayListExtra("NETWORK", network)
            intent.putExtra("MANUALPOSTDATA",data)
            ctx?.startActivity(intent)
        }
    }

    /**
     * Opens the story preview from a local InstagramData object rather than an id.
     */
    fun openManualStoryPreviewPageLocalPost(data:InstagramData) {
        ctx?.let {
            val intent = Intent(it, ManualStoryPostPreviewActivity::class.java)
            intent.putExtra("INSTAGRAMDATA",data)
            ctx?.startActivity(intent)
        }
    }

    /**
     * Any exception thrown while building or starting the intent is printed and swallowed, so the
     * caller gets no sign of failure.
     */
    fun openInternalWebView(url: String) {
        try {
            val webIntent = Intent(ctx, WebViewActivity::class.java)
            webIntent.putExtra("url",url)
            ctx?.startActivity(webIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens the url in a Custom Tab that slides in from the right. Exceptions from parsing or
     * launching, such as when no browser can handle the url, are printed and swallowed.
     */
    fun openCustomTab(url : String) {
        try {
            ctx?.let { ctx ->
                val builder = CustomTabsIntent.Builder()
                builder.setStartAnimations(ctx, R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(ctx, Uri.parse(url))
            }
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }
}
