/*
 * On any session token change, including a change to null, resets the transaction manager and then
 * refreshes the adapter, in that order.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.internal.common.tokenrepositories.SessionTokenRepository

internal class ConnectUsbReaderTokenChangeListener(
    private val adapter: BbposUsbAdapterLegacy,
) : SessionTokenRepository.TokenChangeListener {
    override fun onSessionTokenChanged(token: String?) {
        adapter.transactionManager.reset()
        adapter.update()
    }
}
