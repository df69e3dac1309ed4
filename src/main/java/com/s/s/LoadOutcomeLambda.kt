package com.s.s

import com.s.o.Shuffler
import kotlinx.coroutines.CoroutineScope

internal class LoadOutcomeLambda(private val host: HostActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        HostActivity.prepare(host)
        HostActivity.execute(host, OutcomeLoader.load())
    }

    private companion object {

        private const val KEY = -4098035907111858588L

        // Expands the input with KEY, XORs everything after the first four chars and drops those four.
        private fun decode(encoded: String?, seed: Int): String {
            val chars = encoded?.toCharArray()
            synchronized(Shuffler.lock) {
                val buffer = Shuffler.expand(KEY, chars, seed)
                Shuffler.position = 4
                while (Shuffler.position < buffer.size) {
                    Shuffler.offset = Shuffler.position - 4
                    buffer[Shuffler.position] =
                        (buffer[Shuffler.position].code.toLong()
                                xor buffer[Shuffler.position % 4].code.toLong()
                                xor (Shuffler.offset * KEY)).toInt().toChar()
                    Shuffler.position++
                }
                return String(buffer, 4, buffer.size - 4)
            }
        }
    }
}
