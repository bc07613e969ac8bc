/*
 * Shows a bottom sheet listing the hashtag groups passed in its arguments, where the user either
 * picks groups whose text is joined into one string, or creates, edits and deletes groups through
 * a presenter. onViewCreated reads the arguments, sizes the sheet and wires the adapter listener,
 * click handlers and text watchers. The host activity's type decides the path: under
 * ComposeActivity, picks build hashStrings and Done hands it to the CallBack; under
 * PublishingSettingsActivity, tapping a group opens the edit view and the options menu leads to
 * edit or delete. The presenter's success and failure callbacks update hashtagGroups and the list
 * on the UI thread, sharing currentHashtagGroup, currentIndex and isEditMode with the handlers.
 */
package com.zoho.zohosocial.compose.dialogs.hastagmanager.view

import android.app.Activity
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.presenter.HashtagGroupPresenterImpl
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.CreateHashtagGroupBinding
import com.zoho.zohosocial.databinding.FragmentHashtagManagerBinding
import com.zoho.zohosocial.settings.hashtaggroup.dialogs.HashtagGroupOptionsFragment
import com.zoho.zohosocial.settings.publishing.view.PublishingSettingsActivity

/**
 * Acts as the presenter's view: HashtagGroupPresenterImpl receives this fragment and reports
 * create, update, delete and fetch results through the HashtagManagerContract overrides below.
 */
class HashtagManagerFragment : BottomSheetDialogFragment(), HashtagManagerContract {

    /**
     * Set in onCreateView from the inflater, so it is ready before onViewCreated; used for
     * resources, fonts, the input method manager and every RunOnUiThread wrapper.
     */
    lateinit var ctx: Context
    lateinit var mBinding: FragmentHashtagManagerBinding
    /**
     * Not a separate inflation: it is the create/edit panel nested inside mBinding, so it must be
     * taken from mBinding after inflate.
     */
    lateinit var mCreateGroupBinding: CreateHashtagGroupBinding

    /**
     * Built in onViewCreated and given to the adapter; the options menu's Edit action also calls
     * it directly.
     */
    lateinit var hashtagListener: HashTagGroupAdapter.HashtagGroupSelectedListener

    /**
     * Replaced in onViewCreated by the argument list, and that same list instance is given to the
     * adapter, so adds and removes here followed by notify calls keep the rows in step.
     */
    var hashtagGroups = ArrayList<HashtagGroup>()
    /**
     * Holds the groups currently flagged isSelected; read only by setDoneEnabledState to decide
     * whether Done looks active.
     */
    var tempList = ArrayList<HashtagGroup>()
    var currentHashtagGroup: HashtagGroup? = null
    /**
     * Space-joined contents of the picked groups; picking "#a #b" and then "#c" gives "#a #b #c".
     * Done hands this exact string to the callback.
     */
    var hashStrings: String = ""
    /**
     * When set, duplicate checks run against firstComment instead of the compose screen's content,
     * and the Done label reads as adding to the comment.
     */
    private var isFirstComment: Boolean = false
    private var firstComment: String = ""

    /**
     * True while the create/edit panel is editing currentHashtagGroup; it decides the header, the
     * prefilled fields, the duplicate-name rule and whether Save updates or creates.
     */
    var isEditMode = false
    /**
     * Adapter position from the last more-options click; onDeleteClicked removes that position and
     * a failed delete re-inserts at it.
     */
    var currentIndex = 0

    private var callBack: CallBack? = null

    /**
     * Captured in onViewCreated; its runtime type (ComposeActivity or PublishingSettingsActivity)
     * selects which behaviour the listeners follow.
     */
    private var actvty: Activity? = null

    /**
     * A '#' followed by one or more characters that are none of the listed punctuation marks, not
     * another '#' and not whitespace; "#summer_fun" matches, while "#a-b" and a lone "#" do not.
     */
    private val HASHTAG_REGEX = "#[^!@#\$%^&*()=+./,\\[{\\]}\\\\\\|\\-`~;:'\"?><\\s]+"

    /**
     * Compiled once; isValidHashtagStrings uses matches(), so the whole token must fit the
     * pattern.
     */
    private val hashtagPattern = HASHTAG_REGEX.toPattern()

