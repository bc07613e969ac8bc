/*
 * Shows the analytics for one published social post and lets the user share them as an exported
 * file. The post and post type arrive as intent extras. loadInsights picks a presenter fetch by
 * network and hands it paired success and failure reference objects that hold this activity. Those
 * objects call back into loadNewInsightsSuccess or loadInsightFailure, which switch between the
 * progress frame, the data area and the illustration. A scroll listener on the chart list keeps a
 * horizontal header strip selected on the section in view. Export requests go through a
 * bottom-sheet fragment whose callback ends in exportSuccess or exportFailure.
 */
package com.zoho.zohosocial.insights.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.checkAppPermissionResult
import com.zoho.zohosocial.common.utils.checkAppPermissions
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.PermissionsConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.compose.data.NetworkPostType
import com.zoho.zohosocial.databinding.ActivityInsightsBinding
import com.zoho.zohosocial.dialogs.LoadingDialog
import com.zoho.zohosocial.insights.model.InsightsCommon
import com.zoho.zohosocial.insights.model.InsightsData
import com.zoho.zohosocial.insights.model.InsightsHeader
import com.zoho.zohosocial.insights.model.InsightsSection
import com.zoho.zohosocial.insights.model.InsightsTitleData
import com.zoho.zohosocial.insights.presenter.InsightsPresenterImpl
import com.zoho.zohosocial.insights.view.adapter.InsightsCommonAdapter
import com.zoho.zohosocial.insights.view.adapter.InsightsHeaderTitle
import com.zoho.zohosocial.insights.view.insightsviewmodel.InsightsViewModel
import com.zoho.zohosocial.main.posts.model.IllustrationModel
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import java.io.File

class InsightsActivity : AppCompatActivity(){

