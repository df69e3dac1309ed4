/*
 * Pairs a reader serial with an error code, NONE by default, and that code's message.
 */
package com.s.q

import com.stripe.cots.common.CotsError

data class CotsReader(
	val serial: String,
	val errorCode: CotsError = CotsError.NONE,
	val message: String = errorCode.message,
)
