package com.stripe.jvmcore.logging.terminal.log

import com.stripe.jvmcore.time.Clock
import javax.inject.Inject

/** Makes traces timed by [clock] and kept by [traceManager]. */
class TraceFactory @Inject constructor(val clock: Clock, val traceManager: TraceManager)
