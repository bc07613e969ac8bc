/*
 * A singleton no-argument function object; invoking it performs no work.
 */
package com.zoho.zohosocial.settings.main.interactor

object UnregisterPushNotificationsAction : () -> Unit
{
    override fun invoke()
    {

    }
}
