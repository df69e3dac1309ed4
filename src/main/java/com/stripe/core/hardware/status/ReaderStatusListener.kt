/*
 * Groups one Observable per reader status event, so subscribers pick only the events they need.
 */
package com.stripe.core.hardware.status

import com.stripe.core.hardware.Observable
import com.stripe.core.hardware.Reader

/**
 * The reader's status events, one stream each.
 */
class ReaderStatusListener {
    val sessionInitializedObservable = Observable<Unit>()
    /**
     * Session and reader exceptions share the ReaderException type but are separate streams, so a
     * subscriber to one never sees the other's errors.
     */
    val sessionExceptionObservable = Observable<ReaderException>()
    val readerExceptionObservable = Observable<ReaderException>()
    val readerConnectObservable = Observable<Reader>()
    val readerDisconnectObservable = Observable<DisconnectCause>()
    val readerInfoObservable = Observable<ReaderInfo>()
    /**
     * Carries ReaderInfo like readerInfoObservable, but emits separately.
     */
    val readerBatteryInfoObservable = Observable<ReaderInfo>()
    val readerDeviceBusyObservable = Observable<Unit>()
}
