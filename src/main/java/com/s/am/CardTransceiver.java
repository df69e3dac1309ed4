/*
 * Sends a byte command to a card, returns the reply bytes, and reports whether a card is present.
 */
package com.s.am;

public interface CardTransceiver {

    byte[] process(byte[] data);

    boolean isCardPresent();
}
