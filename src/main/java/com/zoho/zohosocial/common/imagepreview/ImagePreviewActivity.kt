/*
 * Shows a list of SocialMedia items from the intent extras in a full-screen swipeable pager and
 * opens it at a requested position. The FullImageAdapter gets two callbacks: one shows or hides
 * the progress spinner, and one turns the pull-to-dismiss layout on or off. Each page change
 * updates the "n / total" counter and pauses the adapter's player, and onDestroy releases that
 * player. Closing happens through the close button or a completed pull; the "more" button opens
 * MediaOptionsFragment for the item on screen.
 */
package com.zoho.zohosocial.common.imagepreview

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.getCompatParcelableArrayList
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.PullBackLayoutForImages
import com.zoho.zohosocial.common.utils.views.animation.MyBounceInterpolator
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.viewpager.ViewPagerDepthTransformation
import com.zoho.zohosocial.databinding.ActivityImagePickerBinding
import com.zoho.zohosocial.main.posts.model.SocialMedia

class ImagePreviewActivity : AppCompatActivity(), PullBackLayoutForImages.Callback {

    lateinit var mBinding: ActivityImagePickerBinding

    private lateinit var viewHeader: RelativeLayout
    private lateinit var viewBgFrame: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Swaps in the custom open/close transition animations for this activity's entry.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)

        // Window features must be requested before setContentView, so the no-title and full-screen
        // setup has to stay above the inflate below.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        mBinding = ActivityImagePickerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Only onPullComplete acts on this callback; it finishes the activity.
        mBinding.puller.setCallback(this)

        val bundle = intent.extras
        var urlArray = ArrayList<SocialMedia>()
        var position = 0
        if (bundle != null) {
            // A missing or null "media" extra falls back to an empty list, and position falls back
            // to 0.
            urlArray = bundle.getCompatParcelableArrayList("media") ?: ArrayList()
            position = bundle.getInt("position", 0)
        }
        // Any exception in this setup is only printed, and onCreate carries on to the listeners
        // below.
        try {
            viewBgFrame = mBinding.bgFrame
            viewHeader = mBinding.header
            val anim = AnimationUtils.loadAnimation(this, R.anim.bounce)
            // Use bounce interpolator with amplitude 0.1 and frequency 20
            val interpolator = MyBounceInterpolator(0.1, 20.0)
            anim.interpolator = interpolator
            mBinding.bigImage.startAnimation(anim)
            mBinding.bigImage.setPageTransformer(true, ViewPagerDepthTransformation())
            // Keeps up to 10 pages on each side of the current one alive instead of recreating
            // them on swipe.
            mBinding.bigImage.offscreenPageLimit = 10
            mBinding.bigImage.adapter = FullImageAdapter(
                context = this,
                media = urlArray,
                setProgressVisibility = ::setProgressVisibility,
                setPullerEnabled = ::setPullerEnabled
            )
            // currentItem is still 0 here, so with three items this reads "1 / 3" until the
            // delayed jump below runs.
            mBinding.imagePositionText.text = "${mBinding.bigImage.currentItem + 1} / ${urlArray.size}"
            mBinding.imagePositionText.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)

            mBinding.bigImage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    mBinding.imagePositionText.text = "${position + 1} / ${urlArray.size}"
                    (mBinding.bigImage.adapter as FullImageAdapter).pausePlayer()
                }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }
                override fun onPageScrollStateChanged(state: Int) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Jumps to the requested item after 100 ms, which fires onPageSelected and corrects the
        // counter; for position 2 of 5 it shows "3 / 5".
        mBinding.bigImage.postDelayed({
            mBinding.bigImage.currentItem = position
        }, 100)

        mBinding.more.setOnClickListener {
            val mediaOptionsBottomSheet = MediaOptionsFragment()
            val args = Bundle()
            // Pager indices match urlArray order because the adapter was built from this same
            // list.
            args.putParcelable("MEDIA", urlArray[mBinding.bigImage.currentItem])
            mediaOptionsBottomSheet.arguments = args
            mediaOptionsBottomSheet.show(this.supportFragmentManager, "MEDIAOPTIONS")
        }

        mBinding.close.setOnClickListener {
            finish()
        }
    }

    /**
     * The pull start, progress and cancel events are ignored; only completion acts.
     */
    override fun onPullStart() {
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {
    }

    override fun onPullComplete() {
        finish()
    }

    /**
     * Passed to the adapter as a function reference, and the visibility change runs inside
     * RunOnUiThread(...).safely.
     */
    fun setProgressVisibility(status: Boolean) {
        RunOnUiThread(this@ImagePreviewActivity).safely {
            if(status) {
                mBinding.progress.visibility = View.VISIBLE
            } else {
                mBinding.progress.visibility = View.GONE
            }
        }
    }

    /**
     * Lets the adapter turn pull-to-dismiss off and on again through the same RunOnUiThread
     * wrapper.
     */
    fun setPullerEnabled(status: Boolean) {
        RunOnUiThread(this@ImagePreviewActivity).safely {
            mBinding.puller.isEnabled = status
        }
    }

    override fun onDestroy() {
        (mBinding.bigImage.adapter as FullImageAdapter).releasePlayer()
        super.onDestroy()
    }
}
