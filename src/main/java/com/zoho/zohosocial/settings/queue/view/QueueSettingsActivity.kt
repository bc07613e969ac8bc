/*
 * Shows a user's posting queue time slots in a tabbed pager with one QueueSlotsFragment per
 * weekday, numbered 1 (Sunday) to 7 (Saturday) through a "DAY" argument. The presenter loads the
 * slots and calls back into setSlotsData, which routes each slot to the tab of its day. The
 * isInEditMode property is the single switch for edit mode: every assignment re-runs its observer,
 * which updates the toolbar buttons and every day tab. Delete gathers the selected slots from all
 * tabs into one comma-separated string for the presenter. Presenter callbacks are wrapped in
 * RunOnUiThread(...).safely before they touch views.
 */
package com.zoho.zohosocial.settings.queue.view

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
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityQueueSettingsBinding
import com.zoho.zohosocial.databinding.ActivityQueueSettingsMainBinding
import com.zoho.zohosocial.settings.model.SlotModel
import com.zoho.zohosocial.settings.queue.presenter.QueueSettingsPresenterImpl
import kotlin.properties.Delegates

class QueueSettingsActivity : AppCompatActivity(), QueueSettingsContract {

    private lateinit var mBinding: ActivityQueueSettingsMainBinding
    /**
     * Internal so that the day fragments and the add-time dialog can reach the shared toolbar
     * views.
     */
    internal lateinit var mSettingsBinding: ActivityQueueSettingsBinding
    /**
     * Delegates.observable runs this handler after every assignment, even when the value is
     * unchanged, so assigning the current value re-applies the button and tab state. The initial
     * false does not run it.
     */
    var isInEditMode: Boolean by Delegates.observable(false) { _, _, inEditMode ->
        // Edit mode swaps the edit button for delete and shows the selection marks on every day
        // tab; leaving it clears the selections.
        mSettingsBinding.edit.visibility = if (inEditMode) View.GONE else View.VISIBLE
        mSettingsBinding.delete.visibility = if (inEditMode) View.VISIBLE else View.GONE
        for (fragment in mFragmentList) {
            if (fragment is QueueSlotsFragment) {
                fragment.setEditMode(inEditMode)
                if (!inEditMode) fragment.resetSelections()
            }
        }
    }
    /**
     * Created in onCreate with this activity as its view; it reports back through the
     * QueueSettingsContract overrides below.
     */
    lateinit var presenter: QueueSettingsPresenterImpl
    /**
     * Filled only by ViewPagerAdapter.addFragment, in tab order Sunday to Saturday; the adapter,
     * the edit-mode observer, delete and setSlotsData all walk this same list.
     */
    internal val mFragmentList: ArrayList<Fragment> = ArrayList()
    private val mFragmentTitleList: ArrayList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityQueueSettingsMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must be assigned before anything sets isInEditMode, because the observer reads this
        // binding.
        mSettingsBinding = mBinding.queueSettings
        presenter = QueueSettingsPresenterImpl(this)
        mSettingsBinding.edit.visibility= View.GONE
        mSettingsBinding.delete.visibility= View.GONE
        mSettingsBinding.backFrame.setOnClickListener { finish() }
        // With only seven pages, a limit of 10 lets every day page stay alive once created, so
        // setSlotsData and edit mode can reach tabs that are off screen.
        mSettingsBinding.viewpager.offscreenPageLimit = 10
        mSettingsBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The pager's own view state is left out of the activity's saved state, so pages are
        // rebuilt from the adapter rather than restored.
        mSettingsBinding.viewpager.setSaveFromParentEnabled(false)
        // The fragments must exist before the tab fonts are set, before edit mode is first applied
        // and before data loads, since each of these walks mFragmentList or the tabs.
        setupViewPager()
        changeTabsFont()
        // First real run of the observer: shows edit, hides delete and puts every tab into normal
        // mode.
        isInEditMode = false
        presenter.loadData()
        mSettingsBinding.edit.setOnClickListener {
            isInEditMode = true
        }
        mSettingsBinding.delete.setOnClickListener {
            // Example: selected slots 10930 on Sunday and 21400 on Monday give "10930,21400," and
            // the trailing comma is then cut off. With nothing selected, an empty string is passed
            // on.
            var slotIds = ""
            for (fragment in mFragmentList) {
                if (fragment is QueueSlotsFragment) {
                    for (model in fragment.getSlots()) {
                        if (model.isSelected) {
                            slotIds = slotIds.plus(model.slot).plus(",")
                        }
                    }
                }
            }
            if (slotIds.length > 0) {
                slotIds = slotIds.substring(0, slotIds.length - 1)
            }
            presenter.deleteTimeSlots(slotIds)
            // Runs after the ids are collected, because leaving edit mode clears the selections
            // the loop reads.
            isInEditMode = false
        }
        mBinding.add.setOnClickListener {
            // The add-time dialog picks the time and days, then asks the presenter to add them.
            RunOnUiThread(this@QueueSettingsActivity).safely(QueueAddTimeDialogFunction(this@QueueSettingsActivity))
        }
        mSettingsBinding.toolbarTitle.typeface = FontsHelper[this, FontsConstants.BOLD]
        mSettingsBinding.edit.typeface = FontsHelper[this, FontsConstants.BOLD]
        mSettingsBinding.delete.typeface = FontsHelper[this, FontsConstants.BOLD]
    }

    /**
     * Expects the tab layout's first child to be a ViewGroup holding one ViewGroup per tab; any
     * TextView directly inside a tab gets the semibold font. It must run after setupWithViewPager
     * has created the tabs.
     */
    private fun changeTabsFont() {
        val vg = mSettingsBinding.tabs.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
                }
            }
        }
    }

    /**
     * The DAY values 1 to 7 here are what setSlotsData matches against, so they must agree with
     * the slot numbering.
     */
    private fun setupViewPager() {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        val sundayFragment=QueueSlotsFragment()
        var sundayBundle=Bundle()
        sundayBundle.putInt("DAY",1)
        sundayFragment.arguments=sundayBundle
        adapter.addFragment(
            sundayFragment, "Sunday"
        )
        val mondayFragment=QueueSlotsFragment()
        var mondayBundle=Bundle()
        mondayBundle.putInt("DAY",2)
        mondayFragment.arguments=mondayBundle
        adapter.addFragment(
            mondayFragment, "Monday"
        )
        val tuesdayFragment=QueueSlotsFragment()
        var tuesdayBundle=Bundle()
        tuesdayBundle.putInt("DAY",3)
        tuesdayFragment.arguments=tuesdayBundle
        adapter.addFragment(
            tuesdayFragment,"Tuesday"
        )
        val wednesdayFragment=QueueSlotsFragment()
        var wednesdayBundle=Bundle()
        wednesdayBundle.putInt("DAY",4)
        wednesdayFragment.arguments=wednesdayBundle
        adapter.addFragment(
            wednesdayFragment,"Wednesday"
        )
        val thursdayFragment=QueueSlotsFragment()
        var thursdayBundle=Bundle()
        thursdayBundle.putInt("DAY",5)
        thursdayFragment.arguments=thursdayBundle
        adapter.addFragment(
            thursdayFragment, "Thursday"
        )
        val fridayFragment=QueueSlotsFragment()
        var fridayBundle=Bundle()
        fridayBundle.putInt("DAY",6)
        fridayFragment.arguments=fridayBundle
        adapter.addFragment(
            fridayFragment, "Friday"
        )
        val saturdayFragment=QueueSlotsFragment()
       var saturdayBundle=Bundle()
        saturdayBundle.putInt("DAY",7)
        saturdayFragment.arguments=saturdayBundle
        adapter.addFragment(
            saturdayFragment, "Saturday"
        )
        mSettingsBinding.viewpager.adapter = adapter
        // Tab labels come from getPageTitle, which reads mFragmentTitleList in the same order.
        mSettingsBinding.tabs.setupWithViewPager(mSettingsBinding.viewpager)
    }

    fun getMFragmentList(): ArrayList<Fragment> {

        return mFragmentList
    }

    fun getMFragmentTitleList(): ArrayList<String> {
        return mFragmentTitleList
    }

    /**
     * The same error type is passed to every day tab.
     */
    override fun setErrorData(type: Int) {
        RunOnUiThread(this).safely {
            for (fragment in mFragmentList) {
                if (fragment is QueueSlotsFragment) {
                    fragment.setErrorData(type)
                }
            }
        }
    }

    /**
     * Integer division picks the day: slot 31530 / 10000 = 3, so it goes to the Tuesday tab. A
     * slot below 10000 or from 80000 upward matches no tab and is shown nowhere. Every tab
     * receives a fresh list, which is empty when that day has no slots.
     */
    override fun setSlotsData(slotList: ArrayList<SlotModel>) {
        RunOnUiThread(this@QueueSettingsActivity).safely {
            // Edit becomes available only once data has arrived; showLoadProgress hides it again
            // during loads.
            mSettingsBinding.edit.visibility= View.VISIBLE
            // Each slot's day index is its value divided by 10000; hand every day tab its own slots
            for (fragment in mFragmentList) {
                if (fragment is QueueSlotsFragment) {
                    when (fragment.DAY) {
                        1 -> {
                            var mlist = ArrayList<SlotModel>()
                            for (mModel in slotList) {
                                if (mModel.slot / 10000 == 1) {
                                    mlist.add(mModel)
                                }
                            }
                            fragment.setSlotsData(mlist)
                        }
                        2 -> {
                            var mlist = ArrayList<SlotModel>()
                            for (mModel in slotList) {
                                if (mModel.slot / 10000 == 2) {
                                    mlist.add(mModel)
                                }
                            }
                            fragment.setSlotsData(mlist)
                        }
                        3 -> {
                            var mlist = ArrayList<SlotModel>()
                            for (mModel in slotList) {
                                if (mModel.slot / 10000 == 3) {
                                    mlist.add(mModel)
                                }
                            }
                            fragment.setSlotsData(mlist)
                        }
                        4 -> {
                            var mlist = ArrayList<SlotModel>()
                            for (mModel in slotList) {
                                if (mModel.slot / 10000 == 4) {
                                    mlist.add(mModel)
                                }
                            }
                            fragment.setSlotsData(mlist)
                        }
                        5 -> {
                            var mlist = ArrayList<SlotModel>()
                            for (mModel in slotList) {
                                if (mModel.slot / 10000 == 5) {
                                    mlist.add(mModel)
                                }
                            }
                            fragment.setSlotsData(mlist)
                        }
                        6 -> {
                            var mlist = ArrayList<SlotModel>()
                            for (mModel in slotList) {
                                if (mModel.slot / 10000 == 6) {
                                    mlist.add(mModel)
                                }
                            }
                            fragment.setSlotsData(mlist)
                        }

                        7 -> {
                            var mlist = ArrayList<SlotModel>()
                            for (mModel in slotList) {
                                if (mModel.slot / 10000 == 7) {
                                    mlist.add(mModel)
                                }
                            }
                            fragment.setSlotsData(mlist)
                        }

                    }
                }
            }
        }

    }

    /**
     * Edit mode is left first, so its selections are cleared before the back press goes to the
     * dispatcher.
     */
    override fun onBackPressed() {
        if (isInEditMode) {
            isInEditMode = false
        }
        onBackPressedDispatcher.onBackPressed()

    }
     /**
      * Lets other code enter edit mode, with the switch wrapped in RunOnUiThread(...).safely like
      * the presenter callbacks.
      */
     fun enableSlotsEditMode() {
         RunOnUiThread(this@QueueSettingsActivity).safely {
             isInEditMode = true
         }

    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override fun getMyContext(): Context {
        return this
    }

    /**
     * Both buttons stay hidden while a load runs, so no edit or delete can start in the middle of
     * one.
     */
    override fun showLoadProgress() {
        RunOnUiThread(this).safely {
            mSettingsBinding.loadProgress.visibility = View.VISIBLE
            mSettingsBinding.edit.visibility= View.GONE
            mSettingsBinding.delete.visibility= View.GONE
        }

    }

    override fun hideLoadProgress() {
        RunOnUiThread(this).safely {
            mSettingsBinding.loadProgress.visibility = View.INVISIBLE
            // Assigning the same value re-runs the observer, which restores edit and delete to
            // match the current mode after showLoadProgress hid them.
            isInEditMode=isInEditMode
        }

    }

    /**
     * Unlike hideLoadProgress, this leaves the edit and delete buttons as they are.
     */
    override fun hideProgressAlone() {
        RunOnUiThread(this).safely {
            mSettingsBinding.loadProgress.visibility = View.INVISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Exit animation, the reverse of the pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Stores its pages in the activity's lists, not its own. With this behavior only the page on
     * screen is resumed, while the other live pages stay started.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        /**
         * POSITION_NONE marks every page as changed, so a data set change makes the pager rebuild
         * its pages from mFragmentList.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }


}
