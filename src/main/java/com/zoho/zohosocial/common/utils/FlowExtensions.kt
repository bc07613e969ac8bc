package com.zoho.zohosocial.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

/**
 * The field's text when collection starts, then after each change, as a flow; the watcher is
 * removed when collection stops.
 */
fun EditText.getFlow(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            trySend(s?.toString() ?: "")
        }
    }
    post {
        addTextChangedListener(watcher)
        trySend(text.toString())
    }
    awaitClose { post { removeTextChangedListener(watcher) } }
}

/**
 * Passes the first value at once, then at most one value per periodMillis: the latest one that
 * arrived during the period. The last value is always delivered.
 */
fun <T> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> = channelFlow {
    var latest: Any? = NONE
    var waiting = false
    val lock = Any()
    collect { value ->
        val sendNow = synchronized(lock) {
            if (waiting) {
                latest = value
                false
            } else {
                waiting = true
                true
            }
        }
        if (sendNow) {
            send(value)
            launch {
                while (true) {
                    delay(periodMillis)
                    val next = synchronized(lock) {
                        val v = latest
                        latest = NONE
                        if (v === NONE) waiting = false
                        v
                    }
                    if (next === NONE) break
                    @Suppress("UNCHECKED_CAST")
                    send(next as T)
                }
            }
        }
    }
}

private object NONE
