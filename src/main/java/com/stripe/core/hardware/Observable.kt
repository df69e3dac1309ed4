package com.stripe.core.hardware

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stream of reader events: each value emitted goes to every observer subscribed at that time.
 */
class Observable<T> {
    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun subscribe(observer: (T) -> Unit): Disposable {
        observers.add(observer)
        return Disposable { observers.remove(observer) }
    }

    fun emit(value: T) {
        observers.forEach { it(value) }
    }
}

/**
 * Ends a subscription to an [Observable].
 */
fun interface Disposable {
    fun dispose()
}
