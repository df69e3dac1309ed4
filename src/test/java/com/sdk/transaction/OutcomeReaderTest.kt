/*
 * Checks three separate pieces under Robolectric. OutcomeReader's track reads must end in
 * StringIndexOutOfBoundsException. MobilePosConfigRepository must read the device info once and
 * then report a single ArrayIndexOutOfBoundsException through the thread's uncaught-exception
 * handler. SimpleFlags must answer its two flag queries from the bit value passed third. The
 * config test swaps the current thread's handler for one that collects failures, then puts the old
 * one back in a finally block so later tests run with the usual handler.
 */
package com.sdk.transaction

import com.s.l.SimpleFlags
import com.stripe.jvmcore.crpcclient.CrpcClient
import com.stripe.jvmcore.logwriter.LogWriter
import com.stripe.proto.api.armada.ArmadaApi
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import com.sdk.config.MobilePosConfigRepository
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutcomeReaderTest {
    @Test
    fun readingStopsAtTheHiddenClassTable() {
        // The reader is built from four bare Any() values; the test asserts only on the exception
        // type, not on what these arguments hold.
        val reader = OutcomeReader(Any(), Any(), Any(), Any())
        // The outcome's class is read from the empty class table (OutcomeReader.kt:48 and :243).
        assertThrows(StringIndexOutOfBoundsException::class.java) { reader.readTrack1() }
        // The encrypted Track 2 read is expected to throw the same exception type as the Track 1
        // read.
        assertThrows(StringIndexOutOfBoundsException::class.java) { reader.readEncryptedTrack2() }
    }

    @Test
    fun configDownloadReadsTheDeviceThenStopsAtTheHiddenNames() {
        // Counts each read of the context's deviceInfo; the final assertion expects exactly one
        // read across two download calls.
        var deviceReads = 0
        val context = object : CrpcClient.CrpcRequestContextProvider {
            override val sessionToken get() = ""
            override val localIp get() = ""
            // Reading versionInfo throws UnsupportedOperationException, and the test expects
            // exactly one failure of type ArrayIndexOutOfBoundsException, so any read of
            // versionInfo on this path would fail the test.
            override val versionInfo: VersionInfoPb get() = throw UnsupportedOperationException()
            override val deviceInfo: DeviceInfo get() = DeviceInfo().also { deviceReads++ }
        }
        val failures = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The repository below gets Dispatchers.Unconfined, which starts its coroutine on the
        // calling thread, so an uncaught failure from it lands in this collecting handler.
        thread.setUncaughtExceptionHandler { _, e -> failures.add(e) }
        try {
            // The client gets a no-op LogWriter and a fixed localhost base URL; only the request
            // context is inspected afterwards.
            val client = CrpcClient.Builder(OkHttpClient(), { "http://localhost/" }, context, object : LogWriter {
                override fun write(level: LogWriter.Level, tag: String, message: String) = Unit
            }).build()
            val repository = MobilePosConfigRepository(ArmadaApi(client), context, Dispatchers.Unconfined)
            repository.downloadMobilePosConfig()
            repository.downloadMobilePosConfig()
        } finally {
            // Restored in finally so that an exception inside the try does not leave the
            // collecting handler on the shared test thread.
            thread.uncaughtExceptionHandler = previous
        }
        // The request's class name comes from the empty name table (MobilePosConfigRepository.kt:37, 285);
        // that failure cancels the repository's scope, so the second download does not start.
        assertEquals(1, deviceReads)
        assertEquals(1, failures.size)
        assertTrue(failures[0] is ArrayIndexOutOfBoundsException)
    }

    @Test
    fun flagsAnswerFromTheirBits() {
        // With 0x11 (binary 1_0001) as the third argument, both hasLowestFlag and hasSaaS return
        // true.
        assertTrue(SimpleFlags(1, 2, 0x11).hasLowestFlag())
        assertTrue(SimpleFlags(1, 2, 0x11).hasSaaS())
        // 0x20 sets neither of the bits that 0x11 sets, and this four-argument form adds a
        // trailing 0; both queries must return false.
        assertFalse(SimpleFlags(1, 2, 0x20, 0).hasLowestFlag())
        assertFalse(SimpleFlags(1, 2, 0x20, 0).hasSaaS())
    }
}
