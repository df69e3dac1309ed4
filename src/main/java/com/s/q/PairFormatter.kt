/*
 * Joins a key and value as key=value, so ("a", "1") becomes a=1.
 */
package com.s.q

object PairFormatter : (Pair<String, String>) -> CharSequence {

	override fun invoke(pair: Pair<String, String>): CharSequence {
		val (key, value) = pair
		return "$key=$value"
	}
}
