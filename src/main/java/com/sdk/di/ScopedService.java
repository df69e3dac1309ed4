package com.sdk.di;

/** The service the component keeps one of. */
public final class ScopedService {
}
