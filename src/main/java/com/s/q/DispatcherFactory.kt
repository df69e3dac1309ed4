/*
 * Turns the holder's shared single-thread executor into the coroutine dispatcher it creates
 * lazily.
 */
package com.s.q

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object DispatcherFactory : () -> CoroutineDispatcher {

	override fun invoke(): CoroutineDispatcher {
		return CotsSdkHolder.executor.asCoroutineDispatcher()
	}
}
