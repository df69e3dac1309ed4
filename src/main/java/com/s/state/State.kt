/*
 * Defines three states: Loaded, which wraps a Payload, and the singletons Failed and Loading.
 * Loaded compares and hashes by its payload alone, and its toString puts text decoded at runtime
 * before the payload.
 */
package com.s.state

import android.view.ViewConfiguration
import com.s.model.Payload
import com.s.o.Shuffler

sealed class State {

    class Loaded(private val data: Payload) : State() {

        val payload: Payload
            get() {
                return data
            }

        val isBuilt: Boolean
            get() {
                return data.isBuilt()
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is Loaded) {
                return false
            }

            // Equality rests only on data, which keeps it consistent with hashCode.
            return data == other.data
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            // The count is computed from ViewConfiguration.getKeyRepeatTimeout() shifted right by
            // 16. The decoded text is interned and followed by the payload and a closing
            // parenthesis.
            return "${decodeValue("", 1 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).intern()}$data)"
        }

        companion object {
            private var stateA = 6543947556604820593

            // Decodes an encrypted string literal; the first four decoded chars act as the XOR seed.
            private fun decodeValue(input: String, count: Int): String {
                val charArray = input.toCharArray()

                synchronized(Shuffler.lock) {
                    val shuffled = Shuffler.shuffle(stateA, charArray, count)
                    Shuffler.index = 4

                    // From index 4 onward, each char is XORed with one of the first four chars and
                    // with (pass * stateA).toInt(), where pass is the index minus 4. For example,
                    // index 5 uses the char at index 1 and pass 1.
                    while (Shuffler.index < shuffled.size) {
                        Shuffler.pass = (Shuffler.index - 4).toLong()
                        shuffled[Shuffler.index] =
                            (shuffled[Shuffler.index].code xor shuffled[Shuffler.index % 4].code xor
                                    (Shuffler.pass * stateA).toInt()).toChar()
                        Shuffler.index++
                    }

                    return String(shuffled, 4, shuffled.size - 4)
                }
            }
        }
    }

    object Failed : State()

    object Loading : State()
}
