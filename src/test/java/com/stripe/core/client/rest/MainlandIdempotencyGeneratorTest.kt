/*
 * Checks the key format of MainlandIdempotencyGenerator: a 13-digit time taken from the clock,
 * then the serial from DeviceInfoRepository, then eight ASCII letters or digits. Two keys made
 * back to back must differ. Both time parts must be no earlier than a clock reading taken just
 * before the keys were made.
 */
package com.stripe.core.client.rest

import com.stripe.core.device.DeviceInfoRepository
import com.stripe.core.time.dagger.TimeModule
import kotlin.random.Random
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainlandIdempotencyGeneratorTest {
    @Test
    fun keysAreTimeSerialAndEightRandomLettersOrDigits() {
        val clock = TimeModule.provideClock()
        val generator = MainlandIdempotencyGenerator(clock, DeviceInfoRepository("SER42"), Random.Default)
        val before = clock.currentTimeMillis()
        val first = generator.generateKey()
        val second = generator.generateKey()
        val form = Regex("(\\d{13})SER42[0-9A-Za-z]{8}")
        for (key in listOf(first, second)) {
            val time = form.matchEntire(key)!!.groupValues[1].toLong()
            assertTrue(time >= before)
        }
        assertNotEquals(first, second)
    }
}
