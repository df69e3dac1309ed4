/*
 * Implements the public transaction interface by checking arguments and the busy state of one
 * TransactionThread and handing work to it. Payment, card reading and PIN change set up the
 * delegate, reset it and start it on a new Thread. executeCommand, clean and
 * resumeTransactionProcessing call the delegate directly on the caller's thread, and
 * abortTransaction ends the application without a busy check. Error messages come from
 * decodeString, which rebuilds text from static key tables. The static fields opCounter and opFlag
 * are shared by every instance, updated by most methods and by decodeString, and decide which
 * branch some methods take.
 */
package com.sylatix.terminalsdk.internal;

import com.sylatix.terminalsdk.TransactionInterface;
import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.objects.PaymentData;
import com.sylatix.terminalsdk.objects.TransactionType;
import com.sylatix.terminalsdk.utility.TLVUtility;

import java.util.ArrayList;

final class TransactionHandler implements TransactionInterface {
    /**
     * The one thread object every method acts on; it is passed to new Thread as the Runnable, so
     * each start runs its run method on a fresh thread.
     */
    private final TransactionThread delegate;

    protected TransactionHandler(TransactionThread delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void resumeTransactionProcessing(byte[] alcValue) throws ReaderBusyException, LibraryCheckedException {
        try {
            // Before anything else, a static no-argument method of a reflectively loaded class is
            // invoked; if it fails, the handler below looks for a replacement Throwable and throws
            // it, so processing stops before the busy check.
            try {
                ((Class<?>) ReflectionLoader.loadClass(6642, '\0', 38)).getMethod("").invoke(null);
            } catch (Throwable cause) {
                // Rethrow the failure returned by a reflectively resolved accessor, if any
                Throwable thrown = cause;
                Throwable error;
                try {
                    // The eight-character accessor name is built inline like decodeName in
                    // CaPublicKey, but it adds each keyBytes entry instead of subtracting it,
                    // reading from index 4 when keyBytes is set.
                    byte[] b = keyBytes;
                    byte[] nameBytes = new byte[8];
                    int position;
                    int value;
                    if (b == null) {
                        position = 4 + 1;
                        value = 103 + 4 - 9;
                    } else {
                        position = 4;
                        value = 103;
                    }
                    int index = 0;
                    while (true) {
                        nameBytes[index] = (byte) value;
                        if (index == 7) {
                            break;
                        }
                        byte b1 = b[position];
                        position++;
                        index++;
                        value = value + b1 - 9;
                    }
                    error = (Throwable) Throwable.class.getMethod(new String(nameBytes, 0)).invoke(cause);
                } catch (Throwable t) {
                    Throwable cause1 = t.getCause();
                    if (cause1 != null) {
                        throw cause1;
                    }
                    throw t;
                }

                // A non-null result of that accessor is thrown in place of the original failure,
                // which is thrown only when the accessor returns null.
                if (error != null) {
                    throw error;
                }
                throw thrown;
            }

            // The busy check comes after the reflective call, so that call runs even while a
            // transaction is under way.
            if (delegate.isBusy()) {
                throw new ReaderBusyException(decodeString((short) -113, 803797221, (byte) -114, -1581261485, -96).intern());
            }

            // alcValue is parsed as TLV data of content type TDO, with a decoded string as the
            // third argument.
            ArrayList<BerTlv> parsedTLV = TLVUtility.parseTlv(alcValue, ContentType.TDO,
                    decodeString((short) 19, 803797286, (byte) 79, -1581261507, -96).intern());
            // A null parse result ends the application on the delegate and returns without calling
            // reset or updateTlvs.
            if (parsedTLV == null) {
                int counter = opCounter + 39;
                opFlag = counter % 128;
                int parity = counter % 2;
                delegate.endApplication();
                int next = opFlag + 9;
                opCounter = next % 128;
                int nextParity = next % 2;
                return;
            }

            // reset runs before updateTlvs, so the parsed TLVs are handed over after the reset.
            delegate.reset();
            delegate.updateTlvs(parsedTLV);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void changePin() throws ReaderBusyException {
        int counter = opCounter + 25;
        opFlag = counter % 128;
        if (delegate.isBusy()) {
            throw new ReaderBusyException(decodeString((short) -7, 803797149, (byte) 43, -1581261468, -96).intern());
        }
        // The type is set first, then reset runs on the caller's thread just before start, so the
        // new thread begins after both.
        delegate.setTransactionType(TransactionType.TRANSACTION_TYPE_PINCHANGE);

        // A new Thread is created on every call, so the isBusy check above is the only guard
        // against starting a second run.
        Thread thread = new Thread(delegate, "");
        delegate.reset();
        thread.start();
        int next = opFlag + 43;
        opCounter = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void clean() throws ReaderBusyException, LibraryCheckedException {
        int counter = opFlag + 123;
        opCounter = counter % 128;
        if (delegate.isBusy()) {
            throw new ReaderBusyException(decodeString((short) -6, 803797287, (byte) 104, -1581261468, -96).intern());
        } else {
            // Sends configuration data on the caller's thread, and only when the delegate is idle.
            delegate.sendConfigData();
        }
        int next = opFlag + 91;
        opCounter = next % 128;
        int parity = next % 2;
    }

    @Override
    public final Object executeCommand(Object protocolParams) throws ReaderBusyException {
        try {
            int counter = opCounter + 65;
            opFlag = counter % 128;
            // A null argument fails with X6F42 before the busy check, as in initiatePayment and
            // readCard.
            if (protocolParams == null) {
                throw new LibraryUncheckedException(ExceptionCode.X6F42);
            }

            if (delegate.isBusy()) {
                throw new ReaderBusyException(decodeString((short) -13, 803797378, (byte) -25, -1581261468, -96).intern());
            }

            // transceive runs synchronously, so the caller blocks until the delegate answers, and
            // its result is returned unchanged.
            Object response = delegate.transceive(protocolParams);
            int next = opCounter + 115;
            opFlag = next % 128;
            int parity = next % 2;
            return response;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void initiatePayment(PaymentData pd) throws ReaderBusyException, LibraryCheckedException {
        try {
            int counter = opFlag + 101;
            opCounter = counter % 128;
            if (pd == null) {
                throw new LibraryUncheckedException(ExceptionCode.X6F42);
            }
            if (delegate.isBusy()) {
                throw new ReaderBusyException(decodeString((short) -7, 803797149, (byte) 43, -1581261468, -96).intern());
            }
            // As in the other methods that start a thread, setup comes first (here startPayment),
            // then reset, then start.
            delegate.startPayment(pd);
            Thread thread = new Thread(delegate, "");
            delegate.reset();
            thread.start();
            int next = opCounter + 123;
            opFlag = next % 128;
            int parity = next % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void prepareForTransaction() throws ReaderBusyException {
        int counter = opFlag + 101;
        opCounter = counter % 128;
        if (delegate.isBusy()) {
            throw new ReaderBusyException(decodeString((short) -7, 803797149, (byte) 43, -1581261468, -96).intern());
        }
        int next = opFlag + 47;
        opCounter = next % 128;
        // Returns normally only when opFlag + 47 is even; with opFlag at its initial 1 the sum is
        // 48, so the method returns and sets opCounter to 48.
        if (next % 2 == 0) {
            return;
        }
        // Opaque branch, fails with a NullPointerException
        throw null;
    }

    @Override
    public final void proceedWithMastercardTransaction(PaymentData pd, byte[] dek) throws ReaderBusyException,
            LibraryCheckedException {
        try {
            int counter = opFlag + 1;
            opCounter = counter % 128;
            // Work happens only when opFlag + 1 is even; with opFlag at its initial 1 the sum is
            // 2, so pd and dek are checked, then startPayment and startExchange run on the
            // caller's thread, and no new thread is started.
            if (counter % 2 == 0) {
                if (pd == null || dek == null) {
                    throw new LibraryUncheckedException(ExceptionCode.X6F42);
                }

                if (delegate.isBusy()) {
                    throw new ReaderBusyException(decodeString((short) -7, 803797149, (byte) 43, -1581261468, -96).intern());
                }

                delegate.startPayment(pd);
                delegate.startExchange(dek);
                int next = opFlag + 101;
                opCounter = next % 128;
                int parity = next % 2;
                return;
            }
            // Opaque branch, fails with a NullPointerException
            throw null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void readCard(ArrayList<Tag> tags) throws ReaderBusyException {
        try {
            int counter = opFlag + 105;
            opCounter = counter % 128;
            int parity = counter % 2;
            if (tags == null) {
                throw new LibraryUncheckedException(ExceptionCode.X6F42);
            }
            if (delegate.isBusy()) {
                throw new ReaderBusyException(decodeString((short) -7, 803797149, (byte) 43, -1581261468, -96).intern());
            }
            // The requested tags are stored and the type is fixed to purchase before reset and
            // start.
            delegate.writeTags(tags);
            delegate.setTransactionType(TransactionType.TRANSACTION_TYPE_PURCHASE);
            Thread thread = new Thread(delegate, "");
            delegate.reset();
            thread.start();
            int next = opFlag + 33;
            opCounter = next % 128;
            int nextParity = next % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void abortTransaction() {
        int counter = opFlag + 93;
        opCounter = counter % 128;
        // There is no busy check, so endApplication runs whether or not a transaction is active,
        // and before the parity test below.
        delegate.endApplication();
        if (counter % 2 != 0) {
            // Opaque branch, fails with a NullPointerException
            throw null;
        }
    }

    @Override
    public final String toString() {
        // Returns the default Object form while still advancing the shared opFlag.
        int counter = opCounter + 97;
        opFlag = counter % 128;
        int parity = counter % 2;
        String s = super.toString();
        int next = opCounter + 21;
        opFlag = next % 128;
        int nextParity = next % 2;
        return s;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same erased cast as in CaPublicKey, letting checked throwables from reflection leave
        // methods that do not declare them.
        throw (T) thrown;
    }

    static void initStatics() {
        // Sets keyBytes and keyIndex; the static block calls it before the counters and key tables
        // are assigned.
        keyBytes = new byte[]{};
        keyIndex = 47;
    }

    public static int keyIndex = 0;

    private static String decodeString(short addend, int start, byte mask, int firstChar, int lengthBias) {
        StringBuilder builder = new StringBuilder();
        int delta = TransactionHandler.keyDelta;
        // Length is lengthBias plus keyDelta; every call here passes -96 and keyDelta is 95,
        // giving -1, so the real length is always read from the key table at keyOffset plus start.
        int length = lengthBias + delta;
        boolean lookUpLength;
        if (length == -1) {
            int counter = TransactionHandler.opCounter + 105;
            TransactionHandler.opFlag = counter % 128;
            int parity = counter % 2;
            lookUpLength = true;
        } else {
            int counter = TransactionHandler.opFlag + 31;
            TransactionHandler.opCounter = counter % 128;
            int parity = counter % 2;
            lookUpLength = false;
        }
        if (lookUpLength) {
            int counter = TransactionHandler.opCounter + 55;
            TransactionHandler.opFlag = counter % 128;
            int parity = counter % 2;
            byte[] keys = TransactionHandler.stringKeys;
            if (keys != null) {
                // The byte table stringKeys is used when set and the short table keyShorts
                // otherwise; either entry has keyDelta added.
                length = (byte) (keys[TransactionHandler.keyOffset + start] + delta);
            } else {
                length = (short) (TransactionHandler.keyShorts[TransactionHandler.keyOffset + start] + delta);
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            int counter = TransactionHandler.opCounter;
            int next = counter + 113;
            TransactionHandler.opFlag = next % 128;
            int parity = next % 2;
            // Reading starts near the end of the entry, at start + length - 2 + keyOffset, plus
            // one when the length was looked up, and moves down one entry per character.
            int position = start + length - 2 + TransactionHandler.keyOffset;
            int extra;
            if (lookUpLength) {
                counter += 113;
                TransactionHandler.opFlag = counter % 128;
                int extraParity = counter % 2;
                extra = 1;
            } else {
                extra = 0;
            }
            int index = position + extra;
            // The first character is firstChar plus decodeOffset; each later one adds the key
            // entry plus addend, XORed with mask, to the previous character, and char arithmetic
            // wraps modulo 65536.
            char current = (char) (firstChar + TransactionHandler.decodeOffset);
            builder.append(current);
            for (int i = 1; i < length; i++) {
                byte[] keys = TransactionHandler.stringKeys;
                int nextIndex;
                if (keys != null) {
                    nextIndex = index - 1;
                    current += (byte) (keys[index] + addend) ^ mask;
                    int step = TransactionHandler.opCounter + 103;
                    TransactionHandler.opFlag = step % 128;
                    int stepParity = step % 2;
                } else {
                    nextIndex = index - 1;
                    current += (short) (TransactionHandler.keyShorts[index] + addend) ^ mask;
                }
                index = nextIndex;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    static {
        // initStatics runs first, then the counters start at opCounter 0 and opFlag 1 and the key
        // tables and offsets are set; decodeString must not run before this block finishes.
        initStatics();
        opCounter = 0;
        opFlag = 1;
        decodeOffset = 1581261552;
        stringKeys = new byte[]{};
        keyOffset = -803797149;
        keyDelta = 95;
    }

    private static byte[] keyBytes;
    /**
     * opCounter and opFlag stay within 0 to 127, because each update takes one of the two plus a
     * constant, modulo 128, starting from 0 and 1.
     */
    private static int opCounter;
    private static int opFlag;
    private static int decodeOffset;
    private static byte[] stringKeys;
    private static int keyOffset;
    private static int keyDelta;
    private static short[] keyShorts;
}
