package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.FirstComment
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity() : AppCompatActivity(), ComposeContract,
    LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract,
    ApprovalPostsContract {

    lateinit var composeViewModel: ComposeViewModel
    lateinit var ctx: Context

    @Volatile
    private var cachedContent: String? = null
    @Volatile
    private var lastProcessedHash = 0

    lateinit var mComposeBinding: ActivityComposeBinding

    val mComposeScope = CoroutineScope(Dispatchers.Main)
    private var hasActiveSubscription = true
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleActions(intent)
    }

    private fun handleActions(i: Intent?) {
        CoroutineScope(Dispatchers.IO)
            .launch {
              LoginApiManager(ctx, this@ComposeActivity).getPortalInfo(
                    SessionManager(ctx).currentPortalId)
        }.invokeOnCompletion {
          if(hasActiveSubscription) {
                runOnUiThread{
                    i?.let { intent ->
                        setShareExtension(true)

                        MLog.e("ACTION", "${intent.action ?: ""}, ${intent.type}")

                        // Clears the text and any link card left over from an earlier share before
                        // the new intent's content is applied.
                        clearViews()

                        when (intent.action) {
                            Intent.ACTION_SEND -> {
                                intent.type?.let {
                                    // Only single sends reset the media list. A multiple send
                                    // replaces it through handleMediaFiles.
                                    composeViewModel.setMediaList(ArrayList())
                                    when {
                                        // The "text" match runs first, so a type such as
                                        // "text/plain" is handled as text. Types that match none
                                        // of the three branches are ignored.
                                        it.contains("text", true) -> {
                                            setupPermissions { handleSendText(intent) }
                                        }
                                        it.startsWith("image/") -> {
                                            setupPermissions { handleSendSingleMedia(intent) }
                                        }
                                        it.startsWith("video/") -> {
                                            //Handle video intent
                                            setupPermissions { handleSendSingleMedia(intent) }
                                        }
                                    }
                                }
                            }
                            Intent.ACTION_SEND_MULTIPLE -> {
                                intent.type?.let {
                                    setupPermissions { handleSendMultipleMedia(intent) }
                                }
                            }

                        }
                    }
                }
          }
    }

    }

    override val content: CharSequence?
        get() {
            // Returns an empty string without touching the cache while the editor has no editable
            // text.
            val editableContent = mComposeBinding.content.editableText ?: return ""
            val currentHash = editableContent.toString().hashCode()

            // A cached value is reused only when the text's String hashCode matches the last one
            // seen, so two different texts with equal hashes return the older text. A null cache
            // always forces a fresh read.
            return if (currentHash != lastProcessedHash || cachedContent == null) {
                lastProcessedHash = currentHash

                cachedContent = editableContent.toString().let { content ->
                    if (content.length > 165) {
                        // Long text is split into 100-character chunks and joined back together
                        content.chunked(100).joinToString("")
                    } else {
                        content
                    }
                }
                cachedContent
            } else {
                cachedContent
            }
        }

    override val composeMainContentHashtagCount: Int
        get() = mComposeBinding.content.hashtags.size

    override val firstComments: List<FirstComment>
        get() = composeViewModel.getFirstCommentData()

    override val selectedImagesCount: Int
        get() =
            mComposeBinding.imagesRecyclerView.adapter?.let {
                (mComposeBinding.imagesRecyclerView.adapter as
                    ComposeMultiMediaAdapter).itemCount
            } ?: 0


    private fun clearViews() {
        RunOnUiThread(this).safely {
            mComposeBinding.content.setText("")
            mComposeBinding.linkcard.visibility = View.GONE
            // Resetting this flag lets a link card show again for the newly shared content.
            presenter.setIS_LINK_CLOSED(false)
        }
    }

    fun handleSendText(intent: Intent) {
        val comment = intent.getStringExtra(Intent.EXTRA_TEXT)
        comment?.let {
            val length = it.length
            mProgrammaticTextChanger?.updateText(SpannableStringBuilder(it), length)

            presenter.observeContent(mComposeBinding.content.text)

        }
    }

    fun handleSendSingleMedia(intent: Intent) {

        presenter.setImagesLoading(true)

        val tempArr = ArrayList<ComposeMediaViewModel>()
        val uriMap = mutableMapOf<Uri, String?>()
        val media = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
        media?.let {
            val mime = contentResolver.getType(media)

            uriMap[media] = mime


            mComposeScope.launch(Dispatchers.IO) {
                handleMediaFiles(uriMap, tempArr, 1)
            }

        }
    }

    fun handleSendMultipleMedia(intent: Intent) {
        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let { media ->
            val mediaUrisWithTypes: MutableMap<Uri, String?> = mutableMapOf()
            // At most 10 shared items are taken
            val mediaSize = if (media.size > 10) 10 else media.size
            mComposeScope.launch(Dispatchers.IO) {
                for (index in 0 until mediaSize) {
                    // Entries that are not Uris are skipped, but mediaSize still counts them.
                    // Repeated Uris collapse into one map key, so the map can hold fewer entries
                    // than mediaSize.
                    val uri = media[index] as? Uri ?: continue
                    // The MIME lookup goes through the content resolver, so it runs on the IO
                    // dispatcher rather than the main thread.
                    mediaUrisWithTypes[uri] = contentResolver.getType(uri)
                }
                handleMediaFiles(mediaUrisWithTypes, ArrayList(), mediaSize)
            }
        }
    }

    fun updateProceedButton(from: String) {
        RunOnUiThread(this).safely {
            MLog.e("Proceed", "Proceed Button Called")
            // LiveData.observe must be called on the main thread, which is why this runs inside
            // the UI-thread wrapper.
            presenter.checkValidations(from).observe(this, Observer { isValid ->
                mComposeBinding.proceedButton.isEnabled = isValid
            })
        }
    }

    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            // Without a cursor, the Uri's own path is used, or an empty string if it has none.
            result = contentURI.path ?: ""
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    override fun initViews() {
        presenter.initLists()
        initHeaderView()
        initTextAreaView()
        initLinkTwitterThumbnailCheck()
        initImagesRecyclerView()
        initShortenLinkButton()
        initGalleryButtons()
        setFonts()
        initPostOptionsButton()
        readRCValues()
    }

}
