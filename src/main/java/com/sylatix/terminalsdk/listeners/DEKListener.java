package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

/** Receives the data exchange requests (DEK signal) and answers through the DET listener. */
public interface DEKListener {
    void dekSignal(ByteArrayWrapper value, DETListener listener);
}
