/*
 * Maps a reader profile's JSON entry through Gson, using the keys transactionTypes and records.
 * The getters return the arrays as stored, which are null when the key is absent.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.objects.TransactionType;

/** A reader profile's records for the transaction types they serve. */
final class TransactionData {
    @SerializedName("transactionTypes")
    private TransactionType[] mTransactionTypes;
    @SerializedName("records")
    private TlvRecord[] mRecords;

    TransactionType[] getTransactionTypes() {
        return mTransactionTypes;
    }

    TlvRecord[] getRecords() {
        return mRecords;
    }
}
