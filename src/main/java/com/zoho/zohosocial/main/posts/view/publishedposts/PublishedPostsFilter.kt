/*
 * Runs a filter screen for published posts, where the user picks one network, a post/story/reel
 * type, a date or popularity sort, a single day and, for Pinterest, a board. It reads a
 * PublishedPostFilterModel from the "filterModel" extra, copies its fields into local state,
 * builds one selectable row per brand channel, and then shows or hides the sort, date, post-type
 * and board frames from the selected network, the post type and the brand's permission flags. Two
 * observable properties link the sort choice to the date frame, so assigning them has side effects
 * on other views. Applying writes the local state back into the model and returns it as the
 * activity result before finishing.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.model.Board
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.datepicker.DatePickerFragment
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.compose.dialogs.pinterestOptions.PinterestBoardsFragment
import com.zoho.zohosocial.databinding.ActivityPublishedPostsFilterBinding
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostNetworkModel
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.FilterNetworksAdapter
import java.util.ArrayList
import java.util.Calendar
import kotlin.properties.Delegates

class PublishedPostsFilter : AppCompatActivity(), BoardContract {
    /**
     * Loaded in initViews; the click handlers and the update methods read its permission flags, so
     * anything touching them before initViews runs would hit an uninitialized lateinit.
     */
    private lateinit var brand: RBrand
    internal lateinit var mBinding: ActivityPublishedPostsFilterBinding
    private var networkList = ArrayList<PublishedPostNetworkModel>()
    /**
     * Network id chosen in this screen; taken from the incoming model, overwritten by
     * setPostTypeFrameVisibility for Instagram or Facebook page, and on apply by the last selected
     * row.
     */
    internal var selectedNetwork = 0
    // 0 = post, 1 = story, 3 = reel
    var selectedNetworkPostType = NetworkPostType.POST
    private var boardList = ArrayList<Board>()
    private var currentBoard: Board? = null
    /**
     * Carried unchanged from the incoming model into the board picker's "CURSOR" argument and back
     * out on apply; updateBoardInfo replaces it.
     */
    private var boardCursor = ""

    /**
     * Consulted only by updateSortFilter, which also needs the POST type and the brand's sort flag
     * before showing the sort frame.
     */
    private val sortOptionAllowedNetwork = listOf(
        NetworkObject.FACEBOOK_PAGE,
        NetworkObject.LINKEDIN_PAGE,
        NetworkObject.INSTAGRAM_USER
    )
    /**
     * Consulted only by updateDateFilter, together with the POST type.
     */
    private val dateFilterAllowedNetwork = listOf(
        NetworkObject.FACEBOOK_PAGE,
        NetworkObject.TWITTER_USER,
        NetworkObject.LINKEDIN_PAGE,
        NetworkObject.INSTAGRAM_USER
    )
    /**
     * The handler runs after every assignment, even when the value does not change. True always
     * hides the date frame; false re-derives it from network and type, for example TWITTER_USER
     * hides it, so initViews' Twitter branch has to show it again after sortDateClicked has run.
     */
    var sortPopularityIsSelected by Delegates.observable(false) { _, _, newValue ->
        if (newValue)
            hideDateFilter()
        else {
            if (selectedNetwork == NetworkObject.INSTAGRAM_USER && selectedNetworkPostType == NetworkPostType.STORY ||
                selectedNetwork == NetworkObject.LINKEDIN_USER ||
                selectedNetwork == NetworkObject.GOOGLE_MY_BUSINESS_PAGE ||
                selectedNetwork == NetworkObject.FACEBOOK_GROUP ||
                selectedNetwork == NetworkObject.TWITTER_USER ||
                (selectedNetwork == NetworkObject.FACEBOOK_PAGE && selectedNetworkPostType == NetworkPostType.REELS)) {
                hideDateFilter()
            }
            else
                showDateFilter()
        }
    }
    /**
     * Setting this false also resets sortPopularityIsSelected, whose own handler may show the date
     * frame again; callers that want the date frame hidden call hideDateFilter afterwards. Either
     * way the popularity flag is copied into filterModel.
     */
    private var showSortFilter by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            mBinding.sortFrame.visibility = View.VISIBLE
            filterModel.sortPopularityIsSelected = sortPopularityIsSelected
        } else {
            mBinding.sortFrame.visibility = View.GONE
            sortPopularityIsSelected = false
            filterModel.sortPopularityIsSelected = sortPopularityIsSelected
        }
    }
    /**
     * Replaced by the incoming extra in onCreate and by a fresh instance in clearAllFilters; the
     * observers above write into whichever instance is current.
     */
    internal var filterModel = PublishedPostFilterModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityPublishedPostsFilterBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)

        // If reading the extra throws, the trace is printed and the default model from the field
        // initializer stays in use, so the lines below read its defaults and selectedNetwork keeps
        // 0.
        try {
            val extras = intent
            filterModel = extras.getCompatParcelableExtra<PublishedPostFilterModel>("filterModel", PublishedPostFilterModel::class.java)
            selectedNetwork = filterModel.networks
        } catch (e: Exception) {
            e.printStackTrace()
        }
        selectedNetworkPostType = filterModel.network_post_type
        // Runs before initViews while networkList is still empty, so its checkFilters call treats
        // every network as selected; it does not touch brand, which is not loaded yet.
        handleNetworkPostTypeChange()
        // Triggers the sortPopularityIsSelected handler, which already sets the date frame from
        // the incoming network and type.
        sortPopularityIsSelected = filterModel.sortPopularityIsSelected
        boardList = filterModel.boardList
        currentBoard = filterModel.board
        boardCursor = filterModel.boardCursor

        // Must come before the listeners and the update calls below, because they read brand and
        // networkList, which initViews fills.
        initViews()
        mBinding!!.datepickerframe.setOnClickListener {
            val datePickerFragment = DatePickerFragment()
            val bundle = Bundle()
            // The picker opens on the day already chosen, or on today when start_time is 0; the
            // current time is passed as "MAX_DATE".
            bundle.putLong("SELECTED_DATE", if (filterModel.start_time != 0L) filterModel.start_time else Calendar.getInstance().timeInMillis)
            bundle.putLong("MAX_DATE", Calendar.getInstance().timeInMillis)
            datePickerFragment.arguments = bundle
            datePickerFragment.show(supportFragmentManager, "DATEPICKER")
        }
        // Tapping the chip that shows the chosen day removes the date filter.
        mBinding!!.selectedDateFrame.setOnClickListener { v -> clearDateFilter() }
        mBinding!!.backFrame.setOnClickListener { v -> finish() }
        mBinding!!.apply.setOnClickListener { v -> applyFilter() }
        mBinding!!.sortdate.setOnClickListener { v -> sortDateClicked() }
        mBinding!!.sortpopularity.setOnClickListener { v -> sortPopularityClicked() }
        mBinding!!.clear.setOnClickListener { v -> clearAllFilters() }

        mBinding!!.txtPost.setOnClickListener {
            onPostTypeClicked()
        }
        mBinding!!.txtStory.setOnClickListener {
            onStoryTypeClicked()
        }
        mBinding!!.txtReel.setOnClickListener {
            onReelTypeClicked()
        }

        // The board picker opens only when a board with a non-empty name is already current, and
        // it is told not to allow creating a board.
        mBinding!!.boardsFrame.setOnClickListener {
            currentBoard?.let {
                if (it.boardName.isNotEmpty()) {
                    val fragment = PinterestBoardsFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("ISCREATEALLOWED", false)
                    bundle.putString("CURSOR", boardCursor)
                    bundle.putParcelableArrayList("BOARDLIST", boardList)
                    fragment.arguments = bundle
                    fragment.show(supportFragmentManager, "PINTERESTOPTION")
                }
            }
        }
        // These run after initViews and re-derive the frames from the rows' isSelected flags, so
        // they can override what initViews' network switch decided.
        initFonts()
        updateSortFilter()
        updateDateFilter()
        setPostTypeFrameVisibility()
    }

    /**
     * The sort frame is only forced visible when the brand allows sorting; otherwise its
     * visibility is left as it was. The date frame then follows the current sort choice.
     */
    private fun onPostTypeClicked() {
        selectedNetworkPostType = NetworkPostType.POST
        if (brand.is_post_sortby_allowed)
            showSortFilter = true
        if (!sortPopularityIsSelected) {
            showDateFilter()
        }
        else
            hideDateFilter()
        handleNetworkPostTypeChange()
    }

    private fun onStoryTypeClicked() {
        selectedNetworkPostType = NetworkPostType.STORY
        // Setting this false resets popularity and may re-show the date frame, so hideDateFilter
        // must follow it.
        showSortFilter = false
        hideDateFilter()
        handleNetworkPostTypeChange()
    }

    private fun onReelTypeClicked() {
        selectedNetworkPostType = NetworkPostType.REELS
        // Same order as for stories: the sort reset can show the date frame, and the next line
        // hides it again.
        showSortFilter = false
        hideDateFilter()
        handleNetworkPostTypeChange()
    }

    private fun applyFilter() {
        // If several rows were selected the last one wins; if none is, selectedNetwork keeps its
        // current value.
        for (publishedPostNetworkModel in networkList) {
            if (publishedPostNetworkModel.isSelected) {
                selectedNetwork = publishedPostNetworkModel.network
            }
        }
        filterModel.networks = selectedNetwork
        filterModel.sortPopularityIsSelected = sortPopularityIsSelected
        // A hidden date picker means the date filter does not apply to this network or type, so
        // any stored day is dropped rather than returned.
        if (mBinding!!.datepickerframe.visibility == View.GONE) {
            filterModel.start_time = 0
            filterModel.end_time = 0
        }
        filterModel.network_post_type = selectedNetworkPostType
        // Also stores the chosen network in a shared static holder, outside the returned model.
        AppConstants.Temp.publishedDraftFilter = selectedNetwork
        filterModel.boardList = boardList
        filterModel.board = currentBoard
        filterModel.boardCursor = boardCursor

        // The model goes back under the same "filterModel" key it came in with.
        setResult(IntentConstants.publishedPostsFilter, Intent().putExtra("filterModel", filterModel))
        finish()
    }

    private fun initViews() {
        val currentBrandId = SessionManager(this).currentBrandId
        // Both calls create a new SessionManager; the brand is looked up by the current brand id.
        brand = SessionManager(this).getCurrentBrand(currentBrandId)
        networkList.clear()
        val channels = CommonUtil.getChannelsInOrder(currentBrandId)
        // Rows follow the channel order from CommonUtil; a row starts selected when its network
        // equals the model's network, so a fresh model with networks set to the first row's
        // network marks that row as selected.
        for (mediaModel in channels) {
            val isSelected = filterModel.networks == mediaModel.network
            networkList.add(PublishedPostNetworkModel(mediaModel.network, isSelected))
        }
        // These calls restyle the two sort buttons and assign the observable flag, which also
        // adjusts the date frame and the clear button.
        if (filterModel.sortPopularityIsSelected) {
            sortPopularityClicked()
        } else {
            sortDateClicked()
        }

        // Boards are hidden first and shown again only in the Pinterest branch below.
        hideBoardsFilter()

        // The switch uses the model's network, not the rows, and decides sort and date frame
        // visibility for each network.
        when (filterModel.networks) {
            NetworkObject.FACEBOOK_PAGE -> {
                // For a Facebook page only plain posts can be sorted or filtered by date; stories
                // and reels hide both frames.
                if (selectedNetworkPostType == NetworkPostType.POST) {
                    if (brand.is_post_sortby_allowed)
                        showSortFilter = true
                    if (!sortPopularityIsSelected)
                        showDateFilter()
                    else
                        hideDateFilter()
                } else {
                    showSortFilter = false
                    hideDateFilter()
                }
            }
            // Twitter supports a date but not sorting, and the date frame is shown after the sort
            // reset so it stays visible.
            NetworkObject.TWITTER_USER -> {
                showSortFilter = false
                showDateFilter()
            }
            NetworkObject.LINKEDIN_PAGE -> {
                if (brand.is_post_sortby_allowed)
                    showSortFilter = true
                if (!sortPopularityIsSelected)
                    showDateFilter()
                else
                    hideDateFilter()
            }
            NetworkObject.LINKEDIN_USER -> {
                showSortFilter = false
                hideDateFilter()
            }
            // Instagram follows the same post-only rule as a Facebook page.
            NetworkObject.INSTAGRAM_USER -> {
                if (selectedNetworkPostType == NetworkPostType.POST) {
                    if (brand.is_post_sortby_allowed)
                        showSortFilter = true
                    if (!sortPopularityIsSelected)
                        showDateFilter()
                    else
                        hideDateFilter()
                } else {
                    showSortFilter = false
                    hideDateFilter()
                }
            }
            NetworkObject.GOOGLE_MY_BUSINESS_PAGE -> {
                showSortFilter = false
                hideDateFilter()
            }
            NetworkObject.FACEBOOK_GROUP -> {
                showSortFilter = false
                hideDateFilter()
            }
            NetworkObject.TIKTOK -> {
                if (brand.is_post_sortby_allowed)
                    showSortFilter = false
                hideDateFilter()
            }
            // Pinterest has neither sort nor date, only the board chooser.
            NetworkObject.PINTEREST_USER -> {
                showSortFilter = false
                hideDateFilter()
                showBoardsFilter()
            }
            NetworkObject.MASTODON -> {
                showSortFilter = false
                hideDateFilter()
            }
            else -> {
                if (brand.is_post_sortby_allowed)
                    showSortFilter = false
                hideDateFilter()
            }
        }

        mBinding!!.networkRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding!!.networkRecyclerView.isNestedScrollingEnabled = false
        val filterNetworksAdapter = FilterNetworksAdapter(networkList)
        mBinding!!.networkRecyclerView.adapter = filterNetworksAdapter
        // Item change animations are switched off for the network list.
        mBinding!!.networkRecyclerView.itemAnimator = null

        // A day already chosen in the incoming model is shown again as the removable chip.
        if (filterModel.start_time != 0L) {
            mBinding!!.selectedDateFrame.visibility = View.VISIBLE
            mBinding!!.selectedDate.text = DateUtil().getDayAlone(filterModel.start_time)
        }
        checkFilters()
    }

    internal fun showDateFilter() {
        mBinding!!.datepickerframe.visibility = View.VISIBLE
    }

    internal fun hideDateFilter() {
        mBinding!!.datepickerframe.visibility = View.GONE
    }

    /**
     * With a named current board the frame shows that name and returns early; otherwise it shows
     * the create-board label instead.
     */
    fun showBoardsFilter() {
        mBinding!!.chooseboardFrame.visibility = View.VISIBLE
        currentBoard?.let {
            if (it.boardName.isNotEmpty()) {
                mBinding!!.optBoardsFrame.visibility = View.VISIBLE
                mBinding!!.createBoard.visibility = View.GONE
                mBinding!!.optBoards.text = it.boardName
                return
            }
        }
        mBinding!!.optBoardsFrame.visibility = View.GONE
        mBinding!!.createBoard.visibility = View.VISIBLE
    }

    fun hideBoardsFilter() {
        mBinding!!.chooseboardFrame.visibility = View.GONE
    }

    /**
     * Zeroing both times is what checkFilters and applyFilter read as no date filter.
     */
    private fun clearDateFilter() {
        filterModel.start_time = 0
        filterModel.end_time = 0
        mBinding!!.selectedDateFrame.visibility = View.GONE
        checkFilters()
    }

    /**
     * Resets the type, the date and the sort, builds a fresh model with the first row's network,
     * rebuilds the views and then applies at once, so clearing also closes the screen with the
     * reset model as the result.
     */
    private fun clearAllFilters() {
        onPostTypeClicked()
        clearDateFilter()
        sortDateClicked()
        filterModel = PublishedPostFilterModel()
        if (networkList.isNotEmpty()) {
            filterModel.networks = networkList[0].network
        }
        initViews()
        applyFilter()
        checkFilters()
    }

    /**
     * Highlights the popularity button, and assigning true hides the date frame through the
     * observer.
     */
    private fun sortPopularityClicked() {
        mBinding!!.sortpopularity.setBackgroundResource(R.drawable.textview_filter_white_selected)
        mBinding!!.sortpopularity.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
        mBinding!!.sortdate.setBackgroundResource(R.drawable.textview_filter_white)
        mBinding!!.sortdate.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
        sortPopularityIsSelected = true
        checkFilters()
    }

    /**
     * Highlights the date button; assigning false lets the observer decide again whether the date
     * frame may show.
     */
    private fun sortDateClicked() {
        mBinding!!.sortdate.setBackgroundResource(R.drawable.textview_filter_white_selected)
        mBinding!!.sortdate.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
        mBinding!!.sortpopularity.setBackgroundResource(R.drawable.textview_filter_white)
        mBinding!!.sortpopularity.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
        sortPopularityIsSelected = false
        checkFilters()
    }

    private fun initFonts() {
        mBinding!!.filtertitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding!!.apply.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding!!.clear.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding!!.networkLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding!!.sortLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding!!.dateHeader.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding!!.sortdate.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.sortpopularity.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.selectedDate.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.txtPost.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.txtStory.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.txtReel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.lblFromPinterest.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.chooseBoardLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding!!.optBoards.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding!!.createBoard.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
    }

    /**
     * Takes a new row list with a new selection, resets the date and sort to their defaults, and
     * re-derives every frame from it in order, ending with the clear button.
     */
    fun updateNetworkList(newNetworkList: ArrayList<PublishedPostNetworkModel>) {
        this.networkList = newNetworkList
        clearDateFilter()
        sortDateClicked()
        updateSortFilter()
        updateDateFilter()
        setPostTypeFrameVisibility()
        updateBoardFilter()
        checkFilters()
    }

    /**
     * The post-type frame stays hidden unless a selected Instagram row has stories allowed, or a
     * selected Facebook page row has reels or stories allowed; only the first matching row is
     * used.
     */
    private fun setPostTypeFrameVisibility() {
        mBinding!!.postTypeFrame.visibility = View.GONE
        for (network in networkList) {
            if ((network.network == NetworkObject.INSTAGRAM_USER && network.isSelected && brand.is_story_allowed) ||
                (network.network == NetworkObject.FACEBOOK_PAGE && network.isSelected && (brand.is_reels_allowed || brand.is_story_allowed))) {
                selectedNetwork = network.network
                mBinding!!.postTypeFrame.visibility = View.VISIBLE
                // Reels are not offered for Instagram, so an Instagram selection with REELS falls
                // back to POST. For example Instagram with REELS and stories allowed becomes POST,
                // shows sort if the brand permits it, and shows the date frame unless popularity
                // is chosen.
                if (selectedNetworkPostType == NetworkPostType.REELS && selectedNetwork == NetworkObject.INSTAGRAM_USER)
                    selectedNetworkPostType = NetworkPostType.POST
                if (selectedNetworkPostType == NetworkPostType.POST) {
                    if (brand.is_post_sortby_allowed)
                        showSortFilter = true
                    if (!sortPopularityIsSelected)
                        showDateFilter()
                    else
                        hideDateFilter()
                } else {
                    showSortFilter = false
                    hideDateFilter()
                }
                handleNetworkPostTypeChange()
                break
            }
        }
    }

    /**
     * The story button appears for Instagram and a Facebook page, the reel button only for a
     * Facebook page; then the button for the current type is highlighted and the other visible
     * ones are reset.
     */
    private fun handleNetworkPostTypeChange() {
        mBinding!!.txtStory.visibility = if (selectedNetwork == NetworkObject.INSTAGRAM_USER || selectedNetwork == NetworkObject.FACEBOOK_PAGE) View.VISIBLE else View.GONE
        mBinding!!.txtReel.visibility = if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) View.VISIBLE else View.GONE
        if (selectedNetworkPostType == NetworkPostType.STORY) {
            mBinding!!.txtStory.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding!!.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
            mBinding!!.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding!!.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
            if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                mBinding!!.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding!!.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
            }
        } else if (selectedNetworkPostType == NetworkPostType.REELS) {
            mBinding!!.txtReel.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding!!.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
            mBinding!!.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding!!.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
            mBinding!!.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding!!.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
        } else if (selectedNetworkPostType == NetworkPostType.POST) {
            mBinding!!.txtPost.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding!!.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
            if (selectedNetwork == NetworkObject.INSTAGRAM_USER || selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                mBinding!!.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding!!.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
                if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                    mBinding!!.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                    mBinding!!.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
                }
            }
        }
        checkFilters()
    }

    private fun updateDateFilter() {
        // This local shadows the field; the last selected row wins, and -1 means no row is
        // selected.
        var selectedNetwork = -1
        for (publishedPostNetworkModel in networkList) {
            if (publishedPostNetworkModel.isSelected)
                selectedNetwork = publishedPostNetworkModel.network
        }
        // With no selected row the date frame is left unchanged. For example LINKEDIN_PAGE with
        // POST shows it, and the same page with STORY hides it.
        if (selectedNetwork != -1) {
            if (dateFilterAllowedNetwork.contains(selectedNetwork) && selectedNetworkPostType == NetworkPostType.POST)
                showDateFilter()
            else
                hideDateFilter()
        }
    }

    /**
     * Sets the sort frame directly rather than through showSortFilter, so neither the popularity
     * flag nor filterModel is changed here.
     */
    private fun updateSortFilter() {
        var selectedNetwork = -1
        for (publishedPostNetworkModel in networkList) {
            if (publishedPostNetworkModel.isSelected)
                selectedNetwork = publishedPostNetworkModel.network
        }
        if (selectedNetwork != -1) {
            // When the network allows sorting but the brand does not, the frame keeps its current
            // visibility.
            if (sortOptionAllowedNetwork.contains(selectedNetwork) && selectedNetworkPostType == NetworkPostType.POST) {
                if (brand.is_post_sortby_allowed)
                    mBinding!!.sortFrame.visibility = View.VISIBLE
            } else
                mBinding!!.sortFrame.visibility = View.GONE
        }
    }

    private fun updateBoardFilter() {
        var selectedNetwork = -1
        for (publishedPostNetworkModel in networkList) {
            if (publishedPostNetworkModel.isSelected)
                selectedNetwork = publishedPostNetworkModel.network
        }
        // With no selected row (-1) this takes the else branch and hides the boards.
        when (selectedNetwork) {
            NetworkObject.PINTEREST_USER -> {
                showBoardsFilter()
            }
            else -> {
                hideBoardsFilter()
            }
        }
    }

    /**
     * Widens the picked moment to its whole local day. A pick at 15:30 gives a start at
     * 00:00:00.000 and an end at 23:59:59.999 of the same day, in the device's default time zone.
     */
    fun updateSelectedDate(timeInMillis: Long) {
        val calendarStart = Calendar.getInstance()
        calendarStart.timeInMillis = timeInMillis
        calendarStart[Calendar.HOUR_OF_DAY] = 0
        calendarStart[Calendar.MINUTE] = 0
        calendarStart[Calendar.SECOND] = 0
        calendarStart[Calendar.MILLISECOND] = 0
        filterModel.start_time = calendarStart.timeInMillis
        val calendarEnd = Calendar.getInstance()
        calendarEnd.timeInMillis = timeInMillis
        calendarEnd[Calendar.HOUR_OF_DAY] = 23
        calendarEnd[Calendar.MINUTE] = 59
        calendarEnd[Calendar.SECOND] = 59
        calendarEnd[Calendar.MILLISECOND] = 999
        filterModel.end_time = calendarEnd.timeInMillis
        mBinding!!.selectedDateFrame.visibility = View.VISIBLE
        // The chip text uses the raw picked time, which falls on the same day as the stored range.
        mBinding!!.selectedDate.text = DateUtil().getDayAlone(timeInMillis)
        checkFilters()
    }

    private fun checkFilters() {
        // An empty list, or the first row being selected, counts as the default network choice.
        val allNetworks = networkList.isEmpty() || networkList[0].isSelected
        // The clear button shows as soon as anything differs from the defaults: another network,
        // the story or reel type, popularity sort, or a chosen day.
        if (!allNetworks || selectedNetworkPostType == NetworkPostType.STORY || selectedNetworkPostType == NetworkPostType.REELS || sortPopularityIsSelected || filterModel.start_time != 0L || filterModel.end_time != 0L)
            mBinding!!.clear.visibility = View.VISIBLE
        else
            mBinding!!.clear.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Plays the closing animation in place of the default transition.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Updates the stored board and its label only; the visibility of the board frame is not
     * changed here.
     */
    fun onBoardSelected(board: Board) {
        currentBoard = board
        mBinding!!.optBoards.text = board.boardName
    }

    /**
     * Stores the board list and cursor so the next board picker and the applied model both carry
     * them.
     */
    fun updateBoardInfo(boardInfo: BoardInfo) {
        boardList = boardInfo.boards
        boardCursor = boardInfo.cursor
    }
}
