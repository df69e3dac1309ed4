/*
 * Holds one application entry deserialized by Gson field names and, after parseTags, two TlvLists
 * built from ProfileRepository. parseTags walks mData: an entry containing the separator from
 * buildString is split into a name and a value, whose bytes are applied to a TLV derived from the
 * repository's first TLV for that name and added to tlvs. Any other entry names a repository list
 * whose TLVs go to tlvs or otherTlvs by whether their tag has a format. Getters hand out empty
 * lists until parseTags runs, copy clones both lists, and every member steps the shared counters.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.annotations.SerializedName;
import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public final class TlvRecord implements Cloneable {

    /**
     * Byte table walked by decode and indexed in parseTags to build decode's arguments; initKeys
     * assigns it.
     */
    public static byte[] encodedBytes;

    /**
     * Set to 0 and then to 0x4e by initKeys in the static block; parseTags reads it to derive
     * decode arguments.
     */
    public static int keyLength;

    /**
     * Fallback table buildString reads only when byteTable is null.
     */
    private static short[] shortTable;

    /**
     * TLVs whose tags report a format, plus every value-override entry; null until parseTags
     * completes.
     */
    private TlvList tlvs;

    /**
     * TLVs whose tags report no format; parseTags replaces it at the start of each run.
     */
    private TlvList otherTlvs;

    // branch state counters shared by all members
    private static int flowState;
    /**
     * Second shared counter, kept in 0..127 by taking each sum modulo 128.
     */
    private static int flowToggle;
    /**
     * Added to buildString's firstChar to form the first character.
     */
    private static int charBase;
    /**
     * Non-null from the static block, so buildString takes its byte-table branches.
     */
    private static byte[] byteTable;
    /**
     * Added to every index buildString computes into either table.
     */
    private static int tableOffset;
    /**
     * Added to buildString's lengthSeed; a sum of -1 switches to reading the length from the
     * table.
     */
    private static int lengthOffset;
    @SerializedName("minlen")
    private int mMinimumlength;
    @SerializedName("product")
    private String mProduct;
    @SerializedName("kernelID")
    private String mKernelID;
    @SerializedName("data")
    private String[] mData;
    @SerializedName("aid")
    private String mAid;
    @SerializedName("asi")
    private boolean mApplicationSelectionIndicator;

    static {
        keyLength = 0;
        // Runs after keyLength = 0, so keyLength ends as 0x4e.
        initKeys();
        flowState = 0;
        flowToggle = 1;
        charBase = 892999773;
        byteTable = new byte[]{0};
        tableOffset = -2064668330;
        lengthOffset = 65;
    }

    // Rebuilds an encoded string from the byte table.
    private static String decode(short seed, int lengthSeed, int valueSeed) {
        // Reading starts just after 92 - seed, because index is incremented before each table
        // access; seed 90 reads keys[3], then keys[4], and so on.
        int index = 92 - seed;
        int value = 115 - valueSeed;
        // Output holds lengthSeed + 5 bytes, the first being 115 - valueSeed; valueSeed 15 gives a
        // first byte of 100.
        int length = lengthSeed + 5;
        byte[] keys = encodedBytes;
        byte[] result = new byte[length];
        int position = 0;

        if (keys == null) {
            value += -index - 2;
        }

        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                break;
            }

            index++;
            // Each later byte is the previous value minus the next table entry minus 2.
            value += -keys[index] - 2;
            position = next;
        }

        // Each byte becomes a char with a zero high byte, giving chars 0 to 255.
        return new String(result, 0);
    }

    // Builds a string from a start character and the offset tables.
    private static String buildString(short adjust, int start, byte mask, int firstChar, int lengthSeed) {
        StringBuilder result = new StringBuilder();
        // Example: lengthSeed -66 with lengthOffset 65 gives -1, which makes the count come from
        // the table entry at tableOffset + start plus lengthOffset.
        int count = lengthSeed + lengthOffset;
        boolean readLength;
        if (count == -1) {
            flowState = (flowToggle + 97) % 128;
            readLength = true;
        } else {
            readLength = false;
        }

        if (readLength) {
            if (byteTable == null) {
                count = (short) (shortTable[tableOffset + start] + lengthOffset);
            } else {
                count = (byte) (byteTable[tableOffset + start] + lengthOffset);
            }
        }

        if (count > 0) {
            // The table is walked downward from the far end of the run; when the count came from
            // the table, the run starts one entry later, skipping the length entry itself.
            int index = start + count - 2 + tableOffset + (readLength ? 1 : 0);
            char nextChar = (char) (firstChar + charBase);
            result.append(nextChar);

            // A count of 1 appends only the start character and reads no table entry; a count of 0
            // or less yields an empty string.
            for (int i = 1; i < count; i++) {
                int step = flowState + 87;
                flowToggle = step % 128;
                if (step % 2 == 0) {
                    throw new NullPointerException();
                }
                short delta;
                if (byteTable != null) {
                    delta = (byte) (byteTable[index] + adjust);
                } else {
                    delta = (short) (shortTable[index] + adjust);
                }
                index--;
                // Each table entry plus adjust, XORed with mask, is a delta added to the previous
                // character, so each character depends on all earlier ones.
                nextChar += delta ^ mask;
                result.append(nextChar);
            }
        }

        return result.toString();
    }

    static void initKeys() {
        encodedBytes = new byte[]{};
        keyLength = 0x4e;
    }

    /**
     * Precondition: mData is non-null and every name it uses resolves in ProfileRepository.
     * otherTlvs is replaced at the start but tlvs only after the whole loop succeeds, so a failure
     * midway leaves a partly filled otherTlvs beside the previous tlvs.
     */
    protected final void parseTags() {
        try {
            ProfileRepository repository = ProfileRepository.getInstance();
            // String concatenation turns a null mAid into the text null for the list's name.
            String aid = "" + this.mAid;
            TlvList format = new TlvList(aid, new ArrayList<BerTlv>());
            this.otherTlvs = new TlvList("", new ArrayList<BerTlv>());

            for (String data : this.mData) {
                flowState = (flowToggle + 13) % 128;
                if (data.contains(buildString((short) 0, 2064668330, (byte) 0, -892999715, -64).intern())) {
                    // String.split treats the separator as a regular expression while contains
                    // matches it literally; split also drops trailing empty parts, so an entry
                    // with nothing after the separator gives a one-element array and parts[1]
                    // needs a non-empty value.
                    String[] parts = data.split(buildString((short) 0, 2064668330, (byte) 0, -892999715, -64).intern());
                    // Only the first TLV registered under the name serves as the template.
                    Object template = repository.getDataTlvs(parts[0]).getListOfBerTlv().get(0);

                    byte[] keys;
                    BerTlv tag;
                    try {
                        keys = encodedBytes;
                        byte first = keys[18];
                        // A no-argument method invoked on the template yields the BerTlv that
                        // receives the new value.
                        tag = (BerTlv) Class.forName(decode(first, (byte) (first | 0x24), (byte) -keys[13]))
                                .getMethod(decode((byte) 49, keys[18], (byte) -keys[13]), null).invoke(template, null);
                    } catch (Throwable thrown) {
                        if (thrown.getCause() != null) {
                            throw thrown.getCause();
                        }

                        throw thrown;
                    }

                    String value = parts[1];
                    int lengthKey;
                    byte[] valueBytes;
                    try {
                        byte first = (byte) 45;
                        Class<?> targetClass = Class.forName(decode(first, (byte) (first - 4), (byte) -keys[13]));
                        lengthKey = keyLength;
                        // A static method taking the value text returns its bytes.
                        valueBytes = (byte[]) targetClass.getMethod(decode((byte) (lengthKey + 1), keys[31], keys[68]), String.class)
                                .invoke(null, new Object[]{value});
                    } catch (Throwable thrown) {
                        if (thrown.getCause() != null) {
                            throw thrown.getCause();
                        }

                        throw thrown;
                    }

                    ByteArrayWrapper wrapper = new ByteArrayWrapper(valueBytes);
                    try {
                        byte first = keys[18];
                        // Passes the wrapped bytes to a method on the tag; the tag then joins the
                        // formatted list whatever its tag's format.
                        Class.forName(decode(first, (byte) (first | 0x24), (byte) -keys[13]))
                                .getMethod(decode((byte) 89, (byte) (lengthKey & 0x17), keys[18]), ByteArrayWrapper.class)
                                .invoke(tag, new Object[]{wrapper});
                    } catch (Throwable thrown) {
                        if (thrown.getCause() != null) {
                            throw thrown.getCause();
                        }

                        throw thrown;
                    }

                    format.addTLVtoList(tag);
                } else {
                    // Entries without the separator name a whole repository list, iterated through
                    // a clone of that list.
                    Iterator<BerTlv> iterator = repository.getDataTlvs(data).clone().getListOfBerTlv().iterator();
                    flowState = (flowToggle + 49) % 128;

                    while (iterator.hasNext()) {
                        BerTlv tlv = iterator.next();
                        Tag formatTag;
                        try {
                            byte[] keys = encodedBytes;
                            byte first = keys[18];
                            formatTag = (Tag) Class.forName(decode(first, (byte) (first | 0x24), (byte) -keys[13]))
                                    .getMethod(decode((byte) (keys[50] - 1), keys[19], keys[4]), null)
                                    .invoke(tlv, null);
                        } catch (Throwable thrown) {
                            if (thrown.getCause() != null) {
                                throw thrown.getCause();
                            }

                            throw thrown;
                        }

                        // A tag whose format is null goes to otherTlvs; the rest keep repository
                        // order in tlvs, interleaved with override entries in mData order.
                        if (formatTag.getFormat() == null) {
                            flowToggle = (flowState + 1) % 128;
                            this.otherTlvs.addTLVtoList(tlv);
                        } else {
                            format.addTLVtoList(tlv);
                        }
                    }
                }
            }

            tlvs = format;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getKernelID() {
        int state = (flowToggle + 65) % 128;
        flowState = state;
        String kernelID;
        // A missing kernel ID is reported as an empty string rather than null.
        if (this.mKernelID == null) {
            kernelID = "";
            flowToggle = (state + 71) % 128;
        } else {
            kernelID = this.mKernelID;
        }

        return kernelID;
    }

    /**
     * Object.clone copies fields shallowly, so mData and the strings are shared with the original
     * while both TlvLists are cloned; parseTags must have run first, since calling clone on a null
     * list throws.
     */
    protected final TlvRecord copy() {
        int state = flowState + 69;
        flowToggle = state % 128;

        TlvRecord record;

        try {
            // Both branches do the same work, so the counter parity doesn't change the result.
            if (state % 2 == 0) {
                record = (TlvRecord) super.clone();
                record.tlvs = this.tlvs.clone();
                record.otherTlvs = this.otherTlvs.clone();
            } else {
                record = (TlvRecord) super.clone();
                record.tlvs = this.tlvs.clone();
                record.otherTlvs = this.otherTlvs.clone();
            }
        } catch (CloneNotSupportedException e) {
            return this;
        }

        flowState = (flowToggle + 101) % 128;
        return record;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        int state = flowToggle + 9;
        flowState = state % 128;
        if (state % 2 != 0) {
            // Both parity paths call copy, so clone and copy return the same kind of copy.
            return copy();
        }
        return copy();
    }

    public final boolean isApplicationSelectionIndicator() {
        int state = (flowToggle + 29) % 128;
        flowState = state;
        boolean indicator = this.mApplicationSelectionIndicator;
        state += 125;
        flowToggle = state % 128;
        if (state % 2 != 0) {
            return indicator;
        }
        throw new NullPointerException();
    }

    public final String getAid() {
        int state = flowState;
        flowToggle = (state + 69) % 128;
        // May return null; unlike getKernelID there is no empty-string fallback.
        String aid = this.mAid;
        flowToggle = (state + 19) % 128;
        return aid;
    }

    public final TlvList getTlvs() {
        int state = flowState;
        flowToggle = (state + 103) % 128;
        TlvList result;
        // Before parseTags a new empty list is returned on each call, so anything added to it
        // isn't kept by this record.
        if (this.tlvs == null) {
            result = new TlvList("", new ArrayList<BerTlv>());
        } else {
            result = this.tlvs;
            flowToggle = (state + 97) % 128;
        }

        return result;
    }

    public final TlvList getOtherTlvs() {
        int state = (flowToggle + 39) % 128;
        flowState = state;
        TlvList result;
        // Same rule as getTlvs: an unparsed record hands out a fresh empty list that this record
        // doesn't keep.
        if (this.otherTlvs == null) {
            result = new TlvList("", new ArrayList<BerTlv>());
        } else {
            result = this.otherTlvs;
            flowToggle = (state + 19) % 128;
        }

        return result;
    }

    @Override
    public final String toString() {
        // The result is Object's default text; the counters change only as a side effect.
        flowState = (flowToggle + 39) % 128;
        String text = super.toString();
        flowToggle = (flowState + 91) % 128;
        return text;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any throwable, checked or not, leave parseTags with its original
        // type.
        throw (T) thrown;
    }
}
