package com.zoho.zohosocial.main.home.view.dashboard

/**
 * The survey banner was closed elsewhere: the banner is shown or hidden again from the stored
 * flags.
 */
internal class BannerClosedAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.surveyBannerHandling()
    }
}
