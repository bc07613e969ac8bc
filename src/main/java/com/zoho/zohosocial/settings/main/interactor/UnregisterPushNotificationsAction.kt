package com.zoho.zohosocial.settings.main.interactor

import kotlin.jvm.functions.Function0

object UnregisterPushNotificationsAction : Function0<Unit>
{
    /**
     * Invoking this has no effect, so it fits anywhere a no-argument Unit callback is expected.
     */
    override fun invoke()
    {

    }
}
