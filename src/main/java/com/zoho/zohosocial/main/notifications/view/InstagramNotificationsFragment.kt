package com.zoho.zohosocial.main.notifications.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.notifications.presenter.InstagramNotificationsPresenterImpl
import com.zoho.zohosocial.main.notifications.view.adapters.InstagramNotificationsAdapter

import com.zoho.zohosocial.databinding.FragmentNotificationsInstagramBinding

// The layout's views, looked up in the fragment's root view.
private val View.notificationsRecyclerView get() = FragmentNotificationsInstagramBinding.bind(this).notificationsRecyclerView
private val View.refresh get() = FragmentNotificationsInstagramBinding.bind(this).refresh
private val View.timeHeader get() = FragmentNotificationsInstagramBinding.bind(this).timeHeader
private val View.timeHeaderFrame get() = FragmentNotificationsInstagramBinding.bind(this).timeHeaderFrame

class InstagramNotificationsFragment : Fragment(), InstagramNotificationsContract {

    lateinit var presenter: InstagramNotificationsPresenterImpl

    lateinit var ctx: Context
    val TAG: String = "InstagramNotificationsFragment"

    override fun getRecyclerView(): RecyclerView {
        return requireView().notificationsRecyclerView
    }

    fun fetchNotificationsSuccess(list: ArrayList<NotificationViewModel>) {
        if(list.isNotEmpty() && list.any { it.data?.read_status=="unread" }){
            (ctx as MainActivity).showNotificationDot(true)
        }else{
            (ctx as MainActivity).showNotificationDot(false)
        }
        if(list.isEmpty()){
            hideTimeHeader()
        }else{
            showTimeHeader()
        }
        updateRecyclerView(list)
    }

    override fun updateRecyclerView(list: ArrayList<NotificationViewModel>) {
        RunOnUiThread(ctx).safely {
            requireView().notificationsRecyclerView.adapter = InstagramNotificationsAdapter(list,presenter)
            setRefreshingStatus(false)
        }
    }

    override fun getMyContext(): Context {
        return ctx
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        return inflater.inflate(R.layout.fragment_notifications_instagram, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().notificationsRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(ctx)
        requireView().notificationsRecyclerView.adapter = InstagramNotificationsAdapter(ArrayList())

        presenter = InstagramNotificationsPresenterImpl(this)

        val lm = requireView().notificationsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        requireView().notificationsRecyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val pos = lm.findFirstVisibleItemPosition()
                    val item = (requireView().notificationsRecyclerView.adapter as InstagramNotificationsAdapter).notifications[pos]
                    if(item.type == NotificationViewModel.NOTIFICATION) {
                        requireView().timeHeader.text = DateUtil().getPrettyTimeDifferenceString(item.data?.time?.toLong()!!).toUpperCase()
                    } else if(item.type == NotificationViewModel.HEADER) {
                        requireView().timeHeader.text = item.headerData?.toUpperCase()
                    }
                } catch (e:java.lang.Exception) {
                    MLog.e("HEADER VIEW",e.toString())
                }
            }
        })

        // Tapping the sticky header scrolls to the matching section header
        requireView().timeHeader.setOnClickListener {
            RunOnUiThread(ctx).safely{
                requireView().notificationsRecyclerView.stopScroll()
                var pos : Int? = null
                (requireView().notificationsRecyclerView.adapter as InstagramNotificationsAdapter).notifications.forEachIndexed { index, model ->
                   if(model.type == NotificationViewModel.HEADER) {
                       if (model.headerData == requireView().timeHeader.text) {
                           pos = index
                       }
                   }
                }

                if( pos != null) {
                    lm.smoothScrollToPosition(requireView().notificationsRecyclerView, null, pos!!)
                    android.os.Handler().postDelayed({
                        RunOnUiThread(ctx).safely{
                            lm.scrollToPosition(pos!!)
                        }
                    }, 100)
                }
            }
        }

        requireView().refresh.setOnRefreshListener {
            (ctx as MainActivity).refreshNotifications()
        }

        requireView().timeHeader.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

    fun setRefreshingStatus(status:Boolean){
        RunOnUiThread(ctx).safely {
            requireView().refresh.isRefreshing = status
        }
    }

    fun showTimeHeader(){
        RunOnUiThread(ctx).safely {
            requireView().timeHeaderFrame.visibility = View.VISIBLE
        }
    }

    fun hideTimeHeader(){
        RunOnUiThread(ctx).safely {
            requireView().timeHeaderFrame.visibility = View.GONE
        }
    }

    fun clearSuccess(){
        hideTimeHeader()
        (ctx as MainActivity).showNotificationDot(false)
        updateRecyclerView(ArrayList())
    }

    fun getListSize():Int{
        return (requireView().notificationsRecyclerView.adapter as InstagramNotificationsAdapter).notifications.count {
            it.type == NotificationViewModel.NOTIFICATION
        }
    }
}
