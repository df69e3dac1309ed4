package com.s.al

import com.google.android.gms.tasks.OnFailureListener
import com.s.n.ResultTypes
import com.s.o.Scratch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class TaskFailureListener(private val continuation: Continuation<ResultTypes.Response>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }

    companion object {
        private var offset = 47

        /**
         * Decodes or transforms the input string based on the given parameters.
         *
         * @param charOffset An integer value added to every character before [offset] is subtracted.
         *
         * @param direction The number of characters to rotate the result to the left.
         * A non-positive value leaves the order unchanged.
         *
         * @param input The string to be transformed.
         *
         * @param isReversed A boolean indicating whether the transformed result should be reversed.
         *
         * @param length The number of characters read from the input and returned.
         *
         * @return A transformed string based on the provided parameters.
         */
        private fun transform(charOffset: Int, direction: Int, input: String, isReversed: Boolean, length: Int): String {
            val inputChars = input.toCharArray()

            val transformedString: String
            synchronized(Scratch.lock) {
                var resultChars = CharArray(length)

                Scratch.sessionDepth = 0

                while (Scratch.sessionDepth < length) {
                    Scratch.current = inputChars[Scratch.sessionDepth]
                    resultChars[Scratch.sessionDepth] = (Scratch.current + charOffset).toChar()
                    resultChars[Scratch.sessionDepth] =
                        (resultChars[Scratch.sessionDepth] - offset).toChar()

                    Scratch.sessionDepth++
                }

                if (direction > 0) {
                    Scratch.shift = direction
                    val shiftedChars = CharArray(length)
                    System.arraycopy(resultChars, 0, shiftedChars, 0, length)
                    System.arraycopy(
                        shiftedChars,
                        0,
                        resultChars,
                        length - Scratch.shift,
                        Scratch.shift
                    )
                    System.arraycopy(
                        shiftedChars,
                        Scratch.shift,
                        resultChars,
                        0,
                        length - Scratch.shift
                    )
                }

                if (isReversed) {
                    val reversedChars = CharArray(length)

                    Scratch.sessionDepth = 0
                    while (Scratch.sessionDepth < length) {
                        reversedChars[Scratch.sessionDepth] =
                            resultChars[length - Scratch.sessionDepth - 1]
                        Scratch.sessionDepth++
                    }

                    resultChars = reversedChars
                }

                transformedString = String(resultChars)
            }

            return transformedString
        }
    }
}
