/*
 * Cleanup passed to awaitClose: closes the producer's channel once it is cancelled or closed.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.interactor

import kotlinx.coroutines.channels.ProducerScope

internal class CloseChannelOnCancel(
    private val scope: ProducerScope<String>,
) : () -> Unit {
    override fun invoke() {
        scope.channel.close()
    }
}
