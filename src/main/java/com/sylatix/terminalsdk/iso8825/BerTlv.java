/*
 * Models one BER-TLV and parses byte strings into lists of them. parse builds each TLV through the
 * full constructor with its original length bytes, and a constructed TLV's constructor calls parse
 * on its value, so templates nest to any depth. getBytes writes tag, length and value back, and
 * equals and hashCode compare those bytes.
 */
package com.sylatix.terminalsdk.iso8825;

import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** One BER-TLV (ISO/IEC 8825-1): its tag, length bytes and value; a constructed one holds its TLVs. */
public class BerTlv {
    private final Tag tagDetails;
    private ByteArrayWrapper value;
    private byte[] lengthBytes;
    private ArrayList<BerTlv> listValue;
    private final boolean constructed;

    public BerTlv(Tag tag, ByteArrayWrapper value) {
        // A null value becomes empty. Bit 0x20 of the first tag byte marks a template, so FF 81 02
        // is constructed and 9C is not, and a tag with no bytes is primitive.
        this(tag, value == null ? new ByteArrayWrapper(new byte[0]) : value, null, null,
                tag.getTag() != null && tag.getTag().length > 0 && (tag.getTag()[0] & 0x20) != 0);
    }

    @SuppressWarnings("unchecked")
    public BerTlv(Tag tag, ByteArrayWrapper value, byte[] lengthBytes, Object listValue, boolean constructed) {
        this.tagDetails = tag;
        this.value = value;
        this.constructed = constructed;
        // Anything but an ArrayList, null included, gives an empty list. The unchecked cast
        // assumes that the list holds BerTlv elements.
        this.listValue = listValue instanceof ArrayList ? (ArrayList<BerTlv>) listValue : new ArrayList<BerTlv>();
        // A template given no children but a non-empty value has them parsed from it, which throws
        // LibraryUncheckedException on malformed bytes.
        if (constructed && this.listValue.isEmpty() && value.length() > 0) {
            this.listValue = parse(value.getBytes());
        }
        // Given length bytes are kept, so a parsed TLV writes back exactly the encoding it was
        // read with.
        this.lengthBytes = lengthBytes == null ? encodeLength(value.length()) : lengthBytes;
    }

    /** Reads every TLV of the byte string, nested ones within their templates. */
    public static ArrayList<BerTlv> parse(byte[] data) {
        ArrayList<BerTlv> tlvs = new ArrayList<>();
        int index = 0;
        while (index < data.length) {
            if (data[index] == 0) {
                index++;
                continue;
            }
            int tagEnd = index + 1;
            // When the low five bits are all set, more tag bytes follow, each with bit 0x80 set
            // except the last. DF 81 12 therefore yields a three-byte tag.
            if ((data[index] & 0x1f) == 0x1f) {
                while (tagEnd < data.length && (data[tagEnd] & 0x80) != 0) {
                    tagEnd++;
                }
                tagEnd++;
            }
            if (tagEnd >= data.length) {
                throw new LibraryUncheckedException(ExceptionCode.X6F44);
            }
            byte[] tag = Arrays.copyOfRange(data, index, tagEnd);
            int lengthEnd = tagEnd + 1;
            int length = data[tagEnd] & 0xff;
            // In the long form, the low seven bits count the length bytes that follow, so 81 90
            // gives 144 and 82 01 00 gives 256.
            if ((length & 0x80) != 0) {
                int count = length & 0x7f;
                if (data.length - 1 - tagEnd < count) {
                    throw new LibraryUncheckedException(ExceptionCode.X6F45);
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | (data[lengthEnd++] & 0xff);
                }
            }
            if (lengthEnd + length > data.length) {
                throw new LibraryUncheckedException(ExceptionCode.X6F45);
            }
            byte[] value = Arrays.copyOfRange(data, lengthEnd, lengthEnd + length);
            boolean constructed = (tag[0] & 0x20) != 0;
            // Each parsed tag gets a Tag made with fixed arguments (format b, 0, 32767, empty)
            // rather than dictionary details. A constructed one parses its own children inside the
            // constructor.
            tlvs.add(new BerTlv(new Tag(tag, Tag.Format.b, 0, 32767, ""), new ByteArrayWrapper(value),
                    Arrays.copyOfRange(data, tagEnd, lengthEnd), null, constructed));
            index = lengthEnd + length;
        }
        return tlvs;
    }

    private static byte[] encodeLength(int length) {
        // Lengths below 128 use the short form. Longer ones use a count byte 0x80 plus one to
        // three big-endian bytes, so 200 gives 81 C8 and 70000 gives 83 01 11 70.
        if (length < 0x80) {
            return new byte[]{(byte) length};
        }
        int count = length > 0xffff ? 3 : length > 0xff ? 2 : 1;
        byte[] bytes = new byte[count + 1];
        bytes[0] = (byte) (0x80 | count);
        for (int i = count; i > 0; i--, length >>= 8) {
            bytes[i] = (byte) length;
        }
        return bytes;
    }

    /** The TLV as bytes: tag, length bytes and value as stored. */
    public byte[] getBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(tagDetails.getTag());
        out.writeBytes(lengthBytes);
        out.writeBytes(value.getBytes());
        return out.toByteArray();
    }

    public Tag getTagDetails() {
        return tagDetails;
    }

    public byte[] getTag() {
        return tagDetails.getTag();
    }

    public int getTagNumber() {
        return tagDetails.getNTag();
    }

    public ByteArrayWrapper getValue() {
        return value;
    }

    /** Sets the value; a template's TLVs are read again from it. */
    public void setValue(ByteArrayWrapper value) {
        this.value = value;
        // Recomputes the minimal length bytes, so a TLV read with a longer length form writes the
        // short form afterwards. A template's children are replaced by a fresh parse.
        this.lengthBytes = encodeLength(value.length());
        if (constructed) {
            this.listValue = parse(value.getBytes());
        }
    }

    public ByteArrayWrapper getLength() {
        return new ByteArrayWrapper(lengthBytes);
    }

    public int getValueLength() {
        return value.length();
    }

    public boolean isConstructed() {
        return constructed;
    }

    public ArrayList<BerTlv> getListValue() {
        return listValue;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the encoded bytes, so the same tag and value with different length encodings
        // are unequal, and the Tag's other details are ignored.
        return other instanceof BerTlv && Arrays.equals(getBytes(), ((BerTlv) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
