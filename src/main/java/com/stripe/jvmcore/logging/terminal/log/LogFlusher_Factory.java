/*
 * Dagger factory that builds LogFlusher by calling its constructor directly, unlike the
 * module-based factory for the same type, which routes through JvmCoreLogModule. The delay,
 * uploader and writer providers are stored unresolved; get() resolves them in that order and
 * passes them to newInstance, creating a new flusher per call. One dependency carries a @Named
 * qualifier, per the metadata.
 */
package com.stripe.jvmcore.logging.terminal.log;

import com.stripe.jvmcore.logwriter.LogWriter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LogFlusher_Factory implements Factory<LogFlusher> {
  private final Provider<Long> delayMsProvider;

  private final Provider<LogUploader> logUploaderProvider;

  private final Provider<LogWriter> logWriterProvider;

  public LogFlusher_Factory(Provider<Long> delayMsProvider, Provider<LogUploader> logUploaderProvider,
      Provider<LogWriter> logWriterProvider) {
    this.delayMsProvider = delayMsProvider;
    this.logUploaderProvider = logUploaderProvider;
    this.logWriterProvider = logWriterProvider;
  }

  @Override
  public LogFlusher get() {
    // A null Long from delayMsProvider fails with NullPointerException on unboxing to the long
    // parameter.
    return newInstance(delayMsProvider.get(), logUploaderProvider.get(), logWriterProvider.get());
  }

  public static LogFlusher_Factory create(Provider<Long> delayMsProvider,
      Provider<LogUploader> logUploaderProvider, Provider<LogWriter> logWriterProvider) {
    return new LogFlusher_Factory(delayMsProvider, logUploaderProvider, logWriterProvider);
  }

  public static LogFlusher newInstance(long delayMs, LogUploader logUploader,
      LogWriter logWriter) {
    // Argument order must match the LogFlusher constructor: delay, uploader, writer.
    return new LogFlusher(delayMs, logUploader, logWriter);
  }
}
