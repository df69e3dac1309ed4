/*
 * Keeps one shared transaction record: a status plus two maps from string keys to byte values.
 * getInstance creates the record lazily on its first call and returns it after that. putEntries
 * routes each incoming pair to one of the two maps, using a key list fixed when the instance is
 * built. getPendingEntries exposes one of those maps directly. sessionCounter and counter are
 * static values that these methods rewrite with results taken mod 128.
 */
package com.s.am;

import com.visa.vac.tc.emvconverter.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TransactionData {

    byte[] command;
    public static int counter;
    private static TransactionData instance;
    public static int sessionCounter;

    /**
     * Holds ABORTED until setStatus replaces it.
     */
    public TransactionStatus status = TransactionStatus.ABORTED;
    HashMap<String, byte[]> pendingEntries = null;

    HashMap<String, byte[]> entries = null;
    /**
     * Holds four strings built from Utils in the constructor. contains compares with
     * String.equals, so keys passed to putEntries must match these strings exactly.
     */
    private ArrayList<String> excludedKeys;

    byte[] statusWord;

    static {
        sessionCounter = 1;
        int i = 0 + 69;
        sessionCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * Package-private, so code outside com.s.am obtains the record through getInstance.
     */
    TransactionData() {
        this.excludedKeys = new ArrayList<String>() {
            {
                this.add(Utils.trimLeadingZero(Utils.shortToString((short) 170)));
                this.add(Utils.shortToString((short) -8447));
                this.add(Utils.shortToString((short) -8446));
                this.add(Utils.shortToString((short) -8445));
            }
        };
        this.pendingEntries = new HashMap<>();
        this.entries = new HashMap<>();
    }

    public static TransactionData getInstance() {
        int i = counter + 59;
        sessionCounter = i % 128;
        // Both arms of the conditional test instance == null, so the branch chosen makes no
        // difference to the check.
        if ((i % 2 == 0 ? 98 : 53) != 98 ? instance == null : instance == null) {
            instance = new TransactionData();
        }
        TransactionData transactionData = instance;
        int i1 = counter + 15;
        sessionCounter = i1 % 128;
        int i2 = i1 % 2;
        return transactionData;
    }

    public final void setStatus(TransactionStatus status) {
        int i = sessionCounter + 81;
        counter = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        this.status = status;
        if (i1 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final HashMap<String, byte[]> getPendingEntries() {
        int i = sessionCounter + 57;
        int i1 = i % 128;
        counter = i1;
        if (i % 2 != 0) {
        }
        // Returns the live map, not a copy, so a caller's changes alter the shared record.
        HashMap<String, byte[]> hashMap = this.pendingEntries;
        i1 += 23;
        sessionCounter = i1 % 128;
        int i2 = i1 % 2;
        return hashMap;
    }

    // Entries whose key is in excludedKeys go to entries, all others to pendingEntries.
    public final void putEntries(HashMap<String, byte[]> map) {
        Iterator<Map.Entry<String, byte[]>> iterator = map.entrySet().iterator();
        int i = sessionCounter + 77;
        counter = i % 128;
        int i1 = i % 2;
        // Walks the caller's map without modifying it. A key already stored from an earlier call
        // is overwritten, because HashMap.put replaces the old value.
        while (iterator.hasNext()) {
            Map.Entry<String, byte[]> next = iterator.next();
            if ((this.excludedKeys.contains(next.getKey()) ? 46 : 18) != 18) {
                int i2 = counter + 125;
                sessionCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    this.entries.put(next.getKey(), next.getValue());
                    continue;
                }
                this.entries.put(next.getKey(), next.getValue());
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            this.pendingEntries.put(next.getKey(), next.getValue());
        }
        int i2 = counter + 101;
        sessionCounter = i2 % 128;
        int i3 = i2 % 2;
    }
}
