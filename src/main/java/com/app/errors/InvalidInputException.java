package com.app.errors;

/**
 * Unchecked, so callers need not declare it, and it is also caught as IllegalArgumentException.
 */
public final class InvalidInputException extends IllegalArgumentException {
    public InvalidInputException(String message) {
        super(message);
    }
}
