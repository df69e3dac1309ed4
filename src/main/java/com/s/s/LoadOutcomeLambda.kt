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
                val buffer = Shuffler.shuffle(KEY, chars, seed)
                Shuffler.index = 4
                while (Shuffler.index < buffer.size) {
                    Shuffler.pass = (Shuffler.index - 4).toLong()
                    buffer[Shuffler.index] =
                        (buffer[Shuffler.index].code.toLong()
                                xor buffer[Shuffler.index % 4].code.toLong()
                                xor (Shuffler.pass * KEY)).toInt().toChar()
                    Shuffler.index++
                }
                return String(buffer, 4, buffer.size - 4)
            }
        }
    }
}
