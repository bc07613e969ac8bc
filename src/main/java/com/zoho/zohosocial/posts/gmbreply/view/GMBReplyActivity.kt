/*
 * Shows one Google My Business review, taken from the ViewModel parcelable under "VIEWMODEL":
 * reviewer avatar, name, time, review text and a 1–5 star row, above an editable reply box
 * prefilled with the existing reply. The save button passes the view model and the typed text to
 * GMBReplyPresenterImpl. The presenter calls back through the contract methods:
 * setLoadProgressStatus swaps the save button for a spinner, and updatePostInMainInstance returns
 * the updated view model to the caller and closes the screen. The keyboard opens when the screen
 * is created and is hidden again in onPause.
 */
package com.zoho.zohosocial.posts.gmbreply.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmb.MonitorPost
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.date.DateUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityGmbReplyBinding
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.gmbreply.presenter.GMBReplyPresenterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GMBReplyActivity : AppCompatActivity(), GMBReplyContract {

    /**
     * Created in onCreate with this activity as its contract, before any click listener can fire;
     * reading it earlier throws because it is lateinit.
     */
    lateinit var presenter: GMBReplyPresenterImpl
    lateinit var mBinding: ActivityGmbReplyBinding
    /**
     * Stays null when the launching intent lacks the extra; setData then draws nothing and save
     * clicks are ignored.
     */
    var vm:ViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        mBinding = ActivityGmbReplyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        presenter = GMBReplyPresenterImpl(this)

        // Posting defers focus and the keyboard request until the view is attached; SHOW_IMPLICIT
        // is only a request the system may decline.
        mBinding.reply.post {
            mBinding.reply.requestFocus()
            val imm =
                (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.showSoftInput(mBinding.reply, InputMethodManager.SHOW_IMPLICIT)
        }

        // The key must match the one the launching screen used when it put the extra.
        vm = intent?.extras?.getCompatParcelable("VIEWMODEL",ViewModel::class.java)
        setData(vm?.data?.gmbMonitorPost)
        mBinding.save.setOnClickListener {
            // The text is read at click time, so edits made after opening are sent; an empty reply
            // is passed on unchanged.
            vm?.let { viewModel -> presenter.replyPost(viewModel,mBinding.reply.text.toString()) }
        }
        mBinding.backFrame.setOnClickListener {
            finish()
        }
        mBinding.userName.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.time.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.status.typeface=FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.replyUserName.typeface=FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.reply.typeface=FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.save.typeface=FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.toolbarTitle.typeface=FontsHelper.get(this, FontsConstants.BOLD)

    }

    private fun setData(post: MonitorPost?) {
        post?.let {
            val channelMap =  SqlToModel(this).getChannelMap(SessionManager(this).currentBrandId)
            mBinding.replyUserName.text = channelMap[NetworkObject.GOOGLE_MY_BUSINESS_PAGE]?.profile_name.orEmpty()
            Glide.with(this).load(R.drawable.ic_gmb_default).apply(
                RequestOptions()
                    .circleCrop()
            ).into(mBinding.replyUserImage)
            mBinding.reply.setText(post.reply)
            // Puts the cursor after the prefilled reply; the length matches the text set just
            // above, so the index is in range.
            mBinding.reply.setSelection(post.reply.length)
            mBinding.networkIcon.setImageResource(R.drawable.ic_gmb_stroke)

            // While the reviewer's image loads a blank circle is shown, and the default user icon
            // replaces it if the load fails.
            RunOnUiThread(this).safely {
                Glide.with(this)
                    .load(post.reviewerImage)
                    .apply(
                        RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                            .error(R.drawable.ic_default_user)
                    ).into(mBinding.userImage)
                Glide.with(this).load(R.drawable.ic_gmb_default).apply(
                    RequestOptions()
                        .circleCrop()
                ).into(mBinding.replyUserImage)
            }
            mBinding.userName.text = post.reviewerName
            mBinding.replyUserName.text = post.replyProfileName
            // getGpTime formats the review's time field for display.
            mBinding.time.text = DateUtil().getGpTime(post.time)
            mBinding.status.text = post.comment
            // The coroutine starts on the IO dispatcher, but every view change inside it goes back
            // through RunOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                RunOnUiThread(this@GMBReplyActivity).safely {
                    if (post.comment.isNotEmpty()) {
                        mBinding.status.visibility = View.VISIBLE
                        mBinding.status.text = post.comment
                        // Collapse long reviews to 8 lines once the text has been laid out
                        mBinding.status.post {
                            // lineCount is only known after layout, hence the post. For example, a
                            // review that wraps to 12 lines is cut to 8 and gets "view more",
                            // while one of 5 lines keeps unlimited lines and "view more" stays
                            // hidden.
                            if (mBinding.status.lineCount > 8) {
                                mBinding.status.maxLines = 8
                                mBinding.viewmore.visibility = View.VISIBLE
                            } else {
                                mBinding.status.maxLines = Integer.MAX_VALUE
                                mBinding.viewmore.visibility = View.GONE
                            }
                        }
                    } else {
                        // With no review text, both the text and its "view more" link are removed
                        // from the layout.
                        mBinding.status.visibility = View.GONE
                        mBinding.viewmore.visibility = View.GONE
                    }
                    // Tapping expands the review to all lines and hides the link; there is no way
                    // to collapse it again.
                    mBinding.viewmore.setOnClickListener {
                        mBinding.status.maxLines = Int.MAX_VALUE
                        mBinding.viewmore.visibility = View.GONE
                    }
                }
            }
            // A rating of n lights the first n stars. For example, 3 enables stars 1–3 and
            // disables 4–5; 0, negative values or anything above 5 fall to else and show all five
            // disabled.
            when (post.rating) {
                1 -> {
                    mBinding.reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar2.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                2 -> {
                    mBinding.reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                3 -> {
                    mBinding.reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                4 -> {
                    mBinding.reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar4.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
                5 -> {
                    mBinding.reviewStar1.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar2.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar3.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar4.setImageResource(R.drawable.ic_review_star_enabled)
                    mBinding.reviewStar5.setImageResource(R.drawable.ic_review_star_enabled)
                }
                else -> {
                    mBinding.reviewStar1.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar2.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar3.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar4.setImageResource(R.drawable.ic_review_star_disabled)
                    mBinding.reviewStar5.setImageResource(R.drawable.ic_review_star_disabled)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground and plays the reverse of
        // the transition used in onCreate.
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Called by the presenter once a reply is handled; the caller receives the view model under
     * "vm" with result code monitorPosts. The cast relies on ViewModel being Parcelable, which
     * reading it with getCompatParcelable already requires.
     */
    override fun updatePostInMainInstance(post: ViewModel?) {
        RunOnUiThread(this).safely {
            MLog.e("VM", post?.toString() ?: "NULL")
            val intent = Intent()
            intent.putExtra("vm", post as Parcelable?)
            setResult(IntentConstants.monitorPosts, intent)
            finish()
        }
    }

    /**
     * Only one of the spinner and the save button is visible at a time, so save cannot be tapped
     * again while a request is loading.
     */
    override fun setLoadProgressStatus(isEnabled: Boolean) {
        RunOnUiThread(this).safely {
            if (isEnabled){
                mBinding.loadProgress.visibility = View.VISIBLE
                mBinding.save.visibility = View.GONE
            } else{
                mBinding.loadProgress.visibility = View.GONE
                mBinding.save.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller gets the default cancelled result and no
     * "vm" extra.
     */
    override fun onBackPressed() {
        RunOnUiThread(this).safely {
            finish()
        }
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    override val myContext: Context get() {
        return this
    }

}
