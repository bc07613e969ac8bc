/*
 * Shows a bottom sheet where the user picks one reminder notification filter. After the view is
 * created, initViews builds the options from the current brand's configured channels, and then
 * initChannel drops Instagram Stories when stories are not allowed. initChannel also restores the
 * saved choice and binds the adapter. That order matters because both steps use the lateinit brand
 * and options. When the adapter reports a tap, updateOption broadcasts the chosen option, saves
 * its name under the same preference key and dismisses the sheet.
 */
package com.zoho.zohosocial.main.publishnotification.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentPublishReminderNotificationFilterBinding
import com.zoho.zohosocial.main.publishnotification.FilterConstant
import com.zoho.zohosocial.main.publishnotification.FilterConstant.Options
import com.zoho.zohosocial.main.publishnotification.view.adapter.PublishPostReminderFilterAdapter

class PublishPostReminderFilterDialog : BottomSheetDialogFragment(), PublishPostReminderFilterAdapter.ChangeListener {

    private lateinit var mBinding: FragmentPublishReminderNotificationFilterBinding

    private lateinit var mContext: Context

    /**
     * Built in initChannel as a copy of options, and the adapter is created on this list.
     */
    private lateinit var mChannelList: ArrayList<FilterConstant.Options>

    private lateinit var mAdapter: PublishPostReminderFilterAdapter

    lateinit var brand: RBrand
    lateinit var options: ArrayList<Options>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = inflater.context
        mBinding = FragmentPublishReminderNotificationFilterBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initChannel()
    }

    private fun initViews() {
        val sessionManager = SessionManager(mContext)
        // Brand and options are lateinit, so initChannel must not run before this assignment.
        brand = sessionManager.getCurrentBrand(sessionManager.currentBrandId);
        val list = brand.configured_channels
        options = ArrayList()
        // Filter options are only offered when an Instagram user or an allowed TikTok channel is configured
        loop@ for (s in list) {
            // Because && binds tighter than ||, an Instagram user channel qualifies whatever
            // is_tiktok_allowed is, while a TikTok channel needs it to be true.
            if (s.network == NetworkObject.INSTAGRAM_USER || s.network == NetworkObject.TIKTOK && brand.is_tiktok_allowed) {
                for (option in FilterConstant.optionsList) {
                    // An option is kept when any configured channel shares its network value, and
                    // ALL is always kept.
                    if (list.any { it.network == option.networkValue } ||
                        option.networkValue == FilterConstant.Options.ALL.networkValue) {
                        options.add(option)
                    }
                }
                // The options are built only once, at the first qualifying channel, so the list
                // holds no duplicates.
                break@loop
            }
        }
    }

    private fun initChannel() {
        mChannelList = arrayListOf()
        // This removal runs after initViews, so Stories can be dropped even though a configured
        // Instagram channel matched it.
        if (!brand.is_story_allowed && options.contains(Options.INSTAGRAMSTORIES)) {
            options.remove(Options.INSTAGRAMSTORIES)
        }
        mChannelList.addAll(options)
        mBinding.rcvChannels.layoutManager = LinearLayoutManager(context)
        val  option :String = readFromPreference()
      // If the saved option is not in the list, for example Stories after it was removed, indexOf
      // returns -1 and the selection falls back to position 0.
      var selectedItemPosition: Int = mChannelList.indexOf(Options.fromOptionName(option))
        if (selectedItemPosition == -1) {
        selectedItemPosition = 0
         }
        mAdapter = PublishPostReminderFilterAdapter(mChannelList, selectedItemPosition)
        mAdapter.setListener(this)
        mBinding.rcvChannels.adapter = mAdapter
    }

    private fun readFromPreference(): String {
        return PreferencesManager.customPrefs(
            mContext, "APP_PAGE"
        ).getString("REMINDER_NOTIFICATION_SELECTION", Options.ALL.optionName) as String

    }

    private fun updateOption(position: Int) {
        // The position comes from the adapter callback and indexes the adapter's own list.
        val option = mAdapter.channelList[position]
        val bundle = Bundle()
        bundle.putSerializable("OPTION", option)
        // The chosen option is sent as a Serializable under the "OPTION" key.
        NotifyDataUpdate.updatePostReminderFilterOption(mContext, bundle)
        // Writes to the same file and key that readFromPreference reads, so the next opening
        // preselects this option.
        PreferencesManager.set(
            PreferencesManager.customPrefs(
                mContext, "APP_PAGE"
            ), "REMINDER_NOTIFICATION_SELECTION", option.optionName
        )
        dismiss()
    }

    override fun onChanged(position: Int) {
        updateOption(position)
    }

}
