package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

/**
 * A reusable upload action that does nothing when invoked.
 */
internal object NoOpUploadAction : () -> Unit {
    override fun invoke() = Unit
}
