/*
 * Lets the user place user tags on each picture of a post being composed and keep a short list of
 * collaborators, then writes both back to the shared ComposeViewModel. onViewCreated copies the
 * view model's media into mSocialMedia and its collaborators into a new list, so the view model's
 * lists are replaced only when Done is pressed. Taps on MediaAdapter pages open one text input,
 * and mCurrentMode decides whether confirming it adds or edits a tag or a collaborator. A
 * TextWatcher checks the input on each change. taggedAccounts holds the tags of the page at
 * currentPosition for the tags list, and reLoadTags rebuilds it whenever the pager scrolls.
 */
package com.zoho.zohosocial.compose.dialogs.imagetagging

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.imagepreview.ImageTagHelper
import com.zoho.zohosocial.common.utils.ImageUtils
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.viewmodel.MediaImageTag
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.FragmentImageTaggingAndCollabBinding
import com.zoho.zohosocial.main.posts.model.Collaborator
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.util.regex.Pattern

class ImageTaggingAndCollabFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentImageTaggingAndCollabBinding
    private lateinit var ctx: Context
    private var mRootWidth = 0
    private var mRootHeight = 0
    /**
     * Position of the tag being placed, as fractions of the page, after ImageUtils has mapped them
     * onto the image where it can.
     */
    private var currentXPos = 0f
    private var currentYPos = 0f
    /**
     * Tags of the page at currentPosition. TaggedAccountsAdapter holds this same list object, so
     * it is cleared and refilled rather than reassigned. It is a separate list from the page's
     * imageTag, so every change must be made to both.
     */
    var taggedAccounts = ArrayList<MediaImageTag>()
    /**
     * Replaced in onViewCreated before initRecyclers hands it to CollaboratorsAdapter, so the
     * adapter sees the copy, not the view model's list.
     */
    var collaborators = ArrayList<Collaborator>()
    /**
     * Shared by reference with SuggestedTagsAdapter and filled in place by showSuggestionsView.
     */
    var suggestedTags = ArrayList<String>()
    private val USERTAG_REGEX = "@([a-zA-Z0-9\\.\\_]+)"
    private val userTagPattern = Pattern.compile(USERTAG_REGEX)
    /**
     * Label TextView found by onTagEdited, whose text updateTag overwrites.
     */
    var viewToUpdate: TextView? = null
    private var mSocialMedia: ArrayList<SocialMedia> = arrayListOf()
    /**
     * Index into mSocialMedia of the page whose tags are in taggedAccounts. Taps, scrolls and
     * drags all set it.
     */
    private var currentPosition = 0
    private var mCurrentMode = Mode.NOTHING
    /**
     * Text the input was opened with, with its "@". The duplicate check lets an edited name equal
     * this value, so an edit that keeps its own name is not flagged.
     */
    private var mCurrentTag = ""
    /**
     * Position in the page's tag list or in collaborators that an edit writes to. It is set by the
     * onTagEdited listeners and read with !! when the edit is confirmed.
     */
    var indexToUpdate : Int? = null
    var isTagUpdate = false
    /**
     * Page on which new tag labels are drawn. onTap and addExistingTag set it before addTag reads
     * it.
     */
    lateinit var parentView : ViewGroup
    /**
     * Chooses the source of suggestions: collaborators while tagging, tagged users while adding
     * collaborators.
     */
    var isCollab = false

    /**
     * NOTHING is the starting mode. Confirming the input in that mode throws, but the input is
     * only shown through showAddTagOption, which always sets another mode.
     */
    enum class Mode {
        NOTHING, ADD_TAG, EDIT_TAG, ADD_COLLAB, EDIT_COLLAB
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept for the string, font, drawable and system service lookups made throughout the
        // fragment.
        ctx = inflater.context
        mBinding = FragmentImageTaggingAndCollabBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java)
        collaborators = ArrayList(model.collaborators)
        // Each media item and each of its tags is copied, so moving, renaming or deleting tags
        // here leaves the view model untouched until Done.
        model.mediaList.map { composeMediaModel ->
            composeMediaModel.media.copy(
                imageTag = ArrayList(
                    composeMediaModel.media.imageTag.map { mediaImageTag ->
                        mediaImageTag.copy()
                    })
            )
        }.toList().map { composeMedia ->
            SocialMedia(src = composeMedia.src,
                TYPE = if (composeMedia.src.contains(
                        ".mp4", ignoreCase = true
                    ) || composeMedia.src.contains(".mov", ignoreCase = true)
                ) {
                    // The type comes from the path alone: a src containing ".mp4" or ".mov"
                    // anywhere, in any case (for example "clip.MOV"), is a video. Anything else
                    // counts as an image.
                    MediaTypes.VIDEO_FILE_URI
                } else {
                    MediaTypes.IMAGE_FILE_URI
                },
                imageTag = ArrayList(
                    composeMedia.imageTag
                )
            )
        }.let {
            // mSocialMedia keeps the order of model.mediaList, and Done relies on index i meaning
            // the same item in both.
            mSocialMedia.addAll(it)
        }

        // Needs at least one media item, since page 0 is read here.
        taggedAccounts.addAll(ArrayList(mSocialMedia[currentPosition].imageTag))

        setFrameVisibility()

        mBinding.apply {
            imageViewPager.offscreenPageLimit = 4
            // The page dots are shown only when there is more than one item to swipe between.
            if (mSocialMedia.size == 1) {
                dotsFrame.visibility = View.GONE
            } else {
                dotsFrame.visibility = View.VISIBLE
            }

            // onTap opens the input for a new tag at the tap point. addExistingTag redraws a tag
            // that is already stored.
            val mTapListener = object : MediaAdapter.TapListener {
                override fun onTap(position: Int, view: ViewGroup, event: MotionEvent) {
                    // Names are counted across all pages, so a name tagged on two pictures counts
                    // twice here.
                    val taggedUsers = mSocialMedia.map {
                        it.imageTag
                    }.flatten().toList().map { mediaTag ->
                        mediaTag.userName
                    }

                    val collabUsers = collaborators.toList().map { collab ->
                        collab.username
                    }

                    // Tags on two pictures ["a","b"] and ["a"] plus collaborators ["b","c"] give 3
                    // tags but only 3 distinct names, {a,b,c}, for the shared limit.
                    val distinctListSize = (taggedUsers + collabUsers).distinct().size
                    // The total tag count is checked before the distinct-name limit, so the first
                    // message wins when both are reached.
                    if (taggedUsers.size >= 20) {
                        showErrorUsingSnackBar(ctx.getString(R.string.error_image_tag_tagging_limit))
                    } else if (distinctListSize >= 20) {
                        showErrorUsingSnackBar(ctx.getString(R.string.error_image_tag_unique_tag_limit))
                    } else {
                        isTagUpdate = false
                        isCollab = false
                        MLog.e("qwert", position.toString())
                        currentPosition = position
                        this@ImageTaggingAndCollabFragment.parentView = view
                        val imageView = this@ImageTaggingAndCollabFragment.parentView.findViewById<ImageView>(R.id.post_image)
                        // The touch point is divided by the page size, so a tap at x=270 on a
                        // 1080-pixel-wide page gives 0.25. If getNormalizedCoordinates returns
                        // null, these page fractions are kept.
                        currentXPos = event.x.div(this@ImageTaggingAndCollabFragment.parentView.width)
                        currentYPos = event.y.div(this@ImageTaggingAndCollabFragment.parentView.height)
                        ImageUtils.getNormalizedCoordinates(imageView, null, currentXPos, currentYPos)?.let { (normalizedX, normalizedY) ->
                            currentXPos = normalizedX
                            currentYPos = normalizedY
                        }
                        // Only opens the input. The tag is created when addTagFrame is tapped with
                        // mode ADD_TAG.
                        showAddTagOption(mode = Mode.ADD_TAG)
                    }
                }

                // Passing the stored tag makes addTag skip onTagAdded, so redrawing does not add
                // the tag to the lists a second time.
                override fun addExistingTag(mediaTag: MediaImageTag, view: ViewGroup) {
                    this@ImageTaggingAndCollabFragment.parentView = view
                    currentXPos = mediaTag.xPos
                    currentYPos = mediaTag.yPos
                    addTag(mediaTag.userName, mediaTag)
                }
            }

            tagSelectedListener = object : SuggestedTagsAdapter.OnSelectionListener {
                // setText runs the TextWatcher, which may show suggestions again. Hiding them
                // afterwards leaves the list closed.
                override fun onTagSelected(tagName: String) {
                    etTag.setText(tagName)
                    etTag.setSelection(etTag.text.length)
                    hideSuggestionsView()
                }
            }

            collabActionListener = object : CollaboratorsAdapter.CollabActionListener {
                override fun onTagDeleted(collaborator: Collaborator) {
                    // Removed by equality. The adapter is fully refreshed because the removed
                    // position is not known.
                    collaborators.remove(collaborator)
                    (recyclerCollaborators.adapter as CollaboratorsAdapter).notifyDataSetChanged()
                    setFrameVisibility()
                }

                // Points indexToUpdate at the last collaborator whose name contains the chosen
                // one's name, then opens the input filled with that name.
                override fun onTagEdited(collaborator: Collaborator) {
                    isTagUpdate = false
                    isCollab = true
                    collaborators.forEachIndexed { index, collaborator1 ->
                        if(collaborator1.username.contains(collaborator.username,false)) {
                            indexToUpdate = index
                        }
                    }
                    showAddTagOption(collaborator.username, Mode.EDIT_COLLAB)
                }
            }

            deleteTagListener = object : TaggedAccountsAdapter.DeleteTagListener {
                override fun onTagDeleted(mediaTag: MediaImageTag) {
                    // The position is read before removal so the adapter is told which row
                    // disappeared.
                    val mPosition = taggedAccounts.indexOf(mediaTag)
                    taggedAccounts.remove(mediaTag)
                    // The page gets a new copy of the list, so taggedAccounts and the page's tags
                    // stay separate objects.
                    mSocialMedia[currentPosition].imageTag = ArrayList(taggedAccounts)
                    (recyclerTags.adapter as TaggedAccountsAdapter).notifyItemRemoved(mPosition)
                    val imageViewPager = mBinding.imageViewPager
                    // A video page has no mediaFrame and so no tag labels to remove.
                    val mediaFrame = (imageViewPager.adapter as MediaAdapter).primaryItem?.findViewById<RelativeLayout>(R.id.mediaFrame)
                        ?: return setFrameVisibility()

                    // Labels are found by the view tag that addTag sets and by the user name shown
                    // in tvUserTagInfo.
                    mediaFrame.children.filter {
                        it.tag == NetworkObject.INSTAGRAM_USER
                    }.map {
                        it as RelativeLayout
                    }.filter {
                        it.findViewById<TextView>(R.id.tvUserTagInfo).text == mediaTag.userName
                    }.toList().let { list ->
                        list.forEach { relativeLayout ->
                            mediaFrame.removeView(relativeLayout)
                        }
                        // A redraw is requested only when at least one label was removed.
                        if (list.isNotEmpty()) {
                            mediaFrame.invalidate()
                            mediaFrame.requestLayout()
                        }
                    }
                    setFrameVisibility()
                }

                // Finds the label for this user on the page, records the tag's index on the
                // current pager item, and opens the input filled with the name.
                override fun onTagEdited(mediaTag: MediaImageTag) {
                    isTagUpdate = true
                    isCollab = false
                    // A video page has no mediaFrame and so no tag label to find.
                    val mediaFrame = (imageViewPager.adapter as MediaAdapter).primaryItem?.findViewById<RelativeLayout?>(R.id.mediaFrame)
                    // Stop at the first tag label that shows this user name
                    run findView@{
                        // Labels sit three levels down: mediaFrame, then a RelativeLayout, then a
                        // RelativeLayout holding the TextView.
                        mediaFrame?.children?.forEach { child ->
                            if (child is RelativeLayout) {
                                child.children.forEach {
                                    if (it is RelativeLayout) {
                                        it.children.forEach {
                                            if (it is TextView && it.text == mediaTag.userName) {
                                                viewToUpdate = it
                                                return@findView
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If several tags on the page share this name, the last one's index is kept.
                    mSocialMedia[imageViewPager.currentItem].imageTag.forEachIndexed { index, mediaImageTag ->
                        if(mediaImageTag.userName == mediaTag.userName) {
                            indexToUpdate = index
                        }
                    }
                    showAddTagOption(mediaTag.userName, Mode.EDIT_TAG)
                }
            }

            actionListener = object : DragListener.ActionListener {
                // Called by DragListener with the tag's new normalized position. Every tag on the
                // current page with the label's name is moved, because the DragListener holds a
                // newly built tag object rather than the stored one.
                override fun onTagMoved(v: View, normalizedX: Float, normalizedY: Float) {
                    currentPosition = mBinding.imageViewPager.currentItem
                    val tagName = v.findViewById<TextView>(R.id.tvUserTagInfo)
                    mSocialMedia[currentPosition].imageTag.forEach { mImageTag ->
                        if(mImageTag.userName == tagName.text) {
                            mImageTag.xPos = normalizedX
                            mImageTag.yPos = normalizedY
                        }
                    }
                }

                // Only the first tag with the label's name is removed. If none matches, only the
                // frames are refreshed.
                override fun onTagRemoved(v: View) {
                    currentPosition = mBinding.imageViewPager.currentItem
                    val tagName = v.findViewById<TextView>(R.id.tvUserTagInfo)
                    val position = taggedAccounts.indexOfFirst { mImageTag ->
                        mImageTag.userName == tagName.text
                    }
                    if(position != -1) {
                        taggedAccounts.removeAt(position)
                        mSocialMedia[currentPosition].imageTag = ArrayList(taggedAccounts)
                        (recyclerTags.adapter as TaggedAccountsAdapter).notifyItemRemoved(position)
                    }
                    setFrameVisibility()
                }
            }

            // Must run after the four listener fields above are assigned, because it hands them to
            // the adapters, and an unassigned lateinit field would throw.
            initRecyclers()
            closeFrame.setOnClickListener {
                this@ImageTaggingAndCollabFragment.dismiss()
            }

            addTagFrame.setOnClickListener {
                // Only the first "@" is removed, so "@ann" becomes "ann".
                val tagName = etTag.text.toString().replaceFirst("@", "")
                errorFrame.visibility = View.GONE
                // The length includes the "@", so a lone "@" (length 1) is rejected and "@a" is
                // accepted.
                if(etTag.text.length > 1) {
                    when(mCurrentMode){
                        Mode.ADD_TAG -> {
                            addTag(tagName, null)
                        }
                        Mode.EDIT_TAG -> {
                            updateTag(tagName)
                        }
                        Mode.ADD_COLLAB -> {
                            // Each collaborator added here is given the INSTAGRAM_USER type.
                            onCollabAdded(Collaborator(NetworkObject.INSTAGRAM_USER,tagName))
                        }
                        Mode.EDIT_COLLAB -> {
                            // Relies on indexToUpdate having been set by onTagEdited before the
                            // edit input was opened.
                            collaborators[indexToUpdate!!].username = tagName
                            (recyclerCollaborators.adapter as CollaboratorsAdapter).notifyItemChanged(indexToUpdate!!)
                        }
                        else -> {
                            throw NotImplementedError("Implementation for $mCurrentMode is not handled")
                        }
                    }
                    // The input is closed before the frames are refreshed, so the lists and the
                    // instructions reflect the change just made.
                    hideAddTagOption()
                    setFrameVisibility()
                } else {
                    errorFrame.visibility = View.VISIBLE
                    txtError.text = resources.getString(R.string.err_invalid_usertag)
                }
            }

            removeTagFrame.setOnClickListener {
                hideAddTagOption()
            }

            done.setOnClickListener {
                // Done is the only path that writes edits back. closeFrame dismisses without
                // touching the view model's lists.
                val composeMediaList = model.mediaList
                // Every picture's tags are written back, not only those of the page shown.
                composeMediaList.forEachIndexed { i, composeMedia -> composeMedia.media.imageTag = this@ImageTaggingAndCollabFragment.mSocialMedia[i].imageTag }
                model.mediaList = composeMediaList
                model.collaborators = collaborators
                // True when at least one collaborator exists or any picture has a tag, including
                // pictures other than the one on screen.
                val isCollaborationCompleted = collaborators.isNotEmpty() ||
                        this@ImageTaggingAndCollabFragment.mSocialMedia.any {
                            it.imageTag.isNotEmpty()
                        }
                model.updatePostOption(9, isCollaborationCompleted)
                (activity as ComposeActivity).composeMediaList = composeMediaList
                this@ImageTaggingAndCollabFragment.dismiss()
            }

            imageViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // onPageScrolled fires on every frame of a swipe, and position is the leftmost visible
                // page. So the tag list is rebuilt from that page, and players are stopped,
                // repeatedly while the swipe runs.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    MLog.e("qwert", "inside onscroll")
                    currentPosition = position
                    reLoadTags()
                    (imageViewPager.adapter as MediaAdapter).stopAllPlayers()
                }

                override fun onPageSelected(position: Int) {
                    MLog.e("qwert", "inside onpagesele")
                }

                override fun onPageScrollStateChanged(state: Int) {
                    MLog.e("qwert", "inside onscrollstate")
                }
            })

            etTag.addTextChangedListener(object : TextWatcher {
                // Text and cursor position from just before each change, used to find which
                // character a backspace removed.
                var initialChar : String? = null
                var initCursorPosition = 0
                var delChar = " "
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    delChar = " "
                    // A cursor that moved left means a character before it was deleted. For text
                    // "@" with the cursor at 1, a backspace leaves the cursor at 0, so delChar
                    // becomes "@".
                    if((etTag.selectionStart - initCursorPosition) < 0) {
                        delChar = initialChar!![initCursorPosition-1].toString()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    initialChar = s.toString()
                    initCursorPosition = etTag.selectionStart
                }

                override fun afterTextChanged(s: Editable) {
                    val tagName = s.toString().replaceFirst("@", "")
                    errorFrame.visibility = View.GONE

                    // Put the leading "@" back when the user deletes it
                    if(s.toString().isEmpty() && delChar == "@") {
                        etTag.setText("@")
                        etTag.setSelection(1)
                    }
                    // Suggestions are refreshed on every change while a name follows the "@".
                    if(tagName.isNotEmpty()) {
                        showSuggestionsView(tagName)
                    } else {
                        hideSuggestionsView()
                    }

                    if(tagName.isNotEmpty()) {
                        if(isValidUserTag("@$tagName")) {
                            // The length includes the "@", so "@" plus 30 characters (31 in all)
                            // is rejected, while "@" plus 29 characters is accepted.
                            if(s.length > 30) {
                                txtError.text = resources.getString(R.string.err_usertag_char_limit)
                                errorFrame.visibility = View.VISIBLE
                            } else {
                                // Tag names are checked against tags on every page, and
                                // collaborator names only against collaborators. Each check allows
                                // the name the input was opened with.
                                if (mCurrentMode != Mode.NOTHING) {
                                    when (mCurrentMode) {
                                        Mode.ADD_TAG, Mode.EDIT_TAG -> {
                                            val userNames = ArrayList<String>()
                                            mSocialMedia.forEach {
                                                it.imageTag.forEach { mediaImageTag ->
                                                    userNames.add(mediaImageTag.userName)
                                                }
                                            }
                                            val userExists = userNames.any {
                                                it == tagName
                                            }
                                            if (userExists && "@$tagName" != mCurrentTag) {
                                                txtError.text = resources.getString(R.string.err_usertag_duplicate)
                                                errorFrame.visibility = View.VISIBLE
                                            } else {
                                                errorFrame.visibility = View.GONE
                                            }
                                        }
                                        Mode.ADD_COLLAB, Mode.EDIT_COLLAB -> {
                                            val userExists = collaborators.any {
                                                it.username == tagName
                                            }
                                            if (userExists && "@$tagName" != mCurrentTag) {
                                                txtError.text = resources.getString(R.string.err_usertag_duplicate)
                                                errorFrame.visibility = View.VISIBLE
                                            } else {
                                                errorFrame.visibility = View.GONE
                                            }
                                        }
                                        else -> {}
                                    }
                                } else {
                                    errorFrame.visibility = View.GONE
                                }
                            }
                        }
                        else {
                            txtError.text = resources.getString(R.string.err_invalid_usertag)
                            errorFrame.visibility = View.VISIBLE
                        }
                    }

                    // While an error is shown, tapping addTagFrame is blocked and the tick is
                    // drawn grey.
                    if(errorFrame.visibility == View.VISIBLE) {
                        addTagFrame.isClickable = false
                        imgTick.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_approved_grey))
                    } else {
                        addTagFrame.isClickable = true
                        imgTick.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_approved))
                    }
                }
            })

            inviteCollabFrame.setOnClickListener {
                val taggedUsers = mSocialMedia.map {
                    it.imageTag
                }.flatten().toList().map { mediaTag ->
                    mediaTag.userName
                }

                val collabUsers = collaborators.toList().map { collab ->
                    collab.username
                }

                val distinctListSize = (taggedUsers + collabUsers).distinct().size
                // Up to 3 collaborators are allowed, and they share the limit of 20 distinct names
                // with the tags.
                if(collabUsers.size >= 3) {
                    showErrorUsingSnackBar(ctx.getString(R.string.error_image_tag_collaborator_limit))
                } else if (distinctListSize >= 20) {
                    showErrorUsingSnackBar(ctx.getString(R.string.error_image_tag_unique_tag_limit))
                } else {
                    // Tapping the invite option sets isCollab so that suggestions come from tagged
                    // users.
                    isCollab = true
                    showAddTagOption("", Mode.ADD_COLLAB)
                }
            }

            // The adapter shares mSocialMedia by reference, so tag edits made here reach the pages
            // it builds.
            imageViewPager.adapter = MediaAdapter(mSocialMedia,listener = mTapListener)
            dotsIndicator.setViewPager(imageViewPager)
            (imageViewPager.adapter as MediaAdapter).registerDataSetObserver(dotsIndicator.dataSetObserver)
            // Keeps one page on each side of the current page alive.
            imageViewPager.offscreenPageLimit = 1

            title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            done.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            txtInviteCollab.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            tvInstruction1.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            tvInstruction2.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            txtCollab.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            txtInfoCollab.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            txtTag.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            txtInfoTag.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            tvSuggested.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
            txtError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

        }
    }

    private fun setActionButtonVisibility() {
        mBinding.apply {
            if(errorFrame.visibility == View.VISIBLE) {
                addTagFrame.isEnabled = false
                closeFrame.isEnabled = false
                imgTick.drawable.setTint(ThemeManager.getColorByThemeAttr(ctx,R.attr.manualPublishNotAckTextColor,R.color.manualPublishNotAckTextColor))
                imgClear.drawable.setTint(ThemeManager.getColorByThemeAttr(ctx,R.attr.manualPublishNotAckTextColor,R.color.manualPublishNotAckTextColor))
            } else {
                addTagFrame.isEnabled = true
                closeFrame.isEnabled = true
                imgTick.drawable.setTint(ThemeManager.getColorByThemeAttr(ctx,R.attr.live_tag_text_color,R.color.live_tag_text_color))
                imgClear.drawable.setTint(ThemeManager.getColorByThemeAttr(ctx,R.attr.approval_status_text_rej,R.color.approval_status_text_rej))
            }
        }
    }

    private fun isValidUserTag(tag: String): Boolean {
        // Whitespace around the input is ignored, but the rest must match the pattern in full.
        return userTagPattern.matcher(tag.trim()).matches()
    }

    /**
     * Collects each distinct name from tags on all pages and from collaborators, then suggests the
     * other list's names that begin with the input, ignoring case. For example, "an" matches
     * "Anna" and "andy" but not "joan".
     */
    private fun showSuggestionsView(input: String) {
        suggestedTags.clear()

        val uniqueList = ArrayList<String>()
        val uniqueCollabList = ArrayList<String?>()
        mSocialMedia.forEach {
            it.imageTag.forEach { mediaImageTag ->
                val username = mediaImageTag.userName.trim()
                if(!uniqueList.contains(username)) {
                    uniqueList.add(username)
                }
            }
        }

        collaborators.forEach { collaborator ->
            val username = collaborator.username
            if(!uniqueCollabList.contains(username)) {
                uniqueCollabList.add(username)
            }
        }

        // Suggest names from the other list: collaborators while tagging, tagged users while adding collaborators
        if (!isCollab) {
            uniqueCollabList.forEach { tag ->
                if (tag!!.startsWith(input, ignoreCase = true)) {
                    suggestedTags.add(tag)
                }
            }
        } else {
            uniqueList.forEach { tag ->
                if (tag.startsWith(input, ignoreCase = true)) {
                    suggestedTags.add(tag)
                }
            }
        }

        if (suggestedTags.isNotEmpty()) {
            mBinding.suggestedTagsFrame.visibility = View.VISIBLE
            // Requires initRecyclers to have set this adapter already.
            mBinding.recyclerSuggestedTags.adapter!!.notifyDataSetChanged()
        } else {
            mBinding.suggestedTagsFrame.visibility = View.GONE
        }
    }

    private fun hideSuggestionsView() {
        mBinding.suggestedTagsFrame.visibility = View.GONE
        suggestedTags.clear()
    }

    private fun setFrameVisibility() {
        // Only these four types count as video. Anything else gets the image instructions.
        val isVideo =  mSocialMedia[currentPosition].TYPE in listOf(
            MediaTypes.VIDEO,
            MediaTypes.VIDEO_FILE_URI,
            MediaTypes.VIDEO_INTERNAL,
            MediaTypes.VIDEO_GIF

        )
        // Uses the current page's tags only, so a page with no tags but collaborators present
        // still shows the collaborator frame.
        val isAvailable = taggedAccounts.isNotEmpty() || (collaborators.isNotEmpty())
        if(!isAvailable) {
            if (isVideo) {
                mBinding.tvInstruction1.text = ctx.resources.getString(R.string.info_video_tagging)
                mBinding.tvInstruction2.visibility = View.GONE
            } else {
                mBinding.tvInstruction1.text = ctx.resources.getString(R.string.instruction_account_tagging)
                mBinding.tvInstruction2.visibility = View.VISIBLE
            }
            mBinding.apply {
                instructionFrame.visibility = View.VISIBLE
                taggingFrame.visibility = View.GONE
                collabFrame.visibility = View.GONE
            }
        }
        else {
            mBinding.apply {
                instructionFrame.visibility = View.GONE
                // Each frame is shown only when its own list has entries.
                taggingFrame.visibility = if(taggedAccounts.isNotEmpty()) View.VISIBLE else View.GONE
                collabFrame.visibility = if(collaborators.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun reLoadTags() {
        // Refilled in place because TaggedAccountsAdapter holds this list object.
        taggedAccounts.clear()
        taggedAccounts.addAll(ArrayList(mSocialMedia[currentPosition].imageTag))
        (mBinding.recyclerTags.adapter as TaggedAccountsAdapter).notifyDataSetChanged()
        setFrameVisibility()
    }

    private fun initRecyclers() {
        mBinding.recyclerTags.layoutManager = LinearLayoutManager(ctx)
        // Item animators are turned off for all three lists, which are refreshed with
        // notifyDataSetChanged and single-item notifications.
        mBinding.recyclerTags.itemAnimator = null
        mBinding.recyclerTags.adapter = TaggedAccountsAdapter(taggedAccounts, deleteTagListener)
        mBinding.recyclerCollaborators.layoutManager = LinearLayoutManager(ctx)
        mBinding.recyclerCollaborators.itemAnimator = null
        mBinding.recyclerCollaborators.adapter = CollaboratorsAdapter(collaborators, collabActionListener)
        mBinding.recyclerSuggestedTags.layoutManager = LinearLayoutManager(ctx)
        mBinding.recyclerSuggestedTags.itemAnimator = null
        mBinding.recyclerSuggestedTags.adapter = SuggestedTagsAdapter(suggestedTags, tagSelectedListener)
    }

    private fun addTag(tagName: String, mMediaImageTag: MediaImageTag? = null) {
        // A new tag object is built at currentXPos and currentYPos, so both must be set before
        // this is called. ImageTagHelper.addTag may return no view, in which case nothing is
        // attached.
        val mImageTag = MediaImageTag(NetworkObject.INSTAGRAM_USER,tagName, currentXPos, currentYPos)
        val view = ImageTagHelper.addTag(ctx, parentView, mImageTag)
        // Removing a tag from the list finds its label on the page by this view tag.
        view?.tag = NetworkObject.INSTAGRAM_USER
        val imageView = parentView.findViewById<ImageView>(R.id.post_image)
        // Only a tag that is not already stored is recorded. Both branches make the label
        // draggable.
        if(mMediaImageTag == null) {
            onTagAdded(mImageTag)
            view?.setOnTouchListener(DragListener(imageView, mImageTag, actionListener))
        } else {
            view?.setOnTouchListener(DragListener(imageView, mImageTag, actionListener))
        }
    }

    /**
     * Renames the label on the page and the tag at indexToUpdate on the current pager item, then
     * rebuilds taggedAccounts so the list shows the new name.
     */
    private fun updateTag(tagName: String) {
        viewToUpdate?.text = tagName
        viewToUpdate?.invalidate()
        viewToUpdate?.requestLayout()
        mSocialMedia[mBinding.imageViewPager.currentItem].imageTag[indexToUpdate!!].userName = tagName
        reLoadTags()
    }

    private fun showAddTagOption(suggestedTag: String = "", mode: Mode) {
        var tag = suggestedTag
        // A name without its "@" gets one, so "ann" becomes "@ann", while "" stays empty and the
        // input shows a lone "@".
        tag = if (!tag.startsWith("@") && tag.isNotEmpty()) {
            "@$tag"
        } else {
            tag
        }
        // Mode and starting tag are set before setText, because setText runs the TextWatcher,
        // whose duplicate check reads both.
        mCurrentMode = mode
        mCurrentTag = tag
        mBinding.apply {
            tagFrame.visibility = View.VISIBLE
            if (tag.isNotEmpty()) {
                etTag.setText(tag)
            } else {
                etTag.setText("@")
            }
            etTag.setSelection(etTag.text.toString().length)
            etTag.requestFocus()
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Focus is requested first so the keyboard opens on the input.
            imm.showSoftInput(etTag, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideAddTagOption() {
        mBinding.apply {
            tagFrame.visibility = View.GONE
            // Clearing the text runs the TextWatcher as well.
            etTag.text.clear()
            etTag.clearFocus()
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(etTag.windowToken, 0)
        }
    }

    private fun onTagAdded(mediaImageTag: MediaImageTag) {
        // The page's list and taggedAccounts are separate lists, so the tag is added to both and
        // the tags list is told about the new last row.
        mSocialMedia[currentPosition].imageTag.add(mediaImageTag)
        taggedAccounts.add(mediaImageTag)
        (mBinding.recyclerTags.adapter as TaggedAccountsAdapter).notifyItemInserted(taggedAccounts.size - 1)
    }

    private fun onCollabAdded(collaborator: Collaborator) {
        collaborators.add(collaborator)
        (mBinding.recyclerCollaborators.adapter as CollaboratorsAdapter).notifyItemInserted(collaborators.size - 1)
    }

    /**
     * The sheet fills the screen height, opens fully expanded, skips the collapsed state and
     * cannot be dragged away. The window behind it is not dimmed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }

        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    private fun showErrorUsingSnackBar(message: String) {
        // Shown in red with white text, anchored to the layout's parentView.
        val snackbar = Snackbar.make(mBinding.parentView, message, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        view.setBackgroundColor(ContextCompat.getColor(ctx, R.color.red))
        val textView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        snackbar.show()
    }

    /**
     * These four listeners are assigned in onViewCreated and are read by initRecyclers and addTag,
     * so neither may run before that assignment.
     */
    lateinit var deleteTagListener: TaggedAccountsAdapter.DeleteTagListener
    lateinit var collabActionListener: CollaboratorsAdapter.CollabActionListener
    lateinit var tagSelectedListener: SuggestedTagsAdapter.OnSelectionListener
    lateinit var actionListener : DragListener.ActionListener
}
