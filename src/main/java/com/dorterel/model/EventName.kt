package com.dorterel.model

import androidx.annotation.Keep

/**
 * Names of the events EventEmitter pushes to JavaScript. No event is named in this code yet.
 */
@Keep
enum class EventName
