/*
 * Activity that edits a failed-posts filter model passed in through the intent and returns the
 * edited copy as its result. onCreate reads the model, and initViews builds the failure-type and
 * network lists from it and from the current brand's flags, then sets up the chips, member and
 * date frames. The public update methods, the click handlers and the clear actions change
 * filterModel, the two lists and the selected network or post type. After each change,
 * checkFilters decides whether the Clear button shows. applyFilter copies the list selections into
 * filterModel, sets it as the result and closes the screen.
 */
package com.zoho.zohosocial.main.posts.view.failedposts

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.datepicker.DatePickerFragment
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.ActivityFailedPostsFilterBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.failedposts.FailedPostFilterModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedPostNetworkModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedTypeModel
import com.zoho.zohosocial.main.posts.model.failedposts.FailedTypes
import com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter.FilterNetworksAdapter
import com.zoho.zohosocial.main.posts.view.adapters.failedpostsadapter.FilterTypesAdapter
import com.zoho.zohosocial.main.posts.view.usersearch.UserSearchFragment

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FailedPostsFilter : AppCompatActivity() {

    /**
     * Replaced by the intent extra in onCreate and by a fresh instance in clearAllFilters; the
     * member and date fields are written straight into it, while type, network and post type are
     * copied in only by applyFilter.
     */
    var filterModel = FailedPostFilterModel()

    // Types
    var selectedType = FailedTypes.UNPUBLISHED
    /**
     * initViews always adds UNPUBLISHED first, so checkFilters treats a selected item at index 0
     * as the unfiltered default.
     */
    var typeList = ArrayList<FailedTypeModel>()

    // Networks
    var selectedNetwork = NetworkObject.ALL
    /**
     * initViews puts the ALL entry at index 0; checkFilters relies on that position to detect a
     * network filter.
     */
    var networkList = ArrayList<FailedPostNetworkModel>()
    /**
     * Read from the model in initViews; setPostTypeFrameVisibility may force it from REELS to
     * POST.
     */
    var selectedNetworkPostType = NetworkPostType.POST

    lateinit var brand: RBrand
    lateinit var mBinding: ActivityFailedPostsFilterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entry animation; onPause sets the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityFailedPostsFilterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The !! throws if the caller did not send a "filterModel" extra, and it must run before
        // initViews, which reads the model throughout.
        filterModel = intent.getCompatParcelableExtra("filterModel", FailedPostFilterModel::class.java)!!
        initViews()

        // The picker opens on the current filter day, or on today when start_time is 0L (unset),
        // and gets the current time as MAX_DATE.
        mBinding.datepickerframe.setOnClickListener { view: View? ->
            val datePicker = DatePickerFragment()
            val bundle = Bundle()
            bundle.putLong(
                "SELECTED_DATE",
                if (filterModel.start_time != 0L) filterModel.start_time else Calendar.getInstance().timeInMillis
            )
            bundle.putLong("MAX_DATE", Calendar.getInstance().timeInMillis)
            datePicker.arguments = bundle
            datePicker.show(supportFragmentManager, "DATEPICKER");
        }
        mBinding.backFrame.setOnClickListener {
            finish()
        }

        mBinding.apply.setOnClickListener {
            applyFilter()
        }
        // Tapping the shown date chip removes the date filter rather than editing it.
        mBinding.selectedDateFrame.setOnClickListener {
            clearDateFilter()
        }

        // All three member frames open the same user search overlay.
        mBinding.memberFrame.setOnClickListener {
            openMemberSelection()
        }

        mBinding.selectedMemberFrame.setOnClickListener {
            openMemberSelection()
        }

        mBinding.allMembersFrame.setOnClickListener {
            openMemberSelection()
        }

        mBinding.clearMemberFilter.setOnClickListener {
            clearMemberFilter()
        }
        // The post type chips only change the in-memory choice and styling; the model receives it
        // in applyFilter.
        mBinding.txtPost.setOnClickListener { view: View? ->
            selectedNetworkPostType = NetworkPostType.POST
            handleNetworkPostTypeChange()
        }
        mBinding.txtStory.setOnClickListener { view: View? ->
            selectedNetworkPostType = NetworkPostType.STORY
            handleNetworkPostTypeChange()
        }
        mBinding.txtReel.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.REELS
            handleNetworkPostTypeChange()
        }
        mBinding.clear.setOnClickListener {
            clearAllFilters()
        }

        initFonts()
        // Run again after initViews so the Clear button reflects the incoming model.
        checkFilters()
    }

    private fun openMemberSelection() {
        // Adds a new UserSearchFragment on top of userSelectionFilterFrame with a back stack
        // entry, so onBackPressed can pop it instead of closing the activity; each tap adds
        // another instance.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.animator.enter_from_left, R.animator.exit_to_left, R.animator.enter_from_right, R.animator.exit_to_right)
            .add(R.id.userSelectionFilterFrame, UserSearchFragment())
            .addToBackStack(UserSearchFragment::class.java.canonicalName).commit()
    }

    /**
     * In each loop the last selected item wins; if nothing is selected, the previous selectedType
     * or selectedNetwork is kept, for example the type read from the model in initViews.
     */
    private fun applyFilter() {
        for (model in typeList) {
            if (model.isSelected) selectedType = model.type
        }
        filterModel.failedType = selectedType

        for (model in networkList) {
            if (model.isSelected) {
                selectedNetwork = model.network
            }
        }
        filterModel.networks = selectedNetwork
        filterModel.network_post_type = selectedNetworkPostType

        val intent = Intent()
        // The cast picks the Parcelable overload of putExtra. The result code is
        // IntentConstants.failedPostsFilter rather than RESULT_OK, so the caller must check for
        // that value.
        intent.putExtra("filterModel", filterModel as Parcelable)
        setResult(IntentConstants.failedPostsFilter, intent)
        finish()
    }

    private fun initViews() {
        // brand supplies the flags that decide whether UNATTEMPTED is offered, whether the member
        // frame shows and whether the post type frame can appear.
        val brandId = SessionManager(this).currentBrandId
        brand = SessionManager(this).getCurrentBrand(brandId)

        val channelsInOrder = CommonUtil.getChannelsInOrder(brandId)
        // ALL is added first and marked selected when the model holds ALL; each ordered channel
        // after it is selected only if it equals the model's network. If the model holds a network
        // that is not among the channels, no item is selected.
        networkList.add(FailedPostNetworkModel(NetworkObject.ALL, filterModel.networks == NetworkObject.ALL))
        run {
            channelsInOrder.forEach {
                networkList.add(FailedPostNetworkModel(it.network, filterModel.networks == it.network))
            }
        }

        val selected_user = filterModel.selected_user
        // The avatar is loaded only when both the user id and name are present, whereas the frame
        // choice further down depends on selected_user_zuid alone.
        if (selected_user.isNotEmpty() && filterModel.selected_user_name.isNotEmpty()) {
            mBinding.selectedMemberLabel.text = filterModel.selected_user_name
            // The token is read on the IO dispatcher, and the Glide request is then started on the
            // UI thread through RunOnUiThread.safely.
            CoroutineScope(Dispatchers.IO).launch {
                // The avatar URL is the brand's contacts URL with the member's zuid appended as
                // the ID parameter.
                val url = Build(this@FailedPostsFilter).contactsUrl + "&ID=" + filterModel.selected_user_zuid
                val glideUrl = GlideUrl(url, LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()).build())
                RunOnUiThread(this@FailedPostsFilter).safely {
                    // Memory and disk caching are both turned off, so every open fetches the image
                    // again with the current token.
                    Glide.with(this@FailedPostsFilter).load(glideUrl)
                        .apply(RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .circleCrop()
                            .error(R.drawable.ic_default_user)
                            .placeholder(R.drawable.ic_blank_circle_placeholder))
                        .into(mBinding.selectedMemberImage)
                }
            }
        }

        mBinding.networkRecyclerView.layoutManager = WrapLinearLayoutManager(this)
        mBinding.networkRecyclerView.isNestedScrollingEnabled = false
        mBinding.networkRecyclerView.adapter = FilterNetworksAdapter(networkList)
        mBinding.networkRecyclerView.itemAnimator = null

        //Type
        selectedType = filterModel.failedType
        // Order is UNPUBLISHED, then UNATTEMPTED only when the brand allows pause and resume, then
        // FAILED. If the model holds UNATTEMPTED but the brand disallows it, no item is selected,
        // and checkFilters counts the type as filtered because index 0 is unselected.
        typeList.add(FailedTypeModel(FailedTypes.UNPUBLISHED, (selectedType == FailedTypes.UNPUBLISHED)))
        if (brand.is_pause_resume_allowed) {
            typeList.add(FailedTypeModel(FailedTypes.UNATTEMPTED, (selectedType == FailedTypes.UNATTEMPTED)))
        }
        typeList.add(FailedTypeModel(FailedTypes.FAILED, (selectedType == FailedTypes.FAILED)))

        mBinding.typesRecyclerView.layoutManager = WrapLinearLayoutManager(this)
        mBinding.typesRecyclerView.isNestedScrollingEnabled = false
        mBinding.typesRecyclerView.itemAnimator = null
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        // A start_time of 0L means no date filter, so the date chip stays hidden.
        if (filterModel.start_time != 0L) {
            mBinding.selectedDateFrame.visibility = View.VISIBLE
            mBinding.selectedDate.text = DateUtil().getDayAlone(filterModel.start_time)
        }

        if(filterModel.selected_user_zuid.isEmpty()) {
            mBinding.allMembersFrame.visibility = View.VISIBLE
            mBinding.selectedMemberFrame.visibility = View.GONE
        } else {
            mBinding.allMembersFrame.visibility = View.GONE
            mBinding.selectedMemberFrame.visibility = View.VISIBLE
        }

        // The model's post type must be restored before setPostTypeFrameVisibility, which may
        // override it and then restyles the chips.
        selectedNetworkPostType = filterModel.network_post_type
        setPostTypeFrameVisibility()

        handleNetworkPostTypeChange()
        checkFilters()

        // The member section is shown only when the brand flag is_post_sortby_allowed is set.
        mBinding.memberFrame.visibility = (if (brand.is_post_sortby_allowed) View.VISIBLE else View.GONE)
    }

    private fun clearDateFilter() {
        // Both bounds go back to 0L because checkFilters treats a date filter as absent only when
        // both are zero.
        filterModel.start_time = 0L
        filterModel.end_time = 0L
        mBinding.selectedDateFrame.visibility = View.GONE
        checkFilters()
    }

    private fun clearMemberFilter() {
        // All three member fields are emptied, since checkFilters checks each one separately.
        filterModel.selected_user = ""
        filterModel.selected_user_name = ""
        filterModel.selected_user_zuid = ""
        mBinding.allMembersFrame.visibility = View.VISIBLE
        mBinding.selectedMemberFrame.visibility = View.GONE
        checkFilters()
    }

    private fun clearAllFilters() {
        for (model in typeList) {
            // Resets the type selection to UNPUBLISHED, which is the unfiltered state checkFilters
            // expects at index 0.
            model.isSelected = (model.type == FailedTypes.UNPUBLISHED)
        }
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        for (model in networkList) {
            // Resets the network selection to the ALL entry at index 0.
            model.isSelected = (model.network == NetworkObject.ALL)
        }
        mBinding.networkRecyclerView.adapter = FilterNetworksAdapter(networkList)
        setPostTypeFrameVisibility()
        clearMemberFilter()
        clearDateFilter()
        // The member and date clears above write into the old model, then it is replaced with a
        // default model before initViews rebuilds the views from it.
        filterModel = FailedPostFilterModel()
        initViews()
        // applyFilter sets the reset model as the result and finishes, so tapping Clear also
        // closes the screen.
        applyFilter()
        checkFilters()
    }

    private fun initFonts() {
        // Headers and buttons use the bold face; labels and chips use the semibold face.
        mBinding.filtertitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.apply.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.clear.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.typeLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.networkLabel.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.membersHeader.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.allMembersLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.selectedMemberLabel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.dateHeader.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.selectedDate.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.txtPost.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.txtStory.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.txtReel.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
    }

    override fun onBackPressed() {
        // Hides the keyboard first. While the user search fragment is in its container, back pops
        // only that fragment; otherwise the dispatcher's default handling runs.
        KeypadUtil().hideKeyboard(this)
        if (supportFragmentManager.findFragmentById(R.id.userSelectionFilterFrame) != null) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Public entry point for setting a member from outside the activity. It stores the zuid, user
     * id and name, shows the member chip and its clear control, and loads the avatar the same way
     * initViews does.
     */
    fun updateSelectedUser(zuid: String, userId: String, name: String) {
        mBinding.clearMemberFilter.visibility = View.VISIBLE
        filterModel.selected_user = userId
        filterModel.selected_user_name = name
        filterModel.selected_user_zuid = zuid
        mBinding.selectedMemberLabel.text = name
        mBinding.allMembersFrame.visibility = View.GONE
        mBinding.selectedMemberFrame.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.IO).launch {
            val url = Build(this@FailedPostsFilter).contactsUrl + "&ID=$zuid"
            val glideUrl = GlideUrl(url, LazyHeaders.Builder()
                .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()).build())
            RunOnUiThread(this@FailedPostsFilter).safely {
                Glide.with(this@FailedPostsFilter).load(glideUrl)
                    .apply(RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .error(R.drawable.ic_default_user)
                        .placeholder(R.drawable.ic_blank_circle_placeholder))
                    .into(mBinding.selectedMemberImage)
            }
        }
        checkFilters()
    }

    fun updateTypeList(newTypeList: ArrayList<FailedTypeModel>) {
        // Only the reference is replaced; applyFilter and checkFilters then read selections from
        // the new list.
        typeList = newTypeList
        checkFilters()
    }

    fun updateNetworkList(newNetworkList: ArrayList<FailedPostNetworkModel>) {
        // After the network list changes, setPostTypeFrameVisibility re-derives selectedNetwork,
        // the post type frame and the chip styling.
        networkList = newNetworkList
        checkFilters()
        setPostTypeFrameVisibility()
    }

    private fun setPostTypeFrameVisibility() {
        // Hidden by default and shown only by the first selected item that matches one of the two
        // branches. If no item matches, selectedNetwork keeps its previous value.
        mBinding.postTypeFrame.visibility = View.GONE
        for (model in networkList) {
            // Instagram users need is_story_allowed. Example: with REELS chosen and Instagram
            // selected, the type falls back to POST, because only Story is offered beside Post for
            // Instagram.
            if (model.network == NetworkObject.INSTAGRAM_USER && brand.is_story_allowed && (model.isSelected)) {
                selectedNetwork = model.network
                mBinding.postTypeFrame.visibility = View.VISIBLE
                // Instagram has no reels option
                if(selectedNetworkPostType == NetworkPostType.REELS && selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                    selectedNetworkPostType = NetworkPostType.POST
                }
                break
            } else if ((model.network == NetworkObject.FACEBOOK_PAGE) && (brand.is_reels_allowed || brand.is_story_allowed) && (model.isSelected)) {
                selectedNetwork = model.network
                mBinding.postTypeFrame.visibility = View.VISIBLE
                if(selectedNetworkPostType == NetworkPostType.REELS && selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                    selectedNetworkPostType = NetworkPostType.POST
                }
                break
            }
        }
        handleNetworkPostTypeChange()
    }

    private fun handleNetworkPostTypeChange() {
        // Story appears for Instagram users and Facebook pages, and Reels appears only for
        // Facebook pages; any other network hides both, leaving only Post.
        mBinding.txtStory.visibility = if((selectedNetwork == NetworkObject.INSTAGRAM_USER || selectedNetwork == NetworkObject.FACEBOOK_PAGE)) View.VISIBLE else View.GONE
        mBinding.txtReel.visibility = if((selectedNetwork == NetworkObject.FACEBOOK_PAGE)) View.VISIBLE else View.GONE
        // Only the chosen chip and the peers visible for the current network are restyled; hidden
        // chips keep whatever style they had before.
        if (selectedNetworkPostType == NetworkPostType.STORY) {
            // Story Selected
            mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
            mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
            if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                //Reel Not Selected
                mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
            }
        } else if (selectedNetworkPostType == NetworkPostType.REELS) {
            // Reel Selected
            mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
            mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
            // Story Not Selected
            mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
        } else if (selectedNetworkPostType == NetworkPostType.POST) {
            // Post Selected
            mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default))
            if (selectedNetwork == NetworkObject.INSTAGRAM_USER || selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                // Story Not Selected
                mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
                if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                    //Reel Not Selected
                    mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                    mBinding.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault))
                }
            }
        }
        checkFilters()
    }

    /**
     * Sets the date filter to cover the whole day of the given time
     *
     * @param time - time in millis
     */
    fun updateSelectedDate(time: Long) {
        // Example: a time of 15:30 on some day gives a start of 00:00:00.000 and an end of
        // 23:59:59.999 on that same day, both in the device's default time zone.
        var startTime = Calendar.getInstance()
        startTime.timeInMillis = time
        startTime[Calendar.HOUR_OF_DAY] = 0
        startTime[Calendar.MINUTE] = 0
        startTime[Calendar.SECOND] = 0
        startTime[Calendar.MILLISECOND] = 0
        filterModel.start_time = startTime.timeInMillis

        startTime = Calendar.getInstance()
        startTime.timeInMillis = time
        startTime[Calendar.HOUR_OF_DAY] = 23
        startTime[Calendar.MINUTE] = 59
        startTime[Calendar.SECOND] = 59
        startTime[Calendar.MILLISECOND] = 999
        filterModel.end_time = startTime.timeInMillis

        mBinding.selectedDateFrame.visibility = View.VISIBLE
        // The label is built from the raw time passed in, which falls on the same day as the
        // stored bounds.
        mBinding.selectedDate.text = DateUtil().getDayAlone(time)
        checkFilters()
    }

    fun checkFilters() {
        // An empty list counts as unfiltered. Otherwise a filter exists when the default item at
        // index 0 is not selected.
        val isTypeFiltered = if (typeList.isNotEmpty()) !typeList[0].isSelected else false
        val isNetworkFiltered = if (networkList.isNotEmpty()) !networkList[0].isSelected else false
        // Clear stays hidden only when every part is at its default: the type and network at index
        // 0, any post type other than STORY, empty member fields and zero start and end times.
        // REELS therefore does not by itself reveal Clear.
        if (!isTypeFiltered && selectedNetworkPostType != NetworkPostType.STORY && !isNetworkFiltered &&
            filterModel.selected_user.length <= 0 && filterModel.selected_user_name.length <= 0 &&
            filterModel.selected_user_zuid.length <= 0 && filterModel.start_time == 0L &&
            filterModel.end_time == 0L
        ) {
            // Default Filter
            mBinding.clear.visibility = View.GONE
        } else {
            mBinding.clear.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Sets the exit animation that pairs with the entry animation in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
