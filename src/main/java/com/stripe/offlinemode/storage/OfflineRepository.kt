package com.stripe.offlinemode.storage

/**
 * Stores what is kept while offline.
 */
class OfflineRepository
