package com.zoho.zohosocial.main.home.view.main

import com.zoho.zohosocial.R
import com.zoho.zohosocial.base.ZSBaseActivity
import com.zoho.zohosocial.boards.view.BoardContract
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RPortal
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.databinding.ActivityMainBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.home.model.NavigationConstants

class MainActivity : ZSBaseActivity(), MainContract, LoginApiManager.CallBack, BoardContract {

    // Views
    lateinit var mBinding : ActivityMainBinding

    // Sets the toolbar title and marks only the clicked bottom navigation item as selected
    override fun updateNavigationSheet(button_clicked: Int){
        // A value that matches none of the NavigationConstants changes neither the title nor any
        // selection, so the previous tab stays highlighted.
        if (button_clicked == NavigationConstants.HOME){

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_home)
            // Every branch writes all five flags, which clears the previously selected item; a new
            // tab needs its flag added to each branch.
            mBinding.bsHomeNavigationiv.isSelected = true
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = false



        } else if (button_clicked == NavigationConstants.POSTS) {

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_posts)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = true
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = false

        } else if (button_clicked == NavigationConstants.MESSAGES) {

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_messages)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = true
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = false

        } else if (button_clicked == NavigationConstants.MONITOR) {

            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_monitor)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = true
            mBinding.bsNotificationsNavigationiv.isSelected = false

        } else if (button_clicked == NavigationConstants.NOTIFICATIONS) {

            // This title comes from the publish-notifications string resource.
            mBinding.tool.toolbarTitle.text = resources.getString(R.string.app_navigation_publish_notifications)
            mBinding.bsHomeNavigationiv.isSelected = false
            mBinding.bsPostsNavigationiv.isSelected = false
            mBinding.bsMessageNavigationiv.isSelected = false
            mBinding.bsMonitorNavigationiv.isSelected = false
            mBinding.bsNotificationsNavigationiv.isSelected = true

        }
    }

    /**
     * Util functions
     */

    private fun getBrandList(): ArrayList<RBrand> {

        // Each getter here creates a new SqlToModel and keeps no cache, so every call reads the
        // stored data again.
        return SqlToModel(this).getBrandsList()

    }

    private fun getChannelList(): ArrayList<RChannel> {

        return SqlToModel(this).getChannelsList()

    }

    fun getChannelMap(): LinkedHashMap<Int, RChannel> {

        // Only the brand id held by SessionManager at call time is used, so the map follows
        // whichever brand is current when this is called.
        return SqlToModel(this).getChannelMap(SessionManager(this).getCurrentBrandId())

    }

    private fun getPortals(): ArrayList<RPortal> {
        return SqlToModel(this).getPortals()
    }

}
