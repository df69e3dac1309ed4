package com.stripe.stripeterminal.internal.common.api

/**
 * Describes the point of sale in what the terminal reports.
 */
class PosInfoFactory
