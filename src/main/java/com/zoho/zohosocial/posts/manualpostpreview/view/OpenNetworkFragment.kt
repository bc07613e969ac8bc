/*
 * Shows a bottom sheet explaining how to publish a post manually on TikTok or Instagram, with the
 * network picked by the "NETWORK" argument. onCreateView inflates the binding; onViewCreated then
 * reads the network code and position, looks up the current brand's channel to fill in the profile
 * name, and wires up the views. Tapping the open label passes the network code and position back
 * to ManualPostPreviewActivity and closes the sheet. The checkbox saves its state in a preference
 * kept separately for each network. The host activity must be a ManualPostPreviewActivity, because
 * the click handler and font setup cast to it.
 */
package com.zoho.zohosocial.posts.manualpostpreview.view

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.utils.SocialNetworkUtil
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.CustomCheckBox
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.databinding.FragmentOpenNetworkBinding

class OpenNetworkFragment : BottomSheetDialogFragment() {

    lateinit var ctx: Context
    lateinit var actvty: Activity
    private lateinit var mBinding: FragmentOpenNetworkBinding

    /**
     * Network chosen by the "NETWORK" argument. Any value other than TikTok is treated as
     * Instagram for labels and preferences.
     */
    var networkCode: Int = 0
    /**
     * Not used here except to pass it unchanged to openNetwork.
     */
    var position: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The context comes from the inflater because the binding does not exist yet at this
        // point.
        ctx = inflater.context
        mBinding = FragmentOpenNetworkBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, not in onCreateView. The channel lookup, preferences and fonts below all
        // depend on it.
        actvty = requireActivity()

        networkCode = arguments?.getInt("NETWORK", 0)!!
        position = arguments!!.getInt("POSITION", 0)

        // Looks up the current brand's channels by network code. If there is no entry, the result
        // is null and the text falls back to the generic "your configured profile".
        val channel =
            SqlToModel(actvty).getChannelMap(SessionManager(actvty).getCurrentBrandId())[networkCode]
        val profileName = channel?.profile_name ?: "your configured profile"
        // Only TikTok gets its own display name. Every other code, including the default 0, is
        // shown as Instagram.
        val networkName = if (networkCode == NetworkObject.TIKTOK) {
            SocialNetworkUtil.NetworksDisplayName.TIKTOK
        } else {
            SocialNetworkUtil.NetworksDisplayName.INSTAGRAM
        }

        // The network name is inserted into the label's format string, for example the TikTok
        // display name.
        mBinding.openLabel.text = resources.getString(R.string.action_open_network, networkName)
        mBinding.openLabel.setOnClickListener {
            (actvty as ManualPostPreviewActivity).openNetwork(networkCode, position)
            dismiss()
        }

        mBinding.txtInstruction1.text = resources.getString(
            R.string.manual_publish_preview_instruction_one,
            profileName,
            networkName
        )

        // Each network uses its own preference file, with a key of the same name, so the TikTok
        // and Instagram choices do not affect each other. Every check change writes isChecked, so
        // unchecking the box clears the flag again.
        if (networkCode == ((NetworkObject.TIKTOK))) {
            val customPrefs: SharedPreferences = PreferencesManager.customPrefs(
                actvty,
                "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_TIKTOK"
            )
            mBinding.chkDontShow.setOnCheckedChangeListener(object :
                CustomCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                    PreferencesManager.set(
                        customPrefs,
                        "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_TIKTOK",
                        isChecked
                    )
                }
            })
        }else{
            val customPrefs: SharedPreferences = PreferencesManager.customPrefs(
                actvty,
                "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA"
            )
            mBinding.chkDontShow.setOnCheckedChangeListener(object :
                CustomCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
                    PreferencesManager.set(
                        customPrefs,
                        "DONT_SHOW_MANUAL_PUBLISH_POST_INSTRUCTION_FOR_INSTA",
                        isChecked
                    )
                }
            })
        }

        // The steps heading is bold and every other text view uses the regular font. All of them
        // get their font from the host activity.
        mBinding.txtSteps.typeface =
            FontsHelper.get(actvty as ManualPostPreviewActivity, FontsConstants.BOLD)
        mBinding.txtInstruction1.typeface =
            FontsHelper.get(actvty as ManualPostPreviewActivity, FontsConstants.REGULAR)
        mBinding.txtInstruction2.typeface =
            FontsHelper.get(actvty as ManualPostPreviewActivity, FontsConstants.REGULAR)
        mBinding.txtInstruction3.typeface =
            FontsHelper.get(actvty as ManualPostPreviewActivity, FontsConstants.REGULAR)
        mBinding.txtInstruction4.typeface =
            FontsHelper.get(actvty as ManualPostPreviewActivity, FontsConstants.REGULAR)

        mBinding.txtDontshow.typeface =
            FontsHelper.get(actvty as ManualPostPreviewActivity, FontsConstants.REGULAR)
        mBinding.openLabel.typeface =
            FontsHelper.get(actvty as ManualPostPreviewActivity, FontsConstants.REGULAR)
    }
}
