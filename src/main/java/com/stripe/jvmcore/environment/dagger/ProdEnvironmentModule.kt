package com.stripe.jvmcore.environment.dagger

import dagger.Module

/**
 * The production environment's module. It binds nothing itself: the host program hands in the
 * EnvironmentProvider.
 */
@Module
object ProdEnvironmentModule
