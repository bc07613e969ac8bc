/*
 * Shows a rounded bottom sheet that greets the logged-in user by name and invites them to an
 * anniversary survey. onViewCreated builds the salutation with the name coloured, sets the fonts,
 * and wires the start button. That button reads a survey URL from the settings preferences, marks
 * the banner closed, notifies listeners and logs analytics, then opens the URL. onDismiss logs a
 * minimize event and sends the banner-closed notification again, so a successful start sends it
 * once from the click and once from the dismissal. The binding is assigned in onCreateView and
 * read by both later callbacks.
 */
package com.zoho.zohosocial.compose.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.NotifyDataUpdate
import com.zoho.zohosocial.common.data.PreferencesManager.customPrefs
import com.zoho.zohosocial.common.data.PreferencesManager.set
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentSurveyDialogBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

class SurveyDialogFragment : BottomSheetDialogFragment()
{
    private lateinit var binding : FragmentSurveyDialogBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the rounded theme applies
        // to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyDialogBinding.inflate(inflater,container,false)
        // Clips the root's children to its outline, so content cannot draw past the shaped
        // background.
        binding.scvRoot.clipToOutline = true
        // A transparent window background lets the sheet's own shape show instead of a rectangular
        // backdrop.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userName = LoginApiManager(view.context).userName
        val fullMessage = view.context.resources.getString(R.string.survey_popup_salutation, userName)
        val spannableString = SpannableString(fullMessage)
        val start = fullMessage.indexOf(userName)
        // The +1 extends the span one character past the name. For example, a name of length 3 at
        // index 5 gives end 9, which colours indices 5 to 8.
        val end = start + userName.length + 1
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    view.context,
                    R.color.textColorDefault
                )
            ), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val mainTxt = getString(R.string.survey_main_content)
        binding.tvSalutation.text = spannableString
        binding.tvMainContent.text = mainTxt
        binding.tvStartSurvey.setOnClickListener {
            val notificationPref = customPrefs(view.context, "SETTINGS_PREFS")
            // A missing key yields an empty string, which sends the click to the toast branch
            // below.
            val anniversarySurveyUrl = notificationPref.getString("ANNIVERSARY_SURVEY_URL", "") as String
            MLog.v("BannerFlow", "StartSurvey Called")
            // The flag is set before the URL check, so the banner counts as closed even when no
            // survey can open.
            notificationPref["IS_ANNIVERSARY_BANNER_CLOSED"] = true
            NotifyDataUpdate.updateBannerClosedEvent(view.context, Bundle())
            ZAnalyticsUtil.addEvent(ZAEvents.AnniversarySurveyPopup.StartSurvey)

            if(anniversarySurveyUrl.isNotEmpty()){

                try {
                    val browserIntent =
                        Intent(
                            Intent.ACTION_VIEW,
                        anniversarySurveyUrl.toUri()
                        )
                    // If no activity can handle the URI, this throws before dismiss runs, so the
                    // sheet stays open and the error is only printed.
                    requireActivity().startActivity(browserIntent)
                    dismiss()
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
            }
            else{
                Toast.makeText(
                    requireActivity(),
                    "We're having trouble with the survey right now. Please try again in a bit!",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
        binding.tvSalutation.typeface = FontsHelper.get(
            view.context,
            FontsConstants.ITALIC_SEMIBOLD
        )

        binding.tvMainContent.typeface =
            FontsHelper.get(view.context, FontsConstants.ITALIC_SEMIBOLD)

        binding.tvStartSurvey.typeface =
            FontsHelper.get(view.context, FontsConstants.BOLD)
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ZAnalyticsUtil.addEvent(ZAEvents.AnniversarySurveyPopup.MinimizeSurvey)
        // This reads binding, so it relies on onCreateView having already run.
        NotifyDataUpdate.updateBannerClosedEvent(binding.root.context, Bundle())
    }
}
