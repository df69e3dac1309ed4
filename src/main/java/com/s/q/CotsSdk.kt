package com.s.q

/** One session of the reader SDK, made by the SDK client it belongs to. */
class CotsSdk(val client: SdkClient)
