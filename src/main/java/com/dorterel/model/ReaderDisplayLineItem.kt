/*
 * Reads quantity, amount and display name from JSON at construction; missing keys throw
 * JSONException.
 */
package com.dorterel.model

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class ReaderDisplayLineItem(json: String) : JSONObject(json) {
    var quantity: Int = getInt("quantity")
    var amount: Long = getLong("amount")
    var displayName: String = getString("displayName")
}
