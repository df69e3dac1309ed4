/*
 * Holds two static int slots, two static char slots and a LOCK object.
 */
package com.s.o;

public final class PairRegisters {
    public static int firstInt;
    public static int secondInt;
    public static char firstChar;
    public static char secondChar;
    public static final Object LOCK = new Object();
}
