package com.stripe.offlinemode.forwarding

/**
 * Forwards what was stored offline once the terminal is back online.
 */
class OfflineForwardingManager
