package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.exception.L1RSPException;

/** The link to the card: the kernel connects, sends each command and reads the card's answer. */
public interface CardCommunicationProvider {
    enum InterfaceType {
        CONTACT, CONTACTLESS, MAGSTRIPE
    }

    InterfaceType getInterfaceType();

    void connectReader() throws L1RSPException;

    byte[] transceive(byte[] command) throws L1RSPException;

    void disconnectReader() throws L1RSPException;
}
