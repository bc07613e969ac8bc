/*
 * Shows the monitor column choices for one network, picked by the "network" argument, and marks
 * which of them are already saved as monitor columns. The view is built in onCreateView, which
 * also stores the context that every later step uses, so onViewCreated must run after it.
 * onViewCreated reads the channel list and the session's brand to fill the profile header, then
 * reads the saved monitor columns once to set the saved flags and tick marks. The click handlers
 * read those same flags and that same column list. They either open a save or search screen, or
 * return an already-saved column to the host activity and finish it.
 */
package com.zoho.zohosocial.monitor.monitoradd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.databinding.FragmentMonitorColumnTypeBinding
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorsearch.view.MonitorSearchActivity
import com.zoho.zohosocial.monitor.monitortwitterlist.view.MonitorTwitterListsActivity

/**
 * Holds no adapter or view model; everything it shows comes from the channel table, the session's
 * current brand and the monitor column table, all read in onViewCreated.
 */
class MonitorColumnTypeFragment : Fragment() {

    /**
     * Set from the inflater in onCreateView and used by every later step: database helpers, Glide,
     * fonts and the activity casts in the click handlers. Reading it before onCreateView throws
     * because it is lateinit.
     */
    lateinit var ctx: Context

    /**
     * Each flag starts false and is set true in onViewCreated only when a saved column with the
     * matching network string and type constant exists. The tick marks and the click handlers
     * branch on these flags.
     */
    var fbVisitorPostsSaved = false
    var fbPageMentionsSaved = false
    var twMentionsSaved = false
    var twTimelineSaved = false
    var twLikesSaved = false
    var lnPageMentionsSaved = false
    var gmbReviewsSaved = false
    var gmbQuestionsSaved = false

    /**
     * Profile id passed to the save page. Each handler that looks up a channel overwrites it, and
     * the handlers that skip the lookup send whatever an earlier click left here, or the initial
     * value.
     */
    var selectedProfileId: String = ""
    /**
     * Replaced in onViewCreated with every channel from the local table, across all brands; the
     * brand filter is applied to a separate list.
     */
    var channelList = ArrayList<RChannel>()
    /**
     * Assigned in onCreateView; onViewCreated and setFonts dereference it, so neither may run
     * before the view is inflated.
     */
    private lateinit var mBinding: FragmentMonitorColumnTypeBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The click handlers cast this context to AppCompatActivity and to MonitorAddActivity, so
        // they assume the inflater's context is that host activity; otherwise the cast throws.
        ctx = inflater.context

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = FragmentMonitorColumnTypeBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or unknown value matches no branch of the when below. In that case no header is
        // filled and all five option groups keep their layout visibility.
        var network = arguments?.getString("network")

        val sqlToModel = SqlToModel(ctx)

        // The channel table holds channels for every brand, so the list is narrowed to the
        // session's current brand before any network-specific lookup.
        channelList = sqlToModel.getChannelsList()

        val sessionManager = SessionManager(ctx)

        val currentBrandId = sessionManager.currentBrandId

        // Contains only channels whose brand_id equals the session's current brand id; an empty
        // result leaves each header showing a blank RChannel.
        val filteredChannelList = ArrayList<RChannel>()

        channelList.forEach {
            if (it.brand_id == currentBrandId) {
                filteredChannelList.add(it)
            }
        }

