package com.zoho.zohosocial.main.home.view.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.databinding.NavHeaderMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    /**
     * Has no value until assigned, and any read before that throws.
     */
    lateinit var mBinding: ActivityMainBinding

    lateinit var mNavigationMainBinding: NavHeaderMainBinding


    /**
     * Reads both bindings, so mBinding and mNavigationMainBinding must be assigned before this
     * runs, or the first read throws UninitializedPropertyAccessException. The user mail, brand
     * and portal labels and pause info get REGULAR, and every other view here gets SEMIBOLD.
     */
    override fun initFonts() {
        mNavigationMainBinding.navUserName.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navUserMail.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.REGULAR
            )
        mNavigationMainBinding.navBrandsLabel.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.REGULAR
            )
        mNavigationMainBinding.navPortalsLabel.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.REGULAR
            )
        mNavigationMainBinding.navBrandListName.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navPortalListName.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navPortalListPlan.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )
        mNavigationMainBinding.navSettingsLabel.typeface =
            FontsHelper.get(
                this@MainActivity,
                FontsConstants.SEMIBOLD
            )

        // The views from here on belong to the activity layout, not the navigation header.
        mBinding.resumeTv.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.pauseInfo.typeface = FontsHelper.get(this,
            FontsConstants.REGULAR)

        mBinding.showDetailsLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postSuccessLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postFailedLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postStatusLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.simpleErrorInfo.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.postProgressLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.mediaStatusLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.mediaFailedLabel.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.txtRetry.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)

        mBinding.txtPostProgress.typeface = FontsHelper.get(this,
            FontsConstants.SEMIBOLD)
    }

    /**
     * Starts empty. As a var, the whole list can be replaced, not only its contents.
     */
    var mFragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * No callback methods are overridden, so every page event falls through to the empty defaults
     * of ViewPager2.OnPageChangeCallback.
     */
    val viewPagerCallBack: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    }


}
