/*
 * Thread that delivers a transaction's result to a callback. run reads the owner's TLV list, calls
 * endApplication on the owner, then reflectively invokes a (TlvList, byte[]) method on the owner's
 * callback proxy with that list and the payload given at construction. If the call fails, run asks
 * the failure for a nested Throwable through a method named by decodeLabel. It throws that
 * Throwable when present and otherwise the failure itself, unchecked through rethrow.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.iso8825.TlvList;

class ResponseDispatchThread extends Thread {
    final TransactionThread owner;
    final byte[] payload;

    public static final int PRIORITY = 119;

    private static byte[] encodedName = {};

    @Override
    public void run() {
        try {
            // Kept in a local before endApplication runs, so that call cannot change which list
            // object is delivered.
            final TlvList tlvData = owner.getTlvList();
            owner.endApplication();
            Object proxy = TransactionThread.callbackProxyOf(owner);
            try {
                ((Class) ReflectionLoader.loadClass(964, '\u86cb', 37)).getMethod("", TlvList.class, byte[].class).invoke(proxy, tlvData, payload);
                return;
            }
            catch (final Throwable t) {
                Throwable innerCause;
                try {
                    // The no-argument Throwable method named by decodeLabel is expected to return
                    // a Throwable; a non-null result is thrown in place of t. Failures of this
                    // lookup itself are unwrapped the same way as elsewhere.
                    innerCause = (Throwable) Throwable.class.getMethod(decodeLabel(), null).invoke(t, null);
                }
                catch (final Throwable innerT) {
                    final Throwable cause = innerT.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw innerT;
                }
                if (innerCause != null) {
                    throw innerCause;
                }
                throw t;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a method name from the encoded name table
    private static String decodeLabel() {
        // Fixed 8-byte output whose key reads start at index 4; each later byte is the previous
        // one plus the key byte minus 9.
        byte[] key = encodedName;
        byte[] decoded = new byte[8];
        int seed = 4;
        int vlInd;
        int messageMask;
        int posDecoderMask_2;
        if (key == null) {
            posDecoderMask_2 = 4 + 1;
            vlInd = 0;
            messageMask = 7 + seed - 9;
        } else {
            vlInd = 0;
            messageMask = 103;
            posDecoderMask_2 = 4;
        }
        while (true) {
            decoded[vlInd] = (byte) messageMask;
            int next = vlInd + 1;
            if (vlInd == 7) {
                return new String(decoded, 0);
            }
            byte keyByte = key[posDecoderMask_2];
            posDecoderMask_2++;
            vlInd = next;
            messageMask = messageMask + keyByte - 9;
        }
    }

    /**
     * Only stores the references; nothing runs until start() calls run on the new thread.
     */
    ResponseDispatchThread(final TransactionThread owner, final byte[] payload) {
        super();

        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Same erasure-based pass-through as in the other classes, so run can throw checked errors
     * without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
