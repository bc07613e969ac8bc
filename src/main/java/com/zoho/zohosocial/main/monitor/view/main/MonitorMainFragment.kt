/*
 * Runs the monitor screen. It checks the current brand's keyword count and connected channels,
 * then either shows an illustration or fetches columns through the presenter. The presenter
 * callbacks reread the columns from the local monitor database and rebuild a ViewPager with one
 * MonitorHandlerFragmentNew per column. mFragmentList and mFragmentTitleList are shared by the
 * inner adapter and the fragment and must stay index-aligned. A Timer started in initViews asks
 * the presenter once a minute for real-time posts of the selected column, but only while the
 * fragment is resumed. The two observable flags push every assignment into MainActivity's add and
 * card-switch controls.
 */
package com.zoho.zohosocial.main.monitor.view.main

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ResourceManager
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.PreferencesManager.set
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.scrollabledotsindicator.ScrollingPagerIndicator
import com.zoho.zohosocial.common.utils.views.viewpager.ViewPagerZoomOutTransformation
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.databinding.FragmentMonitorMainBinding
import com.zoho.zohosocial.databinding.ImageviewChannelBinding
import com.zoho.zohosocial.main.home.model.NavigationConstants
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.monitor.view.handler.MonitorHandlerFragmentNew
import com.zoho.zohosocial.main.posts.model.IllustrationConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.main.monitor.presenter.main.MonitorMainPresenterImpl
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates

class MonitorMainFragment : Fragment(), MonitorMainContract {

