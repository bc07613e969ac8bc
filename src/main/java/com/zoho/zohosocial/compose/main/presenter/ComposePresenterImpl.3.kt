package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.compose.main.view.ComposeContract
import com.zoho.zohosocial.main.posts.model.SocialPostModel

/**
 * The lateinit fields must be assigned before any update method runs. Otherwise the first access
 * throws UninitializedPropertyAccessException.
 */
class ComposePresenterImpl : ComposePresenter {

    private lateinit var contract: ComposeContract
    private lateinit var SELECTED_BRAND_ID: String
    private lateinit var channelMap: LinkedHashMap<Int, RChannel>

    /**
     * LinkedHashMap keeps keys in insertion order, so the order of the network checks below
     * decides the order of the list handed to onSuccess and which channels survive the limit of
     * three.
     */
    private lateinit var selectedChannelMap: LinkedHashMap<Int, RChannel>

    /**
     * Builds the active channels, at most three, that the draft targets for the selected brand.
     */
    override fun updateChannelsForDraft(draft: SocialPostModel, onSuccess: (ArrayList<RChannel>) -> Unit) {
        // Reads the brand's channels from local storage on each call, so the result reflects the
        // stored state at call time.
        val channelList = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        // The map is a shared field reused on every call. Without clearing it, channels picked for
        // a previous post would leak into this result.
        selectedChannelMap.clear()

        // A network is picked only when the post targets it and the brand has a stored channel for
        // it. The RChannel() fallback applies only if the stored value is null.
        if (draft.isfacebook && channelList.containsKey(NetworkObject.FACEBOOK_PAGE))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_PAGE,
                channelList.get(NetworkObject.FACEBOOK_PAGE) ?: RChannel()
            )

