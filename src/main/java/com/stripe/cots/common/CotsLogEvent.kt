package com.stripe.cots.common

/** A named event of the reader service with the values logged beside it. */
open class CotsLogEvent(val event: String, private val values: Map<String, String> = emptyMap()) {
    fun toLoggableValues(): Array<Pair<String, String>> = values.toList().toTypedArray()
}
