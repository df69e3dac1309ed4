package com.stripe.jvmcore.logging.terminal.log

/** Sends a batch of log lines away. */
interface LogUploader {
    fun upload(lines: List<String>)
}
