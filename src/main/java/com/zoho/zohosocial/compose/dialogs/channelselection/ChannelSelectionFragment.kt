/*
 * Shows a bottom sheet that lists the channels passed in its arguments, marks each one as pinned
 * from per-brand shared preferences, and saves pin changes back to them. newInstance packs the
 * channels, brand id and story flag into a Bundle, and onViewCreated unpacks them. onViewCreated
 * then loads the pinned-id string, sorts the channels, sets isPinned on each and hands a copy to
 * ChannelSelectionAdapter. The adapter's callback runs updatePinnedNetworks, which writes the
 * current pins back to the same preference file and key. The isStory flag chooses separate storage
 * for story and post composing, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.zoho.zohosocial.compose.dialogs.channelselection

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel
import com.zoho.zohosocial.common.utils.CommonUtil
import com.zoho.zohosocial.common.utils.getCompatParcelableArrayList
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.databinding.FragmentChannelSelectionBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelSelectionFragment : BottomSheetDialogFragment(), ChannelSelectionAdapter.DismissListener {

    val TAG: String = "ChannelSelectionFragment"
    lateinit var ctx: Context
    private var brandId: String = ""
    private var mBinding: FragmentChannelSelectionBinding? = null
    var pinnedNetworks: String = ""
    private var listener: ComposeActivity.ChannelSelectionCloseListener? = null
    private var isStory: Boolean = false

    /**
     * @param listener An interface callback
     */
    fun setListener(listener: ComposeActivity.ChannelSelectionCloseListener) {
        this.listener = listener
    }

    /**
     * Called on any instance, it returns a new, separate fragment and leaves the receiver
     * unchanged; the bundle keys must match the ones read in onViewCreated.
     */
    fun newInstance(channelList: ArrayList<RChannel>, selectedBrandID: String,
                    isStory: Boolean): ChannelSelectionFragment {
        val f = ChannelSelectionFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("CHANNELS", channelList)
        bundle.putString("SELECTED_BRAND_ID", selectedBrandID)
        bundle.putBoolean("ISSTORY", isStory)
        f.arguments = bundle
        return f
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ctx is first set here, so onViewCreated and updatePinnedNetworks depend on onCreateView
        // having run before them.
        ctx = inflater.context
        // pass ContextThemeWrapper to inflater to inflate dialog views through the theme
        val contextThemeWrapper: Context = ContextThemeWrapper(ctx, theme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        mBinding = FragmentChannelSelectionBinding.inflate(localInflater, container, false)
        return mBinding?.getRoot()!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var channelList: ArrayList<RChannel> = ArrayList()
        val arguments = arguments;
        if (arguments != null) {
            // A missing channel list falls back to an empty list, and a missing brand id falls
            // back to an empty string.
            channelList = arguments.getCompatParcelableArrayList<RChannel>("CHANNELS", RChannel::class.java)?:ArrayList()
            brandId = arguments.getString("SELECTED_BRAND_ID").orEmpty()
            this.isStory = arguments.getBoolean("ISSTORY");
        }
        // The preference file name is the key prefix plus the brand id, so pins are kept per brand
        // and per mode. For example, brand "b1" outside story mode reads key "PINNED_NETWORKS"
        // from file "PINNED_NETWORKS" + "b1".
        pinnedNetworks = if (isStory) {
            val prefs = PreferencesManager.customPrefs(ctx, "PINNED_NETWORKS_STORY" + brandId)
            prefs.getString("PINNED_NETWORKS_STORY", "") as String
        } else {
            val prefs = PreferencesManager.customPrefs(ctx, "PINNED_NETWORKS" + brandId)
            prefs.getString("PINNED_NETWORKS", "") as String
        }

        CommonUtil.sortChannelList(channelList)

        for (channel in channelList) {
            // The stored value is a run of ids, each followed by a comma, as built by
            // updatePinnedNetworks; with "a,b,", channel "a" is marked pinned.
            channel.isPinned = pinnedNetworks.contains(channel.channel_id);
        }

        mBinding?.channelsRecyclerView?.layoutManager = LinearLayoutManager(ctx)
        // The host activity must be ComposeStoryActivity when isStory is true and ComposeActivity
        // otherwise, or the cast throws.
        mBinding?.channelsRecyclerView?.adapter =
            ChannelSelectionAdapter(
                ArrayList(channelList),
                 if (isStory) activity as ComposeStoryActivity else  activity as ComposeActivity,
                {
                    // update pinned networks list
                    updatePinnedNetworks()
                },
                this
            )
        mBinding?.title?.setTypeface(FontsHelper.get(ctx, FontsConstants.BOLD))
    }

    /**
     * Runs on the IO dispatcher in a new scope that is not tied to the fragment's lifecycle. If
     * the view is already gone, the null adapter cast throws, and the catch block logs the error.
     */
    fun updatePinnedNetworks() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adapter = mBinding?.channelsRecyclerView?.adapter as ChannelSelectionAdapter
                // The adapter's list is copied into a snapshot before it is iterated.
                val channelsList = ArrayList(adapter.channelList)
                val pinnedIds: StringBuilder = StringBuilder()
                for (channel in channelsList) {
                    if (channel.isPinned) {
                        pinnedIds.append(channel.channel_id).append(",")
                    }
                }
                if (isStory) {
                    val prefs = PreferencesManager.customPrefs(ctx, "PINNED_NETWORKS_STORY" + brandId)
                    PreferencesManager.set(prefs, "PINNED_NETWORKS_STORY", pinnedIds.toString())
                } else {
                    val prefs = PreferencesManager.customPrefs(ctx, "PINNED_NETWORKS" + brandId)
                    PreferencesManager.set(prefs, "PINNED_NETWORKS", pinnedIds.toString())
                }
            } catch (e: Exception) {
                MLog.e(TAG, e.toString())
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel, such as back or a touch outside the sheet, notifies the listener;
        // dismissDialog does not.
        listener?.onCancelled()
    }

    /**
     * The adapter calls this to close the sheet. dismiss() does not go through onCancel, so the
     * listener is not told.
     */
    override fun dismissDialog() {
        this.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment does not hold the destroyed view hierarchy.
        mBinding = null
    }

}
