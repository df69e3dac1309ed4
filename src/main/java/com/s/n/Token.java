/*
 * Immutable wrapper of one string, written as a safe-parcel object with a single string field and
 * read back through TokenCreator; getValue returns it. Two static counters are seeded in the
 * static block and advanced by writeToParcel and getValue.
 */
package com.s.n;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Token extends AbstractSafeParcelable
{
	 private static int tokenIndex = 1;
	 public static final Parcelable.Creator<Token> CREATOR = new TokenCreator();
	 private static int tokenState;
	 
	 private final String value;

	 static {
		 // Static fields initialize in textual order, so tokenIndex is already 1 here: n is 52,
		 // even, and tokenState becomes 52.
		 int n = tokenIndex + 51;
		 tokenState = n % 128;
		 if (n % 2 != 0)
			 throw null;
	 }
	 
	 public Token(String value) {
		 this.value = value;
	 }
	 
	 @Override
	 public final void writeToParcel(Parcel parcel, int flags)
	 {
		 // tokenIndex starts at 1, each write adds 112 and each getValue adds 60, all modulo 128,
		 // so it stays odd. n is therefore even, and id 2, the one TokenCreator reads, is written.
		 int n = tokenIndex + 79;
		 tokenState = n % 128;
		 int header;
		 
		 // the counter's parity selects the field id written
		 if (n % 2 != 0)
		 {
			 header = SafeParcelWriter.beginObjectHeader(parcel);
			 SafeParcelWriter.writeString(parcel, 4, value, false);
		 }
		 else
		 {
			 header = SafeParcelWriter.beginObjectHeader(parcel);
			 SafeParcelWriter.writeString(parcel, 2, value, false);
		 }
		 
		 SafeParcelWriter.finishObjectHeader(parcel, header);
		 int m = tokenState + 33;
		 tokenIndex = m % 128;
		 if (m % 2 == 0)
			 throw null;
	 }
	 
	 public final String getValue()
	 {
		 int n = tokenIndex + 37;
		 int state = tokenState = n % 128;
		 String result = value;
		 int m = state + 23;
		 tokenIndex = m % 128;
		 if (m % 2 != 0)
			 return result;
		 throw null;
	 }
}
