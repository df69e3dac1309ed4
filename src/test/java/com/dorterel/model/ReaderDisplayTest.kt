/*
 * Checks that ReaderDisplay builds a cart from a JSON string. Tax and total come back as longs,
 * and line items keep their order with quantity, amount and display name. An empty lineItems array
 * gives an empty list, and a missing required key fails the constructor with JSONException.
 */
package com.dorterel.model

import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ReaderDisplayTest {
    @Test
    fun cartReadsBackFromJson() {
        val cart = ReaderDisplay(
            """{"tax": 120, "total": 2620, "currency": "usd", "lineItems": [
                {"quantity": 2, "amount": 1000, "displayName": "Latte"},
                {"quantity": 1, "amount": 500, "displayName": "Croissant"}]}"""
        )
        assertEquals(120L, cart.tax)
        assertEquals(2620L, cart.total)
        assertEquals("usd", cart.currency)
        assertEquals(listOf(Triple(2, 1000L, "Latte"), Triple(1, 500L, "Croissant")),
            cart.lineItems.map { Triple(it.quantity, it.amount, it.displayName) })
    }

    @Test
    fun emptyCartAndMissingKeys() {
        assertEquals(emptyList<ReaderDisplayLineItem>(),
            ReaderDisplay("""{"tax": 0, "total": 0, "currency": "eur", "lineItems": []}""").lineItems)
        // The top-level total is absent, so construction fails.
        assertThrows(JSONException::class.java) { ReaderDisplay("""{"tax": 0, "currency": "eur", "lineItems": []}""") }
        assertThrows(JSONException::class.java) {
            // Only the line item lacks displayName here, so a missing key inside an item fails the
            // whole cart too.
            ReaderDisplay("""{"tax": 0, "total": 0, "currency": "eur", "lineItems": [{"quantity": 1, "amount": 5}]}""")
        }
    }
}
