/*
 * Cleanup callback, run as a no-argument function, that disposes the battery, exception and
 * device-busy subscriptions in that order, so one call ends all three.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Disposable

internal class RequestBatteryInfoCleanup(
    private val batteryDisposable: Disposable,
    private val exceptionDisposable: Disposable,
    private val deviceBusyDisposable: Disposable,
) : Function0<Unit> {
    override fun invoke() {
        batteryDisposable.dispose()
        exceptionDisposable.dispose()
        deviceBusyDisposable.dispose()
    }
}
