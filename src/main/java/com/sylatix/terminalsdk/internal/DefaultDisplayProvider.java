package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.listeners.DisplayProvider;

/** The display provider used when the application gives none: it shows nothing. */
final class DefaultDisplayProvider implements DisplayProvider {
    DefaultDisplayProvider(LibraryConfiguration configuration) {
    }
}
