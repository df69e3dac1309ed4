package com.s.s

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.s.o.SyncLocks

class CreationExtrasLambda(
    private val extrasProcessor: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    private fun getExtras(): CreationExtras {
        val extras = extrasProcessor?.invoke()
        if (extras != null) {
            return extras
        }
        return activity.defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras {
        return getExtras()
    }

    private companion object {

        private val BUFFER = CharArray(0)
        private const val KEY = 2558233709202080272L

        // XORs each char of BUFFER with its scaled index and the given mask.
        private fun decodeChars(length: Int, start: Int, mask: Char): String {
            synchronized(SyncLocks.lock) {
                val chars = CharArray(length)
                SyncLocks.index = 0
                while (SyncLocks.index < length) {
                    chars[SyncLocks.index] =
                        (BUFFER[start + SyncLocks.index].code.toLong()
                                xor (SyncLocks.index * KEY)
                                xor mask.code.toLong()).toInt().toChar()
                    SyncLocks.index++
                }
                return String(chars)
            }
        }
    }
}
