package com.stripe.stripeterminal.internal.common.deviceinfo

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceUuidProviderTest {
    @Test
    fun theDeviceKeepsTheUuidItWasGivenFirst() {
        val context = RuntimeEnvironment.getApplication()
        val uuid = getDeviceUuid(context)
        assertEquals(uuid, UUID.fromString(uuid).toString())
        assertEquals(uuid, getDeviceUuid(context))
    }
}
