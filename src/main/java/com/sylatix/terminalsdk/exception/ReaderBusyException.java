package com.sylatix.terminalsdk.exception;

/** Thrown when the reader is asked for something while a transaction runs. */
public class ReaderBusyException extends Exception {
    public ReaderBusyException(String message) {
        super(message);
    }
}
