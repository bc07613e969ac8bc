/*
 * Shows the team notifications list and routes its data through TeamNotificationsPresenterImpl,
 * which calls back into the contract methods here to fill or page the list, or to show an
 * illustration. onCreateView must run first, because it sets ctx and mBinding, which every other
 * method uses. A local broadcast receiver refetches the first page whenever a refresh intent
 * arrives. The scroll listener keeps the floating time header in step with the top row. When the
 * last row is visible, it also asks for the next page while presenter.cursor is non-empty.
 */
package com.zoho.zohosocial.notification.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentTeamNotificationsBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.notification.presenter.TeamNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.adapters.TeamNotificationsAdapter

/**
 * Implements TeamNotificationsContract so the presenter can drive the view without knowing the
 * layout.
 */
class TeamNotificationsFragment : Fragment(), TeamNotificationsContract {

    lateinit var presenter: TeamNotificationsPresenterImpl
    lateinit var ctx: Context
    internal lateinit var mBinding: FragmentTeamNotificationsBinding
    val TAG = "TeamNotificationsFragment"

    var teamNotifications: ArrayList<NotificationViewModel> = arrayListOf()

    /**
     * Only the reload log message reads this field; paging uses presenter.cursor.
     */
    var cursor: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Every RunOnUiThread call and receiver registration below needs ctx, so it is set before
        // onViewCreated runs.
        ctx = inflater.context
        mBinding = FragmentTeamNotificationsBinding
            .inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is created before the adapter because the adapter takes it as a
        // constructor argument.
        presenter = TeamNotificationsPresenterImpl(this)
        presenter.fetchNotifications()

