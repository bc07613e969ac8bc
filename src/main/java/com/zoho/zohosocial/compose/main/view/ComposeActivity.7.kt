package com.zoho.zohosocial.compose.main.view

import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.AppConstants
import com.zoho.zohosocial.common.data.TwitterSyncData
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.RemoteConfig
import com.zoho.zohosocial.compose.data.ChannelCharacterConfig
import com.zoho.zohosocial.compose.data.CharacterConfig
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.data.PinterestPostOptions
import com.zoho.zohosocial.compose.data.postoptions.GmbCTA
import com.zoho.zohosocial.compose.dialogs.hastagmanager.model.HashtagGroup
import com.zoho.zohosocial.compose.dialogs.hastagmanager.view.HashtagManagerContract
import com.zoho.zohosocial.compose.main.viewmodel.ComposeViewModel
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsContract
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ComposeActivity : AppCompatActivity(), ComposeContract, LoginApiManager.CallBack, RemoteConfig.ConfigStatus,
    BoardContract, HashtagManagerContract, ApprovalPostsContract {

    lateinit var composeViewModel: ComposeViewModel
    private var hashtagGroups: ArrayList<HashtagGroup> = ArrayList()

    private val mComposeScope = CoroutineScope(Job() + Dispatchers.Main)



    // Post option ids: 1 alt text, 5 pin options, 2 location, 3 first comment, 4 GMB, 9 image tags
    private fun initComposeMoreOptions() {
        // When a feature is on, its option is marked set only if data already exists. When it is
        // off, the stored data is reset before the option is removed, so no value stays behind a
        // hidden option.
        if (presenter.isAltTextEnabled()) {
            composeViewModel.updatePostOption(1, composeViewModel.altText.isNotEmpty())
        } else {
            composeViewModel.altText = ""
            composeViewModel.removePostOption(1)
        }

        if (presenter.isPinOptionsEnabled()) {
            var pinOptionsSet = false
            composeViewModel.pinOptions.apply {
                pinOptionsSet = enabled
            }
            composeViewModel.updatePostOption(5, pinOptionsSet)
        } else {
            composeViewModel.pinOptions = PinterestPostOptions()
            composeViewModel.removePostOption(5)
        }

        if (presenter.isLocationTaggingEnabled()) {
            composeViewModel.updatePostOption(2, composeViewModel.geoData.isNotEmpty())
        } else {
            composeViewModel.clearGeoData()
            composeViewModel.removePostOption(2)
        }

        if (presenter.isFirstCommentEnabled()) {
            composeViewModel.updatePostOption(3, composeViewModel.firstCommentData.isNotEmpty())
        } else {
            composeViewModel.firstCommentData = listOf()
            composeViewModel.removePostOption(3)
        }

        if (presenter.isGMBEnabled()) {
            composeViewModel.updatePostOption(4, composeViewModel.gmbCTAData.isGMBSelected)
        } else {
            composeViewModel.gmbCTAData = GmbCTA()
            composeViewModel.removePostOption(4)
        }

        if (presenter.isImageTaggingEnabled()) {
            // Collaborators alone are enough to mark the image-tag option as set.
            val tagsAvailable = composeViewModel.isImageTagsAvailable() || composeViewModel.collaborators.isNotEmpty()
            composeViewModel.updatePostOption(9, tagsAvailable)
        } else {
            composeViewModel.clearImageTags()
            composeViewModel.clearCollaborators()
            composeViewModel.removePostOption(9)
        }
    }


    override fun getPinterestBoards() {
        // Loading boards runs on the IO dispatcher, although the scope itself defaults to Main.
        mComposeScope.launch(Dispatchers.IO) {
            boardsPresenter.getBoards()
        }
    }

    override fun onHashtagGroupFetchSuccess(hashtagGroupList: ArrayList<HashtagGroup>) {
        hashtagGroups = hashtagGroupList
    }

    override fun onHashtagGroupFetchFailure(msg: String) {
        // On failure the previously fetched groups are kept unchanged.
        MLog.e("HashtagGroupFetchFailure", msg)
    }

    override fun getMastodonConfiguration(serverInstance: String) {
        // Registration is posted to the main thread, as in the Twitter lookup below.
        runOnUiThread {
            composeViewModel.getMastodonConfiguration(serverInstance).observe(this) { configuration ->
                MLog.v("getMastodonConfiguration", "Mastodon configuration ==> $configuration")
            }
        }
    }

    override fun getTwitterUserDetails(profileId: String) {
        MLog.v("getTwitterUserDetails", "Fetched from app persistence ==> ${AppConstants.TwitterUserDetails.data[profileId]}")
        val syncedData = AppConstants.TwitterUserDetails.data[profileId]
        if (syncedData != null) {
            val lastSyncedTime = syncedData.lastSyncedTime
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis
            val timeDifference = currentTime - lastSyncedTime
            // toMinutes truncates, so a gap of 15 min 59 s counts as 15 and is still reused. A
            // negative gap, from the clock moving back, also passes the check below.
            val differenceTimeInMinute = TimeUnit.MILLISECONDS.toMinutes(timeDifference)
            MLog.v(
                "getTwitterUserDetails",
                "syncedData time difference $differenceTimeInMinute  && $syncedData",
            )
            // Data synced within the last 15 minutes is reused instead of fetching again
            if (differenceTimeInMinute <= 15) {
                updateTwitterConfig(syncedData)
                // Returning here skips the config fetch, so only stale or missing entries reach
                // the view model.
                return
            }
        }
        // The observer uses this activity as lifecycle owner, so it is registered from the main
        // thread even if this method is called from another thread.
        runOnUiThread {
            composeViewModel.getTwitterUserDetailsFromConfig(profileId)
                .observe(this) { response ->
                    MLog.v("getTwitterUserDetails", "Fetched from config for $profileId ==> $response")
                }
        }
    }

    private fun updateTwitterConfig(syncedData: TwitterSyncData) {
        // A non-empty subscription type other than "none" (any case) gets 25000 characters. An
        // empty type or "none" keeps the 280 limit.
        val charLimit = if (syncedData.subscriptionType.isNotEmpty() && !syncedData.subscriptionType.equals("none", true)) {
            25000
        } else {
            280
        }
        MLog.v("getTwitterUserDetails", "updateTwitterConfig char limit==> $charLimit")
        val network = "Twitter"
        val twitterImage = R.drawable.ic_char_twitter
        val twitterErrorImage = R.drawable.ic_char_twitter_red
        val twitterObj = ChannelCharacterConfig(network, arrayListOf(NetworkObject.TWITTER_USER), charLimit, twitterImage, twitterErrorImage)
        CharacterConfig.setCharacterConfig(twitterObj)
    }

}
