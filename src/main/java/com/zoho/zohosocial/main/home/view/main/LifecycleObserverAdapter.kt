/*
 * Adapts a plain function to a LiveData Observer, so each emitted value, null included, reaches
 * that function.
 */
package com.zoho.zohosocial.main.home.view.main

import androidx.lifecycle.Observer

internal class LifecycleObserverAdapter(
    private val function: (Any?) -> Unit
): Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is LifecycleObserverAdapter && function == other.function

    /**
     * The hash follows the wrapped function, so it agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
