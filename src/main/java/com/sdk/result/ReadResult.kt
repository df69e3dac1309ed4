package com.sdk.result

/** A read outcome: its status, and for an online outcome the tag header and the key message. */
data class ReadResult(val status: ReadStatus, val header: String?, val message: String?)
