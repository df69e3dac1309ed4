/*
 * Wraps a kernel id, a BER-TLV object and raw bytes as a KernelResult, with equality, hashing and
 * a text form built from those three fields. Label strings and one method name are rebuilt at run
 * time by the companion's decode. It slices a shared char table and applies bit, rotation,
 * reversal and shift steps under a common lock. hashCode reaches the kernel id's hash by calling
 * that method through reflection.
 */
package com.gardatia.kernel

import com.gardatia.strings.StringDecoderState
import com.s.tags.TagList
import com.sylatix.terminalsdk.iso8825.BerTlv

internal class KernelTlvResult(
    val kernelId: TagList,
    val tlv: BerTlv,
    val bytes: ByteArray
) : KernelResult() {


    override fun equals(other: Any?): Boolean {

        if (this === other)
            return true
        if (other !is KernelTlvResult)
            return false
        // kernelId must be the very same instance, while tlv is compared with its equals and bytes
        // by content, so equal arrays from different buffers still match.
        if (kernelId !== other.kernelId)
            return false
        if (tlv != other.tlv)
            return false
        return bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int {

        // The kernel id's hash comes from a method looked up by its encoded name.
        var result = try {
            TagList::class.java.getMethod(decode("", false, intArrayOf()).intern()).invoke(kernelId) as Int
        } catch (e: Throwable) {
            // Reflection wraps anything the invoked method throws, and rethrowing the cause lets
            // callers see the original exception.
            throw e.cause ?: e
        }
        // Folds tlv and the array's content hash in with the usual 31 multiplier, using the same
        // fields that equals compares.
        result = 31 * result + tlv.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }

    override fun toString(): String {

        // Interleaves decoded labels with the kernel id, the tlv and the array's element list,
        // then closes with a parenthesis.
        return decode("", true, intArrayOf()).intern() + kernelId + decode("", true, intArrayOf()).intern() + tlv + decode("", false, intArrayOf()).intern() + bytes.contentToString() + ")"
    }

    private companion object {
        private val charTable = charArrayOf()

        /**
         * Decodes a slice of [charTable]: params hold offset, length, shift and rotation;
         * [bitString] carries the low bit of each char.
         */
        private fun decode(bitString: String?, reverse: Boolean, params: IntArray): String {
            val bits = bitString?.toByteArray(charset(""))
            // Every loop below uses the shared StringDecoderState.index as its counter, so the
            // lock keeps concurrent decodes from overwriting each other's position.
            return synchronized(StringDecoderState.lock) {
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var chars = CharArray(length)
                // params[0] and params[1] must keep the slice inside charTable, and bits must hold
                // at least length entries, or the copies and indexing throw.
                System.arraycopy(charTable, offset, chars, 0, length)
                if (bits != null) {
                    val decoded = CharArray(length)
                    StringDecoderState.index = 0
                    var previous = '\u0000'
                    while (StringDecoderState.index < length) {
                        val i = StringDecoderState.index
                        if (bits[i] == 1.toByte()) {
                            // Each char doubles its table code, adds its bit and subtracts the
                            // previous decoded char, so every output char depends on all earlier
                            // ones.
                            decoded[i] = ((chars[i].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            decoded[i] = ((chars[i].code shl 1) - previous.code).toChar()
                        }
                        previous = decoded[i]
                        StringDecoderState.index = i + 1
                    }
                    chars = decoded
                }
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    // Moves the first rotation chars to the end: for length 5 and rotation 2,
                    // abcde becomes cdeab.
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    StringDecoderState.index = 0
                    while (StringDecoderState.index < length) {
                        val i = StringDecoderState.index
                        reversed[i] = chars[length - i - 1]
                        StringDecoderState.index = i + 1
                    }
                    chars = reversed
                }
                if (shift > 0) {
                    StringDecoderState.index = 0
                    while (StringDecoderState.index < length) {
                        val i = StringDecoderState.index
                        // Runs last, after rotation and reversal, lowering every char code by
                        // shift.
                        chars[i] = (chars[i].code - shift).toChar()
                        StringDecoderState.index = i + 1
                    }
                }
                String(chars)
            }
        }
    }
}
