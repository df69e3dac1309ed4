/*
 * Carries the result of a contactless payment read: the outcome, optional track data and a
 * cryptogram that can be set after construction. Being Parcelable, it can pass between Android
 * components, and isApproved reduces the outcome to yes or no.
 */
package com.elvevo.contactless

import android.os.Parcelable
import com.s.q.TransactionOutcome
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every primary constructor property, so a cryptogram assigned later still
 * travels in the parcel.
 */
@Parcelize
data class ContactlessResult(
    val outcome: TransactionOutcome,
    val track1: String?,
    val encryptedTrack2: String?,
    var cryptogram: String? = null
) : Parcelable {

    // True when the payment was approved or may go on online.
    fun isApproved(): Boolean {
        // As an expression with no else branch, this when must name every outcome constant, so
        // adding one to the enum breaks compilation until it is placed here.
        return when (outcome) {
            TransactionOutcome.APPROVED, TransactionOutcome.PROCEED_ONLINE -> true
            TransactionOutcome.ACCESS_NOT_ALLOWED,
            TransactionOutcome.CANCELED,
            TransactionOutcome.DECLINED,
            TransactionOutcome.RECOVERABLE_ERROR,
            TransactionOutcome.IRRECOVERABLE_ERROR,
            TransactionOutcome.INVALID_CURRENCY,
            TransactionOutcome.INVALID_COUNTRY,
            TransactionOutcome.NFC_IS_DISABLED,
            TransactionOutcome.NO_MUTUALLY_SUPPORTED_APPLICATIONS,
            TransactionOutcome.SEE_PHONE,
            TransactionOutcome.READER_NOT_ACTIVE -> false
        }
    }

    /**
     * Prints every field, nulls as the text null, in the layout a data class would generate.
     */
    override fun toString(): String {
        return "ContactlessResult(outcome=" + outcome + ", track1=" + track1 +
            ", encryptedTrack2=" + encryptedTrack2 + ", cryptogram=" + cryptogram + ')'
    }

    companion object
}
