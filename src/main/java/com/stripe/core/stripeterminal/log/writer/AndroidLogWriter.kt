/*
 * Maps each LogWriter level to the matching android.util.Log call, passing the tag and message
 * unchanged.
 */
package com.stripe.core.stripeterminal.log.writer

import android.util.Log
import com.stripe.jvmcore.logwriter.LogWriter

/** Writes log lines to the Android log. */
object AndroidLogWriter : LogWriter {
    /**
     * The int returned by each Log call is discarded.
     */
    override fun write(level: LogWriter.Level, tag: String, message: String) {
        when (level) {
            LogWriter.Level.DEBUG -> Log.d(tag, message)
            LogWriter.Level.INFO -> Log.i(tag, message)
            LogWriter.Level.WARN -> Log.w(tag, message)
            LogWriter.Level.ERROR -> Log.e(tag, message)
        }
    }
}
