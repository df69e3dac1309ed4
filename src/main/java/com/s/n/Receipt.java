/*
 * Carries a string, a byte array and an int through a Parcel. writeToParcel frames the three
 * fields as one SafeParcel object, and a ReceiptCreator, its CREATOR, reads them back.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Receipt extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Receipt> CREATOR = new ReceiptCreator();
    public final String value;
    public final byte[] bytes;
    public final int flags;

    public Receipt(String value, byte[] bytes, int flags) {
        this.value = value;
        this.bytes = bytes;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        // Ids 2 to 4 must stay in step with ReceiptCreator.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value writes no field at all rather than a null marker.
        SafeParcelWriter.writeString(parcel, 2, value, false);
        SafeParcelWriter.writeByteArray(parcel, 3, bytes, false);
        SafeParcelWriter.writeInt(parcel, 4, flags);
        // Closing the header writes the object's size, so a reader can skip the whole object.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
