/*
 * A bottom sheet offering two actions: opening the settings screen with the
 * OPEN_NETWORK_NOTIFICATIONS extra, or clearing notifications through the presenter. When the view
 * is created it takes the fragment list from the hosting MainActivity. It then walks each
 * NotificationsFragment's child fragments and sums their list sizes to decide whether the delete
 * row appears. ctx is set in onCreateView, so it must run before onViewCreated, getMyContext or
 * clearNotifications. clearNotifications walks the same fragment list and calls clearSuccess on
 * each matching child.
 */
package com.zoho.zohosocial.main.notifications.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.main.home.view.main.MainActivity
import com.zoho.zohosocial.main.notifications.presenter.NotificationSettingsDialogPresenterImpl
import com.zoho.zohosocial.settings.main.view.SettingsActivity

class NotificationSettingsDialog : BottomSheetDialogFragment(), NotificationSettingsDialogContract {

    lateinit var presenter: NotificationSettingsDialogPresenterImpl

    override fun getMyContext(): Context {
        return ctx
    }

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException, because it is
     * lateinit.
     */
    lateinit var ctx: Context

    /**
     * The empty list set here is replaced in onViewCreated by the activity's list. It becomes null
     * when the host is not a MainActivity, and then both loops do nothing.
     */
    var mFragmentList: ArrayList<Fragment>? = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        return inflater.inflate(R.layout.fragment_notification_more_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = NotificationSettingsDialogPresenterImpl(this)
        requireView().findViewById<FrameLayout>(R.id.openSettingsFrame).setOnClickListener {
            // The dialog starts the activity with the request code IntentConstants.settingsScreen
            // and then dismisses itself straight away.
            startActivityForResult(
                Intent(ctx, SettingsActivity::class.java).putExtra(
                    "OPEN_NETWORK_NOTIFICATIONS",
                    true
                ), IntentConstants.settingsScreen
            )
            dismiss()
        }
        requireView().findViewById<FrameLayout>(R.id.deleteFrame).setOnClickListener {
           // The presenter is asked to clear, and the sheet closes without waiting for any result.
           presenter.clearAllNotifications()
            dismiss()

        }

        mFragmentList = (activity as? MainActivity)?.mFragmentList

        // Show the delete option only when any notification list has entries
        RunOnUiThread(ctx).safely {

            var total = 0

            mFragmentList?.let {
                for (ff in it) {
                    if (ff is NotificationsFragment) {
                        // Only AllNotificationsFragment and InstagramNotificationsFragment
                        // children are counted. Children of any other type add nothing to total.
                        ff.mFragmentList.forEach {
                            if (it is AllNotificationsFragment) {
                                total += it.listSize
                            } else if (it is InstagramNotificationsFragment) {
                                total += it.listSize
                            }
                        }
                    }
                }
            }
            // Example: child sizes 3 and 0 give total 3, so the row stays visible. If every size
            // is 0, or no fragments are found, the row is hidden.
            if (total == 0) {
                requireView().findViewById<FrameLayout>(R.id.deleteFrame).visibility = View.GONE
            } else {
                requireView().findViewById<FrameLayout>(R.id.deleteFrame).visibility = View.VISIBLE
            }

        }


        requireView().findViewById<TextView>(R.id.openSettings).typeface =
            FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        requireView().findViewById<TextView>(R.id.delete).typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
    }

    override fun clearNotifications() {
        // This posts the work through RunOnUiThread, so the child fragments' clearSuccess calls
        // are made from that wrapper rather than directly from the caller.
        RunOnUiThread(ctx).safely {
            mFragmentList?.let {
                for (ff in it) {
                    if (ff is NotificationsFragment) {
                        ff.mFragmentList.forEach {

                            if (it is AllNotificationsFragment) {
                                it.clearSuccess()
                            } else if (it is InstagramNotificationsFragment) {
                                it.clearSuccess()
                            }
                        }
                    }
                }
            }
        }
    }
}
