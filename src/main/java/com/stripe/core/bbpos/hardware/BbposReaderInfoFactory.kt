package com.stripe.core.bbpos.hardware

/**
 * Builds reader info from what the reader reports.
 */
class BbposReaderInfoFactory
