/*
 * Process-wide event bus that delivers an int code and an optional Bundle to registered listeners
 * on the main thread. Posting is asynchronous through a main-looper Handler, and each listener
 * gets its own Message that shares the same Bundle.
 */
package com.valmeren.base.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

class EventUtil private constructor() {

    private val listeners = ArrayList<OnEventListener>()
    private val handler = Handler(Looper.getMainLooper())

    fun register(listener: OnEventListener) {
        // Registering the same listener twice has no effect.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: OnEventListener) {
        listeners.remove(listener)
    }

    fun postEventWithBundle(what: Int, bundle: Bundle?) {
        handler.post {
            // Iterates over a copy, so a listener may register or unregister during delivery
            // without breaking the loop.
            for (listener in ArrayList(listeners)) {
                val message = Message.obtain()
                message.what = what
                message.data = bundle
                listener.onEventRefresh(message)
            }
        }
    }

    interface OnEventListener {
        fun onEventRefresh(message: Message)
    }

    companion object {
        val instance: EventUtil by lazy { EventUtil() }
    }
}
