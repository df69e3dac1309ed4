/*
 * Produces idempotency keys by joining, with no separators, the current time in milliseconds, the
 * device serial number and eight random alphanumeric characters.
 */
package com.stripe.core.client.rest

import com.stripe.core.device.DeviceInfoRepository
import com.stripe.jvmcore.restclient.IdempotencyGenerator
import com.stripe.jvmcore.time.Clock
import javax.inject.Inject
import kotlin.random.Random

class MainlandIdempotencyGenerator @Inject constructor(
    private val clock: Clock,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val random: Random
) : IdempotencyGenerator {

    override fun generateKey(): String {
        // Each of the eight characters is drawn from the 62-symbol set with the injected Random,
        // so a fixed seed yields a repeatable suffix.
        val randomString = (1..LENGTH)
            .map { VALID_CHARS.random(random) }
            .joinToString("")

        return "${clock.currentTimeMillis()}${deviceInfoRepository.serialNumber}$randomString"
    }

    companion object {
        private const val LENGTH = 8
        private val VALID_CHARS = ('0'..'9') + ('A'..'Z') + ('a'..'z')
    }
}
