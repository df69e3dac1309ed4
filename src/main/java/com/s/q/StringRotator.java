/*
 * Transforms a string char by char. Each char is moved by a delta given by the caller, less a
 * fixed mask, and the result is rotated left and can be reversed. Loop state lives in the shared
 * Scratch slots under Scratch.LOCK. Class initialization sets the mask through initMask and seeds
 * index.
 */
package com.s.q;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.o.Scratch;

public final class StringRotator {
    /**
     * Subtracted from every char in rotate; it is zero until initMask sets it to 118.
     */
    private static int     mask;
    private static int     key;
    private static int     index = 1;

    static {
        // Runs first so that mask is already 118 when rotate runs.
        initMask();
        View.MeasureSpec.getSize(0);
        Color.alpha(0);
        TextUtils.getTrimmedLength("");
        KeyEvent.getDeadChar(0, 0);
        Color.rgb(0, 0, 0);
        TextUtils.indexOf((CharSequence) "", '0');
        ViewConfiguration.getMaximumFlingVelocity();
        ViewConfiguration.getZoomControlsTimeout();
        TextUtils.indexOf((CharSequence) "", (CharSequence) "", 0);
        ViewConfiguration.getMinimumFlingVelocity();
        TypedValue.complexToFraction(0, 0.0f, 0.0f);
        TypedValue.complexToFloat(0);
        // key still holds its default 0 here, so next is 121 and index becomes 121 % 128 = 121.
        int next = key + 121;
        index = next % 128;
        int parity = next % 2;
    }

    /**
     * Shifts every char by {@code delta - mask}, then rotates left by {@code shift}
     * and optionally reverses the result.
     */
    private static String rotate(
            int shift,
            int length,
            boolean reverse,
            String src,
            int delta) {
        // A null src fails on the first char read when length is positive, and length must not
        // exceed the length of src.
        final char[] plain = src != null ? src.toCharArray() : null;
        // The Scratch fields are static and shared, so holding the lock stops concurrent calls
        // from overwriting each other's counters.
        synchronized (Scratch.LOCK) {
            char[] rot = new char[length];
            Scratch.sessionDepth = 0;
            for (; Scratch.sessionDepth < length;) {
                Scratch.temp = plain[Scratch.sessionDepth];
                // Char arithmetic wraps modulo 65536. With delta 120, 'A' (65) becomes 185, then
                // 67 ('C') once 118 is subtracted.
                rot[Scratch.sessionDepth] = (char) (Scratch.temp + delta);
                rot[Scratch.sessionDepth] -= mask;
                Scratch.sessionDepth++;
            }
            if (shift > 0) {
                Scratch.shift = shift;
                char[] moved = new char[length];
                System.arraycopy(rot, 0, moved, 0, length);
                // With length 5 and shift 2, "abcde" becomes "cdeab"; a shift larger than length
                // makes arraycopy throw.
                System.arraycopy(moved, 0, rot, length - Scratch.shift, Scratch.shift);
                System.arraycopy(moved, Scratch.shift, rot, 0, length - Scratch.shift);
            }
            // Reversal comes after rotation, so "cdeab" ends as "baedc".
            if (reverse) {
                char[] flipped = new char[length];
                Scratch.sessionDepth = 0;
                for (; Scratch.sessionDepth < length; Scratch.sessionDepth++) {
                    flipped[Scratch.sessionDepth] = rot[length - Scratch.sessionDepth - 1];
                }
                rot = flipped;
            }
            return new String(rot);
        }
    }

    static void initMask() {
        mask = 110 + 8;
    }
}
