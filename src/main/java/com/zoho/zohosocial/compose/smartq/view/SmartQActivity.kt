/*
 * Shows SmartQ time slots for the brand of the post being composed and lets the user save one or
 * return to manual scheduling. onCreate inflates the binding, then initData reads the
 * ComposeContent extra, finds the matching brand and derives the GMT and brand-midnight day/hour
 * strings that loadData sends to the presenter. The presenter answers through
 * loadSmartQSevenDaysOnSuccess or loadSmartQSevenDaysOnFailure, which either build the two-page
 * tab pager or show an illustration with the schedule button. The save click reads the chosen slot
 * from whichever fragment is on screen, and the fragment lists are shared between the activity and
 * its inner pager adapter.
 */
package com.zoho.zohosocial.compose.smartq.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.ScheduledPosts
import com.zoho.zohosocial.compose.data.SmartQModel
import com.zoho.zohosocial.compose.smartq.presenter.SmartQPresenterImpl
import com.zoho.zohosocial.databinding.ActivitySmartQBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations

import java.util.Calendar
import java.util.Date
import java.util.SimpleTimeZone

class SmartQActivity : AppCompatActivity(), SmartQContract {

    val TAG = "SmartQActivity"

    private lateinit var mBinding: ActivitySmartQBinding

    /**
     * Parallel lists: the title at index i labels the fragment at index i, and both are filled
     * only through ViewPagerAdapter.addFragment.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    lateinit var compose: ComposeContent

    lateinit var smartQPresenter: SmartQPresenterImpl

    /**
     * Brand time values and the day/hour strings below are filled in initData and passed unchanged
     * to the presenter in loadData.
     */
    var brand_timezone = ""

    var brand_offset: Int = 0

    var brandList = ArrayList<RBrand>()

    var scheduleTime = ""

    var selectedBrand = RBrand()

