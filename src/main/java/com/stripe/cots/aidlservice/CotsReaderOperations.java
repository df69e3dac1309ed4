/*
 * Declares four reader operations (disconnect, discover, collect payment method, activate), each
 * mapping one request object to its matching response object.
 */
package com.stripe.cots.aidlservice;

public interface CotsReaderOperations {
    CotsDisconnectReaderResponse disconnectReader(CotsDisconnectReaderRequest request);

    CotsDiscoverReaderResponse discoverReader(CotsDiscoverReaderRequest request);

    CotsCollectPaymentMethodResponse collectPaymentMethod(CotsCollectPaymentMethodRequest request);

    CotsActivateReaderResponse activateReader(CotsActivateReaderRequest request);
}
