// Stand-in for Google Play services' AbstractSafeParcelable (served only as an AAR): the base of
// the project's safe-parcel records.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
