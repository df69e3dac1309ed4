/*
 * Wraps a Comparable value so that a comparison reads left to right, with the wrapped value on the
 * left of <=.
 */
package ly.img.android.pesdk.utils

import kotlin.jvm.JvmStatic

/**
 * Compares a value, as in `Is.value(a).lessOrEqual(b)`.
 */
class Is<T : Comparable<T>> private constructor(private val value: T) {

    fun lessOrEqual(other: T): Boolean = value <= other

    companion object {
        @JvmStatic
        fun <T : Comparable<T>> value(value: T): Is<T> = Is(value)
    }
}
