package com.stripe.jvmcore.logwriter

/** Writes one log line at a level, under a tag. */
interface LogWriter {
    fun write(level: Level, tag: String, message: String)

    enum class Level { DEBUG, INFO, WARN, ERROR }
}
