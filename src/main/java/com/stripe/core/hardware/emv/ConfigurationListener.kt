package com.stripe.core.hardware.emv

/**
 * Listens for the reader's EMV configuration.
 */
class ConfigurationListener
