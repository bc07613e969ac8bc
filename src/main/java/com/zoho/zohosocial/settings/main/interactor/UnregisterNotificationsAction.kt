/*
 * A singleton no-argument function object whose invoke performs no work.
 */
package com.zoho.zohosocial.settings.main.interactor

object UnregisterNotificationsAction : () -> Unit
{
    override fun invoke()
    {

    }
}
