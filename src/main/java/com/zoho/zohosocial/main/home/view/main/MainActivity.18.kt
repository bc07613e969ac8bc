package com.zoho.zohosocial.main.home.view.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.model.BoardInfo
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.bottomsheet.LockableBottomSheetBehavior
import com.zoho.zohosocial.configuration.ConfigurationRepositary
import com.zoho.zohosocial.configuration.data.mastodonconfig.MastodonConfiguration
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.publishedposts.PublishedPostFilterModel
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {
    private lateinit var ctx: Context

    lateinit var mBinding: ActivityMainBinding

    var homePausedMessageBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var postSuccessBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var postFailedBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var simpleErrorBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var postStatusBottomBehavior: LockableBottomSheetBehavior<NestedScrollView>? = null

    private var approvalPostCount : Int = 0

    private var showApprovalPostReminder : Boolean = false

    private lateinit var publishedPostFilterModel: PublishedPostFilterModel

    /**
     * LiveData reporting whether any of the five bottom sheets is expanded. It recomputes only
     * when a connectivity broadcast arrives, and only while it has an active observer.
     */
    class BottomSheetObserver(private val context: Context) : LiveData<Boolean>() {
        private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context != null) {
                    try {
                            // The receiver's context is cast to MainActivity; any other context
                            // throws, the exception is caught below and nothing is posted. True if
                            // at least one sheet exists and is expanded, false when all are null
                            // or in another state.
                            if (((context as MainActivity).homePausedMessageBottomBehavior != null && context.homePausedMessageBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                ((context as MainActivity).postSuccessBottomBehavior != null && context.postSuccessBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                ((context as MainActivity).postFailedBottomBehavior != null && context.postFailedBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                ((context as MainActivity).simpleErrorBottomBehavior != null && context.simpleErrorBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) ||
                                ((context as MainActivity).postStatusBottomBehavior != null && context.postStatusBottomBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED)) {
                                // postValue delivers the result on the main thread, so observers
                                // see it asynchronously.
                                postValue(true)
                            } else {
                                postValue(false)
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Registered on the first active observer and unregistered in onInactive, so register and
         * unregister calls stay paired.
         */
        override fun onActive() {
            super.onActive()
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(receiver, filter)
        }

        override fun onInactive() {
            super.onInactive()
            context.unregisterReceiver(receiver)
        }
    }


    override fun changePostStatusProgressBar() {
    }

    override fun restorePostStatusProgressBar() {
    }

    override fun showDeadEnd() {
    }

    override fun onBoardDeleteFailure() {
        // ctx is lateinit and must be set before this callback fires, or reading it throws.
        RunOnUiThread(ctx).safely {
            Toast.makeText(
                ctx,
                R.string.err_msg_board_delete_failure,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Boards and cursor are replaced together so the cursor always belongs to the stored list.
     */
    fun updateBoardInfo(boardInfo: BoardInfo) {
        publishedPostFilterModel.boardList = boardInfo.boards
        publishedPostFilterModel.boardCursor = boardInfo.cursor
    }

    private fun getPinterestBoards() {
        // Boards are fetched on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            boardsPresenter.getBoards()
        }
    }

    private fun getMastodonConfiguration(serverName:String) {
        val mastodonConfigurationLiveData: LiveData<MastodonConfiguration?> = ConfigurationRepositary().getMastodonConfiguration(serverName)
        // With the activity as owner, the LiveData stays observed only while the activity is at
        // least started.
        mastodonConfigurationLiveData.observe(this, Observer { })

    }


    fun showLoader() {
        RunOnUiThread(this).safely {
            mBinding.loader.visibility = View.VISIBLE
        }
    }

    fun hideLoader() {
        RunOnUiThread(this).safely {
            mBinding.loader.visibility = View.GONE
        }
    }

    /**
     * Position n returns the nth fragment passed to addFragment, and the page count is that list's
     * size.
     */
    inner class MainPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(manager, lifecycle) {

        fun addFragment(fragment: Fragment) {
            mFragmentList.add(fragment)
        }

        override fun getItemCount(): Int {
            return mFragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

    }

    fun resetApprovalRemiderStatus() {
        // Clears the counted approvals and lets the reminder show again.
        approvalPostCount = 0
        showApprovalPostReminder = true
    }

    /**
     * Dismisses at most one popup, the first visible fragment matching any given class. Returns
     * false for an empty list or when nothing visible matches.
     */
    fun closeVisiblePopupIfAny(popups: List<KClass<out BottomSheetDialogFragment>>) : Boolean {
        supportFragmentManager.fragments.forEach { fragment: Fragment ->
            if (popups.any { popUp -> popUp.isInstance(fragment) }) {
                if (fragment.isVisible && fragment is BottomSheetDialogFragment) {
                    fragment.dismiss()
                    return true
                }
            }
        }
        return false
    }

}