    /**
     * Lazy, so the presenter is built on the first create, update or delete call.
     */
    val hashtagGroupPresenter by lazy {
        HashtagGroupPresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the rounded bottom-sheet theme is in place before the dialog is
        // created.
        setStyle(STYLE_NORMAL, com.zoho.zohosocial.R.style.AppBottomSheetRoundedTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context

        mBinding = FragmentHashtagManagerBinding.inflate(inflater, container, false)
        mCreateGroupBinding = mBinding.createHashtagView

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires a HASHTAGGROUPS parcelable list in the arguments; without it the !! throws
        // before any view is wired.
        hashtagGroups = arguments?.getParcelableArrayList("HASHTAGGROUPS")!!
        isFirstComment = if (arguments?.containsKey("ISFIRSTCOMMENT") == true) {
            requireArguments().getBoolean("ISFIRSTCOMMENT", false)
        } else {
            false
        }
        // FIRSTCOMMENT is only consulted when ISFIRSTCOMMENT is true; a missing key leaves it
        // empty.
        firstComment = if (arguments?.containsKey("FIRSTCOMMENT") == true) {
            requireArguments().getString("FIRSTCOMMENT","")!!
        } else {
            ""
        }
        actvty = activity

        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        mBinding.doneLabel.text = if (!isFirstComment){
            resources.getString(com.zoho.zohosocial.R.string.action_add_to_post)
        } else {
            resources.getString(com.zoho.zohosocial.R.string.action_add_to_comment)
        }


        // Compose hosts get the Done frame and a fixed sheet height from a dimension; other hosts
        // hide Done and take 90% of the display, so a 2000px tall display gives an 1800px sheet.
        if (actvty is ComposeActivity) {
            mBinding.llDoneFrame.visibility = View.VISIBLE
            mBinding.txtCreate.visibility = View.VISIBLE

            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height =
                ctx.resources.getDimension(com.zoho.zohosocial.R.dimen._450sdp).toInt()
        } else {
            mBinding.llDoneFrame.visibility = View.GONE
            mBinding.txtCreate.visibility = View.VISIBLE
            (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = (getWindowHeight() * 90) / 100
        }

        hashtagListener = object : HashTagGroupAdapter.HashtagGroupSelectedListener {
            override fun onHashtagGroupSelected(hashtagGroup: HashtagGroup) {
                // Compose picks append the group's content; the Done state is then recomputed from
                // the group's isSelected flag.
                if (actvty is ComposeActivity) {
                    val content = hashtagGroup.content
                    // A space is added only between entries, so the first pick has no leading
                    // space.
                    hashStrings += if (hashStrings.isNotEmpty()) " $content" else content

                    setDoneEnabledState(hashtagGroup)
                } else if (actvty is PublishingSettingsActivity) {
                    // In settings, tapping a group opens the panel in edit mode for that group.
                    isEditMode = true
                    currentHashtagGroup = hashtagGroup
                    showAddUpdateView(true)
                }
            }

            // Removes the first occurrence of the group's content only, not its joining space, so
            // dropping "#a" from "#a #b" leaves " #b".
            override fun onHashtagGroupDeSelected(hashGroup: HashtagGroup) {
                val content = hashGroup.content
                // If the content is no longer present, nothing changes and the Done state is not
                // recomputed.
                if (hashStrings.contains(content)){
                    val indexof = hashStrings.indexOf(content)
                    hashStrings = hashStrings.removeRange(indexof, indexof+content.length)
                    setDoneEnabledState(hashGroup)
                }
            }

            // Remembers both the group and its position so the options menu's Edit and Delete
            // actions and the delete-failure restore can use them.
            override fun onMoreOptionClicked(hashtagGroup: HashtagGroup, index: Int) {
                currentHashtagGroup = hashtagGroup
                currentIndex = index
                showHashtagGroupOptionsFragment()
            }

            // Asked by the adapter before adding a group; false when its content already appears
            // in hashStrings or in the target text (the first comment, or the compose screen's
            // content).
            override fun canAddContent(hashtagGroup: HashtagGroup): Boolean {
                val content = hashtagGroup.content
                return if (isFirstComment){
                    !(hashStrings.contains(content) || firstComment.contains(content))
                } else{
                    // This branch casts the host to ComposeActivity, so it relies on the fragment
                    // being shown from the compose screen.
                    !(hashStrings.contains(content) || (actvty as ComposeActivity).content.contains(content))
                }
            }

        }

        // With no groups the list is hidden and the empty-state frame shown; no adapter is set,
        // which onHashtagGroupCreateSuccess later checks for.
        if (hashtagGroups.isNotEmpty()) {
            mBinding.llRecycler.visibility = View.VISIBLE
            mBinding.recyclerVwGroups.layoutManager = LinearLayoutManager(
                ctx,
                LinearLayoutManager.VERTICAL, false
            )
            // The adapter holds the same hashtagGroups list, not a copy made here.
            mBinding.recyclerVwGroups.adapter =
                HashTagGroupAdapter(hashtagGroups, hashtagListener, actvty!!)
        } else {
            mBinding.llRecycler.visibility = View.GONE
            mBinding.noGroupFrame.visibility = View.VISIBLE
            mBinding.txtCreate.visibility = View.GONE
        }

        // setCreateState disables txtCreate once there are 10 groups; a tap then shows the limit
        // toast instead of opening the panel.
        mBinding.createFrame.setOnClickListener {
            if (mBinding.txtCreate.isEnabled)
                onCreateClick()
            else {
                Toast.makeText(
                    ctx,
                    ctx.resources.getString(com.zoho.zohosocial.R.string.err_msg_hashtag_grp_limt),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        mCreateGroupBinding.txtGroup.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Names longer than 50 characters show the error; setSaveState reads that error's
                // visibility to decide whether Save is enabled.
                if (s.length > 50) {
                    mCreateGroupBinding.grpNameError.text =
                        resources.getString(com.zoho.zohosocial.R.string.err_msg_groupname_char_limt)
                    mCreateGroupBinding.grpNameError.visibility = View.VISIBLE
                } else mCreateGroupBinding.grpNameError.visibility = View.INVISIBLE

                setSaveState()
            }
        })

        // Keeps the hashtag box in "#tag #tag" form by inserting '#' after a space or newline, and
        // works out which character a backspace removed.
        mCreateGroupBinding.txtHashtags.addTextChangedListener(object : TextWatcher {
            var initCursorPosition: Int = 0
            var initialChar: String? = null
            var delChar = " "
            // Snapshots the text and cursor before the edit so onTextChanged can tell a deletion
            // from typing.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                initialChar = s.toString()
                initCursorPosition = mCreateGroupBinding.txtHashtags.selectionStart
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                delChar = " "
                // A cursor that moved left means a deletion; the character before the old cursor
                // is the one removed, so for "#ab" with the cursor at 3, backspace sets delChar to
                // "b".
                if (mCreateGroupBinding.txtHashtags.selectionStart - initCursorPosition < 0) {
                    delChar = initialChar!![initCursorPosition - 1].toString()
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Appends '#' when the text ends in a space or newline that did not come from
                // deleting a '#', or when a '#' was just deleted and one or no characters remain;
                // typing a space after "#a" turns it into "#a #".
                if (s.toString()
                        .endsWith(" ") && delChar != "#" || s.isEmpty() && delChar == "#" || s.toString()
                        .endsWith('\n') && delChar != "#" || s.length == 1 && delChar == "#"
                ) {

                    // setText runs this watcher again; the new text ends with '#', so the space
                    // and newline rules do not fire a second time.
                    mCreateGroupBinding.txtHashtags.setText("${s}#")
                    mCreateGroupBinding.txtHashtags.setSelection(mCreateGroupBinding.txtHashtags.text.toString().length)
                }

                mCreateGroupBinding.hashtagsError.visibility = View.INVISIBLE
                // Lenient check: a lone '#' token passes, so a trailing "#" after auto-insertion
                // shows no error. Valid text is still limited to 400 characters and 30 hashtags as
                // counted by the edit text.
                if (isValidHashtagStrings(mCreateGroupBinding.txtHashtags.text.toString().trim())) {
                    if (s.length > 400) {
                        mCreateGroupBinding.hashtagsError.text =
                            resources.getString(com.zoho.zohosocial.R.string.err_msg_hashtag_char_limt)
                        mCreateGroupBinding.hashtagsError.visibility = View.VISIBLE
                    } else if (mCreateGroupBinding.txtHashtags.hashtags.size > 30) {
                        mCreateGroupBinding.hashtagsError.text =
                            resources.getString(com.zoho.zohosocial.R.string.err_msg_hashtags_limt)
                        mCreateGroupBinding.hashtagsError.visibility = View.VISIBLE
                    }
                } else if (s.isNotEmpty()) {
                    // A box holding only "#" is the starting state, so it gets no error.
                    if (s.length == 1 && s.toString().trim() == "#") {
                        mCreateGroupBinding.hashtagsError.visibility = View.INVISIBLE
                    } else {
                        mCreateGroupBinding.hashtagsError.text =
                            resources.getString(com.zoho.zohosocial.R.string.err_msg_invalid_hashtag)
                        mCreateGroupBinding.hashtagsError.visibility = View.VISIBLE
                    }
                }
                // Runs after the error views are updated because setSaveState decides from their
                // visibility.
                setSaveState()
            }
        })

        // Done acts only after setDoneEnabledState has marked it selected and something has been
        // picked.
        mBinding.done.setOnClickListener {
            if (mBinding.done.isSelected && hashStrings.isNotEmpty()){
                ZAnalyticsUtil.addEvent(ZAEvents.HashtagManager.AddHashtagGroup)
                // If no CallBack was set, the sheet still dismisses, but the string goes nowhere.
                callBack?.onHashTagSelected(hashStrings)
                dismiss()
            }
        }

        mBinding.lblCreateOne.setOnClickListener {
            onCreateClick()
        }

        mCreateGroupBinding.imgBack.setOnClickListener {
            showAddUpdateView(false)
        }

        // Swaps Save for a spinner; each local failure path below swaps them back, while a
        // presenter call leaves the spinner until its callback responds.
        mCreateGroupBinding.txtsave.setOnClickListener {

            mCreateGroupBinding.saveProgress.visibility = View.VISIBLE
            mCreateGroupBinding.txtsave.visibility = View.GONE

            val groupname = mCreateGroupBinding.txtGroup.text.trim().toString()
            val contents = mCreateGroupBinding.txtHashtags.text!!.trim().toString()

            if (groupname.isEmpty()) {
                mCreateGroupBinding.grpNameError.text =
                    resources.getString(com.zoho.zohosocial.R.string.err_msg_enter_grp_name)
                mCreateGroupBinding.grpNameError.visibility = View.VISIBLE
                mCreateGroupBinding.saveProgress.visibility = View.GONE
                mCreateGroupBinding.txtsave.visibility = View.VISIBLE
            } else {
                // Strict check: a lone '#' token now fails, so "#a #" is rejected here though the
                // watcher accepted it.
                if (isValidHashtagStrings(
                        mCreateGroupBinding.txtHashtags.text.toString().trim(),true)
                ) {
                    if (!isEditMode) {
                        for (hashtaggroup in hashtagGroups) {
                            // New groups may not reuse an existing name; the comparison trims the
                            // stored name and is case-sensitive.
                            if (hashtaggroup.ruleName.trim() == groupname) {
                                mCreateGroupBinding.grpNameError.visibility = View.VISIBLE
                                mCreateGroupBinding.grpNameError.text =
                                    resources.getString(com.zoho.zohosocial.R.string.err_msg_duplicate_group_name)
                                mCreateGroupBinding.saveProgress.visibility = View.GONE
                                mCreateGroupBinding.txtsave.visibility = View.VISIBLE
                                return@setOnClickListener
                            }
                        }
                        mCreateGroupBinding.hashtagsError.visibility = View.INVISIBLE
                        // Content is sent trimmed; the panel closes only when
                        // onHashtagGroupCreateSuccess arrives.
                        hashtagGroupPresenter.createGroup(groupname, contents)

                        ZAnalyticsUtil.addEvent(ZAEvents.HashtagManager.CreateHashtagGroup)
                    } else {
                        for (hashtaggroup in hashtagGroups) {
                            // When editing, the group being edited is excluded by id so it may
                            // keep its own name.
                            if (hashtaggroup.ruleName.trim() == groupname && hashtaggroup.id != currentHashtagGroup!!.id) {
                                mCreateGroupBinding.grpNameError.visibility = View.VISIBLE
                                mCreateGroupBinding.grpNameError.text =
                                    resources.getString(com.zoho.zohosocial.R.string.err_msg_duplicate_group_name)
                                mCreateGroupBinding.saveProgress.visibility = View.GONE
                                mCreateGroupBinding.txtsave.visibility = View.VISIBLE
                                return@setOnClickListener
                            }
                        }

                        mCreateGroupBinding.hashtagsError.visibility = View.INVISIBLE
                        // Relies on currentHashtagGroup having been set when the edit view was
                        // opened.
                        hashtagGroupPresenter.updateGroup(
                            currentHashtagGroup!!.id,
                            groupname,
                            contents
                        )
                    }
                } else {
                    mCreateGroupBinding.hashtagsError.text =
                        resources.getString(com.zoho.zohosocial.R.string.err_msg_enter_invalid_hashtag)
                    mCreateGroupBinding.hashtagsError.visibility = View.VISIBLE
                    mCreateGroupBinding.saveProgress.visibility = View.GONE
                    mCreateGroupBinding.txtsave.visibility = View.VISIBLE
                }
            }
        }

        mCreateGroupBinding.txtHashtags.setOnCutCopyPasteListener(object :
            SocialEditText.OnCutCopyPasteListener {
            override fun onCut() {}
            override fun onCopy() {}
            // After a paste the whole text is trimmed and the cursor moved to the end; the setText
            // also runs the hashtag watcher.
            override fun onPaste(text: CharSequence, newCursorPosition: Int) {
                if (mCreateGroupBinding.txtHashtags.text != null && mCreateGroupBinding.txtHashtags.text!!.isNotEmpty()) {
                    mCreateGroupBinding.txtHashtags.setText(
                        mCreateGroupBinding.txtHashtags.text!!.trim()
                    )
                    mCreateGroupBinding.txtHashtags.setSelection(
                        mCreateGroupBinding.txtHashtags.text!!.length
                    )
                }
            }
        })
        // Applies the 10-group limit to the create button for the initial list.
        setCreateState()

        mBinding.txtTitle.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mBinding.txtCreate.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.doneLabel.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mBinding.lblNoGroup.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.lblCreateOne.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mCreateGroupBinding.txtHashtags.typeface =
            FontsHelper[ctx, FontsConstants.REGULAR]
        mCreateGroupBinding.txtGroup.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mCreateGroupBinding.txtHeader.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mCreateGroupBinding.txtsave.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]

        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Back closes the create/edit view instead of the sheet while it is shown
        (dialog as BottomSheetDialog).setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only consumes Back while the panel is visible; otherwise the dialog handles it
                // normally.
                if (mCreateGroupBinding.root.visibility == View.VISIBLE) {
                    showAddUpdateView(false)
                    true
                } else false
            } else false
        }
    }

    /**
     * Splits on spaces and newlines, skips empty pieces from repeated separators, and requires
     * every other piece to match the hashtag pattern. With isValidationNeeded false a lone "#" is
     * tolerated, so "#a #" is valid; with it true, that input is invalid.
     */
    private fun isValidHashtagStrings(hashStrings: String,isValidationNeeded:Boolean = false): Boolean {
        var isValid = true

        hashStrings.split(" ", "\n").forEach { string ->
            if (string.isNotEmpty() && !hashtagPattern.matcher(string.trim()).matches()){
               if (isValidationNeeded){
                   isValid = false
               }else{
                   if (string.trim() != "#"){
                       isValid = false
                   }
                }
            }
        }
        return isValid
    }


    /**
     * Switches between the group list and the create/edit panel. Showing makes the dialog
     * non-cancelable, slides the panel in, focuses the name field with the keyboard and prefills
     * it; hiding reverses this and rebuilds the list or empty state from the current size.
     */
    private fun showAddUpdateView(show: Boolean) {
        if (show) {
            (dialog as BottomSheetDialog).setCancelable(false)
            val transition = Slide(Gravity.RIGHT)
            TransitionManager.beginDelayedTransition(mBinding.parentView as ViewGroup, transition)
            transition.duration = 800;
            transition.addTarget(mBinding.createHashtagView.root)

            mCreateGroupBinding.root.visibility = View.VISIBLE
            // Focus has to be requested before showSoftInput, which only shows the keyboard for a
            // focused view.
            mCreateGroupBinding.txtGroup.requestFocus()
            val imm = ctx.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mCreateGroupBinding.txtGroup, InputMethodManager.SHOW_IMPLICIT)

            mBinding.lnrHashtagGrps.visibility = View.GONE
            mCreateGroupBinding.grpNameError.visibility = View.INVISIBLE
            mCreateGroupBinding.hashtagsError.visibility = View.INVISIBLE
            // Create mode starts the hashtag box at "#" and clears the name; edit mode fills both
            // from currentHashtagGroup and starts with Save disabled.
            if (!isEditMode) {
                mCreateGroupBinding.txtHeader.text =
                    ctx.resources.getString(com.zoho.zohosocial.R.string.lbl_create_hashtag_group)
                mCreateGroupBinding.txtHashtags.setText("#")
                mCreateGroupBinding.txtGroup.text!!.clear()
            } else {
                mCreateGroupBinding.txtsave.isEnabled = false
                mCreateGroupBinding.txtHeader.text =
                    ctx.resources.getString(com.zoho.zohosocial.R.string.lbl_edit_hashtag_group)
                mCreateGroupBinding.txtGroup.setText(currentHashtagGroup!!.ruleName)
                mCreateGroupBinding.txtHashtags.setText(currentHashtagGroup!!.content)
                mCreateGroupBinding.txtGroup.setSelection(mCreateGroupBinding.txtGroup.text.length)
            }
            // Runs after both fields are filled, so in edit mode with unchanged values Save stays
            // disabled.
            setSaveState()
        } else {
            (dialog as BottomSheetDialog).setCancelable(true)
            // Restores cancelability, slides the list back in from the left and hides the keyboard
            // opened when the panel was shown.
            val transition = Slide(Gravity.LEFT)
            TransitionManager.beginDelayedTransition(mBinding.parentView as ViewGroup, transition)
            transition.duration = 800;
            transition.addTarget(mBinding.lnrHashtagGrps)
            mCreateGroupBinding.root.visibility = View.GONE

            val imm = ctx.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mCreateGroupBinding.txtGroup.windowToken, 0)

            mBinding.lnrHashtagGrps.visibility = View.VISIBLE
            // Group count may have changed while the panel was open, so visibility is recomputed
            // here rather than kept from onViewCreated.
            if (hashtagGroups.isNotEmpty()) {
                mBinding.llRecycler.visibility = View.VISIBLE
                mBinding.noGroupFrame.visibility = View.GONE
                mBinding.txtCreate.visibility = View.VISIBLE
            } else {
                mBinding.llRecycler.visibility = View.GONE
                mBinding.noGroupFrame.visibility = View.VISIBLE
                mBinding.txtCreate.visibility = View.GONE
            }
        }
    }

    /**
     * The create button is disabled when the list holds exactly 10 groups; with 9 it stays
     * enabled.
     */
    private fun setCreateState() {
        if (hashtagGroups.size == 10) {
            mBinding.txtCreate.isEnabled = false
        } else {
            mBinding.txtCreate.isEnabled = true
        }
    }

    /**
     * Save is always made visible here. In edit mode it is disabled while both fields still equal
     * the stored group; otherwise it is enabled only when neither error is showing and the hashtag
     * text is not blank. An empty name is caught by the Save handler, not here.
     */
    private fun setSaveState() {
        mCreateGroupBinding.txtsave.visibility = View.VISIBLE
        if (isEditMode && mCreateGroupBinding.txtHashtags.text!!.isNotEmpty() && currentHashtagGroup != null && mCreateGroupBinding.txtGroup.text.toString() == currentHashtagGroup!!.ruleName && mCreateGroupBinding.txtHashtags.text.toString() == currentHashtagGroup!!.content) {
            mCreateGroupBinding.txtsave.isEnabled = false
        } else {
            if (mCreateGroupBinding.grpNameError.visibility != View.VISIBLE && mCreateGroupBinding.txtHashtags.text!!.trim().isNotEmpty() && mCreateGroupBinding.hashtagsError.visibility != View.VISIBLE && mCreateGroupBinding.txtHashtags.text!!.trim().isNotEmpty()) {
                mCreateGroupBinding.txtsave.isEnabled = true
            } else {
                mCreateGroupBinding.txtsave.isEnabled = false
            }
        }
    }

    /**
     * Clears edit mode first so the panel opens blank as a create form.
     */
    private fun onCreateClick() {
        isEditMode = false
        showAddUpdateView(true)
    }

    /**
     * Both fetch callbacks only defer to the contract's default bodies.
     */
    override fun onHashtagGroupFetchSuccess(hashtagGroups: ArrayList<HashtagGroup>) {
        super.onHashtagGroupFetchSuccess(hashtagGroups)
    }

    override fun onHashtagGroupFetchFailure(msg: String) {
        super.onHashtagGroupFetchFailure(msg)
    }

    /**
     * The new group is inserted at index 0 of the shared list before the UI update is posted, so
     * the adapter sees it as its first row.
     */
    override fun onHashtagGroupCreateSuccess(hashtagGroup: HashtagGroup) {
        hashtagGroups.add(0, hashtagGroup)
        val runOnUIThread = RunOnUiThread(ctx)

        runOnUIThread.safely {

            if (hashtagGroups.isNotEmpty()) {
                // Re-applies the limit, so reaching 10 groups disables the create button.
                setCreateState()
                mCreateGroupBinding.saveProgress.visibility = View.GONE
                mCreateGroupBinding.txtsave.visibility = View.VISIBLE
                showAddUpdateView(false)

                // No adapter exists if the sheet opened with no groups, so one is built around the
                // now non-empty list; otherwise only row 0 is announced.
                if (mBinding.recyclerVwGroups.adapter == null) {
                    mBinding.recyclerVwGroups.layoutManager = LinearLayoutManager(
                        ctx,
                        LinearLayoutManager.VERTICAL, false
                    )
                    mBinding.recyclerVwGroups.adapter =
                        HashTagGroupAdapter(hashtagGroups, hashtagListener, actvty!!)
                } else {
                    mBinding.recyclerVwGroups.adapter!!.notifyItemInserted(0)
                }

                // The scroll is delayed by 100 ms, giving the insert and the slide transition time
                // to begin before jumping to the top.
                Handler(Looper.getMainLooper()).postDelayed({
                    RunOnUiThread(ctx).safely {
                        (mBinding.recyclerVwGroups.layoutManager!! as LinearLayoutManager).scrollToPosition(
                            0
                        )
                    }
                }, 100)
            }
        }
    }

    /**
     * The panel stays open with its input intact; only the Save button is restored and the message
     * logged.
     */
    override fun onHashtagGroupCreateFailure(msg: String, type: String) {
        val runOnUIThread = RunOnUiThread(ctx)
        runOnUIThread.safely {
            mCreateGroupBinding.saveProgress.visibility = View.GONE
            mCreateGroupBinding.txtsave.visibility = View.VISIBLE
            MLog.e("HashtagCreateFailure", msg)
        }
    }

    /**
     * Copies the new name and content onto the matching item in place, then closes the panel and
     * refreshes that row; each item whose id matches gets its own posted update.
     */
    override fun onHashtagGroupUpdateSuccess(hashtagGroup: HashtagGroup) {
        for ((index, hashtaggroup) in hashtagGroups.withIndex()) {
            if (hashtaggroup.id == hashtagGroup.id) {
                hashtaggroup.ruleName = hashtagGroup.ruleName
                hashtaggroup.content = hashtagGroup.content
                val runOnUIThread = RunOnUiThread(ctx)
                runOnUIThread.safely {
                    mCreateGroupBinding.saveProgress.visibility = View.GONE
                    mCreateGroupBinding.txtsave.visibility = View.VISIBLE
                    showAddUpdateView(false)
                    mBinding.recyclerVwGroups.adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onHashtagGroupUpdateFailure(msg: String, type: String) {
        val runOnUIThread = RunOnUiThread(ctx)
        runOnUIThread.safely {
            mCreateGroupBinding.saveProgress.visibility = View.GONE
            mCreateGroupBinding.txtsave.visibility = View.VISIBLE
            MLog.e("HashtagUpdateFailure", msg)
        }
    }

    /**
     * The row was already removed in onDeleteClicked, so success only re-checks the create limit.
     */
    override fun onHashtagGroupDeleteSuccess(grpId: String) {
        val runOnUIThread = RunOnUiThread(ctx)
        runOnUIThread.safely {
            setCreateState()
            MLog.e("HashtagDelete Success", "hashtag deleted")
        }
    }

    override fun onHashtagGroupDeleteFailure(msg: String) {
        val runOnUIThread = RunOnUiThread(ctx)
        runOnUIThread.safely {
            // Restores the row removed in onDeleteClicked. This relies on currentIndex and
            // currentHashtagGroup being unchanged since that click.
            hashtagGroups.add(currentIndex, currentHashtagGroup!!)
            mBinding.recyclerVwGroups.adapter?.notifyItemInserted(currentIndex)
            MLog.e("HashtagDelete Failure", msg)
        }
    }

    /**
     * Must be set before the user taps Done for the selection to reach the caller.
     */
    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    interface CallBack {
        fun onHashTagSelected(hashString: String)
    }

    private fun getWindowHeight(): Int {
        // Height of the hosting activity's display in pixels
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Opens the Edit/Delete menu for currentHashtagGroup. It casts the host to
     * PublishingSettingsActivity, so it only works from that screen. Edit reuses
     * onHashtagGroupSelected, which there opens the edit view.
     */
    fun showHashtagGroupOptionsFragment() {
        val optionsFragment = HashtagGroupOptionsFragment()
        val args = Bundle()
        optionsFragment.setCallBack(object : HashtagGroupOptionsFragment.actionCallBack {
            override fun onEditClicked() {
                hashtagListener.onHashtagGroupSelected(currentHashtagGroup!!)
            }

            // Removes the row before the server call and shows the empty state if none remain;
            // onHashtagGroupDeleteFailure puts the group back.
            override fun onDeleteClicked() {
                MLog.e("HashtagDelete", "currentIndex $currentIndex")
                hashtagGroups.removeAt(currentIndex)
                mBinding.recyclerVwGroups.adapter?.notifyItemRemoved(currentIndex)
                if (hashtagGroups.isEmpty()) {
                    mBinding.llRecycler.visibility = View.GONE
                    mBinding.noGroupFrame.visibility = View.VISIBLE
                    mBinding.txtCreate.visibility = View.GONE
                }
                // currentHashtagGroup still refers to the removed group, which gives the id and
                // lets a failed delete re-insert it.
                hashtagGroupPresenter.deleteGroup(currentHashtagGroup!!.id)
            }
        })
        optionsFragment.setArguments(args)
        (actvty as PublishingSettingsActivity).supportFragmentManager.let {
            optionsFragment.show(
                it,
                "HASHTAG_MANAGER_OPTIONS"
            )
        }
    }

    /**
     * Tracks the group by its isSelected flag at the time of the call; Done is marked selected
     * while any tracked group is selected. Picking A and B and then dropping A leaves [B], so Done
     * stays active.
     */
    private fun setDoneEnabledState(hashGroup:HashtagGroup){
        if (hashGroup.isSelected){
            tempList.add(hashGroup)
        }else tempList.remove(hashGroup)

        if (tempList.isNotEmpty() && tempList.any{ it.isSelected } ){
            RunOnUiThread(ctx).safely {
                mBinding.done.isSelected = true
            }
        }else{
            RunOnUiThread(ctx).safely {
                mBinding.done.isSelected = false
            }
        }

    }
}
