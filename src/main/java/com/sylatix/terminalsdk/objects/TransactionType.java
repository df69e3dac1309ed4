package com.sylatix.terminalsdk.objects;

/** The kinds of transaction the kernel runs, each with its transaction type code (hex). */
public enum TransactionType {
    TRANSACTION_TYPE_PURCHASE("00"), TRANSACTION_TYPE_PINCHANGE("91");

    private final String code;

    TransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
