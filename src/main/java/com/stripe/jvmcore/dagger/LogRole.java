package com.stripe.jvmcore.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Qualifier of the LogRole bindings. */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface LogRole {
}
