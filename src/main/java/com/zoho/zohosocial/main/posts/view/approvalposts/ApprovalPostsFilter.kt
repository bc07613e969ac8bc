/*
 * Lets the user narrow the approval-posts list by review status, network, post type (post, story
 * or reel), team member and an in-schedule opt-in, then returns the chosen filter to the calling
 * screen. The incoming ApprovalPostFilterModel comes from the launching intent. initViews turns it
 * into two selectable lists, one for networks and one for statuses, each backed by an adapter.
 * applyFilter copies the selections back into the model and finishes with it as the result. The
 * public update methods take new selections from outside the activity and keep networkList,
 * typeList and filterModel in step, while selectedNetwork and selectedNetworkPostType are shared
 * state that canShow, setPostTypeFrameVisibility and handleNetworkPostTypeChange read and rewrite,
 * with checkFilters recomputing the Clear button after most changes.
 */
package com.zoho.zohosocial.main.posts.view.approvalposts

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
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.ActivityApprovalPostFilterBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostFilterModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostNetworkModel
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostStatusType
import com.zoho.zohosocial.main.posts.model.approvalposts.ApprovalPostTypeModel
import com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter.FilterNetworksAdapter
import com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter.FilterTypesAdapter
import com.zoho.zohosocial.main.posts.view.usersearch.UserSearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class ApprovalPostsFilter : AppCompatActivity() {

    lateinit var mBinding: ActivityApprovalPostFilterBinding

    lateinit var brand: RBrand
    /**
     * Updated only by the switch's change listener; applyFilter copies it into
     * filterModel.inSchedule.
     */
    var optInSchedulePost = false

    /**
     * Network whose post types are shown. canShow overwrites it with the first selected Instagram
     * account or Facebook page entry, and applyFilter overwrites it with the last selected list
     * entry.
     */
    var selectedNetwork: Int = NetworkObject.ALL
    /**
     * One of POST, STORY or REELS. setPostTypeFrameVisibility forces it back to POST whenever the
     * chosen network cannot offer the current choice.
     */
    var selectedNetworkPostType: Int = NetworkPostType.POST

    var channelMap: LinkedHashMap<Int, RChannel> = LinkedHashMap()

    /**
     * Starts at -1 and stays -1 in the result if no status entry is selected when applyFilter
     * runs.
     */
    var selectedType = -1

    /**
     * initViews puts the ALL entry at index 0, and checkFilters relies on that position to tell
     * whether a network filter is active.
     */
    var networkList = ArrayList<ApprovalPostNetworkModel>()
    /**
     * loadTypeList puts the ALL status at index 0, which checkFilters reads the same way.
     */
    var typeList = ArrayList<ApprovalPostTypeModel>()
    /**
     * Replaced in onCreate by the model from the "filterModel" intent extra and by a fresh
     * instance in clearAllFilters. The current instance is what applyFilter hands back.
     */
    var filterModel = ApprovalPostFilterModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Open transition; onPause sets the matching exit transition.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityApprovalPostFilterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Must be read before initViews, which builds every list selection and the member section
        // from this model.
        filterModel = intent.getCompatParcelableExtra("filterModel", ApprovalPostFilterModel::class.java)

        // Also assigns brand, so it has to run before the brand check at the end of onCreate.
        initViews()

        mBinding.backFrame.setOnClickListener {
            finish()
        }

        mBinding.apply.setOnClickListener {
            applyFilter()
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

        mBinding.txtPost.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.POST
            handleNetworkPostTypeChange()
        }
        mBinding.txtStory.setOnClickListener {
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

        mBinding.optInSchedulePosts.setOnCheckedChangeListener { _, isChecked ->
            optInSchedulePost = isChecked
        }

        initFonts()
        checkFilters()

        // The status section is shown only when brand.is_post_sortby_allowed is true; brand was
        // set by initViews above.
        mBinding.typeFrame.visibility = if (brand.is_post_sortby_allowed) View.VISIBLE else View.GONE
    }

    /**
     * Adds the member search fragment over userSelectionFilterFrame and puts it on the back stack,
     * so onBackPressed can pop it instead of leaving the activity.
     */
    private fun openMemberSelection() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.animator.enter_from_left,R.animator.exit_to_left, R.animator.enter_from_right, R.animator.exit_to_right)
            .add(R.id.userSelectionFilterFrame, UserSearchFragment())
            .addToBackStack(UserSearchFragment::class.java.canonicalName)
            .commit()
    }

    /**
     * Copies the on-screen selections into filterModel and returns it under the "filterModel"
     * extra, with IntentConstants.approvalPostsFilter as the result code. If several entries are
     * marked selected, the loops keep the last one; if none is, selectedNetwork keeps its previous
     * value and selectedType stays -1. Example: entries ALL (not selected) and a Facebook page
     * (selected) give networks equal to the Facebook page constant.
     */
    private fun applyFilter() {

        for (networkModel in networkList) {
            if (networkModel.isSelected)
                selectedNetwork = networkModel.network

        }
        for (typeModel in typeList) {
            if (typeModel.isSelected)
                selectedType = typeModel.type

        }
        filterModel.networks = selectedNetwork
        filterModel.status_type = selectedType
        filterModel.network_post_type = selectedNetworkPostType
        filterModel.inSchedule = optInSchedulePost


        val returnIntent = Intent()
        returnIntent.putExtra("filterModel", filterModel)
        setResult(IntentConstants.approvalPostsFilter, returnIntent)
        finish()
    }

    /**
     * Rebuilds both lists and the member section from filterModel. It runs from onCreate and again
     * from clearAllFilters after filterModel has been reset.
     */
    private fun initViews() {

        val currentBrandId = SessionManager(this).currentBrandId
        brand = SessionManager(this).getCurrentBrand(currentBrandId)

        networkList.clear()
        val channels = CommonUtil.getChannelsInOrder(currentBrandId)
        // ALL comes first and the brand's channels follow in the order CommonUtil returns them. An
        // entry is selected only when its network equals filterModel.networks, so a value that
        // matches no entry leaves nothing selected.
        networkList.add(ApprovalPostNetworkModel(NetworkObject.ALL, filterModel.networks == NetworkObject.ALL))
        channels.forEach {
            networkList.add(ApprovalPostNetworkModel(it.network, filterModel.networks ==  it.network))
        }

        // setPostTypeFrameVisibility may change both selectedNetwork and selectedNetworkPostType,
        // so the restored post type can drop back to POST when the selected network cannot offer
        // it. handleNetworkPostTypeChange then restyles the chips for the final values.
        selectedNetworkPostType = filterModel.network_post_type
        setPostTypeFrameVisibility()
        handleNetworkPostTypeChange()

        loadTypeList()


        // The name label and avatar are filled only when both the user id and the name are
        // present.
        if (filterModel.selected_user.isNotEmpty() && filterModel.selected_user_name.isNotEmpty()){
            mBinding.selectedMemberLabel.text = filterModel.selected_user_name
            // The token lookup runs on the IO dispatcher, and Glide is then started on the UI
            // thread through RunOnUiThread.safely.
            CoroutineScope(Dispatchers.IO).launch {

                // The avatar URL is the contacts URL with the member's zuid appended as the ID
                // parameter, and it is requested with an OAuth authorization header.
                val finalUrl = Build(this@ApprovalPostsFilter).contactsUrl + "&ID=" + filterModel.selected_user_zuid

                val glideBuilder = GlideUrl(finalUrl,
                    LazyHeaders.Builder()
                        .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+LoginApiManager(applicationContext).getToken())
                        .build())

                RunOnUiThread(this@ApprovalPostsFilter).safely {
                    // Memory and disk caches are skipped, so the avatar is fetched again each
                    // time; a failed load shows the default user icon.
                    Glide.with(this@ApprovalPostsFilter)
                        .load(glideBuilder)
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

        mBinding.typesRecyclerView.layoutManager = WrapLinearLayoutManager(this@ApprovalPostsFilter)
        // Nested scrolling is turned off for both lists, leaving scrolling to the enclosing
        // layout.
        mBinding.typesRecyclerView.isNestedScrollingEnabled = false
        mBinding.typesRecyclerView.itemAnimator = null
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        mBinding.networkRecyclerView.layoutManager = WrapLinearLayoutManager(this@ApprovalPostsFilter)
        mBinding.networkRecyclerView.isNestedScrollingEnabled = false
        mBinding.networkRecyclerView.itemAnimator = null
        mBinding.networkRecyclerView.adapter = FilterNetworksAdapter(networkList)

        // Which member frame shows depends only on whether a zuid is stored.
        if (filterModel.selected_user_zuid.isEmpty()) {
            mBinding.allMembersFrame.visibility = View.VISIBLE
            mBinding.selectedMemberFrame.visibility = View.GONE
        } else {
            mBinding.allMembersFrame.visibility = View.GONE
            mBinding.selectedMemberFrame.visibility = View.VISIBLE
        }

        mBinding.optInSchedulePosts.isChecked = filterModel.inSchedule

        checkFilters()

    }

    /**
     * Removes the member filter and also turns off filterModel.inSchedule. It then brings back the
     * all-members frame and recomputes the Clear button.
     */
    private fun clearMemberFilter() {
        filterModel.selected_user = ""
        filterModel.selected_user_name = ""
        filterModel.selected_user_zuid = ""
        filterModel.inSchedule = false
        mBinding.allMembersFrame.visibility = View.VISIBLE
        mBinding.selectedMemberFrame.visibility = View.GONE
        checkFilters()
    }


    /**
     * Resets statuses and networks to ALL and drops the member filter. It then replaces
     * filterModel with a new default model and rebuilds the screen from it through initViews. It
     * ends with applyFilter, so clearing also returns the default filter to the caller and closes
     * the screen.
     */
    private fun clearAllFilters() {
        for (typeModel in typeList) {
            typeModel.isSelected = typeModel.type == ApprovalPostStatusType.ALL
        }
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        for (networkModel in networkList) {
            networkModel.isSelected = networkModel.network == NetworkObject.ALL
        }
        mBinding.networkRecyclerView.adapter = FilterNetworksAdapter(networkList)

        // With only ALL selected, canShow finds no Instagram or Facebook page entry, so the post
        // type falls back to POST and its row is hidden.
        setPostTypeFrameVisibility()

        clearMemberFilter()
        // Created after clearMemberFilter, so the new model, not the old one, is what initViews
        // and applyFilter use.
        filterModel = ApprovalPostFilterModel()

        initViews()
        applyFilter()
    }

    /**
     * Bold for headings and buttons, semibold for the member labels and the post type chips.
     */
    private fun initFonts() {
        mBinding.filtertitle.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.BOLD)
        mBinding.apply.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.BOLD)
        mBinding.clear.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.BOLD)
        mBinding.typeLabel.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.BOLD)
        mBinding.networkLabel.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.BOLD)
        mBinding.membersHeader.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.BOLD)
        mBinding.allMembersLabel.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.selectedMemberLabel.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.txtPost.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.txtStory.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.SEMIBOLD)
        mBinding.txtReel.typeface = FontsHelper.get(this@ApprovalPostsFilter, FontsConstants.SEMIBOLD)
    }

    /**
     * Takes a replacement network list. Because canShow, applyFilter and checkFilters read
     * networkList, the post type row and the Clear button are recomputed right away.
     */
    fun updateNetworkList(newNetworkList: ArrayList<ApprovalPostNetworkModel>) {
        networkList = newNetworkList
        setPostTypeFrameVisibility()
        checkFilters()
    }

    /**
     * Shows the post type row only when canShow finds a selected network that supports stories or
     * reels. Reels are offered only for Facebook pages, so a REELS choice on an Instagram account
     * is reset to POST, and with the row hidden the type is always POST. Example: REELS chosen on
     * a Facebook page becomes POST once only an Instagram account is selected.
     */
    private fun setPostTypeFrameVisibility() {
        val showPostTypes  = canShow()

        if (showPostTypes) {
            mBinding.postTypeFrame.visibility = View.VISIBLE
            if (selectedNetworkPostType == NetworkPostType.REELS && selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                selectedNetworkPostType = NetworkPostType.POST
            }
        } else {
            selectedNetworkPostType = NetworkPostType.POST
            mBinding.postTypeFrame.visibility = View.GONE
        }
        handleNetworkPostTypeChange()
    }

    /**
     * Scans networkList in order and stops at the first selected entry that is either an Instagram
     * account with stories allowed or a Facebook page with reels or stories allowed. Because &&
     * binds tighter than ||, each side is checked as a whole. As a side effect it stores that
     * entry's network in selectedNetwork, and when nothing matches, selectedNetwork is left
     * unchanged.
     */
    private fun canShow(): Boolean {
        var showPostTypes = false
        for (networkModel in networkList) {
            if (networkModel.network == NetworkObject.INSTAGRAM_USER && networkModel.isSelected && brand.is_story_allowed || (networkModel.network == NetworkObject.FACEBOOK_PAGE) && networkModel.isSelected && (brand.is_reels_allowed || brand.is_story_allowed)) {
                selectedNetwork = networkModel.network
                showPostTypes = true
                break
            }
        }
        return showPostTypes
    }

    /**
     * The story chip is shown for Instagram accounts and Facebook pages, and the reel chip only
     * for Facebook pages. The chosen chip gets the selected background and the primary colour,
     * while the other visible chips get the plain background and text colour. It ends with
     * checkFilters because STORY and REELS count as active filters.
     */
    private fun handleNetworkPostTypeChange() {
        mBinding.txtStory.visibility = if (selectedNetwork == NetworkObject.INSTAGRAM_USER || selectedNetwork == NetworkObject.FACEBOOK_PAGE)  View.VISIBLE else View.GONE
        mBinding.txtReel.visibility = if (selectedNetwork == NetworkObject.FACEBOOK_PAGE)  View.VISIBLE else View.GONE

        if (selectedNetworkPostType == NetworkPostType.STORY) {
            mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding.txtStory.setTextColor(ThemeManager.getColorByThemeAttr(this,
                R.attr.colorPrimary, R.color.colorPrimary_Default))
            mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding.txtPost.setTextColor(
                ThemeManager.getColorByThemeAttr(
                    this,
                    R.attr.textColor,
                    R.color.textColorDefault
                )
            )
            // The reel chip is restyled only when it is visible.
            if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding.txtReel.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        this,
                        R.attr.textColor,
                        R.color.textColorDefault
                    )
                )
            }
        } else if (selectedNetworkPostType == NetworkPostType.REELS) {
            mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding.txtReel.setTextColor(ThemeManager.getColorByThemeAttr(this,
                R.attr.colorPrimary, R.color.colorPrimary_Default))
            mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding.txtPost.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        this,
                        R.attr.textColor,
                        R.color.textColorDefault
                    )
            )
            mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding.txtStory.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        this,
                        R.attr.textColor,
                        R.color.textColorDefault
                    )
            )
        } else if (selectedNetworkPostType == NetworkPostType.POST) {
            mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding.txtPost.setTextColor(ThemeManager.getColorByThemeAttr(this,
                R.attr.colorPrimary, R.color.colorPrimary_Default))
            if (selectedNetwork == NetworkObject.INSTAGRAM_USER || selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white)
                mBinding.txtStory.setTextColor(
                    ThemeManager.getColorByThemeAttr(
                        this,
                        R.attr.textColor,
                        R.color.textColorDefault
                    )
                )
                if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                    mBinding.txtReel.setBackgroundResource(R.drawable.textview_filter_white)
                    mBinding.txtReel.setTextColor(
                        ThemeManager.getColorByThemeAttr(
                            this,
                            R.attr.textColor,
                            R.color.textColorDefault
                        )
                    )
                }
            }
        }
        checkFilters()
    }

    /**
     * Replaces typeList and stores the last selected entry's type in filterModel.status_type; if
     * none is selected, status_type keeps its value.
     */
    fun updateTypeList(newTypeList: ArrayList<ApprovalPostTypeModel>) {
        typeList = newTypeList
        newTypeList.forEach {
            if (it.isSelected) {
                filterModel.status_type = it.type
            }
        }
        checkFilters()
    }

    /**
     * Builds the six status entries in a fixed order with ALL first, because checkFilters reads
     * index 0 as ALL. Each entry is selected when it equals filterModel.status_type, and a new
     * adapter is attached. Example: status_type = -1 leaves no entry selected, so checkFilters
     * treats the status filter as active.
     */
    fun loadTypeList() {
        typeList.clear()
        typeList.add(ApprovalPostTypeModel(ApprovalPostStatusType.ALL, filterModel.status_type == ApprovalPostStatusType.ALL))
        typeList.add(ApprovalPostTypeModel(ApprovalPostStatusType.UNDER_REVIEW, filterModel.status_type == ApprovalPostStatusType.UNDER_REVIEW))
        typeList.add(ApprovalPostTypeModel(ApprovalPostStatusType.YET_TO_REVIEW, filterModel.status_type == ApprovalPostStatusType.YET_TO_REVIEW))
        typeList.add(ApprovalPostTypeModel(ApprovalPostStatusType.TIME_ELAPSED, filterModel.status_type == ApprovalPostStatusType.TIME_ELAPSED))
        typeList.add(ApprovalPostTypeModel(ApprovalPostStatusType.APPROVED, filterModel.status_type == ApprovalPostStatusType.APPROVED))
        typeList.add(ApprovalPostTypeModel(ApprovalPostStatusType.REJECTED, filterModel.status_type == ApprovalPostStatusType.REJECTED))
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)
    }

    /**
     * Hides the keyboard, then closes the member search fragment if it is showing; otherwise the
     * press goes to the dispatcher.
     */
    override fun onBackPressed() {
        KeypadUtil().hideKeyboard(this)
        if (supportFragmentManager.findFragmentById(R.id.userSelectionFilterFrame) != null) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Stores the picked member's ids and name in filterModel, switches to the selected-member
     * frame and loads the avatar the same way initViews does. checkFilters runs straight away,
     * without waiting for the avatar, which loads asynchronously.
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

            val finalUrl = Build(this@ApprovalPostsFilter).contactsUrl + "&ID=" + zuid

            val glideBuilder = GlideUrl(finalUrl,
                LazyHeaders.Builder()
                    .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN+" "+LoginApiManager(applicationContext).getToken())
                    .build())

            RunOnUiThread(this@ApprovalPostsFilter).safely {
                Glide.with(this@ApprovalPostsFilter)
                    .load(glideBuilder)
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

    /**
     * Shows the Clear button when anything differs from the defaults: a status or network other
     * than ALL (index 0 not selected), a STORY or REELS post type, any stored member field, or a
     * non-zero start or end time. Empty lists count as unfiltered. Example: ALL selected in both
     * lists, POST, no member and both times at 0 hides the button.
     */
    fun checkFilters() {

        val isStatusFiltered = if (typeList.isNotEmpty()) !(typeList[0].isSelected) else false
        val isNetworkFiltered = if (networkList.isNotEmpty()) !(networkList[0].isSelected) else false
        if (isStatusFiltered || selectedNetworkPostType == NetworkPostType.STORY
            || selectedNetworkPostType == NetworkPostType.REELS || isNetworkFiltered || filterModel.selected_user.isNotEmpty() || filterModel.selected_user_name.isNotEmpty() || filterModel.selected_user_zuid.isNotEmpty()
            || filterModel.start_time != 0L || filterModel.end_time != 0L
        ) {
            mBinding.clear.visibility = View.VISIBLE
        } else {
            mBinding.clear.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Exit transition paired with the open transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
}
