/*
 * A bottom sheet for picking a Pinterest board. It can also filter the boards by name, load more
 * pages as the user scrolls, and create a new board. onViewCreated reads the starting list, paging
 * cursor and create permission from the arguments, then wires every listener. The presenter
 * reports back through the BoardContract callbacks, and each one updates boardList and the
 * adapters inside RunOnUiThread. The selection lives in the isSelected flag of the shared Board
 * objects, and onDismiss reads it. onDismiss then either hands the chosen board to the host
 * activity or opens a fresh copy of the sheet with the current list and cursor.
 */
package com.zoho.zohosocial.compose.dialogs.pinterestOptions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.boards.view.adapter.BoardsAdapter
import com.zoho.zohosocial.boards.view.adapter.BoardsSearchAdapter
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.databinding.CreateBoardBinding
import com.zoho.zohosocial.databinding.FragmentPinterestBoardsBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.posts.view.publishedposts.PublishedPostsFilter

/**
 * Acts as the view side of BoardsPresenterImpl. The presenter's results arrive through the
 * overridden BoardContract methods below.
 */
class PinterestBoardsFragment : BottomSheetDialogFragment(),
    BoardContract {

    /**
     * Stored in onViewCreated and used after dismissal. It is checked against three activity types
     * to deliver the board, pass paging state or find a fragment manager.
     */
    private var actvty: Activity? = null
    lateinit var ctx: Context
    /**
     * Only read by addToBoardsRecyclerView. While it stays empty, that method selects the first
     * board instead of matching this id.
     */
    var boardId = ""
    /**
     * Master list behind the main adapter and the search filter. The handlers clear the old
     * isSelected flag before setting a new one, so one board stays marked.
     */
    var boardList = arrayListOf<Board>()
    /**
     * Rebuilt on every search keystroke from the same Board objects as boardList, so selection
     * flags are shared between the two lists.
     */
    var searchBoardList = arrayListOf<Board>()
    /**
     * Paging token for the next page. An empty value or the literal "null" means there is nothing
     * more to load.
     */
    var cursor = ""
    lateinit var mBinding: FragmentPinterestBoardsBinding
    lateinit var mCreateBoardBinding: CreateBoardBinding
    lateinit var boardListener: BoardsAdapter.BoardSelectedListener
    lateinit var boardSearchListener: BoardsSearchAdapter.BoardSelectedListener
    /**
     * When false, the create button and the create-from-search suggestion stay hidden.
     */
    var isCreateAllowed = true

    /**
     * Created on first use with this fragment as its callback target.
     */
    val presenter: BoardsPresenterImpl by lazy {
        BoardsPresenterImpl(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the rounded sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept for fonts, resources and RunOnUiThread, so everything that uses ctx must run after
        // onCreateView.
        ctx = inflater.context
        mBinding = FragmentPinterestBoardsBinding.inflate(inflater, container, false)
        // The create-board form sits inside this same layout and is shown or hidden by
        // showCreateView, not by a separate dialog.
        mCreateBoardBinding = mBinding.createBoardView
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment was shown without arguments. A missing CURSOR key gives "", which
        // disables paging.
        cursor = arguments?.getString("CURSOR", "")!!
        // Reads the same key that showPinterestBoardsFragment writes with putParcelableArrayList.
        boardList =
            arguments?.getStringArrayList("BOARDLIST") as ArrayList<Board>
        isCreateAllowed = arguments?.getBoolean("ISCREATEALLOWED", true) ?: true
        actvty = activity

        mBinding.recyclerVwBoards.apply {
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }

        mBinding.recyclerVwSearchBoards.apply {
            layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            // No animator here, because the search adapter is replaced on every keystroke.
            itemAnimator = null
        }

        // Choosing a board in the main list only dismisses the sheet. onDismiss then finds the
        // flagged board and passes it to the host.
        boardListener = object : BoardsAdapter.BoardSelectedListener {
            override fun onBoardSelected() {
                this@PinterestBoardsFragment.dismiss()
            }
        }
        // With no boards, the sheet opens directly on the create form.
        if (boardList.isNotEmpty()) {
            addToBoardsRecyclerView(boardList)
        } else {
            showCreateView(true)
        }

        // Moves the selection flag to the board tapped in the search results by matching boardId.
        // It then refreshes the main list and dismisses through the same path as a main-list tap.
        boardSearchListener = object : BoardsSearchAdapter.BoardSelectedListener {
            override fun onBoardSelected(board: Board) {
                boardList.first { it.isSelected }.isSelected = false
                boardList.first { it.boardId == board.boardId }.isSelected = true
                addToBoardsRecyclerView(boardList)
                boardListener.onBoardSelected()
            }
        }
        mBinding.txtCreate.visibility = if (isCreateAllowed) View.VISIBLE else View.GONE

        // Clears text left from an earlier attempt. showCreateView then calls setSaveState, which
        // disables save for the empty field.
        mBinding.txtCreate.setOnClickListener {
            mCreateBoardBinding.txtBoard.text.clear()
            showCreateView(true)
        }

        // Replaces the save button with a spinner until onBoardCreateSuccess or
        // onBoardCreateFailure restores the form.
        mCreateBoardBinding.txtsave.setOnClickListener {
            if (mCreateBoardBinding.txtBoard.text.isNotEmpty()) {
                mCreateBoardBinding.saveProgress.visibility = View.VISIBLE
                mCreateBoardBinding.txtsave.visibility = View.GONE

                ZAnalyticsUtil.addEvent(ZAEvents.Compose.PinterestCreateBoard)

                // Matches names case-insensitively after trimming, so " Recipes " finds an
                // existing "recipes". If several boards match, the last one wins.
                val existingBoardList: Board? = if (boardList.isNotEmpty()) {
                    boardList.lastOrNull { it.boardName.trim().equals(mCreateBoardBinding.txtBoard.text.trim().toString(), true) }
                } else null

                // An existing match skips the network call and is selected as if it had just been
                // created. Otherwise the untrimmed text is sent with the secret toggle.
                if (existingBoardList == null) presenter.createBoard(
                    mCreateBoardBinding.txtBoard.text.toString(),
                    mCreateBoardBinding.optIsSecret.isChecked
                )
                else onBoardCreateSuccess(existingBoardList)
            }
        }


        mCreateBoardBinding.imgBack.setOnClickListener {
            showCreateView(false)
        }

        // Loads the next page once the last item is visible and a cursor is present. For example,
        // with 25 rows, a last visible position of 24 equals itemCount - 1 and triggers the load.
        mBinding.recyclerVwBoards.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (cursor.isNotEmpty() && cursor != "null" && ((mBinding.recyclerVwBoards.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (mBinding.recyclerVwBoards.layoutManager as LinearLayoutManager).itemCount - 1)) {
                    mBinding.loadingProgress.visibility = View.VISIBLE
                    MLog.e("pinreloadcalled", cursor)
                    presenter.reLoadBoards(cursor)
                    // Clearing the cursor makes repeated scroll events send no more requests. Only
                    // onBoardReFetchSuccess sets it again.
                    cursor = ""
                }
            }
        })
        // Tapping the search field fully expands the sheet, and skipCollapsed stops it settling
        // back to the collapsed state.
        mBinding.searchEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                (this.dialog as BottomSheetDialog).behavior.skipCollapsed = true
                (this.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Returning false leaves the event to the EditText so it still gets focus and the
            // keyboard.
            return@setOnTouchListener false
        }
        mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Empty text restores the full list. Any other text keeps the boards whose names
            // contain it, ignoring case, so "cook" matches "Cooking Ideas".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isEmpty()) {
                    mBinding.lblNoBoardFrame.visibility = View.GONE
                    showSuggestionFrame(false)
                    mBinding.recyclerVwBoards.visibility = View.VISIBLE
                    mBinding.recyclerVwSearchBoards.visibility = View.GONE
                    mBinding.close.visibility = View.GONE
                } else {
                    mBinding.recyclerVwBoards.visibility = View.GONE
                    mBinding.recyclerVwSearchBoards.visibility = View.VISIBLE
                    mBinding.close.visibility = View.VISIBLE
                    searchBoardList.clear()

                    for (i in boardList) {
                        val boardName = i.boardName
                        if (boardName.contains(s!!, true)) {
                            searchBoardList.add(i)
                        }
                    }

                    if (searchBoardList.isNotEmpty()) {
                        // A new adapter is built on each keystroke instead of updating the old
                        // one.
                        RunOnUiThread(ctx).safely {

                            mBinding.lblNoBoardFrame.visibility = View.GONE
                            showSuggestionFrame(false)
                            mBinding.recyclerVwSearchBoards.adapter =
                                BoardsSearchAdapter(searchBoardList, boardSearchListener)
                            mBinding.recyclerVwSearchBoards.adapter!!.notifyItemRangeChanged(
                                0,
                                searchBoardList.size
                            )

                        }
                    } else {
                        // With no matches, the empty label shows, plus a create suggestion when
                        // the trimmed query is non-empty. Whitespace alone gets no suggestion.
                        mBinding.lblNoBoardFrame.visibility = View.VISIBLE
                        mBinding.recyclerVwBoards.visibility = View.GONE
                        mBinding.recyclerVwSearchBoards.visibility = View.GONE

                        if (mBinding.searchEditText.text.trim().isNotEmpty()) {
                            showSuggestionFrame(true)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.close.setOnClickListener {
            mBinding.searchEditText.text.clear()
        }
        // Fills the create form with the trimmed search text, so the suggestion creates a board
        // with exactly that name.
        mBinding.txtCreateFromSearch.setOnClickListener {
            mCreateBoardBinding.txtBoard.setText(mBinding.searchEditText.text.trim())
            showCreateView(true)
        }

        mCreateBoardBinding.txtBoard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Names over 50 characters show the error. For example, 51 characters shows it and 50
            // hides it. setSaveState then enables or disables save from the same visibility.
            override fun afterTextChanged(s: Editable) {
                if (s.length > 50) {
                    mCreateBoardBinding.boardError.visibility = View.VISIBLE
                } else {
                    mCreateBoardBinding.boardError.visibility = View.GONE
                }
                setSaveState()
            }
        })

        mBinding.txtTitle.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtCreate.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mCreateBoardBinding.txtsave.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mCreateBoardBinding.txtHeader.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mCreateBoardBinding.txtSecret.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mCreateBoardBinding.txtSecretDesc.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mCreateBoardBinding.txtBoard.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.lblNoBoard.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.txtCreateFromSearch.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.txtSuggestion.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mCreateBoardBinding.boardError.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    /**
     * The suggestion text shows the trimmed query. The frame stays hidden whenever creation is not
     * allowed, whatever show is.
     */
    fun showSuggestionFrame(show: Boolean) {
        if (isCreateAllowed && show) {
            mBinding.createBoardSuggestionFrame.visibility = View.VISIBLE
            mBinding.txtSuggestion.text =
                ctx.resources.getString(
                    R.string.lbl_create_board_suggestion,
                    mBinding.searchEditText.text.trim().toString()
                )
        } else mBinding.createBoardSuggestionFrame.visibility = View.GONE
    }

    /**
     * If no board is flagged, it flags the one matching boardId, or the first board when boardId
     * is empty. The adapter is created once and later fed through updateItems.
     */
    private fun addToBoardsRecyclerView(arrayList: ArrayList<Board>, isSearchVw: Boolean = false) {
        if (arrayList.isNotEmpty()) {
            mBinding.lblNoBoardFrame.visibility = View.GONE
            showSuggestionFrame(false)
            if (!isSearchVw && arrayList.none { it.isSelected }) {
                if (boardId.isNotEmpty()) {
                    arrayList.forEach {
                        if (it.boardId == boardId) {
                            it.isSelected = true
                        }
                    }
                } else {
                    arrayList.first().isSelected = true
                }
            }

            RunOnUiThread(ctx).safely {
                if (mBinding.recyclerVwBoards.adapter == null) {
                    mBinding.recyclerVwBoards.adapter = BoardsAdapter(arrayList, boardListener)
                } else {
                    (mBinding.recyclerVwBoards.adapter as BoardsAdapter).updateItems(
                        arrayList
                    )
                }
                // Rebinds every row so changed selection flags show up.
                mBinding.recyclerVwBoards.adapter!!.notifyItemRangeChanged(0, arrayList.size)
            }
        } else {
            // An empty list swaps both lists for the no-board label and the create suggestion.
            mBinding.lblNoBoardFrame.visibility = View.VISIBLE
            mBinding.recyclerVwBoards.visibility = View.GONE
            mBinding.recyclerVwSearchBoards.visibility = View.GONE
            showSuggestionFrame(true)
        }
    }

    /**
     * Swaps the create form and the board list. beginDelayedTransition runs before the visibility
     * changes so that the swap animates as a slide.
     */
    private fun showCreateView(show: Boolean) {
        if (show) {
            val slide = Slide(Gravity.RIGHT)
            TransitionManager.beginDelayedTransition(mBinding.parentView as ViewGroup, slide)
            slide.duration = 800
            slide.addTarget(mBinding.createBoardView.root)
            mCreateBoardBinding.root.visibility = View.VISIBLE
            mBinding.lnrBoard.visibility = View.GONE
            // Refreshes the save button for whatever text is already in the form, such as text
            // filled in from search.
            setSaveState()
        } else {
            val slide = Slide(Gravity.LEFT)
            TransitionManager.beginDelayedTransition(mBinding.parentView as ViewGroup, slide)
            slide.duration = 800
            slide.addTarget(mBinding.lnrBoard)
            mCreateBoardBinding.root.visibility = View.GONE
            mBinding.lnrBoard.visibility = View.VISIBLE
        }
    }

    /**
     * Decides what a dismissal means from which view is showing. It reopens the sheet on the empty
     * label, on search results with nothing flagged, or on an open create form. It reports the
     * flagged board when the main list or flagged search results are showing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (mCreateBoardBinding.root.visibility != View.VISIBLE) {
            if (mBinding.lblNoBoardFrame.visibility == View.VISIBLE) {
                showPinterestBoardsFragment()
            } else if (mBinding.recyclerVwBoards.visibility == View.VISIBLE || (mBinding.recyclerVwSearchBoards.visibility == View.VISIBLE && searchBoardList.any { it.isSelected })) {
                showCreateView(false)
                if (boardList.isNotEmpty()) {
                    // Falls back to the first board if nothing is flagged.
                    val selectedBoard = boardList.firstOrNull { it.isSelected } ?: boardList.first()

                    when (actvty) {
                        is ComposeActivity -> {
                            (actvty as ComposeActivity).onBoardSelected(
                                selectedBoard
                            )
                        }
                        is PublishedPostsFilter -> {
                            (actvty as PublishedPostsFilter).onBoardSelected(
                                selectedBoard
                            )
                        }
                        is MainActivity -> {
                            (actvty as MainActivity).onBoardSelected(
                                selectedBoard
                            )
                        }
                    }

                }
            } else if (mBinding.recyclerVwSearchBoards.visibility == View.VISIBLE) {
                showPinterestBoardsFragment()
            }
        } else {
            // Dismissed while creating a board: reopen the sheet
            showPinterestBoardsFragment()
        }
    }

    /**
     * Opens a new instance with the current boards, cursor and create permission so the user's
     * progress carries over. With no boards it does nothing, so the sheet simply closes.
     */
    private fun showPinterestBoardsFragment() {
        if (boardList.isNotEmpty()) {
            val frag = PinterestBoardsFragment()
            val bundle = Bundle()
            bundle.putString("CURSOR", cursor)
            bundle.putParcelableArrayList("BOARDLIST", boardList)
            bundle.putBoolean("ISCREATEALLOWED", isCreateAllowed)
            frag.arguments = bundle
            val fragManager = when (actvty) {
                is ComposeActivity -> {
                    (actvty as ComposeActivity)
                }
                is PublishedPostsFilter -> {
                    (actvty as PublishedPostsFilter)
                }
                is MainActivity -> {
                    (actvty as MainActivity)
                }
                else -> {
                    (actvty as MainActivity)
                }
            }
            frag.show(fragManager.supportFragmentManager, "PINTERESTOPTION")
        }
    }

    /**
     * scrollPosition is the old size, which is the index of the first new board. For example, 25
     * boards plus 25 loaded jumps to position 25.
     */
    override fun onBoardReFetchSuccess(boardInfo: BoardInfo) {
        val scrollPosition = boardList.size
        boardList.addAll(boardInfo.boards)
        cursor = boardInfo.cursor
        // Hands the combined cursor and list to the host activity so it has the grown list and the
        // latest cursor.
        when (actvty) {
            is ComposeActivity -> {
                (actvty as ComposeActivity).updateBoardInfo(
                    BoardInfo(
                        cursor,
                        boardList
                    )
                )
            }
            is PublishedPostsFilter -> {
                (actvty as PublishedPostsFilter).updateBoardInfo(
                    BoardInfo(
                        cursor,
                        boardList
                    )
                )
            }
            is MainActivity -> {
                (actvty as MainActivity).updateBoardInfo(
                    BoardInfo(
                        cursor,
                        boardList
                    )
                )
            }
        }

        RunOnUiThread(ctx).safely {
            mBinding.loadingProgress.visibility = View.GONE
            (mBinding.recyclerVwBoards.adapter as BoardsAdapter).updateItems(boardList)
            mBinding.recyclerVwBoards.adapter!!.notifyItemRangeChanged(
                0,
                boardList.size
            )
            MLog.e("nextScrollPosition", scrollPosition.toString())
            val layoutManager = mBinding.recyclerVwBoards.layoutManager as LinearLayoutManager
            layoutManager.scrollToPosition(scrollPosition)
        }
    }

    /**
     * The cursor was cleared when the request was sent and is not restored here, so scrolling
     * sends no further page requests.
     */
    override fun onBoardFetchFailure(message: String) {
        RunOnUiThread(ctx).safely {
            mBinding.loadingProgress.visibility = View.GONE
            MLog.e("BOARDFETCHFAILURE", message)
        }
    }

    /**
     * Flags the new board and puts it at the top. A board already in the list, like the match from
     * the duplicate-name check, is moved rather than added twice.
     */
    override fun onBoardCreateSuccess(board: Board) {
        if(boardList.isNotEmpty()) {
            boardList.firstOrNull { it.isSelected }?.isSelected = false
        }

        board.isSelected = true
        if (boardList.contains(board)) {
            boardList.remove(board)
            boardList.add(0, board)
        } else {
            boardList.add(0, board)
        }

        RunOnUiThread(ctx).safely {
            mCreateBoardBinding.saveProgress.visibility = View.GONE
            showCreateView(false)
            mBinding.recyclerVwSearchBoards.visibility = View.GONE
            mBinding.recyclerVwBoards.visibility = View.VISIBLE
            addToBoardsRecyclerView(boardList)
            // Stops any scroll in progress and smooth-scrolls to the top. The jump posted 100 ms
            // later then moves straight to position 0 after the refreshed list has been laid out.
            mBinding.recyclerVwBoards.stopScroll()
            (mBinding.recyclerVwBoards.layoutManager as LinearLayoutManager).smoothScrollToPosition(
                mBinding.recyclerVwBoards,
                null,
                0
            )

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                RunOnUiThread(ctx).safely {
                    val layoutManager = mBinding.recyclerVwBoards.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPosition(0)
                }
            }, 100)
        }
        // Sets IS_REFRESH_HOME_NEEDED to true in the APP_PAGE preferences after a board is created
        // or an existing one is picked.
        PreferencesManager.set(
            PreferencesManager.customPrefs(
                ctx,
                "APP_PAGE"
            ), "IS_REFRESH_HOME_NEEDED", true
        )
    }

    /**
     * Restores the save button and shows the message. The form stays open with the typed name so
     * the user can try again.
     */
    override fun onBoardCreateFailure(msg: String, type: String) {
        RunOnUiThread(ctx).safely {
            mCreateBoardBinding.saveProgress.visibility = View.GONE
            mCreateBoardBinding.txtsave.visibility = View.VISIBLE
            Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Always shows the save button. It is enabled, with the active color, only when the trimmed
     * name is non-empty and the length error is hidden.
     */
    fun setSaveState() {
        mCreateBoardBinding.txtsave.visibility = View.VISIBLE
        if (mCreateBoardBinding.txtBoard.text.trim().isNotEmpty() && mCreateBoardBinding.boardError.visibility != View.VISIBLE) {
            mCreateBoardBinding.txtsave.setTextColor(resources.getColor(R.color.manualPublishToggleOnTrackColor))
            mCreateBoardBinding.txtsave.isEnabled = true
        } else {
            mCreateBoardBinding.txtsave.setTextColor(resources.getColor(R.color.editor_title_color))
            mCreateBoardBinding.txtsave.isEnabled = false
        }
    }
}
