/*
 * Bottom sheet that offers two actions on one Pinterest board: switching to another board or
 * deleting this one. onViewCreated reads the cursor, board id and board list from the arguments.
 * Switching passes the cursor and list to PinterestBoardsFragment with board creation turned off.
 * Deleting opens a confirmation dialog; its yes button shows a loading dialog and asks a
 * BoardsPresenterImpl, with this fragment as its BoardContract, to delete the board. The two
 * callbacks hide the loading dialog and pass the result on to MainActivity.
 */
package com.zoho.zohosocial.posts.pinterestboards

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.presenter.BoardsPresenterImpl
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.dialogs.pinterestOptions.PinterestBoardsFragment
import com.zoho.zohosocial.databinding.DialogBoardDeleteBinding
import com.zoho.zohosocial.databinding.FragmentManageBoardBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.main.home.view.main.MainActivity

class ManageBoardFragment : BottomSheetDialogFragment(),
    BoardContract {

    /**
     * Set in onCreateView; the lazy loading dialog and every font lookup read it, so using them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context
    /**
     * Set in onViewCreated and cast to MainActivity by the switch action and both delete
     * callbacks, so any other host activity causes a ClassCastException.
     */
    lateinit var actvty: Activity
    lateinit var mBinding: FragmentManageBoardBinding

    /**
     * Built on its first show, after ctx is set. It is a separate object from the confirmation
     * Dialog of the same name that is local to the delete click handler.
     */
    private val deleteBoardDialog: LoadingDialog by lazy {
        LoadingDialog(ctx, ctx.resources.getString(R.string.label_deleting_board))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentManageBoardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actvty = requireActivity()

        // A missing key falls back to the empty-string default, but "!!" throws when the fragment
        // has no arguments at all.
        val cursor = arguments?.getString("BOARDCURSOR", "")!!
        val boardId = arguments?.getString("BOARDID", "")!!
        // The bundle list actually holds Board items
        @Suppress("UNCHECKED_CAST")
        val boardList = arguments?.getStringArrayList("BOARDLIST") as ArrayList<Board>

        mBinding.optSwichFrame.setOnClickListener {
            val pinterestFragment = PinterestBoardsFragment()
            val bundle = Bundle()
            // Passes false so the board picker opened from here only allows switching, not
            // creating.
            bundle.putBoolean("ISCREATEALLOWED",false)
            bundle.putString("CURSOR",cursor)
            bundle.putParcelableArrayList("BOARDLIST",boardList)
            pinterestFragment.arguments = bundle
            pinterestFragment.show(
                (actvty as MainActivity).supportFragmentManager,
                "PINTERESTOPTION"
            )
            // Closes this sheet once the picker has been shown.
            dismiss()
        }

        mBinding.optDeleteFrame.setOnClickListener {
            val deleteBoardDialog = Dialog(ctx)
            val deleteBoardBinding = DialogBoardDeleteBinding.inflate(deleteBoardDialog.layoutInflater)
            deleteBoardDialog.setContentView(deleteBoardBinding.root)

            if (deleteBoardDialog.window != null) {
                deleteBoardDialog.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        android.graphics.Color.TRANSPARENT
                    )
                )
            }

            deleteBoardBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
            deleteBoardBinding.description.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            deleteBoardBinding.no.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
            deleteBoardBinding.yes.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

            // first throws NoSuchElementException if no board in the list has boardId, so the list
            // must contain the board being managed.
            val boardName = boardList.first { it.boardId == boardId }.boardName
            deleteBoardBinding.description.text = resources.getString(
                R.string.dialog_description_delete_board, boardName)

            deleteBoardBinding.no.setOnClickListener {
                deleteBoardDialog.dismiss()
            }
            // The loading dialog appears before the delete request is sent, and the confirmation
            // dialog closes afterwards.
            deleteBoardBinding.yes.setOnClickListener {
                showDeleteBoardLoading()
                BoardsPresenterImpl(this).deleteBoard(boardId)
                deleteBoardDialog.dismiss()
            }
            deleteBoardDialog.show()

            // The sheet closes at once, while the confirmation dialog it opened stays on screen.
            dismiss()
        }

        mBinding.txtSwitchBoard.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        mBinding.txtDeleteBoard.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    /**
     * Presenter callback through BoardContract; it hides the loading dialog before forwarding the
     * deleted id to MainActivity.
     */
    override fun onBoardDeleteSuccess(boardId: String) {
        hideDeleteBoardLoading()
        (actvty as MainActivity).onBoardDeleteSuccess(boardId)
    }

    override fun onBoardDeleteFailure() {
        hideDeleteBoardLoading()
        (actvty as MainActivity).onBoardDeleteFailure()
    }


    /**
     * Both helpers wrap the loading dialog's show or dismiss in RunOnUiThread(ctx).safely, which
     * is the path the presenter callbacks use to hide it.
     */
    private fun showDeleteBoardLoading() = RunOnUiThread(ctx).safely { deleteBoardDialog.show() }
    private fun hideDeleteBoardLoading() = RunOnUiThread(ctx).safely { deleteBoardDialog.dismiss() }
}
