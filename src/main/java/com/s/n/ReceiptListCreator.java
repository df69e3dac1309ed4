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
		 // (n & 91) + (n | 91) equals n + 91.
		 creatorState = ((n & 91) + (n | 91)) % 128;
		 return lists;
	 }
	  
	 @Override
	 public final Object createFromParcel(Parcel parcel)
	 {
		 boolean who = false;
		 
		 int i = 0;
		 Receipt[] receipts = null;
		 
		 long l = 0L;
		 int ennd = SafeParcelReader.validateObjectHeader(parcel);
		 creatorIndex = (creatorState + 93) % 128;
		       
		 while (parcel.dataPosition() < ennd)
		 {
			 // On the first field 0 + 93 = 93 is odd, so the header is read normally. An even sum
			 // throws NullPointerException.
			 int n = creatorState + 93;
			 creatorIndex = n % 128;
			 if (n % 2 == 0)
			 {
				 SafeParcelReader.getFieldId(SafeParcelReader.readHeader(parcel));
				 throw null;
			 }
			 
			 int j = SafeParcelReader.readHeader(parcel);
			 switch (SafeParcelReader.getFieldId(j))
			 {
				default:
					SafeParcelReader.skipUnknownField(parcel, j);
					break;
				case 2:
					l = SafeParcelReader.readLong(parcel, j);
					break;
				case 4:
					i = SafeParcelReader.readInt(parcel, j);
					break;
				case 3:
					// Elements are built by Receipt.CREATOR; if the field is absent, receipts
					// stays null.
					receipts = SafeParcelReader.createTypedArray(parcel, j, Receipt.CREATOR);
					break; 
				case 5:
					who = SafeParcelReader.readBoolean(parcel, j);
					creatorIndex = (creatorState + 121) % 128;
					break;
			 }
			 
			 creatorState = (creatorIndex + 13) % 128;
		 } 
			
		 SafeParcelReader.ensureAtEnd(parcel, ennd);
		 // Field 4 is kept only if field 5 was true; otherwise the constructor stores -1.
		 ReceiptList receiptList = new ReceiptList(l, receipts, i, who);
		 creatorIndex = (creatorState + 39) % 128;
		 return receiptList;
	 }
}
