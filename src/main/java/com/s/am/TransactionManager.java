/*
 * Wraps the VACThinClient kernel in a lazily created singleton that runs card transactions through
 * a caller-supplied CardTransceiver. getInstance initialises the kernel once with the app context.
 * runTransaction resets the shared TransactionData session, builds a Transaction from ByteCache's
 * tag map, and starts the kernel with a CallbackAdapter and a ReaderAdapter. ReaderAdapter sends
 * each kernel command to the transceiver and records the command and two-byte status word in the
 * session. Afterwards the kernel's CVM and final status names are mapped to this package's enums
 * and stored in the returned session. Any exception marks the session ABORTED and is handed to a
 * reflectively invoked Throwable method; errors from that call are rethrown unchecked.
 */
package com.s.am;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.s.constants.ByteConstants;
import com.visa.vac.tc.VACThinClient;
import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TransactionManager {

    // Maps the kernel's CVM result names to CVM types
    private static HashMap<String, CvmType> cvmMap;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static TransactionManager instance;
    /**
     * Session shared by runTransaction and ReaderAdapter; set from TransactionData.getInstance()
     * at the start of each run and again on failure.
     */
    private static TransactionData currentSession;

    /**
     * Context from the first construction, passed to the kernel each time a transaction starts.
     */
    private static Context appContext;

    /**
     * Set to 133 by initKeys when the class loads.
     */
    public static int version = 0;
    // Maps the kernel's final status names to transaction statuses
    private static HashMap<String, TransactionStatus> statusMap;

    /**
     * Lets ReaderAdapter reach the shared session; the counter updates here do not change the
     * returned value.
     */
    static TransactionData getCurrentSession() {
        int i = opState;
        opStateAlt = (i + 77) % 128;
        if ((i + 77) % 2 == 0) {
        }
        TransactionData session = currentSession;
        i += 97;
        opStateAlt = i % 128;
        return session;
    }

    /**
     * Lets the inner ReaderAdapter reach the transceiver stored by runTransaction; it is null
     * until runTransaction has run on that manager.
     */
    static CardTransceiver getCardReader(TransactionManager manager) {
        int i = opStateAlt;
        opState = (i + 101) % 128;
        CardTransceiver reader = manager.cardReader;
        opState = (i + 113) % 128;
        return reader;
    }

    /**
     * Initialises the kernel with the context, two empty strings and a one-entry map holding
     * InitData's bytes under one tag key; runs once, from getInstance.
     */
    private TransactionManager(Context context) {
        appContext = context;
        try {
            HashMap<String, byte[]> initData = new HashMap<String, byte[]>();
            initData.put(Utils.shortToString((short) -8446), InitData.getData());
            VACThinClient.getInstance().init(context, "", "", initData);
        } catch (Exception e) {
            // Reflectively invoke a Throwable method on the caught exception
            try {
                Throwable.class.getMethod(decodeKeyName(), new Class[0]).invoke(e, new Object[0]);
            } catch (Throwable reflectionError) {
                // Method.invoke wraps an exception thrown by the invoked method in
                // InvocationTargetException, so its cause is rethrown when present, otherwise the
                // reflection error itself.
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(reflectionError);
            }
        }
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static TransactionManager getInstance(Context context) {
        int i = opState + 49;
        opStateAlt = i % 128;
        if (instance == null) {
            instance = new TransactionManager(context);
            int i2 = opStateAlt + 113;
            opState = i2 % 128;
        }
        return instance;
    }

    public final TransactionData runTransaction(CardTransceiver cardReader) {
        // Stored before the kernel starts because ReaderAdapter reads it back through
        // getCardReader during startTransaction.
        this.cardReader = cardReader;
        HashMap<String, byte[]> tags = ByteCache.getInstance().getCache();
        currentSession = TransactionData.getInstance();
        int i = TransactionData.counter + 115;
        TransactionData.sessionCounter = i % 128;
        if (i % 2 != 0) {
        }
        // Reset entries, command and status word so nothing from an earlier run carries into this
        // session.
        currentSession.pendingEntries.clear();
        currentSession.entries.clear();
        currentSession.command = null;
        currentSession.statusWord = null;
        try {
            Transaction transaction = new Transaction();
            // The amount is the hex string of one cached tag value.
            transaction.amount = Utils.getHexString(tags.get(Utils.shortToString((short) -24830)));
            transaction.transactionType = getTransactionType(tags);
            transaction.emvReader = new ReaderAdapter();
            // Use a default value when the tag is missing
            if (tags.get(Utils.shortToString((short) -8447)) == null) {
                int i1 = opStateAlt + 77;
                opState = i1 % 128;
                // Cloning keeps the shared ByteConstants.BYTES array from being changed through
                // the tag map.
                tags.put(Utils.shortToString((short) -8447), ByteConstants.BYTES.clone());
            }
            VACThinClient client = VACThinClient.getInstance();
            Context context = appContext;
            CallbackAdapter callback = new CallbackAdapter();
            // The kernel takes an ArrayMap, so each cached entry is copied across; the byte arrays
            // are put by reference, not cloned.
            ArrayMap<String, byte[]> tagMap = new ArrayMap<>();
            Iterator<Map.Entry<String, byte[]>> iterator = tags.entrySet().iterator();
            int i2 = opStateAlt + 47;
            opState = i2 % 128;
            while (iterator.hasNext()) {
                int i3 = opState + 113;
                opStateAlt = i3 % 128;
                Map.Entry<String, byte[]> entry = iterator.next();
                tagMap.put(entry.getKey(), entry.getValue());
            }
            // After this call the code reads cvm, resultTlv and finalStatus back from the
            // transaction.
            client.startTransaction(context, transaction, callback, tagMap);
            String cvmTag = Utils.shortToString((short) -8445);
            byte[] cvmTlv;
            // With no CVM name the CVM tag is still put, with a null value; otherwise the name is
            // mapped through cvmMap to a one-byte code wrapped as TLV. A name absent from cvmMap
            // makes get return null, so getCode throws and the catch marks the run ABORTED.
            if (transaction.cvm == null) {
                cvmTlv = null;
            } else {
                cvmTlv = Utils.toTlv(cvmTag, new byte[]{cvmMap.get(transaction.cvm).getCode()});
                int i4 = opState + 39;
                opStateAlt = i4 % 128;
            }
            transaction.resultTlv.put(cvmTag, cvmTlv);
            String tag = Utils.shortToString((short) -8447);
            // The value is read back from the cache, so a default inserted above is reported in
            // the result too.
            transaction.resultTlv.put(tag, ByteCache.getInstance().getCache().get(tag));
            currentSession.putEntries(transaction.resultTlv);
            // A final status name absent from statusMap stores a null status.
            currentSession.setStatus(statusMap.get(transaction.finalStatus));
        } catch (Exception e) {
            currentSession = TransactionData.getInstance();
            // Set before the exception goes to the reflective call, so the session reports ABORTED
            // even when that call rethrows.
            currentSession.setStatus(TransactionStatus.ABORTED);
            try {
                Throwable.class.getMethod(decodeKeyName(), new Class[0]).invoke(e, new Object[0]);
            } catch (Throwable reflectionError) {
                Throwable cause = reflectionError.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(reflectionError);
            }
        }
        // Reached after success or when the reflective call returns normally; a rethrow skips it.
        VACThinClient.getInstance().clearInternalData();
        return currentSession;
    }

    /**
     * Looks up the type tag under its key and then under the key without a leading zero. First
     * byte 0 gives "Payment", 32 gives "Refund"; another byte, an empty value or a missing tag
     * gives null.
     */
    private static String getTransactionType(HashMap<String, byte[]> tags) {
        byte[] typeValue = tags.get(Utils.shortToString((short) 156));
        if (typeValue == null) {
            typeValue = tags.get(Utils.trimLeadingZero(Utils.shortToString((short) 156)));
        }
        String type = null;
        if (typeValue != null) {
            int i = opState;
            opStateAlt = (i + 97) % 128;
            if ((i + 97) % 2 == 0) {
                throw null;
            }
            if (typeValue.length > 0) {
                byte b = typeValue[0];
                if (b != 0) {
                    if (b == 32) {
                        type = "Refund";
                    }
                } else {
                    int i2 = i + 91;
                    opStateAlt = i2 % 128;
                    type = "Payment";
                }
                return type;
            }
        }
        return null;
    }

    /**
     * None of these callbacks touches the session or the transaction; runTransaction reads results
     * from the Transaction after startTransaction returns.
     */
    final class CallbackAdapter implements VACThinClient.TransactionCallback {
        private static int opState;
        private static int opStateAlt = 1;

        private CallbackAdapter() {
        }

        @Override
        public final void onProgress(int step, Transaction transaction) {
            int i2 = opState + 5;
            opStateAlt = i2 % 128;
            if ((i2 % 2 != 0 ? 18 : 10) == 10) {
            }
        }

        @Override
        public final void onComplete(int step, Transaction transaction) {
            int i2 = opState + 49;
            opStateAlt = i2 % 128;
            if (i2 % 2 == 0) {
            }
        }

        @Override
        public final void onCVM(int step, Transaction transaction) {
            int i2 = opStateAlt + 107;
            opState = i2 % 128;
            if (i2 % 2 != 0) {
            }
        }

        @Override
        public final void onFailure(int step, Transaction transaction) {
            int i2 = opStateAlt + 51;
            opState = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
        }
    }

    // Bridges the kernel's reader calls to the supplied card reader
    final class ReaderAdapter extends EmvReader {
        /**
         * Counters local to this adapter; no returned value depends on them.
         */
        private static int tickA = 1;
        private static int tickB;

        private ReaderAdapter() {
        }

        /**
         * Reports the reader as ready with the constant true; nothing is opened on the
         * transceiver.
         */
        @Override
        public final boolean start() {
            tickA = (tickB + 83) % 128;
            tickB = (tickA + 53) % 128;
            return true;
        }

        @Override
        public final void stop() {
            int i = tickB + 59;
            tickA = i % 128;
            if (i % 2 != 0) {
            }
        }

        /**
         * Both interface queries return the constant 1 whatever the transceiver is.
         */
        @Override
        public final int getInterfaceType() {
            int i = tickA + 15;
            tickB = i % 128;
            tickA = (tickB + 13) % 128;
            return 1;
        }

        @Override
        public final int getActiveInterface() {
            int i = tickB;
            tickA = (i + 27) % 128;
            tickA = (i + 53) % 128;
            return 1;
        }

        /**
         * Delegates to the transceiver stored by runTransaction.
         */
        @Override
        public final boolean isCardPresent() {
            int i = tickA + 107;
            tickB = i % 128;
            boolean isCardPresent = TransactionManager.getCardReader(TransactionManager.this).isCardPresent();
            tickB = (tickA + 29) % 128;
            return isCardPresent;
        }

        /**
         * Forwards each command to the transceiver and records the command and status word in the
         * current session, overwriting the previous exchange's values.
         */
        @Override
        public final byte[] sendAndReceive(byte[] command) throws Exception {
            int i = tickA + 111;
            tickB = i % 128;
            if (i % 2 == 0) {
            }
            TransactionData session = TransactionManager.getCurrentSession();
            int i2 = TransactionData.sessionCounter + 83;
            TransactionData.counter = i2 % 128;
            // Keep a copy of the outgoing command
            Utils.arrayCopy(command, (short) 0, session.command = new byte[command.length], (short) 0, (short) command.length);
            int i3 = TransactionData.sessionCounter + 63;
            TransactionData.counter = i3 % 128;
            // An exception from the transceiver propagates to the kernel before the status word is
            // updated.
            byte[] response = TransactionManager.getCardReader(TransactionManager.this).process(command);
            TransactionData responseSession = TransactionManager.getCurrentSession();
            int length;
            // The status word is the last two bytes: a 10-byte response copies from offset 8. A
            // response of two bytes or fewer copies from offset 0, so a two-byte response is taken
            // whole.
            if (response.length > 2) {
                int i4 = TransactionData.counter + 1;
                TransactionData.sessionCounter = i4 % 128;
                length = response.length - 2;
                int i5 = TransactionData.sessionCounter + 69;
                TransactionData.counter = i5 % 128;
            } else {
                length = 0;
            }
            // Keep the two trailing status bytes of the response
            Utils.arrayCopy(response, (short) length, responseSession.statusWord = new byte[2], (short) 0, (short) 2);
            int i6 = tickA + 35;
            tickB = i6 % 128;
            if (i6 % 2 != 0) {
            }
            return response;
        }

        /**
         * Cancel and activity updates are not forwarded to the transceiver.
         */
        @Override
        public final void sendCancel() {
            int i = tickB + 31;
            tickA = i % 128;
        }

        @Override
        public final void updateActivity(Activity activity) {
            int i = tickB + 101;
            tickA = i % 128;
        }
    }

    /**
     * Transceiver for the running transaction, replaced at the start of each runTransaction.
     */
    private CardTransceiver cardReader;

    /**
     * Delta table read by decodeKeyName; filled by initKeys in the static initialiser before any
     * other use.
     */
    private static byte[] keyBytes;
    private static int opState = 0;
    private static int opStateAlt = 1;

    static void initKeys() {
        keyBytes = new byte[]{86, 74, 24, 124, -2, 9, -5, -6, 33, -33, 19, -2, -8, 23, -30, 17, -2, -2};
        version = 133;
    }

    /**
     * Builds a 15-character name: the first character is 112, and each next one is the previous
     * value minus the next table byte, reading indices 4 to 17. For example, deltas 2 and -3 would
     * give 112, 110, 113. Each byte becomes a char with high byte 0.
     */
    private static String decodeKeyName() {
        byte[] encoded = keyBytes;
        byte[] decoded = new byte[15];
        int outIndex = 0;
        int value = 112;
        int inIndex = 4;
        if (encoded == null) {
            inIndex++;
            value += -14;
        }
        while (true) {
            decoded[outIndex] = (byte) value;
            if (outIndex == 14) {
                return new String(decoded, 0);
            }
            byte delta = encoded[inIndex];
            outIndex++;
            inIndex++;
            value += -delta;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }

    static {
        // Runs first so keyBytes is set before any decodeKeyName call.
        initKeys();
        opState = 0;
        opStateAlt = 1;
        appContext = null;
        instance = null;
        currentSession = null;
        // TERMINATED and TRYAGAIN map to differently named statuses, ABORTED and SELECTAGAIN.
        statusMap = new HashMap<String, TransactionStatus>() {
            {
                put("COMPLETED", TransactionStatus.COMPLETED);
                put("TERMINATED", TransactionStatus.ABORTED);
                put("DECLINED", TransactionStatus.DECLINED);
                put("TRYAGAIN", TransactionStatus.SELECTAGAIN);
                put("TRYNEXT", TransactionStatus.TRYNEXT);
            }
        };
        cvmMap = new HashMap<String, CvmType>() {
            {
                put("CVMNotRequired", CvmType.CVM_NOT_REQUIRED);
                put("CVMSignature", CvmType.SIGNATURE);
                put("CVMOnlinePIN", CvmType.ONLINE_PIN);
                put("CVMDeclined", CvmType.CVM_DECLINED);
            }
        };
        opStateAlt = (opState + 113) % 128;
    }
}
