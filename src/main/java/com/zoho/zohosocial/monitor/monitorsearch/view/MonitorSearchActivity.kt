/*
 * Lets the user search for Facebook pages or Twitter users to monitor, with the screen set up from
 * the "network", "type" and "title" intent extras. Half a second after creation it loads saved
 * monitor columns from the local database on an IO coroutine and keeps those matching the network
 * and type. It shows them while the search box is empty. Typing shows a shimmer and restarts a 1.5
 * second timer; when the timer fires, the presenter is called with the activity's success and
 * failure callbacks, which then swap the list adapter or show an illustration. filteredColumnList
 * is written by the background load and read by the text watcher.
 */
package com.zoho.zohosocial.monitor.monitorsearch.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.database.monitor.MonitorDbManipulation
import com.zoho.zohosocial.databinding.ActivityMonitorSearchBinding
import com.zoho.zohosocial.main.monitor.model.data.MonitorTypeConstants
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.monitor.monitorcards.model.MonitorCardsModel
import com.zoho.zohosocial.monitor.monitorsearch.model.FbPages
import com.zoho.zohosocial.monitor.monitorsearch.model.TwUsers
import com.zoho.zohosocial.monitor.monitorsearch.presenter.MonitorSearchPresenterImpl
import com.zoho.zohosocial.monitor.monitorsearch.view.adapters.MonitorSearchColumnAdapter
import com.zoho.zohosocial.monitor.monitorsearch.view.adapters.MonitorSearchFbPagesAdapter
import com.zoho.zohosocial.monitor.monitorsearch.view.adapters.MonitorSearchTwUsersAdapter
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements MonitorSearchContract, so it provides the search callbacks, myContext and the
 * illustration show and hide methods.
 */
class MonitorSearchActivity : AppCompatActivity(), MonitorSearchContract {

    companion object {
        const val TAG = "MonitorSearchActivity"
    }

    lateinit var mBinding: ActivityMonitorSearchBinding
    /**
     * Assigned only inside initViews, which runs 500 ms after onCreate. The timer task that uses
     * it is scheduled only by the text watcher, and that watcher is added after this assignment.
     */
    lateinit var monitorSearchPresenter: MonitorSearchPresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Setting Activity transition
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        // The binding is inflated before the delayed post, so initViews and the click listeners
        // below can use it.
        mBinding = ActivityMonitorSearchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        //Delay the view setup by 500ms
        Handler(Looper.getMainLooper()).postDelayed({
            // The text watcher and presenter do not exist until this runs, so text typed in the
            // first half second starts no search until the next change.
            initViews()
        }, 500)

