package com.stripe.core.hardware.emv

/**
 * The EMV kernel the reader controller works with.
 */
class CombinedKernelInterface
