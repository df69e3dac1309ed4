// Stand-in for Google Play services' DataHolder (served only as an AAR): the project only parcels
// it inside an Attachment, so it carries only its status code here, no rows.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataHolder implements Parcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel parcel) {
            return new DataHolder(parcel.readInt());
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    private final int statusCode;

    public DataHolder(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
    }
}
