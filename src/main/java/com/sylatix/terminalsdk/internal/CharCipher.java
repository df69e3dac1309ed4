package com.sylatix.terminalsdk.internal;

/** Grid arithmetic of the pairwise string decoders: a char's row and column in a key-wide grid. */
final class CharCipher {
    private CharCipher() {}

    static int rowOf(char c, int width) {
        return c / width;
    }

    static int columnOf(char c, int width) {
        return c % width;
    }

    static int next(int position, int width) {
        return (position + width - 1) % width;
    }

    static int nextPosition(int position, int width) {
        return next(position, width);
    }

    static int indexOf(int first, int second, int width) {
        return first * width + second;
    }
}
