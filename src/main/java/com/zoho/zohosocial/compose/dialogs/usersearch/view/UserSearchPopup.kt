/*
 * Shows a popup where the user picks someone to mention on each mention-capable network, driven by
 * the compose editor. setData loads the supported networks and each network's search word into the
 * presenter. show builds a fresh view and window through initView and then wires focus handling.
 * Text typed in the search field goes through a debounced flow into retrieveUserSearchResults,
 * which either reuses userSearchResultMap or starts a lookup through the presenter;
 * onUserSearchSuccess and onUserSearchFailure update the list. Instagram takes a typed username
 * checked by a regex, and every pick is passed on through CallBack.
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
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.getFlow
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.dialogs.usersearch.data.UserSearchData
import com.zoho.zohosocial.compose.dialogs.usersearch.presenter.UserSearchPresenterImpl
import com.zoho.zohosocial.compose.mention.MentionUtil
import com.zoho.zohosocial.databinding.UserSearchPopupBinding
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.jetbrains.anko.runOnUiThread

class UserSearchPopup(private val context: Context) : UserSearchContract {

    /**
     * Created in initView, so isShowing, hidePopup and changeFocus throw
     * UninitializedPropertyAccessException if called before the first show; mBinding follows the
     * same rule.
     */
    private lateinit var mPopup: PopupWindow
    internal lateinit var mBinding : UserSearchPopupBinding

    /**
     * Offsets passed to showAtLocation with Gravity.TOP; set them through setPosition before show.
     */
    private var x: Int = 0
    private var y: Int = 0

    private var callBack: CallBack? = null

    /**
     * Runs the debounced search collector and network lookups off the main thread; clearViewData
     * cancels it and sets it to null when the popup is dismissed.
     */
    private var mScope: CoroutineScope? = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the only lookup in flight; retrieveUserSearchResults cancels it before launching the
     * next one.
     */
    private var mSearch: Job? = null

    /**
     * Keyed by network id, with each entry replaced by the latest successful result for that
     * network; a later search reuses the list when any item's searchKey equals the keyword.
     */
    internal val userSearchResultMap = HashMap<Int, ArrayList<UserSearchData>>()

    /**
     * Fallback search word for networks that have no word of their own yet, used by
     * onNetworkSelection and updateNetwork.
     */
    private var currentWordFromCompose: String = ""

    /**
     * Turned off by onSelectionChange so later editor text can't overwrite the search after a
     * pick; only setData turns it back on.
     */
    private var canUpdateCurrentWord: Boolean = true

    /**
     * With matches(), the whole text must be word characters with at most one dot between them and
     * no leading or trailing dot; for example "jo.ann" passes, while "jo..ann", ".jo" and "jo."
     * fail.
     */
    private val IG_USER_NAME_REGEX =
        "(?:(?:[\\w][\\.]{0,1})*[\\w]){1,30}"
    private val igUserNamePattern = Pattern.compile(IG_USER_NAME_REGEX)

    internal var presenter: UserSearchPresenterImpl? = UserSearchPresenterImpl(this)

    /**
     * Must run before show, because show and initView read the presenter's selection map, selected
     * network and words. It expects at least one supported network in channelMap, since an empty
     * filter result makes mentionNetwork[0] throw.
     */
    fun setData(channelMap: LinkedHashMap<Int, RChannel>, input: String, currentWord: String, currentSelectedUsersMap: HashMap<Int, UserSearchData>) {
        canUpdateCurrentWord = true
        // Keeps the order of SUPPORTED_NETWORK, not of channelMap, so the first supported network
        // becomes the selected tab.
        val mentionNetwork = ArrayList(AppConstants.Mention.SUPPORTED_NETWORK.filter { channelMap.containsKey(it) })
        MentionUtil.removeLinkedInUserForRendering(mentionNetwork)
        presenter?.updateCurrentUserSelectionMap(currentSelectedUsersMap)
        presenter?.mentionSupportedChannels = mentionNetwork
        presenter?.userSearchChannelAdapter?.changeSelectedChannel(mentionNetwork[0])
        presenter?.userSearchChannelAdapter?.update(mentionNetwork)
        presenter?.currentSelectedNetwork = mentionNetwork[0]
        // Words are written per channel before currentWordFromCompose is stored; a channel with a
        // selected user keeps that user's searchKey instead.
        setCurrentWordInView(currentWord, mentionNetwork, currentSelectedUsersMap)
        currentWordFromCompose = currentWord
        MLog.v("MENTION","MENTION Input received $channelMap , input => $input"
                    + ", currentWord:" + currentWord + " currentSelectedUsersMap ==> $currentSelectedUsersMap")
    }

    private fun setCurrentWordInView(currentWord: String, mentionSupportedChannels: ArrayList<Int>, currentSelectedUsersMap: java.util.HashMap<Int, UserSearchData>) {
        var word = currentWord
        if (word.isNotEmpty()) {
            word = word[0].toString().replace("@", "") + word.substring(1)
        }
        mentionSupportedChannels.forEach { channel ->
            val currentSelectedUser = currentSelectedUsersMap[channel]
            currentSelectedUser?.searchKey?.let {
                var searchKey = it
                if (searchKey.isNotEmpty()) {
                    searchKey =
                        searchKey[0].toString().replace("@", "") + searchKey.substring(
                            1
                        )
                }
                presenter?.setCurrentWord(channel, searchKey)
            } ?: kotlin.run {
                presenter?.setCurrentWord(channel, word)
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
     * The window is made focusable only when some user is already selected; otherwise focus stays
     * in the editor so typing there keeps driving updateCurrentWord.
     */
    fun show(anchorView: SocialEditText) {
        val isFocusable = presenter?.currentUserSelectionMap?.isNotEmpty() == true
        initView(isFocusable)
        mPopup.showAtLocation(anchorView, Gravity.TOP, x, y)
        // Returning false lets the field still handle the touch normally after focus moves into
        // the popup.
        mBinding.etSearchUserProfile.setOnTouchListener { v, event ->//Focus handled while touching input field
            changeFocus(anchorView, v)
            false
        }
        mBinding.etIGUserSearch.setOnTouchListener { v, event ->//Focus handled while touching input field
            changeFocus(anchorView, v)
            false
        }
        mBinding.etSearchUserProfile.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                // Posting the keyboard request lets it run after the focus change has finished,
                // once the field can take input.
                v?.post {
                    val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        mBinding.etIGUserSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v?.post {
                    val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        (if (isFocusable) (if (presenter?.currentSelectedNetwork != NetworkObject.INSTAGRAM_USER) mBinding.etSearchUserProfile else mBinding.etIGUserSearch) else null)?.let { currentFocusedView ->
            Handler(Looper.getMainLooper()).postDelayed({//Focus handled while showing popup
                changeFocus(anchorView, currentFocusedView)
            }, 500)
        }
    }

    /**
     * The editor gives up focus first; update() then pushes the new focusable and outside-touch
     * flags to the window that is already showing, and only after that can the popup field take
     * focus.
     */
    private fun changeFocus(anchorView: SocialEditText, view: View) {
        anchorView.clearFocus()
        mPopup.run {
            isFocusable = true
            isOutsideTouchable = true
            update()
        }
        view.requestFocus()
    }

    @FlowPreview
    private fun setUpListeners() {
        // Runs on the IO scope, so retrieveUserSearchResults is reached off the main thread and
        // must post UI work. The 600 ms debounce and distinctUntilChanged mean a pause on the same
        // text sends one search. Instagram is skipped because it has no remote lookup.
        mScope?.launch {
            mBinding.etSearchUserProfile.getFlow()
                .debounce(600)
                .filter { presenter?.currentSelectedNetwork != NetworkObject.INSTAGRAM_USER }
                .distinctUntilChanged().collect { retrieveUserSearchResults(it) }
        }
        // The Add button is enabled only while the typed text, "@" included, fully matches the
        // username pattern.
        mBinding.etIGUserSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.btnAdd.isEnabled = igUserNamePattern.matcher(s.toString()).matches()
            }
        })
        // Strips every "@" and checks the pattern again. A match becomes a selected UserSearchData
        // that carries only a name, is stored through the presenter, is reported through
        // onSelectionChange and is then shown in the display row.
        mBinding.btnAdd.setOnClickListener {
            val username = mBinding.etIGUserSearch.text.toString().replace("@", "")
            if (igUserNamePattern.matcher(username).matches()) {
                val usersearchData = UserSearchData()
                usersearchData.name = username
                usersearchData.isSelected = true

                presenter?.updateCurrentSelectedItem(usersearchData)
                onSelectionChange(usersearchData)
                mBinding.tvIGUserName.text = username

                mBinding.llIGUserSearch.visibility = View.GONE
                mBinding.llIGUserDisplay.visibility = View.VISIBLE
            } else {
                Toast.makeText(context, "Invalid username, Please try with valid username", Toast.LENGTH_SHORT).show()
            }
        }
        // Switches back from the display row to the entry form so the saved name can be replaced.
        mBinding.rlIGUserSearchEdit.setOnClickListener {
            mBinding.llIGUserSearch.visibility = View.VISIBLE
            mBinding.llIGUserDisplay.visibility = View.GONE
        }
    }

    /**
     * Callers must be off the main thread or accept that UI work is posted. When the presenter is
     * null, the cache is looked up under network 0.
     */
    internal fun retrieveUserSearchResults(keyword: String) {
        val list = userSearchResultMap[presenter?.currentSelectedNetwork ?: 0]
        // A cache hit skips the network. For example, a cached list for the selected network
        // containing "jo" as a searchKey is shown again at once for keyword "jo".
        if (list != null && list.any { it.searchKey == keyword }) {
            // The progress area is cleared here only when this network has no selected user yet.
            if(presenter?.currentUserSelectionMap?.get(presenter?.currentSelectedNetwork) == null){
                context.runOnUiThread{
                    hideProgress()
                }
            }
            context.runOnUiThread {
                presenter?.updateCurrentUserSearchListWithSelectedItem(list)
                // Hands the adapter a copy, so the adapter never holds the list object stored in
                // the cache.
                presenter?.userAdapter?.update(ArrayList(list), presenter?.currentSelectedNetwork ?: 0)
            }
        } else {
            presenter?.let {
                // A miss records the keyword as the network's word before the lookup, so switching
                // tabs and back restores it.
                it.setCurrentWord(it.currentSelectedNetwork, keyword)
                MLog.v("UserSearch", "UserSearch input text ==>${keyword}, network==>${it.currentSelectedNetwork}")
            }
            mSearch?.cancel()
            mSearch = mScope?.launch(Dispatchers.IO) {
                getUserResultFromNetwork(keyword)
            }
        }
    }

    /**
     * Runs inside the IO job started by retrieveUserSearchResults. Instagram shows the manual
     * entry form instead of searching; any other network shows the shimmer, hides the Instagram
     * section and asks the presenter for users.
     */
    private fun getUserResultFromNetwork(word: String) {
        if (presenter?.currentSelectedNetwork == NetworkObject.INSTAGRAM_USER) {
            context.runOnUiThread {
                hideProgress()
                showIGInstruction()
            }
        } else {
            context.runOnUiThread {
                showProgress()
            }
            context.runOnUiThread {
                hideIGInstruction()
            }
            presenter?.let {
                it.getUsers(it.currentSelectedNetwork, word)
            }
        }
    }

    /**
     * The results area has three states: shimmer, no-users message and list. This method and
     * hideProgress each leave exactly one of them visible.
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
     * The username row and display row change only when the selection map is non-empty; then a
     * saved Instagram user is shown by name and anything else reopens the entry form. The general
     * search row is always hidden.
     */
    private fun showIGInstruction() {
        mBinding.rlIGSearch.visibility = View.VISIBLE
        if (presenter?.currentUserSelectionMap != null && presenter?.currentUserSelectionMap?.size ?: 0 > 0) {
            val user = presenter?.currentUserSelectionMap?.get(NetworkObject.INSTAGRAM_USER)
            user?.let {
                mBinding.tvIGUserName.text =  it.name
                mBinding.llIGUserSearch.visibility = View.GONE
                mBinding.llIGUserDisplay.visibility = View.VISIBLE
            } ?: kotlin.run {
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
     * Runs on every show, so each show gets a new binding, window and set of listeners. Insets and
     * the touch mode are applied before update(), and adapters are attached before the stored word
     * is written into the fields.
     */
    private fun initView(isFocusable: Boolean) {
        val inflater = LayoutInflater.from(context)
        mBinding = UserSearchPopupBinding.inflate(inflater, null, false)
        mPopup = PopupWindow(mBinding.root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, isFocusable)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPopup.isTouchModal = true
        }
        setUpWindowInsets()
        mPopup.update()
        setupAdapter()

        // The callback is told before dismiss, because dismissal runs clearViewData, which sets
        // callBack to null.
        mBinding.closeFrame.setOnClickListener {
            callBack?.onDismissListener()
            mPopup.dismiss()
        }
        mBinding.etSearchUserProfile.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        mBinding.etIGUserSearch.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        mBinding.btnAdd.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        mBinding.tvLableTag.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        mBinding.tvIGUserName.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        mBinding.tvIGInfo.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        mBinding.tvErrorMessage.typeface = FontsHelper.get(context, FontsConstants.SEMIBOLD)
        // Writes the selected network's stored word into the matching field; for the search box
        // this also feeds the debounced flow and starts the first search.
        presenter?.let { it.getCurrentWord(it.currentSelectedNetwork) }?.let {//Setting Current Word to DropDown
            updateCurrentWord(it)
        }
        setUpListeners()
        mPopup.setOnDismissListener {
            clearViewData()
        }
    }

    /**
     * Cancelling the scope stops the text-flow collector and any lookup in flight, and dropping
     * callBack stops further selection reports.
     */
    private fun clearViewData() {
        mScope?.cancel("popup closed")
        mScope = null
        callBack = null
    }

    /**
     * Ignored after a pick until setData runs again. View work is posted to the UI thread, so the
     * editor may call this from any thread. The stripped word is then pushed to every channel,
     * except channels whose selected user keeps its searchKey.
     */
    fun updateCurrentWord(currentWord: String) {
        if (canUpdateCurrentWord) {
            currentWordFromCompose = currentWord
            var word = currentWord
            if (word.isNotEmpty()) {
                word = word[0].toString().replace("@", "") + word.substring(1)
            }
            if (presenter?.currentSelectedNetwork != NetworkObject.INSTAGRAM_USER) {
                context.runOnUiThread {
                    hideIGInstruction()
                    mBinding.etSearchUserProfile.setText(word)
                    mBinding.etSearchUserProfile.setSelection(word.length)
                }
            } else {
                context.runOnUiThread {
                    hideProgress()
                    showIGInstruction()
                    mBinding.etIGUserSearch.setText(word)
                    mBinding.etIGUserSearch.setSelection(mBinding.etIGUserSearch.text.toString().length)
                }
            }
            presenter?.let {
                setCurrentWordInView(word, it.mentionSupportedChannels, it.currentUserSelectionMap)
            }
        }
    }

    fun updateNetwork(channelMap: LinkedHashMap<Int, RChannel>) {
        // A LINKEDIN_PAGE entry is kept when the channels hold LINKEDIN_USER. For example, channel
        // keys {LINKEDIN_USER} keep LINKEDIN_PAGE whenever it is in SUPPORTED_NETWORK, and
        // MentionUtil then adjusts the list.
        val mentionNetwork = ArrayList(AppConstants.Mention.SUPPORTED_NETWORK.filter { channelMap.keys.any { rChannel -> rChannel == it || (it == NetworkObject.LINKEDIN_PAGE && rChannel ==  NetworkObject.LINKEDIN_USER) } })
        MentionUtil.removeLinkedInUserForRendering(mentionNetwork)
        presenter?.mentionSupportedChannels = mentionNetwork
        // With no mention-capable network left, the popup closes.
        if (mentionNetwork.size == 0) {
            context.runOnUiThread {
                hidePopup()
            }
        } else {
            // Only when the selected network has gone does the first remaining one become
            // selected, which reloads its word and results through onNetworkSelection.
            if (presenter?.currentSelectedNetwork == null || !mentionNetwork.contains(presenter?.currentSelectedNetwork)) {
                val currentChannel = mentionNetwork[0]
                presenter?.currentSelectedNetwork = currentChannel
                presenter?.userSearchChannelAdapter?.changeSelectedChannel(currentChannel)
                onNetworkSelection(currentChannel)
            }
            presenter?.userSearchChannelAdapter?.update(mentionNetwork)
            presenter?.userSearchChannelAdapter?.notifyDataSetChanged()
        }
        // Networks added by this update start from the compose word unless they already have one.
        for (channel in mentionNetwork) {
            if (presenter?.getCurrentWord(channel) == null) {
                presenter?.setCurrentWord(channel, currentWordFromCompose)
            }
        }
    }

    private fun setupAdapter() {
        mBinding.rcvChannels.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rcvChannels.adapter = presenter?.userSearchChannelAdapter
        mBinding.rcvUsers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rcvUsers.adapter = presenter?.userAdapter

        // Every change to the user list scrolls back to the first row, so new results are seen
        // from the top.
        presenter?.userAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                mBinding.rcvUsers.scrollToPosition(0)
            }

            override fun onChanged() {
                super.onChanged()
                mBinding.rcvUsers.scrollToPosition(0)
            }
        })
    }

    private fun setUpWindowInsets() {
        // On API 30 and up, the root is padded by the keyboard's bottom inset to keep the list
        // above the keyboard; older versions rely on the window resizing through softInputMode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mBinding.root.setOnApplyWindowInsetsListener { _, insets ->
                val imeHeight = insets.getInsets(WindowInsets.Type.ime()).bottom
                mBinding.root.setPadding(0, 0, 0, imeHeight)
                insets
            }
        } else {
            mPopup.run {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
        }
    }

    fun isShowing(): Boolean {
        return mPopup.isShowing
    }

    fun hidePopup() {
        mPopup.dismiss()
    }

    /**
     * Results for a network that is no longer selected are dropped, so a slow lookup can't replace
     * the list of the current tab.
     */
    override fun onUserSearchSuccess(userList: ArrayList<UserSearchData>, network: Int) {
        if (network == presenter?.currentSelectedNetwork) {
            context.runOnUiThread {
                // Cache the result for this network and show it
                userSearchResultMap[network] = userList
                hideProgress()
                presenter?.updateCurrentUserSearchListWithSelectedItem(userList)
                presenter?.userAdapter?.update(ArrayList(userList), network)
            }
        }
    }

    /**
     * Clears the selected item and the list for the current network and shows the no-users message
     * in place of the shimmer.
     */
    override fun onUserSearchFailure(failureMessage: String, type: String) {
        context.runOnUiThread {
            mBinding.rlShimmers.visibility = View.GONE
            mBinding.rcvUsers.visibility = View.GONE
            mBinding.rlNoUsers.visibility = View.VISIBLE
            presenter?.let {
                it.updateCurrentSelectedItem(null)
                it.updateCurrentUserSearchListWithSelectedItem(ArrayList())
                it.userAdapter?.update(ArrayList(), it.currentSelectedNetwork)
            }
        }
    }

    /**
     * The full selection map goes out together with the latest pick and its network, so the editor
     * can rebuild every mention at once.
     */
    override fun onSelectionChange(data: UserSearchData) {
        canUpdateCurrentWord = false
        presenter?.let {
            callBack?.onSelectionChange(it.currentUserSelectionMap, data, it.currentSelectedNetwork)
        }
    }

    /**
     * Empties the list first so the previous network's results never show under the new tab. A
     * network with no word takes the compose word and stores it.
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
        var word = currentWord
        if (word.isNotEmpty()) {
            word = word[0].toString().replace("@", "") + word.substring(1)
        }
        // For other networks, the stripped word goes into the search box while
        // retrieveUserSearchResults gets the stored word, "@" included; Instagram gets only the
        // entry form, without a lookup.
        if (network != NetworkObject.INSTAGRAM_USER) {
            context.runOnUiThread {
                hideIGInstruction()
                mBinding.etSearchUserProfile.setText(word)
                mBinding.etSearchUserProfile.setSelection(word.length)
            }
            retrieveUserSearchResults(currentWord)
        } else {
            context.runOnUiThread {
                hideProgress()
                showIGInstruction()
                mBinding.etIGUserSearch.setText(word)
                mBinding.etIGUserSearch.setSelection(word.length)
            }
        }
    }

    /**
     * Implemented by the popup's owner to receive each selection change and the close button's
     * dismissal.
     */
    interface CallBack {
        fun onSelectionChange(currentSelectedUsersMap: HashMap<Int, UserSearchData>, lastSelectedUser: UserSearchData, lastSelectedNetwork: Int)
        fun onDismissListener()
    }

}
