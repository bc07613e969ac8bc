/*
 * Shows a popup in which the user picks whom to mention on each supported social network, using
 * the word being typed in the compose editor as the search text. setData (or updateCurrentWord)
 * gives each network its own search word, and show builds a new popup and view binding. Text typed
 * in the search field is throttled, filtered and deduplicated, then sent to
 * retrieveUserSearchResults. That method either reuses results cached per network or starts a
 * presenter search on the IO scope, and the presenter answers through onUserSearchSuccess or
 * onUserSearchFailure. Instagram user has no remote search, so its username is typed by hand and
 * checked against a regex. A selection is passed to CallBack, and after that incoming compose
 * words are ignored until setData runs again.
 */
package com.zoho.zohosocial.compose.dialogs.usersearch.view

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.getFlow
import com.zoho.zohosocial.common.utils.throttleLatest
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.dialogs.usersearch.presenter.UserSearchPresenterImpl
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.databinding.UserSearchPopupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Implements MentionSuggestionContract, so the presenter built below with this as its view reports
 * search results, selections and network changes back through the override methods.
 */
class MentionSuggestionPopup(internal val context: Context) : MentionSuggestionContract {

    /**
     * mBinding and mPopup are set only in initView, which runs from show; isShowing, hidePopup and
     * every view update throw UninitializedPropertyAccessException if show has not run.
     */
    internal lateinit var mBinding: UserSearchPopupBinding
    private lateinit var mPopup: PopupWindow
    private var callBack: CallBack? = null
    /**
     * Offsets passed to showAtLocation with Gravity.TOP; set them with setPosition before show.
     */
    private var x = 0
    private var y = 0
    /**
     * Latest search job; it is cancelled before each new launch, so only the newest keyword's
     * request keeps running.
     */
    private var mSearch: Job? = null
    /**
     * Runs both the search-field flow collector and the search jobs; clearViewData cancels it and
     * sets it to null.
     */
    private var mScope: CoroutineScope? = CoroutineScope(Dispatchers.IO)
    /**
     * Last accepted result list for each network id, written only in onUserSearchSuccess; each new
     * list replaces the old one.
     */
    internal val userSearchResultMap: HashMap<Int, ArrayList<UserSearchData>> = HashMap()
    /**
     * Last word received from the compose editor; used as the search word for any network that has
     * no word of its own yet.
     */
    private var currentWordFromCompose = ""
    /**
     * Cleared by onSelectionChange and set again only by setData; while false, updateCurrentWord
     * does nothing.
     */
    private var canUpdateCurrentWord: Boolean = true

    internal var presenter: UserSearchPresenterImpl? = UserSearchPresenterImpl(this)

    /**
     * Needs a word character at each end and allows single dots between word characters: "a.b"
     * matches, while ".a", "a." and "a..b" do not, and neither does "@" because it is not a word
     * character.
     */
    private val IG_USER_NAME_REGEX = "(?:(?:[\\w][\\.]{0,1})*[\\w]){1,30}"

    /**
     * Compiled once and shared by the text watcher and the Add button.
     */
    private val igUserNamePattern = IG_USER_NAME_REGEX.toPattern()

    /**
     * Keeps the entries of SUPPORTED_NETWORK, in their order, whose id is a key of channelMap,
     * selects the first as the current network and gives every network a search word. At least one
     * supported network must be present, because supportNetworks[0] throws on an empty list.
     */
    fun setData(
        channelMap: LinkedHashMap<Int, RChannel>,
        input: String,
        currentWord: String,
        currentSelectedUsersMap: HashMap<Int, UserSearchData>
    ) {
        // Lets compose words reach the popup again after an earlier selection froze them.
        canUpdateCurrentWord = true
        val supportNetworks = AppConstants.Mention.SUPPORTED_NETWORK.filter { network ->
            channelMap.any { map -> map.key == network }
        } as ArrayList<Int>
        // LinkedIn user network is not rendered as a separate channel
        MentionUtil.removeLinkedInUserForRendering(supportNetworks)

        presenter?.updateCurrentUserSelectionMap(currentSelectedUsersMap)
        presenter?.mentionSupportedChannels = supportNetworks
        presenter?.userSearchChannelAdapter?.changeSelectedChannel(supportNetworks[0])
        presenter?.userSearchChannelAdapter?.update(supportNetworks)

        presenter?.currentSelectedNetwork = supportNetworks[0]
        setCurrentWordInView(currentWord, supportNetworks, currentSelectedUsersMap)
        currentWordFromCompose = currentWord
        MLog.v(
            "MENTION",
            "MENTION Input received $channelMap , input => $input, currentWord:$currentWord currentSelectedUsersMap ==> $currentSelectedUsersMap"
        )


    }

