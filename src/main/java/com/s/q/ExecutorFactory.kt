/*
 * Creates the single-thread executor that the holder builds once and shares.
 */
package com.s.q

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorFactory : () -> ExecutorService {

	override fun invoke(): ExecutorService {
		return Executors.newSingleThreadExecutor()
	}
}