        // If the view is created again, the earlier receiver is unregistered first, so refresh
        // broadcasts do not trigger duplicate fetches.
        notificationRefreshCallReceiver?.let {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it)
        }
        notificationRefreshCallReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                presenter.fetchNotifications()
            }
        }

        // The receiver stays registered until onDestroy, so refresh broadcasts fetch data even
        // while the view is off screen.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(
            notificationRefreshCallReceiver!!,
            IntentFilter(IntentConstants.NOTIFICATION_REFRESH_INTENT_FILTER)
        )

        mBinding.notificationsRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // The adapter starts empty; presenter callbacks fill it later through updateItems.
        mBinding.notificationsRecyclerView.adapter = TeamNotificationsAdapter(arrayListOf(), presenter)

        val mLayoutManager : LinearLayoutManager =
            mBinding.notificationsRecyclerView.layoutManager as LinearLayoutManager

        mBinding.notificationsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    // A notification row puts its relative time in the floating header, and a
                    // header row puts its own text there. A missing time makes the !! throw, and
                    // the catch below logs it.
                    val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()

                    val model: NotificationViewModel = (mBinding.notificationsRecyclerView.adapter as TeamNotificationsAdapter).getNotification().get(
                        firstVisibleItem
                    )
                    when (model.type) {
                        NotificationViewModel.NOTIFICATION -> mBinding.tvFloatingTimeHeader.text =
                            DateUtil().getPrettyTimeDifferenceString(
                                model.data?.time?.toLong()!!
                            )
                        NotificationViewModel.HEADER -> mBinding.tvFloatingTimeHeader.text =
                            model.headerData
                    }

                    // A null or empty cursor stops paging here, so the header still updates but no
                    // reload is asked for.
                    if (presenter.cursor == null || presenter.cursor?.length == 0) {
                        return
                    }

                    val lastVisibleItem =
                        (mBinding.notificationsRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // With 20 rows, the reload fires once the last visible position reaches 19.
                    // Clearing the cursor right after the request keeps further scroll events from
                    // firing the same page until the cursor is set again.
                    if (lastVisibleItem == ((mBinding.notificationsRecyclerView.layoutManager as LinearLayoutManager).itemCount - 1)) {
                        mBinding.loadingProgress.visibility = View.VISIBLE
                        MLog.e("teamnotification reload called", cursor)
                        presenter.reFetchNotifications(presenter.cursor!!)
                        presenter.cursor = ""
                    }

                } catch (e: Exception) {
                    // This also catches lookups on an empty list, where the first visible position
                    // is -1.
                    MLog.e("HEADER VIEW", e.toString())
                }

            }
        })

        // Scrolls to the last header whose text matches the floating time header
        mBinding.tvFloatingTimeHeader.setOnClickListener {
            RunOnUiThread(ctx).safely {
                // Stopping any fling first keeps the list from moving while the target position is
                // searched.
                mBinding.notificationsRecyclerView.stopScroll()
                var scrollPosition: Int? = null
                for (i in (mBinding.notificationsRecyclerView.adapter as TeamNotificationsAdapter).getNotification().indices) {
                    val model: NotificationViewModel = (mBinding.notificationsRecyclerView.adapter as TeamNotificationsAdapter).getNotification().get(
                        i
                    )
                    if ((model.type == NotificationViewModel.HEADER) &&
                        (model.headerData == mBinding.tvFloatingTimeHeader.text)
                    ) {
                        scrollPosition = i
                    }
                }
                if (scrollPosition != null) {
                    // After the smooth scroll starts, a direct scrollToPosition 100 ms later puts
                    // the list on the same row even if the animation has not reached it.
                    mLayoutManager.smoothScrollToPosition(mBinding.notificationsRecyclerView, null, scrollPosition)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        RunOnUiThread(ctx).safely {
                            mLayoutManager.scrollToPosition(scrollPosition)
                        }
                    }, 100)
                }
            }
        }

        // The spinner started by the pull is turned off later, by updateRecyclerView or
        // hideShimmers.
        mBinding.refresh.setOnRefreshListener {
            refreshNotification()
        }

        mBinding.tvFloatingTimeHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    /**
     * If mBinding is not yet initialized, the lateinit access throws and the method returns null
     * instead.
     */
    override fun getRecyclerView(): RecyclerView? {
        return try {
            mBinding.notificationsRecyclerView
        } catch (e: Exception) {
            null
        }
    }

    /**
     * An empty list hides the floating header; otherwise the header starts with the first item's
     * headerData. In both cases the adapter items are updated and the refresh spinner is cleared.
     */
    override fun updateRecyclerView(list: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx).safely {
            if(list.isEmpty()){
                hideTimeHeader()
            }
            else {
                showTimeHeader(list)
            }
            (mBinding.notificationsRecyclerView.adapter as TeamNotificationsAdapter).updateItems(
                list
            )
            setRefreshingStatus(false)
        }
    }

    /**
     * An empty result shows the empty illustration and leaves the adapter's current items as they
     * are.
     */
    override fun fetchNotificationsSuccess(teamNotificationsList: ArrayList<NotificationViewModel>) {
        if(teamNotificationsList.isEmpty()){
            hideTimeHeader()
            showIllustration(Illustrations(ctx).EMPTY_NOTIFICATIONS)
        }
        else {
            updateRecyclerView(teamNotificationsList)
        }
    }

    /**
     * Only NetworkConstants.NO_INTERNET gets its own illustration; every other error type shows
     * the general error.
     */
    override fun fetchNotificationsFailure(error: String, type: Int) {
        RunOnUiThread(ctx).safely {
            if (type == NetworkConstants.NO_INTERNET) {
                showIllustration(Illustrations(ctx).NO_INTERNET)
            }
            else {
                showIllustration(Illustrations(ctx).GENERAL_ERROR)
            }
        }
    }

    /**
     * Hides the paging progress shown by the scroll listener and passes the page to updateItems.
     */
    override fun reFetchNotificationsSuccess(teamNotificationsList: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx).safely {
            mBinding.loadingProgress.visibility = View.GONE
            (mBinding.notificationsRecyclerView.adapter as TeamNotificationsAdapter).updateItems(teamNotificationsList)
        }
    }

    /**
     * A paging failure picks the same illustrations, by the same error type, as a failed first
     * load.
     */
    override fun reFetchNotificationsFailure(error: String, type: Int) {
        RunOnUiThread(ctx).safely {
            if (type == NetworkConstants.NO_INTERNET) {
                showIllustration(Illustrations(ctx).NO_INTERNET)
            }
            else {
                showIllustration(Illustrations(ctx).GENERAL_ERROR)
            }
        }
    }

    /**
     * Hides the loader and stops the refresh spinner before filling the illustration frame from
     * the model's title, content and image resource.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(ctx).safely {
            hideShimmers()
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.setText(illus.title)
            mBinding.illustrationContent.setText(illus.content)
            mBinding.illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

    override fun showShimmers() {
        RunOnUiThread(ctx).safely {
            mBinding.loader.visibility = View.VISIBLE
        }
    }

    override fun hideShimmers() {
        RunOnUiThread(ctx).safely {
            mBinding.loader.visibility = View.GONE
            setRefreshingStatus(false)
        }
    }

    override fun getMyContext(): Context {
        return ctx
    }

    /**
     * The list must be non-empty, because list[0] is read; updateRecyclerView checks this before
     * calling.
     */
    fun showTimeHeader(list: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx).safely {
            mBinding.timeHeaderFrame.visibility = View.VISIBLE
            mBinding.tvFloatingTimeHeader.text = list[0].headerData
        }
    }

    fun hideTimeHeader() {
        RunOnUiThread(ctx).safely {
            mBinding.timeHeaderFrame.visibility = View.GONE
        }
    }

    /**
     * Runs on the UI thread, so callers on any thread can clear the pull-to-refresh spinner.
     */
    fun setRefreshingStatus(status:Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = status
        }
    }

    /**
     * Stays null until onViewCreated registers a receiver, so the null checks skip unregistering.
     */
    private var notificationRefreshCallReceiver: BroadcastReceiver? = null
    /**
     * An empty bundle is passed to NotifyDataUpdate.refreshNotificationTab along with ctx.
     */
    private fun refreshNotification() {
        val bundle = Bundle()
        NotifyDataUpdate.refreshNotificationTab(ctx, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // ctx is lateinit, so if onCreateView never ran, reading it would throw; no receiver can
        // exist in that case anyway.
        if(!this::ctx.isInitialized) return

        notificationRefreshCallReceiver?.let {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(
                it
            )
        }
    }
}
