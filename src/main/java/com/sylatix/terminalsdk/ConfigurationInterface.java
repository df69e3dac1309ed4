/*
 * Declares the setup of a payment kernel: each with method takes one collaborator and returns a
 * ConfigurationInterface, so the calls chain, and initializeLibrary turns the setup into the
 * TransactionInterface used for payments. Profile selection, setInterface, update and
 * updateContactBehaviour return no ConfigurationInterface and sit outside the chain.
 */
package com.sylatix.terminalsdk;

import com.sylatix.terminalsdk.exception.ConfigurationException;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.listeners.CardholderConfirmationProvider;
import com.sylatix.terminalsdk.listeners.DEKListener;
import com.sylatix.terminalsdk.listeners.DisplayProvider;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.listeners.ScriptProvider;
import com.sylatix.terminalsdk.listeners.TransactionOutcomeObserver;
import com.sylatix.terminalsdk.listeners.TransactionProcessLogger;
import com.sylatix.terminalsdk.listeners.VerificationMethodProvider;
import com.sylatix.terminalsdk.objects.ContactBehavior;

/** The kernel's configuration chain; initializeLibrary() ends it. */
public interface ConfigurationInterface {
    void selectProfile(String profileName) throws ReaderBusyException;

    /**
     * Besides ReaderBusyException it can throw LibraryUncheckedException, which carries an
     * ExceptionCode and needs no catch clause.
     */
    void selectActProfile(String profileName) throws ReaderBusyException, LibraryUncheckedException;

    boolean setInterface(String tag) throws ConfigurationException;

    /**
     * ContactResources and ContactlessResources are both built from a ResourceProvider of this
     * kind.
     */
    ConfigurationInterface withResourceProvider(ResourceProvider resourceProvider) throws ConfigurationException;

    ConfigurationInterface withLogger(TransactionProcessLogger transactionProcessLogger);

    /**
     * Takes any number of card-communication providers in one call.
     */
    ConfigurationInterface withCardCommunication(CardCommunicationProvider... cardCommunicationProviders) throws ConfigurationException;

    ConfigurationInterface withMessageDisplayProvider(DisplayProvider displayProvider);

    ConfigurationInterface withVerificationMethodProvider(VerificationMethodProvider verificationMethodProvider);

    ConfigurationInterface withCardholderApplicationConfirmation(CardholderConfirmationProvider confirmationProvider);

    ConfigurationInterface withDekListner(DEKListener dekListener);

    ConfigurationInterface withTransactionObserver(TransactionOutcomeObserver transactionOutcomeObserver) throws ConfigurationException;

    ConfigurationInterface withScriptProvider(ScriptProvider scriptProvider);

    /**
     * Failures arrive as ConfigurationException with a message, or as LibraryCheckedException
     * whose getCode gives the ExceptionCode.
     */
    TransactionInterface initializeLibrary() throws ConfigurationException, LibraryCheckedException;

    /**
     * Takes any number of BER-TLV objects in one call and reports bad configuration with
     * ConfigurationException.
     */
    void update(BerTlv... berTlvs) throws ConfigurationException;

    void updateContactBehaviour(ContactBehavior contactBehavior) throws ReaderBusyException, LibraryCheckedException;
}
