package com.stripe.jvmcore.logging.terminal.log

import com.stripe.jvmcore.logwriter.LogWriter
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Named
import kotlin.concurrent.schedule

/**
 * Gathers log lines and hands them to the [logUploader] [delayMs] after the first line of a batch
 * came in, or at once on [flush].
 */
class LogFlusher @Inject constructor(
    @Named("flush_delay") val delayMs: Long,
    private val logUploader: LogUploader,
    private val logWriter: LogWriter
) {
    private val pending = mutableListOf<String>()
    private val timer = Timer("log-flusher", true)
    private var task: TimerTask? = null

    fun add(line: String) {
        synchronized(pending) {
            pending.add(line)
            if (pending.size == 1) task = timer.schedule(delayMs) { flush() }
        }
    }

    fun flush() {
        // The batch's timer goes with it, so that it can't cut the next batch short.
        val lines = synchronized(pending) {
            task?.cancel()
            task = null
            pending.toList().also { pending.clear() }
        }
        if (lines.isEmpty()) return
        try {
            logUploader.upload(lines)
        } catch (e: Exception) {
            logWriter.write(LogWriter.Level.WARN, TAG, "Upload of ${lines.size} log lines failed: $e")
        }
    }

    private companion object {
        const val TAG = "LogFlusher"
    }
}