        // Each branch fills one profile header and shows only its own option group, setting the
        // other four to GONE so that exactly one group is visible.
        when (network) {

            "facebook" -> {
                // The loop keeps the last matching channel, not the first. With two Facebook-page
                // channels in the brand, the second one's name and picture are shown. With none,
                // the default RChannel() from this line is used as is.
                var fbChannel = RChannel()

                filteredChannelList.forEach {
                    if (it.network == NetworkObject.FACEBOOK_PAGE) {
                        fbChannel = it
                    }
                }

                // The profile name comes from the filtered channel, so it reflects only the
                // current brand.
                mBinding.fbUserName.text = fbChannel.profile_name

                // circleCrop crops the image to a circle. The placeholder shows while loading and
                // the error drawable replaces it when the load fails.
                Glide.with(ctx).load(fbChannel.profile_picture)
                    .apply(
                        RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(mBinding.fbUserImage)

                // The visibility lines in every branch follow the same pattern; a new network
                // needs its own group here and GONE added to every other branch.
                mBinding.facebookOptions.visibility = View.VISIBLE
                mBinding.twitterOptions.visibility = View.GONE
                mBinding.lnCompanyOptions.visibility = View.GONE
                mBinding.instagramOptions.visibility = View.GONE
                mBinding.gmbOptions.visibility = View.GONE

            }

            "twitter" -> {

                var twChannel = RChannel()
                filteredChannelList.forEach {
                    if (it.network == NetworkObject.TWITTER_USER) {
                        twChannel = it
                    }
                }

                mBinding.twUserName.text = twChannel.profile_name

                Glide.with(ctx).load(twChannel.profile_picture.replace("http://", "https://"))
                    .apply(
                        RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(mBinding.twUserImage)

                mBinding.facebookOptions.visibility = View.GONE
                mBinding.twitterOptions.visibility = View.VISIBLE
                mBinding.lnCompanyOptions.visibility = View.GONE
                mBinding.instagramOptions.visibility = View.GONE
                mBinding.gmbOptions.visibility = View.GONE
            }

            "instagram" -> {

                var igChannel = RChannel()
                filteredChannelList.forEach {
                    if (it.network == NetworkObject.INSTAGRAM_USER) {
                        igChannel = it
                    }
                }

                mBinding.inUserName.text = igChannel.profile_name

                Glide.with(ctx).load(igChannel.profile_picture)
                    .apply(
                        RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(mBinding.inUserImage)

                mBinding.facebookOptions.visibility = View.GONE
                mBinding.twitterOptions.visibility = View.GONE
                mBinding.lnCompanyOptions.visibility = View.GONE
                mBinding.instagramOptions.visibility = View.VISIBLE
                mBinding.gmbOptions.visibility = View.GONE
            }
            "linkedin" -> {

                var lnChannel = RChannel()
                filteredChannelList.forEach {
                    if (it.network == NetworkObject.LINKEDIN_PAGE) {
                        lnChannel = it
                    }
                }

                mBinding.tvlnCompanyPageName.text = lnChannel.profile_name

                Glide.with(ctx).load(lnChannel.profile_picture.replace("http://", "https://"))
                    .apply(
                        RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(mBinding.ivlnCompanyProfile)

                mBinding.facebookOptions.visibility = View.GONE
                mBinding.twitterOptions.visibility = View.GONE
                mBinding.lnCompanyOptions.visibility = View.VISIBLE
                mBinding.instagramOptions.visibility = View.GONE
                mBinding.gmbOptions.visibility = View.GONE
            }
            "googlemybusiness" -> {

                var gmbChannel = RChannel()
                filteredChannelList.forEach {
                    if (it.network == NetworkObject.GOOGLE_MY_BUSINESS_PAGE) {
                        gmbChannel = it
                    }
                }

                mBinding.gmbUserName.text = gmbChannel.profile_name

                // Always loads a bundled drawable rather than the channel's profile_picture, so
                // only the name comes from the matched channel.
                Glide.with(ctx).load(R.drawable.ic_gmb_default)
                    .apply(
                        RequestOptions().circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(mBinding.gmbUserImage)

                mBinding.facebookOptions.visibility = View.GONE
                mBinding.twitterOptions.visibility = View.GONE
                mBinding.lnCompanyOptions.visibility = View.GONE
                mBinding.instagramOptions.visibility = View.GONE
                mBinding.gmbOptions.visibility = View.VISIBLE
            }
        }


        // Read once; the flags below and every click handler's saved branch use this same
        // snapshot, so columns saved after this point are not reflected until the view is
        // recreated.
        val monitorColumnList = MonitorDbManipulation(ctx).getMonitorColumnList()


        // A column matches only when both its network string and its type constant agree. The
        // else-if chain sets at most one flag per column, and duplicate saved columns leave the
        // flag true. Facebook visitor posts have no branch here, so fbVisitorPostsSaved stays
        // false.
        monitorColumnList.forEach {
            if (it.network == "facebook" && it.type == MonitorTypeConstants.FB_PAGE_MENTIONS) {
                fbPageMentionsSaved = true
            } else if (it.network == "twitter" && it.type == MonitorTypeConstants.TW_MENTIONS) {
                twMentionsSaved = true
            } else if (it.network == "twitter" && it.type == MonitorTypeConstants.TW_TIMELINE) {
                twTimelineSaved = true
            } else if (it.network == "twitter" && it.type == MonitorTypeConstants.TW_LIKES) {
                twLikesSaved = true
            } else if (it.network == "linkedin" && it.type == MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS) {
                lnPageMentionsSaved = true
            } else if (it.network == "googlemybusiness" && it.type == MonitorTypeConstants.GMB_REVIEWS) {
                gmbReviewsSaved = true
            } else if (it.network == "googlemybusiness" && it.type == MonitorTypeConstants.GMB_USER_QUESTIONS) {
                gmbQuestionsSaved = true
            }
        }

        // Each tick mirrors one saved flag: VISIBLE when the column exists, GONE otherwise, so the
        // tick always matches what a click will do.
        if (fbPageMentionsSaved) {
            mBinding.fbTick2.visibility = View.VISIBLE
        } else {
            mBinding.fbTick2.visibility = View.GONE
        }

        // The three Twitter ticks map in order to mentions, timeline and likes.
        if (twMentionsSaved) {
            mBinding.twTick1.visibility = View.VISIBLE
        } else {
            mBinding.twTick1.visibility = View.GONE
        }
        if (twTimelineSaved) {
            mBinding.twTick2.visibility = View.VISIBLE
        } else {
            mBinding.twTick2.visibility = View.GONE
        }
        if (twLikesSaved) {
            mBinding.twTick3.visibility = View.VISIBLE
        } else {
            mBinding.twTick3.visibility = View.GONE
        }

        // LinkedIn and Google My Business ticks follow the same flag-to-visibility rule.
        if (lnPageMentionsSaved) {
            mBinding.ivLnTick.visibility = View.VISIBLE
        } else {
            mBinding.ivLnTick.visibility = View.GONE
        }

        if (gmbReviewsSaved) {
            mBinding.gmbTick1.visibility = View.VISIBLE
        } else {
            mBinding.gmbTick1.visibility = View.GONE
        }

        if (gmbQuestionsSaved) {
            mBinding.gmbTick2.visibility = View.VISIBLE
        } else {
            mBinding.gmbTick2.visibility = View.GONE
        }


        // Unsaved columns open the save page; saved ones are handed back to the caller.
        mBinding.fbPageMentions.setOnClickListener {
            // Runs at click time with the flag computed in onViewCreated. The channel list and
            // brand id are re-read here rather than reusing filteredChannelList.
            if (!fbPageMentionsSaved) {
                val sqlToModel = SqlToModel(ctx)
                val channels = sqlToModel.getChannelsList()
                val sessionManager = SessionManager(ctx)
                val currentBrandId = sessionManager.currentBrandId
                val profileType = NetworkObject.FACEBOOK_PAGE
                channels.forEach {
                    // Both brand and network must match. The last matching channel's id wins, and
                    // if none match, selectedProfileId keeps its earlier value.
                    if (it.brand_id == currentBrandId && it.network == profileType) {
                        selectedProfileId = it.profile_id
                    }
                }

                // The network string, the type code and the title are passed as they stand, with
                // monitorCards as the request code so the caller can recognise the returned
                // result.
                IntentScreenActions(ctx).openMonitorSavePage(
                    "facebook", "8",
                    ctx.resources.getString(R.string.label_add_monitor_page_mentions),
                    selectedProfileId, intentCode = IntentConstants.monitorCards
                )
            } else {
                // The flag being true means the same condition matched an entry in this same
                // monitorColumnList, so the default model here is always replaced by a saved one.
                var monitorCardsModel = MonitorCardsModel()
                monitorColumnList.forEach {
                    if (it.network == "facebook" && it.type == MonitorTypeConstants.FB_PAGE_MENTIONS) {
                        monitorCardsModel = it
                    }
                }
                // The matched column goes back under the "column" key, with monitorCards as the
                // result code. Finishing the host activity then returns control to whoever started
                // it.
                val savedColumnIntent = Intent()
                savedColumnIntent.putExtra("column", monitorCardsModel)
                (ctx as MonitorAddActivity).setResult(IntentConstants.monitorCards, savedColumnIntent)
                (ctx as MonitorAddActivity).finish()
            }
        }

        // Does not depend on any saved flag; every tap opens the search screen with network
        // "facebook" and type "6". Because the activity starts it, the result arrives in the
        // activity's onActivityResult, not the fragment's.
        mBinding.fbPageSearch.setOnClickListener {
            val intent = Intent(ctx, MonitorSearchActivity::class.java)
            intent.putExtra("network", "facebook").putExtra("type", "6")
            intent.putExtra("title", ctx.resources.getString(R.string.app_title_page_search))
            (ctx as AppCompatActivity).startActivityForResult(intent, IntentConstants.monitorCards)
        }

        // Same save-or-return pattern as Facebook page mentions, using the Twitter user channel of
        // the current brand and type code "3".
        mBinding.twMentions.setOnClickListener {
            if (!twMentionsSaved) {
                val sqlToModel = SqlToModel(ctx)
                val channels = sqlToModel.getChannelsList()
                val sessionManager = SessionManager(ctx)
                val currentBrandId = sessionManager.currentBrandId
                val profileType = NetworkObject.TWITTER_USER
                channels.forEach {
                    if (it.brand_id == currentBrandId && it.network == profileType) {
                        selectedProfileId = it.profile_id
                    }
                }

                IntentScreenActions(ctx).openMonitorSavePage(
                    "twitter", "3",
                    ctx.resources.getString(R.string.label_add_monitor_mentions),
                    selectedProfileId, intentCode = IntentConstants.monitorCards
                )
            } else {
                var monitorCardsModel = MonitorCardsModel()
                monitorColumnList.forEach {
                    if (it.network == "twitter" && it.type == MonitorTypeConstants.TW_MENTIONS) {
                        monitorCardsModel = it
                    }
                }
                val savedColumnIntent = Intent()
                savedColumnIntent.putExtra("column", monitorCardsModel)
                (ctx as MonitorAddActivity).setResult(IntentConstants.monitorCards, savedColumnIntent)
                (ctx as MonitorAddActivity).finish()
            }
        }

        // Same pattern for the timeline column with type code "4"; the saved branch matches on
        // TW_TIMELINE.
        mBinding.twTimeline.setOnClickListener {
            if (!twTimelineSaved) {
                val sqlToModel = SqlToModel(ctx)
                val channels = sqlToModel.getChannelsList()
                val sessionManager = SessionManager(ctx)
                val currentBrandId = sessionManager.currentBrandId
                val profileType = NetworkObject.TWITTER_USER
                channels.forEach {
                    if (it.brand_id == currentBrandId && it.network == profileType) {
                        selectedProfileId = it.profile_id
                    }
                }

                IntentScreenActions(ctx).openMonitorSavePage(
                    "twitter", "4",
                    ctx.resources.getString(R.string.label_add_monitor_timeline),
                    selectedProfileId, intentCode = IntentConstants.monitorCards
                )
            } else {
                var monitorCardsModel = MonitorCardsModel()
                monitorColumnList.forEach {
                    if (it.network == "twitter" && it.type == MonitorTypeConstants.TW_TIMELINE) {
                        monitorCardsModel = it
                    }
                }
                val savedColumnIntent = Intent()
                savedColumnIntent.putExtra("column", monitorCardsModel)
                (ctx as MonitorAddActivity).setResult(IntentConstants.monitorCards, savedColumnIntent)
                (ctx as MonitorAddActivity).finish()
            }
        }

        // Same pattern for the likes column with type code "5"; the saved branch matches on
        // TW_LIKES.
        mBinding.twLikes.setOnClickListener {
            if (!twLikesSaved) {
                val sqlToModel = SqlToModel(ctx)
                val channels = sqlToModel.getChannelsList()
                val sessionManager = SessionManager(ctx)
                val currentBrandId = sessionManager.currentBrandId
                val profileType = NetworkObject.TWITTER_USER
                channels.forEach {
                    if (it.brand_id == currentBrandId && it.network == profileType) {
                        selectedProfileId = it.profile_id
                    }
                }

                IntentScreenActions(ctx).openMonitorSavePage(
                    "twitter", "5",
                    ctx.resources.getString(R.string.label_add_monitor_likes),
                    selectedProfileId, intentCode = IntentConstants.monitorCards
                )
            } else {
                var monitorCardsModel = MonitorCardsModel()
                monitorColumnList.forEach {
                    if (it.network == "twitter" && it.type == MonitorTypeConstants.TW_LIKES) {
                        monitorCardsModel = it
                    }
                }
                val savedColumnIntent = Intent()
                savedColumnIntent.putExtra("column", monitorCardsModel)
                (ctx as MonitorAddActivity).setResult(IntentConstants.monitorCards, savedColumnIntent)
                (ctx as MonitorAddActivity).finish()
            }
        }

        // Uses the LinkedIn page channel of the current brand and type code "3"; the saved branch
        // returns the column matching LINKEDIN_PAGE_MENTIONS.
        mBinding.lnCompanyPageMentions.setOnClickListener {
            if (!lnPageMentionsSaved) {
                val sqlToModel = SqlToModel(ctx)
                val channels = sqlToModel.getChannelsList()
                val sessionManager = SessionManager(ctx)
                val currentBrandId = sessionManager.currentBrandId
                val profileType = NetworkObject.LINKEDIN_PAGE
                channels.forEach {
                    if (it.brand_id == currentBrandId && it.network == profileType) {
                        selectedProfileId = it.profile_id
                    }
                }

                IntentScreenActions(ctx).openMonitorSavePage(
                    "linkedin", "3",
                    ctx.resources.getString(R.string.label_add_monitor_page_mentions),
                    selectedProfileId, intentCode = IntentConstants.monitorCards
                )
            } else {
                var monitorCardsModel = MonitorCardsModel()
                monitorColumnList.forEach {
                    if (it.network == "linkedin" && it.type == MonitorTypeConstants.LINKEDIN_PAGE_MENTIONS) {
                        monitorCardsModel = it
                    }
                }
                val savedColumnIntent = Intent()
                savedColumnIntent.putExtra("column", monitorCardsModel)
                (ctx as MonitorAddActivity).setResult(IntentConstants.monitorCards, savedColumnIntent)
                (ctx as MonitorAddActivity).finish()
            }
        }



        // Always opens the save page; there is no saved check and no channel lookup, so
        // selectedProfileId is whatever the last lookup handler set, or its initial value.
        mBinding.twKeywordSearch.setOnClickListener {

            IntentScreenActions(ctx).openMonitorSavePage(
                "twitter", "1",
                ctx.resources.getString(R.string.label_add_monitor_keyword_search),
                selectedProfileId, intentCode = IntentConstants.monitorCards
            )
        }

        // Reuses the search activity with type "6", like the page search, but with network
        // "twitter" and its own title.
        mBinding.twUserSearch.setOnClickListener {

            val intent = Intent(ctx, MonitorSearchActivity::class.java)
            intent.putExtra("network", "twitter").putExtra("type", "6")
            intent.putExtra("title", ctx.resources.getString(R.string.label_add_monitor_user_search))
            (ctx as AppCompatActivity).startActivityForResult(intent, IntentConstants.monitorCards)
        }

        // Opens the lists screen instead of the search screen, passing type "2"; its result goes
        // to the host activity under the monitorCards request code.
        mBinding.twLists.setOnClickListener {

            val intent = Intent(ctx, MonitorTwitterListsActivity::class.java)
            intent.putExtra("network", "twitter").putExtra("type", "2")
            intent.putExtra("title", ctx.resources.getString(R.string.label_add_monitor_lists))
            (ctx as AppCompatActivity).startActivityForResult(intent, IntentConstants.monitorCards)
        }

        // Like keyword search, this opens the save page directly with type "1" and the current
        // selectedProfileId, without a lookup.
        mBinding.inHashtags.setOnClickListener {

            IntentScreenActions(ctx).openMonitorSavePage(
                "instagram", "1",
                ctx.resources.getString(R.string.label_add_monitor_hashtag_search),
                selectedProfileId, intentCode = IntentConstants.monitorCards
            )
        }

        // Follows the same save-or-return pattern with the Google My Business page channel and
        // type code "3"; the saved branch matches GMB_REVIEWS.
        mBinding.gmbReviewsFrame.setOnClickListener {
            if (!gmbReviewsSaved) {
                val sqlToModel = SqlToModel(ctx)
                val channels = sqlToModel.getChannelsList()
                val sessionManager = SessionManager(ctx)
                val currentBrandId = sessionManager.currentBrandId
                val profileType = NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                channels.forEach {
                    if (it.brand_id == currentBrandId && it.network == profileType) {
                        selectedProfileId = it.profile_id
                    }
                }

                IntentScreenActions(ctx).openMonitorSavePage(
                    "googlemybusiness", "3",
                    ctx.resources.getString(R.string.label_add_monitor_reviews),
                    selectedProfileId, intentCode = IntentConstants.monitorCards
                )
            }  else {
                var monitorCardsModel = MonitorCardsModel()
                monitorColumnList.forEach {
                    if (it.network == "googlemybusiness" && it.type == MonitorTypeConstants.GMB_REVIEWS) {
                        monitorCardsModel = it
                    }
                }
                val savedColumnIntent = Intent()
                savedColumnIntent.putExtra("column", monitorCardsModel)
                (ctx as MonitorAddActivity).setResult(IntentConstants.monitorCards, savedColumnIntent)
                (ctx as MonitorAddActivity).finish()
            }
        }

        // Same channel lookup as reviews but with type code "11"; the saved branch matches
        // GMB_USER_QUESTIONS.
        mBinding.gmbQuestionsFrame.setOnClickListener {
            if (!gmbQuestionsSaved) {
                val sqlToModel = SqlToModel(ctx)
                val channels = sqlToModel.getChannelsList()
                val sessionManager = SessionManager(ctx)
                val currentBrandId = sessionManager.currentBrandId
                val profileType = NetworkObject.GOOGLE_MY_BUSINESS_PAGE
                channels.forEach {
                    if (it.brand_id == currentBrandId && it.network == profileType) {
                        selectedProfileId = it.profile_id
                    }
                }

                IntentScreenActions(ctx).openMonitorSavePage(
                    "googlemybusiness", "11",
                    ctx.resources.getString(R.string.label_add_monitor_questions),
                    selectedProfileId, intentCode = IntentConstants.monitorCards
                )
            } else {
                var monitorCardsModel = MonitorCardsModel()
                monitorColumnList.forEach {
                    if (it.network == "googlemybusiness" && it.type == MonitorTypeConstants.GMB_USER_QUESTIONS) {
                        monitorCardsModel = it
                    }
                }
                val savedColumnIntent = Intent()
                savedColumnIntent.putExtra("column", monitorCardsModel)
                (ctx as MonitorAddActivity).setResult(IntentConstants.monitorCards, savedColumnIntent)
                (ctx as MonitorAddActivity).finish()
            }
        }

        // Called last, after the bindings are in place, and covers text views in all five option
        // groups, whichever one is visible.
        setFonts()

    }


    /**
     * Labels for the column options use the semibold face and the profile names use the bold face.
     * Each call asks FontsHelper with the stored context, so this needs ctx and mBinding already
     * set.
     */
    private fun setFonts() {

        // The Facebook, Twitter and Instagram option labels are numbered fields; LinkedIn and
        // Google My Business use named ones.
        mBinding.fbText1.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.fbText2.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.fbText3.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.twText1.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.twText2.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.twText3.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.twText4.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.twText5.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.twText6.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.inText2.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tvlnCompanyPageMentions.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.gmbReviews.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.gmbQuestions.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)

        // Covers the five profile name views that the network branches in onViewCreated fill.
        mBinding.fbUserName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.twUserName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.inUserName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.gmbUserName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.tvlnCompanyPageName.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

    }
}
