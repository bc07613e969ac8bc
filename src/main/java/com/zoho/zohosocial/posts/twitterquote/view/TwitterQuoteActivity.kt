/*
 * Screen for writing a quote retweet of a tweet passed in through the launching intent, showing
 * the quoted tweet's author, text and images below an input box. All wiring happens in onCreate:
 * it reads the "twitterpost" extra, loads the current brand's Twitter profile picture, fills the
 * quoted card, and attaches a watcher that measures the typed text against a 280-character budget.
 * Tapping send hides the button, shows progress and hands the tweet id, a status URL and the text
 * to the presenter together with the two callbacks. Those callbacks either finish the screen or
 * bring the button back.
 */
package com.zoho.zohosocial.posts.twitterquote.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.twitter.twittertext.TwitterTextParser
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.views.keypad.KeypadUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.ActivityTwitterQuoteBinding
import com.zoho.zohosocial.databinding.ActivityTwitterQuoteMainBinding
import com.zoho.zohosocial.main.posts.view.adapters.ImagesAdapter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.twitterquote.presenter.TwitterQuotePresenterImpl

class TwitterQuoteActivity : AppCompatActivity(), TwitterQuoteContract {
    companion object {
        const val TAG = "TwitterQuoteActivity"
    }

    /**
     * Root binding holding the send button, character counter and progress view; the quote form
     * itself lives in mQuoteBinding.
     */
    private lateinit var mBinding : ActivityTwitterQuoteMainBinding
    /**
     * Nested binding taken from mBinding.twitterQuote in onCreate; like mBinding it must not be
     * touched before onCreate runs.
     */
    private lateinit var mQuoteBinding : ActivityTwitterQuoteBinding
    lateinit var twitterQuotePresenter: TwitterQuotePresenterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate,R.anim.activity_close_scale)
        //Binding init
        mBinding = ActivityTwitterQuoteMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mQuoteBinding = mBinding.twitterQuote
        mQuoteBinding.status.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Opens the keyboard on the input right away; onPause hides it again through KeypadUtil.
        imm.showSoftInput(mQuoteBinding.status, InputMethodManager.SHOW_FORCED)

        twitterQuotePresenter = TwitterQuotePresenterImpl(this)
        // The tweet being quoted comes from the "twitterpost" parcelable; if the extra is absent,
        // twitterPost is null and the card's fields get null text.
        val viewModel = intent?.extras?.getParcelable<ViewModel>("twitterpost")
        val twitterPost = viewModel?.data?.twitterPost


        // Looks up the Twitter user channel among the channels of the current brand; the lookup
        // can yield null, so every access below is null-safe.
        var userInfo =
            SqlToModel(this).getChannelMap(SessionManager(this).currentBrandId)[NetworkObject.TWITTER_USER]
        // Rewrites an http picture URL to https before loading, and crops it to a circle with
        // placeholder and error drawables.
        Glide.with(this)
            .load(userInfo?.profile_picture?.replace("http://", "https://"))
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_blank_circle_placeholder)
                    .error(R.drawable.ic_default_user)
                    .circleCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(mQuoteBinding.userImage)

        mQuoteBinding.quoteFrame.setVisibility(View.VISIBLE)

        mQuoteBinding.qUserName.setText(twitterPost?.user?.name)
        mQuoteBinding.qScreenName.setText("@" + twitterPost?.user?.screen_name)
        mQuoteBinding.qStatus.setText(twitterPost?.full_text)
        val media = twitterPost?.media
        if (media != null && media.isNotEmpty()) {
            mQuoteBinding.qImageFrame.setVisibility(View.VISIBLE)
            // With a single image there is nothing to page between, so the dot indicator is
            // hidden.
            if (media.size == 1)
                mQuoteBinding.qDotsFrame.setVisibility(View.GONE)
            else
                mQuoteBinding.qDotsFrame.setVisibility(View.VISIBLE)
            mQuoteBinding.qImageViewPager.setAdapter(ImagesAdapter(media))
            // The indicator is tied to the pager, and the observer registered next keeps the dots
            // in step with later adapter data changes.
            mQuoteBinding.qDotsIndicator.setViewPager(mQuoteBinding.qImageViewPager)
            (mQuoteBinding.qImageViewPager.adapter as ImagesAdapter).registerDataSetObserver(mQuoteBinding.qDotsIndicator.getDataSetObserver())
        }else{
            mQuoteBinding.qImageFrame.setVisibility(View.GONE)
        }
        mQuoteBinding.backFrame.setOnClickListener{
            finish()
        }
        mQuoteBinding.status.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // weightedLength follows Twitter's counting rules rather than the raw string
                    // length. For example, 250 shrinks the font to 16 and shows 30 remaining,
                    // while 290 shows -10.
                    val tweetLength = TwitterTextParser.parseTweet(s.toString()).weightedLength
                    if(tweetLength >240)
                        mQuoteBinding.status.setTextSize(16f)
                    else
                        mQuoteBinding.status.setTextSize(18f)
                    mBinding.charCount.setText((280 - tweetLength).toString())

                    // Over the limit, the send button is hidden and the counter turns red; back
                    // within it, the themed secondary text colour is restored.
                    if ((280 - tweetLength) < 0) {
                        mBinding.tweetButton.visibility = View.GONE
                        mBinding.charIcon.setImageResource(R.drawable.ic_char_twitter_red)
                        mBinding.charCount.setTextColor(Color.parseColor("#f74949"))
                    } else {
                        mBinding.tweetButton.visibility = View.VISIBLE
                        mBinding.charIcon.setImageResource(R.drawable.ic_char_twitter)
                        mBinding.charCount.setTextColor(
                            ThemeManager.getColorByThemeAttr(
                                this@TwitterQuoteActivity,
                                R.attr.secondaryCustomTextColor,
                                R.color.secondaryTextColorDefault
                            )
                        )
                    }
                }
            }
        })

        mBinding.tweetButton.setOnClickListener {
            // Only a truly empty body is rejected; whitespace-only text passes this check.
            if (TextUtils.isEmpty(mQuoteBinding.status.text.toString()))
                Toast.makeText(this, "Post should have a body", Toast.LENGTH_LONG).show()
            else {
                // The button stays hidden while the request runs so it cannot be sent twice; only
                // quoteRetweetFailure shows it again.
                mBinding.tweetButton.visibility = View.GONE
                mBinding.progress.visibility = View.VISIBLE
                twitterQuotePresenter.postQuoteRetweet(twitterPost!!.id!!,"https://twitter.com/${twitterPost!!.user.screen_name}/status/${twitterPost!!.id}",mQuoteBinding.status.text.toString(),
                    ::quoteRetweetSuccess,::quoteRetweetFailure)
            }
        }

        mQuoteBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mQuoteBinding.qUserName.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mQuoteBinding.qScreenName.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mQuoteBinding.status.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mQuoteBinding.qStatus.typeface = FontsHelper.get(this, FontsConstants.REGULAR)
        mBinding.charCount.typeface = FontsHelper.get(this, FontsConstants.SEMIBOLD)
        mBinding.tweetButton.typeface = FontsHelper.get(this, FontsConstants.BOLD)
    }


    /**
     * The keyboard is hidden on every pause, and the closing animation mirrors the pair set in
     * onCreate.
     */
    override fun onPause() {
        super.onPause()
        KeypadUtil().hideKeyboard(this)
        overridePendingTransition(R.anim.activity_open_scale,R.anim.activity_close_translate)
    }

    /**
     * Presenter callback on success: the toast and finish are routed through RunOnUiThread because
     * the presenter may answer off the main thread.
     */
    override fun quoteRetweetSuccess() {
        RunOnUiThread(this).safely {
            Toast.makeText(this, resources.getString(R.string.toast_quoted_reply_action), Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Restores the send button and hides progress so the user can retry. The detailed error goes
     * only to the log, and the user sees a generic toast.
     */
    override fun quoteRetweetFailure(error: String) {
        RunOnUiThread(this).safely {
            mBinding.progress.visibility = View.GONE
            mBinding.tweetButton.visibility = View.VISIBLE
            Toast.makeText(this, "Something went wrong!!! Please try again", Toast.LENGTH_LONG).show()
        }
        MLog.e(TAG,error)
    }

    /**
     * Lets the presenter reach the activity as a Context through the contract.
     */
    override val myContext: Context get() {
        return this
    }
}
