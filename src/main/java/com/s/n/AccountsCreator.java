/*
 * Rebuilds a StringParcel from a safe-parcel object holding one string at field id 2. The header
 * gives the end position, and each field header is read in turn: field 2 becomes the string and
 * other ids are skipped. ensureAtEnd then confirms the parcel stopped exactly at the end. newArray
 * only allocates a typed array; both methods advance the same two static counters.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountsCreator implements Parcelable.Creator
{
	 // rolling counters; their parity picks the branch taken below
	 private static int accountIndex;
	 private static int accountState = 1;
	 
	 @Override
	 public final Object[] newArray(int size)
	 {
		 int n = accountState + 15;
		 accountIndex = n % 128;
		 StringParcel[] parcels = new StringParcel[size];
		 if (n % 2 != 0)
		 {
			 // deliberately raises ArithmeticException
			 int quotient = 28 / 0;
		 }
		 return parcels;
	 }

	 @Override
	 public final Object createFromParcel(Parcel parcel)
	 {
		 int n = accountIndex + 99;
		 accountState = n % 128;
		 if (n % 2 == 0)
		 {
			 SafeParcelReader.validateObjectHeader(parcel);
			 throw null;
		 }
		 
		 // Stays null when field 2 is absent, and a later field 2 overwrites an earlier one.
		 String value = null;
		 
		 int end = SafeParcelReader.validateObjectHeader(parcel);
		 
		 for (;;)
		 {
			 if (parcel.dataPosition() >= end)
				 break;
			 
			 accountIndex = (accountState + 89) % 128;
			 
			 int f = SafeParcelReader.readHeader(parcel);
			 if (SafeParcelReader.getFieldId(f) != 2)
			 {
				 SafeParcelReader.skipUnknownField(parcel, f);
				 accountIndex = (accountState + 79) % 128;
			 }
			 else
				 value = SafeParcelReader.createString(parcel, f);
		 }

		 SafeParcelReader.ensureAtEnd(parcel, end);
		 StringParcel stringParcel = new StringParcel(value); 
		 
		 // Trace from fresh counters: n at the top is 99, so accountState is 99 and m here is 182,
		 // which is even and returns stringParcel.
		 int m = accountState + 83;
		 accountIndex = m % 128;
		 if (m % 2 == 0)
			 return stringParcel;
		 throw null;
	 }
}
