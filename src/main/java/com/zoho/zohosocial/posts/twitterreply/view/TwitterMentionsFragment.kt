/*
 * Shows the author of a tweet passed as the parcelable "twitterpost" argument and lists that
 * tweet's mentions in a RecyclerView. onCreateView inflates the binding and captures ctx, which
 * onViewCreated relies on for the cast, Glide and fonts. When done is pressed, the adapter's
 * mentionsList goes to the hosting TwitterReplyActivity, and then the fragment navigates back.
 */
package com.zoho.zohosocial.posts.twitterreply.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Post
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentTwitterMentionsBinding
import com.zoho.zohosocial.posts.postdetail.view.adapters.TwitterMentionsAdapter

class TwitterMentionsFragment(instance:Any?=null): Fragment() {

    var main_instance: Any? = instance
    private lateinit var mBinding: FragmentTwitterMentionsBinding
    lateinit var ctx : Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Captured here because onViewCreated and the click listeners use ctx, and they run only
        // after this.
        ctx = inflater.context
        mBinding = FragmentTwitterMentionsBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both here and in the done button, ctx is cast to TwitterReplyActivity, so hosting this
        // fragment in any other context throws ClassCastException on click.
        mBinding.backFrame.setOnClickListener{ (ctx as TwitterReplyActivity).onBackPressedDispatcher.onBackPressed() }

        // A missing or absent argument yields an empty Post, so the fields below are read from its
        // defaults instead of failing.
        val post = arguments?.getCompatParcelable("twitterpost", Post::class.java) ?: Post()

        mBinding.userName.text = post.user.name
        mBinding.screenName.text = "@"+post.user.screen_name

        Glide.with(ctx)
            .load(post.user.profile_image_url_https)
            .apply(RequestOptions().circleCrop().placeholder(R.drawable.ic_blank_circle_placeholder).error(R.drawable.ic_default_user))
            .into(mBinding.userImage)

        // With no mentions, the whole "others" section is hidden rather than showing an empty
        // list.
        if(post.mentions.size <= 0){
            mBinding.otherMentionsFrame.visibility = View.GONE
        }else{
            mBinding.otherMentionsFrame.visibility = View.VISIBLE
        }

        // Nested scrolling is off so the list scrolls with its parent instead of separately.
        mBinding.mentionsRecyclerView.isNestedScrollingEnabled = false
        mBinding.mentionsRecyclerView.layoutManager = LinearLayoutManager(ctx)
        mBinding.mentionsRecyclerView.adapter = TwitterMentionsAdapter(post.mentions)
        (mBinding.mentionsRecyclerView.adapter)?.notifyDataSetChanged()

        // updateMentions runs before back navigation, so the activity has the adapter's current
        // list when this fragment is popped.
        mBinding.doneButton.setOnClickListener {
            (ctx as TwitterReplyActivity).updateMentions((mBinding.mentionsRecyclerView.adapter as TwitterMentionsAdapter).mentionsList)
            (ctx as TwitterReplyActivity).onBackPressedDispatcher.onBackPressed()
        }

        mBinding.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.screenName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.othersLabel.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        mBinding.title.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)

    }

}
