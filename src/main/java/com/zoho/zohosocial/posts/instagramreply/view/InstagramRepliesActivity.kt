/*
 * Shows the replies under one Instagram comment passed in the "comment" intent extra, lets the
 * user post a new reply, and hands the edited reply list back on exit. onCreate builds the
 * presenter and loads the current brand before initComments, which seeds presenter.commentsList
 * from the comment's replies and pushes that list into the adapter. The presenter calls back
 * through the InstagramRepliesContract methods to toggle progress, report post results, patch one
 * reply or refresh the whole list. onBackPressed rebuilds comment.replies from
 * presenter.commentsList and returns it as the activity result.
 */
package com.zoho.zohosocial.posts.instagramreply.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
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
import com.zoho.zohosocial.databinding.ActivityInstagramRepliesBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.posts.instagramreply.presenter.InstagramRepliesPresenterImpl

class InstagramRepliesActivity : AppCompatActivity(), InstagramRepliesContract {

    /**
     * Assigned in onCreate before initComments, which hands it to the adapter, so it must stay set
     * before that call.
     */
    lateinit var brand: RBrand
    lateinit var mCommentsRecyclerView: RecyclerView
    private lateinit var mBinding: ActivityInstagramRepliesBinding
    var comment: INComments? = null
    lateinit var presenter: InstagramRepliesPresenterImpl
    /**
     * Guard against double sends: set before postComment and cleared only in onCommentSuccess or
     * onCommentFailure, so taps in between are ignored.
     */
    var isCommenting = false
    var isMediaSelected = false
    var path = "1"

    /**
     * Built on first use, then the same dialog is shown and dismissed for every reply deletion.
     */
    private val deletingReplyDialog: Dialog by lazy {
        val loadingDialog = LoadingDialog(this, resources.getString(R.string.label_deleting_reply))
        loadingDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityInstagramRepliesBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Created before initComments, which fills presenter.commentsList, so the presenter owns
        // the list the adapter shows.
        presenter = InstagramRepliesPresenterImpl(this)
        brand = SessionManager(this).getCurrentBrand(SessionManager(this).getCurrentBrandId())

        // The footer's visibility must be set before updateTextInKeyboard, because that method
        // only prefills when the footer is visible.
        if (brand.is_comment_allowed){
            mBinding.rlCommentFooter.visibility = View.VISIBLE
            mBinding.commentText.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.commentText, InputMethodManager.SHOW_IMPLICIT)
        } else{
            mBinding.rlCommentFooter.visibility = View.GONE
        }

        intent.extras?.getCompatParcelable(
            "comment",
            INComments::class.java
        ) ?.let { comment = it }
        mCommentsRecyclerView = mBinding.commentsRecyclerView
        mCommentsRecyclerView.itemAnimator = null

        // For username "abc" this leaves "@abc " in the box with the cursor at 5, the end of the
        // text.
        updateTextInKeyboard(comment?.username)
        initComments()
        mBinding.backFrame.setOnClickListener {
            finish()
        }

        mBinding.sendButton.setOnClickListener {
            ZAnalyticsUtil.addEventNew(
                ZAEvents.PublishedPostGeneral.PostInlineReplyComment, hashMapOf(
                    ZAnalyticsConstants.PUBLISH_POST_GENERAL.Events.POST_REPLY_TO_COMMENT to ZAnalyticsConstants.PUBLISH_POST_GENERAL.group))
            // A non-empty text that fails the Instagram comment check only shows the limit toast;
            // nothing is posted.
            if (mBinding.commentText.getText().toString().isNotEmpty() && !TextValidation.checkCommentCharLimit(
                    mBinding.commentText.getText().toString(),
                    NetworkObject.INSTAGRAM_USER
                )
            )
                Toast.makeText(
                    this,
                    getString(R.string.comment_character_limit),
                    Toast.LENGTH_SHORT
                ).show()
            else if ((!TextUtils.isEmpty(mBinding.commentText.getText().toString()) || isMediaSelected) && !isCommenting) {
                KeypadUtil().hideKeyboard(this)
                isCommenting = true
                mBinding.sendButton.setVisibility(View.INVISIBLE)
                mBinding.commentProgress.setVisibility(View.VISIBLE)

                presenter.postComment(
                    mBinding.commentText.getText().toString(),
                    comment?.id ?: ""
                )
            }
        }

        // Avatar of the current brand's Instagram user channel, circle-cropped into the footer.
        val channel = SqlToModel(this)
            .getChannelMap(SessionManager(this).getCurrentBrandId())[NetworkObject.INSTAGRAM_USER]
        Glide.with(this)
            .load(channel?.profile_picture)
            .apply(RequestOptions().circleCrop())
            .into(mBinding.userImage)

        mBinding.toolbarTitle.setTypeface(FontsHelper.get(this, FontsConstants.BOLD))

