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
	 private static int andIndex = 1;
	 private static int attachmentState = 0;
	  
	 /**
	  * Writes an Attachment as ids 2 to 6. createFromParcel below reads the same ids, so both must
	  * change together.
	  */
	 static void writeAttachment(final Attachment receipt, final Parcel parcel, final int who)
	 {
		 int n = attachmentState;
		 // ((n | 21) << 1) - (n ^ 21) equals n + 21.
		 andIndex = (((n | 21) << 1) - (n ^ 21)) % 128;
		 
		 int key = SafeParcelWriter.beginObjectHeader(parcel);
		 SafeParcelWriter.writeString(parcel, 2, receipt.getName(), false);
		 // who is passed on as the write flags for the nested DataHolder and ParcelFileDescriptor.
		 // With writeNull false, a null value writes no field at all, and the reader then leaves
		 // that slot null.
		 SafeParcelWriter.writeParcelable(parcel, 3, receipt.getDataHolder(), who, false);
		 SafeParcelWriter.writeParcelable(parcel, 4, receipt.getFileDescriptor(), who, false);
		 SafeParcelWriter.writeLong(parcel, 5, receipt.getLongValue());
		 SafeParcelWriter.writeByteArray(parcel, 6, receipt.getBytes(), false);
		 SafeParcelWriter.finishObjectHeader(parcel, key);
		  
		 attachmentState = (andIndex + 23) % 128;
	 }
	  
	 @Override
	 public final Object createFromParcel(Parcel parcel)
	 {
		 attachmentState = (andIndex + 101) % 128;
		 int key = SafeParcelReader.validateObjectHeader(parcel);
		 andIndex = (attachmentState + 103) % 128;
		 
		 String value = null;
		 DataHolder holder = null;
		 ParcelFileDescriptor descriptor = null;
		 byte[] bytes = null;
		 long l = 0L;

		 // Fields may come in any order. Any id not read keeps its default: null for objects and 0
		 // for the long.
		 while (parcel.dataPosition() < key)  
		 {	
			 attachmentState = (andIndex + 117) % 128;
			 
			 int f = SafeParcelReader.readHeader(parcel);
			  
			 switch (SafeParcelReader.getFieldId(f))
			 {
				 default:
					// Unknown ids are skipped by their header length, so extra fields from a
					// writer don't stop parsing.
					SafeParcelReader.skipUnknownField(parcel, f);
					break;
				 case 2:
					value = SafeParcelReader.createString(parcel, f);
					break;
				 case 3:
					holder = SafeParcelReader.createParcelable(parcel, f, DataHolder.CREATOR);
					attachmentState = (andIndex + 89) % 128;
					break;
				 case 4:
					descriptor = SafeParcelReader.createParcelable(parcel, f, ParcelFileDescriptor.CREATOR);
					attachmentState = (andIndex + 115) % 128;
					break;
				 case 5:
					l = SafeParcelReader.readLong(parcel, f);
					andIndex = (attachmentState + 49) % 128;
					break;
				 case 6:
					bytes = SafeParcelReader.createByteArray(parcel, f);
					andIndex = (attachmentState + 119) % 128;
					break;
			 }
			  
			 attachmentState = (andIndex + 21) % 128;
		 }
		  
		 // Throws unless parsing stopped exactly at the end offset.
		 SafeParcelReader.ensureAtEnd(parcel, key);
		 Attachment attachment = new Attachment(value, holder, descriptor, l, bytes);
		 int n = andIndex + 111;
		 attachmentState = n % 128;
		 // The attachment is returned only when this sum is even. An odd sum throws
		 // NullPointerException after parsing has finished.
		 if (n % 2 == 0)
			 return attachment;
		 throw null;
	 }

	 @Override
	 public final Object[] newArray(final int size) {
		 int n = attachmentState + 99;
		 andIndex = n % 128;
		 Attachment[] attachments = new Attachment[size];
		 if (n % 2 != 0) {
			 return attachments;
		 }
		 throw null;
	 }
}
