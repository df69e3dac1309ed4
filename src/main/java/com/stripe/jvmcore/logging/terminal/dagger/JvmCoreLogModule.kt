/*
 * Provides a singleton LogFlusher and a singleton TraceFactory, each built from its injected
 * parts.
 */
package com.stripe.jvmcore.logging.terminal.dagger

import com.stripe.jvmcore.logging.terminal.log.LogFlusher
import com.stripe.jvmcore.logging.terminal.log.LogUploader
import com.stripe.jvmcore.logging.terminal.log.TraceFactory
import com.stripe.jvmcore.logging.terminal.log.TraceManager
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.jvmcore.time.Clock
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object JvmCoreLogModule {

    /**
     * The delay comes from the Long bound under the name flush_delay. A single flusher is shared,
     * so all lines in the component batch together.
     */
    @Provides
    @Singleton
    fun provideLogFlusher(
        @Named("flush_delay") delayMs: Long,
        logUploader: LogUploader,
        logWriter: LogWriter
    ): LogFlusher = LogFlusher(delayMs, logUploader, logWriter)

    /**
     * One TraceFactory per component, built on the injected clock and trace manager.
     */
    @Provides
    @Singleton
    fun provideTraceFactory(clock: Clock, traceManager: TraceManager): TraceFactory =
        TraceFactory(clock, traceManager)
}
