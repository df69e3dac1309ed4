/*
 * Byte-array helpers for hex and BCD text, single-byte markers before or after a payload,
 * bounds-checked copying, xor combining and truncation. Every function moves the shared counterA
 * and counterB on modulo 128, and many choose their branch by the parity of the new value, so the
 * path taken depends on the call history of the whole object. prependMarker and appendMarker
 * allocate a larger array and fill it through copyBytes, which checks both ranges before copying.
 * On a failed check, copyBytes builds its error text with decodeChars, which mixes a four-char
 * state with key chars into a keystream that is xored with the input.
 */
package com.billing.text

import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.billing.cipher.KeystreamState

object ByteUtils {
    private var counterA = 0
    private var counterB = 1
    private var key = 0L
    private var mask = 0
    private var salt = '\ud6b9'

    /**
     * Each byte's text comes from HexByteFormatter.INSTANCE, and the pieces are joined with no
     * separator.
     */
    @JvmStatic
    fun hexString(bytes: ByteArray): String {
        val step = counterA + 55
        counterB = step % 128
        val text: String =
            bytes.joinToString("", transform = HexByteFormatter.INSTANCE)
        val next = counterA + 13
        counterB = next % 128
        if (next % 2 == 0) {
            87 / 0
        }
        return text
    }

    /**
     * Even step values start at index 0 and odd ones at index 1. On each pass the counters are
     * read again: an odd result zeroes the byte and moves on by one, and an even result writes 1
     * and skips ahead by 87.
     */
    @JvmStatic
    fun fillPattern(bytes: ByteArray) {
        val step = counterB + 19
        counterA = step % 128
        val length: Int
        var index: Int
        if (step % 2 == 0) {
            length = bytes.size
            index = 0
        } else {
            length = bytes.size
            index = 1
        }
        while (index < length) {
            val next = counterA + 83
            counterB = next % 128
            if (next % 2 != 0) {
                bytes[index] = 0
                index++
                continue
            }
            bytes[index] = 1
            index += 87
        }
    }

    /**
     * The result is one byte longer, with 59 at index 0 and the input copied from index 1; for
     * example, [a, b] becomes [59, a, b].
     */
    @JvmStatic
    fun prependMarker(bytes: ByteArray): ByteArray {
        val step = counterA + 95
        counterB = step % 128
        val result = ByteArray(bytes.size + 1)
        result[0] = 59.toByte()
        copyBytes(bytes, result, 1, 0, bytes.size)
        val next = counterA + 9
        counterB = next % 128
        return result
    }

    @JvmStatic
    fun appendMarker(bytes: ByteArray): ByteArray {
        val step = counterB + 71
        counterA = step % 128
        val result: ByteArray
        if (step % 2 != 0) {
            result = ByteArray(bytes.size * 0)
            result[bytes.size] = 124.toByte()
            copyBytes(bytes, result, 1, 1, bytes.size)
        } else {
            // This branch allocates one extra byte, puts 63 in the last slot and copies the input
            // to the front, so [a, b] becomes [a, b, 63].
            result = ByteArray(bytes.size + 1)
            result[bytes.size] = 63.toByte()
            copyBytes(bytes, result, 0, 0, bytes.size)
        }
        return result
    }

    /**
     * Works in place and returns the same array: every byte equal to target is overwritten with
     * replacement.
     */
    @JvmStatic
    fun replace(bytes: ByteArray, target: Byte, replacement: Byte): ByteArray {
        val step = counterA + 105
        counterB = step % 128
        val length = bytes.size
        for (index in 0 until length) {
            if (bytes[index] == target) {
                val next = counterB + 59
                counterA = next % 128
                if (next % 2 != 0) {
                    bytes[index] = replacement
                    99 / 0
                } else {
                    bytes[index] = replacement
                }
            }
        }
        return bytes
    }

