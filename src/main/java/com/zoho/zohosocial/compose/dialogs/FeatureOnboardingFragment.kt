/*
 * Shows a feature-introduction bottom sheet built from a FeatureOnboardingModel passed as JSON
 * under the "ONBOARDINGMODEL" argument. onCreateView inflates the layout and clears the window
 * background. onViewCreated parses the model, opens the sheet fully expanded and fills the views.
 * onDismiss notifies MainActivity when it is the host. The model's isStatic and isFullScreenView
 * flags choose between a static image, a large Lottie animation and a small one.
 */
package com.zoho.zohosocial.compose.dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.onboarding.FeatureOnboardingModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentFeatureOnboardingBinding
import com.zoho.zohosocial.main.home.view.main.MainActivity

class FeatureOnboardingFragment : BottomSheetDialogFragment() {
    private lateinit var mBinding: FragmentFeatureOnboardingBinding
    /**
     * Assigned in onCreateView from the inflater's context and later used for fonts in
     * onViewCreated.
     */
    lateinit var ctx: Context
    /**
     * Assigned in onViewCreated and read in onDismiss, so onDismiss depends on the view having
     * been created.
     */
    lateinit var actvty: Activity
    lateinit var onboardingModel: FeatureOnboardingModel
    /**
     * Holds whichever animation view initOnboardingContent picks; it stays unset on the static
     * path.
     */
    private lateinit var animationView: LottieAnimationView



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetRoundedTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentFeatureOnboardingBinding.inflate(inflater, container, false)
        // Clipping to the outline makes the frame's content follow the rounded shape of its
        // background.
        mBinding.onboardingFeatureFrame.clipToOutline = true
        dialog?.let {
            it.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvty = requireActivity()

        val model = arguments?.getString("ONBOARDINGMODEL") ?: ""
        // The model must be parsed before initOnboardingContent runs, because every branch there
        // reads it.
        onboardingModel = Gson().fromJson(model, FeatureOnboardingModel::class.java)

        mBinding.llDone.setOnClickListener {
            dismiss()
        }

        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // By this point the sheet is set to skip its collapsed state and open fully expanded.
        initOnboardingContent()

        mBinding.txtHeader.typeface = FontsHelper[ctx,FontsConstants.BOLD]
        mBinding.txtDescription.typeface = FontsHelper[ctx,FontsConstants.REGULAR]
        mBinding.txtDone.typeface = FontsHelper[ctx,FontsConstants.SEMIBOLD]

    }

    /**
     * handles onboarding content
     */
    private fun initOnboardingContent(){

        if (onboardingModel.title.isNotEmpty()){
            mBinding.txtHeader.visibility = View.VISIBLE
            mBinding.txtHeader.text = onboardingModel.title
        }
        else {
            mBinding.txtHeader.visibility = View.GONE
        }

        // When buttonText is empty, the button falls back to the localized OK label.
        if (onboardingModel.buttonText.isNotEmpty()){
            mBinding.txtDone.text = onboardingModel.buttonText
        }
        else {
            mBinding.txtDone.text = resources.getString(R.string.action_ok)
        }

        mBinding.txtDescription.text = onboardingModel.content

        // For animated models, isFullScreenView set to true shows largeAnimationView and set to
        // false shows smallAnimationView; the other view is hidden.
        if (!onboardingModel.isStatic){
            mBinding.staticImageView.visibility = View.GONE
            if (onboardingModel.isFullScreenView){
                mBinding.largeAnimationView.visibility = View.VISIBLE
                mBinding.smallAnimationView.visibility = View.GONE
                animationView = mBinding.largeAnimationView
            }
            else {
                mBinding.largeAnimationView.visibility = View.GONE
                mBinding.smallAnimationView.visibility = View.VISIBLE
                animationView = mBinding.smallAnimationView
            }

            animationView.setAnimation(onboardingModel.src)
            animationView.addAnimatorUpdateListener { }
            animationView.playAnimation()
            // The loop is called after playAnimation starts. When playInLoop is true the animation
            // repeats; otherwise it stops after one pass.
            animationView.loop(onboardingModel.playInLoop)
            // An icon of 0 is not a valid resource ID, so the overlay icon is hidden instead of
            // being set.
            if (onboardingModel.icon != 0) {
                mBinding.lottieIcon.visibility = View.VISIBLE
                mBinding.lottieIcon.setImageResource(onboardingModel.icon)
            } else {
                mBinding.lottieIcon.visibility = View.GONE
            }
        }
        else {
            mBinding.largeAnimationView.visibility = View.GONE
            mBinding.smallAnimationView.visibility = View.GONE
            mBinding.staticImageView.visibility = View.VISIBLE
            mBinding.lottieIcon.visibility = View.GONE
            // On the static path, icon is shown as the main image and every animation view is
            // hidden.
            mBinding.staticImageView.setImageResource(onboardingModel.icon)
        }


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a MainActivity host is told that the sheet closed; other hosts get no callback.
        if (actvty is MainActivity) {
            (actvty as MainActivity).onOnboardingDialogDismissed()
        }
    }
}
