package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.internal.common.tokenrepositories.SessionTokenRepository

internal class ConnectUsbReaderTokenChangeListener(
    private val legacy: BbposUsbAdapterLegacy,
) : SessionTokenRepository.TokenChangeListener {
    override fun onSessionTokenChanged(token: String?) {
        // Transactions are reset before update() runs, on every token change, including a null
        // token.
        legacy.transactionManager.reset()
        legacy.update()
    }
}
