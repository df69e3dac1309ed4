package com.billing.text

/** Kinds of key data in a card outcome, each kept under its own tag (hex). */
enum class KeyType(val tag: String) {
    DEFAULTED("DF8101"),
    ENCIPHERED_KEY("DF8102");

    fun tagBytes(): ByteArray = tag.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
