/*
 * Rebuilds an AccessoryInfo from a safe-parcel object. createFromParcel reads the object header to
 * get the end position, then walks each field header until it reaches that position. It keeps
 * field 2 as the int count and field 3 as the boolean, and skips other ids. It then checks that
 * the parcel sits exactly at the end. Two static counters, shared by both methods, are advanced on
 * every call.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccessoriesCreator implements Parcelable.Creator
{
	 // rolling counters; their parity picks the branch taken below
	 private static int creatorState;
	 private static int creatorIndex = 1;

	 @Override
	 public final Object[] newArray(int size)
	 {
		 int n = creatorIndex + 83;
		 int m = n % 128;
		 creatorState = m;
		 AccessoryInfo[] infos = new AccessoryInfo[size];
		 creatorIndex = (m + 123) % 128;
		 return infos;
	 }

	 @Override
	 public final Object createFromParcel(Parcel parcel)
	 {
		 creatorIndex = (creatorState + 53) % 128;
		 // Reads the object header and returns the absolute position where this object's fields
		 // end; the loop stops there.
		 int end = SafeParcelReader.validateObjectHeader(parcel);
		 int count = 0;
		 boolean enabled = false;
		 
		 for (;;)
		 {
			 if (parcel.dataPosition() >= end)
			 {
				 SafeParcelReader.ensureAtEnd(parcel, end);
				 // Absent fields keep their defaults, count 0 and enabled false. Trace from fresh
				 // counters with one field 2: creatorIndex goes to 53, creatorState to 60, then
				 // creatorIndex to 25 and 85. So n is 73, odd, and info is returned.
				 AccessoryInfo info = new AccessoryInfo(count, enabled);
				 int n = creatorState + 13;
				 creatorIndex = n % 128;
				 if (n % 2 != 0)
					 return info;
				 throw null;
			 }
			 
			 creatorState = (creatorIndex + 7) % 128;
			 
			 int f = SafeParcelReader.readHeader(parcel);
			 int fieldId = SafeParcelReader.getFieldId(f);
			 if (fieldId == 2)
			 {
				 count = SafeParcelReader.readInt(parcel, f);
				 creatorIndex = (creatorState + 93) % 128;
			 }
			 else if (fieldId == 3)
				 enabled = SafeParcelReader.readBoolean(parcel, f);
			 else
				 SafeParcelReader.skipUnknownField(parcel, f);
			 
			 creatorIndex = (creatorState + 25) % 128;
		 }
	 }
}
