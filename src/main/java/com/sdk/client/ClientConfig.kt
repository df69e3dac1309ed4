package com.sdk.client

/** How the SDK client is set up. */
class ClientConfig
