// Stand-in for the payment kernel (outside code no registry serves). It runs a plain contactless
// transaction: it selects the payment directory, then the first application the card lists, asks
// for processing options with the amount, and keeps the tags of the card's answer. A 9000 answer
// completes the transaction, 6985 declines it, anything else (or no card) terminates it.
package com.visa.vac.tc;

import android.content.Context;

import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.util.Map;

public class VACThinClient {
    private static final String SELECT_PPSE = "00A404000E325041592E5359532E444446303100";

    private static VACThinClient instance;

    public interface TransactionCallback {
        void onProgress(int step, Transaction transaction);

        void onComplete(int step, Transaction transaction);

        void onCVM(int step, Transaction transaction);

        void onFailure(int step, Transaction transaction);
    }

    public static synchronized VACThinClient getInstance() {
        if (instance == null) {
            instance = new VACThinClient();
        }
        return instance;
    }

    public void init(Context context, String configuration, String keys, Map<String, byte[]> initData) {
        // The stand-in needs no configuration, keys or init data.
    }

    public void startTransaction(Context context, Transaction transaction, TransactionCallback callback,
            Map<String, byte[]> terminalTags) throws Exception {
        EmvReader reader = transaction.emvReader;
        reader.start();
        try {
            callback.onProgress(1, transaction);
            if (!reader.isCardPresent()) {
                finish(transaction, callback, "TERMINATED");
                return;
            }
            byte[] answer = reader.sendAndReceive(Utils.fromHexString(SELECT_PPSE));
            byte[] aid = findTag(answer, 0, answer.length - 2, "4F");
            if (!"9000".equals(statusWord(answer)) || aid == null) {
                finish(transaction, callback, "TERMINATED");
                return;
            }
            answer = reader.sendAndReceive(Utils.fromHexString("00A40400" + String.format("%02X", aid.length)
                    + Utils.getHexString(aid) + "00"));
            if (!"9000".equals(statusWord(answer))) {
                finish(transaction, callback, "TERMINATED");
                return;
            }
            callback.onProgress(2, transaction);
            answer = reader.sendAndReceive(Utils.fromHexString("80A80000"
                    + String.format("%02X83%02X", transaction.amount.length() / 2 + 2, transaction.amount.length() / 2)
                    + transaction.amount + "00"));
            collectTags(answer, 0, answer.length - 2, transaction);
            byte[] cvmResults = transaction.resultTlv.get("9F34");
            transaction.cvm = cvmName(cvmResults == null ? 0x1F : cvmResults[0] & 0x3F);
            callback.onCVM(3, transaction);
            String status = statusWord(answer);
            finish(transaction, callback, "9000".equals(status) ? "COMPLETED" : "6985".equals(status) ? "DECLINED" : "TERMINATED");
        } finally {
            reader.stop();
        }
    }

    public void clearInternalData() {
        // The stand-in keeps nothing between transactions.
    }

    private static void finish(Transaction transaction, TransactionCallback callback, String status) {
        transaction.finalStatus = status;
        if ("COMPLETED".equals(status)) {
            callback.onComplete(4, transaction);
        } else {
            callback.onFailure(4, transaction);
        }
    }

    private static String cvmName(int method) {
        switch (method) {
            case 0x1F: return "CVMNotRequired";
            case 0x1E: return "CVMSignature";
            case 0x02: return "CVMOnlinePIN";
            default: return "CVMDeclined";
        }
    }

    private static String statusWord(byte[] answer) {
        return answer.length < 2 ? "" : Utils.getHexString(new byte[]{answer[answer.length - 2], answer[answer.length - 1]});
    }

    private static byte[] findTag(byte[] data, int start, int end, String wanted) {
        Transaction found = new Transaction();
        collectTags(data, start, end, found);
        return found.resultTlv.get(wanted);
    }

    /** Reads BER-TLV data, going into constructed tags, and keeps every primitive tag. */
    private static void collectTags(byte[] data, int start, int end, Transaction into) {
        int pos = start;
        while (pos < end) {
            int tagStart = pos;
            boolean constructed = (data[pos] & 0x20) != 0;
            if ((data[pos++] & 0x1F) == 0x1F) {
                while ((data[pos++] & 0x80) != 0) { }
            }
            String tag = Utils.getHexString(java.util.Arrays.copyOfRange(data, tagStart, pos));
            int length = data[pos++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            }
            if (constructed) {
                collectTags(data, pos, pos + length, into);
            } else {
                into.resultTlv.put(tag, java.util.Arrays.copyOfRange(data, pos, pos + length));
            }
            pos += length;
        }
    }
}
