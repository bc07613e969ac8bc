/*
 * Shows the message conversations for one network, or for all of them, chosen by the fragment
 * arguments, and puts an illustration panel in place of the list when the list cannot be shown.
 * onCreateView sets ctx and the binding, then onViewCreated runs initDataAndViews, which builds
 * the presenter and adapter and wires paging, pull-to-refresh and the retry buttons. onResume and
 * the buttons call fetchConversations, and the presenter answers through the contract callbacks:
 * updateRecyclerView, stopLoading and the show and hide methods. NETWORK, mConfigurationStatus and
 * presenter.isLoading are the shared state that picks between the V1 and V2 presenter calls and
 * decides whether a fetch runs at all.
 */
package com.zoho.zohosocial.main.messages.views.conversationslist

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.views.CustomTypefaceSpan
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentConversationsListBinding
import com.zoho.zohosocial.main.messages.presenter.ConversationsListPresenterImpl
import com.zoho.zohosocial.main.messages.repositary.MessageRepository
import com.zoho.zohosocial.main.messages.views.conversationslist.viewmodel.ConversationsListViewModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations

class ConversationsListFragment : Fragment(),
    ConversationsListContract {

    //region Declaration
    lateinit var mBinding: FragmentConversationsListBinding
    /**
     * Prefetch margin for paging: the next page is requested once the last visible row comes
     * within this many rows of the end of the list.
     */
    private var pageSize = 10
    /**
     * Holds ALL until initDataAndViews reads the "NETWORK" argument. It picks the V1 or V2
     * presenter calls and which empty-state panel updateRecyclerView shows.
     */
    var NETWORK = NetworkObject.ALL
    /**
     * Read only when NETWORK is GOOGLE_MY_BUSINESS_PAGE. When it is false, fetchConversations
     * shows the agent setup panel and does not fetch. The GMB refresh button can change it.
     */
    var mConfigurationStatus = true

    /**
     * Stays null until initDataAndViews runs, so every use goes through ?. and a null presenter
     * counts as not loading.
     */
    var presenter : ConversationsListPresenterImpl?=null
    var adapter : ConversationsListAdapter ?=null
    /**
     * Set in onCreateView. Every UI helper and the RunOnUiThread wrappers read it, so none of them
     * may run before the view is created.
     */
    lateinit var ctx: Context
    //endregion

    //region onCreateView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentConversationsListBinding.inflate(inflater, container, false)
        return mBinding.root
    }
    //endregion

    //region onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the presenter, the adapter and all listeners before the instruction texts and
        // typefaces are applied.
        initDataAndViews()

        val step1Text = resources.getString(R.string.ig_dm_access_step_1)
        val wordsToChange1 = arrayOf("Settings.")
        // The match is made on whole space-separated tokens, punctuation included, so the trailing
        // period in "Settings." is needed for the word to come out bold.
        setSpanForWordsInString(step1Text, wordsToChange1, mBinding.igDMStep1)

        val step2Text = resources.getString(R.string.ig_dm_access_step_2)
        val wordsToChange2 = arrayOf("Privacy", "Messages.")
        setSpanForWordsInString(step2Text, wordsToChange2, mBinding.igDMStep2)

        val step3Text = resources.getString(R.string.ig_dm_access_step_3)
        val wordsToChange3 = arrayOf("Connected Tools", "\"Allow Access to Messages\".")
        // These phrases contain spaces, so the token-matching helper could never match them. The
        // sentence helper looks up each whole phrase instead.
        setSpanForSentenceInString(step3Text, wordsToChange3, mBinding.igDMStep3)

        mBinding.tryAgain.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.refreshIGMessage.typeface = FontsHelper[ctx, FontsConstants.SEMIBOLD]
        mBinding.illustrationTitle.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mBinding.igMessageAccessTitle.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mBinding.illustrationContent.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.igDMError.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.igMessageAccessDescription.typeface = FontsHelper[ctx, FontsConstants.REGULAR]

        mBinding.tvGBMAgentSetupTitle.typeface = FontsHelper[ctx, FontsConstants.BOLD]
        mBinding.tvGBMAgentMessage.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.tvGBMLearnMore.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.tvRefreshGMBSetup.typeface = FontsHelper[ctx, FontsConstants.REGULAR]

        mBinding.tvBlueskyDMPermissionTitle.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.tvBlueskyMessage.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
        mBinding.tvRefreshBlueskySetup.typeface = FontsHelper[ctx, FontsConstants.REGULAR]
    }
    //endregion

    //region initDataAndViews
    private fun initDataAndViews() {
        // Resets every panel and shows the shimmers. The retry buttons call this method again, so
        // this clears whatever an earlier result had shown.
        hideIllustration()
        hideIGIllustration()
        hideBSKYIllustration()
        showShimmers()

        // Each call makes a new presenter and a new empty adapter, so the loading flag and the
        // items from any earlier presenter are dropped.
        presenter = ConversationsListPresenterImpl(this)
        adapter= ConversationsListAdapter(ArrayList(), presenter)
        // A missing argument bundle or key falls back to ALL for the network and to true for the
        // configuration status.
        NETWORK = arguments?.getInt("NETWORK", NetworkObject.ALL) ?: NetworkObject.ALL
        mConfigurationStatus = arguments?.getBoolean("CONFIGURATION_STATUS", true) ?: true
        mBinding.conversationsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        // With no item animator, adapter updates redraw the rows without change animations.
        mBinding.conversationsRecyclerView.itemAnimator = null
        mBinding.conversationsRecyclerView.adapter = adapter

        mBinding.conversationsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val visibleItemCount = linearLayoutManager!!.childCount
                val totalItemCount = linearLayoutManager.itemCount
                val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // A page request goes out only while the presenter reports that nothing is
                // loading, so repeated scroll events do not stack requests.
                val isLoadingConversations = presenter?.isLoading ?: false

                if (!isLoadingConversations) {
                    // Example: with 30 items, the first visible at position 15 and 6 visible, 15 +
                    // 6 = 21 >= 30 - 10 = 20, so the next page is requested.
                    if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount - pageSize) {
                        // Google My Business uses the V2 endpoints, both here and in
                        // fetchConversations.
                        if (NETWORK != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                            presenter?.refetchConversations(this@ConversationsListFragment.NETWORK)
                        } else {
                            presenter?.refetchConversationsV2(this@ConversationsListFragment.NETWORK)
                        }
                    }
                }
            }
        })

        // Pull-to-refresh reloads through fetchConversations. The spinner is cleared later in
        // stopLoading.
        mBinding.refresh.setOnRefreshListener {
            fetchConversations()
        }
        // Rebuilds the presenter, the adapter and the panels first, so the retry starts from the
        // loading state.
        mBinding.tryAgain.setOnClickListener {
            initDataAndViews()
            fetchConversations()
        }
        mBinding.refreshIGMessage.setOnClickListener {
            // Asks the presenter to recheck the Instagram status instead of fetching conversations
            // directly.
            presenter?.fetchIGStatus()
        }

        mBinding.tvRefreshBlueskySetup.setOnClickListener {
            initDataAndViews()
            fetchConversations()
        }

        mBinding.tvRefreshGMBSetup.setOnClickListener {
            // Hides the refresh link and shows the progress bar until the status response arrives.
            setGMBRefreshStatus(true)

            // The activity is the lifecycle owner, and a new observer is added on each click. Only
            // status entries for NETWORK update mConfigurationStatus and start a fetch. If no
            // entry matches, the progress bar is still hidden but nothing is fetched.
            MessageRepository().messageStatus(listOf(NETWORK)).observe(requireActivity(), {
                setGMBRefreshStatus(false)
                for (status in it) {
                    if (status.network == NETWORK) {
                        this.mConfigurationStatus = status.configurationStatus
                        fetchConversations()
                    }
                }
            })
        }
    }
    //endregion

    //region onResume
    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, but only while connected and not already loading, so it
        // does not duplicate a request already in flight.
        if (NetworkUtil.isConnected()) {
            val isLoadingConversations = presenter?.isLoading ?: false
            if (!isLoadingConversations) {
                fetchConversations()
            }
        }
    }
    //endregion

    //region fetchConversations
    fun fetchConversations() {
        // Networks other than GMB always fetch with V1. GMB fetches only when configured and
        // otherwise shows the setup panel.
        if (NETWORK != NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
            presenter?.fetchConversations(NETWORK)
        } else {
            if (this.mConfigurationStatus) {
                hideGMBAgentIllustration()
                presenter?.fetchConversationsV2(NETWORK)
            } else {
                showGMBAgentIllustration()
            }
        }
    }
    //endregion

    //region showGMBAgentIllustration
    private fun showGMBAgentIllustration() {
        // Hides the shimmers and every other panel, so the agent setup panel is the only thing
        // left visible when no fetch runs.
        hideShimmers()
        hideIllustration()
        hideIGIllustration()
        hideBSKYIllustration()
        mBinding.rlGMBAgentSetup.visibility = View.VISIBLE
    }
    //endregion

    //region hideGMBAgentIllustration
    private fun hideGMBAgentIllustration() {
        mBinding.rlGMBAgentSetup.visibility = View.GONE
    }
    //endregion

    //region setGMBRefreshStatus
    fun setGMBRefreshStatus(mRefreshing: Boolean) {
        // Passing true swaps the refresh link for the progress bar, and passing false swaps them
        // back.
        RunOnUiThread(ctx).safely {
            mBinding.tvRefreshGMBSetup.visibility = if (mRefreshing) View.GONE else View.VISIBLE
            mBinding.progressGMBStatus.visibility = if (mRefreshing) View.VISIBLE else View.GONE
        }
    }
    //endregion

    //region updateRecyclerView
    override fun updateRecyclerView(conversations: ArrayList<ConversationsListViewModel>) {
        // Looks up the channel for NETWORK in the current brand. A missing channel becomes a
        // default RChannel, and isChannelConnected judges that.
        val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId())
        val currentBrand = SessionManager(ctx).getCurrentBrand(SessionManager(ctx).getCurrentBrandId())
        var channelObject: RChannel = channelMap.get(NETWORK) ?: RChannel()
        var hasAccess = SocialNetworkUtil.isChannelConnected(channelObject)
        // For ALL, access means that at least one connected channel belongs to a network in
        // AppConstants.Messages.SUPPORTED_NETWORK.
        if (NETWORK == NetworkObject.ALL) {
            val messageNetworksChannels = SqlToModel(ctx).getChannelMap(SessionManager(ctx).getCurrentBrandId()).filter { AppConstants.Messages.SUPPORTED_NETWORK.contains(it.key) }
            hasAccess = messageNetworksChannels.any { SocialNetworkUtil.isChannelConnected(it.value) }
        }

        // The checks run in order: no access, then an empty Instagram list, then an empty Bluesky
        // list when brand messaging is not allowed, then any other empty list. For example, an
        // empty Bluesky list with messaging allowed gets the generic empty illustration.
        RunOnUiThread(ctx).safely({
            if (!hasAccess) {
                val channelReconnect = Illustrations(ctx).CHANNEL_RECONNECT
                channelReconnect.content = ctx.resources.getString(R.string.illus_channel_reconnect_content, SocialNetworkUtil.getNetworkDisplayName(NETWORK, "channel"))
                showIllustration(channelReconnect)

            } else if (conversations.isEmpty() && NETWORK == NetworkObject.INSTAGRAM_USER) {
                showIGIllustration()
            } else if (conversations.isEmpty() && NETWORK == NetworkObject.BLUESKY && !currentBrand.is_bs_message_allowed) {
                showBSKYIllustration()
            } else if (conversations.isEmpty()) {
                showIllustration(Illustrations(ctx).MESSAGES_EMPTY)

            } else {
                // Only a non-empty list for a network with access reaches the adapter. The other
                // branches show a panel and leave the adapter untouched.
                adapter?.updateItems(conversations)
            }
        })
    }
    //endregion

    //region stopLoading
    override fun stopLoading() {
        // Called when loading ends. It clears the pull-to-refresh spinner only if it is showing,
        // and hides the shimmers.
        RunOnUiThread(ctx).safely {
            if (mBinding.refresh.isRefreshing)
                mBinding.refresh.isRefreshing = false
            mBinding.shimmers.visibility = View.GONE
        }
    }
    //endregion

    //region showIllustration
    override fun showIllustration(illus: IllustrationModel) {
        // Fills and shows the generic illustration, then hides the Instagram and Bluesky panels so
        // they do not stack on top of it.
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)

            hideIGIllustration()
            hideBSKYIllustration()
        }
    }
    //endregion

    //region hideIllustration
    override fun hideIllustration() {
        RunOnUiThread(ctx).safely {
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }
    //endregion

    //region showShimmers
    override fun showShimmers() {
        RunOnUiThread(ctx).safely({
            mBinding.shimmers.visibility = View.VISIBLE
        })
    }
    //endregion

    //region hideShimmers
    override fun hideShimmers() {
        RunOnUiThread(ctx).safely({
            mBinding.shimmers.visibility = View.GONE
        })
    }
    //endregion

    //region getMyContext
    override val myContext: Context
        get() = ctx
    //endregion

    //region getRecyclerView
    override val recyclerView: RecyclerView
        get() = mBinding.conversationsRecyclerView
    //endregion

    //region showIGIllustration
    override fun showIGIllustration(error: String?) {
        RunOnUiThread(ctx).safely {
            mBinding.igMessageAccessFrame.visibility = View.VISIBLE
            // A null error hides the error box. Any non-null error, even an empty one, shows it.
            mBinding.frmDMError.visibility = when (error) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            mBinding.igDMError.text = error ?: ""

            hideIllustration()
        }
    }
    //endregion

    //region showBSKYIllustration
    override fun showBSKYIllustration() {
        RunOnUiThread(ctx).safely {
            mBinding.rlBlueskyDMPermission.visibility = View.VISIBLE
            hideIllustration()
        }
    }
    //endregion

    //region hideIGIllustration
    override fun hideIGIllustration() {
        RunOnUiThread(ctx).safely {
            mBinding.igMessageAccessFrame.visibility = View.GONE
        }
    }
    //endregion

    //region hideBSKYIllustration
    override fun hideBSKYIllustration() {
        RunOnUiThread(ctx).safely {
            mBinding.rlBlueskyDMPermission.visibility = View.GONE
        }
    }
    //endregion

    //region fetchIGMessages
    override fun fetchIGMessages() {
        if (NetworkUtil.isConnected())
            fetchConversations()
    }
    //endregion

    //region enableDisableIGRefresh
    override fun enableDisableIGRefresh(isRefreshing: Boolean) {
        RunOnUiThread(ctx).safely {
            // Dims the Instagram refresh button to 0.8 alpha and shows its progress bar while a
            // status check is running.
            mBinding.refreshIGMessage.alpha = when (isRefreshing) {
                true -> 0.8f
                false -> 1f
            }
            mBinding.progressIGDmStatus.visibility = when (isRefreshing) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }
    //endregion

    //region setSpanForWordsInString
    private fun setSpanForWordsInString(originalString: String, wordsToChange: Array<String>, tvIGDMStep: TextView) {
        // Replaces newlines with spaces, splits the text into tokens and gives each token a span:
        // bold for an exact match, regular otherwise. Example: in "Open Settings." with
        // "Settings.", "Open" gets regular over 0..4 and "Settings." gets bold over 5..14.
        val spans = SpannableStringBuilder(originalString)
        var typefaceSpan: CustomTypefaceSpan? = null
        val words = originalString.replace("\n", " ").split(" ")
        words.forEach { word ->
            if (wordsToChange.any { it == word }) {
                // indexOf finds the first occurrence, so a token that appears twice gets both of
                // its spans on that first occurrence.
                val startWordIndex = originalString.indexOf(word)
                val endWordIndex = startWordIndex + word.length
                typefaceSpan = FontsHelper[ctx, FontsConstants.BOLD]?.let { CustomTypefaceSpan("", it) }
                spans.setSpan(typefaceSpan, startWordIndex, endWordIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val startWordIndex = originalString.indexOf(word)
                val endWordIndex = startWordIndex + word.length
                typefaceSpan = FontsHelper[ctx, FontsConstants.REGULAR]?.let { CustomTypefaceSpan("", it) }
                spans.setSpan(typefaceSpan, startWordIndex, endWordIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        tvIGDMStep.text = spans
    }
    //endregion

    //region setSpanForSentenceInString
    private fun setSpanForSentenceInString(sentence: String, changedWords: Array<String>, tvIGDMStep: TextView) {
        // Bolds each phrase at its first occurrence, then sets regular on the text before the
        // first phrase and on the text between the first and second phrases. Text after the second
        // phrase keeps the TextView's own typeface.
        val spans = SpannableStringBuilder(sentence)
        var typefaceSpan: CustomTypefaceSpan? = null
        changedWords.forEach {
            val startWordIndex = sentence.indexOf(it)
            val endWordIndex = startWordIndex + it.length
            typefaceSpan = FontsHelper[ctx, FontsConstants.BOLD]?.let { typeface -> CustomTypefaceSpan("", typeface) }
            spans.setSpan(typefaceSpan, startWordIndex, endWordIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        typefaceSpan = FontsHelper[ctx, FontsConstants.REGULAR]?.let { CustomTypefaceSpan("", it) }
        // Needs at least two phrases, with the first appearing before the second. Example: "Go to
        // Connected Tools and pick \"Allow Access to Messages\"." gives regular over 0..6 and
        // 21..31, with "Connected Tools" bold over 6..21.
        spans.setSpan(typefaceSpan, 0, sentence.indexOf(changedWords[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        typefaceSpan = FontsHelper[ctx, FontsConstants.REGULAR]?.let { CustomTypefaceSpan("", it) }
        spans.setSpan(typefaceSpan, sentence.indexOf(changedWords[0]) + changedWords[0].length, sentence.indexOf(changedWords[1]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvIGDMStep.text = spans
    }
    //endregion
}
