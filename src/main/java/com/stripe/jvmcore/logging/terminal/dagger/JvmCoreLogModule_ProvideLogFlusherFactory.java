/*
 * Dagger factory that builds a LogFlusher through the provideLogFlusher method of the shared
 * JvmCoreLogModule INSTANCE. The three providers are stored at construction and resolved only when
 * get() runs, which passes their values to the static provideLogFlusher. The metadata marks the
 * binding singleton-scoped and one input @Named-qualified, but this class caches nothing itself.
 */
package com.stripe.jvmcore.logging.terminal.dagger;

import com.stripe.jvmcore.logging.terminal.log.LogFlusher;
import com.stripe.jvmcore.logging.terminal.log.LogUploader;
import com.stripe.jvmcore.logwriter.LogWriter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class JvmCoreLogModule_ProvideLogFlusherFactory implements Factory<LogFlusher> {
  private final Provider<Long> delayMsProvider;

  private final Provider<LogUploader> logUploaderProvider;

  private final Provider<LogWriter> logWriterProvider;

  public JvmCoreLogModule_ProvideLogFlusherFactory(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider, Provider<LogWriter> logWriterProvider) {
    this.delayMsProvider = delayMsProvider;
    this.logUploaderProvider = logUploaderProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public LogFlusher get() {
    // Arguments are resolved left to right; a null Long from delayMsProvider throws
    // NullPointerException when unboxed to long.
    return provideLogFlusher(delayMsProvider.get(), logUploaderProvider.get(), logWriterProvider.get());
  }

  public static JvmCoreLogModule_ProvideLogFlusherFactory create(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider, Provider<LogWriter> logWriterProvider) {
    return new JvmCoreLogModule_ProvideLogFlusherFactory(delayMsProvider, logUploaderProvider, logWriterProvider);
  }

  public static LogFlusher provideLogFlusher(long delayMs, LogUploader logUploader,
      LogWriter logWriter) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller receives a
    // null LogFlusher.
    return Preconditions.checkNotNullFromProvides(JvmCoreLogModule.INSTANCE.provideLogFlusher(delayMs, logUploader, logWriter));
  }
}
