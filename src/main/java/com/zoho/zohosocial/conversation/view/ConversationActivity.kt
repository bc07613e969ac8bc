/*
 * Shows one direct-message thread and lets the user reply with text and an image. onCreate binds
 * the layout, reads a remote flag for DM deletion, and loads the brand, its channels and the
 * launch extras on an IO coroutine. Once that load ends, the screen is built from either a
 * Notification or a ConversationModel. Each path sets up a reversed message list, the header
 * avatars, and a scroll listener that fetches more messages and updates a sticky date header. The
 * presenter receives this activity in its constructor, and the ConversationContract overrides are
 * the hooks that update the screen. Attachment paths collect in filePaths, and the send button
 * passes them to the presenter with the typed text.
 */
package com.zoho.zohosocial.conversation.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.data.validation.ValidationType
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.getChannelMap
import com.zoho.zohosocial.common.utils.data.imagecompression.CompressImage
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.conversation.presenter.ConversationPresenterImpl
import com.zoho.zohosocial.conversation.view.viewmodel.ConversationViewModel
import com.zoho.zohosocial.databinding.ActivityConversationBinding
import com.zoho.zohosocial.databinding.ActivityConversationMainBinding
import com.zoho.zohosocial.databinding.NetworkTextValidationLayoutBinding
import com.zoho.zohosocial.imagepicker.ChooseMediaFragment
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.main.messages.model.MessageTypes
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.model.imagepicker.GalleryPhotos
import com.zoho.zohosocial.notification.data.Notification

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Activity presenting a conversation
 */
class ConversationActivity : AppCompatActivity(), ConversationContract {

    /**
     * Binding of the included conversation layout inside the main layout; most views in this class
     * are reached through it.
     */
    lateinit var mBinding: ActivityConversationBinding
    private lateinit var mMainBinding: ActivityConversationMainBinding
    private lateinit var mTextValidationBinding: NetworkTextValidationLayoutBinding
    lateinit var presenter: ConversationPresenterImpl
    /**
     * Local paths of the images attached to the next message; each picker or camera result
     * replaces the list, and it is sent with the text and cleared after a successful send.
     */
    val filePaths: ArrayList<String> = ArrayList()
    /**
     * Avatar URL of the other party in the thread, forced to https; it stays empty on the
     * notification path until updateRecyclerView fills the toolbar image from the first loaded
     * message.
     */
    private var USER_IMAGE = ""
    /**
     * Profile id of the brand's own channel for the conversation's network, used to tell whether
     * the current user is the sender.
     */
    var profileId: String? = null
    /**
     * File path returned when the camera is opened; onActivityResult reads it back when the
     * capture result arrives.
     */
    private var mediaPath: String? = null
    var conversationModel: ConversationModel? = null
    var notification: Notification? = null

    lateinit var brand: RBrand
    /**
     * Brand channels keyed by network constant, looked up with conversationModel.network or the
     * notification's network.
     */
    lateinit var channels: LinkedHashMap<Int, RChannel>
    private lateinit var ctx: Context
    /**
     * Action to run once gallery permissions are granted, kept so onRequestPermissionsResult can
     * call it after the system dialog returns.
     */
    lateinit var dothis: () -> Unit
    private lateinit var mScope: LifecycleCoroutineScope

    /**
     * True while a send is in flight; it blocks repeat taps on the send button until
     * onMessageSuccess or onMessageFailure resets it.
     */
    private var isCommenting = false
    /**
     * Whether messages may be deleted; it defaults to false and is passed to the adapter on each
     * list update.
     */
    private var isDMDeleteEnabled = false

    private lateinit var messageUpdateReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the enter animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mMainBinding = ActivityConversationMainBinding.inflate(layoutInflater)
        setContentView(mMainBinding.root)

        // mBinding and mTextValidationBinding must be set before initDataAndViews, because that
        // method touches their views right away.
        mBinding = mMainBinding.conversation
        mTextValidationBinding = mBinding.textValidation

        ctx = this

        // The remote flag is requested first so it is more likely to be known when the first
        // messages reach updateRecyclerView.
        readRCValue()
        // mScope must be assigned before initDataAndViews, which launches coroutines on it;
        // reading the lateinit field earlier would throw.
        mScope = lifecycleScope
        initDataAndViews()

