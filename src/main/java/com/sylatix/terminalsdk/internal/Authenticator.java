package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.objects.ReaderOutcome;

/** Receives the outcome the kernel reaches; the transaction thread hands it to the observer. */
interface Authenticator {
    void onOutcome(ReaderOutcome outcome);
}
