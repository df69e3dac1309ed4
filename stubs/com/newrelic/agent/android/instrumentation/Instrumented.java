package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the New Relic agent's marker of classes its build plugin has instrumented; it
 * changes nothing here.
 */
@Target(ElementType.TYPE)
public @interface Instrumented {
}
