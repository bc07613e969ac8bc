/*
 * Suspends until the deferred token string completes, then returns it.
 */
package com.zoho.zohosocial.login.interactors

import kotlinx.coroutines.Deferred

internal suspend fun Deferred<String>.awaitToken(): String = await()
