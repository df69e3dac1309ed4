/*
 * Lists the supported countries with their currencies and builds lookups from them; both companion
 * methods build a new collection on every call.
 */
package com.gardatia.parameters

import com.neovisionaries.i18n.CountryCode
import com.neovisionaries.i18n.CurrencyCode

/** The countries transactions may run in, each with the currency it takes. */
enum class CountryInfo(val countryCode: String, val currency: CurrencyCode) {
    US("US", CurrencyCode.USD),
    CA("CA", CurrencyCode.CAD),
    GB("GB", CurrencyCode.GBP),
    AU("AU", CurrencyCode.AUD),
    NZ("NZ", CurrencyCode.NZD),
    SG("SG", CurrencyCode.SGD),
    IE("IE", CurrencyCode.EUR),
    FR("FR", CurrencyCode.EUR),
    DE("DE", CurrencyCode.EUR);

    companion object {
        /**
         * Keys each entry by the library's CountryCode for its alpha-2 code.
         */
        @JvmStatic
        fun byCountryCode(): Map<CountryCode, CountryInfo> = entries.associateBy { CountryCode.getByAlpha2Code(it.countryCode) }

        /**
         * Duplicates fold together: IE, FR and DE share EUR, so the nine entries give seven
         * currencies.
         */
        @JvmStatic
        fun supportedCurrencies(): Set<CurrencyCode> = entries.map { it.currency }.toSet()
    }
}
