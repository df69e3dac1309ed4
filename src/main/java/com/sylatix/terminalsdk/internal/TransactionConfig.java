package com.sylatix.terminalsdk.internal;

import java.util.ArrayList;

/** The application records a transaction type runs with. */
final class TransactionConfig {
    private final ArrayList<TlvRecord> records = new ArrayList<>();

    void addRecord(TlvRecord record) {
        records.add(record);
    }

    /** Takes the other config's records in, after its own. */
    void merge(TransactionConfig other) {
        if (other != null) {
            records.addAll(other.records);
        }
    }

    ArrayList<TlvRecord> getRecords() {
        return records;
    }
}
