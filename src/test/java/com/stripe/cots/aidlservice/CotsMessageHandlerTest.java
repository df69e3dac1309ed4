/*
 * Covers two entry points under Robolectric. The first calls CotsMessageHandler.handleMessage
 * directly with an encoded discover request and expects LinkageError. The second sends a raw
 * transaction to the binder that CotsAidlService returns from onBind. That binder test writes a
 * method name and an empty byte array into a Parcel, then reads the reply with readException and
 * expects the IllegalArgumentException text for the unknown REFUND method.
 */
package com.stripe.cots.aidlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import com.stripe.core.aidlrpcserver.AidlRequestContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CotsMessageHandlerTest {
    private final CotsMessageHandler handler = new CotsMessageHandler(new CotsService());
    private final AidlRequestContext context = new AidlRequestContext(1000);

    @Test
    public void requestsStopAtTheHiddenNameLookup() {
        // Encodes a default CotsDiscoverReaderRequest to bytes with its ADAPTER, giving the
        // payload handed to handleMessage.
        byte[] discover = CotsDiscoverReaderRequest.ADAPTER.encode(new CotsDiscoverReaderRequest());
        // The request-name table reads its names from an empty key table (CotsMessageHandler.kt:230).
        assertThrows(LinkageError.class, () -> handler.handleMessage("DISCOVER", context, discover));
    }

    @Test
    public void boundServiceHandsTheCallToTheHandler() throws Exception {
        IBinder binder = Robolectric.setupService(CotsAidlService.class).onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeString("REFUND");
        data.writeByteArray(new byte[0]);
        // Rewinds data to the start so the binder reads the string and the byte array in the order
        // they were written.
        data.setDataPosition(0);
        try {
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rewinds reply before readException, which reads the exception header that the binder
            // side wrote into it.
            reply.setDataPosition(0);
            IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, reply::readException);
            assertEquals("Encountered unknown method REFUND", refused.getMessage());
        } finally {
            // Both parcels come from Parcel.obtain's pool and are given back with recycle even
            // when an assertion fails.
            data.recycle();
            reply.recycle();
        }
    }
}
