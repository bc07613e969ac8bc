/*
 * Callable that runs when resuming posts fails. It marks the current brand as paused and dismisses
 * the activity's progress dialog. It then expands the paused-message bottom sheet, but only when
 * homePausedMessageBottomBehavior is non-null.
 */
package com.zoho.zohosocial.main.home.view.main

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand

internal class ResumePostsFailureAction(
    private val currentBrand: RBrand,
    private val activity: MainActivity
): () -> Unit {

    override fun invoke() {
        currentBrand.is_brand_paused = true
        activity.progressDialog.dismiss()

        if (currentBrand.is_brand_paused) {
            activity.homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            activity.homePausedMessageBottomBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }
}
