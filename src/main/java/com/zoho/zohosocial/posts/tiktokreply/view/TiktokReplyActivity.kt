/*
 * Shows the replies under one TikTok comment and lets the user post or delete replies, while a
 * TiktokReplyPresenterImpl does the fetching and posting and the activity only renders. onCreate
 * reads the parent comment from the "comment" intent extra, builds the list adapter, asks the
 * presenter for the first page of replies and wires the send, back, remove-image and view-more
 * controls. The presenter calls back through the TiktokReplyContract methods, most of which move
 * to the UI thread, to fill the list, toggle the progress and view-more views and report how a
 * post went. The isCommenting flag blocks a second send until a success or failure callback clears
 * it, and updateMainInstance returns the updated parent comment as the activity result.
 */
package com.zoho.zohosocial.posts.tiktokreply.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.common.data.validation.TextValidation
import com.zoho.zohosocial.common.data.validation.ValidationType
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsConstants
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityTiktokRepliesBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.posts.tiktokreply.presenter.TiktokReplyPresenterImpl

class TiktokReplyActivity : AppCompatActivity(), TiktokReplyContract {

    private lateinit var mBinding: ActivityTiktokRepliesBinding
    lateinit var presenter: TiktokReplyPresenterImpl
    var comment: TiktokCommentObj? = null
    /**
     * True from the moment a reply is handed to the presenter until onCommentSuccess or
     * onCommentFailure runs, so repeated taps on send cannot post the same reply twice.
     */
    private var isCommenting = false
    var path = "1"
    lateinit var brand: RBrand
    private lateinit var tiktokCommentsRecyclerView : RecyclerView
    /**
     * Built on first use and then reused, so showDeleteReplyLoading and hideDeleteReplyLoading
     * always show and dismiss the same dialog instance.
     */
    private val deletingReplyDialog: Dialog by lazy {
        val msg = resources.getString(R.string.label_deleting_reply)
        LoadingDialog(this, msg)
    }
    /**
     * Attachment paths sent with the reply; a non-empty list lets a reply go out with empty text,
     * and it is cleared when the preview is removed or after a successful post.
     */
    val filePaths: ArrayList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityTiktokRepliesBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        presenter = TiktokReplyPresenterImpl(this)
        // Must be assigned before initComments, because the adapter is constructed with this
        // brand.
        brand = SessionManager(this).getCurrentBrand(SessionManager(this).currentBrandId)