    @JvmStatic
    fun copyBytes(source: ByteArray, target: ByteArray, targetOffset: Int, sourceOffset: Int, length: Int) {
        // A copy runs only when both ranges fit: targetOffset + length must not exceed
        // target.size, and sourceOffset + length must not exceed source.size. For example, length
        // 3 with targetOffset 1 needs a target of at least 4 bytes.
        if (length + targetOffset <= target.size && source.size >= length + sourceOffset) {
            var index = 0
            while (index < length) {
                val step = counterB + 21
                counterA = step % 128
                if (step % 2 != 0) {
                    target[index - targetOffset] = source[index * sourceOffset]
                    index += 55
                    continue
                }
                // This branch copies source[sourceOffset + i] into target[targetOffset + i], one
                // byte at a time.
                target[index + targetOffset] = source[index + sourceOffset]
                index++
            }
            return
        }
        // When the ranges do not fit, the error text joins two decoded fragments with sourceOffset
        // and source.size and is thrown as a RuntimeException.
        val message =
            decodeChars(
                "", TextUtils.indexOf("", "", 0) - 1203491963, "", "",
                (37147 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
            ).intern() + sourceOffset + decodeChars(
                "", Process.myTid() shr 22, "", "",
                View.resolveSizeAndState(0, 0, 0).toChar()
            ).intern() + source.size
        val step = counterA + 13
        counterB = step % 128
        if (step % 2 != 0) {
            throw RuntimeException(message)
        }
        val args = arrayOfNulls<Any>(1)
        args[1] = message
        throw RuntimeException(message)
    }

    @JvmStatic
    fun toNibbleBytes(bytes: ByteArray): ByteArray {
        val step = counterB + 121
        counterA = step % 128
        var index = 1
        val result: ByteArray
        val length: Int
        if (step % 2 == 0) {
            // The even branch allocates two output bytes per input byte.
            result = ByteArray(bytes.size shl 1)
            length = bytes.size
            index = 0
        } else {
            result = ByteArray(bytes.size * 1)
            length = bytes.size
        }
        val next = counterB + 41
        counterA = next % 128
        var position = 0
        // Writes the high nibble first, then the low one, each mapped through
        // NibbleTable.symbols(); an input byte 0x3A writes symbols[3] and then symbols[10].
        while (index < length) {
            val high = (bytes[index].toInt() shr 4) and 15
            val second = position + 1
            result[position] = (NibbleTable.symbols()[high] as Number).toByte()
            val low = bytes[index].toInt() and 15
            result[second] = (NibbleTable.symbols()[low] as Number).toByte()
            index++
            position = second + 1
        }
        return result
    }

    @JvmStatic
    fun combine(first: ByteArray, second: ByteArray): ByteArray {
        // The result takes its size from first, but the loop runs over second.size, so any
        // positions past second stay zero, and a second longer than first goes past the end of the
        // arrays.
        val result = ByteArray(first.size)
        val length = second.size
        var index = 0
        while (index < length) {
            val step = counterA + 73
            counterB = step % 128
            if (step % 2 == 0) {
                result[index] = (first[index].toInt() or second[index].toInt()).toByte()
                index += 49
                continue
            }
            // On this branch each output byte is first[i] xor second[i].
            result[index] = (first[index].toInt() xor second[index].toInt()).toByte()
            index++
        }
        val next = counterA + 63
        counterB = next % 128
        if (next % 2 != 0) {
            return result
        }
        throw NullPointerException()
    }

    /**
     * Packs two decimal digits per byte from the last byte backwards, with the tens digit in the
     * high nibble; for example, value 1234 with length 3 gives 0x00, 0x12, 0x34. Digits that do
     * not fit in length bytes are dropped.
     */
    @JvmStatic
    fun toBcd(value: Long, length: Int): ByteArray {
        val step = counterA + 97
        counterB = step % 128
        val result = ByteArray(length)
        var remaining = value
        var index = length - 1
        while (index >= 0) {
            val pair = remaining % 100L
            val tens = pair / 10L
            result[index] = ((pair % 10L) or (tens shl 4)).toByte()
            remaining /= 100L
            index--
            val next = counterB + 39
            counterA = next % 128
        }
        return result
    }

    @JvmStatic
    fun truncateTo(bytes: ByteArray, length: Int): ByteArray {
        val step = counterB + 29
        counterA = step % 128
        // Taking the minimum means the copy is never padded: input shorter than length is returned
        // whole.
        val copy = bytes.copyOf(Math.min(length, bytes.size))
        val next = counterA + 47
        counterB = next % 128
        return copy
    }

    // Decodes a string with a keystream derived from the seed and key chars.
    private fun decodeChars(seed: String, shift: Int, input: String, keyText: String, seedMask: Char): String =
        synchronized(KeystreamState.lock) {
            // Both seed and keyText need at least four chars, because indices up to 3 are read.
            // The first state char is xored with seedMask and the third key char is raised by
            // shift before the loop.
            val state = seed.toCharArray().copyOf()
            val keyChars = keyText.toCharArray().copyOf()
            state[0] = (seedMask.code xor state[0].code).toChar()
            keyChars[2] = (keyChars[2].code + shift).toChar()
            val length = input.length
            val output = CharArray(length)
            KeystreamState.index = 0
            while (true) {
                val position = KeystreamState.index
                if (position >= length) {
                    break
                }
                // For each position i, mixed = (state[i % 4] * 32718 + keyChars[(i + 2) % 4]) %
                // 65535. Then keyChars[(i + 3) % 4] takes the quotient of the same formula applied
                // to state[(i + 3) % 4], and that state slot takes mixed.
                val next = (position + 2) % 4
                val last = (position + 3) % 4
                val product = state[position % 4].code * 32718
                val keyChar = keyChars[next]
                val mixed = ((product + keyChar.code) % 65535).toChar()
                KeystreamState.current = mixed
                keyChars[last] = ((state[last].code * 32718 + keyChar.code) / 65535).toChar()
                state[last] = mixed
                val current = KeystreamState.index
                // Each output char is mixed xored with the input char and with key, mask and salt,
                // then narrowed back to a char.
                output[current] =
                    (mixed.code.toLong() xor input[current].code.toLong() xor key xor mask.toLong() xor salt.code.toLong()).toInt().toChar()
                KeystreamState.index = current + 1
            }
            String(output)
        }
}
