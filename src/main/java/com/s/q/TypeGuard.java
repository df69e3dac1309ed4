package com.s.q;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.o.DigraphState;
import com.cots.event.EventHandler;
import com.cots.lookup.ClassLookup;

/**
 * Event handler of an {@link SdkClient}: when the event is an instance of the
 * resolved type, resets the client and initialises the transactor again.
 */
public final class TypeGuard implements EventHandler {
    TypeGuard(final SdkClient sdkClient) {
        this.sdkClient = sdkClient;
    }

    @Override
    public final void accept(Object reflectionResult) {
        ViewConfiguration.getScrollDefaultDelay();
        View.resolveSize(0, 0);
        Class<?> targetClass = (Class<?>) ClassLookup.find((char) (ViewConfiguration.getTouchSlop() >> 8), (KeyEvent.getMaxKeyCode() >> 16) + 1052, TextUtils.lastIndexOf((CharSequence) "", '0', 0, 0) + 11);
        if (!targetClass.isInstance(reflectionResult)) {
            int next = stateA + 13;
            stateB = next % 128;
            if (next % 2 == 0) {
                char typedId = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 37421);
                int typedOffset = TextUtils.lastIndexOf((CharSequence) "", '0', 0, 0) + 1169;
                float typedSign = TypedValue.complexToFloat(0);
                Class<?> typedTarget = (Class<?>) ClassLookup.find(typedId, typedOffset, (typedSign > 0.0F ? 1 : typedSign == 0.0F ? 0 : -1) + 12);
                typedTarget.isInstance(reflectionResult);
                throw null;
            }
            char expectedId = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 37421);
            float expectedSign = TypedValue.complexToFloat(0);
            Class<?> expected = (Class<?>) ClassLookup.find(expectedId, (expectedSign > 0.0F ? 1 : expectedSign == 0.0F ? 0 : -1) + 1168, 12 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
            if (expected.isInstance(reflectionResult)) {
                sdkClient.reset();
                CoreTransactor.init(CotsSdkHolder.get(), CotsSdkHolder.Defaults.INSTANCE);
                int step = stateB + 41;
                stateA = step % 128;
                int stepParity = step % 2;
            }
        }
        int tail = stateB + 73;
        stateA = tail % 128;
        int tailParity = tail % 2;
    }

    private final SdkClient sdkClient;

    private static int stateA;

    private static int stateB = 1;

    /**
     * Decodes char pairs with a 4x4 digraph table, then XORs every char with 0x359a.
     */
    private static String decryptString(int phoneStringLength, String data, byte keyByte) {
        final char[] phoneString = data != null ? data.toCharArray() : null;
        synchronized (DigraphState.LOCK) {
            final char[] map = cipherTable;
            final char extent = MODULUS;
            final char[] result = new char[phoneStringLength];
            int limit = phoneStringLength;
            if (phoneStringLength % 2 != 0) { limit = phoneStringLength - 1; result[limit] = (char) (phoneString[limit] - keyByte); }
            if (limit > 1) {
                for (DigraphState.index = 0; DigraphState.index < limit;) {
                    DigraphState.charA = phoneString[DigraphState.index];
                    DigraphState.charB = phoneString[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        result[DigraphState.index] = (char) (phoneString[DigraphState.index] - keyByte);
                        result[DigraphState.index + 1] = (char) (phoneString[DigraphState.index + 1] - keyByte);
                    } else {
                        DigraphState.rowA = DigraphState.charA / extent; DigraphState.colA = DigraphState.charA % extent;
                        DigraphState.rowB = DigraphState.charB / extent; DigraphState.colB = DigraphState.charB % extent;
                        if (DigraphState.colA == DigraphState.colB) {
                            DigraphState.rowA = (DigraphState.rowA + extent - 1) % extent;
                            DigraphState.rowB = (DigraphState.rowB + extent - 1) % extent;
                            result[DigraphState.index] = map[DigraphState.rowA * extent + DigraphState.colA];
                            result[DigraphState.index + 1] = map[DigraphState.rowB * extent + DigraphState.colB];
                        } else if (DigraphState.rowA == DigraphState.rowB) {
                            DigraphState.colA = (DigraphState.colA + extent - 1) % extent;
                            DigraphState.colB = (DigraphState.colB + extent - 1) % extent;
                            result[DigraphState.index] = map[DigraphState.rowA * extent + DigraphState.colA];
                            result[DigraphState.index + 1] = map[DigraphState.rowB * extent + DigraphState.colB];
                        } else {
                            result[DigraphState.index] = map[DigraphState.rowA * extent + DigraphState.colB];
                            result[DigraphState.index + 1] = map[DigraphState.rowB * extent + DigraphState.colA];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            for (int i = 0; i < phoneStringLength; i++) {
                result[i] = (char) (result[i] ^ 13722);
            }
            return new String(result);
        }
    }
    private static char MODULUS = '\u0004';
    private static char[] cipherTable = {
        (char) 13814, (char) 13823, (char) 13806, (char) 13818,
        (char) 13811, (char) 13816, (char) 13813, (char) 13817,
        (char) 13820, (char) 13815, (char) 13812, (char) 13801,
        (char) 13819, (char) 13807, (char) 13768, (char) 13821
    };
}
