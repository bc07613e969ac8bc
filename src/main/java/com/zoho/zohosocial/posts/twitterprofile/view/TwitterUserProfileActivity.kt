/*
 * Shows a Twitter user's profile as five swipeable tabs: profile info, tweets, following,
 * followers and likes. onCreate reads a User and a Mention from the intent extras and falls back
 * to empty objects when they are absent. The toolbar title comes from the user when its id is
 * non-empty, and from the mention otherwise. setupViewPager gives every tab fragment both objects,
 * and the inner adapter serves fragments and titles from two parallel lists that the activity
 * owns. onActivityResult pushes an edited post back into the tweets or likes tab, and
 * loadProfileImage fills the toolbar avatar.
 */
package com.zoho.zohosocial.posts.twitterprofile.view

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.Mention
import com.zoho.zohosocial.common.data.socialnetworksdata.model.twitter.User
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityTwitterUserProfileBinding
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowersscreen.TwitterFollowersFragment
import com.zoho.zohosocial.posts.twitterprofile.view.twitterfollowingscreen.TwitterFollowingFragment

class TwitterUserProfileActivity : AppCompatActivity(), TwitterProfileImageChangeListener {

    lateinit var tabLayout: TabLayout
    private lateinit var mBinding: ActivityTwitterUserProfileBinding

    lateinit var user: User
    lateinit var mention: Mention

    /**
     * Filled only through ViewPagerAdapter.addFragment and kept index-aligned with
     * mFragmentTitleList, so a tab position indexes straight into both lists.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    /**
     * Holds the fragment of the last selected tab; reselecting or unselecting a tab leaves it
     * unchanged.
     */
    lateinit var selectedTab: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityTwitterUserProfileBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The empty-object fallbacks mean both lateinit fields are always set, even when the
        // intent carries neither extra.
        user = intent.extras?.getCompatParcelable(
            "user",
            User::class.java
        ) ?: User()
        mention = intent.extras?.getCompatParcelable(
            "mention",
            Mention::class.java
        ) ?: Mention()

        // When the user is empty because its id is blank, the mention's name is shown instead.
        if (user.id.isNotEmpty()) {
            mBinding.toolbarTitle.text = user.name
        } else {
            mBinding.toolbarTitle.text = mention.name
        }

        mBinding.backFrame.setOnClickListener {
            finish()
        }

        tabLayout = mBinding.tabs
        setupViewPager()
        // Must run after setupViewPager, because before that the list is empty and index 0 would
        // throw.
        selectedTab = mFragmentList[0]
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    selectedTab = mFragmentList[tab.position]
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })

        // Runs after setupWithViewPager has built the tab views, since it restyles their existing
        // children.
        changeTabsFont()
        mBinding.toolbarTitle.typeface =
            FontsHelper.get(this, FontsConstants.BOLD)
    }

    private fun setupViewPager() {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // Each fragment gets a fresh Bundle, so no two fragments share one arguments object.
        var bundle = Bundle()
        bundle.putParcelable("user", user)
        bundle.putParcelable("mention", mention)
        var fragment: Fragment = TwitterProfileInfoFragment()
        fragment.arguments = bundle
        adapter.addFragment(fragment, "Profile Info")

        bundle = Bundle()
        bundle.putParcelable("user", user)
        bundle.putParcelable("mention", mention)
        fragment = TwitterTweetsFragment()
        fragment.arguments = bundle
        adapter.addFragment(fragment, "Tweets")

        bundle = Bundle()
        bundle.putParcelable("user", user)
        bundle.putParcelable("mention", mention)
        fragment = TwitterFollowingFragment()
        fragment.arguments = bundle
        adapter.addFragment(fragment, "Following")

        bundle = Bundle()
        bundle.putParcelable("user", user)
        bundle.putParcelable("mention", mention)
        fragment = TwitterFollowersFragment()
        fragment.arguments = bundle
        adapter.addFragment(fragment, "Followers")

        bundle = Bundle()
        bundle.putParcelable("user", user)
        bundle.putParcelable("mention", mention)
        fragment = TwitterLikesFragment()
        fragment.arguments = bundle
        adapter.addFragment(fragment, "Likes")

        // The adapter is attached only after all five fragments are added, so getCount already
        // returns 5.
        mBinding.viewpager.adapter = adapter

        mBinding.viewpager.currentItem = 0

        // Builds one tab per page and takes its label from getPageTitle, so the tab order matches
        // the order in which fragments were added.
        tabLayout.setupWithViewPager(mBinding.viewpager)
    }

    private fun changeTabsFont() {
        // Assumes the TabLayout's first child is a ViewGroup that holds one ViewGroup per tab;
        // every TextView found inside those is set to the semibold face.
        val vg = mBinding.tabs.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = FontsHelper.get(
                        this,
                        FontsConstants.SEMIBOLD
                    )
                }
            }
        }
    }

    /**
     * The "vm" extra carries an updated post, and the request code chooses the tab it belongs to.
     * The update is applied only when the current page is that tab's fragment type. It goes to
     * both the list adapter and the presenter, so the visible row and the presenter's data stay in
     * step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val viewModel: ViewModel? = data.getCompatParcelableExtra("vm", ViewModel::class.java)
            if (viewModel != null) {
                if (requestCode == IntentConstants.userProfileTweets) {
                    val fragment =
                        mFragmentList[mBinding.viewpager.currentItem]
                    // For example, if the user has swiped to Likes before a userProfileTweets
                    // result arrives, the fragment check fails and the update is dropped.
                    if (fragment is TwitterTweetsFragment) {
                        (fragment.getRecyclerView().adapter as PublishedPostsAdapter).updatePost(viewModel)
                        fragment.twitterTweetsPresenter.updatePost(viewModel)
                    }
                } else if (requestCode == IntentConstants.userProfileLikes) {
                    val fragment =
                        mFragmentList[mBinding.viewpager.currentItem]
                    if (fragment is TwitterLikesFragment) {
                        (fragment.getRecyclerView().adapter as PublishedPostsAdapter).updatePost(viewModel)
                        fragment.twitterLikesPresenter.updatePost(viewModel)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Plays the reverse of the transition set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Reads the fragment from mFragmentList by the pager's current index, so it can differ from
     * selectedTab only while a tab change is still pending.
     */
    fun getCurrentFragment(): Fragment {
        return (mBinding.viewpager.adapter as ViewPagerAdapter).getItem(
            mBinding.viewpager.currentItem
        )
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED; the other
     * pages stop at STARTED.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
         * rebuilds them all rather than keeping them.
         */
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Called through TwitterProfileImageChangeListener. The avatar is circle-cropped, shows the
     * blank placeholder while loading and falls back to ic_default_user if the load fails.
     */
    override fun loadProfileImage(url: String) {
        Glide.with(this)
            .load(url)
            .apply(
                RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
            )
            .into(mBinding.toolbarUserImage)
    }
}
