/*
 * Parses display JSON into typed fields at construction; missing keys throw JSONException.
 */
package com.dorterel.model

import androidx.annotation.Keep
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject

@Instrumented
@Keep
class ReaderDisplay(json: String) : JSONObject(json) {
    var tax: Long = getLong("tax")
    var total: Long = getLong("total")
    var currency: String = getString("currency")
    /**
     * Each array element is turned back into a string and parsed again as a ReaderDisplayLineItem.
     */
    var lineItems: List<ReaderDisplayLineItem> = getJSONArray("lineItems").let { array -> (0 until array.length()).map { array.getJSONObject(it) }.map { it.toString() }.map { ReaderDisplayLineItem(it) } }
}
