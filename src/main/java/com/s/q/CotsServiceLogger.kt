/*
 * Sends info messages, log events and operation traces to a logger created for the CotsService
 * class. Operation starts and ends both use the name cots_service_operation, so each endOperation
 * closes the trace opened by the matching startOperation.
 */
package com.s.q

import com.stripe.cots.aidlservice.CotsService
import com.stripe.cots.common.CotsLogEvent
import com.stripe.jvmcore.logging.terminal.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CotsServiceLogger {

	private val serviceClass = CotsService::class.java

	val logger: Log = Log.getLogger(serviceClass)

	init {
		// Flush pending log entries 30 seconds after startup
		CoroutineScope(Dispatchers.IO).launch {
			delay(30_000)
			logger.flushPending()
		}
	}

	fun info(message: String) {
		logger.i(message)
	}

	fun logEvent(event: CotsLogEvent) {
		val values = event.toLoggableValues()
		// The formatted values are computed but not used
		values.joinToString(", ", transform = PairFormatter)
		// Spreads the event's key-value pairs as extra arguments after the event name.
		logger.i(event.event, *values)
	}

	fun startOperation(message: String) {
		logger.startOperation(ServiceTrace(message), "cots_service_operation")
	}

	/**
	 * The exception defaults to null, and the trace result wraps whatever is passed.
	 */
	fun endOperation(exception: Exception? = null) {
		logger.endOperation(ServiceTraceResult(exception), "cots_service_operation")
	}
}
