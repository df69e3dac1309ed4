package com.s.o;

public final class Shuffler {
    public static long    pass;
    public static int     generation;
    public static int     index;
    public static final Object LOCK = new Object();
    public static final Object lock = LOCK;

    /**
     * Moves up to four chars whose key bit equals {@code index} to the front;
     * the others fill the array from position 4 on.
     */
    public static char[] shuffle(long key, char[] data, int index) {
        int length = data.length;
        char[] shuffled = new char[length];
        int front = 0;
        int back = 4;
        for (int b = 0; b < data.length; b++) {
            // && binds before ||, so once the back slots are full, or length is at most 4, every
            // remaining char goes to the front.
            if ((key >>> b & 1L) == index && front < 4 || back >= length) {
                shuffled[front] = data[b];
                front++;
            } else {
                shuffled[back] = data[b];
                back++;
            }
        }
        return shuffled;
    }

}