        mBinding.backFrame.setOnClickListener {
            KeypadUtil().hideKeyboard(this)
            finish()
        }
        mBinding.searchEditText.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeypadUtil().hideKeyboard(this)
            }
            // Returning false leaves the editor action unconsumed, so its default handling still
            // runs after the keyboard is hidden.
            return@setOnEditorActionListener false
        }
        mBinding.close.setOnClickListener {
            // Clearing the text fires onTextChanged with empty input, which cancels any pending
            // search and restores the saved-column list.
            mBinding.searchEditText.setText("")
        }

        mBinding.searchResultsRecyclerView.layoutManager = LinearLayoutManager(this)

        setFonts()
    }

    private fun initViews() {
        RunOnUiThread(this).safely {

            mBinding.searchEditText.requestFocus()  //Focus to search edittext
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
            mBinding.shimmers.visibility = View.GONE //Hide shimmer layout

            //Setting fields depending on the type and the network.
            var network = ""
            var type = ""
            var title = ""
            // With no extras all three values stay empty. No icon or header label is set, and only
            // columns whose network and type are both empty pass the filter.
            val extras = intent.extras
            if (extras != null) {
                network = extras.getString("network", "")
                type = extras.getString("type", "")
                title = extras.getString("title", "")
            }
            mBinding.titleTv.text = title
            when (network) {
                "facebook" -> mBinding.networkIcon.setImageResource(R.drawable.ic_facebook_selected)
                "instagram" -> mBinding.networkIcon.setImageResource(R.drawable.ic_instagram_selected)
                "twitter" -> mBinding.networkIcon.setImageResource(R.drawable.ic_twitter_selected)
            }
            // The header label is set only for these two network and type pairs; otherwise the
            // layout's own text stays.
            if (network == "facebook" && type == MonitorTypeConstants.FB_PAGE_SEARCH) {
                mBinding.searchHeader.text = resources.getString(R.string.label_saved_pages)
            } else if (network == "twitter" && type == MonitorTypeConstants.TW_USER) {
                mBinding.searchHeader.text = resources.getString(R.string.label_saved_users)
            }

            //Fill the saved monitors adapter list
            var filteredColumnList = ArrayList<MonitorCardsModel>()
            // filteredColumnList is replaced on the IO thread and later read on the main thread.
            // Until this finishes, clearing the search shows an empty list.
            CoroutineScope(Dispatchers.IO).launch {
                //Getting saved monitor columns and filtering them according to the network and type
                val monitorColumnList = MonitorDbManipulation(this@MonitorSearchActivity).getMonitorColumnList()
                // A column is kept only when both fields match. For example, network "facebook"
                // with type FB_PAGE_SEARCH keeps only Facebook page-search columns.
                filteredColumnList = monitorColumnList.filter { column ->
                    column.network == network && column.type == type
                } as ArrayList<MonitorCardsModel>

                RunOnUiThread(this@MonitorSearchActivity).safely {
                    // The heading is shown only when at least one saved column matched.
                    mBinding.searchHeader.visibility = if (filteredColumnList.isEmpty()) View.GONE else View.VISIBLE //Show heading if there is any filtered list items
                    mBinding.searchResultsRecyclerView.adapter = MonitorSearchColumnAdapter(filteredColumnList)
                    mBinding.searchResultsRecyclerView.adapter?.notifyDataSetChanged()
                }
            }

            monitorSearchPresenter = MonitorSearchPresenterImpl(this)

            //Search listener
            mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
                // A cancelled Timer cannot schedule new tasks, which is why it is replaced rather
                // than reused on each keystroke.
                private var timer = Timer()//Timer for adding delay between the searches
                private val DELAY: Long = 1500//1.5 secs delay

                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().isEmpty()) {
                        //On empty search input
                        timer.cancel()
                        mBinding.close.visibility = View.GONE
                        mBinding.searchHeader.visibility = if (filteredColumnList.isEmpty()) View.GONE else View.VISIBLE
                        mBinding.shimmers.visibility = View.GONE //Hide shimmer layout
                        mBinding.searchResultsRecyclerView.visibility = View.VISIBLE
                        mBinding.searchResultsRecyclerView.adapter = MonitorSearchColumnAdapter(filteredColumnList)
                        mBinding.searchResultsRecyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        //For other inputs
                        mBinding.close.visibility = View.VISIBLE
                        mBinding.shimmers.visibility = View.VISIBLE //Show shimmer layout
                        mBinding.searchResultsRecyclerView.visibility = View.GONE
                        hideIllustration()
                        mBinding.searchHeader.visibility = View.GONE
                        // Swaps in a no-argument column adapter while the shimmer is shown.
                        mBinding.searchResultsRecyclerView.adapter = MonitorSearchColumnAdapter()
                        mBinding.searchResultsRecyclerView.adapter?.notifyDataSetChanged()
                        // Debounce: each keystroke cancels the previous timer and schedules a new
                        // one DELAY ms out. For example, typing "abc" with keystrokes 300 ms apart
                        // sends one search, 1.5 s after "c".
                        timer.cancel()
                        timer = Timer()
                        timer.schedule(object : TimerTask() {
                            // Runs on the Timer's own background thread. It reads the edit text's
                            // current contents rather than the s of the keystroke that scheduled
                            // it, so the query is the latest text.
                            override fun run() {
                                try {
                                    // For any other network and type pair no request is made, and
                                    // the shimmer stays visible.
                                    if (network == "facebook" && type == MonitorTypeConstants.FB_PAGE_SEARCH) {
                                        monitorSearchPresenter.getFbPages(mBinding.searchEditText.text.toString(),
                                                this@MonitorSearchActivity::onFbPagesSuccess,
                                                this@MonitorSearchActivity::onFbPagesFailure)
                                    } else if (network == "twitter" && type == MonitorTypeConstants.TW_USER) {
                                        monitorSearchPresenter.getTwUsers(mBinding.searchEditText.text.toString(),
                                                this@MonitorSearchActivity::onTwUsersSearchSuccess,
                                                this@MonitorSearchActivity::onTwUsersSearchFailure)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }, DELAY)
                    }
                }
            })
        }
    }

    private fun setFonts() {
        mBinding.searchHeader.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.searchEditText.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.titleTv.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }

    /**
     * Success callback for Twitter users search
     *
     * @param twUsers ArrayList<TwUsers>
     */
    override fun onTwUsersSearchSuccess(twUsers: ArrayList<TwUsers>) {
        // The search is started from the timer thread, so all view changes in the callbacks are
        // wrapped in RunOnUiThread.
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE //Hide shimmer layout
            // The Facebook success path does not call this. In both cases the illustration was
            // already hidden when the search began.
            hideIllustration()
            mBinding.searchResultsRecyclerView.visibility = View.VISIBLE
            mBinding.searchResultsRecyclerView.adapter = MonitorSearchTwUsersAdapter(twUsers)
            mBinding.searchResultsRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Failure callback for Twitter users search
     *
     * @param error String
     * @param illus IllustrationModel
     */
    override fun onTwUsersSearchFailure(error: String, illus: IllustrationModel) {
        // On failure the list is hidden and the illustration describing the error takes its place;
        // the message only goes to the log.
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE //Hide shimmer layout
            mBinding.searchResultsRecyclerView.visibility = View.GONE
            showIllustration(illus)
            MLog.e(TAG, "onTwUsersSearchFailure method: $error")
        }
    }

    /**
     * Success callback for Facebook pages search
     *
     * @param fbPages ArrayList<FbPages>
     */
    override fun onFbPagesSuccess(fbPages: ArrayList<FbPages>) {
        RunOnUiThread(this).safely {

            mBinding.shimmers.visibility = View.GONE //Hide shimmer layout
            mBinding.searchResultsRecyclerView.visibility = View.VISIBLE
            mBinding.searchResultsRecyclerView.adapter = MonitorSearchFbPagesAdapter(fbPages)
            mBinding.searchResultsRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Failure callback for Facebook pages search
     *
     * @param error String
     * @param illus IllustrationModel
     */
    override fun onFbPagesFailure(error: String, illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.shimmers.visibility = View.GONE //Hide shimmer layout
            mBinding.searchResultsRecyclerView.visibility = View.GONE
            showIllustration(illus)
            MLog.e(TAG, "getFbPagesFailure method: $error")
        }
    }

    /**
     * Returns the activity itself as the Context for contract users.
     */
    override val myContext: Context get() {
        return this
    }

    /**
     * Hides the keyboard whenever the screen pauses. It also sets the closing transition that
     * pairs with the one set in onCreate.
     */
    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        //Setting Activity transition
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Data is forwarded only when it is non-null and came back for the monitorCards request.
        // It is passed back with that same value as the result code, and then this screen closes.
        // Any other result leaves the screen open.
        if (data != null) {
            if (requestCode == IntentConstants.monitorCards) {
                setResult(IntentConstants.monitorCards, data)
                finish()
            }
        }
    }

    /**
     * Fills the illustration frame from the model and shows the try-again button. Its progress
     * indicator is set INVISIBLE, so it keeps its space in the layout.
     */
    override fun showIllustration(illus: IllustrationModel) {
        RunOnUiThread(this).safely {
            mBinding.illustitle.text = illus.title
            mBinding.illuscontent.text = illus.content
            mBinding.illustrationImage.setImageResource(illus.src)
            mBinding.illustrationFrame.visibility = View.VISIBLE
            mBinding.tryAgain.visibility = View.VISIBLE
            mBinding.tryAgainProgress.visibility = View.INVISIBLE
        }
    }

    override fun hideIllustration() {
        RunOnUiThread(this).safely {
            // Only the frame is hidden; the title, content and image keep their last values until
            // the next showIllustration.
            mBinding.illustrationFrame.visibility = View.GONE
        }
    }

}
