/*
 * Shows suggested posting slots for the next seven days and lets the user pick one. When the view
 * is created, the fragment works out the current GMT weekday and hour, the current time in
 * milliseconds, and the weekday and hour at which the brand's day starts. It sends these, together
 * with the connected channels of the host SmartQActivity, to the presenter. The presenter's
 * success or failure callback replaces the list adapter and turns the activity's save action on or
 * off. Each later tap in the adapter updates the stored selection the same way.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.presenter.SmartQSevenDaysPresenterImpl
import com.zoho.zohosocial.compose.smartq.view.adapters.SmartQAdapter
import com.zoho.zohosocial.databinding.FragmentSmartQNextSevenDaysBinding
import com.zoho.zohosocial.main.posts.model.Illustrations
import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone

class SmartQSevenDaysFragment : Fragment(), SmartQSevenDaysContract {

    val TAG = "SmartQSevenDaysFragment"

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so initData and initViews can
     * rely on it.
     */
    lateinit var mBinding: FragmentSmartQNextSevenDaysBinding
    lateinit var ctx: Context
    lateinit var smartQSevenDaysPresenter: SmartQSevenDaysPresenterImpl

    /**
     * Calendar fields are kept as strings and passed to the presenter unchanged; DAY_OF_WEEK is 1
     * for Sunday through 7 for Saturday.
     */
    var gmtDay: String = ""
    var gmtHour: String = ""
    var current: String = ""
    var startHour: String = ""
    var startDay: String = ""

    /**
     * Preset to the first slot on each successful load and replaced by adapter taps through
     * setSelectedSmartQData.
     */
    var selectedSmartQModel: SmartQModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        ctx = inflater.context!!
        mBinding = FragmentSmartQNextSevenDaysBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
    }

    fun initData() {
        smartQSevenDaysPresenter = SmartQSevenDaysPresenterImpl(this)
        // SimpleTimeZone with a zero raw offset reads the fields in GMT, whatever the device zone
        // is.
        val calendar = Calendar.getInstance(SimpleTimeZone(0, "GMT"))
        gmtDay = calendar[Calendar.DAY_OF_WEEK].toString()
        gmtHour = calendar[Calendar.HOUR_OF_DAY].toString()
        current = Calendar.getInstance().timeInMillis.toString()
        // Start of the current day in the brand's time zone
        val offset = (ctx as SmartQActivity).brand_offset
        // brand_offset is used as a raw offset in milliseconds.
        val calendar1 = Calendar.getInstance(SimpleTimeZone(offset, "GMT"))
        calendar1[Calendar.HOUR_OF_DAY] = 0
        calendar1[Calendar.MINUTE] = 0
        // Seconds are set to 1, so the time is 00:00:01; milliseconds keep their current value.
        calendar1[Calendar.SECOND] = 1
        // Example: with an offset of 3,600,000 ms, 00:00:01 in the brand zone is 23:00:01 GMT on
        // the previous day, and subtracting the offset again gives 22:00:01 GMT.
        val convertedTime = calendar1.timeInMillis - (ctx as SmartQActivity).brand_offset
        val date = Date()
        date.time = convertedTime
        // This calendar uses the device's default zone, so startDay and startHour depend on it.
        val calendar2 = Calendar.getInstance()
        calendar2.time = date
        startDay = calendar2[Calendar.DAY_OF_WEEK].toString()
        startHour = calendar2[Calendar.HOUR_OF_DAY].toString()
        MLog.e("gmtDay", gmtDay)
        MLog.e("gmtHour", gmtHour)
        MLog.e("current", current)
        MLog.e("convertedTime", convertedTime.toString())
        MLog.e("startDay", calendar2[Calendar.DAY_OF_WEEK].toString())
        MLog.e("startHour", calendar2[Calendar.HOUR_OF_DAY].toString())
        loadData()
        // A pull to refresh reuses the values computed above and does not recompute the times.
        mBinding.smartQRefresh.setOnRefreshListener { loadData() }
    }



    fun initViews() {
        mBinding.smartQRecyclerView.layoutManager = LinearLayoutManager(ctx)
        mBinding.smartQRecyclerView.adapter = SmartQAdapter(setSelectedSmartQData = ::setSelectedSmartQData)
    }

    fun loadData() {
        mBinding.smartQRefresh.isRefreshing = true
        smartQSevenDaysPresenter.loadSmartQDetails(
            getNetworks((ctx as SmartQActivity).compose.selectedChannelMap),
            gmtDay,
            gmtHour,
            current,
            startHour,
            startDay,
            ::loadSmartQSevenDaysOnSuccess,
            ::loadSmartQSevenDaysOnFailure)
    }

    /**
     * Keeps only connected channels. Copying into a LinkedHashMap keeps the user's selection
     * order.
     */
    private fun getNetworks(selectedChannelMap: LinkedHashMap<Int, RChannel>): String {
        val map = LinkedHashMap<Int, RChannel>()
        selectedChannelMap
            .filter { SocialNetworkUtil.isChannelConnected(it.value) }
            .forEach { map[it.key] = it.value }
        return CommonUtil.getNetworkStringFromChannelMap(map)
    }

    override fun getContext(): Context? {
        return ctx
    }

    override fun loadSmartQSevenDaysOnSuccess(smartQDetailsList: ArrayList<SmartQModel>) {
        // The callback may arrive off the main thread, so view changes are posted through
        // RunOnUiThread.
        RunOnUiThread(ctx).safely {
            mBinding.smartQRefresh.isRefreshing = false
            val modelList = ArrayList<SmartQViewModel>()
            if (smartQDetailsList.isNotEmpty()) {
                // The first slot is marked selected so that saving is possible without a tap.
                smartQDetailsList[0].isSelected = true
                selectedSmartQModel = smartQDetailsList[0]
                smartQDetailsList.mapTo(modelList) {
                    SmartQViewModel(SmartQViewModel.SMARTQ, it)
                }
                (ctx as SmartQActivity).setSaveSelection(true)
            } else {
                // An empty result shows a single INFO row and disables saving.
                modelList.add(SmartQViewModel(SmartQViewModel.INFO, illustration = Illustrations(ctx).EMPTY_SMART_Q))
                (ctx as SmartQActivity).setSaveSelection(false)
            }
            mBinding.smartQRecyclerView.adapter = SmartQAdapter(modelList, setSelectedSmartQData = ::setSelectedSmartQData)
        }
    }

    override fun loadSmartQSevenDaysOnFailure(error: String, type: Int) {
        // Any error type other than NO_INTERNET or GENERAL_ERROR leaves the list empty, so the
        // adapter shows no rows.
        val modelList = ArrayList<SmartQViewModel>()
        if (type == NetworkConstants.NO_INTERNET) {
            modelList.add(SmartQViewModel(SmartQViewModel.INFO, illustration = Illustrations(ctx).NO_INTERNET))
        } else if (type == NetworkConstants.GENERAL_ERROR) {
            modelList.add(SmartQViewModel(SmartQViewModel.INFO, illustration = Illustrations(ctx).GENERAL_ERROR))
        }
        RunOnUiThread(ctx).safely {
            (ctx as SmartQActivity).setSaveSelection(false)
            mBinding.smartQRefresh.isRefreshing = false
            mBinding.smartQRecyclerView.adapter = SmartQAdapter(modelList, setSelectedSmartQData = ::setSelectedSmartQData)
        }
        MLog.e(TAG, error)
    }

    /**
     * Only SMARTQ rows whose model is selected count; INFO rows never do. Relies on initViews
     * having installed a SmartQAdapter.
     */
    fun hasSmartQSlots(): Boolean {
        val hasTime: Boolean
        val adapter = mBinding.smartQRecyclerView.adapter as SmartQAdapter
        hasTime = adapter.smartQDetailsList.any { it.type == SmartQViewModel.SMARTQ && it.data?.isSelected == true }
        return hasTime
    }

    /**
     * Invoked by the adapter on a tap. Save enablement is recomputed from the adapter's rows
     * rather than from data alone.
     */
    fun setSelectedSmartQData(data: SmartQModel) {
        selectedSmartQModel = data
        (ctx as SmartQActivity).setSaveSelection(hasSmartQSlots())
    }

}