    lateinit var ctx : Context
    internal lateinit var mBinding : ActivityInsightsBinding
    /**
     * Read from the "POST" extra; loadInsights does nothing while it is null, so the progress
     * frame stays up.
     */
    var post: com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel?= null
    /**
     * Replaced by the "POSTTYPE" extra and forced to STORY for Instagram stories;
     * loadNewInsightsSuccess reads it to decide on the no-insights frame.
     */
    var networkPostType : Int = NetworkPostType.POST
    /**
     * Built on first use with ctx, so it must not be touched before onCreate has assigned ctx.
     */
    val presenter : InsightsPresenterImpl by lazy {
        InsightsPresenterImpl(ctx)
    }
    private var exportLoading: LoadingDialog?=null
    private val PERMISSIONS_REQUEST_CODE = 101
    /**
     * Holds the action passed to setupPermissions until onRequestPermissionsResult can run it
     * after the grant.
     */
    lateinit var dothis: () -> Unit
    /**
     * Set only on the Instagram story path; together with a STORY post type it makes
     * loadNewInsightsSuccess show the no-insights frame.
     */
    var isLive : Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ctx =this
        mBinding  = ActivityInsightsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Created before initViews so that export callbacks arriving later can show and dismiss
        // it.
        exportLoading= LoadingDialog(ctx,ctx.resources.getString(R.string.label_title_getting_ready))
        initViews()
    }

    private fun initViews() {
        val activity=this
        mBinding.insightsChartsRecyclerView.layoutManager= LinearLayoutManager(mBinding.insightsChartsRecyclerView.context,LinearLayoutManager.VERTICAL,false)
        // With animations off, the notifyItemChanged calls made during scrolling redraw at once
        // instead of cross-fading.
        mBinding.insightsChartsRecyclerView.itemAnimator = null
        mBinding.rcvInsightHeader.layoutManager = LinearLayoutManager(mBinding.rcvInsightHeader.context,LinearLayoutManager.HORIZONTAL,false)
        mBinding.rcvInsightHeader.itemAnimator = null

        val extras = intent.extras
        post=extras?.getParcelable<ViewModel>("POST")
        // The !! throws when the intent has no extras at all; a missing "POSTTYPE" key alone
        // yields the Bundle default of 0.
        networkPostType = extras?.getInt("POSTTYPE")!!

        loadInsights()

        mBinding.shareFrame.setOnClickListener {
            val exportAsOptionFragment = ExportAsOptionFragment()
            // The callback object gets this activity, so its export results can reach
            // exportSuccess or exportFailure.
            exportAsOptionFragment.setCallBack(InsightsExportCallback(this))
            exportAsOptionFragment.show(supportFragmentManager, "ExportAsOptionFragment")
        }
        mBinding.toolbarBackImage.setOnClickListener {
            onBackPressed()
        }
        mBinding.toolbarTitle.typeface=FontsHelper.get(ctx, FontsConstants.BOLD)
        mBinding.insightsChartsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Picks which chart item counts as current. The first visible item is used if it
                // is fully on screen. Otherwise the last visible item is used if that one is fully
                // shown. Failing both, the partly shown first item is used. Example: items 3 to 5
                // on screen, 3 cut off, 5 whole: 3 differs from 4 and 5 equals 5, so item 5 is
                // current.
                var currentVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if(currentVisiblePosition == firstCompletelyVisibleItemPosition){
                    MLog.v("onScroll","Visible Item $currentVisiblePosition")
                }else if(lastVisibleItemPosition == lastCompletelyVisibleItemPosition){
                    MLog.v("onScroll","Visible Item $lastVisibleItemPosition")
                    currentVisiblePosition = lastVisibleItemPosition
                }else{
                    MLog.v("onScroll","Visible Item $currentVisiblePosition")
                }

                // Keep the header selection in sync with the visible section
                if( mBinding.rcvInsightHeader.adapter != null ){
                    (mBinding.rcvInsightHeader.adapter as InsightsHeaderTitle).let { adapter ->
                        val previousPosition = adapter.selectedPosition
                        // The header list holds one entry per section in sectionsList order, so a
                        // chart position also indexes the header tab. Both the old and the new tab
                        // are redrawn, and the strip scrolls to the new one.
                        if(previousPosition != currentVisiblePosition){
                        adapter.selectedPosition = currentVisiblePosition
                        adapter.notifyItemChanged(previousPosition)
                        adapter.notifyItemChanged(currentVisiblePosition)
                        activity.scrollToPositionForHeader(currentVisiblePosition) }
                    }
                }
            }
        })

        // Clears the illustration before refetching; loadInsights then sets the same frames again
        // on its own.
        mBinding.tryAgain.setOnClickListener {
            mBinding.llIllustration.visibility=View.GONE
            mBinding.progressFrame.visibility=View.VISIBLE
            loadInsights()
        }
    }


    /**
     * Every branch hides the data and illustration areas first. The chosen fetch then reports back
     * through a success or a failure reference built around this activity.
     */
    private fun loadInsights() {
        mBinding.progressFrame.visibility=View.VISIBLE
        mBinding.llIllustration.visibility=View.GONE
        mBinding.rlDataMain.visibility= View.GONE
        post?.let {
            when(it.type) {
                ViewModel.FACEBOOK -> {
                    if (networkPostType == NetworkPostType.REELS) {
                        val id =  it.data?.facebookPost?.id
                        presenter.fetchFacebookReelsInsightsData(id, FacebookReelsInsightsSuccessRef(this), FacebookReelsInsightsFailureRef(this))
                    } else {
                        val id =  it.data?.facebookPost?.id
                        presenter.fetchFacebookInsightsData(id, FacebookPostInsightsSuccessRef(this), FacebookPostInsightsFailureRef(this))
                    }
                }
                ViewModel.TWITTER -> {
                    // Plain posts are tried before quote posts. When the data has neither, no
                    // request is made and the progress frame stays shown.
                    it.data?.let {
                        if(it.twitterPost != null){
                            val id = it.twitterPost?.id ;
                            val sumOfRepost = it.twitterPost?.retweet_count ;
                            presenter.fetchTwitterInsightsData(id, sumOfRepost, TwitterPostInsightsSuccessRef(this), TwitterPostInsightsFailureRef(this))
                        }else if(it.twitterQuotePost != null){
                            val id = it.twitterQuotePost?.id;
                            val sumOfRepost = it.twitterQuotePost?.retweet_count ;
                            presenter.fetchTwitterInsightsData(id,sumOfRepost, TwitterQuotePostInsightsSuccessRef(this), TwitterQuotePostInsightsFailureRef(this))
                        }
                    }

                }
                ViewModel.INSTAGRAM -> {
                    val id = it.data?.instagramPost?.id
                    presenter.fetchInstagramInsightsData(id, InstagramPostInsightsSuccessRef(this), InstagramPostInsightsFailureRef(this))
                }
                ViewModel.INSTAGRAM_STORY -> {
                    val id : String?
                    networkPostType =NetworkPostType.STORY
                    isLive = it.data?.instagramPost?.isLive == true
                    id = it.data?.instagramPost?.id
                    presenter.fetchInstagramStoriesInsightsData(id, InstagramStoryInsightsSuccessRef(this), InstagramStoryInsightsFailureRef(this))
                }
                ViewModel.LINKEDIN -> {
                    val postId = it.data?.linkedinPost?.post_id
                    val updateKey = it.data?.linkedinPost?.updateKey
                    presenter.fetchLinkedinInsightsData(postId, updateKey, LinkedinInsightsSuccessRef(this), LinkedinInsightsFailureRef(this))
                }
                ViewModel.TIKTOK -> {
                    val id = it.data?.tikTokPost?.id
                    presenter.fetchTiktokInsightsData(id, TiktokInsightsSuccessRef(this), TiktokInsightsFailureRef(this))
                }
                ViewModel.PINTEREST -> {
                    val id = it.data?.pinterestPost?.id
                    presenter.fetchPinterestInsightsData(id, PinterestInsightsSuccessRef(this), PinterestInsightsFailureRef(this))
                }
                ViewModel.MASTODON -> {
                    val id = it.data?.mastodonPost?.id
                    presenter.fetchMastodonInsightsData(id, MastodonInsightsSuccessRef(this), MastodonInsightsFailureRef(this))
                }
                ViewModel.THREADS -> {
                    val id = it.data?.threadsPost?.id
                    presenter.fetchThreadsInsightsData(id, ThreadsInsightsSuccessRef(this), ThreadsInsightsFailureRef(this))
                }
                ViewModel.BLUESKY -> {
                    val id = it.data?.blueskyPost?.post_id
                    presenter.fetchBlueskyInsightsData(id, BlueskyInsightsSuccessRef(this), BlueskyInsightsFailureRef(this))
                }
                else -> {
                    // Networks without a case go straight to the failure path with errorType
                    // "DEFAULT_ERROR".
                    loadInsightFailure("Network yet be configured","DEFAULT_ERROR")
                }
            }
        }
    }

    /**
     * Derives all visibility from whether sectionsList is empty. With sections, the data area and
     * the share button are shown; Threads posts, under either type, never get the share button.
     * Without sections, the empty-insights illustration is shown instead. The chart adapter is
     * replaced in both cases.
     */
    internal fun loadNewInsightsSuccess(response: InsightsCommon) {
        RunOnUiThread(ctx).safely {
                mBinding.progressFrame.visibility= View.GONE
                val isThreadsPost = post?.type == ViewModel.THREADS || post?.type == ViewModel.THREADS_DETAIL
                mBinding.shareFrame.visibility= if(response.sectionsList.isEmpty() || isThreadsPost) View.GONE else View.VISIBLE
                mBinding.rlDataMain.visibility= if(response.sectionsList.isEmpty()) View.GONE else View.VISIBLE
                mBinding.llIllustration.visibility = if(response.sectionsList.isEmpty()) View.VISIBLE else View.GONE
                mBinding.noInsightsFrame.visibility = if(networkPostType == NetworkPostType.STORY && isLive) View.VISIBLE else View.GONE
                if(response.sectionsList.isEmpty()) {
                    Illustrations(ctx).EMPTY_INSIGHTS.let {
                        mBinding.illustrationTitle.text = it.title
                        mBinding.illustrationContent.text = it.content
                        mBinding.illustrationImage.setImageResource(it.src)
                    }
                }
                var adapter = InsightsCommonAdapter(response.sectionsList)
                mBinding.insightsChartsRecyclerView.adapter=adapter

                if(response.sectionsList.isNotEmpty()){
                // Every section gets an entry, headings or not, so tab indexes stay equal to
                // section indexes.
                var insightsTitleDataList = arrayListOf<InsightsTitleData>()
                response.sectionsList.forEachIndexed { index,data ->
                    insightsTitleDataList.add(InsightsTitleData().apply {
                        this.name = data.heading ?: ""
                        this.position = index
                    })
                }
                // Header tabs are shown only when more than one section has a heading
                val filteredList = insightsTitleDataList.filter { !it.name.isNullOrEmpty() }
                // Example: headings "Reach", "" and "Audience" leave 2 after filtering, so the
                // strip shows with all 3 entries. A single heading hides it.
                if( filteredList.size > 1){
                    mBinding.rcvInsightHeader.visibility = View.VISIBLE
                    mBinding.llHeader.visibility = View.VISIBLE
                        var headerAdapter = InsightsHeaderTitle(insightsTitleDataList,HeaderSelectionCallback(this@InsightsActivity))
                        mBinding.rcvInsightHeader.adapter = headerAdapter
                }else{
                    mBinding.rcvInsightHeader.visibility = View.GONE
                    mBinding.llHeader.visibility = View.GONE
                } }
        }
    }

    /**
     * Pinterest errors are split three ways. All other networks hide the data area and show
     * whatever illustration ErrorUtil maps the errorType to.
     */
    internal fun loadInsightFailure(error : String, errorType : String) {
        RunOnUiThread(this).safely {
               post?.let {
                   when (it.type) {
                       ViewModel.PINTEREST -> {
                           mBinding.progressFrame.visibility= View.GONE
                           if(errorType == "NO_ACCESS_FOR_STATS_PINTEREST") {
                               var maybeIllustrationModel : IllustrationModel?=null
                               // Uses the application-wide context; when that is null no
                               // illustration is shown and only the progress frame is hidden.
                               maybeIllustrationModel =  ApplicationSingleton.mContext?.let { ErrorUtil.getIllustrator(it,errorType) }
                               maybeIllustrationModel?.let {
                                   showIllustration(it)
                               }
                           }else if( errorType == "CONTENT_NOT_AVAILABLE_PINTEREST"){
                               // Renders zero-valued metrics through the normal success path. The
                               // no-insights frame is then set visible after that call, because
                               // loadNewInsightsSuccess sets it GONE for anything but a live
                               // story.
                               val response = getNoContentMetrics()
                               loadNewInsightsSuccess(response)
                               mBinding.noInsightsFrame.visibility= View.VISIBLE
                               mBinding.noInsightsLabel.setText(error)
                           }else{
                               mBinding.progressFrame.visibility= View.GONE
                               mBinding.rlDataMain.visibility= View.GONE
                           }
                       }
                       else -> {
                           mBinding.progressFrame.visibility= View.GONE
                           mBinding.rlDataMain.visibility= View.GONE
                           var maybeIllustrationModel : IllustrationModel?=null
                           maybeIllustrationModel =  ApplicationSingleton.mContext?.let { ErrorUtil.getIllustrator(it,errorType) }
                           maybeIllustrationModel?.let {
                               showIllustration(it)
                           }

                       }
                   }
               }
        }
    }
    /**
     * The MIME type comes from the file extension, for example "pdf" gives "application/pdf". An
     * unknown extension leaves it null, which is replaced by an empty string before the share
     * intent is built.
     */
    internal fun exportSuccess(exportedFile: File) {
        hideExportLoading()
            var mimeType: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(exportedFile.extension);
            if(mimeType == null) mimeType = ""
            Intent(Intent.ACTION_SEND).apply {
                setType(mimeType)
                putExtra(Intent.EXTRA_STREAM, ZSFileUtils.getUriFromFile(ctx, exportedFile))
            }.run {
                startActivity(Intent.createChooser(this, "Share Insight"))
            }
    }

    /**
     * Both arguments are ignored; the user always sees the same short message.
     */
    internal fun exportFailure(error: String, errorType: String) {
        hideExportLoading()
        RunOnUiThread(this).safely {
                val snackbar = Snackbar.make(mBinding.root, "Failed to export, Please try again later", Snackbar.LENGTH_SHORT)
                snackbar.show()
        }
    }

    /**
     * Measures with the current width fixed and the height unbounded, so measuredHeight becomes
     * the height the list asks for. The bitmap is then that large. At 4 bytes per pixel, 1080 ×
     * 5000 needs about 21.6 MB. A width of 0 makes createBitmap throw IllegalArgumentException.
     */
    fun getScreenshot(recyclerView: RecyclerView): Bitmap {
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val bitmap = Bitmap.createBitmap(recyclerView.width, recyclerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        recyclerView.draw(canvas)
        return bitmap
    }

    fun scrollToTop() {
        RunOnUiThread(ctx).safely {
                // Stops any fling first, so the smooth scroll starts from rest rather than
                // competing with it.
                mBinding.insightsChartsRecyclerView.stopScroll()
                val llm =  mBinding.insightsChartsRecyclerView.layoutManager as WrapLinearLayoutManager
                llm.smoothScrollToPosition(mBinding.insightsChartsRecyclerView, null, 0)
                // A follow-up runs 100 ms later through ScrollToTopLambda, after the smooth
                // scroll has been started.
                Handler(Looper.getMainLooper()).postDelayed({
                    RunOnUiThread(ctx).safely(ScrollToTopLambda(this@InsightsActivity))
                }, 100)
        }
    }

    fun scrollToPosition(position: Int) {
        // The lambda object carries the position and this activity to the UI thread.
        RunOnUiThread(ctx).safely(ScrollToPositionLambda(position, this))
    }

    fun scrollToPositionForHeader(position: Int) {
        RunOnUiThread(ctx).safely(ScrollToPositionForHeaderLambda(position, this))
    }

    /**
     * The same action is kept in dothis so that onRequestPermissionsResult can run it once the
     * permission result comes back.
     */
    private fun setupPermissions(doSomething: () -> Unit) {
        dothis = doSomething
        checkAppPermissions(this, dothis,
            PermissionsConstants.READ_WRITE_GROUP_PERMISSION,this.PERMISSIONS_REQUEST_CODE)

    }

    /**
     * Only answers request code 101. A grant runs the stored action, and a denial shows a dialog
     * asking for photo access.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (checkAppPermissionResult(ctx, permissions, grantResults)) {
                // The isInitialized check keeps a result from reaching an action that was never
                // stored.
                if (::dothis.isInitialized) dothis()
            } else {
                PermissionsDialog(ctx, "To continue, give Brightpost access to your Photos.").show()
            }
        }

    }


    fun showExportLoading() {
        RunOnUiThread(this).safely {
        // Shows the dialog only when it is not already showing; if the dialog is null, the safe
        // call does nothing.
        if (exportLoading?.isShowing == false || exportLoading == null) {
            exportLoading?.show()
        }
        }}

    fun hideExportLoading() {
        RunOnUiThread(this).safely {
        if (exportLoading != null) {
            exportLoading?.dismiss()
        }
    }}

    /**
     * Error illustrations show only the image and the content: the retry button and the title are
     * hidden.
     */
    fun showIllustration(illustration : IllustrationModel){
        RunOnUiThread(ctx).safely {
                mBinding.illustrationContent.setText(illustration.content)
                mBinding.illustrationImage.setImageResource(illustration.src)
                mBinding.llIllustration.visibility=View.VISIBLE
                mBinding.tryAgain.visibility= View.GONE
                mBinding.illustrationTitle.visibility=View.GONE
        }
    }
    /**
     * Builds one section with an empty heading and order 0, holding a single HEADER item of four
     * Pinterest metrics, each with value "0" and its own colour. Because the heading is empty, the
     * filter in loadNewInsightsSuccess leaves no headings, so the header strip stays hidden.
     */
    fun getNoContentMetrics():InsightsCommon{
        val insightCommonObj = InsightsCommon()
        val section= InsightsSection()
        section.heading = ""
        section.order = 0
        val metricsList= ArrayList<InsightsHeader>()
        metricsList.add(InsightsHeader("Save","0",null,"#049898"))
        metricsList.add(InsightsHeader("Outbound clicK","0",null,"#EF5364"))
        metricsList.add(InsightsHeader("Pin click","0",null,"#AC8907"))
        metricsList.add(InsightsHeader("Impression","0",null,"#367FF8"))
        section.dataList.add(InsightsViewModel(InsightsViewModel.HEADER, InsightsData(
            singleBar = null,
            doubleBar =null,
            pieChart =null,
            barChart =null,
            areaChart =null,
            horizontalBarChart =  null,
            null,
            metricsList)))
        insightCommonObj.sectionsList.add(section)
        return insightCommonObj

    }

}
