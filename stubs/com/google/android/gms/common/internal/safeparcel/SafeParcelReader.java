// Stand-in for Google Play services' SafeParcelReader (served only as an AAR): reads what
// SafeParcelWriter writes. readHeader reads a field's id; each read then takes the field's length
// and its value, and a field whose length is 0 reads as null.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** Reads the object header and returns the offset where the object's fields end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
            throw new IllegalStateException("Expected object header, got " + getFieldId(header));
        }
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new IllegalStateException("Object size " + size + " runs past the parcel");
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * Returns the whole header as the id; Play services takes the id from only the header's low 16
     * bits, a packing this stub's writer doesn't use.
     */
    public static int getFieldId(int header) {
        return header;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Read to " + parcel.dataPosition() + ", object ends at " + end);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        // Reads the length and ignores it, as it does the header argument; Play services checks
        // that the length is 4 and throws otherwise.
        parcel.readInt();
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static String createString(Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.readString();
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.createByteArray();
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        T[] values = creator.newArray(parcel.readInt());
        for (int i = 0; i < values.length; i++) {
            values[i] = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        }
        return values;
    }
}
