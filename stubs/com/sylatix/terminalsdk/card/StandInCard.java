package com.sylatix.terminalsdk.card;

import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the card and its reader (a device): a card-communication provider that answers each
 * command it is sent from the card data it is given (command hex to response hex). A command it has
 * no answer for gets status 6A82 (not found).
 */
public final class StandInCard implements CardCommunicationProvider {
    private final InterfaceType interfaceType;
    private final Map<String, String> answers;
    private final Map<String, Integer> received = new HashMap<>();
    private boolean connected;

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
        connected = true;
    }

    @Override
    public byte[] transceive(byte[] command) {
        String key = hex(command);
        received.merge(key, 1, Integer::sum);
        String answer = answers.get(key);
        return unhex(answer == null ? "6A82" : answer);
    }

    @Override
    public void disconnectReader() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** How many times each command (hex) was sent. */
    public Map<String, Integer> getReceived() {
        return received;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    private static byte[] unhex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
