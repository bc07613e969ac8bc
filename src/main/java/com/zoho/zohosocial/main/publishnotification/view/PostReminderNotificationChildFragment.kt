/*
 * Shows reminder notifications in two stacked lists, unread above read, with a loader,
 * pull-to-refresh, an empty or no-channel illustration, a network filter, swipe-to-delete with
 * Undo and paging on scroll. Fetches go through the presenter on the IO dispatcher, and results
 * come back through onSuccess and onLoadMoreSuccess. Those results build currentNotificationList,
 * the unfiltered list of every loaded page. updateFilter splits that list into the two adapters,
 * and adapter observers then show or hide each section. init must run before the first fetch so
 * the adapters exist; onResume starts that fetch after checking the brand has a supported channel.
 */
package com.zoho.zohosocial.main.publishnotification.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.interactor.BrandSyncInteractorImpl
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentPostReminderNotificationChildBinding
import com.zoho.zohosocial.main.posts.model.IllustrationConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.publishnotification.FilterConstant
import com.zoho.zohosocial.main.publishnotification.HeaderUtil
import com.zoho.zohosocial.main.publishnotification.model.PublishNotificationReminderViewModel
import com.zoho.zohosocial.main.publishnotification.presenter.PostReminderNotificationPresenterImpl
import com.zoho.zohosocial.main.publishnotification.view.adapter.PostReminderNotificationFragmentAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the view side of PublishReminderNotificationChildContract: the presenter calls its
 * loader, illustration and success methods, often from a background thread.
 */
