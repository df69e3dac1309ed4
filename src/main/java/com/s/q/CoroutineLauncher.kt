/*
 * Launches the given function as a coroutine in the given scope without waiting for it.
 */
package com.s.q

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CoroutineLauncher {
	fun execute(scope: CoroutineScope, function: () -> Unit) {
		scope.launch { function() }
	}
}
