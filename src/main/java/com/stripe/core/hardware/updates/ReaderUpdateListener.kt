package com.stripe.core.hardware.updates

import com.stripe.core.hardware.Observable
import com.stripe.core.hardware.Optional

/**
 * The reader's update events: the target version it should run, or none.
 */
class ReaderUpdateListener {
    val readerTargetVersionObservable = Observable<Optional<ReaderVersion>>()
}