    private fun setCurrentWordInView(
        currentWord: String,
        mentionSupportedChannels: ArrayList<Int>,
        currentSelectedUsersMap: HashMap<Int, UserSearchData>
    ) {
        var str = currentWord
        if (str.isNotEmpty()) {
            str = str[0].toString().replace("@", "") + str.substring(1)
        }
        mentionSupportedChannels.forEach {
            var searchKey = currentSelectedUsersMap[it]?.searchKey
            if (searchKey != null) {
                if (searchKey.isNotEmpty()) {
                    searchKey = searchKey[0].toString().replace("@", "") + searchKey.substring(1)
                }
                presenter?.setCurrentWord(it, searchKey)
            } else {
                presenter?.setCurrentWord(it, str)
            }

        }
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    fun setPosition(x: Int, y: Int) {
        this.x = x
        this.y = y
    }

    /**
     * Builds a new binding and popup on every call. The window is focusable at creation only when
     * some user is already selected.
     */
    fun show(anchorView: SocialEditText) {
        val hasSelectedUsers = presenter?.currentUserSelectionMap.isNullOrEmpty() == false
        initView(isFocusable = hasSelectedUsers)
        mPopup.showAtLocation(anchorView, Gravity.TOP, x, y)

        // The touch listeners return false so the EditText still handles the touch; changeFocus
        // first moves focus out of the compose field and into the popup.
        mBinding.etSearchUserProfile.setOnTouchListener { it, _ ->

            changeFocus(anchorView, it)
            false
        }
        mBinding.etIGUserSearch.setOnTouchListener { it, _ ->
            changeFocus(anchorView, it)
            false
        }

        mBinding.etSearchUserProfile.setOnFocusChangeListener { view, b ->
            if (b) {
                // Posted, so showSoftInput runs after the focus-change callback has returned.
                view.post {
                    val imm =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        mBinding.etIGUserSearch.setOnFocusChangeListener { view, b ->
            if (b) {
                view.post {
                    val imm =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm!!.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        // Both branches choose etSearchUserProfile; with no selections nothing is given focus and
        // the popup opens as non-focusable.
        val focusView: View? =
            if (hasSelectedUsers) {
                if (presenter?.currentSelectedNetwork == NetworkObject.INSTAGRAM_USER)
                    mBinding.etSearchUserProfile
                else
                    mBinding.etSearchUserProfile

            } else null
        focusView?.let {
            // changeFocus runs on the main looper 500 ms after the popup is shown.
            Handler(Looper.getMainLooper()).postDelayed({
                changeFocus(anchorView, it)
            }, 500)
        }

    }

    /**
     * The anchor loses focus first; the popup then becomes focusable and outside-touchable,
     * update() applies these flags to the window already showing, and the given view takes focus.
     */
    private fun changeFocus(anchorView: SocialEditText, it: View) {
        anchorView.clearFocus()
        mPopup.isFocusable = true
        mPopup.isOutsideTouchable = true
        mPopup.update()
        it.requestFocus()
    }

    /**
     * The collector runs in mScope on the IO dispatcher. Each text change passes through
     * throttleLatest(500) and MentionSuggestionPopupFilterFlow, repeated values are dropped, and
     * each remaining keyword goes to retrieveUserSearchResults.
     */
    private fun setUpListeners() {
        mScope?.launch {

            mBinding.etSearchUserProfile.getFlow()
                .throttleLatest(500)
                .let { MentionSuggestionPopupFilterFlow(it, this@MentionSuggestionPopup) }
                .distinctUntilChanged()
                .collect {
                    MLog.v("SearchJob", "MentionSuggestionPopup mScope $it")
                    retrieveUserSearchResults(it)

                }
        }

        mBinding.etIGUserSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                val searchKey = s.toString()
                // The raw text is checked, so a leading "@" keeps Add disabled even though the
                // click handler would strip it.
                mBinding.btnAdd.isEnabled = igUserNamePattern.matcher(searchKey).matches()


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mBinding.btnAdd.setOnClickListener {
            // Every "@" in the text is removed, not only a leading one, before the text is
            // validated.
            val searchKey =
                mBinding.etIGUserSearch.text.toString()
                    .replace("@", "")
            if (igUserNamePattern.matcher(searchKey).matches()) {
                // A manual entry holds only a name and the selected flag. It is recorded as the
                // current selection and sent to the callback, then the view switches from the
                // entry form to the chosen name.
                val data = UserSearchData()
                data.name = searchKey
                data.isSelected = true
                presenter?.updateCurrentSelectedItem(data)
                onSelectionChange(data)
                mBinding.tvIGUserName.text = searchKey
                mBinding.llIGUserSearch.visibility = View.GONE
                mBinding.llIGUserDisplay.visibility = View.VISIBLE
            } else {
                Toast.makeText(
                    context,
                    "Invalid username, Please try with valid username",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        // Goes back from the chosen-name display to the entry form so the name can be changed.
        mBinding.rlIGUserSearchEdit.setOnClickListener {
            mBinding.llIGUserSearch.visibility = View.VISIBLE
            mBinding.llIGUserDisplay.visibility = View.GONE
        }
    }

    /**
     * The cache is used only when the current network's cached list has an item whose searchKey
     * equals keyword; otherwise the keyword is stored as that network's word and a new search
     * replaces any running one. Network id 0 is used when the presenter is null. Example: the
     * cache holds results for "jo" and the keyword is "joh", so a new search starts.
     */
    internal fun retrieveUserSearchResults(keyword: String) {

        val searchResultList = userSearchResultMap[presenter?.currentSelectedNetwork ?: 0]
        if (searchResultList.isNullOrEmpty() || !searchResultList.any { it.searchKey == keyword }) {
            presenter?.let {
                it.setCurrentWord(it.currentSelectedNetwork, keyword)
                MLog.v(
                    "UserSearch",
                    "UserSearch input text ==>$keyword, network==>" + it.currentSelectedNetwork
                )
            }
            mSearch?.cancel()
            mSearch = mScope?.launch(Dispatchers.IO) {


                getUserResultFromNetwork(keyword)


            }
        } else {

            // The progress state is hidden only when no user is selected for the current network.
            if (presenter?.let { it.currentUserSelectionMap[it.currentSelectedNetwork] } == null) {
                RunOnUiThread(context).safely {
                    hideProgress()
                }
            }
            // Cached items are marked with the current selections, and the adapter gets a copy of
            // the list.
            RunOnUiThread(context).safely {
                presenter?.updateCurrentUserSearchListWithSelectedItem(searchResultList)
                presenter?.userAdapter?.update(
                    ArrayList(searchResultList),
                    presenter?.currentSelectedNetwork ?: 0
                )
            }
        }

    }

    /**
     * Runs inside the search job. Instagram user shows the manual-entry panel instead of
     * searching; every other network shows the shimmer and hides that panel on the UI thread, then
     * asks the presenter for users.
     */
    private fun getUserResultFromNetwork(word: String) {
        if (presenter?.currentSelectedNetwork == NetworkObject.INSTAGRAM_USER) {
            RunOnUiThread(context).safely {
                hideProgress()
                showIGInstruction()
            }
        } else {
            RunOnUiThread(context).safely {
                showProgress()
            }
            RunOnUiThread(context).safely {
                hideIGInstruction()
            }
            presenter?.let { it.getUsers(it.currentSelectedNetwork, word) }
        }
    }

    /**
     * Shimmer, no-users message and result list are shown one at a time; showProgress,
     * hideProgress and onUserSearchFailure each pick one of them.
     */
    private fun showProgress() {
        mBinding.rlShimmers.visibility = View.VISIBLE
        mBinding.rlNoUsers.visibility = View.GONE
        mBinding.rcvUsers.visibility = View.GONE
    }

    internal fun hideProgress() {
        mBinding.rlShimmers.visibility = View.GONE
        mBinding.rlNoUsers.visibility = View.GONE
        mBinding.rcvUsers.visibility = View.VISIBLE
    }

    /**
     * Shows the chosen Instagram name if one is selected, or the entry form if other networks have
     * selections but Instagram has none. When no user is selected at all, the two inner panels
     * keep their current visibility.
     */
    private fun showIGInstruction() {
        mBinding.rlIGSearch.visibility = View.VISIBLE
        if (presenter?.currentUserSelectionMap != null && (presenter?.currentUserSelectionMap?.size ?: 0) > 0) {
            val igdata = presenter?.currentUserSelectionMap?.get(NetworkObject.INSTAGRAM_USER)
            if (igdata != null) {
                mBinding.tvIGUserName.text = igdata.name
                mBinding.llIGUserSearch.visibility = View.GONE
                mBinding.llIGUserDisplay.visibility = View.VISIBLE
            } else {
                mBinding.llIGUserSearch.visibility = View.VISIBLE
                mBinding.llIGUserDisplay.visibility = View.GONE
            }
        }
        mBinding.rlSearch.visibility = View.GONE
    }

    private fun hideIGInstruction() {
        mBinding.rlIGSearch.visibility = View.GONE
        mBinding.rlSearch.visibility = View.VISIBLE
    }

    /**
     * Replaces any earlier binding and popup. The current network's word is written into the field
     * before setUpListeners starts collecting the field's text, and the dismiss listener is
     * attached last.
     */
    private fun initView(isFocusable: Boolean) {
        val inflater = LayoutInflater.from(context)
        mBinding =
            UserSearchPopupBinding.inflate(inflater, null, false)

        mPopup =
            PopupWindow(
                mBinding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                isFocusable
            )

        // The callback is notified before dismissing, because the dismiss listener clears
        // callBack.
        mBinding.closeFrame.setOnClickListener {
            callBack?.onDismissListener()
            hidePopup()

        }

        // setTouchModal exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) mPopup.setTouchModal(true)

        // Registered before setupAdapter and before the word is written into the field.
        setUpWindowInsets()

        mPopup.update()
        setupAdapter()
        mBinding.etSearchUserProfile.setTypeface(FontsHelper.get(context, FontsConstants.SEMIBOLD))
        mBinding.etIGUserSearch.setTypeface(FontsHelper.get(context, FontsConstants.SEMIBOLD))
        mBinding.btnAdd.setTypeface(FontsHelper.get(context, FontsConstants.SEMIBOLD))
        mBinding.tvLableTag.setTypeface(FontsHelper.get(context, FontsConstants.SEMIBOLD))
        mBinding.tvIGUserName.setTypeface(FontsHelper.get(context, FontsConstants.SEMIBOLD))
        mBinding.tvIGInfo.setTypeface(FontsHelper.get(context, FontsConstants.SEMIBOLD))
        mBinding.tvErrorMessage.setTypeface(FontsHelper.get(context, FontsConstants.SEMIBOLD))


        val currentWord = presenter?.let { it.getCurrentWord(it.currentSelectedNetwork) }
        if (currentWord != null) {
            updateCurrentWord(currentWord)
        }
        setUpListeners()

        mPopup.setOnDismissListener {
           clearViewData()
        }

    }

    /**
     * Cancelling mScope also cancels its child search job. Later mScope?.launch calls then do
     * nothing, and setCallBack must be called again before selections are reported.
     */
    private fun clearViewData() {
        mScope?.cancel("popup closed")
        mScope = null
        callBack = null
    }

    /**
     * Strips a leading "@", writes the word into the current network's field with the cursor at
     * the end, then gives every supported network its word again through setCurrentWordInView.
     */
    fun updateCurrentWord(currentWord: String) {
        if (canUpdateCurrentWord) {
            currentWordFromCompose = currentWord
            var str = currentWord

            if (str.isNotEmpty()) {
                str = str[0].toString().replace("@", "") + str.substring(1)
            }

            when (presenter?.currentSelectedNetwork) {
                NetworkObject.INSTAGRAM_USER -> {


                    RunOnUiThread(context).safely {
                        hideProgress()
                        showIGInstruction()
                        mBinding.etIGUserSearch.setText(str)
                        mBinding.etIGUserSearch.setSelection(mBinding.etIGUserSearch.text.toString().length)
                    }

                }

                else -> {
                    RunOnUiThread(context).safely {
                        hideIGInstruction()
                        mBinding.etSearchUserProfile.setText(str)
                        mBinding.etSearchUserProfile.setSelection(str.length)

                    }
                }
            }
            presenter?.let {
                setCurrentWordInView(
                    str,
                    it.mentionSupportedChannels,
                    it.currentUserSelectionMap!!
                )
            }
        }

    }

    /**
     * Unlike setData, LINKEDIN_PAGE counts as present when channelMap has LINKEDIN_PAGE or
     * LINKEDIN_USER. An empty result hides the popup. If the current network is gone, the first
     * remaining one is selected and loaded. Networks still lacking a word get
     * currentWordFromCompose afterwards.
     */
    fun updateNetwork(channelMap: LinkedHashMap<Int, RChannel>) {

        val supportNetworks =
            AppConstants.Mention.SUPPORTED_NETWORK.filter { network ->
                channelMap.any { map -> if (network == NetworkObject.LINKEDIN_PAGE) (map.key == NetworkObject.LINKEDIN_PAGE || map.key == NetworkObject.LINKEDIN_USER) else map.key == network }
            } as ArrayList<Int>

        // LinkedIn user network is not rendered as a separate channel
        MentionUtil.removeLinkedInUserForRendering(supportNetworks)

        presenter?.mentionSupportedChannels = supportNetworks

        if (supportNetworks.isEmpty()) {
            RunOnUiThread(context).safely {
                hidePopup()
            }
        } else {
            if (!supportNetworks.contains(presenter?.currentSelectedNetwork)) {
                presenter?.currentSelectedNetwork = supportNetworks[0]
                presenter?.userSearchChannelAdapter?.changeSelectedChannel(supportNetworks[0])
                onNetworkSelection(supportNetworks[0])
            }
            presenter?.userSearchChannelAdapter?.update(supportNetworks)
            presenter?.userSearchChannelAdapter?.notifyDataSetChanged()

        }
        supportNetworks.forEach {
            if (presenter?.getCurrentWord(it) == null)
                presenter?.setCurrentWord(it, currentWordFromCompose)
        }


    }

    /**
     * Both adapters belong to the presenter, so they outlive each rebuilt binding; every call
     * registers one more observer on userAdapter.
     */
    private fun setupAdapter() {
        mBinding.rcvChannels.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rcvChannels.adapter = presenter?.userSearchChannelAdapter


        mBinding.rcvUsers.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rcvUsers.adapter = presenter?.userAdapter

        // Any change to the user list scrolls it back to the first item.
        presenter?.userAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeChanged(
                positionStart: Int,
                itemCount: Int,
                payload: Any?
            ) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }


        })

    }

    /**
     * On API 30 and later, the root is padded by the keyboard's bottom inset; earlier versions use
     * the adjust-resize soft input mode instead.
     */
    private fun setUpWindowInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mBinding.root.setOnApplyWindowInsetsListener { _, insets ->
                val imeHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
                mBinding.root.setPadding(0, 0, 0, imeHeight)
                insets
            }
        } else {
            @Suppress("DEPRECATION")
            mPopup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
    }

    fun isShowing(): Boolean {
        return mPopup.isShowing
    }

    fun hidePopup() {
        mPopup.dismiss()
    }


    /**
     * Only the response for the current network and its current word is kept. Example: the user
     * types "jo" and then "joh"; a late reply for "jo" no longer equals the stored word and is
     * dropped. Only accepted lists are cached.
     */
    override fun onUserSearchSuccess(
        searchKey: String,
        userList: ArrayList<UserSearchData>,
        network: Int
    ) {

        val currentNetwork = presenter?.currentSelectedNetwork
        if (presenter?.getCurrentWord(currentNetwork ?: -1) != searchKey) return
        if (currentNetwork == null || network != currentNetwork) return
        RunOnUiThread(context).safely {
            userSearchResultMap[network] = userList
            hideProgress()
            presenter?.updateCurrentUserSearchListWithSelectedItem(userList)
            presenter?.userAdapter?.update(ArrayList(userList), currentNetwork)
        }
    }

    /**
     * Shows the no-users state, removes the current network's selection and empties the list.
     */
    override fun onUserSearchFailure(failureMessage: String, type: String) {
        RunOnUiThread(context).safely {
            mBinding.rlShimmers.visibility = View.GONE
            mBinding.rcvUsers.visibility = View.GONE
            mBinding.rlNoUsers.visibility = View.VISIBLE
            presenter?.let {
                it.currentUserSelectionMap.remove(it.currentSelectedNetwork)
                it.updateCurrentUserSearchListWithSelectedItem(ArrayList())
                it.userAdapter?.update(ArrayList(), it.currentSelectedNetwork)
            }

        }
    }

    /**
     * Stops updateCurrentWord from changing the search text, then passes the whole selection map,
     * the latest item and the current network to the callback.
     */
    override fun onSelectionChange(data: UserSearchData) {
        canUpdateCurrentWord = false
        presenter?.let {
            callBack?.onSelectionChange(
                it.currentUserSelectionMap,
                data,
                it.currentSelectedNetwork
            )
        }
    }

    /**
     * Empties the list first, then uses the network's stored word, or the compose word, storing it
     * if none was stored. The field shows the word without a leading "@", but
     * retrieveUserSearchResults gets the word as stored.
     */
    override fun onNetworkSelection(network: Int) {
        presenter?.let {
            it.updateCurrentUserSearchListWithSelectedItem(ArrayList())
            it.userAdapter?.update(ArrayList(), it.currentSelectedNetwork)
        }
        var currentWord = presenter?.getCurrentWord(network)
        if (currentWord == null) {
            currentWord = currentWordFromCompose
            presenter?.setCurrentWord(network, currentWord)
        }
        val str = if (currentWord.isNotEmpty()) {
            currentWord[0].toString().replace("@", "") + currentWord.substring(1)
        } else {
            currentWord
        }

        if (network != NetworkObject.INSTAGRAM_USER) {
            RunOnUiThread(context).safely {
                hideIGInstruction()
                mBinding.etSearchUserProfile.setText(str)
                mBinding.etSearchUserProfile.setSelection(str.length)
            }
            retrieveUserSearchResults(currentWord)


        } else {
            RunOnUiThread(context).safely {
                hideProgress()
                showIGInstruction()
                mBinding.etIGUserSearch.setText(str)
                mBinding.etIGUserSearch.setSelection(str.length)
            }
        }

    }


    /**
     * Receives selection changes and close-button taps; clearViewData clears it on dismiss.
     */
    interface CallBack {
        fun onSelectionChange(
            currentSelectedUsersMap: HashMap<Int, UserSearchData>,
            lastSelectedUser: UserSearchData,
            lastSelectedNetwork: Int
        )

        fun onDismissListener()
    }


}
