/*
 * Lists the X lists that belong to the current brand's X profile, and acts as the view for
 * MonitorTwitterListsPresenterImpl. initViews shows the loading shimmers, finds the profile id and
 * asks the presenter to fetch. The presenter answers through the contract methods, and each UI
 * change runs inside RunOnUiThread. Try again repeats the whole setup. When a monitor is saved
 * from a row, the result comes back with the monitorCards code and is passed on to this screen's
 * caller.
 */
package com.zoho.zohosocial.monitor.monitortwitterlist.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityMonitorTwitterListsBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.monitor.monitortwitterlist.presenter.MonitorTwitterListsPresenterImpl
import com.zoho.zohosocial.monitor.monitortwitterlist.view.viewholders.TwitterListViewModel

class MonitorTwitterListsActivity : AppCompatActivity(), MonitorTwitterListsContract {

    private lateinit var mBinding: ActivityMonitorTwitterListsBinding
    /**
     * Rebuilt on every initViews call, so a retry gets a new presenter.
     */
    lateinit var monitorTwitterListsPresenter: MonitorTwitterListsPresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the reverse transition set in onPause.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityMonitorTwitterListsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
    }

    private fun initViews() {
        hideIllustration()
        showShimmers()
        monitorTwitterListsPresenter = MonitorTwitterListsPresenterImpl(this)
        mBinding.twitterListsRecyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, swapping in a new adapter does not animate the rows.
        mBinding.twitterListsRecyclerView.itemAnimator = null
        val sqlToModel = SqlToModel(this)
        val channelsList: java.util.ArrayList<RChannel> = sqlToModel.getChannelsList()
        val sessionManager = SessionManager(this)
        val currentBrandId = sessionManager.currentBrandId
        // Remains empty if the brand has no X channel; an empty id is still passed to fetchLists.
        // With several matches the last one is used.
        var profileID = ""
        for (rChannel in channelsList) {
            if (rChannel.brand_id.equals(currentBrandId) && rChannel.network.equals(NetworkObject.TWITTER_USER)){
                profileID = rChannel.profile_id
            }
        }
        monitorTwitterListsPresenter.fetchLists(profileID)
        mBinding.backFrame.setOnClickListener {
            finish()
        }
        // A retry goes through initViews again: it hides the illustration, shows the shimmers,
        // rereads the channels, fetches again and registers these listeners again.
        mBinding.tryAgain.setOnClickListener {
            initViews()
        }
        setFonts()
    }

    private fun setFonts() {
        mBinding.searchTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.tryAgain.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.illustrationTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.illustrationContent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
    }

    override fun updateRecyclerView(listsList: java.util.ArrayList<TwitterListViewModel>) {
        RunOnUiThread(this).safely {
            hideShimmers()
            mBinding.twitterListsRecyclerView.visibility = View.VISIBLE
            // With an empty result the empty-state illustration is shown, while the list itself
            // stays visible and has no rows.
            if (listsList.isEmpty()) {
                showIllustration(Illustrations(this).NO_MONITOR_TW_LISTS)
            }
            // A new adapter replaces the old one on each update instead of the old adapter's data
            // changing.
            mBinding.twitterListsRecyclerView.adapter = MonitorSearchTwListsAdapter(listsList)
            mBinding.twitterListsRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun getMyContext(): Context = this

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.illustrationTitle.text = illus.title
            mBinding.illustrationContent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(this).safely { mBinding.illustrationFrame.visibility = View.GONE }
    }

    override fun showShimmers() {
        RunOnUiThread(this).safely { mBinding.shimmers.visibility = View.VISIBLE }
    }

    override fun hideShimmers() {
        RunOnUiThread(this).safely { mBinding.shimmers.visibility = View.GONE }
    }

    /**
     * Only a result carrying data for the monitorCards request is forwarded. It is passed up with
     * monitorCards as the result code, and the screen closes so the caller receives it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && requestCode == IntentConstants.monitorCards) {
            setResult(IntentConstants.monitorCards, data)
            finish()
        }
    }
}
