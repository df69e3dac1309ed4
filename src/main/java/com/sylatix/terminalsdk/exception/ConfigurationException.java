package com.sylatix.terminalsdk.exception;

/** Thrown when the kernel's configuration is incomplete or wrong. */
public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
