package com.sdk.client;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the SDK client tells about this installation.
 */
public final class ClientInfo {
    private final String installationUuid;

    /** Default-arguments form: bits 2 and 4 of the mask leave the two further values out. */
    public ClientInfo(String installationUuid, String second, String third, int mask,
            DefaultConstructorMarker marker) {
        this.installationUuid = installationUuid;
    }

    public String getInstallationUuid() {
        return installationUuid;
    }
}
