/*
 * Holds a single static int slot and a LOCK object.
 */
package com.s.o;

public final class ValueSlot {
    public static int     value;
    public static final Object LOCK = new Object();
}
