/*
 * Exercises the service objects. The factories chain SdkClient into Build, Dashboard and Billing,
 * and the SessionStore hands a session to coroutines waiting for it. The holder's executor and
 * dispatcher share one thread, and small reader, trace, disconnect and logging types are checked
 * too. The test that swaps global state on CotsSdkHolder and Log restores it in a finally block.
 */
package com.s.q

import com.s.p.BillingFactory
import com.s.p.BuildFactory
import com.s.p.DashboardFactory
import com.stripe.cots.aidlservice.Billing
import com.stripe.cots.aidlservice.Build
import com.stripe.cots.aidlservice.Dashboard
import com.stripe.cots.common.CotsError
import com.stripe.cots.common.CotsLogEvent
import com.stripe.cots.common.CotsStatusManager
import com.stripe.jvmcore.logging.terminal.log.Log
import com.stripe.jvmcore.loggingmodels.ApplicationTraceResult.ApplicationTraceOutcome
import com.stripe.jvmcore.logwriter.LogWriter
import javax.inject.Provider
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceObjectsTest {
    /**
     * SessionStore.await gets the raw continuation and either returns the session at once or
     * returns the suspended marker and resumes the continuation later.
     */
    private suspend fun awaitSdk(): CotsSdk = suspendCoroutineUninterceptedOrReturn { SessionStore.await(it) }

    @Test
    fun moduleBuildsTheChainAndTheStoreHandsOnTheSession() = runBlocking {
        val client = SdkClient()
        val build = BuildFactory.create(Provider { client }).get() as Build
        val dashboard = DashboardFactory.create(Provider { build }).get() as Dashboard
        val billing = BillingFactory.create(Provider { dashboard }).get() as Billing
        assertSame(client, build.sdkClient)
        assertSame(build, dashboard.build)
        assertSame(dashboard, billing.dashboard)

        // Clearing first keeps a session left by an earlier test from satisfying the wait.
        SessionStore.clear()
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { awaitSdk() }
        // yield gives the waiting coroutine a chance to run, so its not being completed shows it
        // is held by the store.
        yield()
        assertFalse(waiting.isCompleted)
        val first = CotsSdk(client)
        SessionStore.set(first)
        assertSame(first, waiting.await())
        val second = CotsSdk(client)
        // Setting again replaces the session, and a later await returns the newest one.
        SessionStore.set(second)
        assertSame(second, awaitSdk())
    }

    @Test
    fun holderRunsEverythingOnItsOneThread() {
        val thread = CotsSdkHolder.executor.submit<Thread> { Thread.currentThread() }.get()
        // The dispatcher runs the block on the very thread the executor used, which holds only if
        // both share one thread.
        runBlocking(CotsSdkHolder.dispatcher) { assertSame(thread, Thread.currentThread()) }
    }

    @Test
    fun readerErrorsTracesDisconnectsAndLogs() {
        // Without a message, a reader carries the message of CotsError.NONE.
        assertEquals(CotsError.NONE.message, CotsReader("A1").message)
        assertEquals("busy", CotsReader("A1", message = "busy").message)
        assertEquals(ApplicationTraceOutcome.SUCCESS, ServiceTraceResult(null).outcome)
        assertEquals(ApplicationTraceOutcome.FAILURE, ServiceTraceResult(IllegalStateException()).outcome)

        val manager = CotsStatusManager().apply { isConnected = true }
        val previousWriter = Log.writer
        val previousManager = CotsSdkHolder.statusManager
        CotsSdkHolder.statusManager = manager
        try {
            // Constructing UnexpectedDisconnect alone marks the holder's status manager
            // disconnected.
            UnexpectedDisconnect()
            assertFalse(manager.isConnected)

            val lines = mutableListOf<String>()
            Log.writer = object : LogWriter {
                override fun write(level: LogWriter.Level, tag: String, message: String) {
                    lines.add(message)
                }
            }
            CotsServiceLogger.logEvent(CotsLogEvent("reader_connected", mapOf("serial" to "A1")))
            // The event is checked only after flushPending, the call that writes it out.
            CotsServiceLogger.logger.flushPending()
            assertTrue(lines.toString(), lines.any { "reader_connected" in it && "serial=A1" in it })
            // Once flushed, a line is written as it comes.
            CotsServiceLogger.info("reader_ready")
            assertTrue(lines.toString(), "reader_ready" in lines)
        } finally {
            // Restoring both globals here keeps this test's writer and manager out of other tests
            // even when an assertion fails.
            Log.writer = previousWriter
            CotsSdkHolder.statusManager = previousManager
        }

        // The event type is read from the hidden class table (TypeGuard.java:26).
        assertThrows(StringIndexOutOfBoundsException::class.java) { TypeGuard(SdkClient()).accept(Any()) }
    }
}
