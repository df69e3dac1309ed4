package com.stripe.core.device

/** What is known of the device the program runs on. */
class DeviceInfoRepository(val serialNumber: String)
