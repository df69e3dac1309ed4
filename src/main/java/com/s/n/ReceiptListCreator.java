/*
 * Rebuilds a ReceiptList from a safe-parcel object. After the header gives the end position,
 * fields are read by id until that position: 2 expiry long, 3 Receipt array via Receipt.CREATOR, 4
 * count int, 5 boolean. Unknown ids are skipped, and ensureAtEnd checks the exact end. The values
 * go to ReceiptList's constructor, which replaces count with -1 unless the boolean is true. Both
 * methods share two static counters.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ReceiptListCreator implements Parcelable.Creator
{
	 // rolling counters; their parity picks the branch taken below
	 private static int creatorIndex = 1;
	 private static int creatorState;

	 @Override
	 public final Object[] newArray(int size)
	 {
		 int n = creatorIndex;
		 creatorState = (n + 41) % 128;
		 ReceiptList[] lists = new ReceiptList[size];
		 // (n & 91) + (n | 91) is n + 91, and it overwrites the value set two lines up; with
		 // creatorIndex 1, creatorState becomes 92.
		 creatorState = ((n & 91) + (n | 91)) % 128;
		 return lists;
	 }
	  
	 @Override
	 public final Object createFromParcel(Parcel parcel)
	 {
		 boolean enabled = false;
		 
		 int count = 0;
		 Receipt[] receipts = null;
		 
		 long expiry = 0L;
		 int end = SafeParcelReader.validateObjectHeader(parcel);
		 creatorIndex = (creatorState + 93) % 128;
		       
		 while (parcel.dataPosition() < end)
		 {
			 // From fresh counters creatorState is 0, so n is 93, odd, and the field is read
			 // normally.
			 int n = creatorState + 93;
			 creatorIndex = n % 128;
			 if (n % 2 == 0)
			 {
				 SafeParcelReader.getFieldId(SafeParcelReader.readHeader(parcel));
				 throw null;
			 }
			 
			 int header = SafeParcelReader.readHeader(parcel);
			 switch (SafeParcelReader.getFieldId(header))
			 {
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;
				case 2:
					expiry = SafeParcelReader.readLong(parcel, header);
					break;
				case 4:
					count = SafeParcelReader.readInt(parcel, header);
					break;
				case 3:
					receipts = SafeParcelReader.createTypedArray(parcel, header, Receipt.CREATOR);
					break; 
				case 5:
					enabled = SafeParcelReader.readBoolean(parcel, header);
					creatorIndex = (creatorState + 121) % 128;
					break;
			 }
			 
			 creatorState = (creatorIndex + 13) % 128;
		 } 
			
		 SafeParcelReader.ensureAtEnd(parcel, end);
		 // Absent fields default to 0, null, 0 and false; when the boolean is false, the count
		 // read from field 4 is dropped by the constructor.
		 ReceiptList receiptList = new ReceiptList(expiry, receipts, count, enabled);
		 creatorIndex = (creatorState + 39) % 128;
		 return receiptList;
	 }
}
