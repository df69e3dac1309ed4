/*
 * Checks that KernelParameters accepts an amount and country it supports, resolves the country and
 * answers the limit for a kernel. It also checks that an unsupported currency or country is
 * refused at construction.
 */
package com.gardatia.parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.neovisionaries.i18n.CurrencyCode;
import com.s.tags.TagList;
import com.sdk.payment.UnsupportedCountryException;
import com.sdk.payment.UnsupportedCurrencyException;
import com.stripe.jvmcore.currency.Amount;

import java.util.Collections;

import org.junit.Test;

public class KernelParametersTest {

    @Test
    public void acceptsSupportedCountryAndCurrencyAndRefusesOthers() throws Exception {
        TagList kernel = new TagList();
        // The country is given in lowercase and still resolves to CountryInfo.GB.
        KernelParameters parameters = new KernelParameters(new Amount(1000L, CurrencyCode.GBP), "gb",
                Collections.singletonMap(kernel, 3000L));
        assertEquals(CountryInfo.GB, parameters.getCountry());
        assertEquals(3000L, parameters.limitFor(kernel));
        // A kernel absent from the map gets 0, while TagList.Unlimited gets 999999999999 without
        // being in the map.
        assertEquals(0L, parameters.limitFor(new TagList()));
        assertEquals(999999999999L, parameters.limitFor(TagList.Unlimited));

        // JPY and EUR are both refused as currencies with US as the country, and USD with ZZ is
        // refused for its country.
        assertThrows(UnsupportedCurrencyException.class,
                () -> new KernelParameters(new Amount(1000L, CurrencyCode.JPY), "US", null));
        assertThrows(UnsupportedCurrencyException.class,
                () -> new KernelParameters(new Amount(1000L, CurrencyCode.EUR), "US", null));
        assertThrows(UnsupportedCountryException.class,
                () -> new KernelParameters(new Amount(1000L, CurrencyCode.USD), "ZZ", null));
    }
}
