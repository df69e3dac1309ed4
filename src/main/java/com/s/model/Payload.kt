package com.s.model

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * What the payment screen collects: the amount in the currency's minor unit, the layout it
 * shows (0 default, 1 top, 2 bottom) and its tap zone (0 fixed, 1 start, 2 end, 3 center,
 * 4 configurable) with that zone's biases.
 */
data class Payload(
    val amount: Long,
    val currency: Currency?,
    val layout: Int,
    val zone: Int,
    val verticalBias: Float,
    val horizontalBias: Float
) {

    /** True when the request was read whole: a known currency and no negative amount. */
    fun isBuilt(): Boolean = currency != null && amount >= 0

    /** The amount in the default locale's money format, or the bare number without a currency. */
    fun formattedAmount(): String {
        val known = currency ?: return amount.toString()
        val digits = known.defaultFractionDigits.coerceAtLeast(0)
        val format = NumberFormat.getCurrencyInstance()
        format.currency = known
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(BigDecimal.valueOf(amount, digits))
    }
}
