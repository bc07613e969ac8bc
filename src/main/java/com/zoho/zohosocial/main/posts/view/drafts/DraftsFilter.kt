/*
 * Lets the user pick filters for the drafts list and hands them back to the caller as an activity
 * result. The DraftsFilterModel from the intent is the working state. initViews builds the network
 * and type rows from it, and click handlers and the public update methods change the selection.
 * applyFilter then copies the chosen values back into the model, sets the result and finishes. The
 * Story/Post/Reels row depends on the selected network and the brand's permissions, and
 * checkFilters re-syncs the Clear button after each change.
 */
package com.zoho.zohosocial.main.posts.view.drafts

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.ActivityDraftsFilterBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.drafts.DraftTypes
import com.zoho.zohosocial.main.posts.model.drafts.DraftsFilterModel
import com.zoho.zohosocial.main.posts.model.drafts.DraftsNetworkModel
import com.zoho.zohosocial.main.posts.model.drafts.DraftsTypeModel
import com.zoho.zohosocial.main.posts.view.adapters.draftsadapter.FilterNetworksAdapter
import com.zoho.zohosocial.main.posts.view.adapters.draftsadapter.FilterTypesAdapter
import com.zoho.zohosocial.main.posts.view.usersearch.UserSearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraftsFilter : AppCompatActivity() {
    lateinit var mBinding: ActivityDraftsFilterBinding
    /**
     * Working copy of the filter: replaced by the intent's model in onCreate, changed by the
     * member and clear actions, and sent back by applyFilter.
     */
    var filterModel: DraftsFilterModel = DraftsFilterModel()
    /**
     * Network whose post-type buttons are shown. applyFilter sets it, and so does
     * setPostTypeFrameVisibility when it finds a story- or reels-capable network; otherwise it
     * keeps its last value.
     */
    var selectedNetwork = NetworkObject.ALL
    var selectedNetworkPostType = NetworkPostType.POST
    /**
     * Default instance until initViews loads the current brand; its permission flags gate the
     * member frame and the post-type row.
     */
    var brand: RBrand = RBrand()
    var channelMap = LinkedHashMap<Int, RChannel>()
    var selectedType = DraftTypes.ONLINE
    /**
     * initViews puts the ALL row at index 0, which checkFilters reads by position.
     */
    var networkList = arrayListOf<DraftsNetworkModel>()
    /**
     * initViews puts the ONLINE row at index 0, which checkFilters reads by position.
     */
    var typeList = arrayListOf<DraftsTypeModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityDraftsFilterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The !! makes the activity throw if it is started without a filterModel extra; initViews
        // must come after this line because it reads the model.
        filterModel = intent.getCompatParcelableExtra("filterModel", DraftsFilterModel::class.java)!!
        initViews()


        mBinding.backFrame.setOnClickListener { finish() }

        mBinding.memberFrame.setOnClickListener { openMemberSelection() }

        mBinding.selectedMemberFrame.setOnClickListener { openMemberSelection() }

        mBinding.allMembersFrame.setOnClickListener { openMemberSelection() }

        mBinding.clearMemberFilter.setOnClickListener { clearMemberFilter() }

        mBinding.apply.setOnClickListener { applyFilter() }

        mBinding.txtStory.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.STORY
            handleNetworkPostTypeChange()
        }

        mBinding.txtPost.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.POST
            handleNetworkPostTypeChange()
        }

        mBinding.txtReel.setOnClickListener {
            selectedNetworkPostType = NetworkPostType.REELS
            handleNetworkPostTypeChange()
        }
        mBinding.clear.setOnClickListener { clearAllFilters() }

        initFonts()
        checkFilters()

        // Must run after initViews, which is where brand is loaded; before that the default RBrand
        // would be read.
        mBinding.memberFrame.visibility =
            if (brand.is_post_sortby_allowed) View.VISIBLE else View.GONE
    }

    /**
     * Adds UserSearchFragment on top of this screen in userSelectionFilterFrame with a back-stack
     * entry, so onBackPressed can pop it instead of leaving the activity.
     */
    private fun openMemberSelection() {
        val manager = supportFragmentManager
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            R.animator.enter_from_left,
            R.animator.exit_to_left,
            R.animator.enter_from_right,
            R.animator.exit_to_right
        ).add(R.id.userSelectionFilterFrame, UserSearchFragment())
            .addToBackStack(UserSearchFragment::class.java.canonicalName)
            .commit()
    }

    /**
     * If several rows are selected the last one wins; if none is, the previous selectedNetwork or
     * selectedType is kept. The caller receives IntentConstants.draftsFilter as the result code
     * together with the updated model.
     */
    private fun applyFilter() {
        for (model in networkList) {
            if (model.isSelected) {
                selectedNetwork = model.network
            }
        }

        for (model in typeList) {
            if (model.isSelected) {
                selectedType = model.type
            }
        }

        filterModel.networks = selectedNetwork
        filterModel.type = selectedType
        filterModel.network_post_type = selectedNetworkPostType

        // The network choice is also stored in the shared AppConstants.Temp.draftFilter, outside
        // the returned model.
        AppConstants.Temp.draftFilter = selectedNetwork
        val intent = Intent()
        intent.putExtra("filterModel", filterModel)
        setResult(IntentConstants.draftsFilter, intent)
        finish()
    }


    /**
     * Rebuilds both row lists from filterModel, so calling it again after filterModel changes (as
     * clearAllFilters does) resets every row's selected flag to match the model.
     */
    private fun initViews() {
        val brandId = SessionManager(this).currentBrandId
        brand = SessionManager(this).getCurrentBrand(brandId)
        networkList.clear()
        typeList.clear()
        val channelList = CommonUtil.getChannelsInOrder(brandId)
        // ALL goes first, then one row per channel in getChannelsInOrder order. A row is selected
        // when it equals filterModel.networks, so networks == ALL selects only row 0.
        networkList.add(
            DraftsNetworkModel(
                NetworkObject.ALL,
                filterModel.networks == NetworkObject.ALL
            )
        )
        for (channel in channelList) {
            networkList.add(
                DraftsNetworkModel(
                    channel.network,
                    filterModel.networks == channel.network
                )
            )
        }
        // The avatar is fetched only when both the user id and the name are present; the name
        // label is set at once while the image loads.
        if (filterModel.selected_user.isNotEmpty() && filterModel.selected_user_name.isNotEmpty()) {
            mBinding.selectedMemberLabel.text = filterModel.selected_user_name
            // Token lookup and URL building run on Dispatchers.IO; Glide is started afterwards on
            // the UI thread through RunOnUiThread.safely.
            CoroutineScope(Dispatchers.IO).launch {
                val url = GlideUrl(
                    Build(this@DraftsFilter).contactsUrl + "&ID=" + filterModel.selected_user_zuid,
                    LazyHeaders.Builder()
                        .setHeader(
                            APIHeaders.AUTHORIZATION,
                            APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()
                        )
                        .build()
                )
                RunOnUiThread(this@DraftsFilter).safely {
                    // Memory and disk caching are off, so the avatar is fetched fresh each time; a
                    // blank circle shows while loading and the default user icon on failure.
                    Glide.with(this@DraftsFilter).load(url).apply(
                        RequestOptions().skipMemoryCache(true).diskCacheStrategy(
                            DiskCacheStrategy.NONE
                        ).circleCrop().error(R.drawable.ic_default_user).placeholder(
                            R.drawable.ic_blank_circle_placeholder
                        )
                    ).into(mBinding.selectedMemberImage)
                }
            }
        }
        typeList.add(
            DraftsTypeModel(
                DraftTypes.ONLINE,
                true,
                filterModel.type == DraftTypes.ONLINE
            )
        )
        typeList.add(
            DraftsTypeModel(
                DraftTypes.OFFLINE,
                false,
                filterModel.type == DraftTypes.OFFLINE
            )
        )

        mBinding.typesRecyclerView.layoutManager = LinearLayoutManager(this@DraftsFilter)
        mBinding.typesRecyclerView.isNestedScrollingEnabled = false
        mBinding.typesRecyclerView.itemAnimator = null
        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        mBinding.networkRecyclerView.layoutManager = LinearLayoutManager(this@DraftsFilter)
        mBinding.networkRecyclerView.isNestedScrollingEnabled = false
        mBinding.networkRecyclerView.itemAnimator = null
        mBinding.networkRecyclerView.adapter =
            FilterNetworksAdapter(networkList)
        // Which member frame shows depends on selected_user_zuid alone.
        if (filterModel.selected_user_zuid.isEmpty()) {
            mBinding.allMembersFrame.visibility = View.VISIBLE
            mBinding.selectedMemberFrame.visibility = View.GONE
        } else {
            mBinding.allMembersFrame.visibility = View.GONE
            mBinding.selectedMemberFrame.visibility = View.VISIBLE
        }
        // The post type is restored before setPostTypeFrameVisibility, which may change it from
        // REELS to POST for Instagram.
        selectedNetworkPostType = filterModel.network_post_type
        setPostTypeFrameVisibility()
        handleNetworkPostTypeChange()
        // The network section is hidden when the model's type is OFFLINE, the same rule
        // updateTypeList applies to live selections.
        if (filterModel.type == DraftTypes.OFFLINE) {
            mBinding.networkFrame.visibility = View.GONE
        } else
            mBinding.networkFrame.visibility = View.VISIBLE
        checkFilters()
    }


    /**
     * Empties all three user fields that checkFilters reads and switches back to the all-members
     * frame; nothing is returned until Apply or Clear is pressed.
     */
    private fun clearMemberFilter() {
        filterModel.selected_user = ""
        filterModel.selected_user_name = ""
        filterModel.selected_user_zuid = ""
        mBinding.allMembersFrame.visibility = View.VISIBLE
        mBinding.selectedMemberFrame.visibility = View.GONE

        checkFilters()
    }


    /**
     * Resets the rows to ONLINE and ALL, replaces filterModel with a default one and rebuilds the
     * rows from it. Finally it calls applyFilter, so clearing returns the default filter and
     * closes the screen at once.
     */
    private fun clearAllFilters() {
        for (model in typeList) {
            model.isSelected = model.type == DraftTypes.ONLINE
        }

        mBinding.typesRecyclerView.adapter = FilterTypesAdapter(typeList)

        for (model in networkList) {
            model.isSelected = model.network == NetworkObject.ALL
        }
        mBinding.networkRecyclerView.adapter =
            FilterNetworksAdapter(networkList)

        setPostTypeFrameVisibility()

        // Member fields are dropped here as well, because the fresh model replaces the one that
        // held them.
        filterModel = DraftsFilterModel()
        initViews()
        // Returns the cleared filter and finishes without waiting for Apply.
        applyFilter()
        checkFilters()
    }


    private fun initFonts() {
        mBinding.filtertitle.typeface = FontsHelper[this, FontsConstants.BOLD]
        mBinding.apply.typeface = FontsHelper[this, FontsConstants.BOLD]
        mBinding.clear.typeface = FontsHelper[this, FontsConstants.BOLD]
        mBinding.typeLabel.typeface = FontsHelper[this, FontsConstants.BOLD]
        mBinding.networkLabel.typeface = FontsHelper[this, FontsConstants.BOLD]
        mBinding.membersHeader.typeface = FontsHelper[this, FontsConstants.BOLD]
        mBinding.allMembersLabel.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        mBinding.selectedMemberLabel.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        mBinding.txtPost.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        mBinding.txtStory.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        mBinding.txtReel.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
    }


    /**
     * Adopts the passed list as the current one. Selecting OFFLINE hides the network section, and
     * setPostTypeFrameVisibility then hides the post-type row too, since it requires that section
     * to be visible.
     */
    fun updateTypeList(newTypeList: ArrayList<DraftsTypeModel>) {
        typeList = newTypeList
        val offlineSelected = newTypeList.any { it.isSelected && it.type == DraftTypes.OFFLINE }
        mBinding.networkFrame.visibility = if (offlineSelected) View.GONE else View.VISIBLE
        setPostTypeFrameVisibility()
        checkFilters()
    }

    /**
     * Replaces the network rows; the post-type row is then recomputed from the new selection.
     */
    fun updateNetworkList(newNetworkList: ArrayList<DraftsNetworkModel>) {
        networkList = newNetworkList
        checkFilters()
        setPostTypeFrameVisibility()
    }

    /**
     * Hides the row first, then shows it for the first selected network that supports extra post
     * types for this brand: INSTAGRAM_USER when stories are allowed, FACEBOOK_PAGE when reels or
     * stories are allowed. Example: a selected INSTAGRAM_USER row with is_story_allowed true and
     * post type REELS shows the row. It sets selectedNetwork to INSTAGRAM_USER and resets the type
     * to POST, since Instagram has no Reels button here.
     */
    private fun setPostTypeFrameVisibility() {
        mBinding.postTypeFrame.visibility = View.GONE
        for (model in networkList) {
            // This test does not depend on the row, so when the network section is hidden or
            // selectedType is OFFLINE no row can show the frame.
            if (mBinding.networkFrame.visibility == View.VISIBLE && selectedType != DraftTypes.OFFLINE) {
                if (model.isSelected && (model.network == NetworkObject.INSTAGRAM_USER && brand.is_story_allowed || model.network == NetworkObject.FACEBOOK_PAGE && (brand.is_reels_allowed || brand.is_story_allowed))) {
                    selectedNetwork = model.network
                    mBinding.postTypeFrame.visibility = View.VISIBLE
                    if (selectedNetworkPostType == NetworkPostType.REELS && selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                        selectedNetworkPostType = NetworkPostType.POST
                    }
                    break
                }
            }
        }
        // Runs whether or not a match was found, so the buttons are restyled against whatever
        // selectedNetwork now holds.
        handleNetworkPostTypeChange()
    }

    /**
     * Story shows for INSTAGRAM_USER and FACEBOOK_PAGE, Reels only for FACEBOOK_PAGE. The active
     * post type gets the selected background and primary colour, and the other visible buttons get
     * the plain style.
     */
    private fun handleNetworkPostTypeChange() {
        mBinding.txtStory.visibility =
            if (selectedNetwork == NetworkObject.INSTAGRAM_USER || selectedNetwork == NetworkObject.FACEBOOK_PAGE) View.VISIBLE else View.GONE
        mBinding.txtReel.visibility =
            if (selectedNetwork == NetworkObject.FACEBOOK_PAGE) View.VISIBLE else View.GONE

        if (selectedNetworkPostType == NetworkPostType.STORY) {
            mBinding.txtStory.setBackgroundResource(R.drawable.textview_filter_white_selected)
            mBinding.txtStory.setTextColor(
                ThemeManager.getColorByThemeAttr(
                    this,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            mBinding.txtPost.setBackgroundResource(R.drawable.textview_filter_white)
            mBinding.txtPost.setTextColor(
                ThemeManager.getColorByThemeAttr(
                    this,
                    R.attr.textColor,
                    R.color.textColorDefault
                )
            )
            // Reels is only visible for FACEBOOK_PAGE, so it is only reset to plain there.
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
            mBinding.txtReel.setTextColor(
                ThemeManager.getColorByThemeAttr(
                    this,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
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
            mBinding.txtPost.setTextColor(
                ThemeManager.getColorByThemeAttr(
                    this,
                    R.attr.colorPrimary,
                    R.color.colorPrimary_Default
                )
            )
            // Buttons hidden for the current network are left as they were.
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
     * Stores the picked member in filterModel and shows the name and avatar; the avatar is loaded
     * the same way as in initViews but keyed by the zuid passed in.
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
            val url = GlideUrl(
                Build(this@DraftsFilter).contactsUrl + "&ID=" + zuid,
                LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(applicationContext).getToken()
                    )
                    .build()
            )
            RunOnUiThread(this@DraftsFilter).safely {
                Glide.with(this@DraftsFilter).load(url).apply(
                    RequestOptions().skipMemoryCache(true).diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).circleCrop().error(R.drawable.ic_default_user).placeholder(
                        R.drawable.ic_blank_circle_placeholder
                    )
                ).into(mBinding.selectedMemberImage)
            }
        }
        checkFilters()
    }


    /**
     * Hides the keyboard, then pops the member search if it is on screen; only otherwise does back
     * go to the dispatcher and leave this screen.
     */
    override fun onBackPressed() {
        val keyboardUtils = KeypadUtil()
        keyboardUtils.hideKeyboard(this)
        if (supportFragmentManager.findFragmentById(R.id.userSelectionFilterFrame) != null) {
            supportFragmentManager.popBackStack()
        } else
            onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Clear shows when any of these holds: the first type row (ONLINE) is selected, Story is
     * chosen, the first network row (ALL) is selected, or any member field is set. Example:
     * OFFLINE selected, Post chosen, a specific network selected and no member makes every check
     * false, so Clear is hidden.
     */
    fun checkFilters() {
        // An empty list counts as not selected instead of failing on index 0.
        val isOnlineSelected = if (typeList.isNotEmpty()) typeList[0].isSelected else false
        val isStorySelected = selectedNetworkPostType == NetworkPostType.STORY
        val isAllNetworksSelected = if (networkList.isNotEmpty()) networkList[0].isSelected else false
        val selectedUser = filterModel.selected_user.isNotEmpty()
        val selectedUserName = filterModel.selected_user_name.isNotEmpty()
        val selectedUserZuid = filterModel.selected_user_zuid.isNotEmpty()

        if (isOnlineSelected || isStorySelected || isAllNetworksSelected || selectedUserZuid || selectedUser || selectedUserName)
            mBinding.clear.visibility = View.VISIBLE
        else
            mBinding.clear.visibility = View.GONE
    }


    override fun onPause() {
        super.onPause()
        // Sets the closing animation pair, matching the opening pair set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Returns the brands that SqlToModel builds for this context.
     */
    fun getBrandList(): ArrayList<RBrand> {
        return SqlToModel(this).getBrandsList()
    }
}
