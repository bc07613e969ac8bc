/*
 * Completion callback that ignores the error and asks NotifyDataUpdate to refresh all data for the
 * interactor's context.
 */
package com.zoho.zohosocial.publishapi

import com.zoho.zohosocial.common.NotifyDataUpdate

internal class OnResponseUpdateAll(private val interactor: PostPublishInteractorImpl) : (Throwable?) -> Unit {
    operator override fun invoke(error: Throwable?) {
        NotifyDataUpdate.updateAll(interactor.context)
    }
}
