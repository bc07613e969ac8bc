/*
 * Shows a bottom sheet with the insights charts for one published post, and lets the user share
 * those charts as an image. onViewCreated reads the "POST" argument and picks a presenter fetch by
 * network type, always passing loadInsightsSuccess as the callback. That callback fills the
 * RecyclerView and reveals the share frame. Tapping the share frame goes through setupPermissions,
 * then scrollToTop, then a delayed capture that draws the list into a bitmap, saves it under
 * external storage, registers it with MediaStore and opens a share chooser. ctx must be set in
 * onCreateView before the presenter or any callback uses it.
 */
package com.zoho.zohosocial.common.insights.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.insights.model.Insights
import com.zoho.zohosocial.common.insights.presenter.InsightsPresenterImpl
import com.zoho.zohosocial.common.insights.view.adapter.InsightsChartsAdapter
import com.zoho.zohosocial.common.insights.view.insightsviewmodel.InsightsViewModel
import com.zoho.zohosocial.common.permissions.PermissionsDialog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.recyclerview.WrapLinearLayoutManager
import com.zoho.zohosocial.main.posts.model.Illustrations
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class InsightsFragment : BottomSheetDialogFragment() {

    /**
     * Built lazily from ctx on first use, so the first access must come after onCreateView has
     * assigned ctx; the first access is in onViewCreated, which meets this.
     */
    val presenter: InsightsPresenterImpl by lazy {
        InsightsPresenterImpl(ctx)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ctx: Context

    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so only results for
     * this request run the stored action.
     */
    private val PERMISSIONS_REQUEST_CODE = 101

    /**
     * Holds the action waiting for a permission result; each setupPermissions call overwrites it,
     * so only the latest request's action can run.
     */
    lateinit var dothis: () -> Unit

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        return inflater.inflate(R.layout.fragment_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog window background transparent, so only what the inflated layout draws
        // is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val chartsRecyclerView = requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView)
        chartsRecyclerView.layoutManager = WrapLinearLayoutManager(ctx)
        // Removing the item animator means the notifyDataSetChanged after sharing rebinds items
        // without change animations.
        chartsRecyclerView.itemAnimator = null

        // With no "POST" argument nothing is fetched and loadInsightsSuccess is never called, so
        // the list keeps no adapter.
        val post = arguments?.getParcelable<ViewModel>("POST")

        when {
            post == null -> {
            }
            post.type == ViewModel.FACEBOOK -> {
                val postId = post.data?.facebookPost?.id
                presenter.fetchFacebookInsightsData(postId, this::loadInsightsSuccess)
            }
            post.type == ViewModel.TWITTER -> {
                // A plain tweet is checked before a quote tweet; if both are null, nothing is
                // fetched.
                when {
                    post.data?.twitterPost != null -> {
                        val postId = post.data?.twitterPost?.id
                        val retweetCount = post.data?.twitterPost?.retweet_count
                        presenter.fetchTwitterInsightsData(postId, retweetCount, this::loadInsightsSuccess)
                    }
                    post.data?.twitterQuotePost != null -> {
                        val postId = post.data?.twitterQuotePost?.id
                        val retweetCount = post.data?.twitterQuotePost?.retweet_count
                        presenter.fetchTwitterInsightsData(postId, retweetCount, this::loadInsightsSuccess)
                    }
                }
            }
            post.type == ViewModel.LINKEDIN -> {
                val postId = post.data?.linkedinPost?.post_id
                val updateKey = post.data?.linkedinPost?.updateKey
                presenter.fetchLinkedinInsightsData(postId, updateKey, this::loadInsightsSuccess)
            }
            post.type == ViewModel.INSTAGRAM -> {
                val postId = post.data?.instagramPost?.id
                presenter.fetchInstagramInsightsData(postId, this::loadInsightsSuccess)
            }
            else -> {
                // Unknown post types go through the same success path; if this Insights has no
                // charts, the empty-insights illustration is shown.
                val insights = Insights()
                loadInsightsSuccess(insights)
            }
        }

        requireView().findViewById<FrameLayout>(R.id.shareFrame).setOnClickListener {
            // The share work runs right away when both storage permissions are held, otherwise
            // only after they are granted.
            setupPermissions {

                try {
                    // scrollToTop schedules its own 100 ms jump to position 0, so this 200 ms
                    // delay lets the capture run after that jump.
                    scrollToTop()
                    // Wait for the scroll to the top before capturing the charts
                    Handler().postDelayed({

                        val bitmap = getScreenshot(requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView))
                        val dirPath = Environment.getExternalStorageDirectory().toString() +
                                File.separator + "Zoho Social" +
                                File.separator + "media" +
                                File.separator + "Zoho Social Images"

                        // A millisecond timestamp in the name keeps files from separate shares
                        // apart.
                        val fileName = "picture_${Calendar.getInstance().timeInMillis}.png"
                        val capturedFile = dirPath + File.separator + fileName

                        val mediaDirFile = File(dirPath)

                        // mkdirs creates every missing parent folder; its boolean result is not
                        // checked.
                        if (!mediaDirFile.exists())
                            mediaDirFile.mkdirs()

                        val returnedFile = File(capturedFile)

                        // Round-trip through a quality 30 JPEG before writing the PNG
                        val bytes = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, bytes)
                        val bitmapData = bytes.toByteArray()
                        val bmp = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
                        val out = FileOutputStream(returnedFile)

                        // decodeByteArray returns null for undecodable data, in which case the ?.
                        // skips the PNG write.
                        bmp?.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                        out.close()

                        val values = ContentValues()
                        values.put(MediaStore.Images.Media.DATA, returnedFile.absolutePath)
                        // Inserting the file path into MediaStore returns a content URI, which the
                        // share intent carries as EXTRA_STREAM; insert may return null.
                        val uri = ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)


                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "image/jpeg"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        startActivity(Intent.createChooser(shareIntent, "Share ComposeMedia"))

                        val insightsWithShare = requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView)
                        // Rebinding the items makes the list lay out again after getScreenshot
                        // re-measured it with an unbounded height.
                        insightsWithShare.adapter?.notifyDataSetChanged()

                    }, 200)
                } catch (e: Exception) {
                    // Catches failures raised while scrolling or scheduling the capture.
                    e.printStackTrace()
                }
            }
        }

        val insightsLabel = requireView().findViewById<TextView>(R.id.insightsLabel)
        insightsLabel.typeface = FontsHelper.get(ctx, FontsConstants.BOLD)
    }

    /**
     * Every view update here goes through RunOnUiThread(ctx).safely. An empty chart list gets a
     * single INFO item holding the empty illustration, and the share frame is made visible only
     * when real charts exist.
     */
    fun loadInsightsSuccess(insights: Insights) {

        RunOnUiThread(ctx).safely {

            requireView().findViewById<FrameLayout>(R.id.progressFrame).visibility = View.GONE

            if (insights.chartList.isEmpty()) {
                insights.chartList.add(InsightsViewModel(InsightsViewModel.INFO, null, Illustrations(ctx).EMPTY_INSIGHTS))
            } else {
                requireView().findViewById<FrameLayout>(R.id.shareFrame).visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView).adapter = InsightsChartsAdapter(insights.chartList)
        }
    }

    /**
     * Measuring with the view's exact width and an UNSPECIFIED height makes measuredHeight the
     * height of all content. The ARGB_8888 bitmap uses 4 bytes per pixel, so a 1080 by 3000 list
     * takes about 13 MB.
     */
    fun getScreenshot(recyclerView: RecyclerView): Bitmap {
        // Measure the full content height so the whole list fits in the bitmap
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        val bitmap = Bitmap.createBitmap(recyclerView.width, recyclerView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        recyclerView.draw(canvas)

        return bitmap
    }

    /**
     * stopScroll ends any fling before the smooth scroll to position 0 starts. The hard
     * scrollToPosition(0) after 100 ms puts the list at the top even if the smooth scroll has not
     * finished.
     */
    fun scrollToTop() {
        RunOnUiThread(context).safely {

            requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView).stopScroll()
            val mScrollVisitingPosition: Int
            val mLayoutManager = requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView).layoutManager as WrapLinearLayoutManager
            // The target is always the first item.
            mScrollVisitingPosition = 0
            mLayoutManager.smoothScrollToPosition(requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView), null, mScrollVisitingPosition)

            Handler().postDelayed({
                RunOnUiThread(context).safely {
                    (requireView().findViewById<RecyclerView>(R.id.insightsChartsRecyclerView).layoutManager as WrapLinearLayoutManager).scrollToPosition(0)
                }
            }, 100)
        }
    }

    internal fun setupPermissions(doSomething: () -> Unit) {

        // Both write and read storage permission must be granted before the action runs directly.
        val writePermission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE)

        // Stored before the check, so the permission result handler can run it later.
        dothis = doSomething
        if (writePermission == PackageManager.PERMISSION_GRANTED
                && readPermission == PackageManager.PERMISSION_GRANTED) {
            doSomething()
        } else {
            // Requesting through the fragment sends the result to this fragment's
            // onRequestPermissionsResult.
            this.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted, so an empty array counts
            // as not granted, and every entry must be granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
                if (::dothis.isInitialized) dothis()
            else
                PermissionsDialog(ctx, "To continue, give Zoho Social access to your Photos.").show()
        }
    }
}
