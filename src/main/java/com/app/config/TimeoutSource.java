package com.app.config;

public interface TimeoutSource {
    /**
     * Single long value; its unit is set by each implementation.
     */
    long getTimeout();
}
