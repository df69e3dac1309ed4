/*
 * Sends one string through a Parcel as a SafeParcel object with the value under id 2. Its CREATOR
 * is an AccountsCreator.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringParcel> CREATOR = new AccountsCreator();
    public final String value;

    public StringParcel(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // AccountsCreator reads id 2.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value writes no field, so the reader finds id 2 missing.
        SafeParcelWriter.writeString(parcel, 2, value, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
