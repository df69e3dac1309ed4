/*
 * Holds one shared executor, dispatcher and coroutine scope, each created lazily on first access,
 * plus a status manager that callers set.
 */
package com.s.q

import com.stripe.cots.common.CotsStatusManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService

object CotsSdkHolder {

	private val executorLazy = lazy(ExecutorFactory)
	val executor: ExecutorService by executorLazy

	private val dispatcherLazy = lazy(DispatcherFactory)
	val dispatcher: CoroutineDispatcher by dispatcherLazy

	/**
	 * Accessing the scope builds the dispatcher, which builds the executor, so all coroutines
	 * launched here share one thread.
	 */
	private val scopeLazy = lazy(ScopeFactory)
	internal val scope: CoroutineScope by scopeLazy

	/**
	 * Stays null until assigned, and UnexpectedDisconnect does nothing while it is null.
	 */
	var statusManager: CotsStatusManager? = null

	@JvmStatic
	fun get(): CotsSdkHolder = this

	/** The default settings handed on with the holder. */
	object Defaults
}
