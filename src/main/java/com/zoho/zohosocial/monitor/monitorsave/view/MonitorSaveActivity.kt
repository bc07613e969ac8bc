/*
 * Lets the user preview a monitor column for one network and type, and add it. onCreate reads
 * network, type, title, userid and profileid from the intent extras into selectedColumn, then
 * chooses the toolbar text, icon and layout. For type "1" it also shows a search box and the saved
 * columns of the same network and type, which it reads from the local database on an IO coroutine.
 * The presenter loads posts and reports back through the MonitorSaveContract overrides, which post
 * their view changes through RunOnUiThread. Typed search text is debounced for 1500 ms and becomes
 * selectedColumn.columnId before each load, and endSaveAction returns a column to the caller.
 */
package com.zoho.zohosocial.monitor.monitorsave.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.getCompatParcelableExtra
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapGridLayoutManager
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.databinding.ActivityMonitorSaveBinding
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.adapters.publishedpostsadapter.PublishedPostsAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorsave.presenter.MonitorSavePresenterImpl
import com.zoho.zohosocial.monitor.monitorsearch.view.adapters.MonitorSearchColumnAdapter
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The type Monitor save activity.
 */
class MonitorSaveActivity : AppCompatActivity(),MonitorSaveContract {
	/**
	 * Built in onCreate with this activity as its contract, before any listener is attached that
	 * calls it.
	 */
	lateinit var monitorSavePresenter: MonitorSavePresenterImpl
	private lateinit var mBinding: ActivityMonitorSaveBinding
	/**
	 * Shared, mutable column being previewed. It is filled from the extras, has its columnId
	 * overwritten from the Timer thread by search text, and is returned to the presenter by
	 * getSelectedMonitorColumn.
	 */
	var selectedColumn: MonitorCardsModel = MonitorCardsModel()
	/**
	 * Passed with every load, reload and save call to the presenter.
	 */
	var selectedUserId = ""
	/**
	 * On create
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
		mBinding = ActivityMonitorSaveBinding.inflate(layoutInflater)
		setContentView(mBinding.root)
		monitorSavePresenter = MonitorSavePresenterImpl(this)

		// When extras or a key are missing, each field falls back to "".
		val bundle = intent.extras
		selectedColumn.network = bundle?.getString("network", "") ?: ""
		selectedColumn.type = bundle?.getString("type", "") ?: ""
		selectedColumn.columnName = bundle?.getString("title", "") ?: ""
		selectedUserId = bundle?.getString("userid", "") ?: ""
		// The profileid extra is stored as columnId; for search types it is later replaced by the
		// typed query.
		selectedColumn.columnId = bundle?.getString("profileid", "") ?: ""

		// The toolbar label is derived from network and type only when no title was passed. For
		// example, network "twitter" with type "3" gives the mentions label. Combinations not
		// listed leave the layout's own text, and a given title is shown capitalized.
		if(selectedColumn.columnName.isEmpty()){
			when {
				selectedColumn.network == "twitter" -> {
					when {
						selectedColumn.type == "1" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_keyword_search)
						}
						selectedColumn.type == "2" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_lists)
						}
						selectedColumn.type == "3" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_mentions)
						}
						selectedColumn.type == "4" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_timeline)
						}
						selectedColumn.type == "5" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_likes)
						}
						selectedColumn.type == "6" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_user_search)
						}
					}
				}

				selectedColumn.network == "instagram" -> {
					when {
						selectedColumn.type == "1" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_hashtag_search)
						}
					}
				}

				selectedColumn.network == "facebook" -> {
					when {
						selectedColumn.type == "8" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_page_mentions)
						}
					}
				}

				selectedColumn.network == "linkedin" -> {
					when {
						selectedColumn.type == "3" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_page_mentions)
						}
					}
				}

				selectedColumn.network == "googlemybusiness" -> {
					when {
						selectedColumn.type == "3" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_reviews)
						}
						selectedColumn.type == "11" -> {
							mBinding.toolbarTitle.text = resources.getString(R.string.label_add_monitor_questions)
						}
					}
				}
			}
		} else mBinding.toolbarTitle.text = selectedColumn.columnName.capitalize()

		// An unlisted network leaves the icon as set in the layout; Twitter and Instagram pick a
		// special icon for their search or list types.
		when {
			selectedColumn.network == "facebook" -> {
				mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_monitor_facebook)
			}
			selectedColumn.network == "twitter" -> {
				when {
					selectedColumn.type == "1" -> {
						mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_twitter_search)
					}
					selectedColumn.type == "2" -> {
						mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_twitter_list)
					}
					else -> {
						mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_monitor_twitter)
					}
				}
			}
			selectedColumn.network == "linkedin" -> {
				mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_monitor_linkedin_page)
			}
			selectedColumn.network == "instagram" -> {
				when {
					selectedColumn.type == "1" -> {
						mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_insta_search)
					}
					else -> {
						mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_monitor_instagram)
					}
				}
			}
			selectedColumn.network == "googlemybusiness" -> {
				mBinding.titleNetworkIcon.setImageResource(R.drawable.ic_gmb_selected)
			}
		}

		mBinding.monitorSaveRecyclerView.isNestedScrollingEnabled = false

		// Instagram type "1" results are shown in a two-column grid, and every other column uses a
		// single list.
		if (selectedColumn.network == "instagram" && selectedColumn.type == "1") {
			mBinding.monitorSaveRecyclerView.layoutManager = WrapGridLayoutManager(this, 2)
		} else {
			mBinding.monitorSaveRecyclerView.layoutManager = WrapLinearLayoutManager(this)
		}

		val currentBrand = SessionManager(this).getCurrentBrand(SessionManager(this).getCurrentBrandId())
		// Starts empty; the presenter fills it through updatePostsRecyclerView.
		mBinding.monitorSaveRecyclerView.adapter = PublishedPostsAdapter(arrayListOf(), monitorSavePresenter, currentBrand = currentBrand, intentCode = IntentConstants.monitorPosts)
		// Captured by both the coroutine and the TextWatcher. It is reassigned on the IO thread,
		// so the watcher sees an empty list until the database read finishes.
		var filteredColumnList: ArrayList<MonitorCardsModel> = ArrayList()
		CoroutineScope(Dispatchers.IO).launch {
			val columnList: ArrayList<MonitorCardsModel> = MonitorDbManipulation(this@MonitorSaveActivity).getMonitorColumnList()
			// Keeps only saved columns matching both fields; for "twitter" with type "1", only
			// saved Twitter keyword columns remain.
			filteredColumnList = ArrayList(columnList.filter { (it.network == selectedColumn.network) && (it.type == selectedColumn.type) })

			RunOnUiThread(this@MonitorSaveActivity).safely {
				// Only type "1" gets the search box. The "saved keywords" header appears only when
				// matching saved columns exist, while the saved-list layout is made visible either
				// way.
				if (selectedColumn.type == "1") {
					mBinding.searchHeader.text = resources.getString(R.string.label_saved_keywords)
					if (filteredColumnList.isNotEmpty()) {
						mBinding.filteredListLayout.visibility = View.VISIBLE
						mBinding.searchHeader.visibility = View.VISIBLE
					} else mBinding.searchHeader.visibility = View.GONE
					mBinding.filteredListLayout.visibility = View.VISIBLE
					// Focuses the field and asks for the soft keyboard so the user can type a
					// query at once.
					mBinding.searchEditText.requestFocus()
					(getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(mBinding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
					mBinding.searchBoxLayout.visibility = View.VISIBLE
				} else {
					mBinding.searchBoxLayout.visibility = View.GONE
					mBinding.filteredListLayout.visibility = View.GONE
				}
				mBinding.filteredColumnRecyclerView.layoutManager = LinearLayoutManager(this@MonitorSaveActivity)
				mBinding.filteredColumnRecyclerView.adapter = MonitorSearchColumnAdapter(filteredColumnList)
				mBinding.filteredColumnRecyclerView.adapter?.notifyDataSetChanged()
			}
		}

		// Non-search columns load at once; search columns wait for a query from the TextWatcher.
		if (selectedColumn.type != "1") monitorSavePresenter.loadMonitorColumn(selectedColumn, selectedUserId)

		mBinding.backFrame.setOnClickListener {
			finish()
		}

		mBinding.clearText.setOnClickListener {
			mBinding.searchEditText.setText("")
		}

		// The clear button is shown only while the search field holds text.
		if (mBinding.searchEditText.text.toString().isEmpty()) mBinding.clearText.visibility = View.GONE else mBinding.clearText.visibility = View.VISIBLE

		// Works as paging. The presenter reload runs only when the last visible position equals
		// itemCount - 1, for example position 19 of 20 items. With no items,
		// findLastVisibleItemPosition returns NO_POSITION (-1), which equals 0 - 1, so the reload
		// also fires then. It can fire on every scroll event while the last row stays visible.
		mBinding.monitorSaveRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				val layoutManager = mBinding.monitorSaveRecyclerView.layoutManager
				when (layoutManager) {
					is WrapLinearLayoutManager -> {
						val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
						if (lastVisibleItemPosition != layoutManager.itemCount - 1) {
							return
						}
					}
					is WrapGridLayoutManager -> {
						val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
						if (lastVisibleItemPosition != layoutManager.itemCount - 1) {
							return
						}
					}
					else -> return
				}
				monitorSavePresenter.reloadMonitorColumn(selectedColumn, selectedUserId)
			}
		})

		// Debounce delay between the last keystroke and the search request.
		val DELAY: Long = 1500 // Milliseconds
		mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
			// A cancelled java.util.Timer cannot schedule again, which is why the non-empty branch
			// replaces it with a new Timer.
			private var timer = Timer()

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Clearing the text cancels any pending search and shows the saved-column list
				// again.
				if (s.toString().isEmpty()) {
					mBinding.clearText.visibility = View.GONE
					timer.cancel()
					mBinding.filteredListLayout.visibility = View.VISIBLE
					mBinding.filteredColumnRecyclerView.adapter = MonitorSearchColumnAdapter(filteredColumnList)
					mBinding.filteredColumnRecyclerView.adapter?.notifyDataSetChanged()
				} else {
					mBinding.clearText.visibility = View.VISIBLE
					// Any text hides the saved list, shows shimmers and empties the results until
					// the delayed search answers.
					mBinding.filteredListLayout.visibility = View.GONE
					mBinding.shimmers.visibility = View.VISIBLE
					(mBinding.monitorSaveRecyclerView.adapter as PublishedPostsAdapter).updateItems(arrayListOf())
					hideIllustration()
					timer.cancel()
					timer.purge()
					timer = Timer()
					// Typing "abc" quickly cancels the timers for "a" and "ab", so one load runs
					// with "abc" 1500 ms after the last keystroke. The task runs on the Timer's
					// background thread, so view changes are posted through RunOnUiThread.
					timer.schedule(object : TimerTask() {
						// task to be scheduled
						override fun run() {
							try {
								RunOnUiThread(this@MonitorSaveActivity).safely {
									mBinding.shimmers.visibility = View.VISIBLE
									(mBinding.monitorSaveRecyclerView.adapter as PublishedPostsAdapter).updateItems(arrayListOf())
									hideIllustration()
								}
								// The query becomes columnId, so later refreshes and paging also
								// use it.
								selectedColumn.columnId = s.toString()
								monitorSavePresenter.loadMonitorColumn(selectedColumn, selectedUserId)
							} catch (e: Exception) {
								e.printStackTrace()
							}
						}
					}, DELAY)
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun afterTextChanged(s: Editable?) {
			}

		})

		// The click deselects the button before saving, so further taps do nothing until
		// setAddSelectionState(true) selects it again.
		mBinding.add.setOnClickListener {
			if (mBinding.add.isSelected) {
				mBinding.add.isSelected = false
				monitorSavePresenter.saveMonitorColumn(selectedColumn, selectedUserId)
			}
		}

		// Pull-to-refresh reloads with the current column; updateRefreshStatus stops the spinner.
		mBinding.refresh.setOnRefreshListener {
			refresh()
		}

		// Swaps the button for a progress view; showIllustration swaps them back if the reload is
		// empty again.
		mBinding.tryAgain.setOnClickListener {
			mBinding.tryAgain.visibility = View.INVISIBLE
			mBinding.tryAgainProgress.visibility = View.VISIBLE
			refresh()
		}

		// The add button starts selected, showing the "Add" label.
		setAddSelectionState(true)

		setFonts()
	}

	/**
	 * Refresh
	 */
	fun refresh(){
		// Uses the current selectedColumn, including any columnId set by a search.
		monitorSavePresenter.loadMonitorColumn(selectedColumn, selectedUserId)
	}