    var gmtDay = ""
    var gmtHour = ""
    var current = ""
    var startHour = ""
    var startDay = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation pair; onPause plays the matching exit pair.
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale
        )
        mBinding = ActivitySmartQBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initData()
        initViews()
    }

    fun initData() {
        compose = intent.getCompatParcelableExtra(
            "COMPOSE_CONTENT", ComposeContent::class.java
        )

        smartQPresenter = SmartQPresenterImpl(this)
        brandList = SqlToModel(this).brandsList
        // The lambda always returns true, so all visits every brand; the last brand whose brand_id
        // equals compose.brand_id wins, and with no match selectedBrand stays a default RBrand().
        brandList.all { brand: RBrand ->
            if (brand.brand_id.equals(compose.brand_id))
                selectedBrand = brand
            true
        }

        brand_offset = selectedBrand.brand_time_zone_offset.toInt()
        brand_timezone = selectedBrand.brand_time_zone

        // Calendar fields give DAY_OF_WEEK as 1 (Sunday) to 7 (Saturday) and HOUR_OF_DAY as 0 to
        // 23, sent as strings.
        var timeZone = SimpleTimeZone(0, "GMT")
        var currentCalendar = Calendar.getInstance(timeZone)

        gmtDay = currentCalendar.get(Calendar.DAY_OF_WEEK).toString()
        gmtHour = currentCalendar.get(Calendar.HOUR_OF_DAY).toString()
        // Epoch milliseconds, which do not depend on the calendar's zone.
        current = Calendar.getInstance().timeInMillis.toString()

        // SimpleTimeZone takes its raw offset in milliseconds, so brand_offset is used here as a
        // millisecond offset from GMT.
        var brandTimeZone = SimpleTimeZone(brand_offset, "GMT")
        var brandTimeCalendar = Calendar.getInstance(brandTimeZone)

        var requiredHour = brandTimeCalendar.clone() as Calendar
        // Moves the brand-zone calendar to 00:00:01 of the brand's current day; the millisecond
        // field is not reset and keeps the current value.
        requiredHour.set(Calendar.HOUR_OF_DAY, 0)
        requiredHour.set(Calendar.MINUTE, 0)
        requiredHour.set(Calendar.SECOND, 1)
        var requiredTime = requiredHour.timeInMillis
        // Example: with brand_offset 19800000 (5.5 hours), convertedTime is the instant of
        // brand-local 00:00:01 minus 5.5 hours; startCalendar then reads its day and hour in the
        // device's default zone.
        var convertedTime = requiredTime - brand_offset
        var date = Date()
        date.time = convertedTime
        var startCalendar = Calendar.getInstance()
        startCalendar.time = date

        startDay = "${startCalendar.get(Calendar.DAY_OF_WEEK)}"
        startHour = "${startCalendar.get(Calendar.HOUR_OF_DAY)}"

        MLog.e("gmtDay", gmtDay)
        MLog.e("gmtHour", gmtHour)
        MLog.e("current", current)
        MLog.e("convertedTime", "$convertedTime")
        MLog.e("startDay", "${startCalendar.get(Calendar.DAY_OF_WEEK)}")
        MLog.e("startHour", "${startCalendar.get(Calendar.HOUR_OF_DAY)}")

        loadData()
        // Save starts deselected; it is re-enabled by page changes or by fragments calling
        // setSaveSelection.
        setSaveSelection(false)
    }

    fun loadData() {
        showProgress()
        // The five time strings are passed in this fixed order, with the selected channels turned
        // into one network string.
        smartQPresenter.loadSmartQDetails(
            CommonUtil.getNetworkStringFromChannelMap(
                compose.selectedChannelMap
            ),
            gmtDay,
            gmtHour,
            current,
            startHour,
            startDay,
            onSuccess = ::loadSmartQSevenDaysOnSuccess,
            onFailure = ::loadSmartQSevenDaysOnFailure
        )
    }

    /**
     * loadSmartQSevenDaysOnSuccess
     *
     * Shows the tabs, or the empty illustration when no slots were returned.
     *
     * [smartQDetailsList] holds [SmartQModel]
     *
     */
    fun loadSmartQSevenDaysOnSuccess(smartQDetailsList: ArrayList<SmartQModel>) {
        // Only an empty list leads to the EMPTY_SMART_Q illustration plus the schedule button; any
        // entries build the tabs.
        RunOnUiThread(this).safely {
            hideProgress()

            if (smartQDetailsList.isEmpty()) {
                loadIllustration(Illustrations(this).EMPTY_SMART_Q)

                mBinding.schedule.visibility = View.VISIBLE
            } else {
                loadTabs()
            }
        }
    }

    /**
     * loadSmartQSevenDaysOnFailure
     *
     * Shows the illustration matching the failure.
     * [errorMessage] will have error message if any
     * [errorCode] will have error code if any
     */
    fun loadSmartQSevenDaysOnFailure(errorMessage: String, errorCode: Int) {
        // NO_INTERNET and GENERAL_ERROR each get their own illustration; every other code is
        // handled like an empty result, including showing the schedule button.
        hideProgress()
        if(errorCode == NetworkConstants.NO_INTERNET)
            loadIllustration(Illustrations(this).NO_INTERNET)
        else if(errorCode == NetworkConstants.GENERAL_ERROR)
            loadIllustration(Illustrations(this).GENERAL_ERROR)
        else {
            loadIllustration(Illustrations(this).EMPTY_SMART_Q)

            mBinding.schedule.visibility = View.VISIBLE
        }

        MLog.e(TAG, errorMessage)
    }

    private fun showProgress() {
        RunOnUiThread(this).safely {
            mBinding.smartqProgress.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        RunOnUiThread(this).safely {
            mBinding.smartqProgress.visibility = View.GONE
        }
    }

    private fun initViews() {
        mBinding.viewpager.run {
            // With only two pages, a limit of 5 keeps both fragments alive while swiping.
            offscreenPageLimit = 5
        }

        mBinding.save.setOnClickListener {
            // isSelected works as the save button's enabled flag; an unselected button ignores the
            // click.
            if (mBinding.save.isSelected) {
                try {
                    val fragment = mFragmentList[mBinding.viewpager.currentItem]
                    // Only the two SmartQ fragment types supply a time; any other page yields ""
                    // and the save is skipped.
                    scheduleTime = when {
                        fragment is SmartQSevenDaysFragment -> {
                            fragment.selectedSmartQModel?.scheduledtime.toString()
                        }
                        fragment is SmartQSelectADayFragment -> {
                            fragment.selectedSmartQModel?.scheduledtime.toString()
                        }
                        else -> {
                            ""
                        }
                    }
                    if (scheduleTime.isNotEmpty()) {
                        smartQPresenter.setSmartQ(scheduleTime)
                        // The activity closes right after handing the time to the presenter.
                        finish()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        mBinding.backFrame.setOnClickListener {
            finish()
        }

        mBinding.schedule.setOnClickListener {
            val intent = Intent()
            intent.putExtra("COMPOSE_CONTENT", compose)
            // The result code is IntentConstants.smartQScreen rather than RESULT_OK, so the caller
            // must check that code to pick up the returned compose content.
            setResult(IntentConstants.smartQScreen, intent)
            finish()
        }

        mBinding.viewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                try {
                    // At this point currentItem equals position, so the save state follows whether
                    // the newly shown page has slots.
                    val fragment = mFragmentList[mBinding.viewpager.currentItem]

                    if (fragment is SmartQSevenDaysFragment) {
                        mBinding.save.isSelected = fragment.hasSmartQSlots()
                    } else if (fragment is SmartQSelectADayFragment) {
                        mBinding.save.isSelected = fragment.hasSmartQSlots()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })

        mBinding.titleLabel.typeface = FontsHelper.get(this@SmartQActivity, FontsConstants.BOLD)
        mBinding.illustrationTitle.typeface =
            FontsHelper.get(this@SmartQActivity, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface =
            FontsHelper.get(this@SmartQActivity, FontsConstants.REGULAR)
        mBinding.schedule.typeface = FontsHelper.get(this@SmartQActivity, FontsConstants.BOLD)
        mBinding.save.typeface = FontsHelper.get(this@SmartQActivity, FontsConstants.BOLD)
    }

    /**
     * The reverse of loadTabs: hides tabs, pager and save, and fills the illustration frame from
     * the model's image, title and text.
     */
    private fun loadIllustration(illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.tabs.visibility = View.GONE
            mBinding.viewpager.visibility = View.GONE
            mBinding.save.visibility = View.GONE
            mBinding.illusFrame.visibility = View.VISIBLE
            mBinding.illustration.setImageResource(illus.src)
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
        }
    }

    override fun loadTabs() {
        RunOnUiThread(this).safely {
            mBinding.tabs.visibility = View.VISIBLE
            mBinding.viewpager.visibility = View.VISIBLE
            mBinding.save.visibility = View.VISIBLE
            mBinding.illusFrame.visibility = View.GONE

            // For Viewpager and Tabs
            setupViewPager()

            // To add fonts for tabs title
            changeTabsFont()
        }
    }

    private fun changeTabsFont() {
        // Expects the tab layout's first child to be a ViewGroup holding one ViewGroup per tab;
        // only TextView children get the font, and any other layout makes the casts throw.
        val vg = mBinding.tabs.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface =
                        FontsHelper.get(this@SmartQActivity, FontsConstants.SEMIBOLD)
                }
            }
        }
    }

    private fun setupViewPager() {
        // The adapter adds to the activity's own lists, so mFragmentList indices match pager
        // positions.
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(SmartQSevenDaysFragment(), "Next 7 days")
        adapter.addFragment(SmartQSelectADayFragment(), "Select a day")
        mBinding.viewpager.adapter = adapter
        // Starting on page 0 shows "Next 7 days" first; setupWithViewPager then builds the tabs
        // from getPageTitle.
        mBinding.viewpager.currentItem = 0
        mBinding.tabs.setupWithViewPager(mBinding.viewpager)
    }

    /**
     * Inner class so it reads and writes the activity's fragment and title lists; only the current
     * page is resumed.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes every page count as changed, so a data-set change recreates all
            // fragments.
            return POSITION_NONE
        }
    }

    override fun getMyContext(): Context {
        return this
    }

    override fun openScheduledPostsBottomSheet(scheduledPosts: ArrayList<ScheduledPosts>) {
        RunOnUiThread(this).safely {
        }
    }

    /**
     * Passes the chosen day to each SmartQSelectADayFragment; before the tabs are loaded the list
     * is empty and nothing happens.
     */
    fun updateDaySelection(timeInMillis: Long) {
        for (fragment in mFragmentList) {
            if (fragment is SmartQSelectADayFragment) {
                fragment.onDaySelected(timeInMillis)
            }
        }
    }

    fun setSaveSelection(selection: Boolean) {
        // Posted through RunOnUiThread so fragments can call it from any callback.
        RunOnUiThread(this).safely {
            mBinding.save.isSelected = selection
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(
            R.anim.activity_open_scale,
            R.anim.activity_close_translate
        )
    }

}
