/*
 * Binds LogWriter to the AndroidLogWriter object, so every injection gets that same instance.
 */
package com.stripe.core.stripeterminal.log.dagger

import com.stripe.core.stripeterminal.log.writer.AndroidLogWriter
import com.stripe.jvmcore.logwriter.LogWriter
import dagger.Module
import dagger.Provides

@Module
object CoreLogModule {
    @Provides
    fun provideLogWriter(): LogWriter = AndroidLogWriter
}
