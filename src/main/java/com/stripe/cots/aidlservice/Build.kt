package com.stripe.cots.aidlservice

import com.s.q.SdkClient

/** The service's build of the SDK client it was made from. */
class Build(val sdkClient: SdkClient)
