/*
 * Bottom-sheet menu with two actions: open network notification settings, or clear all
 * notifications through its presenter. Each time its view is created, it reads the host activity's
 * fragment list and adds up the row counts of every AllNotificationsFragment nested inside a
 * NotificationsFragment. That count, together with the current brand's is_notifications_allowed
 * flag, decides which actions are shown. When the presenter reports a clear, clearNotifications
 * walks the same fragments and tells each one it succeeded.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentNotificationMoreMenuBinding
import com.zoho.zohosocial.notification.presenter.NotificationSettingsDialogPresenterImpl
import com.zoho.zohosocial.settings.main.view.SettingsActivity

class NotificationSettingsDialog : BottomSheetDialogFragment(),
    NotificationSettingsDialogContract {

    lateinit var ctx: Context
    private lateinit var mBinding: FragmentNotificationMoreMenuBinding
    lateinit var presenter: NotificationSettingsDialogPresenterImpl

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ctx is set here and is used throughout onViewCreated, so onCreateView must run first.
        ctx = inflater.context
        mBinding = FragmentNotificationMoreMenuBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = NotificationSettingsDialogPresenterImpl(this)

        // The brand is looked up using the current brand id, both read through SessionManager, and
        // is captured once for the visibility rules below.
        val currentBrand = SessionManager(ctx)
            .getCurrentBrand(SessionManager(ctx).getCurrentBrandId())

        mBinding.openSettingsFrame.setOnClickListener {
            // Settings opens with a flag that asks it to show network notifications. The request
            // code is settingsScreen.
            startActivityForResult(
                Intent(ctx, SettingsActivity::class.java)
                .putExtra("OPEN_NETWORK_NOTIFICATIONS",true),
                IntentConstants.settingsScreen)
            dismiss()
        }

        mBinding.deleteFrame.setOnClickListener {
            presenter.clearAllNotifications()
            dismiss()
        }

        // This is null when the host is not CommonNotificationActivity, and then no counting or
        // clearing can reach any list.
        mFragmentList = (activity as? CommonNotificationActivity)?.mFragmentList


        // Inside this block the child fragments are counted. For example, one
        // NotificationsFragment holding two AllNotificationsFragment children with 3 and 0 rows
        // gives a count of 3, so delete is shown.
        RunOnUiThread(ctx).safely {
            var count = 0
            mFragmentList?.forEach {
                if (it is NotificationsFragment) {
                    it.mFragmentList.forEach { child ->
                        if (child is AllNotificationsFragment) {
                            count += child.getListSize()
                        }
                    }
                }
            }
            if (mFragmentList == null || count == 0) {
                mBinding.deleteFrame.visibility = View.GONE
            }else{
                mBinding.deleteFrame.visibility = View.VISIBLE
            }

            // Settings is offered only when notifications are allowed for the brand.
            mBinding.openSettingsFrame.visibility =
                if (currentBrand.is_notifications_allowed) View.VISIBLE
            else View.GONE

            // When notifications are not allowed, delete is shown even if the count is 0 or the
            // fragment list is null, overriding the check above.
            if(!currentBrand.is_notifications_allowed){
                mBinding.deleteFrame.visibility = View.VISIBLE
            }
        }

        mBinding.openSettings.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
        mBinding.delete.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
    }

    /**
     * Starts empty and is replaced with the host's list in onViewCreated.
     */
    var mFragmentList: ArrayList<Fragment>? = ArrayList()

    override fun getMyContext(): Context {
        return ctx
    }

    /**
     * Uses the list captured in onViewCreated; each AllNotificationsFragment under a
     * NotificationsFragment gets clearSuccess.
     */
    override fun clearNotifications() {
        RunOnUiThread(ctx).safely {
            mFragmentList?.forEach {
                if (it is NotificationsFragment) {
                    it.mFragmentList.forEach { child ->
                        if (child is AllNotificationsFragment) {
                            child.clearSuccess()
                        }
                    }
                }
            }
        }
    }
}
