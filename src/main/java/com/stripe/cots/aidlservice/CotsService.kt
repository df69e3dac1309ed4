package com.stripe.cots.aidlservice

/** The reader operations the service runs for a bound point-of-sale app; each answers its request. */
class CotsService : CotsReaderOperations {
    override fun discoverReader(request: CotsDiscoverReaderRequest) = CotsDiscoverReaderResponse()

    override fun activateReader(request: CotsActivateReaderRequest) = CotsActivateReaderResponse()

    override fun collectPaymentMethod(request: CotsCollectPaymentMethodRequest) = CotsCollectPaymentMethodResponse()

    override fun disconnectReader(request: CotsDisconnectReaderRequest) = CotsDisconnectReaderResponse()
}
