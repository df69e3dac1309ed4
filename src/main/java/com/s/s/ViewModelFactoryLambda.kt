package com.s.s

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.s.o.Scratch

class ViewModelFactoryLambda(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    private fun createFactory(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory

    override fun invoke(): ViewModelProvider.Factory = createFactory()

    private companion object {

        private const val KEY = 108

        // Shifts every char, rotates the result by sourceOffset and optionally reverses it.
        private fun decipher(
            byteCount: Int, sourceOffset: Int, passphrase: String?,
            shouldReverse: Boolean, cipherOffset: Int
        ): String {
            val encryptedData = passphrase?.toCharArray()
            synchronized(Scratch.lock) {
                val buffer = CharArray(byteCount)
                Scratch.sessionDepth = 0
                while (Scratch.sessionDepth < byteCount) {
                    Scratch.current = encryptedData!![Scratch.sessionDepth]
                    buffer[Scratch.sessionDepth] = (Scratch.current.code + cipherOffset).toChar()
                    buffer[Scratch.sessionDepth] =
                        (buffer[Scratch.sessionDepth].code - KEY).toChar()
                    ++Scratch.sessionDepth
                }
                var finalBuffer = buffer
                if (sourceOffset > 0) {
                    Scratch.shift = sourceOffset
                    val tempBuffer = CharArray(byteCount)
                    System.arraycopy(finalBuffer, 0, tempBuffer, 0, byteCount)
                    System.arraycopy(
                        tempBuffer, 0,
                        finalBuffer,
                        byteCount - Scratch.shift,
                        Scratch.shift
                    )
                    System.arraycopy(
                        tempBuffer, Scratch.shift, finalBuffer, 0,
                        byteCount - Scratch.shift
                    )
                }
                if (shouldReverse) {
                    val reversed = CharArray(byteCount)
                    Scratch.sessionDepth = 0
                    while (Scratch.sessionDepth < byteCount) {
                        reversed[Scratch.sessionDepth] =
                            finalBuffer[byteCount - Scratch.sessionDepth - 1]
                        Scratch.sessionDepth++
                    }
                    finalBuffer = reversed
                }
                return String(finalBuffer)
            }
        }
    }
}
