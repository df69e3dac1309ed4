package com.stripe.jvmcore.logging.terminal.log

import com.stripe.jvmcore.time.Clock
import javax.inject.Inject

/** Makes log events timed by [clock]. */
class EventFactory @Inject constructor(val clock: Clock)
