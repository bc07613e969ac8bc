package com.zoho.zohosocial.compose.main.view

import android.content.Context
import android.os.Handler
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.view.adapters.ComposeMultiMediaAdapter
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.databinding.ActivityComposeBinding
import com.zoho.zohosocial.databinding.ActivityComposeMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus, BoardContract, HashtagManagerContract, ApprovalPostsContract {


    lateinit var mBinding : ActivityComposeMainBinding
    private var composeMediaList: ArrayList<ComposeMediaViewModel>? = null

    lateinit var mComposeBinding : ActivityComposeBinding

    //link expansion map
    private var linkMap : LinkedHashMap<String, String>  = LinkedHashMap()
    //coroutine scope
    val mComposeScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var isReelPost: Boolean = false
    lateinit var ctx: Context

    lateinit var composeViewModel : ComposeViewModel

    override fun initImagesRecyclerView() {
        val simpleCallback: ItemTouchHelper.SimpleCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Overrides the directions given to the constructor, and swipe is never enabled.
                // With two or fewer items, which fill one row of the two-column grid, only
                // sideways drag is allowed. With more than two, no drag direction is set.
                return if(getComposeMediaList().size > 2) {
                    makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 0)
                }
                else
                    makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,ItemTouchHelper.START or ItemTouchHelper.END)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return try {
                    val initialPosition = viewHolder.adapterPosition
                    val targetPosition = target.adapterPosition
                    // Adjacent swaps move the dragged item one slot at a time so every item in
                    // between shifts by one. Moving 0 to 3 swaps (0,1), (1,2), (2,3).
                    if (initialPosition < targetPosition) {
                        for (i in viewHolder.adapterPosition until target.adapterPosition) {
                            Collections.swap((mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).getMediaList(), i, i + 1)
                            setComposeMediaList((mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).getMediaList())
                        }
                    } else {
                        // Moving up walks back from the source to the target. Moving 3 to 1 swaps
                        // (3,2), then (2,1).
                        var i = viewHolder.adapterPosition
                        val j = target.adapterPosition + 1
                        while (i >= j) {
                            Collections.swap((mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).getMediaList(), i, i - 1)
                            setComposeMediaList((mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).getMediaList())
                            i--
                        }
                    }
                    (mComposeBinding.imagesRecyclerView.adapter as ComposeMultiMediaAdapter).notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
                    MLog.e(viewHolder.adapterPosition.toString(), "" + target.adapterPosition)

                    updateProceedButton("initImagesRecyclerView-onMove")
                    true
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                // Rebinds every item half a second after the drop, once the dragged view is
                // released, so the cells show their new order.
                Handler().postDelayed({
                    if (mComposeBinding.imagesRecyclerView.adapter != null) {
                        mComposeBinding.imagesRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }, 500)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}
        }
        val itemTouchHelper = ItemTouchHelper(simpleCallback)
        itemTouchHelper.attachToRecyclerView(mComposeBinding.imagesRecyclerView)
        mComposeBinding.imagesRecyclerView.layoutManager = GridLayoutManager(this,2)
        mComposeBinding.imagesRecyclerView.itemAnimator = null
        // Reuses the adapter kept in composeViewModel and points it at this activity. A new
        // adapter is built only when none is stored.
        if (composeViewModel.imageAdapter != null){
            composeViewModel.imageAdapter?.setCtx(ctx as ComposeActivity)
            mComposeBinding.imagesRecyclerView.adapter = composeViewModel.imageAdapter
        }else {
            mComposeBinding.imagesRecyclerView.adapter = ComposeMultiMediaAdapter(composeMediaList, ctx as ComposeActivity)
        }
    }

    override fun initShortenLinkButton() {
        mBinding.shortenlink.setOnClickListener {
            if (getPresenter().isShortenLinkEnabled()) {
                getPresenter().setShortenLinkSelected(!getPresenter().isShortenLinkSelected())
                if (getPresenter().isShortenLinkSelected())
                //EnableShortenLink
                    mComposeScope.launch(Dispatchers.IO) {
                        EnableShortenLink(this@ComposeActivity)
                    }
                else
                //DisableShortenLink
                    mComposeScope.launch(Dispatchers.IO) {
                        DisableShortenLink(this@ComposeActivity)
                    }
            }
        }
    }

    override fun expandLinks() {
        if (!getPresenter().isShortenLinkSelected()) {
            // Text and cursor are captured on the main thread. The background job edits only this
            // copy, and it is written back when the job ends.
            val builder = SpannableStringBuilder(mComposeBinding.content.text)
            val finalStr = builder.toString()
            var newcursorposition = mComposeBinding.content.selectionStart
            mComposeScope.launch(Dispatchers.IO) {
                try {
                    if (getLinkMap().isNotEmpty()) {
                        // Newlines count as spaces, so a link at a line end is still split out as
                        // its own token.
                        val tempArr = finalStr.replace("\n", " ").split(" ").toTypedArray()
                        for (temp in tempArr) {
                            if (getLinkMap().isNotEmpty()) {
                                // Values in linkMap are the short links and keys are the
                                // originals, so a match is swapped back to its key.
                                if (getLinkMap().values.contains(temp)) {
                                    val map = getLinkMap().filterValues { it == temp }
                                    // "%C2%AE" is the percent-encoded form of "®", and it is
                                    // restored before insertion.
                                    val originalUrl = map.keys.first().replace("%C2%AE","®")
                                    // indexOf finds the first remaining occurrence. A repeated
                                    // short link is replaced once per matching token, earliest
                                    // first.
                                    val tempIndex = builder.indexOf(temp)
                                    val len = tempIndex + temp.length
                                    val diff = originalUrl.length - temp.length
                                    // The cursor shifts only when the whole link lies before it. A
                                    // 20-character link ending before cursor 50, expanded to 45
                                    // characters, moves the cursor to 75.
                                    if (tempIndex <= newcursorposition && len <= newcursorposition) {
                                        newcursorposition += diff
                                    }
                                    builder.replace(tempIndex, tempIndex + temp.length, originalUrl)
                                    MLog.v(
                                        "URL", "URL SHORT UPDATE " + getLinkMap() +
                                                " \n " + tempIndex + " - " + (tempIndex + temp.length) + " \n content ==> " + originalUrl
                                                + " \n result ==> " + builder
                                    )
                                }
                            }
                        }
                    }
                }
                catch (e: Exception){
                    e.printStackTrace()
                }
            }.invokeOnCompletion {
                RunOnUiThread(this@ComposeActivity).safely {
                    try {
                        mComposeBinding.content.setText(builder, TextView.BufferType.EDITABLE)
                        mComposeBinding.content.setSelection(newcursorposition)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun initPostOptionsButton() {
        when{
            // The reels choice is passed to the presenter only when an Instagram user or a
            // Facebook page is selected.
            getPresenter().getSelectedChannelMap().containsKey(NetworkObject.INSTAGRAM_USER) ||
                    getPresenter().getSelectedChannelMap().containsKey(NetworkObject.FACEBOOK_PAGE) -> {
                getPresenter().setReelsSelected(isReelPost)
            }
        }
        mBinding.postOptionsFrame.setOnClickListener {
            if (getPresenter().isPostOptionsEnabled()){
                showPostOptionsFragment()
            }
        }
    }
}
