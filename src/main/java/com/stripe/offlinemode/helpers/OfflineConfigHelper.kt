package com.stripe.offlinemode.helpers

/**
 * Reads the offline mode settings.
 */
class OfflineConfigHelper
