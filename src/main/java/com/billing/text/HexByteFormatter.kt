/*
 * Turns a byte into text for use as a joinToString transform, through a single INSTANCE that the
 * companion init creates after it sets offset. invoke hands the byte to formatByte, which passes
 * it to String.format with a pattern made by decodeText. decodeText shifts each char by shiftBy
 * minus offset, then can rotate the chars left and reverse them. It runs under Scratch.lock
 * because its loop cursor is kept in shared Scratch fields.
 */
package com.billing.text

import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.o.Scratch

class HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(b: Byte): CharSequence {
        val step = depth + 1
        index = step % 128
        val sequence = formatByte(b)
        val next = depth + 49
        index = next % 128
        return sequence
    }

    companion object {
        private var index = 0
        private var offset = 0
        private var depth = 0

        @JvmField
        val INSTANCE: HexByteFormatter

        /**
         * initOffset runs before INSTANCE is built, because decodeText subtracts offset from every
         * char and would use 0 if it had not yet been set.
         */
        init {
            depth = 1
            initOffset()
            INSTANCE = HexByteFormatter()
            val step = index + 121
            depth = step % 128
        }

        private fun formatByte(b: Byte): CharSequence {
            val step = index + 99
            depth = step % 128
            // The format pattern is decoded and interned on every call, and the byte is its only
            // argument.
            val text = String.format(
                decodeText(
                    ExpandableListView.getPackedPositionChild(0L) + 149, KeyEvent.getDeadChar(0, 0) + 4,
                    "", true, (ViewConfiguration.getScrollDefaultDelay() shr 16) + 4
                ).intern(),
                b
            )
            val next = depth + 11
            index = next % 128
            if (next % 2 == 0) {
                return text
            }
            throw NullPointerException()
        }

        // Shifts every char, then optionally rotates and reverses the result.
        private fun decodeText(shiftBy: Int, rotation: Int, str: String, reverse: Boolean, length: Int): String {
            val chars = str.toCharArray()
            synchronized(Scratch.lock) {
                var charArray = CharArray(length)
                Scratch.sessionDepth = 0
                while (true) {
                    val position = Scratch.sessionDepth
                    if (position >= length) {
                        break
                    }
                    Scratch.current = chars[position]
                    // Each char becomes code + shiftBy - offset; for example, code 100 with
                    // shiftBy 10 and offset 85 gives 25.
                    charArray[Scratch.sessionDepth] = (Scratch.current.code + shiftBy).toChar()
                    val at = Scratch.sessionDepth
                    charArray[at] = (charArray[at].code - offset).toChar()
                    Scratch.sessionDepth = at + 1
                }
                // Rotates left by rotation: "abcde" with rotation 2 becomes "cdeab". rotation must
                // not exceed length, or the array copies go out of range.
                if (rotation > 0) {
                    Scratch.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(charArray, 0, copy, 0, length)
                    val head = Scratch.shift
                    System.arraycopy(copy, 0, charArray, length - head, head)
                    val tail = Scratch.shift
                    System.arraycopy(copy, tail, charArray, 0, length - tail)
                }
                // Reversal works on the already rotated chars, so the rotation is applied first.
                if (reverse) {
                    val reversed = CharArray(length)
                    Scratch.sessionDepth = 0
                    while (true) {
                        val position = Scratch.sessionDepth
                        if (position >= length) {
                            break
                        }
                        reversed[position] = charArray[length - position - 1]
                        Scratch.sessionDepth = position + 1
                    }
                    charArray = reversed
                }
                return String(charArray)
            }
        }

        /**
         * Sets the offset that decodeText subtracts from every char; the companion init calls it
         * before creating INSTANCE.
         */
        @JvmStatic
        fun initOffset() {
            offset = 85
        }
    }
}
