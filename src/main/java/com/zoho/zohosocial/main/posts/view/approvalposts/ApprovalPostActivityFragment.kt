/*
 * Shows a post's approval activity thread and lets the user add a comment with @mentions of other
 * brand users. onCreateView inflates the binding, and onViewCreated loads the activity list from
 * the arguments and the user list on an IO coroutine. It also wires the input: a TextWatcher calls
 * detectMentionTagFromInput to find the @word at the cursor, filters users into a UsersAdapter
 * popup, and userSelectionCallBack writes the chosen name into the text and records its mention
 * token. The send button joins the tokens of names still in the text and calls
 * presenter.updatePostComment. The presenter answers through reloadPostComment, updatePostActivity
 * or showFailedToast, each of which posts its UI work through RunOnUiThread.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RUsers
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.databinding.FragmentApprovalPostActivityBinding
import com.zoho.zohosocial.databinding.NetworkTextValidationLayoutBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalCommentType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostActivityModel
import com.zoho.zohosocial.main.posts.presenter.approvalposts.ApprovalPostsPresenterImpl
import com.zoho.zohosocial.main.posts.view.SocialPostDetailActivity
import com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter.ApprovalPostsActivityAdapter
import com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter.UsersAdapter
import java.util.Calendar
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements ApprovalPostsContract so the presenter can call back into this view.
 */
class ApprovalPostActivityFragment : Fragment(), ApprovalPostsContract {

    lateinit var mBinding: FragmentApprovalPostActivityBinding
    private lateinit var mTextValidationBinding: NetworkTextValidationLayoutBinding
    /**
     * Created on first access with this fragment as its view, so it is only built once the view is
     * in use.
     */
    val presenter by lazy { ApprovalPostsPresenterImpl(this) }
    /**
     * Replaced in onViewCreated by the argument list before initActivityRecycler hands it to the
     * adapter; reloadPostComment appends to it.
     */
    private var activityList = ArrayList<ApprovalPostActivityModel>()
    lateinit var ctx: Context
    /**
     * enteredString and currentRange hold the last detection result; the selection callback uses
     * currentRange as the bounds to replace.
     */
    var enteredString: String = ""
    var currentRange: IntRange = 0..0
    /**
     * Assigned from a background coroutine in onViewCreated and read by the TextWatcher.
     */
    lateinit var allUsers: ArrayList<RUsers>
    var showUserPopup: Boolean = false
    lateinit var currentUser: RUsers
    /**
     * Comma-joined mention tokens built at send time and cleared after each send.
     */
    var mentionUserIndex: String = ""
    var mentionedUsersMap = HashMap<String, String>()
    /**
     * Assigned in onViewCreated after the TextWatcher is attached; the watcher passes it to every
     * UsersAdapter it builds.
     */
    lateinit var userSelectionCallBack : UsersAdapter.UserSelectedListener

