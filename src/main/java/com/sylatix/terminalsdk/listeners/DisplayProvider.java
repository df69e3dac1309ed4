package com.sylatix.terminalsdk.listeners;

/** A provider the application may hand the kernel's configuration. */
public interface DisplayProvider {
}
