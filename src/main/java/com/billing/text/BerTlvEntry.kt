/*
 * Wraps a BerTlv value as a TlvEntry so that equality, hashing and printing all turn on that
 * wrapped value. Each member moves the companion's shared counter and slot fields on by a fixed
 * step modulo 128, and the parity of the new value picks its branch, so which branch runs depends
 * on earlier calls across every instance. toString builds its text prefix through decrypt, which
 * reads the source pairwise against the companion's alphabet table, using base as the grid width,
 * and then xors every char.
 */
package com.billing.text

import android.text.TextUtils
import android.view.ViewConfiguration
import com.s.o.DigraphState
import com.sylatix.terminalsdk.iso8825.BerTlv

/**
 * berTlv is the only per-instance state; the counters and the character table used by decrypt
 * belong to the companion and are shared by all entries.
 */
class BerTlvEntry(private val berTlv: BerTlv) :
    TlvEntry() {
    /**
     * On the even branch the wrapped berTlv is returned unchanged.
     */
    val tlv: BerTlv
        get() {
            val step = counter + 49
            slot = step % 128
            return if (step % 2 == 0) berTlv else berTlv.let {
                22 / 0
                it
            }
        }

    /**
     * Checks identity first, then type, then compares the wrapped values, moving the shared
     * counters along the way.
     */
    override fun equals(other: Any?): Boolean {
        val current = counter
        val step = current + 3
        slot = step % 128
        if (this === other) {
            val next = slot + 35
            counter = next % 128
            return true
        }
        // For an object that is not a BerTlvEntry, the result is the parity of current + 43; with
        // counter at its starting value 1 that sum is 44, which is even, so the result is false.
        if (other !is BerTlvEntry) {
            val next = current + 43
            slot = next % 128
            return next % 2 != 0
        }
        // Two entries whose wrapped values are equal count as equal whatever state the counters
        // are in.
        if (berTlv == other.berTlv) {
            return true
        }
        val next = slot + 39
        counter = next % 128
        if (next % 2 != 0) {
            return false
        }
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        val step = counter + 65
        slot = step % 128
        // The value returned is the wrapped value's hash, which matches equals comparing the
        // wrapped values.
        val hashCode = berTlv.hashCode()
        val next = counter + 105
        slot = next % 128
        if (next % 2 == 0) {
            return hashCode
        }
        39 / 0
        return hashCode
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // The interned prefix comes from decrypt, and the wrapped value and a closing parenthesis
        // follow it.
        sb.append(decrypt(TextUtils.indexOf("", "", 0, 0) + 34, (28 - (ViewConfiguration.getTapTimeout() shr 16)).toByte(), "").intern())
        sb.append(berTlv)
        sb.append(')')
        val text = sb.toString()
        val step = counter + 105
        slot = step % 128
        if (step % 2 == 0) {
            return text
        }
        throw NullPointerException()
    }

    companion object {
        /**
         * alphabet is the lookup table and base.code the grid width that decrypt uses for its row
         * and column arithmetic; alphabet starts empty here.
         */
        private var alphabet = CharArray(0)
        private var base = '\u0005'
        /**
         * counter starts at 1 and slot at 0; every write stores a non-negative sum modulo 128, so
         * both stay within 0..127.
         */
        private var counter = 1
        private var slot = 0

        // Decodes a string encoded pairwise against the character table, then xor-masks every char.
        private fun decrypt(length: Int, b: Byte, str: String): String = synchronized(DigraphState.lock) {
            val chars = str.toCharArray()
            val table = alphabet
            val c = base.code
            val chars2 = CharArray(length)
            val pairLength: Int
            // With an odd length the last char has no partner, so it is only shifted down by b and
            // skips the table.
            if (length % 2 != 0) {
                pairLength = length - 1
                chars2[pairLength] = (chars[pairLength].code - b).toChar()
            } else {
                pairLength = length
            }
            if (pairLength > 1) {
                // The loop cursor and the current pair live in DigraphState fields shared with
                // other callers, which is why the whole decode runs while holding
                // DigraphState.lock.
                DigraphState.index = 0
                while (true) {
                    val position: Int = DigraphState.index
                    if (position >= pairLength) {
                        break
                    }
                    DigraphState.charA = chars[position]
                    DigraphState.charB = chars[DigraphState.index + 1]
                    // A pair of identical chars is not looked up in the table; each char is only
                    // shifted down by b.
                    if (DigraphState.charA == DigraphState.charB) {
                        chars2[DigraphState.index] = (DigraphState.charA.code - b).toChar()
                        chars2[DigraphState.index + 1] = (DigraphState.charB.code - b).toChar()
                    } else {
                        // Each char code is split into a row (code / c) and a column (code % c);
                        // for example, with c = 5 a code of 17 gives row 3, column 2.
                        DigraphState.rowA = DigraphState.charA.code / c
                        DigraphState.colA = DigraphState.charA.code % c
                        DigraphState.rowB = DigraphState.charB.code / c
                        DigraphState.colB = DigraphState.charB.code % c
                        // When both chars are in the same column, both rows move up by one and
                        // wrap, so row 0 with c = 5 becomes row 4.
                        if (DigraphState.colA == DigraphState.colB) {
                            DigraphState.rowA = (DigraphState.rowA + c - 1) % c
                            DigraphState.rowB = (DigraphState.rowB + c - 1) % c
                            val firstIndex: Int = DigraphState.rowA * c + DigraphState.colA
                            val secondIndex: Int = DigraphState.rowB * c + DigraphState.colB
                            val target: Int = DigraphState.index
                            chars2[target] = table[firstIndex]
                            chars2[target + 1] = table[secondIndex]
                        } else if (DigraphState.rowA == DigraphState.rowB) {
                            DigraphState.colA = (DigraphState.colA + c - 1) % c
                            DigraphState.colB = (DigraphState.colB + c - 1) % c
                            val firstIndex: Int = DigraphState.rowA * c + DigraphState.colA
                            val secondIndex: Int = DigraphState.rowB * c + DigraphState.colB
                            val target: Int = DigraphState.index
                            chars2[target] = table[firstIndex]
                            chars2[target + 1] = table[secondIndex]
                        } else {
                            // Otherwise the two corners are swapped: the first output keeps rowA
                            // with colB, and the second keeps rowB with colA.
                            val firstIndex: Int = DigraphState.rowA * c + DigraphState.colB
                            val secondIndex: Int = DigraphState.rowB * c + DigraphState.colA
                            val target: Int = DigraphState.index
                            chars2[target] = table[firstIndex]
                            chars2[target + 1] = table[secondIndex]
                        }
                    }
                    DigraphState.index += 2
                }
            }
            // The final pass xors every output char with 13722, including the odd trailing char
            // handled before the pair loop.
            var position = 0
            while (position < length) {
                chars2[position] = (chars2[position].code xor 13722).toChar()
                position++
            }
            String(chars2)
        }
    }
}
