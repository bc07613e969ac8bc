/*
 * Shows the notification list in a RecyclerView, with a floating time header, a loader,
 * pull-to-refresh and full-screen illustrations for empty and error states. onViewCreated creates
 * the presenter with this fragment as its contract and fetches at once. The results come back
 * through fetchNotificationsSuccess, fetchNotificationsFailure and updateRecyclerView. A local
 * broadcast receiver on the refresh filter runs the fetch again, while pull-to-refresh goes
 * through NotifyDataUpdate instead of calling the presenter. Most UI changes run inside
 * RunOnUiThread(ctx).safely, so ctx and mBinding must be set in onCreateView before any presenter
 * callback arrives.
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
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.databinding.FragmentNotificationsAllBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.notification.presenter.AllNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.adapters.AllNotificationsAdapter

class AllNotificationsFragment : Fragment(), AllNotificationsContract {

    val TAG: String = "AllNotificationsFragment"
    lateinit var ctx: Context
    lateinit var mBinding: FragmentNotificationsAllBinding
    private var notificationRefreshCallReceiver : BroadcastReceiver? = null
    lateinit var presenter :AllNotificationsPresenterImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getMyContext returns ctx once it is set here and falls back to requireActivity before
        // that.
        this.ctx = inflater.context
        mBinding = FragmentNotificationsAllBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.notificationsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        // Starts with an empty adapter that has no presenter, so the scroll and click listeners
        // have a list to read before the first fetch; updateRecyclerView later replaces it.
        mBinding.notificationsRecyclerView.adapter = AllNotificationsAdapter(ArrayList())
        presenter = AllNotificationsPresenterImpl(this)
        presenter.fetchNotifications()

        notificationRefreshCallReceiver= object: BroadcastReceiver(){
            override fun onReceive(p0: Context?, p1: Intent?) {
                presenter.fetchNotifications()
            }
        }

        // The receiver stays registered until onDestroyView; every refresh broadcast until then
        // triggers another fetch.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(notificationRefreshCallReceiver!!, IntentFilter(
            IntentConstants.NOTIFICATION_REFRESH_INTENT_FILTER))
        // The cast relies on the WrapLinearLayoutManager set above being a LinearLayoutManager.
        val llm = (mBinding.notificationsRecyclerView.layoutManager as LinearLayoutManager)
        mBinding.notificationsRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // With no visible rows this returns RecyclerView.NO_POSITION (-1). Indexing
                    // the list with it throws, the catch below logs the error, and the header text
                    // stays unchanged.
                    val pos = llm.findFirstVisibleItemPosition()
                    val adapter = (mBinding.notificationsRecyclerView.adapter as AllNotificationsAdapter)
                    val notificationModel = adapter.getNotification()[pos]

                    // A NOTIFICATION row shows the relative time of data.time parsed as a Long,
                    // and a HEADER row shows its headerData. Any other type leaves the text as it
                    // is. A null data or time, or a non-numeric time, falls into the catch.
                    when(notificationModel.type){
                        NotificationViewModel.NOTIFICATION->{
                            mBinding.tvFloatingTimeHeader.text = DateUtil().getPrettyTimeDifferenceString(notificationModel.data!!.time!!.toLong())
                        }
                        NotificationViewModel.HEADER->{
                            mBinding.tvFloatingTimeHeader.text = notificationModel.headerData
                        }
                    }
                } catch (e: Exception) {
                    MLog.e("HEADER VIEW",e.toString())
                }
            }
        })

        // Tapping the floating header scrolls to the section header it shows
        mBinding.tvFloatingTimeHeader.setOnClickListener {
            RunOnUiThread(ctx).safely {
                mBinding.notificationsRecyclerView.stopScroll()
                val adapter = (mBinding.notificationsRecyclerView.adapter as AllNotificationsAdapter)
                var pos: Int?=null
                // Scans every row, so pos ends at the last HEADER whose text equals the floating
                // header. If none matches, pos stays null and nothing scrolls.
                adapter.getNotification().forEachIndexed { index, notificationViewModel ->
                    if(notificationViewModel.type==NotificationViewModel.HEADER && notificationViewModel.headerData == mBinding.tvFloatingTimeHeader.text){
                        pos = index
                    }
                }
                pos?.let {
                    llm.smoothScrollToPosition(mBinding.notificationsRecyclerView, null, it)
                    // After the smooth scroll starts, a jump to the same index 100 ms later makes
                    // sure the list reaches the header even if the smooth scroll stops short.
                    Handler(Looper.getMainLooper()).postDelayed({
                        RunOnUiThread(ctx).safely {
                            llm.scrollToPosition(pos!!)
                        }
                    }, 100)
                }
            }
        }

        mBinding.refresh.setOnRefreshListener {
            refreshNotification()
        }

        mBinding.tvFloatingTimeHeader.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    /**
     * Runs on the UI thread so the presenter can call it from any thread.
     */
    fun setRefreshingStatus(status: Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = status
        }
    }

    fun showTimeHeader(list: ArrayList<NotificationViewModel>){
        RunOnUiThread(ctx).safely {
            mBinding.timeHeaderFrame.visibility = View.VISIBLE
            // Takes the first row's headerData, so callers must pass a non-empty list; list[0]
            // throws on an empty one.
            mBinding.tvFloatingTimeHeader.text = list[0].headerData
        }
    }

    fun hideTimeHeader(){
        RunOnUiThread(ctx).safely {
            mBinding.timeHeaderFrame.visibility = View.GONE
        }
    }

    /**
     * Hides the header and installs an empty adapter built with the presenter.
     */
    fun clearSuccess(){
        hideTimeHeader()
        updateRecyclerView(ArrayList())
    }

    override fun fetchNotificationsSuccess(allNotificationsList: ArrayList<NotificationViewModel>){
        // An empty result shows the empty-notifications illustration and keeps the current
        // adapter. A non-empty one shows the header here, and updateRecyclerView sets it again.
        if(allNotificationsList.isEmpty()){
            hideTimeHeader()
            showIllustration(Illustrations(ctx).EMPTY_NOTIFICATIONS)
        }else {
            showTimeHeader(allNotificationsList)
            updateRecyclerView(allNotificationsList)
        }
    }

    override fun fetchNotificationsFailure(error: String, type: Int) {
        RunOnUiThread(ctx).safely {
            // NO_INTERNET gets its own illustration, and every other error type gets the general
            // error one.
            if(type ==NetworkConstants.NO_INTERNET){
                showIllustration(Illustrations(ctx).NO_INTERNET)
            }else{
                showIllustration(Illustrations(ctx).GENERAL_ERROR)
            }
        }
    }

    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(ctx).safely {
            // Hiding the loader also stops the pull-to-refresh spinner through
            // setRefreshingStatus(false).
            hideShimmers()
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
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

    /**
     * Counts only NOTIFICATION rows and skips headers, so HEADER, N, N, HEADER, N gives 3.
     */
    fun getListSize():Int{
        val adapter = (mBinding.notificationsRecyclerView.adapter as AllNotificationsAdapter)
        return adapter.getNotification().count {
            it.type == NotificationViewModel.NOTIFICATION
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        // mBinding is lateinit, so reading it before onCreateView throws; the catch turns that
        // into null.
        try {
            return mBinding.notificationsRecyclerView
        }catch (e:Exception){
            return null
        }
    }

    override fun updateRecyclerView(list: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx).safely {
            if(list.isEmpty()){
               hideTimeHeader()
            } else {
                showTimeHeader(list)
            }
            // Builds a new adapter around the given list on every update, and this one carries the
            // presenter. The scroll and click listeners then read this list through
            // getNotification().
            mBinding.notificationsRecyclerView.adapter = AllNotificationsAdapter(list,presenter)
            setRefreshingStatus(false)
        }
    }

    override fun getMyContext(): Context {
        // Checks the lateinit state so that calls made before onCreateView still get a Context.
        return if(::ctx.isInitialized){
            ctx
        } else requireActivity()
    }

    private fun refreshNotification(){
        val bundle = Bundle()
        NotifyDataUpdate.refreshNotificationTab(ctx,bundle)
    }

    override fun onDestroyView() {
        // Unregisters while ctx is still set, and nulls the field so the check in onDestroy skips
        // a second unregister.
        notificationRefreshCallReceiver?.let { LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it) }
        notificationRefreshCallReceiver = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if the receiver is still held, that is, when onDestroyView has not
        // already released it.
        if (notificationRefreshCallReceiver != null)
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(notificationRefreshCallReceiver!!)
    }

}
