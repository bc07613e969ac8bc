package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

/**
 * A reusable post action that does nothing when invoked.
 */
internal object NoOpPostAction : () -> Unit {
    override fun invoke() = Unit
}
