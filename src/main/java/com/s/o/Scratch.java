/*
 * Static slots that StringRotator.rotate uses for its loop state while it holds LOCK; lock is the
 * same object.
 */
package com.s.o;

public final class Scratch {
    public static int sessionDepth;
    public static int temp;
    public static int shift;
    public static char current;
    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;
}
