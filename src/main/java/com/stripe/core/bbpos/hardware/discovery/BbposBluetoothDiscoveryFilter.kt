package com.stripe.core.bbpos.hardware.discovery

/**
 * Chooses which readers found over Bluetooth are offered.
 */
class BbposBluetoothDiscoveryFilter