	/**
	 * Sets fonts
	 */
	private fun setFonts() {
		mBinding.searchHeader.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
		mBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
		mBinding.add.typeface = FontsHelper.get(this, FontsConstants.BOLD)
		mBinding.searchEditText.typeface = FontsHelper.get(this, FontsConstants.REGULAR)

		mBinding.illustitle.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
		mBinding.illuscontent.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
		mBinding.tryAgain.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
	}

	/**
	 * Update posts recyclerview
	 *
	 * @param list the view model array list
	 */
	override fun updatePostsRecyclerView(list: ArrayList<ViewModel>) {
		// An empty list empties the adapter and shows an illustration picked by network and type.
		// For example, facebook with type "6" gives the visitor-posts illustration, and any
		// unlisted pair gives GENERAL_ERROR. A non-empty list hides the illustration and replaces
		// the items. Shimmers are hidden in both cases.
		RunOnUiThread(this).safely {
			if (list.isEmpty()) {
				val illustrationModel = when (selectedColumn.network) {
					"twitter" -> {
						when (selectedColumn.type) {
							"1" -> Illustrations(this).NO_POST_MONITOR_TW_KEYWORD
							"2" -> Illustrations(this).NO_POST_MONITOR_TW_LISTS
							"3" -> Illustrations(this).NO_POST_MONITOR_TW_MENTIONS
							"4" -> Illustrations(this).NO_POST_MONITOR_TW_TIMELINE
							"5" -> Illustrations(this).NO_TW_LIKES
							"6" -> Illustrations(this).NO_POST_MONITOR_TW_USER
							else -> Illustrations(this).GENERAL_ERROR
						}
					}
					"instagram" -> {
						when (selectedColumn.type) {
							"1" -> Illustrations(this).NO_POST_MONITOR_IN_HASHTAG
							else -> Illustrations(this).GENERAL_ERROR
						}
					}
					"facebook" -> {
						when (selectedColumn.type) {
							"8" -> Illustrations(this).NO_POST_MONITOR_FB_PAGE_MENTIONS
							"6" -> Illustrations(this).NO_POST_MONITOR_FB_VISITOR_POSTS
							else -> Illustrations(this).GENERAL_ERROR
						}
					}
					"linkedin" -> {
						when (selectedColumn.type) {
							"3" -> Illustrations(this).NO_POST_MONITOR_LINKEDIN_PAGE_MENTIONS
							else -> Illustrations(this).GENERAL_ERROR
						}
					}
					"googlemybusiness" -> {
						when (selectedColumn.type) {
							"3" -> Illustrations(this).NO_POST_MONITOR_IN_HASHTAG
							"11" -> Illustrations(this).NO_POST_MONITOR_IN_HASHTAG
							else -> Illustrations(this).GENERAL_ERROR
						}
					}
					else -> {
						Illustrations(this).GENERAL_ERROR
					}
				}
				(mBinding.monitorSaveRecyclerView.adapter as PublishedPostsAdapter).updateItems(arrayListOf())
				showIllustration(illustrationModel)
			} else {
				hideIllustration()
				(mBinding.monitorSaveRecyclerView.adapter as PublishedPostsAdapter).updateItems(list)
			}
			mBinding.shimmers.visibility = View.GONE
		}
	}

