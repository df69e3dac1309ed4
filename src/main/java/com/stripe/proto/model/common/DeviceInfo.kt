package com.stripe.proto.model.common

/** What a request tells about the device it comes from. */
class DeviceInfo