class PostReminderNotificationChildFragment : Fragment(),
    PublishReminderNotificationChildContract {
    companion object {
        /**
         * Lives in the companion, so every instance of this fragment shares one value and it
         * outlives any single instance. The filter broadcast writes it, fetchData and updateFilter
         * read it, and updateSelectionInPreference stores its optionName.
         */
        var selectedOption : FilterConstant.Options = FilterConstant.Options.ALL
        /**
         * The status is stored under "READ_STATUS", which init reads back into readStatus.
         */
        fun newInstance(status: Int): PostReminderNotificationChildFragment =
            PostReminderNotificationChildFragment().apply {
                arguments = Bundle().apply {
                    putInt("READ_STATUS", status)
                }
            }
    }

    /**
     * Built at construction with this fragment as its view, so it can call back before any view
     * exists; callers therefore touch views only after init.
     */
    private val presenter: PostReminderNotificationPresenterImpl =
        PostReminderNotificationPresenterImpl(this)
    lateinit var unreadAdapter: PostReminderNotificationFragmentAdapter
    lateinit var readAdapter: PostReminderNotificationFragmentAdapter
    private lateinit var publishPostReminderFilterReceiver: BroadcastReceiver
    lateinit var mContext: Context
    lateinit var mBinding: FragmentPostReminderNotificationChildBinding
    /**
     * Sent with first-page requests (fetchAllNotificationData and fetchFilteredNotificationData);
     * loadMoreData sends -1 instead.
     */
    private var readStatus = -1
    /**
     * Holds every reminder loaded so far, before filtering. fetchData and onSuccess reset it,
     * onLoadMoreSuccess appends to it, and swipe-delete and Undo remove and re-insert single
     * items, so a refilter never brings back a deleted row.
     */
    private var currentNotificationList = ArrayList<PublishNotificationReminderViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mContext and mBinding are lateinit, so nothing may use them before this method runs.
        mContext = inflater.context
        mBinding = FragmentPostReminderNotificationChildBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Runs after each content change of the unread adapter. The empty illustration is shown only
     * when both lists are empty; otherwise only the unread section's visibility changes.
     */
    private val rcvUnreadObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkUnreadEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkUnreadEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkUnreadEmpty()
        }

        private fun checkUnreadEmpty() {
            // Reads the read adapter as well, because an empty unread list alone must not show the
            // full-screen illustration.
            if (readAdapter.getCurrentList().isEmpty() && unreadAdapter.getCurrentList().isEmpty()){
                showIllustration(Illustrations(mContext).EMPTY_NOTIFICATIONS)
            }else if (unreadAdapter.getCurrentList().isEmpty()) {
                mBinding.llUnread.visibility = View.GONE
            } else {
                mBinding.llUnread.visibility = View.VISIBLE
                hideIllustration()
            }
        }
    }
    /**
     * Mirror of the unread observer for the read adapter; it toggles llRead instead of llUnread.
     */
    private val rcvReadObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkUnreadEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkUnreadEmpty()
        }


        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkUnreadEmpty()
        }

        private fun checkUnreadEmpty() {
            if (readAdapter.getCurrentList().isEmpty() && unreadAdapter.getCurrentList().isEmpty()){
                showIllustration(Illustrations(mContext).EMPTY_NOTIFICATIONS)
            }else if (readAdapter.getCurrentList().isEmpty()) {
                mBinding.llRead.visibility = View.GONE
            } else {
                mBinding.llRead.visibility = View.VISIBLE
                hideIllustration()
            }
        }
    }

    override fun init() {
        // Falls back to -1 only when there are no arguments at all; a bundle without the key
        // yields 0 from getInt.
        readStatus = arguments?.getInt("READ_STATUS") ?: -1
        updateSelectionInPreference()
        // The receiver is registered here and removed in onDestroy, so it lives for the fragment's
        // whole life, not just while it is resumed.
        registerFilterListener()
        showLoader()
        // Creates both adapters before onResume can start a fetch whose results need them.
        setupRecyclerview()
        mBinding.tryAgain.setOnClickListener {
            hideIllustration()
            showLoader()
            // Retry fetches straight away when a supported channel exists. Otherwise it first
            // syncs the brand data, then checks the channels again.
            if(checkChannelConfigured())
            {
                fetchData()
            }
            else{
                // Both lambdas touch views, so each moves to the UI thread. The first refreshes
                // the filter's visibility and repeats the channel check. The second shows the
                // no-channel illustration.
                BrandSyncInteractorImpl(mContext).syncData(
                    {
                        RunOnUiThread(mContext).safely {
                            NotifyDataUpdate.updateFilterVisibility(mContext)
                            checkConfigBeforeDataFetch()
                        }
                    },
                    {
                        RunOnUiThread(mContext).safely {
                            showIllustration(Illustrations(mContext).REMINDER_NOTIFICATION_NO_CHANNELS)
                        }
                    },
                    SessionManager(mContext).currentPortalId
                )
            }

        }

        // The spinner stays on until onSuccess turns it off.
        mBinding.refresh.setOnRefreshListener {
            setRefreshingStatus(true)
            fetchData()
        }
    }

    /**
     * Returns true at the first configured channel that is an Instagram user, or a TikTok channel
     * when the brand allows TikTok. For example, a brand with only a TikTok channel and
     * is_tiktok_allowed false gives false, and the screen shows the no-channel illustration.
     */
    private fun checkChannelConfigured():Boolean
    {
        val selectedBrand = SessionManager(mContext).getCurrentBrand(SessionManager(mContext).currentBrandId)
        selectedBrand.configured_channels.forEach {
            if (it.network == NetworkObject.INSTAGRAM_USER
                 ||(it.network == NetworkObject.TIKTOK && selectedBrand.is_tiktok_allowed))
            {
                return true
            }
        }
        return false
    }

    private fun updateSelectionInPreference(){
        // Uses the "APP_PAGE" preferences file, key "REMINDER_NOTIFICATION_SELECTION"; this runs
        // at init and after every filter change.
        val pref = PreferencesManager.customPrefs(mContext, "APP_PAGE")
        PreferencesManager[pref, "REMINDER_NOTIFICATION_SELECTION"] = selectedOption.optionName
    }

    private fun setupRecyclerview() {
        mBinding.rcvPublishPostAllUnreadNotification.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvPublishPostAllReadNotification.layoutManager = LinearLayoutManager(mContext)
        // Both adapters start empty and share the presenter, so row actions in either list reach
        // the same presenter.
        unreadAdapter =
            PostReminderNotificationFragmentAdapter(
                ArrayList(),
                presenter
            )
        readAdapter =
            PostReminderNotificationFragmentAdapter(
                ArrayList(),
                presenter
            )
        mBinding.rcvPublishPostAllUnreadNotification.adapter = unreadAdapter
        mBinding.rcvPublishPostAllReadNotification.adapter = readAdapter
        swipeDeleteUnreadSetup()
        swipeDeleteReadSetup()
        // Observers are added only after the adapters exist and are removed again in onDestroy.
        unreadAdapter.registerAdapterDataObserver(rcvUnreadObserver)
        readAdapter.registerAdapterDataObserver(rcvReadObserver)
        setupScrollListener()
    }

    private fun registerFilterListener() {
        // Each filter broadcast replaces the shared selection, saves it and reloads from the first
        // page.
        publishPostReminderFilterReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing or null "OPTION" extra resets the filter to ALL.
                selectedOption = intent?.extras?.getSerializable("OPTION") as FilterConstant.Options? ?: FilterConstant.Options.ALL
                updateSelectionInPreference()
                fetchData()
            }
        }
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            publishPostReminderFilterReceiver, IntentFilter(
                IntentConstants.PUBLISH_POST_REMINDER_FILTER_DIALOG
            )
        )
    }

    private fun updateFilter() {
        // When a specific option is chosen, an item stays only if at least one of its networks
        // matches both the option's networkValue and its notificationType. Items with null data or
        // networks are dropped here.
        val finalList = if(selectedOption != FilterConstant.Options.ALL)
        {
            currentNotificationList.filter { it?.data?.networks?.any { network ->
                network.network ==  selectedOption.networkValue&&
                        network.notificationType == selectedOption.notificationType
            } ?: false}
        }
       else currentNotificationList.toList()
        // Read state comes only from the first network entry: read_staus 0 means unread. Any other
        // value, including null data or networks, puts the item in the read list.
        val unreadList =
            finalList.filter { it?.data?.networks?.get(0)?.read_staus == 0 }
        val readList =
            finalList.filter { it?.data?.networks?.get(0)?.read_staus != 0 }

        // When nothing is left, both adapters are cleared first so no old rows stay behind the
        // illustration.
        if(unreadList.isEmpty() && readList.isEmpty())
        {
            unreadAdapter.update(ArrayList())
            readAdapter.update(ArrayList())
            showIllustration(Illustrations(mContext).EMPTY_NOTIFICATIONS)
        }
        else {
            unreadAdapter.update(ArrayList(unreadList))
            readAdapter.update(ArrayList(readList))
            // Sets section visibility directly as well, rather than relying only on the adapter
            // observers.
            mBinding.llUnread.isVisible = unreadList.isNotEmpty()
            mBinding.llRead.isVisible = readList.isNotEmpty()
        }

    }

    private fun unregisterFilterListener() {
        LocalBroadcastManager.getInstance(mContext)
            .unregisterReceiver(publishPostReminderFilterReceiver)
    }

    /**
     * Paging fires when the last fully visible row is the last row in the layout. The next offset
     * and header come from that row, not from a counter. For example, with 20 rows and row 19
     * fully visible, 19 equals 20 - 1; if row 19 has offset 20, the page at offset 20 is
     * requested.
     */
    private fun setupScrollListener() {
        mBinding.rcvPublishPostAllUnreadNotification.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    mBinding.rcvPublishPostAllUnreadNotification.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // Despite its name, this is the index of the last row, not the row count.
                val totalItemCount = layoutManager.itemCount - 1
                val listSize = unreadAdapter.getCurrentList().size
               // The listSize check keeps the indexing below within the adapter's list when the
               // layout's count and that list differ.
               if(lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION && lastCompletelyVisibleItemPosition == totalItemCount && listSize > lastCompletelyVisibleItemPosition){
                   val offset = unreadAdapter.getCurrentList()[lastCompletelyVisibleItemPosition]?.offset ?: -1
                   val previousHeader = unreadAdapter.getCurrentList()[lastCompletelyVisibleItemPosition]?.headerData ?: ""
                   // A missing offset becomes -1, which means there is no further page, so no
                   // request is made.
                   if(offset > -1) loadMoreData(offset,previousHeader)
                }
            }
        })

        // Same paging rule for the read list, using the read adapter's rows for offset and header.
        mBinding.rcvPublishPostAllReadNotification.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    mBinding.rcvPublishPostAllReadNotification.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount - 1
                val listSize = readAdapter.getCurrentList().size
                if(lastCompletelyVisibleItemPosition != RecyclerView.NO_POSITION && lastCompletelyVisibleItemPosition == totalItemCount && listSize > lastCompletelyVisibleItemPosition){
                    val offset = readAdapter.getCurrentList()[lastCompletelyVisibleItemPosition]?.offset ?: -1
                    val previousHeader = readAdapter.getCurrentList()[lastCompletelyVisibleItemPosition]?.headerData ?: ""
                    if(offset > -1) loadMoreData(offset,previousHeader)
                }
            }
        })
    }

    /**
     * No drag directions and left swipe only. Headers report no swipe directions, so only
     * notification rows can be swiped.
     */
    private fun swipeDeleteUnreadSetup() {
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return if(viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationHeader) return 0
                else super.getSwipeDirs(recyclerView, viewHolder)
            }
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Reordering is never allowed.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only NOTIFICATION rows are handled; any other view type is left as is.
                if (unreadAdapter.getItemViewType(viewHolder.absoluteAdapterPosition) == PublishNotificationReminderViewModel.NOTIFICATION) {
                    // This is a var because Undo sets it to -1. A snackbar is also dismissed after
                    // its action is tapped, so onDismissed still runs, and this marker is what
                    // stops the server delete.
                    var position = viewHolder.absoluteAdapterPosition
                    val unreadList = ArrayList<Int>()
                    // The snapshot is taken before removal. Undo and the later delete both index
                    // it with the original position after the adapter has shrunk.
                    val clone = unreadAdapter.getCurrentList().toList()

                    // When HeaderUtil approves this position for the snapshot, the header just
                    // above is removed with the row. For example, swiping position 1 in [header,
                    // item] removes positions 0 and 1.
                    if (HeaderUtil.canDeleteHeaderPosition(position, clone))
                        unreadList.add(position - 1)
                    unreadList.add(position)
                    unreadAdapter.removeAt(unreadList)
                    // Remembers where the item stood in currentNotificationList, or -1 if it was
                    // not found, so Undo can put it back there.
                    val at = dropFromCurrent(clone[position])
                    RunOnUiThread(mContext).safely {
                        // With no activity attached, no snackbar is made, so neither Undo nor the
                        // delete request below ever runs.
                        val view = (activity)?.findViewById<View>(android.R.id.content)
                        val snackBar = view?.let { Snackbar.make(it, "Notification deleted", Snackbar.LENGTH_SHORT) }
                        // Undo restores the list and marks the deletion as cancelled with -1
                        snackBar?.setAction("Undo") {
                            // Must run before position is set to -1, because it indexes the
                            // snapshot with position. Undo then hands back the whole snapshot,
                            // including any removed header.
                            restoreToCurrent(at, clone[position])
                            position = -1
                            unreadAdapter.update(ArrayList(clone))
                        }
                        snackBar?.show()

                        snackBar?.addCallback(object : Snackbar.Callback() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                // The server delete happens only here, after the snackbar goes
                                // away without Undo.
                                if(position != -1)
                                    // A missing notification_id is sent as an empty string.
                                    presenter.deleteNotifications(arrayListOf(clone[position]?.data?.notification_id ?: ""))
                            }
                        })
                    }
                }
            }

            // The swipe moves only the row's notificationItemBackground child, not the whole item
            // view. The same child is passed to the default UI util in every drawing step below.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (viewHolder != null && viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem) {
                    val itemView = viewHolder.notificationItemBackground
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(itemView)
                }
            }

            override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder?,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (viewHolder != null && viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem) {
                    val itemView = viewHolder.notificationItemBackground
                    ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive)
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem)
                     ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c,recyclerView,viewHolder.notificationItemBackground,dX,dY,actionState,isCurrentlyActive)
            }

            // Resets that child's drawn state when the swipe ends or is cancelled, so reused rows
            // do not stay shifted.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                if (viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem) {
                    val itemView = viewHolder.notificationItemBackground
                    ItemTouchHelper.Callback.getDefaultUIUtil().clearView(itemView)
                }
            }
        })
        itemTouchHelper.attachToRecyclerView(mBinding.rcvPublishPostAllUnreadNotification)
    }

    /**
     * Same swipe-to-delete flow as the unread list, but it removes from, and restores to, the read
     * adapter only.
     */
    private fun swipeDeleteReadSetup() {
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return if(viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationHeader) return 0
                else super.getSwipeDirs(recyclerView, viewHolder)
            }
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                if (readAdapter.getItemViewType(viewHolder.absoluteAdapterPosition) == PublishNotificationReminderViewModel.NOTIFICATION) {
                    var position = viewHolder.absoluteAdapterPosition
                    val readList = ArrayList<Int>()
                    val clone = readAdapter.getCurrentList().toList()
                    // The header above is removed with the row under the same HeaderUtil rule as
                    // in the unread list.
                    if (HeaderUtil.canDeleteHeaderPosition(position, clone))
                        readList.add(position - 1)
                    readList.add(position)
                    readAdapter.removeAt(readList)
                    val at = dropFromCurrent(clone[position])
                    RunOnUiThread(mContext).safely {
                        val view = (activity)?.findViewById<View>(android.R.id.content)
                        val snackBar = view?.let { Snackbar.make(it, "Notification deleted", Snackbar.LENGTH_SHORT) }
                        // Undo re-inserts into currentNotificationList, marks the deletion
                        // cancelled with -1 and restores the read adapter's snapshot.
                        snackBar?.setAction("Undo") {
                            restoreToCurrent(at, clone[position])
                            position = -1
                            readAdapter.update(ArrayList(clone))
                        }
                        snackBar?.show()
                        snackBar?.addCallback(object : Snackbar.Callback() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                // The server delete runs only when the snackbar closes without
                                // Undo.
                                if(position != -1)
                                    presenter.deleteNotifications(arrayListOf(clone[position]?.data?.notification_id ?: ""))
                            }
                        })
                    }
                }
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (viewHolder != null && viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem) {
                    val itemView = viewHolder.notificationItemBackground
                    ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(itemView)
                }
            }

            override fun onChildDrawOver(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder?,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (viewHolder != null && viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem) {
                    val itemView = viewHolder.notificationItemBackground
                    ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive)
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                if (viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem)
                     ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c,recyclerView,viewHolder.notificationItemBackground,dX,dY,actionState,isCurrentlyActive)
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                if (viewHolder is PostReminderNotificationFragmentAdapter.VHNotificationItem) {
                    val itemView = viewHolder.notificationItemBackground
                    ItemTouchHelper.Callback.getDefaultUIUtil().clearView(itemView)
                }
            }
        })
        itemTouchHelper.attachToRecyclerView(mBinding.rcvPublishPostAllReadNotification)
    }

    /** A swiped reminder leaves the list that later pages are added to; gives where it stood, for Undo. */
    private fun dropFromCurrent(item: PublishNotificationReminderViewModel?): Int =
        currentNotificationList.indexOfFirst { it.data === item?.data }.also { if (it >= 0) currentNotificationList.removeAt(it) }

    /**
     * -1 means the item was never found in the list, so nothing is re-added. The index is clamped
     * in case the list shrank since the delete: at = 5 with a current size of 3 inserts at 3,
     * which appends.
     */
    private fun restoreToCurrent(at: Int, item: PublishNotificationReminderViewModel) {
        if (at >= 0) currentNotificationList.add(minOf(at, currentNotificationList.size), item)
    }

    override fun fetchData() {
        // Clearing first keeps a new first page from mixing with pages loaded under an older
        // filter.
        currentNotificationList.clear()
        // The request runs on the IO dispatcher. Results come back through onSuccess, which moves
        // to the UI thread before touching views.
        // A chosen filter asks the server for that type and network only.
        lifecycleScope.launch(Dispatchers.IO) {
            // The filtered request is sent with 0 as its first argument.
            if (selectedOption == FilterConstant.Options.ALL) presenter.fetchAllNotificationData(readStatus)
            else presenter.fetchFilteredNotificationData(0, selectedOption.notificationType.toString(), readStatus, selectedOption.networkValue)
        }

    }

    /**
     * Always calls the all-notifications variant with -1 as its first argument, whatever the
     * filter is. The chosen filter is applied locally when updateFilter reruns over the grown
     * list.
     */
    override fun loadMoreData(offset: Int, previousTimeHeader: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            presenter.loadMoreAllNotificationData(-1,offset,previousTimeHeader)
        }
    }


    /**
     * The loader and illustration methods can be called from the IO coroutine, so each one moves
     * its view work to the UI thread.
     */
    override fun showLoader() {
        RunOnUiThread(mContext).safely { mBinding.loader.visibility = View.VISIBLE }
    }

    override fun hideLoader() {
        RunOnUiThread(mContext).safely { mBinding.loader.visibility = View.GONE }
    }

    override fun showIllustration(illustration: IllustrationModel) {
        RunOnUiThread(mContext).safely {
            hideLoader()
            // The no-channel message uses the illustration's own text only when the brand allows
            // TikTok. Otherwise it uses the TikTok-free string, in line with
            // checkChannelConfigured ignoring TikTok in that case.
            if (illustration.type == IllustrationConstants.ILLUS_REMINDER_NOTIFICATION_NO_CHANNELS)
            {
                val selectedBrand = SessionManager(mContext).getCurrentBrand(SessionManager(mContext).currentBrandId)
                mBinding.illustrationContent.text = illustration.content.takeIf { selectedBrand.is_tiktok_allowed } ?: mContext.resources.getString(R.string.illus_no_channels_reminder_notification_content_without_tiktok)
            }
            else mBinding.illustrationContent.text = illustration.content
            mBinding.illustrationImage.setImageResource(illustration.src)
            mBinding.illustrationTitle.text = illustration.title
            mBinding.illustrationFrame.visibility = View.VISIBLE
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(mContext).safely { mBinding.illustrationFrame.visibility = View.GONE }
    }

    /**
     * Replaces the loaded list with the first page and refilters it. An empty result shows the
     * empty illustration instead.
     */
    override fun onSuccess(list: ArrayList<PublishNotificationReminderViewModel>) {
        RunOnUiThread(mContext).safely {
            hideLoader()
            hideIllustration()
            setRefreshingStatus(false)
            currentNotificationList.clear()
            if(list.isNotEmpty())
            {
                currentNotificationList.addAll(list)
                updateFilter()
            }
            else if(currentNotificationList.isEmpty())
            {
                showIllustration(Illustrations(mContext).EMPTY_NOTIFICATIONS)
            }
        }
    }

    /**
     * Appends a later page and refilters the whole list, so filtered-out items of the new page
     * stay hidden. An empty page only hides the loader.
     */
    override fun onLoadMoreSuccess(list: ArrayList<PublishNotificationReminderViewModel>) {
        RunOnUiThread(mContext).safely {
            hideLoader()
            if(list.isNotEmpty())
            {
                currentNotificationList.addAll(list)
                updateFilter()
            }
        }
    }

    private fun setRefreshingStatus(status: Boolean) {
        // Moves to the UI thread, because the refresh listener and onSuccess both call it.
        RunOnUiThread(mContext).safely{ mBinding.refresh.isRefreshing = status }
    }

    /**
     * Undoes what init registered: both adapter observers and the filter receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        unreadAdapter.unregisterAdapterDataObserver(rcvUnreadObserver)
        readAdapter.unregisterAdapterDataObserver(rcvReadObserver)
        unregisterFilterListener()
    }

    override fun onResume() {
        super.onResume()
        // Every resume checks the channels again and reloads from the first page, dropping any
        // pages loaded by scrolling.
        checkConfigBeforeDataFetch()
    }
    private fun checkConfigBeforeDataFetch()
    {
        // A fetch starts only when a supported channel exists; otherwise the no-channel
        // illustration is shown.
        if(checkChannelConfigured()) fetchData()
        else showIllustration(Illustrations(mContext).REMINDER_NOTIFICATION_NO_CHANNELS)
    }

    override fun onPause() {
        super.onPause()
        // Stops any fling still running on the read list.
        mBinding.rcvPublishPostAllReadNotification.stopScroll()
    }
}
