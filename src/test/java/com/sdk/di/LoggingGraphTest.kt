/*
 * Builds parts of the logging and client graph straight from their factories, with a test
 * LogWriter that records level, tag and message. It checks the log flusher's delay and what it
 * writes, and that the trace and event factories keep the manager and clock they are given. It
 * also checks the device UUID provider's result and the SdkClient's installation id.
 */
package com.sdk.di

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.sdk.client.ClientConfig
import com.stripe.core.stripeterminal.log.DeviceRoleLogUploader
import com.stripe.core.time.dagger.TimeModule
import com.stripe.jvmcore.logging.terminal.dagger.JvmCoreLogModule_ProvideLogFlusherFactory
import com.stripe.jvmcore.logging.terminal.dagger.JvmCoreLogModule_ProvideTraceFactoryFactory
import com.stripe.jvmcore.logging.terminal.log.EventFactory_Factory
import com.stripe.jvmcore.logging.terminal.log.TraceManager
import com.stripe.jvmcore.logwriter.LogWriter
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggingGraphTest {
    /**
     * JUnit makes a new instance for each test, so the captured lines start empty in each.
     */
    private val written = mutableListOf<String>()
    private val writer = object : LogWriter {
        override fun write(level: LogWriter.Level, tag: String, message: String) {
            written.add("$level $tag $message")
        }
    }

    @Test
    fun factoriesBuildTheFlusherForTheDeviceRoleWithItsDelay() {
        val uploader = LogUploaderFactory.create { DeviceRoleLogUploader(LogRoleFactory.create().get(), writer) }
        val flusher = JvmCoreLogModule_ProvideLogFlusherFactory.create(
            FlushDelayFactory.create(), uploader, Provider { writer }
        ).get()
        assertEquals(60_000L, flusher.delayMs)

        flusher.add("started")
        flusher.add("stopped")
        flusher.flush()
        // The second flush writes nothing more, since the first already wrote both lines.
        flusher.flush()
        assertEquals(
            listOf("INFO terminal-android-sdk-cots started", "INFO terminal-android-sdk-cots stopped"),
            written
        )

        val clock = TimeModule.provideClock()
        val manager = TraceManager()
        val traces = JvmCoreLogModule_ProvideTraceFactoryFactory.create({ clock }, { manager }).get()
        assertSame(manager, traces.traceManager)
        assertSame(clock, EventFactory_Factory.create { clock }.get().clock)
    }

    @Test
    fun modulesProvideTheDeviceUuidInterceptorsAndSdkClient() {
        val context = RuntimeEnvironment.getApplication() as Context
        val uuid = DeviceUuidFactory.create { context }.get()
        // 36 characters is the length of a UUID in its hyphenated text form.
        assertEquals(36, uuid.length)
        // A second factory call for the same context returns the same UUID.
        assertEquals(uuid, DeviceUuidFactory.create { context }.get())
        assertNull(ObservabilityClientFailuresFactory.create().get())

        val client = SdkClientFactory.create({ context }, { Any() }, { ClientConfig() }, { "install-1" }).get()
        // The fourth provider's value becomes the client's installation UUID.
        assertEquals("install-1", client.clientInfo!!.installationUuid)
    }
}
