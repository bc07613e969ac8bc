/*
 * Lets the user pick a day within the next week, turns that day and the current time into GMT and
 * brand-offset day-of-week and hour strings, and sends them to the presenter. The returned slots
 * are shown in the RecyclerView through SmartQAdapter, and the adapter reports user picks back
 * through setSelectedSmartQData. The host activity must be SmartQActivity, because it supplies
 * brand_offset and the selected channels and is told whether saving is allowed. The string fields
 * are shared state: loadSmartQDetails writes them and loadData reads them.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.common.datepicker.DatePickerFragment
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.presenter.SmartQSelectADayPresenterImpl
import com.zoho.zohosocial.compose.smartq.view.adapters.SmartQAdapter
import com.zoho.zohosocial.databinding.FragmentSmartQSelectADayBinding
import com.zoho.zohosocial.main.posts.model.Illustrations
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone

class SmartQSelectADayFragment : Fragment(),SmartQSelectADayContract {

    private lateinit var mBinding : FragmentSmartQSelectADayBinding
    lateinit var ctx : Context
    lateinit var smartQSelectADayPresenter : SmartQSelectADayPresenterImpl
    var selectedSmartQModel : SmartQModel? = null

    val TAG = "SmartQSelectADayFragment"

    /**
     * Defaults to now. onDaySelected updates this same instance in place, and it is also handed to
     * every adapter built here.
     */
    var selected_day = Calendar.getInstance()

    /**
     * Recomputed on every loadSmartQDetails call and sent as request parameters. Day values follow
     * Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
     */
    var gmtDay = ""
    var gmtHour = ""
    var current = ""
    var startHour = ""
    var startDay = ""
    var endDay = ""
    var endHour = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ctx = inflater.context

        mBinding = FragmentSmartQSelectADayBinding.inflate(inflater,container,false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before loadSmartQDetails because it creates the presenter that
        // loadData calls.
        initData()
        initViews()
        initFonts()
        loadSmartQDetails()
    }

    fun initData() {
        smartQSelectADayPresenter = SmartQSelectADayPresenterImpl(this)
        val format = SimpleDateFormat("dd MMM yyyy")
        mBinding.selectedDateLabel.text = format.format(selected_day.time)
    }
    fun initViews() {
        mBinding.smartQRefresh.setOnRefreshListener {
            loadSmartQDetails()
        }
        mBinding.datePickerFrame.setOnClickListener {

            val datePickerFragment = DatePickerFragment()
            val bundle = Bundle()
            val cal = Calendar.getInstance()
            bundle.putLong("SELECTED_DATE", selected_day.timeInMillis)
            // The minimum is now and the maximum is now plus 6 days, so today and the six days
            // after it can be picked.
            bundle.putLong("MIN_DATE", cal.timeInMillis)
            cal.add(Calendar.DATE, 6)
            bundle.putLong("MAX_DATE", cal.timeInMillis)
            datePickerFragment.arguments = bundle
            datePickerFragment.show((ctx as SmartQActivity).supportFragmentManager, "DATEPICKER")

        }
        mBinding.smartQRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // Built with no list. The adapter's default list is used until a response replaces the
        // adapter.
        mBinding.smartQRecyclerView.adapter = SmartQAdapter(setSelectedSmartQData = ::setSelectedSmartQData)
    }

    fun onDaySelected(timeInMillis: Long) {
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.timeInMillis = timeInMillis
        val format = SimpleDateFormat("dd MMM yyyy")
        // Copies the millis into selected_day rather than replacing the object, so adapters
        // already holding it see the new day.
        selected_day.timeInMillis=selectedCalendar.timeInMillis
        mBinding.selectedDateLabel.text = format.format(selected_day.time)
        loadSmartQDetails()
    }
    fun initFonts() {
        mBinding.selectLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.selectedDateLabel.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))

    }

    fun loadSmartQDetails(){

        // Reads the current instant in a zero-offset zone, so gmtDay and gmtHour are the present
        // UTC day and hour.
        val greenwichCal = Calendar.getInstance(SimpleTimeZone(0, "GMT"))
        gmtDay = (greenwichCal.get(Calendar.DAY_OF_WEEK)).toString()
        gmtHour = (greenwichCal.get(Calendar.HOUR_OF_DAY)).toString()

        current = Calendar.getInstance().timeInMillis.toString()
        // SimpleTimeZone takes its raw offset in milliseconds, so brand_offset is used as a
        // millisecond value here and below.
        val offset : Int = (ctx as SmartQActivity).brand_offset
        val brandCalendar = Calendar.getInstance(SimpleTimeZone(offset, "GMT"))

        // Setting the time does not depend on the zone, so milliSecond below equals selected_day's
        // instant.
        brandCalendar.time = selected_day.time

        val milliSecond: Long = brandCalendar.timeInMillis

        val minuteInMillis: Long = offset.toLong()

        // start day and hour, shifted by the brand offset
        val offsetMilliSecond = milliSecond - minuteInMillis
        val date = Date()
        date.time = offsetMilliSecond
        val cal1 = Calendar.getInstance()
        cal1.time = date
        startDay = (cal1.get(Calendar.DAY_OF_WEEK)).toString()
        startHour = (cal1.get(Calendar.HOUR_OF_DAY)).toString()

        // end of day, read back in GMT
        cal1[Calendar.HOUR_OF_DAY] = 23
        cal1[Calendar.MINUTE] = 59
        cal1[Calendar.SECOND] = 59

        greenwichCal.time = cal1.time
        endDay = (greenwichCal.get(Calendar.DAY_OF_WEEK)).toString()
        endHour = (greenwichCal.get(Calendar.HOUR_OF_DAY)).toString()

        MLog.e("SELECT","SELECT")
        MLog.e("gmtDay",gmtDay)
        MLog.e("gmtHour",gmtHour)
        MLog.e("current",current)
        MLog.e("startDay",startDay)
        MLog.e("startHour",startHour)
        MLog.e("endDay",endDay)
        MLog.e("endHour",endHour)
        MLog.e("SELECT","SELECT")

        loadData()
    }

    fun loadData(){
        // The spinner is turned off in both the success and the failure callback.
        mBinding.smartQRefresh.isRefreshing = true
        val networkString = CommonUtil.getNetworkStringFromChannelMap((ctx as SmartQActivity).compose.selectedChannelMap)
        smartQSelectADayPresenter.loadSmartQDetails(networkString,gmtDay,gmtHour,current,startHour,startDay,endDay,endHour,::loadSmartQSevenDaysOnSuccess,::loadSmartQSevenDaysOnFailure)
    }

    /**
     * ctx is lateinit and set in onCreateView, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getContext(): Context {
        return ctx
    }

    /**
     * The UI work runs through RunOnUiThread. The first slot is preselected and saving is enabled.
     * An empty list instead shows a single INFO illustration and disables saving.
     */
    override fun loadSmartQSevenDaysOnSuccess(smartQDetailsList: ArrayList<SmartQModel>) {
        RunOnUiThread(ctx).safely {
            mBinding.smartQRefresh.isRefreshing = false

            var timeSlotList = ArrayList<SmartQViewModel>()

            if(!smartQDetailsList.isEmpty()) {
                smartQDetailsList[0].isSelected = true
                selectedSmartQModel = smartQDetailsList[0]
                for (smartQModel in smartQDetailsList) {
                    timeSlotList.add(SmartQViewModel(SmartQViewModel.SMARTQ, smartQModel))
                }
                (ctx as SmartQActivity).setSaveSelection(true)
            }
            else{
                (ctx as SmartQActivity).setSaveSelection(false)
                timeSlotList.add(SmartQViewModel(SmartQViewModel.INFO,
                        illustration = Illustrations(ctx).EMPTY_SMART_Q))
            }
            mBinding.smartQRecyclerView.adapter = SmartQAdapter(timeSlotList,selected_day, ::setSelectedSmartQData)
        }
    }

    override fun loadSmartQSevenDaysOnFailure(error: String, type: Int) {
        // The list is built before switching threads. Error types other than NO_INTERNET and
        // GENERAL_ERROR leave it empty, so the view shows nothing.
        var timeSlotList = ArrayList<SmartQViewModel>()

        when(type){
            NetworkConstants.NO_INTERNET-> timeSlotList.add(SmartQViewModel(SmartQViewModel.INFO,
                    illustration = Illustrations(ctx).NO_INTERNET))

            NetworkConstants.GENERAL_ERROR-> timeSlotList.add(SmartQViewModel(SmartQViewModel.INFO,
                    illustration = Illustrations(ctx).GENERAL_ERROR))

        }
        RunOnUiThread(ctx).safely {
            (ctx as SmartQActivity).setSaveSelection(false)

            mBinding.smartQRefresh.isRefreshing=false
            mBinding.smartQRecyclerView.adapter = SmartQAdapter(timeSlotList,selected_day, ::setSelectedSmartQData)
        }
        MLog.e(TAG,error)
    }

    /**
     * Returns true if at least one SMARTQ item is marked selected; INFO items are skipped. The
     * cast relies on initViews having already set a SmartQAdapter.
     */
    fun hasSmartQSlots() : Boolean{
        var hasSmartQSlot = false

        val smartQAdapter = mBinding.smartQRecyclerView.adapter as SmartQAdapter

        for (smartQModel in smartQAdapter.smartQDetailsList) {
            if (smartQModel.type == SmartQViewModel.SMARTQ) {
                if (smartQModel.data?.isSelected == true) {
                    hasSmartQSlot = true
                }
            }
        }

        return hasSmartQSlot
    }

    /**
     * The adapter calls this when a slot is picked, and saving is re-enabled only if a selected
     * slot remains.
     */
    fun setSelectedSmartQData(smartQModel: SmartQModel){
        selectedSmartQModel = smartQModel
        (ctx as SmartQActivity).setSaveSelection(hasSmartQSlots())
    }
}
