package com.zoho.zohosocial.main.notifications.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.notifications.presenter.AllNotificationsPresenterImpl
import com.zoho.zohosocial.main.notifications.view.adapters.AllNotificationsAdapter

class AllNotificationsFragment: Fragment(), AllNotificationsContract {
    val TAG = "AllNotificationsFragment"
    lateinit var ctx: Context
    lateinit var presenter: AllNotificationsPresenterImpl

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        return inflater.inflate(R.layout.fragment_notifications_all, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).layoutManager =
            WrapLinearLayoutManager(ctx)
        requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).adapter =
            AllNotificationsAdapter(arrayListOf())
        presenter = AllNotificationsPresenterImpl(this)

        /* set UP Scroll Listener */
        val rv = requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        val lm = rv.layoutManager as LinearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try{
                    val position = lm.findFirstVisibleItemPosition()
                    val adapter = requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).adapter as AllNotificationsAdapter
                    val data = adapter.notifications[position]
                    when (data.getType()) {
                        NotificationViewModel.NOTIFICATION -> {
                            requireView().findViewById<TextView>(R.id.timeHeader).text =
                                DateUtil().getPrettyTimeDifferenceString(data.getData()!!.time!!.toLong()).toUpperCase()
                        }
                        NotificationViewModel.HEADER -> {
                            requireView().findViewById<TextView>(R.id.timeHeader).text =
                                data.getHeaderData()?.toUpperCase()
                        }
                    }
                }catch (e: Exception){
                    MLog.e("HEADER VIEW", "$e")
                }
            }
        })
        requireView().findViewById<TextView>(R.id.timeHeader).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                RunOnUiThread(ctx!!).safely {
                    var index: Int? = null
                    requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView)
                        .stopScroll()
                    val adapter =
                        requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).adapter as AllNotificationsAdapter
                    adapter.notifications.forEachIndexed { i, d ->
                        when (d.getType()) {
                            NotificationViewModel.HEADER -> {
                                if (d.getHeaderData() == requireView().findViewById<TextView>(
                                        R.id.timeHeader
                                    ).text
                                ) {
                                    index = i
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    if (index != null) {
                        lm.smoothScrollToPosition(
                            requireView().findViewById(R.id.notificationsRecyclerView),
                            null,
                            index!!
                        )
                        Handler().postDelayed({
                            RunOnUiThread(ctx!!).safely {
                                lm.scrollToPosition(index!!)
                            }
                        }, 100)
                    }
                }

            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    ctx?.let {
                        (it as MainActivity).refreshNotifications()
                    }
                }
            })

        requireView().findViewById<TextView>(R.id.timeHeader).typeface =
            FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    fun setRefreshingStatus(status: Boolean) {
        RunOnUiThread(ctx!!).safely {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = status
        }
    }

    fun showTimeHeader(){
        RunOnUiThread(ctx!!).safely {
            requireView().findViewById<LinearLayout>(R.id.timeHeaderFrame)
                .visibility = View.VISIBLE
        }
    }

    fun hideTimeHeader(){
        RunOnUiThread(ctx!!).safely {
            requireView().findViewById<LinearLayout>(R.id.timeHeaderFrame)
                .visibility = View.GONE
        }
    }

    fun clearSuccess() {
        hideTimeHeader()
        (ctx as MainActivity).showNotificationDot(false)
        updateRecyclerView(arrayListOf())
    }

    fun fetchNotificationsSuccess(list: ArrayList<NotificationViewModel>) {
        if (list.isEmpty()) {
            (ctx as MainActivity).showNotificationDot(false)
            hideTimeHeader()
        } else {
            var hasUnReads = false
            list.forEach {
                if (it.getData()?.read_status.equals("unread")) {
                    hasUnReads = true
                }
            }
            if (hasUnReads) {
                (ctx as MainActivity).showNotificationDot(true)
            } else {
                (ctx as MainActivity).showNotificationDot(false)
            }
            showTimeHeader()
        }

        updateRecyclerView(list)
    }

    fun getListSize(): Int {
        val adapter =
            requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).adapter as AllNotificationsAdapter
        return adapter.notifications.filter { model -> model.getType() == NotificationViewModel.NOTIFICATION }.size
    }

    override fun updateRecyclerView(list: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx!!).safely {
            if (requireView().findViewById<LinearLayout>(R.id.timeHeaderFrame).visibility == View.GONE) {
                requireView().findViewById<LinearLayout>(R.id.timeHeaderFrame)
                    .visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView).adapter =
                AllNotificationsAdapter(list, presenter)
            setRefreshingStatus(false)

        }
    }

    override fun getMyContext(): Context {
        return ctx!!
    }

    override fun getRecyclerView(): RecyclerView? {
        return try {
            requireView().findViewById<RecyclerView>(R.id.notificationsRecyclerView)
        } catch (npe: Exception) {
            null
        }
    }
}
