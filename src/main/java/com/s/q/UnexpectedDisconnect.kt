/*
 * Reports an unexpected disconnect to the holder's status manager when one is set.
 */
package com.s.q

object UnexpectedDisconnect : () -> Unit {

	override fun invoke() {
		CotsSdkHolder.statusManager?.unexpectedDisconnect()
	}
}
