/*
 * A checked exception whose message names the unsupported country code.
 */
package com.sdk.payment;

public final class UnsupportedCountryException extends Exception {
    public UnsupportedCountryException(String code) {
        super("Unsupported country " + code);
    }
}
