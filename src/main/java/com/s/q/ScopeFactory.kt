/*
 * Builds the holder's coroutine scope on its shared single-thread dispatcher.
 */
package com.s.q

import kotlinx.coroutines.CoroutineScope

object ScopeFactory : () -> CoroutineScope {

	override fun invoke(): CoroutineScope {
		return CoroutineScope(CotsSdkHolder.dispatcher)
	}
}
