package com.sdk.transaction

import com.sdk.result.ReadResult
import java.util.Base64

/** Reads the outcome of a transaction from the keys and the transmitter it is given. */
abstract class TransactionReader(
    protected val connectKeys: Any,
    protected val dashboardClientTransmitterProvider: Any
) {
    abstract fun readTrack1(): ReadResult

    /** Wipes the transaction's key data once it has been read. */
    abstract fun readEncryptedTrack2()

    protected fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    companion object {
        /** Tags left out of a header: track 2 equivalent data, the PAN and track 2 data. */
        @JvmField
        val excludedTagNames = listOf("57", "5A", "9F6B")

        /** Prefixes the bytes with their length in two bytes. */
        @JvmStatic
        fun wrap(bytes: ByteArray): ByteArray =
            byteArrayOf((bytes.size shr 8).toByte(), bytes.size.toByte()) + bytes
    }
}
