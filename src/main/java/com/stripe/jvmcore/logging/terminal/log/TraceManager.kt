package com.stripe.jvmcore.logging.terminal.log

import javax.inject.Inject
import javax.inject.Singleton

/** Keeps the traces of one component. */
@Singleton
class TraceManager @Inject constructor()