        mBinding.messageText.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.tvTimeHeader.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.tryAgain.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)

    }

    /**
     * Reads the TWITTER_V1_FEATURES remote config value as JSON and takes its is_dm_delete_enabled
     * boolean. For example, {"is_dm_delete_enabled":true} gives true, while a missing key, text
     * that cannot be parsed, or a failed fetch all leave isDMDeleteEnabled false.
     */
    private fun readRCValue() {

        RemoteConfig.readValue(
            RemoteConfig.RCConfigConstant.TWITTER_V1_FEATURES,
            object : RemoteConfig.ConfigStatus {
                override fun remoteConfigOnSuccess(value: String) {
                    try {
                        val o = JSONObject(value)
                        isDMDeleteEnabled = o.optBoolean("is_dm_delete_enabled", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isDMDeleteEnabled = false
                    }
                }

                override fun remoteConfigOnFailure(message: String) {
                    MLog.v("ReadRCValue", "ReadRCValue $message")
                    isDMDeleteEnabled = false
                }
            })

    }

    /**
     * Method to initialize viewData
     */
    private fun initDataAndViews() {

        // Clearing all visibilities
        hideIllustration()
        // The loading shimmer stays up until stopLoading, and the send button starts disabled
        // because nothing has been entered yet.
        showShimmers()
        setStateandAlpha(false)

        // Initiate Presenter
        presenter = ConversationPresenterImpl(this)

        // From Sources
        mScope.launch(Dispatchers.IO) {

            // brand, channels, conversationModel, notification and profileId are assigned inside
            // this IO block, so they must not be read until it completes.
            val currentBrandId = SessionManager(this@ConversationActivity).getCurrentBrandId()
            brand = SessionManager(this@ConversationActivity).getCurrentBrand(currentBrandId)
            channels = brand.configured_channels.getChannelMap() as LinkedHashMap<Int, RChannel>

            val extras = intent.extras
            conversationModel = extras?.getCompatParcelable("conversation", ConversationModel::class.java)
            notification = extras?.getCompatParcelable("notification", Notification::class.java)
            // If there is no conversation model, the lookup uses -1 as the key; when no channel
            // matches, profileId becomes null.
            profileId =  channels[conversationModel?.network ?: -1]?.profile_id

        }.invokeOnCompletion {
            runOnUiThread {
                if (notification != null) {
                    initViewsFromNotificationData()
                } else {
                    initViewsFromConversationData()
                }
            }
        }

        // Disabling the send button by default
        mBinding.sendButton.isEnabled = false

        // Back Button from Header
        mBinding.backFrame.setOnClickListener { finish() }

        // Text Watcher to check whether text is entered
        mBinding.messageText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val entry = s.toString()
                // Sending is allowed when there is either text or at least one attached image, so
                // an image-only message enables the button.
                setStateandAlpha(entry.isNotEmpty() || !filePaths.isEmpty())

                // Refreshes the character-limit indicator for the current network on every edit,
                // using the DM rules.
                TextValidation.updateLimitExceededUI(this@ConversationActivity, mTextValidationBinding, getNetwork(), entry, ValidationType.DM)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // Send Button
        mBinding.sendButton.setOnClickListener {
            // Validates the full text against the network's DM limit before anything is sent; an
            // over-limit entry only shows a toast.
            KeypadUtil().hideKeyboard(this)
            val entry = mBinding.messageText.text.toString()

            val isValid = validDmCharacterCount(getNetwork(), entry)

            if (!isValid) {
                Toast.makeText(this, getString(R.string.dm_character_limit), Toast.LENGTH_SHORT).show()
            } else if (!TextUtils.isEmpty(entry) || !filePaths.isEmpty()) {
                // isCommenting makes the send one-shot: the gallery is disabled and a spinner
                // replaces the button until a success or failure callback restores them.
                if (!isCommenting) {
                    isCommenting = true
                    mBinding.gallery.isEnabled = false
                    mBinding.sendButton.visibility = View.INVISIBLE
                    mBinding.messageProgress.visibility = View.VISIBLE
                    if (conversationModel != null) {
                        presenter.postMessage(entry, filePaths, conversationModel!!)
                    }
                }
            }
        }

        // Attach Image Button
        mBinding.gallery.setOnClickListener {
            // Opening the gallery is deferred through setupPermissions, so it runs only once the
            // gallery permission group is available.
            setupPermissions { openGallery() }
        }

        // Remove Image Button
        mBinding.removeimage.setOnClickListener {
            // Drops every attachment and hides the preview card.
            mBinding.card.visibility = View.GONE
            filePaths.clear()
        }

        // try again button
        mBinding.tryAgain.setOnClickListener {
            // Retry rebuilds the whole screen: it shows the shimmers again, reloads brand and
            // extras, and reattaches listeners.
            initDataAndViews()
        }

        // Message Delete Success Broadcast Receiver
        messageUpdateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing intent or extra falls back to position -1, which is what the presenter
                // then receives.
                val position = intent?.getIntExtra("position", -1)
                val network = intent?.getStringExtra("network")

                presenter.deleteMessage(position ?: -1)
            }
        }
        // Listens for message-update broadcasts sent inside the app; the matching unregister is in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageUpdateReceiver, IntentFilter(IntentConstants.MESSAGE_UPDATE_INTENT_FILTER))

    }

    /**
     * Method to initialize views with data
     */
    private fun initViewsFromConversationData() {

        // Picks the other party's avatar. If the sender id equals this brand's profile id, the
        // user sent the thread, so the recipient's image is used. For example, from_id "A" with
        // profileId "A" gives to_image. A null from_id compares as an empty string.
        USER_IMAGE = conversationModel?.let {
            val isUser = (it.from_id ?: "") == profileId
            if (isUser) {
                it.to_image.orEmpty().replace("http://", "https://", false)
            } else {
                it.from_image.orEmpty().replace("http://", "https://", false)
            }
        } ?: ""

        // Uses the same sender test as the avatar, so the title names the recipient when the user
        // is the sender and the sender otherwise.
        val userName = conversationModel?.let {
            val isUser = (it.from_id ?: "") == profileId
            if (isUser) {
                it.to_name.orEmpty()
            } else {
                it.from_name.orEmpty()
            }
        } ?: ""

        // Setting the Header value
        mBinding.toolbarTitle.text = userName

        if (USER_IMAGE.isNotEmpty()) {

            mBinding.toolbarUserImage.visibility = View.VISIBLE
            Glide.with(this)
                .load(USER_IMAGE)
                .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.toolbarUserImage)

        } else {
            // With no avatar URL, the default user icon is shown instead of hiding the view.
            mBinding.toolbarUserImage.visibility = View.VISIBLE
            mBinding.toolbarUserImage.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_default_user))
        }

        // The second avatar is the brand channel's own profile picture for this network. An
        // unknown network gives an empty RChannel, and the view is hidden when its picture is
        // empty.
        val network = conversationModel?.network ?: NetworkObject.ALL
        val channel = channels[network] ?: RChannel()
        val userImage = channel.profile_picture

        if (userImage.isNotEmpty()) {
            mBinding.userImage.visibility = View.VISIBLE
            Glide.with(this)
                .load(userImage.replace("http://", "https://", false))
                .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.userImage)

        } else {
            mBinding.userImage.visibility = View.GONE
        }

        // Only Twitter user threads make the toolbar avatar open a profile. For a SENT thread it
        // opens the recipient's profile, and for a RECEIVED thread the sender's.
        if (conversationModel?.network == NetworkObject.TWITTER_USER) {
            when (conversationModel?.messageType) {
                MessageTypes.SENT -> {
                    mBinding.toolbarUserImage.setOnClickListener {IntentScreenActions(this).gotoUserProfilePage(null, Mention(conversationModel?.to_id!!,
                        conversationModel?.to_name!!, conversationModel?.toScreenName!!) )}
                }
                MessageTypes.RECEIVED -> {
                    (mBinding.toolbarUserImage.setOnClickListener {IntentScreenActions(this).gotoUserProfilePage(null, Mention(conversationModel?.from_id!!,
                        conversationModel?.from_name!!, conversationModel?.fromScreenName!!) )})
                }
            }
        }

        // Initialising the Recyclerview
        mBinding.messagesRecyclerView.layoutManager = WrapLinearLayoutManager(this).apply {
            // With reverseLayout, item 0 is drawn at the bottom, so index 0 sits next to the input
            // bar.
            reverseLayout = true
            mBinding.messagesRecyclerView.layoutManager = this
        }
        // Without an item animator, list updates and removals apply with no animation.
        mBinding.messagesRecyclerView.itemAnimator = null
        // The adapter starts empty and is filled later by updateRecyclerView; -1 is passed as the
        // network when there is no model.
        mBinding.messagesRecyclerView.adapter = ConversationAdapter(ArrayList(), conversationModel?.network ?: -1, USER_IMAGE)
        val lm = mBinding.messagesRecyclerView.layoutManager as LinearLayoutManager


        // Recyclerview Scroll Listener
        mBinding.messagesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    val lml = mBinding.messagesRecyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = lml.findLastVisibleItemPosition()
                    // Because the layout is reversed, the last index is at the top of the screen.
                    // For example, with 20 items, position 19 becomes visible when the user
                    // scrolls to the top, and that triggers a refetch. Each scroll callback while
                    // that item is visible launches another fetch.
                    if (lastVisibleItemPosition == lml.itemCount - 1) {
                        mScope.launch(Dispatchers.IO) {
                            this@ConversationActivity.reFetchConversationMessages()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //Handle Sticky Header Date view logic
                try {

                    var headerDate = ""
                    // Takes the date label from the item at the top edge of the screen. Message
                    // rows of any kind give their data's headerDate, and a HEADER row gives its
                    // headerData.
                    val lastVisibleItemPosition = lm.findLastVisibleItemPosition()

                    val adapter = mBinding.messagesRecyclerView.adapter as ConversationAdapter
                    // When the list is empty, findLastVisibleItemPosition returns -1 and this
                    // index throws; the catch below logs it and leaves the header unchanged.
                    val conversationViewModel = adapter.conversations[lastVisibleItemPosition]

                    when (conversationViewModel.type) {
                        ConversationViewModel.LEFT, ConversationViewModel.RIGHT, ConversationViewModel.LEFT_IMAGE, ConversationViewModel.RIGHT_IMAGE, ConversationViewModel.LEFT_STICKER, ConversationViewModel.RIGHT_STICKER -> {
                            headerDate = conversationViewModel.data?.headerDate.orEmpty()
                        }
                        ConversationViewModel.HEADER -> {
                            headerDate = conversationViewModel.headerData
                        }
                    }

                    // Any other row type leaves headerDate empty, which hides the sticky header.
                    if (headerDate.isNotEmpty()) {
                        mBinding.timeHeader.visibility = View.VISIBLE
                        mBinding.tvTimeHeader.text = headerDate.uppercase()
                    } else {
                        mBinding.timeHeader.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    MLog.e("HEADER VIEW", e.toString())
                }

            }
        })

        // To initiate Dms from
        mScope.launch(Dispatchers.IO) {
            conversationModel?.let { conversationModel ->
                if (conversationModel.network != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                    presenter.fetchMessages(conversationModel)
                } else {
                    presenter.fetchMessagesV2(conversationModel)
                }
            }
        }

    }

    /**
     * Builds the screen from a notification. The network comes from the notification's channel
     * name, the title and avatar come from notification fields, and messages are loaded and paged
     * through notification-specific fetches instead of the presenter's.
     */
    private fun initViewsFromNotificationData() {
        // Initialising the Recyclerview
        mBinding.messagesRecyclerView.layoutManager = WrapLinearLayoutManager(this).apply {
            reverseLayout = true
            mBinding.messagesRecyclerView.layoutManager = this
        }
        mBinding.messagesRecyclerView.itemAnimator = null

        // An unknown or missing channel name maps to NetworkObject.UNDEFINED, which is also used
        // to look up the brand channel below.
        val ctNotificationNetwork = SocialNetworkUtil.getNetworkObjectFromName(notification?.channel ?: "", NetworkObject.UNDEFINED)

        mBinding.messagesRecyclerView.adapter = ConversationAdapter(ArrayList(), ctNotificationNetwork, notification?.userimg ?: "")
        val lm = mBinding.messagesRecyclerView.layoutManager as LinearLayoutManager

        // Recyclerview Scroll Listener
        mBinding.messagesRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    val lml = mBinding.messagesRecyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = lml.findLastVisibleItemPosition()
                    // Same top-of-list paging trigger as the conversation path, but it refetches
                    // through the notification and only when a notification is present.
                    if (lastVisibleItemPosition == lml.itemCount - 1) {
                        notification?.let {
                            mScope.launch(Dispatchers.IO) {
                                this@ConversationActivity.reFetchNotificationMessages(ctNotificationNetwork)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                //Handle Sticky Header Date view logic
                try {

                    var headerDate = ""
                    val lastVisibleItemPosition = lm.findLastVisibleItemPosition()

                    val adapter = mBinding.messagesRecyclerView.adapter as ConversationAdapter
                    val conversationViewModel = adapter.conversations[lastVisibleItemPosition]

                    when (conversationViewModel.type) {
                        ConversationViewModel.LEFT, ConversationViewModel.RIGHT, ConversationViewModel.LEFT_IMAGE, ConversationViewModel.RIGHT_IMAGE, ConversationViewModel.LEFT_STICKER, ConversationViewModel.RIGHT_STICKER -> {
                            headerDate = conversationViewModel.data?.headerDate.orEmpty()
                        }
                        ConversationViewModel.HEADER -> {
                            headerDate = conversationViewModel.headerData
                        }
                    }

                    if (headerDate.isNotEmpty()) {
                        mBinding.timeHeader.visibility = View.VISIBLE
                        mBinding.tvTimeHeader.text = headerDate.uppercase()
                    } else {
                        mBinding.timeHeader.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    MLog.e("HEADER VIEW", e.toString())
                }

            }
        })

        Glide.with(this)
            .load(notification?.userimg?.replace("http://", "https://", true))
            .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mBinding.toolbarUserImage)

        // LinkedIn message notifications carry the other party in from_name; every other action
        // type uses actor_name.
        mBinding.toolbarTitle.text = if (notification?.actiontype == "linkedinmessage") {
            notification?.from_name
        } else {
            notification?.actor_name
        }

        val channel = channels[ctNotificationNetwork] ?: RChannel()
        val userImage = channel.profile_picture

        if (userImage.isNotEmpty()) {
            mBinding.userImage.visibility = View.VISIBLE

            Glide.with(this)
                .load(userImage.replace("http://", "https://", false))
                .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.userImage)

        } else {
            mBinding.userImage.visibility = View.GONE
        }

        // To initiate Dms from
        notification?.let {
            mScope.launch(Dispatchers.IO) {
                this@ConversationActivity.fetchNotificationMessages(ctNotificationNetwork)
            }
        }
    }

    /**
     * Redraws the whole list after the adapter's data has been changed elsewhere.
     */
    override fun refreshRecyclerView() {
        RunOnUiThread(this).safely { mBinding.messagesRecyclerView.adapter?.notifyDataSetChanged() }
    }

    /**
     * Animates nothing (no item animator) but tells the adapter that one row at this position is
     * gone, keeping later positions in step.
     */
    override fun refreshRecyclerViewItemRemoved(position: Int) {
        RunOnUiThread(this).safely { mBinding.messagesRecyclerView.adapter?.notifyItemRemoved(position) }
    }

    // Open Gallery Intent
    fun openGallery() {

        // Shows the camera or gallery chooser. A camera pick stores the returned file path for
        // onActivityResult, and a gallery pick starts the image picker.
        val chooseMediaFragment = ChooseMediaFragment()
        chooseMediaFragment.setCallBack(object : ChooseMediaFragment.CallBack {
            override fun onClicked(action: Int) {
                if (action == ChooseMediaFragment.Actions.CAMERA) {
                    mediaPath = IntentScreenActions(this@ConversationActivity).openCameraForImage()
                } else if (action == ChooseMediaFragment.Actions.GALLERY) {
                    IntentScreenActions(this@ConversationActivity).openImagePicker()
                }
            }
        })
        chooseMediaFragment.show(supportFragmentManager, "ChooseMediaFragment")
    }


    /**
     * Callback From Image Picker with image Uri List
     */
    override fun getImagesFromPicker(imageList: ArrayList<GalleryPhotos>) {
        // The picker result replaces any earlier attachments. Every returned image is queued, but
        // only the first one is previewed.
        filePaths.clear()
        for (photos in imageList) {
            filePaths.add(photos.photoUri)
        }

        // An empty result leaves filePaths empty but does not hide the card or change the send
        // button.
        if (!imageList.isEmpty()) {

            mBinding.card.visibility = View.VISIBLE
            setStateandAlpha(true)

            val uri = Uri.fromFile(File(imageList[0].photoUri))

            Glide.with(this).load(uri).apply(
                RequestOptions().centerCrop()
            ).into(mBinding.selectedImageView)
        }
    }

    /**
     * Callback if posting message is successful
     */
    override fun onMessageSuccess() {
        RunOnUiThread(this).safely {
            // Clearing the text runs the text watcher, which recomputes the send button state from
            // the text and filePaths.
            mBinding.messageText.setText("")
            filePaths.clear()
            isCommenting = false
            mBinding.gallery.isEnabled = true
            Toast.makeText(this@ConversationActivity, "Message sent successfully!", Toast.LENGTH_SHORT).show()
            // Restores the send button and gallery that were locked when the send started, and
            // hides the attachment preview.
            mBinding.sendButton.visibility = View.VISIBLE
            mBinding.messageProgress.visibility = View.INVISIBLE
            mBinding.card.visibility = View.GONE
        }
    }

    /**
     * Callback if posting message is failed
     */
    override fun onMessageFailure(message: String) {
        RunOnUiThread(this).safely {
            // On failure, the typed text and attachments are kept so the user can try again.
            isCommenting = false
            mBinding.gallery.isEnabled = true
            Toast.makeText(this@ConversationActivity, message, Toast.LENGTH_SHORT).show()
            mBinding.sendButton.visibility = View.VISIBLE
            mBinding.messageProgress.visibility = View.INVISIBLE
        }
    }

    override fun updateRecyclerView(conversations: ArrayList<ConversationViewModel>, scrollPosition: Int) {
        RunOnUiThread(this).safely {

            // Immediate DM case
            if (USER_IMAGE.isEmpty() && !conversations.isEmpty()) {
                val conversationViewModel = conversations[0]
                val conversationModel = conversationViewModel.data
                if (conversationModel != null) {
                    val imageUrl = when (conversationModel.messageType) {
                        MessageTypes.SENT -> {
                            conversationModel.to_image.orEmpty()
                        }
                        MessageTypes.RECEIVED -> {
                            conversationModel.from_image.orEmpty()
                        }
                        else -> {""}
                    }

                    if (imageUrl.isNotEmpty()) {
                        Glide.with(this)
                            .load(imageUrl.replace("http://", "https://", true))
                            .apply(RequestOptions().circleCrop().error(R.drawable.ic_default_user).placeholder(R.drawable.ic_blank_circle_placeholder))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(mBinding.toolbarUserImage)
                    }
                }

            }

            if (!conversations.isEmpty()) {

                // Uses the first message that has a non-empty sender or recipient name to fill the
                // toolbar title if it is still blank.
                val conversationModel =
                    conversations.find {
                        (it.data?.from_name?.isNotEmpty() == true) || (it.data?.to_name?.isNotEmpty() == true)
                    }?.data

                if (!conversations.isEmpty() && conversationModel != null) {
                    checkToolbarTitle(conversationModel)
                }
                (mBinding.messagesRecyclerView.adapter as ConversationAdapter).updateItems(conversations)
                (mBinding.messagesRecyclerView.adapter as ConversationAdapter).updateRCValue(isDMDeleteEnabled)
                if (scrollPosition > -1) {
                    mBinding.messagesRecyclerView.scrollToPosition(0)
                }
            } else {
                // An empty result shows the empty-messages illustration instead of the list.
                showIllustration(Illustrations(this).MESSAGES_EMPTY)
            }

        }
    }

    /**
     * Only fills an empty title. A SENT message gives to_name, and anything else, including a null
     * model, gives from_name or an empty string.
     */
    private fun checkToolbarTitle(conversationModel: ConversationModel?) {
        RunOnUiThread(this).safely {
            if (mBinding.toolbarTitle.text.toString().isEmpty()) {
                if (conversationModel != null && conversationModel.messageType == MessageTypes.SENT) {
                    mBinding.toolbarTitle.text = conversationModel.to_name
                } else {
                    mBinding.toolbarTitle.text = conversationModel?.from_name.orEmpty()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard and sets the exit animation that pairs with the one set in onCreate.
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun stopLoading() {
        hideShimmers()
    }

    override fun showMessageFooter() {
        // LinkedIn page and Bluesky threads get no attach button.
        val unsupportedNetworks = listOf(NetworkObject.LINKEDIN_PAGE, NetworkObject.BLUESKY)
        RunOnUiThread(this).safely {
            // brand must already be loaded by the IO block in initDataAndViews; the footer appears
            // only for brands that allow comments.
            if(brand.is_comment_allowed) {
                mBinding.commentfooter.visibility = View.VISIBLE
            }
            mBinding.gallery.visibility = if (unsupportedNetworks.contains(conversationModel?.network)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Lets the notification path supply a model, after which getNetwork, the gallery check and
     * sending work the same as for a conversation launch.
     */
    override fun setConversationModelFromNotification(cm: ConversationModel) {
        conversationModel = cm
    }

    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    override fun showShimmers() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.VISIBLE
        }
    }

    override fun hideShimmers() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE
        }
    }

    override fun getNetwork(): Int {
        // -1 means no conversation model is known yet, for example on the notification path before
        // setConversationModelFromNotification.
        return conversationModel?.network ?: -1
    }

    override fun getMyContext(): Context {
        return this
    }


    /**
     * Request code that ties the gallery permission request to its result in
     * onRequestPermissionsResult.
     */
    private val permissionsRequestCode = 101

    /**
     * Setup the permission
     */
    private fun setupPermissions(mDoSomething: () -> Unit) {
        // The action is stored before asking, so it can still run after the permission dialog
        // returns.
        dothis = mDoSomething
        checkAppPermissions(this, dothis, PermissionsConstants.GALLERY_GROUP_PERMISSION, permissionsRequestCode)
    }

    /**
     * Receiving the result of permission request
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionsRequestCode) {
            if (checkAppPermissionResult(this, permissions, grantResults)) {
                // The isInitialized check guards against a result arriving when no action was
                // stored; if the permission is refused, the dialog explains why access is needed.
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(this, "To continue, give Zoho Social access to your Camera and Photos.").show()
            }
        }
    }

    /**
     * Image Picker Intent Callback
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // A gallery image is copied from its content URI into a file and compressed on the
            // main thread, and the compressed file becomes the only attachment.
            IntentConstants.imagePickerResultFetch -> {

                if(data?.getData() != null) {

                    filePaths.clear()

                    val myUri = data?.getData() ?: Uri.parse("")
                    val file = ZSFileUtils.storeFileFromUri(this, myUri)
                    val compressedImage = CompressImage(ctx, file).compressImage()
                    mBinding.card.visibility = View.VISIBLE
                    setStateandAlpha(true)

                    val uri = Uri.fromFile(compressedImage)
                    filePaths.add(compressedImage.absolutePath)

                    Glide.with(this).load(uri).apply(
                        RequestOptions().centerCrop()
                    ).into(mBinding.selectedImageView)


                }

            }
            IntentConstants.captureMediaImageResult -> {
                // A capture is accepted only if a path was stored and the file has content; a
                // missing file reports length 0 and is ignored.
                if (mediaPath != null && (mediaPath?.length ?: 0) > 0) {
                    if (File(mediaPath ?: "").length() > 0L) {
                        // Compressing, decoding and saving the photo run on the IO dispatcher, and
                        // only the preview update goes back through RunOnUiThread.
                        mScope.launch(Dispatchers.IO) {
                            val compressedImage = CompressImage(ctx, File(mediaPath ?: "")).compressImage()
                            filePaths.clear()
                            val uri = Uri.fromFile(compressedImage)
                            filePaths.add(compressedImage.absolutePath)
                            val bitmap: Bitmap = BitmapFactory.decodeFile(compressedImage.absolutePath)
                            // On Android 10 (API 29) and later, the photo is saved to the device
                            // with the Q-specific helper; older versions use the legacy one.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ZSFileUtils.saveImageInQ(ctx, bitmap)
                            } else {
                                ZSFileUtils.saveImageInLegacy(ctx, bitmap)
                            }
                            RunOnUiThread(ctx).safely {
                                mBinding.card.visibility = View.VISIBLE
                                setStateandAlpha(true)
                                Glide.with(this@ConversationActivity).load(uri).apply(
                                    RequestOptions().centerCrop()
                                ).into(mBinding.selectedImageView)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The text length is measured by the network's own counting rules and compared with its DM
     * limit, and a length equal to the limit passes. For example, with a limit of 1000, a length
     * of 1000 is valid and 1001 shows the toast.
     */
    private fun validDmCharacterCount(network: Int, message: String): Boolean {
        return TextValidation.getLengthBasedOnChannel(network, message, ValidationType.DM) <= TextValidation.getDMCharLimit(network)
    }

    /**
     * Enabling and disabling buttons based on text entered
     */
    fun setStateandAlpha(enabled: Boolean) {
        // A disabled button is dimmed to 0.8 alpha instead of being hidden.
        mBinding.sendButton.isEnabled = enabled
        mBinding.sendButton.alpha = if (enabled) {
            1f
        } else {
            0.8f
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver registered in initDataAndViews so no broadcasts reach this
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageUpdateReceiver)
    }
}
