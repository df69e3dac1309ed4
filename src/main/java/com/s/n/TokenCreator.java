/*
 * Rebuilds a Token from a safe-parcel object. The header gives the end position, field 2 becomes
 * the string, and other ids are skipped until that position. ensureAtEnd checks the exact end
 * before the string goes to Token's constructor. newArray allocates a Token array, and both
 * methods share two static counters.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenCreator implements Parcelable.Creator
{
	 // rolling counters; their parity picks the branch taken below
	 private static int creatorIndex = 1;
	 private static int creatorState;

	 @Override
	 public final Object createFromParcel(Parcel parcel)
	 {
		 // From fresh counters n is 82, even, so the normal read path below runs.
		 int n = creatorIndex + 81;
		 creatorState = n % 128;
		 if (n % 2 != 0)
		 {
			 SafeParcelReader.validateObjectHeader(parcel);
			 throw null;
		 }

		 // Stays null when field 2 is absent; a repeated field 2 keeps the last string.
		 String value = null;
		 int end = SafeParcelReader.validateObjectHeader(parcel);
		   
		 while (parcel.dataPosition() < end)
		 {
			 // Continuing that trace, m is 141 on the first field, which is odd.
			 int m = creatorState + 59;
			 creatorIndex = m % 128;
			 int h = SafeParcelReader.readHeader(parcel);
			 int fieldId = SafeParcelReader.getFieldId(h);
			 if (m % 2 == 0)
			 {
				 // deliberately raises ArithmeticException
				 int quotient = 26 / 0;
			 }
			 switch (fieldId)
			 {
				default:
					SafeParcelReader.skipUnknownField(parcel, h);
					break;
				case 2:
					value = SafeParcelReader.createString(parcel, h);
					creatorState = (creatorIndex + 71) % 128;
			 }
		 }
		 
		 SafeParcelReader.ensureAtEnd(parcel, end);
		 return new Token(value);
	 }
	 
	 @Override
	 public final Object[] newArray(int size)
	 {
		 int n = creatorState + 119;
		 int m = n % 128;
		 creatorIndex = m;
		 Token[] tokens = new Token[size];
		 if (n % 2 != 0)
		 {
			 creatorState = (m + 11) % 128;
			 return tokens;
		 }
		 throw null;
	 }
}
