/*
 * Converts an Attachment to and from a safe-parcel object with five fields: id 2 name string, 3
 * DataHolder, 4 ParcelFileDescriptor, 5 long, 6 byte array. writeAttachment is the writer side,
 * called with an Attachment and its parcel. createFromParcel reads fields in any order until the
 * header's end position, then builds the Attachment through its five-argument constructor. Ids
 * must match on both sides, because the reader maps by id and skips anything else. Static counters
 * are shared across all three methods.
 */
package com.s.n;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AttachmentCreator implements Parcelable.Creator
{
	 // rolling counters; their parity picks the branch taken below
	 private static int attachmentIndex = 1;
	 private static int attachmentState = 0;
	  
	 /**
	  * Writes one Attachment as a nested object; the caller's flags reach only the two Parcelable
	  * fields.
	  */
	 static void writeAttachment(final Attachment attachment, final Parcel parcel, final int flags)
	 {
		 int n = attachmentState;
		 // ((n | 21) << 1) - (n ^ 21) equals n + 21, because twice the OR minus the XOR is the
		 // sum; starting from 0 this gives 21.
		 attachmentIndex = (((n | 21) << 1) - (n ^ 21)) % 128;
		 
		 int header = SafeParcelWriter.beginObjectHeader(parcel);
		 SafeParcelWriter.writeString(parcel, 2, attachment.getName(), false);
		 // flags is passed on to the nested DataHolder and ParcelFileDescriptor.
		 // With writeNull false, a null value writes no field at all, and the reader then leaves
		 // that slot null.
		 SafeParcelWriter.writeParcelable(parcel, 3, attachment.getDataHolder(), flags, false);
		 SafeParcelWriter.writeParcelable(parcel, 4, attachment.getFileDescriptor(), flags, false);
		 // The long is written unconditionally, so it is present even when zero.
		 SafeParcelWriter.writeLong(parcel, 5, attachment.getLongValue());
		 SafeParcelWriter.writeByteArray(parcel, 6, attachment.getBytes(), false);
		 SafeParcelWriter.finishObjectHeader(parcel, header);
		  
		 attachmentState = (attachmentIndex + 23) % 128;
	 }
	  
	 @Override
	 public final Object createFromParcel(Parcel parcel)
	 {
		 attachmentState = (attachmentIndex + 101) % 128;
		 int end = SafeParcelReader.validateObjectHeader(parcel);
		 attachmentIndex = (attachmentState + 103) % 128;
		 
		 String name = null;
		 DataHolder holder = null;
		 ParcelFileDescriptor descriptor = null;
		 byte[] bytes = null;
		 // Defaults when a field is absent: null for the references and 0 for the long.
		 long longValue = 0L;

		 while (parcel.dataPosition() < end)  
		 {	
			 attachmentState = (attachmentIndex + 117) % 128;
			 
			 int f = SafeParcelReader.readHeader(parcel);
			  
			 switch (SafeParcelReader.getFieldId(f))
			 {
				 default:
					SafeParcelReader.skipUnknownField(parcel, f);
					break;
				 case 2:
					name = SafeParcelReader.createString(parcel, f);
					break;
				 case 3:
					// Nested parcelables are rebuilt through their own CREATOR, which reads back
					// what DataHolder or ParcelFileDescriptor wrote.
					holder = SafeParcelReader.createParcelable(parcel, f, DataHolder.CREATOR);
					attachmentState = (attachmentIndex + 89) % 128;
					break;
				 case 4:
					descriptor = SafeParcelReader.createParcelable(parcel, f, ParcelFileDescriptor.CREATOR);
					attachmentState = (attachmentIndex + 115) % 128;
					break;
				 case 5:
					longValue = SafeParcelReader.readLong(parcel, f);
					attachmentIndex = (attachmentState + 49) % 128;
					break;
				 case 6:
					bytes = SafeParcelReader.createByteArray(parcel, f);
					attachmentIndex = (attachmentState + 119) % 128;
					break;
			 }
			  
			 attachmentState = (attachmentIndex + 21) % 128;
		 }
		  
		 // Throws if the read position is not exactly at the end, so a field read with the wrong
		 // length shows up here instead of passing silently.
		 SafeParcelReader.ensureAtEnd(parcel, end);
		 Attachment attachment = new Attachment(name, holder, descriptor, longValue, bytes);
		 // Trace from fresh counters with no fields: attachmentState 102, attachmentIndex 77, so n
		 // is 188, even, and the attachment is returned.
		 int n = attachmentIndex + 111;
		 attachmentState = n % 128;
		 if (n % 2 == 0)
			 return attachment;
		 throw null;
	 }

	 @Override
	 public final Object[] newArray(final int size) {
		 int n = attachmentState + 99;
		 attachmentIndex = n % 128;
		 Attachment[] attachments = new Attachment[size];
		 if (n % 2 != 0) {
			 return attachments;
		 }
		 throw null;
	 }
}
