package com.zoho.zohosocial.main.home.view.dashboard

import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDBObject
import com.zoho.zohosocial.main.posts.model.Illustrations

/**
 * After a failed refresh, brand health stored earlier is still shown. With nothing stored, the
 * error page shows the failure message (or its own text when the message is empty).
 */
internal class RefreshFailureAction(
    private val fragment: HomeFragment,
    private val savedBrandHealthList: ArrayList<BrandHealthDBObject>,
    private val error: String
) : () -> Unit {
    override fun invoke() {
        if (savedBrandHealthList.isNotEmpty()) {
            fragment.onRefreshSuccess()
        } else {
            val illustration = Illustrations(fragment.ctx).GENERAL_ERROR
            if (error.isNotEmpty()) illustration.content = error
            fragment.showIllustration(illustration)
        }
    }
}
