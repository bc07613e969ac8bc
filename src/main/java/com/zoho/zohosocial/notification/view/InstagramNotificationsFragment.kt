/*
 * Shows Instagram notifications as a list with a sticky time header and pull-to-refresh.
 * onCreateView captures the context and inflates the binding. onViewCreated installs an empty
 * adapter, creates the presenter, starts a fetch and wires the scroll, header-tap and refresh
 * listeners. The presenter reports back through fetchNotificationsSuccess or the error lambda in
 * fetchNotifications. Because ctx and mBinding are lateinit and set in onCreateView, no method
 * that touches them may run before that call.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentNotificationsInstagramBinding
import com.zoho.zohosocial.notification.presenter.InstagramNotificationsPresenterImpl
import com.zoho.zohosocial.notification.view.adapters.InstagramNotificationsAdapter

class InstagramNotificationsFragment : Fragment(), InstagramNotificationsContract {
    val TAG = "InstagramNotificationsFragment"
    lateinit var ctx: Context
    private lateinit var mBinding: FragmentNotificationsInstagramBinding
    lateinit var presenter: InstagramNotificationsPresenterImpl
    override fun getRecyclerView(): RecyclerView = mBinding.notificationsRecyclerView
    override fun updateRecyclerView(list: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx).safely {
            // Each update replaces the adapter with a new one built from the list and the
            // presenter, rather than changing the old adapter's data, and then stops the refresh
            // spinner.
            mBinding.notificationsRecyclerView.adapter = InstagramNotificationsAdapter(list, presenter)
            setRefreshingStatus(false)
        }
    }
    override fun getMyContext(): Context = ctx

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx = inflater.context
        mBinding = FragmentNotificationsInstagramBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.notificationsRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // This placeholder adapter is built without a presenter, but it makes the casts in the
        // scroll listener, the header click and getListSize succeed before the first results
        // arrive.
        mBinding.notificationsRecyclerView.adapter = InstagramNotificationsAdapter(ArrayList())
        // The presenter must be assigned before fetchNotifications runs, because that call
        // dereferences the lateinit presenter.
        presenter = InstagramNotificationsPresenterImpl(this)
        fetchNotifications()
        val manager = mBinding.notificationsRecyclerView.layoutManager as LinearLayoutManager
        // Keeps the sticky time header in sync with the first visible item
        mBinding.notificationsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    // When the list is empty the first visible position is -1, so the lookup below
                    // fails and the catch logs the error instead of crashing.
                    val index: Int = manager.findFirstVisibleItemPosition()
                    val adapter = mBinding.notificationsRecyclerView.adapter as InstagramNotificationsAdapter
                    val item = adapter.notifications.get(index)
                    when (item.type) {
                        NotificationViewModel.NOTIFICATION -> {
                            // A notification row shows how long ago its timestamp was. A null time
                            // makes the !! throw, and the catch logs it.
                            mBinding.timeHeader.text =
                                DateUtil().getPrettyTimeDifferenceString(item.data?.time?.toLong()!!)
                                    .uppercase()
                        }
                        NotificationViewModel.HEADER -> {
                            mBinding.timeHeader.text = item.headerData?.uppercase()
                        }
                    }
                } catch (e: Exception) {
                    MLog.e("HEADER VIEW", e.toString())
                }

            }
        })
        mBinding.timeHeader.setOnClickListener({
            RunOnUiThread(ctx).safely {
                val adapter = mBinding.notificationsRecyclerView.adapter as InstagramNotificationsAdapter
                mBinding.notificationsRecyclerView.stopScroll()
                // This finds the last header whose uppercased text equals the text the sticky
                // header shows now. It returns -1 when none matches, and then nothing scrolls.
                val indexToSelect = adapter.notifications.indexOfLast { item ->
                    return@indexOfLast item.type == NotificationViewModel.HEADER && (item.headerData?.uppercase() == mBinding.timeHeader.text.toString())
                }
                if (indexToSelect != -1) {
                    manager.smoothScrollToPosition(
                        mBinding.notificationsRecyclerView,
                        null,
                        indexToSelect
                    )
                    // About 100 ms after the smooth scroll starts, a direct scrollToPosition is
                    // posted on the main looper so the list lands on the chosen header index.
                    Handler(Looper.getMainLooper()).postDelayed({
                        RunOnUiThread(ctx).safely {
                            manager.scrollToPosition(indexToSelect)
                        }
                    }, 100)
                }

            }
        })
        mBinding.refresh.setOnRefreshListener {
            // The spinner started by the pull stays on until a success or an error calls
            // setRefreshingStatus(false).
            refreshNotification()
        }
        mBinding.timeHeader.typeface = FontsHelper.get(ctx,FontsConstants.REGULAR)
    }

    fun setRefreshingStatus(status:Boolean) {
        RunOnUiThread(ctx).safely {
            mBinding.refresh.isRefreshing = status
        }
    }

    fun showTimeHeader() {
        RunOnUiThread(ctx).safely {
            mBinding.timeHeaderFrame.visibility = View.VISIBLE
        }
    }

    fun hideTimeHeader() {
        RunOnUiThread(ctx).safely {
            mBinding.timeHeaderFrame.visibility = View.GONE
        }
    }

    fun fetchNotificationsSuccess(list: ArrayList<NotificationViewModel>) {
        // An empty result hides the header frame, since there is no row for it to label.
        if(list.isEmpty()){
            hideTimeHeader()
        }else{
            showTimeHeader()
        }
        updateRecyclerView(list)
    }

    /**
     * Clearing hides the header and swaps in an adapter with an empty list.
     */
    fun clearSuccess() {
        hideTimeHeader()
        updateRecyclerView(arrayListOf())
    }

    fun getListSize(): Int {
        val adapter = mBinding.notificationsRecyclerView.adapter as InstagramNotificationsAdapter
        // Only NOTIFICATION rows are counted. For example, 2 header rows and 5 notification rows
        // give 5.
        return adapter.notifications.count({
            it.type == NotificationViewModel.NOTIFICATION
        })
    }

    private fun refreshNotification(){
        val bundle = Bundle()
        // Other listeners are notified with an empty bundle before the fetch restarts.
        NotifyDataUpdate.refreshNotificationTab(ctx,bundle)
        fetchNotifications()
    }

    private fun fetchNotifications() {
        // A successful fetch goes through fetchNotificationsSuccess. An error is logged and stops
        // the spinner, and the current adapter stays in place.
        presenter.fetchNotifications(::fetchNotificationsSuccess) { error ->
            MLog.e(TAG, error)
            setRefreshingStatus(false)
        }
    }
}
