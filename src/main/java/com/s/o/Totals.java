/*
 * Holds two static int values, total and partial, and a LOCK object.
 */
package com.s.o;

public final class Totals {
    public static int     total;
    public static int     partial;
    public static final Object LOCK = new Object();
}
