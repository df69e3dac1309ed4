/*
 * Writes each record type to an Android Parcel and reads it back with its CREATOR, checking that
 * every field survives, including null array slots, null byte arrays and a null DataHolder. A
 * second test reads one record type with another type's creator, showing that fields the reader
 * does not know are skipped rather than misread.
 */
package com.s.n;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelRecordsTest {

    private static Parcel written(Parcelable record) {
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset to 0; otherwise the creator would
        // start reading where the data stops.
        parcel.setDataPosition(0);
        return parcel;
    }

    private static <T> T roundTrip(Parcelable record, Parcelable.Creator<T> creator) {
        return creator.createFromParcel(written(record));
    }

    @Test
    public void eachRecordKindReadsBackWithItsValues() {
        assertEquals("tok_1", roundTrip(new Token("tok_1"), Token.CREATOR).getValue());

        AccessoryInfo info = roundTrip(new AccessoryInfo(3, true), AccessoryInfo.CREATOR);
        assertEquals(3, info.count);
        assertTrue(info.enabled);

        assertEquals("acct_1", roundTrip(new StringParcel("acct_1"), StringParcel.CREATOR).value);

        // The middle null checks that the array may hold empty slots, and r2's null bytes check
        // that an absent byte array reads back as null rather than empty.
        Receipt[] receipts = {new Receipt("r1", new byte[] {1, 2}, 4), null, new Receipt("r2", null, 0)};
        ReceiptList list = roundTrip(new ReceiptList(1700L, receipts, 2, true), ReceiptList.CREATOR);
        assertEquals(1700L, list.expiry);
        assertEquals(2, list.count);
        assertTrue(list.enabled);
        assertEquals(3, list.items.length);
        assertEquals("r1", list.items[0].value);
        assertArrayEquals(new byte[] {1, 2}, list.items[0].bytes);
        assertEquals(4, list.items[0].flags);
        assertNull(list.items[1]);
        assertEquals("r2", list.items[2].value);
        assertNull(list.items[2].bytes);
        // A disabled list keeps no count, and a list without items reads back without them.
        ReceiptList disabled = roundTrip(new ReceiptList(5L, null, 9, false), ReceiptList.CREATOR);
        assertEquals(-1, disabled.count);
        assertNull(disabled.items);

        // The full attachment fills every field but the third, which stays null; the bare one
        // leaves its optional fields empty, so both the present and absent cases are read.
        Attachment full = roundTrip(new Attachment("a", new DataHolder(0), null, 42L, new byte[] {9}), Attachment.CREATOR);
        Attachment bare = roundTrip(new Attachment("b", null, null, 0L, null), Attachment.CREATOR);
        assertEquals("a", full.getName());
        assertNotNull(full.getDataHolder());
        assertEquals(42L, full.getLongValue());
        assertArrayEquals(new byte[] {9}, full.getBytes());
        assertEquals("b", bare.getName());
        assertNull(bare.getDataHolder());
        assertNull(bare.getBytes());
    }

    @Test
    public void readersSkipUnknownIds() {
        // A Receipt's id 2 is a string as a Token's is; its ids 3 and 4 are skipped by their length.
        assertEquals("r", roundTrip(new Receipt("r", new byte[] {1}, 5), Token.CREATOR).getValue());
    }
}
