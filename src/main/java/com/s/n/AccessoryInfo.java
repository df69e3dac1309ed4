/*
 * Immutable pair of an int count and a boolean, written as a safe-parcel object and read back
 * through AccessoriesCreator. writeToParcel opens an object header, writes the count and then the
 * boolean, and closes the header. Two static counters, seeded in the static block, are advanced on
 * each write.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AccessoryInfo extends AbstractSafeParcelable
{
	 public final boolean enabled;
	 public final int count;
	 
	 public static final Parcelable.Creator<AccessoryInfo> CREATOR;
	 
	 private static int accessoriesState;
	 private static int connectState;

	 static {
		 connectState = 1;
		 CREATOR = new AccessoriesCreator();
		 int n = accessoriesState + 111;
		 connectState = n % 128;
	 }
	 
	 public AccessoryInfo(final int count, final boolean enabled) {
		  this.count = count;
		  this.enabled = enabled;
	 }
	 
	 @Override
	 public final void writeToParcel(Parcel parcel, int flags) {
		  // connectState is 111 after the static block, and each write adds 126 modulo 128,
		  // leaving it odd (109 after the first). So n is even here, and the ids written are 2 and
		  // 3, the ones the creator reads.
		  int n = connectState + 23;
		  accessoriesState = n % 128;
		  int enabledId = 3;
		  int header;
		  
		  // the counter's parity selects the field ids written
		  if (n % 2 != 0) {
			   header = SafeParcelWriter.beginObjectHeader(parcel);
			   SafeParcelWriter.writeInt(parcel, 5, this.count);
			   enabledId = 4;
		  } else {
			   header = SafeParcelWriter.beginObjectHeader(parcel);
			   SafeParcelWriter.writeInt(parcel, 2, this.count);
		  }

		  SafeParcelWriter.writeBoolean(parcel, enabledId, this.enabled);
		  // Back-patches the object's total size into the header opened above; without it the
		  // reader cannot validate the header.
		  SafeParcelWriter.finishObjectHeader(parcel, header);
		   
		  int m = accessoriesState + 103;
		  connectState = m % 128;
		  if (m % 2 == 0) {
			   // deliberately raises ArithmeticException
			   int quotient = 51 / 0;
		  }
	 }
}
