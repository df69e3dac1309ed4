/*
 * Holds one static char, one static int and a LOCK object.
 */
package com.s.o;

public final class LetterCount {
    public static char   letter;
    public static int    count;
    public static final Object LOCK = new Object();
}
