package com.stripe.jvmcore.logging.terminal.log

import com.stripe.jvmcore.loggingmodels.ApplicationTrace
import com.stripe.jvmcore.loggingmodels.ApplicationTraceResult
import com.stripe.jvmcore.logwriter.LogWriter

/**
 * A logger named after a class. Lines wait in memory until [flushPending] writes them to [writer];
 * after that, each line goes to [writer] as it comes.
 */
class Log private constructor(private val tag: String) {
    private val pending = mutableListOf<String>()
    private var flushed = false

    fun i(message: String, vararg values: Pair<String, String>) {
        add(if (values.isEmpty()) message else values.joinToString(", ", "$message ") { "${it.first}=${it.second}" })
    }

    fun startOperation(trace: ApplicationTrace, name: String) {
        add("start $name ${trace.service}.${trace.method}")
    }

    fun endOperation(result: ApplicationTraceResult, name: String) {
        add("end $name ${result.outcome}" + (result.exception?.let { " $it" } ?: ""))
    }

    fun flushPending() {
        val lines = synchronized(pending) { flushed = true; pending.toList().also { pending.clear() } }
        lines.forEach { writer.write(LogWriter.Level.INFO, tag, it) }
    }

    private fun add(line: String) {
        val buffered = synchronized(pending) { !flushed && pending.add(line) }
        if (!buffered) writer.write(LogWriter.Level.INFO, tag, line)
    }

    companion object {
        /** Where flushed lines go; standard output unless the host program sets another. */
        @JvmStatic
        var writer: LogWriter = object : LogWriter {
            override fun write(level: LogWriter.Level, tag: String, message: String) {
                println("$level/$tag: $message")
            }
        }

        @JvmStatic
        fun getLogger(cls: Class<*>): Log = Log(cls.simpleName)
    }
}
