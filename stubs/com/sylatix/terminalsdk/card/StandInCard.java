package com.sylatix.terminalsdk.card;

import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

import java.util.Map;

/**
 * Stand-in for the card and its reader (a device): a card-communication provider that answers each
 * command it is sent from the card data it is given (command hex to response hex). A command it has
 * no answer for gets status 6A82 (not found).
 */
public final class StandInCard implements CardCommunicationProvider {
    private final InterfaceType interfaceType;
    private final Map<String, String> answers;

    public StandInCard(InterfaceType interfaceType, Map<String, String> answers) {
        this.interfaceType = interfaceType;
        this.answers = answers;
    }

    @Override
    public InterfaceType getInterfaceType() {
        return interfaceType;
    }

    @Override
    public void connectReader() {
    }

    @Override
    public byte[] transceive(byte[] command) {
        String answer = answers.get(new ByteArrayWrapper(command).toHexString());
        return new ByteArrayWrapper(answer == null ? "6A82" : answer).getBytes();
    }

    @Override
    public void disconnectReader() {
    }
}
