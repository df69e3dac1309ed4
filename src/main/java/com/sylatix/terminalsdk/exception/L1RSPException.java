package com.sylatix.terminalsdk.exception;

/** A level-1 (card communication) failure reported by the card-communication provider. */
public class L1RSPException extends Exception {
    public L1RSPException(String message) {
        super(message);
    }
}
