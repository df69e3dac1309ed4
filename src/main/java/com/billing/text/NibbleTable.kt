package com.billing.text

/** The symbols a nibble (0 to 15) is written with: the ASCII hex digits. */
object NibbleTable {
    private val SYMBOLS: Array<Any> = "0123456789ABCDEF".map { it.code }.toTypedArray()

    @JvmStatic
    fun symbols(): Array<Any> = SYMBOLS
}
