/*
 * Binds Clock to an object that reads System.currentTimeMillis, so injected clocks give wall time.
 */
package com.stripe.core.time.dagger

import com.stripe.jvmcore.time.Clock
import dagger.Module
import dagger.Provides

@Module
object TimeModule {
    /** The system's wall clock. */
    @Provides
    fun provideClock(): Clock = object : Clock {
        override fun currentTimeMillis(): Long = System.currentTimeMillis()
    }
}
