/*
 * Shows the scheduled posts for one date and brand in a bottom sheet, and loads more pages as the
 * list is scrolled. onCreateView builds the binding and the presenter. onViewCreated reads the
 * arguments, fills in the date header and an empty adapter, and starts the first fetch. The
 * presenter hands each result back through updateRecyclerView. The scroll listener asks for the
 * next page only while the presenter's offset is non-null.
 */
package com.zoho.zohosocial.compose.schedule.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.schedule.presenter.ScheduledPostsTimelinePresenterImpl
import com.zoho.zohosocial.compose.schedule.view.adapters.SchedulePostsAdapter
import com.zoho.zohosocial.databinding.FragmentScheduledPostsTimelineBinding
import com.zoho.zohosocial.main.posts.model.SocialPostModel

import java.util.Calendar

class ScheduledPostsTimelineFragment : BottomSheetDialogFragment(), ScheduledPostsTimelineContract {

    /**
     * Set from the inflater in onCreateView; getMyContext falls back to the activity if it is
     * asked for before then.
     */
    lateinit var ctx: Context
    private lateinit var mBinding: FragmentScheduledPostsTimelineBinding
    lateinit var presenter: ScheduledPostsTimelinePresenterImpl

    override fun updateRecyclerView(itemList: ArrayList<SocialPostModel>) {
        // Results are applied through RunOnUiThread(ctx).safely, so ctx must already have been set
        // by onCreateView or the lateinit access throws.
        RunOnUiThread(ctx).safely {
            mBinding.progressFrame.visibility = View.GONE
            // An empty result dismisses the sheet rather than leaving a blank list on screen.
            if (itemList.isNotEmpty()) {
                // The adapter is the SchedulePostsAdapter set in onViewCreated, so the non-null
                // assertion and the cast hold once the view exists.
                mBinding.scheduledPostsRecyclerView.adapter!!.run {
                    (this as SchedulePostsAdapter).updateItems(itemList)
                }
            } else {
                dismiss()
            }
        }
    }

    override fun getMyContext(): Context {
        return if (::ctx.isInitialized) ctx else requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.ctx = inflater.context
        mBinding = FragmentScheduledPostsTimelineBinding.inflate(inflater, container, false)
        // The presenter gets this fragment as its view, so it is created only after the binding it
        // will update exists.
        presenter = ScheduledPostsTimelinePresenterImpl(this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val arguments = this.arguments
        // A missing DATE argument gives 0, so the header and the fetch both use the epoch instant.
        val scheduleTime = arguments?.getLong("DATE", 0L) ?: 0L
        var currentBrand: RBrand? = arguments?.getParcelable("BRAND")
        var composeContent: ComposeContent? = arguments?.getParcelable("COMPOSECONTENT")
        arguments?.getParcelableArrayList<Parcelable>("SMARTQPOSTS")
        // Without a BRAND argument, the brand is looked up from the session's current brand id.
        if (currentBrand == null) {
            currentBrand =
                SessionManager(ctx).getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        }
        // One Calendar holds DATE and is shared by the header text, the first fetch and every
        // later page request.
        val selectedDate = Calendar.getInstance().apply {
            timeInMillis = scheduleTime
        }
        mBinding.date.text = DateUtil().getDateString(selectedDate.timeInMillis)
        mBinding.scheduledPostsRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // Starts with an empty list; posts arrive through updateRecyclerView once the presenter's
        // fetch returns.
        mBinding.scheduledPostsRecyclerView.adapter = SchedulePostsAdapter(ArrayList(), currentBrand)

        presenter.fetchScheduledPosts(composeContent, currentBrand, selectedDate)
        // Copies into vals so the scroll listener captures fixed values rather than the mutable
        // vars above.
        val finalComposeContent = composeContent
        val finalCurrentBrand = currentBrand
        mBinding.scheduledPostsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the last item is visible and more posts remain
                if ((mBinding.scheduledPostsRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == (mBinding.scheduledPostsRecyclerView.layoutManager as LinearLayoutManager).itemCount - 1) {
                    // A null presenter offset stops paging; otherwise the next page is requested
                    // with the same content, brand and date.
                    if(presenter.offset!=null)
                        presenter.reFetchScheduledPosts(finalComposeContent,finalCurrentBrand,selectedDate)
                }
            }
        })

        // The bold typeface is applied to the date header after its text is set above.
        mBinding.date.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }
}
