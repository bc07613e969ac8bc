/*
 * Lets the user narrow a scheduled-posts list by network, post format (post, story or reels),
 * scheduling type, team member and a single day, then returns the choices as a
 * ScheduledPostFilterModel. The model arrives in the launching intent under "filterModel", is
 * edited in place while the screen is open, and goes back through setResult when the user applies.
 * initViews builds the network and type rows from that model and the current brand's permission
 * flags. Post-format chips, type rows and the visibility of the post-type section depend on one
 * another, so each change reruns the related helpers. Every path ends in checkFilters, which shows
 * the clear button only while something differs from the defaults.
 */
package com.zoho.zohosocial.main.posts.view.scheduledposts

import android.content.Intent
import android.os.Bundle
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
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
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
import com.zoho.zohosocial.databinding.ActivityScheduledPostsFilterBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostFilterModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostNetworkModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypeModel
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter.FilterNetworksAdapter
import com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter.FilterTypesAdapter
import com.zoho.zohosocial.main.posts.view.usersearch.UserSearchFragment
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScheduledPostsFilter : AppCompatActivity() {

    lateinit var mBinding: ActivityScheduledPostsFilterBinding
    /**
     * Starts as ALL. canShow overwrites it with the first selected network that can have stories
     * or reels, and applyFilter overwrites it with the selected network row. It decides which
     * post-format chips are shown.
     */
    var selectedNetwork = NetworkObject.ALL;
    /**
     * Copied from the incoming model in initViews. setPostTypeFrameVisibility sets it back to POST
     * whenever the post-type section is hidden, or when REELS is paired with INSTAGRAM_USER.
     */
    var selectedNetworkPostType = NetworkPostType.POST;
    var channelMap = LinkedHashMap<Int, RChannel>();
    /**
     * Written to the model by applyFilter. It stays -1 only if no type row was ever selected
     * before applying.
     */
    var selectedType = -1;

    /**
     * Set in initViews. loadTypeList, canShow and the type-frame check at the end of onCreate all
     * read it, so initViews must run before any of them.
     */
    lateinit var brand: RBrand;

    /**
     * initViews always puts the ALL row first. checkFilters treats index 0 as that row when
     * deciding whether a network filter is active.
     */
    var networkList = ArrayList<ScheduledPostNetworkModel>()
    /**
     * loadTypeList always puts the ALL row first, which checkFilters relies on in the same way as
     * for networks.
     */
    var typeList = ArrayList<ScheduledPostTypeModel>()
    var filterModel = ScheduledPostFilterModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plays the opening transition. onPause plays the matching closing pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        mBinding = ActivityScheduledPostsFilterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The incoming model must be read before initViews, because the network rows, post type,
        // type rows, member and date are all restored from it.
        filterModel = intent.getCompatParcelableExtra(
                "filterModel",
                ScheduledPostFilterModel::class.java
        )

        initViews()

        mBinding.datepickerframe.setOnClickListener {
            val datePickerFragment = DatePickerFragment()
            var bundle = Bundle()
            // Opens the picker on the stored start day if a date filter exists (a start_time of 0
            // means none), otherwise on today. MIN_DATE is the current time.
            bundle.putLong("SELECTED_DATE", if(filterModel.start_time != 0L) filterModel.start_time else Calendar.getInstance().timeInMillis)
            bundle.putLong("MIN_DATE", Calendar.getInstance().timeInMillis);
            datePickerFragment.arguments = bundle
            datePickerFragment.show(supportFragmentManager,"DATEPICKER")
        }

        mBinding.backFrame.setOnClickListener {
            finish();
        }

        mBinding.apply.setOnClickListener {
            applyFilter();
        }

        mBinding.selectedDateFrame.setOnClickListener {
            clearDateFilter()
        }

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

        // Each post-format chip updates the selection and restyles the chips. It then rebuilds the
        // type rows, because the BULK_SCHEDULED row is left out for STORY.
        mBinding.txtPost.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.POST;
            handleNetworkPostTypeChange();
            loadTypeList();
        }

        mBinding.txtStory.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.STORY;
            handleNetworkPostTypeChange();
            loadTypeList();
        }

        mBinding.txtReel.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.REELS;
            handleNetworkPostTypeChange();
            loadTypeList();
        }

        mBinding.clear.setOnClickListener {
            clearAllFilters()
        }

        initFonts();
        checkFilters();

        // brand is available here because initViews has already loaded it.
        mBinding.typeFrame.visibility = if(brand.is_post_sortby_allowed) View.VISIBLE else View.GONE;
    }

    private fun openMemberSelection() {
        // Pushes the member search screen over userSelectionFilterFrame. Because it is added to
        // the back stack, onBackPressed can pop it and keep this activity open.
        val transaction = supportFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.enter_from_left,
                R.animator.exit_to_left,
                R.animator.enter_from_right,
                R.animator.exit_to_right
        );

        transaction.add(
                R.id.userSelectionFilterFrame,
                UserSearchFragment()
        ).addToBackStack(
                UserSearchFragment::class.java.canonicalName
        ).commit()
    }

    private fun applyFilter() {
        // If several rows are selected the last one wins. If none is selected, selectedNetwork
        // keeps whatever canShow or the initial value left in it.
        networkList.forEach {
            if (it.isSelected) selectedNetwork = it.network;
        }

        typeList.forEach {
            if (it.isSelected) selectedType = it.type;
        }

        // Only network, type and post format are copied here. Member and date were already written
        // into filterModel when they were chosen.
        filterModel.networks = selectedNetwork;
        filterModel.type = selectedType;
        filterModel.network_post_type = selectedNetworkPostType;

        val intent = Intent();
        intent.putExtra("filterModel", filterModel)
        // IntentConstants.scheduledPostsFilter is used as the result code, and the updated model
        // is attached under the same "filterModel" key it arrived with.
        setResult(IntentConstants.scheduledPostsFilter, intent)
        finish()
    }

    private fun initViews() {
        // The brand id comes from the session and is used both to load the brand's permission
        // flags and to fetch its channels in display order.
        var selectedBrand = SessionManager(this).currentBrandId;
        brand = SessionManager(this).getCurrentBrand(selectedBrand);

        // The list is cleared first because clearAllFilters calls initViews again, and rows would
        // otherwise be duplicated.
        networkList.clear();
        val list = CommonUtil.getChannelsInOrder(selectedBrand)
        // The ALL row is selected only when the model's network is ALL. For example, if the model
        // holds one channel's network, that channel's row is selected instead and ALL is not.
        networkList.add(ScheduledPostNetworkModel(NetworkObject.ALL, filterModel.networks == NetworkObject.ALL))
        list.forEach {
            networkList.add(ScheduledPostNetworkModel(it.network, filterModel.networks == it.network))
        }

        selectedNetworkPostType = filterModel.network_post_type;

        // The order matters. canShow reads the rebuilt networkList and may reset the post type to
        // POST before loadTypeList reads it to pick the type rows.
        setPostTypeFrameVisibility();
        handleNetworkPostTypeChange();
        loadTypeList();

        // The member label and picture are restored only when both the user id and the display
        // name are present in the model.
        if (filterModel.selected_user.isNotEmpty() && filterModel.selected_user_name.isNotEmpty()) {
            mBinding.selectedMemberLabel.text = filterModel.selected_user_name;
            // The image URL with the auth token header is assembled on the IO dispatcher. The
            // Glide load itself is posted back to the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                val contactUrl = Build(this@ScheduledPostsFilter).contactsUrl + "&ID=" + filterModel.selected_user_zuid;

                val contactImageGlideUrl =
                        GlideUrl(contactUrl, LazyHeaders.Builder().setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()).build())

                RunOnUiThread(this@ScheduledPostsFilter).safely {
                    // Memory and disk caching are both off, so the member picture is fetched again
                    // on every load. The default user icon is shown on error.
                    Glide.with(this@ScheduledPostsFilter).load(
                            contactImageGlideUrl
                    ).apply(
                            RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .circleCrop()
                                    .error(
                                            R.drawable.ic_default_user
                                    )
                                    .placeholder(
                                            R.drawable.ic_blank_circle_placeholder
                                    )
                    ).into(mBinding.selectedMemberImage);
                }
            }
        }

        // Adapters are created here over the shared lists. Later code replaces the adapter instead
        // of notifying it about changes.
        mBinding.typesRecyclerView.layoutManager = WrapLinearLayoutManager(this@ScheduledPostsFilter);
        mBinding.typesRecyclerView.isNestedScrollingEnabled = false
        mBinding.typesRecyclerView.itemAnimator = null
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        mBinding.networkRecyclerView.layoutManager = WrapLinearLayoutManager(this@ScheduledPostsFilter);
        mBinding.networkRecyclerView.isNestedScrollingEnabled = false
        mBinding.networkRecyclerView.itemAnimator = null
        mBinding.networkRecyclerView.adapter = FilterNetworksAdapter(networkList)

        // A start_time of 0 means no date filter, so the date chip is shown only for a nonzero
        // start.
        if (filterModel.start_time != 0L) {
            mBinding.selectedDateFrame.visibility = View.VISIBLE
            mBinding.selectedDate.text = DateUtil().getDayAlone(filterModel.start_time)
        }

        // Which member frame is visible depends only on whether a zuid is stored, not on the id or
        // the name.
        if (filterModel.selected_user_zuid.isEmpty()) {
            mBinding.allMembersFrame.visibility = View.VISIBLE
            mBinding.selectedMemberFrame.visibility = View.GONE
        } else {
            mBinding.allMembersFrame.visibility = View.GONE
            mBinding.selectedMemberFrame.visibility = View.VISIBLE
        }

        checkFilters()
    }

    private fun clearDateFilter() {
        // Both bounds must return to 0, because checkFilters treats a nonzero start or end as an
        // active date filter.
        filterModel.start_time = 0L;
        filterModel.end_time = 0L;
        mBinding.selectedDateFrame.visibility = View.GONE

        checkFilters()
    }

    private fun clearMemberFilter(){
        // All three member fields are emptied, because checkFilters counts any one of them that is
        // non-empty as an active member filter.
        filterModel.selected_user = "";
        filterModel.selected_user_name = "";
        filterModel.selected_user_zuid = "";
        mBinding.allMembersFrame.visibility = View.VISIBLE
        mBinding.selectedMemberFrame.visibility = View.GONE

        checkFilters()
    }

    /*
    * Method is used to reset all the filter to default state
    */
    private fun clearAllFilters() {
        // Only the ALL row stays selected, and the adapter is replaced so the list is redrawn.
        typeList.forEach {
            it.isSelected = it.type == ScheduledPostTypes.ALL;
        }
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        networkList.forEach {
            it.isSelected = it.network == NetworkObject.ALL;
        }
        mBinding.networkRecyclerView.adapter = FilterNetworksAdapter(networkList)

        // With only ALL selected, canShow finds no qualifying network, so the post-type section is
        // hidden and the post type is reset to POST.
        setPostTypeFrameVisibility();

        clearMemberFilter()
        clearDateFilter();

        // A fresh default model replaces the edited one, and initViews rebuilds every row and
        // frame from it.
        filterModel = ScheduledPostFilterModel()
        initViews();

        // Clearing also applies immediately, so the default filter is returned and the activity
        // finishes.
        applyFilter();

    }

    /*
    * Method is used to initialise all fonts
    */
    private fun initFonts() {
        mBinding.filtertitle.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.BOLD);
        mBinding.apply.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.BOLD);
        mBinding.clear.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.BOLD);
        mBinding.typeLabel.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.BOLD)
        mBinding.networkLabel.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.BOLD)
        mBinding.membersHeader.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.BOLD)
        mBinding.allMembersLabel.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.selectedMemberLabel.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.dateHeader.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.BOLD)
        mBinding.selectedDate.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.SEMIBOLD)

        mBinding.txtPost.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.txtStory.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.txtReel.typeface = FontsHelper.get(this@ScheduledPostsFilter, FontsConstants.SEMIBOLD)
    }

    /*
    * Method is to update the network list in network filter adapter
    */
    fun updateNetworkList(newNetworkList: ArrayList<ScheduledPostNetworkModel>) {
        // Only the list reference is swapped. The post-type section and type rows are recomputed
        // because the newly selected network can change which post formats are offered.
        networkList = newNetworkList;
        setPostTypeFrameVisibility();
        loadTypeList()
        checkFilters()
    }

    /*
    * Method used to set visibility of post/story filter section
    */
    private fun setPostTypeFrameVisibility() {
        // canShow also updates selectedNetwork as a side effect, which the REELS check below and
        // handleNetworkPostTypeChange both depend on.
        val isEnable = canShow();
        if (isEnable) {
            mBinding.postTypeFrame.visibility = View.VISIBLE
            // The Reel chip is shown only for FACEBOOK_PAGE. So REELS carried over while
            // INSTAGRAM_USER is now selected drops back to POST.
            if (selectedNetworkPostType == NetworkPostType.REELS && selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                selectedNetworkPostType = NetworkPostType.POST;
            }
        } else {
            selectedNetworkPostType = NetworkPostType.POST
            mBinding.postTypeFrame.visibility = View.GONE
        }

        handleNetworkPostTypeChange();

    }

    /*
    * Method used to check if filter section is need to show or not
    */
    private fun canShow(): Boolean {
        // Returns true at the first selected row that is INSTAGRAM_USER while the brand allows
        // stories, or FACEBOOK_PAGE while it allows reels or stories, and stores that row's
        // network. If no row matches, it returns false and selectedNetwork is left unchanged.
        networkList.forEach {
            if (((it.network == NetworkObject.INSTAGRAM_USER) && it.isSelected && brand.is_story_allowed) ||
                    ((it.network == NetworkObject.FACEBOOK_PAGE) && it.isSelected && (brand.is_reels_allowed || brand.is_story_allowed))) {
                selectedNetwork = it.network;
                return true;
            }
        }
        return false;
    }

    /*
    * Method used to update selected network and post type filter to one another
    */
    private fun handleNetworkPostTypeChange() {
        // The Story chip appears for INSTAGRAM_USER and FACEBOOK_PAGE, the Reel chip only for
        // FACEBOOK_PAGE. The chip matching the post type gets the selected background and primary
        // text color, and the visible others get the default look.
        mBinding.txtStory.visibility = if ((selectedNetwork == NetworkObject.INSTAGRAM_USER) || (selectedNetwork == NetworkObject.FACEBOOK_PAGE)) View.VISIBLE else View.GONE;
        mBinding.txtReel.visibility = if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) View.VISIBLE else View.GONE;
        when {
            selectedNetworkPostType == NetworkPostType.STORY -> {
                mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white_selected)
                mBinding.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default));
                mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault));
                // The Reel chip is restyled only when it is visible, meaning only for
                // FACEBOOK_PAGE.
                if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                    mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                    mBinding.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault));
                }
            }
            selectedNetworkPostType == NetworkPostType.REELS -> {
                mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white_selected)
                mBinding.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default));
                mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault));
                mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault));
            }
            selectedNetworkPostType == NetworkPostType.POST -> {
                //"Post" Selected
                mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white_selected)
                mBinding.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.colorPrimary, R.color.colorPrimary_Default));
                if ((selectedNetwork == NetworkObject.INSTAGRAM_USER) || (selectedNetwork == NetworkObject.FACEBOOK_PAGE)) {
                    mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
                    mBinding.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault));
                    if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                        mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                        mBinding.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault));
                    }
                }
            }
        }
        // STORY and REELS count as active filters in checkFilters, so the clear button is
        // re-evaluated after every change.
        checkFilters();
    }

    /*
    * Method is to update the type list in type filter adapter
    */
    fun updateTypeList(newTypeList: ArrayList<ScheduledPostTypeModel>) {
        typeList = newTypeList
        // Unlike network rows, which are read only in applyFilter, a selected type is copied into
        // the model right away. If several rows are selected, the last one wins.
        typeList.forEach {
            if (it.isSelected) {
                filterModel.type = it.type
            }
        }
        checkFilters()
    }

    /*
    * Method is used to load the type list based on selected network and post type
    */
    fun loadTypeList() {
        // The rows are rebuilt from scratch, each marked selected when it equals filterModel.type.
        // Optional rows appear only when the matching brand flag is set.
        typeList.clear();

        typeList.add(ScheduledPostTypeModel(
        ScheduledPostTypes.ALL,
        (filterModel.type == ScheduledPostTypes.ALL)
        ))

        typeList.add(ScheduledPostTypeModel(
        ScheduledPostTypes.CUSTOM_SCHEDULED,
        (filterModel.type == ScheduledPostTypes.CUSTOM_SCHEDULED)
        ))

        // Bulk-scheduled posts are not offered as a type for stories.
        if (selectedNetworkPostType != NetworkPostType.STORY) {
            typeList.add(ScheduledPostTypeModel(
            ScheduledPostTypes.BULK_SCHEDULED,
            (filterModel.type == ScheduledPostTypes.BULK_SCHEDULED)
            ))
        }

        if(brand.is_custom_queue_allowed) {
            typeList.add(ScheduledPostTypeModel(
                ScheduledPostTypes.CUSTOM_QUEUED,
                (filterModel.type == ScheduledPostTypes.CUSTOM_QUEUED)
            ))
        }

        if (brand.is_smartq_allowed) {
            typeList.add(ScheduledPostTypeModel(
                ScheduledPostTypes.SMARTQ_POSTS,
                (filterModel.type == ScheduledPostTypes.SMARTQ_POSTS)
            ))
        }

        if (brand.is_repeat_allowed) {
            typeList.add(ScheduledPostTypeModel(
                ScheduledPostTypes.REPEAT_SCHEDULED,
                (filterModel.type == ScheduledPostTypes.REPEAT_SCHEDULED)
            ))
        }

        // For STORY, if the stored type is still among the rows it stays selected and the method
        // stops here. For example, a stored BULK_SCHEDULED has no row for STORY, so nothing
        // matches and the code continues.
        var flag = false;
        if (selectedNetworkPostType == NetworkPostType.STORY) {

            typeList.forEach {
                if (it.isSelected) {
                    flag = true;
                }
            }

            if (flag == true) {
                mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)
                return;
            }
        }

        // Reached for REELS, or for STORY with no matching row. The ALL row is marked selected,
        // while rows matched above keep their own flag.
        if (selectedNetworkPostType != NetworkPostType.POST) {
            typeList.forEach { model ->
                if (model.type == ScheduledPostTypes.ALL) {
                    model.isSelected = true;
                }
            }
            mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList);

            return;
        }

        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)
    }

    override fun onBackPressed() {
        // The keyboard is hidden first, because the member search screen may have focused a text
        // field.
        KeypadUtil().hideKeyboard(this)

        val fragment = supportFragmentManager.findFragmentById(R.id.userSelectionFilterFrame);
        // While the member search fragment is shown, back pops only that fragment. Otherwise the
        // default back handling runs.
        if (fragment != null) {
            supportFragmentManager.popBackStack();
        } else {
            onBackPressedDispatcher.onBackPressed();
        }
    }

    /*
    * Method used to set selected user's display name
    */
    fun updateSelectedUser(zuid: String, userId: String, name: String) {
        // The clear-member button appears once a member is picked. The three identifiers are
        // stored in the model right away, so applyFilter returns them without extra steps.
        mBinding.clearMemberFilter.visibility = View.VISIBLE
        filterModel.selected_user = userId;
        filterModel.selected_user_name = name;
        filterModel.selected_user_zuid = zuid;
        mBinding.selectedMemberLabel.text = name;
        mBinding.allMembersFrame.visibility = View.GONE
        mBinding.selectedMemberFrame.visibility = View.VISIBLE

        // The picture is loaded the same way as in initViews, with the URL and token built on IO
        // and the Glide load run on the UI thread with caching off.
        CoroutineScope(Dispatchers.IO).launch {
            val contactUrl = Build(this@ScheduledPostsFilter).contactsUrl + "&ID=" + zuid;

            val contactImageGlideUrl =
                    GlideUrl(contactUrl, LazyHeaders.Builder().setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()).build())

            RunOnUiThread(this@ScheduledPostsFilter).safely {
                Glide.with(this@ScheduledPostsFilter).load(
                        contactImageGlideUrl
                ).apply(
                        RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .circleCrop()
                                .error(
                                        R.drawable.ic_default_user
                                )
                                .placeholder(
                                        R.drawable.ic_blank_circle_placeholder
                                )
                ).into(mBinding.selectedMemberImage);
            }
        }

        checkFilters()
    }

    /*
    * Method is used when a new date is selected and to update selected date label
    */
    fun updateSelectedDate(timeInMillis: Long) {
        // The start is midnight of the picked day in the device's default time zone. For example,
        // an instant at 15:30 gives that day's 00:00:00.000 as start and 23:59:59.999 as end.
        val dateFilterStart = Calendar.getInstance();
        dateFilterStart.timeInMillis = timeInMillis;
        dateFilterStart.set(Calendar.HOUR_OF_DAY, 0);
        dateFilterStart.set(Calendar.MINUTE, 0);
        dateFilterStart.set(Calendar.SECOND, 0);
        dateFilterStart.set(Calendar.MILLISECOND, 0);
        filterModel.start_time = dateFilterStart.timeInMillis;

        val dateFilterEnd = Calendar.getInstance();
        dateFilterEnd.timeInMillis = timeInMillis;
        dateFilterEnd.set(Calendar.HOUR_OF_DAY, 23);
        dateFilterEnd.set(Calendar.MINUTE, 59);
        dateFilterEnd.set(Calendar.SECOND, 59);
        dateFilterEnd.set(Calendar.MILLISECOND, 999);
        filterModel.end_time = dateFilterEnd.timeInMillis;

        mBinding.selectedDateFrame.visibility = View.VISIBLE
        // The label uses the raw picked time. Only the stored bounds are widened to the full day.
        mBinding.selectedDate.text = DateUtil().getDayAlone(timeInMillis)

        checkFilters()
    }

    /*
    * Method used to check whether clear layout needs to be shown or not
    */
    fun checkFilters() {
        // A type or network filter counts as active when row 0, the ALL row, is not selected. An
        // empty list counts as no filter.
        val typefilter = if (typeList.isNotEmpty()) !typeList[0].isSelected else false
        val networkfilter = if(networkList.isNotEmpty()) !networkList[0].isSelected else false
        // The clear button is hidden only when all defaults hold: ALL type, POST format, ALL
        // network, no member and no date. For example, picking STORY alone makes it visible.
        if (!typefilter && selectedNetworkPostType != NetworkPostType.STORY && selectedNetworkPostType != NetworkPostType.REELS &&
                !networkfilter
                && filterModel.selected_user.isEmpty() && filterModel.selected_user_name.isEmpty() && filterModel.selected_user_zuid.isEmpty()
                && filterModel.start_time == 0L
                && filterModel.end_time == 0L
        ) {
            mBinding.clear.visibility = View.GONE
        } else {
            mBinding.clear.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Plays the closing transition, mirroring the pair used in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
