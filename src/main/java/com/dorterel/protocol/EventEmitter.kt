/*
 * Defines a single operation that sends a WritableMap body under an EventName.
 */
package com.dorterel.protocol

import com.facebook.react.bridge.WritableMap
import com.dorterel.model.EventName

interface EventEmitter {
    fun sendEvent(eventName: EventName, body: WritableMap)
}
