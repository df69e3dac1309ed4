/*
 * Static slots for a two-char pair, their rows and columns, and an index; lock and LOCK are one
 * object.
 */
package com.s.o;

public final class DigraphState {
    public static char charB;
    public static char charA;
    public static int  rowB;
    public static int  index;
    public static int  rowA;
    public static int  colA;
    public static int  colB;

    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;
}
