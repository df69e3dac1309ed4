/*
 * Holds one static int counter and a final Object named LOCK.
 */
package com.s.o;

public final class Counter {
    public static int     counter;
    public static final Object LOCK = new Object();
}
