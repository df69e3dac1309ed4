/*
 * Immutable bundle of an expiry long, a Receipt array, an int count and a boolean, written as a
 * safe-parcel object and read back by ReceiptListCreator. The constructor ties count to the
 * boolean. writeToParcel emits fields 2 to 5 in that order, with the receipts written as a typed
 * array. Two static counters are advanced in the static block and on each write.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ReceiptList extends AbstractSafeParcelable {
    private static int billingState;
    public static final Parcelable.Creator<ReceiptList> CREATOR;
    private static int stripeState;
    public final boolean enabled;
    public final long expiry;
    public final Receipt[] items;
    public final int count;

    static {
        stripeState = 1;
        CREATOR = new ReceiptListCreator();
        int n = billingState;
        // ((n | 95) << 1) - (n ^ 95) is n + 95; with billingState 0 this is 95, odd, so
        // stripeState becomes 95.
        int m = ((n | 95) << 1) - (n ^ 95);
        stripeState = m % 128;
        if (m % 2 == 0) {
            throw null;
        }
    }

    public ReceiptList(long expiry, Receipt[] items, int count, boolean enabled) {
        this.expiry = expiry;
        this.items = items;
        this.enabled = enabled;
        // A disabled list always stores -1 whatever count was passed: new ReceiptList(0, null, 7,
        // false) has count -1.
        if (enabled) {
            this.count = count;
        } else {
            this.count = -1;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n = stripeState;
        billingState = (((n | 45) << 1) - (n ^ 45)) % 128;
        int payload = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 2, this.expiry);
        // Each Receipt is written through its own writeToParcel with the same flags; with
        // writeNull false, a null array writes no field.
        SafeParcelWriter.writeTypedArray(parcel, 3, this.items, flags, false);
        SafeParcelWriter.writeInt(parcel, 4, this.count);
        SafeParcelWriter.writeBoolean(parcel, 5, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, payload);
        int m = billingState;
        stripeState = (((m | 49) << 1) - (m ^ 49)) % 128;
    }
}
