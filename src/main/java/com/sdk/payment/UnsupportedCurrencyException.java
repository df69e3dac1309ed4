/*
 * A checked exception naming the unsupported currency, with the supported codes text appended
 * directly and no separator.
 */
package com.sdk.payment;

import com.neovisionaries.i18n.CurrencyCode;

public final class UnsupportedCurrencyException extends Exception {
    public UnsupportedCurrencyException(CurrencyCode currency, String supportedCodes) {
        super("Unsupported currency " + currency + "" + supportedCodes);
    }
}
