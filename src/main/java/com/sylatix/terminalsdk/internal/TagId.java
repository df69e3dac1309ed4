/*
 * Holds the data exchange tags as raw BER tag bytes, with a copying accessor and a numeric form
 * built from the same bytes.
 */
package com.sylatix.terminalsdk.internal;

/** The data-exchange tags the transaction thread reads and writes on the card proxy. */
enum TagId {
    TRANSACTION_TYPE(new byte[]{(byte) 0x9C}),
    TAGS_TO_READ(new byte[]{(byte) 0xDF, (byte) 0x81, 0x12}),
    TAGS_TO_WRITE_BEFORE_GEN_AC(new byte[]{(byte) 0xFF, (byte) 0x81, 0x02}),
    TAGS_TO_WRITE_AFTER_GEN_AC(new byte[]{(byte) 0xFF, (byte) 0x81, 0x03}),
    REQUESTED_TAGS(new byte[]{(byte) 0xDF, (byte) 0x81, 0x06}),
    RECEIVED_DATA(new byte[]{(byte) 0xFF, (byte) 0x81, 0x04}),
    CONTINUE_TRANSACTION(new byte[]{(byte) 0xDF, (byte) 0x81, 0x30}),
    GENERATED_VALUE(new byte[]{(byte) 0xDF, (byte) 0x81, 0x31}),
    SECOND_GENERATED_VALUE(new byte[]{(byte) 0xDF, (byte) 0x81, 0x32}),
    MESSAGE_COUNTER(new byte[]{(byte) 0xDF, (byte) 0x81, 0x33}),
    REPLACEABLE_VALUE(new byte[]{(byte) 0xDF, (byte) 0x81, 0x34});

    private final byte[] tagBytes;

    TagId(byte[] tagBytes) {
        this.tagBytes = tagBytes;
    }

    /**
     * Returns a copy, so a caller cannot change the bytes that the constant holds.
     */
    byte[] getTagBytes() {
        return tagBytes.clone();
    }

    /** The tag's bytes read as one big-endian number. */
    int getTagNumber() {
        int number = 0;
        // Masking with 0xff keeps a negative byte such as 0xDF from filling the high bits, so DF
        // 81 12 gives 0xDF8112 and 9C gives 0x9C. Each tag has at most three bytes, so the result
        // fits an int.
        for (byte b : tagBytes) {
            number = (number << 8) | (b & 0xff);
        }
        return number;
    }
}
