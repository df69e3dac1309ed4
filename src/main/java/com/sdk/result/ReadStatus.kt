package com.sdk.result

/** How reading a transaction's outcome ended. */
enum class ReadStatus {
    RECOVERABLE_ERROR,
    IRRECOVERABLE_ERROR,
    DECLINED,
    PROCEED_ONLINE,
    SEE_PHONE,
}
