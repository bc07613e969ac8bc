/*
 * Lets the user preview and apply colour filters to the bitmap the host ImageEditorActivity holds
 * for editing. onViewCreated builds the filter list, hands it and this fragment to FiltersAdapter
 * for a horizontal strip, then fills each entry's thumbnail on a background coroutine. applyFilter
 * runs the chosen filter on a full-size copy of bm off the main thread and shows the result in iv,
 * with the unfiltered image kept in iv2 underneath. Apply passes the bitmap shown in iv back to
 * the activity, and close cancels. The host must be an ImageEditorActivity, and onCreateView must
 * run first because it sets ctx and mBinding.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.image.filters.SampleFilters
import com.zoho.zohosocial.common.utils.views.image.filters.VignetteSubFilter
import com.zoho.zohosocial.compose.data.FiltersModel
import com.zoho.zohosocial.databinding.FragmentFilterBinding
import com.zomato.photofilters.imageprocessors.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterFragment : Fragment() {

    /**
     * Set from the inflater in onCreateView and cast to ImageEditorActivity wherever the fragment
     * talks to its host.
     */
    lateinit var ctx: Context
    lateinit var mBinding: FragmentFilterBinding
    /**
     * Order here is the order of the strip; only the first entry, "None", is created with its flag
     * set to true.
     */
    val filterList = arrayListOf<FiltersModel>()
    /**
     * bm is the activity's bitmap and is the source for full-size filtering in applyFilter;
     * inputImage is made from it for display and for building thumbnails.
     */
    var bm: Bitmap? = null
    var inputImage: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = inflater.context
        mBinding = FragmentFilterBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bm = (ctx as ImageEditorActivity).selectedBitmapForCropping
        bm?.let { inputImage = Bitmap.createBitmap(it) }
        mBinding.iv.setImageBitmap(null)
        // Both layers start with the same image; iv2 stays unfiltered so hiding iv while pressed
        // shows the original.
        mBinding.iv.setImageBitmap(inputImage)
        mBinding.iv2.setImageBitmap(null)
        mBinding.iv2.setImageBitmap(inputImage)
        // Apply stays disabled while "None" is in effect, matching the check in applyFilter.
        mBinding.apply.isEnabled = false
        mBinding.imgApply.setImageResource(R.drawable.ic_tick_disabled)
        // An empty Filter with no sub-filters, used as the "no filter" choice.
        filterList.add(FiltersModel(Filter(), "None", true))
        filterList.add(FiltersModel(SampleFilters.getDefaultFilter(), "Auto", false))
        filterList.add(FiltersModel(SampleFilters.getClarendonFilter(), "Ycra", false))
        filterList.add(FiltersModel(SampleFilters.getSierraFilter().apply {
            // Each vignette sub-filter is added once, when the list is built, so the filter object
            // carries it for both thumbnails and full-size processing.
            addSubFilter(VignetteSubFilter(ctx, -45))
        }, "Taaffeite", false))
        filterList.add(FiltersModel(SampleFilters.getMayfairFilter(), "Silfra", false))
        filterList.add(FiltersModel(SampleFilters.getAweStruckVibeFilter(), "Arve", false))
        filterList.add(FiltersModel(SampleFilters.getBlueMessFilter(), "Larimar", false))
        filterList.add(FiltersModel(SampleFilters.getLimeStutterFilter(), "Marble", false))
        filterList.add(FiltersModel(SampleFilters.getNightWhisperFilter(), "Fossil", false))
        filterList.add(FiltersModel(SampleFilters.getAmazonFilter(), "Velvet", false))
        filterList.add(FiltersModel(SampleFilters.getAudreyFilter(), "Retba", false))
        filterList.add(FiltersModel(SampleFilters.getRiseFilter().apply {
            addSubFilter(VignetteSubFilter(ctx, 200))
        }, "Belize", false))
        filterList.add(FiltersModel(SampleFilters.getMarsFilter(), "Mercury", false))
        filterList.add(FiltersModel(SampleFilters.getAprilFilter().apply {
            addSubFilter(VignetteSubFilter(ctx, 150))
        }, "Naica", false))
        filterList.add(FiltersModel(SampleFilters.getHaanFilter().apply {
            addSubFilter(VignetteSubFilter(ctx, 200))
        }, "Neon Luster", false))
        filterList.add(FiltersModel(SampleFilters.getOldManFilter().apply {
            addSubFilter(VignetteSubFilter(ctx, 100))
        }, "Beryl", false))
        filterList.add(FiltersModel(SampleFilters.getAdeleFilter(), "Jersey", false))
        filterList.add(FiltersModel(SampleFilters.getCruzFilter(), "Gliese", false))
        filterList.add(FiltersModel(SampleFilters.getMetropolisFilter(), "Travertine", false))
        mBinding.filtersRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        // No item animator, so the notifyItemChanged call made for each finished thumbnail redraws
        // that item without a change animation.
        mBinding.filtersRecyclerView.itemAnimator = null
        mBinding.filtersRecyclerView.adapter = FiltersAdapter(filterList, this)
        mBinding.filtersRecyclerView.adapter?.notifyDataSetChanged()

        // Build a small preview of every filter in the background
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on Dispatchers.IO because Glide's submit().get() blocks until the 100x100
            // centre-cropped thumbnail is ready. The thumbnail is copied as mutable before
            // filtering, so processFilter works on its own copy rather than on the bitmap Glide
            // returned.
            filterList.forEachIndexed { index, filtersModel ->
                val thumbnail = Glide.with(ctx as ImageEditorActivity)
                    .asBitmap()
                    .load(inputImage?.copy(inputImage?.config!!, true))
                    .apply(RequestOptions().centerCrop()).submit(100, 100).get()
                filtersModel.appliedBitmap = filtersModel.filter.processFilter(
                    thumbnail.copy(thumbnail.config, true)
                )
                // Only the item at this index is refreshed, on the UI thread, once its preview
                // exists.
                RunOnUiThread(ctx).safely { mBinding.filtersRecyclerView.adapter?.notifyItemChanged(index) }
            }
        }
        mBinding.close.setOnClickListener {
            (ctx as ImageEditorActivity).onCancelled()
        }

        // Hide the filtered image while pressed to reveal the original underneath
        mBinding.ivFrame.setOnTouchListener { view, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Pressing the frame hides the filtered layer, revealing iv2.
                    mBinding.iv.visibility = View.INVISIBLE
                }
                MotionEvent.ACTION_UP -> {
                    // Releasing restores the filtered layer.
                    mBinding.iv.visibility = View.VISIBLE
                }
            }
            false
        }

        // The bitmap sent to the activity is whatever iv is showing when Apply is clicked.
        mBinding.apply.setOnClickListener {
            ZAnalyticsUtil.addEvent(ZAEvents.ImageEditorActions.AddFilter)
            (ctx as ImageEditorActivity).onImageEditApplied(getFinalImage()!!)
        }

        mBinding.editOption.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }


    /**
     * Updates the controls on the UI thread first, then filters a mutable copy of bm on an IO
     * coroutine and swaps the result into iv. Choosing "None" disables Apply; any other name
     * enables it. For example, choosing "Ycra" enables Apply and runs the Clarendon filter on a
     * copy of the full image.
     */
    fun applyFilter(
        filterModel: FiltersModel
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            RunOnUiThread(ctx).safely {
                mBinding.progressFrame.visibility = View.VISIBLE
                if (filterModel.name == "None") {
                    mBinding.apply.isEnabled = false
                    mBinding.imgApply.setImageResource(R.drawable.ic_tick_disabled)
                } else {
                    mBinding.apply.isEnabled = true
                    mBinding.imgApply.setImageResource(R.drawable.ic_tick_white)
                }
            }
            // processFilter gets a further copy, so neither bm nor bitmapCopy is passed to it
            // directly.
            val bitmapCopy = bm?.copy(bm?.config!!, true)
            val filterImage = filterModel.filter.processFilter(bitmapCopy?.copy(bitmapCopy.config, true))
            RunOnUiThread(ctx).safely {
                mBinding.iv.setImageBitmap(null)
                mBinding.iv.setImageBitmap(filterImage)
                // The progress overlay shown before filtering is hidden only after the new image
                // is set.
                mBinding.progressFrame.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the bitmap from iv's drawable, which must be a BitmapDrawable, then clears both image
     * views before returning it.
     */
    fun getFinalImage(): Bitmap? {
        val bitmap = (mBinding.iv.drawable as BitmapDrawable).bitmap
        removeImage()
        return bitmap
    }

    fun removeImage() {
        mBinding.iv.setImageBitmap(null)
        mBinding.iv2.setImageBitmap(null)
    }

    override fun onPause() {
        // Drops this fragment's reference to the display copy when it pauses.
        inputImage = null
        super.onPause()
    }
}
