package com.s.s

import android.os.Bundle
import com.s.model.Payload
import java.util.Currency
import java.util.Locale

/** Reads the payment request that started the screen into a [Payload]. */
object OutcomeLoader {
    const val EXTRA_AMOUNT = "amount"
    const val EXTRA_CURRENCY = "currency"
    const val EXTRA_LAYOUT = "layout"
    const val EXTRA_ZONE = "zone"
    const val EXTRA_VERTICAL_BIAS = "vertical_bias"
    const val EXTRA_HORIZONTAL_BIAS = "horizontal_bias"

    /** The request of the screen being prepared; [HostActivity.prepare] hands it in. */
    @Volatile
    var request: Bundle? = null

    fun load(): Payload = read(request)

    /** No currency means the default locale's; an unknown one leaves the payload unbuilt. */
    @JvmStatic
    fun read(extras: Bundle?): Payload {
        val request = extras ?: Bundle.EMPTY
        val code = request.getString(EXTRA_CURRENCY)
        val currency = try {
            if (code == null) Currency.getInstance(Locale.getDefault()) else Currency.getInstance(code.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            null
        }
        return Payload(
            request.getLong(EXTRA_AMOUNT),
            currency,
            request.getInt(EXTRA_LAYOUT),
            request.getInt(EXTRA_ZONE),
            request.getFloat(EXTRA_VERTICAL_BIAS, 0.5f),
            request.getFloat(EXTRA_HORIZONTAL_BIAS, 0.5f)
        )
    }
}
