/*
 * Hosts the notifications screen: it inflates the layout, wires the back and overflow buttons, and
 * places one NotificationsFragment in the container. Each fragment it loads is also recorded in
 * mFragmentList, which NotificationSettingsDialog reads to count and clear the rows in nested
 * AllNotificationsFragment instances. A post-detail result is passed back to this activity's
 * caller before it closes.
 */
package com.zoho.zohosocial.notification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.utils.NotificationUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityCommonNotificationBinding

class CommonNotificationActivity : AppCompatActivity(), CommonNotificationContract {

    lateinit var mBinding: ActivityCommonNotificationBinding
    lateinit var ctx: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition is applied before the content view is set, so the screen opens with these
        // enter and exit animations.
        overridePendingTransition(
            R.anim.activity_open_translate,
            R.anim.activity_close_scale)
        ctx = this
        mBinding = ActivityCommonNotificationBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        init()
    }

    /**
     * The fragment is loaded before pending system notifications are cancelled.
     */
    override fun init() {
        mBinding.toolbarBackFrame.setOnClickListener {
            onBackPressed()
        }

        // The options sheet is shown through the support fragment manager; after it is attached,
        // it finds this activity through its host to reach mFragmentList.
        mBinding.moreFrame.setOnClickListener {
            val bottomSheetDialog = NotificationSettingsDialog()
            bottomSheetDialog.show(supportFragmentManager, "NOTIFICATIONOPTIONS")
        }

        mBinding.toolbarTitle.typeface = FontsHelper.get(
            this,
            FontsConstants.SEMIBOLD
        )

        loadFragment()

        NotificationUtil.cancelAllNotification(ctx)
    }

    /**
     * The fragment is added to mFragmentList before the transaction, so the settings dialog can
     * find it. commitNow attaches it synchronously, so it is in place when init continues.
     */
    override fun loadFragment() {
        val fragment = NotificationsFragment()
        mFragmentList.add(fragment)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frmCommonNotification, fragment, "AllNotification")
        transaction.commitNow()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            System.gc()
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This property is initialised when the activity is constructed, before onCreate, so
     * loadFragment can add to it. It holds only the fragments that loadFragment adds.
     */
    val mFragmentList = ArrayList<Fragment>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a post-detail result that carries data is forwarded; the same Intent goes back
        // under the notificationAction result code, and this screen then closes.
        if(data!=null && requestCode == IntentConstants.socialPostDetail) {
            setResult(IntentConstants.notificationAction, data)
            finish()
        }
    }

}
