/*
 * Builds the image tagging onboarding model once, from the given context's string resources, as a
 * static banner screen.
 */
package com.zoho.zohosocial.common.data.onboarding

import android.content.Context

import com.zoho.zohosocial.R

class OnboardingContent(var ctx: Context) {
    val IMAGETAGGING_ONBOARDING_CONTENT: FeatureOnboardingModel

    init{
        // Loop and full-screen flags keep their default of true, and src stays 0 because the
        // banner is passed as the icon.
        IMAGETAGGING_ONBOARDING_CONTENT = FeatureOnboardingModel(FeatureConstants.FEATURE_IMAGETAGGING,ctx.resources.getString(R.string.feature_imagetagging_onboarding_title),
            ctx.resources.getString(R.string.feature_imagetagging_onboarding_description), icon = R.drawable.imagetagging_onboarding_banner
        , isStatic = true, buttonText = ctx.resources.getString(R.string.feature_imagetagging_onboarding_button))
    }
}
