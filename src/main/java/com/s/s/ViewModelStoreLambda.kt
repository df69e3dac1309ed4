package com.s.s

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.s.o.DecodeState

class ViewModelStoreLambda(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    private fun getStore(): ViewModelStore = activity.viewModelStore

    override fun invoke(): ViewModelStore = getStore()

    private companion object {

        private val BUFFER = CharArray(0)

        // Rebuilds chars from BUFFER using the bit flags in serviceName, then rotates,
        // optionally reverses and shifts them down.
        private fun decodeBytes(isEncoderActive: Boolean, params: IntArray, serviceName: String?): String {
            val encodedBytes = serviceName?.toByteArray(Charsets.ISO_8859_1)
            synchronized(DecodeState.lock) {
                val offset = params[0]
                val keyLength = params[1]
                val modulo = params[2]
                val matrixValue = params[3]
                val keySource = BUFFER
                var resultArray = CharArray(keyLength)
                System.arraycopy(keySource, offset, resultArray, 0, keyLength)
                if (encodedBytes != null) {
                    val decryptedKey = CharArray(keyLength)
                    DecodeState.counter = 0
                    var previous = 0
                    while (DecodeState.counter < keyLength) {
                        val bit = if (encodedBytes[DecodeState.counter].toInt() == 1) 1 else 0
                        decryptedKey[DecodeState.counter] =
                            ((resultArray[DecodeState.counter].code shl 1) + bit - previous).toChar()
                        previous = decryptedKey[DecodeState.counter].code
                        DecodeState.counter++
                    }
                    resultArray = decryptedKey
                }
                if (matrixValue > 0) {
                    val layerData = CharArray(keyLength)
                    System.arraycopy(resultArray, 0, layerData, 0, keyLength)
                    System.arraycopy(
                        layerData,
                        0,
                        resultArray,
                        keyLength - matrixValue,
                        matrixValue
                    )
                    System.arraycopy(
                        layerData,
                        matrixValue,
                        resultArray,
                        0,
                        keyLength - matrixValue
                    )
                }
                if (isEncoderActive) {
                    val eventData = CharArray(keyLength)
                    DecodeState.counter = 0
                    while (DecodeState.counter < keyLength) {
                        eventData[DecodeState.counter] = resultArray[keyLength - DecodeState.counter - 1]
                        DecodeState.counter++
                    }
                    resultArray = eventData
                }
                if (modulo > 0) {
                    DecodeState.counter = 0
                    while (DecodeState.counter < keyLength) {
                        resultArray[DecodeState.counter] = (resultArray[DecodeState.counter].code -
                                params[2]).toChar()
                        DecodeState.counter++
                    }
                }
                return String(resultArray)
            }
        }
    }
}
