package com.sylatix.terminalsdk.objects;

/** The length field of a TLV: its bytes and the value length they give (short or long form). */
public class TLVLengthInfo {
    private final byte[] lengthBytes;

    public TLVLengthInfo(byte[] lengthBytes) {
        this.lengthBytes = lengthBytes;
    }

    public byte[] getLengthBytes() {
        return lengthBytes;
    }

    public int getExpectedNumberOfBytes() {
        if ((lengthBytes[0] & 0x80) == 0) {
            return lengthBytes[0];
        }
        int length = 0;
        for (int i = 1; i < lengthBytes.length; i++) {
            length = (length << 8) | (lengthBytes[i] & 0xff);
        }
        return length;
    }
}
