package com.stripe.jvmcore.environment

/**
 * Holds the environment the services are reached in. It may be switched at any time; readers see
 * the new one on their next read.
 */
class EnvironmentProvider(@Volatile var environment: Environment)