        // The reply footer and keyboard appear only when the brand allows commenting; otherwise
        // the screen is read-only.
        if (brand.is_comment_allowed) {
            mBinding.commentfooter.visibility = View.VISIBLE
            mBinding.commentText.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                mBinding.commentText,
                InputMethodManager.SHOW_IMPLICIT
            )
        } else {
            mBinding.commentfooter.visibility = View.GONE
        }
        // Runs before the comment extra is read, which works because the view-more listener reads
        // comment only when it is clicked.
        initComments()
        comment = intent?.extras?.getCompatParcelable(
            "comment",
            TiktokCommentObj::class.java
        )
        tiktokCommentsRecyclerView = mBinding.commentsRecyclerView
        tiktokCommentsRecyclerView.itemAnimator = null
        // With no comment extra, both ids fall back to empty strings rather than null.
        presenter.handleTiktokReplies(
            comment?.video_id ?: "",
            comment?.comment_id ?: ""
        )
        mBinding.backFrame.setOnClickListener {
            finish()
        }
        mBinding.sendButton.setOnClickListener {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.PublishedPostGeneral.PostInlineReplyComment, hashMapOf(
                    ZAnalyticsConstants.PUBLISH_POST_GENERAL.Events.POST_REPLY_TO_COMMENT to
                            ZAnalyticsConstants.PUBLISH_POST_GENERAL.group
                )
            )

            val commentText = mBinding.commentText.text.toString()
            // Empty text counts as valid so an attachment-only reply is not rejected by the
            // character check.
            val isValidComment = commentText.isEmpty() || TextValidation.checkCommentCharLimit(commentText, NetworkObject.TIKTOK)

            // The limit check comes first, so over-long text shows a toast and never reaches the
            // presenter, even when attachments are present.
            if (!isValidComment) {
                Toast.makeText(this, getString(R.string.comment_character_limit), Toast.LENGTH_SHORT).show()
            } else if ((mBinding.commentText.text.toString().isNotEmpty() || filePaths.isNotEmpty()) && !isCommenting) {

                    KeypadUtil().hideKeyboard(this)
                isCommenting = true
                mBinding.sendButton.visibility = View.INVISIBLE
                mBinding.commentProgress.visibility = View.VISIBLE
                // Relies on the comment extra being present; the reply is attached to that parent
                // comment.
                presenter.postReply(
                    mBinding.commentText.text.toString(),
                    filePaths,
                    comment!!
                )
            }
        }

        // Hiding the preview card and clearing the paths together keeps the visible attachment and
        // the one that would be sent in step.
        mBinding.removeimage.setOnClickListener {
            mBinding.card.visibility = View.GONE
            filePaths.clear()
        }
        val sqlToModel = SqlToModel(this)
        val sessionManager = SessionManager(this)
        // Channels are looked up for the current brand, and the TikTok entry supplies the avatar
        // beside the input.
        val channelMap = sqlToModel.getChannelMap(sessionManager.currentBrandId)

        if (AppConstants.Temp.publishedDraftFilter !=NetworkObject.FACEBOOK_GROUP){
            Glide.with(this).load(channelMap[NetworkObject.TIKTOK]?.profile_picture)
                .apply(RequestOptions().circleCrop())
                .into(mBinding.userImage)
        }
        mBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.commentText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }

            // Runs on every edit, so the send button state and the over-limit banner always match
            // the current text.
            override fun afterTextChanged(editable: Editable?) {
                val commentText = editable.toString()
                setStateandAlpha(commentText.isNotEmpty() || filePaths.isNotEmpty())
                updateLimit(commentText)
            }
        })

    }

    private fun initComments() {
        mBinding.commentsRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.commentsRecyclerView.adapter =
            TiktokCommentsAdapter(ArrayList(), presenter, brand)
        mBinding.commentsRecyclerView.isNestedScrollingEnabled = false
        mBinding.viewmore.setOnClickListener {
            // Passes the presenter's saved paging cursor, or an empty string when none is stored,
            // to fetch the next page.
            presenter.rehandleTiktokRepliesOnLoadMore(comment?.video_id ?: "", comment?.comment_id ?: "",presenter.cursor?:"")}
    }

    override fun showViewMore() {
        RunOnUiThread(this).safely {
            mBinding.viewmore.visibility = View.VISIBLE
        }
    }

    override fun hideViewMore() {
        RunOnUiThread(this).safely {
            mBinding.viewmore.visibility = View.GONE
        }
    }

    override fun showProgress() {
        RunOnUiThread(this).safely {
            mBinding.progress.visibility = View.VISIBLE
        }

    }

    override fun hideProgress() {
        RunOnUiThread(this).safely {
            mBinding.progress.visibility  = View.GONE
        }

    }

    override fun hideShimmer() {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE
        }
    }

    override fun getMyContext(): Context {
        return this
    }

    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Replaces a reply in place after the presenter has changed it, matching rows by comment_id.
     */
    override fun updateTiktokComment(comment: TiktokCommentObj) {
        RunOnUiThread(this).safely {
            try {
                // The last matching position is used; position 0 when nothing matches
                var index = 0
                (mBinding.commentsRecyclerView.getAdapter() as TiktokCommentsAdapter).tiktokCommentsList
                    .forEachIndexed { position, item ->
                        if (item.tiktokComment?.comment_id == comment.comment_id) {
                            MLog.e("ID", comment.comment_id)
                            index = position
                        }
                    }
                (mBinding.commentsRecyclerView.getAdapter() as TiktokCommentsAdapter).tiktokCommentsList[index].tiktokComment = (
                    comment
                )
                (mBinding.commentsRecyclerView.adapter as TiktokCommentsAdapter).notifyItemChanged(
                    index
                )
            }catch (e:Exception){
                MLog.e("Facebook Comments", "Cannot change item")
            }
        }
    }

    override fun updateRecyclerView(facebookCommentsList: ArrayList<TiktokDetailViewModel>) {
        RunOnUiThread(this).safely {
            (mBinding.commentsRecyclerView.getAdapter() as TiktokCommentsAdapter).updateItems(
                facebookCommentsList
            )
        }
    }

    /**
     * Builds the parent comment's new reply preview from the presenter's list so the calling
     * screen can refresh without reloading.
     */
    override fun updateMainInstance() {
        RunOnUiThread(this).safely {
            val mIntent = Intent()
            val fcList = ArrayList<TiktokCommentObj>()

            for (item in presenter.tiktokCommentsList) {
                // Only rows of type TIKTOK_COMMENT are real replies; other row types in the list
                // are skipped.
                if (item.type == TiktokDetailViewModel.TIKTOK_COMMENT) {
                    val fcItem = item.tiktokComment
                    if (fcItem != null) {
                        fcList.add(fcItem)
                    }
                }

            }
            val fcListLimit5 = ArrayList<TiktokCommentObj>()
            // Keeps the last five replies, newest first: with replies r1 to r8 in list order,
            // reversing gives r8 to r1 and take(5) keeps r8, r7, r6, r5, r4.
            fcListLimit5.addAll(fcList.reversed().take(5))

            // Clearing before adding replaces the old preview instead of appending to it; if
            // repliesArr is null both calls are skipped.
            comment?.repliesArr?.clear()
            comment?.repliesArr?.addAll(fcListLimit5)

            mIntent.putExtra("comment", comment as Parcelable?)
            // The result code is IntentConstants.tiktokReplies rather than a standard OK code, so
            // the caller must check for that value.
            setResult(
                IntentConstants.tiktokReplies,
                mIntent
            )
        }

    }

    /**
     * A null reply count is treated as 0, so a decrement from null gives -1.
     */
    override fun modifyReplyCount(isIncreased: Boolean) {
        comment?.let {
            val count = it.replies
            if (isIncreased) {
                it.replies = (count ?: 0) + 1
            } else {
                it.replies = (count ?: 0) - 1
            }
        }
    }

    /**
     * Resets the text, attachments, preview card and send state together, so the next reply starts
     * from an empty form.
     */
    override fun onCommentSuccess() {
        RunOnUiThread(this).safely {
            mBinding.commentText.setText("")
            filePaths.clear()
            isCommenting = false
            Toast.makeText(this@TiktokReplyActivity, "Commented successfully!", Toast.LENGTH_SHORT)
                .show()
            mBinding.sendButton.visibility = View.VISIBLE
            mBinding.commentProgress.visibility = View.INVISIBLE
            mBinding.card.visibility = View.GONE
        }
    }

    /**
     * Leaves the typed text and attachments in place so the user can press send again to retry.
     */
    override fun onCommentFailure() {
        RunOnUiThread(this).safely {
            isCommenting = false
            Toast.makeText(this@TiktokReplyActivity, "Something went wrong!", Toast.LENGTH_SHORT).show()
            mBinding.sendButton.visibility = View.VISIBLE
            mBinding.commentProgress.visibility = View.INVISIBLE
        }
    }

    override fun showDeleteReplyLoading() {
        RunOnUiThread(this).safely {
            deletingReplyDialog.show()
        }
    }

    override fun hideDeleteReplyLoading() {
        RunOnUiThread(this).safely {
            deletingReplyDialog.dismiss()
        }
    }
    companion object{
        const val TAG = "TiktokReplyActivity"
    }

    /**
     * Shows the over-limit banner only when checkExcessCharacterLimit returns a positive excess
     * for TikTok comments; it displays the current count against the limit, both taken from
     * TextValidation.
     */
    private fun updateLimit(text:String){
        val network = NetworkObject.TIKTOK
        val post = TextValidation.checkExcessCharacterLimit(text,network,ValidationType.COMMENT)

        if (post > 0){

            val charSize = TextValidation.getCharCount(text,network)
            mBinding.textValidation.rlRemainingCharacter.visibility = View.VISIBLE
            mBinding.textValidation.tvRemainingLable.text = getString(R.string.limit_reached, "${TextValidation.getCommentCharLimit(network)} UTF-8 byte")
            val remainingCharacters = "(${charSize}/${TextValidation.getCommentCharLimit(network)})"
            mBinding.textValidation.tvRemaining.text = remainingCharacters
        }
        else{
            mBinding.textValidation.rlRemainingCharacter.visibility = View.GONE
        }
    }

    /**
     * A disabled send button is dimmed to 0.8 alpha, and an enabled one is shown at full opacity.
     */
    private fun setStateandAlpha(state: Boolean){
        mBinding.sendButton.isEnabled = state
        mBinding.sendButton.alpha = if (state) 1.0f else 0.8f
    }
}
