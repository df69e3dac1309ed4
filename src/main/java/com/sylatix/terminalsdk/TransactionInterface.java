/*
 * Declares the payment-time calls on the kernel that initializeLibrary returns; every method
 * except abortTransaction declares ReaderBusyException, and several also declare
 * LibraryCheckedException, whose getCode gives the ExceptionCode.
 */
package com.sylatix.terminalsdk;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.objects.PaymentData;

import java.util.ArrayList;

/** What the application asks of the initialized kernel. */
public interface TransactionInterface {
    void resumeTransactionProcessing(byte[] alcValue) throws ReaderBusyException, LibraryCheckedException;

    void changePin() throws ReaderBusyException;

    void clean() throws ReaderBusyException, LibraryCheckedException;

    /**
     * Takes and returns an untyped Object, so callers must cast the result.
     */
    Object executeCommand(Object protocolParams) throws ReaderBusyException;

    void initiatePayment(PaymentData pd) throws ReaderBusyException, LibraryCheckedException;

    void prepareForTransaction() throws ReaderBusyException;

    void proceedWithMastercardTransaction(PaymentData pd, byte[] dek) throws ReaderBusyException, LibraryCheckedException;

    /**
     * Takes the data-dictionary Tag entries to read, as an ArrayList rather than any List.
     */
    void readCard(ArrayList<Tag> tags) throws ReaderBusyException;

    void abortTransaction();
}
