package com.stripe.proto.model.config

/**
 * The features switched on for a reader.
 */
class ReaderFeatureFlags