    companion object {
        const val TAG = "MonitorMainFragment"
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so the safe-call view updates do nothing
     * once the view is gone.
     */
    private var mBinding: FragmentMonitorMainBinding? = null

    /**
     * Taken from the inflater in onCreateView and cast to MainActivity throughout, so a different
     * host activity makes those casts throw.
     */
    lateinit var ctx: Context
    lateinit var presenter: MonitorMainPresenterImpl

    /**
     * Page order of the pager: index i holds the fragment whose title (column id) is
     * mFragmentTitleList[i]. Both lists are appended only through ViewPagerAdapter.addFragment.
     */
    val mFragmentList = ArrayList<Fragment>()
    val mFragmentTitleList = ArrayList<String>()

    /**
     * Replaced with a fresh database read on each setup or callback rather than updated in place.
     */
    var columnList = ArrayList<MonitorCardsModel>()
    /**
     * True only between onResume and onPause. The timer task reads it on its background thread to
     * skip syncing while the app is in the background.
     */
    private var canUpdateUI = false

    /**
     * 1 * 60 * 1000 = 60000 ms, used as the first delay of the sync timer; period below is the
     * same value for the repeat interval.
     */
    private val delay = 1 * 60 * 1000L
    private val period = 1 * 60 * 1000L

    private var timer: Timer? = null


    /**
     * Every assignment, even of an unchanged value, calls MainActivity to show or hide the add
     * control, so ctx must already be set when it is assigned.
     */
    var canShowAddAction: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            (ctx as MainActivity).showMonitorAdd()
        } else {
            (ctx as MainActivity).hideMonitorAdd()
        }
    }

    /**
     * Same pattern as canShowAddAction, driving the card-switch control in MainActivity.
     */
    var canShowCardSwitchAction: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            (ctx as MainActivity).showCardSwitch()
        } else {
            (ctx as MainActivity).hideCardSwitch()
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Must happen before onViewCreated runs initViews, which reads ctx immediately.
        ctx = inflater.context
        mBinding = FragmentMonitorMainBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setFonts()
    }

    /**
     * Picks one of three states: plan without keywords shows the upgrade illustration, keywords
     * but no supported network shows the no-channels illustration, otherwise the pager is wired
     * and columns are fetched. The sync timer is restarted in every case.
     */
    fun initViews() {
        presenter = MonitorMainPresenterImpl(this)

        val selectedBrand = SessionManager(ctx).currentBrandId
        val currentBrand = SessionManager(ctx).getCurrentBrand(selectedBrand)
        val channelMap = SqlToModel(ctx).getChannelMap(selectedBrand)

        // The count is compared as a string, so only the exact text "0" means the plan has no
        // keywords.
        if (currentBrand.no_of_keywords != "0") {

            // True when at least one supported network key is present in the brand's channel map.
            if (AppConstants.Monitor.SUPPORTED_NETWORK.any { channelMap.containsKey(it) }) {
                (ctx as MainActivity).showMonitorAdd()

                mBinding?.monitorViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                    ) {
                        // Opens the pager bottom behaviour only while monitor is the screen
                        // MainActivity reports as current.
                        if ((activity as MainActivity).getCurrentScreen() is MonitorMainFragment)
                            (ctx as MainActivity).openMonitorPagerBottomBehavior()
                    }

                    override fun onPageSelected(position: Int) {
                        // Pages initialise their columns when selected, not when the adapter
                        // creates them.
                        val fragment = mFragmentList[position]
                        if (fragment is MonitorHandlerFragmentNew) {
                            fragment.initColumns()
                        }
                    }
                })

                mBinding?.monitorViewPager?.setPageTransformer(true, ViewPagerZoomOutTransformation())
                // The result arrives through fetchColumnsSuccess or fetchColumnsFailure, and both
                // of them build the pager.
                presenter.fetchColumns(::fetchColumnsSuccess, ::fetchColumnsFailure)

            } else {
                (ctx as MainActivity).hideMonitorOptions()
                canShowAddAction = false
                canShowCardSwitchAction = false
                showIllustration(Illustrations(ctx).NO_CHANNELS_MONITOR)
            }
        } else {
            (ctx as MainActivity).hideMonitorOptions()
            canShowAddAction = false
            canShowCardSwitchAction = false
            showIllustration(Illustrations(ctx).MONITOR_PLAN_UPGRADE)
        }
        // a retry re-runs this method, so stop the previous sync timer first
        timer?.cancel()
        // java.util.Timer runs the task on its own thread, not the main thread.
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (canUpdateUI) {
                    MLog.e("MONITOR SYNC RESUMED", "MOVED TO FOREGROUND")
                    // The preference file and its key share one name, and the value is a timestamp
                    // in milliseconds.
                    val preferences = PreferencesManager.customPrefs(ctx, "MONITOR_SYNC_FROM_NOTIFICATION_TIME")
                    var timeStamp = 0L
                    try {
                        timeStamp = preferences.getLong("MONITOR_SYNC_FROM_NOTIFICATION_TIME", 0L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Example: stored 1_000_000, now 1_040_000 gives 40000, which is not above
                    // 50000, so the sync is skipped. At 1_060_000 it syncs and stores the new
                    // time. A missing value reads as 0, so the first check passes.
                    if ((Calendar.getInstance().timeInMillis - timeStamp) > 50000) {
                        preferences["MONITOR_SYNC_FROM_NOTIFICATION_TIME"] = Calendar.getInstance().timeInMillis
                        // selectedColumn and selectedProfileId are read here on the timer thread,
                        // not the UI thread.
                        presenter.checkColumnPostsRealTime(selectedColumn, selectedProfileId)
                    } else {
                        MLog.e("MONITOR SYNC FAILED", "threshold REACHED")
                    }
                } else {
                    MLog.e("MONITOR SYNC PAUSED", "MOVED TO BACKGROUND")
                }
            }
        }, delay, period)

        // A retry reruns the whole setup: it creates a new presenter, registers another page
        // change listener and starts a new timer.
        mBinding?.tryAgain?.setOnClickListener { initViews() }
    }

    private fun setFonts() {
        mBinding?.illustrationTitle?.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding?.illustrationContent?.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding?.tryAgain?.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }


    /* *****************************************************************
    * SETTING VIEWPAGER ADAPTER
    * ****************************************************************** */

    fun setupViewPager(selectThisColumn: MonitorCardsModel? = null) {

        // Rebuilds every page from the database. It clears both lists, creates one fragment per
        // column with COLUMN and POS arguments, swaps in a fresh adapter, then picks a page and
        // calls initColumns after 500 ms.
        RunOnUiThread(context).safely {
            mBinding?.progress?.visibility = View.GONE
            MLog.e("SELECT THIS COLUMN", selectThisColumn.toString())
            // Remembers the page that was showing before the adapter is replaced; -1 when there is
            // no binding.
            val currentItem = mBinding?.monitorViewPager?.currentItem ?: -1
            mFragmentList.clear()
            mFragmentTitleList.clear()
            // fragments list
            val adapter = ViewPagerAdapter(childFragmentManager)
            columnList = MonitorDbManipulation(ctx).getMonitorColumnList()
            var i = 0
            for (model in columnList) {
                var columnFragment = MonitorHandlerFragmentNew()
                val bundle = Bundle()
                bundle.putParcelable("COLUMN", model)
                bundle.putInt("POS", i)
                columnFragment.arguments = bundle
                // The column id becomes the page title, which is what the selectThisColumn lookup
                // below matches against.
                adapter.addFragment(columnFragment, model.id)
                i++
            }
            // Detaching the old adapter first, together with getItemPosition returning
            // POSITION_NONE, makes the pager drop the previous column fragments.
            mBinding?.monitorViewPager?.adapter = null
            mBinding?.monitorViewPager?.adapter = adapter
            mBinding?.monitorViewPager?.adapter?.notifyDataSetChanged()
            if (mFragmentList.isNotEmpty() && selectThisColumn == null) {
                // Example with 5 pages: a previous index of 2 stays on 2, while 4 (the last page)
                // or higher goes back to 0.
                if (currentItem < mFragmentList.size - 1) {
                    mBinding?.monitorViewPager?.setCurrentItem(currentItem, true)
                } else {
                    mBinding?.monitorViewPager?.setCurrentItem(0, true)
                }
                // The delay gives the pager time to attach the new fragments before initColumns
                // runs on one of them.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (mFragmentList.isNotEmpty())
                        (mFragmentList[0] as MonitorHandlerFragmentNew).initColumns()
                }, 500)

            } else if (mFragmentList.isNotEmpty() && selectThisColumn != null) {
                var columnIndex = 0
                var found = false
                var titleIndex = 0
                // Scans every title with no early exit, so if ids repeat, the last matching index
                // wins.
                mFragmentTitleList.forEach { if (it == selectThisColumn.id) {columnIndex = titleIndex;found = true};titleIndex++ }
                // When the id is not found, the page is left wherever the new adapter put it and
                // no initColumns call is queued.
                if (found) {
                    mBinding?.monitorViewPager?.setCurrentItem(columnIndex, false)
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (mFragmentList.isNotEmpty() && mFragmentList.getOrNull(columnIndex) != null)
                            (mFragmentList[columnIndex] as MonitorHandlerFragmentNew).initColumns()
                    }, 500)
                }
            } else {
                showIllustration(Illustrations(ctx).NO_MONITOR_COLUMNS)
            }

            (ctx as MainActivity).findViewById<ScrollingPagerIndicator>(R.id.monitorPageIndicator).attachToPager(mBinding?.monitorViewPager!!)

            if ((activity as MainActivity).getCurrentScreen() is MonitorMainFragment)
                (ctx as MainActivity).openMonitorPagerBottomBehavior()

            if (mFragmentList.isEmpty())
                showIllustration(Illustrations(ctx).NO_MONITOR_COLUMNS)
        }
    }

    /* *****************************************************************
    * CALLBACKS
    * *****************************************************************/

    /**
     * returns context
     */
    override val myContext: Context get() {
        return ctx
    }

    /**
     * when columns are successfully fetched,
     * we are initating the viewpager
     */
    override fun fetchColumnsSuccess(columnsList: ArrayList<MonitorCardsModel>) {
        // The passed list is only checked for emptiness; the pager is built from the database
        // copy.
        RunOnUiThread(context).safely {
            if (columnsList.isNotEmpty()) {
                hideIllustration()
                // setupViewPager reads the database again itself, after this assignment.
                columnList = MonitorDbManipulation(ctx).getMonitorColumnList()
                setupViewPager()
                canShowAddAction = true
                canShowCardSwitchAction = true
            } else {
                canShowAddAction = true
                showIllustration(Illustrations(ctx).NO_MONITOR_COLUMNS)
            }
        }
    }

    override fun fetchColumnsFailure(error: String) {
        MLog.e(TAG, "fetchColumnsFailure method: $error")
        RunOnUiThread(context).safely {
            try {
                columnList = MonitorDbManipulation(ctx).getMonitorColumnList()
                if (columnList.isNotEmpty()) {
                    // Reuses the success path with the stored columns, so a failed fetch still
                    // shows the columns saved earlier.
                    fetchColumnsSuccess(columnList)
                    canShowAddAction = true
                    canShowCardSwitchAction = true
                } else {
                    showIllustration(Illustrations(ctx).NO_MONITOR_COLUMNS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each illustration hides the card switch and enables add. The no-channels illustration
     * instead disables add and lists one icon per supported network that has a connect icon; -1
     * means it has none.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(context).safely {
            mBinding?.illustrationFrame?.visibility = View.VISIBLE
            mBinding?.illustrationTitle?.text = illus.title
            mBinding?.illustrationContent?.text = illus.content
            mBinding?.illustrationImage?.setImageResource(illus.src)
            canShowCardSwitchAction = false
            canShowAddAction = true
            if(illus.type == IllustrationConstants.ILLUS_NO_CHANNELS_MONITOR){
                canShowAddAction = false
                mBinding?.illusNetworkFrame?.visibility = View.VISIBLE
                // Cleared first so that repeated calls do not stack duplicate icons.
                mBinding?.illusNetworkFrame?.removeAllViews()
                AppConstants.Monitor.SUPPORTED_NETWORK.forEach {
                    val channelIconBinding = ImageviewChannelBinding.inflate(requireActivity().layoutInflater, mBinding?.illusNetworkFrame, false)
                    val icon = ResourceManager.getConnectIcon(it)
                    if(icon != -1) {
                        channelIconBinding.ivChannel.setImageResource(icon)
                        mBinding?.illusNetworkFrame?.addView(channelIconBinding.root)
                    }
                }
            }else{
                mBinding?.illusNetworkFrame?.visibility = View.GONE
            }
        }
    }

    /**
     * Only the illustration frame and the card-switch flag change; canShowAddAction keeps its last
     * value.
     */
    override fun hideIllustration() {
        RunOnUiThread(context).safely {
            mBinding?.illustrationFrame?.visibility = View.GONE
            canShowCardSwitchAction = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Set before the UI block, so the timer resumes syncing on its next tick.
        canUpdateUI = true
        RunOnUiThread(context).safely {
            // The card-switch frame is shown again only while the main pager is on the monitor tab
            // and the flag is still true.
            if ((context as MainActivity).findViewById<ViewPager2>(R.id.mainViewPager).currentItem == NavigationConstants.MONITOR) {
                if (canShowCardSwitchAction) {
                    (ctx as MainActivity).findViewById<FrameLayout>(R.id.cardSwitchFrame).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        canUpdateUI = false
    }

    /**
     * Falls back to an empty MonitorCardsModel when there is no adapter, the page is not a
     * handler, or its column is null. The !! throws in that last case and the catch handles it.
     */
    override val selectedColumn: MonitorCardsModel get() {
        var ret = MonitorCardsModel()
        try {
            var currentFragment: Fragment? = null
            when (val adapter = mBinding?.monitorViewPager?.adapter) {
                is ViewPagerAdapter -> {
                    // A current item of -1 makes getItem throw an index error, which the catch
                    // below absorbs.
                    currentFragment =
                            adapter.getItem(mBinding?.monitorViewPager?.currentItem ?: -1)
                }
            }
            if (currentFragment is MonitorHandlerFragmentNew) {
                ret = currentFragment.selectedMonitorColumn!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret
    }

    /**
     * Uses the same current-page lookup as selectedColumn and returns an empty string when no
     * handler page is found.
     */
    override val selectedProfileId: String get() {
        try {
            var currentFragment: Fragment? = null
            when (val adapter = mBinding?.monitorViewPager?.adapter) {
                is ViewPagerAdapter -> {
                    currentFragment =
                            adapter.getItem(mBinding?.monitorViewPager?.currentItem ?: -1)
                }
            }
            if (currentFragment is MonitorHandlerFragmentNew) {
                return currentFragment.selectedProfileId
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * Hands the posts to the current page's presenter; it does nothing when there is no handler
     * page or its presenter is null.
     */
    override fun checkOldAndNewPosts(list: ArrayList<ViewModel>, networkType: Int, column: MonitorCardsModel) {
        try {
            var currentFragment: Fragment? = null
            when (val adapter = mBinding?.monitorViewPager?.adapter) {
                is ViewPagerAdapter -> {
                    currentFragment = adapter.getItem(mBinding?.monitorViewPager?.currentItem ?: -1)
                }
            }
            if (currentFragment is MonitorHandlerFragmentNew) {
                currentFragment.presenter?.checkOldAndNewPosts(list, networkType, column)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws once onDestroyView has cleared the binding.
     */
    override val viewPager: ViewPager get() {
        return mBinding?.monitorViewPager!!
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * VIEWPAGER ADAPTER
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
            FragmentStatePagerAdapter(
                    manager,
                    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {

        /**
         * Returns the instances built in setupViewPager rather than creating new fragments.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * The only place the two lists grow, which keeps each fragment and its title at the same
         * index.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        /**
         * Treating every page as changed makes notifyDataSetChanged rebuild all pages after the
         * adapter swap.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }

    // ---------------------------------------------------------------------------------------------

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding and the page lists, and stops the timer so its task no longer runs
        // against a destroyed view.
        mBinding = null
        mFragmentList.clear()
        mFragmentTitleList.clear()
        columnList.clear()
        timer?.cancel()
        // purge removes the cancelled tasks from the timer's queue.
        timer?.purge()
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // On a low-memory signal it only requests a garbage collection and logs any exception.
        try {
            System.gc()
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