        // Added after the prefill at 82, so that text does not pass through this watcher; later
        // edits, including the reset in onCommentSuccess, do.
        mBinding.commentText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val unicodeText = s.toString()
                // Empty text disables the send button and dims it to 0.8 alpha.
                setStateAndAlpha(unicodeText.isNotEmpty())
                updateLimit(unicodeText)
            }

        })

    }

    /**
     * The adapter starts empty; it is filled only through updateRecyclerView, which receives the
     * presenter's list, so both show the same items.
     */
    private fun initComments() {
        mCommentsRecyclerView.layoutManager = LinearLayoutManager(this)
        val commentsAdapter =
            InstagramCommentsAdapter(arrayListOf(), presenter, brand)
        mCommentsRecyclerView.adapter = commentsAdapter
        // Turning off nested scrolling leaves scroll handling to the parent layout.
        mCommentsRecyclerView.isNestedScrollingEnabled = false

        // Each reply becomes an INSTAGRAM_COMMENT row; with no replies the adapter keeps its empty
        // list.
        comment?.replies?.let { replies ->
            replies.forEach { comment ->
                presenter.commentsList.add(
                    InstagramDetailViewModel(
                        InstagramDetailViewModel.INSTAGRAM_COMMENT,
                        inComment = comment
                    )
                )
            }
            updateRecyclerView(presenter.commentsList)
        }
    }

    /**
     * Like the other presenter callbacks, UI changes run inside RunOnUiThread(this).safely.
     */
    override fun showProgress() {
        RunOnUiThread(this).safely {
            mBinding.progress.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        RunOnUiThread(this).safely {
            mBinding.progress.visibility = View.GONE
        }
    }

    override fun onCommentSuccess() {
        RunOnUiThread(this).safely {
            // Clearing the text passes through the watcher, which disables the send button and
            // hides the limit label.
            mBinding.commentText.setText("")
            isCommenting = false
            Toast.makeText(this,"Commented successfully!",Toast.LENGTH_SHORT).show()
            mBinding.sendButton.setVisibility(View.VISIBLE)
            mBinding.commentProgress.setVisibility(View.INVISIBLE)
        }
    }

    override fun onCommentFailure() {
        RunOnUiThread(this).safely {
            isCommenting = false
            Toast.makeText(this,"Something went wrong!",Toast.LENGTH_SHORT).show()
            mBinding.sendButton.setVisibility(View.VISIBLE)
            mBinding.commentProgress.setVisibility(View.INVISIBLE)
        }
    }

    override fun getMyContext(): Context {
        return this
    }

    override val brandData: RBrand get() {
        return brand
    }

    override fun updateInstagramComment(comment: INComments) {
        RunOnUiThread(this).safely {
            try {
                // Position of the last item with the same id, 0 when none matches
                var position = 0
                // Scans the adapter's list rather than presenter.commentsList; every match
                // overwrites position, so the last match wins.
                for ((index, i) in (mCommentsRecyclerView.adapter as InstagramCommentsAdapter).commentsList.withIndex()) {
                    if (i.inComment?.id == comment.id) {
                        MLog.e("ID",comment.id)
                        position = index
                    }
                }
                (mCommentsRecyclerView.adapter as InstagramCommentsAdapter).commentsList[position].inComment = comment
                (mCommentsRecyclerView.adapter as InstagramCommentsAdapter).notifyItemChanged(position)
            }catch (e: Exception){
                MLog.e("Facebook Comments","Cannot change item")
            }
        }
    }

    override fun updateRecyclerView(commentsList: ArrayList<InstagramDetailViewModel>) {
        RunOnUiThread(this).safely {
            (mCommentsRecyclerView.adapter as InstagramCommentsAdapter).updateItems(commentsList)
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

    /**
     * Only INSTAGRAM_COMMENT rows with a non-null inComment go back, so rows of any other type are
     * dropped from the result.
     */
    override fun onBackPressed() {
        val intent = Intent()
        val list = arrayListOf<INComments>()
        for (i in presenter.commentsList){
            if (i.type == InstagramDetailViewModel.INSTAGRAM_COMMENT){
                i.inComment?.let {
                    list.add(it)
                }
            }
        }

        // The caller's comment object is updated in place, then sent back under the same "comment"
        // key it arrived with.
        comment?.replies?.clear()
        comment?.replies?.addAll(list)
        intent.putExtra("comment",comment)
        // setResult must come before the dispatcher finishes the activity, or the caller would not
        // get the updated replies.
        setResult(IntentConstants.instagramReplies,intent)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        // Pairs with the transition set in onCreate so the screen leaves with the reverse
        // animation.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }


    /**
     * openKeyboard defaults to false, so onCreate only prefills; showing the keyboard at start is
     * done in the brand check instead.
     */
    fun updateTextInKeyboard(username: String?, openKeyboard: Boolean = false) {
        if (mBinding.rlCommentFooter.visibility == View.VISIBLE && username != null) {
            mBinding.commentText.setText("@${username} ")
            mBinding.commentText.setSelection(mBinding.commentText.getText().toString().length)
            if (openKeyboard) {
                mBinding.commentText.requestFocus()
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(mBinding.commentText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * The label appears only when the excess returned for an Instagram comment is above zero;
     * otherwise it is hidden.
     */
    private fun updateLimit(unicodeText: String) {
        val pair = TextValidation.checkExcessCharacterLimit(
            unicodeText,
            NetworkObject.INSTAGRAM_USER,
            ValidationType.COMMENT
        )
        if (pair > 0) {
            val charCount = TextValidation.getCharCount(unicodeText, NetworkObject.INSTAGRAM_USER)
            mBinding.textValidation.rlRemainingCharacter.visibility = View.VISIBLE
            mBinding.textValidation.tvRemainingLable.text = getString(
                R.string.limit_reached,
                "${TextValidation.getCommentCharLimit(NetworkObject.INSTAGRAM_USER)} UTF-8 byte"
            )
            // Shows count over limit, so a count of 12 against a limit of 10 reads "(12/10)".
            mBinding.textValidation.tvRemaining.text = "(${charCount}/${
                TextValidation.getCommentCharLimit(
                    NetworkObject.INSTAGRAM_USER
                )
            })"
        } else
            mBinding.textValidation.rlRemainingCharacter.visibility = View.GONE
    }

    /**
     * Alpha goes to 1 when enabled and 0.8 when disabled, so the disabled button is only slightly
     * dimmed.
     */
    private fun setStateAndAlpha(state: Boolean) {
        mBinding.sendButton.setEnabled(state)
        mBinding.sendButton.setAlpha(if (state) 1f else 0.8f)
    }

}
