/*
 * Holds one reader profile as Gson parses it from the JSON keys given by SerializedName, together
 * with state derived later: a transaction-type-to-config map built from transactionData, terminal
 * tag values built from terminalTags, and an attached TLV list. ProfileRepository drives the build
 * order: it calls buildTransactionConfigs and buildTerminalTagValues during resolution and
 * setTlvList to attach the initialise list. copy produces an instance with its own freshly built
 * config map, so inheritance merges can change it.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.objects.TransactionType;

import java.util.AbstractMap;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Set;

public final class ReaderProfile implements Cloneable {
    private TlvList tlvList;
    /**
     * Keyed by the text before the first colon of each terminalTags entry, for example
     * "Transaction Type".
     */
    private HashMap<String, byte[]> terminalTagValues;
    @SuppressWarnings("unused")
    @SerializedName("name")
    private String mName;
    /**
     * Reference fields default to an empty string when the key is absent, and the repository
     * treats an empty string as no reference.
     */
    @SerializedName("contactProfile")
    private String mContactProfile = "";
    @SerializedName("contactlessMSProfile")
    private String mContactlessMSProfile = "";
    @SerializedName("contactlessMCProfile")
    private String mContactlessMCProfile = "";
    @SuppressWarnings("unused")
    @SerializedName("type")
    private String mType;
    @SerializedName("terminalTags")
    private String[] mTerminalTags;
    @SerializedName("basedOn")
    private String mBasedOn = "";
    @SerializedName("initReaderData")
    private String mInitReaderData = "";
    @SerializedName("transactionData")
    private TransactionData[] mTransactionData;
    /**
     * Null until buildTransactionConfigs runs, so getTransactionTypes throws NullPointerException
     * if it is called earlier.
     */
    private EnumMap<TransactionType, TransactionConfig> transactionConfigs;

    public final String getName() {
        return mName;
    }

    public final void setName(String name) {
        mName = name;
    }

    public final String getContactProfile() {
        return mContactProfile;
    }

    public final String getContactlessMSProfile() {
        return mContactlessMSProfile;
    }

    public final String getContactlessMCProfile() {
        return mContactlessMCProfile;
    }

    public final String getType() {
        return mType;
    }

    public final String getBasedOn() {
        return mBasedOn;
    }

    final String getInitReaderData() {
        return mInitReaderData;
    }

    public final Set<TransactionType> getTransactionTypes() {
        return transactionConfigs.keySet();
    }

    public final TransactionConfig getTransactionConfig(TransactionType type) {
        return transactionConfigs.get(type);
    }

    /**
     * Empty transactionData is an error only for type "Single", and the check here is
     * case-sensitive; a null array throws NullPointerException. All types listed in one entry
     * share a single TransactionConfig, and a later entry naming the same type replaces it: for
     * entries [{A,B}, {B}], A maps to the first config and B to the second.
     */
    final void buildTransactionConfigs() {
        if (mTransactionData.length == 0)
        {
            if("Single".equals(mType))
                throw new LibraryUncheckedException(ExceptionCode.X012E);
        }
        // An existing map is reused, so calling this again adds or replaces entries without
        // clearing stale ones.
        if (transactionConfigs == null)
            transactionConfigs = new EnumMap<TransactionType, TransactionConfig>(TransactionType.class);
        for (TransactionData config : mTransactionData) {
            TransactionConfig newConfig = new TransactionConfig();
            for (TlvRecord tag : config.getRecords())
                newConfig.addRecord(tag);
            for (TransactionType type : config.getTransactionTypes()) {
                transactionConfigs.put(type, newConfig);
            }
        }
    }

    final void buildTerminalTagValues() {
        terminalTagValues = new HashMap<String, byte[]>();
        if (mTerminalTags == null)
            return;
        for (String taginfo : mTerminalTags) {
            Object value = null;
            String[] parts = taginfo.split(":");
            // For "Transaction Type:NAME", NAME must be a TransactionType constant name (otherwise
            // X012F) and is replaced by its code before conversion. An entry without a colon makes
            // parts[1] throw ArrayIndexOutOfBoundsException.
            if (parts[0].equalsIgnoreCase("Transaction Type")) {
                TransactionType type;
                try {
                    type = TransactionType.valueOf(parts[1]);
                } catch (IllegalArgumentException unknownType) {
                    type = null;
                }
                if (type == null)
                    throw new LibraryUncheckedException(ExceptionCode.X012F);
                parts[1] = type.getCode();
            }
            try {
                 Object[] args = { parts[1] };
                 // The converted value comes from a reflectively resolved static method that takes
                 // a String; it is stored through the raw map view below, so the compiler does not
                 // check that it is a byte array.
                 value = Class.forName(ReaderProfile.buildText((byte) ReaderProfile.decodeTable[8], (byte) ReaderProfile.decodeTable[4], (byte) ReaderProfile.decodeTable[4])).getMethod(ReaderProfile.buildText((byte) ReaderProfile.decodeTable[4], (byte) ReaderProfile.decodeTable[8], (byte) ReaderProfile.decodeTable[8]), String.class).invoke(null, args);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) throw sneakyThrow(cause);
                throw sneakyThrow(thrown);
            }
            AbstractMap tagValues = terminalTagValues;
            tagValues.put(parts[0], value);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    /**
     * super.clone is shallow, so the copy shares tlvList, terminalTagValues and the parsed arrays;
     * only transactionConfigs is replaced by a fresh map rebuilt from the shared transactionData,
     * so merging into the copy leaves the original's configs unchanged.
     */
    public final ReaderProfile copy() {
        ReaderProfile clone = null;
        try {
            clone = (ReaderProfile) super.clone();
            clone.transactionConfigs = new EnumMap<TransactionType, TransactionConfig>(TransactionType.class);
            clone.buildTransactionConfigs();
        } catch (CloneNotSupportedException ce) {
            //Object Is not cloneable
        }
        return clone;
    }

    public final TlvList getTlvList() {
        return tlvList;
    }

    final void setTlvList(TlvList list) {
        tlvList = list;
    }

    public final HashMap<String, byte[]> getTerminalTagValues() {
        return terminalTagValues;
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final int keySeed;

    /**
     * Fills charCount = 26 * size + 20 bytes, starting from a value derived from offset; each next
     * byte is the previous one minus the current decodeTable entry minus two, reading the table
     * from 23 - 19 * shift.
     */
    private static String buildText(short shift, int size, short offset){

        int decodeIndex = 23 - 19*shift;
        int charCount = 26 *size + 20;
        byte[] textTable = decodeTable;
        int val = 104 - 5*offset;

        byte[] tempBytes = new byte[charCount];
        int last = charCount - 1;
        int textIndex = 0;
        int step;

        if (textTable == null){
            step = last;
            val = decodeIndex;
        } else {
            tempBytes[textIndex] = (byte) val;
            if (textIndex == last)
                return new String(tempBytes, 0);
            textIndex++;
            step = textTable[decodeIndex];
        }

        do{
            val = val - step - 2;
            decodeIndex++;
            tempBytes[textIndex] = (byte) val;
            if (textIndex == last)
                break;
            textIndex++;
            step = textTable[decodeIndex];
        } while (true);
        return new String(tempBytes, 0);
    }

    public static final byte[] decodeTable = new byte[]{};

    static{
        keySeed = 140;
    }
}
