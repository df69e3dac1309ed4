/*
 * Uploads log lines by writing each one to the injected LogWriter at INFO level, tagged with the
 * LogRole string.
 */
package com.stripe.core.stripeterminal.log

import com.stripe.jvmcore.dagger.LogRole
import com.stripe.jvmcore.logging.terminal.log.LogUploader
import com.stripe.jvmcore.logwriter.LogWriter
import javax.inject.Inject

/** Sends log lines under the device's log role. */
class DeviceRoleLogUploader @Inject constructor(
    @LogRole val role: String,
    private val logWriter: LogWriter
) : LogUploader {
    override fun upload(lines: List<String>) {
        // Lines go one at a time in list order. An empty list writes nothing.
        lines.forEach { logWriter.write(LogWriter.Level.INFO, role, it) }
    }
}
