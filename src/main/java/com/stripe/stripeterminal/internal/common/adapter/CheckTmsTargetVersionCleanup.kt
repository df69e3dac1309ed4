/*
 * Cleanup callback, run as a no-argument function, that disposes the update subscription and then
 * the exception subscription.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.core.hardware.Disposable

internal class CheckTmsTargetVersionCleanup(
    private val updateDisposable: Disposable,
    private val exceptionDisposable: Disposable,
) : Function0<Unit> {
    override fun invoke() {
        updateDisposable.dispose()
        exceptionDisposable.dispose()
    }
}
