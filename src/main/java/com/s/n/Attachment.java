/*
 * A parcelable that carries one named item, which may hold a DataHolder, a file descriptor, a long
 * and a byte array. Writing goes through AttachmentCreator.writeAttachment, and an
 * AttachmentCreator is also its CREATOR.
 */
package com.s.n;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Attachment extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Attachment> CREATOR = new AttachmentCreator();
    private final String name;
    private final DataHolder dataHolder;
    private final ParcelFileDescriptor fileDescriptor;
    private final long longValue;
    private final byte[] bytes;

    /**
     * Stores the array reference as given, with no copy, so later changes by the caller show in
     * this object and in getBytes.
     */
    public Attachment(String name, DataHolder dataHolder, ParcelFileDescriptor fileDescriptor, long longValue, byte[] bytes) {
        this.name = name;
        this.dataHolder = dataHolder;
        this.fileDescriptor = fileDescriptor;
        this.longValue = longValue;
        this.bytes = bytes;
    }

    public String getName() {
        return name;
    }

    public DataHolder getDataHolder() {
        return dataHolder;
    }

    public ParcelFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public long getLongValue() {
        return longValue;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field ids and order are set in AttachmentCreator.writeAttachment, not here.
        AttachmentCreator.writeAttachment(this, parcel, flags);
    }
}
