/*
 * Wraps a Kotlin callback as a Play services success listener and passes each task result to it
 * unchanged; awaitTask uses this to resume a coroutine. Its companion holds a private pair-wise
 * decoder that shares CipherState's lock and index with the decoder beside awaitTask, but it uses
 * its own four key chars in a different arrangement.
 */
package com.s.al

import com.google.android.gms.tasks.OnSuccessListener
import com.s.util.CipherState

internal class TaskSuccessListener<T>(private val callback: (T) -> Unit) : OnSuccessListener<T> {

    override fun onSuccess(result: T) {
        callback(result)
    }

    companion object {
        private var keyA: Char = '\ucb92'
        private var keyB: Char = '\ucf93'
        private var keyC: Char = '\uef51'
        private var keyD: Char = '\udc91'

        /**
         * Decodes the input string.
         *
         * @param encodedValue The input string to decode.
         * @param charCount The number of characters to include in the result.
         * @return The decoded string containing the specified number of characters.
         */
        private fun decodeString(encodedValue: String, charCount: Int): String {
            val chars = encodedValue.toCharArray()

            // The lock keeps both decoders from using the shared CipherState.index at the same
            // time.
            synchronized(CipherState.lock) {
                val decodedChars = CharArray(chars.size)
                CipherState.index = 0

                while (CipherState.index < chars.size) {
                    val c1 = chars[CipherState.index]
                    val c2 = chars[CipherState.index + 1]

                    val pair = charArrayOf(c1, c2)

                    // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so each
                    // round uses a different value.
                    var sum = 58224

                    val x = 16
                    repeat(x) {
                        // Here keyC and keyD mix into the second char, and keyA and keyB mix into
                        // the first.
                        pair[1] =
                            (pair[1].code - ((pair[0].code + sum) xor
                                    ((pair[0].code shl 4) + keyC.code) xor
                                    ((pair[0].code ushr 5) + keyD.code))).toChar()

                        pair[0] =
                            (pair[0].code - ((pair[1].code + sum) xor
                                    ((pair[1].code shl 4) + keyA.code) xor
                                    ((pair[1].code ushr 5) + keyB.code))).toChar()

                        sum -= 40503
                    }

                    val index = CipherState.index
                    decodedChars[index] = pair[0]
                    decodedChars[index + 1] = pair[1]

                    CipherState.index += 2
                }

                return String(decodedChars, 0, charCount)
            }
        }
    }
}
