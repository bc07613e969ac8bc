/*
 * Shows a full-height bottom sheet where the user picks a tagged location separately for a
 * Facebook page and an Instagram account, editing a working copy of the compose view model's
 * geoData. Typing in a field starts a debounced search through LocationSearchPresenterImpl, and
 * the results come back through onSuccess or onFailure, which update the UI on the main thread.
 * Picking a result stores it under selectedNetwork, and Done writes the working map back to the
 * view model. The shared flags selectedNetwork, suggestedKey and ignoreNextTextChange tie the
 * touch listeners, text watchers, search callbacks and resetData together, and showSearchView
 * switches between search mode and summary mode.
 */
package com.zoho.zohosocial.compose.dialogs.locationtagging.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.locationtagging.model.LocationInfo
import com.zoho.zohosocial.compose.dialogs.locationtagging.presenter.LocationSearchPresenterImpl
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.configuration.ConfigurationRepositary
import com.zoho.zohosocial.databinding.FragmentLocationTaggingBinding
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads the "CHANNELS" integer list and the "DISABLEFB" flag from its arguments, and gets
 * ComposeViewModel from the host activity, so it must be shown from an activity that owns that
 * view model.
 */
class LocationTaggingFragment : BottomSheetDialogFragment() {

    private lateinit var mBinding: FragmentLocationTaggingBinding
    /**
     * When true, summary mode shows the Facebook field disabled at half opacity, together with the
     * unsupported message.
     */
    private var disableLocationForFB: Boolean = false
    private lateinit var mComposeViewModel: ComposeViewModel;
    /**
     * Network that the current search belongs to. It stays 0 until a field is touched or edited,
     * and while it is 0 none of the per-network branches in showSearchView or resetData run.
     */
    private var selectedNetwork: Int = 0
    /**
     * Snapshot of the view model's data when the sheet opens. It is used only as the baseline that
     * decides whether Done is enabled.
     */
    private var mExistingLocationData: HashMap<Int, LocationInfo> = HashMap()
    /**
     * Working copy, changed by picking a result and by the clear buttons, and handed to the view
     * model on Done.
     */
    private var mCurrentLocationData: HashMap<Int, LocationInfo> = HashMap()
    /**
     * Holds the text copied from the other network's field when an empty field is touched. While
     * it is non-empty, results are shown as suggestions, and empty or failed results do not show
     * the no-location frame. Any real edit clears it.
     */
    private var suggestedKey: String = ""
    private var channelList: ArrayList<Int> = ArrayList()
    private lateinit var ctx: Context
    private lateinit var locationListener: SearchLocationAdapter.LocationSelectedListener
    /**
     * One-shot flag, set just before text is changed in code so that the next onTextChanged of
     * either field skips the search logic instead of treating the change as typing.
     */
    private var ignoreNextTextChange = false
    /**
     * Created on the first search and shared by both fields.
     */
    val locationSearchPresenter: LocationSearchPresenterImpl by lazy {
        LocationSearchPresenterImpl()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept for font lookups, drawables, the keyboard service and the UI-thread posting done
        // from background callbacks.
        ctx = inflater.context
        mBinding = FragmentLocationTaggingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become an empty list, in which case summary mode hides both network
        // frames.
        channelList = arguments?.getIntegerArrayList("CHANNELS") ?: ArrayList()
        disableLocationForFB = arguments?.getBoolean("DISABLEFB", false) ?: false
        mComposeViewModel = ViewModelProvider(requireActivity()).get(ComposeViewModel::class.java)
        // HashMap.clone makes a shallow copy, so changes to the working map do not reach the view
        // model before Done, although both maps share the same LocationInfo objects.
        mExistingLocationData = mComposeViewModel.geoData.clone() as HashMap<Int, LocationInfo>
        // Both maps start equal, so Done is disabled until something changes.
        mCurrentLocationData = mExistingLocationData.clone() as HashMap<Int, LocationInfo>
        mBinding.recyclerVwLocations.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        // No item animations run when a new result list is attached.
        mBinding.recyclerVwLocations.itemAnimator = null
        // Prefilling happens before the text watchers are registered, so these setText calls never
        // start a search.
        if(mCurrentLocationData.isNotEmpty()) {
            if(mCurrentLocationData.containsKey(NetworkObject.FACEBOOK_PAGE)) {
                mBinding.etFbLocation.setText(mCurrentLocationData.get(NetworkObject.FACEBOOK_PAGE)!!.name)
                mBinding.btnfbSearchclose.visibility = View.VISIBLE
            }
            if(mCurrentLocationData.containsKey(NetworkObject.INSTAGRAM_USER)) {
                mBinding.etInstaLocation.setText(mCurrentLocationData.get(NetworkObject.INSTAGRAM_USER)!!.name)
                mBinding.btnInstaSearchclose.visibility = View.VISIBLE
            }
        }
        showSearchView(false)
        // Focus goes to the Facebook field when its frame is shown, otherwise to the Instagram
        // field.
        val view = if (mBinding.fbFrame.visibility==View.VISIBLE) mBinding.etFbLocation else mBinding.etInstaLocation
        view.requestFocus()
        setDoneEnabledState()
        // Touching an empty field offers the other field's text as a suggestion and searches at
        // once, with no debounce. For example, with Facebook holding "Chennai", touching the empty
        // field sets suggestedKey to "Chennai" and searches on FACEBOOK_PAGE. Returning false lets
        // the EditText still take focus and place the cursor.
        mBinding.etFbLocation.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    MLog.e("locationtaggingsearchcallback","inside fb ontouch")
                    if (mBinding.etFbLocation.text.length == 0) {
                        if (mBinding.etInstaLocation.text.length > 0) {
                            suggestedKey = mBinding.etInstaLocation.text.toString()
                        }
                        if (suggestedKey.length > 0) {
                            selectedNetwork = NetworkObject.FACEBOOK_PAGE
                            showSearchView(true)
                            MLog.e("locationtaggingsearchcallback","$selectedNetwork "+suggestedKey)
                            // Facebook searches pass null as the third argument, while Instagram
                            // searches pass brandIdToHandleIGLoginType.
                            locationSearchPresenter.getLocation(selectedNetwork, suggestedKey, null,
                                { onSuccess(it) }, { onFailure(it) }
                            )
                        }
                    }
                }
                return false
            }

        })
        // Mirror of the Facebook touch handling: it borrows the Facebook text as a suggestion for
        // an Instagram search.
        mBinding.etInstaLocation.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    MLog.e("locationtaggingsearchcallback","inside ig ontouch")
                    if (mBinding.etInstaLocation.text.length == 0) {
                        if (mBinding.etFbLocation.text.length > 0) {
                            suggestedKey = mBinding.etFbLocation.text.toString()
                        }
                        if (suggestedKey.length > 0) {
                            selectedNetwork = NetworkObject.INSTAGRAM_USER
                            showSearchView(true)
                            MLog.e("locationtaggingsearchcallback","$selectedNetwork "+suggestedKey)
                            // brandIdToHandleIGLoginType starts as null and is passed as it stands
                            // at the moment of the call.
                            locationSearchPresenter.getLocation(selectedNetwork, suggestedKey,brandIdToHandleIGLoginType,
                                { onSuccess(it) }, { onFailure(it) }
                            )
                        }
                    }
                }
                return false
            }

        })
        mBinding.etFbLocation.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each watcher owns its own Timer and a 1500 ms pause.
            private val DELAY: Long = 1500 // milliseconds
            private var timer = Timer()
            // The typeface is bold while the field has text and regular when it is empty, and this
            // runs even for changes made in code.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.etFbLocation.setTypeface(FontsHelper.get(ctx, if (s.toString().length == 0) FontsConstants.REGULAR else FontsConstants.BOLD))
                // Consumes the flag that was set before setText or clear in onLocationSelected and
                // resetData, so that change does not start another search.
                if(ignoreNextTextChange) {
                    ignoreNextTextChange = false;
                }
                else {
                    // A real edit drops any suggestion state and binds the search to Facebook.
                    suggestedKey = ""
                    mBinding.lblSuggestedLocation.visibility = View.GONE
                    selectedNetwork = NetworkObject.FACEBOOK_PAGE
                    // Emptying the field only hides its clear button. It neither searches nor
                    // leaves search mode.
                    if (s.toString().length == 0) {
                        mBinding.btnfbSearchclose.visibility = View.INVISIBLE
                    } else {
                        mBinding.btnfbSearchclose.visibility = View.VISIBLE
                        showSearchView(true)
                        // A cancelled Timer cannot schedule again, so a new one replaces it.
                        // Typing "Par" and then "Pari" within 1.5 s cancels the first task, and
                        // only "Pari" is searched, 1500 ms after the last keystroke.
                        timer.cancel();
                        timer = Timer()
                        // search only after typing has paused
                        timer.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    // Runs on the Timer's thread and reads selectedNetwork when
                                    // the task fires, which is why onSuccess and onFailure post
                                    // their UI work to the main thread.
                                    locationSearchPresenter.getLocation(selectedNetwork, s.toString(), null,
                                        { onSuccess(it) }, { onFailure(it) }
                                    )
                                }
                            },
                            DELAY
                        )
                    }
                }
            }
        })
        mBinding.etInstaLocation.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            private val DELAY: Long = 1500 // milliseconds
            private var timer = Timer()
            // Same debounce flow as the Facebook watcher, but it binds the search to
            // INSTAGRAM_USER and passes the brand id.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.etInstaLocation.setTypeface(FontsHelper.get(ctx,if (s.toString().length == 0) FontsConstants.REGULAR else FontsConstants.BOLD))
                if (ignoreNextTextChange) {
                    ignoreNextTextChange = false;
                } else {
                    suggestedKey = ""
                    mBinding.lblSuggestedLocation.visibility = View.GONE
                    selectedNetwork = NetworkObject.INSTAGRAM_USER
                    if (s.toString().length == 0) {
                        mBinding.btnInstaSearchclose.visibility = View.INVISIBLE
                    } else {
                        mBinding.btnInstaSearchclose.visibility = View.VISIBLE
                        showSearchView(true)
                        timer.cancel();
                        timer = Timer()
                        // search only after typing has paused
                        timer.schedule(
                            object : TimerTask() {
                                override fun run() {
                                    locationSearchPresenter.getLocation(selectedNetwork, s.toString(), brandIdToHandleIGLoginType,
                                        { onSuccess(it) }, { onFailure(it) }
                                    )
                                }
                            },
                            DELAY
                        )
                    }
                }
            }
        })
        // Removes the Facebook pick from the working map and rechecks Done. Clearing the text also
        // reaches the watcher with empty text, which sets selectedNetwork to FACEBOOK_PAGE unless
        // the ignore flag was pending.
        mBinding.btnfbSearchclose.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mBinding.etFbLocation.text.clear()
                mCurrentLocationData.remove(NetworkObject.FACEBOOK_PAGE)
                mBinding.btnfbSearchclose.visibility = View.INVISIBLE
                mBinding.searchView.visibility = View.INVISIBLE
                setDoneEnabledState()
            }
        })
        // Instagram counterpart of the Facebook clear button.
        mBinding.btnInstaSearchclose.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mBinding.etInstaLocation.text.clear()
                mCurrentLocationData.remove(NetworkObject.INSTAGRAM_USER)
                mBinding.btnInstaSearchclose.visibility = View.INVISIBLE
                mBinding.searchView.visibility = View.INVISIBLE
                setDoneEnabledState()
            }
        })

        mBinding.done.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Hands over the working map itself, not a copy.
                mComposeViewModel.geoData = mCurrentLocationData
                // Passes whether any location is left after the edits.
                mComposeViewModel.updatePostOption(2,
                    !mCurrentLocationData.isEmpty())
                this@LocationTaggingFragment.dismiss()
            }
        })

        // Given to every new SearchLocationAdapter. The pick is stored under selectedNetwork, and
        // ignoreNextTextChange is set before setText so the location's name does not start another
        // search. The keyboard is then hidden and the sheet returns to summary mode.
        locationListener = object: SearchLocationAdapter.LocationSelectedListener {
            override fun onLocationSelected(location: LocationInfo) {
                mCurrentLocationData.put(selectedNetwork, location)
                if(selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                    ignoreNextTextChange = true;
                    mBinding.etFbLocation.setText(location.name)
                    mBinding.etFbLocation.clearFocus()
                    val imm = ctx.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(mBinding.etFbLocation.windowToken, 0)
                    mBinding.btnfbSearchclose.visibility = if(mBinding.etFbLocation.text.length>0) View.VISIBLE else View.INVISIBLE
                } else if(selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                    ignoreNextTextChange = true;
                    mBinding.etInstaLocation.setText(location.name)
                    mBinding.etInstaLocation.clearFocus()
                    val imm = ctx.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(mBinding.etInstaLocation.windowToken, 0)
                    mBinding.btnInstaSearchclose.visibility = if(mBinding.etInstaLocation.text.length>0) View.VISIBLE else View.INVISIBLE
                }
                showSearchView(false)
                setDoneEnabledState()
            }
        }
        (dialog as BottomSheetDialog).setOnKeyListener(object: DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mBinding.searchView.visibility == View.VISIBLE) {
                        resetData()
                        return true;
                    }
                }
                return false
            }
        })

        // Behaves like Back: in search mode it cancels the search, otherwise it dismisses without
        // saving.
        mBinding.closeFrame.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if(mBinding.searchView.visibility==View.VISIBLE) {
                    resetData()
                } else {
                    this@LocationTaggingFragment.dismiss()
                }
            }
        })
        mBinding.title.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
        mBinding.done.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
        mBinding.etFbLocation.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.etInstaLocation.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.lblNoLocation.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.lblSearchProgress.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))
        mBinding.lblSuggestedLocation.setTypeface(FontsHelper.get(ctx, FontsConstants.SEMIBOLD))
        mBinding.lblNotSupported.setTypeface(FontsHelper.get(ctx, FontsConstants.REGULAR))

        // The brand lookup for Instagram direct login runs only when Instagram is among the
        // channels.
        if(channelList.contains(NetworkObject.INSTAGRAM_USER)){
            handleIGDirectLoginForGeoLocation()
        }

    }

    /**
     * Cancels a search without touching either map. The active field goes back to the name of its
     * stored pick, or is emptied, with the ignore flag stopping that change from searching. For
     * example, with "Paris" stored for Facebook and "Lon" typed, the field shows "Paris" again.
     */
    private fun resetData() {
        if(selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
            ignoreNextTextChange = true
            if(mCurrentLocationData.containsKey(NetworkObject.FACEBOOK_PAGE)){
                mBinding.etFbLocation.setText(mCurrentLocationData.get(NetworkObject.FACEBOOK_PAGE)!!.name)
            }
            else {
                mBinding.etFbLocation.text.clear()
                mBinding.btnfbSearchclose.visibility = View.INVISIBLE
            }
            mBinding.etFbLocation.clearFocus()
            val imm = ctx.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.etFbLocation.windowToken, 0)
        } else if(selectedNetwork == NetworkObject.INSTAGRAM_USER) {
            ignoreNextTextChange = true
            if(mCurrentLocationData.containsKey(NetworkObject.INSTAGRAM_USER)){
                mBinding.etInstaLocation.setText(mCurrentLocationData.get(NetworkObject.INSTAGRAM_USER)!!.name)
            }
            else {
                mBinding.etInstaLocation.text.clear()
                mBinding.btnInstaSearchclose.visibility = View.INVISIBLE
            }
            mBinding.etInstaLocation.clearFocus()
            val imm = ctx.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.etInstaLocation.windowToken, 0)
        }
        showSearchView(false)
    }


    /**
     * Can be called from the Timer thread, so all view changes are posted through RunOnUiThread.
     */
    public fun onSuccess(locations: ArrayList<LocationInfo>) {
        MLog.e("locationtaggingsearchcallback", "${locations.size}-inside success")
        RunOnUiThread(ctx).safely{
            mBinding.lblSearchProgress.visibility = View.GONE
            // Non-empty results replace the list. The suggested label appears only when they came
            // from a borrowed suggestion.
            if (locations.isNotEmpty()) {
                mBinding.lblSuggestedLocation.visibility =
                    if (suggestedKey.length > 0) View.VISIBLE else View.GONE
                mBinding.recyclerVwLocations.visibility = View.VISIBLE
                mBinding.lblNoLocationFrame.visibility = View.GONE
                updateLocationWithCurrentSearchData(locations)
            } else if (suggestedKey.length == 0) {
                mBinding.lblNoLocationFrame.visibility = View.VISIBLE
                mBinding.recyclerVwLocations.visibility = View.GONE
                mBinding.lblSuggestedLocation.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the progress label and the suggestion label. The no-location frame appears only for
     * typed searches, not for suggestions.
     */
    public fun onFailure(msg: String) {
        MLog.e("locationtaggingsearchcallback", "$msg-inside failure")
        RunOnUiThread(ctx).safely{
            mBinding.lblSearchProgress.visibility = View.GONE
            mBinding.lblSuggestedLocation.visibility = View.GONE
            if (suggestedKey.length == 0) {
                mBinding.lblNoLocationFrame.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A new adapter, bound to the shared listener, is built for each result set.
     */
    private fun updateLocationWithCurrentSearchData(locations: ArrayList<LocationInfo>) {
        mBinding.recyclerVwLocations.adapter = SearchLocationAdapter(locations, locationListener)
        mBinding.recyclerVwLocations.adapter!!.notifyDataSetChanged()
    }

    /**
     * In search mode the sheet cannot be cancelled, Done is hidden, the progress label is shown,
     * and only the active network's frame is visible, with a search icon. Summary mode restores
     * cancelling and Done, shows the frames listed in channelList with their network icons, and
     * marks each frame filled when its field has text.
     */
    private fun showSearchView(show: Boolean) {
        if(show) {
            (dialog as BottomSheetDialog).setCancelable(false);
            mBinding.searchView.visibility = View.VISIBLE
            mBinding.done.visibility = View.GONE
            mBinding.lblSearchProgress.visibility = View.VISIBLE
            mBinding.lblNoLocationFrame.visibility = View.GONE
            mBinding.lblSuggestedLocation.visibility = View.GONE
            mBinding.recyclerVwLocations.visibility = View.GONE
            mBinding.unSupportedMsgFrame.visibility = View.GONE
            if(selectedNetwork == NetworkObject.FACEBOOK_PAGE) {
                mBinding.fbFrame.visibility = View.VISIBLE
                mBinding.fbIcon.setImageResource(R.drawable.ic_search)
                mBinding.instaFrame.visibility = View.GONE
            } else if(selectedNetwork == NetworkObject.INSTAGRAM_USER) {
                mBinding.instaFrame.visibility = View.VISIBLE
                mBinding.instaIcon.setImageResource(R.drawable.ic_search)
                mBinding.fbFrame.visibility = View.GONE
            }
        }
        else {
            (dialog as BottomSheetDialog).setCancelable(true);
            mBinding.searchView.visibility = View.INVISIBLE
            mBinding.done.visibility = View.VISIBLE
            // A frame appears only when its network was passed in the channel arguments.
            mBinding.fbFrame.visibility = if(channelList.contains(NetworkObject.FACEBOOK_PAGE)) View.VISIBLE else View.GONE
            mBinding.instaFrame.visibility = if(channelList.contains(NetworkObject.INSTAGRAM_USER)) View.VISIBLE else View.GONE
            if(mBinding.fbFrame.visibility==View.VISIBLE) {
                mBinding.fbIcon.setImageResource(R.drawable.ic_facebook_selected)
                if(mBinding.etFbLocation.text.length > 0) {
                    mBinding.fbFrame.background = ContextCompat.getDrawable(
                        ctx,
                        R.drawable.border_grey_filled
                    )
                }
                else {
                    mBinding.fbFrame.background = ContextCompat.getDrawable(
                        ctx,
                        R.drawable.border_grey
                    )
                }
                // The disabled state is applied again on every return to summary mode, since
                // search mode hides the unsupported message.
                if(disableLocationForFB) {
                    mBinding.unSupportedMsgFrame.visibility = View.VISIBLE
                    mBinding.etFbLocation.isEnabled = false
                    mBinding.fbFrame.alpha = 0.5f
                }
                else {
                    mBinding.unSupportedMsgFrame.visibility = View.GONE
                    mBinding.etFbLocation.isEnabled = true
                    mBinding.fbFrame.alpha = 1.0f
                }
            }
            if(mBinding.instaFrame.visibility==View.VISIBLE){
                mBinding.instaIcon.setImageResource(R.drawable.ic_instagram_selected)
                if(mBinding.etInstaLocation.text.length > 0) {
                    mBinding.instaFrame.background = ContextCompat.getDrawable(
                        ctx,
                        R.drawable.border_grey_filled
                    )
                }
                else {
                    mBinding.instaFrame.background = ContextCompat.getDrawable(
                        ctx,
                        R.drawable.border_grey
                    )
                }
            }
        }
        // Makes the sheet measure again after the visibility changes.
        mBinding.parentView.requestLayout()
    }

    /**
     * The sheet opens full height and expanded, skips the collapsed state and cannot be dragged.
     * These are set in the show listener because the design_bottom_sheet view exists only once the
     * dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams

                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isDraggable = false
            }
        }

        // Removes the dimmed background behind the sheet.
        if(dialog?.window != null) {
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        return dialog
    }

    /**
     * Done is enabled only when the working map differs from the snapshot under HashMap.equals,
     * which compares keys and LocationInfo values. For example, a sheet opened with no data, after
     * a location is picked and then cleared, has two empty maps again, so Done is disabled.
     */
    private fun setDoneEnabledState() {
        mBinding.done.setEnabled(!mExistingLocationData.equals(mCurrentLocationData));
    }

    // To handle IG Direct Login for Geo Location Search
    var brandIdToHandleIGLoginType: String? = null
    /**
     * Reads the brand list and the current brand on an IO coroutine tied to the fragment's
     * lifecycleScope. When the matching brand uses Instagram direct login, it runs
     * HandleIgDirectLoginForGeoLocation on the main thread with the repository, this fragment and
     * all the brands.
     */
    fun handleIGDirectLoginForGeoLocation(){
        MLog.v("LocationTaggingFragment","handleIGDirectLoginForGeoLocation called")
        lifecycleScope.launch(Dispatchers.IO) {
            val allBrands: ArrayList<RBrand> =
                SqlToModel(ctx).brandsList
            val currentBrand =
                allBrands.firstOrNull {
                    it.brand_id == SessionManager(ctx).currentBrandId
                }
            // No matching brand id gives null, which takes the logging-only path.
            if (currentBrand!=null && currentBrand.is_ig_direct_login) {
                MLog.v("LocationTaggingFragment","handleIGDirectLoginForGeoLocation IG direct Login")
                val repo = ConfigurationRepositary()
                launch(Dispatchers.Main) {
                    HandleIgDirectLoginForGeoLocation(repo, this@LocationTaggingFragment, allBrands).run()
                }
            } else {
                MLog.v("LocationTaggingFragment","handleIGDirectLoginForGeoLocation IG connectd via FB through Login - Return Here")
            }
        }
    }
}
