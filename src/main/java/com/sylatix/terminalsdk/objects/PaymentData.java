/*
 * Holds a payment's tag values and terminal tag values in maps keyed by tag hex strings. The keys
 * are plain strings, so 9F02 and 9f02 are different entries.
 */
package com.sylatix.terminalsdk.objects;

import java.util.HashMap;
import java.util.Map;

/** The payment to run: its tag values (amount, currency, ...) keyed by tag hex. */
public class PaymentData {
    private final Map<String, byte[]> tagValues;
    private final Map<String, byte[]> terminalTagValues;

    public PaymentData(Map<String, byte[]> tagValues, Map<String, byte[]> terminalTagValues) {
        this.tagValues = tagValues;
        // A null terminal map becomes an empty HashMap, but a null tagValues stays null.
        this.terminalTagValues = terminalTagValues == null ? new HashMap<String, byte[]>() : terminalTagValues;
    }

    public Map<String, byte[]> getTagValues() {
        return tagValues;
    }

    public Map<String, byte[]> getTerminalTagValues() {
        return terminalTagValues;
    }
}
