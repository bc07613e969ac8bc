package com.zoho.zohosocial.settings.main.interactor

import kotlin.jvm.functions.Function0

object UnregisterNotificationsAction : Function0<Unit>
{
    /**
     * Does nothing when invoked; usable as a no-op Function0 callback.
     */
    override fun invoke()
    {

    }
}