        if (draft.isfbgroup && channelList.containsKey(NetworkObject.FACEBOOK_GROUP))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_GROUP,
                channelList.get(NetworkObject.FACEBOOK_GROUP) ?: RChannel()
            )

        if (draft.istwitter && channelList.containsKey(NetworkObject.TWITTER_USER))
            selectedChannelMap.put(
                NetworkObject.TWITTER_USER,
                channelList.get(NetworkObject.TWITTER_USER) ?: RChannel()
            )

        if (draft.islinkedin && channelList.containsKey(NetworkObject.LINKEDIN_PAGE))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_PAGE,
                channelList.get(NetworkObject.LINKEDIN_PAGE) ?: RChannel()
            )

        if (draft.islinkedinprofile && channelList.containsKey(NetworkObject.LINKEDIN_USER))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_USER,
                channelList.get(NetworkObject.LINKEDIN_USER) ?: RChannel()
            )

        if (draft.isinstagram && channelList.containsKey(NetworkObject.INSTAGRAM_USER))
            selectedChannelMap.put(
                NetworkObject.INSTAGRAM_USER,
                channelList.get(NetworkObject.INSTAGRAM_USER) ?: RChannel()
            )

        if (draft.isgooglemybusiness && channelList.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
            selectedChannelMap.put(
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                channelList.get(NetworkObject.GOOGLE_MY_BUSINESS_PAGE) ?: RChannel()
            )

        if (draft.istiktok && channelList.containsKey(NetworkObject.TIKTOK))
            selectedChannelMap.put(
                NetworkObject.TIKTOK,
                channelList.get(NetworkObject.TIKTOK) ?: RChannel()
            )

        if (draft.ispinterest && channelList.containsKey(NetworkObject.PINTEREST_USER))
            selectedChannelMap.put(
                NetworkObject.PINTEREST_USER,
                channelList.get(NetworkObject.PINTEREST_USER) ?: RChannel()
            )

        val activeChannelMap = arrayListOf<RChannel>()
        selectedChannelMap.values.forEach {
            // Only channels whose status is the string "1" pass. Any other value, including null,
            // is dropped.
            if (it.status == "1")
                activeChannelMap.add(it)
        }

        val limitedActiveChannelMap = arrayListOf<RChannel>()

        // Caps the result at three channels. Because selectedChannelMap keeps insertion order, the
        // three kept are the first active ones in the fixed check order above. For example, if
        // Facebook page, Twitter, LinkedIn page and Instagram are all active, Instagram is
        // dropped.
        if (activeChannelMap.size > 3) {
            activeChannelMap.forEachIndexed { index, rChannel ->
                if (index < 3)
                    limitedActiveChannelMap.add(rChannel)
            }
        }
        else
            limitedActiveChannelMap.addAll(activeChannelMap)

        // Called synchronously on every path, with an empty list when no selected channel is
        // active.
        onSuccess(limitedActiveChannelMap)
    }

    /**
     * Same selection, status filter and limit of three as updateChannelsForDraft, applied to a
     * scheduled post. Keep the three methods in step when adding a network or changing the limit.
     */
    override fun updateChannelsForSchedulePost(
        scheduledPost: SocialPostModel,
        onSuccess: (ArrayList<RChannel>) -> Unit
    ) {

        val channelList = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        // Clears results left over from an earlier call, as in updateChannelsForDraft.
        selectedChannelMap.clear()


        if (scheduledPost.isfacebook && channelList.containsKey(NetworkObject.FACEBOOK_PAGE))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_PAGE,
                channelList.get(NetworkObject.FACEBOOK_PAGE) ?: RChannel()
            )

        if (scheduledPost.isfbgroup && channelList.containsKey(NetworkObject.FACEBOOK_GROUP))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_GROUP,
                channelList.get(NetworkObject.FACEBOOK_GROUP) ?: RChannel()
            )

        if (scheduledPost.istwitter && channelList.containsKey(NetworkObject.TWITTER_USER))
            selectedChannelMap.put(
                NetworkObject.TWITTER_USER,
                channelList.get(NetworkObject.TWITTER_USER) ?: RChannel()
            )

        if (scheduledPost.islinkedin && channelList.containsKey(NetworkObject.LINKEDIN_PAGE))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_PAGE,
                channelList.get(NetworkObject.LINKEDIN_PAGE) ?: RChannel()
            )

        if (scheduledPost.islinkedinprofile && channelList.containsKey(NetworkObject.LINKEDIN_USER))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_USER,
                channelList.get(NetworkObject.LINKEDIN_USER) ?: RChannel()
            )

        if (scheduledPost.isinstagram && channelList.containsKey(NetworkObject.INSTAGRAM_USER))
            selectedChannelMap.put(
                NetworkObject.INSTAGRAM_USER,
                channelList.get(NetworkObject.INSTAGRAM_USER) ?: RChannel()
            )

        if (scheduledPost.isgooglemybusiness && channelList.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
            selectedChannelMap.put(
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                channelList.get(NetworkObject.GOOGLE_MY_BUSINESS_PAGE) ?: RChannel()
            )

        if (scheduledPost.istiktok && channelList.containsKey(NetworkObject.TIKTOK))
            selectedChannelMap.put(
                NetworkObject.TIKTOK,
                channelList.get(NetworkObject.TIKTOK) ?: RChannel()
            )

        if (scheduledPost.ispinterest && channelList.containsKey(NetworkObject.PINTEREST_USER))
            selectedChannelMap.put(
                NetworkObject.PINTEREST_USER,
                channelList.get(NetworkObject.PINTEREST_USER) ?: RChannel()
            )


        val activeChannelMap = arrayListOf<RChannel>()
        selectedChannelMap.values.forEach {
            if (it.status == "1")
                activeChannelMap.add(it)
        }

        val limitedActiveChannelMap = arrayListOf<RChannel>()

        // Same rule as the draft path: only the first three active channels in check order are
        // kept.
        if (activeChannelMap.size > 3) {
            activeChannelMap.forEachIndexed { index, rChannel ->
                if (index < 3)
                    limitedActiveChannelMap.add(rChannel)
            }
        }
        else
            limitedActiveChannelMap.addAll(activeChannelMap)

        onSuccess(limitedActiveChannelMap)
    }

    /**
     * Same selection, status filter and limit of three as updateChannelsForDraft, applied to a
     * post awaiting approval.
     */
    override fun updateChannelsForApprovalPost(
        approvalPost: SocialPostModel,
        onSuccess: (ArrayList<RChannel>) -> Unit
    ) {
        val channelList = SqlToModel(contract.getMyContext()).getChannelMap(SELECTED_BRAND_ID)

        // Clears results left over from an earlier call, as in updateChannelsForDraft.
        selectedChannelMap.clear()

        if (approvalPost.isfacebook && channelList.containsKey(NetworkObject.FACEBOOK_PAGE))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_PAGE,
                channelList.get(NetworkObject.FACEBOOK_PAGE) ?: RChannel()
            )

        if (approvalPost.isfbgroup && channelList.containsKey(NetworkObject.FACEBOOK_GROUP))
            selectedChannelMap.put(
                NetworkObject.FACEBOOK_GROUP,
                channelList.get(NetworkObject.FACEBOOK_GROUP) ?: RChannel()
            )

        if (approvalPost.istwitter && channelList.containsKey(NetworkObject.TWITTER_USER))
            selectedChannelMap.put(
                NetworkObject.TWITTER_USER,
                channelList.get(NetworkObject.TWITTER_USER) ?: RChannel()
            )

        if (approvalPost.islinkedin && channelList.containsKey(NetworkObject.LINKEDIN_PAGE))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_PAGE,
                channelList.get(NetworkObject.LINKEDIN_PAGE) ?: RChannel()
            )

        if (approvalPost.islinkedinprofile && channelList.containsKey(NetworkObject.LINKEDIN_USER))
            selectedChannelMap.put(
                NetworkObject.LINKEDIN_USER,
                channelList.get(NetworkObject.LINKEDIN_USER) ?: RChannel()
            )

        if (approvalPost.isinstagram && channelList.containsKey(NetworkObject.INSTAGRAM_USER))
            selectedChannelMap.put(
                NetworkObject.INSTAGRAM_USER,
                channelList.get(NetworkObject.INSTAGRAM_USER) ?: RChannel()
            )

        if (approvalPost.isgooglemybusiness && channelList.containsKey(NetworkObject.GOOGLE_MY_BUSINESS_PAGE))
            selectedChannelMap.put(
                NetworkObject.GOOGLE_MY_BUSINESS_PAGE,
                channelList.get(NetworkObject.GOOGLE_MY_BUSINESS_PAGE) ?: RChannel()
            )

        if (approvalPost.istiktok && channelList.containsKey(NetworkObject.TIKTOK))
            selectedChannelMap.put(
                NetworkObject.TIKTOK,
                channelList.get(NetworkObject.TIKTOK) ?: RChannel()
            )

        if (approvalPost.ispinterest && channelList.containsKey(NetworkObject.PINTEREST_USER))
            selectedChannelMap.put(
                NetworkObject.PINTEREST_USER,
                channelList.get(NetworkObject.PINTEREST_USER) ?: RChannel()
            )


        val activeChannelMap = arrayListOf<RChannel>()
        selectedChannelMap.values.forEach {
            if (it.status == "1")
                activeChannelMap.add(it)
        }

        val limitedActiveChannelMap = arrayListOf<RChannel>()

        // Same rule as the draft path: only the first three active channels in check order are
        // kept.
        if (activeChannelMap.size > 3) {
            activeChannelMap.forEachIndexed { index, rChannel ->
                if (index < 3)
                    limitedActiveChannelMap.add(rChannel)
            }
        }
        else
            limitedActiveChannelMap.addAll(activeChannelMap)

        onSuccess(limitedActiveChannelMap)
    }

}
