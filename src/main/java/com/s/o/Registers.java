/*
 * Holds two static int registers, registerA and registerB, and a LOCK object.
 */
package com.s.o;

public final class Registers {
    public static int   registerA;
    public static int   registerB;
    public static final Object LOCK = new Object();
}
