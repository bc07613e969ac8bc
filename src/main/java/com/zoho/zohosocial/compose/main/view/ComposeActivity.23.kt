package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.PauseSubscriptionActivity
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.MentionTagInfo
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ChannelsAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.compose.mention.dialog.MentionsInfoTagFragment
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeContentBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {

    companion object

    private lateinit var ctx: Context
    private var composeMediaList: ArrayList<ComposeMediaViewModel> = ArrayList()
    private var isReelPost: Boolean = false
    private var isShareToFeed: Boolean = false
    private lateinit var mComposeBinding: ActivityComposeBinding
    private lateinit var mContentBinding: ActivityComposeContentBinding
    private lateinit var mComposeScope: CoroutineScope
    private lateinit var composeViewModel: ComposeViewModel

    private var hasActiveSubscription = true

    private var currentBoard: Board = Board()
    private var boardList: ArrayList<Board> = arrayListOf()
    private var boardCursor: String = ""
    private var mIsTwitterVideoThumbnailEnabled = false

    private val MANUAL_PUBLISH_DEFAULT_HELP_LINK = "https://help.example/portal/en/kb/social/faqs/instagram-publishing/articles/manual-publishing#Publishing_an_Instagram_Post"
    private var mHelpLink: String = MANUAL_PUBLISH_DEFAULT_HELP_LINK

    interface ChannelSelectionCloseListener {
        fun onCancelled()
    }

    /**
     * A null value from the view model keeps the current flag, and an empty list leaves the
     * current list untouched. With no saved adapter, a fresh ChannelsAdapter is used.
     */
    private fun restoreDataOnReload() {
        isShareToFeed = composeViewModel.getShareToFeed() ?: isShareToFeed
        isReelPost = composeViewModel.getReelPost() ?: isReelPost

        composeViewModel.getMediaList().let {
            if (it.isNotEmpty()) composeMediaList = it
        }

        composeViewModel.getChannelList().let {
            if (it.isNotEmpty()) getPresenter().setChannelslist(it)
        }

        composeViewModel.getChannelAdapter()?.let {
            mContentBinding.channelsRecyclerView.adapter = it
        } ?: let {
            mContentBinding.channelsRecyclerView.adapter = ChannelsAdapter()
        }

        composeViewModel.getContent()?.let {
            mComposeBinding.content.text = it
            getPresenter().setArrowLinkMovement(mComposeBinding.content)
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            System.gc()
            Runtime.getRuntime().gc()
        } catch (er: Exception) {
            er.printStackTrace()
        }
    }

    private var isAdminUser: Boolean = false
    override fun next() {
        // This only acts when the subscription is inactive: it opens the pause screen and closes
        // compose.
        if(!hasActiveSubscription) {
            startActivity(Intent(this, PauseSubscriptionActivity::class.java).putExtra("ISADMIN", isAdminUser))
            closeScreen()
        }
    }

    override fun closeScreen() {
        finish()
    }

    enum class MediaType {
        UNDEFINED,
        IMAGE,
        VIDEO
    }

    override fun setIsAdminUser(isAdminUser: Boolean) {
        this.isAdminUser = isAdminUser
    }

    override fun setHasActiveSubscription(hasActiveSubscription: Boolean) {
        this.hasActiveSubscription = hasActiveSubscription
    }

    override fun setContentSize(contentLength: Int) {}

    override fun showDeadEnd() {}

    private fun readRCValues() {
        val rcValuesToFetch: HashMap<String, String> = hashMapOf(
            RemoteConfig.RCConfigConstant.IG_MANUAL_HELP_DOC.getKey() to "",
            RemoteConfig.RCConfigConstant.TWITTER_V1_FEATURES.getKey() to ""
        )
        RemoteConfig.readValues(rcValuesToFetch, this)
    }

    /**
     * The default help link is kept only when the help-doc value is empty. Malformed JSON in that
     * value throws before the Twitter value is read, so both fields keep their previous values.
     */
    override fun remoteConfigOnSuccess(resultMap: HashMap<String, String>) {
        try {
            val helpLinkRCValue = resultMap[RemoteConfig.RCConfigConstant.IG_MANUAL_HELP_DOC.getKey()].orEmpty()
            val twitterDataString = resultMap[RemoteConfig.RCConfigConstant.TWITTER_V1_FEATURES.getKey()].orEmpty()

            if (helpLinkRCValue.isNotEmpty()) {
                val rcJSONObject = JSONObject(helpLinkRCValue)
                mHelpLink = rcJSONObject.optString("link", "")
            }

            if(twitterDataString.isNotEmpty()) {
                val twitterRcJSONObject = JSONObject(twitterDataString)
                mIsTwitterVideoThumbnailEnabled = twitterRcJSONObject.optBoolean("is_video_thumbnail_enabled", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failure restores both values to their defaults rather than keeping earlier results.
     */
    override fun remoteConfigOnFailure(message: String) {
        mHelpLink = MANUAL_PUBLISH_DEFAULT_HELP_LINK
        mIsTwitterVideoThumbnailEnabled = false
    }

    override fun isTwitterVideoThumbnailEnabled(): Boolean {
        return mIsTwitterVideoThumbnailEnabled
    }

    /**
     * updateBoardInfo resets currentBoard to a blank Board. With an empty board list it stays
     * blank and nothing is marked selected.
     */
    override fun onBoardFetchSuccess(boardInfo: BoardInfo) {
        updateBoardInfo(boardInfo)

        if (boardList.isNotEmpty()) {
            if (!isContentAcquiredStatus()) {
                currentBoard = boardList.first()
            } else {
                val content = getAcquiredContent()
                var boardToBeSet: Board? = null
                // Acquired content with a Pinterest board id reselects that board; if the board is
                // no longer listed, the first board is used.
                if (content.getPinterestBoardId().isNotEmpty()) {
                    boardToBeSet =
                        boardList.firstOrNull { it.getBoardId() == content.getPinterestBoardId() }
                            ?: boardList.first()
                } else {
                    boardToBeSet = boardList.first()
                }

                currentBoard = boardToBeSet
            }

            currentBoard.setSelected(true)
        }
    }

    /**
     * first {} throws NoSuchElementException when no Pinterest channel is listed; the catch block
     * absorbs it.
     */
    override fun onBoardFetchFailure(message: String) {
        try {
            if(getPresenter().getChannelslist().isNotEmpty()) {
                getPresenter().getChannelslist().first { it.getNetwork() == NetworkObject.PINTEREST_USER }.setBoardsAllowed(false)
                // Only a message containing "reconnect" marks the channel as disconnected; other
                // failures just disable boards.
                if(message.contains("reconnect")) {
                    getPresenter().getChannelslist().first { it.getNetwork() == NetworkObject.PINTEREST_USER }.setChannelConnected(false)
                }
            }
        } catch(er: Exception) {
            er.printStackTrace()
        }
    }

    fun updateBoardInfo(boardInfo: BoardInfo) {
        boardList = boardInfo.getBoards()
        boardCursor = boardInfo.getCursor()
        currentBoard = Board()
    }

    /**
     * Any open mention dialog is hidden first so the two popups never show together.
     */
    override fun showMentionInfoPopup(mentionList: ArrayList<MentionTagInfo>) {
        getPresenter().getMentionDialog()?.let {
            if (it.isShowing()) {
                getPresenter().getMentionDialog()?.hidePopup()
                getPresenter().setMentionDialog(null)
            }
        }
        // Only one info fragment is shown at a time. After dismissal the reference is cleared 500
        // ms later, so a call within that window shows nothing.
        if (getPresenter().getInfoTagFragment() == null) {
            getPresenter().setInfoTagFragment(
                MentionsInfoTagFragment(mentionList, true, getPresenter().getSelectedChannelMap())
            )
            getPresenter().getInfoTagFragment()?.setCallBack(MentionInfoCallback(mentionList,this))
            getPresenter().getInfoTagFragment()?.setOnDismissListener(object: MentionsInfoTagFragment.OnDismissCallback{
                override fun onDismiss() {
                    Handler(Looper.getMainLooper()).postDelayed({
                        getPresenter().setInfoTagFragment(null)
                    }, 500)

                    // Returns focus and the soft keyboard to the compose text after the popup
                    // closes.
                    mComposeBinding.content.requestFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(mComposeBinding.content, InputMethodManager.SHOW_IMPLICIT)
                }

            })
            getPresenter().getInfoTagFragment()?.show(supportFragmentManager, "MentionTagInfo")
        }
    }

    /**
     * Maps EXIF orientation to a clockwise rotation: 3 gives 180, 6 gives 90 and 8 gives 270.
     * Every other value, including the mirrored ones, gives 0.
     */
    private fun exifToDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }
    }

    /**
     * Keeps at most 10 media items per post. Only URIs whose MIME type contains "image" or "video"
     * are kept; a null MIME type is dropped. The limit check uses count, not the size of the
     * filtered map.
     */
    private fun handleMediaFiles(
        uris: Map<Uri, String?>,
        mediaList: ArrayList<ComposeMediaViewModel>,
        count: Int
    ) {
        // Shared by the background processing step and the main-thread completion step, so both
        // read the same flag.
        val shouldInflate = Ref.BooleanRef()
        val currentMediaCount = composeMediaList.size
        // Insertion order matters: when the limit is hit, the first URIs in iteration order are
        // kept.
        val imageAndVideoUris = LinkedHashMap<Uri, String?>().apply {
            uris.filterValues { it?.contains("image") == true || it?.contains("video") == true }.forEach { (k, v) ->
                this[k] = v
            }
        }

        // At most 10 media items in total; the rest are dropped
        val filesToBeProcessed = LinkedHashMap<Uri, String?>()
        if (currentMediaCount + count <= 10) {
            filesToBeProcessed.putAll(imageAndVideoUris)
        } else {
            RunOnUiThread(ctx).safely {
                Toast.makeText(
                    applicationContext,
                    resources.getString(com.zoho.zohosocial.R.string.compose_media_limit_exceeded_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // For example, with 7 items attached and count 5, 7 + 5 = 12 exceeds 10, so only the
            // first 3 filtered URIs are processed. With 10 already attached the capacity is 0 and
            // nothing is added.
            val remainingCapacity = 10 - currentMediaCount
            if (remainingCapacity != 0) {
                imageAndVideoUris.forEach { (uri, mimeType) ->
                    if (filesToBeProcessed.size < remainingCapacity) {
                        filesToBeProcessed[uri] = mimeType
                    }
                }
            }
        }

        if (filesToBeProcessed.isNotEmpty()) {
            // Processing runs off the main thread. The completion handler runs whether it
            // finishes, fails or is cancelled, then switches to Main so onMediaProcessingDone can
            // touch views.
            mComposeScope.launch(Dispatchers.Default) {
                processMediaFiles(filesToBeProcessed, mediaList, shouldInflate)
            }.invokeOnCompletion {
                mComposeScope.launch(Dispatchers.Main) {
                    onMediaProcessingDone(mediaList, shouldInflate)
                }
            }
        } else {
            // With nothing to process, no completion step will run, so the loading state has to be
            // cleared here.
            RunOnUiThread(this).safely {
                getPresenter().setImagesLoading(false)
            }
        }
    }

    fun showCustomizeImageFragment() {
        RunOnUiThread(this).safely {
            CustomizeImageFragment().apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList("MEDIALIST", getMediaList())
                arguments = bundle
                (ctx as ComposeActivity).supportFragmentManager.let { fragmentManager ->
                    show(fragmentManager, "CUSTOMIZEIMAGE")
                }
            }
        }
    }

}
