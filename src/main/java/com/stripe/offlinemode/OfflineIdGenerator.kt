package com.stripe.offlinemode

/**
 * Makes the ids of what is stored while offline.
 */
class OfflineIdGenerator