	override fun getSelectedMonitorColumn(): MonitorCardsModel {
		return selectedColumn
	}

	/**
	 * True when the last completely visible position is before the last index; 10 items with
	 * position 7 fully visible gives 7 < 9, so true. An empty adapter gives -1 < -1, so false, and
	 * any exception, such as a failed cast, also yields false.
	 */
	override fun isRecyclerScrollable(): Boolean {
		return try {
			val layoutManager = this.mBinding.monitorSaveRecyclerView.layoutManager as LinearLayoutManager
			val itemSize = mBinding.monitorSaveRecyclerView.adapter?.itemCount ?: 0
			layoutManager.findLastCompletelyVisibleItemPosition() < itemSize - 1
		}catch (e: Exception){
			false
		}
	}

	/**
	 * Scroll to the post position to top of the recycler view
	 */
	fun scrollToTop(){
		// Stops any fling and smooth-scrolls to position 0. After 100 ms it jumps there directly
		// with scrollToPosition(0).
		RunOnUiThread(this).safely {
			mBinding.monitorSaveRecyclerView.stopScroll()
			(mBinding.monitorSaveRecyclerView.layoutManager as LinearLayoutManager).smoothScrollToPosition(mBinding.monitorSaveRecyclerView, null, 0)
			Handler(Looper.getMainLooper()).postDelayed({
				RunOnUiThread(this).safely {
					(mBinding.monitorSaveRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
				}
			}, 100)
		}

	}

	/**
	 * true selects the button and shows "Add"; false deselects it and shows the "Adding" label.
	 */
	override fun setAddSelectionState(state: Boolean) {
		RunOnUiThread(this).safely {
			mBinding.add.isSelected = state
			mBinding.add.text = if (state) {
				resources.getString(R.string.action_add)
			} else {
				resources.getString(R.string.action_adding)
			}
		}
	}

	/**
	 * Sets add visibility
	 *
	 * @param state whether the add button is shown
	 */
	override fun setAddVisibility(state: Boolean) {
		RunOnUiThread(this).safely {
			state.let {
				if (it) {
					mBinding.add.visibility = View.VISIBLE
				} else {
					mBinding.add.visibility = View.GONE
				}
			}
		}
	}

	/**
	 * The status argument is ignored; every call stops the refresh spinner.
	 */
	override fun updateRefreshStatus(status: Boolean) {
		RunOnUiThread(this).safely {
			mBinding.refresh.isRefreshing = false
		}
	}

	/**
	 * Used by onActivityResult to reach the posts adapter.
	 */
	fun getRecyclerView(): RecyclerView {
		return mBinding.monitorSaveRecyclerView
	}

	override fun getMyContext(): Context {
		return this
	}

	/**
	 * Show illustration
	 *
	 * @param illus the not found model
	 */
	override fun showIllustration(illus: IllustrationModel) {
		// Besides filling the illustration, it restores the try-again button and hides its
		// progress view after a retry.
		RunOnUiThread(this).safely {
			mBinding.illustitle.text = illus.title
			mBinding.illuscontent.text = illus.content
			mBinding.illustrationImage.setImageResource(illus.src)
			mBinding.illustrationFrame.visibility = View.VISIBLE
			mBinding.tryAgain.visibility = View.VISIBLE
			mBinding.tryAgainProgress.visibility = View.INVISIBLE
		}
	}

	/**
	 * Hide illustration
	 */
	override fun hideIllustration() {
		RunOnUiThread(this).safely {
			mBinding.illustrationFrame.visibility = View.GONE
		}
	}

	/**
	 * This function notifies end save action to main activity
	 */
	override fun endSaveAction() {
		// Reads the database on the calling thread and returns the last column in the list under
		// "column", with result code IntentConstants.monitorCards. If the list is empty, no result
		// is set and the activity stays open.
		val columnList = MonitorDbManipulation(this).getMonitorColumnList()
		if (columnList.isNotEmpty()) {
			val column = columnList[columnList.size - 1]
			val intent = Intent().also {
				it.putExtra("column", column)
			}
			setResult(IntentConstants.monitorCards, intent)
			finish()
		}
	}

	/**
	 * On activity result
	 *
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param data the data
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// A missing Intent, an unknown request code, or a missing "vm" extra ends handling here.
		super.onActivityResult(requestCode, resultCode, data)
		data ?: return
		when (requestCode) {
			IntentConstants.monitorPosts -> {
				// The ViewModel sent back from a post opened with request code monitorPosts
				// updates both the adapter row and the presenter's copy.
				val vm = data.getCompatParcelableExtra("vm", ViewModel::class.java) as? ViewModel ?: return
				(getRecyclerView().adapter as? PublishedPostsAdapter)?.updatePost(vm)
				monitorSavePresenter.updatePost(vm)
			}
		}
	}

	/**
	 * On pause
	 */
	override fun onPause() {
		super.onPause()
		// Hides the keyboard when leaving the screen and plays the closing transition, which pairs
		// with the opening one set in onCreate.
		KeypadUtil().hideKeyboard(this)
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
	}
}
