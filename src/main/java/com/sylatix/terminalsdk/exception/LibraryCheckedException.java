package com.sylatix.terminalsdk.exception;

/** A kernel failure callers must handle; it carries its code. */
public class LibraryCheckedException extends Exception {
    private final ExceptionCode code;

    public LibraryCheckedException(ExceptionCode code) {
        super(code.name());
        this.code = code;
    }

    public ExceptionCode getCode() {
        return code;
    }
}
