package com.s.am;

/**
 * The cardholder verification a transaction asked for, with the code kept in its result.
 */
public enum CvmType {
    CVM_NOT_REQUIRED((byte) 0),
    SIGNATURE((byte) 1),
    ONLINE_PIN((byte) 2),
    CVM_DECLINED((byte) 3);

    private final byte code;

    CvmType(byte code) {
        this.code = code;
    }

    public final byte getCode() {
        return code;
    }
}
