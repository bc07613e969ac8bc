package com.zoho.zohosocial.login.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zoho.zohosocial.databinding.OnboardingDummyBinding

/**
 * An empty onboarding page. The pictures and texts are drawn by OnBoardingActivity over the pager,
 * so a page only gives the swipe something to move.
 */
class Dummy : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return OnboardingDummyBinding.inflate(inflater, container, false).root
    }
}
