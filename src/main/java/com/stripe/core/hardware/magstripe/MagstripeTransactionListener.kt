package com.stripe.core.hardware.magstripe

/**
 * Listens for swiped-card transactions.
 */
class MagstripeTransactionListener
