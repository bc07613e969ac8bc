/*
 * Integer feature ids used as the type of onboarding models.
 */
package com.zoho.zohosocial.common.data.onboarding

object FeatureConstants{
    val FEATURE_IMAGETAGGING: Int = 1
}
