package com.s.n;

/**
 * Result types of the services' tasks.
 */
public final class ResultTypes {
    /** What a task that the app awaits completes with. */
    public static final class Response {
    }
}
