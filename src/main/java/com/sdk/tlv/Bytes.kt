package com.sdk.tlv

/** Byte helpers of the TLV data. */
object Bytes {
    @JvmStatic
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    /** The bytes' hex digits as ASCII bytes. */
    @JvmStatic
    fun toHexAscii(bytes: ByteArray): ByteArray = toHex(bytes).toByteArray(Charsets.US_ASCII)

    /** Overwrites every byte with zero. */
    @JvmStatic
    fun wipe(bytes: ByteArray) = bytes.fill(0)
}
