package com.stripe.core.device

/**
 * Follows the configuration of the active reader.
 */
class ActiveReaderConfigListener
