/*
 * Adapts a Play services Task to a coroutine: success resumes the continuation with the result,
 * and failure resumes it with the exception. A private helper also decodes char pairs in sixteen
 * rounds while holding a shared lock.
 */
package com.s.al

import com.google.android.gms.tasks.Task
import com.s.n.ResultTypes
import com.s.util.CipherState
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Suspends until the task completes, resuming with its result or its failure.
internal suspend fun Task<ResultTypes.Response>.awaitTask(): ResultTypes.Response {
    // The continuation resumes once, from whichever listener the Task completes through.
    return suspendCoroutine { continuation ->
        addOnSuccessListener(TaskSuccessListener(continuation::resume))
            .addOnFailureListener(TaskFailureListener(continuation))
    }
}

private var keyA: Char = '\u1b55'
private var keyB: Char = '\u7ee8'
private var keyC: Char = '\ud00d'
private var keyD: Char = '\u64e2'

// Decodes an encrypted string literal two chars at a time and keeps the first count chars.
private fun decodeText(input: String, count: Int): String {
    val chars = input.toCharArray()

    synchronized(CipherState.lock) {
        val decodedChars = CharArray(chars.size)
        CipherState.index = 0

        // Input is read in pairs, so it needs an even length, and count must not exceed that
        // length.
        while (CipherState.index < chars.size) {
            val c1 = chars[CipherState.index]
            val c2 = chars[CipherState.index + 1]

            val pair = charArrayOf(c1, c2)

            var sum = 58224

            val x = 16
            repeat(x) {
                // Each round restores the second char, then the first. Each step mixes in the
                // other char shifted left 4 and right 5, plus two key chars, and toChar keeps only
                // the low 16 bits.
                pair[1] =
                    (pair[1].code - ((pair[0].code + sum) xor
                            ((pair[0].code shl 4) + keyB.code) xor
                            ((pair[0].code ushr 5) + keyD.code))).toChar()

                pair[0] =
                    (pair[0].code - ((pair[1].code + sum) xor
                            ((pair[1].code shl 4) + keyA.code) xor
                            ((pair[1].code ushr 5) + keyC.code))).toChar()

                sum -= 40503
            }

            val index = CipherState.index
            decodedChars[index] = pair[0]
            decodedChars[index + 1] = pair[1]

            CipherState.index += 2
        }

        return String(decodedChars, 0, count)
    }
}
