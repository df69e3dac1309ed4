/*
 * Application trace tagged with the service name CotsService and the given method name.
 */
package com.s.q;

import com.stripe.jvmcore.loggingmodels.ApplicationTrace;

public final class ServiceTrace extends ApplicationTrace {

  public ServiceTrace(String methodName) {
    super("CotsService", methodName, null, 4, null);
  }
}
