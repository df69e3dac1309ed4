package com.stripe.jvmcore.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Qualifier of the ObservabilityClientFailures bindings. */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ObservabilityClientFailures {
}
