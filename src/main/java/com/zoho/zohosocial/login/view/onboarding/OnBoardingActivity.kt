/*
 * Runs a four-page onboarding pager that ends in sign-in or sign-up. While the user swipes,
 * onPageScrolled blends the background between two page colours in HSV and slides and fades the
 * illustration views of the two pages in view. onPageSelected swaps the caption and dot drawable,
 * and shows the sign-in controls only on the last page. The isLoading flag, set when sign-in
 * starts, stops later page changes from showing those controls again. Both sign-in and a
 * successful sign-up open GettingReadyActivity and finish this screen.
 */
package com.zoho.zohosocial.login.view.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.ApplicationSingleton
import com.zoho.zohosocial.common.IntentScreenActions
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.pushnotifications.PNData
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityOnboardingBinding
import com.zoho.zohosocial.login.view.GettingReadyActivity

import java.util.Locale

class OnBoardingActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityOnboardingBinding
    /**
     * Set to true once sign-in starts, and checked by onPageSelected so that later page changes
     * don't show the skip and sign-in controls again.
     */
    var isLoading = false
    var status = false

    /**
     * Filled by ViewPagerAdapter.addFragment together with mFragmentTitleList, so an index in one
     * list matches the same index in the other.
     */
    val mFragmentList = ArrayList<Fragment>()
    val mFragmentTitleList = ArrayList<String>()

    /**
     * darkArray, dotsArray and textToShow are all indexed by page position 0..3 and each holds
     * four entries, one per page added in setupViewPager.
     */
    val darkArray = arrayOf(R.color.dark_red, R.color.dark_green, R.color.dark_blue, R.color.dark_yellow)
    val dotsArray = arrayOf(R.drawable.ic_dot_darkred, R.drawable.ic_dot_darkgreen, R.drawable.ic_dot_darkblue, R.drawable.ic_dot_darkyellow)

    val textToShow = arrayOf(
        "Welcome aboard. Ready to get started?",
        "Postbridge keeps you connected to your audience, no matter where you are.",
        "Create posts, capture moments, and share from anywhere.",
        "Monitor everything that matters, and respond in real-time."
    )
    /**
     * Read from the "PNDATA" extra in onCreate, and stays null when the intent has no such extra.
     */
    var pnData: PNData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        mBinding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        val bundle = intent.extras
        pnData = bundle?.getCompatParcelable("PNDATA", PNData::class.java)
        // Marks onboarding as shown as soon as the screen is created, whether or not the user goes
        // on to sign in.
        val preferences = PreferencesManager.customPrefs(this, "SETTINGS_PREFS")
        PreferencesManager[preferences, "ONBOARDING_SHOWN"] = true
        // With only four pages, a limit of 6 keeps every page attached while swiping.
        mBinding.viewPager.offscreenPageLimit = 6
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Offsets at the very ends are skipped, so a finished swipe doesn't redo the
                // blend. For example, position 1 at offset 0.5 mixes dark_green and dark_blue
                // halfway. Any exception is caught and printed so that scrolling goes on.
                if (positionOffset > 0.01f && positionOffset < 0.99f) {
                    try {
                        val colorOne = ContextCompat.getColor(this@OnBoardingActivity, darkArray[position])
                        val colorTwo = ContextCompat.getColor(this@OnBoardingActivity, darkArray[position + 1])
                        mBinding.darkCv.setColor(Color.HSVToColor(getHSVFromColors(colorOne, colorTwo, positionOffset)))
                        doAnimations(position, positionOffset)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            override fun onPageSelected(position: Int) {
                mBinding.onBoardingLabel.setText(textToShow[position])
                mBinding.dotsIndicator.setSelectedDrawable(dotsArray[position])
                // Position 3 is the last page, and the only one where sign-in and the terms row
                // may appear. On other pages they are hidden, and skip returns unless sign-in is
                // already loading.
                if (position == 3) {
                    if (!isLoading) {
                        mBinding.signin.visibility = View.VISIBLE
                        mBinding.rlTerms.visibility = View.VISIBLE
                    }
                    mBinding.skip.visibility = View.GONE
                } else {
                    mBinding.signin.visibility = View.GONE
                    mBinding.rlTerms.visibility = View.GONE
                    if (!isLoading) {
                        mBinding.skip.visibility = View.VISIBLE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        setupViewPager()

        // Builds each TextView the label switches between. The factory must be in place before the
        // first setText below. A screen is treated as a tablet when its smaller side is at least
        // 600dp.
        mBinding.onBoardingLabel.setFactory {
            val view: TextView = TextView(this)
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isTablet(this)) resources.getDimensionPixelSize(R.dimen.app_content).toFloat()
							else resources.getDimensionPixelSize(R.dimen.app_title_header).toFloat())
            view.gravity = Gravity.BOTTOM or Gravity.START
            view.setTextColor(ThemeManager.getColorByThemeAttr(this, R.attr.textColor, R.color.textColorDefault) )
            view.typeface = FontsHelper[this, FontsConstants.BOLD]
            view
        }

        mBinding.onBoardingLabel.setText(textToShow[0])

        mBinding.skip.setOnClickListener {
            // The smooth scroll ignores offsets near 0 and 1, so the final colour is set directly.
            // This way the background ends exactly on the last page's dark_yellow.
            mBinding.viewPager.setCurrentItem(3, true)
            mBinding.darkCv.setColor(ContextCompat.getColor(this, R.color.dark_yellow))
        }

        mBinding.signin.setOnClickListener {
            // Sign-in only goes ahead when the terms box is checked. Controls are hidden and the
            // progress shown before GettingReadyActivity starts, and then this activity finishes.
            if (mBinding.cbTerms.isChecked) {
                isLoading = true
                mBinding.skip.visibility = View.GONE
                mBinding.signin.visibility = View.GONE
                mBinding.rlTerms.visibility = View.GONE
                mBinding.progress.visibility = View.VISIBLE
                startActivity(Intent(this@OnBoardingActivity,GettingReadyActivity::class.java))
                finish()
            } else {
                Toast.makeText(
                    this@OnBoardingActivity, "Please read and accept the terms to sign in", Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
        val termToBold = resources.getString(R.string.terms_of_service)
        // The match ignores case: both the string resource and the phrase are lowercased with
        // Locale.ROOT before indexOf, so a resource that writes "terms of service" in any casing
        // still matches.
        val lowerCaseTerm = termToBold.lowercase(Locale.ROOT)
        val formattedTerm = "Terms of Service".lowercase(Locale.ROOT)
        val termIndex = lowerCaseTerm.indexOf(formattedTerm)
        val ss = SpannableStringBuilder(termToBold)
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    IntentScreenActions(this@OnBoardingActivity).openInternalWebView("https://www.vendor.example/terms.html")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.setFakeBoldText(true)
                // Turns the colour int into a hex string and parses it back. For an opaque colour,
                // toHexString gives eight digits starting with "ff", so the paint colour equals
                // colorPrimary.
                ds.color = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(this@OnBoardingActivity,R.color.colorPrimary)))
                ds.typeface = FontsHelper[this@OnBoardingActivity, FontsConstants.REGULAR]
                ds.textSize = resources.getDimension(R.dimen.app_header)
            }
        }, termIndex, termIndex + 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvTermsOfService.text = ss
        mBinding.tvTermsOfService.movementMethod = LinkMovementMethod.getInstance()

        val signUpRaw = resources.getString(R.string.app_onboard_create_account)
        val lowerCaseSignUp = signUpRaw.lowercase(Locale.ROOT)
        val formattedSignUp = "Sign Up".lowercase(Locale.ROOT)
        // Found with the same case-insensitive lookup as the terms link. The span below covers 7
        // characters, the length of "Sign Up".
        val signUpSpannableIndex = lowerCaseSignUp.indexOf(formattedSignUp)
        val signUpSpan = SpannableStringBuilder(signUpRaw)
        signUpSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    // Opens the IAMOAuth2SDK sign-up screen. Only a completed token fetch moves on
                    // to GettingReadyActivity, and the initiated and failed callbacks take no
                    // action.
                    IAMOAuth2SDK.getInstance(ApplicationSingleton.mContext)
                        .presentSignUpScreen(this@OnBoardingActivity,
                                object : IAMTokenCallback(){
                                    override fun onTokenFetchInitiated() {

                                    }

                                    override fun onTokenFetchComplete(iamToken: IAMToken?) {
                                        startActivity(Intent(this@OnBoardingActivity,GettingReadyActivity::class.java))
                                        finish()
                                    }

                                    override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {

                                    }

                                })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setFakeBoldText(true)
                ds.color = Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(this@OnBoardingActivity,R.color.colorPrimary)))
                ds.typeface = FontsHelper[this@OnBoardingActivity, FontsConstants.REGULAR]
                ds.textSize = resources.getDimension(R.dimen.app_header)
            }
        }, signUpSpannableIndex, signUpSpannableIndex + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvCreateAccount.text = signUpSpan
        mBinding.tvCreateAccount.movementMethod = LinkMovementMethod.getInstance()

        mBinding.skip.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        mBinding.signin.typeface = FontsHelper[this, FontsConstants.SEMIBOLD]
        mBinding.tvTermsOfService.typeface = FontsHelper[this, FontsConstants.REGULAR]
        mBinding.tvCreateAccount.typeface = FontsHelper[this, FontsConstants.REGULAR]
    }

    /**
     * position is the left page of the current swipe. Each illustration is animated only while its
     * page is one of the two in view: the first at position 0, the second at positions 0 and 1,
     * the third at 1 and 2, and the fourth at 2 and 3.
     */
    private fun doAnimations(position: Int, positionOffset: Float) {
        if (position == 0){
            animateFirstIllustration(position, positionOffset)
        }
        if (position == 0 || position == 1){
            animateSecondIllustration(position, positionOffset)
        }
        if (position == 1 || position == 2){
            animateThirdIllustration(position, positionOffset)
        }
        if (position == 2 || position == 3){
            animateFourthIllustration(position, positionOffset)
        }
    }

    /**
     * y is how far this page is from fully shown: offset when it is the left page, 1 - offset when
     * it is arriving from the right. Its parts shift by y*-1600px and the group fades, reaching
     * alpha 0 at y = 0.5.
     */
    fun animateFourthIllustration(position: Int, offset: Float) {
        val y = if (position == 3) offset else 1 - offset
        mBinding.fourMobile.translationX = y * 160 * -10
        mBinding.fourMagnifier.translationX = y * 160 * -10
        mBinding.illusFour.alpha = 1- (2 * y)
    }

    /**
     * Same scheme as the other illustrations. Items with a factor of 100 move less than those with
     * 160, and threeElements moves the opposite way. At position 1 with offset 0.9, y is 0.1, so
     * the desk sits at -100px and the alpha is 0.8.
     */
    fun animateThirdIllustration(position: Int, offset: Float) {
        val y = if (position == 2) offset else 1 - offset
        mBinding.threeInkBottle.translationX = y * 160 * -10
        mBinding.threeDesk.translationX = y * 100 * -10
        mBinding.threeElements.translationX = y * 100 * 10
        mBinding.illusThree.alpha = 1- (2 * y)
    }

    /**
     * At position 0 with offset 0.25, this page is arriving, so y is 0.75. twoLineElement sits at
     * -1200px, and the alpha is 1 - 1.5, still below fully hidden.
     */
    fun animateSecondIllustration(position: Int, offset: Float) {
        val y = if (position == 1) offset else 1 - offset
        mBinding.twoLineElement.translationX = y * 160 * -10
        mBinding.twoMobile.translationX = y * 100 * -10
        mBinding.twoChatBubbles.translationX = y * 100 * 10
        mBinding.illusTwo.alpha = 1- (2 * y)
    }

    /**
     * Only called for position 0, so y always equals offset here. fourLineElement is moved along
     * with the first illustration's views.
     */
    fun animateFirstIllustration(position: Int, offset: Float) {
        val y = if(position == 0) offset else 1 - offset
        mBinding.oneSun.translationX = y * 160 * -10
        mBinding.oneDesk.translationX = y * 100 * -10
        mBinding.oneMobile.translationX = y * 100 * 10
        mBinding.fourLineElement.translationX = y * 100 * 10
        mBinding.illusOne.alpha = 1- (2 * y)
    }

    /**
     * Linearly blends each HSV component by offset. Hue is blended as a plain number, so hues 0
     * and 120 at offset 0.5 give 60, without wrapping round the colour circle.
     */
    fun getHSVFromColors(colorOne: Int, colorTwo: Int, offset: Float): FloatArray {
        val hsvFrom = floatArrayOf(0.0f, 0.0f, 0.0f)
        Color.colorToHSV(colorOne,hsvFrom)
        val hsvTo = floatArrayOf(0.0f, 0.0f, 0.0f)
        Color.colorToHSV(colorTwo, hsvTo)

        val hsv = floatArrayOf(0.0f, 0.0f, 0.0f)
        hsv[0] = hsvFrom[0] + (hsvTo[0] - hsvFrom[0]) * offset
        hsv[1] = hsvFrom[1] + (hsvTo[1] - hsvFrom[1]) * offset
        hsv[2] = hsvFrom[2] + (hsvTo[2] - hsvFrom[2]) * offset
        return hsv
    }

    private fun setupViewPager() {
        // Adds four placeholder pages, matching the four entries in each per-page array. The dots
        // indicator's observer is then registered so that adapter data changes reach it.
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(Dummy(), "ONE")
        adapter.addFragment(Dummy(), "TWO")
        adapter.addFragment(Dummy(), "THREE")
        adapter.addFragment(Dummy(), "FOUR")
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.setCurrentItem(0, false)
        mBinding.dotsIndicator.setViewPager(mBinding.viewPager)
        val viewAdapter = mBinding.viewPager.adapter as ViewPagerAdapter
        viewAdapter.registerDataSetObserver(mBinding.dotsIndicator.dataSetObserver)

    }

    override fun onPause() {
        super.onPause()
        // Plays the reverse of the entry transition set in onCreate when this activity leaves the
        // foreground.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    /**
     * Serves pages from the activity's fragment list, so pages are added through addFragment
     * before the adapter is attached to the pager. Only the current fragment is resumed.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        /**
         * POSITION_NONE tells the ViewPager that every item has moved, so pages are rebuilt
         * whenever the data set changes.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

    }

    /**
     * Compares the screen's smaller side, in dp, against 600. For example, 1080x1920 pixels at
     * density 3 gives 360x640dp, so this returns false.
     */
    fun isTablet(context: Context): Boolean {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val dpHeight: Float = displayMetrics.heightPixels / displayMetrics.density
        val dpWidth: Float = displayMetrics.widthPixels / displayMetrics.density
        return if (dpWidth < dpHeight) dpWidth >= 600 else dpHeight >= 600
    }

}
