/*
 * Shows a Twitter user's profile in a fragment. The name, handle and picture are filled in right
 * away from a User or Mention passed in the arguments. The presenter then fetches the full profile
 * and calls loadProfileInfoSuccess, which fills in the counts, bio, location, website, join date
 * and follow state, and then starts a relationship lookup that decides whether to show the message
 * button. The follow and unfollow buttons switch state as soon as they are tapped, and the
 * presenter's success or failure callbacks then confirm or reverse that change. The ctx and
 * mBinding fields are set in onCreateView and the presenter in onViewCreated, so none of the
 * callbacks may run before those methods.
 */
package com.zoho.zohosocial.posts.twitterprofile.view

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.socialnetworksdata.TextParsers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.data.numberformatter.NumberFormatter
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentProfileInfoTwitterBinding
import com.zoho.zohosocial.main.messages.model.ConversationModel
import com.zoho.zohosocial.posts.twitterprofile.presenter.TwitterProfileInfoPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the view side of TwitterProfileInfoContract, and the presenter it creates reports
 * results back through the override methods below.
 */
class TwitterProfileInfoFragment : Fragment(), TwitterProfileInfoContract {
    /**
     * Holds the current brand's Twitter channel, which is read in onViewCreated and used to
     * recognise the account's own profile.
     */
    private var twitterChannel: RChannel? = null
    private lateinit var twitterProfileInfoPresenter: TwitterProfileInfoPresenterImpl
    /**
     * Set from the inflater in onCreateView and handed to the presenter through getMyContext.
     */
    lateinit var ctx: Context
    lateinit var mBinding: FragmentProfileInfoTwitterBinding
    /**
     * Receives the profile image URL so the host can show it outside this fragment.
     */
    lateinit var profileImageChangeListener: TwitterProfileImageChangeListener
    val TAG = "TwitterProfileInfoFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement TwitterProfileImageChangeListener, or this cast throws a
        // ClassCastException when the fragment is attached.
        profileImageChangeListener = context as TwitterProfileImageChangeListener
    }

    override fun loadProfileInfoSuccess(post: Post) {
        MLog.e("post", post.toString())
        // Every change to the views is wrapped in RunOnUiThread(ctx).safely, because this callback
        // may arrive off the main thread.
        RunOnUiThread(ctx).safely {
            // Passes the full-profile image URL up to the host before this fragment's own image is
            // reloaded with the same URL.
            profileImageChangeListener.loadProfileImage(post.user.profile_image_url_https)

            Glide.with(ctx)
                .load(post.user.profile_image_url_https)
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                ).into(mBinding.userImage)

            // Without LinkMovementMethod, the clickable spans that TextParsers adds to the bio
            // would not respond to taps.
            mBinding.description.movementMethod = LinkMovementMethod.getInstance()
            mBinding.description.setText(post.user.description, TextView.BufferType.SPANNABLE)
            // Replaces the plain text set on the line above with a spannable version in which
            // hashtags and URLs are marked up for the Twitter network.
            mBinding.description.setText(
                TextParsers.getHashtagsAndURLSpannable(ctx, post.user.description, NetworkObject.TWITTER_USER)
            )
            mBinding.locationText.text = post.user.location
            // The url field can hold the literal string "null", which is shown as empty text here
            // and also hides the website row further down.
            mBinding.websiteText.text = if (post.user.url != "null") {
                post.user.url
            } else ""
            mBinding.joinedDateText.text = DateUtil().getTwTime(post.user.created_at)
            if (post.user.verified) {
                mBinding.verifiedIcon.visibility = View.VISIBLE
            } else {
                mBinding.verifiedIcon.visibility = View.GONE
            }

            // following is a string, so only the exact value "true" shows the Following button,
            // and anything else, including an empty string, shows Follow.
            if (post.user.following == "true") {
                mBinding.followButton.visibility = View.GONE
                mBinding.followingButton.visibility = View.VISIBLE
            } else {
                mBinding.followButton.visibility = View.VISIBLE
                mBinding.followingButton.visibility = View.GONE
            }

            mBinding.profileInfoFrame.visibility = View.VISIBLE
            // Counts arrive as strings, and an empty one becomes 0F before formatting; for
            // example, statuses_count "1500" is parsed to 1500F and then passed to
            // NumberFormatter.
            mBinding.tweetCount.text =
                NumberFormatter.format(if(post.user.statuses_count.length>0){
                    post.user.statuses_count.toFloat()
                }else{0F})
            mBinding.followingCount.text =
                NumberFormatter.format(if(post.user.friends_count.length>0){
                    post.user.friends_count.toFloat()
                }else{0F})

            mBinding.followersCount.text =
                NumberFormatter.format(if(post.user.followers_count.length>0){
                    post.user.followers_count.toFloat()
                }else{0F})

            mBinding.likesCount.text =
                NumberFormatter.format(if(post.user.favourites_count.length>0){
                    post.user.favourites_count.toFloat()
                }else{0F})

            // No follow controls on the account's own profile
            if (post.user.id == twitterChannel?.profile_id) {
                // This check comes after the following-state branch, so it overrides that branch
                // and hides both buttons; if twitterChannel is null, the comparison is false and
                // the buttons stay.
                mBinding.followButton.visibility = View.GONE
                mBinding.followingButton.visibility = View.GONE
            }

            // The description is only ever hidden here, never set back to visible, unlike the
            // location, website and join-date rows below.
            if (post.user.description.isEmpty()){
                mBinding.description.visibility = View.GONE
            }

            // Rows are hidden both for an empty value and for the literal string "null".
            if (post.user.location.isEmpty() || post.user.location == "null") {
                mBinding.locationFrame.visibility = View.GONE
            } else {
                mBinding.locationFrame.visibility = View.VISIBLE
            }

            if (post.user.url.isEmpty() || post.user.url == "null") {
                mBinding.websiteFrame.visibility = View.GONE
            } else {
                mBinding.websiteFrame.visibility = View.VISIBLE
            }

            if (post.user.created_at.isEmpty() || post.user.created_at == "null") {
                mBinding.joinedDateFrame.visibility = View.GONE
            } else {
                mBinding.joinedDateFrame.visibility = View.VISIBLE
            }

            // Switches to Following before the request is sent; followUserFailure switches back if
            // the request fails.
            mBinding.followButton.setOnClickListener {
                mBinding.followButton.visibility = View.GONE
                mBinding.followingButton.visibility = View.VISIBLE
                twitterProfileInfoPresenter.followUser(
                    post.user.id,
                    post.user.name,
                    ::followUserSuccess,
                    ::followUserFailure,
                )
            }

            // Switches back to Follow before the unfollow request is sent; unfollowUserFailure
            // restores Following if it fails.
            mBinding.followingButton.setOnClickListener {
                mBinding.followButton.visibility = View.VISIBLE
                mBinding.followingButton.visibility = View.GONE
                twitterProfileInfoPresenter.unfollowUser(
                    post.user.id,
                    post.user.name,
                    ::unfollowUserSuccess,
                    ::unfollowUserFailure,
                )
            }

            // Runs only after the full profile has loaded, so it uses the id and names from the
            // fetched user.
            loadRelationship(post.user)
        }
    }

    /**
     * A failure is only logged, so the name, handle and image set from the arguments stay, and
     * profileInfoFrame is not made visible.
     */
    override fun loadProfileInfoFailure(error: String) {
        MLog.e(TAG, error)
    }

    /**
     * Valid only after onCreateView has set ctx.
     */
    override fun getMyContext(): Context {
        return ctx
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentProfileInfoTwitterBinding.inflate(inflater, container, false)
        return mBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        twitterProfileInfoPresenter = TwitterProfileInfoPresenterImpl(this)
        // If an argument is missing, an empty User or Mention is used, which the id checks below
        // then skip.
        val user = arguments?.getCompatParcelable("user", User::class.java) ?: User()
        val mention =
            arguments?.getCompatParcelable("mention", Mention::class.java) ?: Mention()
        // Picks the Twitter entry from the current brand's channel map; this is null when the
        // brand has no Twitter channel.
        twitterChannel =
            SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)[NetworkObject.TWITTER_USER]
        // A User argument takes priority over a Mention; if both ids are empty, no profile is
        // requested and only the fonts below are applied.
        if (user.id.isNotEmpty()) {
            mBinding.userName.text = user.name
            mBinding.screenName.text = "@${user.screen_name}"
            Glide
                .with(ctx)
                .load(user.profile_image_url_https)
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .into(mBinding.userImage)

            // Results come back through the function references to this fragment's own success and
            // failure methods.
            twitterProfileInfoPresenter.loadProfileInfo(
                user.id,
                ::loadProfileInfoSuccess,
                ::loadProfileInfoFailure,
            )
        } else if (mention.id.isNotEmpty()) {
            mBinding.userName.text = mention.name
            mBinding.screenName.text = "@${mention.screen_name}"
            // A mention carries no image URL, so it is built from the screen name
            Glide
                .with(ctx)
                .load("https://twitter.com/${mention.screen_name}/profile_image?size=original")
                .apply(
                    RequestOptions().circleCrop()
                        .placeholder(R.drawable.ic_blank_circle_placeholder)
                        .error(R.drawable.ic_default_user)
                )
                .into(mBinding.userImage)

            twitterProfileInfoPresenter.loadProfileInfo(
                mention.id,
                ::loadProfileInfoSuccess,
                ::loadProfileInfoFailure,
            )
        }

        // Fonts are applied whichever branch ran, including when no profile is loaded.
        mBinding.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.followButton.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.description.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.locationText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.websiteText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.joinedDateText.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tweetCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.tweetCountLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.followingCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.followingCountLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.followersCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.followersCountLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.likesCount.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.likesCountLabel.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        mBinding.followButton.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.followingButton.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.messageButton.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    private fun loadRelationship(user: User) {
        // The presenter reports whether a direct message is possible as canDm, and the channel map
        // is read again here rather than taken from twitterChannel.
        twitterProfileInfoPresenter.loadRelationship(user.id, {
            canDm ->
            val channelMap = SqlToModel(ctx).getChannelMap(SessionManager(ctx).currentBrandId)
            val profileId = channelMap[NetworkObject.TWITTER_USER]?.profile_id.orEmpty()
            val profileName = channelMap[NetworkObject.TWITTER_USER]?.profile_name.orEmpty()
            val profilePicture = channelMap[NetworkObject.TWITTER_USER]?.profile_picture.orEmpty()

            // When the brand has no Twitter profile id, the message button is left exactly as it
            // is.
            if(profileId.isNotEmpty()) {
                RunOnUiThread(ctx).safely {
                    mBinding.messageButton.visibility = if(canDm) View.VISIBLE else View.GONE

                    mBinding.messageButton.setOnClickListener {
                        // The thread id joins the account's own profile id, the viewed user id and
                        // "twitter"; for example, profileId "111" and user.id "222" give
                        // "111_222_twitter", and the to_ fields describe the brand account while
                        // the from_ fields describe the viewed user.
                        val conversationPageRequest = ConversationModel(
                            threadId = profileId + "_" + user.id + "_" + "twitter",
                            network = NetworkObject.TWITTER_USER,
                            handleId = profileId,
                            to_name = profileName,
                            to_image = profilePicture,
                            from_id = user.id,
                            from_name = user.name,
                            fromScreenName = user.screen_name,
                            from_image = user.profile_image_url_https,
                            id = user.id,
                            to_id = profileId,
                        )
                        IntentScreenActions(ctx).openConversationPage(conversationPageRequest)
                    }
                }
            }
        }, {
            // A relationship error is only logged, so the message button keeps its current
            // visibility.
            err ->
            MLog.e("RELATIONSHIP", err)
        })
    }

    override fun followUserSuccess(id: String, name: String) {
        // Launches on the IO dispatcher and then posts back through RunOnUiThread; it sets the
        // same state the tap already showed and adds a toast that names the user.
        CoroutineScope(Dispatchers.IO).launch {
            RunOnUiThread(ctx).safely {
                mBinding.followButton.visibility = View.GONE
                mBinding.followingButton.visibility = View.VISIBLE
                Toast.makeText(ctx, "You are now following $name", Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Reverses the change made when Follow was tapped, showing the Follow button again and logging
     * the error.
     */
    override fun followUserFailure(error: String) {
        RunOnUiThread(ctx).safely {
            mBinding.followButton.visibility = View.VISIBLE
            mBinding.followingButton.visibility = View.GONE
            MLog.e(TAG, error)
        }
    }

    override fun unfollowUserSuccess(id: String, name: String) {
        // Uses the same IO-then-UI hop as followUserSuccess, confirming the Follow state and
        // showing a toast with the name.
        CoroutineScope(Dispatchers.IO).launch {
            RunOnUiThread(ctx).safely {
                mBinding.followButton.visibility = View.VISIBLE
                mBinding.followingButton.visibility = View.GONE
                Toast.makeText(ctx, "You have unfollowed $name", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Reverses the change made when Following was tapped, restoring the Following button and
     * logging the error.
     */
    override fun unfollowUserFailure(error: String) {
        RunOnUiThread(ctx).safely {
            mBinding.followButton.visibility = View.GONE
            mBinding.followingButton.visibility = View.VISIBLE
            MLog.e(TAG, error)
        }
    }


}
