package com.elvevo.contactless

/** How a contactless payment ended. */
enum class TransactionOutcome {
    APPROVED,
    PROCEED_ONLINE,
    ACCESS_NOT_ALLOWED,
    CANCELED,
    DECLINED,
    RECOVERABLE_ERROR,
    IRRECOVERABLE_ERROR,
    INVALID_CURRENCY,
    INVALID_COUNTRY,
    NFC_IS_DISABLED,
    NO_MUTUALLY_SUPPORTED_APPLICATIONS,
    SEE_PHONE,
    READER_NOT_ACTIVE,
}