    override fun getMyContext(): Context {

        // Throws ClassCastException if the host activity is not a SocialPostDetailActivity.
        return activity as SocialPostDetailActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Kept for later use by coroutines, adapters and RunOnUiThread.
        ctx = inflater.context
        mBinding = FragmentApprovalPostActivityBinding.inflate(inflater, container, false)
        mTextValidationBinding = mBinding.textValidation
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Taken from the host activity; it drives the avatar and the author of locally added
        // comments.
        currentUser = (activity!! as SocialPostDetailActivity).currentUser
        // The "ACTIVITY" argument must be present, since the !! throws otherwise.
        activityList = arguments?.getParcelableArrayList<ApprovalPostActivityModel>(
            "ACTIVITY"
        )!!
        initActivityRecycler()

        // The user list is read off the main thread; the filter drops the signed-in zuid, so the
        // user is never offered themselves.
        CoroutineScope(Dispatchers.IO).launch {
            allUsers = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).currentBrandId).usersList.filter {
                it.zuid != SessionManager(ctx).currentZuid
            } as ArrayList<RUsers>
        }

        mBinding.sendButton.setOnClickListener {
            if (mBinding.commentText.text.isNotEmpty()) {
                // Appends the token of each recorded mention whose "@name" still appears in the
                // text, so mentions deleted by hand are not sent; order follows HashMap iteration,
                // not position in the text.
                if(mentionedUsersMap.isNotEmpty()){
                    mentionedUsersMap.forEach {
                        if (mBinding.commentText.text.contains(it.key)){
                            mentionUserIndex = if (mentionUserIndex.isNotEmpty()){
                                "$mentionUserIndex${it.value}"
                            }else{
                                it.value
                            }
                        }
                    }
                }
                ZAnalyticsUtil.addEvent(ZAEvents.ApprovalPostsActions.AddComment)
                // The host's post must be set at this point.
                presenter.updatePostComment((activity as SocialPostDetailActivity).post!!, mBinding.commentText.text.toString(), mentionUserIndex)
                mBinding.commentText.text.clear()
                // Resetting both mention fields stops tokens from one comment leaking into the
                // next.
                mentionUserIndex = ""
                mentionedUsersMap.clear()
                KeypadUtil().hideKeyboard(ctx)
            }
        }

        mBinding.commentText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.isNotEmpty()) {
                    mBinding.sendButton.isSelected = true
                    val pos = mBinding.commentText.selectionStart
                    // At cursor 0, subSequence(pos - 1) would start at -1, so detection is
                    // skipped.
                    if(pos != 0) {
                        // The text from the character before the cursor to the end; typing "@" at
                        // the end of "hi " gives "@".
                        val enteredText = s.subSequence(pos - 1, s.length).toString()
                        val triple = detectMentionTagFromInput(mBinding.commentText, enteredText)
                        showUserPopup = triple.first
                        enteredString = triple.second
                        currentRange = triple.third

                        if (showUserPopup && allUsers.isNotEmpty()) {
                            // A lone "@" yields the word "@", which strips to an empty search
                            // text; an empty quoted pattern matches every name, so all users are
                            // listed.
                            if (enteredString != "EMPTY" && enteredString.isNotEmpty()) {
                                var searchText = enteredString
                                if (searchText.isNotEmpty()) {
                                    // Only a leading "@" is removed, so "@an" searches for "an".
                                    searchText = searchText[0].toString()
                                        .replace("@", "") + searchText.substring(1)
                                }
                                val modifiedUserList = ArrayList<RUsers>()
                                // Case-insensitive literal substring match, so "an" keeps both
                                // "Ann" and "Dan".
                                allUsers.forEach {
                                    val m =
                                        Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE)
                                            .matcher(it.name)
                                    if (m.find()) {
                                        modifiedUserList.add(it)
                                    }
                                }
                                if (modifiedUserList.isNotEmpty()) {
                                    mBinding.usersVwFrame.visibility = View.VISIBLE
                                    mBinding.usersVw.adapter =
                                        UsersAdapter(modifiedUserList, userSelectionCallBack)
                                } else {
                                    mBinding.usersVwFrame.visibility = View.GONE
                                }
                            } else {
                                // Reached when detection asks for the popup but finds no word, so
                                // the full list is shown.
                                mBinding.usersVwFrame.visibility = View.VISIBLE
                                mBinding.usersVw.adapter = UsersAdapter(allUsers, userSelectionCallBack)
                            }
                        } else {
                            mBinding.usersVwFrame.visibility = View.GONE
                        }
                    }
                } else {
                    mBinding.sendButton.isSelected = false
                    mBinding.usersVwFrame.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {

                val currentDataLength = s.length
                val maxCommentLength = 50000
                // Over 50000 characters this only shows the limit message.
                if (currentDataLength > maxCommentLength) {
                    mTextValidationBinding.rlRemainingCharacter.visibility = View.VISIBLE
                    mTextValidationBinding.tvRemainingLable.text = ctx.resources.getString(R.string.limit_reached, "$maxCommentLength")
                } else {
                    mTextValidationBinding.rlRemainingCharacter.visibility = View.GONE
                }
            }

        })

        userSelectionCallBack = object : UsersAdapter.UserSelectedListener {
            override fun onUserSelected(user: RUsers) {

                // Works on a copy so the replacement and spans can be set in one go before
                // setText.
                val s = SpannableStringBuilder(mBinding.commentText.text)
                val name = user.name
                val startPos = currentRange.first
                val endPos = currentRange.last
                val formattedName = ",@" + name + "::" + user.user_id + "-" + user.zuid
                mentionedUsersMap["@$name"] = formattedName
                // currentRange starts one past the "@", so replacing "@An" at 0..3 over 1..3 with
                // "Ann" gives "@Ann"; for a lone "@" the range is empty at the cursor and the name
                // is inserted.
                s.replace(startPos, endPos, name)
                // Resets the colour of the text to the default before the mentions are highlighted
                // again.
                s.setSpan(
                    ForegroundColorSpan(ThemeManager.getColorByThemeAttr(ctx,
                        R.attr.textColor, R.color.textColorDefault)),
                    0, mBinding.commentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Puts the new text in the EditText so the indexOf checks below search the updated
                // content.
                mBinding.commentText.setText(s)
                if(mentionedUsersMap.isNotEmpty()){
                    mentionedUsersMap.forEach {
                        if (mBinding.commentText.text.contains(it.key)){
                            // Only the first occurrence of each "@name" is highlighted.
                            val spanStartPos = mBinding.commentText.text.indexOf(it.key)
                            val spanEndPos = spanStartPos + it.key.length
                            s.setSpan(ForegroundColorSpan(
                                ThemeManager.getColorByThemeAttr(ctx,
                                    R.attr.colorPrimary, R.color.colorPrimary_Default)
                            ),
                                spanStartPos, spanEndPos,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                // Applies the highlight spans added after the first setText.
                mBinding.commentText.setText(s)
                // Moves the cursor past the inserted name so typing continues after it.
                mBinding.commentText.setSelection(mBinding.commentText.text.length)
                mBinding.usersVwFrame.visibility = View.GONE
            }
        }

        mBinding.closeFrame.setOnClickListener {

            KeypadUtil().hideKeyboard(ctx)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        mBinding.activityRefresh.setOnRefreshListener {

            // Pull-to-refresh re-requests the activity; updatePostActivity stops the spinner.
            val post = (activity as SocialPostDetailActivity).post
            presenter.getApprovalActivityDetail(post!!.postid, post.POST_TYPE)
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The token is fetched on the IO coroutine and attached as an authorization header so
            // the photo request is authenticated.
            val contactPhotoURL = Build(ctx).contactsUrl + "&ID=" + currentUser.zuid
            val ROOT_URL = GlideUrl(
                contactPhotoURL, LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                    )
                    .build()
            )
            // Glide must start on the main thread, so loading is posted back to it.
            RunOnUiThread(ctx).safely {
                Glide.with(ctx).load(ROOT_URL).apply(RequestOptions().circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)).transition(DrawableTransitionOptions.withCrossFade()).into(mBinding.userImage)
            }
        }

        mBinding.toolbarTitle.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.commentText.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }


    fun detectMentionTagFromInput(editText: EditText, lastEnteredText: String): Triple<Boolean, String, IntRange> {
        val cursor = editText.selectionStart
        val text: Editable = editText.text
        val input = text.toString()
        MLog.v("@MENTION DETECTION", "detectMentionTagFromInput ==> Input -> [$input] and Cursor ->$cursor")

        var word = ""
        var start = 0
        var end = 0

        var showPopup = false

        if (input.isEmpty()) return Triple(showPopup, "", 0..0)

        // --- STEP 1: Basic word at cursor  ---
        val pattern = Regex("@[^\\s@]+").toPattern()
        val matcher = pattern.matcher(input)

        while (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
            if (end > input.length) end = input.length
            MLog.v("@MENTION DETECTION", "detectMentionTagFromInput Before ==> word -> ${input.subSequence(start, end)} and [$start - $end] and Cursor ->$cursor")
            // The cursor must be past the "@" and no further than the word's end; cursor 6 in 4..6
            // selects "@an". If nothing matches, start and end keep the last match's bounds, or 0
            // if there was none.
            if (cursor in (start + 1)..end) {
                word = input.subSequence(start, end).toString()
                MLog.v("@MENTION DETECTION", "detectMentionTagFromInput ==> word -> $word and [$start - $end] and Cursor ->$cursor")
                break
            }
        }

        //  ---- STEP 2: Check CustomImageSpan at cursor ----

        var spanFound = false
        // Looks for image spans between the word start and the cursor; only the last one is used.
        val spans = text.getSpans(start, cursor, CustomImageSpan::class.java)
        if (spans.isNotEmpty()) {

            run {
                spans.last().let { span ->
                    val spanStart = text.getSpanStart(span)
                    var spanEnd = text.getSpanEnd(span)
                    if (spanEnd > input.length) {
                        spanEnd = input.length
                    }

                    val spanRange = spanStart..spanEnd
                    val spanWord = text.subSequence(spanStart, spanEnd).toString()
                    MLog.v("@MENTION DETECTION", "detectMentionTagFromInput Span Logic ==> currentWord=$word & spanWord -> $spanWord and [$spanStart - $spanEnd] and Cursor ->$cursor")
                    if (cursor in (spanStart + 1)..spanEnd) {
                        // Span at cursor: take it whole if it covers the word,
                        // otherwise keep only the text typed after it
                        if (start in spanRange && end in spanRange) {
                            word = spanWord
                            start = spanStart
                            end = spanEnd
                            spanFound = true
                        } else if (word.contains(spanWord)) {
                            word = word.substringAfter(spanWord)
                            end = spanEnd + word.length
                            start = spanEnd
                        }
                    }
                }
            }
        }

        // ---- STEP 3: Cursor space or at @ ----
        return if (pattern.matcher(word).matches() || spanFound || lastEnteredText == "@" || lastEnteredText.startsWith("@")) {

            if (lastEnteredText == "@") {
                // A bare "@" gets an empty range at the cursor, so the chosen name is inserted
                // there.
                Triple(true, lastEnteredText, mBinding.commentText.selectionStart..mBinding.commentText.selectionStart)

            } else {
                // start + 1 skips the "@" so the replacement keeps it.
                Triple(true, word, start + 1..end)
            }

        } else {
            // No mention at the cursor: no popup and an empty word.
            Triple(showPopup, "", start..end)
        }
    }



    @SuppressLint("NotifyDataSetChanged")
    override fun reloadPostComment(comment: String) {

        RunOnUiThread(ctx).safely {
            // Adds a local entry stamped with the current time in milliseconds and the signed-in
            // user, then notifies the adapter and scrolls to the last item.
            activityList.add(ApprovalPostActivityModel("", "", comment, ApprovalCommentType.APPROVAL_POST_COMMENT, Calendar.getInstance().timeInMillis.toString(), currentUser.name, "", currentUser.zuid, ArrayList()))
            (mBinding.postActivityRecyclerView.adapter as ApprovalPostsActivityAdapter).notifyItemRangeChanged(0, activityList.size)
            (mBinding.postActivityRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(mBinding.postActivityRecyclerView,null,
                activityList.size - 1
            )
        }
    }

    private fun initActivityRecycler() {

        mBinding.postActivityRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // No item animator, so the range notifications redraw rows without change animations.
        mBinding.postActivityRecyclerView.itemAnimator = null
        mBinding.postActivityRecyclerView.adapter = ApprovalPostsActivityAdapter(activityList)

        mBinding.usersVw.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        mBinding.usersVw.itemAnimator = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updatePostActivity(activityList: ArrayList<ApprovalPostActivityModel>) {

        RunOnUiThread(ctx).safely {
            mBinding.activityRefresh.isRefreshing = false
            (mBinding.postActivityRecyclerView.adapter as ApprovalPostsActivityAdapter).updateItems(activityList)
            mBinding.postActivityRecyclerView.adapter!!.notifyItemRangeChanged(0, activityList.size)
        }
    }

    override fun showFailedToast(comment: String) {

        RunOnUiThread(ctx).safely {
            // Shows the presenter's message on the main thread.
            Toast.makeText(ctx, comment, Toast.LENGTH_SHORT).show()
        }
    }
}
