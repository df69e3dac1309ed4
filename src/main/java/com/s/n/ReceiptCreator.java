/*
 * Rebuilds a Receipt from a safe-parcel object. The header yields the end position, and fields are
 * read by id until then: 2 string, 3 byte array, 4 int. Unknown ids are skipped, and ensureAtEnd
 * checks that the parcel stopped exactly at the end before the three values go to Receipt's
 * constructor. newArray allocates a Receipt array for the Parcelable contract. The static counters
 * are updated but choose no branch in createFromParcel.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ReceiptCreator implements Parcelable.Creator {
    // rolling counters; their parity picks the branch taken below
    private static int creatorState;
    private static int creatorIndex = 1;

    @Override
    public final Object[] newArray(int size) {
        // From fresh counters n is 13, odd, so the array is returned.
        int n = creatorState + 13;
        creatorIndex = n % 128;
        Receipt[] receipts = new Receipt[size];
        if (n % 2 != 0) {
            return receipts;
        }
        throw null;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = creatorIndex + 27;
        creatorState = n % 128;
        String value = null;
        byte[] bytes = null;
        // Despite its name, payload is the absolute end position of this object's fields, not a
        // size.
        int payload = SafeParcelReader.validateObjectHeader(parcel);
        int m = creatorState + 101;
        creatorIndex = m % 128;
        // Absent fields default to null for value and bytes and 0 for flags; a repeated id keeps
        // the last value read.
        int flags = 0;
        while (parcel.dataPosition() < payload) {
            creatorState = (creatorIndex + 83) % 128;
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    creatorState = (creatorIndex + 31) % 128;
                    break;
                case 4:
                    flags = SafeParcelReader.readInt(parcel, header);
                    creatorState = (creatorIndex + 47) % 128;
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
            creatorState = (creatorIndex + 77) % 128;
        }
        SafeParcelReader.ensureAtEnd(parcel, payload);
        return new Receipt(value, bytes, flags);
    }
}
